package app.exitdialog;

/**
 * A custom exit-dialog ad as the remote config describes it. AdAssetSaver replaces the icon and
 * image URLs with the paths of the downloaded copies before it stores the ad as JSON.
 */
public final class CustomAdData {
    public final String adTitle;
    public final String adDescription;
    public final String adActionTitle;
    public final String adActionLink;
    public String adIconUrlString;
    public final boolean isImage;
    public String mediaImageUrlString;
    public final String videoLink;
    public final float rating;
    public final String price;

    public CustomAdData(String adTitle, String adDescription, String adActionTitle, String adActionLink, String adIconUrlString, boolean isImage, String mediaImageUrlString, String videoLink, float rating, String price) {
        this.adTitle = adTitle;
        this.adDescription = adDescription;
        this.adActionTitle = adActionTitle;
        this.adActionLink = adActionLink;
        this.adIconUrlString = adIconUrlString;
        this.isImage = isImage;
        this.mediaImageUrlString = mediaImageUrlString;
        this.videoLink = videoLink;
        this.rating = rating;
        this.price = price;
    }
}

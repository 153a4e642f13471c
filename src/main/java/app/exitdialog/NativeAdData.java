/*
 * Parses one ad description from a JSON string into final fields, plus iconUrl and imageLink,
 * which stay writable. Top-level keys supply the text, links, rating and price, while the nested
 * adMedia object supplies isImage and the image and video links. Every key is required:
 * JSONObject's getters throw on a missing key, and that exception is passed on unchanged.
 */
package app.exitdialog;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

// NativeAd Data
public final class NativeAdData {

    public final String title;
    public final String description;

    public final String actionTitle;
    public final String actionLink;

    public String iconUrl;

    public final boolean isImage;

    public String imageLink;

    public final String videoLink;

    public final float rating;

    public final String price;

    public NativeAdData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String title = json.getString("adTitle");
            Intrinsics.checkNotNullExpressionValue(title, "json.getString(\"adTitle\")");
            this.title = title;
            String description = json.getString("adDescription");
            Intrinsics.checkNotNullExpressionValue(description, "json.getString(\"adDescription\")");
            this.description = description;
            String actionTitle = json.getString("adActionTitle");
            Intrinsics.checkNotNullExpressionValue(actionTitle, "json.getString(\"adActionTitle\")");
            this.actionTitle = actionTitle;
            String actionLink = json.getString("adActionLink");
            Intrinsics.checkNotNullExpressionValue(actionLink, "json.getString(\"adActionLink\")");
            this.actionLink = actionLink;
            String icon = json.getString("adIcon");
            Intrinsics.checkNotNullExpressionValue(icon, "json.getString(\"adIcon\")");
            this.iconUrl = icon;
            JSONObject mediaObject = json.getJSONObject("adMedia");
            this.isImage = mediaObject.getBoolean("isImage");
            String imageLink = mediaObject.getString("imageLink");
            Intrinsics.checkNotNullExpressionValue(imageLink, "mediaObject.getString(\"imageLink\")");
            this.imageLink = imageLink;
            String videoLink = mediaObject.getString("videoLink");
            Intrinsics.checkNotNullExpressionValue(videoLink, "mediaObject.getString(\"videoLink\")");
            this.videoLink = videoLink;
            // getDouble accepts numbers or numeric strings, and the result is narrowed to float.
            // So 4.5 stays exact, while 4.123456789 loses precision.
            this.rating = (float) json.getDouble("rating");
            String price = json.getString("price");
            Intrinsics.checkNotNullExpressionValue(price, "json.getString(\"price\")");
            this.price = price;
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns. Writing the call as a throw tells the compiler the
            // constructor ends here, so the final fields need no values on this path, and
            // JSONException escapes without a throws clause.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is not checked at run
        // time and the original Throwable is thrown as is.
        throw (T) thrown;
    }
}

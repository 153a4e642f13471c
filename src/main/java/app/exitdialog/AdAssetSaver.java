/*
 * Coroutine body that downloads a custom ad's icon and, for image ads, its media image, and saves
 * each into the app's files directory. It then stores the ad as a JSON string, plus its version,
 * in the remote-config SharedPreferences. Each successful save overwrites the matching URL field
 * of the shared CustomAdData with the local file path. The JSON therefore records a local path
 * where a download worked and the remote URL where it failed. The last step completes the
 * CompletableDeferred with resultHolder, which lets code awaiting it continue once both preference
 * writes are queued.
 */
package app.exitdialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public final class AdAssetSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Mutated in place: adIconUrlString and mediaImageUrlString are replaced by absolute file
     * paths after their images are saved.
     */
    public final CustomAdData adData;
    public final RemoteConfigSetup setup;
    /**
     * Written under key_custom_ad_version next to the JSON.
     */
    public final int version;
    /**
     * Completed with resultHolder as the very last step, so code awaiting it stays suspended until
     * the preferences hold the new ad.
     */
    public final CompletableDeferred callback;
    public final Object resultHolder;

    public AdAssetSaver(CustomAdData adData, RemoteConfigSetup setup, int version, CompletableDeferred callback, Object resultHolder, Continuation continuation) {
        super(2, continuation);
        this.adData = adData;
        this.setup = setup;
        this.version = version;
        this.callback = callback;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdAssetSaver(adData, setup, version, callback, resultHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Function2 entry point: the first argument is cast to CoroutineScope but otherwise
        // unused, and the body runs at once through invokeSuspend with Unit.
        return ((AdAssetSaver) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param) {
        // Rethrows if the coroutine was resumed with a failure. There are no suspension points
        // below, so the body runs straight through to the end.
        ResultKt.throwOnFailure(param);
        Context context = setup.context;

        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // A blocking network read on the calling thread. Any exception here, while decoding or
            // while writing the file, is caught below and leaves the remote URL in the field.
            InputStream iconStream = new URL(adData.adIconUrlString).openStream();
            Intrinsics.checkNotNullExpressionValue(iconStream, "URL(adIconUrlString).openStream()");
            Bitmap adIcon = BitmapFactory.decodeStream(iconStream);
            iconStream.close();

            String adIconImageExt;
            // The extension is chosen by a case-sensitive suffix check only. For example, icon.png
            // gives .png and PNG output, while icon.PNG or icon.webp both give .jpg and JPEG
            // output.
            if (adData.adIconUrlString.endsWith(".png")) {
                adIconImageExt = ".png";
            } else {
                adIconImageExt = ".jpg";
            }
            File file = new File(context.getFilesDir(), "ad_icon_image" + adIconImageExt);
            FileOutputStream iconOut = new FileOutputStream(file);
            if (adIconImageExt.equals(".png")) {
                // Quality 80 matters only for JPEG. PNG is lossless and ignores the quality
                // argument.
                adIcon.compress(Bitmap.CompressFormat.PNG, 80, iconOut);
            } else {
                adIcon.compress(Bitmap.CompressFormat.JPEG, 80, iconOut);
            }
            iconOut.close();
            String iconPath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(iconPath, "file.absolutePath");
            // From here on the field holds a local absolute path, and that path becomes the adIcon
            // value in the JSON.
            adData.adIconUrlString = iconPath;

            Log.d("LOGO_Art", "onCreate: Image fetched form internet..... " + adIcon);
        } catch (Exception e) {
            Log.e("LOGO_Art", "onCreate: " + e);
        }

        // isImage decides whether the media image is fetched and is also written unquoted into the
        // JSON. For video ads, mediaImageUrlString goes into the JSON exactly as received.
        boolean isImage = adData.isImage;
        if (isImage) {
            try {
                InputStream imageStream = new URL(adData.mediaImageUrlString).openStream();
                Intrinsics.checkNotNullExpressionValue(imageStream, "URL(mediaImageUrlString).openStream()");
                Bitmap adImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();

                String adImageExt;
                if (adData.mediaImageUrlString.endsWith(".png")) {
                    adImageExt = ".png";
                } else {
                    adImageExt = ".jpg";
                }
                // Fixed file names mean each run overwrites the previous ad's image of the same
                // extension.
                File file = new File(context.getFilesDir(), "ad_media_image" + adImageExt);
                FileOutputStream imageOut = new FileOutputStream(file);
                if (adImageExt.equals(".png")) {
                    adImage.compress(Bitmap.CompressFormat.PNG, 80, imageOut);
                } else {
                    adImage.compress(Bitmap.CompressFormat.JPEG, 80, imageOut);
                }
                imageOut.close();
                String imagePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(imagePath, "file.absolutePath");
                adData.mediaImageUrlString = imagePath;

                Log.d("LOGO_Art", "onCreate: Image fetched form internet..... " + adImage);
            } catch (Exception e) {
                Log.e("LOGO_Art", "onCreate: " + e);
            }
        }

        // trimIndent removes the blank first and last lines and the common indent. Text values are
        // quoted and escaped, and isImage and rating go in unquoted.
        String jsonString = StringsKt.trimIndent("\n" +
                "            {\n" +
                "                \"adTitle\": " + JSONObject.quote(adData.adTitle) + ",\n" +
                "                \"adDescription\": " + JSONObject.quote(adData.adDescription) + ",\n" +
                "                \"adActionTitle\": " + JSONObject.quote(adData.adActionTitle) + ",\n" +
                "                \"adActionLink\": " + JSONObject.quote(adData.adActionLink) + ",\n" +
                "                \"adIcon\": " + JSONObject.quote(adData.adIconUrlString) + ",\n" +
                "                \"adMedia\": {\n" +
                "                    \"isImage\": " + isImage + ",\n" +
                "                    \"imageLink\": " + JSONObject.quote(adData.mediaImageUrlString) + ",\n" +
                "                    \"videoLink\": " + JSONObject.quote(adData.videoLink) + "\n" +
                "                },\n" +
                "                \"rating\": " + adData.rating + ",\n" +
                "                \"price\": " + JSONObject.quote(adData.price) + "\n" +
                "            }\n" +
                "        ");
        // Two separate apply calls. Each updates the in-memory preferences at once and writes to
        // disk in the background, so readers in this process see the new JSON and version
        // immediately.
        SharedPreferences sharedPreferences = setup.prefs;
        sharedPreferences.edit().putString("key_custom_ad_json", jsonString).apply();
        sharedPreferences.edit().putInt("key_custom_ad_version", version).apply();

        // Runs only after both preference edits, so a waiter that resumes here reads the new JSON
        // rather than the old one.
        callback.complete(resultHolder);
        return Unit.INSTANCE;
    }
}

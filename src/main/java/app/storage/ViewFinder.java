package app.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.model.LogoData;

/**
 * Reads designs: templates from the assets, saved designs from Documents/LOGO_ART/<name>.txt.
 * Both return null when the file is missing or is not a design.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static LogoData loadFromAssets(Context context, String path, AssetManager assets) {
        try (InputStream in = assets.open(path)) {
            return LogoData.fromJson(readText(in));
        } catch (IOException | JSONException e) {
            Log.e("LOGO_Art", "loadFromAssets: " + path, e);
            return null;
        }
    }

    /**
     * path is an existing design file, or a name whose base (without folder and extension, so a
     * saved PNG's path works too) names the design file.
     */
    public static LogoData loadFromFile(Context context, String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || path.endsWith(".png") || path.endsWith(".jpg")) {
            String base = file.getName();
            if (base.indexOf('.') > 0) {
                base = base.substring(0, base.indexOf('.'));
            }
            file = designFile(base);
        }
        try (InputStream in = new FileInputStream(file)) {
            return LogoData.fromJson(readText(in));
        } catch (IOException | JSONException e) {
            Log.e("LOGO_Art", "loadFromFile: " + file, e);
            return null;
        }
    }

    /** The design file of a saved logo: Documents/LOGO_ART/<baseName>.txt. */
    public static File designFile(String baseName) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "LOGO_ART"), baseName + ".txt");
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}

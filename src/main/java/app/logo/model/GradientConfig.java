/*
 * Holds a gradient fill and turns it into a copy or into JSON. copy duplicates the colour array,
 * so changing the copy leaves the original alone. toJson and fromJson use the same key names. On
 * reading, every key except colors falls back to the field defaults.
 */
package app.logo.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gradient fill set in the gradient dialog. type 0 is linear along orientation (the name of a
 * GradientDrawable.Orientation constant), 1 radial and 2 sweep around centerX/centerY, which are
 * fractions of the element's size like radius.
 */
public final class GradientConfig {
    public int type;
    public String orientation = "BL_TR";
    public int[] colors = {-360334, -8388652};
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float radius = 0.5f;

    public GradientConfig copy() {
        GradientConfig config = new GradientConfig();
        config.type = type;
        config.orientation = orientation;
        // The array is cloned. Both configs can then change their colours on their own, and a null
        // array stays null.
        config.colors = colors == null ? null : colors.clone();
        config.centerX = centerX;
        config.centerY = centerY;
        config.radius = radius;
        return config;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("orientation", orientation);
        JSONArray array = new JSONArray();
        for (int color : colors) {
            array.put(color);
        }
        json.put("colors", array);
        json.put("centerX", (double) centerX);
        json.put("centerY", (double) centerY);
        json.put("radius", (double) radius);
        return json;
    }

    public static GradientConfig fromJson(JSONObject json) throws JSONException {
        GradientConfig config = new GradientConfig();
        config.type = json.optInt("type", 0);
        config.orientation = json.optString("orientation", config.orientation);
        // colors is the only required key. getJSONArray throws JSONException when it is missing,
        // and that ends the whole read.
        JSONArray array = json.getJSONArray("colors");
        config.colors = new int[array.length()];
        for (int i = 0; i < config.colors.length; i++) {
            // The value is read as a long and narrowed to int. A colour written as a positive
            // number above the int range, such as 4294967295, wraps to its signed ARGB form (-1).
            config.colors[i] = (int) array.getLong(i);
        }
        config.centerX = (float) json.optDouble("centerX", config.centerX);
        config.centerY = (float) json.optDouble("centerY", config.centerY);
        config.radius = (float) json.optDouble("radius", config.radius);
        return config;
    }
}

/*
 * Holds one recorded paint stroke and converts it to and from a JSONObject, so a stroke can be
 * stored with a design and replayed later. toJson writes each field under its own name. fromJson
 * reads each key back with a default when it is missing, so partial records still load.
 */
package paintdata;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One paint stroke as BrushView records it: the modes and sizes at touch-down and the raw touch
 * points as flat x, y pairs. Sizes are percentages, so a replay recomputes pixels.
 */
public final class BrushData {
    public boolean erase;
    public boolean magicBrush;
    public boolean painting;
    public float smoothEdgeSize;
    public float paintSizePercentage;
    public float eraserSizePercentage;
    public int paintColor;
    public int brushStyle;
    public float[] points;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("erase", erase);
        json.put("magicBrush", magicBrush);
        json.put("painting", painting);
        // Floats are widened to double because JSONObject and JSONArray take double, not float;
        // fromJson narrows them back with a cast.
        json.put("smoothEdgeSize", (double) smoothEdgeSize);
        json.put("paintSizePercentage", (double) paintSizePercentage);
        json.put("eraserSizePercentage", (double) eraserSizePercentage);
        json.put("paintColor", paintColor);
        json.put("brushStyle", brushStyle);
        JSONArray array = new JSONArray();
        // A null points array is written as an empty list, which fromJson reads back as a
        // zero-length array, so a round trip turns null into empty.
        if (points != null) {
            for (float point : points) {
                array.put((double) point);
            }
        }
        json.put("points", array);
        return json;
    }

    public static BrushData fromJson(JSONObject json) throws JSONException {
        BrushData data = new BrushData();
        data.erase = json.optBoolean("erase");
        data.magicBrush = json.optBoolean("magicBrush");
        data.painting = json.optBoolean("painting");
        data.smoothEdgeSize = (float) json.optDouble("smoothEdgeSize", 0);
        data.paintSizePercentage = (float) json.optDouble("paintSizePercentage", 10);
        data.eraserSizePercentage = (float) json.optDouble("eraserSizePercentage", 0);
        // Read as a long and narrowed to int, so a colour stored as an unsigned number gives the
        // same int: 4294901760 narrows to -65536, which is Color.RED.
        data.paintColor = (int) json.optLong("paintColor", Color.RED);
        data.brushStyle = json.optInt("brushStyle", 1);
        JSONArray array = json.optJSONArray("points");
        // A missing points key gives a zero-length array rather than null, and the loop then never
        // touches the null JSONArray.
        data.points = new float[array == null ? 0 : array.length()];
        for (int i = 0; i < data.points.length; i++) {
            data.points[i] = (float) array.getDouble(i);
        }
        return data;
    }
}

/*
 * Turns a design into one JSON string and back. toJson writes every field it holds, leaving out
 * size and paintData when they are null. fromJson starts from a fresh LogoData and replaces only
 * the parts whose keys are present, so any missing key keeps the field's default.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logo.model.StickerProps;
import paintdata.BrushData;

/**
 * A whole design: its size, background, elements (texts and stickers, bottom first) and paint
 * strokes. Templates under assets/logo_collection/ and saved designs use the same JSON:
 * {"size":{"width":W,"height":H}, "background":{"type":T,"source":N,"color":C},
 *  "elements":[StickerProps...], "paintData":[BrushData...]}.
 */
public final class LogoData {
    /**
     * Null after the no-argument constructor unless the JSON has "size", and toJson then writes no
     * "size" key.
     */
    public LogoSize size;
    /**
     * These defaults are what fromJson returns for missing keys. toJson reads background and loops
     * over elements with no null check, so neither may be null.
     */
    public BackgroundData background = new BackgroundData(0, 0);
    public StickerProps[] elements = new StickerProps[0];
    public BrushData[] paintData = new BrushData[0];

    public LogoData() {
    }

    /** A design of the given size, e.g. with the elements of ElementCanvasView.getStickersAndTextClassArray(). */
    public LogoData(float width, float height, BackgroundData background, StickerProps[] elements, BrushData[] paintData) {
        this.size = new LogoSize(width, height);
        this.background = background;
        this.elements = elements;
        this.paintData = paintData;
    }

    /**
     * org.json's put throws JSONException for a NaN or infinite double, such as a NaN width, and
     * that exception surfaces here as an IllegalStateException.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            if (size != null) {
                JSONObject sizeJson = new JSONObject();
                sizeJson.put("width", (double) size.width);
                sizeJson.put("height", (double) size.height);
                json.put("size", sizeJson);
            }
            JSONObject backgroundJson = new JSONObject();
            backgroundJson.put("type", background.type);
            backgroundJson.put("source", background.source);
            // Written as a signed int, so a white colour, 0xFFFFFFFF, is stored as -1.
            backgroundJson.put("color", background.color);
            json.put("background", backgroundJson);
            JSONArray elementsJson = new JSONArray();
            for (StickerProps element : elements) {
                elementsJson.put(element.toJson());
            }
            json.put("elements", elementsJson);
            // Null paintData is possible through the five-argument constructor; it is then left
            // out, and reading it back gives an empty array rather than null.
            if (paintData != null) {
                JSONArray paintJson = new JSONArray();
                for (BrushData stroke : paintData) {
                    paintJson.put(stroke.toJson());
                }
                json.put("paintData", paintJson);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws on malformed text, on a "size" object without numeric width or height, and on any
     * elements or paintData entry that is not an object.
     */
    public static LogoData fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        LogoData data = new LogoData();
        JSONObject sizeJson = json.optJSONObject("size");
        if (sizeJson != null) {
            data.size = new LogoSize((float) sizeJson.getDouble("width"), (float) sizeJson.getDouble("height"));
        }
        JSONObject backgroundJson = json.optJSONObject("background");
        if (backgroundJson != null) {
            // A "background" object with no "type" or "source" keys gets 0 for each, so it counts
            // as type 0, none.
            data.background = new BackgroundData(backgroundJson.optInt("type", 0), backgroundJson.optInt("source", 0));
            // Read as a long and cast, so both forms load as the same colour: 4294967295 becomes
            // -1, just as -1 stays -1.
            data.background.color = (int) backgroundJson.optLong("color", -1);
        }
        JSONArray elementsJson = json.optJSONArray("elements");
        if (elementsJson != null) {
            data.elements = new StickerProps[elementsJson.length()];
            for (int i = 0; i < data.elements.length; i++) {
                data.elements[i] = StickerProps.fromJson(elementsJson.getJSONObject(i));
            }
        }
        JSONArray paintJson = json.optJSONArray("paintData");
        if (paintJson != null) {
            data.paintData = new BrushData[paintJson.length()];
            for (int i = 0; i < data.paintData.length; i++) {
                data.paintData[i] = BrushData.fromJson(paintJson.getJSONObject(i));
            }
        }
        return data;
    }
}

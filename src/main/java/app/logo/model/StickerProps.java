/*
 * Carries one canvas element's saved state and converts it to and from JSON. The presence of text
 * decides which fields are written. toJson stores the text fields only when text is non-null, and
 * otherwise the image fields. fromJson takes the text branch only when the "text" key exists, so
 * an element written by toJson comes back as the same kind. Both sides share a gradient block.
 * copy and scale serve the editor: copy duplicates the element, and scale resizes it.
 */
package app.logo.model;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything a canvas element saves: a text when text is set, otherwise an image sticker drawn from
 * the drawable named source (or from image, a Base64 PNG, for a picked photo).
 */
public final class StickerProps {
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    /** 0 to 255. */
    public int alpha = 255;

    public String text;
    public float textSize;
    /** An ARGB colour; -1 paints each letter from the rainbow table, -2 uses gradient. */
    public int textColor = Color.BLACK;
    public LogoFont font;
    public int shadowColor;
    public float shadowRadius;
    public GradientConfig gradient;
    public boolean strikethrough;
    public boolean underline;
    /** Shadow offsets. */
    public float shadowDx;
    public float shadowDy;
    /** 98 to 102 draws the text straight, above bends it down, below bends it up. */
    public int arcType = 100;
    /** The 3D panel's turns of a text, in degrees, about its vertical and its facing axis. */
    public float rotationY;
    public float rotationZ;
    public float letterSpacing;
    /** Where a text is drawn: the centre of its box. */
    public float offsetX;
    public float offsetY;
    /** Shadow size, added to shadowRadius. */
    public float shadowSize;

    public String source;
    public String image;
    public int colorFilterMode = 1;
    public int filterValue;
    public float factor = 1.0f;
    public int flip = 1;

    /**
     * The copy gets its own gradient. font, text, source and image are shared references:
     * LogoFont's fields are final, and Java strings are immutable.
     */
    public StickerProps copy() {
        StickerProps props = new StickerProps();
        props.x = x;
        props.y = y;
        props.width = width;
        props.height = height;
        props.rotation = rotation;
        props.alpha = alpha;
        props.text = text;
        props.textSize = textSize;
        props.textColor = textColor;
        props.font = font;
        props.shadowColor = shadowColor;
        props.shadowRadius = shadowRadius;
        props.gradient = gradient == null ? null : gradient.copy();
        props.strikethrough = strikethrough;
        props.underline = underline;
        props.shadowDx = shadowDx;
        props.shadowDy = shadowDy;
        props.arcType = arcType;
        props.rotationY = rotationY;
        props.rotationZ = rotationZ;
        props.letterSpacing = letterSpacing;
        props.offsetX = offsetX;
        props.offsetY = offsetY;
        props.shadowSize = shadowSize;
        props.source = source;
        props.image = image;
        props.colorFilterMode = colorFilterMode;
        props.filterValue = filterValue;
        props.factor = factor;
        props.flip = flip;
        return props;
    }

    /** Multiplies every length by factor. */
    public void scale(float factor) {
        // With factor 2, a textSize of 30 becomes 60 and an x of 100 becomes 200. rotation, alpha,
        // letterSpacing, rotationY, rotationZ and the image's own factor are left unchanged.
        x *= factor;
        y *= factor;
        width *= factor;
        height *= factor;
        textSize *= factor;
        shadowRadius *= factor;
        shadowDx *= factor;
        shadowDy *= factor;
        offsetX *= factor;
        offsetY *= factor;
        shadowSize *= factor;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("x", (double) x);
        json.put("y", (double) y);
        json.put("width", (double) width);
        json.put("height", (double) height);
        json.put("rotation", (double) rotation);
        json.put("alpha", alpha);
        // A text element writes only text fields and an image element writes only image fields.
        // Switching kinds therefore drops the other kind's values on the next save.
        if (text != null) {
            json.put("text", text);
            json.put("textSize", (double) textSize);
            json.put("textColor", textColor);
            if (font != null) {
                json.put("font", font.name);
                json.put("fontFromAssets", font.fromAssets);
            }
            json.put("shadowColor", shadowColor);
            json.put("shadowRadius", (double) shadowRadius);
            json.put("strikethrough", strikethrough);
            json.put("underline", underline);
            // The shadow offsets and shadowSize are stored under the keys skewX, skewY and moveY.
            // fromJson reads the same keys, so renaming one side alone would silently reset these
            // values to 0.
            json.put("skewX", (double) shadowDx);
            json.put("skewY", (double) shadowDy);
            json.put("arcType", arcType);
            json.put("rotationY", (double) rotationY);
            json.put("rotationZ", (double) rotationZ);
            json.put("letterSpacing", (double) letterSpacing);
            json.put("offsetX", (double) offsetX);
            json.put("offsetY", (double) offsetY);
            json.put("moveY", (double) shadowSize);
        } else {
            // On Android's JSONObject, putting a null value removes the key. A null source or
            // image is therefore simply absent, and fromJson gets null back from optString.
            json.put("source", source);
            json.put("image", image);
            json.put("colorFilterMode", colorFilterMode);
            json.put("filterValue", filterValue);
            json.put("factor", (double) factor);
            json.put("flip", flip);
        }
        if (gradient != null) {
            json.put("gradient", gradient.toJson());
        }
        return json;
    }

    public static StickerProps fromJson(JSONObject json) throws JSONException {
        StickerProps props = new StickerProps();
        props.x = (float) json.optDouble("x", 0);
        props.y = (float) json.optDouble("y", 0);
        props.width = (float) json.optDouble("width", 0);
        props.height = (float) json.optDouble("height", 0);
        props.rotation = (float) json.optDouble("rotation", 0);
        props.alpha = json.optInt("alpha", 255);
        // The kind is chosen by the key's presence, not its value. A JSON null under "text" would
        // still take this branch, and getString would then fail on it.
        if (json.has("text")) {
            props.text = json.getString("text");
            // A saved text without a size reads back at 60. The image branch has no such default:
            // width and height fall back to 0.
            props.textSize = (float) json.optDouble("textSize", 60);
            // Colours are read as longs and narrowed, as in the gradient reader. The special
            // colours -1 (rainbow) and -2 (gradient) survive unchanged.
            props.textColor = (int) json.optLong("textColor", props.textColor);
            if (json.has("font")) {
                // A font saved without fontFromAssets is treated as a bundled asset font.
                props.font = new LogoFont(json.getString("font"), json.optBoolean("fontFromAssets", true));
            }
            props.shadowColor = (int) json.optLong("shadowColor", 0);
            props.shadowRadius = (float) json.optDouble("shadowRadius", 0);
            props.strikethrough = json.optBoolean("strikethrough");
            props.underline = json.optBoolean("underline");
            props.shadowDx = (float) json.optDouble("skewX", 0);
            props.shadowDy = (float) json.optDouble("skewY", 0);
            props.arcType = json.optInt("arcType", 100);
            props.rotationY = (float) json.optDouble("rotationY", 0);
            props.rotationZ = (float) json.optDouble("rotationZ", 0);
            props.letterSpacing = (float) json.optDouble("letterSpacing", 0);
            props.offsetX = (float) json.optDouble("offsetX", 0);
            props.offsetY = (float) json.optDouble("offsetY", 0);
            props.shadowSize = (float) json.optDouble("moveY", 0);
        } else {
            // Missing keys give null here, matching what toJson omits for a null source or image.
            props.source = json.optString("source", null);
            props.image = json.optString("image", null);
            props.colorFilterMode = json.optInt("colorFilterMode", 1);
            props.filterValue = (int) json.optLong("filterValue", 0);
            props.factor = (float) json.optDouble("factor", 1);
            props.flip = json.optInt("flip", 1);
        }
        // The gradient is read for both kinds. It stays null when absent, since toJson only writes
        // it for a non-null gradient.
        if (json.has("gradient")) {
            props.gradient = GradientConfig.fromJson(json.getJSONObject("gradient"));
        }
        return props;
    }
}

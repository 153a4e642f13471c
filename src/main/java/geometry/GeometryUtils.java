package geometry;

/**
 * Arithmetic helpers for the sticker hit test.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    /**
     * One term of the shoelace sum: (a - b) * c + d. With the caller's arguments it completes twice
     * the area of the triangle made by the touch point and one edge of the sticker.
     */
    public static float triangleTerm(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}

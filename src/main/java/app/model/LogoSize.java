package app.model;

/**
 * The width and height a design was made at, in pixels. Loaders scale the design from this width
 * to the width of the view that shows it.
 */
public final class LogoSize {
    public float width;
    public float height;

    public LogoSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

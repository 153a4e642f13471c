package app.model;

/**
 * The design's background. type 0 is none (transparent), 1 a plain colour, 2 the drawable bgN
 * where source is N (see CurveTable.resolveBackground).
 */
public final class BackgroundData {
    public int type;
    public int source;
    public int color = -1;

    public BackgroundData(int type, int source) {
        this.type = type;
        this.source = source;
    }
}

package colorpicker;

/**
 * Receives a colour chosen in a picker (ColorTabview2 touches, the picker dialog's OK button).
 */
public interface ColorPickCallback {
    void onColorPicked(int color);
}

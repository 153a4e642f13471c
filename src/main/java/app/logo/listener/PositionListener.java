package app.logo.listener;

/**
 * Receives a slider position as a percent from 0 to 100.
 */
public interface PositionListener {
    void onPositionChanged(float percent);
}

package modes;

/**
 * Switch index of the editor's mode numbers, which count from 1: the shared slider's layoutMode
 * (1 hue, 2 opacity, 3 spacing, 4 scale, 5 rotate) and the editor's pendingCode after its
 * interstitial (1 finish, 2 start launchIntent then finish; 0 = nothing pending).
 */
public final class SizeModeResolver {

    public static int ordinalOf(int mode) {
        return mode - 1;
    }
}

// Stand-in for Google Mobile Ads' AdSize (not served by Maven Central): a width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Anchored adaptive banner: the given width (dp) and a height of 50 to 90 dp that grows with the
     * width and stays within 15% of the screen height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics == null || metrics.density == 0) {
            return INVALID;
        }
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int max = Math.min(90, Math.round(0.15f * screenHeight));
        int height;
        if (width > 655) {
            height = Math.round((width / 728.0f) * 90.0f);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = Math.round((width / 468.0f) * 60.0f);
        } else if (width > 432) {
            height = 68;
        } else {
            height = Math.round((width / 320.0f) * 50.0f);
        }
        return new AdSize(width, Math.max(Math.min(height, max), 50));
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}

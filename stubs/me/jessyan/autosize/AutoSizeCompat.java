// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat): screen density adaptation to a design size in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Rewrites the density fields of a Resources' DisplayMetrics so that the given design size in dp
 * spans the whole screen, e.g. a 1080 px wide screen with a 400 dp design width gets density 2.7.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Applies the app-wide design size. The app configures none (it passes its size to
     * {@link #autoConvertDensity} right after this call), so the metrics are left as they are.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }

    /**
     * @param sizeInDp      design width (or height) in dp
     * @param isBaseOnWidth true to fit the design size to the screen width, false to the height
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenPx = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (sizeInDp <= 0 || screenPx <= 0) {
            return;
        }
        float density = screenPx / sizeInDp;
        // keeps the user's font scale: scaledDensity stands to density as it does in the system metrics
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}

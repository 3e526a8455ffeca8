// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.LogUtils): error-level logging under the library's tag.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void e(String message) {
        // Always logs; the real one logs only in debug mode.
        Log.e(TAG, message);
    }
}

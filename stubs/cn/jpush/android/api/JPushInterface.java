// Stand-in for JPush (cn.jpush.android.api.JPushInterface): SDK start-up and the device's registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * No JPush server is reached: {@link #init} makes a registration id on this device (a random
 * UUID kept for the life of the process), and {@link #getRegistrationID} returns it.
 */
public final class JPushInterface {
    private static final String TAG = "JPush";

    private static boolean debugMode;
    private static String registrationId;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (registrationId == null) {
            // Real JPush receives this id from its server once registration completes; in this
            // stub it exists as soon as init returns.
            registrationId = UUID.randomUUID().toString();
        }
        if (debugMode) {
            Log.d(TAG, "init: registration id " + registrationId);
        }
    }

    /** The id made by {@link #init}; null before init. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }
}

// Stand-in for OPPO/Heytap push (com.heytap.msp.push.HeytapPushManager): registration with the push service.
package com.heytap.msp.push;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * No Heytap server is reached: the registration id is made on this device (a random UUID kept for
 * the life of the process) and handed at once to the callback given to {@link #register}.
 */
public final class HeytapPushManager {
    private static final String TAG = "HeytapPush";
    private static final int CODE_OK = 0;

    private static boolean debug;
    private static String registerId;
    private static ICallBackResultService pushCallback;

    private HeytapPushManager() {
    }

    /**
     * Only the log flag is kept and the context is ignored, whereas the real SDK uses the context
     * to bind its push service.
     */
    public static void init(Context context, boolean needLog) {
        debug = needLog;
    }

    /** Whether this device can register; the local stand-in always can. */
    public static boolean isSupportPush() {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        pushCallback = callback;
        String id;
        synchronized (HeytapPushManager.class) {
            if (registerId == null) {
                registerId = UUID.randomUUID().toString();
            }
            id = registerId;
        }
        if (debug) {
            Log.d(TAG, "register appKey=" + appKey + ", registerId=" + id);
        }
        callback.onRegister(CODE_OK, id);
    }

    /** Sets the callback for the service's later answers. */
    public static void setPushCallback(ICallBackResultService callback) {
        // The stored callback is never called in this stub, so answers such as onGetPushStatus or
        // onUnRegister never arrive, unlike the real service.
        pushCallback = callback;
    }

    /**
     * Asks the user to allow notifications. The app targets API 29, where posting notifications
     * needs no runtime permission, so nothing is asked.
     */
    public static void requestNotificationPermission() {
    }
}

// Stand-in for vivo push (com.vivo.push.PushClient): turning the push service on and the device's registration id.
package com.vivo.push;

import android.content.Context;

import java.util.UUID;

/**
 * No vivo server is reached: {@link #initialize} makes a registration id on this device (a random
 * UUID kept for the life of the process), and {@link #turnOnPush} succeeds at once.
 */
public final class PushClient {
    private static final int STATE_OK = 0;
    /** turnOnPush before initialize. */
    private static final int STATE_NOT_INITIALIZED = -1;

    private static PushClient instance;

    private String regId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public synchronized void initialize() {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(getRegId() != null ? STATE_OK : STATE_NOT_INITIALIZED);
    }

    /** The id made by {@link #initialize}; null before it. */
    public synchronized String getRegId() {
        return regId;
    }
}

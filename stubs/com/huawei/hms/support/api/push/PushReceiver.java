// Stand-in for Huawei push (com.huawei.hms.support.api.push.PushReceiver): the receiver apps subclass to get the push token, messages and notification events.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Broadcasts with action {@link #ACTION} are handed to the callback named by {@link #EXTRA_TYPE}:
 * <ul>
 *   <li>{@link #TYPE_TOKEN}: {@link #onToken} with {@link #EXTRA_TOKEN};</li>
 *   <li>{@link #TYPE_MESSAGE}: {@link #onPushMsg} with the bytes in {@link #EXTRA_MESSAGE};</li>
 *   <li>{@link #TYPE_EVENT}: {@link #onEvent} with the {@link Event} named in {@link #EXTRA_EVENT}.</li>
 * </ul>
 * The intent's other extras are passed as the callback's Bundle.
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.huawei.android.push.intent.RECEIVE";
    public static final String EXTRA_TYPE = "hms_push_type";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "msg_data";
    public static final String EXTRA_EVENT = "event_type";

    public static final String TYPE_TOKEN = "token";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_EVENT = "event";

    /** Notification events. */
    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String type = extras.getString(EXTRA_TYPE);
        if (TYPE_TOKEN.equals(type)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (TYPE_MESSAGE.equals(type)) {
            onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
        } else if (TYPE_EVENT.equals(type)) {
            String event = extras.getString(EXTRA_EVENT);
            if (event != null) {
                onEvent(context, Event.valueOf(event), extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /** @return true when the message was handled */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}

// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): the receiver apps subclass to get JPush messages and notification taps.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Broadcasts with action {@link #ACTION} are handed to the callbacks by their {@link #EXTRA_TYPE}:
 * <ul>
 *   <li>{@link #TYPE_MESSAGE}: {@link #onMessage}, with {@link #EXTRA_EXTRA} as the message's extra JSON;</li>
 *   <li>{@link #TYPE_NOTIFICATION_OPENED}: {@link #onNotifyMessageOpened}, with {@link #EXTRA_EXTRA}
 *       as the notification's extra JSON;</li>
 *   <li>{@link #TYPE_MULTI_ACTION}: {@link #onMultiActionClicked} with the intent itself (its button
 *       is in {@link #EXTRA_NOTIFICATION_ACTION}).</li>
 * </ul>
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "cn.jpush.android.TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ACTION = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_MULTI_ACTION = "multi_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        // Only these three kinds reach a callback here; the library's receiver also reports
        // registration, connection and notification arrival, which this stub never calls.
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_MESSAGE.equals(type)) {
            CustomMessage message = new CustomMessage();
            // Only extra is filled; the library's CustomMessage also carries the message text,
            // title and content type.
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (TYPE_NOTIFICATION_OPENED.equals(type)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        } else if (TYPE_MULTI_ACTION.equals(type)) {
            onMultiActionClicked(context, intent);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}

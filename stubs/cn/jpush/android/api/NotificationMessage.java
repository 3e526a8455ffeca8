// Stand-in for JPush (cn.jpush.android.api.NotificationMessage): a notification the user saw or tapped.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extra fields as a JSON string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}

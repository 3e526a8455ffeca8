// Stand-in for JPush (cn.jpush.android.api.CustomMessage): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    /** The message's extra fields as a JSON string. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{extra=" + extra + "}";
    }
}

// Stand-in for JVerification (cn.jiguang.verifysdk.api.JVerificationInterface): JiGuang one-click login by the SIM's phone number.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * The operator verification service is not part of this build: one-click login reports itself as
 * unavailable, so the app keeps to its SMS code login.
 */
public final class JVerificationInterface {
    /** Result code of {@link #loginAuth} when no login token can be had. */
    private static final int CODE_UNAVAILABLE = 6001;
    private static final String MESSAGE_UNAVAILABLE = "one-click login is not available";

    private JVerificationInterface() {
    }

    /** Whether the SDK started; it never does here. */
    public static boolean isInitSuccess() {
        return false;
    }

    /** Whether the device and network allow one-click login; they never do here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /**
     * Empty in this stub, so the config is dropped, whereas the real SDK applies it to the auth
     * page it shows.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * Opens no auth page and answers the listener at once with a failure code; no page events
     * follow.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        listener.onResult(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE, null, null);
    }

    /** Closes the auth page; none is ever open here. */
    public static void dismissLoginAuthActivity() {
    }
}

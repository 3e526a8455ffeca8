// Stand-in for JVerification (cn.jiguang.verifysdk.api.AuthPageEventListener): events of the one-click auth page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}

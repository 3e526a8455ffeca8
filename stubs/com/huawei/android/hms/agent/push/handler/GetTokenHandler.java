// Stand-in for the Huawei HMS agent (com.huawei.android.hms.agent.push.handler.GetTokenHandler): result of a token request.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    /** @param rtnCode 0 when the request was accepted; the token itself arrives at the app's PushReceiver */
    void onResult(int rtnCode);
}

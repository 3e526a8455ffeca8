// Stand-in for JVerification (cn.jiguang.verifysdk.api.VerifyListener): result of a one-click login request.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    /**
     * @param code     6000 when a login token was obtained; any other value is a failure
     * @param content  the login token on success, otherwise the failure message
     * @param operator the mobile operator, when known
     */
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}

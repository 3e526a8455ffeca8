// Stand-in for OPPO/Heytap push (com.heytap.msp.push.callback.ICallBackResultService): answers of the push service.
package com.heytap.msp.push.callback;

/** In every method code 0 means success. */
public interface ICallBackResultService {
    /** @param registerId the registration id on success, otherwise the failure message */
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    /** @param status 0 when push is working */
    void onGetPushStatus(int code, int status);

    /** @param status 0 when notifications are allowed */
    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}

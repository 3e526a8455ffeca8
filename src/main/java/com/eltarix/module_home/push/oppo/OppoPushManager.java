/*
 * Registers the device with the Heytap (OPPO) push service and saves the returned registration id
 * in shared preferences. A holder-class singleton supplies the single instance. register
 * initialises the SDK and checks device support, and only on a supported device does it register
 * with the OPPO key and secret. It passes the same callback object to the register call and also
 * sets it as the general push callback. Only a successful onRegister writes anything (the ROM
 * marker and the id); the other callbacks just log, and init and unRegister do nothing.
 */
package com.eltarix.module_home.push.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.eltarix.common_base.base.BaseApplication;
import com.eltarix.common_base.util.SpUtils;
import com.eltarix.module_home.push.PushInterface;
import com.eltarix.module_home.push.PushProxy;
import com.eltarix.module_home.push.pushkey.PushKey;

import me.jessyan.autosize.utils.LogUtils;

public class OppoPushManager implements PushInterface {
    private OppoPushManager() {

    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and, through JVM class initialisation, exactly once.
     */
    private static class OppoPushManagerHolder {
        private static OppoPushManager instance = new OppoPushManager();
    }

    public static OppoPushManager getInstance() {
        return OppoPushManagerHolder.instance;
    }

    @Override
    public void init() {

    }

    @Override
    public void register(Context context) {
            LogUtils.e("初始化oppo推送");
            // The SDK is initialised with the application object rather than the context argument,
            // so register works whatever context the caller passes.
            HeytapPushManager.init(BaseApplication.instanse, true);
            LogUtils.e("初始化oppo推送完成");
            // Support is checked after init. On an unsupported device nothing is registered, no
            // permission is requested and no id is stored, so PUSH_ROM keeps its earlier value.
            boolean support = HeytapPushManager.isSupportPush();
            if (support) {
                // oppoPushCallback is a field initialiser, so it is already non-null here because
                // it was assigned when the singleton was constructed.
                HeytapPushManager.register(BaseApplication.instanse, PushKey.OPPO_APP_KEY, PushKey.OPPO_APP_SECRET, oppoPushCallback);
                HeytapPushManager.setPushCallback(oppoPushCallback);
                HeytapPushManager.requestNotificationPermission();
                LogUtils.e("手机支持push");
            }

    }

    @Override
    public void unRegister(Context context) {
    }

    /**
     * Oppo推送回调函数
     */
    private ICallBackResultService oppoPushCallback = new ICallBackResultService() {
        // Code 0 means success. On failure the second argument is logged as the message instead of
        // being stored.
        @Override
        public void onRegister(int i, String registerId) {
            if (i == 0) {
                //注册成功
                SpUtils instance = SpUtils.Companion.getInstance();
                // The ROM marker 2 is the same value the Xiaomi receiver writes in
                // onReceiveRegisterResult.
                instance.putInt(PushProxy.PUSH_ROM,2);
                Log.i("TAG", "2");
                // PushKey.PUSHID is the preference key "pushId"; the id itself is the registerId
                // argument.
                instance.putString(PushKey.PUSHID, registerId);
                LogUtils.e("注册成功： registerId:" + registerId);
            } else {
                //注册失败
                LogUtils.e("注册失败： code=" + i + ",msg=" + registerId);
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                //反注册成功
                LogUtils.e("注销成功： code=" + code);
            } else {
                //反注册失败
                LogUtils.e("注销失败： code=" + code);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            // status is only examined when code is 0; any non-zero code is logged as an error
            // whatever the status is.
            if (code == 0) {
                if (status == 0) {
                    //Push状态正常
                    LogUtils.e("Push状态正常： code=" + code + ",status=" + status);
                } else {
                    //Push状态错误
                    LogUtils.e("Push状态错误： code=" + code + ",status=" + status);
                }
            } else {
                //Push状态错误
                LogUtils.e("Push状态错误： code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            // Same two-level check as the push status: code must be 0 before status decides
            // between normal and error.
            if (code == 0) {
                if (status == 0) {
                    //通知状态正常
                    LogUtils.e("通知状态正常: code=" + code + ",status=" + status);
                } else {
                    //通知状态错误
                    LogUtils.e("通知状态错误: code=" + code + ",status=" + status);
                }
            } else {
                //通知状态错误
                LogUtils.e("通知状态错误: code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int code, String result) {
            // The push-time result is only logged; nothing is stored.
            LogUtils.e("SetPushTime: code=" + code + ",result:" + result);
        }

    };

}

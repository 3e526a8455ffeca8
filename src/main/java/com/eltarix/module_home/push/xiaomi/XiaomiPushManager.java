/*
 * Registers with Xiaomi MiPush only when the code runs in the app's main process, then routes the
 * SDK's log output to Logcat. A holder-class singleton supplies the instance, and init and
 * unRegister do nothing. shouldInit finds the main process by matching both the current pid and
 * the package name against the running-process list.
 */
package com.eltarix.module_home.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.eltarix.common_base.base.BaseApplication;
import com.eltarix.module_home.push.PushInterface;
import com.eltarix.module_home.push.pushkey.PushKey;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 小米推送管理类
 */
public class XiaomiPushManager implements PushInterface {
    private XiaomiPushManager() {

    }

    private static class XiaomiPushManagerHolder {
        private static XiaomiPushManager instance = new XiaomiPushManager();

    }

    public static XiaomiPushManager getInstance() {
        return XiaomiPushManagerHolder.instance;

    }

    @Override
    public void init() {

    }

    @Override
    public void register(Context context) {
            // Only registration is restricted to the main process; the logger below is installed
            // in every process that calls register.
            if (shouldInit()) {
                MiPushClient.registerPush(BaseApplication.instanse, PushKey.XIAOMI_APP_ID, PushKey.XIAOMI_APP_KEY);
            }
            // setTag is ignored, so all SDK output is written at debug level under the fixed tag
            // "TAG".
            LoggerInterface newLogger = new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                }

                @Override
                public void log(String content, Throwable t) {
                    Log.d("TAG", content, t);
                }

                @Override
                public void log(String content) {
                    Log.d("TAG", content);
                }
            };
            Logger.setLogger(BaseApplication.instanse, newLogger);
    }

    @Override
    public void unRegister(Context context) {

    }

    /**
     * 判断当前是否为主进程
     */
    private boolean shouldInit() {
        // The main process is the one whose name equals the package name. For a package "a.b", a
        // process named "a.b:push" does not match, so registration is skipped there.
        ActivityManager am = ((ActivityManager) BaseApplication.instanse.getSystemService(Context.ACTIVITY_SERVICE));
        // getRunningAppProcesses may return null on some systems; in that case the process
        // cannot be identified as the main one.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = BaseApplication.instanse.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both the pid and the name must match; a same-named entry with another pid does not
            // count as this process.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}

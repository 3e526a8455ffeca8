/*
 * Handles Xiaomi MiPush broadcasts: it saves the registration result in shared preferences and
 * routes the user when a notification is tapped. Tap handling reads the "pushTo" extra and checks
 * whether the app's process is alive. If it is alive, it navigates through ARouter to the home
 * screen and then, depending on the stored token, to a target screen or to login. If it is dead,
 * it starts the package's launch intent carrying a numeric pushTo code and isHome=true for the
 * launched activity to read. The pass-through, arrival and command callbacks only copy message
 * fields into the instance fields.
 */
package com.eltarix.module_home.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltarix.common_base.util.AppStateUtil;
import com.eltarix.common_base.util.SpUtils;
import com.eltarix.module_home.push.PushProxy;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiPushReceiver extends PushMessageReceiver {
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * 用来接收服务器发来的透传消息
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // mMessage is always overwritten. Only the first non-empty value of topic, alias or user
        // account is recorded, checked in that order, so a message with both a topic and an alias
        // updates mTopic only.
        super.onReceivePassThroughMessage(context, message);
        Log.i("XM", "用来接收服务器发送的透传消息 message:" + message.toString());
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * 用来接收服务器发来的通知栏消息（用户点击通知栏时触发）
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Log.i("XM", "用来接收服务器发来的通知栏消息（用户点击通知栏时触发）" +
                " message: " + message.toString());
        // The extra map is read without a null check; a missing "pushTo" value falls through to
        // the home branch below.
        String pushTo = message.getExtra().get("pushTo");
        Log.i("XM", "用来接收服务器发来的通知栏消息（用户点击通知栏时触发） pushTo: " + pushTo);
        // "traceTender" and "trace" share one branch and one cold-start code (1).
        if ("traceTender".equals(pushTo) || "trace".equals(pushTo)) {
            // Liveness is checked by the app's own package name, which is the same package whose
            // launch intent is used in the dead branch.
            if (AppStateUtil.Companion.isAppaLive(context, "com.eltarix.eltarix")) {
                Log.i("NotificationReceiver", "the app process is alive     跟踪");
                // Home is opened first so that the target or login screen is started after it and
                // sits on top of it.
                ARouter.getInstance().build("/app/activity.HomeActivity").navigation();
                // getToken returns a boolean here: true opens the tracking screen, false opens
                // phone login.
                if (SpUtils.Companion.getInstance().getToken()) {
                    ARouter.getInstance().build("/module_mine/ui.activity.ProjectTrackingActivity").navigation();
                } else {
                    ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation();
                }
            } else {
                Log.i("NotificationReceiver", "the app process is dead    跟踪");
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.eltarix.eltarix");
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver context rather than from an activity.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                // The cold-start codes are trace → 1, any other or missing pushTo → 2,
                // monitorEnterprise → 3.
                intent.putExtra("pushTo", 1);
                intent.putExtra("isHome", true);
                context.startActivity(intent);
            }

        } else if ("monitorEnterprise".equals(pushTo)) {
            if (AppStateUtil.Companion.isAppaLive(context, "com.eltarix.eltarix")) {
                Log.i("NotificationReceiver", "the app process is alive    企业监控");
                ARouter.getInstance().build("/app/activity.HomeActivity").navigation();
                // Same token check as the trace branch, but the logged-in target is the competitor
                // monitoring screen.
                if (SpUtils.Companion.getInstance().getToken()) {
                    ARouter.getInstance().build("/module_mine/ui.activity.CompetitorMonitoringActivity").navigation();
                } else {
                    ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation();
                }

            } else {
                Log.i("NotificationReceiver", "the app process is dead     企业监控");
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.eltarix.eltarix");
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pushTo", 3);
                intent.putExtra("isHome", true);
                context.startActivity(intent);
            }


        } else {
            if (AppStateUtil.Companion.isAppaLive(context, "com.eltarix.eltarix")) {
                Log.i("NotificationReceiver", "the app process is alive");
                // The fallback path passes subFragment=true and skips the login check, unlike the
                // two named targets.
                ARouter.getInstance().build("/app/activity.HomeActivity")
                        .withBoolean("subFragment", true).navigation();

            } else {
                Log.i("NotificationReceiver", "the app process is dead");
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.eltarix.eltarix");
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pushTo", 2);
                intent.putExtra("isHome", true);
                context.startActivity(intent);
            }

        }
    }

    /**
     * 用来接收服务器发来的通知栏消息（消息到达客户端时触发，并且可以接收应用在前台时的消息）
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        // The content and the topic/alias/account selection match the pass-through handler, so
        // whichever callback fires last sets the fields.
        Log.i("XM", "用来接收客户端向服务器发送命令消息后返回的响应 message:" + message.toString());
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * 用来接收客户端向服务器发送命令消息后返回的响应
     *
     * @param context
     * @param message
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // If the argument list is null or too short, cmdArg1 and cmdArg2 become null instead of
        // throwing; for example, a one-element list gives cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Every command stores its argument only when the result code is 0; a failed command
            // leaves the fields as they were.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time is the only command that uses two arguments, the start and end of
                // the accepted window.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    /**
     * 用来接收客户端向服务器发送注册命令消息后返回的响应
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // The id is stored without checking the result code, and it is null if there are no
        // arguments. It goes under "XiaoMiId", a different key from the "pushId" the OPPO path
        // uses.
        super.onReceiveRegisterResult(context, message);
        SpUtils instance = SpUtils.Companion.getInstance();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        instance.putInt(PushProxy.PUSH_ROM,2);
        instance.putString("XiaoMiId", cmdArg1);
        Log.e("regld","===:"+cmdArg1);

    }

}

/*
 * Handles JPush callbacks. Custom messages are only logged. A tapped notification is routed by the
 * pushTo field in its JSON extras. Each route first checks whether the app process is alive. If it
 * is, ARouter opens HomeActivity and then either a target screen or phone login, depending on the
 * stored token flag. If it is not, the app is relaunched with a numeric pushTo extra of 1, 3 or 2
 * for the launcher to act on. Notification action buttons only have their extra logged.
 */
package com.eltarix.module_home.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eltarix.common_base.util.AppStateUtil;
import com.eltarix.common_base.util.SpUtils;

public class JpushReceiver extends JPushMessageReceiver {
    private static String TAG = "pushreceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // The custom payload is only logged; nothing is routed from it.
        String message = customMessage.extra;
        Log.e(TAG,"接收到的推送：：：：：：：—————————————————   "+message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {

        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        String notificationExtras = message.notificationExtras;
        // Extras are expected to be JSON holding a pushTo string: a non-JSON value throws here,
        // while null extras or a missing pushTo fall through to the default home branch.
        JSONObject jsonObject = JSONObject.parseObject(notificationExtras);
        String pushTo = jsonObject == null ? null : jsonObject.getString("pushTo");
        // traceTender and trace share one route, targeting ProjectTrackingActivity, with relaunch
        // code 1.
        if ("traceTender".equals(pushTo)||"trace".equals(pushTo)){
            if (AppStateUtil.Companion.isAppaLive(context,"com.eltarix.eltarix")){
                Log.i("NotificationReceiver","the app process is alive");
                // Home is started before the target, so the tracking or login screen is launched
                // after it.
                ARouter.getInstance().build("/app/activity.HomeActivity").navigation();
                SpUtils sp = SpUtils.Companion.getInstance();
                //判断有没有token  如果没有跳转登录
                boolean token = sp.getToken();
                // getToken returns only a presence flag, not the token value.
                if (token) {
                    ARouter.getInstance().build("/module_mine/ui.activity.ProjectTrackingActivity").navigation();
                } else {
                    ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation();

                }
            }else {
                Log.i("NotificationReceiver","the app process is dead");
                //app进程已被杀死，带上跳转参数重新启动app
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.eltarix.eltarix");
                launchIntent.putExtra("pushTo",1);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }

        }else if ("monitorEnterprise".equals(pushTo)){
            // Same shape as the trace route, but it targets CompetitorMonitoringActivity and
            // relaunches with code 3.
            if (AppStateUtil.Companion.isAppaLive(context,"com.eltarix.eltarix")){
                Log.i("NotificationReceiver","the app process is alive     企业监控");
                ARouter.getInstance().build("/app/activity.HomeActivity").navigation();
                SpUtils sp = SpUtils.Companion.getInstance();
                //判断有没有token  如果没有跳转登录
                boolean token = sp.getToken();
                if (token) {
                    ARouter.getInstance().build("/module_mine/ui.activity.CompetitorMonitoringActivity").navigation();
                } else {
                    ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation();

                }
                }else {
                    Log.i("NotificationReceiver","the app process is dead   企业监控");
                    //app进程已被杀死，带上跳转参数重新启动app
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.eltarix.eltarix");
                    launchIntent.putExtra("pushTo",3);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }


        } else {
            // Any other pushTo ends up here, including null from missing extras or a missing key.
            // A live app opens home with subFragment set to true. A dead one is relaunched with
            // pushTo 2 and isHome set to true.
            if (AppStateUtil.Companion.isAppaLive(context, "com.eltarix.eltarix")) {
                Log.i("NotificationReceiver", "the app process is alive");
                ARouter.getInstance().build("/app/activity.HomeActivity").withBoolean("subFragment", true).navigation();
            } else {
                Log.i("NotificationReceiver", "the app process is dead");
                //app进程已被杀死，带上跳转参数重新启动app
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.eltarix.eltarix");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.putExtra("pushTo", 2);
                launchIntent.putExtra("isHome", true);
                context.startActivity(launchIntent);
            }
        }

        // Logged after routing, so it shows the raw pushTo value, null included.
        Log.e(TAG, "[onNotifyMessageOpened] " + pushTo);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the action payload JPush attaches under this key. A missing value returns early,
        // and a present one is only logged.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        Log.e(TAG, "[onMultiActionClicked] " + nActionExtra);

    }
}

// Stand-in for the Huawei HMS agent (com.huawei.android.hms.agent.HMSAgent): connection to HMS and the push token.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

/**
 * No HMS Core is reached: connecting succeeds at once, and the push token is made on this device (a
 * random UUID kept for the life of the process) and delivered, like the real one, by broadcast to
 * the app's {@link PushReceiver}.
 */
public final class HMSAgent {
    private static final int RESULT_OK = 0;
    /** Token requested before {@link #init} or {@link #connect} gave a context to deliver with. */
    private static final int RESULT_NOT_INITIALIZED = -1;

    private static Context appContext;

    private HMSAgent() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * This always reports success, and the activity only supplies the application context, whereas
     * the real agent uses it to show HMS Core install or update prompts when connecting fails.
     */
    public static void connect(Activity activity, ConnectHandler handler) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        handler.onConnect(RESULT_OK);
    }

    public static final class Push {
        private static String token;

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            Context context = appContext;
            if (context == null) {
                handler.onResult(RESULT_NOT_INITIALIZED);
                return;
            }
            String id;
            synchronized (Push.class) {
                if (token == null) {
                    token = UUID.randomUUID().toString();
                }
                id = token;
            }
            handler.onResult(RESULT_OK);
            Intent intent = new Intent(PushReceiver.ACTION)
                    .setPackage(context.getPackageName())
                    .putExtra(PushReceiver.EXTRA_TYPE, PushReceiver.TYPE_TOKEN)
                    .putExtra(PushReceiver.EXTRA_TOKEN, id);
            context.sendBroadcast(intent);
        }
    }
}

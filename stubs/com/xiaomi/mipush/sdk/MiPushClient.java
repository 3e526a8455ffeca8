// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.MiPushClient): registration with the push service.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * No Xiaomi server is reached: the registration id is made on this device (a random UUID kept for
 * the life of the process) and delivered, like the real answer, as a "register" command result
 * broadcast to the app's {@link PushMessageReceiver}.
 */
public final class MiPushClient {
    static final String COMMAND_REGISTER = "register";

    private static String regId;

    private MiPushClient() {
    }

    /** Returns at once; the result arrives at the app's PushMessageReceiver. */
    public static void registerPush(Context context, String appId, String appKey) {
        String id;
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = UUID.randomUUID().toString();
            }
            id = regId;
        }
        Logger.log("registerPush appId=" + appId + ", regId=" + id);
        // The result code is always 0 here, whatever appId and appKey are passed; Xiaomi's service
        // answers a wrong pair with an error code.
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, 0L, Collections.singletonList(id));
        Intent intent = new Intent(PushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_COMMAND)
                .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, result);
        context.sendBroadcast(intent);
    }
}

// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.Logger): where the SDK writes its log.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static volatile LoggerInterface logger;

    private Logger() {
    }

    /** Sends the SDK's log lines to {@code newLogger}. */
    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        LoggerInterface l = logger;
        if (l != null) {
            l.log(content);
        }
    }
}

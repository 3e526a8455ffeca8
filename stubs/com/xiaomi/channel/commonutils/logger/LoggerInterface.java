// Stand-in for Xiaomi MiPush (com.xiaomi.channel.commonutils.logger.LoggerInterface): sink for the SDK's log lines.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}

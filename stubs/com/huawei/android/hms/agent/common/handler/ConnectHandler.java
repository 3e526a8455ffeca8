// Stand-in for the Huawei HMS agent (com.huawei.android.hms.agent.common.handler.ConnectHandler): result of connecting to HMS.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    /** @param rst 0 when connected */
    void onConnect(int rst);
}

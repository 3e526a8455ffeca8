/*
 * Wraps the HMS agent for Huawei push as a singleton created lazily through a holder class. init
 * passes the application instance to HMSAgent.init. register then connects with the given context
 * and requests a token. Both result handlers only log their return codes. The token arrives
 * separately through a PushReceiver callback such as HuaweiPushReceiver.onToken.
 */
package com.eltarix.module_home.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.eltarix.common_base.base.BaseApplication;
import com.eltarix.module_home.push.PushInterface;

import me.jessyan.autosize.utils.LogUtils;

public class HuaweiPushManager implements PushInterface {

    private HuaweiPushManager() {

    }

    private static class HuaweiPushManagerHolder {
        private static HuaweiPushManager instance = new HuaweiPushManager();
    }

    public static HuaweiPushManager getInstance() {
        return HuaweiPushManagerHolder.instance;
    }

    @Override
    public void init() {
        //初始化
        HMSAgent.init(BaseApplication.instanse);
    }

    /**
     * getToken is issued right after connect, without waiting for onConnect, so this code does not
     * order the two requests.
     */
    @Override
    public void register(Context context) {
        //进行连接
        connect(context);
        //获取token
        getToken();
    }

    @Override
    public void unRegister(Context context) {

    }

    public void connect(Context context) {
        // The context is cast to Activity, so register must receive an Activity. Any other Context
        // type throws ClassCastException here.
        HMSAgent.connect((Activity) context, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                LogUtils.e("hsm connect end:" + rst);
            }
        });
    }

    public void getToken() {
        Log.e("TAG", "get token: begin");
        // Only rtnCode is logged. A failure is not retried and is not reported to callers.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.e("TAG", "get token: end" + rtnCode);
            }
        });
    }

}

/*
 * Receives Huawei push callbacks. onToken saves the token and records PUSH_POPULAR_ROM under
 * PushProxy.PUSH_ROM in shared preferences. The message and event callbacks only log and then
 * defer to the base receiver.
 */
package com.eltarix.module_home.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.eltarix.common_base.util.SpUtils;
import com.eltarix.module_home.push.PushProxy;
import com.eltarix.module_home.push.pushkey.PushKey;

import java.util.Arrays;

import me.jessyan.autosize.utils.LogUtils;

public class HuaweiPushReceiver extends PushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        SpUtils sp = SpUtils.Companion.getInstance();
        // Each new token overwrites the one stored under PushKey.PUSHID, and the ROM flag is
        // rewritten with it.
        sp.putInt(PushProxy.PUSH_ROM, PushProxy.PUSH_POPULAR_ROM);
        sp.putString(PushKey.PUSHID,token);
        Log.e("HUAWEIid",   "huawei push manager token:  Receicer " + token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle extras) {
        // extras is dereferenced directly, so a null Bundle would throw before the base call runs.
        LogUtils.e("huawie push message:" + extras.toString() + Arrays.toString(bytes));
        return super.onPushMsg(context, bytes, extras);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);

    }


}

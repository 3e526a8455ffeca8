/*
 * A second Huawei PushReceiver that lets the base class handle each event and then logs it. It
 * keeps no state.
 */
package com.eltarix.module_home.push.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import me.jessyan.autosize.utils.LogUtils;

public class HuaweiPushReceiverEx extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        LogUtils.e("huawei pushReceiverEx onEvent");
    }

}

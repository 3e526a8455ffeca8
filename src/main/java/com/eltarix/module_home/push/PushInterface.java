/*
 * Declares the push contract: an init with no arguments, plus register and unRegister, which take
 * a Context.
 */
package com.eltarix.module_home.push;

import android.content.Context;

public interface PushInterface {
    /**
     * 初始化推送处理
     */
    void init();


    void register(Context context);


    void unRegister(Context context);


}

/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it shows a
 * toast from a helper thread, waits two seconds, then calls ActManager's popAllActivity. init must
 * be called first: it stores the Context for the toast and the previous handler.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.os.Looper
import com.eltarix.common_base.ext.showContentToast

class CrashCollectHandler : Thread.UncaughtExceptionHandler{


    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

  var mContext: Context? = null

    companion object {

        val instance: CrashCollectHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashCollectHandler()
        }

    }

    public fun init(pContext: Context) {
        mContext = pContext
        // Captured before the replacement below, so the earlier handler stays reachable for
        // delegation.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!handleException(e) && mDefaultHandler!=null) {
            mDefaultHandler?.uncaughtException(t, e)
        } else {
            try {
                Thread.sleep(2000)
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
            ActManager.Instance().popAllActivity()
        }
    }



    public fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
            Thread(object : Runnable {
                override fun run() {
                    // A new thread has no Looper, which a Toast needs; loop() then keeps this
                    // thread serving it.
                    Looper.prepare()
                    if (mContext != null) {
                        showContentToast(mContext!!,"很抱歉,程序出现异常,即将退出")
                    }
                    Looper.loop()
                }
            }).start()
        //使用Toast提示即将退出
        return true
    }


}

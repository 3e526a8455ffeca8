/*
 * Shows toasts and turns request error text into user-facing messages. Three function variables
 * act as single-slot callbacks: each register function overwrites its slot, so only the latest
 * handler runs. ShowErroeMessage and ShowLoginErroeMessage test the error text against status
 * codes in a fixed order, and the first match wins. The session-failure branch also posts a
 * SHOW_USER_HOMEPAGE event and routes to the home activity.
 */
package com.eltarix.common_base.ext

import android.app.Activity
import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.eventbus.EventBusTag
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.CustomToast
import com.eltarix.common_base.util.NetWorkUtil

import org.greenrobot.eventbus.EventBus

/**
 * Defaults to a no-op, so invoking it before anything registers does nothing. It is global state,
 * so a registered lambda keeps whatever it captures alive until it is replaced.
 */
var UserInforMessage: (Boolean) -> Unit = {}
var badgeNumber: (String) -> Unit = {}
var subscheduleBadge: (Boolean) -> Unit = {}

fun Context.showContentToast(content: String) {
    CustomToast(this, content).show()
}

/**
 * Without this JvmName, both overloads would compile to the same static signature (Context,
 * String) and clash on the JVM.
 */
@JvmName("showContentToastOn")
fun showContentToast(context: Context?, content: String?) {
    // If either argument is null, nothing is shown.
    if (context != null && content != null) context.showContentToast(content)
}


/**
 * Overwrites the stored handler; registering twice keeps only the second one.
 */
fun UserInforMessageBean(e: (Boolean) -> Unit) {
    UserInforMessage = e
}

fun updateBadgeNumber(s: (String) -> Unit) {
    badgeNumber = s
}

//更新底部日程条目的底标
fun updateSubBadge(b: (Boolean) -> Unit) {
    subscheduleBadge = b
}


/**
 * These are the exceptions that the reflective newInstance call can throw, declared for Java
 * callers.
 */
@Throws(IllegalAccessException::class, InstantiationException::class)
fun ShowErroeMessage(activity: Activity, errorMsg: String) {
    // Checked first, so text containing 401 or 402 takes this branch even if it also names another
    // status.
    if (errorMsg.contains("401") || errorMsg.contains("402")) {
        if (errorMsg.contains("401")) {
            activity.showContentToast("\u767b\u5f55\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55")
        } else {
            activity.showContentToast("\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55")
        }
        // The bean is built through its no-arg constructor, and its tag is set before it is
        // posted.
        val eventBusBean = EventMessageBean::class.java.newInstance()
        eventBusBean.setTag(EventBusTag.SHOW_USER_HOMEPAGE)
        // The event is posted before the route call is made.
        EventBus.getDefault().post(eventBusBean)
        // The path must match the route registered for HomeActivity; showuser is passed as a
        // boolean extra.
        ARouter.getInstance()
            .build("/app/activity.HomeActivity")
            .withBoolean("showuser", true).navigation()
    } else if (errorMsg.contains("HTTP 403")) {
        activity.showContentToast("\u60a8\u5f53\u524d\u6682\u65e0\u8be5\u6743\u9650!")
    } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502") || errorMsg.contains(
            "HTTP 500200"
        )
    ) {
        activity.showContentToast("\u670d\u52a1\u5668\u5f00\u4e86\u4e2a\u5c0f\u5dee")
    } else if (errorMsg.contains("HTTP 429")) {
        activity.showContentToast("\u60a8\u5f53\u524d\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
    } else if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
        activity.showContentToast("\u8bf7\u6c42\u8d85\u65f6")
    } else if (errorMsg.contains("120001")) {
        activity.showContentToast("\u989d\u5ea6\u4e0a\u9650")
    } else {
        // Unrecognised errors show their raw text only while connected; when offline, nothing is
        // shown.
        if (NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            activity.showContentToast(errorMsg)
        }

    }
}

/**
 * Login variant: 401 and 406 show the caller's errorStr, with no event or navigation, and there is
 * no 120001 case.
 */
fun ShowLoginErroeMessage(activity: Activity, errorMsg: String,errorStr: String) {
    // Requires the "HTTP " prefix, so a bare 401 elsewhere in the text falls through to the
    // raw-message branch.
    if (errorMsg.contains("HTTP 401") || errorMsg.contains("HTTP 406") ) {
        activity.showContentToast(errorStr)
    }else if (errorMsg.contains("HTTP 403")) {
        activity.showContentToast("\u60a8\u5f53\u524d\u6682\u65e0\u8be5\u6743\u9650!")
    } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502") || errorMsg.contains(
            "HTTP 500200"
        )
    ) {
        activity.showContentToast("\u670d\u52a1\u5668\u5f00\u4e86\u4e2a\u5c0f\u5dee")
    } else if (errorMsg.contains("HTTP 429")) {
        activity.showContentToast("\u60a8\u5f53\u524d\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
    } else if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
        activity.showContentToast("\u8bf7\u6c42\u8d85\u65f6")
    } else {
        if (NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            activity.showContentToast(errorMsg)
            // Logged only on the connected path, so offline failures leave no log entry.
            Log.e("LOGIN_ERROR",errorMsg)
        }
    }
}

/*
 * onCreate fills the static holders first. Then, on every start, it loads the route tables and
 * starts ARouter, crash collection, the refresh-layout defaults and Umeng's pre-init. The SDKs
 * that collect device data wait in initAfterPrivacy until the stored privacy flag is true.
 */
package com.eltarix.common_base.base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.RouteTables
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.CrashCollectHandler
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.BuildConfig
import com.eltarix.module_home.push.PushProxy
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure

/**
 * The app's Application. It keeps the application context and itself in static holders so code
 * without a Context of its own (utils, Retrofit set-up, push managers) can reach them.
 */
open class BaseApplication : Application() {

    companion object {
        /** The application context; set in onCreate, so it must not be read before that. */
        lateinit var context: Context

        /** This Application; Java callers read it as the static field BaseApplication.instanse. */
        lateinit var instanse: BaseApplication

        // Kotlin callers also write BaseApplication.getContext() / getInstanse(); the JVM names
        // differ so they do not clash with the property getters.
        @JvmName("obtainContext")
        fun getContext(): Context = context

        @JvmName("obtainInstanse")
        fun getInstanse(): BaseApplication = instanse
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any other step, because code called from here may read the lateinit holders,
        // and reading one before it is set throws UninitializedPropertyAccessException.
        instanse = this
        context = applicationContext
        // The route tables go in before ARouter.init, whose start-up already looks up ARouter's
        // own interceptor service.
        RouteTables.load()
        ARouter.init(this)
        CrashCollectHandler.instance.init(this)
        // No layout gives its SmartRefreshLayout a header or footer; these are the defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, _ -> ClassicsHeader(c) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { c, _ -> ClassicsFooter(c) }
        // Umeng reads its app key from the manifest's UMENG_APPKEY; the channel is the flavor.
        UMConfigure.preInit(this, null, BuildConfig.FLAVOR)
        // The flag defaults to false, so on a first install only preInit has run; full Umeng init
        // and push wait for the user's acceptance.
        if (SpUtils.getInstance().getBoolean("privacy", false)) {
            initAfterPrivacy()
        }
    }

    /**
     * Starts what collects device data: Umeng statistics and push registration. It runs only once
     * the privacy popup has been accepted (its "privacy" flag), at this start or, on the first
     * start, from MainActivity when the user accepts.
     */
    fun initAfterPrivacy() {
        UMConfigure.init(this, null, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, null)
        // Push is initialised before it registers with this Application.
        PushProxy.getInstance().init()
        PushProxy.getInstance().register(this)
    }
}

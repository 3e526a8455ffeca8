package com.eltarix.common_base.base

import android.app.Application
import android.content.Context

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
        instanse = this
        context = applicationContext
    }
}

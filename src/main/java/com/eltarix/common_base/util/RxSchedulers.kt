/*
 * Supplies a reusable transformer that runs an Observable's subscription work on RxJava's io pool
 * and delivers its emissions on the Android main thread through a Handler-backed Scheduler.
 */
package com.eltarix.common_base.util

import android.os.Handler
import android.os.Looper

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Thread switching for RxJava 2 requests.
 */
object RxSchedulers {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs work posted to it on the Android main thread. */
    private val mainThread: Scheduler = Schedulers.from { mainHandler.post(it) }

    /** Subscribes on the io scheduler and delivers the results on the main thread. */
    fun <T> ob_io_main(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(mainThread)
        }
}

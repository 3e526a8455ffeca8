/*
 * Supplies a retry handler shaped for RxJava2's retryWhen, which pairs each upstream error with a
 * counter. Connection, timeout and HTTP failures are retried after a growing delay until the limit
 * is reached. Any other error, or one past the limit, is re-emitted so the subscriber receives it.
 */
package com.eltarix.common_base.http.function

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class RetryWithDelay : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * 最大重试次数
     */
    private var maxRetryCount = 3

    /**
     * 重试等待时间间隔,毫秒
     */
    private var retryDelayMillis: Long = 3000

    constructor() {}

    /**
     *
     * @param maxRetryCount 最大重试次数
     * @param retryDelayMillis 重试间隔时间 毫秒
     */
    constructor(maxRetryCount: Int, retryDelayMillis: Long) {
        this.maxRetryCount = maxRetryCount
        this.retryDelayMillis = retryDelayMillis
    }

    /**
     * Keeps the default of three retries and changes only the base delay.
     */
    constructor(retryDelayMillis: Long) {
        this.retryDelayMillis = retryDelayMillis
    }

    @Throws(Exception::class)
    override fun apply(throwableObservable: Observable<out Throwable>): Observable<*> {

        // Zipping with range(1, maxRetryCount + 1) numbers the errors from 1. With the default of
        // 3 the range is 1..4, so errors 1 to 3 wait and the fourth reaches the error branch.
        return throwableObservable.zipWith(
            Observable.range(1, maxRetryCount + 1), object : BiFunction<Throwable, Int, Wrapper> {
                override fun apply(throwable: Throwable, index: Int): Wrapper {
                    return Wrapper(index, throwable)
                }
            }).flatMap(object : Function<Wrapper, ObservableSource<*>> {
            override fun apply(wrapper: Wrapper): ObservableSource<*> {
                val throwable = wrapper.throwable
                return if ((throwable is ConnectException
                            || throwable is SocketTimeoutException
                            || throwable is TimeoutException
                            || throwable is HttpException)
                    && wrapper.index < maxRetryCount + 1
                ) { //如果小于最大重试次数，根据递增延迟重试
                    // The delay grows linearly with the attempt: with 3000 ms the waits are 3000,
                    // 6000 and 9000 ms, and the timer's emission triggers the resubscription.
                    Observable.timer(
                        retryDelayMillis * wrapper.index,
                        TimeUnit.MILLISECONDS
                    )
                } else Observable.error<Any>(wrapper.throwable)
                //只有这其中的错误才做重试
                //不在重试范围内的异常，则返回具体异常
            }
        })
    }

    private inner class Wrapper(val index: Int, val throwable: Throwable)
}

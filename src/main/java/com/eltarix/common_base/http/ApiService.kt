/*
 * Declares the login GET endpoint, returning an RxJava Observable of HttpResult.
 */
package com.eltarix.common_base.http

import io.reactivex.Observable

import com.eltarix.common_base.bean.HttpResult

import retrofit2.http.GET

interface ApiService {

    @GET("user/login")
    fun userLogin(): Observable<HttpResult<Any>>

}

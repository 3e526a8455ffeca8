/*
 * Declares the Retrofit endpoints behind the request helpers. Most take their target through @Url,
 * which Retrofit resolves against the client's base URL, and return the raw ResponseBody so
 * callers parse the text themselves. The download calls add @Streaming so the body is read as a
 * stream rather than buffered whole.
 */
package com.eltarix.common_base.retrofit

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import rx.Observable

interface BaseApis {
    @GET
    operator fun get(@Url url: String): Observable<ResponseBody>


    @GET
    operator fun get(@Url url: String, @QueryMap map: Map<String, String>): Observable<ResponseBody>

    @DELETE
    fun delete(@Url url: String): Observable<ResponseBody>


    @POST
    fun postApplicationJson(@Url url: String, @Body requestBody: RequestBody): Observable<ResponseBody>


    @POST
    fun post(@Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>


    @PUT
    fun put(@Url url: String, @QueryMap map: Map<String, String>): Observable<ResponseBody>

    @POST
    fun postFile(@Url url: String, @Body multipartBody: MultipartBody): Observable<ResponseBody>

    /**
     * Each non-null part becomes one section of the multipart body, while the map still goes into
     * the query string.
     */
    @Multipart
    @POST
    fun postMoreFile(@Url url: String, @QueryMap map: Map<String, String>, @Part files: Array<out MultipartBody.Part?>): Observable<ResponseBody>


    /**
     * 文件下载
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

    @Streaming
    @GET("app/app/export/downloadDataToPhone")
    fun requestDownFile(@Query("contentIds") contentIds: String, @Query("type") type: Int, @Query("fileType") fileType: Int): Call<ResponseBody>

    //downUrl    下载的文件路径
    //fileName   下载文件名称
    @POST("app/app/export/downloadFileNewToPhone")
    @Streaming
    fun reuqestDownNewFIle(@Query("downUrl") downUrl: String, @Query("fileName") fileName: String): io.reactivex.Observable<ResponseBody>

}

/*
 * Implements the home page Model by forwarding each request to one endpoint on the shared Retrofit
 * service from RetrofitApi.getInstance(). The resulting Observable is returned without being
 * subscribed or transformed. The instance is looked up on every call rather than stored, so the
 * Model holds no state of its own, and threading and error handling are left to whoever
 * subscribes.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.common_base.bean.HomeMessage
import com.eltarix.common_base.bean.HomePageHotList
import com.eltarix.common_base.bean.HotBean
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.VersionCodeBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class HomePageModel : BaseModel(), HomePageContract.Model {
    /**
     * Xiaomi, Huawei and Jpush registration send the push id, imei and page name in that order.
     */
    override fun requestXiaomi(XiaomiId: String, imei: String, pageName: String): Observable<HttpResult<Any>>? {
        return RetrofitApi.getInstance().service.startXiaomi(XiaomiId, imei, pageName)
    }

    override fun requestHuawei(HuaweiId: String, imei: String, pageName: String): Observable<HttpResult<Any>>? {
        return RetrofitApi.getInstance().service.startHuawei(HuaweiId, imei, pageName)
    }

    override fun requestMenu(regionType: Int,userid: Int?): Observable<HttpArrayResult<HomeMenuitem>>? {
        // Named arguments bind regionType and userid to the service parameters by name; a null
        // userid is passed straight through.
        return RetrofitApi.getInstance().service.requestHomeMenu(regionType = regionType, userid = userid)
    }

    override fun requestHomeMessage(city: String): Observable<HttpResult<HomeMessage>>? {
        return RetrofitApi.getInstance().service.requestHomeMessage(city)
    }

    override fun requestVersion(versionCode: Int, imei: String): Observable<HttpResult<VersionCodeBean>>? {
        return RetrofitApi.getInstance().service.requestVersion(versionCode, imei)
    }

    override fun requestLoginTime(): Observable<HttpResult<Int>>? {
        return RetrofitApi.getInstance().service.requestLogintime()
    }

    override fun requestJpush(jpushId: String, imei: String, pageName: String): Observable<HttpResult<Any>>? {
        return RetrofitApi.getInstance().service.startJpush(jpushId, imei, pageName)
    }

    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>? {
        return RetrofitApi.getInstance().service.deleteCollectData(contentId)
    }

    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>>? {
        return RetrofitApi.getInstance().service.collectData(contentId)
    }

    /**
     * No default is restated here; when callers omit systemType, the "0" declared on the contract
     * reaches this override.
     */
    override fun requestDeviceDetailsRe(
            appVersion: String,
            imei: String,
            deviceName: String,
            systemType: String,
            systemVersion: String,
            systemManufacturer: String): Observable<HttpResult<VersionCodeBean>>? {
        // Arguments go out in the order received, so swapping two of these String parameters would
        // not be caught by the compiler.
        return RetrofitApi.getInstance().service.deviceDetailsRe(appVersion,
            imei,
            deviceName,
            systemType,
            systemVersion,
            systemManufacturer)
    }

    /**
     * Tuijian and hot-list requests take identical paging arguments but call different endpoints,
     * homeTuijianMessage and homeHotMessage.
     */
    override fun requestTuijianMessage( currNum: Int, page: Int, lastNumber: Int): Observable<HttpResult<HomePageHotList>>? {
        return RetrofitApi.getInstance().service.homeTuijianMessage( currNum ,page, lastNumber )
    }

    override fun requestHotListMessage( currNum: Int, page: Int, lastNumber: Int): Observable<HttpResult<HomePageHotList>>? {
        return RetrofitApi.getInstance().service.homeHotMessage( currNum ,page, lastNumber )
    }

    override fun requestIsAddLable(): Observable<HttpResult<Int>>? {
        return RetrofitApi.getInstance().service.isAddHomeLable()
    }

    override fun requestUserMessage(): Observable<HttpResult<Boolean>>? {
        return RetrofitApi.getInstance().service.userCompleteMessage()
    }

    /**
     * Returns HttpArrayResult, unlike the single-value requests around it.
     */
    override fun requestHotList(): Observable<HttpArrayResult<HotBean>>? {
        return RetrofitApi.getInstance().service.hotList()
    }

    override fun requestBadge(): Observable<HttpResult<BadgeBean>>? {
        return RetrofitApi.getInstance().service.projectBadge()
    }

}

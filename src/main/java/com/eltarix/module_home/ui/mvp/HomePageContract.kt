/*
 * Declares the contract for the home page: the View receives results, the Presenter exposes the
 * requests the screen can trigger, and the Model returns one RxJava Observable per request. Single
 * values come wrapped in HttpResult and lists in HttpArrayResult. Most requests pair a Model
 * method of the same name with a View callback taking the wrapped type, so HttpResult<BadgeBean>
 * from requestBadge arrives at responseBadge as a BadgeBean. Model methods return nullable
 * Observables, so callers must handle null.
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
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

/**
 * 首页面
 *
 */
interface HomePageContract {
    /**
     * 视图对象
     */
    interface View : IView {
        fun responseUserMessage(data: Boolean)
        fun responseIsAddLable(data: Int)
        fun responseBadge(data: BadgeBean)
        fun responseHotListMessage(data: HomePageHotList)
        fun responseHotList(data: List<HotBean>)
        fun responseHomeMenu(data: List<HomeMenuitem>)
        fun responseVersion(data: VersionCodeBean)
        fun responseHomeMessageList(data: HomeMessage)
        fun responseLoginTime(data: Int)
        /**
         * Takes Any? to match the HttpResult<Any> returned by the three push-registration Model
         * methods.
         */
        fun responsePush(data: Any?)
        fun responseCollectData(data: Int)
        fun responseDeleteCollectData(data: Int)
        /**
         * Shares VersionCodeBean with responseVersion, since requestDeviceDetailsRe and
         * requestVersion both return that type.
         */
        fun responseDeviceDetailsRe(data: VersionCodeBean)
    }

    /**
     * 业务管理
     */
    interface Presenter : IPresenter<View> {
        /**
         * 获取用户是否完成了资料
         */
        fun requestUserMessage()

        /**
         * 首页菜单
         */
        fun requestMenu(regionType: Int, userid: Int?)

        /**
         * 是否需要弹出热推订阅
         */
        fun requestIsAddLable()

        /**
         * 角标信息
         */
        fun requestBadge()

        /**
         * Backed by the Model's requestTuijianMessage, the one request whose Presenter and Model
         * names differ; it takes the same paging parameters as requestHotListMessage.
         */
        fun requestTuijianListMessage(currNum: Int, page: Int, lastNumber: Int)

        fun requestVersion(versionCode: Int, imei: String)

        fun requestHomeMessage(city: String)

        fun requestLoginTime()

        /**
         * Jpush, Huawei and Xiaomi registration share one shape: a push id, the device imei and a
         * page name.
         */
        fun requestJpush(jpushId: String, imei: String, pageName: String)
        fun requestHuawei(HuaweiId: String, imei: String, pageName: String)
        fun requestXiaomi(XiaomiId: String, imei: String, pageName: String)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
        /**
         * systemType defaults to "0" here and in the Model; implementations inherit that default
         * but cannot restate it, and callers that omit it must pass the later parameters by name.
         */
        fun requestDeviceDetailsRe(appVersion:String, imei: String, deviceName:String,
                                   systemType: String = "0",
                                   systemVersion: String,
                                   systemManufacturer: String)

        fun requestHotListMessage( currNum: Int, page: Int, lastNumber: Int)

        /**
         * Returns a list, so its Model method uses HttpArrayResult and the view gets
         * List<HotBean>.
         */
        fun requestHotList()

    }

    /**
     * 逻辑对象
     */
    interface Model : IModel {
        /**
         * 获取用户是否完成了资料
         */
        fun requestUserMessage(): Observable<HttpResult<Boolean>>?

        fun requestMenu(regionType: Int, userid: Int?): Observable<HttpArrayResult<HomeMenuitem>>?

        fun requestIsAddLable(): Observable<HttpResult<Int>>?

        fun requestBadge(): Observable<HttpResult<BadgeBean>>?

        fun requestHotList(): Observable<HttpArrayResult<HotBean>>?

        fun requestTuijianMessage( currNum: Int, page: Int, lastNumber: Int): Observable<HttpResult<HomePageHotList>>?

        fun requestVersion(versionCode: Int, imei: String): Observable<HttpResult<VersionCodeBean>>?

        fun requestHomeMessage(city: String): Observable<HttpResult<HomeMessage>>?

        fun requestLoginTime(): Observable<HttpResult<Int>>?

        fun requestJpush(jpushId: String, imei: String, pageName: String):Observable<HttpResult<Any>>?
        fun requestHuawei(HuaweiId: String, imei: String, pageName: String):Observable<HttpResult<Any>>?
        fun requestXiaomi(XiaomiId: String, imei: String, pageName: String):Observable<HttpResult<Any>>?

        fun requestCollectData(contentId: String):Observable<HttpResult<Int>>?
        fun requestDeleteCollectData(contentId: String):Observable<HttpResult<Int>>?

        fun requestDeviceDetailsRe(appVersion:String, imei: String, deviceName:String,
                                   systemType: String = "0",
                                   systemVersion: String,
                                   systemManufacturer: String):Observable<HttpResult<VersionCodeBean>>?

        fun requestHotListMessage(currNum: Int, page: Int, lastNumber: Int): Observable<HttpResult<HomePageHotList>>?
    }
}

/*
 * Declares the contract for creating, editing, deleting and counting tender subscriptions. The
 * Model issues the network calls and returns RxJava Observables of HttpResult. The Presenter
 * exposes the same operations without return values. The View receives each unwrapped result
 * through a matching callback. A call flows from Presenter to the Model Observable and then to a
 * View callback, so a new operation needs a method in all three interfaces with the same parameter
 * order.
 */
package com.eltarix.eltarix.activity.subscription.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.TenderNumber
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface AddTenderContract {

    /**
     * Add and update share the same nine fields, and update adds a leading Int id. requestNumber
     * takes a different set, with timeType, companyType and customContent but no title or
     * collectionUnitId, and returns the matching tender count.
     */
    interface Model : IModel {
        //添加订阅
        fun requestAddtender(
            title: String,
            keys: String,
            proAreas: String,
            msgTypes: String,
            collectionUnitId: String,
            ititle: Int, //订阅消息名称词置顶
            mod: Int, // 1 且 2 或 3 不 4 或 5 不
            excludeKeys: String?, //排除词
            isNewVersion: Int,
        ):
                Observable<HttpResult<Any>>

        //默认提示地区
        fun requestDefultArea(): Observable<HttpResult<UserDefaultRegionDto>>

        //根据条件查询招标数量
        fun requestNumber(
            areas: String,
            keywords: String,
            infoType: String,
            timeType: Int,
            ititle: Int,
            mod: Int,
            excludeKeywords: String?,
            companyType: String,
            customContent: String,
        ): Observable<HttpResult<TenderNumber>>

        /**
         * The id is a String here, while the update call takes an Int id, so callers holding one
         * form must convert it before calling.
         */
        fun requestDeleteTenderSub(id: String): Observable<HttpResult<Any>>

        //修改订阅
        fun responseUpdateTender(
            id: Int,
            title: String,
            keys: String,
            proAreas: String,
            msgTypes: String,
            collectionUnitId: String,
            ititle: Int,
            mod: Int,
            excludeKeys: String?,
            isNewVersion: Int,
        ): Observable<HttpResult<Any>>

    }

    /**
     * The presenter passes each response's data to these callbacks. responseNumber and
     * responseDefultArea declare non-null types, while the add, delete and update callbacks take
     * Any? and may receive null.
     */
    interface View : IView {

        fun responseAddtender(data: Any?)
        fun responseNumber(data: TenderNumber)
        fun responseDefultArea(data: UserDefaultRegionDto)
        fun responseDeleteSubMsg(data: Any?)
        fun responseUpdateTender(data: Any?)
    }

    /**
     * Results of these calls reach the screen only through the View callbacks.
     */
    interface Presenter : IPresenter<View> {

        fun requestNumber(
            areas: String,
            keywords: String,
            infoType: String,
            timeType: Int,
            ititle: Int,
            mod: Int,
            excludeKeywords: String?,
            companyType: String,
            customContent: String,
        )

        fun responseUpdateTender(
            id: Int,
            title: String,
            keys: String,
            proAreas: String,
            msgTypes: String,
            collectionUnitId: String,
            ititle: Int, //订阅消息名称词置顶
            mod: Int, // 1 且 2 或 3 不 4 或 5 不
            excludeKeys: String?, //排除词
            isNewVersion: Int,
        )

        //添加订阅
        fun requestAddtender(
            title: String,
            keys: String,
            proAreas: String,
            msgTypes: String,
            collectionUnitId: String,
            ititle: Int, // 1为订阅消息名称词置顶 2为普通模式
            mod: Int, // 1 且 2 或 3 不 4 或 5 不
            excludeKeys: String?, //排除词
            isNewVersion: Int,
        ) //默认提示地区

        fun requestDefultArea()

        fun requestDeleteTenderSub(id: String)
    }


}

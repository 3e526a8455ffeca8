package com.eltarix.eltarix.activity.subscription.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.TenderNumber
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * Builds each tender-subscription request from the shared RetrofitApi service; nothing is sent
 * until the presenter subscribes. The unit ids go out as companyType, and a missing exclude-word
 * list as an empty string.
 */
class AddTenderModel : BaseModel(), AddTenderContract.Model {

    //添加订阅
    override fun requestAddtender(
        title: String,
        keys: String,
        proAreas: String,
        msgTypes: String,
        collectionUnitId: String,
        ititle: Int,
        mod: Int,
        excludeKeys: String?,
        isNewVersion: Int,
    ): Observable<HttpResult<Any>> =
        RetrofitApi.getInstance().getService().requestAddTender(
            title, keys, proAreas, msgTypes, collectionUnitId,
            ititle, mod, excludeKeys.orEmpty(), isNewVersion
        )

    //默认提示地区
    override fun requestDefultArea(): Observable<HttpResult<UserDefaultRegionDto>> =
        RetrofitApi.getInstance().getService().requestCheckArea()

    //根据条件查询招标数量
    override fun requestNumber(
        areas: String,
        keywords: String,
        infoType: String,
        timeType: Int,
        ititle: Int,
        mod: Int,
        excludeKeywords: String?,
        companyType: String,
        customContent: String,
    ): Observable<HttpResult<TenderNumber>> =
        RetrofitApi.getInstance().getService().requestTenderNumber(
            areas, keywords, infoType, timeType, ititle, mod,
            excludeKeywords.orEmpty(), companyType, customContent
        )

    //删除订阅
    override fun requestDeleteTenderSub(id: String): Observable<HttpResult<Any>> =
        RetrofitApi.getInstance().getService().DeleteTenderSubMsg(id)

    //修改订阅
    override fun responseUpdateTender(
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
    ): Observable<HttpResult<Any>> =
        RetrofitApi.getInstance().getService().requestUpdateTender(
            id, title, keys, proAreas, msgTypes, collectionUnitId,
            ititle, mod, excludeKeys.orEmpty(), isNewVersion
        )
}

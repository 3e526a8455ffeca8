/*
 * Fetches badge data: requestBadge returns the projectBadge call of the shared RetrofitApi service
 * unchanged, as an Observable that the caller subscribes to.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * 功能描述：${我的界面数据层}
 */
class MinePageModel : BaseModel(), MinePageContract.Model {
    override fun requestBadge(): Observable<HttpResult<BadgeBean>> {
        return RetrofitApi.instance.service.projectBadge()
    }
}

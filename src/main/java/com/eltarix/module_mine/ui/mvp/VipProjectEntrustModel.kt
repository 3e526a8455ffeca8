/*
 * Loads two paged VIP lists from the shared RetrofitApi service: entrusted projects through
 * vipProjectList and VIP collections through vipCollectList. Each method forwards its page, page
 * size and type arguments in order and returns the service's Observable unchanged.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectEntrust
import com.eltarix.common_base.bean.VipCollect
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class VipProjectEntrustModel : BaseModel(),VipProjectEntrustContract.Model{
    override fun requestEntrust(page: Int, rows: Int, type: Int): Observable<HttpResult<ProjectEntrust>> {
        return RetrofitApi.instance.service.vipProjectList(page,rows,type)
    }

    override fun requestVipCollect(page: Int, pageCount: Int, pageType: Int): Observable<HttpResult<VipCollect>> {
        return RetrofitApi.instance.service.vipCollectList(page,pageCount,pageType)
    }
}

/*
 * Backs the tender message form with two calls. One requests UpdateMessage data for an id through
 * tenderMessageUpdate, and the other submits company, content, dwtype, title, xmtype and id
 * through issueTenderMes.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UpdateMessage
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class WriteTenderMessageModel : BaseModel(), WriteTenderMessageContract.Model {
    override fun requestTenderUpdate(id: Int): Observable<HttpResult<UpdateMessage>> {
        return RetrofitApi.instance.service.tenderMessageUpdate(id)
    }

    /**
     * id is nullable and is forwarded as is, so a null value reaches issueTenderMes unchanged.
     */
    override fun requestIssueTender(company: String, content: String, dwtype: Int, title: String, xmtype: Int, id: Int?): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.issueTenderMes(company, content, dwtype, title, xmtype, id)
    }
}

/*
 * Serves the tender record screen with two server calls on the shared RetrofitApi service. One
 * removes a record by id, and the other loads a page of records from a page number and page size.
 * Both return the service's Observable unchanged, so subscribing and error handling happen in the
 * caller.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.MyTenderRecord
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class MyTenderRecordModel : BaseModel(), MyTenderRecordContract.Model {
    /**
     * Despite the name, this calls deleteMyTender with the record id.
     */
    override fun requestTenderMessage(id: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.deleteMyTender(id)
    }

    override fun requestTenderRecordData(pageNo: Int, pageSize: Int): Observable<HttpResult<MyTenderRecord>> {
        return RetrofitApi.instance.service.myTenderRecord(pageNo, pageSize)
    }

}

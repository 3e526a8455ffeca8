/*
 * Fetches the invoice list: requestInvoiceMessage takes no paging arguments and returns the
 * invoiceList call of the shared RetrofitApi service unchanged, typed HttpResult<InvoiceMessage>.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.InvoiceMessage
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * 功能描述：${我的开票记录model层}
 */
class MyInvoiceRecordModel : BaseModel(), MyInvoiceRecordContract.Model {
    override fun requestInvoiceMessage(): Observable<HttpResult<InvoiceMessage>> {
        return RetrofitApi.instance.service.invoiceList()
    }
}

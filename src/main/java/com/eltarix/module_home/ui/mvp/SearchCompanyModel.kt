/*
 * Serves company search with two pass-through calls to the RetrofitApi service. One returns
 * recommended entries with no input, and the other returns keyword results for a page. Both yield
 * HttpArrayResult of SearchRecommended, so one adapter type can show either list.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.SearchRecommended
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class SearchCompanyModel : BaseModel(), SearchCompanyContract.Model {
    override fun requestRecommended(): Observable<HttpArrayResult<SearchRecommended>> {
        return RetrofitApi.getInstance().service.requestRecommended()
    }

    /**
     * keyWord, page and pagesize go to requestCompanyList in that order, and no check is made on
     * the paging values.
     */
    override fun requestSearchCompany(
        keyWord: String, page: Int, pagesize: Int
    ): Observable<HttpArrayResult<SearchRecommended>> {
        return RetrofitApi.getInstance().service.requestCompanyList(keyWord, page, pagesize)
    }


}

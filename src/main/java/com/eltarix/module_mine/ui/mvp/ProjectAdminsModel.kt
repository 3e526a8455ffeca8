/*
 * Loads two paged lists from the shared RetrofitApi service: project contacts through
 * projectLinkman and followed projects through projectFollow. Each method returns the service's
 * Observable unchanged, typed HttpResult<ProjectLinkman> or HttpResult<ProjectFollow>, and leaves
 * subscribing to the caller.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectFollow
import com.eltarix.common_base.bean.ProjectLinkman
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class ProjectAdminsModel : BaseModel(), ProjectAdminsContract.Model {
    /**
     * Contacts and followed projects share the same page and pageCount arguments.
     */
    override fun startRequestLinkman(page: Int, pageCount: Int): Observable<HttpResult<ProjectLinkman>> {
        return RetrofitApi.instance.service.projectLinkman(page, pageCount)
    }

    override fun startRequestProjectAdmins(page: Int, pageCount: Int): Observable<HttpResult<ProjectFollow>> {
        return RetrofitApi.instance.service.projectFollow(page, pageCount)
    }

}

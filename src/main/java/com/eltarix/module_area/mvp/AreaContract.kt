/*
 * Defines the area screen's model-view-presenter contract. Each of three requests appears once on
 * the Presenter, once on the Model as an RxJava Observable of an HTTP result wrapper, and once on
 * the View as a response callback that takes the unwrapped payload type.
 */
package com.eltarix.module_area.mvp

import com.eltarix.common_base.bean.AppInTheZoneSlist
import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.AreaHeaderMessage
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface AreaContract {
    interface View : IView {
        fun responseMessageList(data: AppInTheZoneSlist)
        fun responseKeysUpNumber(data: AreaHeaderMessage)
        /**
         * Only this callback accepts null, so View implementations must handle a missing area
         * list.
         */
        fun responseAreaAll(data: List<AreaBean>?)
    }

    interface Presenter : IPresenter<View> {
        fun requestMessageList(area: String?)
        fun requestKeysUpNumber(area: String?)
        fun requestArea()
    }

    interface Model : IModel {
        fun requestMessageList(area: String?) : Observable<HttpResult<AppInTheZoneSlist>>
        fun requestKeysUpNumber(area: String?) :Observable<HttpResult<AreaHeaderMessage>>
        /**
         * The area list comes as an HttpArrayResult, unlike the two single-object HttpResult
         * requests.
         */
        fun requestArea() :Observable<HttpArrayResult<AreaBean>>
    }
}

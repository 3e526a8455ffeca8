/*
 * Declares the contract for a project details screen: Model methods return Observables of
 * HttpResult wrappers, and Presenter methods take the same arguments but return nothing. Each View
 * method receives the unwrapped payload type of the Model method with the matching name.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface ProjectDetailsContract{
    interface Model : IModel{
        /**
         * requestIsCollect, requestCollectData and requestDeleteCollectData all take a contentId
         * and yield an Int payload.
         */
        fun requestIsCollect(contentId: String):Observable<HttpResult<Int>>
        fun requestCollectData(contentId: String):Observable<HttpResult<Int>>
        fun requestDeleteCollectData(contentId: String):Observable<HttpResult<Int>>
        fun requestUnBindPhone(resource:String,vm:String):Observable<HttpResult<Any>>
        /**
         * Takes no arguments and yields an untyped payload, which the presenter forwards to
         * View.responseShare.
         */
        fun responseShare():Observable<HttpResult<Any>>
        fun requestBindPhone(resource:String):Observable<HttpResult<BindPhone>>
        fun requestGetEmail():Observable<HttpResult<String>>
        /**
         * Carries an email, a title, a list passed as one String and two Int codes, type and
         * fileType, and returns a DeriveMsg payload.
         */
        fun requestDeriveMsg(email:String,title:String,list:String,type:Int,fileType:Int):Observable<HttpResult<DeriveMsg>>
    }

    interface View : IView{
        fun responseIsCollect(data:Int)
        fun responseCollectData(data:Int)
        fun responseDeleteCollectData(data:Int)
        fun responseUnBindPhone(data:Any)
        fun responseShare(data:Any)
        fun responseBindPhone(data: BindPhone)
        fun responseGetEmail(data:String)
        fun responseDeriveMsg(data:DeriveMsg)
    }

    interface Presenter : IPresenter<View>{
        fun requestIsCollect(contentId: String)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
        fun requestUnBindPhone(resource:String,vm:String)
        fun responseShare()
        fun requestBindPhone(resource:String)
        fun requestGetEmail()
        fun requestDeriveMsg(email:String,title:String,list:String,type:Int,fileType:Int)
    }
}

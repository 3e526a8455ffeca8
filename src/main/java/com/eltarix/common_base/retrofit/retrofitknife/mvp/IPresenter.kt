/*
 * Contract for a presenter that is bound to one view between attachView and detachView.
 */
package com.eltarix.common_base.retrofit.retrofitknife.mvp

interface IPresenter<in V : IView> {
    /** Binds the presenter to its screen; called when the screen's views are ready. */
    fun attachView(mView: V)

    /** Unbinds the screen; after this no callback reaches it. */
    fun detachView()
}

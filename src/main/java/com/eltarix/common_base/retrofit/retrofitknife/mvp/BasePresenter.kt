/*
 * Ties a view and a model to one attach–detach cycle.
 */
package com.eltarix.common_base.retrofit.retrofitknife.mvp

/**
 * Base for the presenters: the model is created when a view attaches and dropped, with its
 * running requests cancelled, when the view detaches. Both are null while no view is attached.
 */
abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {
    protected var mModel: M? = null

    protected var mView: V? = null

    protected abstract fun createModel(): M?

    override fun attachView(mView: V) {
        this.mView = mView
        // Each attach builds a new model, since detachView disposes of the previous one and drops
        // it; createModel may return null.
        mModel = createModel()
    }

    override fun detachView() {
        mModel?.onDetach()
        mModel = null
        mView = null
    }
}

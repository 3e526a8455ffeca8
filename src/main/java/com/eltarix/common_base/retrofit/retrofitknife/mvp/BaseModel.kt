/*
 * Holds the Rx subscriptions of a model's requests in one CompositeDisposable.
 */
package com.eltarix.common_base.retrofit.retrofitknife.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base for the models: collects the subscriptions of its requests so the presenter can cancel
 * them all when the screen goes away.
 */
abstract class BaseModel : IModel {
    private var mCompositeDisposable: CompositeDisposable? = null

    override fun addDisposable(disposable: Disposable?) {
        if (disposable == null) return
        if (mCompositeDisposable == null) {
            // Created lazily and set back to null in onDetach, because a disposed
            // CompositeDisposable disposes anything added to it later; a fresh one lets the model
            // be used again.
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable)
    }

    override fun onDetach() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }
}

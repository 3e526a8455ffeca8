/*
 * Contract for a model that keeps its running Rx requests and cancels them together.
 */
package com.eltarix.common_base.retrofit.retrofitknife.mvp

import io.reactivex.disposables.Disposable

interface IModel {
    /** Keeps a running request so it can be cancelled in onDetach. */
    fun addDisposable(disposable: Disposable?)

    /** Cancels every request still kept. */
    fun onDetach()
}

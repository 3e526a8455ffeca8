/*
 * The IView callbacks map onto BaseFragment: showLoading and hideLoading drive its dialog,
 * non-null data goes to requestSuccess, and errors go to requestError. The presenters are built in
 * initView, then detached and cleared in onDestroyView, so each new view gets fresh ones.
 */
package com.eltarix.common_base.base

import android.view.View

import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.mvp.persenter.HomeIPersenterImpl
import com.eltarix.common_base.mvp.persenter.IPersenterImpl
import com.eltarix.common_base.mvp.view.IView

/**
 * Fragment twin of BaseMvpActivity: the two presenters (IPersenterImpl for general calls,
 * HomeIPersenterImpl for home-page calls) live while the fragment has a view, and results arrive
 * through getData and getError.
 */
abstract class BaseMvpFragment : BaseFragment(), IView {
    var iPersenterImpl: IPersenterImpl? = null
    var homeIPersenterImpl: HomeIPersenterImpl? = null

    /**
     * A subclass that overrides initView must call super, or both presenters stay null.
     */
    override fun initView(view: View) {
        iPersenterImpl = IPersenterImpl(this)
        homeIPersenterImpl = HomeIPersenterImpl(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        iPersenterImpl?.detach()
        iPersenterImpl = null
        homeIPersenterImpl?.detach()
        homeIPersenterImpl = null
    }

    override fun showLoading() {
        showLoadingV()
    }

    override fun hideLoading() {
        hideLoadingV()
    }

    override fun getData(data: Any?) {
        // Null results are dropped, so requestSuccess never receives null.
        if (data != null) requestSuccess(data)
    }

    /** The error is toasted before requestError runs. */
    override fun getError(error: String) {
        // With no host activity no toast shows, but requestError still runs.
        activity?.showContentToast(error)
        requestError(error)
    }

    override fun stopFefresh() {
    }

    /** 请求返回数据  */
    open fun requestSuccess(data: Any) {}

    /** 请求返回错误  */
    open fun requestError(error: String) {}
}

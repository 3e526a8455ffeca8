/*
 * Base fragment that ties an MVP presenter to the fragment's view lifecycle and turns presenter
 * callbacks into UI. initView gets the presenter from the subclass's createPresenter and attaches
 * this fragment as its view. onDestroyView detaches the presenter and drops it, so presenter calls
 * arrive only between those two points. Loading and message callbacks go to base-class and toast
 * helpers. showError also picks a placeholder layout from the error text and stores it in
 * emptyView.
 */
package com.eltarix.common_base.base.baseknife

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.R
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.ext.ShowErroeMessage
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The fragment itself must implement V, because initView casts this to V when attaching.
 */
abstract class BaseMvpFragment<V : IView,P : IPresenter<in V>> : BaseFragment(), IView {

    /**
     * Non-null only from initView until onDestroyView, so callers use safe calls.
     */
    protected var mPresenter : P?=null
    var recycleView: RecyclerView? = null
    var emptyView: View? = null     //判断是否显示空

    // Java-style accessors some subclasses call; they forward to the properties.
    @JvmName("putRecycleView")
    fun setRecycleView(recycleView: RecyclerView?) { this.recycleView = recycleView }

    /**
     * These functions get other JVM names so they do not clash with the getter and setter that the
     * properties already generate.
     */
    @JvmName("obtainEmptyView")
    fun getEmptyView(): View? = emptyView

    override fun initView(view: View) {
        // A new presenter is created on each initView, so a recreated view gets a fresh one.
        mPresenter=createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach comes before clearing the reference so the presenter lets go of this view first.
        mPresenter?.detachView()
        mPresenter=null
    }

    override fun showLoading() {
        showLoadingV()

    }

    override fun hideLoading() {
        hideLoadingV()

    }
    /**
     * Shows the message, then, only when recycleView is set, inflates a placeholder from the first
     * check that matches: 403, then 500/502, then 504 or timeout, then no connectivity, else a
     * generic message. For example, "HTTP 502 Bad Gateway" picks the server-error layout, while
     * "HTTP 504" fails the 500 checks and lands in the timeout branch.
     */
    override fun showError(errorMsg: String) {
        ShowErroeMessage(activity!!, errorMsg)
        if (recycleView != null) {
            if (errorMsg.contains("HTTP 403")) {
                // Inflated against recycleView's parent for its layout params but not attached
                // here, so emptyView only holds the view.
                emptyView = layoutInflater.inflate(
                    R.layout.layout_forbidden_view,
                    recycleView?.parent as ViewGroup, false
                )
                emptyView?.apply {
                    findViewById<TextView>(R.id.forbidden_callphone)?.clickDelay() {
                        PhoneUtils.callPhone(activity!!, "400-000-0000")

                    }
                }
            } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502") || errorMsg.contains(
                    "HTTP 500200"
                )
            ) {
                //服务器错误
                emptyView = layoutInflater.inflate(
                    R.layout.include_fuwuqi,
                    recycleView?.parent as ViewGroup, false
                )
                // Retry expects recycleView's parent to be a SmartRefreshLayout, or a LinearLayout
                // directly inside one, and starts that layout's refresh.
                emptyView?.findViewById<TextView>(R.id.lookMore)?.clickDelay() {
                    val parent = recycleView?.parent
                    if (parent is SmartRefreshLayout){
                        (parent as SmartRefreshLayout).autoRefresh()
                    }else{
                        ((parent as LinearLayout).parent as SmartRefreshLayout).autoRefresh()
                    }

                }
            } else if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
                emptyView = layoutInflater.inflate(
                    R.layout.include_fuwuqi,
                    recycleView?.parent as ViewGroup, false
                )
                // Reuses the server-error layout and only swaps its headline text.
                emptyView?.findViewById<TextView>(R.id.textOne)?.text = "请求服务器超时"
                emptyView?.findViewById<TextView>(R.id.lookMore)?.clickDelay() {
                    val parent = recycleView?.parent
                    if (parent is SmartRefreshLayout){
                        (parent as SmartRefreshLayout).autoRefresh()
                    }else{
                        ((parent as LinearLayout).parent as SmartRefreshLayout).autoRefresh()
                    }
                }
            } else if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                //没有网络
                emptyView = layoutInflater.inflate(
                    R.layout.layout_no_network_view,
                    recycleView?.parent as ViewGroup, false
                )
                // Opens the system wireless settings instead of retrying.
                emptyView?.findViewById<TextView>(R.id.refresh_view)?.clickDelay() {
                    activity?.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            } else {
                //无信息
                emptyView = layoutInflater.inflate(
                    R.layout.layout_no_message_view,
                    recycleView?.parent as ViewGroup, false
                )
                emptyView?.apply {
                    // Shows the raw error text in the generic layout.
                    findViewById<TextView>(R.id.no_vip_service_txt)?.text = "错误信息：$errorMsg"

                }
            }
        }
    }

    override fun showDefaultMsg(msg: String) {
        activity?.showContentToast(msg)

    }

    override fun showMsg(msg: String) {
        activity?.showContentToast(msg)
    }

    /**
     * Called on each initView, and it must return a presenter that accepts V.
     */
    protected abstract fun createPresenter(): P
}

/*
 * Binds a presenter of type P to this activity and turns request errors into an empty-state view
 * for an attached list. initView gets the presenter from createPresenter and attaches this
 * activity; onDestroy detaches it and clears the field. showError toasts the message and, only
 * when recycleView is set, inflates an error layout into emptyView. The layout is chosen from
 * substrings of the message and, if none match, from network connectivity. Subclasses supply
 * recycleView and read emptyView through the properties or the Java-named accessors.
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
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.ext.ShowErroeMessage
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseMvpActivity<V : IView, P : IPresenter<V>> : BaseActivity(), IView  {
    /**
     * Replaced by each showError call while recycleView is set, so it always holds the most
     * recently inflated error layout.
     */
    var emptyView: View? = null
    /**
     * While null, showError only shows the message and leaves emptyView unchanged.
     */
    var recycleView: RecyclerView? = null

    var mPresenter: P? = null
        protected set

    // Java-style accessors some subclasses call; they forward to the properties.
    @JvmName("obtainMPresenter")
    fun getMPresenter(): P? = mPresenter

    /**
     * The JvmName annotations give these accessors JVM names that do not clash with the getters
     * and setters generated for the properties.
     */
    @JvmName("putRecycleView")
    fun setRecycleView(recycleView: RecyclerView?) { this.recycleView = recycleView }

    @JvmName("obtainEmptyView")
    fun getEmptyView(): View? = emptyView

    @JvmName("putEmptyView")
    fun setEmptyView(emptyView: View?) { this.emptyView = emptyView }

    /**
     * May return null; attachView is then skipped and mPresenter stays null.
     */
    protected abstract fun createPresenter(): P?

    override fun initView() {
        mPresenter = createPresenter()
        // The cast to V is unchecked at runtime because of erasure, so the concrete subclass is
        // expected to implement V itself.
        mPresenter?.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached before the field is nulled, so the presenter can release its link
        // to this activity.
        mPresenter?.detachView()
        mPresenter = null
    }

    override fun showLoading() {
        showLoadingV()
    }

    override fun hideLoading() {
        hideLoadingV()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showError(errorMsg: String) {
        ShowErroeMessage(this, errorMsg)
        if (null != recycleView) {
            // The branches are tested in order and the first match wins; a message containing both
            // "HTTP 403" and "timeout" gets the forbidden layout.
            if (errorMsg.contains("HTTP 403")) {
                //服务禁止403
                emptyView =
                    layoutInflater.inflate(R.layout.layout_forbidden_view, recycleView!!.parent as ViewGroup, false)
                emptyView?.apply {
                    val tvCall: TextView = findViewById(R.id.forbidden_callphone)
                    tvCall.clickDelay { PhoneUtils.callPhone(this@BaseMvpActivity, "400-000-0000") }
                }
            } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502") || errorMsg.contains("HTTP 500200")) {
                //服务异常
                emptyView =
                    layoutInflater.inflate(R.layout.include_fuwuqi, recycleView!!.parent as ViewGroup, false)
                emptyView?.apply {
                    val tvLook: TextView = findViewById(R.id.lookMore)
                    tvLook.clickDelay {
                        (if (recycleView?.parent is SmartRefreshLayout) {
                            recycleView?.parent!!
                        } else {
                            (recycleView?.parent!! as LinearLayout).parent!!
                        } as SmartRefreshLayout).autoRefresh()
                    }
                }
            } else if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
                //服务超时
                emptyView =
                    layoutInflater.inflate(R.layout.include_fuwuqi, recycleView!!.parent as ViewGroup, false)

                emptyView?.apply {
                    // The server-error layout is reused here, with textOne replaced by the timeout
                    // text.
                    val tv=findViewById<TextView>(R.id.textOne)
                    tv.text="请求服务器超时"
                }

                emptyView?.apply {
                    val tvLook: TextView = findViewById(R.id.lookMore)
                    tvLook.clickDelay {
                        (if (recycleView?.parent is SmartRefreshLayout) {
                            recycleView?.parent!!
                        } else {
                            (recycleView?.parent!! as LinearLayout).parent!!
                        } as SmartRefreshLayout).autoRefresh()
                    }
                }
            } else {
                // Errors that match no status text are split by connectivity: with no network the
                // settings layout is shown, otherwise the generic message layout.
                if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                    //无网络的情况
                    emptyView =
                        layoutInflater.inflate(R.layout.layout_no_network_view, recycleView!!.parent as ViewGroup, false)
                    emptyView?.apply {
                        val tvSettings: TextView = findViewById(R.id.refresh_view)
                        // Opens the system wireless settings screen.
                        tvSettings.clickDelay { startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                    }
                } else {
                    emptyView =
                        layoutInflater.inflate(R.layout.layout_no_message_view, recycleView!!.parent as ViewGroup, false)

                    emptyView?.apply {
                        val tv = findViewById<TextView>(R.id.no_vip_service_txt)
                        // The raw errorMsg is shown after the fixed prefix.
                        tv.text = "错误信息：$errorMsg"
                    }
                }
            }
        }
    }

    override fun showDefaultMsg(msg: String) {
        // showDefaultMsg and showMsg behave the same way: each shows a toast.
        showContentToast(this, msg)
    }

    override fun showMsg(msg: String) {
        showContentToast(this, msg)
    }
}

/*
 * Shows a paged supply-market list with pull-to-refresh and load-more, and routes item, search,
 * publish and contact-record taps to other screens by route path. The refresh layout's listeners
 * call requestSupplyMark with the current page, and the presenter answers through
 * responseSupplyMarkeData or showError. Both of those stop the refresh and load-more spinners.
 * page and listData are shared between these calls: a page-1 response replaces the rows, later
 * ones append, and page then advances. A floating publish button slides mostly off screen while
 * the user drags, and slides back one second after the finger lifts.
 */
package com.eltarix.module_home.ui.activity

import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.SupplyMarke
import com.eltarix.common_base.bean.SupplyMarkeItem
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.SupplyMarketAdapter
import com.eltarix.module_home.ui.mvp.SupplyMarketContract
import com.eltarix.module_home.ui.mvp.SupplyMarketPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.textColor

class SupplyMarketActivity : BaseMvpActivity<SupplyMarketContract.View, SupplyMarketContract.Presenter>(), SupplyMarketContract.View {

    var supplyMarketAdapter: SupplyMarketAdapter? = null
    /**
     * The next page to request. It is reset to 1 on refresh and incremented after each response.
     */
    var page: Int = 1
    /**
     * Mirrors the adapter's rows so the item click handler can look up the id at a tapped
     * position.
     */
    var listData: ArrayList<SupplyMarkeItem> = ArrayList()

    override fun createPresenter(): SupplyMarketContract.Presenter {

        return SupplyMarketPresenter()
    }
    override fun initView() {
        super.initView()
        setRecycleView(findViewById(R.id.supply_market_recycle))
        findViewById<View>(R.id.supplymessage_title).findViewById<View>(R.id.title_txt).run {
            (this as TextView).text = "供求市场"
        }
        findViewById<View>(R.id.supplymessage_title).findViewById<View>(R.id.title_share).run {
            linkRecord = this as TextView
            linkRecord.setCompoundDrawables(null, null, null, null)
            linkRecord.setVisibility(View.VISIBLE)
            linkRecord.textColor = resources.getColor(R.color.white)
            linkRecord.text = "联系记录"
        }
        findViewById<RecyclerView>(R.id.supply_market_recycle).layoutManager = LinearLayoutManager(this)
        findViewById<ConstraintLayout>(R.id.fabuLayout).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The gap from the button's right edge to the screen edge, plus three quarters of
                // the button's width, leaves one quarter visible once hidden. For example, a 1080
                // px screen with right edge 1040 and width 160 gives 40 + 120 = 160, so the button
                // slides to 1040..1200 and 40 px stay on screen.
                moveDistance = getDisplayMetrics()[0] - findViewById<ConstraintLayout>(R.id.fabuLayout).getRight() + findViewById<ConstraintLayout>(R.id.fabuLayout).getWidth() / 4*3
                // Removed after the first layout so the distance is measured once, with real view
                // bounds.
                findViewById<ConstraintLayout>(R.id.fabuLayout).getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun initData() {
        supplyMarketAdapter = SupplyMarketAdapter()
        findViewById<RecyclerView>(R.id.supply_market_recycle).adapter = supplyMarketAdapter
        // Starts the first load through the refresh listener set below, which requests page 1.
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).setOnLoadMoreListener { requestSupplyMark() }
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).setOnRefreshListener {
            page = 1
            requestSupplyMark()
        }
    }

    override fun onClickListener() {
        // position indexes listData, so listData must stay in the same order as the adapter's
        // data.
        supplyMarketAdapter?.setOnItemClickListener { adapter, view, position ->
            //跳转详情
            ARouter.getInstance()
                .build("/module_home/ui.activity.PurchaseDetailsActivity")
                .withString("purchasingId", listData[position].id.toString())
                .navigation()
        }
        findViewById<ConstraintLayout>(R.id.search_button).clickDelay {
            //跳转搜索
            ARouter.getInstance()
                .build("/module_home/ui.activity.SearchSupplyMarkeActivity")
                .navigation()
        }
        findViewById<ConstraintLayout>(R.id.fabuLayout).clickDelay {
            //跳转发布采购
            ARouter.getInstance()
                .build("/module_home/ui.activity.PurchasingActivity")
                .navigation()
        }
        linkRecord.clickDelay {
            //跳转联系记录
            ARouter.getInstance()
                .build("/module_home/ui.activity.LinkRecordActivity")
                .navigation()
        }
    }

    override fun responseSupplyMarkeData(data: SupplyMarke) {
        // A page-1 response replaces both the adapter rows and listData, and any other page
        // appends to them.
        if (page == 1) {
            listData.clear()
            supplyMarketAdapter?.setNewData(data.list)
        } else {
            supplyMarketAdapter?.addData(data.list)
        }
        listData.addAll(data.list)
        // Advances even when the returned list is empty.
        page += 1
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).finishRefresh()
    }

    private fun requestSupplyMark() {
        mPresenter?.responseSupplyMarkeData(pageNo = page, pageSize = 15)
    }

    /***********************************发布图标智能移动*********************************/

    inner class FloatTask : TimerTask(){
        /**
         * Timer tasks run off the main thread, so the animation is posted to the UI thread.
         */
        override fun run() {
            runOnUiThread {
                showFloatImage(moveDistance)
            }
        }
    }

    /**
     * Time of the last ACTION_UP that scheduled the button's return.
     */
    private var upTime = 0L
    private var timer:Timer? = null
    private var startY = 0
    /**
     * True while the button sits in its shown position. This makes a drag trigger the hide
     * animation only once.
     */
    private var isShowFloatImage = true
    internal var moveDistance = 0

    lateinit var linkRecord : TextView

    private fun hideFloatImage(moveDistance: Int) {
        isShowFloatImage = false
        val movePopupAnim = TranslateAnimation(0f, moveDistance.toFloat(), 0f, 0f)
        movePopupAnim.duration = 300L
        val alphaAnim = AlphaAnimation(1f, 0.5f)
        alphaAnim.duration = 300L
        val animationSet = AnimationSet(true)
        // Keeps the button at its shifted, faded state after the animation ends. The view's layout
        // bounds do not move.
        animationSet.fillAfter = true

        animationSet.addAnimation(movePopupAnim)
        animationSet.addAnimation(alphaAnim)
        findViewById<ConstraintLayout>(R.id.fabuLayout).startAnimation(animationSet)
    }

    internal fun showFloatImage(moveDistance: Int) {
        isShowFloatImage = true
        // Runs from the hidden offset back to the button's laid-out position.
        val movePopupAnim = TranslateAnimation(moveDistance.toFloat(), 0f, 0f, 0f)
        movePopupAnim.duration = 300L
        val alphaAnim = AlphaAnimation(0.5f, 1f)
        alphaAnim.duration = 300L
        val animationSet = AnimationSet(true)
        animationSet.fillAfter = true
        animationSet.addAnimation(movePopupAnim)
        animationSet.addAnimation(alphaAnim)
        findViewById<ConstraintLayout>(R.id.fabuLayout).startAnimation(animationSet)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN ->{
                // A new touch within 1500 ms of the lift that scheduled the return cancels the
                // pending timer, so the button stays hidden.
                upTime?.let {
                    if (System.currentTimeMillis() - it < 1500){
                        timer!!.cancel()
                    }
                }
                startY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Compares against the previous move event's y, not the touch-down point, so this
                // is a per-event delta of more than 10 px.
                if (Math.abs(startY - event.y) > 10 && isShowFloatImage){
                    hideFloatImage(moveDistance)
                }
                startY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // A return is scheduled only if the button was hidden, and it fires 1000 ms later.
                if (!isShowFloatImage){
                    upTime = System.currentTimeMillis()
                    timer = Timer()
                    timer!!.schedule(FloatTask(), 1000L)
                }
            }
        }
        // The event is always passed on, so the list and children still get every touch.
        return super.dispatchTouchEvent(event)
    }
    
    /**
     * Returns the width and height in pixels, in that order. Only the width is used, for
     * moveDistance.
     */
    private fun getDisplayMetrics() : IntArray {
        val metric = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metric)
        return intArrayOf(metric.widthPixels, metric.heightPixels)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // When a load fails, the adapter shows the base class's empty view instead of rows.
        supplyMarketAdapter?.emptyView = emptyView
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.supply_market_refresh).finishRefresh()
    }

    /***********************************发布图标智能移动*********************************/
    override fun getLayout(): Int {
        return R.layout.activity_supply_market
    }

}

/*
 * Shows a paged, pull-to-refresh list of tender items. startRequestHaier fetches each page and
 * requestSuccess fills both the adapter and tenderDataList, the list that the click, collect and
 * event-bus handlers index by position. collectPosition records which row a collect reply or a
 * DIS_COLLECT_TENDER event applies to, so that row's enshrineCode can be updated. A floating
 * layout slides right and fades when the finger moves vertically, then slides back one second
 * after the finger lifts; dispatchTouchEvent drives this with a Timer, using moveDistance measured
 * once after layout. Both the floating layout and yiwenImage open BigCustomerPopup.
 */
package com.eltarix.module_home.ui.activity

import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsLoveBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.TitleBarUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.HiaerMesAdapter
import com.eltarix.module_home.ui.bean.HaierBean
import com.eltarix.module_home.ui.pop.BigCustomerPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import java.util.Timer
import java.util.TimerTask

class BigCustomersActivity : BaseMvpActivity() {
    /**
     * Adapter bound to haierRecycle in initData; its rows receive the same items that are added to
     * tenderDataList on each successful page.
     */
    val tenderPurchaseAdapter: HiaerMesAdapter = HiaerMesAdapter(this)
    private var tenderDataList: ArrayList<HaierBean.DataBean.ItemsBean> = arrayListOf()
    /**
     * Next page to request; reset to 1 on pull-to-refresh and incremented after each successful
     * HaierBean response.
     */
    private var page: Int = 1
    /**
     * upCount from the latest response, sent back as lastCount with the next request.
     */
    private var lastCount: Int = 0
    /**
     * Row index that the pending collect reply or DIS_COLLECT_TENDER event will update; set on
     * item click and on collect.
     */
    var collectPosition = 0
    /**
     * Last touch Y in pixels, updated on each down and move, so movement is measured between
     * consecutive events.
     */
    private var startY: Int = 0
    /**
     * Horizontal pixels the floating layout slides when hidden; stays 0 until the global layout
     * callback measures it.
     */
    internal var moveDistance: Int = 0
    /**
     * True while the floating layout is in its shown position; it keeps the hide animation from
     * restarting on every move event.
     */
    private var isShowFloatImage = true
    private var timer: Timer? = null
    /**
     * Time of the last up event that scheduled a show; a down within 1500 ms of it cancels that
     * timer.
     */
    private var upTime: Long = 0
    override fun getLayout(): Int = R.layout.activity_bigcustomers
    override fun useEventBus(): Boolean = true

    private var spUtils: SpUtils? = null


    override fun initView() {
        super.initView()
        AllPowerfulUtil.getDatabasePoint(
            operationType = "0",
            eventId = "587"
        )
        TitleBarUtils.setStatusTextColor(false, this)
        spUtils = SpUtils.getInstance()
        findViewById<RecyclerView>(R.id.haierRecycle).layoutManager = LinearLayoutManager(this)
        //布局加载完成时调用该方法
        findViewById<ConstraintLayout>(R.id.fabuLayout).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once: with a 1080 px screen, a right edge at 1040 and a width of 160,
                // moveDistance = 40 + 160/4*3 = 160, so a quarter of the layout stays on screen;
                // removing the listener stops later layout passes from re-measuring.
                override fun onGlobalLayout() {
                    //悬浮按钮隐藏时向右移动的距离：右侧留白加上按钮宽度的四分之三
                    moveDistance =
                        (getDisplayMetrics()[0] - findViewById<ConstraintLayout>(R.id.fabuLayout).right) +
                                (findViewById<ConstraintLayout>(R.id.fabuLayout).width / 4 * 3)
                    //为view反注册监听器
                    findViewById<ConstraintLayout>(R.id.fabuLayout).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })

    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.haiErRefreshLayout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.haiErRefreshLayout).setOnRefreshListener {
            // A refresh restarts from page 1, so requestSuccess replaces the list instead of
            // appending to it.
            page = 1
            startRequestHaier()
        }
        findViewById<SmartRefreshLayout>(R.id.haiErRefreshLayout).setOnLoadMoreListener {
            // Load-more reuses page, which requestSuccess has already advanced past the last page
            // received.
            startRequestHaier()
        }
        findViewById<RecyclerView>(R.id.haierRecycle).adapter = tenderPurchaseAdapter

    }


    override fun onClickListener() {
        // Records an analytics point, marks the row as read and redraws the list before opening
        // details; collectPosition is kept so a later DIS_COLLECT_TENDER event updates this row.
        tenderPurchaseAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(
                projectId = tenderDataList[position].contentId,
                citycode = AllPowerfulUtil.ChangeCtype(tenderDataList[position].infoType),
                operationType = "2",
                eventId = "588",
            )

            collectPosition = position
            tenderDataList[position].readContent = true
            tenderPurchaseAdapter.notifyDataSetChanged()
            // Packs the row into a serializable TenderListBean passed as itemBean to the details
            // route.
            val itemBean = TenderListBean(
                tenderDataList[position].content,
                tenderDataList[position].title,
                tenderDataList[position].upTime,
                tenderDataList[position].contentId,
                "",
                tenderDataList[position].enshrineCode,
                true,
                tenderDataList[position].infoType,
                tenderDataList[position].upTime
            )
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", true)
                .withSerializable(
                    "itemBean",
                    itemBean
                ).navigation()

        }
        tenderPurchaseAdapter.setOnCollectListener(object :
            HiaerMesAdapter.setOnCollectListener {
            // Posts the row's contentId to LOVE_URL; the IsLoveBean reply sets enshrineCode on the
            // row saved in collectPosition here.
            override fun setOnCollect(projectId: String, position: Int) {
                collectPosition = position
                val resultMap = mutableMapOf<String, String>()
                resultMap["contentId"] = projectId
                startHomeRequestPost(HomeApis.LOVE_URL, resultMap, IsLoveBean::class.java, false)

            }

        })

        findViewById<ConstraintLayout>(R.id.fabuLayout).clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                operationType = "2",
                eventId = "589"
            )
            MobclickAgent.onEvent(
                this,
                "bigCustomer_publish_show"
            )
            showPopup()
        }
        findViewById<ImageView>(R.id.bigcustomersBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.yiwenImage).clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                operationType = "2",
                eventId = "590"
            )

            showPopup()
        }
    }

    /**
     * Dispatches by response type; replies whose code is not 200 change nothing.
     */
    override fun requestSuccess(data: Any) {
        when (data) {
            is HaierBean -> {
                if (data.code == 200) {
                    // Page 1 replaces both the adapter data and tenderDataList; later pages append
                    // to both, keeping them aligned by position so clicked indexes match rows.
                    if (page == 1) {
                        tenderDataList.clear()
                        tenderPurchaseAdapter.setNewData(data.data.items)
                    } else {
                        tenderPurchaseAdapter.addData(data.data.items)
                    }
                    tenderDataList.addAll(data.data.items)
                    // page advances only on success; after page 1 loads, the next load-more
                    // requests currentPage 2.
                    page++
                    lastCount = data.data.upCount
                    findViewById<SmartRefreshLayout>(R.id.haiErRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.haiErRefreshLayout).finishLoadMore()
                }
            }

            is IsLoveBean ->
                if (data.code == 200) {
                    // data 0 marks the row as not collected and 1 as collected; any other value
                    // only triggers the redraw.
                    if (data.data == 0) {
                        showContentToast(this, "取消收藏成功！")
                        tenderDataList[collectPosition].enshrineCode = 0
                    } else if (data.data == 1) {
                        MobclickAgent.onEvent(this, "collect_tender", "卡片")
                        showContentToast(this, "收藏成功！")
                        tenderDataList[collectPosition].enshrineCode = 1
                    }
                    tenderPurchaseAdapter.notifyDataSetChanged()

                }


        }

    }

    /**
     * Posts currentPage, a fixed pageSize of 15 and the last upCount; the reply reaches
     * requestSuccess as a HaierBean.
     */
    private fun startRequestHaier() {
        val resultMap = mutableMapOf<String, String>()
        resultMap["currentPage"] = "$page"
        resultMap["pageSize"] = "15"
        resultMap["lastCount"] = "$lastCount"
        startHomeRequestPost(HomeApis.HAIER_URL, resultMap, HaierBean::class.java, false)
    }

    /**
     * Slides the layout right by moveDistance while fading it to half opacity over 300 ms;
     * fillAfter keeps the end state drawn, because a view animation does not move the view itself.
     */
    private fun hideFloatImage(moveDistance: Int) {
        isShowFloatImage = false
        val translateAnimation = TranslateAnimation(0f, moveDistance.toFloat(), 0f, 0f)
        translateAnimation.duration = 300
        val alphaAnimation = AlphaAnimation(1f, 0.5f)
        alphaAnimation.duration = 300
        val animationSet = AnimationSet(true)
        animationSet.fillAfter = true
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        findViewById<ConstraintLayout>(R.id.fabuLayout).startAnimation(animationSet)
    }


    /**
     * Reverse of hideFloatImage, run from FloatTask on the UI thread: it starts at the offset
     * position and returns to full opacity.
     */
    internal fun showFloatImage(moveDistance: Int) {
        isShowFloatImage = true
        val translateAnimation = TranslateAnimation(moveDistance.toFloat(), 0f, 0f, 0f)
        translateAnimation.duration = 300
        val alphaAnimation = AlphaAnimation(0.5f, 1f)
        alphaAnimation.duration = 300
        val animationSet = AnimationSet(true)
        animationSet.fillAfter = true
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        findViewById<ConstraintLayout>(R.id.fabuLayout).startAnimation(animationSet)
    }

    /**
     * Observes every touch before the child views get it and always passes it on, so the list
     * still scrolls normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            (MotionEvent.ACTION_DOWN) -> {
                // A new touch within 1500 ms of the last scheduling up cancels the pending show,
                // so the layout stays hidden while the user keeps scrolling.
                if (System.currentTimeMillis() - upTime < 1500) {
                    timer!!.cancel()
                }
                startY = event.y.toInt()
            }
            (MotionEvent.ACTION_MOVE) -> {
                // Vertical movement of more than 10 px since the previous event hides the layout
                // once; isShowFloatImage stops repeats.
                if (Math.abs(startY - event.y) > 10 && isShowFloatImage) {
                    hideFloatImage(moveDistance)
                }
                startY = event.y.toInt()
            }
            (MotionEvent.ACTION_UP) -> {
                // A show is scheduled only while the layout is hidden, and it runs 1000 ms after
                // the finger lifts.
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis()
                    timer = Timer()
                    timer!!.schedule(FloatTask(), 1000)
                }
            }

        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Timer tasks run on a background thread, so the animation is posted to the UI thread.
     */
    inner class FloatTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                showFloatImage(moveDistance)
            }
        }
    }

    /**
     * Returns the default display's width and height in pixels; only the width is used, to compute
     * moveDistance.
     */
    private fun getDisplayMetrics(): IntArray {
        val metric = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metric)
        return intArrayOf(metric.widthPixels, metric.heightPixels)
    }

    private fun showPopup() {
        // dismissOnTouchOutside(false) stops taps outside the popup from closing it.
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(BigCustomerPopup(this)).show()
    }


    /**
     * Sets the collected state of the row at collectPosition from messageBool, so it relies on an
     * earlier item click or collect having set that position.
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        if (eventMessage.tag == "DIS_COLLECT_TENDER") {
            if (eventMessage.messageBool) {
                tenderDataList[collectPosition].enshrineCode = 1
            } else {
                tenderDataList[collectPosition].enshrineCode = 0
            }
            tenderPurchaseAdapter.notifyDataSetChanged()
        }

    }

}

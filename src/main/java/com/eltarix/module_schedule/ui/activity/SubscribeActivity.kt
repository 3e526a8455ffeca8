/*
 * Shows the user's subscription plans in a list that can be reordered by dragging, loads them
 * through the presenter and sends the new order back after each drag. initView builds the adapter,
 * drag helper and empty view, then starts a refresh whose listener calls requestSubContentList;
 * responseSubContentList fills the adapter and mirrors the data into subBean. A finished drag runs
 * updateSub, which sends comma-joined ids, positions and types to requestUpSub, and responseUpSub
 * then posts an event. subBean is shared between loading, reordering and the edit listener, which
 * reads plans from it by adapter position, so it has to follow the adapter's order.
 */
package com.eltarix.module_schedule.ui.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.bean.UpdateProjectEventMessage
import com.eltarix.common_base.bean.UpdateTenderEventMessage
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.AddSchedulePopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R
import com.eltarix.module_schedule.mvp.TabSubscriptionContract
import com.eltarix.module_schedule.mvp.TabSubscriptionPresenter
import com.eltarix.module_schedule.popup.LottieSubPopup
import com.eltarix.module_schedule.ui.adapter.TabOldSubscriptionAdapter
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.LinkedList
import kotlinx.android.synthetic.main.activtiy_subscription_layout.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

/**
 * MVP view for the subscription list; the presenter's responses arrive in responseSubContentList,
 * responseUpSub and showError.
 */
class SubscribeActivity :
    BaseMvpActivity<TabSubscriptionContract.View, TabSubscriptionContract.Presenter>(),
    TabSubscriptionContract.View {

    //增加订阅按钮
    var add_sub_but: TextView? = null

    //增加订阅按钮（空）
    lateinit var addSubEmpty: TextView

    //空布局
    var emptyNullView: View? = null

    //订阅计划适配器
    var tabSubscriptionAdapter: TabOldSubscriptionAdapter? = null

    //分页
    var page = 1

    /**
     * Passed unchanged as the third argument of every list request; nothing in this class
     * reassigns it.
     */
    var jsonMsg = ""

    /**
     * Plan count from the last non-empty list response; the add buttons compare it with their
     * limits of 10 and 20.
     */
    var subNumber = 0

    /**
     * Copy of the list in adapter order; updateSub and responseSubContentList refill it, and the
     * edit listener reads plans from it by position.
     */
    var subBean = LinkedList<SubScriptionBean>()

    override fun createPresenter(): TabSubscriptionContract.Presenter = TabSubscriptionPresenter()

    override fun initView() {
        super.initView()
        //item长按可拖动排序
        setRecycleView(sub_recycle)
        sub_recycle.layoutManager =
            LinearLayoutManager(this)
        // The adapter is attached before the ItemTouchHelper and enableDragItem are set up,
        // because the drag callback is built on it.
        tabSubscriptionAdapter = TabOldSubscriptionAdapter()
        sub_recycle.adapter = tabSubscriptionAdapter
        val callback = ItemDragAndSwipeCallback(tabSubscriptionAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(sub_recycle)
        // Dragging starts from the itemtab_view child of each row; the final true makes the drag
        // start on a long press of that view.
        tabSubscriptionAdapter!!.enableDragItem(helper, R.id.itemtab_view, true)
        tabSubscriptionAdapter!!.setOnItemDragListener(onItemDragListener)
        //自动刷新，请求订阅列表
        sub_refreshlayout.autoRefresh()
        // Inflated against the list's parent so it gets layout params, but not attached; it is
        // stored for showError and for empty responses.
        val emptyView =
            layoutInflater.inflate(
                R.layout.layout_empty_view,
                sub_recycle.parent as ViewGroup,
                false
            )
        emptyNullView = emptyView
        emptyView.findViewById<ImageView>(R.id.inclut_image).setImageResource(R.mipmap.subsrcibno)
        emptyView.findViewById<TextView>(R.id.textOne).text = "暂无订阅信息"
        emptyView.findViewById<TextView>(R.id.textTwo).text = "使用订阅 让找商机更效率 每天有更新时提醒您"
        addSubEmpty = emptyView.findViewById(R.id.lookMore)
        addSubEmpty.text = "添加订阅"
        sub_refreshlayout.setOnRefreshListener {
            //下拉刷新，重置page
            page = 1
            // Always asks for page 1 with 15 items per page; page is not advanced anywhere in this
            // class.
            mPresenter?.requestSubContentList(page, 15, jsonMsg)
        }
    }

    /**
     * item拖拽结束后更新订阅排序
     */
    val onItemDragListener = object : OnItemDragListener {

        // Set to the drag start position; nothing in this class reads it.
        var start = 0

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            start = pos
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
        }

        // By the time the drag ends, the drag callback has already reordered the adapter data, so
        // updateSub reads the new order.
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            updateSub()
        }
    }

    /**
     * Builds three parallel comma lists from the adapter data: ids, 1-based positions and types.
     * For example, ids 7 (type 2) and 3 (type 1) give "7,3", "1,2" and "2,1". The trailing comma
     * is removed only on the last item. It also copies the current adapter order into subBean, so
     * the edit listener sees the reordered list.
     */
    private fun updateSub() {
        val distill = StringBuilder()
        val wride = StringBuilder()
        val type = StringBuilder()
        tabSubscriptionAdapter?.data?.let {
            subBean.clear()
            subBean.addAll(it.toList())
            it.forEachIndexed { index, resultBean ->
                //拼接id，sort跟type，用于提交排序
                distill.append("${resultBean.id}").append(",")
                wride.append("${index + 1}").append(",")
                type.append("${resultBean.type}").append(",")
                if (index == it.size - 1) {
                    distill.deleteCharAt(distill.lastIndex)
                    wride.deleteCharAt(wride.lastIndex)
                    type.deleteCharAt(type.lastIndex)
                }
            }
            // Records a tracking point before the reorder request is sent.
            AllPowerfulUtil.getDatabasePoint(
                topCid = "2",
                btnCode = "540",
            )
            mPresenter?.requestUpSub(distill.toString(), wride.toString(), type.toString())
        }
    }

    override fun initData() {
        // Reuses the title bar's share TextView as the add button and strips its drawables.
        add_sub_but = subs_activity_title.findViewById<TextView>(R.id.title_share)
        add_sub_but?.visibility = View.VISIBLE
        add_sub_but?.text = "新增订阅"
        add_sub_but?.setCompoundDrawables(null, null, null, null)
        add_sub_but?.textSize = 15f
        add_sub_but?.textColor = resources.getColor(R.color.white)
        subs_activity_title.findViewById<TextView>(R.id.title_txt).text = "订阅器"
        // Counts visits per user in SpUtils so the animation popup appears only on the first two
        // visits: a stored 0 becomes 1 and the popup shows, 1 becomes 2 and it shows, 2 skips. If
        // userInfor is null, the key is the string "null", and every such user shares it.
        val sp = SpUtils.getInstance()
        val key = UserInfoManager.getInstance().userInfor?.userId.toString()
        var num = sp.getInt(key, 0)
        if (num < 2) {
            sp.putInt(key, ++num)
            val instance = this.instance as Context
            val lottieSubPopup = LottieSubPopup(instance)
            XPopup.Builder(instance)
                .asCustom(lottieSubPopup)
                .show()
        }
    }

    /**
     * Both add buttons follow the same steps: check the permission flag, log the source, check the
     * limit, then open the add popup. The empty-view button caps plans at 10, the title-bar button
     * at 20.
     */
    override fun onClickListener() {
        addSubEmpty.clickDelay {
            if (Constant.subPermissions) {
                MobclickAgent.onEvent(
                    this@SubscribeActivity,
                    "subscribe_add_menu",
                    "缺省页"
                )
                AllPowerfulUtil.getDatabasePoint(
                    topCid = "2",
                    btnCode = "531",
                )
                if (subNumber >= 10) {
                    showContentToast(
                        this@SubscribeActivity,
                        "最多增加10个订阅方案，请删除方案后再添加"
                    )
                } else {
                    showAddSubPopup()
                }
            } else {
                showContentToast(
                    instance as Context,
                    "暂无配置订阅器权限，请联系主账号开通"
                )
            }
        }
        add_sub_but?.clickDelay {
            if (Constant.subPermissions) {
                MobclickAgent.onEvent(
                    this@SubscribeActivity,
                    "subscribe_add_menu",
                    "导航栏"
                )
                AllPowerfulUtil.getDatabasePoint(
                    topCid = "2",
                    btnCode = "532",
                )
                if (subNumber >= 20) {
                    showContentToast(
                        this@SubscribeActivity,
                        "最多增加20个订阅方案，请删除方案后再添加"
                    )
                } else {
                    showAddSubPopup()
                }
            } else {
                showContentToast(
                    instance as Context,
                    "暂无配置订阅器权限，请联系主账号开通"
                )
            }
        }
        subs_activity_title.findViewById<View>(R.id.tv_back).clickDelay {
            onBackPressed()
        }
        // The listener's argument is the row position. The allowEdit check reads the adapter data,
        // while the plan details come from subBean at the same index. The type picks the editor: 1
        // is project, 2 is tender and 3 is examine.
        tabSubscriptionAdapter?.setOnUpdateListener {
            if (tabSubscriptionAdapter!!.data[it].allowEdit == 1) {
                val type = subBean[it].type
                when (type) {
                    1 -> {
                        AllPowerfulUtil.getDatabasePoint(
                            schemeType = "2",
                            topCid = "2",
                            btnCode = "539",
                        )
                        // Posted as sticky so the editor opened on the next line can still receive
                        // it after it registers.
                        EventBus.getDefault().postSticky(
                            UpdateProjectEventMessage(
                                1,
                                "${subBean[it].id}",
                                subBean[it].title,
                                subBean[it].iareas,
                                subBean[it].iareasName,
                                subBean[it].proTypemapping,
                                subBean[it].proTypemappingName,
                                subBean[it].proRogress,
                                subBean[it].proRogressName,
                                subBean[it].tophone,
                                subBean[it].proType,
                                subBean[it].allowDel
                            )
                        )

                        ARouter.getInstance()
                            .build("/app/activity.subscription.activity.AddProjectActivity")
                            .navigation()
                    }

                    2 -> {
                        AllPowerfulUtil.getDatabasePoint(
                            schemeType = "1",
                            topCid = "2",
                            btnCode = "539",
                        )
                        EventBus.getDefault().postSticky(
                            UpdateTenderEventMessage(
                                1,
                                "${subBean[it].id}",
                                subBean[it].title,
                                subBean[it].iareas,
                                subBean[it].iareasName,
                                subBean[it].keys,
                                subBean[it].msgTypes,
                                subBean[it].companyType,
                                subBean[it].customContent,
                                subBean[it].msgTypesName,
                                subBean[it].tophone,
                                subBean[it].ititle,
                                subBean[it].mod,
                                subBean[it].excludeKeys,
                                subBean[it].allowDel
                            )
                        )
                        ARouter.getInstance()
                            .build("/app/activity.subscription.activity.AddTenderActivity")
                            .navigation()
                    }

                    3 -> {
                        AllPowerfulUtil.getDatabasePoint(
                            schemeType = "3",
                            topCid = "2",
                            btnCode = "539",
                        )
                        // The examine editor gets the plan directly as a Serializable extra, with
                        // isAdd false to mark an edit, instead of through a sticky event.
                        ARouter.getInstance()
                            .build("/module_schedule/ui.activity.AddExamineActivity")
                            .withBoolean("isAdd", false)
                            .withSerializable("bean", subBean[it] as Serializable)
                            .navigation()
                    }
                    else -> println("订阅器的类型：${subBean[it].type}")
                }
            } else {
                showContentToast(this, "暂无配置订阅器权限，请联系主账号开通")
            }
        }
    }

    /**
     * 添加订阅器的弹窗
     */
    fun showAddSubPopup() {
        val popup = AddSchedulePopup(this)
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
        popup.clickAddProjectSchedule {
            AllPowerfulUtil.getDatabasePoint(
                topCid = "2",
                btnCode = "535",
            )
            ARouter.getInstance()
                .build("/app/activity.subscription.activity.AddProjectActivity")
                .withBoolean("addProject", true)
                .navigation()
            popup.dismiss()
        }
        popup.clickAddTenderSchedule {
            AllPowerfulUtil.getDatabasePoint(
                topCid = "2",
                btnCode = "534",
            )
            ARouter.getInstance()
                .build("/app/activity.subscription.activity.AddTenderActivity")
                .withBoolean("showImage", true)
                .navigation()
            popup.dismiss()
        }
        popup.clickAddExamineSchedule {
            AllPowerfulUtil.getDatabasePoint(
                topCid = "2",
                btnCode = "536",
            )
            ARouter.getInstance()
                .build("/module_schedule/ui.activity.AddExamineActivity")
                .withBoolean("isAdd", true)
                .navigation()
            popup.dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.activtiy_subscription_layout

    override fun useEventBus(): Boolean = true

    /**
     * Shows the empty view and stops both the refresh and load-more indicators so neither spinner
     * stays running after a failure.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        tabSubscriptionAdapter?.setEmptyView(emptyNullView)
        sub_refreshlayout.apply {
            finishLoadMore()
            finishRefresh()
        }
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Another screen can ask for a reload with this tag; autoRefresh goes through the refresh
        // listener, which requests page 1 again.
        if (eventMessage.tag == "UPDATE_SCHEDULE_VIEW") {
            sub_refreshlayout.autoRefresh()
        }
    }

    /**
     * 重写onBackPressed刷新订阅消息数量
     */
    override fun onBackPressed() {
        // The title bar's back button also calls this, so both ways of leaving post UPDATE_SUB_MES
        // after the activity finishes. The message is built by reflection through the no-arg
        // constructor, then tagged.
        super.onBackPressed()
        EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply {
            this.tag = "UPDATE_SUB_MES"
        })
    }

    /**
     * Shows a toast only on failure, but posts UPDATE_AREA_KEY in both cases.
     */
    override fun responseUpSub(bol: Boolean) {
        if (!bol) {
            showContentToast(instance as Context, "排序失败")
        }
        EventBus.getDefault().post(
            EventMessageBean(
                "UPDATE_AREA_KEY"
            )
        )
    }

    //获取跟新后的订阅器列表
    override fun responseSubContentList(data: MutableList<SubScriptionBean>) {
        // Asks other screens to refresh their badge count before the response is processed.
        EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply {
            this.tag = "REQUEST_BRAGE_HOME_NUMBER"
        })
        if (data.isNotEmpty()) {
            subNumber = data.size
            add_sub_but?.visibility = View.VISIBLE
            tabSubscriptionAdapter?.setNewData(data)
            // A size change, such as the first load into an empty subBean, or after a plan is
            // added or deleted, runs updateSub so the server gets positions 1..n for the new list.
            // For example, a first load of three plans submits "1,2,3". subBean is then replaced
            // with the response.
            if (subBean.size != data.size) {
                updateSub()
            }
            subBean.clear()
            subBean.addAll(data)
        } else {
            // With no plans, the title add button is hidden, so only the empty view's button with
            // its limit of 10 is left.
            subBean.clear()
            tabSubscriptionAdapter?.setNewData(subBean)
            tabSubscriptionAdapter?.setEmptyView(emptyNullView)
            add_sub_but?.visibility = View.GONE
        }
        sub_refreshlayout.apply {
            finishLoadMore()
            finishRefresh()
        }
    }
}

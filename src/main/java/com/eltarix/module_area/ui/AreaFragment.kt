/*
 * Shows a local-area feed: a header of update counts and three top keywords, then a list of items,
 * all loaded for one selected area name. Pull-to-refresh (also started by autoRefresh) asks the
 * presenter for header data and the list, and the presenter answers through responseKeysUpNumber
 * and responseMessageList. The area name is shared state, set from Constant.positioningArea, from
 * the area popup, or reset when the fragment is shown again. The areaId and keywords kept from the
 * last header response feed the ARouter navigations wired in onClickListener, and most clicks also
 * call AllPowerfulUtil.getDatabasePoint with a fixed code.
 */
package com.eltarix.module_area.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.AppInTheZoneS
import com.eltarix.common_base.bean.AppInTheZoneSlist
import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.AreaHeaderMessage
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.K_CallBack
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_area.R
import com.eltarix.module_area.adapter.AreaAllMessageAdapter
import com.eltarix.module_area.mvp.AreaContract
import com.eltarix.module_area.mvp.AreaPresenter
import com.eltarix.module_area.pop.AreaCheckPop
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import extension.log
import org.greenrobot.eventbus.EventBus

class AreaFragment : BaseMvpFragment<AreaContract.View, AreaContract.Presenter>(), AreaContract.View {

    /**
     * Holds the last area list from responseAreaAll; it is cleared and refilled on each successful
     * response before being handed to a new AreaCheckPop.
     */
    private val areaList = ArrayList<AreaBean>()
    /**
     * Stays null until an area list has loaded, so the area button knows whether to request areas
     * or reopen this popup.
     */
    private var addressPop: BasePopupView? = null
    var emptyNullView: View? = null
    var headerView: View? = null
    private var areaAllMessageAdapter: AreaAllMessageAdapter? = null
    /**
     * Set through the K_CallBack.setAreaFriendClick callback registered in onClickListener.
     */
    var isThat: Boolean = true //为true时onResume记录访问埋点

    private var areaCheckPop: AreaCheckPop? = null //弹出框
    private var firstKeyWord: LinearLayout? = null
    private var secondKeyWord: LinearLayout? = null
    private var threeKeyWord: LinearLayout? = null
    private var nearlyAWeek: LinearLayout? = null
    /**
     * Backing list for the adapter when a response has no items.
     */
    private var appInTheZoneS = ArrayList<AppInTheZoneS>()

    /**
     * Starts from Constant.positioningArea; each refresh sends it to the presenter.
     */
    private var areaName: String = Constant.positioningArea
    private var firstKey: String? = null //一级关键词
    private var secondKey: String? = null //二级关键词
    private var threeKey: String? = null //三级关键词
    /**
     * Stays 0 until the first header response, so navigations made before then pass 0.
     */
    private var areaId: Int = 0


    /**
     * Returns true so this fragment takes part in EventBus messaging; getEventMessage relies on
     * that.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): AreaContract.Presenter = AreaPresenter()

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_area
    }

    /**
     * Builds the title, the list with its header and empty view, and the area label, then starts a
     * refresh.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        //标题栏
        getView()?.findViewById<View>(R.id.area_title)?.findViewById<TextView>(R.id.title_txt)?.text = "本地商机"


        // Hides the back button in the shared title bar.
        getView()?.findViewById<View>(R.id.area_title)?.findViewById<TextView>(R.id.tv_back)?.visibility = View.GONE //不可见

        //初始化列表
        setRecycleView(
            getView()?.findViewById(R.id.area_recycle_view) as RecyclerView
        )
        /**
         * 没有数据数据填充
         */
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            getView()
                ?.findViewById<RecyclerView>(R.id.area_recycle_view)
                ?.parent as ViewGroup, false
        )
        // The empty view is inflated with the list's parent for layout params but is not attached;
        // responseMessageList hands it to the adapter only when a response is empty.
        emptyNullView?.findViewById<ImageView>(R.id.inclut_image)?.setImageResource(R.mipmap.zuizong)
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.text = "暂无信息"
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.text = "去周边地区看看吧"
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.GONE


        getView()?.findViewById<RecyclerView>(R.id.area_recycle_view)?.apply {
            layoutManager = LinearLayoutManager(instance)
            areaAllMessageAdapter = AreaAllMessageAdapter() //初始化
            adapter = areaAllMessageAdapter
        }

        // The header is added to the adapter, so it stays above both the items and the empty view.
        headerView = View.inflate(instance, R.layout.header_area_item_view, null)
        areaAllMessageAdapter?.addHeaderView(headerView) //添加头部
        /**
         * 头部控件初始化
         */
        nearlyAWeek = headerView?.findViewById(R.id.seven_day)
        firstKeyWord = headerView?.findViewById(R.id.first_keyword)
        secondKeyWord = headerView?.findViewById(R.id.second_keyword)
        threeKeyWord = headerView?.findViewById(R.id.third_keyword)


        getView()?.findViewById<TextView>(R.id.area_txt_but)?.text = areaName //设置地区名称

        // Starts the refresh animation, which ends up in the refresh listener registered in
        // onClickListener.
        getView()?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)?.autoRefresh() //自动刷新

    }


    /**
     *all areaCallBcak
     */
    override fun responseAreaAll(data: List<AreaBean>?) {//接口回调
        // On null, addressPop stays as it was, so if no popup has been built yet, the next tap on
        // the area button requests the list again.
        if (data != null) {
            areaList.clear()
            areaList.addAll(data)

            // Each successful response builds a new popup and shows it at once; later taps reuse
            // it through addressPop.show().
            areaCheckPop = AreaCheckPop(instance, areaList)
            addressPop = XPopup.Builder(context)
                .atView(getView()?.findViewById(R.id.header_search_view))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(areaCheckPop)
                .show()

            // Picking an area updates the label and areaName, tells other listeners, then
            // refreshes, so the new name is sent with the next requests.
            areaCheckPop?.setOnconfirmAddressListener { _, areaNamePop ->
                //PopCallBcak
                getView()?.findViewById<TextView>(R.id.area_txt_but)?.text = areaNamePop
                areaName = areaNamePop

                // Built by reflection, which needs EventMessageBean to have a public no-argument
                // constructor.
                val bean: EventMessageBean = EventMessageBean::class.java.newInstance()
                bean.tag = "UPDATE_AREA_NAME"
                bean.messageStr = areaName
                EventBus.getDefault().post(bean)
                //发送刷新数据消息
                getView()?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)
                    ?.autoRefresh() //自动刷新
            }
        } else {
            showContentToast(instance, "获取地区失败")
        }
    }


    /**
     * 头部数据加载
     * 头部数据展示
     */
    override fun responseKeysUpNumber(data: AreaHeaderMessage) {

        // Kept so the keyword and list navigations can pass the area as the areaName extra.
        areaId = data.areaId
        // Wraps areaRank between the characters 第 and 名.
        headerView?.findViewById<TextView>(R.id.area_rank)?.text = "第" + data.areaRank + "名" //竞争排名


        // Counts above 10000 show the count divided by 10000 plus "w+", counts from 1001 up to
        // 10000 show "999+", and smaller ones show as is; for example 10000 shows "999+".
        val s: String = if (data.dayUpNumber > 10000) {
            "${data.dayUpNumber / 10000}w+"
        } else if (data.dayUpNumber > 1000) {
            "999+"
        } else {
            data.dayUpNumber.toString()
        }
        headerView?.findViewById<TextView>(R.id.the_day_upnumber)?.text = s


        // The seven-day count and the keyword counts below cap at "999+" for any value above 1000,
        // with no "w+" step.
        headerView?.findViewById<TextView>(R.id.seven_day_upnumber)?.text =
            if (data.sevenDaysUp > 1000) {
                "999+"
            } else {
                data.sevenDaysUp.toString()
            }

        // The keyword text is saved so the matching header row can pass it as the search name.
        firstKey = data.firstKeyWord
        headerView?.findViewById<TextView>(R.id.subkey_first)?.text = data.firstKeyWord
        headerView?.findViewById<TextView>(R.id.subkey_first_number)?.text =
            if (data.firstKeyWordUpNumber > 1000) {
                "999+"
            } else {
                data.firstKeyWordUpNumber.toString()
            }

        secondKey = data.secondKeyWord
        headerView?.findViewById<TextView>(R.id.subkey_second)?.text = data.secondKeyWord
        headerView?.findViewById<TextView>(R.id.subkey_second_number)?.text =
            if (data.secondKeyWordUpNumber > 1000) {
                "999+"
            } else {
                data.secondKeyWordUpNumber.toString()
            }

        threeKey = data.thirdKeyWord
        headerView?.findViewById<TextView>(R.id.subkey_third)?.text = data.thirdKeyWord
        headerView?.findViewById<TextView>(R.id.subkey_third_number)?.text =
            if (data.thirdKeyWordUpNumber > 1000) {
                "999+"
            } else {
                data.thirdKeyWordUpNumber.toString()
            }
    }


    /**
     * 列表数据加载
     * 刷新只 不需要做分页
     */
    override fun responseMessageList(data: AppInTheZoneSlist) {
        // The list is not paged: each response replaces everything shown.
        appInTheZoneS.clear()
        if (data.list.isNotEmpty()) {
            appInTheZoneS.addAll(data.list)
            // The adapter gets the response list itself, while appInTheZoneS keeps its own copy.
            areaAllMessageAdapter?.setNewData(data.list)
        } else {
            // An empty response clears the adapter with the empty backing list and shows the empty
            // view below the header.
            areaAllMessageAdapter?.setNewData(appInTheZoneS) //请求成功但没有数据
            areaAllMessageAdapter?.setEmptyView(emptyNullView)
        }

        // Ends the refresh spinner; showError does the same on failure so it never stays spinning.
        getView()?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)?.finishRefresh() //刷新结束
    }


    override fun onClickListener() {
        // Each callback overwrites isThat, which controls whether onResume records its visit
        // point.
        K_CallBack.setAreaFriendClick { isThat = it } //圈友操作


        getView()?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)
            ?.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // When areaName is the string 全国, null is sent instead of a name; both header
                    // and list use the same value.
                    val s = if (areaName == "全国") null else areaName
                    mPresenter?.requestKeysUpNumber(s)
                    mPresenter?.requestMessageList(s)
                }
            })


        //一级关键词搜索
        firstKeyWord?.apply {
            // The keyword rows open the search screen filtered by areaId with the keyword from the
            // last header response; before one arrives the name is null.
            clickDelay {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "662")

                ARouter.getInstance()
                    .build("/module_home/ui.activity.SearchActivity")
                    .withBoolean("filterBol", true)
                    .withInt("areaName", areaId)
                    .withString("name", firstKey)
                    .navigation()
            }
        }
        //二级关键词搜索
        secondKeyWord?.apply {
            clickDelay {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "662")
                ARouter.getInstance()
                    .build("/module_home/ui.activity.SearchActivity")
                    .withBoolean("filterBol", true)
                    .withInt("areaName", areaId)
                    .withString("name", secondKey)
                    .navigation()
            }
        }
        //三级关键词搜索
        threeKeyWord?.apply {
            clickDelay {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "662")
                ARouter.getInstance()
                    .build("/module_home/ui.activity.SearchActivity")
                    .withBoolean("filterBol", true)
                    .withString("name", threeKey)
                    .withInt("areaName", areaId)
                    .navigation()
            }
        }

        //周更新
        nearlyAWeek?.apply {
            // Opens the purchase list for the current area with filterBol and areaBol set and no
            // type.
            clickDelay {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "661")
                ARouter.getInstance()
                    .build("/module_home/ui.activity.TenderPurchaseActivity")
                    .withBoolean("filterBol", true)
                    .withInt("areaName", areaId)
                    .withBoolean("areaBol", true)
                    .navigation()
            }
        }

        //切换地区
        getView()?.findViewById<TextView>(R.id.area_txt_but)?.apply {
            clickDelay {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "659")
                // Areas are fetched only until a popup exists; after that the same popup and list
                // are shown again.
                if (addressPop == null) {
                    mPresenter?.requestArea()
                } else {
                    addressPop?.show()
                }

            }
        }


        //关键词条跳转
        getView()?.findViewById<ConstraintLayout>(R.id.area_search_view)?.apply {
            // Opens the search screen for the area with an empty keyword.
            clickDelay {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "660")
                ARouter.getInstance()
                    .build("/module_home/ui.activity.SearchActivity")
                    .withBoolean("filterBol", true)
                    .withInt("areaName", areaId)
                    .withString("name", "")
                    .navigation()
            }
        }


        /**
         * 招中标 购买品 国家项目 科研项目检测
         */
        areaAllMessageAdapter?.setOnLookMoreListener {
            // Types 1 to 7 share one screen and pass the type as typeName; 8 and 9 open their own
            // screens; any other value does nothing.
            when (it) {
                1, 2, 3, 4, 5, 6, 7 -> {
                    setPoint(it)
                    ARouter.getInstance()
                        .build("/module_home/ui.activity.TenderPurchaseActivity")
                        .withBoolean("typeBol", true)
                        .withBoolean("areaBol", true)
                        .withInt("typeName", it)
                        .withInt("areaName", areaId)
                        .navigation()
                }
                8 -> {
                    setPoint(it)
                    ARouter.getInstance()
                        .build("/module_home/ui.activity.NationalProjectActivity")
                        .withBoolean("areaBol", true)
                        .withInt("areaName", areaId)
                        .navigation()
                }
                9 -> {
                    setPoint(it)
                    ARouter.getInstance()
                        .build("/module_home/ui/activity.activity.EamineProjectActivity")
                        .withBoolean("areaBol", true)
                        .withInt("areaName", areaId)
                        .navigation()
                }
            }

        }

    }

    /**
     * Maps each list type 1 to 9 to its own point code; any other value records nothing.
     */
    private fun setPoint(it: Int) {
        when (it) {
            1 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "663")
            2 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "664")
            3 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "665")
            4 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "666")
            5 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "667")
            6 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "668")
            7 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "669")
            8 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "670")
            9 -> AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "671")
        }
    }


    /**
     * 特殊处理
     */
    private fun reserArea(): String {
        // For these four names only, keeps the first two characters, dropping the last character
        // of each three-character name; all other names pass through.
        return if (areaName == "北京市" || areaName == "上海市" || areaName == "天津市" || areaName == "重庆市") {
            areaName.subSequence(0, 2).toString()
        } else {
            areaName
        }
    }

    /**
     * Runs the base error handling, then stops the refresh spinner.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        getView()
            ?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)
            ?.finishRefresh()
    }


    override fun onResume() {
        super.onResume()
        // Records the visit only while isThat is true.
        if (isThat) {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "0", null, "657")
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, a name picked in the popup is replaced by Constant.positioningArea
        // unless the two match, and a refresh runs only when they differ.
        if (!hidden) {
            log("$areaName ~~ ${Constant.positioningArea}")
            if (areaName != Constant.positioningArea) {
                areaName = Constant.positioningArea
                getView()?.findViewById<TextView>(R.id.area_txt_but)?.text = areaName //设置地区名称
                getView()?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)
                    ?.autoRefresh() //自动刷新
            }

        }
    }


    /**
     * 收到更新消息时刷新
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Only the UPDATE_SUB_MES tag causes a refresh here; other tags go only to the base
        // handler.
        if (eventMessage.tag == "UPDATE_SUB_MES") {
            getView()?.findViewById<SmartRefreshLayout>(R.id.area_refresh_view)
                ?.autoRefresh()
        }
    }
}

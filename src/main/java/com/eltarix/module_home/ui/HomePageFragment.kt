/*
 * Runs the home screen: a hot-keyword strip, a function-menu grid, an image banner with a matching
 * background and indicator, an advertising banner, and a sectioned list of messages for one city.
 * The pull-to-refresh listener asks the presenter for the hot list, the city's messages and three
 * menu regions, and each answer comes back through a response method that rebuilds the matching
 * list and ends the refresh. A location callback, or a stored or default city, decides which
 * city's messages are requested. The click handlers check the stored token and send signed-out
 * users to the login route. EventBus messages re-run the login, location, collect-reset and
 * advertising steps.
 */
package com.eltarix.module_home.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.eltarix.common_base.baidu.BaiduMapHelper
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.common_base.bean.HomeMessage
import com.eltarix.common_base.bean.HomePageHotList
import com.eltarix.common_base.bean.HotBean
import com.eltarix.common_base.bean.VersionCodeBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.badgeNumber
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ext.subscheduleBadge
import com.eltarix.common_base.greendao.MyGreenDao
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.ColorShades
import com.eltarix.common_base.util.K_CallBack
import com.eltarix.common_base.util.LocationUtil
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UIPathUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.UserUuidCode
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.service.HomePushService
import com.eltarix.module_home.ui.activity.LocationActivity
import com.eltarix.module_home.ui.activity.LocationUpdateActivity
import com.eltarix.module_home.ui.activity.WizardActivity
import com.eltarix.module_home.ui.adapter.HomeFunctionAdapter
import com.eltarix.module_home.ui.adapter.HomeMessageAdapter
import com.eltarix.module_home.ui.adapter.HomeTabAdapter
import com.eltarix.module_home.ui.bean.HomeMessageList
import com.eltarix.module_home.ui.mvp.HomePageContract
import com.eltarix.module_home.ui.mvp.HomePagePresenter
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_homepage.*

import listener.OnInitUiListener

import model.UiConfig
import model.UpdateConfig

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

import shortcutbadger.BadgeUtil

import update.UpdateAppUtils

/**
 * Acts as the MVP view for HomePagePresenter and as the location callback target, so the helper
 * started in openPosition reports back through callBack below.
 */
class HomePageFragment : BaseMvpFragment<HomePageContract.View, HomePageContract.Presenter>(), HomePageContract.View, BaiduMapHelper.LocationCallBack {

    override fun attachLayoutRes() = R.layout.fragment_homepage
    /**
     * Inflated once in initView and set as the message adapter's empty view each time
     * requestHomeMessage clears the list, so it shows until responseHomeMessageList fills the
     * list.
     */
    var loadinglayout: View? = null
    /**
     * Holds the loading GIF, which is loaded only when the network is up; responseHomeMessageList
     * stops it once data arrives.
     */
    var homeLoding: ImageView? = null

    var homeMessageAdapter: HomeMessageAdapter? = null
    /**
     * Region-1 menu items in banner order; the banner click delegate and the indicator both index
     * into it, so it must match the URLs given to the banner.
     */
    private var imageList: ArrayList<HomeMenuitem> = ArrayList()
    /**
     * Region-2 menu items shown in the function grid, first filled from the local database cache
     * and then replaced by the server list; the grid click handler reads items by adapter position
     * from here.
     */
    private var menuList: ArrayList<HomeMenuitem> = ArrayList()

    var homeFunctionAdapter: HomeFunctionAdapter? = null

    /**
     * Filled on a worker thread with one drawable per banner item, using a transparent fallback on
     * failure, so each index lines up with imageList.
     */
    var drawableList: ArrayList<Drawable> = ArrayList()

    val advertisingList: ArrayList<String> = ArrayList()

    /**
     * Keeps the full region-3 items next to their image URLs in advertisingList, in the same
     * order.
     */
    val advertisingDataList: ArrayList<HomeMenuitem> = ArrayList()

    val tabAdapter = HomeTabAdapter()
    private var hotList: ArrayList<HotBean> = ArrayList()

    /**
     * Set through K_CallBack's home click hook; onResume records the page-view point only while
     * this is true, which keeps the same visit from being reported twice.
     */
    var isThat = true

    private var isFirstRequest = false
    /**
     * Flat rows for the message adapter: a header row (type 1) before each of the three sections,
     * followed by that section's item rows (type 2).
     */
    val list: ArrayList<HomeMessageList> = ArrayList()
    /**
     * Used until a located or stored city replaces it; the refresh listener requests messages for
     * whatever value it holds at that moment.
     */
    var locationCity = "全国"
    /**
     * Called with the located city only when the location callback returns a usable city, not when
     * a stored or default city is used instead.
     */
    var confirmAddressListener: ((String) -> Unit) = {}

    var spUtils: SpUtils? = null

    var value: ViewPager.OnPageChangeListener? = null

    /**
     * Assigned only in openPosition, so it must not be read before a location start has happened.
     */
    lateinit var baiduMapHelper: BaiduMapHelper

    override fun createPresenter(): HomePageContract.Presenter = HomePagePresenter()

    // 使用event bus
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the fragment instance, and with it the lists above, is kept
        // across configuration changes.
        retainInstance = true
        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Runs before spUtils is set; on that path setAreaTabTxt reads SpUtils.getInstance()
        // directly rather than the field.
        startLocation()
        // Must be set before isUserRequest and the click handlers, which all read spUtils with a
        // non-null assertion.
        spUtils = SpUtils.getInstance()
        hotsearch_recycle.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        hotsearch_recycle.adapter = tabAdapter

        home_message_recycle.layoutManager = LinearLayoutManager(activity)
        // Inflated with no parent because it is only ever attached later as the adapter's empty
        // view.
        loadinglayout = this.layoutInflater.inflate(R.layout.layout_adapter_loading, null, false)
        homeLoding = loadinglayout?.findViewById(R.id.loading_view)
        // With no connection the user only gets a toast and the GIF is never loaded, so homeLoding
        // has no drawable and the stop step in responseHomeMessageList is skipped.
        if (!NetWorkUtil.isNetworkConnected(activity!!)) {
            activity?.let { showContentToast(it, resources.getString(R.string.network_unavailable_tip)) }
        } else {
            Glide.with(getInstance())
                .load(R.drawable.loding_home)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(homeLoding!!)
        }
        isUserRequest()
        homeMessageAdapter = HomeMessageAdapter(ArrayList())
        home_message_recycle.adapter = homeMessageAdapter
        homeFunctionAdapter = HomeFunctionAdapter()
        // Reads the database cache only when the list is empty, so a retained instance that
        // already holds menu items does not add them a second time.
        if (menuList.size <= 0) {
            MyGreenDao.tenderDao?.menu?.let { menuList.addAll(it) }
        }
        setFuntionLayout(5)
        homeFunctionAdapter?.setNewData(menuList)
        function_recycle.adapter = homeFunctionAdapter

        if (NetWorkUtil.isNetworkConnected(getInstance())) {
            mRefreshLayout.autoRefresh()
        }

        mRefreshLayout.setEnableLoadMore(false)

        // Refreshing asks for the hot list, the current city's messages and menu regions 2, 1 and
        // 3; responseHomeMenu tells the menu answers apart by the regionType of their first item.
        mRefreshLayout.setOnRefreshListener {
            mPresenter?.requestHotList()
            mPresenter?.requestHomeMessage(locationCity)
            mPresenter?.requestMenu(2, UserInfoManager.getInstance().userInfor?.userId)
            mPresenter?.requestMenu(1, UserInfoManager.getInstance().userInfor?.userId)
            mPresenter?.requestMenu(3, UserInfoManager.getInstance().userInfor?.userId)
        }

        msearch_view.alpha = 0f
        // The fade distance is 121.5 dp turned into pixels; at density 3.0 that is 364.5, so the
        // middle band below runs from 1 to 364 px.
        val height = resources.displayMetrics.density * 121.5
        // Scrolling moves through three bands: at the top the outline and keyword text are white
        // and the search bar is hidden, past the fade distance they use the final grey colours,
        // and in between they are blended by the fraction scrollY / height.
        home_n_scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                msearch_view.alpha = 0f
                (search_but_view.background as GradientDrawable).setStroke(1, Color.WHITE)
                //将textView的颜色转换为白色
                tabAdapter.setTextColorTxt(Color.WHITE)
                tabAdapter.notifyDataSetChanged()
                resou.textColor = Color.WHITE
            } else if ((scrollY in 1..height.toInt())) {
                (search_but_view.background as GradientDrawable).setStroke(1, ColorShades.getCurrentColor(Color.WHITE, resources.getColor(R.color.color_ffcfcccc), (scrollY / height).toFloat()))
                tabAdapter.setTextColorTxt(ColorShades.getCurrentColor(Color.WHITE, resources.getColor(R.color.color_666666), (scrollY / height).toFloat()))
                tabAdapter.notifyDataSetChanged()
                resou.textColor = ColorShades.getCurrentColor(Color.WHITE, resources.getColor(R.color.color_666666), (scrollY / height).toFloat())
                msearch_view.alpha = (scrollY / height).toFloat()
            } else {
                msearch_view.alpha = 1f
                (search_but_view.background as GradientDrawable).setStroke(1, resources.getColor(R.color.color_ffcfcccc))
                tabAdapter.setTextColorTxt(resources.getColor(R.color.color_666666))
                tabAdapter.notifyDataSetChanged()
                resou.textColor = resources.getColor(R.color.color_666666)
            }
        })
        setBanner()

        // Sends the installed version code and device UUID; an answer reporting a newer build
        // opens the update dialog in responseVersion.
        mPresenter?.requestVersion(AllPowerfulUtil.getVersionCode().toInt(), UserUuidCode.getUuid()!!)
        advertising_banner.setAdapter(HomePageFragmentInitView4<Any>(this))
    }

    override fun onClickListener() {
        // Signed-in taps act on navigationType: 1 goes to the route that UIPathUtils builds from
        // regionCode, while 2 and 3 open the web view with that type as a string; any other value
        // does nothing.
        homeFunctionAdapter?.setOnItemClickListener { _, _, position ->
            if (spUtils!!.token) {
                when (this.menuList[position].navigationType) {
                    1 -> ARouter.getInstance().build(this.menuList[position].regionCode?.let { UIPathUtils.startIntentView(it) }).navigation()
                    2 -> UIPathUtils.startIntentWebView(this.menuList[position].regionCode!!, this.menuList[position].outerUrl!!, "2", this.menuList[position].title!!)
                    3 -> UIPathUtils.startIntentWebView(this.menuList[position].regionCode!!, this.menuList[position].outerUrl!!, "3", this.menuList[position].title!!)
                }
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }
        }
        search_but_view.clickDelay {
            if (spUtils!!.token) {
                AllPowerfulUtil.getDatabasePoint(regionType = "2", behaviorIntent = "513")
                gotoIntentNewSearch("", "sy_search")
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }
        }
        // The callback's boolean decides whether onResume records the page-view point again.
        K_CallBack.setHomeFriendClick {
            //防止数据重复上报
            isThat = it
        }
        //首页卡片收藏监听
        homeMessageAdapter?.setOnClooectListener(object : HomeMessageAdapter.onCollectListener {
            // Stores the tapped position for responseCollectData or responseDeleteCollectData to
            // update; isCollect 1 means the item is already collected, so the tap removes it.
            override fun onCollect(position: Int, isCollect: Int, contendId: String) {
                if (spUtils!!.token) {
                    collectPosition = position
                    if (isCollect == 1) {
                        mPresenter?.requestDeleteCollectData(contendId)
                    } else {
                        mPresenter?.requestCollectData(contendId)
                    }
                } else {
                    ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
                }
            }
        })
        // Opens the location update screen with the value the adapter passes, but only for
        // signed-in users.
        homeMessageAdapter?.setOnLocationUpdate {
            if (spUtils!!.token) {
                val intent = Intent(activity, LocationUpdateActivity::class.java)
                intent.putExtra("location", it)
                startActivity(intent)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }

        }
        //首页item点击跳转监听
        homeMessageAdapter?.setOnItemClickListener { _, _, position ->
            if (spUtils!!.token) {
                // Header rows carry no itemData, so taps on section headers do nothing.
                if (list[position].itemData != null) {
                    // Marks the item as read before leaving so the list shows it as read when the
                    // user comes back after the refresh call below.
                    list[position].itemData?.readContent = true
                    ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy").withBoolean("isSave", false).withString("projectId", list[position].itemData?.contentId).navigation()
                    homeMessageAdapter?.notifyDataSetChanged()
                }
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }


        }
        //更多按钮响应方法
        homeMessageAdapter?.setOnLookMOreClick { city ->
            if (spUtils!!.token) {
                val intent = Intent(activity, LocationActivity::class.java)
                intent.putExtra("city", city)
                startActivity(intent)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }

        }

        //定位权限
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Asks for fine and coarse location; only when every one is granted does it either ask the
        // user to enable the location service or start locating right away.
        homeMessageAdapter?.setONLocationOpen {
            XXPermissions.with(getInstance())
                .permission(*permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(granted: MutableList<String>, all: Boolean) {
                        if (all) {
                            if (!LocationUtil.isLocServiceEnable(activity)) {
                                goToLocation()
                            } else {
                                openPosition()
                            }
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 887 is the request code goToLocation uses for the location settings screen; on return,
        // locating starts only if the user actually switched the service on.
        if (requestCode == 887) {
            if (LocationUtil.isLocServiceEnable(activity)) {
                openPosition()
            }
        }

    }

    /**
     * Shows a confirm dialog; choosing the positive button opens the system location settings for
     * a result so onActivityResult can check again.
     */
    fun goToLocation() {
        AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("提示")
            .setMessage("定位功能未开启，是否前往设置")
            .setNegativeButton("取消") { di: DialogInterface?, _: Int ->
                di?.dismiss()
            }
            .setPositiveButton("前往") { di: DialogInterface?, _: Int ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 887)
                di?.dismiss()
            }.show()
    }

    /**
     * Locating starts only if background, coarse and fine location are all already granted;
     * otherwise no permission is requested here and only the area tab text is set.
     */
    private fun startLocation() {
        //后台权限判断-是否授予以执行后续操作
        if (XXPermissions.hasPermission(
                getInstance(),
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            ) && XXPermissions.hasPermission(
                getInstance(),
                "android.permission.ACCESS_COARSE_LOCATION"
            ) && XXPermissions.hasPermission(
                getInstance(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            if (!LocationUtil.isLocServiceEnable(activity)) {
                goToLocation()
            } else {
                openPosition()
            }
        } else {
            setAreaTabTxt()
        }

    }

    fun openPosition() {
        // Each call takes the helper instance again and sets this fragment as its callback before
        // starting, so repeated calls, for example after login, report back through callBack.
        baiduMapHelper = BaiduMapHelper.getInstances()
        baiduMapHelper.setCallBack(this)
        baiduMapHelper.start()
    }

    /**
     * Does nothing without a token; a signed-in user gets the push service, device details and
     * badge counts, and the profile check runs only when the stored user has isBusinessUser 0.
     */
    fun isUserRequest() {
        if (spUtils!!.token) {
            val userInfor = UserInfoManager.getInstance().userInfor
            if (userInfor != null) {
                if (userInfor.isBusinessUser == 0) {
                    mPresenter?.requestUserMessage()
                }
            }
            startPush()
            checkversionCode()
            mPresenter?.requestBadge()
        }
    }

    private fun setBanner() {
        //设置banner当前页面隐藏或者显示
        banner_guide_foreground.setIndicatorVisibility(false)
        // Each banner page is an ImageView loaded by Glide from the URL model given to setData in
        // responseHomeMenu.
        banner_guide_foreground.setAdapter(cn.bingoogolapple.bgabanner.BGABanner.Adapter<View, Any> { _, itemView, model, _ ->
            Glide.with(getInstance())
                .load(model)
                .into(itemView as ImageView)
        })
        banner_guide_foreground.setOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Updates the background and indicator only while autoPlayStage is true, passing
                // the scroll fraction so the background view can blend from one item to the next.
                if (banner_guide_foreground.autoPlayStage) {
                    banner_background.setmDegree(positionOffset)
                    banner_background.setmPosition(position)
                    banner_background.invalidate()
                    indicatorview.onPageScrolled(
                        position % imageList.size,
                        positionOffset,
                        positionOffsetPixels
                    )
                }
            }

            override fun onPageSelected(position: Int) {
                if (banner_guide_foreground.autoPlayStage) {
                    indicatorview.onPageSelected(position % imageList.size)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Uses the position passed by the banner to pick the item from imageList; two specific
        // region codes also record their own analytics points before the navigationType routing.
        banner_guide_foreground.setDelegate { _, _, _, position ->
            if (spUtils!!.token) {
                val bean = imageList[position]
                if (bean.regionCode == Constant.QLYZQ_CODE) {
                    AllPowerfulUtil.getDatabasePoint(regionType = "2", behaviorIntent = "516")
                }
                if (bean.regionCode == Constant.SJCS_CODE) {
                    AllPowerfulUtil.getDatabasePoint(regionType = "2", behaviorIntent = "517")
                }
                when (bean.navigationType) {
                    1 -> ARouter.getInstance().build(UIPathUtils.startIntentView(bean.regionCode.toString())).navigation()
                    2 -> UIPathUtils.startIntentWebView(bean.regionCode!!, bean.outerUrl!!, "2", bean.title!!)
                    3 -> UIPathUtils.startIntentWebView(bean.regionCode!!, bean.outerUrl!!, "3", bean.title!!)
                }
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }
        }
    }

    private fun startPush() {
        activity?.startService(Intent(activity, HomePushService::class.java))
    }

    /**
     * Ends both refresh and load-more so the header does not stay stuck spinning after any failed
     * request.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    private fun checkversionCode() {

        // Reports the version code, UUID, device model, OS release and brand; the answer arrives
        // in responseDeviceDetailsRe, which does nothing with it.
        mPresenter?.requestDeviceDetailsRe(AllPowerfulUtil.getVersionCode(), UserUuidCode.getUuid().toString(), Build.MODEL, "0", Build.VERSION.RELEASE, Build.BRAND)
    }

    @JvmOverloads
    fun gotoIntentNewSearch(name: String, eventTag: String) {
        ARouter.getInstance().build("/module_home/ui.activity.SearchActivity")
            .withString("searchTag", "首页招标")
            .withString("name", name)
            .withString("eventTag", eventTag)
            .navigation()
    }

    /**
     * Looks up the grid through requireView, so it may only be called while the fragment's view
     * exists.
     */
    private fun setFuntionLayout(spanCount: Int) {
        val manager = GridLayoutManager(activity, spanCount)
        val functionRecycle = requireView().findViewById<RecyclerView>(R.id.function_recycle)
        functionRecycle.layoutManager = manager
    }

    @JvmOverloads
    private fun requestHomeMessage(city: String?) {
        println("请求的最终城市是：：———————————————— $city")
        mPresenter?.requestHomeMessage(city!!)
        homeMessageAdapter?.setLocationTxt(city!!)
        homeMessageAdapter?.setNewData(null)
        homeMessageAdapter?.emptyView = loadinglayout
    }

    /**
     * Rebuilds the rows from scratch; for example, 2 located items, 0 key-customer items and 1
     * free item give 6 rows: header 1, item, item, header 2, header 3, item.
     */
    override fun responseHomeMessageList(data: HomeMessage) {
        list.clear()
        list.add(HomeMessageList(1, null, 1))
        for (s in data.locateSearch.items) {
            list.add(HomeMessageList(2, s, 1))
        }
        list.add(HomeMessageList(1, null, 2))
        for (s in data.bigCustomer.items) {
            list.add(HomeMessageList(2, s, 2))
        }
        list.add(HomeMessageList(1, null, 3))
        for (s in data.freeTender.items) {
            list.add(HomeMessageList(2, s, 3))
        }
        homeMessageAdapter?.setNewData(list)

        // The drawable is present only if the GIF was loaded in initView; the cast assumes Glide
        // delivered a GifDrawable for that resource.
        if (homeLoding!!.drawable != null) {
            val g = homeLoding!!.drawable as GifDrawable
            g.stop()
        }
        // Shows the toast from the located section when isOrNull passes for it.
        if (isOrNull(data.locateSearch.toast)) {
            activity?.let { showContentToast(it, data.locateSearch.toast!!) }
        }

    }

    /**
     * Takes the menu region from the first item alone, so every item in a response is handled as
     * that region; the refresh is ended even when the list is empty.
     */
    override fun responseHomeMenu(data: List<HomeMenuitem>) {

        if (data.isNotEmpty()) {
            when (data[0].regionType) {
                2 -> {
                    // Region 2 replaces the grid items and writes them to the database cache that
                    // initView reads the next time the list starts empty.
                    setFuntionLayout(5)
                    menuList.clear()
                    menuList.addAll(data)
                    homeFunctionAdapter!!.setNewData(data)
                    MyGreenDao.tenderDao?.insertMenu(data)
                }
                1 -> {
                    // Region 1 rebuilds imageList and the URL lists in the same order, so banner
                    // positions, the click delegate and the drawables all point at the same item.
                    imageList.clear()
                    isFirstRequest = true
                    val imageUrls = ArrayList<String>()
                    val drawableUrls = ArrayList<String>()
                    for (i in data.indices) {
                        imageList.add(data[i])
                        drawableUrls.add(data[i].backgroundImage!!)
                        imageUrls.add(data[i].imgUrl!!)
                    }
                    banner_guide_foreground.setData(imageUrls, null)
                    // Loads the first background straight into its view, so something shows while
                    // the worker thread is still fetching the rest.
                    Glide.with(getInstance()).load(data[0].backgroundImage).into(first_banner)
                    // Glide's submit().get() blocks, so the fetch runs on a separate thread; URLs
                    // without ".gif" are decoded as bitmaps and the others as GIFs, and any
                    // failure adds a transparent drawable to keep the indexes aligned.
                    Thread(Runnable {
                        kotlin.run {
                            run {
                                drawableList.clear()
                                for (i in data.indices) {
                                    if (data[i].backgroundImage?.lastIndexOf(".gif") == -1) {
                                        var bitmap: Bitmap? = null
                                        try {
                                            val options: com.bumptech.glide.request.FutureTarget<Bitmap> = Glide.with(getInstance()).asBitmap().load(data[i].backgroundImage!!).submit()
                                            bitmap = options.get()
                                            // 将bitmap转drawable
                                            val bd = BitmapDrawable(resources, bitmap)
                                            drawableList.add(bd)
                                        } catch (e: Exception) {
                                            drawableList.add(ColorDrawable(resources.getColor(android.R.color.transparent)))
                                        }
                                    } else {
                                        try {
                                            val options: com.bumptech.glide.request.FutureTarget<GifDrawable> = Glide.with(getInstance()).asGif().load(data[i].backgroundImage!!).submit()
                                            val drawable = options.get()
                                            drawableList.add(drawable)
                                        } catch (e: Exception) {
                                            drawableList.add(ColorDrawable(resources.getColor(android.R.color.transparent)))
                                        }
                                    }
                                }
                            }
                        }
                    }).start()
                    val indicatorView = indicatorview

                    indicatorView.setSliderColor(Color.parseColor("#eaeaea"), Color.parseColor("#505050"))
                    indicatorView.setSlideMode(3)
                    indicatorView.setIndicatorStyle(4)
                    // Sizes the indicator to the number of banner images so it agrees with the
                    // modulo in the page listener.
                    indicatorView.setPageSize(imageUrls.size)
                    indicatorView.notifyDataChanged()
                }
                3 -> {
                    // Region 3 swaps in the advertising items and their image URLs together,
                    // keeping both lists in the same order.
                    advertisingList.clear()
                    advertisingDataList.clear()
                    advertisingDataList.addAll(data)
                    for (item in data) {
                        advertisingList.add(item.imgUrl!!)
                    }
                    advertising_banner.setData(advertisingList, null)
                }
            }
        }

        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
    }

    /**
     * 版本更新设置
     */
    override fun responseVersion(data: VersionCodeBean) {
        //有更新返回值
        if (data.newestVersion == 0) {
            // Each '#'-separated part of memo becomes its own line; "a#b" gives "a\nb\n".
            val updateInfo = data.memo.split("#")
            var contentDescribe = ""
            for (i in updateInfo.indices) {
                contentDescribe += "${updateInfo[i]}" + "\n"
            }
            // A mandatory upgrade sets the force flag and also hides the cancel button in the
            // custom dialog layout below.
            val force = data.mandatoryUpgrade == 1 //强制更新
            val config = UpdateConfig()  //升级APP配置类 ，这是为一些自定义配置用的
            config.isForce = force    //设置 强制更新
            config.setNeedCheckMd5(true)//设置 是否需要检查md5
            config.setNotifyImgRes(R.drawable.qlmapp)
            config.isAlwaysShowDownLoadDialog = true
            UpdateAppUtils
                .getInstance()
                .apkUrl(data.newestUrl)//设置 APK下载地址
                .updateConfig(config) //设置 升级的app信息
                .uiConfig(
                    UiConfig(
                        "CUSTOM",
                        layoutId = R.layout.dialog_updateversion,
                        rePullStoragePermission = "重试"
                    ) //设置 Ui相关配置  有三种方便的样式可供选择或者完全自定义样式 方便使用
                )
                .setOnInitUiListener(object : OnInitUiListener {
                    override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
                        view?.findViewById<TextView>(R.id.tv_update_content)?.text = contentDescribe
                        if (data.mandatoryUpgrade == 1) {
                            view?.findViewById<View>(R.id.btn_update_cancel)?.visibility = View.GONE
                        }
                    }
                }) //监听升级UI 或样式
                .update()   //开启升级
        }
    }

    override fun responseLoginTime(data: Int) {
        // Stores the login time value under the "login_time" key.
        spUtils?.putInt("login_time", data)
    }


    /**
     * 收藏响应
     */
    var collectPosition: Int = 0

    override fun responseCollectData(data: Int) {
        //友盟数据埋点统计
        MobclickAgent.onEvent(activity, "collect_tender", "卡片")
        showContentToast(activity!!, "收藏成功！")
        // Marks the row as collected; if the list was rebuilt while the request was running, this
        // index may now point at a different row.
        list[collectPosition].itemData?.enshrineCode = 1
        homeMessageAdapter?.notifyDataSetChanged()
    }

    override fun responseDeleteCollectData(data: Int) {
        showContentToast(activity!!, "取消收藏！")
        list[collectPosition].itemData?.enshrineCode = 0
        homeMessageAdapter?.notifyDataSetChanged()
    }

    override fun responseBadge(data: BadgeBean) {
        // The app-icon badge and the in-app badge both show the sum; badge 3 with tenderTrace 2
        // shows 5.
        BadgeUtil.getInstance().updateBadgeNumByWeb(activity, data.badge + data.tenderTrace)
        badgeNumber((data.badge + data.tenderTrace).toString())
        //收藏订阅角标
        subscheduleBadge(data.subCheck)
    }

    override fun responseHotList(data: List<HotBean>) {
        // Keeps its own copy of the keywords because the click listener reads the keyword from
        // hotList by position.
        if (hotList.size > 0) {
            hotList.clear()
        }
        hotList.addAll(data)
        tabAdapter.setNewData(data)
        tabAdapter.setOnItemClickListener { _, _, position ->
            if (spUtils!!.token) {
                AllPowerfulUtil.getDatabasePoint(regionType = "2", behaviorIntent = "514")
                gotoIntentNewSearch(hotList[position].keyName, "sy_search")
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
            }
        }

    }

    override fun responseHotListMessage(data: HomePageHotList) {
    }

    override fun responseDeviceDetailsRe(data: VersionCodeBean) {
    }

    override fun responsePush(data: Any?) {
    }

    override fun responseIsAddLable(data: Int) {
        //判断首次是否选过标签
        if (data == 0) {
            spUtils?.putBoolean("fristType", true)
            startActivity(Intent(activity, WizardActivity::class.java))

        }
    }

    override fun responseUserMessage(data: Boolean) {
        // false sends the user to the profile completion screen; otherwise the label check runs
        // only while the stored flag is still unset.
        if (!data) {
            ARouter.getInstance().build("/module_login/ui.activity.CompleteMessageActivity").withBoolean("isRegister", false).navigation()
        } else {
            val fristType = spUtils!!.getBoolean("fristType", false) //判断首次是否选过标签

            if (!fristType) {
                mPresenter?.requestIsAddLable()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the page-view point on every resume while the K_CallBack hook has left isThat
        // true.
        if (isThat) {
            AllPowerfulUtil.getDatabasePoint(regionType = "0", behaviorIntent = "511")
        }

    }


    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // After login it refreshes, reruns the signed-in requests, starts locating and asks for
        // the login time; a new city from another screen is stored and reloaded; a home-page reset
        // clears every collect flag; an H5 submit reloads the advertising region.
        when (eventMessage.tag) {
            "LOGIN_SUCCESS_CODE" -> {
                //登陆成功之后刷新收藏订阅角标
                mRefreshLayout.autoRefresh()
                isUserRequest()
                openPosition()
                mPresenter?.requestLoginTime()
            }
            "HOME_UPDATE_LOCATION" -> {
                // Saves under the same key callBack falls back to, so a city picked here is used
                // later whenever locating returns no city.
                locationCity = eventMessage.messageStr
                spUtils?.putString("homgpage_area_qlm", eventMessage.messageStr)
                requestHomeMessage(eventMessage.messageStr)
            }
            "SHOW_USER_HOMEPAGE" -> {
                for (message: HomeMessageList in list) {
                    message.itemData?.enshrineCode = 0
                }
                homeMessageAdapter?.notifyDataSetChanged()
            }
            "H5SUBMITQSX" -> {
                // The advertising reload is sent only when a stored user with a userId exists.
                UserInfoManager.getInstance().userInfor?.userId?.let { mPresenter?.requestMenu(3, it) }
            }
        }
    }

    override fun callBack(latitude: String?, longitude: String?, city: String?, district: String?) {
        // Tries three sources in turn: the located city, the city last stored under
        // "homgpage_area_qlm", and the default; only the first case also calls
        // confirmAddressListener.
        if (isOrNull(city)) {
            locationCity = city!!
            spUtils?.putString("homgpage_area_qlm", city)
            requestHomeMessage(city)
            confirmAddressListener.invoke(city)
        } else {
            val j = spUtils?.getString("homgpage_area_qlm", "")
            if (isNotnullOrNull(j)) {

                locationCity = j!!
                requestHomeMessage(j)
            } else {
                locationCity = "全国"
                requestHomeMessage("全国")
            }

        }

    }

    fun setOnconfirmAddressListener(v: ((String) -> Unit)) {
        confirmAddressListener = v
    }

    fun setAreaTabTxt() {
        // Reads a different key from callBack ("tab_area_qlm") and falls back to the prompt text
        // when nothing is stored.
        val j = SpUtils.getInstance().getString("tab_area_qlm", "")
        if (isNotnullOrNull(j)) {
            Constant.positioningArea = j!!
        } else {
            Constant.positioningArea = "开启定位 >"
        }
        // Builds the event by reflection, so EventMessageBean needs a public no-argument
        // constructor; subscribers to "UPDATE_AREA_NAME" receive the new area text.
        val eventMessageBean = EventMessageBean::class.java.newInstance()
        eventMessageBean.tag = "UPDATE_AREA_NAME"
        eventMessageBean.messageStr = Constant.positioningArea
        EventBus.getDefault().post(eventMessageBean)
    }
}

/*
 * Hosts the app's bottom tab bar: five tab fragments (home, subscription, business, area, mine)
 * are built on demand by ARouter-injected services and stacked in the one homeFrameLayout
 * container, with the selected tab shown and the others hidden. initView starts the X5 web core,
 * takes back fragments the fragment manager restored, and runs userRequest, which decides whether
 * the business tab appears and wires the badges. initData opens the per-user database from the
 * userInforManger that userRequest set, then selects the current tab. Every switch, whether from a
 * click, an intent extra, a restored state or an EventBus message, goes through setTabSelection,
 * which first calls hindFragment to hide all existing tabs and reset their icons.
 */
package com.eltarix.eltarix.activity

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.UserInforMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ext.updateBadgeNumber
import com.eltarix.common_base.ext.updateSubBadge
import com.eltarix.common_base.greendao.MyGreenDao
import com.eltarix.common_base.service.AreaService
import com.eltarix.common_base.service.BusinessService
import com.eltarix.common_base.service.HomePageService
import com.eltarix.common_base.service.MineService
import com.eltarix.common_base.service.ScheduleService
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.K_CallBack
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.TitleBarUtils
import com.eltarix.common_base.util.UMUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.ui.HomePageFragment
import com.eltarix.module_area.ui.AreaFragment
import com.eltarix.module_business.BusinessDivisionFragment
import com.eltarix.module_mine.MineFragment
import com.eltarix.module_schedule.ui.SubscriptionFragment
import com.eltarix.eltarix.R
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_home.*

import me.jessyan.autosize.AutoSizeCompat

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Root screen holding the tab fragments and the shared selection state in position; most tabs
 * other than home are gated on spUtils.token and open the phone login screen when it is false.
 */
class HomeActivity : BaseActivity() {
    /**
     * 主页fragment
     */
    var homepagefragment: BaseFragment? = null

    /**
     * 订阅fragment
     */
    var subscriptionFragment: BaseFragment? = null

    /**
     * 我的fragment
     */
    var mineFragment: BaseFragment? = null

    /**
     * 区域fragment
     */
    var areaFragment: BaseFragment? = null

    //企业端fragment
    var businessDivisionFragment: BaseFragment? = null

    @Autowired
    @JvmField
    var homePageService: HomePageService? = null

    @Autowired
    @JvmField
    var scheduleService: ScheduleService? = null

    @Autowired
    @JvmField
    var businessService: BusinessService? = null

    @Autowired
    @JvmField
    var areaService: AreaService? = null

    @Autowired
    @JvmField
    var mineService: MineService? = null

    /**
     * Set in initView and used with !! in the click and intent handlers, so those run only after
     * initView.
     */
    var spUtils: SpUtils? = null

    /**
     * Index of the selected tab (0 home, 1 subscription, 2 business, 3 area, 4 mine); written by
     * every setTabSelection call and saved under "position" in onSaveInstanceState.
     */
    var position = 0

    /**
     * Created in initView and torn down in onDestroy by removeAllViews, then destroy, then
     * clearing the field.
     */
    var x5WebView: X5WebView? = null

    override fun getLayout(): Int {
        return R.layout.activity_home
    }

    /**
     * Opts this activity into EventBus delivery; the messages arrive in getEventMessage below.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // 提前初始化X5内核
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.e("app", " onViewInitFinished is $arg0")
            }

            override fun onCoreInitFinished() {}
        }
        // Starts X5 core setup with the application context rather than this activity, so the
        // setup is not bound to this screen.
        QbSdk.initX5Environment(applicationContext, cb)
        // Built from the application instance, so the view does not take this activity as its
        // context.
        x5WebView = X5WebView(BaseApplication.getInstanse())
        // Swipe-back is turned off for this root screen.
        setSwipeBackEnable(false)
        spUtils = SpUtils.getInstance()
        TitleBarUtils.setStatusTextColor(false, this)
        // Tabs the fragment manager restored after a recreation are taken back into the fields,
        // so they are shown or hidden instead of a second copy being added over them.
        for (fragment in supportFragmentManager.fragments) {
            // Matching is by concrete class; a restored fragment of any other type is left
            // unassigned.
            when (fragment) {
                is HomePageFragment -> homepagefragment = fragment
                is SubscriptionFragment -> subscriptionFragment = fragment
                is BusinessDivisionFragment -> businessDivisionFragment = fragment
                is AreaFragment -> areaFragment = fragment
                is MineFragment -> mineFragment = fragment
            }
        }
        // Runs after the reclaim loop, so a restored business tab is reused instead of a second
        // one being created and added.
        userRequest()
    }

    override fun initData() {
        // 关联用户账号获取数据库
        if (userInforManger?.userId.toString().isOrNull()) {
            val tenderDao = MyGreenDao.getTenderDao()
            tenderDao?.creatGrenndao(userInforManger?.userId.toString())
        } else {
            val tenderDao = MyGreenDao.getTenderDao()
            tenderDao?.creatGrenndao("qlm_tourists")
        }
        // Selects the saved tab, or 0 on a fresh start, which creates and adds the home fragment.
        setTabSelection(position)
        // 判断intent 是否是订阅入口
        if (intent != null && intent.getBooleanExtra("subFragment", false)) {
            // The subscription tab needs a login token; without one the login screen opens and the
            // tab selected just above stays.
            if (spUtils!!.token) {
                setTabSelection(1)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }
        }
        // Deep links into a detail page are followed only for logged-in users.
        if(spUtils!!.token){
            showH5DetailsMessage()
        }
    }

    /**
     * 刷新onNewIntent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so showH5DetailsMessage, which reads the
        // activity's intent, sees the new extras rather than the launch ones.
        setIntent(intent)
        // 判断intent 是否是订阅入口
        if (intent != null && intent.getBooleanExtra("subFragment", false)) {
            if (spUtils!!.token) {
                // Same analytics calls and K_CallBack flags as a click on the subscription tab,
                // followed by the switch.
                MobclickAgent.onEvent(this, "subscribe_list","Tab栏")
                AllPowerfulUtil.getDatabasePoint(deed = "2", oid = "530")
                K_CallBack.home_flag_listener(false)
                K_CallBack.sub_flag_listener(true)
                K_CallBack.main_flag_listener(false)
                setTabSelection(1)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }
        }

        // 跳转登录页
        if (intent!!.getBooleanExtra("showuser", false)) {
            // Unlike the other login jumps, this navigation passes no context.
            ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
        }
        if(spUtils!!.token){
            showH5DetailsMessage()
        }
    }

    /**
     * 底部的点击事件监听
     */
    override fun onClickListener() {
        //底部主页
        homepage.setOnClickListener {
            // Each tab click records its analytics event, sets the K_CallBack flags so only the
            // clicked tab's flag is true, and then switches.
            AllPowerfulUtil.getDatabasePoint(deed = "2", oid = "512")
            K_CallBack.home_flag_listener(true)
            K_CallBack.sub_flag_listener(false)
            K_CallBack.main_flag_listener(false)
            K_CallBack.area_flag_listener(false)
            setTabSelection(0)
        }
        //底部订阅
        subscriable.setOnClickListener {
            // Logged in, the subscription tab also posts UPDATE_SUB_MES so it refreshes; it is
            // posted before setTabSelection(1) runs.
            if (spUtils!!.token) {
                MobclickAgent.onEvent(this, "subscribe_list","Tab栏")
                AllPowerfulUtil.getDatabasePoint(deed = "2", oid = "530")
                K_CallBack.home_flag_listener(false)
                K_CallBack.sub_flag_listener(true)
                K_CallBack.main_flag_listener(false)
                K_CallBack.area_flag_listener(false)
                //刷新订阅页面
                val eventMessageBean = EventMessageBean("UPDATE_SUB_MES")
                EventBus.getDefault().post(eventMessageBean)
                setTabSelection(1)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }
        }
        //底部企业
        business_message.setOnClickListener {
            // Only the login check gates the click; whether the business tab is visible at all is
            // decided in userRequest.
            if (spUtils!!.token) {
                setTabSelection(2)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }

        }
        //底部区域
        area_model_tab.setOnClickListener {
            if (spUtils!!.token) {
                AllPowerfulUtil.getDatabasePoint(deed = "2", oid = "658")
                // Here the tab switches before the flags are set, the reverse of the home,
                // subscription and mine tabs.
                setTabSelection(3)
                K_CallBack.home_flag_listener(false)
                K_CallBack.sub_flag_listener(false)
                K_CallBack.area_flag_listener(true)
                K_CallBack.main_flag_listener(false)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }
        }
        //底部我的
        mainMessage.setOnClickListener {
            if (spUtils!!.token) {
                AllPowerfulUtil.getDatabasePoint(deed = "2", oid = "542")
                MobclickAgent.onEvent(this, "mine_tab")
                K_CallBack.home_flag_listener(false)
                K_CallBack.sub_flag_listener(false)
                K_CallBack.area_flag_listener(false)
                K_CallBack.main_flag_listener(true)
                setTabSelection(4)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }
        }
        // Requires homepagefragment to exist as a HomePageFragment; each address it reports
        // replaces the area tab's label text.
        val homepagefragment1 = homepagefragment as HomePageFragment
        homepagefragment1.setOnconfirmAddressListener { address ->
            area_txt.text = address
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tab index is saved; the fragments themselves come back through the fragment
        // manager and are reclaimed in initView.
        outState.putInt("position", position)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reselects the saved tab before super.onRestoreInstanceState restores the view state.
        position = savedInstanceState.getInt("position")
        setTabSelection(position)
        super.onRestoreInstanceState(savedInstanceState)
    }

    /*
    用户相关请求
     */
    var userInforManger :UserLoginBean ? =null
    /**
     * 1 marks a business account; any other value, including the default 0, hides the business
     * tab.
     */
    var isBusinessUser = 0
    /**
     * Logged in, the cached user decides the business tab and the badges are wired; logged out,
     * only the stored business flag decides the business tab.
     */
    private fun userRequest() {
        if (spUtils!!.token) {
            userInforManger =  UserInfoManager.getInstance().userInfor
            if (userInforManger == null) {
                // The callback only assigns userInforManger; isBusinessUser below is read from
                // whatever value is set when the next check runs.
                UserInforMessageBean { userInforManger = UserInfoManager.getInstance().userInfor }
            }
            if (userInforManger != null) {
                // isBusinessUser must be non-null whenever the user object is present.
                isBusinessUser = userInforManger?.isBusinessUser !!
            }
            if (isBusinessUser == 1) {
                // The business tab is added already hidden, so a later setTabSelection(2) only has
                // to show it; the null check stops a restored or earlier copy from being added
                // twice.
                if (businessDivisionFragment == null) {
                    businessDivisionFragment = businessService?.creatHomepageFragment()
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.homeFrameLayout, businessDivisionFragment!!)
                    transaction.hide(businessDivisionFragment!!).commit()
                }
                business_message.visibility = View.VISIBLE
            } else {
                business_message.visibility = View.GONE
            }

            // Badge text "0" hides the home badge; any other string is shown as it is, for example
            // "12".
            updateBadgeNumber {
                if (it.equals("0")) {
                    homeNum.visibility = View.GONE
                } else {
                    homeNum.visibility = View.VISIBLE
                    homeNum.text = it
                }
            }

            // The subscription badge is a plain dot switched by a boolean rather than a count.
            updateSubBadge {
                if (it) {
                    subscriableNum.visibility = View.VISIBLE
                } else {
                    subscriableNum.visibility = View.GONE
                }
            }
        } else {
            // When logged out, the stored business flag alone decides whether the business tab
            // appears.
            if (spUtils != null && spUtils!!.business) {
                if (businessDivisionFragment == null) {
                    businessDivisionFragment = businessService?.creatHomepageFragment()
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.homeFrameLayout, businessDivisionFragment!!)
                    transaction.hide(businessDivisionFragment!!).commit()
                }
                business_message.visibility = View.VISIBLE
            } else {
                business_message.visibility = View.GONE
            }
        }
    }

    /**
     * 设置底部tab的点击               //0：首页，1：订阅，2：企业 3：区域，4：我的，
     * @param index 点击的位置 0 1 2 3 4
     */
    private fun setTabSelection(index: Int) {
        // Each case either creates the tab through its service and adds it, or shows the existing
        // one, then sets the selected icon and colour over the unselected look hindFragment has
        // just applied.
        position = index
        val fm: FragmentManager = supportFragmentManager
        val transaction = fm.beginTransaction()
        // hindFragment commits its hides in their own transactions before this one commits; an
        // index outside 0–4 still updates position but leaves every tab hidden and unselected.
        hindFragment()
        when (index) {
            0 -> {
                if (homepagefragment == null) {
                    // The service result is used with !! on the next line, so the service must
                    // return a fragment.
                    homepagefragment = homePageService?.creatHomepageFragment()
                    transaction.add(R.id.homeFrameLayout, homepagefragment!!)
                } else {
                    transaction.show(homepagefragment!!)
                }
                homepage_image.setImageResource(R.mipmap.shouyetwo)
                homepage_text.setTextColor(resources.getColorStateList(R.color.color_df5e50))
            }
            1 -> {
                if (subscriptionFragment == null) {
                    subscriptionFragment = scheduleService?.creatHomepageFragment()
                    transaction.add(R.id.homeFrameLayout, subscriptionFragment!!)
                } else {
                    transaction.show(subscriptionFragment!!)
                }
                subscription_image.setImageResource(R.mipmap.dingyuetwo)
                subscription_text.setTextColor(resources.getColorStateList(R.color.hometwoyes))
            }
            2 -> {
                if (businessDivisionFragment == null) {
                    businessDivisionFragment = businessService?.creatHomepageFragment()
                    transaction.add(R.id.homeFrameLayout, businessDivisionFragment!!)
                } else {
                    transaction.show(businessDivisionFragment!!)
                }
                business_image.setImageResource(R.mipmap.firm_check_icon)
                business_txt.setTextColor(resources.getColorStateList(R.color.color_df5e50))
            }
            3 -> {
                if (areaFragment == null) {
                    areaFragment = areaService?.creatAreaFragment()
                    transaction.add(R.id.homeFrameLayout, areaFragment!!)
                } else {
                    transaction.show(areaFragment!!)
                }
                area_img.setImageResource(R.mipmap.area_check_true_icon)
                area_txt.setTextColor(resources.getColorStateList(R.color.color_df5e50))
            }
            4 -> {
                // The mine tab also reports a UMUtils event, built as a JSON object with source,
                // deed and oid.
                val jsonObject = JSONObject()
                jsonObject.put("source", "tab栏")
                jsonObject.put("deed", "0")
                jsonObject.put("oid", "247")
                UMUtils.PointDataEvent(jsonObject)
                if (mineFragment == null) {
                    mineFragment = mineService?.creatHomepageFragment()
                    transaction.add(R.id.homeFrameLayout, mineFragment!!)
                } else {
                    transaction.show(mineFragment!!)
                }
                mine_image.setImageResource(R.mipmap.wodetwo)
                mine_text.setTextColor(resources.getColorStateList(R.color.color_df5e50))
            }
        }
        // commitAllowingStateLoss lets a switch that comes after onSaveInstanceState go through
        // instead of throwing; such a change may not survive another recreation.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 隐藏所有的Fragment,避免fragment混乱
     */
    private fun hindFragment() {
        // Tabs never created are skipped; each existing one gets its own hide transaction plus its
        // unselected icon and grey text.
        if (homepagefragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(homepagefragment!!).commitAllowingStateLoss()
            homepage_image.setImageResource(R.mipmap.shouywone)
            homepage_text.setTextColor(resources.getColorStateList(R.color.color_ff333333))
        }
        if (subscriptionFragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(subscriptionFragment!!).commitAllowingStateLoss()
            subscription_image.setImageResource(R.mipmap.dingyueone)
            subscription_text.setTextColor(resources.getColorStateList(R.color.color_ff333333))
        }
        if (mineFragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(mineFragment!!).commitAllowingStateLoss()
            mine_image.setImageResource(R.mipmap.wodeone)
            mine_text.setTextColor(resources.getColorStateList(R.color.color_ff333333))
        }
        if (areaFragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(areaFragment!!).commitAllowingStateLoss()
            area_img.setImageResource(R.mipmap.area_check_false_icon)
            area_txt.setTextColor(resources.getColorStateList(R.color.color_ff333333))
        }
        if (businessDivisionFragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(businessDivisionFragment!!).commitAllowingStateLoss()
            business_image.setImageResource(R.mipmap.firm_icon)
            business_txt.setTextColor(resources.getColorStateList(R.color.color_ff333333))
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private var exitTime: Long = 0

    /**
     * 连续点击两次退出程序
     * @param keyCode 当前点击的键盘code 参数
     * @param event 当前点击的键盘事件参数
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Example: a press at 10000 ms toasts and stores 10000; a press at 11500 is 1500 ms later,
        // not over 2000, so finish runs; a press at 12500 would toast again instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
               showContentToast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // The back press is consumed in both branches, so the default back handling never runs
            // for it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        homepagefragment = null
        subscriptionFragment = null
        // Each service keeps the tab it handed out; dropped with this host, a new HomeActivity gets
        // fresh tabs instead of ones whose pages belonged to the old host.
        listOf(homePageService, scheduleService, businessService, areaService, mineService).forEach { it?.ondestory() }
        mineFragment = null
        // The web view's children are removed before destroy is called on it.
        if (x5WebView != null) x5WebView!!.removeAllViews()
        if (x5WebView != null) x5WebView!!.destroy()
        x5WebView = null
    }
    //回掉
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 1024 re-check the location permission group; only if it is
        // granted now does the home tab's openPosition run, which requires homepagefragment to be
        // a HomePageFragment.
        if (requestCode == 1024) {
            if (XXPermissions.hasPermission(this, Permission.Group.LOCATION)){
                (homepagefragment as HomePageFragment).openPosition()
            }
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Tags are compared as strings; any other tag gets only the handling done in super.
        when (eventMessage.tag) {
            // 关闭 homeActivity
            "DELETE_HOME_ACTIVITY" -> {
                this.finish()
            }
            //登录成功后 调用用户请求
            "LOGIN_SUCCESS_CODE" -> {
                userRequest()
            }
            //退出登录首页跳转
            "SHOW_USER_HOMEPAGE" -> {
                // Logging out hides both badges before going back to the home tab.
                homeNum.visibility = View.GONE
                subscriableNum.visibility = View.GONE
                //退出登录跳回首页
                setTabSelection(0)
            }
            "UPDATE_AREA_NAME" -> {
                // The area name is saved under tab_area_qlm and also shown on the area tab label.
                SpUtils.getInstance().putString("tab_area_qlm", eventMessage.messageStr)
                area_txt.text = eventMessage.messageStr
            }
        }
    }

    //还原字体变化
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration: Configuration = resources.getConfiguration()
        var resources1: Resources = resources
        // A system font scale other than 1 is forced back to 1; above API 23 a configuration
        // context supplies the returned Resources, while on 23 and below the existing Resources is
        // updated in place.
        if (configuration.fontScale != 1f) {
            //App使用默认普通字体
            configuration.fontScale = 1f
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val context = createConfigurationContext(configuration)
                resources1 = context.resources
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        // AndroidAutoSize density adaptation is applied to the activity's own Resources on every
        // call, with a design size of 400 and true making width the base.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        AutoSizeCompat.autoConvertDensity(super.getResources(), 400f, true)
        return resources1
    }
    //h5相关
    private fun showH5DetailsMessage() {
        // Acts only when intentFlag is 4; contype is turned into a number by ChangeCtypeNumber,
        // and 1, 2 or 3 each open a different detail activity with contendId as projectId and
        // isSave false, while any other value does nothing.
        if (intent.getIntExtra("intentFlag", 0) == 4) {
            val contendId = intent.getStringExtra("contendId")
            when (AllPowerfulUtil.ChangeCtypeNumber(intent.getStringExtra("contype"))) {
                1 -> {//招标
                ARouter.getInstance()
                    .build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                    .withString(
                        "projectId",
                        contendId
                    )
                    .withBoolean("isSave", false)
                    .navigation()
            }
                2 -> {//拟建
                ARouter.getInstance()
                    .build("/module_home/ui.activity.NativeProjectActivity")
                    .withString(
                        "projectId",
                        contendId
                    )
                    .withBoolean("isSave", false)
                    .navigation()
            }
                3 -> {//审批
                ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                    .withString(
                        "projectId",
                        contendId
                    ).withBoolean("isSave", false)
                    .navigation()
            }
            }
        }
    }

}

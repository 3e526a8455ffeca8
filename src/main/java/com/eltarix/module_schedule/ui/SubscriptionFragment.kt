/*
 * Shows the user's subscriptions in three tabs: tenders, proposed projects and approval projects.
 * The presenter fetches the subscriptions and sends them back to responseSubMessage, which splits
 * them by type into three lists and passes each list to its child fragment inside a ViewPager with
 * sliding tabs. The approvals child gets no data until its tab is first selected, which the
 * examinIsCreat flag tracks. Failed requests are routed to showError, which rewrites one shared
 * empty/error view, and EventBus messages trigger clearing, reloading or permission refreshes.
 */
package com.eltarix.module_schedule.ui

import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.ISEnterpriseMessage
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.CommonShowView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.K_CallBack
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.NoDoubleClickListener
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R
import com.eltarix.module_schedule.mvp.SubTenderMessageContract
import com.eltarix.module_schedule.mvp.SubTenderMessagePresenter
import com.eltarix.module_schedule.ui.activity.SubscribeActivity
import com.eltarix.module_schedule.ui.fragment.SubExaminMessageFragment
import com.eltarix.module_schedule.ui.fragment.SubProjectMessageFragment
import com.eltarix.module_schedule.ui.fragment.SubTenderMessageFragment
import org.greenrobot.eventbus.EventBus

/**
 * 订阅
 */
class SubscriptionFragment : BaseMvpFragment<SubTenderMessageContract.View, SubTenderMessageContract.Presenter>(), SubTenderMessageContract.View {

    /**
     * These error view widgets are lateinit and are set only in initView, so showError must not
     * run before initView.
     */
    private lateinit var errorBtn: TextView
    private lateinit var errorImage: ImageView
    private lateinit var errorText: TextView
    /**
     * Inflated once and reused as the CommonShowView empty/error view, with its text, image and
     * button rewritten by each showError call.
     */
    var emptyUpdateView: View? = null
    var mShowView: CommonShowView? = null
    var subTenderMessageFragment: SubTenderMessageFragment? = null
    var subProjectMessageFragment: SubProjectMessageFragment? = null
    var subExaminMessageFragment: SubExaminMessageFragment? = null
    /**
     * Stays false until the approvals tab is first selected; responseSubMessage and UPDATE_SUB_MES
     * only push data to the approvals child once it is true.
     */
    var examinIsCreat = false
    var subSeting: TextView? = null
    /**
     * Rebuilt on every responseSubMessage; the lists are kept as fields so the approvals tab can
     * be filled later from examineList.
     */
    private val tenderList = ArrayList<SubScriptionBean>()
    private val projectList = ArrayList<SubScriptionBean>()
    val examineList = ArrayList<SubScriptionBean>()

    /**
     * Set through K_CallBack.setSubFriendClick; when false, onResume skips recording its point.
     */
    var isThat = true

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_subscription
    }

    override fun createPresenter(): SubTenderMessageContract.Presenter {
        return SubTenderMessagePresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 初始化控件
     */
    override fun initView(view: View) {
        super.initView(view)
        // Switches the sub_message_con area between the content and the empty/error view.
        mShowView = CommonShowView(activity, requireView().findViewById<ConstraintLayout>(R.id.sub_message_con))
        //修改默认的空view
        emptyUpdateView = layoutInflater.inflate(R.layout.layout_empty_view, null, false)
        errorImage = emptyUpdateView!!.findViewById(R.id.inclut_image)
        errorText = emptyUpdateView!!.findViewById(R.id.textOne)
        val errorNice = emptyUpdateView!!.findViewById<TextView>(R.id.textTwo)
        // Only textOne, inclut_image and lookMore are used by showError, so the second text line
        // is hidden.
        errorNice.visibility = View.GONE
        errorBtn = emptyUpdateView!!.findViewById(R.id.lookMore)
        requireView().findViewById<View>(R.id.f_sub_title).findViewById<TextView>(R.id.tv_back).visibility = View.GONE
        //设置
        subSeting = requireView().findViewById<View>(R.id.f_sub_title).findViewById(R.id.title_share)
        subSeting!!.visibility = View.VISIBLE
        subSeting!!.setCompoundDrawables(null, null, null, null)
        subSeting!!.text = resources.getString(R.string.sub_setting)
        // -0x1 is 0xFFFFFFFF as an Int, which is opaque white.
        subSeting!!.setTextColor(-0x1)
        requireView().findViewById<View>(R.id.f_sub_title).findViewById<TextView>(R.id.title_txt).text = resources.getString(R.string.mine_sub)

        // The title order must match the fragment order added below and the positions 0 to 2
        // handled in onPageSelected.
        val titles = arrayOf("招标采购", "拟在建项目", "审批项目")

        //判断当前是否为老人
        mPresenter?.requestSubPermissions()
        //订阅消息的集合
        mPresenter?.requestSubMessage(isShowLoading = true)
        // fragment适配器
        subTenderMessageFragment = SubTenderMessageFragment()
        subProjectMessageFragment = SubProjectMessageFragment()
        subExaminMessageFragment = SubExaminMessageFragment()
        val fragments = ArrayList<Fragment>()
        fragments.add(subTenderMessageFragment!!)
        fragments.add(subProjectMessageFragment!!)
        fragments.add(subExaminMessageFragment!!)
        // setViewPager pairs titles and fragments by index, so both arrays must keep the same
        // length and order.
        requireView().findViewById<SlidingTabLayout>(R.id.sub_tablayout).setViewPager(requireView().findViewById<ViewPager>(R.id.sub_viewpage),
                titles, activity, fragments)
        //加此行为了把第一个tab变为粗体
        requireView().findViewById<SlidingTabLayout>(R.id.sub_tablayout).currentTab = 0
        // Selecting tab 0 in code does not fire onPageSelected, so its title is made bold here by
        // hand.
        requireView().findViewById<SlidingTabLayout>(R.id.sub_tablayout).getTitleView(0).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        //订阅首页进入的点位
        AllPowerfulUtil.getDatabasePoint(touchType = "2", value = "673")
    }

    override fun onClickListener() {
        subSeting?.clickDelay {
            startActivity(Intent(activity, SubscribeActivity::class.java))
        }
        requireView().findViewById<ViewPager>(R.id.sub_viewpage).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Each selection updates the title weights and records a point for the new tab.
            override fun onPageSelected(position: Int) {
                // 审批项目页首次被选中时才填充数据
                if (!examinIsCreat && position > 1) {
                    Log.e("tag","审批项目已创建")
                    examinIsCreat = true
                    subExaminMessageFragment?.setTabExamin(examineList, true)
                }
                //选中的tab字体变粗，其余恢复正常
                for (i in 0 until requireView().findViewById<SlidingTabLayout>(R.id.sub_tablayout).tabCount) {
                    if (i == position) {
                        requireView().findViewById<SlidingTabLayout>(R.id.sub_tablayout).getTitleView(position).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        requireView().findViewById<SlidingTabLayout>(R.id.sub_tablayout).getTitleView(i).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                }

                //记录顶部导航tab事件
                when (position) {
                    0 -> {
                        AllPowerfulUtil.getDatabasePoint(touchType = "2", value = "673")
                    }
                    1 -> {
                        AllPowerfulUtil.getDatabasePoint(touchType = "2", value = "674")
                    }
                    2 -> {
                        AllPowerfulUtil.getDatabasePoint(touchType = "2", value = "675")
                    }
                }

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

        })
        // Replaces the isThat flag each time the callback fires, which changes what the next
        // onResume records.
        K_CallBack.setSubFriendClick {
            isThat = it
        }
    }

    override fun onResume() {
        super.onResume()
        if (isThat) {
            AllPowerfulUtil.getDatabasePoint(touchType = "0", value = "529")
        }
    }

    override fun responseSubPermissions(ispermissions: ISEnterpriseMessage) {
        //当前老人信息
        Constant.subPermissions = ispermissions.isCreateSub
        Constant.subOldUsert = ispermissions.isOldUser
    }


    /**
     * 拉取我的订阅
     */
    override fun responseSubMessage(list: MutableList<SubScriptionBean>, isShowLoading: Boolean) {
        // The content view is shown even when the list is empty, and each child handles an empty
        // list itself.
        mShowView?.showByType("TYPE_CONTENT")
        // Clearing first stops repeated responses from adding the same items twice.
        projectList.clear()
        tenderList.clear()
        examineList.clear()
        if (list.isNotEmpty()) {
            for (i in 0 until list.size) {
                // Types 2 and 4 both go to the tender list, and any other type is dropped. For
                // example, types [2, 4, 1, 5] give 2 tender items, 1 project item and none for 5.
                when (list[i].type) {
                    1 -> projectList.add(list[i])//项目
                    2 -> tenderList.add(list[i])//招标
                    3 -> examineList.add(list[i])//审批
                    4 -> tenderList.add(list[i])//中标
                }
            }
        }
        subTenderMessageFragment?.setSubMessage(tenderList, isShowLoading)
        subProjectMessageFragment?.setTabMessage(projectList, isShowLoading)
        // The approvals child is only updated once it has been filled on first selection; before
        // that, the data waits in examineList.
        if (examinIsCreat){
            Log.e("tag","审批项目已存在")
            subExaminMessageFragment?.setTabExamin(examineList, isShowLoading)
        }
    }

    override fun showError(errorMsg: String) {
        // Server errors and timeouts are matched before connectivity is checked, so they get the
        // server image even when the device is offline.
        if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502")
                || errorMsg.contains("HTTP 500200") || errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
            errorImage.setImageResource(R.mipmap.fuwuqi)
            // 504 and timeout messages say the server timed out, while the other server codes ask
            // the user to refresh.
            if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
                errorText.text = "请求服务器超时"
            } else {
                errorText.text = "服务器开了小差，点击刷新试试"
            }
            errorBtn.text = "刷新试试"
            errorBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mPresenter?.requestSubMessage(isShowLoading = true)
                }

            })
        } else if (!NetWorkUtil.isNetworkConnected(requireActivity())) {
            errorText.text = "暂无网络"
            errorBtn.text = "设置网络"
            errorImage.setImageResource(R.mipmap.no_net_work_icon)
            errorBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    activity?.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }

            })
        } else if (errorMsg.contains("HTTP 401") || errorMsg.contains("HTTP 402")) {
            if (errorMsg.contains("HTTP 401")) {
                activity?.showContentToast("登录失效，请重新登录")
            } else {
                activity?.showContentToast("您的账号已在其他设备登录，请重新登录")
            }
            SpUtils.getInstance().removeToken()
            // Created by reflection, which needs EventMessageBean to have an accessible
            // no-argument constructor.
            val loginModuel: EventMessageBean = EventMessageBean::class.java.newInstance()
            loginModuel.setTag("SHOW_USER_HOMEPAGE")
            EventBus.getDefault().post(loginModuel)
        } else {
            errorBtn.text = "刷新试试"
            errorBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mPresenter?.requestSubMessage(isShowLoading = true)
                }

            })
            errorText.text = errorMsg
        }
        // Every branch ends by installing emptyUpdateView. The cast needs the inflated layout root
        // to be a ViewGroup.
        mShowView?.setEmptyOrErrorView(emptyUpdateView as ViewGroup)
    }

    /**
     * EventBus 执行的方法
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // UPDATE_SCHEDULE_VIEW reloads with the presenter's default loading setting and leaves the
        // current child data in place.
        if (eventMessage.tag == "UPDATE_SCHEDULE_VIEW") {
            mPresenter?.requestSubMessage()
        } else if (eventMessage.tag == "UPDATE_SUB_MES") {
            // The child fragments exist only after initView, so this branch does nothing before
            // then.
            if (subTenderMessageFragment != null) {
                // The children are emptied first and then reloaded with loading shown. The
                // approvals child is cleared only if it has already been created.
                subTenderMessageFragment?.setSubMessage(ArrayList(), isClear = true)
                subProjectMessageFragment?.setTabMessage(ArrayList(), isClear = true)
                if (examinIsCreat){
                    Log.e("tag","审批项目已存在")
                    subExaminMessageFragment?.setTabExamin(ArrayList(), isClear = true)
                }
                mPresenter?.requestSubMessage(isShowLoading = true)
            }
        } else if (eventMessage.tag == "LOGIN_SUCCESS_CODE") {
            // After login, both the permissions and the subscriptions are fetched again, because
            // they depend on the newly signed-in user.
            mPresenter?.requestSubPermissions()
            mPresenter?.requestSubMessage()
        }
    }

}

/*
 * Runs a company detail screen: a header with the company's name, phone and address; a three-tab
 * pager of fragments; a collect toggle; and a contact list popup that leads to a phone-binding
 * call. initView reads the intent extras and builds the tabs, initData sends the presenter's first
 * requests, and each answer comes back through a matching response method that updates views or
 * fragment arguments. isCollect holds the collect state between button taps and responses.
 * resoureStr carries the number picked in the popup from the bind request to the unbind request,
 * which starts when the "RULEPHONE_UNBIND_PHONE" event arrives.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.CompanyLinkList
import com.eltarix.common_base.bean.CompanyLinkmanNumber
import com.eltarix.common_base.bean.companyData
import com.eltarix.common_base.custom.CustomViewPager
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.TenderCallPhonePopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.fragment.BusinessBackgroundFragement
import com.eltarix.module_home.ui.fragment.BusinessTenderMsgFragment
import com.eltarix.module_home.ui.fragment.InformationAnalysisFragment
import com.eltarix.module_home.ui.mvp.EnterpriseDetailsContract
import com.eltarix.module_home.ui.mvp.EnterpriseDetailsPresenter
import com.eltarix.module_home.ui.pop.LookMorePopup

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

class EnterpriseDetailsActivity : BaseMvpActivity<EnterpriseDetailsContract.View, EnterpriseDetailsContract.Presenter>(), EnterpriseDetailsContract.View {
    /**
     * Key sent with every presenter request on this screen; it also goes to the first tab's
     * arguments.
     */
    lateinit var company: String
    /**
     * Decides whether the collect button sends a delete or a collect request. It is set only by
     * responseEnterFlag, responseCollectEnter and responseDeleteEnter, never by the tap itself.
     */
    private var isCollect = false
    /**
     * Read as text from the intent and parsed with toInt in responseEnterpriseDetails to pick the
     * starting tab, so it must hold an integer.
     */
    private lateinit var isTenderMessage: String
    private var lookMorePop: LookMorePopup? = null
    private lateinit var myFragment0: InformationAnalysisFragment
    /**
     * Receives its arguments only later, in responseEnterpriseDetails, once the company bean has
     * been decoded.
     */
    private lateinit var myFragment1: BaseFragment
    private lateinit var noMd5CompanyName: String
    /**
     * Title order must match the order of mFragments built in initView, since the tab layout pairs
     * them by index.
     */
    var mTitles: Array<String> = arrayOf("商情分析", "信息详情", "企业背景")
    /**
     * Last phone number chosen in the contact popup; it stays empty until one is picked and is
     * reused by the unbind request in getEventMessage.
     */
    private var resoureStr = ""
    override fun getLayout(): Int {
        return R.layout.activity_enterprise_details
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): EnterpriseDetailsContract.Presenter {
        return EnterpriseDetailsPresenter()
    }

    override fun initView() {
        super.initView()
        UserInfoManager.getInstance().userInfor?.apply {
            // A user with roleId 0 never sees the collect button; when userInfor is null the block
            // is skipped and the button stays visible.
            if (roleId == 0) {
            findViewById<TextView>(R.id.collect_company).visibility = View.GONE
            }
        }
        company = intent.getStringExtra("company")
        noMd5CompanyName = intent.getStringExtra("noMd5Company")
        isTenderMessage = intent.getStringExtra("isTenderMessage")
        findViewById<View>(R.id.enterprise_title).findViewById<TextView>(R.id.title_txt).text = "企业详情"
        val mFragments = ArrayList<Fragment>()
        myFragment1 = BusinessBackgroundFragement()
        val secondFragment = BusinessTenderMsgFragment()
        myFragment0 = InformationAnalysisFragment()
        // When the second tab reports a scroll, the app bar collapses.
        secondFragment.setScrollListener {
            findViewById<AppBarLayout>(R.id.appabr_view).setExpanded(false)
        }
        mFragments.add(myFragment0)
        mFragments.add(secondFragment)
        mFragments.add(myFragment1)
        // Only the first tab gets arguments here; the second gets none, and the third gets its
        // bundle from responseEnterpriseDetails.
        val myFragmentbundle = Bundle()
        myFragmentbundle.putString("companyName", noMd5CompanyName)
        myFragmentbundle.putString("company", company)
        myFragment0.arguments = myFragmentbundle
        // Fragments and titles are passed together, so index 0 is "商情分析" with
        // InformationAnalysisFragment, and so on.
        findViewById<SlidingTabLayout>(R.id.business_details_tablayout).setViewPager(findViewById(R.id.business_viewpage), mTitles, this, mFragments)
        findViewById<TextView>(R.id.company_name).text = noMd5CompanyName
    }

    override fun initData() {
        // Each request is answered through its own response method: details, collect flag and
        // contact count.
        mPresenter?.requestEnterpriseDetails(company)
        mPresenter?.requestEnterFlag(company)
        mPresenter?.requestLinkmanNumber(company)

    }

    override fun onClickListener() {
        findViewById<TextView>(R.id.company_linkeman).clickDelay {
            // Until responseEnterpriseDetails writes a phone number, the label still reads this
            // placeholder and a tap does nothing; after that the label text is dialled as is.
            if (findViewById<TextView>(R.id.company_linkeman).text != "暂无信息") {
                PhoneUtils.callPhone(getInstance()!!, findViewById<TextView>(R.id.company_linkeman).text.toString())
            }
        }
        findViewById<TextView>(R.id.linkman_more).clickDelay {
            AllPowerfulUtil.getDatabasePoint(pageplate = "2", pointStr = "648")
            // Asks for page 1 with 15 entries; responseLinkmanList decides between the popup, a
            // toast or the upgrade screen.
            mPresenter?.requestLinkmanList(company, 1, 15)
        }

        //收藏
        findViewById<TextView>(R.id.collect_company).clickDelay {
            // The button's look is not changed here; it changes only when the collect or delete
            // response arrives.
            if (isCollect) {
                mPresenter?.requestDeleteEnter(company)
            } else {
                mPresenter?.requestCollectEnter(company)
            }
        }
        findViewById<CustomViewPager>(R.id.business_viewpage).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Records one tracking point per tab, then bolds the selected tab's title and sets all
            // the others to normal.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    AllPowerfulUtil.getDatabasePoint(pageplate = "2", pointStr = "645")
                } else if (position == 1) {
                    AllPowerfulUtil.getDatabasePoint(pageplate = "2", pointStr = "646")
                } else if (position == 2) {
                    AllPowerfulUtil.getDatabasePoint(pageplate = "2", pointStr = "647")
                }
                for (index in 0 until findViewById<SlidingTabLayout>(R.id.business_details_tablayout).tabCount) {
                    if (index == position) {
                        findViewById<SlidingTabLayout>(R.id.business_details_tablayout).getTitleView(position).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        findViewById<SlidingTabLayout>(R.id.business_details_tablayout).getTitleView(index).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                }
            }
        })
    }

    override fun responseEnterpriseDetails(data: String?) {
        data?.apply {
            // Decoding runs only when isOrNull() returns true. The text is parsed by fastjson,
            // turned back into a string and then read by Gson into companyData.
            if (isOrNull()) {
                val parse = JSON.parse(this)
                val enterpriseData = Gson().fromJson(parse.toString(), companyData::class.java)
                enterpriseData?.apply {
                    // Blank or missing phone and address fields leave the labels as they are, so
                    // the placeholder check in onClickListener still holds.
                    if (phoneNumber?.isOrNull() == true) {
                        findViewById<TextView>(R.id.company_linkeman).text = phoneNumber
                    }
                    if (address?.isOrNull() == true) {
                        findViewById<TextView>(R.id.company_address).text = address
                    }
                }
                val bundle = Bundle()
                // The third tab reads the bean under the key "conpanydata", which may be null if
                // Gson returned nothing.
                bundle.putSerializable("conpanydata", enterpriseData)
                myFragment1.arguments = bundle
            }
        }
        // Runs even when data is null. For example, "1" selects the second tab and bolds its
        // title, while "abc" throws NumberFormatException.
        var position = isTenderMessage.toInt()
        findViewById<SlidingTabLayout>(R.id.business_details_tablayout).setCurrentTab(position)
        findViewById<SlidingTabLayout>(R.id.business_details_tablayout).getTitleView(position).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun responseCollectEnter(data: Any) {
        Log.e("CompanyCooect","发送收藏")
        isCollect = true
        findViewById<TextView>(R.id.collect_company).text = "已收藏"
        findViewById<TextView>(R.id.collect_company).textColor = resources.getColor(R.color.color_979797)
        findViewById<TextView>(R.id.collect_company).background = resources.getDrawable(R.drawable.bk_979797_4_radiu)
        // The bean is built by reflection, tagged "DIS_COLLECT_COMPANY" with messageBool true, and
        // posted on the default EventBus for any listening subscriber.
        EventMessageBean::class.java.newInstance().apply {
            tag = "DIS_COLLECT_COMPANY"
            messageBool = isCollect
            EventBus.getDefault().post(this)
        }
    }

    override fun responseDeleteEnter(data: Any) {
        Log.e("CompanyCooect","发送取消收藏")
        isCollect = false
        findViewById<TextView>(R.id.collect_company).text = "收藏"
        findViewById<TextView>(R.id.collect_company).textColor = resources.getColor(R.color.color_df6250)
        findViewById<TextView>(R.id.collect_company).background = resources.getDrawable(R.drawable.bk_df6250_4_radiu)
        // Same event tag as a collect, but messageBool is false, so subscribers tell the two cases
        // apart by that flag.
        EventMessageBean::class.java.newInstance().apply {
            tag = "DIS_COLLECT_COMPANY"
            messageBool = isCollect
            EventBus.getDefault().post(this)
        }
    }

    /**
     * Sets the button's starting state from the requestEnterFlag answer sent in initData; it uses
     * the same text and colours as the collect and delete responses.
     */
    override fun responseEnterFlag(data: Boolean) {
        if (data) {
            isCollect = true
            findViewById<TextView>(R.id.collect_company).text = "已收藏"
            findViewById<TextView>(R.id.collect_company).textColor = resources.getColor(R.color.color_979797)
            findViewById<TextView>(R.id.collect_company).background = resources.getDrawable(R.drawable.bk_979797_4_radiu)
        } else {
            isCollect = false
            findViewById<TextView>(R.id.collect_company).text = "收藏"
            findViewById<TextView>(R.id.collect_company).textColor = resources.getColor(R.color.color_df6250)
            findViewById<TextView>(R.id.collect_company).background = resources.getDrawable(R.drawable.bk_df6250_4_radiu)
        }
    }

    override fun responseLinkmanNumber(data: CompanyLinkmanNumber) {
        // A count of 0 or less leaves the link in whatever visibility the layout gives it; a count
        // of 3 shows "更多3个联系人 >".
        if (data.number > 0) {
            findViewById<TextView>(R.id.linkman_more).visibility = View.VISIBLE
            findViewById<TextView>(R.id.linkman_more).text = "更多${data.number}个联系人 >"
        }
    }

    override fun responseLinkmanList(data: CompanyLinkList?, code: Int) {
        // Code 200 with entries opens the popup, 200 with none shows a toast, -2 opens
        // OpenValueAddedActivity with paytype 7, and any other code is ignored.
        if (code == 200) {
            if (data != null && data.totalCount > 0) {
                lookMorePop = LookMorePopup(getInstance()!!, company)
                XPopup.Builder(this@EnterpriseDetailsActivity)
                        .hasStatusBarShadow(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(lookMorePop)
                        .show()
                lookMorePop?.setNewData(data.dataList)
                // Both popup callbacks do the same thing: they keep the chosen number in
                // resoureStr, then ask the presenter to bind it.
                lookMorePop?.setOnPhoneCall {
                    resoureStr = it
                    mPresenter?.requestBindPhone(it)

                }
                lookMorePop?.setOnPhoneCallBt {
                    resoureStr = it
                    mPresenter?.requestBindPhone(it)
                }
            } else {
                this.showContentToast("暂无更多联系人")
            }
        } else if (code == -2) {
            startActivity(Intent(getInstance(), OpenValueAddedActivity::class.java).apply {
                putExtra("paytype", 7)
            })
        }
    }

    /**
     * Opens a call popup built from the bind result; dragging and outside taps are turned off, so
     * it can only be closed from inside.
     */
    override fun responseBindPhone(data: BindPhone) {
        XPopup.Builder(this@EnterpriseDetailsActivity)
                .hasStatusBarShadow(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(TenderCallPhonePopup(this@EnterpriseDetailsActivity, data))
                .show()
    }

    override fun responseUnBindPhone(data: Any) {

    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        when (eventMessage.tag) {
            "RULEPHONE_UNBIND_PHONE" -> {
                // Unbinds the number stored in resoureStr, paired with the event's messageStr; if
                // no contact was picked yet, resoureStr is still empty.
                mPresenter?.requestUnBindPhone(resoureStr, eventMessage.messageStr)
            }
        }
    }
}

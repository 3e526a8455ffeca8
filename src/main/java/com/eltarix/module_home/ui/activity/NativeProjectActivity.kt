/*
 * Shows one project's detail screen. It reads a project id, or a saved project bean, from the
 * intent and asks the presenter for the details. The presenter's response callbacks then fill the
 * header, the introduction view, the follow-dynamics list and the contact list, and build a
 * three-entry tab indicator whose titles carry counts. Tabs and scrolling stay in step both ways:
 * tapping a tab scrolls to the matching section view in tabView, and scrolling selects the tab
 * whose section is visible. Export, contact viewing and calls are gated by isVip and isLookView.
 * Collecting, sharing, the long screenshot and paging through more contacts go through the
 * presenter or popups, and their results come back through the response methods.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.NumTitleBean
import com.eltarix.common_base.bean.OwnerData
import com.eltarix.common_base.bean.ProjectDetailDate
import com.eltarix.common_base.bean.ProjectDetailsData
import com.eltarix.common_base.bean.ProjectDetailsPhoneNunber
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.callback.TestRunMaiCreatImgSuccess
import com.eltarix.common_base.custom.CustomScrollView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.greendao.AddHistoryTender
import com.eltarix.common_base.pop.DeriveMsgEmailsPopup
import com.eltarix.common_base.pop.ShareDetailsPopup
import com.eltarix.common_base.pop.TenderCallPhonePopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.LayoutToLongFigureUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.ViewCheckUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.ProjectDynamicAdapter
import com.eltarix.module_home.ui.adapter.ProjectLinkemanAdapter
import com.eltarix.module_home.ui.adapter.TittleNumNavigatorAdapter
import com.eltarix.module_home.ui.customview.ProjectIntroduceView
import com.eltarix.module_home.ui.mvp.NativeProjectContract
import com.eltarix.module_home.ui.mvp.NativeProjectPresenter
import com.eltarix.module_home.ui.pop.ProjectLinkmanPopup
import com.eltarix.module_home.ui.pop.ProjectLookMorePopup
import com.eltarix.module_home.util.AppBarStateChangeListener
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.util.ArrayList
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the contract's View, the tab-click target of TittleNumNavigatorAdapter and the
 * callback for the finished long image. Its fields are declared at the end of the class and filled
 * by initView, initData and the presenter responses.
 */
class NativeProjectActivity() : BaseMvpActivity<NativeProjectContract.View, NativeProjectContract.Presenter>(),
    NativeProjectContract.View, TittleNumNavigatorAdapter.TitleClick, TestRunMaiCreatImgSuccess {

    override fun getLayout(): Int {
        return R.layout.activity_native_project_layout
    }


    /**
     * Opts in to event delivery, which getEventMessage below needs in order to receive the
     * unbind-phone tag.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): NativeProjectContract.Presenter {
        return NativeProjectPresenter()
    }

    override fun initView() {
        super.initView()
        commonNavigator = CommonNavigator(this)
        titleMessage = findViewById<View>(R.id.native_project_title).findViewById(R.id.anima_title)
        projectShare = findViewById<View>(R.id.native_project_title).findViewById(R.id.share_but)
        // Both empty views take layout parameters from the recycler's parent but are not attached
        // to it. They appear only once they are set as an adapter's emptyView in the response
        // methods.
        emptynullView = layoutInflater.inflate(
            R.layout.empty_text_view,
            findViewById<RecyclerView>(R.id.follow_dynamic_recycle)?.parent as ViewGroup,
            false
        )
        emptyBusinessView = layoutInflater.inflate(
            R.layout.empty_text_view,
            findViewById<RecyclerView>(R.id.project_linkman)?.parent as ViewGroup,
            false
        )

        // projectId is lateinit and is assigned only inside getIntentMessage, so this call must
        // come before the analytics call below and before initData's request.
        getIntentMessage()
        projectShare.visibility = (View.VISIBLE)
        userInfoManager = UserInfoManager.getInstance().userInfor
        // VIP status is a plain threshold on memberLevel: a level of 52 gives true and 51 gives
        // false.
        isVip = userInfoManager?.memberLevel!! >= 52
        findViewById<RecyclerView>(R.id.follow_dynamic_recycle).layoutManager = LinearLayoutManager(getInstance())
        findViewById<RecyclerView>(R.id.project_linkman).layoutManager = LinearLayoutManager(getInstance())
        // Records an analytics point for opening this project; the positional string codes are
        // passed through unchanged.
        AllPowerfulUtil.getDatabasePoint(
            null,
            projectId,
            null,
            "101",
            "0",
            null,
            "575",
            null,
            null,
            null,
            null,
            null
        )
    }

    override fun initData() {
        // The order here is the tab order: index 0 is the introduction, 1 the follow dynamics and
        // 2 the contacts. onClick and setScrollPos index tabView by tab position, so this must
        // match the order of the titles built in responseProjectDetails.
        tabView.add(findViewById(R.id.pro_introduce))
        tabView.add(findViewById(R.id.follow_dynamic_linear))
        tabView.add(findViewById(R.id.project_linkman_linear))
        projectDynamicAdapter = ProjectDynamicAdapter()
        // projectLinkemanAdapter is lateinit and is assigned only here, while onClickListener
        // registers callbacks on it, so this must run before those callbacks are set.
        projectLinkemanAdapter = ProjectLinkemanAdapter()
        findViewById<RecyclerView>(R.id.follow_dynamic_recycle).adapter = projectDynamicAdapter
        findViewById<RecyclerView>(R.id.project_linkman).adapter = projectLinkemanAdapter
        // Everything else on the screen is filled from responseProjectDetails once this request
        // answers.
        mPresenter?.requestProjectDetails(projectId)
    }

    override fun onClickListener() {
        findViewById<LinearLayout>(R.id.project_export).clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                "101",
                "2",
                null,
                "605",
                null,
                null,
                null,
                null,
                null
            )
            // Export is gated twice: non-VIP users get the no_daochu toast, and VIP users without
            // isLookView get the no_area toast.
            if (isVip) {
                if (isLookView) {
                    val deriveMsg = DeriveMsgEmailsPopup(this, this, projectId, 2, "101")
                    deriveMsg.BindFileTitle(umTitle)
                    XPopup.Builder(this).autoOpenSoftInput(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(deriveMsg).show()
                    // The chosen title and type are forwarded together with umTitle and the fixed
                    // deriveType, and the popup closes once the request is sent; the outcome
                    // arrives in responseDeriveMsg.
                    deriveMsg.addDeriveListener { title, type ->
                        mPresenter?.requestDeriveMsg(title, umTitle, projectId, deriveType, type)
                        deriveMsg.dismiss()
                    }
                } else {
                    showContentToast(this, this.resources.getString(R.string.no_area))
                }

            } else {
                showContentToast(this, this.resources.getString(R.string.no_daochu))
            }
        }
        findViewById<TextView>(R.id.look_project_details).clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "2",
                null,
                "606",
                null,
                null,
                null,
                null,
                null
            )
            if (isVip) {
                if (isLookView) {
                    // By this point responseProjectDetails has narrowed zdyXmLxrMoreDtoList to
                    // contacts that have a company name and a number.
                    val manLinkmanPopup = ProjectLinkmanPopup(getInstance(), zdyXmLxrMoreDtoList)
                    XPopup.Builder(getInstance())
                        .asCustom(manLinkmanPopup).show()
                    manLinkmanPopup.setOnPhoneCall {
                        // A missing map key turns into the text "null" here rather than a null
                        // value. When isOrNull accepts the mobile value, it is kept in resoureStr
                        // for a later unbind and sent to requestBindPhone; otherwise the phone
                        // value is dialled directly.
                        resoureStr = it["mobile"].toString()
                        if (isOrNull(resoureStr)) {
                            mPresenter?.requestBindPhone(resoureStr)
                        } else {
                            PhoneUtils.callPhone(getInstance(), it["phone"].toString())
                        }
                    }
                } else {
                    showContentToast(this, this.resources.getString(R.string.no_area))
                }

            } else {
                showContentToast(this, this.resources.getString(R.string.no_daochu))
            }
        }
        // A contact row's call goes through the same VIP and isLookView gate, then asks the
        // presenter to bind the number; the result opens the popup in responseBindPhone.
        projectLinkemanAdapter.setOnPhoneCall {
            if (isVip) {
                if (isLookView) {
                    AllPowerfulUtil.getDatabasePoint(
                        null,
                        projectId,
                        null,
                        null,
                        "2",
                        null,
                        "621",
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    mPresenter?.requestBindPhone(it)
                } else {
                    showContentToast(this, this.resources.getString(R.string.no_area))
                }

            } else {
                showContentToast(this, this.resources.getString(R.string.no_daochu))
            }
        }
        // Unlike the other actions, this is gated only on isVip. It restarts paging at 1 and
        // stores the company key and id that responseMoreLinkman uses when it opens the popup.
        projectLinkemanAdapter.setOnMorePhoneCall {
            if (isVip) {
                AllPowerfulUtil.getDatabasePoint(
                    null,
                    projectId,
                    null,
                    "101",
                    "2",
                    null,
                    "596",
                    null,
                    null,
                    null,
                    null,
                    null
                )
                liskmanPage = 1
                linkmanBusinessMd5 = it["companyNameEncrypt"].toString()
                // The entry's id must be an Int; the cast throws ClassCastException for any other
                // type.
                frsitMoreId = it["id"] as Int
                mPresenter?.requestMoreLinkman(linkmanBusinessMd5!!, frsitMoreId, liskmanPage)
            } else {
                showContentToast(this, this.resources.getString(R.string.no_daochu))
            }
        }
        projectShare.clickDelay {
            getSharePopupView()
        }

        findViewById<View>(R.id.native_project_title).findViewById<View>(R.id.tv_back).clickDelay {
            onBackPressed()
        }
        // The action toggles on isCollect, which responseIsCollect and the two collect responses
        // keep current.
        findViewById<LinearLayout>(R.id.project_collection).clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "2",
                null,
                "576",
                null,
                null,
                null,
                null,
                null
            )
            if (isCollect) {
                mPresenter?.requestDeleteCollectData(projectId)
            } else {
                mPresenter?.requestCollectData(projectId)
            }
        }
        // Each scroll passes the new vertical offset to setScrollPos so the highlighted tab
        // follows the visible section.
        findViewById<CustomScrollView>(R.id.custom_scroll).setCallbacks(object : CustomScrollView.Callbacks {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                setScrollPos(y)
            }

        })
        // The toolbar title shows only while the app bar is fully collapsed; the expanded and
        // in-between states hide it again.
        findViewById<AppBarLayout>(R.id.p_appabr_view).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.COLLAPSED) {
                    titleMessage.visibility = (View.VISIBLE)
                } else if (state === State.EXPANDED || state === State.IDLE) {
                    titleMessage.visibility = (View.INVISIBLE)
                }
            }
        })
    }

    /**
     * Reads one of two entry modes. With isSave the full bean is expected under itemBean, is
     * written to history and supplies the title and id. Otherwise a projectId string extra is
     * required, and its absence throws at the non-null assertion.
     */
    private fun getIntentMessage() {
        isSave = intent.getBooleanExtra("isSave", false)
        if (isSave) {
            projectBean = intent.getSerializableExtra("itemBean") as ProjectResDataBean
            try {
                // A failure while writing history is only printed, so the screen still opens.
                AddHistoryTender.addHisProject(projectBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            content = projectBean.title
            projectId = projectBean.projectId
        } else {
            projectId = intent.getStringExtra("projectId")!!
        }
    }

    /**
     * One NumTitleBean with count 0 is made per title; the visible counts are already part of the
     * title strings built in responseProjectDetails.
     */
    private fun initTab() {
        for (i in mNavigatorList.indices) {
            numTitleBean.add(NumTitleBean(mNavigatorList[i], 0))
        }
        memberNavigatorAdapter = TittleNumNavigatorAdapter(numTitleBean)
        // Adjust mode makes the tabs share the indicator's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = memberNavigatorAdapter
        memberNavigatorAdapter.setTitleClick(this)
        findViewById<MagicIndicator>(R.id.pro_details_proposed).navigator = commonNavigator

    }

    /**
     * Scrolls to the top of the tapped section, moves both the navigator and the indicator to that
     * tab, and collapses the app bar so the section is not hidden beneath it. For example, tapping
     * position 2 scrolls to tabView[2].top, the contacts block.
     */
    override fun onClick(view: View, postion: Int) {
        numTitleBean[1] = NumTitleBean(mNavigatorList[1], 0)
        commonNavigator.onPageSelected(postion)
        findViewById<CustomScrollView>(R.id.custom_scroll).scrollTo(0, tabView[postion].top)
        findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageSelected(postion)
        findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageScrolled(postion, 0f, 0)
        findViewById<AppBarLayout>(R.id.p_appabr_view)
            .setExpanded(false)
    }

    /**
     * At offset 0 the first tab is always chosen. Otherwise the sections are checked from the
     * bottom up, so when dynamics and contacts are both partly visible, tab 2 wins. If no section
     * is visible, the selection stays as it was.
     */
    fun setScrollPos(y: Int) {
        if (y == 0) {
            commonNavigator.onPageSelected(0)
            findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageSelected(0)
            findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageScrolled(0, 0f, 0)
        } else {
            val isVisible = ViewCheckUtils.checkIsVisible(this, tabView[2])
            if (isVisible) {
                commonNavigator.onPageSelected(2)
                findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageSelected(2)
                findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageScrolled(2, 0f, 0)
            } else {
                val isVisible = ViewCheckUtils.checkIsVisible(this, tabView[1])
                if (isVisible) {
                    commonNavigator.onPageSelected(1)
                    findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageSelected(1)
                    findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageScrolled(1, 0f, 0)
                } else {
                    val isVisible = ViewCheckUtils.checkIsVisible(this, tabView[0])
                    if (isVisible) {
                        commonNavigator.onPageSelected(0)
                        findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageSelected(0)
                        findViewById<MagicIndicator>(R.id.pro_details_proposed).onPageScrolled(0, 0f, 0)
                    }
                }
            }

        }
    }

    override fun responseProjectDetails(data: ProjectDetailsData) {
        // The collect state comes back through responseIsCollect, which sets the icon and
        // isCollect.
        mPresenter?.requestReadStage(projectId)//阅读量
        mPresenter?.requestIsCollect(projectId)//收藏
        umTitle = data.title
        content = umTitle
        // The share link carries this response's contentId, and shareFlag sends it, so sharing
        // before this point uses an empty URL.
        umUrl = String.format(
                "https://share.example/wechatPage/index.html#/detailShare?from=%s&contentId=%s",
                "app",
                data.contentId)
        // Owner, design and construct contacts are merged into one list and shown; the list is
        // then replaced below by the filtered contacts.
        zdyXmLxrMoreDtoList.clear()
        zdyXmLxrMoreDtoList.addAll(data.ownerData)
        zdyXmLxrMoreDtoList.addAll(data.designData)
        zdyXmLxrMoreDtoList.addAll(data.constructData)
        if (!zdyXmLxrMoreDtoList.isEmpty()) {
            projectLinkemanAdapter.setNewData(zdyXmLxrMoreDtoList)
        } else {
            projectLinkemanAdapter.emptyView = emptyBusinessView
        }
        // A contact is kept only if isOrNull accepts its company name and either its mobile or its
        // phone. With none left, the view-contacts button is disabled and labelled as having no
        // contacts.
        val zdyList = zdyXmLxrMoreDtoList.filter {
            isOrNull(it.companyName) && (isOrNull(it.mobile) || isOrNull(it.phone))
        }
        if (zdyList.isEmpty()) {
            findViewById<TextView>(R.id.look_project_details).isEnabled = false
            findViewById<TextView>(R.id.look_project_details).text = "暂无联系人"
        } else {
            findViewById<TextView>(R.id.look_project_details).isEnabled = true
            findViewById<TextView>(R.id.look_project_details).text = "查看联系人"
        }
        // isLookView comes from the server and gates export, contact viewing and calls in
        // onClickListener.
        isLookView = data.isView
        // From here on, the contact popup and the more-count request use only the filtered
        // contacts.
        zdyXmLxrMoreDtoList.clear()
        zdyXmLxrMoreDtoList.addAll(zdyList)
        // The filtered count is stored on data, which is kept as projectDetailsData and later
        // passed to the long-image capture.
        data.zidingyibeanNumberLinkeman = zdyList.size
        projectDetailsData = data
        // The titles are rebuilt in the same order as tabView. For example, 3 traces and 2
        // filtered contacts give the dynamics title with (3) and the contacts title with (2).
        mNavigatorList.clear()
        mNavigatorList.add("项目介绍")
        mNavigatorList.add("跟进动态" + "(" + data.zdyVipTracesList.size + ")")
        mNavigatorList.add("项目联系人" + "(" + zdyList.size + ")")
        initTab()
        findViewById<TextView>(R.id.loading_txt).visibility = View.GONE
        findViewById<TextView>(R.id.project_title).text = data.title
        titleMessage.text = data.title
        findViewById<TextView>(R.id.messag_type).text = data.projectStage
        findViewById<TextView>(R.id.message_address).text = data.areaName
        // The year and month characters become hyphens and the day character is dropped, so a
        // value in the form Y年M月D日 reads Y-M-D.
        findViewById<TextView>(R.id.pro_time).text = data.updatetimeStr.replace("年", "-").replace("月", "-").replace("日", "")
        findViewById<ProjectIntroduceView>(R.id.pro_introduce).setIntroduceView(data)
        // Only an empty trace list shows the empty view; a null list goes to setNewData.
        if (data.zdyVipTracesList != null && data.zdyVipTracesList.isEmpty()) {
            projectDynamicAdapter.emptyView = emptynullView
        } else {
            projectDynamicAdapter.setNewData(data.zdyVipTracesList)
        }
        // Joins the encrypted company names of the filtered contacts with commas and trims the
        // trailing comma, so two contacts a and b give "a,b," and then "a,b". No request is made
        // when no contacts remain.
        var contactCompanyNameEncrypt = ""
        for (data in zdyXmLxrMoreDtoList) {
            contactCompanyNameEncrypt += data.companyNameEncrypt + ","
        }
        if (contactCompanyNameEncrypt.isNotEmpty()) {
            contactCompanyNameEncrypt = contactCompanyNameEncrypt.subSequence(0, contactCompanyNameEncrypt.length - 1).toString()
            mPresenter?.requestMorecontactCount(contactCompanyNameEncrypt)
        }

    }

    override fun responseIsCollect(data: Int) {
        // Only these two status codes change the state; any other value leaves isCollect and the
        // icon as they were.
        if (data == 10002) {
            isCollect = true
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        } else if (data == 10003) {
            isCollect = false
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        }
    }

    override fun responseReadStage(data: Any?) {}

    override fun responseShare(data: Any) {}

    override fun responseCollectData(data: Int) {
        showContentToast(this, "收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        isCollect = true
        // Posts the new state under DIS_COLLECT_TENDER so that subscribers elsewhere can update
        // their collect state.
        val bean = EventMessageBean()
        bean.tag = "DIS_COLLECT_TENDER"
        bean.messageBool = isCollect
        EventBus.getDefault().post(bean)
    }

    override fun responseDeleteCollectData(data: Int) {
        showContentToast(this, "取消收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        isCollect = false
        val bean = EventMessageBean()
        bean.tag = "DIS_COLLECT_TENDER"
        bean.messageBool = isCollect
        EventBus.getDefault().post(bean)
    }


    /**
     * The bind result opens a call popup that cannot be closed by an outside touch or by dragging.
     */
    override fun responseBindPhone(data: BindPhone) {
        XPopup.Builder(this)
            .hasStatusBarShadow(true)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(TenderCallPhonePopup(this, data))
            .show()
    }

    override fun responseUnBindPhone(data: Any) {

    }

    override fun responseDeriveMsg(data: DeriveMsg) {
        showContentToast(this, data.msg)
    }

    /**
     * Copies each returned moreContactCount onto every contact with the same companyName, so
     * several contacts of one company all receive the count. With null data the counts are left as
     * they are, but the list is still rebound.
     */
    override fun responseMorecontactCount(data: List<ProjectDetailsPhoneNunber>?) {
        data?.forEach { it1 ->
            zdyXmLxrMoreDtoList.forEach { list ->
                if (it1.companyName == list.companyName) {
                    list.count = it1.moreContactCount
                }
            }
        }
        if (!zdyXmLxrMoreDtoList.isEmpty()) {
            projectLinkemanAdapter.setNewData(zdyXmLxrMoreDtoList)
        } else {
            projectLinkemanAdapter.emptyView = emptyBusinessView
        }
    }

    /**
     * With code 200 and results, page 1 opens the popup titled from the first item's company, and
     * each response moves liskmanPage on by one. For example, the first call opens the popup and
     * leaves the page at 2. Code -2 opens OpenValueAddedActivity with paytype 2, and other codes
     * are ignored.
     */
    override fun responseMoreLinkman(data: ProjectDetailDate?, code: Int) {
        if (code == 200) {
            if (data?.totalSize!! > 0) {
                if (liskmanPage == 1) {
                    lookMorePop = ProjectLookMorePopup(getInstance(),
                        linkmanBusinessMd5, data.list[0].companyName, frsitMoreId, projectId)
                    XPopup.Builder(this).hasStatusBarShadow(true).dismissOnTouchOutside(false).asCustom(lookMorePop!!).show()
                    lookMorePop?.setNewData(data.list)
                }
                liskmanPage += 1
            } else {
                showContentToast(this, "暂无更多联系人")
            }
            // Once the popup has been dismissed, the next request restarts from page 1.
            if (lookMorePop?.isDismiss == true) {
                liskmanPage = 1
            }
        } else if (code == -2) {
            startActivity(Intent(getInstance(), OpenValueAddedActivity::class.java).apply {
                putExtra("paytype", 2)
            })
        }
    }

    /**
     * Completes the long-image request started in getSharePopupView. The loading indicator is
     * hidden through runOnUiThread, so this callback also works when called from a background
     * thread; the image path is then handed to the preview screen.
     */
    override fun onTestRunMaiCreatImgSuccess(imgPath: String) {
        runOnUiThread {
            hideLoadingV()
        }
        val intent = Intent(this, PreviewLongImageActivity::class.java)
        intent.putExtra("imageUrl", imgPath)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng sharing delivers its platform results through this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every share option records an analytics point, and some also send a Umeng event, before
     * sharing to its platform and closing the popup. The long-figure option captures custom_scroll
     * together with projectDetailsData, and the result returns to onTestRunMaiCreatImgSuccess.
     */
    private fun getSharePopupView() {
        val share = ShareDetailsPopup(this)
        XPopup.Builder(this).asCustom(share)
            .show()
        share.setCleanClick {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "2",
                null,
                "584",
                null,
                null,
                null,
                null,
                null
            )
            share.dismiss()
        }
        share.setSharefFriendClick {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "3",
                null,
                "581",
                null,
                null,
                null,
                null,
                null
            )
            MobclickAgent.onEvent(this, "project_share", "微信")
            shareFlag(SHARE_MEDIA.WEIXIN)
            share.dismiss()
        }
        share.setShareQaqClick {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "3",
                null,
                "582",
                null,
                null,
                null,
                null,
                null
            )
            MobclickAgent.onEvent(this, "project_share", "朋友圈")
            shareFlag(SHARE_MEDIA.WEIXIN_CIRCLE)
            share.dismiss()
        }
        share.setShareDdClick {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "2",
                null,
                "625",
                null,
                null,
                null,
                null,
                null
            )
            shareFlag(SHARE_MEDIA.DINGTALK)
            share.dismiss()
        }
        share.setShareQqFriendClick {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "3",
                null,
                "583",
                null,
                null,
                null,
                null,
                null
            )
            MobclickAgent.onEvent(this, "project_share", "QQ")
            shareFlag(SHARE_MEDIA.QQ)
            share.dismiss()
        }
        share.setLongFigreListener {
            showLoadingV()
            LayoutToLongFigureUtils.shotLongImage(
                this,
                findViewById(R.id.custom_scroll), this,projectDetailsData
            )
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                "101",
                "2",
                null,
                "624",
                null,
                null,
                null,
                null,
                null
            )
            share.dismiss()
        }

    }

    /**
     * 分享
     */
    private fun shareFlag(SharePlatform: SHARE_MEDIA) {
        // Builds a web card from umUrl, umTitle, content and the app icon as thumbnail; the
        // outcome is reported to uMShareListener.
        val web = UMWeb(umUrl)
        Log.e("tag", "分享------$umUrl")
        val image = UMImage(this, R.drawable.qlmapp)
        web.title = umTitle//标题
        web.setThumb(image) //缩略图
        web.description = content //描述
        ShareAction(this)
            .setPlatform(SharePlatform)//传入平台
            .withMedia(web)
            .setCallback(uMShareListener)//回调监听器
            .share();
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 展示错误信息
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // An error text containing this code replaces the content with the no-permission layout,
        // hides sharing, and makes its button dial a fixed service number.
        if (errorMsg.contains("120001")) {
            findViewById<LinearLayout>(R.id.line_no_jurisdiction).visibility = View.VISIBLE
            projectShare.visibility = View.GONE
            findViewById<View>(R.id.no_jurisdiction_view).findViewById<View>(R.id.no_jurisdiction).clickDelay {
                PhoneUtils.callPhone(this, "400-555-0100")
            }
        }

    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        when (eventMessage.tag) {
            "RULEPHONE_UNBIND_PHONE" -> {
                // Unbinding pairs the number last stored in resoureStr by the contact popup with
                // the string carried by the event.
                mPresenter?.requestUnBindPhone(resoureStr, eventMessage.messageStr)
            }
        }
    }

    /**
     * A successful share notifies the presenter and shows a toast. An error shows a toast only
     * when its message contains the not-installed text, and a cancel shows a toast too.
     */
    private val uMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onResult(platform: SHARE_MEDIA) {
            mPresenter?.responseShare()
            showContentToast(this@NativeProjectActivity, "分享成功")

        }

        override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
            if (throwable.message!!.contains("没有安装应用")) {
                showContentToast(this@NativeProjectActivity, "没有安装应用")
            }
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showContentToast(this@NativeProjectActivity, "分享取消")
        }
    }

    /**
     * Created in initView and used by initTab, onClick and setScrollPos.
     */
    private lateinit var commonNavigator: CommonNavigator
    var isVip = false // 是否vip
    private var umUrl: String = ""//url
    var umTitle = ""
    /**
     * Passed unchanged as the range value of every export request.
     */
    private var deriveType = 2 //导出像范围字段
    /**
     * Share description: set from the saved bean's title, then replaced by the title from the
     * details response.
     */
    private var content: String = ""
    private var isCollect = false
    private var isSave = false
    var userInfoManager: UserLoginBean? = null
    private var emptyBusinessView: View? = null
    private var emptynullView: View? = null
    /**
     * Reflection needs ProjectResDataBean to have an accessible no-argument constructor; the value
     * is replaced when the intent carries a saved bean.
     */
    private var projectBean: ProjectResDataBean = ProjectResDataBean::class.java.newInstance()
    private lateinit var titleMessage: TextView
    private lateinit var projectShare: TextView
    private var linkmanBusinessMd5: String? = null
    private var frsitMoreId = 0
    /**
     * Page counter for the more-contacts popup: it starts at 1, is reset on each new request or on
     * dismissal, and is raised by responseMoreLinkman.
     */
    private var liskmanPage = 1
    private var lookMorePop: ProjectLookMorePopup? = null
    /**
     * Holds the merged contacts only briefly in responseProjectDetails and the filtered contacts
     * afterwards; responseMorecontactCount writes counts into its entries.
     */
    var zdyXmLxrMoreDtoList: ArrayList<OwnerData> = ArrayList()
    private lateinit var projectLinkemanAdapter: ProjectLinkemanAdapter
    /**
     * The last mobile value sent to requestBindPhone from the contact popup, reused for unbinding
     * in getEventMessage.
     */
    var resoureStr = ""
    /**
     * Starts true, so the gated actions are open until responseProjectDetails sets the server
     * value.
     */
    var isLookView = true
    private lateinit var projectDynamicAdapter: ProjectDynamicAdapter
    private var mNavigatorList: ArrayList<String> = ArrayList()
    private lateinit var memberNavigatorAdapter: TittleNumNavigatorAdapter
    private var numTitleBean: ArrayList<NumTitleBean> = ArrayList()
    private var lastPos: Int = 0
    private var projectDetailsData: ProjectDetailsData = ProjectDetailsData::class.java.newInstance()
    /**
     * Set only by getIntentMessage; any read before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var projectId: String
    /**
     * Section views in tab order, filled by initData and indexed by tab position.
     */
    private var tabView: ArrayList<View> = ArrayList()
}

/*
 * Shows a summary panel for a tender record: rows for the winning bidder, the tendering party and
 * the agent, plus project number, budget, deadlines and winning amount. Only the two-argument
 * constructor inflates the layout, looks up the child views and attaches click handlers. After
 * that, callers fill the panel with setAbstractMes, which also returns the contacts it found.
 * Clicks on rows forward the row text to three replaceable lambda properties. Unit clicks are
 * gated on the current user's member level.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import com.eltarix.common_base.bean.BiddingInformationSummary
import com.eltarix.common_base.bean.LinkManDetail
import com.eltarix.common_base.custom.DetailsMessageDoubleView
import com.eltarix.common_base.custom.DetailsMessageView
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.module_home.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 招标信息-招中代等等  公用的详情footView
 * 摘要
 */
class ItemTenderMessageView : LinearLayout {
    /**
     * Defaults to a no-op. It is called with a unit row's text, but only when the current user's
     * member level is above 5.
     */
    var businessUnitListener: ((String) -> Unit) = {}
    /**
     * Called by call-phone clicks on any of the three linkman rows, except when the text contains
     * the members-only marker.
     */
    var businessLinkmanListener: ((String) -> Unit) = {}
    /**
     * Called by function clicks on the three linkman rows, with no membership check.
     */
    var bussinessMoreLinkmanListener: ((String) -> Unit) = {}

    /**
     * The winning-bid rows are filled only when setAbstractMes gets progid 3.
     */
    private var zhongbUnit: DetailsMessageView? = null
    private var zhongbLinkman: DetailsMessageView? = null
    private var zbUnit: DetailsMessageView? = null
    private var zbLinkman: DetailsMessageView? = null
    private var zbInstitution: DetailsMessageView? = null
    private var zbInstitutionLinkman: DetailsMessageView? = null
    /**
     * This row is made visible only when a project number or budget exists. No code here hides it
     * again.
     */
    private var bhGjTablaro: TableRow? = null
    /**
     * This row is shown when either deadline exists. For progid 3 with a winning amount it is
     * hidden again.
     */
    private var jiezhiTime: TableRow? = null
    private var zbNumber: DetailsMessageDoubleView? = null
    private var zbEvaluate: DetailsMessageDoubleView? = null
    private var jzRegistrationDeadline: DetailsMessageDoubleView? = null
    private var tbRegistrationDeadline: DetailsMessageDoubleView? = null
    private var zhongbEvaluate: DetailsMessageDoubleView? = null

    constructor(context: Context) : super(context)
    /**
     * The layout is attached directly to this LinearLayout, so findViewById below searches the
     * inflated children.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_tender_zhaiyao, this, true)

        zhongbUnit = findViewById(R.id.zhongb_unit)
        zhongbLinkman = findViewById(R.id.zhongb_linkman)
        zbUnit = findViewById(R.id.zb_unit)
        zbLinkman = findViewById(R.id.zb_linkman)
        zbInstitution = findViewById(R.id.zb_institution)
        zbInstitutionLinkman = findViewById(R.id.zb_institution_linkman)
        bhGjTablaro = findViewById(R.id.bh_gj_tablaro)
        jiezhiTime = findViewById(R.id.jiezhi_time)
        zbNumber = findViewById(R.id.zb_number)
        zbEvaluate = findViewById(R.id.zb_evaluate)
        jzRegistrationDeadline = findViewById(R.id.jz_registration_deadline)
        tbRegistrationDeadline = findViewById(R.id.tb_registration_deadline)
        zhongbEvaluate = findViewById(R.id.zhongb_evaluate)

        // The handlers read the listener properties at click time, not when they are attached.
        // Replacing a listener after construction therefore still takes effect.
        zhongBiaoFunction()
        zhaoBiaoFunction()
        daiLiFunction()
    }

    /**
     * Fills every row and returns contacts in a fixed order, each only when its phone value passes
     * isNotnullOrNull: winning (type 1, progid 3 only), tendering (type 2), agent (type 3). For
     * example, progid 2 with only a tendering phone returns one type-2 entry.
     */
    fun setAbstractMes(data: BiddingInformationSummary, progid: Int): ArrayList<LinkManDetail> {
        val arrayList: ArrayList<LinkManDetail> = arrayListOf()
        if (progid == 3) {
            zhongbUnit?.setMesContentStr(data.zhongBiaoUnit, data.zhongBiaoUnitEncrypt)
            zhongbLinkman?.setMesContentStr(
                data.zhongRelationName,
                data.zhongBiaoUnitEncrypt, data.zhongRelationWay
            )
            if (isNotnullOrNull(data.zhongRelationWay)) {
                arrayList.add(
                    LinkManDetail(
                        data.zhongRelationName,
                        data.zhongRelationWay, 1, data.zhongBiaoUnitEncrypt
                    )
                )
            }
        }
        zbUnit?.setMesContentStr(data.zhaoBiaoUnit, data.zhaoBiaoUnitEncrypt)
        zbLinkman?.setMesContentStr(
            data.zhaoRelationName,
            data.zhaoBiaoUnitEncrypt, data.zhaoRelationWay
        )
        if (isNotnullOrNull(data.zhaoRelationWay)) {
            arrayList.add(
                LinkManDetail(
                    data.zhaoRelationName,
                    data.zhaoRelationWay, 2, data.zhaoBiaoUnitEncrypt
                )
            )
        }
        // The agent unit row is written only when non-empty, but the agent linkman row below is
        // always written.
        if (isNotnullOrNull(data.agentUnit)) {
            zbInstitution?.setMesContentStr(data.agentUnit, data.agentUnitEncrypt)
        }
        zbInstitutionLinkman?.setMesContentStr(
            data.agentRelationName,
            data.agentUnitEncrypt, data.agentRelationWay
        )
        if (isNotnullOrNull(data.agentRelationWay)) {
            arrayList.add(
                LinkManDetail(
                    data.agentRelationName,
                    data.agentRelationWay, 3, data.agentUnitEncrypt
                )
            )
        }
        // Either value is enough to show the row. The other is then written as is, even when
        // empty.
        if (isNotnullOrNull(data.xmNumber) || isNotnullOrNull(data.budgetAmount)
        ) {
            bhGjTablaro!!.visibility = View.VISIBLE
            zbNumber!!.setMesContentStr(data.xmNumber)
            zbEvaluate!!.setMesContentStr(data.budgetAmount)
        }
        if (isNotnullOrNull(data.registrationEndTime) || isNotnullOrNull(
                data.tenderEndTime
            )
        ) {
            jiezhiTime!!.visibility = View.VISIBLE
            if (isNotnullOrNull(data.registrationEndTime)) {
                try {
                    // The value is treated as epoch seconds. Appending "000" to the string turns
                    // it into milliseconds, so "1700000000" becomes 1700000000000L. Formatting
                    // uses the device's default time zone.
                    jzRegistrationDeadline!!.setMesContentStr(
                        SimpleDateFormat("yyyy-MM-dd").format(
                            Date(
                                (data.registrationEndTime + "000").toLong()
                            )
                        )
                    )
                } catch (e: Exception) {
                    // If the text is not numeric (toLong throws), the raw string is shown instead.
                    jzRegistrationDeadline!!.setMesContentStr(data.registrationEndTime)
                }
            } else {
                // The empty value is still written, so this cell is cleared rather than keeping
                // older content.
                jzRegistrationDeadline!!.setMesContentStr(data.registrationEndTime)
            }
            if (isNotnullOrNull(data.tenderEndTime)) {
                try {
                    tbRegistrationDeadline!!.setMesContentStr(
                        SimpleDateFormat("yyyy-MM-dd").format(
                            Date(
                                (data.tenderEndTime + "000").toLong()
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Same fallback as for the registration deadline: unparseable text is shown
                    // unformatted.
                    tbRegistrationDeadline!!.setMesContentStr(data.tenderEndTime)
                }
            } else {
                tbRegistrationDeadline!!.setMesContentStr(data.tenderEndTime)
            }
        }
        // This runs after the deadline block, so its GONE overrides the VISIBLE set above. A
        // winning amount replaces the deadline row.
        if (progid == 3) {
            if (isNotnullOrNull(data.zhongBiaoAmount)) {
                jiezhiTime!!.visibility = View.GONE
                zhongbEvaluate!!.visibility = View.VISIBLE
                zhongbEvaluate!!.setMesContentStr(data.zhongBiaoAmount)
            }
        }
        return arrayList
    }

    /**
     * 中标信息
     */
    private fun zhongBiaoFunction() {
        // A phone text containing the members-only marker is not passed on, so no call request is
        // made.
        zhongbLinkman?.setCallPhoneClickListener { txt ->
            // 单挑 付费才可拨打
            if (!txt.contains("会员可见")) businessLinkmanListener(txt)
        }
        // Forwarded unconditionally to the more-linkman listener.
        zhongbLinkman?.setMesFunctionClickListener { txt ->
            bussinessMoreLinkmanListener(txt)
        }
        zhongbUnit?.setMesFunctionClickListener { txt ->
            val user = UserInfoManager.getInstance().userInfor
            // The member level is read from UserInfoManager at click time. Levels 5 and below get
            // a toast instead of the callback.
            if (user?.memberLevel!! > 5) {
                businessUnitListener(txt)
            } else {
                showContentToast(context, resources.getString(R.string.no_vip_user))
            }
        }
    }

    /**
     * 招标信息
     */
    private fun zhaoBiaoFunction() {
        // Same membership gate as the winning unit row: only levels above 5 reach
        // businessUnitListener.
        zbUnit?.setMesFunctionClickListener { txt ->
            val user = UserInfoManager.getInstance().userInfor
            if (user?.memberLevel!! > 5) {
                businessUnitListener(txt)
            } else {
                showContentToast(context, resources.getString(R.string.no_vip_user))
            }
        }
        // Same marker check as the other linkman rows before passing the text to
        // businessLinkmanListener.
        zbLinkman?.setCallPhoneClickListener { txt ->
            if (!txt.contains("会员可见")) businessLinkmanListener(txt)
        }
        zbLinkman?.setMesFunctionClickListener { txt ->
            bussinessMoreLinkmanListener(txt)
        }
    }

    /**
     * 代理机构
     */
    private fun daiLiFunction() {
        // Agent unit clicks use the same level-above-5 gate and toast.
        zbInstitution?.setMesFunctionClickListener { txt ->
            val user = UserInfoManager.getInstance().userInfor
            if (user?.memberLevel!! > 5) {
                businessUnitListener(txt)
            } else {
                showContentToast(context, resources.getString(R.string.no_vip_user))
            }
        }
        zbInstitutionLinkman?.setCallPhoneClickListener { txt ->
            // 单挑 付费才可拨打
            if (!txt.contains("会员可见")) businessLinkmanListener(txt)
        }
        // Forwarded without any membership check.
        zbInstitutionLinkman?.setMesFunctionClickListener { t ->
            bussinessMoreLinkmanListener(t)
        }
    }

    /**
     * Equivalent to assigning businessUnitListener directly. The last assignment wins.
     */
    fun setUnitListener(v: (String) -> Unit) {
        businessUnitListener = v
    }

    fun setLinkmanListener(v: (String) -> Unit) {
        businessLinkmanListener = v
    }

    /**
     * Replaces the callback used by all three linkman rows' function clicks.
     */
    fun setMoreLinkmanListener(v: (String) -> Unit) {
        bussinessMoreLinkmanListener = v
    }
}

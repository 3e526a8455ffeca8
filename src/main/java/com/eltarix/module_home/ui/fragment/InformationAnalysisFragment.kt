/*
 * Shows two ranked lists of partner companies for one company: one of purchasers and one of
 * suppliers. Each list can be ranked by frequency or by amount over a chosen time range. A
 * permission check comes first. A good result sets isPermission and asks the presenter for both
 * lists. A failed result fills both lists with blank rows and shows the no-permission labels.
 * After that, tab clicks and time picks change the per-side state and call startRequest. The
 * presenter answers through responseCompanyRank, which keeps a full copy of each list and
 * collapses lists longer than five rows behind a "look more" toggle.
 */
package com.eltarix.module_home.ui.fragment

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.CompanyRank
import com.eltarix.common_base.bean.CopperationData
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.activity.EnterpriseDetailsActivity
import com.eltarix.module_home.ui.adapter.FrequencyAdapter
import com.eltarix.module_home.ui.mvp.InformationAnalysisContract
import com.eltarix.module_home.ui.mvp.InformationAnalysisPresenter
import com.eltarix.module_home.ui.pop.CooperationDetailPop
import com.eltarix.module_home.ui.pop.TimeCheckPopup

/**
 * Acts as the view side of the contract, and createPresenter supplies the presenter that calls
 * back into it.
 */
class InformationAnalysisFragment :
        BaseMvpFragment<InformationAnalysisContract.View, InformationAnalysisContract.Presenter>(),
        InformationAnalysisContract.View {
    /**
     * Taken from the "company" argument and used as the key in every presenter request and in the
     * detail pops. A missing argument becomes the text "null".
     */
    private lateinit var companyName: String
    /**
     * Taken from the "companyName" argument and passed only into the CopperationData of the detail
     * pops.
     */
    private lateinit var noMd5CompanyName: String
    /**
     * The two sides need separate inflated instances, because one Android View can be attached to
     * only one parent.
     */
    private lateinit var emptyNullView: View
    private lateinit var emptyTwoNullView: View
    /**
     * frequencyAdapter backs the purchaser list and supplierAdapter backs the supplier list,
     * despite their names.
     */
    private var frequencyAdapter: FrequencyAdapter? = null
    private var supplierAdapter: FrequencyAdapter? = null
    /**
     * Stays false until responsePermissionCheck succeeds. Until then, startRequest does nothing.
     */
    private var isPermission = false
    /**
     * The time range sent with the last startRequest, copied from the side's own check time.
     */
    var time: Int? = null
    /**
     * The side that startRequest should load, SUPPLIER_TYPE or PURCHASER_TYPE. Every click handler
     * sets it just before calling startRequest.
     */
    private var type: Int = 0
    /**
     * Shimmer placeholders that stand in for each RecyclerView while a request runs.
     * responseCompanyRank hides them again.
     */
    private var purchaserSkeletonScreen: SkeletonScreen? = null
    private var cooperationSkeletonScreen: SkeletonScreen? = null

    /**
     * These values are also the arguments that showCheckTimeCompany receives: 2 for purchasers and
     * 1 for suppliers.
     */
    private val SUPPLIER_TYPE = 1 //供应商
    private val PURCHASER_TYPE = 2 //采购商
    private val FREQUENCY_LABLETYPE = 1 //频次
    private val AMOUNT_LABLETYPE = 2 //金额

    /**
     * The time value each side last picked in TimeCheckPopup. Both start at 1.
     */
    private var caigouCheckTime = 1//采购商查询时间
    private var gongyingCheckTime = 1//供应商查询时间
    /**
     * When true, a list with more than five entries shows only its first five.
     */
    private var mCaigouIsShowOnlyfive = true//采购商五条以上的标识
    private var mGongyingIsShowOnlyfive = true//供应商五条以上的标识

    /**
     * Full copies of the last non-empty response. Click handlers index into these with adapter
     * positions.
     */
    private var frequencyList = arrayListOf<CompanyRank>()
    private var supplierList = arrayListOf<CompanyRank>()

    /**
     * The label type sent with the last startRequest, taken from the side's own lableType field.
     */
    private var tableType = FREQUENCY_LABLETYPE
    private var lableTypecaigou = FREQUENCY_LABLETYPE //采购商 默认频次
    private var lableTypegongying = FREQUENCY_LABLETYPE //供应商 默认频次


    override fun createPresenter(): InformationAnalysisContract.Presenter = InformationAnalysisPresenter()
    override fun attachLayoutRes(): Int = R.layout.fragment_information_analysis

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Once initView has set companyName, any isTenderMessage value other than "0" starts a
        // permission check with code 11. A missing extra starts none. This can run alongside the
        // identical check in initView.
        val l = activity?.intent?.getStringExtra("isTenderMessage");
        // The isInitialized test is needed because this callback can run before initView has
        // assigned companyName.
        if (isVisibleToUser && l != null && ::companyName.isInitialized) {
            when (l) {
                "0" -> {}
                else -> {
                    mPresenter?.requestPermissionCheck(companyName, 11)
                }
            }
        }

    }

    override fun initView(view: View) {
        super.initView(view)
        val bundle = this.arguments
        // Calling toString on a null result gives the text "null", so these lateinit fields are
        // always set after this point.
        companyName = bundle?.getString("company").toString()
        noMd5CompanyName = bundle?.getString("companyName").toString()

        // Inflated with no parent, so each view can later be handed to an adapter as its empty
        // view.
        emptyNullView = layoutInflater.inflate(R.layout.layout_no_message_view, null, false)//没有供应商的view
        emptyTwoNullView = layoutInflater.inflate(R.layout.layout_no_message_view, null, false)//没有采购商的view

        emptyNullView.findViewById<ImageView>(R.id.forbidden_img).setImageResource(R.mipmap.company_null_icon)
        emptyTwoNullView.findViewById<ImageView>(R.id.forbidden_img).setImageResource(R.mipmap.company_null_icon)
        requireView().findViewById<TextView>(R.id.purchaser_title).text = Html.fromHtml("合作<font color='#DF6250'>采购商</font>排行榜")
        requireView().findViewById<TextView>(R.id.supplier_title).text = Html.fromHtml("合作<font color='#6788CA'>供应商</font>排行榜")
        // The same styled text is applied to both no-permission labels.
        val noPermissionText =
                CallPhoneUtils.getInstance().changeTextColor(activity!!, requireView().findViewById<TextView>(R.id.no_permission_txt).text.toString(), 2, 15, R.color.color_333333, R.color.color_cd5648)
        requireView().findViewById<TextView>(R.id.no_permission_txt).text = noPermissionText
        requireView().findViewById<TextView>(R.id.no_permission_cooperation_txt).text = noPermissionText


        // Each list gets its own layout manager and its own adapter instance. Both use
        // FrequencyAdapter.
        requireView().findViewById<RecyclerView>(R.id.purchaser_recycle).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.cooperation_recycle).layoutManager = LinearLayoutManager(activity)
        frequencyAdapter = FrequencyAdapter()
        supplierAdapter = FrequencyAdapter()
        requireView().findViewById<RecyclerView>(R.id.purchaser_recycle).adapter = frequencyAdapter
        requireView().findViewById<RecyclerView>(R.id.cooperation_recycle).adapter = supplierAdapter

        val l = activity?.intent?.getStringExtra("isTenderMessage");
        if (l != null) {
            when (l) {
                "0" -> {
                } //false
                else -> mPresenter?.requestPermissionCheck(companyName, 11)
            }
        }

        // Both skeletons start showing right away, before the permission check has answered.
        purchaserSkeletonScreen = skeletonScreen(requireView().findViewById(R.id.purchaser_recycle), frequencyAdapter!!)
        cooperationSkeletonScreen = skeletonScreen(requireView().findViewById(R.id.cooperation_recycle), supplierAdapter!!)
    }


    override fun onClickListener() {
        // The callback receives a position in frequencyList. The rank company goes first in
        // CopperationData and this company second.
        frequencyAdapter?.setOnFrequencyListener {
            val rankName = frequencyList[it].companyName
            val rankNameEncrypt = frequencyList[it].companyNameEncrypt
            val cp = CooperationDetailPop(activity!!, CopperationData(rankName, rankNameEncrypt, noMd5CompanyName, companyName, 2))
            XPopup.Builder(activity)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(cp)
                    .show()

        }
        // Logs a tracking point on every tap, then opens the detail screen only when the position
        // is inside frequencyList. It passes "0" for isTenderMessage, which is the value this
        // fragment reads as "skip the permission check".
        frequencyAdapter?.setOnItemClickListener { adapter, view, it ->
            //采购商

            AllPowerfulUtil.getDatabasePoint(null, null,
                    null, null, "2", null, "651",
                    null, null, null, null, null)

            // Skips the tap when the list is empty or the position is past its end. For example,
            // with a size of 3 and a position of 3, 3 - 1 < 3 holds, so nothing opens.
            if (!(frequencyList.size <= 0 || (frequencyList.size - 1 < it))) {
                val intent = Intent(activity, EnterpriseDetailsActivity::class.java)
                intent.putExtra("company", frequencyList[it].companyNameEncrypt)
                intent.putExtra("noMd5Company", frequencyList[it].companyName)
                intent.putExtra("isTenderMessage", "0")
                startActivity(intent)
            }
        }

        supplierAdapter?.setOnFrequencyListener {
            val rankName = supplierList[it].companyName
            val rankNameEncrypt = supplierList[it].companyNameEncrypt
            // The CopperationData order is the reverse of the purchaser pop: this company goes
            // first and the rank company second.
            val cp = CooperationDetailPop(activity!!, CopperationData(noMd5CompanyName, companyName, rankName, rankNameEncrypt, 2))
            XPopup.Builder(activity)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(cp)
                    .show()


        }
        supplierAdapter?.setOnItemClickListener { adapter, view, it ->
            //供应商

            AllPowerfulUtil.getDatabasePoint(null, null,
                    null, null, "2", null, "651",
                    null, null, null, null, null)
            // Uses the same bounds test as the purchaser list, applied to supplierList.
            if (!(supplierList.size <= 0 || (supplierList.size - 1 < it))) {
                val intent = Intent(activity, EnterpriseDetailsActivity::class.java)
                intent.putExtra("company", supplierList[it].companyNameEncrypt)
                intent.putExtra("noMd5Company", supplierList[it].companyName)
                intent.putExtra("isTenderMessage", "0")
                startActivity(intent)
            }
        }

        // Both no-permission labels place a phone call through PhoneUtils when tapped.
        requireView().findViewById<TextView>(R.id.no_permission_txt).clickDelay {
            //采购商
            PhoneUtils.callPhone(activity!!, "400-000-0000")
        }

        requireView().findViewById<TextView>(R.id.no_permission_cooperation_txt).clickDelay {
            //供应商
            PhoneUtils.callPhone(activity!!, "400-000-0000")
        }
        /**
         * 采购商
         */
        requireView().findViewById<LinearLayout>(R.id.purchaser_frequency_linea).clickDelay {

            //采购频次
            requireView().findViewById<TextView>(R.id.purchaser_frequency).setTextColor(this.getResources().getColor(R.color.color_df6250))
            requireView().findViewById<TextView>(R.id.purchaser_frequency).setBackground(this.getResources().getDrawable(R.drawable.bg_df6250_11_radiu))
            requireView().findViewById<TextView>(R.id.purchaser_amount).setTextColor(this.getResources().getColor(R.color.color_333333))
            requireView().findViewById<TextView>(R.id.purchaser_amount).setBackground(this.getResources().getDrawable(R.drawable.bg_ffcccccc_11_radiu))
            // type and the label must be set before startRequest runs, because startRequest reads
            // both to build the request.
            type = PURCHASER_TYPE
            lableTypecaigou = FREQUENCY_LABLETYPE //频次
            startRequest()
            // The column header switches to match the chosen label type.
            requireView().findViewById<TextView>(R.id.caigoushang_acount).text = resources.getString(R.string.cooperation_number)

            // The frequency tab logs code "649" and the amount tab logs "650". The supplier tabs
            // log the same codes.
            AllPowerfulUtil.getDatabasePoint(null, null,
                    null, null, "2", null, "649",
                    null, null, null, null, null)
        }
        requireView().findViewById<LinearLayout>(R.id.purchaser_amount_linea).clickDelay {

            //采购金额
            requireView().findViewById<TextView>(R.id.purchaser_amount).setTextColor(this.getResources().getColor(R.color.color_df6250))
            requireView().findViewById<TextView>(R.id.purchaser_amount).setBackground(this.getResources().getDrawable(R.drawable.bg_df6250_11_radiu))
            requireView().findViewById<TextView>(R.id.purchaser_frequency).setTextColor(this.getResources().getColor(R.color.color_333333))
            requireView().findViewById<TextView>(R.id.purchaser_frequency).setBackground(this.getResources().getDrawable(R.drawable.bg_ffcccccc_11_radiu))
            type = PURCHASER_TYPE
            lableTypecaigou = AMOUNT_LABLETYPE //金额
            startRequest()
            requireView().findViewById<TextView>(R.id.caigoushang_acount).text = resources.getString(R.string.amount_txt)

            AllPowerfulUtil.getDatabasePoint(null, null,
                    null, null, "2", null, "650",
                    null, null, null, null, null)

        }
        /**
         * 供应商
         */
        requireView().findViewById<TextView>(R.id.supplier_frequency).clickDelay {

            //供应频次
            requireView().findViewById<TextView>(R.id.supplier_frequency).setTextColor(this.getResources().getColor(R.color.color_df6250))
            requireView().findViewById<TextView>(R.id.supplier_frequency).setBackground(this.getResources().getDrawable(R.drawable.bg_df6250_11_radiu))
            requireView().findViewById<TextView>(R.id.supplier_amount).setTextColor(this.getResources().getColor(R.color.color_333333))
            requireView().findViewById<TextView>(R.id.supplier_amount).setBackground(this.getResources().getDrawable(R.drawable.bg_ffcccccc_11_radiu))
            requireView().findViewById<TextView>(R.id.gongyingshang_acount).text = resources.getString(R.string.cooperation_number)
            // On the supplier side, the header text is set before the request. Only
            // lableTypegongying changes, so the purchaser's choice is kept.
            type = SUPPLIER_TYPE
            lableTypegongying = FREQUENCY_LABLETYPE //频次
            startRequest()

            AllPowerfulUtil.getDatabasePoint(null, null,
                    null, null, "2", null, "649",
                    null, null, null, null, null)


        }
        requireView().findViewById<TextView>(R.id.supplier_amount).clickDelay {

            //供应金额
            requireView().findViewById<TextView>(R.id.supplier_amount).setTextColor(this.getResources().getColor(R.color.color_df6250))
            requireView().findViewById<TextView>(R.id.supplier_amount).setBackground(this.getResources().getDrawable(R.drawable.bg_df6250_11_radiu))
            requireView().findViewById<TextView>(R.id.supplier_frequency).setTextColor(this.getResources().getColor(R.color.color_333333))
            requireView().findViewById<TextView>(R.id.supplier_frequency).setBackground(this.getResources().getDrawable(R.drawable.bg_ffcccccc_11_radiu))
            requireView().findViewById<TextView>(R.id.gongyingshang_acount).text = resources.getString(R.string.amount_txt)
            type = SUPPLIER_TYPE
            lableTypegongying = AMOUNT_LABLETYPE //金额
            startRequest()

            AllPowerfulUtil.getDatabasePoint(null, null,
                    null, null, "2", null, "650",
                    null, null, null, null, null)

        }

        // Flips the purchaser flag, then updates the adapter flag, the arrow icon and the label.
        // After that it resets the data to the first five rows or to the full list.
        requireView().findViewById<LinearLayout>(R.id.look_more_bottom).clickDelay {

            //采购商查看更多
            mCaigouIsShowOnlyfive = !mCaigouIsShowOnlyfive
            frequencyAdapter?.setShowOnlyFive(mCaigouIsShowOnlyfive)
            requireView().findViewById<ImageView>(R.id.look_moew_img).setImageDrawable(resources.getDrawable(if (mCaigouIsShowOnlyfive) R.mipmap.rad_bottomicon else R.mipmap.rad_topicon))
            requireView().findViewById<TextView>(R.id.look_moew_txt).text = if (mCaigouIsShowOnlyfive) "查看更多" else "收起"
            // The adapter is refreshed only when collapsing, before new data arrives.
            if (mCaigouIsShowOnlyfive) {
                frequencyAdapter?.notifyDataSetChanged()
            }
            // For example, with 8 entries, the first tap passes all 8 and the next tap passes the
            // first five again.
            frequencyAdapter?.setNewData(if (mCaigouIsShowOnlyfive) frequencyList.subList(0, 5) else frequencyList)
        }

        requireView().findViewById<LinearLayout>(R.id.look_more_cooperation_bottom).clickDelay {

            //供应商查看更多
            mGongyingIsShowOnlyfive = !mGongyingIsShowOnlyfive
            // Does the same as the purchaser toggle for the supplier list, without the extra
            // refresh.
            supplierAdapter?.setShowOnlyFive(mGongyingIsShowOnlyfive)
            requireView().findViewById<ImageView>(R.id.look_moewcooperation_img).setImageDrawable(resources.getDrawable(if (mGongyingIsShowOnlyfive) R.mipmap.rad_bottomicon else R.mipmap.rad_topicon))
            requireView().findViewById<TextView>(R.id.look_moewcooperation_txt).text = if (mGongyingIsShowOnlyfive) "查看更多" else "收起"
            supplierAdapter?.setNewData(if (mGongyingIsShowOnlyfive) supplierList.subList(0, 5) else supplierList)
        }

        // The argument 2 matches PURCHASER_TYPE, so the popup callback updates the purchaser time.
        requireView().findViewById<TextView>(R.id.caigou_check_time).clickDelay {
            //采购商选择查询时间
            showCheckTimeCompany(2)
        }

        requireView().findViewById<TextView>(R.id.gongyingshang_check_time).clickDelay {
            //供应商选择查询时间
            showCheckTimeCompany(1)
        }
    }

    /**
     * Loads one side using that side's saved time and label type, and shows its skeleton while the
     * request runs. It does nothing when permission is missing.
     */
    private fun startRequest() {
        if (!isPermission) {
            return
        }
        // A null skeleton is rebuilt through skeletonScreen, which also shows it. An existing one
        // is simply shown again.
        if (type == PURCHASER_TYPE) {
            time = caigouCheckTime
            tableType = lableTypecaigou
            if (purchaserSkeletonScreen != null) {
                purchaserSkeletonScreen!!.show()
            } else {
                purchaserSkeletonScreen = skeletonScreen(requireView().findViewById(R.id.purchaser_recycle), frequencyAdapter!!)
            }

        } else if (type == SUPPLIER_TYPE) {
            time = gongyingCheckTime
            tableType = lableTypegongying
            if (cooperationSkeletonScreen != null) {
                cooperationSkeletonScreen!!.show()
            } else {
                cooperationSkeletonScreen = skeletonScreen(requireView().findViewById(R.id.cooperation_recycle), supplierAdapter!!)
            }
        }
        // The request carries the side in type, so responseCompanyRank can tell which list to
        // fill.
        mPresenter?.requestCompanyRank(companyName, type, tableType, time)
    }

    /**
     * 获取公司排名
     */
    override fun responseCompanyRank(data: List<CompanyRank>?, type: Int, labelType: Int) {
        // The type parameter hides the type field. Each response fills the list named in the
        // response, whichever tab was clicked last.
        if (type == SUPPLIER_TYPE) {
            // An empty or null result clears the copy and hides "look more". It also gives the
            // adapter no data, so the empty view with its side's message is shown.
            if (data == null || data.size <= 0) {
                supplierList.clear()
                requireView().findViewById<LinearLayout>(R.id.look_more_cooperation_bottom).visibility = View.GONE
                supplierAdapter?.setNewData(null)
                emptyNullView.findViewById<TextView>(R.id.no_vip_service_txt).text = "暂无供应商信息"
                supplierAdapter?.setEmptyView(emptyNullView)

            } else {
                // Copies into the side's own list so that taps and "look more" can still reach all
                // rows when only five are shown.
                supplierList.clear()
                supplierList.addAll(data)
                supplierAdapter?.setFrequencyOrAcount(labelType)
                supplierAdapter?.setNewData(data)
                // Only lists longer than five get the toggle. setShowOnlyFive reapplies the
                // current flag, so an expanded list stays expanded after a reload.
                if (data.size > 5) {
                    supplierAdapter?.setShowOnlyFive(mGongyingIsShowOnlyfive)
                    requireView().findViewById<LinearLayout>(R.id.look_more_cooperation_bottom).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.look_moewcooperation_txt).text = "查看更多"
                } else {
                    requireView().findViewById<LinearLayout>(R.id.look_more_cooperation_bottom).visibility = View.GONE
                }

            }

            // Hiding the skeleton puts the real adapter back in place over the placeholder rows.
            cooperationSkeletonScreen?.hide()
        } else if (type == PURCHASER_TYPE) {
            if (data == null || data.size <= 0) {
                frequencyList.clear()
                requireView().findViewById<LinearLayout>(R.id.look_more_bottom).visibility = View.GONE
                emptyTwoNullView.findViewById<TextView>(R.id.no_vip_service_txt).text = "暂无采购商信息"
                frequencyAdapter?.setNewData(null)
                frequencyAdapter?.setEmptyView(emptyTwoNullView)
            } else {
                frequencyList.clear()
                frequencyList.addAll(data)
                frequencyAdapter?.setFrequencyOrAcount(labelType)
                frequencyAdapter?.setNewData(data)
                if (data.size > 5) {
                    frequencyAdapter?.setShowOnlyFive(mCaigouIsShowOnlyfive)
                    requireView().findViewById<LinearLayout>(R.id.look_more_bottom).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.look_moew_txt).text = "查看更多"
                } else {
                    requireView().findViewById<LinearLayout>(R.id.look_more_bottom).visibility = View.GONE
                }

            }
            purchaserSkeletonScreen?.hide()
        }

    }

    /**
     * 获取公司排名 失败
     */

    override fun responseCompanyRankError(any: Int, type: Int, labelType: Int) {
        // Only code -1 is handled. Other codes leave the lists as they are.
        if (any == -1) {
            //无权限
            frequencyAdapter?.NoPermissionView(false)
            supplierAdapter?.NoPermissionView(false)
            // Five blank CompanyRank objects give each adapter rows to draw behind the
            // no-permission labels. Both adapters share the same list.
            val ranklist = ArrayList<CompanyRank>()
            ranklist.add(CompanyRank::class.java.newInstance())
            ranklist.add(CompanyRank::class.java.newInstance())
            ranklist.add(CompanyRank::class.java.newInstance())
            ranklist.add(CompanyRank::class.java.newInstance())
            ranklist.add(CompanyRank::class.java.newInstance())
            frequencyAdapter?.setNewData(ranklist)
            supplierAdapter?.setNewData(ranklist)
            requireView().findViewById<TextView>(R.id.no_permission_txt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.no_permission_cooperation_txt).visibility = View.VISIBLE
        }
    }

    /**
     * The codes -1 and -2 mean no permission and reuse the no-permission display. Any other code
     * loads both lists.
     */
    override fun responsePermissionCheck(any: Int) {
        if (any == -1 || any == -2) {
            //false
            isPermission = false
            responseCompanyRankError(-1, 0, 0)
        } else {
            //true
            isPermission = true
            // The first loads use frequency ranking and a null time, not caigouCheckTime or
            // gongyingCheckTime.
            mPresenter?.requestCompanyRank(companyName, PURCHASER_TYPE, FREQUENCY_LABLETYPE, null)
            mPresenter?.requestCompanyRank(companyName, SUPPLIER_TYPE, FREQUENCY_LABLETYPE, null)
        }
    }

    /**
     * Binds a shimmer skeleton of five item_skeleton_news rows to the RecyclerView and shows it at
     * once. It stays until hide() restores the given adapter.
     */
    private fun skeletonScreen(recyclerView: RecyclerView, adapter: FrequencyAdapter): SkeletonScreen {
        return Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1200)
                .count(5)
                .load(R.layout.item_skeleton_news)
                .show()
    }

    /**
     * Opens TimeCheckPopup and registers its callback after showing it. The callback stores the
     * picked value for the side given by srcoutype, sets type, and reloads that side.
     */
    private fun showCheckTimeCompany(srcoutype: Int) {
        val popup = TimeCheckPopup((instance as Context))
        XPopup.Builder(instance as Context)
                .asCustom(popup)
                .show()
        popup.setOnNoPosition { scrVal ->
            if (srcoutype == 2) {
                println("~~~~~~~~~~~~~~~")
                println("采购商$scrVal")
                println("~~~~~~~~~~~~~~~")
                // The picked value is converted with toInt before it is stored as the side's check
                // time.
                caigouCheckTime = (scrVal).toInt()
                type = PURCHASER_TYPE //采购商

            } else if (srcoutype == 1) {
                println("~~~~~~~~~~~~~~~")
                println("供应商$scrVal")
                println("~~~~~~~~~~~~~~~")
                gongyingCheckTime = (scrVal).toInt()
                type = SUPPLIER_TYPE //供应商
            }
            // Runs for any srcoutype. With a value other than 1 or 2, type keeps its previous
            // side.
            startRequest()

        }

    }

}

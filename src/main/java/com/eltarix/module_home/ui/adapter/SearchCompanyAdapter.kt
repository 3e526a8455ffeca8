/*
 * Binds each SearchRecommended item into one company search result row: an icon caption, the
 * company name rendered from HTML, three capped counts, registered capital and establishment text,
 * and three tappable sections. Taps do not act on their own. They call the tenderRecord or
 * moreList function properties with the row's position, and the host swaps those in through the
 * two setters.
 */
package com.eltarix.module_home.ui.adapter

import android.text.Html
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.SearchRecommended
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.module_home.R

/**
 * @desc 描述    公司搜索
 */
class SearchCompanyAdapter : BaseQuickAdapter<SearchRecommended, BaseViewHolder>
(R.layout.item_search_company_recommended) {
    override fun convert(helper: BaseViewHolder?, item: SearchRecommended?) {

        // Three-character names are broken after the first character so the icon shows two lines,
        // e.g. "ABC" becomes "A\nBC"; other lengths are shown unchanged. When isNotnullOrNull is
        // false, the icon gets a fallback background image and empty text instead.
        val tvName = if (item?.iconName.isNotnullOrNull()) {
            if (item?.iconName!!.length == 3) {
                item?.iconName!!.substring(0, 1) + "\n" + item?.iconName!!.substring(1, 3)
            } else {
                item?.iconName
            }
        } else {
            helper?.setBackgroundRes(R.id.company_icon_txt, R.mipmap.gong_company)
            ""
        }


        helper?.setText(R.id.company_icon_txt, tvName)
        // showCompanyName goes through Html.fromHtml, so any markup in it is rendered rather than
        // shown as literal tags.
        helper?.setText(R.id.company_name, Html.fromHtml(item?.showCompanyName))

        //联系人
        val linkman = if (item?.moreContact != null && item?.moreContact!! >= 1000) {
            "999+"
        } else {
            // Counts of 1000 or more are capped to the text "999+", e.g. 1500 shows "999+" while
            // 999 shows "999". The tender and bid counts below follow the same rule.
            item?.moreContact.toString()
        }
        helper?.setText(R.id.company_linkman_number, linkman)

        //招标记录
        val tenNum = if (item?.tendersNum != null && item?.tendersNum!! >= 1000) {
            "999+"
        } else {
            item?.tendersNum.toString()
        }
        helper?.setText(R.id.company_tender_count_record, tenNum)

        //中标记录
        val bidderNum = if (item?.bidderNum != null && item?.bidderNum!! >= 1000) {
            "999+"
        } else {
            item?.bidderNum.toString()
        }

        helper?.setText(R.id.company_winbidding_count_record, bidderNum)

        // Values longer than 10 characters keep only their first 11, e.g. a 19-character value is
        // cut to 11. Values of up to 11 characters come through whole; a missing value shows the
        // placeholder text.
        val estiblishTime: String? = if (item?.estiblishTime.isNotnullOrNull()) {
            if (item?.estiblishTime!!.length > 10) {
                item?.estiblishTime!!.substring(0, 11)
            } else {
                item?.estiblishTime
            }
        } else {
            "暂无信息"
        }

        val regCapital: String? = if (item?.regCapital.isNotnullOrNull()) {
            item?.regCapital
        } else {
            "暂无信息"
        }

        // Each label comes from a string resource and is prefixed to its value or to the
        // placeholder text.
        helper?.setText(
                R.id.registered_capital,
                mContext.resources.getString(R.string.zczb_str) + "${
                    regCapital
                }")
        helper?.setText(
                R.id.company_create_time,
                mContext.resources.getString(R.string.clsj_str) + estiblishTime
        )

        // layoutPosition is read when the tap happens, not at bind time, so a recycled holder
        // reports its current row. The tender and winning sections both call the same tenderRecord
        // callback.
        helper?.getView<LinearLayout>(R.id.company_tender_record)?.also {
            it.clickDelay { tenderRecord(helper.layoutPosition) }
        }
        helper?.getView<LinearLayout>(R.id.company_winning_view)?.also {
            it.clickDelay { tenderRecord(helper.layoutPosition) }
        }
        helper?.getView<LinearLayout>(R.id.company_morelinkman)?.also {
            it.clickDelay { moreList(helper.layoutPosition) }
        }
    }

    /**
     * Starts as an empty lambda, so taps before setOnTenderRecord is called do nothing.
     */
    var tenderRecord: (pos: Int) -> Unit = {}
    fun setOnTenderRecord(t: (pos: Int) -> Unit) {
        tenderRecord = t
    }

    var moreList: (pos: Int) -> Unit = {}
    fun setOnMoreLinked(t: (pos: Int) -> Unit) {
        moreList = t
    }
}

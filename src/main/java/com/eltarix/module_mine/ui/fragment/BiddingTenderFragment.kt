/*
 * Replaces only the request of its parent list. It asks for page page, 15 rows, of the company
 * named by the activity's company extra, and requests nothing when the activity or the extra is
 * missing.
 */
package com.eltarix.module_mine.ui.fragment

/**
 * 中标动态: the same company record list as the tender tab, with the company taken as the winning
 * unit (companyType 2) instead of the tendering unit (companyType 1).
 */
class BiddingTenderFragment : BiddingInformationTenderFragment() {
    override fun requestDataList() {
        activity?.intent?.getStringExtra("company")?.let { mPresenter?.requestBusinessMsg(it, page, 15, "0,1,2,3", 2) }
    }
}

/*
 * Fills the bidding information screen by setting the header title and binding a two-tab pager to
 * the tab strip. Everything else comes from ProjectAdministrationActivity. Its views are read
 * through synthetic accessors generated from activity_browsinghistory.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.fragment.BiddingInformationTenderFragment
import com.eltarix.module_mine.ui.fragment.BiddingTenderFragment
import kotlinx.android.synthetic.main.activity_browsinghistory.*

class BiddingInformationActivity: ProjectAdministrationActivity() {

    override fun initData() {
        val bhTitle = findViewById<View>(R.id.bh_title)
        val title = bhTitle.findViewById<View>(R.id.title_txt) as TextView
        title.text = resources.getText(R.string.bidding_information)

        // Titles pair by index with the fragments list, so the first title labels
        // BiddingInformationTenderFragment and the second labels BiddingTenderFragment. Keep both
        // lists the same length and order.
        val tabTitle =
            arrayOf("招标动态", "中标动态")
        val unpaidListToBeActivatedFragment = BiddingInformationTenderFragment()
        val numberInventoryFragment = BiddingTenderFragment()
        val fragments = ArrayList<Fragment>()
        fragments.add(unpaidListToBeActivatedFragment)
        fragments.add(numberInventoryFragment)
        bh_tab.setViewPager(brow_his_viewpage, tabTitle, this, fragments)
        brow_his_viewpage.currentItem = 0

        //设置第一个标题为粗体
        bh_tab.getTitleView(0).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

}

/*
 * Shows a header and a two-page pager of browsing and export records, with the selected tab title
 * drawn in bold. initData builds the pages and bolds tab 0 to match the start page.
 * onClickListener registers a page listener that keeps the bold title in step on later swipes. The
 * class is open, and onOverrideClick is an empty hook run at the end of onClickListener so
 * subclasses can add their own listeners.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.fragment.BrowsingHistoryFragment
import com.eltarix.module_mine.ui.fragment.DerivedRecordFragment
import kotlinx.android.synthetic.main.activity_browsinghistory.*

open class BrowsingHistoryActivity : BaseActivity() {
    open fun onOverrideClick() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_browsinghistory
    }

    override fun initView() {
    }

    override fun initData() {
        val bhTitle = findViewById<View>(R.id.bh_title)
        val title = bhTitle.findViewById<View>(R.id.title_txt) as TextView
        title.text = resources.getText(R.string.browsing_his)

        val tabTitle =
            arrayOf("浏览记录", "导出记录")
        val unpaidListToBeActivatedFragment = BrowsingHistoryFragment()
        val numberInventoryFragment = DerivedRecordFragment()
        val fragments = ArrayList<Fragment>()
        fragments.add(unpaidListToBeActivatedFragment)
        fragments.add(numberInventoryFragment)
        bh_tab.setViewPager(brow_his_viewpage, tabTitle, this , fragments)
        brow_his_viewpage.currentItem = 0

        //设置第一个标题为粗体
        bh_tab.getTitleView(0).setTypeface(Typeface.DEFAULT, Typeface.BOLD)


    }


    override fun onClickListener() {
        brow_his_viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Walks every tab, so the bold that initData set on tab 0 is cleared once another page
            // is picked. For example, selecting page 1 makes title 1 bold and title 0 normal.
            override fun onPageSelected(position: Int) {
                val tabCount = bh_tab.tabCount
                for (i in 0 until tabCount) {
                    if (i == position) {
                        bh_tab.getTitleView(position).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        bh_tab.getTitleView(i).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        onOverrideClick()
    }
}

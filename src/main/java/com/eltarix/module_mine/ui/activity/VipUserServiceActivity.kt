/*
 * Shows a two-tab VIP screen on the BrowsingHistoryActivity layout: initData titles the header,
 * pairs two labels with a VipProjectEntrustFragment and a VipProjectFragment, and lets the
 * SlidingTabLayout attach them to the shared ViewPager, opening on the first tab.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.fragment.VipProjectEntrustFragment
import com.eltarix.module_mine.ui.fragment.VipProjectFragment

class VipUserServiceActivity : BrowsingHistoryActivity() {
    var emptyView: View? = null
    override fun initData() {
        val titleView = findViewById<View>(R.id.bh_title)
        (titleView.findViewById<View>(R.id.title_txt) as TextView).text =
            resources.getText(R.string.vip_service)
        val mTitles =
            arrayOf("业主委托项目", "VIP项目")
        val fragment1 = VipProjectEntrustFragment()
        val fragment2 = VipProjectFragment()
        val fragmentList =
            arrayListOf<Fragment>(fragment1, fragment2)
        findViewById<SlidingTabLayout>(R.id.bh_tab).setViewPager(//关联viewpager
            findViewById(R.id.brow_his_viewpage),
            mTitles,
            this,
            fragmentList
        )
        // Page 0 is selected and its title bolded, so the first styling matches the visible
        // fragment.
        findViewById<ViewPager>(R.id.brow_his_viewpage).currentItem = 0
        findViewById<SlidingTabLayout>(R.id.bh_tab).getTitleView(0)
            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    /**
     * Overridden with an empty body, so this class adds no action for this hook.
     */
    override fun onOverrideClick() {}
}

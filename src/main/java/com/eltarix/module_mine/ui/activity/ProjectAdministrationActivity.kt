/*
 * Sets up a two-tab screen on the layout inherited from BrowsingHistoryActivity: initData titles
 * the header, pairs two tab labels with a ProjectAdminsFragemnt and a ProjectLinkmanFragment, and
 * hands both to the SlidingTabLayout, which drives the shared ViewPager.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.fragment.ProjectAdminsFragemnt
import com.eltarix.module_mine.ui.fragment.ProjectLinkmanFragment

open class ProjectAdministrationActivity : BrowsingHistoryActivity() {

    override fun initData() {
        val titleView = findViewById<View>(R.id.bh_title)
        (titleView.findViewById<View>(R.id.title_txt) as TextView).text =
            resources.getText(R.string.project_admins)
        val mTitles =
            arrayOf("项目跟进", "项目联系人")
        val fragemnt = ProjectAdminsFragemnt()
        val fragment = ProjectLinkmanFragment()
        // The fragment at each index appears under the title at the same index of mTitles, so the
        // two lists must stay in step and the same length.
        val fragmentList =
            arrayListOf<Fragment>(fragemnt, fragment)
        findViewById<SlidingTabLayout>(R.id.bh_tab).setViewPager(//关联viewpager
            findViewById(R.id.brow_his_viewpage),
            mTitles,
            this,
            fragmentList
        )
        findViewById<ViewPager>(R.id.brow_his_viewpage).currentItem = 0
        // Only the first title is bolded, matching page 0 selected just above.
        findViewById<SlidingTabLayout>(R.id.bh_tab).getTitleView(0)
            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }



}

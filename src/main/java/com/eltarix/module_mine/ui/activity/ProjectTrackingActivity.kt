/*
 * Builds the same two-tab layout as the other BrowsingHistoryActivity subclasses, showing a
 * TenderProgressFragment and a ProjectTrackingFragment. initData first calls
 * AllPowerfulUtil.getDatabasePoint, then titles the header and links the tabs to the ViewPager.
 * onDestroy posts a tagged EventBus message so that subscribers hear when this screen closes.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.fragment.ProjectTrackingFragment
import com.eltarix.module_mine.ui.fragment.TenderProgressFragment

import org.greenrobot.eventbus.EventBus

class ProjectTrackingActivity : BrowsingHistoryActivity() {

    override fun initData() {
        // Runs with fixed arguments before any view work, so it fires each time initData runs.
        AllPowerfulUtil.getDatabasePoint(null,null,null,null,"0",null,"617")
        val titleView = findViewById<View>(R.id.bh_title)
        (titleView.findViewById<View>(R.id.title_txt) as TextView).text =
            resources.getText(R.string.my_tendetrace)
        val mTitles =
            arrayOf("招标跟踪", "项目追踪")
        val fragment = TenderProgressFragment()
        val fragment1 = ProjectTrackingFragment()
        val fragmentList =
            arrayListOf<Fragment>(fragment, fragment1)
        // Titles and fragments are matched by index, so the tender tab comes first and is the page
        // shown at start.
        findViewById<SlidingTabLayout>(R.id.bh_tab).setViewPager(//关联viewpager
            findViewById(R.id.brow_his_viewpage),
            mTitles,
            this,
            fragmentList
        )
        findViewById<ViewPager>(R.id.brow_his_viewpage).currentItem = 0
        findViewById<SlidingTabLayout>(R.id.bh_tab).getTitleView(0)
            .setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun onClickListener() {
        super.onClickListener()
    }


    override fun onDestroy() {
        // newInstance needs EventMessageBean to have a no-argument constructor; if it has none,
        // this line throws and super.onDestroy is never reached.
        val event = EventMessageBean::class.java.newInstance()
        event.tag = "REQUEST_BRAGE_HOME_NUMBER"
        // Posted to the default bus before super.onDestroy, so delivery starts while this activity
        // is still being torn down.
        EventBus.getDefault().post(event)
        super.onDestroy()
    }

}

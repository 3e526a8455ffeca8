/*
 * Shows the user's saved items as swipeable tabs, each page a collection fragment and each title
 * in a tab bar tied to one view pager. The tab list is built once when the view is set up: two
 * fixed tabs, plus a third enterprise tab unless a logged-in user has role 0. After a tab is
 * picked, the page-change listener bolds that tab's title, returns the others to normal weight and
 * logs an analytics event for that position. The first tab gets the same styling and event
 * directly at setup.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.Typeface
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.util.TitleBarUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.fragment.EnterpriseCollectionFragment
import com.eltarix.module_mine.ui.fragment.ProjectCollectionFragment
import com.eltarix.module_mine.ui.fragment.TenderCollectionFragment
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_maincollection.*

class MainCollectionActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_maincollection
    }

    override fun initView() {
        TitleBarUtils.setStatusTextColor(false, this)
        // Starts with the two fixed titles. It is replaced by a three-title array only when the
        // enterprise fragment is added, so titles and fragments stay the same length and order.
        var titleM = arrayOf("招标采购", "项目追踪")
        val projectCollectionFragment = ProjectCollectionFragment()
        val tenderCollectionFragment = TenderCollectionFragment()
        val enterpriseCollectionFragment = EnterpriseCollectionFragment()
        val mFragments = ArrayList<Fragment>()
        mFragments.add(tenderCollectionFragment)
        mFragments.add(projectCollectionFragment)
        val userInfo = UserInfoManager.getInstance().userInfor
        // The enterprise tab is shown unless a logged-in user has role 0
        if (userInfo == null || userInfo.roleId != 0) {
            mFragments.add(enterpriseCollectionFragment)
            titleM = arrayOf("招标采购", "项目追踪", "企业收藏")
        }
        // Titles and fragments are matched by index: a logged-in user with role 0 gets two tabs
        // (tender, project), and anyone else gets three.
        coolerTab.setViewPager(mainCollectionViewPager, titleM, this, mFragments)
        // The listener below reacts only to page changes, so the first page's analytics event and
        // bold title are applied here.
        UmListShow(0)
        mainCollectionViewPager.currentItem = 0
        coolerTab.getTitleView(0).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun initData() {
        collect_title.findViewById<TextView>(R.id.title_txt).text = "我的收藏"
    }

    override fun onClickListener() {
        mainCollectionViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Reads the count from the tab bar, so the loop covers two or three tabs as built
                // in initView.
                val tabCount: Int = coolerTab.getTabCount()

                // Bold the selected tab's title, reset the others
                for (i in 0 until tabCount) {
                    if (i == position) {
                        UmListShow(position)
                        coolerTab.getTitleView(position).setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                    } else {
                        coolerTab.getTitleView(i).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    // Maps a tab index to an analytics event with a label. Positions 0 and 2 send the same event
    // id with different labels, and any other position sends nothing.
    private fun UmListShow(position: Int) {
        when (position) {
            0 ->  {
                MobclickAgent.onEvent(this@MainCollectionActivity, "collect_tender_list", "招标采购")
            }
            1 ->{
                MobclickAgent.onEvent(this@MainCollectionActivity, "collect_project_list", "我的收藏")
            }
            2 ->{
                MobclickAgent.onEvent(this@MainCollectionActivity, "collect_tender_list", "最新中标")
            }
        }
    }
}

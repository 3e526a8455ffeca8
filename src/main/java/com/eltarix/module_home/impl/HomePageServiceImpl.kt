/*
 * Hands out one HomePageFragment per service instance, creating it on the first request and
 * reusing it afterwards; ondestory drops the reference so the next request builds a new fragment.
 */
package com.eltarix.module_home.impl

import android.content.Context
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.service.HomePageService
import com.eltarix.module_home.ui.HomePageFragment

class HomePageServiceImpl : HomePageService {
    var homePageFragment : HomePageFragment? = null
    override fun init(context: Context?) {
    }

    override fun creatHomepageFragment():BaseFragment {
        if (homePageFragment == null)homePageFragment = HomePageFragment()
        // Non-null here because the check above has just assigned it.
        return  homePageFragment!!
    }

    override fun ondestory() {
        homePageFragment = null

    }
}

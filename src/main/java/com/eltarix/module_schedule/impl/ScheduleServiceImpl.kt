/*
 * Hands out the schedule module's home page fragment. It builds one SubscriptionFragment on first
 * request and returns that same instance until ondestory clears it.
 */
package com.eltarix.module_schedule.impl

import android.content.Context

import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.service.ScheduleService
import com.eltarix.module_schedule.ui.SubscriptionFragment

class ScheduleServiceImpl : ScheduleService {

    /**
     * Holds the cached fragment; it is null before the first creatHomepageFragment call and again
     * after ondestory.
     */
    var subscriptionFragment: SubscriptionFragment? = null


    override fun init(context: Context?) {

    }

    override fun handleMessage() {

    }


    override fun creatHomepageFragment(): BaseFragment {
        if (null == subscriptionFragment) {
            subscriptionFragment = SubscriptionFragment()
        }
        return subscriptionFragment!!
    }

    override fun ondestory() {
        // Dropping the reference makes the next creatHomepageFragment call build a new
        // SubscriptionFragment rather than reuse the old one.
        subscriptionFragment = null
    }
}

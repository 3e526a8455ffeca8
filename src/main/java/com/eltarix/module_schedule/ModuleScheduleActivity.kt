package com.eltarix.module_schedule

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_schedule.ui.SubscriptionFragment

class ModuleScheduleActivity : BaseActivity() {
    override fun initData() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_module_schedule
    }

    override fun onClickListener() {

    }

    override fun initView() {
        // Adds the fragment without checking savedInstanceState, so each time the activity is
        // recreated another SubscriptionFragment is added to the frame.
        supportFragmentManager.beginTransaction().add(R.id.module_schedule_frame, SubscriptionFragment()).commit()
    }
}

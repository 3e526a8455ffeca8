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
        // Adds the fragment only when the frame holds none, so a recreated activity keeps
        // the restored SubscriptionFragment.
        if (supportFragmentManager.findFragmentById(R.id.module_schedule_frame) == null) {
            supportFragmentManager.beginTransaction().add(R.id.module_schedule_frame, SubscriptionFragment()).commit()
        }
    }
}

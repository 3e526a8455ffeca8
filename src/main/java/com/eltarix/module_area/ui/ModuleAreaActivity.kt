package com.eltarix.module_area.ui

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_area.R

class ModuleAreaActivity : BaseActivity() {
    override fun initView() {
        // add() runs on every initView call, so if initView runs again for the same activity a
        // second AreaFragment is stacked in the frame.
        supportFragmentManager.beginTransaction().add(R.id.module_area_frame,
                AreaFragment()).commit()
    }

    override fun getLayout(): Int {
        return R.layout.activity_module_area
    }

    override fun initData() {
    }

    override fun onClickListener() {
    }
}

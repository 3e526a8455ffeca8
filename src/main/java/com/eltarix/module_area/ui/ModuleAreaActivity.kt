package com.eltarix.module_area.ui

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_area.R

class ModuleAreaActivity : BaseActivity() {
    override fun initView() {
        // AreaFragment is added only when the frame holds no fragment yet, so a restored instance
        // is kept instead of stacking another.
        if (supportFragmentManager.findFragmentById(R.id.module_area_frame) == null) {
            supportFragmentManager.beginTransaction().add(R.id.module_area_frame,
                    AreaFragment()).commit()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_module_area
    }

    override fun initData() {
    }

    override fun onClickListener() {
    }
}

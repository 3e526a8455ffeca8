package com.eltarix.module_business

import com.eltarix.common_base.base.BaseActivity

class ModuleBusinessActivity : BaseActivity() {
    override fun initView() {
        // BusinessDivisionFragment is added only when the frame holds no fragment yet, so a
        // restored instance is kept instead of stacking another.
        if (supportFragmentManager.findFragmentById(R.id.module_bussiness_frame) == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.module_bussiness_frame, BusinessDivisionFragment())
                    .commit()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_module_bussiness
    }

    override fun initData() {}
    override fun onClickListener() {}
}

package com.eltarix.module_business

import com.eltarix.common_base.base.BaseActivity

class ModuleBusinessActivity : BaseActivity() {
    override fun initView() {
        // add() rather than replace(), so each call puts one more BusinessDivisionFragment into
        // the frame.
        supportFragmentManager.beginTransaction().add(
                R.id.module_bussiness_frame, BusinessDivisionFragment())
                .commit()
    }

    override fun getLayout(): Int {
        return R.layout.activity_module_bussiness
    }

    override fun initData() {}
    override fun onClickListener() {}
}

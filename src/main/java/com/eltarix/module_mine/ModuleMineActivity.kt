package com.eltarix.module_mine

import com.eltarix.common_base.base.BaseActivity

class ModuleMineActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_module_mine
    }

    override fun initView() {
        // Hosts MineFragment in module_mine_frame; add() runs on each initView call, so a second
        // call stacks another instance in the same container.
        supportFragmentManager.beginTransaction().add(R.id.module_mine_frame,MineFragment()).commit()
    }

    override fun initData() {
    }

    override fun onClickListener() {
    }

}

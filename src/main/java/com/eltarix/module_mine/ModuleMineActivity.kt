package com.eltarix.module_mine

import com.eltarix.common_base.base.BaseActivity

class ModuleMineActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_module_mine
    }

    override fun initView() {
        // Hosts MineFragment in module_mine_frame; it is added only when the container holds no
        // fragment yet, so a restored instance is kept instead of stacking another.
        if (supportFragmentManager.findFragmentById(R.id.module_mine_frame) == null) {
            supportFragmentManager.beginTransaction().add(R.id.module_mine_frame,MineFragment()).commit()
        }
    }

    override fun initData() {
    }

    override fun onClickListener() {
    }

}

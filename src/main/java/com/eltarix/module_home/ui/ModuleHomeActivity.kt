/*
 * Shows the home module's screen by inflating its layout and putting a HomePageFragment into the
 * frame container.
 */
package com.eltarix.module_home.ui

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_home.R

class ModuleHomeActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_module_home
    }

    override fun initView() {
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not stacked with a second copy.
        if (supportFragmentManager.findFragmentById(R.id.module_home_frame) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.module_home_frame,HomePageFragment())
                .commit()
        }
    }



    override fun initData() {

    }

    override fun onClickListener() {

    }

}

/*
 * Supplies the mine module's home fragment through the MineService contract, creating one
 * MineFragment on first request and reusing it until ondestory clears it.
 */
package com.eltarix.module_mine.impl

import android.content.Context
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.service.MineService
import com.eltarix.module_mine.MineFragment

class MineServiceImpl : MineService {
    var mineFragment: MineFragment? = null
    override fun init(context: Context?) {
    }

    override fun handleMessage() {

    }

    override fun ondestory() {
        // Dropping the reference makes the next creatHomepageFragment call build a fresh fragment.
        mineFragment = null
    }

    override fun creatHomepageFragment(): BaseFragment {
        if (mineFragment == null) {
            mineFragment = MineFragment()
        }
        return this!!.mineFragment!!
    }

}

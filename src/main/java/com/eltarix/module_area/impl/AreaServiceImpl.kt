/*
 * Hands out the area fragment lazily: one AreaFragment is built on first request and reused until
 * ondestory clears it.
 */
package com.eltarix.module_area.impl

import android.content.Context

import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.service.AreaService
import com.eltarix.module_area.ui.AreaFragment

class AreaServiceImpl : AreaService {
    var areaFragment: AreaFragment?=null

    override fun creatAreaFragment():BaseFragment {
        if (areaFragment == null) {
            areaFragment = AreaFragment()
        }
        return areaFragment as BaseFragment
    }

    override fun init(context: Context?) {
    }

    override fun handleMessage() {
    }

    override fun ondestory() {
        // The next creatAreaFragment call then builds a fresh fragment.
        areaFragment=null
    }
}

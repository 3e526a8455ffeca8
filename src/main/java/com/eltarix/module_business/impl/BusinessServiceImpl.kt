/*
 * Supplies the business homepage fragment through BusinessService, keeping one cached instance
 * until ondestory drops it.
 */
package com.eltarix.module_business.impl

import android.content.Context
import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.service.BusinessService
import com.eltarix.module_business.BusinessDivisionFragment

class BusinessServiceImpl : BusinessService {

    var businessDivisionFragment: BusinessDivisionFragment? = null

    override fun init(context: Context?) {

    }

    override fun creatHomepageFragment(): BaseFragment {
        // Created lazily, so repeated calls return the same fragment until ondestory clears it.
        if (null == businessDivisionFragment) {
            businessDivisionFragment = BusinessDivisionFragment()
        }
        return businessDivisionFragment!!
    }

    override fun handleMessage() {

    }

    override fun ondestory() {
        businessDivisionFragment = null
    }
}

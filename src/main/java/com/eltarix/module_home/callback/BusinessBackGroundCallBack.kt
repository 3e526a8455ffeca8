/*
 * Callback contract through which a companyData object is passed back to its listener.
 */
package com.eltarix.module_home.callback

import com.eltarix.common_base.bean.companyData

interface BusinessBackGroundCallBack {
    fun sendBackMessage(companyData: companyData)
}

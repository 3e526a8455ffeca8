package com.eltarix.common_base.ui.tabcheck

import java.util.HashMap

interface OnTabSureCallBack {
    /**
     * Receives the selected tab values keyed by name.
     */
    fun setTabTxt(map: HashMap<String, Any>)
}

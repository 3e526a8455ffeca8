package com.eltarix.common_base.ui.tabcheck

import java.util.HashMap

interface OnTabSurePosCallBack {
    /**
     * Like OnTabSureCallBack, but also passes the selected position for each key.
     */
    fun setTabTxt(map: HashMap<String, Any>, mapPos: HashMap<String, Int>)
}

package com.eltarix.common_base.ui.tabcheck

import java.util.HashMap

interface OnTabSurePosCallBack {
    /**
     * Like OnTabSureCallBack, but also passes the selected position for each key.
     */
    fun setTabTxt(map: HashMap<String, Any>, mapPos: HashMap<String, Int>)

    /**
     * For maps typed with nullable values or positions typed Any; both maps are handed on as they
     * are (they must be HashMaps).
     */
    @Suppress("UNCHECKED_CAST")
    fun setTabTxt(map: Map<String, Any?>, mapPos: Map<String, Any>) =
        setTabTxt(map as HashMap<String, Any>, mapPos as HashMap<String, Int>)

    /**
     * Named form used by TabMessage; same as setTabTxt.
     */
    fun callBack(map: Map<String, Any?>, mapSelectPosition: Map<String, Any>) = setTabTxt(map, mapSelectPosition)
}

package com.eltarix.common_base.ui.tabcheck

import java.util.HashMap

interface OnTabSureCallBack {
    /**
     * Receives the selected tab values keyed by name.
     */
    fun setTabTxt(map: HashMap<String, Any>)

    /**
     * For maps built with nullable values or as MutableMap: a HashMap is handed on as it is,
     * any other map as a copy; null values stay in.
     */
    @Suppress("UNCHECKED_CAST")
    fun setTabTxt(map: Map<String, Any?>) =
        setTabTxt(map as? HashMap<String, Any> ?: HashMap(map) as HashMap<String, Any>)

    /**
     * Named form used by TabMessage: mPosition goes in under "position", every other given value
     * under its own parameter name, then the entries of map (which win over the named values);
     * values not given are left out.
     */
    fun callBack(
        mPosition: Int? = null, itemTxt: Any? = null, itemTxtTab: Any? = null, itemCharTv: Any? = null,
        selectPos: Any? = null, model: Any? = null, projectExamType: Any? = null, projectNumber: Any? = null,
        responseStage: Any? = null, areaId: Any? = null, citySelect: Any? = null, regionId: Any? = null,
        data: Any? = null, isAllCheck: Any? = null, sortMessage: Any? = null, map: Map<String, Any?>? = null
    ) {
        val result = HashMap<String, Any>()
        mapOf(
            "position" to mPosition, "itemTxt" to itemTxt, "itemTxtTab" to itemTxtTab, "itemCharTv" to itemCharTv,
            "selectPos" to selectPos, "model" to model, "projectExamType" to projectExamType,
            "projectNumber" to projectNumber, "responseStage" to responseStage, "areaId" to areaId,
            "citySelect" to citySelect, "regionId" to regionId, "data" to data, "isAllCheck" to isAllCheck,
            "sortMessage" to sortMessage
        ).plus(map ?: emptyMap()).forEach { (key, value) -> if (value != null) result[key] = value }
        setTabTxt(result)
    }
}

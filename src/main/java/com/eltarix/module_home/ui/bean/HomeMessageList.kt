/*
 * Wraps an ItemXX for a multi-type list: getItemType returns MESSAGETYPE, so the type given to the
 * secondary constructor picks the row layout, while the no-argument constructor leaves it 0.
 */
package com.eltarix.module_home.ui.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltarix.common_base.bean.ItemXX

class HomeMessageList() : MultiItemEntity {
    override fun getItemType(): Int {
        return MESSAGETYPE
    }

    var MESSAGETYPE = 0
    var itemData: ItemXX? = null
    var itemTypeFlag: Int = 1


    constructor(type: Int, itemData: ItemXX?, itemTypeFlag: Int) : this() {
        this.MESSAGETYPE = type
        this.itemData = itemData
        this.itemTypeFlag = itemTypeFlag
    }


}

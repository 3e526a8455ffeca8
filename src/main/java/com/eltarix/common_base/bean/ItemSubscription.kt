/*
 * A multi-type list item that carries an optional subscription, and whose view type comes from
 * fieldType.
 */
package com.eltarix.common_base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

open class ItemSubscription(title: Int=0, mSubscription: SubScriptionBean? =null) : MultiItemEntity {
    open val CENTER = 0
    var fieldType: Int = 0
        set(value)  {field = value}
        get() {return field}
    open var TITLE=0
    var subscription:SubScriptionBean?=null
    override fun getItemType(): Int = fieldType

    /**
     * fieldType stays 0 unless set after construction.
     */
    init {
        TITLE=title
        subscription=mSubscription
    }
}

/*
 * Clears the check flag on every type in the caller's list, mutating it in place, then refreshes
 * the adapter if one is given, so all types show unselected.
 */
package com.eltarix.eltarix.activity.subscription.activity

import com.eltarix.eltarix.activity.homepage.adapter.TypesAdapter
import com.eltarix.eltarix.activity.homepage.bean.TypesBean

class AddProjectTypeResetAction(
    private val tList: ArrayList<TypesBean>,
    private val adapter: TypesAdapter?
) : () -> Unit {
    override fun invoke() {
        for (item in tList) {
            item.isCheck = false
        }
        adapter?.notifyDataSetChanged()
    }
}

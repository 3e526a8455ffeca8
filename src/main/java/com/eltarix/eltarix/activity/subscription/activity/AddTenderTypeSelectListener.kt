/*
 * Redraws the whole types list on any item click, ignoring the clicked name and tag.
 */
package com.eltarix.eltarix.activity.subscription.activity

import com.eltarix.eltarix.activity.homepage.adapter.TypesAdapter

class AddTenderTypeSelectListener(private val adapter: TypesAdapter) :
    TypesAdapter.onItemTypeClickListener {

    override fun itemClick(name: String, tag: Int) {
        adapter.notifyDataSetChanged()
    }
}

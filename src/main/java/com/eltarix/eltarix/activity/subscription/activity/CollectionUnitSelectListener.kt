/*
 * Redraws the whole collection unit list on any item click, ignoring the clicked name and tag.
 */
package com.eltarix.eltarix.activity.subscription.activity

import com.eltarix.eltarix.activity.homepage.adapter.CollectionUnitAdapter

class CollectionUnitSelectListener(private val adapter: CollectionUnitAdapter) :
    CollectionUnitAdapter.onItemTypeClickListener {

    override fun itemClick(name: String, tag: Int) {
        adapter.notifyDataSetChanged()
    }
}

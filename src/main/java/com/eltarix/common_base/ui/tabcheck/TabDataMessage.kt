/*
 * Builds an area list view: ids and names are paired by index into AreadItem entries, which an
 * AreadAdapter shows in the RecyclerView of an inflated tab_time_view.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.R
import com.eltarix.common_base.bean.AreadItem
import com.eltarix.common_base.ui.adapter.AreadAdapter

object TabDataMessage {


    fun setAreadDataItem(
        mContext: Context,
        parent: ViewGroup?,
        mPosition: Int,
        param: OnTabSureCallBack,
        idList: MutableList<String>,
        nameList: MutableList<String>
    ): View {
        val areadAdapter = AreadAdapter()
        val list = mutableListOf<AreadItem>()
        // last valid index; the range below is inclusive
        val builderList = idList.size - 1
        // An empty idList gives the range 0..-1, so no items are added; 3 ids read indices 0 to 2,
        // and a shorter nameList makes get throw.
        for (item in 0..builderList) {
            list.add(AreadItem(idList.get(item), nameList.get(item)))
        }
        areadAdapter.setNewData(list)
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // view.
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_time_view, parent, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.time_recycle)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = areadAdapter
        return view
    }

}

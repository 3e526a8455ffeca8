/*
 * Shows a two-column picker popup with top-level AreaBean entries on the left and the selected
 * entry's children on the right. onCreate copies list into AddressBean.DataBean objects, and both
 * adapters and the selection fields work on that copy, so check flags change the copy rather than
 * the AreaBean list. Tapping a left item swaps the right list, tapping a right item moves the
 * single check mark, and the confirm button reports the choice through confirmAddressListener and
 * then dismisses.
 */
package com.eltarix.module_area.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.impl.PartShadowPopupView
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.Children
import com.eltarix.common_base.ui.adapter.AddressAdapter
import com.eltarix.common_base.ui.adapter.HomeAddressCityAdapter
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_area.R

import java.util.ArrayList

@SuppressLint("ViewConstructor")
class AreaCheckPop(context: Context, var list: List<AreaBean>) : PartShadowPopupView(context) {
    /**
     * Left and right index of the item last checked; both stay null until the first child tap and
     * are then set together.
     */
    private var lastProvinces: Int? = null
    private var lastCity: Int? = null

    /**
     * Entry whose children the right column shows; starts at 0 to match the initial child list.
     */
    private var provincesPosition: Int = 0

    /**
     * Gets a position and a name on confirm; the default does nothing, so with no listener
     * confirming only dismisses.
     */
    var confirmAddressListener: (position: Int, value: String) -> Unit = { _, _ -> }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.frag_SearchProvinces).layoutManager = LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.frag_SearchCity).layoutManager = LinearLayoutManager(context)


        // Each child is cast to Children, so any other element type throws ClassCastException
        // here.
        var dataBeans = arrayListOf<AddressBean.DataBean>()
        for (i in list.indices) {
            var dataBean = AddressBean.DataBean()
            var childrenBeans = arrayListOf<AddressBean.DataBean.ChildrenBean>()
            dataBean.id = list[i].id
            dataBean.name = list[i].name
            for (j in list[i].children.indices) {
                var childrenBean = AddressBean.DataBean.ChildrenBean((list[i].children[j] as Children).name, (list[i].children[j] as Children).id, (list[i].children[j] as Children).checkNew)
                childrenBeans.add(childrenBean)
            }
            dataBean.children = childrenBeans
            dataBeans.add(dataBean)
        }

        val padapter = AddressAdapter(context)
        findViewById<RecyclerView>(R.id.frag_SearchProvinces).adapter = padapter
        padapter.getAddress(dataBeans)


        var cityAdapter = HomeAddressCityAdapter(context)

        findViewById<RecyclerView>(R.id.frag_SearchCity).adapter = cityAdapter
        // list must hold at least one entry, because dataBeans[0] is read to fill the right column
        // at start.
        cityAdapter.getList(dataBeans[0].children as ArrayList<AddressBean.DataBean.ChildrenBean>)

        padapter.setOnItemClickListener(object : AddressAdapter.onItemClickListener {
            override fun itemClick(position: Int) {
                provincesPosition = position
                padapter.changeSelected(position)
                cityAdapter.getList(dataBeans[position].children as ArrayList<AddressBean.DataBean.ChildrenBean>)
            }
        })



        cityAdapter.setOnItemClickListener(object : HomeAddressCityAdapter.onItemClickListener {
            override fun itemClick(i: Int, tag: Int) {
                // Clears the old mark: in another entry that entry's child is unchecked, while in
                // the same entry it is unchecked only if a different child was tapped. Example:
                // mark at (2,1), tapping child 3 of entry 2 unchecks (2,1) and then checks (2,3).
                if (lastProvinces != null) {
                    if (lastProvinces == null || lastProvinces != provincesPosition) {
                        dataBeans[lastProvinces!!].children[lastCity!!].check = false
                    } else if (lastCity != null) {
                        if (lastCity == null || lastCity != tag) {
                            dataBeans[provincesPosition].children[lastCity!!].check = false
                        }
                    }
                }
                lastProvinces = provincesPosition
                dataBeans[provincesPosition].children[tag].check = true
                lastCity = tag
                // Redraws the whole right list so the old and the new mark both refresh.
                cityAdapter.notifyDataSetChanged()
            }
        })

        clickDelay(findViewById<TextView>(R.id.confirm_but)) {
            System.out.println("____________-")
            System.out.println(lastCity)
            System.out.println(lastProvinces)
            System.out.println("____________-")
            // Nothing is reported until a child has been checked. Child index 0 reports the
            // entry's position and name, and any other index reports the child index and name.
            // Example: (1,0) sends (1, entry name); (1,2) sends (2, child name).
            if (lastCity != null && lastProvinces != null) {
                if (lastCity == null || lastCity != 0) {
                    confirmAddressListener(lastCity!!, dataBeans[lastProvinces!!].children[lastCity!!].name)
                } else {
                    confirmAddressListener(lastProvinces!!, dataBeans[lastProvinces!!].name)
                }
            }
            // Runs whether or not anything was reported.
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_area_check
    }

    /**
     * Has the same effect as assigning confirmAddressListener directly.
     */
    fun setOnconfirmAddressListener(v: (position: Int, value: String) -> Unit) {
        confirmAddressListener = v

    }
}

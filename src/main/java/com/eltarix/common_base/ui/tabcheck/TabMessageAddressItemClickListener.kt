/*
 * Clears every checked entry and child in the address selection held by a shared AddressBean
 * reference, then redraws both adapters. The Ref is read at click time, so the listener acts on
 * whatever bean its creator last stored there. A null bean makes the click do nothing, and no
 * adapter is refreshed.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import com.eltarix.common_base.ui.adapter.BeforDataAdapter
import kotlin.jvm.internal.Ref

class TabMessageAddressItemClickListener : View.OnClickListener {
    private val addBean: Ref.ObjectRef<AddressBean?>
    private val beforAdapter: BeforDataAdapter
    private val afuterDataAdapter: AfuterDataAdapter

    constructor(
        addBean: Ref.ObjectRef<AddressBean?>,
        beforAdapter: BeforDataAdapter,
        afuterDataAdapter: AfuterDataAdapter
    ) {
        this.addBean = addBean
        this.beforAdapter = beforAdapter
        this.afuterDataAdapter = afuterDataAdapter
    }

    override fun onClick(v: View) {
        if (addBean.element != null) {
            for (i in addBean.element!!.data.indices) {
                if (addBean.element!!.data[i].isCheck) {
                    addBean.element!!.data[i].isCheck = false
                }
                for (j in addBean.element!!.data[i].children.indices) {
                    if (addBean.element!!.data[i].children[j].check) {
                        addBean.element!!.data[i].children[j].check = false
                        // Lowers the entry's num by one for each child unchecked, so an entry with
                        // num 3 and two checked children ends at 1.
                        addBean.element!!.data[i].num--
                    }
                }
            }
            beforAdapter.notifyDataSetChanged()
            afuterDataAdapter.notifyDataSetChanged()
        }
    }
}

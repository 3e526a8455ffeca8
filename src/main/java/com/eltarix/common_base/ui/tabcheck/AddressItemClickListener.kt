/*
 * On a tap, walks the shared AddressBean and rebuilds three comma-joined strings in the shared
 * Refs: checked child ids, their names and checked top-level ids. It sends them with position and
 * isdefault=false through setTabTxt. It does nothing until a bean has been loaded into addBean.
 * For each top-level entry, a checked first child makes the entry's own id and name stand for the
 * group; otherwise the checked children are listed one by one. When no names are collected,
 * itemTxt is shown instead.
 */
package com.eltarix.common_base.ui.tabcheck

import android.util.Log
import android.view.View
import com.eltarix.common_base.bean.AddressBean
import kotlin.jvm.internal.Ref

internal class AddressItemClickListener(
    private val addBean: Ref.ObjectRef<AddressBean?>,
    private val checkId: Ref.ObjectRef<String>,
    private val checkTxt: Ref.ObjectRef<String>,
    private val provinceIds: Ref.ObjectRef<String>,
    private val position: Int,
    private val itemTxt: String,
    private val param: OnTabSureCallBack
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(addBean.element!=null){
            // Cleared on each click so results from earlier taps do not accumulate; the Refs are
            // shared, so other holders see the new values.
            checkId.element = ""
            checkTxt.element = ""
            provinceIds.element = ""
            for (i in addBean?.element!!.data.indices) {
                // A top-level id is collected whenever the entry is checked, whatever the state of
                // its children.
                if(addBean?.element!!.data[i].isCheck){
                    provinceIds.element += "," + addBean?.element!!.data[i].id
                    Log.e("TAG","选中的市区的名字"+addBean?.element!!.data[i].name)
                }
                for (j in addBean?.element!!.data[i].children.indices) {
                    // A checked first child stands for the whole province
                    val isTrue: Boolean = addBean?.element!!.data[i].children[0].check
                    if (!isTrue) {
                        if (addBean?.element!!.data[i].children[j].check) {
                            checkId.element =
                                checkId.element + "," + addBean?.element!!.data[i].children[j].id
                            if(i==0){
                                checkTxt.element =
                                    checkTxt.element + "," + addBean?.element!!.data[i].children[j].name
                            }else{
                                if(j!=0){
                                    checkTxt.element =
                                        checkTxt.element + "," + addBean?.element!!.data[i].children[j].name
                                }
                            }
                        }
                    } else {
                        // Example: an entry with id 10 whose first child is checked adds ",10" and
                        // the entry name once. The break skips its other children.
                        checkId.element = checkId.element + "," + addBean?.element!!.data[i].id
                        checkTxt.element =
                            checkTxt.element + "," + addBean?.element!!.data[i].name
                        break
                    }
                }
            }
            val mData = HashMap<String, Any>()
            mData["position"] = position
            mData["isdefault"] = false
            // With no names collected, the tab shows itemTxt and the ids are passed as built,
            // without removing the leading comma.
            if (checkTxt.element!!.isNullOrEmpty()) {
                mData["addressTxt"] = itemTxt
                mData["addressId"] = checkId.element
                mData["provinceIds"] = provinceIds.element
            }else{
                // Drop the leading separator
                if(provinceIds.element!!.length>=2){
                    mData["provinceIds"] = provinceIds.element!!.substring(1)
                }else{
                    mData["provinceIds"] = provinceIds.element!!
                }
                if(checkTxt.element!!.length>=2){
                    mData["addressTxt"] = checkTxt.element!!.substring(1)
                }else{
                    mData["addressTxt"] = checkTxt.element!!
                }
                if(checkId.element!!.length>=2){
                    mData["addressId"] = checkId.element!!.substring(1)
                }else{
                    mData["addressId"] = checkId.element!!
                }
            }

            // Every click reports, even if the selection is unchanged.
            param.setTabTxt(mData)
        }

    }
}

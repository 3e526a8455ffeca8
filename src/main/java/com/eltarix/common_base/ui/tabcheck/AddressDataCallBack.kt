/*
 * Parses a JSON response into the AddressBean held in the shared addBean Ref, marks a default
 * selection and fills two lists: the first adapter gets all top-level entries, the second gets the
 * children of one chosen entry. If defaultArea is given, the matching entry or child is checked. A
 * map with its text, ids and position then goes to OnTabSureCallBack.setTabTxt. Without
 * defaultArea, the first entry is checked and no map is sent. Because addBean and checkTxt are Ref
 * holders, every other holder of the same Ref sees the parsed bean and the text.
 */
package com.eltarix.common_base.ui.tabcheck

import com.google.gson.Gson
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import com.eltarix.common_base.ui.adapter.BeforDataAdapter
import kotlin.jvm.internal.Ref

class AddressDataCallBack(
    private val addBean: Ref.ObjectRef<AddressBean?>,
    private val defaultArea: Int?,
    private val checkTxt: Ref.ObjectRef<String>,
    private val beforAdapter: BeforDataAdapter,
    private val afuterDataAdapter: AfuterDataAdapter,
    private val position: Int,
    private val param: OnTabSureCallBack
) :
    HttpCallBack {
    override fun getSuccess(data: Any) {
        // The parsed bean replaces whatever the Ref held before, so listeners sharing this Ref
        // work on the fresh data.
        addBean.element = Gson().fromJson(
            data.toString(),
            AddressBean::class.java
        )

        if (addBean.element is AddressBean) {
            var mData: HashMap<String, Any>? = null
            // Index of the top-level entry whose children fill the second list; it stays 0 when
            // nothing matches.
            var index = 0
            if (defaultArea != null) {
                checkTxt.element = ""
                mData = HashMap<String, Any>()
                // Preselect the province or city matching defaultArea
                loop@ for (i in addBean.element!!.data.indices) {
                    if (null != defaultArea && defaultArea == addBean.element!!.data[i].id) {
                        addBean.element!!.data[i].isCheck = true
                        index = i
                    }
                    // If the entry itself matched, all its children are checked and counted in num
                    // and their names are joined. Otherwise only the child whose id equals
                    // defaultArea is checked, and the inner loop stops at it.
                    for (j in addBean.element!!.data[i].children.indices) {
                        if (addBean.element!!.data[i].isCheck) {
                            addBean.element!!.data[i].children[j].check = true
                            addBean.element!!.data[i].num += 1
                            checkTxt.element =
                                checkTxt.element + "," + addBean.element!!.data[i].children[j].name
                            continue
                        } else {
                            if (defaultArea == addBean.element!!.data[i].children[j].id) {
                                addBean.element!!.data[i].isCheck = true
                                addBean.element!!.data[i].children[j].check = true
                                addBean.element!!.data[i].num += 1
                                checkTxt.element =
                                    checkTxt.element + "," + addBean.element!!.data[i].children[j].name
                                index = i
                                break
                            }
                        }
                    }
                    // Stopping at the first checked entry keeps index and checkTxt describing a
                    // single entry.
                    if (addBean.element!!.data[i].isCheck) {
                        break@loop
                    }
                }
                mData["isdefault"] = true
                // Each name was added with a leading comma, so ",A,B" becomes "A,B".
                mData["addressTxt"] = checkTxt.element!!.substring(1)
                mData["addressId"] = defaultArea.toString()
                // Id of the entry at index, which is 0 when no entry matched.
                mData["provinceIds"] = addBean.element!!.data[index].id
            } else {
                addBean.element!!.data[0].isCheck = true
            }
            beforAdapter.setNewData(addBean.element!!.data)
            afuterDataAdapter.setNewData(addBean.element!!.data[index].children)
            if (null != mData) {
                // Position is added only when a map exists, so no tab update is sent without
                // defaultArea.
                mData["position"] = position
                param.setTabTxt(mData)
            }
        }

    }

    /**
     * On error, the Refs and adapters keep their previous contents.
     */
    override fun getError(error: String?) {

    }
}

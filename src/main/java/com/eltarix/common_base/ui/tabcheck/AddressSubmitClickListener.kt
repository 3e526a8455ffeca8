/*
 * Turns the shared address list into a submitted selection when the button is clicked. Each group
 * adds its checked province id and its chosen area ids and names to strings, each piece prefixed
 * with a comma. The leading comma is then stripped, and position, isdefault false and the three
 * strings go to the callback as a map. The refs are written as well as read, so other holders of
 * the refs see the final strings. Nothing happens while the list ref holds null.
 */
package com.eltarix.common_base.ui.tabcheck

import android.util.Log
import android.view.View

import com.eltarix.common_base.bean.AddressBean

import kotlin.jvm.internal.Ref

/**
 * 描述：选择地址后的提交按钮监听
 */
internal class AddressSubmitClickListener(
    private val list: Ref.ObjectRef<java.util.ArrayList<AddressBean.DataBean>?>,
    private val checkId: Ref.ObjectRef<String>,
    private val checkTxt: Ref.ObjectRef<String>,
    private val provinceIds: Ref.ObjectRef<String>,
    private val addBean: Ref.ObjectRef<AddressBean?>,
    private val position: Int,
    private val itemTxt: String,
    private val callBack: OnTabSureCallBack
) : View.OnClickListener {
    override fun onClick(view: View?) {
        list.element?.let {
            // These are cleared first so a second click does not append to the first click's
            // results.
            checkId.element = ""
            checkTxt.element = ""
            provinceIds.element = ""
            for (i in it.indices) {
                if (it[i].isCheck) {
                    // Every piece starts with a comma, so the string reads like ",5,9" until the
                    // leading comma is cut when the map is built.
                    provinceIds.element = provinceIds.element + "," + it[i].id
                    Log.e("TAG", "选中的市区的名字" + it[i].name)
                }
                // A checked first child stands for the whole group. Its id is searched for among
                // addBean's data ids, so addBean must be non-null here.
                if (it[i].children[0].check) {
                    for (m in addBean.element!!.data.indices) {
                        if (addBean.element!!.data[m].id == (it[i].children[0].id)) {
                            // When the matched entry has as many children as this group, the
                            // group's own id and name are used. Otherwise every child from index 1
                            // is added, whether checked or not.
                            if (addBean.element!!.data[m].children.size == it[i].children.size) {
                                checkId.element = checkId.element + "," + it[i].id
                                checkTxt.element = checkTxt.element + "," + it[i].name
                            } else {
                                for (m in 1 until it[i].children.size) {
                                    checkId.element = checkId.element + "," + it[i].children[m].id
                                    checkTxt.element = checkTxt.element + "," + it[i].children[m].name
                                }
                            }
                        }
                    }
                } else {
                    // Child 0 is skipped here, and only checked children from index 1 contribute
                    // ids and names.
                    for (j in 1 until it[i].children.size) {
                        if (it[i].children[j].check) {
                            checkId.element = checkId.element + "," + it[i].children[j].id
                            if (i == 0) {
                                checkTxt.element = checkTxt.element + "," + it[i].children[j].name
                            } else {
                                if (j != 0) {
                                    checkTxt.element = checkTxt.element + "," + it[i].children[j].name
                                }
                            }
                        }
                    }
                }
            }
            val map = HashMap<String, Any>()
            map["position"] = position
            map["isdefault"] = false
            // If no names were collected, the fallback label itemTxt is sent, and the ids are
            // passed on unchanged.
            if (checkTxt.element.isEmpty()) {
                map["addressTxt"] = itemTxt
                map["addressId"] = checkId.element
                map["provinceIds"] = provinceIds.element
            } else {
                // substring(1) drops the leading comma, so ",12,34" becomes "12,34".
                if (provinceIds.element.length >= 2) {
                    map["provinceIds"] =
                        provinceIds.element.substring(1, provinceIds.element.length)
                } else {
                    map["provinceIds"] = provinceIds.element
                }
                if (checkTxt.element.length >= 2) {
                    map["addressTxt"] = checkTxt.element.substring(1, checkTxt.element.length)
                } else {
                    map["addressTxt"] = checkTxt.element
                }

                if (checkId.element.length >= 2) {
                    map["addressId"] = checkId.element.substring(1, checkId.element.length)
                } else {
                    map["addressId"] = checkId.element
                }

            }
            callBack.setTabTxt(map)
        }

    }
}

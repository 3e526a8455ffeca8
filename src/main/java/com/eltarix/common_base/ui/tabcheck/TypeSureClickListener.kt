/*
 * On confirm, it walks every category's children and joins the ids of all checked children into a
 * comma-prefixed string in the shared checkId holder. Names go into checkTxt under the
 * first-category rule below. A map with the tab position, proTypeTex and proTypeId is then passed
 * to the OnTabSureCallBack. When no name was collected, the tab's own label itemTxt is used as the
 * text. Nothing is sent while the types bean is null.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.XmTypesBean
import kotlin.jvm.internal.Ref

/**
 * 项目行业的确定点击事件
 *
 */
internal class TypeSureClickListener(private val addBean: Ref.ObjectRef<XmTypesBean?>,
                                    private val checkId: Ref.ObjectRef<String?>,
                                     private val checkTxt: Ref.ObjectRef<String?>,
                                     private val position: Int,
                                     private val itemTxt: String,
                                     private val param: OnTabSureCallBack) : View.OnClickListener{


    override fun onClick(v: View?) {
        if (addBean.element != null){
            // Both holders are reset so repeated confirms start empty.
            checkId.element = ""
            checkTxt.element = ""

            for (i in addBean.element!!.data.indices){
                for (j in addBean.element!!.data[i].children.indices){

                    if (addBean.element!!.data[i].children[j].check){
                        // An id is added for every checked child, including the first child of
                        // later categories whose name is skipped. For example, checked children 0
                        // and 2 of the second category add two ids but only one name.
                        checkId.element = (checkId.element) + ("," +
                                addBean.element!!.data[i].children[j].id)

                        // 第一类拼接所有选中的名称，其余类跳过第一个子项的名称
                        if (i == 0){
                            checkTxt.element = (checkTxt.element) + ("," +
                                    addBean.element!!.data[i].children[j].name)
                        }else if (j != 0) {
                            checkTxt.element = (checkTxt.element) + ("," +
                                    addBean.element!!.data[i].children[j].name)
                        }
                    }
                }
            }

            val proMap: MutableMap<String, Any> = HashMap()
            proMap["position"] = position
            // The text can be empty while ids are not, when only skipped first children were
            // checked. Those ids still reach the callback, with the leading comma removed.
            if (checkTxt.element!!.isEmpty()){
                proMap["proTypeTex"] = itemTxt
                proMap["proTypeId"] = checkId.element?.removePrefix(",") ?: ""
            }else{
                // Strings longer than one character drop their leading comma; e.g. ",5" becomes
                // "5" and ",12" becomes "12".
                if (checkTxt.element!!.length > 1){
                    proMap["proTypeTex"] = checkTxt.element!!
                        .substring(1,checkTxt.element!!.length)
                }else{
                    // Every append starts with a comma, so a one-character string here can only be
                    // a lone comma; it is passed on as it is.
                    proMap["proTypeTex"] = checkTxt.element ?: ""
                }

                if (checkId.element!!.length > 1){
                    proMap["proTypeId"] = checkId.element!!
                        .substring(1,checkId.element!!.length)
                }else{
                    proMap["proTypeId"] = checkId.element ?: ""
                }
            }
            param.setTabTxt(proMap)

        }
    }



}

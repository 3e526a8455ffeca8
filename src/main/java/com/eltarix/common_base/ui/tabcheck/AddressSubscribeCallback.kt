/*
 * Parses a region lookup response into AddressBean and fills a two-level list of parents and their
 * children for two adapters: one shows the parents, the other shows the children of the chosen
 * parent. Results are written through shared Ref holders, so the caller that created them sees the
 * rebuilt list and the chosen positions. When regionId limits the choice, only the first parent
 * and the parents matched by regionId are kept, each with only its matched children.
 * regionIdSelect then marks the earlier selection, and the per-parent counts are raised.
 */
package com.eltarix.common_base.ui.tabcheck

import com.google.gson.Gson
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import com.eltarix.common_base.ui.adapter.BeforDataAdapter
import com.eltarix.common_base.util.isOrNull
import kotlin.jvm.internal.Ref

/**
 * The Ref parameters are shared holders: getSuccess refills their contents, and the two IntRefs
 * receive the index of the last checked parent.
 */
class AddressSubscribeCallback(
    private val addBean: Ref.ObjectRef<AddressBean?>,
    private val list: Ref.ObjectRef<ArrayList<AddressBean.DataBean>>,
    private val listCity: Ref.ObjectRef<ArrayList<*>>,
    private val regionId: String?,
    private val beforAdapter: BeforDataAdapter,
    private val afuterDataAdapter: AfuterDataAdapter,
    private val regionIdSelect: String?,
    private val beforPosition: Ref.IntRef,
    private val oldPosition: Ref.IntRef,
    private val position: Int,
    private val param: OnTabSureCallBack
) : HttpCallBack {
    override fun getSuccess(data: Any) {
        addBean.element = Gson().fromJson(
            data.toString(),
            AddressBean::class.java
        )
        // Gson yields null for empty input, and this is-check then skips all work, leaving the
        // lists untouched.
        if (addBean.element is AddressBean) {
            // Both lists are cleared before refilling, so repeated responses don't append
            // duplicates; listCity is only cleared here.
            list.element.clear()
            listCity.element.clear()
            // With no regionId, or the fixed id "2703", the full tree is shown unfiltered. Index 0
            // is read, so there must be at least one parent and every parent needs at least one
            // child.
            if (regionId == "2703" || regionId.isNullOrEmpty()) {
                list.element.addAll((addBean.element as AddressBean).data)
                beforAdapter.setNewData((addBean.element as AddressBean).data)
                afuterDataAdapter.setNewData((addBean.element as AddressBean).data[0].children)
                // Index 0 of the parents, and of each parent's children, is relabelled as the
                // header entry.
                list.element[0].name = "全部"
                for (i in list.element.indices) {
                    list.element[i].children[0].name = "全部"
                }
            } else {
                list.element.addAll(addBean.element!!.data)
                // Each comma-separated token matches either a parent id, which checks that parent
                // and all its children, or a child id, which checks that child and its parent. For
                // example, "5,12", where 5 is a parent and 12 is a child of another parent, checks
                // all of 5 and only child 12.
                val regionIdList = regionId.split(",")
                for (i in regionIdList.indices) {
                    for (j in list.element.indices) {
                        if (regionIdList[i] == "" + list.element[j].id) {
                            for (k in list.element[j].children.indices) {
                                list.element[j].children[k].check = true
                                list.element[j].isCheck = true
                            }
                        } else {
                            for (k in list.element[j].children.indices) {
                                if ("" + list.element[j].children[k].id == regionIdList[i]) {
                                    list.element[j].isCheck = true
                                    list.element[j].children[k].check = true
                                }
                            }
                        }
                    }
                }
                // The filtered list keeps the header parent first, then a fresh copy of each
                // checked parent.
                val selectList =
                    ArrayList<AddressBean.DataBean>()
                list.element[0].name = "全部"
                list.element[0].children[0].name = "全部"
                selectList.add(list.element[0])
                for (i in list.element.indices) {
                    if (list.element[i].isCheck) {
                        val cityChildrenList =
                            ArrayList<AddressBean.DataBean.ChildrenBean>()
                        // Forcing the header's flag on makes the loop below always take it as the
                        // first child kept.
                        list.element[i].children[0].name = "全部"
                        list.element[i].children[0].check = true
                        if (!list.element[i].children[0].check) {
                            cityChildrenList.add(list.element[i].children[0])
                        }
                        for (f in 0 until list.element[i].children.size) {
                            if (list.element[i].children[f].check) {
                                // Flags are cleared on the kept children, so the regionIdSelect
                                // pass below decides what shows as checked.
                                list.element[i].children[f].check = false
                                cityChildrenList.add(list.element[i].children[f])
                            }
                        }
                        val dataBean =
                            AddressBean.DataBean()
                        dataBean.name = list.element[i].name
                        dataBean.id = list.element[i].id
                        dataBean.num = list.element[i].num
                        dataBean.isCheck = false
                        dataBean.children = cityChildrenList
                        selectList.add(dataBean)
                    }
                }
                // The holder's list is refilled with the filtered one and shown, with the header
                // parent's children in the second adapter.
                list.element.clear()
                list.element.addAll(selectList)
                beforAdapter.setNewData(list.element)
                afuterDataAdapter.setNewData(list.element[0].children)
            }


            //初始化已选中状态children
            if (isOrNull(regionIdSelect)) {
                // Uses the same token matching as above, now against the current list, to restore
                // the earlier selection.
                val regionIdList =
                    regionIdSelect!!.split(",").toTypedArray()
                for (i in regionIdList.indices) {
                    for (j in list.element.indices) {
                        if (regionIdList[i] == "" + list.element[j].id) {
                            for (k in list.element[j].children.indices) {
                                list.element[j].children[k].check = true
                                list.element[j].isCheck = true
                            }
                        } else {
                            for (k in list.element[j].children.indices) {
                                if ("" + list.element[j].children[k].id == regionIdList[i]) {
                                    list.element[j].isCheck = true
                                    list.element[j].children[k].check = true
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a selection, the header parent and its header child start checked.
                list.element[0].isCheck = true
                list.element[0].children[0].check = true
            }
            // Index 0, the header parent, is skipped. When several parents are checked, the last
            // one sets both positions and the children shown.
            for (i in 1 until list.element.size) {

                if (list.element[i].isCheck) {
                    beforPosition.element = i
                    oldPosition.element = i
                    afuterDataAdapter.setNewData(list.element[i].children)
                }
                // Children are counted only from index 1, and each checked one raises the parent's
                // num.
                var childrenCount = 0
                for (j in 1 until list.element[i].children.size) {
                    if (list.element[i].children[j].check) {
                        childrenCount++
                        list.element[i].num++
                    }
                }
                // Example: with four children and indices 1 to 3 checked, childrenCount is 3 and
                // size 4 equals 3 + 1, so the header is checked and num rises by 4 in total.
                if (list.element[i].children.size == childrenCount + 1) { //全选的时候
                    list.element[i].children[0].check = true
                    list.element[i].num++
                }
            }
        }
    }

    /**
     * Failures are ignored, so the holders and adapters keep their previous state.
     */
    override fun getError(error: String?) {}

}

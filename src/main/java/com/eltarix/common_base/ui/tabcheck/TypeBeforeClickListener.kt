/*
 * Clears every industry selection. Each category's check is turned off, each checked child is
 * unchecked, and the category's num count drops by one per child cleared. Both the category
 * adapter and the child adapter are then redrawn. Nothing happens while the types bean is still
 * null.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.common_base.ui.adapter.ProTypeAfuterAdapter
import com.eltarix.common_base.ui.adapter.ProTypeBeforAdapter
import kotlin.jvm.internal.Ref

/**
 * 清除项目行业类别的全部选中状态
 *
 */
internal class TypeBeforeClickListener(private val addBean: Ref.ObjectRef<XmTypesBean?>,
                                        private val beforAdapter:ProTypeBeforAdapter,
                                       private val afuterDataAdapter: ProTypeAfuterAdapter)
    : View.OnClickListener{

    override fun onClick(v: View?) {
        val datas: List<XmTypesBean.DataBean>? = addBean.element?.data
        if (addBean.element != null){
            for (i in datas!!.indices){

                if (datas[i].isCheck){
                    datas[i].isCheck = false
                }

                for (j in datas[i].children.indices){
                    if (datas[i].children[j].check){
                        datas[i].children[j].check = false
                        // For example, a category with num 3 and two checked children ends with
                        // num 1, since num changes only for children that were actually checked.
                        datas[i].num = datas[i].num.minus(1)
                    }
                }
            }

            beforAdapter.notifyDataSetChanged()
            afuterDataAdapter.notifyDataSetChanged()
        }

    }
}

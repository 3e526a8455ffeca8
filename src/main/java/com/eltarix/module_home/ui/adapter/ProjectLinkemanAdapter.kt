/*
 * Shows project contacts from OwnerData: the unit name, a contact line, the address, a colored
 * type badge and a "点击查看" action. When isOrNull accepts the mobile number, tapping the action
 * hands that number to phoneCall. Otherwise the action shows "暂无" in color_323232 with no listener
 * or arrow. Both callbacks default to doing nothing until a setter or a direct assignment replaces
 * them.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.OwnerData
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

import java.util.HashMap

import android.widget.TextView

class ProjectLinkemanAdapter : BaseQuickAdapter<OwnerData, BaseViewHolder>(R.layout.item_project_linkeman_layout) {

    //点击单个电话的回调
    var phoneCall: (String) -> Unit = {}

    //多个电话时的回调
    var morePhoneCall: (HashMap<String, Any>) -> Unit = {}

    override fun convert(helper: BaseViewHolder?, item: OwnerData?) {
        //公司名称或者是建筑商的名称
        helper?.setText(R.id.center_vertical_value, item?.dwmc)

        // When isOrNull accepts the phone, it is appended after a slash: lxr A, zhiwei B and phone
        // C give "A(B) / C", otherwise just "A(B)". String templates turn null fields into the
        // text "null".
        if (isOrNull(item?.phone)) {
            helper?.setText(R.id.linked_man_value, "${item?.lxr}(${item?.zhiwei}) / ${item?.phone}")
        } else {
            helper?.setText(R.id.linked_man_value, "${item?.lxr}(${item?.zhiwei})")
        }

        if (isOrNull(item?.mobile)) {
            var view = helper?.getView<TextView>(R.id.click_look_linked)
            val drawableTop = mContext?.resources?.getDrawable(R.mipmap.rad_right_icon)
            // The arrow needs these bounds, or setCompoundDrawables will not draw it.
            drawableTop?.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
            view?.setCompoundDrawables(null, null, drawableTop, null)
            helper?.setText(R.id.click_look_linked, "点击查看")
            helper?.setTextColor(R.id.click_look_linked, mContext.resources.getColor(R.color.color_df6250))
            // The mobile value is read when the row is clicked, taken from the item captured at
            // bind time.
            view?.clickDelay {
                phoneCall.invoke(item?.mobile!!)
            }
        } else {
            // The click listener is removed here, so a recycled row does not keep a listener from
            // an earlier item.
            helper?.getView<TextView>(R.id.click_look_linked)?.setOnClickListener(null)
            helper?.getView<TextView>(R.id.click_look_linked)?.setCompoundDrawables(null, null, null, null)
            helper?.setText(R.id.click_look_linked, "暂无")
            helper?.setTextColor(R.id.click_look_linked, mContext.resources.getColor(R.color.color_323232))
        }

        //地址
        helper?.setText(R.id.project_address_value, item?.addr)
        // Types other than 1, 2 and 3 match no branch. The badge then keeps whatever background
        // and text the recycled view last had.
        when (item?.type) {
            //1业主2设计3施工
            1 -> {
                helper?.getView<TextView>(R.id.project_linkman_type)?.background = mContext.resources.getDrawable(R.drawable.bg_67b8ed_4d80e9_1_radiu)
                helper?.setText(R.id.project_linkman_type, "业主")
            }
            2 -> {
                helper?.getView<TextView>(R.id.project_linkman_type)?.background = mContext.resources.getDrawable(R.drawable.bg_ed8167_e94f4d_1_radiu)
                helper?.setText(R.id.project_linkman_type, "设计")
            }
            3 -> {
                helper?.getView<TextView>(R.id.project_linkman_type)?.background = mContext.resources.getDrawable(R.drawable.bg_ed9f67_e9824d_1_radiu)
                helper?.setText(R.id.project_linkman_type, "施工")
            }
        }

    }

    fun setOnPhoneCall(t: (String) -> Unit) {
        // phoneCall is read at click time, so replacing it also changes the behavior of rows
        // already bound.
        this.phoneCall = t
    }

    fun setOnMorePhoneCall(t: (HashMap<String, Any>) -> Unit) {
        this.morePhoneCall = t
    }
}

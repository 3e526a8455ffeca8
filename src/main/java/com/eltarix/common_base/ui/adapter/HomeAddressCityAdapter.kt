/*
 * RecyclerView adapter that lists city entries, each with a check flag, and draws checked ones in
 * a highlight colour with a tick. The caller supplies the list through getList, and taps toggle
 * the flags in place. Item 0 works as select-all and is kept in step with the rest. After each tap
 * the registered onItemClickListener is told, and it has to redraw the rows, since the adapter
 * calls no notify method after a click.
 */
package com.eltarix.common_base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.R

/**
 * 描述 地域城市列表对应的适配器
 */
class HomeAddressCityAdapter : RecyclerView.Adapter<HomeAddressCityAdapter.ViewHolder> {
    /**
     * Optional; when it is unset, taps still change the check flags but nothing redraws the rows.
     */
    private var itemClickListener: onItemClickListener? = null
    var context: Context
    /**
     * Holds the objects whose check flags the click handler flips; it stays empty until getList
     * supplies a list.
     */
    var list: ArrayList<AddressBean.DataBean.ChildrenBean>

    constructor(context1: Context) {
        context = context1
        list = ArrayList()
    }

    /**
     * Replaces the list by reference rather than copying it, so check flags toggled here land on
     * the caller's objects, and redraws it (a province tap swaps the cities shown this way).
     */
    fun getList(mList: ArrayList<AddressBean.DataBean.ChildrenBean>) {
        list = mList
        notifyDataSetChanged()
    }

    /**
     * Every row inflates the same layout against parent without attaching it, so there are no view
     * types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_address_city, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    /**
     * The check flag drives both the highlight colour and the tick icon, and both branches set
     * them, because recycled holders keep the previous item's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.city?.text = list[position].name
        val check = list[position].check
        if (check) {
            holder.city?.setTextColor(context.resources.getColorStateList(R.color.color_df5e50))
            holder.citigou?.visibility = View.VISIBLE
        } else {
            holder.city?.setTextColor(context.resources.getColorStateList(R.color.color_666666))
            holder.citigou?.visibility = View.GONE
        }

        // The click handler captures the bound position, so it stays correct only while the list
        // is not reordered between binds.
        holder.itemView.setOnClickListener {

            // Item 0 acts as "select all": its new state is copied to every item, itself included.
            if (position == 0) {// 第一项为全选，切换后同步到所有项
                // Toggled before the loop so the loop copies the new value; for example, if item 0
                // was unchecked, every item ends checked.
                list[position].check = !list[position].check
                var size2 = list.size
                for (i in 0 until size2) {
                    list[i].check = list[position].check
                }
            } else {
                list[position].check = !list[position].check
                // Item 0 ends up checked only when items 1 and up are all checked; with a
                // single-item list the loop is empty and item 0 becomes checked.
                var flag = true
                for (i in 1 until list.size) {
                    if (!list[i].check) {
                        flag = false
                    }
                }
                list[0].check = flag
            }

            // The first argument is always 1 and the second is the clicked position; only the
            // listener redraws, since the adapter never notifies itself.
            itemClickListener?.itemClick(1, position)

        }
    }

    /**
     *对外提供一个监听事件
     *
     */
    fun setOnItemClickListener(clickLisener: onItemClickListener) {
        itemClickListener = clickLisener
    }

    /**
     *  定义一个回调接口
     */
    interface onItemClickListener {
        fun itemClick(name: Int, tag: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and are null if the layout lacks those ids.
         */
        var city: TextView? = itemView.findViewById(R.id.item_city)
        var citigou: ImageView? = itemView.findViewById(R.id.cityIsCheck)
    }
}

/*
 * Lists ChildrenBean rows with a check mark, where row 0 acts as an "all" row for the rest.
 * onBindViewHolder draws each row from its check flag and installs a click handler that toggles
 * flags. Tapping row 0 copies its new state to every row. Tapping any other row toggles it, then
 * sets row 0 to whether all rows after it are checked. After each tap, the registered listener
 * receives the constant 1 and the position.
 */
package com.eltarix.eltarix.activity.homepage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.eltarix.R

class ProjectSmallAdapter(var context: Context) :
    RecyclerView.Adapter<ProjectSmallAdapter.ViewHolder>() {

    var list: ArrayList<XmTypesBean.DataBean.ChildrenBean> = arrayListOf()

    /**
     * Keeps the caller's list object itself, so flag changes are shared with it; no redraw is
     * triggered.
     */
    fun getList(mList: ArrayList<XmTypesBean.DataBean.ChildrenBean>) {

        list = mList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_address_city, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.city?.text = list[position].name

        //回显时调用
        if (list[position].check) {
            holder.city?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))
            holder.citigou?.visibility = View.VISIBLE
        } else {
            holder.city?.setTextColor(context.resources.getColorStateList(R.color.gray_six))
            holder.citigou?.visibility = View.GONE
        }
        // The handler uses the position captured at bind time and only edits flags, so the screen
        // changes only on a later rebind.
        holder.itemView.setOnClickListener {
            if (position == 0) {
                list[position].check = !list[position].check
                //如果选中“全部”，那么其他所有数据选中
                for (i in list.indices) {
                    list[i].check = list[position].check       //所有数据改变状态
                }
            } else {
                list[position].check = !list[position].check
                var allCheck = true //假设全选中，下边去验证是否真是全选中
                // Example: rows [all, A, B] with A checked; tapping B checks it, the loop sees A
                // and B checked, so row 0 becomes checked; tapping B again clears both B and row
                // 0.
                for (i in 1 until list.size) {
                    //如果有一个没选中，那么allCheck=false
                    if (!list[i].check) {
                        allCheck = false
                    }
                }
                list[0].check = allCheck
                //更新全部的状态
                //其他数据选中了那么“全局”也选中，其他任意数据取消选中，那么“全局”也取消选中
            }
            itemClickListener?.itemClick(1, position)
        }
    }

    //条目单击事件接口
    interface onItemClickListener {
        fun itemClick(name: Int, tag: Int)
    }

    //创建接口
    private var itemClickListener: onItemClickListener? = null

    //设置条目监听事件
    fun setOnItemClickListener(clickLisener: onItemClickListener) {
        itemClickListener = clickLisener
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var city: TextView? = itemView.findViewById(R.id.item_city)
        var citigou: ImageView? = itemView.findViewById(R.id.cityIsCheck)
    }
}

/*
 * Lists XmTypesBean.DataBean rows by name, highlights one selected row and colours checked rows.
 * mSelect holds the selected position: changeSelected updates it and redraws every row.
 * onBindViewHolder gives the selected row a gray background and the hometwoyes colour, while other
 * rows get a white background and a colour taken from isCheck. A row tap only passes its position
 * to the registered listener and does not move the selection, so the owner must call
 * changeSelected.
 */
package com.eltarix.eltarix.activity.homepage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.eltarix.R

class ProjectBigTypeAdapter(var context: Context) :
    RecyclerView.Adapter<ProjectBigTypeAdapter.ViewHolder>() {

    var list: ArrayList<XmTypesBean.DataBean> = arrayListOf()

    /**
     * Keeps the caller's list object itself and triggers no redraw.
     */
    fun getAddress(mList: ArrayList<XmTypesBean.DataBean>) {
        list = mList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_address_provinces, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Starts at 100, so no row is highlighted until changeSelected is called, unless the list has
     * more than 100 rows.
     */
    var mSelect = 100

    /**
     * Redraws only when the position differs, so selecting the current row again does nothing.
     */
    fun changeSelected(positon: Int) {
        if (positon != mSelect) {
            mSelect = positon
            notifyDataSetChanged()
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.provinces?.text = list[position].name
        //回显时调用
        if (list[position].isCheck) {
            holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))

        }
        holder.itemView.setOnClickListener {
            itemClickListener?.itemClick(position)
        }
        if (mSelect == position) {
            holder.provinces?.setBackgroundResource(R.drawable.gray)
            holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))
        } else {
            holder.provinces?.setBackgroundResource(R.drawable.withe)
            if (list[position].isCheck) {
                holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))
            } else {
                holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.gray_six))
            }
        }
    }

    //条目单击事件接口
    interface onItemClickListener {
        fun itemClick(name: Int)
    }

    //创建接口
    private var itemClickListener: onItemClickListener? = null

    //设置条目监听事件
    fun setOnItemClickListener(clickLisener: onItemClickListener) {
        itemClickListener = clickLisener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var provinces: TextView? = itemView.findViewById(R.id.item_Provinces)

    }

}

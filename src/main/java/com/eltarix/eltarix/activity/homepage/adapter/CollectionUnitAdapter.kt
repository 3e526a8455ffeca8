/*
 * Shows TypesBean rows with a check mark and runs a select-all scheme in which row 0 stands for
 * every other row. The owner hands in a list with getList. onBindViewHolder draws each row from
 * its check and id fields, then installs a click handler that rewrites flags across the whole list
 * and reports the clicked name and position to the registered listener. The row with id 99 is kept
 * out of the scheme: tapping it does nothing, and every other tap clears its flag. setChangeView
 * clears all flags and redraws.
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

import com.eltarix.common_base.util.clickDelay
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.homepage.bean.TypesBean

class CollectionUnitAdapter(var context: Context) :
    RecyclerView.Adapter<CollectionUnitAdapter.ViewHolder>() {

    var list: ArrayList<TypesBean> = arrayListOf()

    /**
     * Keeps the caller's ArrayList object itself, so flag changes made by clicks are visible to
     * the caller; nothing is redrawn here.
     */
    fun getList(mList: ArrayList<TypesBean>) {
        list = mList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_collection_unit, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setChangeView() {
        for (i in list.indices) {
            if (list[i].check) {
                list[i].check = false
            }
        }
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.text?.text = list[position].name
        // Rows with id 99 show the extra description and, when checked, use the disabled check
        // image instead of the normal one.
        if (list[position].id == 99) {
            holder.customDes?.visibility = View.VISIBLE
        } else {
            holder.customDes?.visibility = View.GONE
        }
        //回显时调用
        if (list[position].check) {
            if (list[position].id == 99) {
                holder.image?.setImageResource(R.mipmap.checkgou_disable)
            }else {
                holder.image?.setImageResource(R.mipmap.checkgou)
            }
            holder.text?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))
            holder.image?.visibility = View.VISIBLE
        } else {
            holder.text?.setTextColor(context.resources.getColorStateList(R.color.gray_six))
            holder.image?.visibility = View.GONE
        }
        // The handler keeps the position captured at bind time and only edits flags; nothing here
        // redraws, so rows change on screen only after a later rebind.
        holder.itemView.clickDelay {
            if (position == 0) {
                list[position].check = !list[position].check
                //如果选中“全部”，那么其他所有数据选中
                for (i in list.indices) {
                    if (list[i].id != 99) {    //所有数据选中
                        list[i].check = list[position].check
                    } else {  //自定义数据需另外处理，不选中
                        list[i].check = false
                    }
                }
            } else {
                // Taps on the id 99 row change no flags and do not reach the listener.
                if (list[position].id == 99){
                    return@clickDelay
                }
                list[position].check = !list[position].check
                var allCheck = true //假设全选中，下边去验证是否真是全选中
                // Example: rows [all, A, B, id99] with B checked; tapping A checks it, the loop
                // finds A and B checked, skips id99 in the test but clears it, so row 0 becomes
                // checked.
                for (i in 1 until list.size) {
                    //如果有一个没选中，那么allCheck=false
                    if (!list[i].check && list[i].id != 99) {
                        allCheck = false
                    }
                    //其他选项改变，自定义数据需另外处理，不选中
                    if (list[i].id == 99) {  //自定义数据需另外处理，不选中
                        list[i].check = false
                    }
                }
                list[0].check = allCheck    //更新全部的状态，其他数据选中了那么“全局”也选中，其他任意数据取消选中，那么“全局”也取消选中

            }
            itemClickListener?.itemClick(list[position].name,position)
        }
    }

    //条目单击事件接口
    interface onItemTypeClickListener {
        fun itemClick(name: String, tag: Int)
    }

    //创建接口
    private var itemClickListener: onItemTypeClickListener? = null

    //设置条目监听事件
    fun setOnTypesClickListener(clickLisener: onItemTypeClickListener) {
        itemClickListener = clickLisener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView? = itemView.findViewById(R.id.item_Types)
        var customDes: TextView? = itemView.findViewById(R.id.custom_des)
        var image: ImageView? = itemView.findViewById(R.id.typeIsCheck)

    }

}

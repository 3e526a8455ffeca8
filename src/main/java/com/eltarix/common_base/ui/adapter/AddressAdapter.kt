/*
 * Shows a list of address entries in a RecyclerView and highlights one selected row. The caller
 * supplies data with getAddress and moves the highlight with changeSelected. Taps are sent as row
 * positions to the listener registered through setOnItemClickListener.
 */
package com.eltarix.common_base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.R
import com.eltarix.common_base.bean.AddressBean

import java.util.ArrayList

class AddressAdapter(var context: Context) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
    private var itemClickListener: onItemClickListener? = null
    var list: ArrayList<AddressBean.DataBean> = ArrayList()
    /**
     * Index of the highlighted row. The starting value 100 matches no position in a list of up to
     * 100 entries, so no row is highlighted at first.
     */
    var mSelect: Int = 100

    /**
     * Only swaps the list reference and does not notify the adapter. The view refreshes on the
     * next notifyDataSetChanged, for example one triggered by changeSelected.
     */
    fun getAddress(mList: ArrayList<AddressBean.DataBean>) {
        list = mList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_address_provinces, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Redraws only when the selection moves. Selecting row 3 while row 3 is already selected does
     * nothing.
     */
    fun changeSelected(positon: Int) {
        if (positon != mSelect) {
            mSelect = positon
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.provinces?.text = list[position].name
        if (list[position].isCheck) {
            holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.color_df5e50))
        }
        // The position is captured when the row is bound. It stays correct because changeSelected
        // rebinds every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.itemClick(position)
            }
        }
        // Holders are recycled, so each branch sets both the background and the text colour.
        // Without this, a reused row would keep the old highlight. Unselected rows keep the
        // highlight colour while isCheck is true.
        if (mSelect == position) {
            holder.provinces?.setBackgroundResource(R.drawable.gray)
            holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.color_df5e50))
        } else {
            holder.provinces?.setBackgroundResource(R.drawable.withe)
            if (list[position].isCheck) {
                holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.color_df5e50))
            } else {
                holder.provinces?.setTextColor(context.resources.getColorStateList(R.color.color_666666))
            }
        }
    }

    fun setOnItemClickListener(clickLisener: onItemClickListener) {
        itemClickListener = clickLisener
    }

    interface onItemClickListener {
        fun itemClick(name: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var provinces: TextView? = itemView.findViewById(R.id.item_Provinces)
    }

}

/*
 * Shows a list of types with a check flag, where the entry at index 0 works as a select-all switch
 * for the rest. A bound row shows its name, with a text color and a check image that depend on the
 * flag. A click toggles flags in place and then calls the registered listener with the entry's
 * name and position. The adapter does not rebind after a click, so the listener is left to refresh
 * the rows. setChangeView clears every flag and rebinds all rows.
 */
package com.eltarix.eltarix.activity.homepage.adapter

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

import java.util.ArrayList

class TypesAdapter(var context: Context) : RecyclerView.Adapter<TypesAdapter.ViewHolder>() {
    var list: ArrayList<TypesBean> = arrayListOf()

    /**
     * Swaps in the caller's list by reference and sends no notify, so later changes to mList
     * appear only on the next bind.
     */
    fun getList(mList: ArrayList<TypesBean>) {
        list = mList
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val view =
                LayoutInflater.from(context).inflate(R.layout.item_types, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        var text: TextView? = itemView.findViewById(R.id.item_Types)
        var image: ImageView? = itemView.findViewById(R.id.typeIsCheck)
    }

    fun setChangeView() {
        for (i in 0 until list.size) {
            if (list[i].check) {
                list[i].check = false
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
    ) {
        //设置item 内容
        holder.text?.text = list[position].name

        if (list[position].check) {
            holder.text?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))
            holder.image?.visibility = View.VISIBLE
        } else {
            holder.text?.setTextColor(context.resources.getColorStateList(R.color.gray_six))
            holder.image?.visibility = View.GONE
        }
        holder.itemView.clickDelay {
            // the first item toggles all others; the rest keep the first item in sync
            if (position == 0) {
                // Tapping an unchecked index 0 makes it true, and the loop then copies true to
                // every entry, index 0 included.
                list[position].check = !list[position].check
                for (i in 0 until list.size) {
                    list[i].check = list[position].check
                }
            } else {
                list[position].check = !list[position].check
                var type = true
                // Index 0 ends up checked only if entries 1 onward are all checked. With three
                // entries where 1 and 2 are checked, unchecking 2 sets index 0 to false.
                for (i in 1 until list.size) {
                    if (!list[i].check) {
                        type = false
                    }
                }
                list[0].check = type
            }
            itemClickListener?.itemClick(list[position].name, position)

        }
    }

    private var itemClickListener: onItemTypeClickListener? = null
    fun setOnTypesClickListener(clickLisener: onItemTypeClickListener) {
        this.itemClickListener = clickLisener
    }

    interface onItemTypeClickListener {
        fun itemClick(name: String, tag: Int)
    }
}

/*
 * Shows project-type entries in a RecyclerView as selectable labels, each sized to a share of the
 * screen width and styled by its check flag. A tap flips that entry's flag and reports its jzname
 * and position to the registered listener, but does not redraw. The caller redraws through
 * setItemChange, or through setViewChange and setViewTrueChange, which rewrite every flag and then
 * rebind the whole list. The list is shared by reference with whoever passes it to getList.
 */
package com.eltarix.eltarix.activity.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.eltarix.R

import java.util.ArrayList

class ProjectTypeAdapter(var context: Context) : RecyclerView.Adapter<ProjectTypeAdapter.ViewHolder>() {
    var list: ArrayList<ProjectTypeBean.DataBean> = arrayListOf()

    /**
     * Replaces the backing list by reference and sends no notify, so the caller must trigger a
     * refresh afterwards.
     */
    fun getList(mList: ArrayList<ProjectTypeBean.DataBean>) {
        list = mList
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val view =
                LayoutInflater.from(context).inflate(R.layout.item_xmtype, parent, false)
        return ViewHolder(
                view
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        var itemType: TextView? = itemView.findViewById(R.id.xmTypes)
    }

    fun setViewChange() {
        for (i in 0 until list.size) {
            list[i].check = false
        }
        notifyDataSetChanged()
    }

    fun setViewTrueChange(ischeck: Boolean) {
        for (i in 0 until list.size) {
            list[i].check = ischeck
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
    ) {
        //设置item 内容
        holder.itemType?.text = list[position].jzname
        val systemService = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = systemService.defaultDisplay
        val width = defaultDisplay.width //得到屏幕宽度
        // Label width is the screen width divided by 3.5, truncated: a 1080-pixel-wide screen
        // gives 308 pixels, so about three and a half labels fit across.
        holder.itemType?.width = (width / 3.5).toInt()
        if (list[position].check) {
            holder.itemType?.setBackgroundResource(R.drawable.projecttype_true)
            holder.itemType?.setTextColor(context.resources.getColorStateList(R.color.white))
        } else {
            holder.itemType?.setBackgroundResource(R.drawable.projecttype_shape)
            holder.itemType?.setTextColor(context.resources.getColorStateList(R.color.gray_six))
        }
        holder.itemType?.setOnClickListener {
            // The flag is flipped before the listener runs, so the listener sees the new state.
            // The row keeps its old look until setItemChange or another notify call rebinds it.
            list[position].check = !list[position].check
            itemClickListener?.itemClick(list[position].jzname, position)
        }
    }

    fun setItemChange(position: Int) {
        notifyItemChanged(position)
    }

    private var itemClickListener: onItemTypeClickListener? = null
    fun setOnTypesClickListener(clickLisener: onItemTypeClickListener) {
        this.itemClickListener = clickLisener
    }

    interface onItemTypeClickListener {
        fun itemClick(name: String, tag: Int)
    }
}

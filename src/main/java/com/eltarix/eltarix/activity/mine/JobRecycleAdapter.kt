/*
 * Shows an array of job names as chips, one of which can be drawn as selected. selectedPosition
 * decides which row gets the filled background and white text; every other row gets the outline
 * shape and dark text. Taps report the position and name to the listener, and the caller sets the
 * highlight through clearSelection.
 */
package com.eltarix.eltarix.activity.mine

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.eltarix.R

class JobRecycleAdapter(var context: Context, var list: Array<String>) : RecyclerView.Adapter<JobRecycleAdapter.ViewHolder>() {
    //记录已选中位置
    var selectedPosition = 100
    //接口回调监听
    private var itemClickListener: JobRecycleAdapter.onItemClickListener? = null


    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jobrecycle, p0, false))

    override fun getItemCount(): Int = list.size
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Only stores the position. Rows change their look at their next bind, for example after
     * notifyDataSetChanged.
     */
    fun clearSelection(position: Int) {
        this@JobRecycleAdapter.selectedPosition = position

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.apply {
            itemJob?.apply {
                text = list[position]

            }
            // Both branches set the background and the color because recycled holders keep the
            // look of the row they showed last.
            if (selectedPosition == position) {
                itemJob!!.apply {
                    setBackgroundResource(R.drawable.checkd_job)
                    setTextColor(Color.parseColor("#FFFFFF"))
                }
            } else {
                itemJob!!.apply {
                    setTextColor(Color.parseColor("#373737"))
                    setBackgroundResource(R.drawable.job_shape)
                }
            }
            itemJob!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // setOnItemClickListener must be called before any row is tapped; without a
                    // listener the !! throws.
                    itemClickListener!!.let {
                        it.itemClick(position, list[position])
                    }
                }


            })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemJob: TextView? = null

        init {
            itemJob = itemView.findViewById(R.id.item_job)
        }
    }

    interface onItemClickListener {
        //点击的一项的名称，点击的position
        fun itemClick(position: Int, name: String)

    }

    //定义设置接口监听的方法
    fun setOnItemClickListener(clickLisener: onItemClickListener) {
        this.itemClickListener = clickLisener

    }

}

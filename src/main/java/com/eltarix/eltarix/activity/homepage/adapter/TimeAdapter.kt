/*
 * Shows TimeBean entries as a single-choice list where the chosen row gets a highlight color and a
 * visible check image. Binding draws each row from its bean's check flag. A tap only reports the
 * time text and position to the listener and changes no flag. The caller marks a row with setChang
 * or clears all rows with setChangeView, and both redraw the whole list. getList keeps the passed
 * ArrayList itself, so flags written here show up in the caller's list too.
 */
package com.eltarix.eltarix.activity.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.homepage.bean.TimeBean

class TimeAdapter(var context: Context) : RecyclerView.Adapter<TimeAdapter.ViewHolder>() {

    var list = ArrayList<TimeBean>()
        set(value) {
            field = value

        }

    fun setChangeView() {
        //刷新界面，取消所有选中
        list.forEachIndexed { index, _ ->
            if (list[index].check) {
                list[index].apply {
                    //判断是否为true,如果是改为false
                    check = false
                }

            }
        }
        // Redraws every row so that cleared rows lose their highlight color and check image.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_types, p0, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        with(p0) {
            text?.apply {
                text = list[p1].time
            }
            // Both branches set the color and the image because recycled holders would otherwise
            // keep the look of an earlier row.
            if (list[p1].check) {
                //选择之后的颜色
                text?.setTextColor(context.resources.getColorStateList(R.color.hometwoyes))

                image?.setVisibility(View.VISIBLE)
            } else {
                //未选择之前的颜色
                text?.setTextColor(context.resources.getColorStateList(R.color.gray_six))
                image?.setVisibility(View.GONE)
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Until setOnTimesClickListener has been called, a tap does nothing.
                    itemOnClickListener?.let {
                        list[p1].let {
                            it.time.let {
                                //设置选择之后item的view显示，其余不显示
                                itemOnClickListener?.itemClick(it, p1)
                            }
                        }
                    }
                }
            })
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView? = null

        var image: ImageView? = null

        //定义布局里控件的名称
        init {
            text = itemView.findViewById(R.id.item_Types)
            image = itemView.findViewById(R.id.typeIsCheck)
        }
    }

    interface onItemTypeClickListener {
        //Tag,点击的一项的名称，点击的position
        fun itemClick(name: String, tag: Int)
    }

    //声明接口
    private var itemOnClickListener: TimeAdapter.onItemTypeClickListener? = null

    //定义设置接口监听的方法
    fun setOnTimesClickListener(clickLisener: TimeAdapter.onItemTypeClickListener) {
        this.itemOnClickListener = clickLisener
    }

    //设置新的数据集合
    fun getList(mList: ArrayList<TimeBean>) {
        list = mList
    }

    /**
     * For example, with three rows and position 1, rows 0 and 2 end unchecked and row 1 checked. A
     * position outside 0 until list.size throws.
     */
    public fun setChang(positon: Int) {
        //刷新数据，先把所以的状态变为不被选中
        list.forEachIndexed { index, _ ->
            list[index].check =false
        }
        //再把当前的进行选中
        list[positon].check =true
        notifyDataSetChanged()
    }
}

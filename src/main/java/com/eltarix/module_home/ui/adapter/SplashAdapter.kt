/*
 * Shows banner images loaded with Glide in a RecyclerView that appears endless: getItemCount
 * reports Integer.MAX_VALUE whenever the list has data. Every bind and tap maps the adapter
 * position back onto the list with position modulo list size. Data enters only through setNewData,
 * and taps go to the single setItemClick listener registered through setItemClickListener.
 */
package com.eltarix.module_home.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

/**
 * Desc :首页广告RecyclerView适配器
 */
class SplashAdapter(private val mContext: Context) : RecyclerView.Adapter<SplashAdapter.SplashVH>() {

    private var list = arrayListOf<HomeMenuitem>()
    /**
     * Appends rather than replaces, so two calls show both batches one after the other; the whole
     * adapter is then redrawn.
     */
    fun setNewData(listData: List<HomeMenuitem>) {
        list.addAll(listData)
        notifyDataSetChanged()
    }

    private var setitemClick: setItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplashVH {
        return SplashVH(
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(
                                R.layout.item_banner_image,
                                parent,
                                false
                        )
        )
    }

    override fun onBindViewHolder(holder: SplashVH, position: Int) {
        // With 3 items, position 7 binds item 7 % 3 = 1. The same banner_one image serves as the
        // placeholder while loading and as the fallback when loading fails.
        Glide.with(mContext)
                .load(list[position % list.size].imgUrl)
                .apply(
                        RequestOptions()
                                .placeholder(R.mipmap.banner_one)
                                .error(R.mipmap.banner_one)
                )
                .into(holder.iv_splash_image_center)
        // The click lambda captures the bind-time position. With no listener registered, the tap
        // is ignored.
        holder.iv_splash_image_center.clickDelay {
            if (setitemClick != null) {
                Log.e("GAHAHHA", "__________" + list[position % list.size].outerUrl)
                setitemClick?.onClickItemView(list[position % list.size])
            }
        }
    }

    // Endless scrolling; an empty list shows nothing, as positions are taken modulo its size
    override fun getItemCount(): Int {
        return if (list.isEmpty()) 0 else Integer.MAX_VALUE
    }

    class SplashVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_splash_image_center: ImageView = itemView.findViewById(R.id.banner_image)
    }

    /**
     * Callback that receives the tapped HomeMenuitem. Only one listener is kept, so a later
     * registration replaces the earlier one.
     */
    interface setItemClick {
        fun onClickItemView(item: HomeMenuitem);
    }

    fun setItemClickListener(clickListener: setItemClick) {
        setitemClick = clickListener;
    }
}

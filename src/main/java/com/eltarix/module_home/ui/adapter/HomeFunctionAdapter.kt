/*
 * Binds HomeMenuitem entries into function tiles. Each icon is loaded from imgUrl with Glide,
 * using b_zhanweitu as both the placeholder and the error image.
 */
package com.eltarix.module_home.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.module_home.R

class HomeFunctionAdapter : BaseQuickAdapter<HomeMenuitem, BaseViewHolder>(R.layout.item_function_view) {

    override fun convert(helper: BaseViewHolder?, item: HomeMenuitem?) {
        // Only items whose isDisplay is the string "1" are filled. For any other value, including
        // null, convert leaves the row's views as they are.
        if (item?.isDisplay == "1") {
            helper?.setText(R.id.function_txt, item?.title)
            val imageView = helper?.getView<ImageView>(R.id.function_img)
            if (imageView != null) {
                Glide.with(mContext)
                    .load(item?.imgUrl)
                    .apply(RequestOptions().placeholder(R.drawable.b_zhanweitu).error(R.drawable.b_zhanweitu))
                    .into(imageView)
            } else {
                throw NullPointerException()
            }
        }
    }
}

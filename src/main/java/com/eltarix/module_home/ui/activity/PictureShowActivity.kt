/*
 * Loads the imgUrl extra through ImageLoader, an XPopupImageLoader that hands any source to Glide,
 * with position 0 because there is only one picture. Without the extra the view stays blank, and a
 * tap finishes the activity.
 */
package com.eltarix.module_home.ui.activity

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_home.R
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Shows one picture, given by its address in the "imgUrl" extra, over the whole screen; a tap
 * closes it.
 */
class PictureShowActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.activity_picture_show

    override fun initView() {
        val picture = findViewById<ImageView>(R.id.picture_show_image)
        intent.getStringExtra("imgUrl")?.let { ImageLoader().loadImage(0, it, picture) }
        picture.setOnClickListener { finish() }
    }

    /** Loads a picture (address or other Glide source) into the viewer's ImageView. */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
            // Glide.with(imageView) ties the request to the lifecycle of the screen that holds the
            // view.
            Glide.with(imageView).load(uri).into(imageView)
        }
    }
}

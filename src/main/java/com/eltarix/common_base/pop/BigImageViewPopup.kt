/*
 * A centred popup that fills the screen with one picture. The screen first passes the thumbnail
 * and source through setSingleSrcView and a loader through setXPopupImageLoader. onCreate reads
 * them, shows a copy of the thumbnail at once and asks the loader for the full picture, and saving
 * turns whatever the big view shows into a bitmap.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.eltarix.common_base.R
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.ImgUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Full-screen view of one picture: it opens on the thumbnail that was tapped (setSingleSrcView)
 * and the image loader then puts the full picture in. A tap anywhere closes it; the save button,
 * unless hidden with isShowSaveButton(false), saves the picture to the gallery.
 */
class BigImageViewPopup(context: Context) : CenterPopupView(context) {

    private var srcView: ImageView? = null
    private var url: Any? = null
    private var imageLoader: XPopupImageLoader? = null
    private var showSaveButton = true

    override fun getImplLayoutId(): Int = R.layout.popup_big_image_view

    override fun getContainerLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)

    override fun onCreate() {
        super.onCreate()
        val bigImage = findViewById<ImageView>(R.id.big_image)
        // newDrawable gives the big view its own drawable built from the thumbnail's shared state
        // instead of the thumbnail's own instance. Without a thumbnail or a constant state, the
        // view stays empty until the loader fills it.
        srcView?.drawable?.constantState?.let { bigImage.setImageDrawable(it.newDrawable(resources)) }
        val source = url
        // Position 0, since there is only one picture; nothing is loaded when the source or the
        // loader is missing.
        if (source != null) imageLoader?.loadImage(0, source, bigImage)
        bigImage.setOnClickListener { dismiss() }
        val save = findViewById<View>(R.id.big_image_save)
        save.visibility = if (showSaveButton) View.VISIBLE else View.GONE
        save.setOnClickListener {
            // Saves what is on screen when the button is tapped, which is still the thumbnail copy
            // if the loader has not finished.
            val saved = ImgUtils.saveImageToGallery(context, toBitmap(bigImage.drawable))
            context.showContentToast(context.getString(if (saved) R.string.big_image_saved else R.string.big_image_save_failed))
        }
    }

    /** The thumbnail the viewer opens from, and the source of the full picture. */
    fun setSingleSrcView(srcView: ImageView?, url: Any?) {
        this.srcView = srcView
        this.url = url
    }

    fun setXPopupImageLoader(imageLoader: XPopupImageLoader?) {
        this.imageLoader = imageLoader
    }

    fun isShowSaveButton(show: Boolean) {
        showSaveButton = show
    }

    private fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        if (drawable is BitmapDrawable) return drawable.bitmap
        // Drawables without a size, such as a ColorDrawable whose intrinsic size is −1, give null.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        // Four bytes per pixel: a 1000 × 800 picture takes 3,200,000 bytes.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}

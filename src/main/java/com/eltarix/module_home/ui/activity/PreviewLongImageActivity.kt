/*
 * Shows a long image stored as a local file and lets the user save it to the gallery or share it.
 * initView reads the path from the "imageUrl" intent extra into file, and both the save handler
 * and shareFlag read that field later, so initView must run before either click can fire. Saving
 * decodes the file off the main thread and reports the outcome as a toast posted back to the UI
 * thread. Sharing opens a popup whose target buttons each call shareFlag with a platform, and
 * outcomes arrive in umShareListener. onActivityResult passes returning results on to the share
 * SDK.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.LongShareDetailsPopup
import com.eltarix.common_base.util.BitMapUtil
import com.eltarix.common_base.util.ImgUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File
import java.io.FileInputStream

class PreviewLongImageActivity:BaseActivity() {

    /**
     * Assigned only in initView; because it is lateinit, reading it before initView runs throws.
     */
    lateinit var file:File
    override fun getLayout() = R.layout.layout_preview_long_image

    override fun initView() {
        val title = findViewById<View>(R.id.pli_title).findViewById<TextView>(R.id.title_txt)
        title.text = "预览长图"
        val imageUrl = intent.getStringExtra("imageUrl")
        file = File(imageUrl)
        // Skipping both the memory and disk caches makes Glide read the file again on every load.
        // SIZE_ORIGINAL keeps full resolution, so a tall image is not scaled down to the view's
        // size.
        val requestOptions = RequestOptions().placeholder(R.drawable.b_zhanweitu)
                .error(R.drawable.b_zhanweitu).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .override(Target.SIZE_ORIGINAL)//加载原图，而非缩放图
        Glide.with(BaseApplication.getInstanse()).load(file.path).apply(requestOptions).into(
                findViewById<ImageView>(R.id.long_image_view)
        )

    }

    override fun initData() {
    }

    override fun onClickListener() {
        findViewById<ConstraintLayout>(R.id.long_share).clickDelay{
            getSharePopupView()
        }
        findViewById<ConstraintLayout>(R.id.long_save).clickDelay {
            // Decoding a full-size file can be slow, so it runs on a plain background thread.
            // Every outcome posts its toast through runOnUiThread because the toast is UI work.
            Thread {
                try {
                    // use closes the stream even if decoding throws. decodeStream returns null for
                    // data it cannot decode, and that case falls through to the failure toast.
                    val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                    if (bitmap != null) {
                        ImgUtils.saveImageToGallery(this,bitmap)
                        runOnUiThread { showContentToast("保存成功！") }
                    } else {
                        runOnUiThread { showContentToast("保存失败") }
                    }
                } catch (e: Throwable) {
                    runOnUiThread { showContentToast("保存失败") }
                }
            }.start()
        }
    }

    /**
     * Builds a new popup on each tap and attaches the handlers to that same instance after showing
     * it. Each share button starts the share and then dismisses the popup. DingTalk is the only
     * target that records no analytics event.
     */
    fun getSharePopupView() {
        val popupWindow = LongShareDetailsPopup(this)
        XPopup.Builder(this)
                .asCustom(popupWindow)
                .show()
        //关闭
        popupWindow.setCleanClick {
            popupWindow.dismiss()
        }
        //微信好友
        popupWindow.setSharefFriendClick {
            // Logs a "project_share" event with the channel label before sharing.
            MobclickAgent.onEvent(this, "project_share", "微信")
            shareFlag(SHARE_MEDIA.WEIXIN)
            popupWindow.dismiss()
        }
        //微信朋友圈
        popupWindow.setShareQaqClick {
            MobclickAgent.onEvent(this, "project_share", "朋友圈")
            shareFlag(SHARE_MEDIA.WEIXIN_CIRCLE)
            popupWindow.dismiss()
        }
        //钉钉
        popupWindow.setShareDdClick{
            shareFlag(SHARE_MEDIA.DINGTALK)
            popupWindow.dismiss()
        }

        //QQ
        popupWindow.setShareQqFriendClick {
            MobclickAgent.onEvent(this, "project_share", "QQ")
            shareFlag(SHARE_MEDIA.QQ)
            popupWindow.dismiss()
        }

    }

    //分享本地长图，附带压缩后的缩略图
    fun shareFlag(flag: SHARE_MEDIA){

        // The image is shared from the local file path, and a thumbnail built from the same file
        // is attached below when the file can be decoded.
        val imageUrl = UMImage(this, file)//本地文件
        imageUrl.compressStyle = UMImage.CompressStyle.SCALE//大小压缩
        imageUrl.compressStyle = UMImage.CompressStyle.QUALITY//质量压缩
        imageUrl.compressFormat = Bitmap.CompressFormat.PNG//压缩格式为PNG
        // Fully decoding a long image can run out of memory. Catching OutOfMemoryError turns that
        // into null, so the share still goes ahead, just without a thumbnail.
        val decoded = try { BitmapFactory.decodeFile(file.path) } catch (e: OutOfMemoryError) { null }
        if (decoded != null) {
            val bitmap = BitMapUtil.ImageCompress(decoded)
            val thumImage = UMImage(this, bitmap)
            imageUrl.setThumb(thumImage)
        }
        // Attaches both the text and the image, and routes the outcome callbacks to
        // umShareListener.
        ShareAction(this).setPlatform(flag)//传入平台
                .withText("示例平台")
                .withMedia(imageUrl)
                .setCallback(umShareListener)
                .share()

    }
    //友盟分享回调
    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {}
        override fun onResult(share_media: SHARE_MEDIA) {//分享成功
            showContentToast("分享成功")
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {//分享失败
            // A toast appears only when the error message contains that phrase, and every other
            // failure stays silent.
            if (throwable.message!!.contains("没有安装应用", false)) {
                showContentToast("没有安装应用")
            }
        }

        override fun onCancel(share_media: SHARE_MEDIA) {//分享取消
            // Shows a toast and also writes an info log line under the tag "dj".
            showContentToast("分享取消")
            Log.i("dj", "UMShareListener onCancel")
        }
    }

    /**
     * A share that returns through another activity delivers its result here, and forwarding it to
     * UMShareAPI hands that result to the share SDK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //将结果交给友盟分享处理
        val shareAPI = UMShareAPI.get(this)
        shareAPI.onActivityResult(requestCode, resultCode, data)
    }

}

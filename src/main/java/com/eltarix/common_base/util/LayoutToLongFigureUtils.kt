/*
 * Builds a long screenshot of a scrolling detail view and saves it as a PNG for sharing. Each
 * shotLongImage overload draws the scroll view's full content into a bitmap on the UI thread. It
 * then inflates a footer stamped with the current time (and, for CustomScrollView, a header filled
 * from the details object), lays these out off screen, renders them to bitmaps and stacks
 * everything vertically on a white canvas. A worker thread writes the merged bitmap into a share
 * folder under the app's external files directory and hands the file path to the listener.
 */
package com.eltarix.common_base.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.eltarix.common_base.R
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.DetailsMessageItem
import com.eltarix.common_base.bean.ProjectDetailsData
import com.eltarix.common_base.callback.TestRunMaiCreatImgSuccess
import com.eltarix.common_base.custom.CustomScrollView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object LayoutToLongFigureUtils {

    /**
     * 滚动长图分享功能：截图并保存为png文件，成功后回调文件路径
     */
    fun shotLongImage(activity: Activity, linearView: NestedScrollView, listener: TestRunMaiCreatImgSuccess) {
        // The capture runs on the main thread; the file is written on a new thread and the listener
        // is called on that thread, not the main thread; any failure is only printed, so the
        // listener is never called on error.
        activity.runOnUiThread {
        // Any exception during capture ends the call here, including the NullPointerException
        // thrown when a header or footer view measured to zero size and produced no bitmap.
        val captured = try {
            getScrollViewBitmap(activity, linearView)
        } catch (e: Exception) {
            e.printStackTrace()
            return@runOnUiThread
        }
        Thread {
            var fos: FileOutputStream? = null
            var mBitmap: Bitmap? = null
            try {
                mBitmap = captured
                val dir =
                    File(
                        BaseApplication.context.getExternalFilesDir("detailsShare"),
                        "share"
                    )
                if (!dir.exists()) {    //判断文件目录是否存在
                    dir.mkdirs()
                }
                // The file name is the current time in milliseconds, rounded down to whole seconds
                // because getNowTime keeps only seconds. Two saves within the same second
                // therefore share one name.
                val fileName = dateToStamp(getNowTime()).toString()
                val file = File(dir, "$fileName.png")
                val path = file.absolutePath
                fos = FileOutputStream(file)
                // PNG is lossless, so the quality value of 100 does not change the output.
                mBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                mBitmap?.recycle()
                // The path is delivered only after the stream is closed, so the file is complete
                // when the listener reads it.
                listener.onTestRunMaiCreatImgSuccess(path)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                mBitmap?.recycle()
            }
        }.start()
        }
    }

    /**
     * Works like the NestedScrollView overload, but adds a header built from detailsMessage above
     * the content. The listener is called on the worker thread, and any failure is only printed.
     */
    fun shotLongImage(activity: Activity, linearView: CustomScrollView, listener: TestRunMaiCreatImgSuccess,detailsMessage:Any) {
        activity.runOnUiThread {
        val captured = try {
            getScrollViewBitmap(activity, linearView,detailsMessage)
        } catch (e: Exception) {
            e.printStackTrace()
            return@runOnUiThread
        }
        Thread {
            var  fos: FileOutputStream? = null
            var mBitmap: Bitmap? = null
            try {
                mBitmap = captured
                val dir =
                    File(
                        BaseApplication.context.getExternalFilesDir("detailsShare"),
                        "share"
                    )
                if (!dir.exists()) {    //判断文件目录是否存在
                    dir.mkdirs()
                }
                val fileName = dateToStamp(getNowTime()).toString()
                val file = File(dir, "$fileName.png")
                val path = file.absolutePath
                fos = FileOutputStream(file)
                mBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                mBitmap?.recycle()
                listener.onTestRunMaiCreatImgSuccess(path)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                mBitmap?.recycle()
            }
        }.start()
        }
    }

    /**
     * Produces header, scroll content and footer as one bitmap. The result is as wide as the
     * header, which is measured to at most the screen width.
     */
    private fun getScrollViewBitmap(activity: Activity, linearView: CustomScrollView, detailsMessage:Any ?): Bitmap {
        // 获取scrollView实际高度
        var mScrollHeight = 0
        // The content height is the sum of the child heights, which covers content scrolled out of
        // view. The bitmap height must be positive, so a scroll view with no laid-out children
        // makes createBitmap throw.
        for (i in 0 until linearView.childCount) {
            val child = linearView.getChildAt(i)
            mScrollHeight += child!!.height
        }
        // 创建对应大小的bitmap
        val mBitmap = Bitmap.createBitmap(
            linearView.width,
            mScrollHeight,
            Bitmap.Config.ARGB_8888
        )
        // 将scrollView绘制到bitmap上
        val canvas = Canvas(mBitmap)
        linearView.draw(canvas)

        //为bitmap添加标题和落款也就是结尾“图片生成于：”
        val layoutInflater = LayoutInflater.from(activity)

        // With a null parent, the root's layout_ attributes are not applied. Its size comes only
        // from the manual measure in layoutView.
        val layoutView =  layoutInflater.inflate(R.layout.long_title_view, null, false)

        //判断是什么类型添加标题原有布局
        if (detailsMessage is ProjectDetailsData){
            // Project data shows the project block and fills in its two counts. Any other type
            // shows the tender block instead.
            layoutView.findViewById<LinearLayout>(R.id.tender_natable).visibility = View.GONE
            layoutView.findViewById<LinearLayout>(R.id.project_natable).visibility = View.VISIBLE
            layoutView.findViewById<TextView>(R.id.genjin_number).text = "项目跟进（"+detailsMessage.zdyVipTracesList.size+"）"
            layoutView.findViewById<TextView>(R.id.linkedman_number).text = "项目联系人（"+detailsMessage.zidingyibeanNumberLinkeman+"）"
        }else{
            layoutView.findViewById<LinearLayout>(R.id.tender_natable).visibility = View.VISIBLE
            layoutView.findViewById<LinearLayout>(R.id.project_natable).visibility = View.GONE
        }
        // Sets the title fields for the given type, then measures the header to its content height
        // so it can be drawn.
        layoutView(layoutView, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), detailsMessage)

        val bottomView =  layoutInflater.inflate(R.layout.long_botton_view, null, false)
        val picShowTime = bottomView.findViewById(R.id.pic_show_time) as TextView
        picShowTime.text = "图片生成于：${getNowTime()}"
        bottomView.invalidate()
        // The footer has no data-dependent fields, so it uses the overload that only measures and
        // lays it out.
        layoutView(bottomView, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))

        // Either bitmap is null when its view measured to zero width or height. The non-null
        // assertions below then throw, and the caller's catch stops the share.
        val titleBitmap = getViewBitmap( layoutView )
        val bottomBitmap = getViewBitmap( bottomView )
        //将三个Bitmap合并成一个长图
        val mergeBitmap = addBitmap(
            titleBitmap!!,
            mBitmap, bottomBitmap!!
        )
        // addBitmap has already copied the pixels into mergeBitmap, so the three sources can be
        // released here.
        mBitmap.recycle()
        titleBitmap.recycle()
        bottomBitmap.recycle()

        return mergeBitmap!!
    }

    /**
     * 截取scrollView内容并在底部拼接生成时间，返回长图
     */
    private fun getScrollViewBitmap(activity: Activity, linearView: NestedScrollView): Bitmap {
        // 获取scrollView实际高度
        var mScrollHeight = 0
        // Same height calculation as the CustomScrollView version. The result here is only content
        // plus footer, with no header.
        for (i in 0 until linearView.childCount) {
            val child = linearView.getChildAt(i)
            mScrollHeight += child!!.height
        }
        // 创建对应大小的bitmap
        val mBitmap = Bitmap.createBitmap(
            linearView.width,
            mScrollHeight,
            Bitmap.Config.ARGB_8888
        )
        // 将scrollView绘制到bitmap上
        val canvas = Canvas(mBitmap)
        linearView.draw(canvas)

        //为bitmap添加落款也就是结尾“图片生成于：”
        val layoutInflater = LayoutInflater.from(activity)
        val bottomView =  layoutInflater.inflate(R.layout.long_botton_view, null, false)
        val picShowTime = bottomView.findViewById(R.id.pic_show_time) as TextView
        picShowTime.text = "图片生成于：${getNowTime()}"
        bottomView.invalidate()
        layoutView(bottomView, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
        // The merged image takes the scroll view's width. A wider footer is clipped, and a
        // narrower one leaves white on its right.
        val bottomBitmap = getViewBitmap( bottomView )
        //将两个Bitmap合并成一个长图
        val mergeBitmap = addBitmap(
            mBitmap, bottomBitmap!!
        )
        // The pixels were copied into mergeBitmap, so both sources are released before returning.
        mBitmap.recycle()
        bottomBitmap.recycle()

        return mergeBitmap!!
    }

    /**
     * 获取当前时间
     * @return
     */
    fun getNowTime(): String{
        // Formats in the device's default time zone with second precision. dateToStamp parses this
        // same pattern back.
        val sdf =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        val date = Date();
        return sdf.format(date)
    }

    /**
     * 上中下三张图拼接起来
     * @param first
     * @param second
     * @param three
     * @return Bitmap
     */
    private fun addBitmap(
        first: Bitmap, second: Bitmap,
        three: Bitmap
    ): Bitmap? {
        // The canvas width comes from the top image only. Wider images are cut off at the right
        // edge, and narrower ones leave white space.
        val width = first.width
        // For example, a 300 px header, 2000 px content and 100 px footer give a 2400 px canvas.
        // The content is drawn at y=300 and the footer at y=2300.
        val height = first.height + second.height + three.height
        var result =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE) // 这里可以改变背景色！！！
        canvas.drawBitmap(first, 0f, 0f, null)
        // Each image starts where the one above it ends, so the layers never overlap.
        canvas.drawBitmap(second, 0f, first.height.toFloat(), null)
        canvas.drawBitmap(
            three,
            0f,
            first.height.toFloat() + second.height,
            null
        )
        return result
    }

    /**
     * 上下两张图拼接起来
     */
    private fun addBitmap(
        first: Bitmap,
        second2: Bitmap
    ): Bitmap? {
        // The width is taken from the top image. For example, a 2000 px content image and a 100 px
        // footer give 2100 px, with the footer drawn at y=2000.
        val width = first.width
        val height = first.height + second2.height
        var result =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE) // 这里可以改变背景色！！！
        canvas.drawBitmap(first, 0f, 0f, null)
        canvas.drawBitmap(second2, 0f, first.height.toFloat(), null)
        return result
    }

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    private fun scaleBitmap(origin: Bitmap?, ratio: Float): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        // Scales both axes by the same ratio. For example, 0.5 turns a 1000x2000 image into
        // 500x1000.
        matrix.preScale(ratio, ratio)
        val newBM =
            Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // createBitmap can hand back the source itself when nothing changes. In that case it must
        // not be recycled.
        if (newBM == origin) {
            return newBM
        }
        // A new bitmap was created, so the original is recycled and callers must not use it
        // afterwards.
        origin.recycle()
        return newBM
    }

    /**
     * 将时间转化为时间戳
     * @param time
     * @return 毫秒时间戳
     */
    fun dateToStamp(time: String): String {
        var date :Date ?=null
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            // On a parse failure the date stays null, and the assertion below throws a
            // NullPointerException.
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // getTime gives milliseconds since the epoch. For a seconds-precision input this value
        // always ends in 000.
        val ts = date!!.time
        return ts.toString() + ""
    }

    /**
     * 将View转化为Bitmap
     * @param linearView
     * @return 返回的bitmap
     */
    private fun getViewBitmap(linearView: View): Bitmap? {
        // Only measured sizes are used, so the view must have gone through layoutView first. A
        // zero size would make createBitmap throw, so null is returned instead.
        if( linearView.getMeasuredWidth()  > 0 && linearView.getMeasuredHeight()  > 0) {
            val result =
                Bitmap.createBitmap(
                    linearView.getMeasuredWidth(),
                    linearView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(result)

            // Draws the view and its children at origin 0,0 of the new bitmap, independent of any
            // window.
            linearView.draw(canvas)

            return result
        }
        println("ImageUtils.viewShot size error")
        return null
    }

    private fun layoutView(v: View, width: Int, height: Int, detailsMessage: Any?) {
        // A provisional layout at full screen size comes before the fields are filled and the view
        // is measured.
        v.layout(0, 0, width, height);

        // The two data types fill the same four header fields from differently named properties.
        // Any other type leaves the fields as inflated.
        if( detailsMessage is DetailsMessageItem){
            v.findViewById<TextView>(R.id.project_title_longview).text =(detailsMessage as DetailsMessageItem).title
            v.findViewById<TextView>(R.id.messag_type_longview).text = (detailsMessage as DetailsMessageItem).messageType
            v.findViewById<TextView>(R.id.message_address_longview).text = (detailsMessage as DetailsMessageItem).areaname
            v.findViewById<TextView>(R.id.pro_time_longview).text = (detailsMessage as DetailsMessageItem).updatetimeStr

        }else if(detailsMessage is ProjectDetailsData) {
            v.findViewById<TextView>(R.id.project_title_longview).text =(detailsMessage as ProjectDetailsData).title
            v.findViewById<TextView>(R.id.messag_type_longview).text = (detailsMessage as ProjectDetailsData).projectCategory
            v.findViewById<TextView>(R.id.message_address_longview).text = (detailsMessage as ProjectDetailsData).areaName
            // The Chinese year, month and day markers are rewritten into dash form, so X年Y月Z日
            // becomes X-Y-Z.
            v.findViewById<TextView>(R.id.pro_time_longview).text = (detailsMessage as ProjectDetailsData).updatetimeStr?.replace("年","-")?.replace("月","-")?.replace("日","")
        }

        // AT_MOST caps the width at the screen width but lets narrower content shrink.
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        // UNSPECIFIED lets the view take its full content height, ignoring the screen height
        // passed in.
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED)

        v.measure(measuredWidth, measuredHeight);
        // Laying out at the measured size gives getViewBitmap nonzero dimensions to draw into.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * The same measure-and-layout sequence as the overload above, without filling any text fields.
     */
    private fun layoutView(v: View, width: Int, height: Int) {
        v.layout(0, 0, width, height);
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED)
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}

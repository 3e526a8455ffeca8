/*
 * Binds each ZBFileItem to a download row and runs that row's download. convert fills in the icon,
 * name and size, then wires the download button. A click asks RetrofitApi for the file's location.
 * The success handler then either cancels the call that runningCalls holds for that item, or
 * starts a RetrofitLoadFileApi download and records it there. A started download streams its body
 * on a worker thread into the app's external "detailsShare" directory and posts progress to the UI
 * thread, which shows success and an open button at 100 percent; onFailure is the shared path that
 * resets the row to a retry state.
 */
package com.eltarix.common_base.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.custom.HorizontalProgressBar
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitLoadFileApi
import com.eltarix.common_base.util.ByteToKb
import com.eltarix.common_base.util.OpenFileUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * activity is handed to doResponse for every location request; each row's views come from the
 * pop_download_view layout.
 */
class DownLoadAdapter(var activity: Activity) :
        BaseQuickAdapter<ZBFileItem, BaseViewHolder>(R.layout.pop_download_view) {

    private var downLoadClick: (String) -> Unit = { }

    /**
     * Download calls in flight, keyed by row item; an entry being present is what turns the next
     * click into a cancel. Entries are dropped on cancel, on failure and on completion.
     */
    private val runningCalls = HashMap<ZBFileItem, Call<ResponseBody>>()

    /**
     * Tells whether file resolves to a path below dir after both are made canonical, so "." and
     * ".." segments are resolved first. For example, with dir /x/detailsShare, the name "../a.pdf"
     * resolves to /x/a.pdf and gives false.
     */
    private fun isInsideDir(dir: File?, file: File): Boolean {
        return try {
            // A null dir falls back to File(""), whose canonical path is the current working
            // directory.
            val base = (dir ?: File("")).canonicalPath
            // The trailing separator keeps a sibling such as detailsShareX from passing as inside
            // detailsShare. It also makes the directory itself count as outside.
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            file.canonicalPath.startsWith(prefix)
        } catch (e: IOException) {
            // A path that cannot be made canonical is treated as outside.
            false
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ZBFileItem?) {
        // An icon is chosen only when a file name is present. Matching is a case-insensitive
        // substring test on the extension, in order.
        if (item?.fileName.isOrNull()) {
            // With no dot the whole name is used; "Report.PDF" gives "pdf".
            val ext = item!!.fileName!!.substringAfterLast('.').lowercase()
            // The first match wins, so "docx" gets the doc icon and "xlsx" the xls icon, while
            // "jpeg" matches nothing and gets the unknown icon.
            if (ext.contains("pdf")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.pdf_icon)
            } else if (ext.contains("doc")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.doc_icon)
            } else if (ext.contains("png")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.png_icon)
            } else if (ext.contains("zip")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.zpi_icon)
            } else if (ext.contains("html")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.html_icon)
            } else if (ext.contains("xls")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.xls_icon)
            } else if (ext.contains("jpg")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.jgp_icon)
            } else if (ext.contains("swf")) {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.swf_icon)
            } else {
                helper?.setImageResource(R.id.file_image_icon, R.mipmap.weizhi_icon)
            }
        }
        helper?.setText(R.id.file_title, item?.fileName)
        println("文件的长度" + item?.fileSize)

        // Before any bytes arrive, the counter reads 0kb against the full size.
        helper?.getView<TextView>(R.id.load_number_txt)?.text = ("0kb" + "/${item?.let { ByteToKb.getNetFileSizeDescription(it.fileSize.toLong()) }}")
        helper?.setText(R.id.file_show_size, item?.let { ByteToKb.getNetFileSizeDescription(it.fileSize.toLong()) })

        helper?.getView<ImageView>(R.id.load_file_img)?.clickDelay {

            // The request body is a JSON object built from the item's content and file-path ids
            // with type 2.
            val jsonObject = JSONObject()
            jsonObject.put("contentId", item!!.contentId)
            jsonObject.put("filepathId", item!!.filepathId)
            jsonObject.put("type", 2)
            val jsonrequest = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            val call = RetrofitApi.getInstance().service
                    .requestPreviewAndDownloadUrl(jsonrequest)

            // Of the three handlers, the first logs the error and toasts its message, the second
            // does nothing, and the last receives the response whose data holds the download path,
            // file name and size.
            doResponse(call, activity, { e, msg ->
                e.printStackTrace()
                mContext.showContentToast(msg)
            }, {

            }, {
                // remove both looks up and clears the entry, so a present call means this click is
                // a cancel and a missing one means a new download.
                val runningCall = runningCalls.remove(item!!)
                val fileCall = runningCall ?: RetrofitLoadFileApi.getInstance().service.downloadFile(it.data.filepath)
                // 正在下载时再次点击则取消下载
                if (runningCall != null) {
                    // In the cancel path the row goes back to the retry button with a cancelled
                    // label and the full size shown.
                    it.data.isLoading = false
                    fileCall.cancel()
                    helper?.setVisible(R.id.file_progress_bar, false)
                    helper?.setVisible(R.id.load_file_img, true)
                    helper?.setVisible(R.id.load_stage_img, true)
                    helper?.setVisible(R.id.load_stage_txt, true)
                    helper?.setVisible(R.id.load_number_txt, false)
                    helper?.setImageResource(R.id.load_stage_img, R.mipmap.load_error_icon)
                    helper?.setText(R.id.load_stage_txt, "下载取消")
                    helper?.setText(R.id.file_show_size, ByteToKb.getNetFileSizeDescription(it.data.fileSize))
                    helper?.setImageResource(R.id.load_file_img, R.mipmap.load_again_icon)
                } else {
                    it.data.isLoading = true
                    // Recorded before enqueue so that a click arriving during the download finds
                    // the call and cancels it.
                    runningCalls[item!!] = fileCall
                    var progress: Int = 0

                    helper?.setVisible(R.id.file_show_size, false)
                    helper?.setVisible(R.id.file_progress_bar, true)
                    helper?.setVisible(R.id.load_number_txt, true)
                    helper?.setVisible(R.id.load_stage_img, false)
                    helper?.setVisible(R.id.load_stage_txt, false)
                    helper?.setImageResource(R.id.load_file_img, R.mipmap.pause_file_icon)

                    fileCall.enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // The entry is removed only if it still points at this call, so a
                            // newer call stored for the same item is kept.
                            if (runningCalls[item!!] === call) runningCalls.remove(item!!)
                            // For a cancelled call the cancel path has already redrawn the row.
                            if (call.isCanceled) return
                            helper?.setVisible(R.id.file_progress_bar, false)
                            helper?.setVisible(R.id.load_file_img, true)
                            helper?.setVisible(R.id.load_stage_img, true)
                            helper?.setVisible(R.id.load_stage_txt, true)
                            helper?.setVisible(R.id.load_number_txt, false)
                            helper?.setImageResource(R.id.load_stage_img, R.mipmap.load_error_icon)
                            helper?.setText(R.id.load_stage_txt, "下载失败")
                            helper?.setText(R.id.file_show_size, ByteToKb.getNetFileSizeDescription(it.data.fileSize))
                            helper?.setImageResource(R.id.load_file_img, R.mipmap.load_again_icon)
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            // getExternalFilesDir can return null; File(null, name) is then just
                            // the name, and isInsideDir checks it against the working directory.
                            val downloadDir = BaseApplication.getContext().getExternalFilesDir("detailsShare")
                            val localPath = File(downloadDir, it.data.fileName)
                            // A name that escapes the directory is rejected through onFailure
                            // before anything is written.
                            if (!isInsideDir(downloadDir, localPath)) {
                                onFailure(call, Throwable("资源有误！"))
                                return
                            }
                            // The path is saved before writing so that the open button shown at
                            // completion can find the file.
                            it.data.localFilepath = localPath.path
                            // Reading the body and writing the file run off the main thread; every
                            // view change is posted back with runOnUiThread.
                            Thread(Runnable {
                                var currentLength: Long = 0
                                var os: OutputStream? = null
                                // A null body is reported on the UI thread and ends this block.
                                if (response.body() == null) {
                                    mContext.runOnUiThread { onFailure(call, Throwable("资源有误！")) }
                                    return@Runnable
                                }
                                val inputStream = response.body()!!.byteStream()
                                URL(it.data.filepath).openConnection()
                                try {
                                    os = FileOutputStream(localPath)
                                    // The body is copied in chunks of up to 1024 bytes, and each
                                    // chunk written posts one UI update.
                                    val buf = ByteArray(1024)
                                    var realLength = -1
                                    realLength = inputStream.read(buf)
                                    while (realLength != -1) {
                                        os!!.write(buf, 0, realLength)
                                        currentLength += realLength.toLong()
                                        // The posted block reads currentLength when it runs, not
                                        // when it was posted, so it may show a count from a later
                                        // chunk.
                                        mContext.runOnUiThread {
                                            // Percentage of bytes received: 512000 of 1024000
                                            // bytes gives 50. A file size of zero, or a size that
                                            // makes the value negative, is reported through onFailure.
                                            progress = if (it.data.fileSize > 0) (currentLength * 100 / it.data.fileSize).toInt() else -1
                                            println("选中下载的进度: ${currentLength}")
                                            println("总长度度: ${it}.data.fileSize")
                                            println("当前进度: ${progress}")
                                            if (progress < 0) {
                                                onFailure(call, Throwable("资源有误！"))
                                            } else {
                                                helper?.getView<TextView>(R.id.load_number_txt)?.text = (ByteToKb.getNetFileSizeDescription(currentLength) + "/${ByteToKb.getNetFileSizeDescription(it.data.fileSize)}")
                                                // Integer division reaches 100 only once
                                                // currentLength equals fileSize; 1023 of 1024 bytes
                                                // gives 99.
                                                helper?.getView<HorizontalProgressBar>(R.id.file_progress_bar)?.progress = progress

                                                // 如果记录的字节数等于文件大小，说明下载完整
                                                if (progress == 100 && it.data.isLoading) {
                                                    // With the entry cleared, a later click starts a
                                                    // fresh download instead of cancelling this finished
                                                    // one.
                                                    runningCalls.remove(item!!)
                                                    helper?.setVisible(R.id.open_file_buttom, true)
                                                    // The open button opens the file at the local path
                                                    // saved before the copy began.
                                                    helper?.getView<View>(R.id.open_file_buttom)?.clickDelay { OpenFileUtils.openFiles(mContext, it.data.localFilepath) }
                                                    helper?.setImageResource(R.id.load_stage_img, R.mipmap.load_success_icon)
                                                    helper?.setText(R.id.load_stage_txt, "下载成功")

                                                    helper?.setVisible(R.id.file_progress_bar, false)
                                                    helper?.setVisible(R.id.load_file_img, false)
                                                    helper?.setVisible(R.id.load_stage_img, true)
                                                    helper?.setVisible(R.id.load_stage_txt, true)
                                                }
                                            }
                                        }
                                        realLength = inputStream.read(buf)
                                    }
                                } catch (e: FileNotFoundException) {
                                    // A file that cannot be created is handed to onFailure on the
                                    // UI thread, which clears the entry and shows the failed row,
                                    // along with a toast.
                                    mContext.runOnUiThread {
                                        onFailure(call, e)
                                        mContext.showContentToast("未找到文件！")
                                    }
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    // Read and write errors follow the same path as a missing
                                    // file, with a different toast.
                                    mContext.runOnUiThread {
                                        onFailure(call, e)
                                        mContext.showContentToast("IO错误！")
                                    }
                                    e.printStackTrace()
                                } finally {
                                    // Both streams are closed whether or not the copy finished.
                                    if (os != null) {
                                        try {
                                            os!!.close()
                                        } catch (e: IOException) {
                                            onFailure(call, e)
                                            e.printStackTrace()
                                        }
                                    }
                                    try {
                                        inputStream.close()
                                    } catch (e: IOException) {
                                        onFailure(call, e)
                                        e.printStackTrace()
                                    }
                                }
                            }).start()
                        }
                    })
                }

            }, false)

        }
    }
}

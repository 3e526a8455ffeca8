/*
 * Downloads the file that a PreviewUrl result points to into the app's external "shareFile"
 * directory and reports the outcome to MyTenderDetailsActivity through its handler. Invoking it
 * shows loading and enqueues a Retrofit download. onResponse checks the target path, records it on
 * the activity and on the data, then copies the body on a new thread. On completion it sends a
 * message whose what is the constructor's code and whose obj is the data; failures send 201, 202
 * or 203.
 */
package com.eltarix.module_home.ui.activity

import android.os.Message
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.PreviewUrl
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitLoadFileApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL

/**
 * Implements the function type, so an instance can be passed wherever a result callback is
 * expected; code becomes message.what on completion.
 */
class DownloadFileAction(
    private val activity: MyTenderDetailsActivity,
    private val code: Int
) : (HttpResult<PreviewUrl>) -> Unit {
    override fun invoke(value: HttpResult<PreviewUrl>) {
        activity.showLoading()
        RetrofitLoadFileApi.instance.service.downloadFile(value.data.filepath)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    activity.handler.sendEmptyMessage(201)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val appContext = BaseApplication.context
                    val storePath = appContext.getExternalFilesDir("shareFile")
                    val target = File(storePath, value.data.fileName)
                    val baseDir = (storePath ?: File("")).canonicalFile
                    // Rejects a fileName that resolves outside the storage directory, such as one
                    // containing "../". Comparing against the base path plus a separator also
                    // rejects a sibling directory whose name merely starts with the base name.
                    if (!target.canonicalPath.startsWith(baseDir.path + File.separator)) {
                        onFailure(call, Throwable("资源有误！"))
                        return
                    }
                    // The thread below writes through activity.file, and localFilepath carries the
                    // same path in the data sent with the completion message.
                    activity.file = target
                    value.data.localFilepath = activity.file!!.path
                    // The body is streamed on its own thread, so the callback returns without
                    // waiting for the copy.
                    Thread(Runnable {
                        // A null body is reported through onFailure, which sends 201.
                        if (response.body() == null) {
                            this.onFailure(call, Throwable("资源有误！"))
                            return@Runnable
                        }
                        val inputStream = response.body()!!.byteStream()
                        val url = URL(value.data.filepath)
                        url.openConnection()
                        var outputStream: OutputStream? = null
                        try {
                            outputStream = FileOutputStream(activity.file!!)
                            var len = -1
                            // Copies in 1024-byte chunks until read returns -1, keeping a running
                            // byte total for progress.
                            val buffer = ByteArray(1024)
                            var total = 0L
                            do {
                                len = inputStream.read(buffer)
                                if (len != -1) {
                                    outputStream!!.write(buffer, 0, len)
                                    total += len
                                    // Example: 512 bytes of a 1024-byte fileSize gives 50. A
                                    // fileSize of zero gives 0, and one smaller than the real
                                    // size skips 100, so no completion message is sent.
                                    val progress = if (value.data.fileSize > 0) ((total * 100 / value.data.fileSize)).toInt() else 0
                                    // Only a chunk that lands the integer percentage exactly on
                                    // 100 posts the completion message with the caller's code and
                                    // the data.
                                    if (progress == 100) {
                                        val message = Message()
                                        message.what = code
                                        message.obj = value.data
                                        activity.handler.sendMessage(message)
                                    }
                                } else {
                                    break
                                }
                            } while (true)
                        } catch (e: FileNotFoundException) {
                            this.onFailure(call, e)
                            activity.handler.sendEmptyMessage(202)
                            e.printStackTrace()
                        } catch (e: IOException) {
                            this.onFailure(call, e)
                            activity.handler.sendEmptyMessage(203)
                            e.printStackTrace()
                        } finally {
                            // Each stream is closed in its own try, so a failure closing the
                            // output still lets the input close; either failure also sends 201.
                            try {
                                outputStream?.close()
                            } catch (e: IOException) {
                                this.onFailure(call, e)
                                e.printStackTrace()
                            }
                            try {
                                inputStream.close()
                            } catch (e: IOException) {
                                this.onFailure(call, e)
                                e.printStackTrace()
                            }
                        }
                    }).start()

                }

            })
    }
}

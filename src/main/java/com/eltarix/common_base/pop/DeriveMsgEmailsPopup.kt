/*
 * A bottom sheet for exporting one content item, either by email or to the phone as a PDF or Word
 * file. On creation it fills the email field from a server call. Two mode buttons then swap the
 * visible panels and set isLoadFile. In email mode, the p/w buttons validate the address and hand
 * it to derive_listener. In phone mode, the DownloadProgressButton callbacks take over: onPbClick
 * enqueues a Retrofit download, and a worker thread streams the body into an app-specific file
 * while posting progress to the UI thread, then opens it. isLoadingPdf and isLoadingWord keep a
 * second download of the same format from starting while one runs.
 */
package com.eltarix.common_base.pop

import android.app.Activity
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitLoadFileTokenApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.DownloadProgressButton
import com.eltarix.common_base.util.OpenFileUtils
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import kotlinx.android.synthetic.main.popup_daochu_emails.view.*
import okhttp3.ResponseBody
import org.jetbrains.anko.runOnUiThread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * contendId and type are forwarded unchanged to requestDownFile. pointType is passed to every
 * AllPowerfulUtil.getDatabasePoint call. activity is used for the toasts in the download failure
 * callbacks, while context is used for the others.
 */
class DeriveMsgEmailsPopup(context: Context, var activity: Activity, val contendId: String, val type: Int, val pointType: String? = null) : BottomPopupView(context), DownloadProgressButton.ProgressChangeListener {

    /**
     * Starts as a no-op and is replaced by addDeriveListener. It is invoked only from daochuEmail,
     * after the address passes RegexUtils.isEmail.
     */
    var derive_listener: (email: String, type: Int) -> Unit = { email: String, type: Int ->}


    /**
     * 文件名称
     */
    var fileName:String = "null"

    /**
     * 是否导出到手机端
     */
    var isLoadFile: Boolean = false

    /**
     * Written on the download thread just before the file is created, then passed to
     * OpenFileUtils.openFiles. The PDF and Word paths both write it.
     */
    var filePath:String? = null

    /**
     * Set to true before enqueueing. It is reset on network failure, on an empty body, or in the
     * worker thread's finally block.
     */
    var isLoadingPdf:Boolean = false

    var isLoadingWord:Boolean = false

    override fun onCreate() {
        super.onCreate()

        // Errors from the stored-email request are only printed. On success, the field is
        // prefilled with the returned data.
        doResponse(RetrofitApi.getInstance().getService().getBerforEmail(), activity, onError = { throwable, err ->
            throwable.printStackTrace()
        }, onFinish = {

        }, onSuccess = {
            edit_daochu_email.setText(it.data)
        }, false)

        clear_daochu_pop.clickDelay {
            dismiss()
        }
        // Registering this popup as the listener routes the buttons' events to onPbClick,
        // onSuccess and onFailed below.
        down_load_pdf.setClickListener(this)
        down_load_word.setClickListener(this)

        // Phone mode hides the email field and shows both download buttons.
        daochu_phone.clickDelay {
            select_local_email.visibility = View.GONE
            select_local_p_w.visibility = View.VISIBLE
            edit_daochu_email.visibility = View.GONE
            isLoadFile = true
            pop_title.text = "导出文件到手机"

            down_load_pdf.visibility = View.VISIBLE
            down_load_word.visibility = View.VISIBLE
        }
        daochu_email.clickDelay {
            select_local_email.visibility = View.GONE
            select_local_p_w.visibility = View.VISIBLE
            edit_daochu_email.visibility = View.VISIBLE
            isLoadFile = false
            pop_title.text = "导出文件到邮箱"
        }
        // Records point 613, then sends format 3. This is the same number requestDownFile uses for
        // PDF.
        daochu_p_but.clickDelay {
            if (!isLoadFile) {
                AllPowerfulUtil.getDatabasePoint(null, null, null, pointType, "2", null, "613", null, null, null, null, null)
                daochuEmail(3)
            }
        }
        // Records point 614 and sends format 1, the number requestDownFile uses for Word.
        daochu_w_but.clickDelay {
            if (!isLoadFile) {
                AllPowerfulUtil.getDatabasePoint(null, null, null, pointType, "2", null, "614", null, null, null, null, null)
                daochuEmail(1)
            }
        }
    }

    /**
     * Keeps at most the first 15 characters. For example, a 19-character title becomes its first
     * 15 characters. It must be called before a download starts to affect the saved file name.
     */
    fun BindFileTitle(str: String) {
        fileName = if (str.length > 15) {
            str.substring(0, 15)
        } else {
            str
        }
    }

     /**
      * The type parameter shadows the constructor's type property. The address is only passed on
      * and saved via SpUtils when it matches RegexUtils.isEmail; otherwise a format toast is
      * shown.
      */
     fun daochuEmail(type: Int) {
        val textEx = edit_daochu_email.textEx
        if(RegexUtils.isEmail(textEx)){
            derive_listener.invoke(edit_daochu_email.textEx, type)
            SpUtils.getInstance().saveUserEmail(edit_daochu_email.textEx)
        } else {
            context.showContentToast("请输入正确的邮箱格式")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_daochu_emails
    }

    /**
     * Replaces rather than adds, so only the last listener given is kept.
     */
    fun addDeriveListener(e: (email: String, type: Int) -> Unit) {
        derive_listener = e
    }

    /**
     * Called back by DownloadProgressButton; it just closes the popup.
     */
    override fun onSuccess(view: View?) {
        dismiss()
    }

    /**
     * Dispatches on the clicked button's id. Both branches build a requestDownFile call on every
     * click, but enqueue it only when that format's loading flag is false.
     */
    override fun onPbClick(view: View?, model: Int) {

        if (view?.id == down_load_word.id){
            // Records point 616 for the Word download. The request asks for format 1.
            AllPowerfulUtil.getDatabasePoint(null, null, null, pointType, "2", null, "616", null, null, null, null, null)
            var progrss = 0

            val call = RetrofitLoadFileTokenApi.getInstance().getService().requestDownFile(contendId, type, 1)

            // 记录是否正在加载中
            if (!isLoadingWord) {
                isLoadingWord = true
                call.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        isLoadingWord = false
                        activity.showContentToast("导出失败，请重新尝试！")
                    }

                    override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
                        if (response.body() == null){
                            isLoadingWord = false
                            context.showContentToast("资源有误！")
                            return
                        }
                        // Reading the stream happens on a new Thread below, because Retrofit
                        // delivers onResponse on the Android main thread by default.
                        val responseBytes = response.body()!!.byteStream()
                        val file_length = response.body()!!.contentLength()
                        // The file goes into the app-specific external directory detailsShare. A
                        // later download with the same fileName overwrites it.
                        val file = File(BaseApplication.getContext().getExternalFilesDir("detailsShare"), "$fileName.doc")
                        var fos: FileOutputStream? = null
                        Thread {
                            try {
                                filePath = file.path
                                fos = FileOutputStream(file)
                                val buf = ByteArray(1024)
                                var len: Int
                                var sum = 0
                                // read returns -1 at end of stream. Each chunk of up to 1024 bytes
                                // is written and added to sum.
                                while (responseBytes.read(buf).also { len = it } > -1) {
                                    fos?.write(buf, 0, len)
                                    sum += len
                                    // Multiplying by 100L makes the arithmetic Long, so sum*100
                                    // cannot overflow Int. For example, 512000 of 2048000 bytes
                                    // gives 25.
                                    progrss = (sum * 100L / file_length).toInt()
                                    // setProgress touches a view, so it is posted to the UI thread
                                    // for every chunk.
                                    context.runOnUiThread {
                                        // 文件下载相关操作
                                        down_load_word.setProgress(progrss)
                                    }
                                }
                                responseBytes.close()
                                fos?.close()

                                // Opens the file only after the input and output streams are
                                // closed, so the viewer sees the complete file.
                                context.let {
                                    OpenFileUtils.openFiles(it, filePath)
                                }

                            }catch (e : FileNotFoundException){
                                // onFailure is the Callback's, so the same failure toast as a network
                                // error is shown, on the UI thread, before the specific message.
                                context.runOnUiThread { onFailure(call, e); context.showContentToast("未找到文件！") }
                                e.printStackTrace()
                            }catch (e : IOException){
                                context.runOnUiThread { onFailure(call, e); context.showContentToast("IO错误！") }
                                e.printStackTrace()
                            }finally {
                                // The finally block clears the flag whether or not the copy
                                // succeeded, allowing the next Word download. fos is closed again
                                // here; closing an already-closed FileOutputStream has no effect.
                                isLoadingWord = false
                                fos?.let {
                                    try {
                                        it.close()
                                    }catch (e : IOException){
                                        // this is the Callback object, so the same failure handler
                                        // as a network error runs.
                                        this.onFailure(call, e)
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }.start()
                    }
                }
                )
            }
        }
        if (view?.id == down_load_pdf.id){
            // Mirrors the Word branch, with point 615, format 3 and a .pdf file.
            AllPowerfulUtil.getDatabasePoint(null, null, null, pointType, "2", null, "615", null, null, null, null, null)
            var progrss = 0

            val call = RetrofitLoadFileTokenApi.getInstance().getService().requestDownFile(contendId, type, 3)

            // 记录是否正在加载中
            if (!isLoadingPdf) {
                isLoadingPdf = true
                call.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        isLoadingPdf = false
                        // The PDF failure message suggests exporting Word instead.
                        activity.showContentToast("PDF数据有误，导出Word试试吧！")
                    }

                    override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
                        if (response.body() == null){
                            isLoadingPdf = false
                            context.showContentToast("资源有误！")
                            return
                        }
                        val responseBytes = response.body()!!.byteStream()
                        val file_length = response.body()!!.contentLength()
                        val file = File(BaseApplication.getContext().getExternalFilesDir("detailsShare"),     "$fileName.pdf")
                        var fos: FileOutputStream? = null
                        Thread {
                            try {
                                filePath = file.path
                                fos = FileOutputStream(file)
                                val buf = ByteArray(1024)
                                var len: Int
                                var sum = 0
                                while (responseBytes.read(buf).also { len = it } > -1) {
                                    fos?.write(buf, 0, len)
                                    sum += len
                                    progrss = (sum * 100L / file_length).toInt()
                                    context.runOnUiThread {
                                        // 文件下载相关操作
                                        down_load_pdf.setProgress(progrss)
                                    }
                                }
                                responseBytes.close()
                                fos?.close()

                                // Opens the finished PDF with the path stored in filePath.
                                context.let { OpenFileUtils.openFiles(it, filePath) }

                            }catch (e : FileNotFoundException){
                                context.runOnUiThread { onFailure(call, e); context.showContentToast("未找到文件！") }
                                e.printStackTrace()
                            }catch (e : IOException){
                                context.runOnUiThread { onFailure(call, e); context.showContentToast("IO错误！") }
                                e.printStackTrace()
                            }finally {
                                // Clears the PDF flag on every exit from the copy thread.
                                isLoadingPdf = false
                                fos?.let {
                                    try {
                                        it.close()
                                    }catch (e : IOException){
                                        this.onFailure(call, e)
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }.start()
                    }
                }
                )
            }

        }

    }

     /**
      * Chooses the toast by which button failed, and closes the popup in either case.
      */
     override fun onFailed(view: View?) {
         if (view?.id == down_load_pdf.id){
             activity.showContentToast("PDF数据有误，导出Word试试吧！")
         }
         if (view?.id == down_load_word.id){
             activity.showContentToast("导出失败，请重新尝试！")
         }
         dismiss()
    }
}

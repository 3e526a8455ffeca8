// Stand-in for UpdateAppUtils 2.x (update.UpdateAppUtils): update() shows an update dialog over the current
// activity (a plain Dialog; with UiConfig "CUSTOM" its content is the given layout, whose buttons have the ids
// btn_update_sure and btn_update_cancel), lets OnInitUiListener fill it in, and on "sure" downloads apkUrl
// with the system DownloadManager and opens the installer when the download is complete.
package update

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import extension.log
import listener.OnInitUiListener
import model.UiConfig
import model.UpdateConfig
import java.io.File

object UpdateAppUtils {

    private const val APK_MIME = "application/vnd.android.package-archive"
    private const val APK_NAME = "update.apk"

    private var apkUrl = ""
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig()
    private var onInitUiListener: OnInitUiListener? = null

    @JvmStatic
    fun getInstance(): UpdateAppUtils = this

    fun apkUrl(apkUrl: String): UpdateAppUtils {
        this.apkUrl = apkUrl
        return this
    }

    fun updateConfig(config: UpdateConfig): UpdateAppUtils {
        updateConfig = config
        return this
    }

    fun uiConfig(uiConfig: UiConfig): UpdateAppUtils {
        this.uiConfig = uiConfig
        return this
    }

    fun setOnInitUiListener(onInitUiListener: OnInitUiListener?): UpdateAppUtils {
        this.onInitUiListener = onInitUiListener
        return this
    }

    /**
     * In this stub, update() only draws a plain Dialog over the activity that
     * UpdateAppContextProvider last saw resumed, and just logs when there is none or it is
     * finishing. UpdateAppUtils 2.x does not draw on the caller's activity; it opens its own
     * update activity from the application context.
     */
    fun update() {
        val activity = UpdateAppContextProvider.currentActivity
        if (activity == null || activity.isFinishing) {
            log("UpdateAppUtils: no resumed activity to show the update dialog on")
            return
        }
        showDialog(activity, apkUrl, updateConfig, uiConfig)
    }

    private fun showDialog(activity: Activity, url: String, config: UpdateConfig, ui: UiConfig) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View
        val sure: View?
        val cancel: View?
        val layoutId = ui.layoutId
        if (ui.uiType == "CUSTOM" && layoutId != null) {
            view = LayoutInflater.from(activity).inflate(layoutId, null)
            sure = findByName(view, "btn_update_sure")
            cancel = findByName(view, "btn_update_cancel")
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            val padding = (16 * activity.resources.displayMetrics.density).toInt()
            val root = LinearLayout(activity)
            root.orientation = LinearLayout.VERTICAL
            root.setPadding(padding, padding, padding, padding)
            root.addView(TextView(activity).apply {
                text = "发现新版本"
                textSize = 18f
            })
            val buttons = LinearLayout(activity)
            cancel = Button(activity).apply { text = "暂不更新" }
            sure = Button(activity).apply { text = "立即更新" }
            buttons.addView(cancel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            buttons.addView(sure, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(buttons)
            view = root
        }
        dialog.setContentView(view)
        dialog.setCancelable(!config.isForce)
        dialog.setCanceledOnTouchOutside(false)
        if (config.isForce) {
            cancel?.visibility = View.GONE
        }
        cancel?.setOnClickListener { dialog.dismiss() }
        sure?.setOnClickListener {
            val keepDialog = config.isForce || config.isAlwaysShowDownLoadDialog
            val started = download(activity.applicationContext, url) { apk ->
                if (keepDialog) {
                    sure.isEnabled = true
                    (sure as? TextView)?.text = "安装"
                    sure.setOnClickListener { install(activity.applicationContext, apk) }
                }
            }
            if (!started) {
                (sure as? TextView)?.text = ui.rePullStoragePermission
            } else if (keepDialog) {
                sure.isEnabled = false
                (sure as? TextView)?.text = "下载中…"
            } else {
                dialog.dismiss()
            }
        }
        onInitUiListener?.onInitUpdateUi(view, config, ui)
        dialog.show()
    }

    private fun findByName(root: View, idName: String): View? {
        val id = root.resources.getIdentifier(idName, "id", root.context.packageName)
        return if (id == 0) null else root.findViewById(id)
    }

    /** Starts the download; onDone gets the downloaded file's Uri. Returns false if it could not start. */
    private fun download(context: Context, url: String, onDone: (Uri) -> Unit): Boolean {
        return try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME).delete()
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setMimeType(APK_MIME)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME)
            val id = manager.enqueue(request)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                    context.unregisterReceiver(this)
                    val apk = manager.getUriForDownloadedFile(id)
                    if (apk == null) {
                        log("UpdateAppUtils: download of $url failed")
                        return
                    }
                    onDone(apk)
                    install(context, apk)
                }
            }
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
            true
        } catch (e: Exception) {
            log("UpdateAppUtils: cannot download $url: $e")
            false
        }
    }

    private fun install(context: Context, apk: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(apk, APK_MIME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            log("UpdateAppUtils: cannot open the installer: $e")
        }
    }
}

// Stand-in for UpdateAppUtils 2.x (extension.log): debug logging helpers, log("text") and "text".log().
package extension

import android.util.Log

private const val TAG = "UpdateAppUtils"

fun log(content: String?) {
    Log.d(TAG, content ?: "")
}

@JvmName("logThis")
fun String.log() {
    log(this)
}

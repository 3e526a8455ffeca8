/*
 * Asks the server for a badge count when the device has a network connection and returns it as an
 * Int; the result is 0 when offline or when no value has been stored.
 */
package shortcutbadger

import android.content.Context
import android.util.Log

import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.doResponse

fun updateBadg(context: Context) :Int{
    var badge = 0
    if (NetWorkUtil.isNetworkConnected(context)) {
        RetrofitApi.getInstance().service.projectBadge().doResponse(
            { throwable: Throwable, s: String ->
                throwable.printStackTrace()
                Log.e("BadgeEx", "RUN-->ONERROR")
            },
            { },
            { t: HttpResult<BadgeBean> ->
                badge = t.data.badge
                Log.e("BadgeEx", "RUN-->ONSUCCESS");
            }
        )
    }
    // Returns badge as it stands when doResponse returns; only the success callback changes it
    // from 0.
    return badge
}

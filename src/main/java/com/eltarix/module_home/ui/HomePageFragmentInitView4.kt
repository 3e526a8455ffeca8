/*
 * Fills each banner page with an advertising image loaded by Glide and attaches a delayed click to
 * it. The fragment keeps two parallel lists read at the same banner position: advertisingList
 * supplies the image source and advertisingDataList the matching entry, so both must keep the same
 * order and length. A click first sends users without a token to phone login, then routes on
 * navigationType: 1 opens an in-app route, while 2 and 3 record a point and open a web view.
 */
package com.eltarix.module_home.ui

import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.UIPathUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

class HomePageFragmentInitView4<V>(private val fragment: HomePageFragment,
)   : BGABanner.Adapter<View, Any>   {
    override fun fillBannerItem(banner: BGABanner, views: View?, model: Any?, position: Int) {
        // The same drawable serves as placeholder and error image, and the banner view must be an
        // ImageView for the cast to hold.
        Glide.with(fragment.activity!!)
                .load(fragment.advertisingList[position])
                .apply(RequestOptions().placeholder(R.drawable.b_zhanweitu).error(R.drawable.b_zhanweitu))
                .into((views as ImageView?)!!)

        views?.clickDelay {
            // Entries whose regionCode contains "advertising" stay open to users without a token;
            // any other entry sends them to phone login and stops the click there.
            if (!fragment.spUtils!!.token &&
                    !fragment.advertisingDataList[position].regionCode?.contains("advertising")!!) {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
                return@clickDelay
            }
            when (fragment.advertisingDataList[position].navigationType) {
                1 -> {
                    // regionCode is turned into a route path by UIPathUtils.startIntentView before
                    // ARouter builds it.
                    ARouter.getInstance().build(
                        fragment.advertisingDataList[position].regionCode?.let {
                            UIPathUtils.startIntentView(it)
                        }
                    )
                        .navigation()
                }
                2 -> {
                    // Types 2 and 3 differ only in the "2" or "3" passed to the web view; both
                    // record point "672" with outerUrl as the category.
                    AllPowerfulUtil.getDatabasePoint(
                        industryCategory = fragment.advertisingDataList[position].outerUrl!!,
                        userRightLevel = "2",
                        pointId = "672"
                    )
                    UIPathUtils.startIntentWebView(
                            fragment.advertisingDataList[position].regionCode!!,
                            fragment.advertisingDataList[position].outerUrl!!, "2",
                        fragment.advertisingDataList[position].title!!
                    )}
                3 -> {
                    AllPowerfulUtil.getDatabasePoint(
                        industryCategory = fragment.advertisingDataList[position].outerUrl!!,
                        userRightLevel = "2",
                        pointId = "672"
                    )
                    UIPathUtils.startIntentWebView(
                            fragment.advertisingDataList[position].regionCode!!,
                            fragment.advertisingDataList[position].outerUrl!!, "3",
                        fragment.advertisingDataList[position].title!!
                    )}
            }
        }
    }
}

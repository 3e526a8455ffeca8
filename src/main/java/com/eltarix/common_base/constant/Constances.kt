/*
 * Three route names hold the same ARouter path value. The two H5 addresses are used as they are,
 * with no format arguments.
 */
package com.eltarix.common_base.constant

/**
 * Routes and H5 addresses used by the "mine" tab.
 */
object Constances {

    // Renewal, the member card and opening VIP all lead to the paid-service screen.
    const val MODULE_MINE_WEBVIEW = ARouterConfig.HOME.OPEN_VALUE_ADDED_ACTIVITY
    const val MODULE_MINE_BECOMEVIPPAGE = ARouterConfig.HOME.OPEN_VALUE_ADDED_ACTIVITY
    const val MODULE_MINE_BECOME_VIP = ARouterConfig.HOME.OPEN_VALUE_ADDED_ACTIVITY

    /**
     * Has no %s placeholder, unlike the token pages in Constant.
     */
    const val vipRenewUrl = "https://app.portal.example/app_page/vip/renew.html"
    const val t6autoRenew = "https://app.portal.example/app_page/vip/autoRenew.html"
}

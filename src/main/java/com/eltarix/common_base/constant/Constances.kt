package com.eltarix.common_base.constant

/**
 * Routes and H5 addresses used by the "mine" tab.
 */
object Constances {

    private const val MINE = "/module_mine"

    const val MODULE_MINE_WEBVIEW = MINE + "/ui.activity.MineWebViewActivity"
    const val MODULE_MINE_EXPYWEIXINORG = MINE + "/ui.activity.ExpyWeixinOrgActivity"
    const val MODULE_MINE_BECOMEVIPPAGE = MINE + "/ui.activity.BecomeVipPageActivity"
    const val MODULE_MINE_BECOME_VIP = MINE + "/ui.activity.BecomeVipActivity"
    const val MODULE_MINE_SERVICEINSTR = ARouterConfig.MINE.VIP_SERVICE_EXPLAIN_ACTIVITY
    const val MODULE_MINE_RELEASE_MANAGEMENT = ARouterConfig.MINE.MY_TENDER_RECORD_ACTIVITY
    const val MODULE_MINE_CENTRAL_SETTING = ARouterConfig.APP.MY_SETTING

    const val invoiceUrl = "https://app.portal.example/app_page/invoice/index.html"
    const val vipRenewUrl = "https://app.portal.example/app_page/vip/renew.html"
    const val t6autoRenew = "https://app.portal.example/app_page/vip/autoRenew.html"
    const val vipUrl = "https://app.portal.example/app_page/vip/service.html"
    const val vipUrlBefore = "https://app.portal.example/app_page/vip/serviceBefore.html"
    const val pass = "https://app.portal.example/app_page/user/history.html"
    const val bzhManage = "https://app.portal.example/app_page/project/manage.html"
}

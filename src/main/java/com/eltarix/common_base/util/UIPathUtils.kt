/*
 * Turns a feature code into an ARouter route path and opens a shared web view screen through
 * ARouter. startIntentView records a database point and sometimes a Umeng event for the matched
 * code, then returns the path without navigating. startIntentWebView sends its four arguments to
 * one fixed web view route. The object keeps no state of its own; it reads the application
 * instance and the current user info.
 */
package com.eltarix.common_base.util

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.constant.Constant
import com.umeng.analytics.MobclickAgent

object UIPathUtils {

    /**
     * Each branch that matches first calls getDatabasePoint with "2" as the fifth argument and a
     * branch-specific code as the seventh, then replaces the default path. Some branches also send
     * a Umeng event.
     */
    fun startIntentView(flag: String): String {
        // Kept when the flag matches no branch, for example an empty or unknown code, and in that
        // case nothing is recorded.
        var string = "/module_home/ui.activity.LoseActivity"
        // Matches flag against the Constant values by equality, trying the branches in order, so
        // if two constants held the same value only the first of those branches would ever run.
        when (flag) {
            Constant.DKH_CODE -> {
                AllPowerfulUtil.getDatabasePoint("", "", "", "", "2", "",
                    "515", "", "", "", "", "")
                // Umeng events are sent with the application instance as context.
                MobclickAgent.onEvent(BaseApplication.instanse, "bigCustomer_show")
                string = "/module_home/ui.activity.BigCustomersActivity"
            }
            //国有项目
            Constant.NJXM_CODE -> {
            MobclickAgent.onEvent(BaseApplication.instanse, "project_list")
            AllPowerfulUtil.getDatabasePoint(
                "",
                "",
                "",
                "",
                "2",
                "",
                "518",
                "",
                "",
                "",
                "",
                ""
            )
            string =  "/module_home/ui.activity.NationalProjectActivity"
            }
            //审批项目
            Constant.SPXM_CODE -> {
            AllPowerfulUtil.getDatabasePoint(
                "",
                "",
                "",
                "",
                "2",
                "",
                "520",
                "",
                "",
                "",
                "",
                ""
            )
            string =  "/module_home/ui/activity.activity.EamineProjectActivity"
            }
            //最新中标
            Constant.ZXZB_CODE -> {
            // This and the next two tender branches send the same "tender_list" event id and
            // differ only in the label passed as the third argument.
            MobclickAgent.onEvent(BaseApplication.instanse, "tender_list", "最新中标")
            AllPowerfulUtil.getDatabasePoint(
                "",
                "",
                "",
                "",
                "2",
                "",
                "521",
                "",
                "",
                "",
                "",
                ""
            )
            string =  "/module_home/ui.activity.NewestTenderActivity"
            }
            //免费招标
            Constant.MFZB_CODE -> {
            MobclickAgent.onEvent(BaseApplication.instanse, "tender_list", "免费招标")
            AllPowerfulUtil.getDatabasePoint(
                "",
                "",
                "",
                "",
                "2",
                "",
                "522",
                "",
                "",
                "",
                "",
                ""
            )
            string =  "/module_home/ui.activity.FreeTenderActivity"
            }
            //采购招标
            Constant.ZBCG_CODE -> {
            MobclickAgent.onEvent(BaseApplication.instanse, "tender_list", "招标采购")
            AllPowerfulUtil.getDatabasePoint(
                "",
                "",
                "",
                "",
                "2",
                "",
                "519",
                "",
                "",
                "",
                "",
                ""
            )
            string =  "/module_home/ui.activity.TenderPurchaseActivity"
            }
            //企业监控
            Constant.QYJK_CODE -> {
                // The point is recorded before the level check. If userInfor or memberLevel is
                // null, the !! below throws a NullPointerException and the method never returns a
                // path.
                AllPowerfulUtil.getDatabasePoint("", "", "", "", "2", "",
                    "607", "", "", "", "", "")
                // members above level 5 get the monitoring page
                string = if (UserInfoManager.instance.userInfor?.memberLevel!! <= 5) {
                    "/module_mine/ui.activity.NoVipUserServiceActivity"
                } else {
                    "/module_mine/ui.activity.CompetitorMonitoringActivity"
                }
            }
            //发布招标
            Constant.FBZB_CODE -> {
            AllPowerfulUtil.getDatabasePoint(
                "",
                "",
                "",
                "",
                "2",
                "",
                "524",
                "",
                "",
                "",
                "",
                ""
            )
            string =  "/module_mine/ui.activity.MyTenderRecordActivity"
                }
            //供求商城
            Constant.GQSC_CODE -> {
                AllPowerfulUtil.getDatabasePoint("", "", "", "", "2", "",
                    "609", "", "", "", "", "")
                string = "/module_home/ui.activity.SupplyMarketActivity"
            }
            Constant.QYCX_CODE -> {
                AllPowerfulUtil.getDatabasePoint("", "", "", "", "2", "",
                    "523", "", "", "", "", "")
                string = "/module_home/ui.activity.RecommendCompanyActivity"
            }
        }
        // Callers get only a path string, so opening the screen is left to them.
        return string
    }

    /**
     * Opens the web view route with no context argument, carrying four string extras: title as
     * webTitle, url as universalUrl, type as webType and flag as webFlag. The parameter order
     * differs from the extra order, so callers must pass the arguments by position as declared.
     */
    fun startIntentWebView(flag: String, url: String, type: String, title: String) {
        ARouter.getInstance().build("/module_home/ui.activity.UniversalWebView")
            .withString("webTitle", title)
            .withString("universalUrl", url)
            .withString("webType", type)
            .withString("webFlag", flag)
            .navigation()
    }
}

/*
 * Groups route path strings by module. Each nested class has a companion object: its first
 * constant is a module root such as "/app" or "/module_home", and the rest add a slash-led suffix
 * to that root. All values are const, so the joining happens at compile time and the results can
 * be used as annotation arguments as well as plain values. No state is held and no call order
 * applies; callers read values such as ARouterConfig.APP.MAIN_ACTIVITY without creating any
 * instance.
 */
package com.eltarix.common_base.constant

/**
 * The outer class declares no members of its own; it only holds the nested groups.
 */
class ARouterConfig {

    /**
     * app
     */
    class APP{
        /**
         * The companion object lets the constants be read through the class name, e.g.
         * ARouterConfig.APP.HOME_ACTIVITY, with no APP instance.
         */
        companion object {
            /**
             * Root prefix for this group; changing it changes every path below, e.g. MAIN_ACTIVITY
             * would no longer be "/app/MainActivity".
             */
            const val APP = "/app"
            const val MAIN_ACTIVITY = APP + "/MainActivity"
            const val HOME_ACTIVITY = APP +"/activity.HomeActivity"
            /**
             * The value ends in ExperimentActivity; lookups match on the string, so the constant's
             * name does not decide where it leads.
             */
            const val FIND_PWD_EMail_ACTIVITY = APP +"/activity.login.ExperimentActivity"
            const val FORGET_PWD_ACTIVITY = APP +"/activity.login.ForgetPwdActivity"
            const val FIND_PWD_BY_USER_ACTIVITY = APP +"/activity.login.FindPwdByUserActivity"
            const val PROJECT_DETAILS_ACTIVITY = APP +"/activity.homepage.activity.NationalProjectActivity"
            const val TENDER_DETAILS_ACTIVITY = APP +"/activity.homepage.activity.TendersDetailsActivity"
            const val MY_SETTING = APP +"/activity.mine.mysetting.MySetting"
            const val CANCEL_ACCOUNT_REASON = APP +"/activity.mine.mysetting.CancelAccountReason"
            const val CANCEL_ACCOUNT_EXAMINE = APP +"/activity.mine.mysetting.CancelAccountExamine"
            const val CANCEL_ACCOUNT_INFO = APP +"/activity.mine.mysetting.CancelAccountInfo"
            const val ACCOUNT_SECURITY = APP +"/activity.mine.mysetting.AccountSecurity"
            const val ADDTENDER_ACTIVITY = APP +"/activity.subscription.activity.AddTenderActivity"
            const val ADDPROJECT_ACTIVITY = APP +"/activity.subscription.activity.AddProjectActivity"
            const val ADDBUSINESS_ACTIVITY = APP +"/activity.subscription.activity.AddBusinessActivity"
            const val INFORMATION_ACTIVITY = APP +"/activity.mine.InformationActivity"        //用户信息
        }
    }

    /**
     * home
     */
    class HOME{
        companion object {
            /**
             * Every HOME path starts with this root, e.g. SEARCH_ACTIVITY is
             * "/module_home/ui.activity.SearchActivity".
             */
            const val HOME = "/module_home"
            /**
             * This suffix ends in HomePageService rather than an activity name; SCHEDULE,
             * BUSINESS, AREA and MINE each have one such service entry too.
             */
            const val HOMEPAGE_SERVICE = HOME+"/service.HomePageService"
            /**
             * Shares its name with APP.PROJECT_DETAILS_ACTIVITY but not its value, so the nested
             * class named decides the path. Its string equals NATIVE_PROJECT_ACTIVITY's,
             * "/module_home/ui.activity.NativeProjectActivity", so both constants reach one path.
             */
            const val PROJECT_DETAILS_ACTIVITY = HOME+"/ui.activity.NativeProjectActivity"
            const val TENDER_DETAILS_ACTIVITY = HOME+"/ui.activity.NativeProjectDetailsActivtiy"
            const val EAMINE_DETAILS_ACTIVITY = HOME+"/ui.activity.NativeEamineProjectDetailsActivity"
            const val PURCHASE_DETAILS_ACTIVITY = HOME+"/ui.activity.PurchaseDetailsActivity"
            const val ENTERPRISE_DETAILS_ACTIVITY = HOME+"/ui.activity.EnterpriseDetailsActivity"
            const val SEARCH_ACTIVITY = HOME+"/ui.activity.SearchActivity"
            const val NATIONAL_PROJECT_ACTIVITY =  HOME+"/ui.activity.NationalProjectActivity"
            /**
             * The suffix holds a second "/", giving
             * "/module_home/ui/activity.activity.EamineProjectActivity"; any match on this path
             * needs that exact string, not the dotted form of its neighbours.
             */
            const val EAMINE_PROJECT_ACTIVITY = HOME+"/ui/activity.activity.EamineProjectActivity"
            const val BUINESS_ZONE_ACTIVITY = HOME+"/ui/activity.activity.EnterpriseZoneActivity"
            const val BIGCUSTIOM_ACTIVITY = HOME+"/ui.activity.BigCustomersActivity"
            const val FREETENDER_ACTIVITY = HOME+"/ui.activity.FreeTenderActivity"
            const val SEARCH_COMPANY_ACTIVITY = HOME+"/ui.activity.RecommendCompanyActivity"
            const val NEWTENDER_ACTIVITY = HOME+"/ui.activity.NewestTenderActivity"
            /**
             * The suffix starts with "/ui/.", giving
             * "/module_home/ui/.activity.SearchNewestTenderActivity";
             * SEARCH_NATIONAL_PROJECT_ACTIVITY and SEARCH_TENDER_PURCHASE_ACTIVITY use the same
             * form.
             */
            const val SEARCH_NEWES_TENDER_ACTIVITY = HOME+"/ui/.activity.SearchNewestTenderActivity"
            const val SEARCH_EAMINE_PROJECT_ACTIVITY = HOME+"/ui.activity.SearchEamineProjectActivity"
            const val SEARCH_NATIONAL_PROJECT_ACTIVITY = HOME+"/ui/.activity.SearchNationalProjectActivity"
            const val TENDER_PURCHASE_ACTIVITY = HOME+"/ui.activity.TenderPurchaseActivity"
            const val SEARCH_SUPPLY_MARKET_ACTIVITY = HOME+"/ui.activity.SearchSupplyMarkeActivity"
            const val SEARCH_TENDER_PURCHASE_ACTIVITY = HOME+"/ui/.activity.SearchTenderPurchaseActivity"
            const val SUPPLY_MARKET_ACTIVITY = HOME+"/ui.activity.SupplyMarketActivity"
            const val PREVIEW_ACTIVITY = HOME+"/ui.activity.PreviewActivity"
            const val PICTURESHOW_ACTIVTY = HOME+"/ui.activity.PictureShowActivity"
            const val TENDER_ADDRESS_ACTIVITY = HOME+"/ui.activity.TenderAddressActivity"
            /**
             * Though listed under HOME, the suffix reads activity.login, giving
             * "/module_home/activity.login.XieyiActivity".
             */
            const val XIEYI_ACTIVITY = HOME+"/activity.login.XieyiActivity"                  //用户协议
            const val LINKRECIRD_ACTIVITY = HOME+"/ui.activity.LinkRecordActivity"          //联系记录
            const val LOSE_ACTIVTY = HOME+"/ui.activity.LoseActivity"                        //失地信息
            const val PURCHASING_ACTIVITY = HOME + "/ui.activity.PurchasingActivity"        //新增采购单位
            const val NATIVE_PROJECT_ACTIVITY = HOME + "/ui.activity.NativeProjectActivity"  //本地招标
            const val WEB_EAMINE_DETAILS_ACTIVITY = HOME+"/ui.activity.EamineProjectDetailsActivity"  //审批项目详情
            const val UNIVERSAL_WEB_VIEW = HOME+"/ui.activity.UniversalWebView"  //通用的webview auth 鉴权
            const val OPEN_VALUE_ADDED_ACTIVITY = HOME+"/ui.activity.OpenValueAddedActivity"  //增值服务支付
        }
    }

    class SCHEDULE{
        companion object {
            /**
             * Root for the schedule group; the three constants after it all build on it.
             */
            const val SCHEDULE = "/module_schedule"
            const val SCHEDULE_SERVICE = SCHEDULE+"/service.ScheduleService"
            const val ADD_EXAMINE_ACTIVITY = SCHEDULE+"/ui.activity.AddExamineActivity"
            const val PROJECT_SUBSCRIPT_ACTIVITY = SCHEDULE+"/ui.activity.ProjectSubscriptActivity"
        }
    }

    class LOGIN{
        companion object {
            /**
             * This group has no service entry; all five paths build on this root, e.g.
             * PHONE_LOGIN_ACTIVITY is "/module_login/ui.activity.PhoneLoginActivity".
             */
            const val LOGIN = "/module_login"
            const val USERNAME_ACTIVITY = LOGIN+"/ui.activity.UsernameLoginActivity"
            const val PHONE_LOGIN_ACTIVITY = LOGIN+"/ui.activity.PhoneLoginActivity"
            const val TRYOUT_REGISTER_ACTIVITY = LOGIN+"/ui.activity.TryoutRegisterActivity"
            const val COMPLETE_MESSAGE_ACTIVITY = LOGIN+"/ui.activity.CompleteMessageActivity"
            const val ACCOUNT_LIST_ACTIVITY = LOGIN+"/ui.activity.AccountListActivity"
        }
    }

    class BUSINESS{
        companion object {
            /**
             * The root is spelled "/module_businerr", so BUSINESS_SERVICE becomes
             * "/module_businerr/service.BusinessService"; matches need that exact spelling.
             */
            const val BUSINESS = "/module_businerr"
            const val BUSINESS_SERVICE = BUSINESS+"/service.BusinessService"
        }
    }

    class AREA{
        companion object {
            /**
             * AREA holds only its root and one service path.
             */
            const val AREA = "/module_area"
            const val AREA_SERVICE = AREA+"/service.AreaService"
        }
    }

    class MINE{
        companion object {
            /**
             * This root prefixes one service path and nine paths ending in Activity.
             */
            const val MINE = "/module_mine"
            const val MINE_SERVICE = MINE+"/service.MineService"
            const val VIP_SERVICE_EXPLAIN_ACTIVITY = MINE+"/ui.activity.VipServiceExplainActivity"
            const val NO_VIP_USER_SERVICE_ACTIVITY = MINE+"/ui.activity.NoVipUserServiceActivity"
            const val MY_TENDER_RECORD_ACTIVITY = MINE+"/ui.activity.MyTenderRecordActivity"
            const val MY_INVOICE_RECORD_ACTIVIY =  MINE+"/ui.activity.MyInvoiceRecordActivity"
            const val VIP_USER_SERVICE_ACTIVITY = MINE+"/ui.activity.VipUserServiceActivity"
            const val PROJECT_ADMINISTRATION_ACTIVITY = MINE+"/ui.activity.ProjectAdministrationActivity"
            const val PROJECT_TRACKING_ACTIVITY = MINE+"/ui.activity.ProjectTrackingActivity"
            const val BROWSING_HISTORY_ACTIVITY = MINE+"/ui.activity.BrowsingHistoryActivity"
            /**
             * The value ends in CompetitorMonitoringActivity; only the string, not the constant
             * name, matters to lookups.
             */
            const val COMPETITOR_MONITOR_ACTIVITY = MINE+"/ui.activity.CompetitorMonitoringActivity"
        }
    }

}

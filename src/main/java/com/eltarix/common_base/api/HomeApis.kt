package com.eltarix.common_base.api

/**
 * Relative endpoint paths, kept in a companion object so callers read them as HomeApis.X without
 * an instance. Paths holding %d or %s are format templates: arguments must be passed in the order
 * the placeholders appear, and %d must get an integer or String.format throws. For example,
 * HomeMESSAGE_URL formatted with 20 and 1 gives "api/v1/tender?numPerPage=20&currentPage=1".
 * Values in %s slots are inserted as given, with no URL encoding here. GRAY_URL appends
 * System.currentTimeMillis() once, when the companion is first initialised, so its suffix stays
 * the same for the life of the process rather than changing per request.
 */
class HomeApis {
    companion object {

        //省市地址
        val ADDRESS_URL: String = "api/area/getAreaCus"

        // 清单 直播用 省份地址接口地址
        val address_OLD = "api/area/getArea"

        //当前定位
        val defalutArea = "api/sub/getuserDefaultArea"

        //首页列表信息
        val HomeMESSAGE_URL = "api/v1/tender?numPerPage=%d&currentPage=%d"

        //首页广告栏
        val HOME_BANNER = "api/index/getBannerList"

        //地址 没有分类
        val S_ADDRESS_URL =
            "api/v1/tender?timeType=%d&areas=%s&infoType=%s&numPerPage=%d&currentPage=%d&lastInfoCount=%d"

        //地址 有分类
        val NEWADDRESS_URL =
            "api/v1/tender?timeType=%d&areas=%s&infoType=%s&numPerPage=%d&currentPage=%d&lastInfoCount=%d"

        //搜索
        val SEARCH_URL =
            "api/v1/tender?keywords=%s&timeType=%d&areas=%s&infoType=%s&numPerPage=%d&currentPage=%d&lastInfoCount=%d"

        //关注列表
        val LOVE_URL = "api/v1/enshrineTender"

        //没有关键词免费区域
        val FREEZBNOKEY_URL =
            "api/v1/tenderFree?areas=%s&infoType=%s&numPerPage=%d&currentPage=%d&lastInfoCount=%d"

        //项目阶段
        val PROJECTJIEDUAN_URL = "api/po/getPS"

        //项目分类
        val PROJECTTYPE_URL = "api/po/getPT"


        //项目地址列表接口
        val PROJECTLIST_URL = "api/po/getProjectInfo"

        //新版项目关注和取消关注
        val PROJECT_LOVE_URL = "api/col/collectProject"

        /**
         * Cancels a project follow, the counterpart of PROJECT_LOVE_URL above; the two paths
         * differ only in the cancel prefix, so a follow toggle has to choose the right one.
         */
        val PROJECT_ONLOVE_URL = "api/col/cancelCollectProject"



        //分享次数
        val WEB_SHARE = "api/share/suc"

        //轻企项目列表
        val QQXMCOLLECTION_URL = "api/col/projectCollection"

        //采招资讯列表
        val CZXXCOLLECTION_URL = "api/col/tenderCollection"

        //中标结果列表
        val ZXZBCOLLECTION_URL = "api/col/winningBidCollection"

        //热搜
        val HOTSEARCH_URL = "api/hotKey/hotList"

        //首页热门
        val HOMEHOT_URL = "api/index/getHotData?numPerPage=%d&currentPage=%d&lastCount=%d"

        //首页大家都在推
        val HOMETUI_URL = "api/index/recommendApi?numPerPage=%d&currentPage=%d&lastCount=%d"


        /* 订阅 */


        // 查询订阅列表用
        val SUBCRBE_URL = "api/sub/subContentList"

        //添加订阅
        val ADDPROJECT_URL = "api/sub/addSubProjectInfo"

        /**
         * Adds a tender subscription, alongside ADDPROJECT_URL for project subscriptions; the two
         * kinds use separate paths.
         */
        val ADDTENDER_URL = "api/sub/addSubTenderingInfo"

        //采招资讯
        val TENDER_URL =
            "api/v1/tenderSubSearch?areas=%s&keywords=%s&infoType=%s&timeType=%d&ititle=%d&mod=%d" +
                    "&excludeKeywords=%s"

        //项目订阅
        val PROJECT_URL = "api/po/getProjectSubInfo"

        //删除选中采招
        val TENDERDELETE_URL = "api/sub/delTenderSub"

        //删除选中项目
        val PROJECTDELETE_URL = "api/sub/delProSub"

        //更新项目
        val UPDATEPROJECT_URL = "api/sub/updateProjectSub"

        //更新采招
        val UPDATETENDER_URL = "api/sub/updateSubTenderingInfo"


        /* 新版首页 */

        //列表
        val JOBITEMTEXT_URL: String = "api/index/getIndustryLabel"


        //设置行业标签及地区
        val ADDTYPEANDADDRESS_URL: String = "api/index/industryLabelSetting?areaids=%s&industrys=%s"



        //是否已设置标签
        val ISNOADDTYPE_URL: String = "api/index/isSettingTag"

        //列表
        val HAIER_URL: String = "api/v1/searchCustomerChannelTender"

        //详情
        val DETAILS_URL = "api/v1/getContentCheck"

        //项目详情
        val PROJECTDETAILS_URL = "api/po/getContentCheck"

        //采招订阅列表接口
        val SUBSCRIPTTENDERLIST_URL = "api/sub/searchTenderSub"

        //项目订阅列表
        val SUBSCRIPTPROJECTLIST_URL = "api/sub/searchProSub"

        //最新的关注接口
        val JIAOBIAO = "api/col/projectCollectionBadge"

        //订阅接口
        val PUSHZONG = "api/sub/updatePushAllMasterSwitch"

        //版本更新接口
        val CHECKEDversionCode = "api/version/checkVersionUpToDate"

        //版本用户数据请求接口
        val DEVICEDETAILSRE = "api/version/deviceDetailsRe"
        /*
        * GPS-VIP企业会员
        * */
        //用户浏览相关
        val LOOK_BROWSES = "account/browses/getBrowses"
        //项目入驻相关
        val PROJECT_ADMINS = "account/follow/project/byUserId?page=%d&rows=%d"

        /**
         * Takes three integers in the order pageNo, pageSize, pageType. For example, formatting
         * with 1, 20 and 0 gives
         * "account/project/contact/byContactId?pageNo=1&pageSize=20&pageType=0".
         */
        val PROJECT_LINKMAN = "account/project/contact/byContactId?pageNo=%d&pageSize=%d&pageType=%d"

        /*
         * 	GPS-企业vip首页接口
         * */
        val BUSINESS_MESSAGE = "api/enterprise/getVipInfo"

        /*
         * GPS-V达线索列表
         * */
        val ContentList_SELECT = "api/enterprise/selectContentList"



        /*
         * 设置-企业信息
         * */
        //信息所在地记分页区域树
        val BUSINESS_AREA = "api/enterprise/getArea"
        //信息所属行业树
        val BUINESS_INDUSTRY = "api/enterprise/getIndustryList"

        /*
         * 消费记录
         * */
        val CONSUMER_DATA = "api/enterprise/getConsumeList?pageNo=%d&pageSize=%d"
        /*
        * 用户点位
        * */
        val POINT_USER_URL = "user/behavior/insertRecord"

        /*
        * 项目绑定
        * */
        val BIND_PHONE = "api/po/bind"

        /**
         * Reverses BIND_PHONE; both live under api/po and are meant to be used as a pair.
         */
        val UNBIND_PHONE = "api/po/unbind"
        /*
        * 资源灰度发布
        * */
        val GRAY_URL= "gray/release/features?_"+System.currentTimeMillis()
        /*
        * 极光注册
        * */
        val JPUSH_URL = "api/appDeviceRegister/setAndroidAuroraId"
        /*
        * 华为注册
        * */
        val HUAWEIPUSH_URL = "api/appDeviceRegister/setAndroidHuawaiId"
        /*
        * 小米注册
        * */
        val XIAOMIPUSH_URL = "api/appDeviceRegister/setAndroidXiaoMiId"
    }
}

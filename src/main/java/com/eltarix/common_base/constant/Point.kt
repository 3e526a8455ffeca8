/*
 * Holds string identifiers for app events, gathered in one object so callers use a named constant
 * instead of a literal. Going by the inline comments, these events are clicks, exposures and stay
 * durations. Values take three forms: numeric strings, snake_case keys that usually repeat the
 * constant's own name, and Chinese text labels, plus one hyphenated value. Every member is a const
 * val, so Kotlin inlines the string into each call site at compile time, and a changed value
 * reaches another module only after that module is recompiled. The object has no state or methods,
 * so there is no call order to keep.
 */
package com.eltarix.common_base.constant

/**
 * As a Kotlin object it is a single instance whose members are read as Point.name, and because
 * they are const they can also appear in annotation arguments.
 */
object Point {
    //---------------旧的的一-----------------
    const val hot_bot = "hot_bot"
    /**
     * Each numeric code in this object is used by only one constant, so reusing a number would
     * make two constants indistinguishable to whatever reads the value.
     */
    const val sub_tender_tab = "673"
    const val sub_nijian_tab = "674"
    const val sub_shenpi_tab = "675"
    const val update_font = "676"
    /**
     * These values are Chinese text rather than codes, so editing the wording changes the string
     * that is passed on, not just how it reads here.
     */
    const val regis_djzc = "点击注册"
    const val regis_zdzc = "自动注册"
    /**
     * log_yzmdl, nocode_yzmdl, tel_yzmdl and yzmdl all hold the same string, as do log_mmdl and
     * mmdl, and nocode_zc and tel_zc, so comparing values cannot tell which constant a call site
     * used.
     */
    const val log_yzmdl = "验证码登录"
    const val log_mmdl = "密码登录"
    const val nocode_yzmdl = "验证码登录"
    const val nocode_zc = "注册"
    const val tel_yzmdl = "验证码登录"
    const val tel_zc = "注册"
    /**
     * Codes 657 to 669 run in order through these area and more constants, while 670 to 672 are
     * declared further down for nzjxm_more, spxm_more and advertising_home.
     */
    const val tab_area_access = "657"
    const val tab_area_click = "658"
    const val check_area_pop = "659"
    const val area_serch = "660"
    const val senven_upnumber = "661"
    const val area_sub_keyword = "662"
    const val yxcg_more = "663"
    const val zbyg_more = "664"
    const val zbgg_more = "665"
    const val zbjg_more = "666"
    const val zbbg_more = "667"
    const val gtjy_more = "668"
    const val qt_more = "669"
    /**
     * 677 and 678 follow update_font's 676, but 679 is declared in the search section below, so
     * numbers are not grouped by position in the file.
     */
    const val zhaiyao_detail_call = "677"
    const val content_detail_call = "678"
    const val type_yxcg_click = "680"

    /**
     * Unlike its neighbours, this constant has an upper-case name and a hyphenated lowercase
     * value, and it sits apart from the numeric codes around it.
     */
    const val GRAY_ENCLOSURE = "enclosure-optimization-pc"

    //---------------旧的的一-----------------
    //---------------登录注册-----------------
    const val yzmdl = "验证码登录"
    const val mmdl = "密码登录"
    /**
     * begin_zcws and success_zcws carry an identical string, and so do begin_dlws and
     * success_dlws, so the value alone does not separate the start of each step from its success;
     * only the constant name at the call site differs.
     */
    const val begin_zcws = "注册完善"
    const val success_zcws = "注册完善"
    const val begin_dlws = "登录完善"
    const val success_dlws = "登录完善"
    /**
     * noCode and serviceTel hold their own names as values, the same pattern as hot_bot and most
     * snake_case keys below.
     */
    const val noCode = "noCode"
    const val serviceTel = "serviceTel"
    const val tltc_zbcg = "招标采购"
    const val tltc_zxzb = "最新中标"
    const val tltc_mfzb = "免费招标"
    const val tsb_sy = "首页"

    const val ct_kp = "卡片"
    const val tj_txt = "推荐"
    const val rm_txt = "最热"

    const val xmzz_collect = "项目追踪收藏"
    const val xmzz_home = "xmzz_home"
    /**
     * The two addschedule values differ only in their label text, which keeps them distinct when
     * compared as strings.
     */
    const val addschedule_xm = "项目"
    const val addschedule_zb = "招标"

    const val mycollect_project_gttdp = "mycollect_project_gttdp"//多平台
    const val mycollect_tender_gttdp = "mycollect_tender_gttdp"
    /**
     * Unlike the surrounding identifier-style keys, this value and the two schedule gotodetails
     * values are underscore-joined Chinese page paths.
     */
    const val mycollect_tender_gotodetails = "我的_我的收藏"
    const val schedule_project_gttdp = "schedule_project_gttdp"//多平台
    const val schedule_tender_gttdp = "schedule_tender_gttdp"
    const val schedule_qqzm = "schedule_qqzm"
    const val schedule_zbcg = "schedule_zbcg"
    const val schedule_pro_gotodetails = "首页_我的订阅_项目订阅（订阅_项目订阅）"
    const val schedule_txt_gotodetails = "首页_我的订阅_招标订阅（订阅_招标订阅）"
    //-------搜索---------
    //搜索公司
    const val search_company_icon = "608"//查询公司图标点击
    const val search_company_list_item = "525"//客户查询列表项点击
    const val search_company_searchlist = "526"//客户查询搜索列表结果（选择客户）
    const val search_response_list_item = "527"//客户报告列表点击

    /*
     * 搜索区域站：智能招标、免费招标、优选采购、最新中标
     */
    //二列
    const val tender_search_begin = "tender_search_begin"                   //进入搜索
    const val tender_search_begin_fag = "tender_search_begin_fag"           //进入搜索区域站:免费招标 最新中标 采购招标 优选采购
    const val tender_search_result = "tender_search_result"                 //搜索结果招标tab
    const val tender_key = "tender_key"                                     //招标tab 关键词
    const val tender_search_click = "tender_search_click"                   //招标tab筛选(栏目、时间、领域)点击
    //招标tab 带品类搜索
    const val tender_search_company = "620"                                 //省市招标tab 切换
    const val tender_search_company_show = "618"                            //tab切换到品类时曝光人数
    const val tender_search_company_click = "619"                           //搜索品类点击

    /*搜索无结果切换另一站去抽 最新中标*/
    const val search_type_yxcg_click = "679"

    //多列
    const val search_oid = "248"                                            //搜索
    const val search_hot_oid = "249"                                        //搜索热门标签
    const val search_his_oid = "250"                                        //搜索搜索历史标签
    const val buiness_search_click_oid = "251"                              //切换搜索标签(类型/关键字)
    const val buiness_search_his_oid = "252"                                //搜索历史记录点击
    const val tender_details_oid = "253"                                    //中标详情oid 带出具体code
    const val home_icon_search_company = "523"                              //首页按钮搜索客户
    const val buiness_click_oid = "247"                                     //搜索列表点击展示code


    //--------搜索---品类搜索-----
    const val home_icon_release_click = "524"

    //二列
    const val tender_list_click = "tender_list_click"                       //招标列表点击     ***
    /**
     * The asterisks and dashes at the ends of these comments sit inside the comment text and do
     * not affect any constant value.
     */
    const val search_search_keyword_click = "629"                           //搜索关键词                                                                 --------
    const val search_search_arear_click = "631"                             //搜索公司,在全国的基础上下拉具体城市/地市的点击                             **
    const val search_search_subarear_click = "626"                          //搜索招标，各地站，首页，某地具体地区进入全国区域站                          **
    const val search_search_suybtype_click = "627"                          //搜索公司下拉tab点击                                                       --------
    const val search_search_sort_click = "630"                              //搜索公司排序/招标列表排序                                                   --------
    const val search_search_subtime_click = "628"                           //搜索公司订阅                                                               --------
    const val search_search_tab_type_click = "632"                          //招标列表品类点击                                                           **
    const val search_search_tab_time_click = "633"                          //招标列表时间点击                                                           **
    const val search_search_screening_click = "634"                         //招标列表更多筛选点击                                                       *
    const val search_search_signtime_click = "635"                          //公司更多筛选中签约时间点击                                                 --------
    const val search_search_amount_click = "636"                            //公司更多筛选注册资本点击                                                   --------
    const val search_search_linkphone_click = "637"                         //公司更多筛选联系电话点击                                                   --------
    const val search_search_linkman_click = "638"                           //公司更多筛选联系人点击                                                     --------
    const val search_search_file_click = "639"                              //公司更多筛选公司备案点击                                                   --------
    const val search_search_pattern_click = "640"                           //公司更多筛选经营模式点击                                                   --------
    const val search_search_scope_click = "641"                             //公司更多筛选经营范围点击                                                   --------
    /**
     * 626 to 642 all belong to this block, though they are not declared in numeric order; 643 for
     * sub_search_subarear_results is declared far below.
     */
    const val search_search_subarear_results = "642"                        //区域结果投标列表点击                                                       --------

    /**
     * 645 to 656 continue without gaps through these business and tracking constants.
     */
    const val bussiness_information_button = "645"                          //工商信息点击
    const val bussiness_tender_button = "646"                               //采购标的点击
    const val bussiness_tab_background_button = "647"                       //顶部背景点击
    const val bussiness_more_contact_button = "648"                         //更多联系人点击
    const val business_count_tab_leaderboard = "649"                        //投标次数排行榜点击
    const val business_amount_tab_leaderboard = "650"                       //投标总金额排行榜点击
    const val business_analysis_tab_leaderboard = "651"                     //近一年投标类型分析点击
    const val enterprise_business_information_entrance = "652"              //搜索列表公司入口点击
    const val tender_mine_zuizong_icon = "653"                              //招投标追踪图图标
    const val tender_mine_zuizong_list = "654"                              //招投标追踪列表
    const val tender_genzong_add = "655"                                    //追踪添加
    const val tender_genzong_clear = "656"                                  //追踪清空

    const val login_show = "login_show"//客户登录/注册曝光
    const val supplementInfo_begin = "supplementInfo_begin"//补充信息提交按钮点击
    const val supplementInfo_success = "supplementInfo_success"//补充信息提交成功
    const val bindPhone_failed = "bindPhone_failed"//绑定手机失败

    /*****************************业务战场start**********************************/

    const val bigCustomer_show = "bigCustomer_show"//落地页曝光 带有重点客户
    const val collect_project = "collect_project"//项目收藏
    const val collect_qqxm = "collect_qqxm"
    const val collect_tender = "collect_tender"
    const val collect_wdsc = "collect_wdsc"
    const val qqxm_gttdp = "qqxm_gttdp"//详情页详情页停留时长-默认 请求项目
    /**
     * dingyue_item is the only numeric code among these keys; its 537 sits near the 540 used by
     * sub_update_sort further down.
     */
    const val dingyue_item = "537"//进入订阅列表
    const val subscribe_add_show = "subscribe_add_show"//添加订阅页面曝光
    const val home_tj_tender = "home_tj_tender"//项目推荐
    const val home_zbcg = "home_zbcg"//招标tab弹窗置顶-默认 请求招标
    const val home_qqxm = "home_qqxm"//项目tab弹窗置顶-默认 请求项目

    //搜索招标tab
    const val zbcg_search = "zbcg_search"//搜索招标-关键词
    const val zbcg_gttdp = "zbcg_gttdp"//详情页停留时长-招标采购
    //搜索中标tab
    const val zxzb_search = "zxzb_search"//搜索中标-关键词
    const val zxzb_gttdp = "zxzb_gttdp"//详情页停留时长-最新中标
    const val home_zxzb = "home_zxzb"//中标tab弹窗置顶-默认 请求中标
    //搜索免登招标tab
    const val mfzb_gttdp = "mfzb_gttdp"//详情页停留时长-免费招标
    const val home_mfzb = "home_mfzb"//招投标tab弹窗置顶-默认 请求免登招标
    //搜索项目tab
    const val qxxm_gttdp = "qxxm_gttdp"//详情页停留时长-签前项目
    const val qxxm_search = "qxxm_search"
    /**
     * qxxm_wdsc holds a Chinese label instead of repeating its name, the same style as
     * xmzz_collect above.
     */
    const val qxxm_wdsc = "前期项目收藏"

    //搜索栏目tab
    const val spxm_search = "spxm_search"

    //首页-搜索
    const val sy_search = "sy_search"
    //************************首页********************************
    const val hone_tender_tj_gttdp = "hone_tender_tj_gttdp"//1-招标停留时长-推荐fragment 请求推荐招标
    const val hone_tender_rm_gttdp = "hone_tender_rm_gttdp"//1-招标停留时长-最热fragment 请求最热招标
    const val home_rm_tender = "home_rm_tender"//招标最热切换
    const val home_tender_list_click = "home_tender_list_click"//列表点击-招标  结果：投标oid

    const val home_gttdp = "home_gttdp" //首页访问  上传时长
    const val home_xmzu_project_gttdp = "home_xmzu_project_gttdp"//详情页停留时长-重点

    const val nzjxm_more = "670" //内自建项目更多点击
    const val spxm_more = "671"  //审批项目更多点击

    const val advertising_home = "672"

    /**************************** 命令字start**************************************/

    const val tender_list_type_confirm = "tender_list_type_confirm"//确定招标列表品类
    const val tender_list_time_confirm = "tender_list_time_confirm"//确定招标列表日期
    const val tender_list_area_confirm = "tender_list_area_confirm"//确定招标列表地区


    /**
     * 643 follows the 642 used by search_search_subarear_results above.
     */
    const val sub_search_subarear_results = "643"//搜索关键词-大全站
    const val tender_purchase_flag = "tender_purchase_flag"//进入搜索采购标
    const val project_area_confirm = "project_area_confirm"//点击项目查询地区页面确定按钮
    const val new_tender_search_flag = "new_tender_search_flag"//进入搜索招标

    const val project_tender_search_flag = "project_tender_search_flag"//进入搜索项目标

    const val project_stage_confirm = "project_stage_confirm"//点击项目页面
    /**
     * project_type_confirm and project_time_confirm share the same inline comment but hold
     * different values, so they remain separate events.
     */
    const val project_type_confirm = "project_type_confirm"//项目页面查询
    const val project_time_confirm = "project_time_confirm"//项目页面查询


    //查询页面
    const val project_search_click = "project_search_click"//点击项目页面
    const val project_search_result = "project_search_result"//项目查询结果
    //查询（搜索）
    const val project_search = "project_search"//项目查询搜索

    const val register_begin = "register_begin"//注册
    const val login_success = "login_success"//登录成功

    //------Analysis(分析)-------
    const val sub_update_sort = "540"//订阅的更新排序

    /**
     * Codes 621 to 625 are declared here from 625 downward, ending out of order with 622, and they
     * fill the range just before the 626 used in the search block.
     */
    const val project_dateil_share_dingding = "625"//详情页--点击下载分享到钉钉
    const val project_dateil_find_pic = "624" //详情页--服务评论标签
    const val project_dateil_download_file = "623"//详情页---文件下载
    const val project_detail_middle = "621"//详情页-中间信息栏
    const val project_list_click = "project_list_click"//点击项目投标
    const val project_detail_download_phone = "622"


    /*****************************业务战场end**********************************/

}

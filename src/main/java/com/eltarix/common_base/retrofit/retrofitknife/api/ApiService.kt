package com.eltarix.common_base.retrofit.retrofitknife.api

import com.eltarix.common_base.bean.AccountItem
import com.eltarix.common_base.bean.AppInTheZoneSlist
import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.AreaHeaderMessage
import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.BaseResultBean
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.BrowsingHistory
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.CompanyBean
import com.eltarix.common_base.bean.CompanyInforDetail
import com.eltarix.common_base.bean.CompanyInformationData
import com.eltarix.common_base.bean.CompanyLinkList
import com.eltarix.common_base.bean.CompanyLinkmanNumber
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.CompanyRank
import com.eltarix.common_base.bean.ComprtitorMonitoing
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.DetailsMessageItem
import com.eltarix.common_base.bean.EamineDate
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.EnterpriseCollect
import com.eltarix.common_base.bean.EnterpriseMessage
import com.eltarix.common_base.bean.ExpressInformation
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.common_base.bean.HomeMessage
import com.eltarix.common_base.bean.HomePageHotList
import com.eltarix.common_base.bean.HotBean
import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ISEnterpriseMessage
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.InvoiceMessage
import com.eltarix.common_base.bean.LinkRecord
import com.eltarix.common_base.bean.LinkmanProject
import com.eltarix.common_base.bean.LocationMore
import com.eltarix.common_base.bean.MoreLinkman
import com.eltarix.common_base.bean.MyTenderRecord
import com.eltarix.common_base.bean.OneClickLoginBean
import com.eltarix.common_base.bean.PreviewUrl
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.bean.ProjectDetailDate
import com.eltarix.common_base.bean.ProjectDetails
import com.eltarix.common_base.bean.ProjectDetailsData
import com.eltarix.common_base.bean.ProjectDetailsPhoneNunber
import com.eltarix.common_base.bean.ProjectEntrust
import com.eltarix.common_base.bean.ProjectFollow
import com.eltarix.common_base.bean.ProjectLinkman
import com.eltarix.common_base.bean.ProjectTrack
import com.eltarix.common_base.bean.PurchasingContactInfo
import com.eltarix.common_base.bean.PurchasingDetails
import com.eltarix.common_base.bean.SearchRecommended
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.bean.SupplyMarke
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.common_base.bean.TenderDetails
import com.eltarix.common_base.bean.TenderNumber
import com.eltarix.common_base.bean.TrackItem
import com.eltarix.common_base.bean.UpdateMessage
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.bean.UserPayNumber
import com.eltarix.common_base.bean.VersionCodeBean
import com.eltarix.common_base.bean.VipCollect
import com.eltarix.common_base.bean.WxPayMessage
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.bean.searchProNumber

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Describe:接口
 */
interface ApiService {

    /**
     * 同步 更新用户行为数据
     */
    @POST("user/behavior/insertRecord")
    fun DatabasePoint( @Body requestBody: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 首页热门采购信息/首页精品推荐
     */
    @GET("app/api/index/getHotData")
    fun homeHotMessage(@Query("numPerPage") numPerPage: Int, @Query("currentPage") currentPage: Int, @Query("lastCount") lastCount: Int):
            Observable<HttpResult<HomePageHotList>>

    /**
     * 首页热门采购信息/首页精品推荐
     */
    @GET("app/api/index/recommendApi")
    fun homeTuijianMessage(@Query("numPerPage") numPerPage: Int, @Query("currentPage") currentPage: Int, @Query("lastCount") lastCount: Int):
            Observable<HttpResult<HomePageHotList>>

    /**
     * 首页消息同步
     * city： 用户所在城市名字
     */
    @GET("app/api/index/havaAmouth/openMyMouthTo")
    fun requestHomeMessage(@Query("city") city: String): Observable<HttpResult<HomeMessage>>

    /**
     * 首页导航菜单
     */
    @GET("app/api/index/navigation/menu")
    fun requestHomeMenu(@Query("clientType") clientType: String = "android", @Query("regionType") regionType: Int,
                        @Query("userid") userid: Int?): Observable<HttpArrayResult<HomeMenuitem>>

    /**
     * 批量下载
     */
    @POST("app/app/export/batchDownloadFile")
    fun requestDownLoadMultipleFile(@Body requestBody: RequestBody): Observable<HttpResult<Any>>


    /**
     * 一键登录
     */
    @POST("u/api/member/register/oneClick")
    fun OneClickLogin(@Query("loginToken") code: String): Observable<HttpArrayResult<OneClickLoginBean>>

    /**
     * 修改公司名称
     */
    @POST("u/api/member/single/updateWebContent")
    fun completeInforMessage(@Query("dwmc") dwmc: String, @Query("zhiwu") zhiwu: String,
                             @Query("name") name: String): Observable<HttpResult<Any>>

    /**
     * 快速注册流程
     */
    @POST("u/api/member/register/oneStep")
    fun registerLogin(@Query("code") code: String, @Query("zhiwu") zhiwu: String,
                      @Query("lxr") lxr: String, @Query("name") name: String, @Query("dwmc") dwmc: String): Observable<HttpResult<Any>>

    /**
     * 判断用户是否完善信息
     */
    @POST("u/api/member/single/checkWebContent")
    fun userCompleteMessage(): Observable<HttpResult<Boolean>>

    /**
     * 绑定手机号
     */
    @POST("app/api/po/bind")
    fun BindPhone(@Query("resource") resource: String): Observable<HttpResult<BindPhone>>

    /**
     * 解绑手机号
     */
    @POST("app/api/po/unbind")
    fun UnBindPhone(@Query("resource") resource: String, @Query("vm") vm: String): Observable<HttpResult<Any>>

    /**
     * 账号列表
     */
    @POST("u/api/member/login/getUsers")
    fun accountList(@Query("phone") phone: String, @Query("code") code: String): Observable<HttpArrayResult<AccountItem>>

    /**
     * 收藏列表
     */
    @GET("account/collectController/getUserCollectList")
    fun vipCollectList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int,
                       @Query("pageType") pageType: Int): Observable<HttpResult<VipCollect>>

    /**
     * 账号注册
     */
    @POST("u/api/member/send/checkCodeCE")
    fun registerUser(@Query("phone") phone: String, @Query("verificationCode") verificationCode: String,
                     @Query("code") code: String): Observable<HttpResult<Any>>

    /**
     * 用户信息
     */
    @GET("u/company/mobile/user/info")
    fun UserInforMessage(): Observable<HttpResult<UserLoginBean>>

    /**
     * 获取验证码
     */
    @POST("u/api/member/send/smsNew")
    fun sendSms(@Query("code") code: Int, @Query("phone") phone: String): Observable<HttpResult<Boolean>>

    /**
     * 立即登录
     */
    @GET("u/api/user/phone/login")
    fun phoneLogin(): Observable<HttpResult<UserLoginBean>>

    /**
     * 手机验证码登录
     */
    @POST("u/api/member/send/app/sms")
    fun sendVerifySms(@Query("code") code: Int, @Query("phone") phone: String): Observable<HttpResult<Boolean>>

    /**
     * 修改邮箱
     */
    @POST("u/personal/user/email/update")
    fun updateEmail(@Query("email") newEmail: String, @Query("originEmail") originEmail: String,
                    @Query("code") code: String): Observable<HttpResult<String>>

    /**
     * 绑定/更换邮箱
     */
    @POST("account/subscribe/email/sendEmailVerifyCode")
    fun sendEmailCode(@Query("newEmail") code: String): Observable<HttpResult<String>>

    /**
     * 用户名密码登录
     */
    @GET("u/api/user/login")
    fun username_login(): Observable<HttpResult<UserLoginBean>>

    /**
     * 退出登录
     */
    @GET("logout")
    fun outLogin(): Observable<HttpResult<Any>>

    /**
     * 下载文件到邮箱
     */
    @GET("app/app/export/downloadFile")
    fun downLoadFile(@Query("email") email: String, @Query("title") title: String, @Query("downUrl") downUrl: String,
                     @Query("fileName") fileName: String): Observable<HttpResult<Any>>

    /**
     * 订阅详情埋点
     */
    @GET("app/api/sub/detail/clicklog")
    fun subscribeClickLog(@Query("subscribeSearchLogId") subscribeSearchLogId: Int, @Query("cid") cid: Int,
                          @Query("tablePage") tablePage: Int, @Query("tableIndex") tableIndex: Int): Observable<HttpResult<Int>>

    /**
     * 最近登录时间
     */
    @GET("u/loginController/user/logintime")
    fun requestLogintime(): Observable<HttpResult<Int>>

    /**
     * 浏览历史列表
     */
    @GET("account/browses/getBrowses")
    fun browsingHistory(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("pageType") pageType: Int):
            Observable<HttpResult<BrowsingHistory>>

    /**
     * 获取导出记录列表
     */
    @GET("account/collectController/getExportRecordController")
    fun derivedRecord(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("pageType") pageType: Int, @Query("qlmUserId") qlmUserId: Int): Observable<HttpResult<BrowsingHistory>>

    /**
     * 获取导出默认邮箱
     */
    @GET("app/app/export/getEmail")
    fun getBerforEmail(): Observable<HttpResult<String>>

    /**
     * 用户申请注销
     */
    @FormUrlEncoded
    @POST("app/api/useraction/applycancelaccount")
    fun applyCancel(@Field("userId") userId: Int, @Field("applyStatus") applyStatus: Int, @Field("phone") phone: String,
                    @Field("applyReason") applyReason: Int): Observable<HttpResult<String>>

    /**
     * 获取注销状态
     */
    @GET("app/api/useraction/getCancelStatus")
    fun cancelStatus(): Observable<HttpResult<Number>>

    /**
     * 分享成功
     */
    @GET("app/api/share/suc")
    fun ShareMessage(): Observable<HttpResult<Any>>

    /**
     * 是否设置过首页标签
     */
    @GET("app/api/index/isSettingTag")
    fun isAddHomeLable(): Observable<HttpResult<Int>>

    /**
     * 查询招标信息列表
     */
    @POST("app/api/enterprise/selectContentList")
    fun businessList(@Body requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>>

    /**
     * 公司搜索推荐列表
     */
    @GET("app/company/searchRecommendedList")
    fun requestRecommended(): Observable<HttpArrayResult<SearchRecommended>>

    /**
     * 模糊查询
     */
    @GET("app/company/searchList")
    fun requestCompanyList(@Query("keyword") keyword: String, @Query("pageNo") pageNo: Int,
                           @Query("pageSize") pageSize: Int): Observable<HttpArrayResult<SearchRecommended>>

    /**
     * 更新跟踪时间
     */
    @GET("app/trace/utime")
    fun requestUtime(@Query("cid") cid: String): Observable<HttpResult<Any>>

    /**
     * 公司背景信息
     */
    @GET("app/company/backdrop")
    fun EnterpriseCompany(@Query("companyName") companyName: String): Observable<HttpResult<String>>

    /**
     * 获取地区
     */
    @GET("app/api/enterprise/getArea")
    fun enterAddress(): Observable<HttpResult<ImplementaionBean>>

    /**
     * 创建或更新审批订阅
     */
    @POST("app/approval/subscribe/createOrUpdateSubscriber")
    fun addOrUpExamine(@Body params: RequestBody): Observable<HttpResult<Any>>

    /**
     * 审批项目订阅搜索
     */
    @POST("app/api/sub/searchApprovalProSub2")
    fun requestExamineSub(@Body requestBody: RequestBody): Observable<HttpResult<EamineProList>>

    /**
     * 删除审批订阅
     */
    @GET("app/approval/subscribe/delete/{id}")
    fun DeleteExamineSub(@Path("id") id: String): Observable<HttpResult<Any>>

    /**
     * 查询审批项目数量
     */
    @POST("app/approval/subscribe/searchApprovalProNumber")
    fun searchApprovalProNumber(@Body params: RequestBody): Observable<HttpResult<searchProNumber>>

    /**
     * 审批项目列表
     */
    @GET("app/approval/search")
    fun eamineProList(@Query("currentPage") currentPage: Int, @Query("numPerPage") numPerPage: Int,
                      @Query("timeType") timeType: Int, @Query("areas") areas: String, @Query("progid") progid: String,
                      @Query("filtermode") filtermode: Int, @Query("searchMode") searchMode: Int,
                      @Query("keywords") keywords: String? = null): Observable<HttpResult<EamineProList>>

    /**
     * 招投标项目搜索列表
     */
    @POST("app/api/v1/tenderSearch")
    fun requestTenderSearch(@Body requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>>

    /**
     * 获取文件预览/下载地址
     */
    @POST("app/detail/getContentFileUrlByFilepathId")
    fun requestPreviewAndDownloadUrl(@Body requestBody: RequestBody): Observable<HttpResult<PreviewUrl>>

    /**
     * 招标信息列表
     */
    @GET("app/api/v1/tender")
    fun tenderList(@Query("numPerPage") numPerPage: Int, @Query("currentPage") currentPage: Int,
                   @Query("timeType") timeType: Int, @Query("areas") areas: String?,
                   @Query("infoType") infoType: String?, @Query("lastInfoCount") lastInfoCount: Int,
                   @Query("mod") mod: Int, @Query("ititle") ititle: Int, @Query("keywords") keywords: String,
                   @Query("purchaseIntentions") purchaseIntentions: Int? = null): Observable<HttpResult<ImplementaionBean>>

    /**
     * 用户阅读状态接口
     */
    @POST("app/api/v1/detail/read")
    fun requestReadStage(@Query("contentId") contentId: String): Observable<HttpResult<Any>>

    /**
     * 公司收藏状态
     */
    @GET("app/company/collect/stage")
    fun companyFlag(@Query("companyName") companyName: String): Observable<HttpResult<Boolean>>

    /**
     * 公司收藏状态
     */
    @POST("account/collect/company/flag")
    fun companyFlagNew(@Query("companyName") companyName: String): Observable<BaseResultBean>

    /**
     * 收藏招标信息
     */
    @POST("app/api/v1/enshrineTender")
    fun tenderCollect(@Query("contentId") contentId: String): Observable<HttpResult<Int>>

    /**
     * 收藏
     */
    @POST("account/collect/add/{contentId}")
    fun collectData(@Path("contentId") contentId: String): Observable<HttpResult<Int>>

    /**
     * 取消收藏
     */
    @POST("account/collect/delete/{contentId}")
    fun deleteCollectData(@Path("contentId") contentId: String): Observable<HttpResult<Int>>

    /**
     * 收藏状态接口
     */
    @GET("account/collect/status/{contentId}")
    fun isCollectData(@Path("contentId") contentId: String): Observable<HttpResult<Int>>

    /**
     * 查询订阅招标信息数量
     */
    @GET("app/api/v1/tenderSubSearch")
    fun requestTenderNumber(@Query("areas") areas: String, @Query("keywords") keywords: String, @Query("infoType") infoType: String,
                            @Query("timeType") timeType: Int, @Query("ititle") ititle: Int, @Query("mod") mod: Int,
                            @Query("excludeKeywords") excludeKeywords: String, @Query("companyType") companyType: String,
                            @Query("customContent") customContent: String): Observable<HttpResult<TenderNumber>>

    /**
     * 预下单
     */
    @POST("app/payservice/addOrderInAdvance")
    fun requestaddOrderInAdvance(@Query("type") type: Int, @Query("source") source: Int): Observable<HttpResult<Any>>

    /**
     * 编辑订阅
     */
    @POST("app/api/sub/updateSubTenderingInfo")
    fun requestUpdateTender(@Query("id") id: Int, @Query("title") title: String, @Query("keys") keys: String,
                            @Query("proAreas") proAreas: String, @Query("msgTypes") msgTypes: String,
                            @Query("companyType") companyType: String, @Query("ititle") ititle: Int, @Query("mod") mod: Int,
                            @Query("excludeKeys") excludeKeys: String, @Query("isNewVersion") isNewVersion: Int): Observable<HttpResult<Any>>

    /**
     * 添加订阅
     */
    @POST("app/api/sub/addSubTenderingInfo")
    fun requestAddTender(@Query("title") title: String, @Query("keys") keys: String, @Query("proAreas") proAreas: String,
                         @Query("msgTypes") msgTypes: String, @Query("companyType") companyType: String,
                         @Query("ititle") ititle: Int, @Query("mod") mod: Int, @Query("excludeKeys") excludeKeys: String,
                         @Query("isNewVersion") isNewVersion: Int): Observable<HttpResult<Any>>

    /**
     * 更新订阅排序
     */
    @POST("app/api/sub/updateSubscribeSort")
    fun requestUpSubPermissions(@Query("subAllId") subAllId: String, @Query("subAllSort") subAllSort: String,
                                @Query("subAllType") subAllType: String): Observable<HttpResult<Boolean>>

    /**
     * 获取监控公司数量
     */
    @GET("application/company/monitor/getCompanyNum")
    fun requestCompanyNum(): Observable<HttpResult<Int>>

    /**
     * 免费查询招标信息
     */
    @GET("app/api/v1/tenderFree")
    fun requestTenderFree(@Query("areas") areas: String, @Query("infoType") infoType: String,
                          @Query("numPerPage") numPerPage: Int, @Query("currentPage") currentPage: Int,
                          @Query("lastInfoCount") lastInfoCount: Int): Observable<HttpResult<ImplementaionBean>>

    /**
     * 添加公司到看板
     */
    @POST("application/company/monitor/addAll")
    fun addCompany(@Query("titles") titles: String): Observable<HttpResult<String>>

    /**
     * 校验公司查看权限
     */
    @GET("app/company/permission/check")
    fun requestCompanyCheck(@Query("companyName") companyName: String, @Query("source") source: Int): Observable<HttpResult<Int>>

    /**
     * 删除监控公司
     */
    @GET("application/company/monitor/delCompanyInfo")
    fun deleteCompany(@Query("id") id: Int): Observable<HttpResult<Int>>

    /**
     * 收藏/取消公司信息
     */
    @GET("app/company/companyCollection/saveOrDel")
    fun companyCollect(@Query("companyName") companyName: String, @Query("type") type: Int = 1): Observable<HttpResult<Int>>

    /**
     * 收藏/取消公司信息
     */
    @GET("app/company/companyCollection/saveOrDel")
    fun companyDelete(@Query("companyName") companyName: String, @Query("type") type: Int = 2): Observable<HttpResult<Int>>

    /**
     * 校验用户订阅权限
     */
    @POST("app/api/sub/checkCreateSubPermissions")
    fun requestsubPermissions(): Observable<HttpResult<ISEnterpriseMessage>>

    /**
     * 我发布的招标信息
     */
    @GET("application/publish/tender/getPublished")
    fun myTenderRecord(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<HttpResult<MyTenderRecord>>

    /**
     * 撤销发布的招标信息
     */
    @GET("application/publish/tender/{id}/cancel")
    fun deleteMyTender(@Path("id") id: Int): Observable<HttpResult<Any>>

    /**
     * 获取已发布的招标信息
     */
    @GET("application/publish/tender/getPublishedByid/{id}")
    fun tenderMessageUpdate(@Path("id") id: Int): Observable<HttpResult<UpdateMessage>>

    /**
     * 采购单位查询
     */
    @GET("app/company/search")
    fun requestTenderMessageSearch(@Query("keyword") keyword: String, @Query("areaId") areaId: String = "2703"): Observable<HttpResult<CompanyMessage>>

    /**
     * 发布招标信息
     */
    @POST("app/publish/tender/topublish")
    fun issueTenderMes(@Query("company") company: String, @Query("content") content: String, @Query("dwtype") dwtype: Int,
                       @Query("title") title: String, @Query("xmtype") xmtype: Int, @Query("id") id: Int?): Observable<HttpResult<Any>>

    /**
     * 定位搜索更多
     */
    @GET("app/api/index/locate/search")
    fun requestLocationMore(@Query("type") type: Int = 1, @Query("city") city: String, @Query("numPerPage") numPerPage: Int,
                            @Query("currentPage") currentPage: Int): Observable<HttpResult<LocationMore>>

    /**
     * 项目订阅搜索
     */
    @POST("app/api/sub/searchProSub")
    fun projectSubSearch(@Query("id") id: String, @Query("lastInfoCount") lastInfoCount: Int, @Query("numPerPage") numPerPage: Int,
                         @Query("currentPage") currentPage: Int): Observable<HttpResult<ProjectBean>>

    /**
     * 附件文件列表
     */
    @GET("detail/alltypesdetail/getZBFileList")
    fun requestFilseList(@Query("contentId") contentId: String): Observable<HttpArrayResult<ZBFileItem>>

    /**
     * 关联附件文件
     */
    @GET("detail/alltypesdetail/getZBFileByCidAndFileName")
    fun requestPreviewAndDownload(@Query("contentId") contentId: Long, @Query("fileName") fileName: String): Observable<HttpResult<ZBFileItem>>

    /**
     * 项目进展列表
     */
    @GET("detail/alltypesdetail/related")
    fun requestProgressList(@Query("contentId") contentId: Int, @Query("traceTender") traceTender: Int,
                            @Query("infoTitle") infoTitle: String, @Query("type") type: Int, @Query("areaName") areaName: String,
                            @Query("progId") progId: Int, @Query("xmNumber") xmNumber: String?): Observable<HttpArrayResult<ProgressItem>>

    /**
     * 关联招标信息权限状态
     */
    @GET("detail/alltypesdetail/related/permission")
    fun requestLelatedPermission(@Query("contentId") contentId: String, @Query("type") type: Int = 2): Observable<HttpResult<Any>>

    /**
     * 更多联系人项目数量
     */
    @POST("detail/alltypesdetail/moreContact/project/counts")
    fun requestLinkmanNumber(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 详情信息
     */
    @GET("detail/alltypesdetail/detail/{id}")
    fun requestDetailsMessage(@Path("id") id: String, @Query("keyWord") keyWord: String): Observable<HttpResult<DetailsMessageItem>>

    /**
     * 项目联系人列表
     */
    @GET("account/project/contact/byUserId")
    fun projectLinkman(@Query("page") page: Int, @Query("rows") rows: Int): Observable<HttpResult<ProjectLinkman>>

    /**
     * 修改联系人备注
     */
    @POST("account/project/contact/byRemarkId")
    fun byRemarkId(@Query("remarkId") remarkId: Int, @Query("remarks") remarks: String): Observable<HttpResult<Any>>

    /**
     * 跟进项目列表
     */
    @GET("account/follow/project/byUserId")
    fun projectFollow(@Query("page") page: Int, @Query("rows") rows: Int): Observable<HttpResult<ProjectFollow>>

    /**
     * 关注联系人
     */
    @POST("account/project/contact/{contactId}/focus")
    fun collectLinkman(@Path("contactId") contactId: Int): Observable<HttpResult<Any>>

    /**
     * 取消关注联系人
     */
    @POST("account/project/contact/{contactId}/focus/off")
    fun cancelCollectLinkman(@Path("contactId") contactId: Int): Observable<HttpResult<Any>>

    /**
     * 联系人相关项目
     */
    @GET("account/project/contact/byContactId")
    fun resquestLinkmanPro(@Query("contactId") contactId: Int, @Query("page") page: Int, @Query("rows") rows: Int):
            Observable<HttpResult<LinkmanProject>>

    /**
     * VIP项目列表
     */
    @GET("account/vip/list")
    fun vipProjectList(@Query("page") page: Int, @Query("rows") rows: Int,
                       @Query("type") type: Int): Observable<HttpResult<ProjectEntrust>>

    /**
     * 取消收藏项目
     */
    @GET("app/api/col/cancelCollectProject")
    fun cancelProject(@Query("contentId") contentId: String): Observable<HttpResult<Any>>

    /**
     * 收藏项目
     */
    @GET("app/api/col/collectProject")
    fun collectProject(@Query("contentId") contentId: String): Observable<HttpResult<Any>>

    /**
     * 查询收藏项目
     */
    @GET("account/collect/content/list")
    fun myCollectList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("pageType") pageType: Int,
                      @Query("queryUserId") queryUserId: Int): Observable<HttpResult<CollectProject>>

    /**
     * 项目收藏列表
     */
    @POST("app/api/col/projectCollection")
    fun ProjectTrack(@Query("currentPage") currentPage: Int, @Query("pageSize") pageSize: Int): Observable<HttpResult<ProjectTrack>>

    /**
     * 项目列表数量接口
     */
    @POST("app/api/col/projectCollectionBadge")
    fun projectBadge(): Observable<HttpResult<BadgeBean>>

    /**
     * 删除订阅接口
     */
    @POST("app/api/sub/delTenderSub")
    fun DeleteTenderSubMsg(@Query("id") id: String): Observable<HttpResult<Any>>

    /**
     * 订阅招投标项目
     */
    @POST("app/api/sub/searchTenderSub")
    fun tenderSubList(@Query("id") id: Int, @Query("lastInfoCount") lastInfoCount: Int, @Query("numPerPage") numPerPage: Int,
                      @Query("currentPage") currentPage: Int): Observable<HttpResult<ImplementaionBean>>

    /**
     * 招、中标信息
     */
    @GET("app/company/winning/detail")
    fun enterprise_History(@Query("companyName") companyName: String, @Query("pagenum") pagenum: Int,
                           @Query("pagesize") pagesize: Int, @Query("infoType") infoType: String,
                           @Query("companyType") companyType: Int?): Observable<HttpResult<CompanyBean>>

    /**
     * 删除项目订阅
     */
    @POST("app/api/sub/delProSub")
    fun DeleteProjectSubMsg(@Query("id") id: String): Observable<HttpResult<Any>>

    /**
     * 投标会审详情
     */
    @GET("app/detail/getTenderDetail")
    fun requestEamineDetails(@Query("contentId") contentId: String): Observable<HttpResult<EamineDate>>

    /**
     * 企业信息
     */
    @GET("enterprise/enterprise/v2/tyc/getData")
    fun requestEnterprise(@Query("companyName") companyName: String, @Query("contentId") contentId: String): Observable<HttpResult<BusinessData>>

    /**
     * 企业竞争力信息
     */
    @GET("enterprise/enterprise/competitiveness/entrance/info")
    fun requestCompetitivenessEnterprise(@Query("companyName") companyName: String): Observable<HttpResult<EnterpriseMessage>>

    /**
     * 联系人数量
     */
    @GET("app/company/contacts/getNumber")
    fun requestContactsNumber(@Query("companyName") companyName: String): Observable<HttpArrayResult<CompanyLinkmanNumber>>

    /**
     * 查询联系人
     */
    @GET("enterprise/enterprise/contacts/list")
    fun requestContactsList(@Query("company") company: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int = 15, @Query
    ("requestSource") requestSource: String = "Android", @Query("virtualType") virtualType: Int = 4): Observable<HttpResult<MoreLinkman>>

    /**
     * 更多联系人数量
     */
    @GET("app/detail/morecontact/counts")
    fun requestMorecontactCount(@Query("companyNames") companyNames: String): Observable<HttpArrayResult<ProjectDetailsPhoneNunber>>

    /**
     * 公司排名
     */
    @GET("app/company/ranking")
    fun requestCompanyRanking(@Query("companyName") companyName: String, @Query("type") type: Int, @Query("labelType") labelType: Int, @Query("year")
    year: Int?): Observable<HttpArrayResult<CompanyRank>>

    /**
     * 热门搜索词
     */
    @GET("app/api/hotKey/hotList")
    fun hotList(): Observable<HttpArrayResult<HotBean>>

    /**
     * 首页热门词列表
     */
    @GET("app/api/hotKey/hotList")
    fun homeHotList(): Observable<HttpArrayResult<HotList>>

    /**
     * 地区排名及上升数量
     */
    @GET("app/areamodel/areaRankingsAndUpNumber")
    fun requestKeyWordsUpNumber(@Query("area") area: String? = null): Observable<HttpResult<AreaHeaderMessage>>

    /**
     * 地区推荐列表
     */
    @GET("app/areamodel/areaRecommendList")
    fun requestAreaRecommendList(@Query("area") areas: String? = null): Observable<HttpResult<AppInTheZoneSlist>>

    /**
     * 获取所有的省份
     */
    @GET("app/api/area/getAreaCus")
    fun requestAreacus(): Observable<HttpArrayResult<AreaBean>>

    /**
     * 查询用户默认地区
     */
    @GET("app/api/sub/getuserDefaultArea")
    fun requestCheckArea(): Observable<HttpResult<UserDefaultRegionDto>>

    /**
     * 埋点数据上报
     */
    @POST("user/behavior/insertRecord")
    fun requestPointDataEvent(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 收藏的公司列表
     */
    @GET("account/collect/company/list")
    fun CompanyCollect(@Query("page") page: Int, @Query("rows") rows: Int,
                       @Query("dataType") dataType: Int): Observable<HttpResult<EnterpriseCollect>>

    /**
     * 查询快递信息
     */
    @GET("account/invoice/queryKuaidi")
    fun ExpressInformation(@Query("number") number: String): Observable<HttpResult<ExpressInformation>>

    /**
     * 项目详情
     */
    @POST("app/api/po/getContentCheck")
    fun ProjectDetailsMsg(@Query("contentId") contentId: String): Observable<HttpResult<ProjectDetails>>

    /**
     * 订阅内容列表
     */
    @POST("app/api/sub/subContentList")
    fun TabSubscriptioneList(@Query("currentPage") currentPage: Int, @Query("pageSize") pageSize: Int,
                             @Query("json") json: String? = null): Observable<HttpArrayResult<SubScriptionBean>>

    /**
     * 招标详情
     */
    @POST("app/api/v1/getContentCheck")
    fun TenderDetailsMsg(@Query("contentId") contentId: String): Observable<HttpResult<TenderDetails>>

    /**
     * 导出数据到邮箱
     */
    @GET("app/app/export/downloadData")
    fun deriveMessage(@Query("email") email: String, @Query("title") title: String, @Query("contentIds") contentIds: String,
                      @Query("type") type: Int, @Query("fileType") fileType: Int): Observable<HttpResult<DeriveMsg>>

    /**
     * 上报设备信息
     */
    @POST("app/api/version/deviceDetailsRe")
    fun deviceDetailsRe(@Query("appVersion") appVersion: String, @Query("imei") imei: String,
                        @Query("deviceName") deviceName: String, @Query("systemType") systemType: String = "0",
                        @Query("systemVersion") systemVersion: String,
                        @Query("systemManufacturer") systemManufacturer: String): Observable<HttpResult<VersionCodeBean>>

    /**
     * 监控公司列表
     */
    @GET("app/company/monitor/list")
    fun enterpriseList(): Observable<HttpArrayResult<ComprtitorMonitoing>>

    /**
     * 审批项目订阅搜索
     */
    @POST("app/api/sub/searchApprovalProSub")
    fun examineSubList(@Query("id") id: Int, @Query("lastInfoCount") lastInfoCount: Int, @Query("numPerPage") numPerPage: Int,
                       @Query("currentPage") currentPage: Int): Observable<HttpResult<EamineProList>>

    /**
     * 发票信息
     */
    @GET("account/invoice/invoiceOnload")
    fun invoiceList(): Observable<HttpResult<InvoiceMessage>>

    /**
     * 获取所有地区
     */
    @GET("app/api/area/getArea")
    fun requestAreaAll(): Observable<HttpArrayResult<AreaBean>>

    /**
     * 公司信息
     */
    @GET("app/company/entrance/info")
    fun requestCompanyInfor(@Query("companyName") companyName: String): Observable<HttpResult<CompanyInforDetail>>

    /**
     * 下载导出文件到手机
     */
    @GET("app/app/export/downloadDataToPhone")
    @Streaming
    fun requestDownFile(@Query("contentIds") contentIds: String, @Query("type") type: Int,
                        @Query("fileType") fileType: Int): Observable<ResponseBody>

    /**
     * 加密参数
     */
    @GET("app/detail/encryptValue")
    fun requestEncrypt(@Query("value") value: String): Observable<HttpResult<String>>

    /**
     * 公司交易信息
     */
    @GET("app/company/transaction/informations")
    fun requestInformations(@Query("zhaobiaoUnit") zhaobiaoUnit: String, @Query("zhongbiaoUnit") zhongbiaoUnit: String,
                            @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int,
                            @Query("type") type: Int): Observable<HttpResult<CompanyInformationData>>

    /**
     * 供需联系记录
     */
    @GET("app/purchasing/getHandleList")
    fun requestLinkRecord(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<HttpResult<LinkRecord>>

    /**
     * 公司联系人列表
     */
    @GET("app/company/linkman/list")
    fun requestLinkmanList(@Query("companyName") companyName: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int,
                           @Query("requestSource") requestSource: String = "Android"): Observable<HttpResult<CompanyLinkList>>

    /**
     * 更多联系人列表
     */
    @GET("app/detail/morecontact/list")
    fun requestMoreList(@Query("companyName") company: String, @Query("contactId") contactId: Int, @Query("pageNo") pageNo: Int,
                        @Query("pageSize") pageSize: Int = 15): Observable<HttpResult<ProjectDetailDate>>

    /**
     * 项目详情
     */
    @GET("app/detail/getTenderDetail")
    fun requestProjectDetails(@Query("contentId") contentId: String): Observable<HttpResult<ProjectDetailsData>>

    /**
     * 项目订阅搜索
     */
    @POST("app/api/sub/searchProSub2")
    fun requestProjectSub(@Body requestBody: RequestBody): Observable<HttpResult<ProjectBean>>

    /**
     * 采购联系信息
     */
    @GET("app/purchasing/getPurchasingContactInfo")
    fun requestPurchasingContactInfo(@Query("purchasingId") purchasingId: String): Observable<HttpResult<PurchasingContactInfo>>

    /**
     * 采购详情
     */
    @GET("app/purchasing/getDetail")
    fun requestPurchasingDetails(@Query("purchasingId") purchasingId: String): Observable<HttpResult<PurchasingDetails>>

    /**
     * 保存监控公司
     */
    @POST("application/company/monitor/saveCompanyMonitor")
    fun requestSaveCompanyMonitor(@Query("companyName") companyName: String): Observable<HttpResult<Any>>

    /**
     * 发布供需信息
     */
    @POST("app/purchasing/insert")
    fun requestSupplyInset(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 供需市场列表
     */
    @GET("app/purchasing/recordList")
    fun requestSupplyMarke(@Query("keyWords") keyWords: String, @Query("pageNo") pageNo: Int,
                           @Query("pageSize") pageSize: Int): Observable<HttpResult<SupplyMarke>>

    /**
     * 供需权限次数
     */
    @GET("app/purchasing/getJurisdictionCount")
    fun requestSupplyNumber(): Observable<HttpResult<SupplyNumber>>

    /**
     * 招标订阅搜索
     */
    @POST("app/api/sub/searchTenderSub2")
    fun requestTenderSub(@Body requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>>

    /**
     * 跟踪列表
     */
    @GET("app/trace/list")
    fun requestTraceList(): Observable<HttpArrayResult<TrackItem>>

    /**
     * 添加/取消跟踪
     */
    @GET("app/trace/saveOrDel")
    fun requestTraceSave(@Query("contentId") contentId: String, @Query("userId") userId: Int,
                         @Query("type") type: Int): Observable<HttpResult<String>>

    /**
     * 跟踪状态
     */
    @GET("app/trace/getTraceStatus")
    fun requestTraceStatus(@Query("contentId") contentId: String, @Query("userId") userId: Int): Observable<HttpResult<Int>>

    /**
     * 检查版本更新
     */
    @POST("app/api/version/checkVersionUpToDate")
    fun requestVersion(@Query("versionCode") versionCode: Int, @Query("imei") imei: String): Observable<HttpResult<VersionCodeBean>>

    /**
     * 获取微信支付信息
     */
    @POST("app/payservice/getPayInfo")
    fun requestWxPayMessage(@Query("type") type: Int, @Query("deviceInfo") deviceInfo: String): Observable<HttpResult<WxPayMessage>>

    /**
     * 获取支付金额
     */
    @POST("app/payservice/getPayMoney")
    fun requestWxPayMoney(): Observable<HttpResult<UserPayNumber>>

    /**
     * 下载文件到手机
     */
    @POST("app/app/export/downloadFileNewToPhone")
    @Streaming
    fun reuqestDownNewFIle(@Query("downUrl") downUrl: String, @Query("fileName") fileName: String): Observable<ResponseBody>

    /**
     * 项目搜索列表
     */
    @POST("app/api/po/getProjectInfo")
    fun searchProjectList(@Query("currentPage") currentPage: Int, @Query("numPerPage") numPerPage: Int,
                          @Query("areas") areas: String, @Query("progressPhase") progressPhase: String,
                          @Query("xmTypes") xmTypes: String, @Query("timeType") timeType: Int,
                          @Query("lastInfoCount") lastInfoCount: Int, @Query("mod") mod: Int, @Query("ititle") ititle: Int,
                          @Query("keywords") keywords: String): Observable<HttpResult<ProjectBean>>

    /**
     * 注册华为推送设备
     */
    @POST("app/api/appDeviceRegister/setAndroidHuawaiId")
    fun startHuawei(@Query("huaWaiId") huaWaiId: String, @Query("imei") imei: String,
                    @Query("appPackageName") appPackageName: String): Observable<HttpResult<Any>>

    /**
     * 注册极光推送设备
     */
    @POST("app/api/appDeviceRegister/setAndroidAuroraId")
    fun startJpush(@Query("auroraId") auroraId: String, @Query("imei") imei: String,
                   @Query("appPackageName") appPackageName: String): Observable<HttpResult<Any>>

    /**
     * 注册OPPO推送设备
     */
    @POST("app/api/appDeviceRegister/setAndroidOppoId")
    fun startOppo(@Query("oppoId") oppoId: String, @Query("imei") imei: String,
                  @Query("appPackageName") appPackageName: String): Observable<HttpResult<Any>>

    /**
     * 注册VIVO推送设备
     */
    @POST("app/api/appDeviceRegister/setAndroidVivoId")
    fun startVivo(@Query("vivoId") vivoId: String, @Query("imei") imei: String,
                  @Query("appPackageName") appPackageName: String): Observable<HttpResult<Any>>

    /**
     * 注册小米推送设备
     */
    @POST("app/api/appDeviceRegister/setAndroidXiaoMiId")
    fun startXiaomi(@Query("xiaoMiId") huaWaiId: String, @Query("imei") imei: String,
                    @Query("appPackageName") appPackageName: String): Observable<HttpResult<Any>>

}

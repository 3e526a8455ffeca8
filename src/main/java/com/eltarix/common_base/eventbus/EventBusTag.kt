/*
 * Holds the string tags that mark what kind of event an EventBus post carries. A sender sets one
 * of these tags on an EventMessageBean and posts it, as ShowErroeMessage does with
 * SHOW_USER_HOMEPAGE. Each value is spelled the same as its constant's name, and names are unique
 * within the object, so no two tags share a value.
 */
package com.eltarix.common_base.eventbus

/**
 * Each entry is a const val, so its value is inlined into every caller at compile time; changing a
 * value means recompiling every module that uses it.
 */
object EventBusTag {
    /**
     * The value must stay identical on the sending and receiving sides, because only this string
     * identifies the event.
     */
    const val PERFECT_USER_MESSAGE = "PERFECT_USER_MESSAGE" //必填信息的监听
    const val UPDATE_NEW_USER_MESSAGE = "UPDATE_NEW_USER_MESSAGE" //更新必填信息

    /**
     * This tag and DOWN_LOAD_URL are separate keys, so one post cannot serve as the other.
     */
    const val DOWN_LOAD_FILE = "DOWN_LOAD_FILE" // 下载下来就打开
    const val DOWN_LOAD_URL = "DOWN_LOAD_URL" // 下载的URL

    const val FOLLOW_UP = "FOLLOW_UP"      //关注
    const val DIS_COLLECT_TENDER = "DIS_COLLECT_TENDER"//取消收藏
    const val DIS_COLLECT_COMPANY = "DIS_COLLECT_COMPANY"    //取消收藏
    const val RULE_OUT_WORDS = "RULE_OUT_WORDS"//进行屏蔽

    //主页面角标
    const val REQUEST_BRAGE_HOME_NUMBER = "REQUEST_BRAGE_HOME_NUMBER"

    const val HOME_UPDATE_LOCATION = "HOME_UPDATE_LOCATION"
    const val HOME_LOCATION_MES = "HOME_LOCATION_MES"

    //购买结果
    const val WX_PAY_SUCCESS = "WX_PAY_SUCCESS"
    /**
     * Kept apart from WX_PAY_SUCCESS so a receiver can branch on the tag alone.
     */
    const val WX_PAY_ERROR = "WX_PAY_ERROR"


    //查看超出限制的信息
    const val LOOK_MESSAGE_BEYOND_ON_LINE = "LOOK_MESSAGE_BEYOND_ON_LINE"


    //联系人
    const val REFRESH_LINKMAN = "REFRESH_LINKMAN"


    //二次跳转的页面
    const val SUB_PROJECT_MESSAGE = "SUB_PROJECT_MESSAGE"

    //二次跳转的页面
    const val TENDER_ADD_KEY = "TENDER_ADD_KEY"

    //二次跳转的页面
    const val ENTERPRISE_DETAILS = "ENTERPRISE_DETAILS"


    const val CALL_PHONE_BUINESS = "CALL_PHONE_BUINESS"
    const val PHONE_CALL_H5 = "PHONE_CALL_H5"

    const val CLOSE_TIME_TAB_VIEW = "CLOSE_TIME_TAB_VIEW"
    const val UPDATE_AREA_NAME = "UPDATE_AREA_NAME"
    const val UPDATE_AREA_KEY = "UPDATE_AREA_KEY"

    /**
     * The 401/402 branch of ShowErroeMessage posts SHOW_USER_HOMEPAGE, not this tag.
     */
    const val ERROR_TOKEN_GOTO_LOGIN = "ERROR_TOKEN_GOTO_LOGIN"

    const val UPDATE_LOGIN_CODE = "UPDATE_LOGIN_CODE"
    //跳到登录页
    const val SHOW_USER_HOMEPAGE = "SHOW_USER_HOMEPAGE"

    const val RULEPHONE_UNBIND_PHONE = "RULEPHONE_UNBIND_PHONE"

    const val SAVE_IMG_BUINESS = "SAVE_IMG_BUINESS"

    const val UPDATE_SUB_MES = "UPDATE_SUB_MES"

    // 角标删除
    const val CLEAR_BRAGE_TAG = "CLEAR_BRAGE_TAG"

    //删除home页面的接收Msg
    const val DELETE_HOME_ACTIVITY = "DELETE_HOME_ACTIVITY"

    const val CLOSR_TITLE_TAB_VIEW = "CLOSR_TITLE_TAB_VIEW"

    const val LOGIN_SUCCESS_CODE="LOGIN_SUCCESS_CODE"

    const val USER_NOT_FIND = "USER_NOT_FIND"

    //校验异常
    const val SUB_ERROR_MESSAGE = "SUB_ERROR_MESSAGE"
    /**
     * The three SUB_* tags differ only in their middle word; posting the wrong one reaches a
     * different receiver.
     */
    const val SUB_TENDERS_MESSAGE = "SUB_TENDERS_MESSAGE"
    const val SUB_EXAMINE_MESSAGE = "SUB_EXAMINE_MESSAGE"

    //招项目H5的提交
    const val H5SUBMITQ = "H5SUBMITQ"
    //招项目H5的提交
    const val H5SUBMITQSX = "H5SUBMITQSX"

    //项目日程地址
    const val PROJECT_SCHEDULE_ADDRESS = "PROJECT_SCHEDULE_ADDRESS"
    //标讯日程地址
    const val TENDER_SCHEDUE_ADDRESS = "TENDER_SCHEDUE_ADDRESS"

    //判断接口是否请求过限额
    const val IS_CREDIT_LIMIT = "IS_CREDIT_LIMIT"

    //更新底部日程条目的底标
    const val UPDATE_SCHEDULE_VIEW = "UPDATE_SCHEDULE_VIEW"

}

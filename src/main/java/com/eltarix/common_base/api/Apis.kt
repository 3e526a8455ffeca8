/*
 * Holds the endpoint paths for the app's login, account, profile and captcha requests, plus one
 * permission flag. They sit in a companion object, so callers read them as Apis.X without an
 * instance. Each string member is declared without a value and assigned once in the init block,
 * which runs when the companion is first used, so every path is set before any read returns. Only
 * checkPer and PROTOCOL are var and can change at runtime.
 */
package com.eltarix.common_base.api

class Apis {

    companion object {

        /**
         * Process-wide flag that starts at false; any value written here is seen by every later
         * reader of Apis.checkPer.
         */
        var checkPer = false//是否权限被拒，再次启动检查权限


        //登录地址
        val LOGIN_URL: String

        //手机验证码下发请求
        val PHONEMESSAGE_URL: String

        //验证登录
        val PHONELOGIN_URL: String

        //邮箱验证码下发
        val EMAILSEND_URL: String

        //邮箱验证券获取密码
        val EMAILFINDPWD_URL: String

        //首次登陆设置密码上传地址
        val FRISTLOGIN_URL: String

        //信息页面
        val INFORMATION_URL: String

        //忘记密码
        val FINDPWD_URL: String

        //手机验证码修改密码
        val PHONEFINDPWD_URL: String

        //邮箱找密码
        val EMAILUPDATEPWD_URL: String

        //修改名字
        val UPDATENAME_URL: String

        //修改性别
        val UPDATESEX_URL: String

        //修改邮箱
        val UPDATEEMAIL_URL: String

        //发送邮箱验证码
        val NEW_EMAIL_CODE: String

        //发送新手机验证码
        val NEW_MOBILE_CODE: String

        //修改手机号码
        val UPDATE_MOBILE: String

        //修改类型1
        val UPDATETYPE_URL: String


        //发送原手机验证码
        val SENDOLDCODE_URL: String

        //效验验证码
        val GEXTCODE_URL: String

        //发送新手机验证码
        val FINGNEWPHONE_URL: String

        //修改手机号
        val UPDATEPHONE_URL: String

        //修改企业名称
        val UPDATECOMPLETE_URL: String

        //更改职位
        val UPDATEJOB_URL: String

        //修改密码
        val UPDATENEWPWD_URL: String

        //用户协议页面
        var PROTOCOL: String

        //退出登录
        val OUTLOGIN: String

        //补全信息
        val COMPLETE_MESSAGE: String

        //审核用户信息
        val EXAMINE_USERMESSAGE: String

        //一键注册
        val A_KEY_REGISTER: String

        //验证验证码
        val VERIFY_AUTHCODE: String

        //云一键注册
        val ONE_CLICK_MOBILE_PHONE: String

        //云一键登录
        val ONE_CLICK_LOGIN: String

        //获取验证码
        val CAPTCHA_CODE: String

        //检测验证码
        val CHECK_CAPTCHA_CODE: String

        //获取用户信息，验证用户名是否存在
        val GET_USERINFO_BY_USERNAME: String

        /**
         * Each val above must be assigned exactly once here; adding a val without a line in this
         * block, or assigning one twice, fails to compile.
         */
        init {
            // Paths here are relative, with no scheme, host or leading slash. Their first segment
            // varies between endpoints (api/, user/, company/, u/, account/, app/api/, captcha/).
            LOGIN_URL = "api/user/login"

            PHONEMESSAGE_URL = "user/send/sms"

            PHONELOGIN_URL = "api/user/phone/login"

            EMAILSEND_URL = "user/send/email"

            EMAILFINDPWD_URL = "user/findPassword/email"

            FRISTLOGIN_URL = "api/member/register/setPassword"

            INFORMATION_URL = "company/mobile/user/info"

            FINDPWD_URL = "api/member/phone/updatePassword"

            PHONEFINDPWD_URL = "user/phone/updatePassword"

            EMAILUPDATEPWD_URL = "user/email/updatePassword"

            UPDATENAME_URL = "api/member/single/updateName"

            UPDATESEX_URL = "api/member/single/updateSex"

            UPDATEEMAIL_URL = "u/personal/user/email/update"

            NEW_EMAIL_CODE = "account/subscribe/email/sendEmailCode"

            NEW_MOBILE_CODE = "app/api/useraction/updateShouji/getCode"

            UPDATE_MOBILE = "app/api/useraction/updaeShouji/commit"

            UPDATETYPE_URL = "api/member/single/updateTypes"

            SENDOLDCODE_URL = "api/member/single/sendSms"

            GEXTCODE_URL = "api/member/single/checkCode"

            FINGNEWPHONE_URL = "api/member/single/sendSmsByPhone"

            UPDATEPHONE_URL = "api/member/single/updatePhone"

            UPDATECOMPLETE_URL = "api/member/single/updateDwmc"

            UPDATEJOB_URL = "api/member/single/updateJob"

            UPDATENEWPWD_URL = "api/member/password/updateP"

            // Unlike the others this is a full http address, and because it is var it can be
            // replaced after init.
            PROTOCOL = "http://app.example/app/userProtocol.html"

            // A single bare segment with no prefix.
            OUTLOGIN = "logout"

            COMPLETE_MESSAGE = "api/member/single/updateWebContent"
            EXAMINE_USERMESSAGE = "api/member/single/checkWebContent"

            A_KEY_REGISTER = "api/member/register/oneStep"

            VERIFY_AUTHCODE = "user/find/password"

            // Both one-click constants hold the same path, but they are separate values, so
            // editing one line leaves the other unchanged.
            ONE_CLICK_MOBILE_PHONE = "api/member/register/oneClick"
            ONE_CLICK_LOGIN = "api/member/register/oneClick"

            // Fetching and checking a captcha use different prefixes; the check path sits under
            // nologin.
            CAPTCHA_CODE = "captcha/get"
            CHECK_CAPTCHA_CODE = "captcha/nologin/check"

            GET_USERINFO_BY_USERNAME = "user/getUserInfoByUserName"
        }
    }
}

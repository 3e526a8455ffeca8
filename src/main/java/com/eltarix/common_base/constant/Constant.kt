/*
 * Only plain values live here. The constants are inlined at compile time. The var flags exist only
 * in this object's memory, so each new process starts them at their initial values.
 */
package com.eltarix.common_base.constant

/**
 * App-wide constants (menu codes, SharedPreferences keys, H5 page URLs, header values) and a few
 * flags that screens share while the app runs.
 */
object Constant {

    /** Sent as the platformSource header. */
    const val PLATFORM_SOURCE = "3"

    /** SharedPreferences key of the detail font-size step (stored as rating + 1). */
    const val fontSize = "fontSize"

    /**
     * Returns the key name itself, not a size; the size is read from SharedPreferences under this
     * key.
     */
    fun getFontSize(): String = fontSize

    /** SharedPreferences keys of the "agreement accepted" check boxes of the login screens. */
    const val isAccectUsername = "isAccectUsername"

    /**
     * Each of these functions returns its own fixed key; none of them reads SharedPreferences.
     */
    fun isAccectPhone(): String = "isAccectPhone"

    fun isAccectRegister(): String = "isAccectRegister"

    fun isAccectCompleteMsg(): String = "isAccectCompleteMsg"

    /** Area name shown by the home and area tabs (the located or chosen city). */
    var positioningArea: String = ""

    /** Subscription permissions of the current user, set from the subscription tab's request. */
    var subPermissions: Boolean = false
    /**
     * Held in memory only, like subPermissions, and false at each start.
     */
    var subOldUsert: Boolean = false

    /** Set once the user closes the "turn on notifications" prompt of the subscription lists. */
    var closeAddress: Boolean = false

    /**
     * A read-only view of closeAddress; writes still go to closeAddress.
     */
    val isCloseAddress: Boolean
        get() = closeAddress

    /** Home menu / banner codes (regionCode and the webFlag extra). */
    const val DKH_CODE = "DKH"
    const val NJXM_CODE = "NJXM"
    const val SPXM_CODE = "SPXM"
    const val ZXZB_CODE = "ZXZB"
    const val MFZB_CODE = "MFZB"
    const val ZBCG_CODE = "ZBCG"
    const val QYJK_CODE = "QYJK"
    const val FBZB_CODE = "FBZB"
    const val GQSC_CODE = "GQSC"
    const val QYCX_CODE = "QYCX"
    const val QLYZQ_CODE = "QLYZQ"
    const val SJCS_CODE = "SJCS"
    const val ZRM_CODE = "ZRM"
    const val QUESTIONNAIRE = "QUESTIONNAIRE"

    /** Tender detail page: %s token, %s project id. */
    const val tender_details = "https://app.portal.example/app_page/tenderDetails.html?token=%s&id=%s"

    /** Share page of a tender: %s project id. */
    const val tender_shape_details = "https://share.example/wechatPage/index.html#/tenderShare?contentId=%s"

    /** VIP service pages, each with %s token. */
    const val vip_service_explain = "https://app.portal.example/app_page/vip/serviceExplain.html?token=%s"
    /**
     * Each of these takes the token as its only argument, e.g.
     * String.format(dedicated_customer_service, token).
     */
    const val dedicated_customer_service = "https://app.portal.example/app_page/vip/dedicatedService.html?token=%s"
    const val help_customer_service = "https://app.portal.example/app_page/vip/helpService.html?token=%s"
    const val certificate_customer_service = "https://app.portal.example/app_page/vip/certificateService.html?token=%s"

    /** Rules page shown by CenterPhoneRulePopup. */
    const val CENTER_PHONE_RULE = "https://app.portal.example/app_page/doc/centerPhoneRule.html"
}

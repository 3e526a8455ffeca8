/*
 * Holds the parsed industry list; the defaults leave data an empty list and each check at 0 when
 * the reply leaves them out.
 */
package com.eltarix.module_home.ui.bean

/**
 * The industries the set-up wizard offers (Gson-parsed reply of JOBITEMTEXT_URL). check is 1 for
 * an industry the user has picked on the page, 0 otherwise.
 */
class WizardBean {
    var code: Int = 0
    var msg: String? = null
    var data: List<DataBean> = ArrayList()

    class DataBean {
        var industryId: Int = 0
        var name: String? = null
        var check: Int = 0
    }
}

/*
 * Plain holder that a JSON parser fills with the reply's code, msg and data; these default to 0,
 * null and 0.
 */
package com.eltarix.module_home.ui.bean

/**
 * Reply to saving the wizard's industries and areas; data is the server's result code for the
 * saved choice.
 */
class AddWizardBean {
    var code: Int = 0
    var msg: String? = null
    var data: Int = 0
}

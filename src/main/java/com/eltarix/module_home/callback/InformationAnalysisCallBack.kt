/*
 * Callback contract that hands a company name string to its listener.
 */
package com.eltarix.module_home.callback

interface InformationAnalysisCallBack {
    fun sendCompanyName(companyName: String)
}

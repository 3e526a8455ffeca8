/*
 * Callback interface with a single method that takes an image path string.
 */
package com.eltarix.common_base.callback

interface TestRunMaiCreatImgSuccess{
    fun onTestRunMaiCreatImgSuccess(imgPath: String)
}

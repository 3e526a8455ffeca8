/*
 * Declares a routed provider that builds an activity, not a fragment, and handles messages.
 */
package com.eltarix.common_base.service

import com.eltarix.common_base.base.BaseActivity

interface HomeService : BaseIProvider {
    fun creatHomepageActivity() : BaseActivity
    fun handleMessage()
}

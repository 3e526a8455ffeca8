/*
 * Declares a routed provider that builds a fragment and handles messages.
 */
package com.eltarix.common_base.service

import com.eltarix.common_base.base.BaseFragment

interface MineService : BaseIProvider {

    fun creatHomepageFragment(): BaseFragment

    fun handleMessage()


}

/*
 * Declares a routed provider that builds the area fragment and handles messages.
 */
package com.eltarix.common_base.service

import com.eltarix.common_base.base.BaseFragment

interface AreaService : BaseIProvider {

    fun creatAreaFragment(): BaseFragment

    fun handleMessage()
}

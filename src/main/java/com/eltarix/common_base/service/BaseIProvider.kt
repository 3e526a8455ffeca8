/*
 * Extends the ARouter provider interface with a teardown hook that the service interfaces here
 * inherit.
 */
package com.eltarix.common_base.service

import com.alibaba.android.arouter.facade.template.IProvider

interface BaseIProvider : IProvider {

    fun ondestory()
}

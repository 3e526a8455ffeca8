/*
 * Declares a routed provider whose only job is building a home page fragment.
 */
package com.eltarix.common_base.service

import com.eltarix.common_base.base.BaseFragment

interface HomePageService : BaseIProvider {

    fun creatHomepageFragment() : BaseFragment
}

/*
 * A callback taking a city string whose invoke ignores it and does nothing.
 */
package com.eltarix.module_home.ui

object HomePageFragmentConfirmAddressListener1 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}

/*
 * A single stateless action of type () -> Unit that does nothing when invoked.
 */
package com.eltarix.common_base.ui.tabcheck

/** 空操作 */
internal object FiltrateNoopAction : () -> Unit {
    override fun invoke() {}
}

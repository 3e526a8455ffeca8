/*
 * Runs as the runOnUiThread block and forwards the prepared default map to the owner's callback.
 * The Context argument is not used.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context

class TabMessageInforTypeItem4Lambda(
    private val map: HashMap<String, Any>,
    private val owner: TabMessageInforTypeItem4
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        owner.param.setTabTxt(map)
    }
}

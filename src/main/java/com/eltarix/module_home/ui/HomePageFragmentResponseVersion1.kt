/*
 * Sets the update dialog's title to "V" plus newestVersionName and its content to the text in
 * updateText, whose element must be a String when the UI is built, or the cast throws.
 */
package com.eltarix.module_home.ui

import android.view.View
import android.widget.TextView
import com.eltarix.common_base.bean.VersionCodeBean
import com.eltarix.module_home.R
import kotlin.jvm.internal.Ref
import listener.OnInitUiListener
import model.UiConfig
import model.UpdateConfig

class  HomePageFragmentResponseVersion1(private val data : VersionCodeBean,private val  updateText : Ref.ObjectRef<*>) : OnInitUiListener {
    override fun onInitUpdateUi(rootView: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
        rootView?.findViewById<TextView>(R.id.tv_update_title)?.text = "V"+data.newestVersionName
        rootView?.findViewById<TextView>(R.id.tv_update_content)?.text = updateText.element as String
    }

}

// Stand-in for UpdateAppUtils 2.x (listener.OnInitUiListener): called with the update dialog's view once it is
// built, so the app can fill in or hide parts of a custom layout.
package listener

import android.view.View
import model.UiConfig
import model.UpdateConfig

interface OnInitUiListener {
    fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig)
}

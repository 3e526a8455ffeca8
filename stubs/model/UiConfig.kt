// Stand-in for UpdateAppUtils 2.x (model.UiConfig): how the update dialog looks. uiType "CUSTOM" with a
// layoutId uses the app's own layout (its buttons must have the ids btn_update_sure and btn_update_cancel);
// otherwise a plain layout is built in code. rePullStoragePermission is the retry text used when the download
// cannot be started.
package model

data class UiConfig(
    var uiType: String = "PLENTIFUL",
    var layoutId: Int? = null,
    var rePullStoragePermission: String? = "重试"
)

package com.eltarix.common_base.bean

//附件预览/下载地址
data class PreviewUrl(
    var filepath: String = "",
    var fileName: String = "",
    //文件大小，字节
    var fileSize: Long = 0,
    //是否正在下载（本地状态）
    var isLoading: Boolean = false,
    //下载到本地后的路径
    var localFilepath: String = ""
)

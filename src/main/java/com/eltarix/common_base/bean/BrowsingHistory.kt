package com.eltarix.common_base.bean

//浏览过的项目Bean;
data class BrowsingHistory(
    var totalSize: Int,
    var pageNo: Int,
    var pageSize: Int,
    var totalPage: Int,
    var list: List<HistoryMsgBean>
)

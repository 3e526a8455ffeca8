package com.eltarix.common_base.bean

/*
* 我的收藏招标分页实体
* */
data class CollectProject(
    var pageNo:Int,
    var pageSize:Int,
    var total:Int,
    var data:List<projectCollectBean>,
)

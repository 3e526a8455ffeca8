package com.eltarix.common_base.bean

/**
 * 采购发布 产品采购需求 停止报名等更新记录
 */
data class RecordList(
    var id: Int,//采购发布id
    var status: Int,//1未开始 3已结束
    var time: String,//标记时间
    var title: String,//标题
    var xmtype: Int//5产品采购需求 8项目 产品产进来的time1 2 4 采购品目
)

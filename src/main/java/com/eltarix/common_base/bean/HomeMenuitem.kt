/*
 * Describes one home menu entry: its images, titles, link target, region and ordering.
 */
package com.eltarix.common_base.bean

/**
 * Only id and sort have defaults, so every other property, though nullable, must still be passed
 * explicitly.
 */
@NoArg
data class HomeMenuitem(

    /**
     *  菜单跳转的客户端类型
     */
    var clientType: String?,

    var id: Int = 0,

    /**
     *  菜单图片路径
     */
    var imgUrl: String?,

    /**
     *  是否可用
     */
    var isDisplay: String?,

    /**
     *  跳转类型
     */
    var navigationType: Int?,

    /**
     *  H5路径
     */
    var outerUrl: String?,

    /**
     *  城市编码
     */
    var regionCode: String?,

    /**
     *  地区类型
     */
    var regionType: Int?,

    /**
     *  排序字段
     */
    var sort: Int = 0,

    /**
     *  小标题
     */
    var subTitle: String?,

    /**
     *  大标题
     */
    var title: String?,

    /**
     *  背景图
     */
    var backgroundImage: String?,
)

/*
 * Mutable page holder that pairs count fields with a list of EamineBean entries.
 */
package com.eltarix.common_base.bean

data class EamineProList (
        var pagesCount: Int,
        var rowCount: Int,
        var subscribeSearchLogId: Int,
        var data: List<EamineBean>
)

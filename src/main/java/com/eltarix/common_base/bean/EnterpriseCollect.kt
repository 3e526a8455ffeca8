/*
 * Mutable paged result that wraps EnterpriseBean items together with page number, page size and
 * totals.
 */
package com.eltarix.common_base.bean

data class EnterpriseCollect(
	var pageNo: Int,
	var pageSize: Int,
	var totalPage: Int,
	var totalSize: Int,
	var list: List<EnterpriseBean>
)

/*
 * Mutable record whose six properties are all non-null, so construction needs every value.
 */
package com.eltarix.common_base.bean

data class EnterpriseBean(
	var collectTime: String,
	var companyName: String,
	var contact: String,
	var encryptCompanyName: String,
	var id: Int,
	var userId: Int
)

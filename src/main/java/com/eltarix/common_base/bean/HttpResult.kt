/*
 * Moshi maps the JSON "data" field to one value of T, beside the fields from BaseResultBean.
 */
package com.eltarix.common_base.bean

import com.squareup.moshi.Json

data class HttpResult<out T>(
    @Json(name = "data")
    val data: T
): BaseResultBean()

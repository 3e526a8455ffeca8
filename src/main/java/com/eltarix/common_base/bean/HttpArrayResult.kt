/*
 * Moshi maps the JSON "data" field to a nullable list of T, beside the fields from BaseResultBean.
 */
package com.eltarix.common_base.bean

import com.squareup.moshi.Json

data class HttpArrayResult<out T>(
    @Json(name = "data")
    val data: List<T>?
): BaseResultBean()

/*
 * Holds an API reply of status text, error text and a result that may be null, typed by T and read
 * under the same JSON keys.
 */
package com.dralavia.rennorio.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioBaseResponseOptional<T>(
    @Json(name = "status")
    override val status: String,
    @Json(name = "error")
    override val error: String,
    @Json(name = "result")
    override val result: T?
): ApiResponse<T>

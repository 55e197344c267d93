/*
 * Wraps an API reply as status, error text and a generic result, providing all three through
 * ApiResponse.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import api.ApiResponse

@JsonClass(generateAdapter = true)
data class RennorioBaseResponse<T>(
    @Json(name = "status")
    override val status: String,
    @Json(name = "error")
    override val error: String,
    @Json(name = "result")
    override val result: T,
) : ApiResponse<T>

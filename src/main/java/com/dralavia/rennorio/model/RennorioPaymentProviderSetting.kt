/*
 * Describes one payment provider by name, with optional enabledFrom and disabledAt values kept as
 * raw strings.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioPaymentProviderSetting(
    val name: String,
    val enabledFrom: String?,
    val disabledAt: String?,
)

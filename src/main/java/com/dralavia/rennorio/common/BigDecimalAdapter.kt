/*
 * Converts BigDecimal to and from JSON as its decimal text, so values cross the wire as strings
 * rather than numbers.
 */
package com.dralavia.rennorio.common

import java.math.BigDecimal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BigDecimalAdapter {
    @ToJson
    fun bigDecimalToJson(bigDecimal: BigDecimal): String = bigDecimal.toString()

    @FromJson
    fun bigDecimalFromJson(json: String): BigDecimal = BigDecimal(json)
}

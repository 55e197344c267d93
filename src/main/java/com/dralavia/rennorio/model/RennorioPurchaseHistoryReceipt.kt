package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds RennorioPurchaseHistoryReceiptJsonAdapter from this class. The html property
 * is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class RennorioPurchaseHistoryReceipt(val html: String)

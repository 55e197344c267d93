/*
 * Immutable screen state; isPostcodeValid is null until a postcode is checked.
 */
package alneto

import app.repository.Store

data class ViewState(
    val isLoading: Boolean = false,
    val store: Store? = null,
    val postcode: String = "",
    val region: String = "",
    val isPostcodeValid: Boolean? = null,
    val option: ViewOption = ViewOption.None
)

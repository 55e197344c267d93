/*
 * Scanner screen snapshot; every field has a default, so State() is an empty starting state.
 */
package scanner

import app.repository.Store

data class State(
  val scannerText: String? = null,
  val store: Store? = null,
  val isStoreVerified: Boolean = false,
  val isVelnoRo: Boolean = false,
  val showProductToaster: Boolean = false,
)

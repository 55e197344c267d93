/*
 * toString prints the three fields under the labels userId, storeId and storeCountryCode.
 */
package app.event

data class UserProperties(
  val accountId: String,
  val associatedStore: String,
  val countryCode: String,
) {
  override fun toString(): String =
    "SlUserProperties(userId=$accountId, storeId=$associatedStore, storeCountryCode=$countryCode)"
}

package app.event

data class UserProperties(
  val userId: String,
  val storeId: String,
  val storeCountryCode: String,
) {
  /**
   * Prints the SlUserProperties prefix instead of the class name, with all three fields.
   */
  override fun toString(): String =
    "SlUserProperties(userId=$userId, storeId=$storeId, storeCountryCode=$storeCountryCode)"
}

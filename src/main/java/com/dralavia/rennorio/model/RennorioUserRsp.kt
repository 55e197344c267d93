/*
 * Holds one user record decoded from JSON: the non-null properties must be present and non-null in
 * the input, while the nullable ones may be absent or null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioUserRsp(
  public val id: String,
  public val userToken: String,
  public val userId: String,
  public val brand: String,
  public val consumerName: String,
  public val name: String?,
  public val lastName: String?,
  public val firstName: String?,
  public val email: String?,
  public val discountLevel: Int,
  public val gender: Any?,
  public val birthDate: Any?,
  public val isStudent: Boolean?,
  public val capabilities: List<String>?,
  public val termsAcceptedDate: String?,
)

/*
 * Holds explore sections with an id. toString and hashCode put id first, while the generated
 * equality still compares both properties.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioExplore(
  public val sections: List<RennorioExploreSection>,
  public val id: String
) {
  public override fun toString(): String = "RennorioExplore(id=$id, sections=$sections)"

  public override fun hashCode(): Int = id.hashCode() * 31 + sections.hashCode()
}

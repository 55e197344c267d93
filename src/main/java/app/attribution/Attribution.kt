package app.attribution

import android.net.Uri

data class Attribution(
  val name: String,
  val url: Uri,
  val copyright: String,
  val license: License
) {
  companion object {
    /**
     * Built-in entry the adapter shows at position 0 when hasFooter is true.
     */
    val BONAPPUTILS = Attribution(
        name = "Bonapputils",
        url = Uri.parse("https://www.studio.example"),
        copyright = "Copyright © 2008–2022, Example Studio AB. All rights reserved.",
        license = License.BONAPPUTILS
    )
  }
}

package privaDor

import android.content.Intent
import android.view.View
import com.dralavia.sdk.internal.ui.wishlist.dialog.PrivaDorDialog

/** The item sheet's share row: the product's online URL through the share sheet. */
class ShareClickListener(private val dialog: PrivaDorDialog, private val view: View) : View.OnClickListener {
    override fun onClick(clicked: View) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, dialog.product.onlineUrl)
        }
        view.context.startActivity(Intent.createChooser(sendIntent, null))
    }
}

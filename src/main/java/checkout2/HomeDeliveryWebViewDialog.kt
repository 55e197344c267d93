/*
 * Full-screen dialog with a container for a web view. It ignores taps outside itself and reports
 * back presses through the onDismiss callback.
 */
package checkout2

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.hm.checkout.R

class HomeDeliveryWebViewDialog(context: Context, private val onDismiss: () -> Unit) : Dialog(context) {
    /**
     * This is resolved on first access, after init has set the content view, and is null if the
     * layout lacks that id.
     */
    val webViewContainer: FrameLayout? by lazy {
        findViewById(R.id.webViewContainer)
    }

    init {
        setContentView(R.layout.sl_dialog_home_delivery_web_view)
        setCanceledOnTouchOutside(false)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDismiss()
    }
}

package widgets

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.resolveColorAttr
import com.hm.checkout.R

/** Gives a view button the theme's primary colour with its on-primary text colour. */
fun applyButtonStyle(button: View) {
    ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(button.context.resolveColorAttr(R.attr.colorPrimary)))
    (button as? TextView)?.setTextColor(button.context.resolveColorAttr(R.attr.colorOnPrimary))
}

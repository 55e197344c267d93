/*
 * Creates a new, unstyled TextView for every Context it is called with.
 */
package ui.productdetails

import android.content.Context
import android.widget.TextView

internal object TextViewFactory : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}

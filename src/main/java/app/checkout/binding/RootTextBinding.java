/*
 * Holds a ConstraintLayout root and a text view exactly as passed to the constructor. There is no
 * inflation or lookup, and getRoot returns that root.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootTextBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView messageText;

    public RootTextBinding(ConstraintLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

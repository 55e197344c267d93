package app.checkout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as RootTextBinding: a constraint root with its message text. Both come from the
 * caller, since there is no bind method.
 */
public final class MessageBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView messageText;

    public MessageBinding(ConstraintLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds a ConstraintLayout root and one text view, which inflate builds directly rather than
 * through a bind method.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hm.checkout.R;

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

    /** The purchase list's shopping-bag row (sl_purchase_list_bag). */
    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sl_purchase_list_bag, parent, false);
        // Because of the null check, a true attachToParent can be passed with no parent without
        // failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // findViewById returns null instead of throwing when messageText is absent, so that field
        // can be null. The root must be a ConstraintLayout.
        return new MessageBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.messageText));
    }
}

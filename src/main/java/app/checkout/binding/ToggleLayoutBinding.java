/*
 * Holds a container, a first view and two text views, set by either of two constructors that
 * decide which view getRoot returns. inflate creates R.layout.sl_purchase_history_empty and uses
 * the second constructor.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

public final class ToggleLayoutBinding implements ViewBinding {

    public final ConstraintLayout container;
    public final View firstView;
    public final TextView titleText;
    public final TextView subtitleText;
    // 0: the first view is the root; otherwise the container is
    public final int layoutKind;


    /**
     * Sets layoutKind to 0, so getRoot returns firstView even though a container is also stored;
     * title and subtitle arrive as MaterialButtons.
     */
    public ToggleLayoutBinding(View firstView2, MaterialButton titleText, MaterialButton subtitleText,
                                ConstraintLayout container) {
        this.layoutKind = 0;
        this.firstView = firstView2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

        /**
         * For example, a binding built by inflate has layoutKind 1 and returns the inflated
         * ConstraintLayout.
         */
        @Override
        public final View getRoot() {
        switch (layoutKind) {
            case 0:
                return firstView;
            default:
                return container;
        }
        }

        public ToggleLayoutBinding(ConstraintLayout container, ImageView firstView2, TextView titleText, TextView subtitleText) {
        this.layoutKind = 1;
        this.container = container;
        this.firstView = firstView2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The purchase history's empty row (sl_purchase_history_empty): image, title and text. */
    public static ToggleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sl_purchase_history_empty, parent, false);
        // With no parent, a true attachToParent is ignored.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The children are found with findViewById, which returns null rather than throwing, so
        // missing IDs leave null fields. The root must be a ConstraintLayout.
        return new ToggleLayoutBinding((ConstraintLayout) root,
            (ImageView) root.findViewById(R.id.emptyStateImage),
            (TextView) root.findViewById(R.id.emptyStateTitle),
            (TextView) root.findViewById(R.id.emptyStateText));
    }
}

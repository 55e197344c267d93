/*
 * Binds a store-location view: bind looks up a confirm button, a ProgressBar, and two
 * ConstraintLayouts named for the confirmed and not-confirmed states, each with its texts. The
 * required views are looked up in a fixed order, and the first missing one ends binding with a
 * NullPointerException naming its ID. There is no inflate method, so the caller passes an already
 * inflated root, which must be a LinearLayout.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;

public final class StoreLocationBinding implements ViewBinding {

    /**
     * This is the rootView given to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootLayout;

    public final MaterialButton confirmButton;
    public final ProgressBar confirmSpinner;

    public final ConstraintLayout locationConfirmedLayout;
    public final TextView locationConfirmedText;

    public final ConstraintLayout locationNotConfirmedLayout;
    public final TextView locationNotConfirmedText;
    public final TextView locationNotConfirmedTitle;

    /**
     * Stores the views as given with no checks; bind supplies them only after all lookups succeed.
     */
    public StoreLocationBinding(LinearLayout rootLayout,
                                 MaterialButton confirmButton,

                                 ProgressBar confirmSpinner,

                                 ConstraintLayout locationConfirmedLayout,
                                 TextView locationConfirmedText,

                                 ConstraintLayout locationNotConfirmedLayout,
                                 TextView locationNotConfirmedText,

                                 TextView locationNotConfirmedTitle) {
        this.rootLayout = rootLayout;

        this.confirmButton = confirmButton;
        this.confirmSpinner = confirmSpinner;

        this.locationConfirmedLayout = locationConfirmedLayout;
        this.locationConfirmedText = locationConfirmedText;

        this.locationNotConfirmedLayout = locationNotConfirmedLayout;
        this.locationNotConfirmedText = locationNotConfirmedText;
        this.locationNotConfirmedTitle = locationNotConfirmedTitle;
    }


    @Override
    public final View getRoot() {
        // Returns the LinearLayout passed to bind.
        return rootLayout;
    }

    /**
     * Each nested step assigns id, finds the view under rootView, checks it for null and casts it
     * to the stored type, and only the innermost level constructs the binding. A view of the wrong
     * type throws ClassCastException rather than the missing-view error.
     */
    public static StoreLocationBinding bind(View rootView) {
        // The layout IDs confirmStoreLocationButton and confirmStoreLocationSpinner fill the
        // confirmButton and confirmSpinner fields.
        int id = R.id.confirmStoreLocationButton;
        View confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            MaterialButton confirmButton1 = (MaterialButton) confirmButton;
            id = R.id.confirmStoreLocationSpinner;
            View confirmSpinner = ViewBindings.findChildViewById(rootView, id);
            if (confirmSpinner != null) {
                ProgressBar confirmSpinner1 = (ProgressBar) confirmSpinner;
                id = R.id.locationConfirmedIcon;
                // locationConfirmedIcon must be present but is not stored;
                // locationNotConfirmedIcon below is handled the same way.
                View locationConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
                if (locationConfirmedIcon != null) {
                    id = R.id.locationConfirmedLayout;
                    View locationConfirmedLayout = ViewBindings.findChildViewById(rootView, id);
                    if (locationConfirmedLayout != null) {
                        ConstraintLayout locationConfirmedLayout1 = (ConstraintLayout) locationConfirmedLayout;
                        id = R.id.locationConfirmedText;
                        View locationConfirmedText = ViewBindings.findChildViewById(rootView, id);
                        if (locationConfirmedText != null) {
                            TextView locationConfirmedText1 = (TextView) locationConfirmedText;
                            id = R.id.locationNotConfirmedIcon;
                            View locationNotConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
                            if (locationNotConfirmedIcon != null) {
                                id = R.id.locationNotConfirmedLayout;
                                View locationNotConfirmedLayout = ViewBindings.findChildViewById(rootView, id);
                                if (locationNotConfirmedLayout != null) {
                                    // Both state layouts must be ConstraintLayouts.
                                    ConstraintLayout locationNotConfirmedLayout1 = (ConstraintLayout) locationNotConfirmedLayout;
                                    id = R.id.locationNotConfirmedText;
                                    View locationNotConfirmedText = ViewBindings.findChildViewById(rootView, id);
                                    if (locationNotConfirmedText != null) {
                                        TextView locationNotConfirmedText1 = (TextView) locationNotConfirmedText;
                                        id = R.id.locationNotConfirmedTitle;
                                        View locationNotConfirmedTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (locationNotConfirmedTitle != null) {
                                            TextView locationNotConfirmedTitle1 = (TextView) locationNotConfirmedTitle;
                                            // The root cast to LinearLayout happens only here,
                                            // after every child has been found.
                                            return new StoreLocationBinding((LinearLayout) rootView, confirmButton1, confirmSpinner1,
                                                    locationConfirmedLayout1, locationConfirmedText1, locationNotConfirmedLayout1,
                                                    locationNotConfirmedText1, locationNotConfirmedTitle1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the last ID tried, which is the one whose lookup returned null. For instance,
        // if locationNotConfirmedTitle is missing, the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

/*
 * Binds an already inflated picker panel whose root must be a ConstraintLayout and which holds two
 * number pickers, location and submit buttons, a submit icon and text, a progress bar, a close
 * button and an overlay. bind looks up the nine child views in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws, naming the first missing id. The
 * fields are final after that, and getRoot returns the root for the caller to show.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.checkout.R;

/**
 * Every view that bind looks up is kept in a field; none is checked only for presence.
 */
public final class SpinnerPickerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final RelativeLayout spinnerLocationButton;
    @NonNull public final NumberPicker spinnerNumberPicker1;
    @NonNull public final NumberPicker spinnerNumberPicker2;
    @NonNull public final RelativeLayout spinnerSubmitButton;
    @NonNull public final ImageView spinnerSubmitIcon;
    @NonNull public final TextView spinnerSubmitText;
    @NonNull public final ProgressBar storeProgressbar;
    @NonNull public final ImageButton closeButton;
    @NonNull public final View overlay;

    public SpinnerPickerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull RelativeLayout spinnerLocationButton,
                                @NonNull NumberPicker spinnerNumberPicker1,
                                @NonNull NumberPicker spinnerNumberPicker2,
                                @NonNull RelativeLayout spinnerSubmitButton,
                                @NonNull ImageView spinnerSubmitIcon,
                                @NonNull TextView spinnerSubmitText,
                                @NonNull ProgressBar storeProgressbar,
                                @NonNull ImageButton closeButton,
                                @NonNull View overlay) {
        this.rootLayout = rootLayout;
        this.spinnerLocationButton = spinnerLocationButton;
        this.spinnerNumberPicker1 = spinnerNumberPicker1;
        this.spinnerNumberPicker2 = spinnerNumberPicker2;
        this.spinnerSubmitButton = spinnerSubmitButton;
        this.spinnerSubmitIcon = spinnerSubmitIcon;
        this.spinnerSubmitText = spinnerSubmitText;
        this.storeProgressbar = storeProgressbar;
        this.closeButton = closeButton;
        this.overlay = overlay;
    }

    @NonNull
    public static SpinnerPickerBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException at once, before any missing-view check can run.
        ConstraintLayout _rootView = (ConstraintLayout) rootView;

        // id tracks the lookup tried last, so the error at the end names the view that stopped the
        // chain.
        int id = R.id.spinnerLocationButton;
        RelativeLayout spinnerLocationButton = ViewBindings.findChildViewById(rootView, id);

        if (spinnerLocationButton != null) {
            id = R.id.spinnerNumberPicker1;
            NumberPicker spinnerNumberPicker1 = ViewBindings.findChildViewById(rootView, id);

            if (spinnerNumberPicker1 != null) {
                id = R.id.spinnerNumberPicker2;
                NumberPicker spinnerNumberPicker2 = ViewBindings.findChildViewById(rootView, id);

                if (spinnerNumberPicker2 != null) {
                    id = R.id.spinnerSubmitButton;
                    RelativeLayout spinnerSubmitButton = ViewBindings.findChildViewById(rootView, id);

                    if (spinnerSubmitButton != null) {
                        id = R.id.spinnerSubmitIcon;
                        ImageView spinnerSubmitIcon = ViewBindings.findChildViewById(rootView, id);

                        if (spinnerSubmitIcon != null) {
                            id = R.id.spinnerSubmitText;
                            TextView spinnerSubmitText = ViewBindings.findChildViewById(rootView, id);

                            if (spinnerSubmitText != null) {
                                id = R.id.storeProgressbar;
                                ProgressBar storeProgressbar = ViewBindings.findChildViewById(rootView, id);

                                // The last three lookups are chained through nulls instead of
                                // nesting. closeButton is looked up only when storeProgressbar was
                                // found, overlay only when closeButton was found, and the single
                                // overlay check below stands for all three.
                                ImageButton closeButton = null;
                                View overlay = null;
                                if (storeProgressbar != null) {
                                    id = R.id.closeButton;
                                    closeButton = ViewBindings.findChildViewById(rootView, id);
                                }
                                // If storeProgressbar is missing, closeButton stays null, this
                                // block is skipped, overlay stays null, and id still holds
                                // R.id.storeProgressbar. The error therefore names the progress
                                // bar, not the close button.
                                if (closeButton != null) {
                                    id = R.id.overlay;
                                    overlay = ViewBindings.findChildViewById(rootView, id);
                                }

                                // A non-null overlay means storeProgressbar and closeButton were
                                // both found, so every argument passed below is a view that was
                                // looked up successfully.
                                if (overlay != null) {
                                    return new SpinnerPickerBinding(_rootView,
                                            spinnerLocationButton,
                                            spinnerNumberPicker1,
                                            spinnerNumberPicker2,
                                            spinnerSubmitButton,
                                            spinnerSubmitIcon,
                                            spinnerSubmitText,
                                            storeProgressbar,
                                            closeButton,
                                            overlay);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Also reached when any of the first six lookups fails, because those branches fall
        // through past the constructor call. In that case id names the view that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Wraps an already inflated checkout details screen, whose root must be a LinearLayout, and keeps
 * its input fields, a details card, a nested summary binding, a save button and a web view with
 * its spinner in public final fields. The static bind method does every lookup first and calls the
 * constructor only after all of them succeed, so a caller either gets a binding with every field
 * set or an exception naming the first view that was not found. After construction nothing
 * changes, and getRoot hands back the same root view that was passed to bind, so the caller can
 * attach or show the screen.
 */
package app.checkout.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.checkout.R;
import com.dralavia.sdk.internal.ui.checkout.SlUserDetailsCardView;

/**
 * Seventeen views end up as fields, but bind requires twenty-six child views to exist. Ten of them
 * (the address, country, name, phone, postcode and town input layouts and the four payment info
 * texts) are only checked and then dropped, so code that needs them must find them again through
 * getRoot.
 */
public final class CheckoutUserDetailsBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, cast to LinearLayout there; getRoot returns it.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextInputEditText addressInput;
    @NonNull public final TextInputEditText cityInput;
    @NonNull public final AppCompatAutoCompleteTextView countryInput;
    @NonNull public final SlUserDetailsCardView detailsCard;
    @NonNull public final LinearLayout detailsInputLayout;
    @NonNull public final TextInputEditText emailInput;
    @NonNull public final TextInputLayout emailInputLayout;
    @NonNull public final TextInputEditText nameInput;
    @NonNull public final ConstraintLayout paymentInfoLayout;
    /**
     * A nested binding object, not a View: bind builds it from the child whose id is
     * paymentSummary, and that child is not stored here as a view.
     */
    @NonNull public final CheckoutSummaryBinding paymentSummary;
    @NonNull public final TextInputEditText phoneInput;
    @NonNull public final TextInputEditText postalCodeInput;
    @NonNull public final MaterialButton saveButton;
    @NonNull public final View totalPriceDivider;
    @NonNull public final WebView webView;
    @NonNull public final ProgressBar webViewSpinner;

    public CheckoutUserDetailsBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull TextInputEditText addressInput,
                                      @NonNull TextInputEditText cityInput,
                                      @NonNull AppCompatAutoCompleteTextView countryInput,
                                      @NonNull SlUserDetailsCardView detailsCard,
                                      @NonNull LinearLayout detailsInputLayout,
                                      @NonNull TextInputEditText emailInput,
                                      @NonNull TextInputLayout emailInputLayout,
                                      @NonNull TextInputEditText nameInput,
                                      @NonNull ConstraintLayout paymentInfoLayout,
                                      @NonNull CheckoutSummaryBinding paymentSummary,
                                      @NonNull TextInputEditText phoneInput,
                                      @NonNull TextInputEditText postalCodeInput,
                                      @NonNull MaterialButton saveButton,
                                      @NonNull View totalPriceDivider,
                                      @NonNull WebView webView,
                                      @NonNull ProgressBar webViewSpinner) {
        this.rootLayout = rootLayout;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.detailsCard = detailsCard;
        this.detailsInputLayout = detailsInputLayout;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.nameInput = nameInput;
        this.paymentInfoLayout = paymentInfoLayout;
        this.paymentSummary = paymentSummary;
        this.phoneInput = phoneInput;
        this.postalCodeInput = postalCodeInput;
        this.saveButton = saveButton;
        this.totalPriceDivider = totalPriceDivider;
        this.webView = webView;
        this.webViewSpinner = webViewSpinner;
    }

    @NonNull
    public static CheckoutUserDetailsBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup tried last, so when the nested chain stops
        // at a null, the error after the chain reports exactly the view that was missing.
        int id = R.id.addressInput;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself, and returns null when no view has the id. Its result is cast to the declared
        // type at this assignment, so a view of another class under this id throws
        // ClassCastException here instead of returning null.
        TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);

        // Each check gates the next lookup, so this order decides which id is reported when
        // several views are missing. For example, if both cityInput and saveButton are absent, the
        // chain stops at cityInput and the message names only that view.
        if (addressInput != null) {
            id = R.id.addressInputLayout;
            // Presence-only check: removing this view from the layout makes bind throw even though
            // no field or constructor argument uses it.
            TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);

            if (addressInputLayout != null) {
                id = R.id.cityInput;
                TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);

                if (cityInput != null) {
                    id = R.id.countryInput;
                    AppCompatAutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);

                    if (countryInput != null) {
                        id = R.id.countryInputLayout;
                        TextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);

                        if (countryInputLayout != null) {
                            id = R.id.detailsCard;
                            SlUserDetailsCardView detailsCard = ViewBindings.findChildViewById(rootView, id);

                            if (detailsCard != null) {
                                id = R.id.detailsInputLayout;
                                LinearLayout detailsInputLayout = ViewBindings.findChildViewById(rootView, id);

                                if (detailsInputLayout != null) {
                                    id = R.id.emailInput;
                                    TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);

                                    if (emailInput != null) {
                                        id = R.id.emailInputLayout;
                                        // Unlike the other input layouts, which are only checked,
                                        // this one is passed to the constructor and kept as a
                                        // field.
                                        TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);

                                        if (emailInputLayout != null) {
                                            id = R.id.nameInput;
                                            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);

                                            if (nameInput != null) {
                                                id = R.id.nameInputLayout;
                                                TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);

                                                if (nameInputLayout != null) {
                                                    id = R.id.paymentInfoBullet1;
                                                    // The two bullets and the two messages are required
                                                    // TextViews that are checked one after another and
                                                    // never stored. Of the whole payment info group,
                                                    // only paymentInfoLayout is kept.
                                                    TextView paymentInfoBullet1 = ViewBindings.findChildViewById(rootView, id);

                                                    if (paymentInfoBullet1 != null) {
                                                        id = R.id.paymentInfoBullet2;
                                                        TextView paymentInfoBullet2 = ViewBindings.findChildViewById(rootView, id);

                                                        if (paymentInfoBullet2 != null) {
                                                            id = R.id.paymentInfoLayout;
                                                            ConstraintLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);

                                                            if (paymentInfoLayout != null) {
                                                                id = R.id.paymentInfoMessage1;
                                                                TextView paymentInfoMessage1 = ViewBindings.findChildViewById(rootView, id);

                                                                if (paymentInfoMessage1 != null) {
                                                                    id = R.id.paymentInfoMessage2;
                                                                    TextView paymentInfoMessage2 = ViewBindings.findChildViewById(rootView, id);

                                                                    if (paymentInfoMessage2 != null) {
                                                                        id = R.id.paymentSummary;
                                                                        // Looked up as a plain View because this view is
                                                                        // handed to CheckoutSummaryBinding.bind instead of
                                                                        // being stored directly.
                                                                        View _paymentSummary = ViewBindings.findChildViewById(rootView, id);

                                                                        if (_paymentSummary != null) {
                                                                            // The nested binding is built before phoneInput and
                                                                            // the views after it are checked. Whatever that call
                                                                            // does when the summary lacks a child of its own
                                                                            // therefore happens here, before any missing-view
                                                                            // error for the views below can be raised.
                                                                            CheckoutSummaryBinding paymentSummary = CheckoutSummaryBinding.bind(_paymentSummary);

                                                                            // From here on, id moves past paymentSummary, so a
                                                                            // missing phoneInput is reported under its own id
                                                                            // and not under the summary's.
                                                                            id = R.id.phoneInput;
                                                                            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);

                                                                            if (phoneInput != null) {
                                                                                id = R.id.phoneInputLayout;
                                                                                TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);

                                                                                if (phoneInputLayout != null) {
                                                                                    id = R.id.postalCodeInput;
                                                                                    TextInputEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);

                                                                                    if (postalCodeInput != null) {
                                                                                        id = R.id.postcodeInputLayout;
                                                                                        TextInputLayout postcodeInputLayout = ViewBindings.findChildViewById(rootView, id);

                                                                                        if (postcodeInputLayout != null) {
                                                                                            id = R.id.saveButton;
                                                                                            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);

                                                                                            if (saveButton != null) {
                                                                                                id = R.id.totalPriceDivider;
                                                                                                View totalPriceDivider = ViewBindings.findChildViewById(rootView, id);

                                                                                                if (totalPriceDivider != null) {
                                                                                                    id = R.id.townInputLayout;
                                                                                                    TextInputLayout townInputLayout = ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (townInputLayout != null) {
                                                                                                        id = R.id.webView;
                                                                                                        WebView webView = ViewBindings.findChildViewById(rootView, id);

                                                                                                        if (webView != null) {
                                                                                                            id = R.id.webViewSpinner;
                                                                                                            ProgressBar webViewSpinner = ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (webViewSpinner != null) {
                                                                                                                // The root is cast to LinearLayout only here, after
                                                                                                                // all twenty-six lookups have passed. A root of
                                                                                                                // another class gets through every check above and
                                                                                                                // then throws ClassCastException instead of the
                                                                                                                // missing-view exception.
                                                                                                                return new CheckoutUserDetailsBinding((LinearLayout) rootView,
                                                                                                                        addressInput,
                                                                                                                        cityInput,
                                                                                                                        countryInput,
                                                                                                                        detailsCard,
                                                                                                                        detailsInputLayout,
                                                                                                                        emailInput,
                                                                                                                        emailInputLayout,
                                                                                                                        nameInput,
                                                                                                                        paymentInfoLayout,
                                                                                                                        paymentSummary,
                                                                                                                        phoneInput,
                                                                                                                        postalCodeInput,
                                                                                                                        saveButton,
                                                                                                                        totalPriceDivider,
                                                                                                                        webView,
                                                                                                                        webViewSpinner);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, because every successful path returns
        // above. getResourceName gives the full name in package:type/entry form, so a screen
        // without an email field produces a message ending in ":id/emailInput".
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced. No
        // binding object exists at this point, so a caller that catches it has no partly filled
        // binding to fall back on.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root that was given to bind, typed as View to meet the ViewBinding contract.
        // The result is the same object every time.
        return rootLayout;
    }
}

/*
 * Binds a checkout menu layout to typed fields: bind looks up each required view by ID and passes
 * the cast results to the constructor. There is no inflate method, so the caller supplies an
 * already inflated root. Besides the top-level views, bind handles an included sign-up layout,
 * searching its children inside that layout rather than from the root, and wraps them into a
 * BasketApi object. Lookups stop at the first missing view and throw a NullPointerException naming
 * it, so a binding returned by bind holds no nulls.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

import ui.binding.CloseButtonBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutMenuBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * The type comes from the ui.binding import, which shadows the same-package
     * CloseButtonBinding; bind builds it with the two-argument constructor.
     */
    public final CloseButtonBinding headerBinding;
    public final ComposeView composeView;

    public final TextView heading;
    public final LinearLayout headingLayout;
    public final MaterialButton logoutButton;
    public final LinearLayout menuLayout;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollView;
    /**
     * bind builds this from the sign-up layout and its children rather than looking it up as a
     * single view.
     */
    public final BasketApi signupLayout;
    public final RelativeLayout topLayout;

    public final TextView versionNumberText;

    /**
     * Stores each argument as given; null and type checks happen only in bind.
     */
    public CheckoutMenuBinding(ConstraintLayout rootLayout, CloseButtonBinding headerBinding,

                                ComposeView composeView, TextView heading,

                                LinearLayout headingLayout, MaterialButton logoutButton, LinearLayout menuLayout,

                                ProgressBar progressBar, NestedScrollView scrollView, BasketApi signupLayout,

                                RelativeLayout topLayout, TextView versionNumberText) {
        this.rootLayout = rootLayout;

        this.headerBinding = headerBinding;
        this.composeView = composeView;

        this.heading = heading;
        this.headingLayout = headingLayout;
        this.logoutButton = logoutButton;
        this.menuLayout = menuLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.signupLayout = signupLayout;
        this.topLayout = topLayout;

        this.versionNumberText = versionNumberText;
    }


    /**
     * Returns the ConstraintLayout that bind received as rootView.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Each step sets id, looks the view up from rootView, checks it for null and casts it, and the
     * constructor runs only at the innermost level. A cast to the wrong type throws
     * ClassCastException, and that includes the root cast to ConstraintLayout.
     */
    public static CheckoutMenuBinding bind(View rootView) {
        int id = R.id.closeButton;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            ImageButton closeButton = (ImageButton) headerView;
            // The close button is wrapped before composeView is checked, so a later failure simply
            // drops the wrapper.
            CloseButtonBinding headerBinding = new CloseButtonBinding(closeButton, 1);
            id = R.id.composeView;
            View composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView != null) {
                ComposeView composeView1 = (ComposeView) composeView;
                // dividerBottom must be present but is not stored.
                id = R.id.dividerBottom;
                View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                if (dividerBottom != null) {
                    id = R.id.heading;
                    View heading = ViewBindings.findChildViewById(rootView, id);
                    if (heading != null) {
                        TextView heading1 = (TextView) heading;
                        id = R.id.headingLayout;
                        View headingLayout = ViewBindings.findChildViewById(rootView, id);
                        if (headingLayout != null) {
                            LinearLayout headingLayout1 = (LinearLayout) headingLayout;
                            id = R.id.logoutButton;
                            View logoutButton = ViewBindings.findChildViewById(rootView, id);
                            if (logoutButton != null) {
                                MaterialButton logoutButton1 = (MaterialButton) logoutButton;
                                id = R.id.menuLayout;
                                View menuLayout = ViewBindings.findChildViewById(rootView, id);
                                if (menuLayout != null) {
                                    LinearLayout menuLayout1 = (LinearLayout) menuLayout;
                                    id = R.id.progressBar;
                                    View progressBar = ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        ProgressBar progressBar1 = (ProgressBar) progressBar;
                                        // The layout ID is scrollViewLayout, and the result fills
                                        // the scrollView field.
                                        id = R.id.scrollViewLayout;
                                        View scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (scrollViewLayout != null) {
                                            NestedScrollView scrollViewLayout1 = (NestedScrollView) scrollViewLayout;
                                            id = R.id.signupLayout;
                                            // If signupLayout itself is missing, control skips the
                                            // inner block and its throw and reaches the final
                                            // throw, with id equal to R.id.signupLayout.
                                            View signupLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (signupLayout != null) {
                                                // Views of the included sign-up layout are looked up inside it
                                                int signupId = R.id.banner;
                                                // signupId tracks the inner lookups separately from
                                                // id, which still holds R.id.signupLayout here.
                                                // Keeping them apart lets each throw report the ID
                                                // that was actually being searched for.
                                                View banner = ViewBindings.findChildViewById(signupLayout, signupId);
                                                if (banner != null) {
                                                    // body must exist but is not passed on to the
                                                    // sign-up binding.
                                                    signupId = R.id.body;
                                                    View body = ViewBindings.findChildViewById(signupLayout, signupId);
                                                    if (body != null) {
                                                        signupId = R.id.image;
                                                        View image = ViewBindings.findChildViewById(signupLayout, signupId);
                                                        if (image != null) {
                                                            signupId = R.id.loginButton;
                                                            View loginButton = ViewBindings.findChildViewById(signupLayout,
                                                                    signupId);
                                                            if (loginButton != null) {
                                                                signupId = R.id.signup_button;
                                                                View signupButton = ViewBindings.findChildViewById(signupLayout,
                                                                        signupId);
                                                                if (signupButton != null) {
                                                                    // The sign-up root must be a ConstraintLayout and is
                                                                    // passed as both the first and the last argument.
                                                                    // banner, image and the two buttons are cast to
                                                                    // TextView, ImageView and MaterialButton.
                                                                    ConstraintLayout signupRoot = (ConstraintLayout) signupLayout;
                                                                    BasketApi signupBinding = new BasketApi(signupRoot,
                                                                            (TextView) banner, (ImageView) image,
                                                                            (MaterialButton) loginButton,
                                                                            (MaterialButton) signupButton, signupRoot);
                                                                    // Once the sign-up binding is built, lookups return
                                                                    // to rootView and id.
                                                                    id = R.id.topLayout;
                                                                    View topLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (topLayout != null) {
                                                                        RelativeLayout topLayout1 = (RelativeLayout) topLayout;
                                                                        id = R.id.versionNumberText;
                                                                        View versionNumberText = ViewBindings.findChildViewById(
                                                                                rootView, id);
                                                                        if (versionNumberText != null) {
                                                                            // The arguments follow the constructor's parameter
                                                                            // order; versionNumberText is cast to TextView only
                                                                            // here.
                                                                            return new CheckoutMenuBinding(
                                                                                    (ConstraintLayout) rootView, headerBinding,
                                                                                    composeView1, heading1, headingLayout1,
                                                                                    logoutButton1, menuLayout1, progressBar1,
                                                                                    scrollViewLayout1, signupBinding, topLayout1,
                                                                                    (TextView) versionNumberText);
                                                                        }
                                                                    }
                                                                    // Reached when topLayout or versionNumberText is
                                                                    // missing. This throw sits inside the sign-up block,
                                                                    // so such failures never reach the sign-up throw
                                                                    // below. For example, with no versionNumberText
                                                                    // view, id equals R.id.versionNumberText and that
                                                                    // resource name ends the message.
                                                                    String missingId = rootView.getResources()
                                                                            .getResourceName(id);
                                                                    throw new NullPointerException(
                                                                            "Missing required view with ID: ".concat(missingId));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when banner, body, image, loginButton or
                                                // signup_button is absent; the name comes from
                                                // signupId and is resolved through the sign-up
                                                // layout's resources.
                                                String missingSignupId = signupLayout.getResources()
                                                        .getResourceName(signupId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(missingSignupId));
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

        // Reached for failures before the sign-up layout, or when that layout is absent. id names
        // whichever lookup returned null, for example R.id.heading if the heading view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

/*
 * Holds the views of a banner layout that were already found elsewhere. The constructor only
 * stores them, and getRoot returns rootLayout, so adding or removing the banner works on that
 * layout, not on container.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the sign-up banner included in the profile menu; built by
 * {@link CheckoutMenuBinding#bind}.
 */
public final class BasketApi implements ViewBinding {
    /**
     * This is the view getRoot returns; container is a separate field and is not the root.
     */
    public final ConstraintLayout rootLayout;
    public final TextView banner;
    public final ImageView image;
    public final MaterialButton loginButton;
    public final MaterialButton signupButton;
    public final ConstraintLayout container;

    /**
     * No lookup or null check happens here; every view is stored exactly as passed.
     */
    public BasketApi(ConstraintLayout rootLayout, TextView banner, ImageView image,
                     MaterialButton loginButton, MaterialButton signupButton, ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.image = image;
        this.loginButton = loginButton;
        this.signupButton = signupButton;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}

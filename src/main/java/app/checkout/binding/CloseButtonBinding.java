/*
 * Wraps a single ImageButton that also serves as its own root view.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

public final class CloseButtonBinding implements ViewBinding {

    public final ImageButton closeButton;


    public CloseButtonBinding(ImageButton closeButton) {
        this.closeButton = closeButton;

    }


    @Override
    public final View getRoot() {
        return closeButton;
    }

    /**
     * The given view must itself be the ImageButton; any other type throws ClassCastException.
     */
    public static CloseButtonBinding bind(View rootView) {
        ImageButton closeButton = (ImageButton) rootView;
        return new CloseButtonBinding(closeButton);
    }


}

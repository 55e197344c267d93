/*
 * Holds a ConstraintLayout root and a ProgressBar exactly as given to its constructor, with no
 * lookup or null checks; getRoot returns the root layout.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootProgressBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;

    public RootProgressBinding(ConstraintLayout rootLayout, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

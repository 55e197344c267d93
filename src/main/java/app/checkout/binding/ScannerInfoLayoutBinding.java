/*
 * Holds the intro layout's root and its single button as final fields that the constructor sets
 * once. getRoot returns that root ConstraintLayout.
 */
package app.checkout.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/** The intro part of the store-QR scanner (ScannerBinding2.scannerInfoLayout); button opens the camera. */
public final class ScannerInfoLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;

    public ScannerInfoLayoutBinding(ConstraintLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

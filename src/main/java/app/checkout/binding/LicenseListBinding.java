/*
 * Binds a screen made of a close button and a RecyclerView list. inflate builds
 * R.layout.sl_fragment_attributions, and bind looks up the required children, throwing with the
 * missing ID if one is absent.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;

public final class LicenseListBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    /**
     * This is the same-package CloseButtonBinding, which bind builds from the close button alone.
     */
    public final CloseButtonBinding closeButtonBinding;

    public final RecyclerView licenseList;

    public LicenseListBinding(RelativeLayout rootLayout,

                                CloseButtonBinding closeButtonBinding,

                                RecyclerView licenseList) {
        this.rootLayout = rootLayout;

        this.closeButtonBinding = closeButtonBinding;

        this.licenseList = licenseList;
    }


    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters, then adds the root
     * itself when asked. A true attachToParent with a null parent throws NullPointerException.
     */
    public static LicenseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.sl_fragment_attributions, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static LicenseListBinding bind(View rootView) {
        int id = R.id.closeButton;
        View closeButtonView = ViewBindings.findChildViewById(rootView, id);
        if (closeButtonView != null) {
            ImageButton closeButton = (ImageButton) closeButtonView;
            CloseButtonBinding closeButtonBinding = new CloseButtonBinding(closeButton);
            id = R.id.heading;
            // heading must exist but is not stored.
            View heading = ViewBindings.findChildViewById(rootView, id);
            if (heading != null) {
                id = R.id.licenseRV;
                View licenseRV = ViewBindings.findChildViewById(rootView, id);
                if (licenseRV != null) {
                    RecyclerView licenseRV1 = (RecyclerView) licenseRV;
                    // The root must be a RelativeLayout, and the licenseRV view fills licenseList.
                    return new LicenseListBinding((RelativeLayout) rootView, closeButtonBinding, licenseRV1);
                }
            }
        }

        // id still holds the ID whose lookup returned null, for example R.id.licenseRV if the list
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

/*
 * Binds a scanner screen whose root holds a back button and two included layouts, one for the
 * camera and one for scanner info. inflate builds R.layout.sl_fragment_checkout_location_scanner
 * and calls bind. bind searches root-level IDs from the root but each included layout's children
 * inside that layout, and it builds a sub-binding for each included layout before the top-level
 * binding. A missing view anywhere stops binding with a NullPointerException that names its ID, so
 * a binding returned by bind has no null members.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import androidx.viewbinding.ViewBindings;

public final class ScannerBinding2 implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * The back button, wrapped in the same-package CloseButtonBinding, whose root is the button
     * itself.
     */
    public final CloseButtonBinding closeButtonBinding;

    /**
     * bind builds this from the camera layout and its five children.
     */
    public final ScannerCameraLayoutBinding scannerCameraLayout;

    /**
     * bind builds this from the info layout and its open-scanner button only.
     */
    public final ScannerInfoLayoutBinding scannerInfoLayout;

    public ScannerBinding2(ConstraintLayout rootLayout, CloseButtonBinding closeButtonBinding2,
                            ScannerCameraLayoutBinding scannerCameraBinding2, ScannerInfoLayoutBinding scannerInfoBinding) {
        this.rootLayout = rootLayout;

        this.closeButtonBinding = closeButtonBinding2;

        this.scannerCameraLayout = scannerCameraBinding2;

        this.scannerInfoLayout = scannerInfoBinding;
    }


    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout that bind received.
        return rootLayout;
    }

    /**
     * Inflates detached, using parent only for layout parameters, and adds the root when asked. A
     * true attachToParent needs a non-null parent, or addView throws.
     */
    public static ScannerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.sl_fragment_checkout_location_scanner, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Uses three ID variables: id for root lookups, cameraId inside the camera layout and infoId
     * inside the info layout. Each is set before its lookup, so after a null result it still names
     * the missing view, and the matching throw resolves that name through the layout that was
     * searched.
     */
    public static ScannerBinding2 bind(View rootView) {
        int id = R.id.backButton;
        View backButtonView = ViewBindings.findChildViewById(rootView, id);
        if (backButtonView != null) {
            ImageButton backButton = (ImageButton) backButtonView;
            CloseButtonBinding closeButtonBinding = new CloseButtonBinding(backButton);
            id = R.id.scannerCameraLayout;
            View scannerCameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (scannerCameraLayout != null) {
                // Views of the included camera layout are looked up inside it
                int cameraId = R.id.guideline;
                // Searching inside scannerCameraLayout keeps this guideline apart from the
                // guideline with the same ID in the info layout.
                View guideline = ViewBindings.findChildViewById(scannerCameraLayout, cameraId);
                if (guideline != null) {
                    // Each camera child is cast to its stored type (Guideline,
                    // ScannerParticleEffectsView, ImageView, TextView, PreviewView), so a view of
                    // another type throws ClassCastException.
                    Guideline guideline1 = (Guideline) guideline;
                    cameraId = R.id.particles;
                    View particles = ViewBindings.findChildViewById(scannerCameraLayout, cameraId);
                    if (particles != null) {
                        ScannerParticleEffectsView particles1 = (ScannerParticleEffectsView) particles;
                        cameraId = R.id.scannerTarget;
                        View scannerTarget = ViewBindings.findChildViewById(scannerCameraLayout, cameraId);
                        if (scannerTarget != null) {
                            ImageView scannerTarget1 = (ImageView) scannerTarget;
                            cameraId = R.id.scannerText;
                            View scannerText = ViewBindings.findChildViewById(scannerCameraLayout, cameraId);
                            if (scannerText != null) {
                                TextView scannerText1 = (TextView) scannerText;
                                cameraId = R.id.viewFinder;
                                View viewFinder = ViewBindings.findChildViewById(scannerCameraLayout, cameraId);
                                if (viewFinder != null) {
                                    PreviewView viewFinder1 = (PreviewView) viewFinder;
                                    // The camera layout must be a ConstraintLayout, and its
                                    // binding receives all five of its looked-up children.
                                    ScannerCameraLayoutBinding scannerCameraBinding = new ScannerCameraLayoutBinding(
                                            (ConstraintLayout) scannerCameraLayout, guideline1, particles1, scannerTarget1,
                                            scannerText1, viewFinder1);
                                    // The lookup moves back to rootView for the info layout only
                                    // after the camera binding is complete.
                                    id = R.id.scannerInfoLayout;
                                    View scannerInfoLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (scannerInfoLayout != null) {
                                        // Views of the included info layout are looked up inside it
                                        int infoId = R.id.guideline;
                                        View infoGuideline = ViewBindings.findChildViewById(scannerInfoLayout, infoId);
                                        if (infoGuideline != null) {
                                            infoId = R.id.openScannerButton;
                                            View openScannerButton = ViewBindings.findChildViewById(scannerInfoLayout, infoId);
                                            if (openScannerButton != null) {
                                                MaterialButton openScannerButton1 = (MaterialButton) openScannerButton;
                                                infoId = R.id.scannerInfoText;
                                                View scannerInfoText = ViewBindings.findChildViewById(scannerInfoLayout, infoId);
                                                if (scannerInfoText != null) {
                                                    infoId = R.id.scannerIntoTitle;
                                                    View scannerInfoTitle = ViewBindings.findChildViewById(scannerInfoLayout,
                                                            infoId);
                                                    if (scannerInfoTitle != null) {
                                                        // The info guideline, scannerInfoText and
                                                        // scannerIntoTitle must be present, but its binding
                                                        // receives only the layout and the open button.
                                                        ScannerInfoLayoutBinding scannerInfoBinding = new ScannerInfoLayoutBinding(
                                                                (ConstraintLayout) scannerInfoLayout, openScannerButton1);
                                                        // The root must be a ConstraintLayout, like both
                                                        // included layouts cast above.
                                                        return new ScannerBinding2((ConstraintLayout) rootView,
                                                                closeButtonBinding, scannerCameraBinding, scannerInfoBinding);
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when a child of the info layout is missing; for
                                        // example, with no openScannerButton, infoId equals
                                        // R.id.openScannerButton.
                                        String missingInfoId = scannerInfoLayout.getResources().getResourceName(infoId);
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(missingInfoId));
                                    }
                                    // Reached only when scannerInfoLayout itself is absent, with
                                    // id still set to R.id.scannerInfoLayout.
                                    String missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                        }
                    }
                }
                // Reached when any camera child lookup fails, with cameraId naming it, for example
                // R.id.viewFinder if the preview is missing.
                String missingCameraId = scannerCameraLayout.getResources().getResourceName(cameraId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingCameraId));
            }
        }

        // Reached when the back button or the camera layout is missing at root level.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

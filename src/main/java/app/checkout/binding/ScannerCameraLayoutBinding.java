/*
 * Holds the scanner camera layout's views as final fields that the constructor sets once, so
 * callers reach them directly instead of looking them up. getRoot returns the root
 * ConstraintLayout for the host to display.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

/** The camera part of the store-QR scanner (ScannerBinding2.scannerCameraLayout); body is its scannerText. */
public final class ScannerCameraLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Guideline guideline;
    public final ScannerParticleEffectsView particles;
    public final ImageView scannerTarget;
    public final TextView body;
    public final PreviewView viewFinder;

    /**
     * Each argument is stored as passed, without null or type checks, and the final fields keep
     * these views for the binding's life.
     */
    public ScannerCameraLayoutBinding(ConstraintLayout root, Guideline guideline, ScannerParticleEffectsView particles,
                                      ImageView scannerTarget, TextView body, PreviewView viewFinder) {
        this.root = root;
        this.guideline = guideline;
        this.particles = particles;
        this.scannerTarget = scannerTarget;
        this.body = body;
        this.viewFinder = viewFinder;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

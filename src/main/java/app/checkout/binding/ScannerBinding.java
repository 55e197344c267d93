/*
 * Binds an already inflated scanner screen: a camera preview, a particle effects view, a barcode
 * indicator, a settings row, a text, a Compose host and a close button. There is no inflate, so
 * callers inflate the layout themselves and pass its root to bind. bind resolves fourteen IDs in a
 * fixed order and throws a NullPointerException naming the first absent one. Seven of those IDs
 * are required but not kept in fields.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;

import com.hm.checkout.R;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code <RelativeLayout />} XML root. */
public final class ScannerBinding implements ViewBinding {
  public final RelativeLayout root;

  /**
   * A plain ImageButton here, not a CloseButtonBinding as in the other screens.
   */
  public final ImageButton closeButton;

  public final ScannerParticleEffectsView particles;

  public final ImageView scannerBarcodeIndicator;

  public final LinearLayout scannerOpenSettings;

  public final TextView scannerText;

  /**
   * A ComposeView found by ID storeDetails; this binding does not set its content.
   */
  public final ComposeView storeDetails;

  public final PreviewView viewFinder;

  public ScannerBinding(RelativeLayout root, ImageButton closeButton,
      ScannerParticleEffectsView particles, ImageView scannerBarcodeIndicator,
      LinearLayout scannerOpenSettings, TextView scannerText,
      ComposeView storeDetails, PreviewView viewFinder) {
    this.root = root;
    this.closeButton = closeButton;
    this.particles = particles;
    this.scannerBarcodeIndicator = scannerBarcodeIndicator;
    this.scannerOpenSettings = scannerOpenSettings;
    this.scannerText = scannerText;
    this.storeDetails = storeDetails;
    this.viewFinder = viewFinder;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Requires rootView to be a RelativeLayout for the final cast and to contain all fourteen IDs.
   * viewFinder, the last lookup, is checked only after all the others are found.
   */
  public static ScannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomOverlay;
      // bottomOverlay is first in the walk, so a layout missing it is reported with this ID even
      // if later views are missing too.
      ImageView bottomOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      ImageButton binding_closeButton = (ImageButton) closeButton;

      id = R.id.guidelineBottomOverlay;
      // The four guidelines are required only as presence checks; the Guideline cast means any
      // other view type under these IDs throws ClassCastException.
      Guideline guidelineBottomOverlay = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomOverlay == null) {
        break missingId;
      }

      id = R.id.guidelineCloseButton;
      Guideline guidelineCloseButton = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseButton == null) {
        break missingId;
      }

      id = R.id.guidelineScannerIcon;
      Guideline guidelineScannerIcon = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerIcon == null) {
        break missingId;
      }

      id = R.id.guidelineStoreView;
      Guideline guidelineStoreView = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStoreView == null) {
        break missingId;
      }

      id = R.id.particles;
      ScannerParticleEffectsView particles = (ScannerParticleEffectsView) ViewBindings.findChildViewById(rootView, id);
      if (particles == null) {
        break missingId;
      }
      ScannerParticleEffectsView binding_particles = (ScannerParticleEffectsView) particles;

      id = R.id.scannerBarcodeIndicator;
      ImageView scannerBarcodeIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scannerBarcodeIndicator == null) {
        break missingId;
      }
      ImageView binding_scannerBarcodeIndicator = (ImageView) scannerBarcodeIndicator;

      id = R.id.scannerOpenSettings;
      LinearLayout scannerOpenSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scannerOpenSettings == null) {
        break missingId;
      }
      LinearLayout binding_scannerOpenSettings = (LinearLayout) scannerOpenSettings;

      id = R.id.scannerOpenSettingsIcon;
      // scannerOpenSettingsIcon and scannerOpenSettingsText must exist but are not stored; only
      // the scannerOpenSettings row is kept.
      ImageView scannerOpenSettingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scannerOpenSettingsIcon == null) {
        break missingId;
      }

      id = R.id.scannerOpenSettingsText;
      TextView scannerOpenSettingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannerOpenSettingsText == null) {
        break missingId;
      }

      id = R.id.scannerText;
      TextView scannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannerText == null) {
        break missingId;
      }
      TextView binding_scannerText = (TextView) scannerText;

      id = R.id.storeDetails;
      ComposeView storeDetails = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (storeDetails == null) {
        break missingId;
      }
      ComposeView binding_storeDetails = (ComposeView) storeDetails;

      id = R.id.viewFinder;
      // viewFinder must be a PreviewView; an ordinary view under that ID fails the cast rather
      // than being reported missing.
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }
      PreviewView binding_viewFinder = (PreviewView) viewFinder;

      return new ScannerBinding((RelativeLayout) rootView, binding_closeButton, binding_particles,
          binding_scannerBarcodeIndicator, binding_scannerOpenSettings, binding_scannerText,
          binding_storeDetails, binding_viewFinder);
    }
    // For example, a missing guidelineStoreView gives a message ending with id/guidelineStoreView,
    // since id was set to it just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

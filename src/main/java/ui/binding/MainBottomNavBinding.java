/*
 * Builds a binding over an already inflated view tree whose root ConstraintLayout holds a bottom
 * navigation bar and a scan button. Unlike HomeBottomNavBinding and StartBottomNavBinding it has
 * no inflate method, so callers inflate the layout themselves and pass its root to bind. bind
 * requires five child ids in order and keeps only the bar and the button. The two guidelines and
 * the fragment container are presence checks only.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;

public final class MainBottomNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageView bottomNavScanButton;

  public MainBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ImageView bottomNavScanButton) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavScanButton = bottomNavScanButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomNavBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id holding the failing id, so the message names exactly the
    // first absent view. Example: if the bar and button exist but the end guideline does not, the
    // message names R.id.guidelineScanButtonEnd, and the later ids are never checked.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottomNavScanButton;
      ImageView bottomNavScanButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavScanButton == null) {
        break missingId;
      }

      id = R.id.guidelineScanButtonEnd;
      Guideline guidelineScanButtonEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanButtonEnd == null) {
        break missingId;
      }

      id = R.id.guidelineScanButtonStart;
      Guideline guidelineScanButtonStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanButtonStart == null) {
        break missingId;
      }

      id = R.id.navHostContainer;
      FragmentContainerView navHostContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new MainBottomNavBinding((ConstraintLayout) rootView, bottomNav, bottomNavScanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

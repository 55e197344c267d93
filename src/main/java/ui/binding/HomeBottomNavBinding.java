/*
 * Builds a binding for a layout whose root is a ConstraintLayout holding a bottom navigation bar
 * and a scan button. inflate builds the tree from R.layout.fragment_main_instant and passes it to
 * bind. bind checks five child ids in a fixed order before building the binding. Only the bar and
 * the button become fields, so the two guidelines and the fragment container must exist but cannot
 * be reached through the binding.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;

public final class HomeBottomNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageView bottomNavScanButton;

  public HomeBottomNavBinding(@NonNull ConstraintLayout rootView,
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

  public static HomeBottomNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so parent only supplies layout
    // params unless attaching is requested. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main_instant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block gives every failed lookup one exit to the shared throw below. When break
    // runs, id still holds the id that just failed, so the message names the first absent view.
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

      // The cast requires the passed root itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all five lookups have passed.
      return new HomeBottomNavBinding((ConstraintLayout) rootView, bottomNav, bottomNavScanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

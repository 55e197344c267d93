/*
 * Binds the static explore layout and groups its scan banner and profile button into nested
 * binding objects. bind first finds the start-scanning container. It then resolves the other views
 * under the root, and the banner's image and scan button under that container, each through
 * required, which throws for the first ID it cannot find. There is no inflate here, and the root
 * is kept as a plain View without a cast.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.checkout.R;

/** Binding of sl_fragment_static_explore.xml: the views StaticExploreFragment reads. */
public final class SlFragmentStaticExploreBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final NestedScrollView scrollViewLayout;
  @NonNull public final ImageView appLogo;
  @NonNull public final SlStoreDetailsView exploreStoreDetails;
  @NonNull public final SlStoreDetailsView fixedStoreDetails;
  @NonNull public final StartScanning startScanningLayout;
  @NonNull public final Profile profileButton;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private SlFragmentStaticExploreBinding(View rootView, NestedScrollView scrollViewLayout, ImageView appLogo,
      SlStoreDetailsView exploreStoreDetails, SlStoreDetailsView fixedStoreDetails, StartScanning startScanningLayout,
      Profile profileButton) {
    this.rootView = rootView;
    this.scrollViewLayout = scrollViewLayout;
    this.appLogo = appLogo;
    this.exploreStoreDetails = exploreStoreDetails;
    this.fixedStoreDetails = fixedStoreDetails;
    this.startScanningLayout = startScanningLayout;
    this.profileButton = profileButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentStaticExploreBinding bind(@NonNull View rootView) {
    // Found first because backgroundImage and dorvaTiaScanButton are then searched within this
    // container's subtree, not the whole root.
    View startScanning = required(rootView, R.id.startScanningLayout);
    return new SlFragmentStaticExploreBinding(rootView,
        required(rootView, R.id.scrollViewLayout),
        required(rootView, R.id.appLogo),
        required(rootView, R.id.exploreStoreDetails),
        required(rootView, R.id.fixedStoreDetails),
        new StartScanning(startScanning, required(startScanning, R.id.backgroundImage), required(startScanning, R.id.dorvaTiaScanButton)),
        new Profile(required(rootView, R.id.profileButton)));
  }

  /**
   * T is inferred from where the result is used, so a view of another type fails with
   * ClassCastException at that use, not in this method.
   */
  private static <T extends View> T required(View parent, int id) {
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }

  /** The start-scanning block (sl_static_explore_start_scanning.xml). */
  public static final class StartScanning implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ImageView backgroundImage;
    @NonNull public final Button dorvaTiaScanButton;

    /**
     * Package-private: bind builds it from the container and its two children.
     */
    StartScanning(View rootView, ImageView backgroundImage, Button dorvaTiaScanButton) {
      this.rootView = rootView;
      this.backgroundImage = backgroundImage;
      this.dorvaTiaScanButton = dorvaTiaScanButton;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The profile button. */
  public static final class Profile implements ViewBinding {
    @NonNull public final View rootView;

    /**
     * Holds only the button view itself, which is also its root.
     */
    Profile(View rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}

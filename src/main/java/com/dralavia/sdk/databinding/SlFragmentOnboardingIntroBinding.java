/*
 * Gives typed, non-null handles on the onboarding intro layout's views, so callers read fields
 * instead of looking up IDs. inflate builds the layout without attaching it, adds it to the parent
 * only on request, then hands the root to bind. bind searches the root's subtree for the seven
 * child IDs in a fixed order. It either builds the binding from all of them or throws, naming the
 * first ID it could not find.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

/** Binding of sl_fragment_onboarding_intro.xml: the views its users read. */
public final class SlFragmentOnboardingIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View introTop;

  @NonNull
  public final View backgroundShadow;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final VideoView introBackgroundVideo;

  @NonNull
  public final ImageView introBackgroundImage;

  @NonNull
  public final ImageView onboardingIntroLogo;

  @NonNull
  public final MaterialButton onboardingIntroButton;

  /**
   * Stores the views exactly as passed, with no lookup or check; bind is the path that first
   * proves each view exists.
   */
  public SlFragmentOnboardingIntroBinding(@NonNull ConstraintLayout rootView, @NonNull View introTop, @NonNull View backgroundShadow, @NonNull View videoOverlay, @NonNull VideoView introBackgroundVideo, @NonNull ImageView introBackgroundImage, @NonNull ImageView onboardingIntroLogo, @NonNull MaterialButton onboardingIntroButton) {
    this.rootView = rootView;
    this.introTop = introTop;
    this.backgroundShadow = backgroundShadow;
    this.videoOverlay = videoOverlay;
    this.introBackgroundVideo = introBackgroundVideo;
    this.introBackgroundImage = introBackgroundImage;
    this.onboardingIntroLogo = onboardingIntroLogo;
    this.onboardingIntroButton = onboardingIntroButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentOnboardingIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while the root stays detached; inflating with
    // true would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.sl_fragment_onboarding_intro, parent, false);
    // A null parent means there is nothing to attach to, so attachToParent is then ignored rather
    // than failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentOnboardingIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing ID, and later views are never searched.
    missingId: {
      id = R.id.introTop;
      View introTopView = ViewBindings.findChildViewById(rootView, id);
      if (introTopView == null) {
        break missingId;
      }
      id = R.id.backgroundShadow;
      View backgroundShadowView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShadowView == null) {
        break missingId;
      }
      id = R.id.videoOverlay;
      View videoOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayView == null) {
        break missingId;
      }
      id = R.id.introBackgroundVideo;
      VideoView introBackgroundVideoView = ViewBindings.findChildViewById(rootView, id);
      if (introBackgroundVideoView == null) {
        break missingId;
      }
      id = R.id.introBackgroundImage;
      ImageView introBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (introBackgroundImageView == null) {
        break missingId;
      }
      id = R.id.onboardingIntroLogo;
      ImageView onboardingIntroLogoView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIntroLogoView == null) {
        break missingId;
      }
      id = R.id.onboardingIntroButton;
      MaterialButton onboardingIntroButtonView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIntroButtonView == null) {
        break missingId;
      }
      // The root is cast only after all seven lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new SlFragmentOnboardingIntroBinding((ConstraintLayout) rootView, introTopView, backgroundShadowView, videoOverlayView, introBackgroundVideoView, introBackgroundImageView, onboardingIntroLogoView, onboardingIntroButtonView);
    }
    // Example: a layout lacking only onboardingIntroButton passes six lookups and breaks with id
    // set to R.id.onboardingIntroButton, so the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

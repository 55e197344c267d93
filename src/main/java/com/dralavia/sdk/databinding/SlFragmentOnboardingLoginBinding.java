/*
 * Wraps the views of the onboarding login layout as final typed fields, including a store details
 * view and a recommendations list with its progress bar. inflate creates the layout detached,
 * optionally adds it to a given parent, and always ends in bind. bind finds the seven children
 * under the root one by one and throws on the first one absent, so a returned binding has every
 * field set.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

/** Binding of sl_fragment_onboarding_login.xml: the views its users read. */
public final class SlFragmentOnboardingLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar recommendationsProgress;

  @NonNull
  public final SlStoreDetailsView bralaVex;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton deferButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView recommendationsRV;

  /**
   * Assigns the given views as they are; unlike bind, it neither searches for nor verifies them.
   */
  public SlFragmentOnboardingLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar recommendationsProgress, @NonNull SlStoreDetailsView bralaVex, @NonNull MaterialButton signupButton, @NonNull MaterialButton loginButton, @NonNull MaterialButton deferButton, @NonNull ImageView logoImage, @NonNull RecyclerView recommendationsRV) {
    this.rootView = rootView;
    this.recommendationsProgress = recommendationsProgress;
    this.bralaVex = bralaVex;
    this.signupButton = signupButton;
    this.loginButton = loginButton;
    this.deferButton = deferButton;
    this.logoImage = logoImage;
    this.recommendationsRV = recommendationsRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned root, not the parent, reaches bind;
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.sl_fragment_onboarding_login, parent, false);
    // Adding happens only when asked and when a parent exists; with parent null the root is
    // returned unattached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentOnboardingLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the ID being tried, so on a break it
    // names the view that was not found.
    missingId: {
      id = R.id.recommendationsProgress;
      ProgressBar recommendationsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsProgressView == null) {
        break missingId;
      }
      id = R.id.bralaVex;
      SlStoreDetailsView bralaVexView = ViewBindings.findChildViewById(rootView, id);
      if (bralaVexView == null) {
        break missingId;
      }
      id = R.id.signupButton;
      MaterialButton signupButtonView = ViewBindings.findChildViewById(rootView, id);
      if (signupButtonView == null) {
        break missingId;
      }
      id = R.id.loginButton;
      MaterialButton loginButtonView = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonView == null) {
        break missingId;
      }
      id = R.id.deferButton;
      MaterialButton deferButtonView = ViewBindings.findChildViewById(rootView, id);
      if (deferButtonView == null) {
        break missingId;
      }
      id = R.id.logoImage;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      id = R.id.recommendationsRV;
      RecyclerView recommendationsRVView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRVView == null) {
        break missingId;
      }
      // Reached only when all seven lookups found a view; the root must be a ConstraintLayout or
      // the cast throws.
      return new SlFragmentOnboardingLoginBinding((ConstraintLayout) rootView, recommendationsProgressView, bralaVexView, signupButtonView, loginButtonView, deferButtonView, logoImageView, recommendationsRVView);
    }
    // For example, if recommendationsRV is absent, the first six lookups succeed, id stays
    // R.id.recommendationsRV, and that ID's resource name ends the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

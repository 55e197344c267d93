/*
 * Carries the root, the details layout and the edit button of a user-details card, as handed in by
 * whoever built the views; getRoot returns the plain root view.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of sl_user_details_card_view.xml: the views its users read. */
public final class CardViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageButton editButton;

  /**
   * Only stores the three views; this class has no inflate or bind of its own.
   */
  public CardViewBinding(@NonNull View rootView, @NonNull LinearLayout detailsLayout, @NonNull ImageButton editButton) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

/*
 * Holds the root and three views of the basket progress layout: level, levelUp and progressBar.
 * The public constructor is the only way to build one, and it stores the references it is given;
 * getRoot hands back the root as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of sl_basket_progress_bar.xml: the views its users read. */
public final class BasketProgressBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView level;

  @NonNull
  public final ImageView levelUp;

  @NonNull
  public final ProgressBar progressBar;

  public BasketProgressBarBinding(@NonNull View rootView, @NonNull ImageView level, @NonNull ImageView levelUp, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.level = level;
    this.levelUp = levelUp;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

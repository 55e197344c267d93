package app.norrino;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * Outline provider for a {@link Chip} that takes its outline from the chip's drawable. Without a
 * drawable, the outline is hidden.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
  /**
   * The chip whose drawable supplies the outline.
   */
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  /**
   * Called by the framework whenever the view's outline is invalidated; Outline and
   * ViewOutlineProvider exist only from API 21.
   */
  @Override
  @TargetApi(21)
  public final void getOutline(View view, Outline outline) {
    // The chip's field is read on every call, so the outline follows the chip's current state.
    com.google.android.material.chip.ChipDrawable chipDrawable = (com.google.android.material.chip.ChipDrawable) this.chip.getChipDrawable();
    if (chipDrawable != null) {
      chipDrawable.getOutline(outline);
    } else {
      // No drawable yet: hide the outline.
      outline.setAlpha(0.0f);
    }
  }
}

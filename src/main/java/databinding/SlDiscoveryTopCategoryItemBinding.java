/*
 * Inflates or binds the discovery top-category item layout. inflate builds the view tree and
 * passes its root to bind, which looks up topCategoryText and selected and wraps them with the
 * root. A missing child ends in a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;

/** Binding of sl_discovery_top_category_item.xml: the views its users read. */
public final class SlDiscoveryTopCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView topCategoryText;

  @NonNull
  public final View selected;

  public SlDiscoveryTopCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView topCategoryText, @NonNull View selected) {
    this.rootView = rootView;
    this.topCategoryText = topCategoryText;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDiscoveryTopCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent; attaching here instead would make inflate return the parent, which bind could not
    // use.
    View root = inflater.inflate(R.layout.sl_discovery_top_category_item, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDiscoveryTopCategoryItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup leaves the block with the id of the missing
    // view.
    int id;
    missingId: {
      id = R.id.topCategoryText;
      TextView topCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (topCategoryTextView == null) {
        break missingId;
      }
      id = R.id.selected;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }
      // The root is cast unchecked, so a root of another type throws ClassCastException.
      return new SlDiscoveryTopCategoryItemBinding((ConstraintLayout) rootView, topCategoryTextView, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

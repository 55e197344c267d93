/*
 * Inflates the basket item header layout and looks up three required children, keeping them with
 * the root. Lookups run in a fixed order inside the labelled block. The first null result breaks
 * out, and the method throws a NullPointerException naming that ID.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code <LinearLayout />} XML root. */
public final class BasketItemHeaderBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Filled from the view with ID basketItemHeader.
   */
  public final TextView headerText;

  public final ImageView basketItemImage;

  public final LinearLayout headerLayout;

  public BasketItemHeaderBinding(LinearLayout root, TextView headerText,
      ImageView basketItemImage, LinearLayout headerLayout) {
    this.root = root;
    this.headerText = headerText;
    this.basketItemImage = basketItemImage;
    this.headerLayout = headerLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static BasketItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated with attachToRoot false and never added here, so the caller must place getRoot() in
    // a container.
    View root = inflater.inflate(R.layout.sl_basket_item_header, parent, false);
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; a missing basketItemImage leaves id equal to R.id.basketItemImage for the message.
      id = R.id.basketItemHeader;
      TextView basketItemHeader = (TextView) ViewBindings.findChildViewById(root, id);
      if (basketItemHeader == null) {
        break missingId;
      }
      TextView binding_headerText = (TextView) basketItemHeader;

      id = R.id.basketItemImage;
      ImageView basketItemImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (basketItemImage == null) {
        break missingId;
      }
      ImageView binding_basketItemImage = (ImageView) basketItemImage;

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (headerLayout == null) {
        break missingId;
      }
      LinearLayout binding_headerLayout = (LinearLayout) headerLayout;

      // The root cast assumes a LinearLayout top element.
      return new BasketItemHeaderBinding((LinearLayout) root, binding_headerText,
          binding_basketItemImage, binding_headerLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates one product list row and wraps it in a binding whose fields hold a check mark, a
 * discount label, a more button, a price view, a thumbnail, a title and a details text. inflate
 * creates the view tree, checks that nine child views exist in a fixed order, and only then builds
 * the binding. If any of them is missing it throws, naming the first absent id. getRoot returns
 * the row's ConstraintLayout, which the caller is responsible for placing in a parent.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hm.checkout.R;
import com.dralavia.sdk.internal.ui.product.SlPriceView;

public final class ProductListItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView checkMark;
    @NonNull public final TextView itemDiscountLabel;
    @NonNull public final ImageButton itemMore;
    @NonNull public final SlPriceView itemPrice;
    @NonNull public final ImageView itemThumbnail;
    @NonNull public final MaterialTextView itemTitle;
    @NonNull public final TextView productDetails;

    public ProductListItemBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ImageView checkMark,
                                  @NonNull TextView itemDiscountLabel,
                                  @NonNull ImageButton itemMore,
                                  @NonNull SlPriceView itemPrice,
                                  @NonNull ImageView itemThumbnail,
                                  @NonNull MaterialTextView itemTitle,
                                  @NonNull TextView productDetails) {
        this.rootLayout = rootLayout;
        this.checkMark = checkMark;
        this.itemDiscountLabel = itemDiscountLabel;
        this.itemMore = itemMore;
        this.itemPrice = itemPrice;
        this.itemThumbnail = itemThumbnail;
        this.itemTitle = itemTitle;
        this.productDetails = productDetails;
    }

    @NonNull
    public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the new row is not added to parent. parent, which may be null,
        // only lets the inflater build layout params from the row's root attributes, so the caller
        // must attach the returned root itself.
        View root = inflater.inflate(R.layout.sl_product_list_item, parent, false);

        // resourceId always holds the id of the lookup being tried, so the exception below names
        // the first view in this order that is missing.
        int resourceId = R.id.checkMark;
        ImageView checkMark = ViewBindings.findChildViewById(root, resourceId);

        if (checkMark != null) {
            resourceId = R.id.itemDiscountLabel;
            TextView itemDiscountLabel = ViewBindings.findChildViewById(root, resourceId);

            if (itemDiscountLabel != null) {
                resourceId = R.id.itemIconLayout;
                // itemIconLayout and itemThumbnailContainer below must exist for inflate to
                // succeed, but neither is passed to the constructor or kept in a field.
                ConstraintLayout itemIconLayout = ViewBindings.findChildViewById(root, resourceId);

                if (itemIconLayout != null) {
                    resourceId = R.id.itemMore;
                    ImageButton itemMore = ViewBindings.findChildViewById(root, resourceId);

                    if (itemMore != null) {
                        resourceId = R.id.itemPrice;
                        SlPriceView itemPrice = ViewBindings.findChildViewById(root, resourceId);

                        if (itemPrice != null) {
                            resourceId = R.id.itemThumbnail;
                            ImageView itemThumbnail = ViewBindings.findChildViewById(root, resourceId);

                            if (itemThumbnail != null) {
                                resourceId = R.id.itemThumbnailContainer;
                                FrameLayout itemThumbnailContainer = ViewBindings.findChildViewById(root, resourceId);

                                if (itemThumbnailContainer != null) {
                                    resourceId = R.id.itemTitle;
                                    MaterialTextView itemTitle = ViewBindings.findChildViewById(root, resourceId);

                                    if (itemTitle != null) {
                                        resourceId = R.id.productDetails;
                                        TextView productDetails = ViewBindings.findChildViewById(root, resourceId);

                                        if (productDetails != null) {
                                            // The cast to ConstraintLayout comes only after all
                                            // nine checks. An inflated root of another class
                                            // therefore passes them and then throws
                                            // ClassCastException here.
                                            return new ProductListItemBinding((ConstraintLayout) root,
                                                    checkMark,
                                                    itemDiscountLabel,
                                                    itemMore,
                                                    itemPrice,
                                                    itemThumbnail,
                                                    itemTitle,
                                                    productDetails);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. The message carries the full resource name, so
        // a row layout without a price view yields one ending in ":id/itemPrice".
        String resourceName = root.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

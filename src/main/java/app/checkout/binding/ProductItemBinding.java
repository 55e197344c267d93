/*
 * Plain holder for the views of a product card. The constructor stores what it is given, and
 * getRoot returns rootView typed as MaterialCardView, so callers can use card methods without a
 * cast.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of sl_product_item.xml a product card binds. There is no bind method: ProductListAdapter
 * looks the views up itself and passes the card as both root and cardView.
 */
public final class ProductItemBinding implements ViewBinding {

    /**
     * rootView and cardView are separate fields; when one card is passed for both, they refer to
     * the same view, and changes made through either apply to it.
     */
    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final ImageView productItemBackground;
    public final TextView productItemSmallDiscountLabel;
    public final SlPriceView productItemSmallPriceLabel;
    public final TextView productItemSmallTagFirst;
    /**
     * The first and second tag slots; productItemSmallTags is the layout that groups them.
     */
    public final TextView productItemSmallTagSecond;
    public final ConstraintLayout productItemSmallTags;
    public final TextView productItemTitle;
    public final View productItemTitleBackground;
    public final ImageButton productItemWishlistIcon;

    /**
     * No null or type checks are done here, so a view that was not found reaches this object as
     * null and fails only where its field is used.
     */
    public ProductItemBinding(MaterialCardView rootView, MaterialCardView cardView, ImageView productItemBackground,
            TextView productItemSmallDiscountLabel, SlPriceView productItemSmallPriceLabel,
            TextView productItemSmallTagFirst, TextView productItemSmallTagSecond,
            ConstraintLayout productItemSmallTags, TextView productItemTitle, View productItemTitleBackground,
            ImageButton productItemWishlistIcon) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.productItemBackground = productItemBackground;
        this.productItemSmallDiscountLabel = productItemSmallDiscountLabel;
        this.productItemSmallPriceLabel = productItemSmallPriceLabel;
        this.productItemSmallTagFirst = productItemSmallTagFirst;
        this.productItemSmallTagSecond = productItemSmallTagSecond;
        this.productItemSmallTags = productItemSmallTags;
        this.productItemTitle = productItemTitle;
        this.productItemTitleBackground = productItemTitleBackground;
        this.productItemWishlistIcon = productItemWishlistIcon;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}

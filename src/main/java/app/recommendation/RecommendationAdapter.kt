/*
 * Turns a list of Product records into recommendation cards for a RecyclerView. onCreateViewHolder
 * inflates the item layout and builds a RecommendationItemBinding by hand, throwing if any
 * required child view is absent. onBindViewHolder then fills that binding from the product at the
 * given position. The products list is the only shared data, read by both getItemCount and
 * onBindViewHolder, so callers should replace it as a whole and then notify the adapter.
 */
package app.recommendation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.checkout.binding.RecommendationItemBinding
import adapters.ProductBindingAdapters
import app.ui.resolveColorAttr
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.SlPriceView

internal class RecommendationAdapter(
    val context: Context
) : RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {
    /**
     * Assigning a new list does not refresh the view by itself; callers must notify the adapter
     * after changing it.
     */
    var products: List<Product> = emptyList()

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        // A position past the end yields null from getOrNull, so the holder keeps its previous
        // content instead of throwing.
        val product = products.getOrNull(position) ?: return
        holder.binding.apply {
            ProductBindingAdapters.loadImage(product.coverImage()?.url, productImage)

            // Holders are recycled, so every visibility is set on each bind. Both tag views are
            // hidden while their container stays visible, so no tag from a previously bound
            // product remains.
            productTags.visibility = View.VISIBLE
            productTagFirst.visibility = View.GONE
            productTagSecond.visibility = View.GONE
            productTitle.text = product.name
            productTitle.visibility = View.VISIBLE
            productTitleBackground.visibility = View.VISIBLE
            // Passes both the original and the discount price. The discount text colour is applied
            // right after, from a theme attribute resolved against the adapter's context.
            productPriceLabel.setPrices(
                product.originalPrice, product.discountPrice
            )
            productPriceLabel.discountPriceView.setTextColor(
                context.resolveColorAttr(R.attr.slDiscountedPriceTextColor)
            )
            ProductBindingAdapters.bindDiscountLabel(
                productDiscountLabel, context, product, false
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sl_recommendation_item, parent, false)
        // Look up every required child view; the first one that is missing is reported below
        var missingId = R.id.productDiscountLabel
        val productDiscountLabel = ViewBindings.findChildViewById<TextView>(view, R.id.productDiscountLabel)
        if (productDiscountLabel != null) {
            // For example, if productImage is absent, missingId already holds R.id.productImage
            // when the nested ifs fall through, so the exception names that ID.
            missingId = R.id.productImage
            val productImage = ViewBindings.findChildViewById<ImageView>(view, R.id.productImage)
            if (productImage != null) {
                // The root is cast to MaterialCardView only once the image is found. A root of
                // another type fails here with ClassCastException, not with the
                // NullPointerException below.
                val root = view as MaterialCardView
                missingId = R.id.productPriceLabel
                val productPriceLabel = ViewBindings.findChildViewById<SlPriceView>(view, R.id.productPriceLabel)
                if (productPriceLabel != null) {
                    missingId = R.id.productTagFirst
                    val productTagFirst = ViewBindings.findChildViewById<TextView>(view, R.id.productTagFirst)
                    if (productTagFirst != null) {
                        missingId = R.id.productTagSecond
                        val productTagSecond = ViewBindings.findChildViewById<TextView>(view, R.id.productTagSecond)
                        if (productTagSecond != null) {
                            missingId = R.id.productTags
                            val productTags = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.productTags)
                            if (productTags != null) {
                                missingId = R.id.productTagsPrice
                                // productTagsPrice must exist in the layout but is not kept in the
                                // binding.
                                if (ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.productTagsPrice) != null) {
                                    missingId = R.id.productTitle
                                    val productTitle = ViewBindings.findChildViewById<TextView>(view, R.id.productTitle)
                                    if (productTitle != null) {
                                        missingId = R.id.productTitleBackground
                                        val productTitleBackground = ViewBindings.findChildViewById<View>(view, R.id.productTitleBackground)
                                        if (productTitleBackground != null) {
                                            val binding = RecommendationItemBinding(
                                                root, productDiscountLabel, productImage, productPriceLabel,
                                                productTagFirst, productTagSecond, productTags, productTitle,
                                                productTitleBackground
                                            )
                                            return RecommendationViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Declares a single click callback that takes no arguments.
     */
    internal interface RecommendationClickListener {
        fun onClick()
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. binding.root is the card
     * that RecyclerView.ViewHolder receives as its item view.
     */
    internal inner class RecommendationViewHolder(
        val binding: RecommendationItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}

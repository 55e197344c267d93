/*
 * Shows product cards and a loading row from a list of ListItem entries. getItemViewType maps each
 * entry to a view type. createItemViewHolder inflates the matching layout, checks that the
 * required views exist, and builds a ProductViewHolder or a LoaderViewHolder. onBindViewHolder
 * then fills a card with its margins, height, image, title, prices, discount, tags, wishlist icon
 * and click handler, or toggles the loader. Clicks are passed on through ProductActionListener,
 * which the adapter hands to every product holder.
 */
package app.productlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import adapters.ProductBindingAdapters
import app.checkout.binding.ProductItemBinding
import app.checkout.binding.RootProgressBinding
import app.config.SlSession
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings
import app.list.DiffListAdapter
import app.ui.clipToCircleOutline
import app.ui.resolveColorAttr
import util.dpToPx
import coil.load
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.ProductImageView
import com.dralavia.sdk.internal.ui.product.SlPriceView

internal class ProductListAdapter(
  context: Context,
  private val listener: ProductActionListener
) : DiffListAdapter<BindingViewHolder, ListItem>(context) {

  /**
   * The position passed to onProductClicked is the product's index among products: layout position
   * minus the rows shown before products.
   */
  interface ProductActionListener {
    fun onProductClicked(product: Product, position: Int)

    fun onWishlistToggled(product: Product)
  }

  /**
   * Only the two ListItem view-type constants are handled, matching getItemViewType; any other
   * value throws IllegalArgumentException.
   */
  override fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BindingViewHolder = when (viewType) {
    ListItem.PRODUCT_ITEM_VIEW_TYPE -> {
      val view = inflater.inflate(R.layout.sl_product_item, parent, false)
      // The cast requires the layout root to be a MaterialCardView; the root is passed as both of
      // the first two binding arguments.
      val cardView = view as MaterialCardView

      // fails on the first view missing from the inflated layout
      fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException(
          "Missing required view with ID: " + view.resources.getResourceName(id)
        )

      // Results of the calls that are not stored are discarded, so these calls only make a layout
      // missing any of these views fail at creation instead of during binding.
      requireChild<LinearLayout>(R.id.instagramProductDetails)
      requireChild<TextView>(R.id.instagramProductDetailsSubtitle)
      requireChild<TextView>(R.id.instagramProductDetailsTitle)
      requireChild<ProductImageView>(R.id.instagramProductThumbnail)
      val productItemBackground = requireChild<ImageView>(R.id.productItemBackground)
      requireChild<TextView>(R.id.productItemInstgramLabel)
      requireChild<TextView>(R.id.productItemLargeDiscountLabel)
      requireChild<SlPriceView>(R.id.productItemLargePriceLabel)
      requireChild<TextView>(R.id.productItemLargeTagFirst)
      requireChild<TextView>(R.id.productItemLargeTagSecond)
      requireChild<ConstraintLayout>(R.id.productItemLargeTags)
      val smallDiscountLabel = requireChild<TextView>(R.id.productItemSmallDiscountLabel)
      val smallPriceLabel = requireChild<SlPriceView>(R.id.productItemSmallPriceLabel)
      val smallTagFirst = requireChild<TextView>(R.id.productItemSmallTagFirst)
      val smallTagSecond = requireChild<TextView>(R.id.productItemSmallTagSecond)
      val smallTags = requireChild<ConstraintLayout>(R.id.productItemSmallTags)
      requireChild<FlexboxLayout>(R.id.productItemSmallTagsPrice)
      val title = requireChild<TextView>(R.id.productItemTitle)
      val titleBackground = requireChild<View>(R.id.productItemTitleBackground)
      requireChild<TextView>(R.id.productItemTitleLabel)
      val wishListIcon = requireChild<ImageButton>(R.id.productItemWishlistIcon)

      // Arguments are positional, so their order must follow ProductItemBinding's constructor
      // parameters.
      ProductViewHolder(
        binding = ProductItemBinding(
          cardView,
          cardView,
          productItemBackground,
          smallDiscountLabel,
          smallPriceLabel,
          smallTagFirst,
          smallTagSecond,
          smallTags,
          title,
          titleBackground,
          wishListIcon
        ),
        listener = listener
      )
    }

    ListItem.LOADER_ITEM_VIEW_TYPE -> {
      val view = inflater.inflate(R.layout.sl_discover_product_loader, parent, false)
      // The loader layout needs a ProgressBar with id progressBar and a ConstraintLayout root, or
      // creation throws a NullPointerException or a ClassCastException.
      val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
        ?: throw NullPointerException(
          "Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar)
        )
      LoaderViewHolder(
        binding = RootProgressBinding(view as ConstraintLayout, progressBar)
      )
    }
    else -> throw IllegalArgumentException("Unknown view type $viewType")
  }

  /**
   * The when is exhaustive over the sealed ListItem, so adding a subtype forces a branch here.
   */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is ListItem.Item -> ListItem.PRODUCT_ITEM_VIEW_TYPE
    is ListItem.LoaderItem -> ListItem.LOADER_ITEM_VIEW_TYPE
  }

  override fun onBindViewHolder(
    holder: BindingViewHolder,
    position: Int
  ) {
    // The holder casts below rely on getItemViewType having chosen the matching view type for the
    // same position.
    when (val item = getItem(position)) {
      is ListItem.Item -> {
        val productItem = item.item

        val viewHolder = holder as ProductViewHolder
        // The corner radius is forced to 0 on every bind, so a recycled card never keeps another
        // radius.
        val resolvedImageCornerRadius = 0f
        viewHolder.binding.cardView.radius = resolvedImageCornerRadius

        // For example, with 1 row before products and layoutPosition 3, the index is 2, which is
        // even: the card gets an 8dp top margin and a 4dp right margin. Odd indices get a 4dp left
        // margin instead. If the index is negative, for example -1, then -1 % 2 is -1 in Kotlin,
        // so it takes the odd branch.
        val productIndex = viewHolder.layoutPosition - productItem.itemCountBeforeProducts
        if (productIndex % 2 == 0) {
          viewHolder.binding.cardView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
              0,
              viewHolder.itemView.context.resources.dpToPx(8f),
              viewHolder.itemView.context.resources.dpToPx(4f),
              0
            )
          }
        } else {
          viewHolder.binding.cardView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
              viewHolder.itemView.context.resources.dpToPx(4f),
              viewHolder.itemView.context.resources.dpToPx(8f),
              0,
              0
            )
          }
        }
        // The height is fixed at 288dp whatever the content.
        viewHolder.binding.cardView.updateLayoutParams<ViewGroup.LayoutParams> {
          height =
            viewHolder.itemView.context.resources.dpToPx(288f)
        }

        // product cover Image
        val productImageUrl = productItem.product.coverImage()?.url

        // Only this exact URL value selects a drawable tinted with the theme's primary colour. Any
        // other value, including null, goes to loadImage.
        if (productImageUrl == "place_holder_image") {
          val accentColor = viewHolder.itemView.context.resolveColorAttr(R.attr
            .colorPrimary)
          // getDrawable can return null; the tint is then skipped and load receives null.
          val placeHolder = ContextCompat.getDrawable(
            viewHolder.itemView.context,
            R.drawable.slEmpty
          )
          placeHolder?.let { DrawableCompat.setTint(it, accentColor) }
          viewHolder.binding.productItemBackground.load(placeHolder)
        } else {
          ProductBindingAdapters.loadImage(productImageUrl, viewHolder.binding.productItemBackground)
        }

        viewHolder.binding.productItemTitle.text = productItem.product.name
        viewHolder.binding.productItemTitle.isVisible = true

        // Visibility is reset on each bind because holders are recycled. Both small tags start
        // hidden, so a card does not keep an earlier product's tags.
        viewHolder.binding.productItemTitleBackground.isVisible = true
        viewHolder.binding.productItemSmallTags.isVisible = true
        viewHolder.binding.productItemSmallTagFirst.isVisible = false
        viewHolder.binding.productItemSmallTagSecond.isVisible = false

        viewHolder.binding.productItemTitle.text = productItem.product.name
        viewHolder.binding.productItemTitle.isVisible = true

        // price info
        viewHolder.binding.productItemSmallPriceLabel.setPrices(
          productItem.product.originalPrice,
          productItem.product.discountPrice
        )

        // The discounted price colour comes from a theme attribute, resolved again on each bind.
        viewHolder.binding.productItemSmallPriceLabel.discountPriceView.setTextColor(
          viewHolder.itemView.context.resolveColorAttr(
            R.attr.slDiscountedPriceTextColor
          )
        )
        // discount info
        ProductBindingAdapters.bindDiscountLabel(
          viewHolder.binding.productItemSmallDiscountLabel,
          productItem.product
        )

        // tags
        val context = viewHolder.itemView.context
        val tags = productItem.product.tags
        val smallFirstTag = viewHolder.binding.productItemSmallTagFirst
        val smallSecondTag = viewHolder.binding.productItemSmallTagSecond
        // Only indices 0 and 1 match a branch: with three tags the third is ignored, and with no
        // tags the loop does not run.
        for (position in tags.indices) {
          when (position) {
            0 -> ProductBindingAdapters.bindTag(smallFirstTag, context, tags[position].text)
            1 -> ProductBindingAdapters.bindTag(smallSecondTag, context, tags[position].text)
          }
        }

        // wishlist
        if (SlSession.state.featureToggles.wishlist &&
          SlSession.isSessionActive.not()
        ) {
          // The icon is set up only when the wishlist feature toggle is on and no session is
          // active.
          val isProductInWishlist = productItem.isWishList
          viewHolder.binding.productItemWishlistIcon.apply {
            clipToCircleOutline()
            // The description names the action a tap performs: remove when the product is already
            // wished, add otherwise.
            val desRes =
              when {
                isProductInWishlist -> R.string.sl_general_removeFromFavorites_action
                else -> R.string.sl_general_addToFavorites_action
              }
            contentDescription = this.context.getString(desRes)
            isVisible = true
            isSelected = isProductInWishlist
            // The tap only reports the product. The icon's state changes only after a rebind with
            // a new ProductItem, which isContentSame detects through the changed flag.
            setOnClickListener { viewHolder.listener.onWishlistToggled(productItem.product) }
          }
        }

        // click
        viewHolder.binding.root.setOnClickListener {
          // productIndex is captured at bind time, so the listener gets the index computed then.
          viewHolder.listener.onProductClicked(productItem.product, productIndex)
        }
      }

      is ListItem.LoaderItem -> {
        (holder as LoaderViewHolder).binding.progressBar
          .visibility = if (item.isLoading) View.VISIBLE else View.GONE
      }
    }
  }
}

/*
 * Feeds a RecyclerView with a mixed basket list of product rows, bundle headers, a paused-items
 * header and a student discount row. Each ListItem's ItemViewType ordinal is the view type, and
 * onCreateViewHolder turns that number back into one of four holder classes. onBindViewHolder
 * fills a holder only when the holder class and the item class match. Callers assign items and
 * must notify the adapter themselves. User actions leave through BasketItemListener, either from
 * the click listeners set on product rows or from a StudentLinkSpan in the student row.
 */
package app.basket

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.checkout.binding.BasketItemHeaderBinding
import app.checkout.binding.ProductListItemBinding
import app.checkout.binding.SimpleTextBinding
import app.config.SlSession
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation

import adapters.ProductBindingAdapters
import app.ui.clipToCircleOutline
import app.ui.resolveColorAttr
import app.mapper.BasketMapper
import androidx.viewbinding.ViewBindings
import util.formatAmount

/**
 * The activity is kept only as a Context, for inflating rows and resolving theme colours.
 */
class BasketAdapter(
    activity: FragmentActivity,
    val listener: BasketItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter forwards user actions to these callbacks, and StudentLinkSpan reaches
     * onStudentLinkClick through the public listener field.
     */
    interface BasketItemListener {
        fun onItemRemoveClick(basketItem: BasketItem)
        fun onStudentLinkClick()
        fun onItemImageClick(basketItem: BasketItem, imageView: ImageView)
    }

    private val context: Context = activity

    /**
     * Each colour is resolved once from the activity theme, on first use. discountedPriceColor and
     * secondaryColor choose the discount price colour for active and paused items.
     */
    private val discountedPriceColor by lazy {
        context.resolveColorAttr(R.attr.slDiscountedPriceTextColor)
    }
    private val secondaryColor by lazy {
        context.resolveColorAttr(R.attr.colorSecondary)
    }
    private val sharedTextColor by lazy {
        context.resolveColorAttr(R.attr.slColorTextTertiary)
    }

    /**
     * The ordinals are the RecyclerView view types: getItemViewType returns ordinal and
     * onCreateViewHolder indexes values() with it, so the two ends agree as long as both use
     * ordinal.
     */
    enum class ItemViewType {
        HEADER, HEADER_PAUSED, ITEM, STUDENT
    }

    sealed class ListItem(val type: ItemViewType) {

        data class StudentListItem(
            val userDetails: UserDetails?,
            val studentDiscount: Double?,
        ) : ListItem(type = ItemViewType.STUDENT)

        data class HeaderListItem(
            val xForYInformation: XForYInformation? = null,
        ) : ListItem(type = ItemViewType.HEADER)

        data class HeaderListPausedItem(
            val pausedCount: Int
        ) : ListItem(type = ItemViewType.HEADER_PAUSED)

        /**
         * An orderInBundle of -1 means the item is not part of a bundle. As a data class, every
         * field takes part in equals, which BasketDiffCallback uses to decide whether the contents
         * changed.
         */
        data class BasketListItem(
            val basketItem: BasketItem,
            val basketDiscount: Double?,
            val studentDiscount: Double?,
            val orderInBundle: Int = -1,
            val xForYInformation : String? = null
        ) : ListItem(type = ItemViewType.ITEM) {
            /**
             * A three-argument call resolves to this constructor and sets orderInBundle to -1 and
             * xForYInformation to null, the same values as the defaults.
             */
            constructor(basketItem: BasketItem, basketBundleDiscount: Double?, studentBundleDiscount: Double?) :
                this(basketItem, basketBundleDiscount, studentBundleDiscount, -1, null)
        }
    }

    /**
     * Holds the rows in display order. Assigning a new list sends no notification, so the caller
     * must dispatch the changes, for example with a DiffUtil result built from BasketDiffCallback.
     */
    var items: List<ListItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * A position with no item throws instead of falling back to a default type, so the list must
     * never shrink ahead of its notification.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return item?.type?.ordinal
            ?: throw RuntimeException("No item at position $position")
    }

    inner class BasketItemViewHolder(
        val binding: ProductListItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    inner class HeaderViewHolder(
        val binding: BasketItemHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderPausedViewHolder(
        val binding: BasketItemHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class StudentViewHolder(
        val binding: SimpleTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set once per holder so that the StudentLinkSpan inside the text receives taps.
         */
        init {
            binding.text.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an ordinal produced by getItemViewType. Both header kinds share one layout
        // binding and differ only in how they are bound.
        return when (ItemViewType.values()[viewType]) {
            ItemViewType.ITEM -> {
                val binding = ProductListItemBinding.inflate(LayoutInflater.from(context), parent)
                BasketItemViewHolder(binding)
            }
            ItemViewType.HEADER -> {
                val binding = BasketItemHeaderBinding.inflate(LayoutInflater.from(context), parent)
                HeaderViewHolder(binding)
            }
            ItemViewType.HEADER_PAUSED -> {
                val binding = BasketItemHeaderBinding.inflate(LayoutInflater.from(context), parent)
                HeaderPausedViewHolder(binding)
            }
            ItemViewType.STUDENT -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.sl_basket_item_student, parent, false)
                // If basketItemStudent is missing, this fails at once and names the resource. The
                // root view is cast to LinearLayout, so the layout's root must be one.
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.basketItemStudent)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.basketItemStudent)
                    )
                StudentViewHolder(SimpleTextBinding(view as LinearLayout, text))
            }
        }
    }

    /**
     * A full bind is a partial bind with an empty payload list, so the title and thumbnail are
     * loaded too.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Each branch checks both the holder class and the item class. A mismatched pair, or a
        // position with no item, binds nothing and leaves the holder showing its previous content.
        val basketItem = items.getOrNull(position)

        if (holder is BasketItemViewHolder && basketItem is ListItem.BasketListItem) {
            val item = basketItem.basketItem

            holder.binding.itemPrice.setPrices(
                price = item.product.originalPrice,
                discountPrice = item.basketPrice
            )

            // View product details
            val text = BasketMapper.productDetails(holder.itemView.context, item.product)
            holder.binding.productDetails.text = text
            // Blank details hide the view (GONE), so it takes no space.
            holder.binding.productDetails.isVisible = text.isNotEmpty()
            // Paused items draw their price in the secondary colour, and all other items use the
            // discounted price colour.
            holder.binding.itemPrice.discountPriceView.setTextColor(
                if (item.paused) secondaryColor else discountedPriceColor
            )

            // The last argument is true only when the item has a bundle position, meaning
            // orderInBundle is not -1.
            ProductBindingAdapters.bindDiscountLabel(
                holder.binding.itemDiscountLabel,
                holder.itemView.context,
                item.product,
                basketItem.orderInBundle != -1
            )

            // Handle clicks
            with(holder.binding) {
                // The listeners are rebuilt on every bind, payload binds included, so they always
                // capture the current item and holder.
                rootLayout.setOnClickListener(BasketItemClickListener(item,holder,this@BasketAdapter))
                itemMore.apply {
                    clipToCircleOutline()
                    setOnClickListener(BasketItemRemoveListener(item, holder, this@BasketAdapter))
                }
            }
            // Only full binds set the title and thumbnail. A payload bind from BasketDiffCallback
            // leaves them as they are, so the image is not reloaded when only the price or labels
            // change.
            if (payloads.isEmpty()) {
                holder.binding.itemTitle.text = item.product.name
                ProductBindingAdapters.loadImage(item.product.thumbnailImage()?.url, holder.binding.itemThumbnail)
            }
        } else if (holder is HeaderViewHolder && basketItem is ListItem.HeaderListItem) {
            holder.binding.basketItemImage.isVisible = true
            // With no xForYInformation the title is null and the header text is empty.
            holder.binding.headerText.text = basketItem.xForYInformation?.title
        } else if (holder is HeaderPausedViewHolder && basketItem is ListItem.HeaderListPausedItem) {
            with(holder.binding) {
                // The paused header reuses the header layout but gets its own surface colour,
                // tertiary text colour, a fixed label and no image.
                headerLayout.setBackgroundColor(
                    holder.itemView.context.resolveColorAttr(R.attr.slColorSurfaceSecondary)
                )
                headerText.setTextColor(holder.itemView.context.resolveColorAttr(R.attr.slColorTextTertiary))
                basketItemImage.isVisible = false
                headerText.text =
                    holder.itemView.resources.getString(R.string.sl_basket_pausedItems_label)
            }
        } else if (holder is StudentViewHolder && basketItem is ListItem.StudentListItem) {
            val userDetails = basketItem.userDetails
            // The row is hidden when there are no user details, the user is unverified, student
            // discount is disabled, or SlSession.isSessionActive is true. The item stays in the
            // list and only its view is hidden.
            if (userDetails == null || !userDetails.isVerified || !SlSession.isStudentDiscountEnabled() || SlSession.isSessionActive) {
                holder.itemView.isVisible = false
            } else {
                holder.itemView.isVisible = true
                val studentDiscount = basketItem.studentDiscount
                // The active-discount text appears only for a positive discount on a student
                // account. Every other case falls through to the invitation text with a link.
                if (studentDiscount != null && studentDiscount > 0 && userDetails.isStudent) {
                    val student = holder.itemView.resources.getString(
                        R.string.sl_basket_studentDiscountActive_text,
                        formatAmount(studentDiscount),
                    )
                    val spannable = SpannableString(student)
                    val spannableColor =
                        ForegroundColorSpan(holder.itemView.context.resolveColorAttr(R.attr.slColorBrandHighlight))
                    // The highlight runs from the first digit to two characters past it at the
                    // last digit, with an exclusive end. Example: in "Student discount 10%
                    // applied" the digits sit at 17 and 18, so the span covers 17 to 20, which is
                    // "10%". The formatted string must contain a digit followed by at least one
                    // more character.
                    val startIndex = student.indexOfFirst(Char::isDigit)
                    val endIndex = student.indexOfLast(Char::isDigit)
                    spannable.setSpan(spannableColor, startIndex, endIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.text.setText(spannable, TextView.BufferType.SPANNABLE)
                } else {
                    // Assigning text replaces what an earlier bind left, so the appends that
                    // follow never pile up across binds.
                    holder.binding.text.text = holder.binding.text.context.getString(R.string.sl_basket_studentDiscount_text)
                    // The action string gets a brand colour and a StudentLinkSpan over its whole
                    // length, so tapping it calls onStudentLinkClick.
                    val action =
                        SpannableString(holder.itemView.context.getString(R.string.sl_basket_studentDiscount_action)).apply {
                            setSpan(
                                ForegroundColorSpan(holder.itemView.context.resolveColorAttr(R.attr.slColorBrandHighlight)),
                                0,
                                holder.itemView.context.getString(R.string.sl_basket_studentDiscount_action).length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            setSpan(
                                StudentLinkSpan(this@BasketAdapter),
                                0,
                                holder.itemView.context.getString(R.string.sl_basket_studentDiscount_action).length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    holder.binding.text.append(action)
                    // The closing full stop is appended after the span and stays outside the link.
                    holder.binding.text.append(".")
                }
            }
        }
    }
}

/*
 * A compound view that shows a store's icon, its name with the region, and its opening hours.
 * Construction inflates the layout and binds four required children by id, throwing if any of them
 * is missing. It then reads two styleable attributes, a light-theme flag and an icon-visibility
 * flag, to color the texts and tint the icon. The icon drawable and the accent color depend on
 * SlSession state at the moment they are resolved. bindDetails fills in the texts later and
 * re-tints the icon.
 */
package com.dralavia.sdk.internal.ui.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import binding.StoreDetailsBinding
import com.hm.checkout.R
import androidx.core.content.ContextCompat as ContextDrawables
import app.config.SlSession
import strings.TextUtils
import app.ui.resolveColorAttr
import androidx.viewbinding.ViewBindings

internal class SlStoreDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    /**
     * The layout is inflated without attaching and then added by hand. The binding is returned
     * only when all four children are found.
     */
    val binding: StoreDetailsBinding = run {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.sl_store_details, this, false)
            .also { addView(it) }
        // Each required child is looked up in turn; the first one that is missing is reported.
        var missingId = R.id.storeDetailsIcon
        val storeDetailsIcon = ViewBindings.findChildViewById<android.view.View>(root, R.id.storeDetailsIcon) as ImageView?
        if (storeDetailsIcon != null) {
            missingId = R.id.storeDetailsName
            val storeDetailsName = ViewBindings.findChildViewById<android.view.View>(root, R.id.storeDetailsName) as TextView?
            if (storeDetailsName != null) {
                missingId = R.id.storeDetailsOpeningHours
                val storeDetailsOpeningHours =
                    ViewBindings.findChildViewById<android.view.View>(root, R.id.storeDetailsOpeningHours) as TextView?
                if (storeDetailsOpeningHours != null) {
                    missingId = R.id.storeDetailsSeparator
                    val storeDetailsSeparator =
                        ViewBindings.findChildViewById<android.view.View>(root, R.id.storeDetailsSeparator) as TextView?
                    if (storeDetailsSeparator != null) {
                        return@run StoreDetailsBinding(
                            root as RelativeLayout,
                            storeDetailsIcon,
                            storeDetailsName,
                            storeDetailsOpeningHours,
                            storeDetailsSeparator
                        )
                    }
                }
            }
        }
        // The exception names the first child that was missing. For example, if the name view is
        // absent, missingId has just been set to storeDetailsName when the checks stop.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * These getters read through the binding on every access.
     */
    val icon: ImageView get() = binding.storeDetailsIcon
    val hours: TextView get() = binding.storeDetailsOpeningHours
    val separator: TextView get() = binding.storeDetailsSeparator
    val store: TextView get() = binding.storeDetailsName

    init {
        // Attributes are read by index: 0 is the light-theme flag (default false) and 1 is icon
        // visibility (default true). Recycling in finally also covers the case where a color
        // lookup throws.
        context.obtainStyledAttributes(attrs, R.styleable.SlStoreDetailsView, 0, 0).run {
            try {
                val isLightTheme = getBoolean(0, false)
                // A light theme uses the surface color for the texts. Otherwise the text-primary
                // color is used.
                val primaryColor =
                    if (isLightTheme) context.resolveColorAttr(R.attr.slColorSurfacePrimary)
                    else context.resolveColorAttr(R.attr.slColorTextPrimary)
                val showIcon = getBoolean(1, true)
                // The drawable is chosen once, at construction. A later change in session state
                // does not swap it.
                icon.setImageDrawable(
                    if (SlSession.isSessionActive)
                        ContextDrawables.getDrawable(context, R.drawable.sl_ic_personal_shopper)
                    else
                        ContextDrawables.getDrawable(context, R.drawable.sl_ic_location)
                )
                icon.isVisible = showIcon
                icon.setColorFilter(
                    resolveAccentColor(isLightTheme),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
                store.setTextColor(primaryColor)
                hours.setTextColor(primaryColor)
                separator.setTextColor(primaryColor)
            } finally {
                recycle()
            }
        }
    }

    /**
     * An active session or student discount always gives the brand highlight, whatever the theme.
     * Otherwise the color follows the theme flag, like the text color.
     */
    fun resolveAccentColor(isLightTheme: Boolean): Int {
        val repositoryProvider = SlSession.getRepositoryProvider()
        return when {
            SlSession.isSessionActive || SlSession.isStudentDiscountEnabled() ->
                context.resolveColorAttr(R.attr.slColorBrandHighlight)
            isLightTheme ->
                context.resolveColorAttr(R.attr.slColorSurfacePrimary)
            else ->
                context.resolveColorAttr(R.attr.slColorTextPrimary)
        }
    }

    companion object {
        @JvmStatic
        fun bindDetails(
            slStoreDetailsView: SlStoreDetailsView,
            storeName: String,
            regionName: String?,
            openingHours: String?
        ) {
            slStoreDetailsView.store.text = storeName
            // The region is appended only if it is non-empty and differs from the name. So "Mall"
            // with "Oslo" gives "Mall, Oslo", and "Oslo" with "Oslo" gives "Oslo".
            if (!regionName.isNullOrEmpty() && !TextUtils.areSame(storeName, regionName)) {
                slStoreDetailsView.store.append(", ")
                slStoreDetailsView.store.append(regionName)
            }
            // Without opening hours the separator is hidden and `hours` is cleared.
            if (openingHours.isNullOrEmpty()) {
                slStoreDetailsView.separator.isVisible = false
                slStoreDetailsView.hours.text = ""
            } else {
                slStoreDetailsView.separator.isVisible = true
                slStoreDetailsView.hours.text = openingHours
            }
            // This replaces the tint set in init. Without a session or discount, the icon gets the
            // text-primary color, whatever theme flag the view was styled with.
            slStoreDetailsView.icon.setColorFilter(
                slStoreDetailsView.resolveAccentColor(isLightTheme = false),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }
}

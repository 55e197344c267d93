/*
 * Custom view that inflates its small primary button layout into itself and stops construction if
 * a required child is missing. It then reads a title from the view's styleable attributes into the
 * binding's titleText button. Enabled state and click listeners are routed to that button rather
 * than to this layout. setLoading switches between titleText and container and makes root
 * unclickable while loading.
 */
package com.dralavia.sdk.ui.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.checkout.binding.ToggleLayoutBinding
import com.google.android.material.button.MaterialButton
import com.hm.checkout.R

class SlPrimarySmallButtonView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ToggleLayoutBinding =
        LayoutInflater.from(context).inflate(
            R.layout.sl_primary_small_button_view,
            this
        ).let {
            // Report the first required child that is missing from the inflated layout
            var missingId = R.id.button
            val button = ViewBindings.findChildViewById<MaterialButton>(this, R.id.button)
            if (button != null) {
                missingId = R.id.progressBar
                // The progress bar is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<ProgressBar>(this, R.id.progressBar) != null) {
                    missingId = R.id.progressBarBackground
                    val progressBarBackground =
                        ViewBindings.findChildViewById<MaterialButton>(this, R.id.progressBarBackground)
                    if (progressBarBackground != null) {
                        missingId = R.id.progressBarLayout
                        val progressBarLayout =
                            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.progressBarLayout)
                        if (progressBarLayout != null) {
                            return@let ToggleLayoutBinding(this, button, progressBarBackground, progressBarLayout)
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its readable package:type/name form for
            // the message.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

    init {
        // Passing 0 for both default style arguments means only the XML attributes and theme
        // supply values; index 0 is the title, and a missing one becomes empty text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlPrimarySmallButtonView, 0, 0)
        try {
            (binding.titleText as MaterialButton).text = typedArray.getString(0) ?: ""
        } finally {
            // Recycling in finally returns the TypedArray even if setting the text throws.
            typedArray.recycle()
        }
    }

    /**
     * super is not called, so only titleText changes state and this layout keeps its own enabled
     * flag.
     */
    override fun setEnabled(enabled: Boolean) {
        (binding.titleText as MaterialButton).isEnabled = enabled
    }

    fun setLoading(loading: Boolean) {
        binding.root.isClickable = !loading
        binding.container.isVisible = loading
        binding.titleText.isVisible = !loading
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // A null listener is ignored, so a listener already set cannot be cleared through this
        // method.
        if (listener != null) {
            (binding.titleText as MaterialButton).setOnClickListener(listener)
        }
    }
}

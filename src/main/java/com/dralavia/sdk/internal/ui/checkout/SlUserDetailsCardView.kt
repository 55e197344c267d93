/*
 * Inflates a card layout into itself, checks that three child views exist and wraps them in a
 * binding. It then offers calls to toggle editing, set a click action and fill the card with lines
 * of text. Every later call goes through the binding, so each relies on init having found all
 * required children.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.hm.checkout.R
import app.checkout.binding.CardViewBinding

internal class SlUserDetailsCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: CardViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.sl_user_details_card_view, this)
        val clickableLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.clickableLayout)
        val detailsLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.detailsLayout)
        val editButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.editButton)

        // Fails at once with the resource name of the first missing view, checked in the order
        // clickable layout, details layout, edit button.
        if (clickableLayout == null || detailsLayout == null || editButton == null) {
            val missingId =
                when {
                    clickableLayout == null -> R.id.clickableLayout
                    detailsLayout == null -> R.id.detailsLayout
                    else -> R.id.editButton
                }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // clickableLayout is only checked here and is not passed to the binding.
        binding = CardViewBinding(
            this,
            detailsLayout,
            editButton,
        )
    }

    /**
     * Calling setOnEditClickedListener after this makes the root clickable again, because
     * setOnClickListener sets clickable to true; call this afterwards to keep a card read-only.
     */
    fun setEditable(editable: Boolean) {
        binding.root.isClickable = editable
        binding.editButton.visibility = if (editable) View.VISIBLE else View.GONE
    }

    fun setOnEditClickedListener(onEditClicked: () -> Unit) {
        binding.root.setOnClickListener { onEditClicked() }
    }

    fun setValues(values: List<String>) {
        // Replaces all rows with one wrap-content TextView per string, in list order; an empty
        // list leaves the card blank.
        binding.detailsLayout.removeAllViews()
        values.forEach {
            binding.detailsLayout.addView(
                TextView(context).apply {
                    text = it
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setTextAppearance(R.style.SL_TextStyle_p)
                },
            )
        }
    }

    companion object {
        private const val UNSET = 0
    }
}

/*
 * Applies system bar insets to one of two fragment layouts, chosen by kind. For kind 0, the bars'
 * top and bottom become the binding root's top and bottom padding. For any other kind, the bars'
 * top becomes the fragment view's top margin. Both branches return the insets unchanged, so
 * descendant views still receive them. The else branch calls requireView, which throws if the
 * fragment has no view yet.
 */
package app.profile

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment

/**
 * kind selects the fragment type: 0 expects ProfileDetailsFragment (another fragment throws
 * ClassCastException), any other value StaticExploreFragment.
 */
class ProfileInsetsListener(private val fragment: Fragment, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                fragment as ProfileDetailsFragment
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val root = fragment.binding.root
                // Left and right padding stay as they are, so only the vertical edges follow the
                // bars.
                root.setPadding(root.paddingLeft,
                    systemBars.top,
                    root.paddingRight,
                    systemBars.bottom)
                return insets
            }
            else -> {
                // StaticExploreFragment: its binding's root is the fragment's view.
                fragment.requireView().apply {
                    // The view's layout params must be MarginLayoutParams, or the cast inside
                    // updateLayoutParams throws.
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                    }
                }
                return insets
            }
        }
    }
}

package app.profile

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment
import com.dralavia.sdk.ui.explore.StaticExploreFragment

/**
 * kind selects the fragment type: 0 expects ProfileDetailsFragment, any other value
 * StaticExploreFragment. Passing the wrong fragment throws ClassCastException.
 */
class ProfileInsetsListener(private val fragment: Fragment, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                fragment as ProfileDetailsFragment
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val root = fragment.binding.root
                // Left and right padding are kept, and only top and bottom follow the system bars.
                root.setPadding(root.paddingLeft,
                    systemBars.top,
                    root.paddingRight,
                    systemBars.bottom)
                // Insets are returned unconsumed, so child views still receive them.
                return insets
            }
            else -> {
                fragment as StaticExploreFragment
                fragment.binding.root.apply {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = insets.f()
                    }
                }
                return insets
            }
        }
    }
}

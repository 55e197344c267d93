/*
 * Pads a screen's views by the system-bar insets, picking the screen from the index given at
 * construction. On each insets pass it reads the system-bar insets and treats the stored fragment
 * as the type that index expects. It overwrites only top and bottom padding, keeping each view's
 * left and right padding. The insets are handed back unchanged.
 */
package app.profile;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.dralavia.sdk.internal.ui.profile.AttributionsFragment;
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment;

public final class FragmentInsetsListener implements OnApplyWindowInsetsListener {
    public final Fragment fragment;
    /**
     * 0 needs an AttributionsFragment and 1 a UserProfileFragment, or the cast throws; 2 and every
     * other value pad the fragment's own view.
     */
    public final int screenIndex;

    public FragmentInsetsListener(Fragment fragment, int screenIndex) {
        this.screenIndex = screenIndex;
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int index = this.screenIndex;
        // With a 63 px status bar and a 126 px navigation bar, top is 63 and bottom is 126;
        // display cutouts and the keyboard are not counted.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        if (index == 0) {
            AttributionsFragment attributionsFragment = (AttributionsFragment) this.fragment;
            View root = attributionsFragment.getBinding().getRoot();
            root.setPadding(root.getPaddingLeft(), insets.top, root.getPaddingRight(), insets.bottom);
        } else if (index == 1) {
            UserProfileFragment userProfileFragment = (UserProfileFragment) this.fragment;
            View topLayout = userProfileFragment.getBinding().topLayout;
            topLayout.setPadding(topLayout.getPaddingLeft(), insets.top, topLayout.getPaddingRight(), topLayout.getPaddingBottom());
            View headingLayout = userProfileFragment.getBinding().headingLayout;
            headingLayout.setPadding(headingLayout.getPaddingLeft(), insets.top, headingLayout.getPaddingRight(), headingLayout.getPaddingBottom());
            View root = userProfileFragment.getBinding().getRoot();
            // The root gets only the bottom inset, since the top inset has already gone to the top
            // and heading layouts.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), insets.bottom);
        } else if (index == 2) {
            // PurchaseReceiptFragment: its binding's root is the fragment's view.
            View root = this.fragment.requireView();
            root.setPadding(root.getPaddingLeft(), insets.top, root.getPaddingRight(), insets.bottom);
        } else {
            // DiscoverFragment (its binding's root is the fragment's view) pads only the top, and
            // its bottom padding stays as laid out. Without a view this throws rather than skipping
            // the padding.
            View root = this.fragment.requireView();
            root.setPadding(root.getPaddingLeft(), insets.top, root.getPaddingRight(), root.getPaddingBottom());
        }
        // Returned unconsumed, so child views still receive the same insets.
        return windowInsetsCompat;
    }
}

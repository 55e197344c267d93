/*
 * Handles insets for a ViewPager. It passes them to e0_2.h on the view and returns that result
 * unchanged when its a.n() is true. Otherwise it passes the result to each child through e0_2.b.
 * The result is returned rebuilt with the smallest left, top, right and bottom values seen. One
 * Rect is reused across calls, so calls must not overlap.
 */
package app.viewpager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import x3.e0_2;
import x3.u_2;
import x3.w0_2;

public final class ViewPagerInsetsListener implements u_2 {
    public final ViewPager pager;
    public final Rect viewportInsets;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        pager = viewPager;
        viewportInsets = new Rect();
    }

    @Override
    public final w0_2 a(View v, w0_2 insets) {
        w0_2 insetsApplied = e0_2.h(v, insets);
        if (insetsApplied.a.n()) {
            return insetsApplied;
        }
        // Starts from the pager's own values, so each side can only shrink, e.g. left 24 with
        // children reporting 24 and 0 ends at 0.
        Rect rect = viewportInsets;
        rect.left = insetsApplied.d();
        rect.top = insetsApplied.f();
        rect.right = insetsApplied.e();
        rect.bottom = insetsApplied.c();
        int childCount = pager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            w0_2 childInsets = e0_2.b(pager.getChildAt(i), insetsApplied);
            rect.left = Math.min(childInsets.d(), rect.left);
            rect.top = Math.min(childInsets.f(), rect.top);
            rect.right = Math.min(childInsets.e(), rect.right);
            rect.bottom = Math.min(childInsets.c(), rect.bottom);
        }
        return insetsApplied.i(rect.left, rect.top, rect.right, rect.bottom);
    }
}

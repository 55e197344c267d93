package app.menu.instant;

import android.view.View;

import com.hm.dralavia.menu.instant.MainInstantFragment;

import jh.k_2;

import w4.c0_2;
import w4.m_2;
import w4.x_2;

import x3.u_2;
import x3.w0_2;

/**
 * Hides or restores the bottom navigation whenever window insets change, and passes the insets
 * back unchanged.
 */
public final class NavInsetsListener implements u_2 {
    public final MainInstantFragment fragment;
    public final m_2 navController;

    @Override
    public final w0_2 a(View view, w0_2 insets) {
        MainInstantFragment fragment = this.fragment;
        m_2 navController = this.navController;
        // Inset type 8 visible: hide the bottom navigation, otherwise restore it where the destination allows it
        if (insets.h(8)) {
            fragment.hideBottomNav();
        } else {
            x_2 navBackStackEntry = navController.f();
            // With no current back stack entry, the bottom navigation stays as it was.
            if (navBackStackEntry != null) {
                int destinationId = navBackStackEntry.h;
                if (k_2.a(fragment.visibilityByDestination.get(destinationId), Boolean.TRUE)) {
                    fragment.showBottomNav();
                }
            }
        }
        return insets;
    }

    public NavInsetsListener(MainInstantFragment fragment, c0_2 navController) {
        this.fragment = fragment;
        this.navController = navController;
    }
}

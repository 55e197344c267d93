package app.menu.instant;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.Map;
import java.util.Objects;

/**
 * Hides or restores a shell's bottom navigation whenever window insets change, and passes the insets
 * back unchanged.
 */
public final class NavInsetsListener implements OnApplyWindowInsetsListener {
    public final Runnable hideBottomNav;
    public final Runnable showBottomNav;
    public final Map<Integer, Boolean> visibilityByDestination;
    public final NavController navController;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Keyboard (IME) visible: hide the bottom navigation, otherwise restore it where the destination allows it
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            hideBottomNav.run();
        } else {
            NavDestination destination = navController.getCurrentDestination();
            // With no current destination, the bottom navigation stays as it was.
            if (destination != null) {
                int destinationId = destination.getId();
                if (Objects.equals(visibilityByDestination.get(destinationId), Boolean.TRUE)) {
                    showBottomNav.run();
                }
            }
        }
        return insets;
    }

    /** One listener for the three shells: their hide/show functions and bar-visibility map. */
    public NavInsetsListener(Runnable hideBottomNav, Runnable showBottomNav, Map<Integer, Boolean> visibilityByDestination,
                             NavController navController) {
        this.hideBottomNav = hideBottomNav;
        this.showBottomNav = showBottomNav;
        this.visibilityByDestination = visibilityByDestination;
        this.navController = navController;
    }
}

/*
 * Holds the views of a store details screen: a close button nested as its own binding, a logo, a
 * payment failure image, a retry button, a QR code row with its text and a store details view. It
 * exposes the root ConstraintLayout through getRoot.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;

import ui.binding.CloseButtonBinding;

/**
 * Has no bind or inflate method, so the only way to build it is the constructor. The caller
 * supplies every view, including closeButton as an already-built nested CloseButtonBinding.
 */
public final class StoreDetailsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * A nested binding object, not a View, so it cannot be passed where a view is expected.
     */
    @NonNull public final CloseButtonBinding closeButton;
    @NonNull public final ImageView logo;
    @NonNull public final ImageView paymentFailedImage;
    @NonNull public final MaterialButton retryButton;
    @NonNull public final LinearLayout showQrCodeLayout;
    @NonNull public final TextView showQrCodeText;
    @NonNull public final SlStoreDetailsView storeNameText;

    /**
     * Stores each reference as given and performs no lookups or checks. Nothing here ties the
     * other views to the tree under rootLayout, so that relation holds only if the caller keeps
     * it.
     */
    public StoreDetailsBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull CloseButtonBinding closeButton,
                               @NonNull ImageView logo,
                               @NonNull ImageView paymentFailedImage,
                               @NonNull MaterialButton retryButton,
                               @NonNull LinearLayout showQrCodeLayout,
                               @NonNull TextView showQrCodeText,
                               @NonNull SlStoreDetailsView storeNameText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.logo = logo;
        this.paymentFailedImage = paymentFailedImage;
        this.retryButton = retryButton;
        this.showQrCodeLayout = showQrCodeLayout;
        this.showQrCodeText = showQrCodeText;
        this.storeNameText = storeNameText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the rootLayout given to the constructor, typed as View for the ViewBinding
        // contract.
        return rootLayout;
    }
}

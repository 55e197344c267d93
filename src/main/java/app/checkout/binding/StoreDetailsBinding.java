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
 * supplies every view, including toolbar as an already-built nested CloseButtonBinding.
 */
public final class StoreDetailsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final CloseButtonBinding toolbar;
    @NonNull public final ImageView storeLogo;
    @NonNull public final ImageView storeImage;
    @NonNull public final MaterialButton directionsButton;
    @NonNull public final LinearLayout detailsLayout;
    @NonNull public final TextView storeName;
    @NonNull public final SlStoreDetailsView storeDetails;

    public StoreDetailsBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull CloseButtonBinding toolbar,
                               @NonNull ImageView storeLogo,
                               @NonNull ImageView storeImage,
                               @NonNull MaterialButton directionsButton,
                               @NonNull LinearLayout detailsLayout,
                               @NonNull TextView storeName,
                               @NonNull SlStoreDetailsView storeDetails) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.storeLogo = storeLogo;
        this.storeImage = storeImage;
        this.directionsButton = directionsButton;
        this.detailsLayout = detailsLayout;
        this.storeName = storeName;
        this.storeDetails = storeDetails;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

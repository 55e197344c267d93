package app.profile;

import android.view.View;

import com.dralavia.sdk.internal.ui.profile.UserProfileFragment;

import jh.Intrinsics;

import qh.KProperty;

/**
 * A long press sets the first two state values to true and false and keeps the rest.
 */
public final class ProfileLongClickListener implements View.OnLongClickListener {
    public final UserProfileFragment fragment;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        UserProfileFragment fragment = this.fragment;
        KProperty<Object>[] delegatedProperties = UserProfileFragment.delegatedProperties;
        Intrinsics.f("this$0", fragment);
        UserProfileViewModel viewModel = fragment.getViewModel();
        // The bit mask 14 tells which of the given values are replaced by defaults
        viewModel.setState(UserProfileState.copy(viewModel.getState(), true, false, null, null, 14));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public ProfileLongClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }
}

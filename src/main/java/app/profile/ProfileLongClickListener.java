package app.profile;

import android.view.View;

import com.dralavia.sdk.internal.ui.profile.UserProfileFragment;

/**
 * A long press shows the user-token paste dialog and keeps the rest of its state.
 */
public final class ProfileLongClickListener implements View.OnLongClickListener {
    public final UserProfileFragment fragment;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ProfileViewModel viewModel = fragment.getViewModel();
        UserTokenLoginState state = viewModel.getUserTokenLoginState();
        viewModel.setUserTokenLoginState(new UserTokenLoginState(state.getToken(), state.getErrorMessage(), state.isLoading(), true));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public ProfileLongClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }
}

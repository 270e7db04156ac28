/*
 * Shared behaviour for screens that show a user profile chosen by id and let the viewer send that
 * user a message. The id travels in the fragment arguments under USER_ID_EXTRA, is read back by
 * getBundleData and is passed by requestProfileData to a UserProfilePresenter created in
 * initPresenter. Subclasses keep the received profile through getUserModel, which the send-message
 * button needs to choose between an existing and a new chat room. On error the content is swapped
 * for the no-data child, and a snackbar offers a retry that repeats the same request.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.profile.BaseProfileFragment;
import com.ralvevex.app4362.model.account.User;
import com.ralvevex.app4362.model.account.UserProfile;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;

import timber.log.Timber;

public abstract class BaseUserProfileFragment extends BaseProfileFragment implements UserProfileContract.View {

    public static final String TAG = BaseUserProfileFragment.class.getSimpleName();

    protected static final String USER_ID_EXTRA = "USER_ID_EXTRA";

    @BindView(R.id.send_message_button)
    Button mSendMessageButton;

    @BindString(R.string.USER_ACCOUNT)
    String mDefaultTitle;

    protected int mUserId;
    protected UserProfile mUserProfile;
    protected UserProfileContract.Presenter mPresenter;

    @NonNull
    protected static Bundle putBundleData(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseUserProfileFragment.USER_ID_EXTRA, userId);
        return bundle;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // The send-message button is handed to the main template's initButton once the view
        // hierarchy exists.
        mMenuController.getMainTemplate().initButton(mSendMessageButton, mMenuController);
    }

    @Override
    protected void getBundleData() {
        // getInt yields 0 when the key is absent, so a fragment not built through putBundleData
        // requests user id 0.
        mUserId = getArguments().getInt(BaseUserProfileFragment.USER_ID_EXTRA);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserProfilePresenter(this, mMenuController);
    }

    @Override
    protected void requestProfileData() {
        mPresenter.requestUserProfile(mUserId);
    }

    @Override
    protected void getTitle() {
        mTitle = mDefaultTitle;
    }

    protected void getUserModel(UserProfile profile) {
        mUserProfile = profile;
    }

    @OnClick(R.id.send_message_button)
    public void onSendMessageClicked() {
        Timber.d("onSendMessageClicked");
        // Depends on mUserProfile having been stored by getUserModel; with a conversation the
        // existing room opens, otherwise a new room is started for a User built from the profile.
        if (mUserProfile.hasConversation()) {
            mMenuController.getNavigationController().goExistedChatRoom(mUserProfile.conversation());
        } else {
            mMenuController.getNavigationController().goInitialChatRoom(User.fromUserProfile(mUserProfile));
        }
    }

    @Override
    public void onUserProfileError(@StringRes Integer messageResId, String message) {
        Timber.e("onUserProfileError");
        displayViewFlipperNoDataChild();
        ShowErrorSnackbarHelper.showSnackbar(mContentContainer, messageResId, message,
                view -> mPresenter.requestUserProfile(mUserId));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }
}

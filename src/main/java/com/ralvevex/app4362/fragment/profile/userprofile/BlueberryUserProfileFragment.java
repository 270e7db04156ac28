/*
 * Shows a user profile in the Blueberry layout: a collapsing toolbar over a background image, a
 * round photo and the user's name. It is created through newInstance with the user id in its
 * arguments. When the presenter delivers a UserProfile, it switches to the content view, stores
 * the profile for the send-message button and fills these views.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.account.UserProfile;
import com.ralvevex.app4362.util.ToolbarInitializer;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

public class BlueberryUserProfileFragment extends BaseUserProfileFragment {

    @BindView(R.id.background_image)
    ImageView mBackgroundView;

    @BindView(R.id.user_data_layout)
    LinearLayout mUserDataLayout;

    @BindView(R.id.photo)
    CircleImageView mPhotoView;

    @BindView(R.id.user_name)
    TextView mUserNameView;

    public static BlueberryUserProfileFragment newInstance(int userId) {
        BlueberryUserProfileFragment fragment = new BlueberryUserProfileFragment();
        fragment.setArguments(putBundleData(userId));
        return fragment;
    }

    @Override
    protected void initToolbar() {
        ToolbarInitializer.initCollapsingToolbar(mMenuController, mCollapsingToolbarLayout, mToolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // The title goes on the plain toolbar, unlike the Substance variants.
        mToolbar.setTitle(title);
    }

    @Override
    public void onUserProfileReceived(UserProfile profile) {
        Timber.d("onUserProfileReceived");
        displayViewFlipperContentChild();
        getUserModel(profile);
        // The toolbar background is set from a fixed drawable, not from profile data.
        mBackgroundView.setBackgroundResource(R.drawable.background_profile_toolbar);
        initUserAvatar(mPhotoView, profile.imageName());
        mUserNameView.setText(profile.fullName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_blueberry;
    }
}

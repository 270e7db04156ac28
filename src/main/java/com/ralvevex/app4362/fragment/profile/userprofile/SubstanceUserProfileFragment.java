/*
 * Shows a user profile in the Substance layout, with a Substance toolbar and a title block
 * carrying the name and avatar. It is built through newInstance with the user id in its arguments.
 * On a received UserProfile, it first stores the profile for the send-message button, then shows
 * the content child and fills the title block.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.account.UserProfile;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceTitleLayout;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import timber.log.Timber;

public class SubstanceUserProfileFragment extends BaseUserProfileFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    @BindView(R.id.substance_title_layout)
    SubstanceTitleLayout mSubstanceTitleLayout;

    public static SubstanceUserProfileFragment newInstance(int userId) {
        SubstanceUserProfileFragment fragment = new SubstanceUserProfileFragment();
        fragment.setArguments(putBundleData(userId));
        return fragment;
    }

    @Override
    protected void initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    public void onUserProfileReceived(UserProfile profile) {
        Timber.d("onUserProfileReceived");
        // Storing the profile before anything else means the send-message handler can use it as
        // soon as the content is visible.
        getUserModel(profile);
        displayViewFlipperContentChild();
        mSubstanceTitleLayout.setTitle(profile.fullName());
        initUserAvatar(mSubstanceTitleLayout.getImageView(), profile.imageName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_substance;
    }
}

/*
 * Implements a profile layout with a collapsing app bar, circular photo, name, location and
 * background image. When the presenter delivers the profile, it shows the content child, fills the
 * header views and builds tabs and pages in the order the base class requires. An app-bar offset
 * listener scales the photo to zero and reveals the edit menu item once the bar collapses past a
 * threshold, and restores both when the bar expands again. Two buttons lead to logout or profile
 * editing.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.account.AppProfile;
import com.ralvevex.app4362.util.ToolbarInitializer;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

public class BlueberryMyProfileFragment extends BaseMyProfileFragment {

    /**
     * AppBarLayout offsets are zero when expanded and grow negative as it collapses, so this
     * threshold is crossed while collapsing.
     */
    private static final int PROFILE_ANIMATION_OFFSET = -370;

    @BindView(R.id.photo_container)
    FrameLayout mPhotoContainer;
    @BindView(R.id.photo)
    CircleImageView mPhotoView;
    @BindView(R.id.user_name)
    TextView mUserNameView;
    @BindView(R.id.background_image)
    ImageView mBackgroundView;
    @BindView(R.id.user_location)
    TextView mUserLocation;
    @BindView(R.id.user_data_layout)
    LinearLayout mUserDataLayout;
    /**
     * Tracks the last applied state so the animation starts only when the threshold is crossed,
     * not on every offset callback.
     */
    private boolean mIsPhotoHiden;


    public static BlueberryMyProfileFragment newInstance(int focusTab) {
        BlueberryMyProfileFragment fragment = new BlueberryMyProfileFragment();
        fragment.setArguments(putBundleData(focusTab));
        return fragment;
    }

    @Override
    public void initToolbar() {
        ToolbarInitializer.initCollapsingToolbar(mMenuController, mCollapsingToolbarLayout, mToolbar);
        initAppBarListener();
    }

    // Hides the photo and shows the edit menu item once the app bar is collapsed past the offset
    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Example: an offset of -400 with the photo shown hides it; returning to -300 while
            // hidden restores it.
            if (verticalOffset < PROFILE_ANIMATION_OFFSET && !mIsPhotoHiden) {
                animatePhotoContainer(0, true);
            } else if (verticalOffset >= PROFILE_ANIMATION_OFFSET && mIsPhotoHiden) {
                animatePhotoContainer(1, false);
            }
        });
    }

    private void animatePhotoContainer(int scale, boolean isPhotoHiden) {
        mPhotoContainer
                .animate()
                .scaleX(scale)
                .scaleY(scale)
                .start();
        // The edit item is shown exactly while the photo is hidden.
        mMenuItem.setVisible(isPhotoHiden);
        mIsPhotoHiden = isPhotoHiden;
    }

    @Override
    protected void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void onMyProfileReceived(AppProfile appProfile) {
        Timber.d("onMyProfileReceived");
        displayViewFlipperContentChild();
        Animation slideInUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        mUserDataLayout.startAnimation(slideInUp);
        initBackgroundView(appProfile);
        initUserAvatar(mPhotoView, appProfile.imageName());
        mUserNameView.setText(appProfile.fullName());
        mUserLocation.setText(getLocation(appProfile));
        // These four calls must keep this order; each uses adapters created by the call before it.
        initRecycler(appProfile);
        createViewPagerAdapter();
        initAdapters();
        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile_blueberry;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_fragment_profile_blueberry;
    }

    public void initBackgroundView(AppProfile appProfile) {
        // Unlike initUserAvatar, this passes only one placeholder drawable.
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                appProfile.getBackgroundImage(),
                R.drawable.background_profile_toolbar,
                mBackgroundView);
    }

    @OnClick(R.id.logout_profile_button)
    public void onLogoutClicked() {
        Timber.d("onLogoutClicked");
        // Logs out first, then navigates to the home page.
        mMenuController.getNavigationController().goLogOut();
        mMenuController.getNavigationController().goHomePage();
    }

    @OnClick(R.id.edit_profile_button)
    public void onEditProfileClicked() {
        Timber.d("onEditProfileClicked");
        mMenuController.getNavigationController().goEditProfile();
    }
}

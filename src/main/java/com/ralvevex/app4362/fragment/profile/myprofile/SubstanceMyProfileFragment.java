/*
 * Shows the account profile in the Substance layout, with a Substance toolbar and a title block
 * holding name, location and avatar. The fragment is built through newInstance with a user id
 * stored in its arguments. It fills its views once the presenter delivers an AppProfile. Its
 * options menu adds a logout item that logs out and then navigates to the home page.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.view.MenuItem;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.account.AppProfile;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceTitleLayout;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import timber.log.Timber;

public class SubstanceMyProfileFragment extends BaseMyProfileFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;
    @BindView(R.id.substance_title_layout)
    SubstanceTitleLayout mSubstanceTitleLayout;

    public static SubstanceMyProfileFragment newInstance(int userId) {
        SubstanceMyProfileFragment fragment = new SubstanceMyProfileFragment();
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
    public void onMyProfileReceived(AppProfile profile) {
        Timber.d("onMyProfileReceived");
        displayViewFlipperContentChild();
        mSubstanceTitleLayout.setTitle(profile.fullName());
        mSubstanceTitleLayout.setLocation(getLocation(profile));
        initUserAvatar(mSubstanceTitleLayout.getImageView(), profile.imageName());
        initRecycler(profile);
        createViewPagerAdapter();
        initAdapters();
        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile_substance;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_fragment_profile_substance;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_logout) {
            handleOptionItemLogoutClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logout is followed by navigation to the home page, both through the navigation controller.
     */
    private void handleOptionItemLogoutClicked() {
        mMenuController.getNavigationController().goLogOut();
        mMenuController.getNavigationController().goHomePage();
    }
}

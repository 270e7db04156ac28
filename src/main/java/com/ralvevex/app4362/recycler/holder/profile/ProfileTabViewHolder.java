/*
 * Draws one category tab of the profile screen and forwards taps on it. bind styles the tab with
 * the MenuController's brand color, brand gradient and category icon. It takes the title from the
 * profile_category_titles array by category type and shows a counter, which it also writes back
 * into the CategoryInformationModel. The listener passed to bind is stored and then called from
 * onCategoryClicked, so bind has to run before the tab can be tapped.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.AppProfile;
import com.ralvevex.app4362.model.account.CategoryInformationModel;
import com.ralvevex.app4362.recycler.adapter.profile.ProfileTabAdapter;
import com.ralvevex.app4362.view.profiletab.BaseProfileTabView;

public class ProfileTabViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tab_item)
    BaseProfileTabView mBaseProfileTabView;
    @BindArray(R.array.profile_category_titles)
    String[] mDefaultTitles;

    private final MenuController mMenuController;
    private final AppProfile mAppProfile;

    /**
     * Replaced on every bind, so a reused holder calls the listener of the row it currently shows.
     */
    private ProfileTabAdapter.OnCategoryClickListener mOnCategoryClickListener;

    public ProfileTabViewHolder(View itemView, MenuController menuController,
                                AppProfile appProfile) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        mAppProfile = appProfile;
    }

    public void bind(CategoryInformationModel categoryInformationModel, boolean isActive,
                     ProfileTabAdapter.OnCategoryClickListener listener) {
        final int categoryType = categoryInformationModel.getCategoryType();
        mBaseProfileTabView.setBrandColor(mMenuController.getBrandColor());
        mBaseProfileTabView.setIcon(mMenuController.getMainTemplate().getTabIcon(categoryType));
        // categoryType indexes the titles array directly, so it must lie within that array's
        // bounds. When no counter is set yet, values outside 0 to 3 also make getItemCounter
        // throw.
        mBaseProfileTabView.setTitle(mDefaultTitles[categoryType]);
        // The profile's count on the first bind; later binds keep the model's, which setCounter lowers on a delete.
        final int itemCounter = categoryInformationModel.isCounterSet() ? categoryInformationModel.getCounter() : getItemCounter(categoryType);
        mBaseProfileTabView.setCounter(String.valueOf(itemCounter));
        mBaseProfileTabView.setCardGradientBackground(mMenuController.getBrandGradient());
        // Example: a bookings model (type 2) with no counter yet, and a profile reporting 5
        // bookings, shows "5" and stores 5 in the model.
        categoryInformationModel.setCounter(itemCounter);

        // Selected or default styling is applied on every bind, so a reused view does not keep the
        // state of the row it showed before.
        if (isActive) {
            mBaseProfileTabView.setSelected();
        } else {
            mBaseProfileTabView.setDefault();
        }

        mOnCategoryClickListener = listener;
    }

    @OnClick(R.id.tab_item)
    void onCategoryClicked() {
        mOnCategoryClickListener.onCategoryClicked();
    }

    // Category types: 0 feeds, 1 purchases, 2 bookings, 3 wishes
    private int getItemCounter(int categoryType) {
        // An unknown type throws IllegalArgumentException instead of showing a count.
        switch (categoryType) {
            case 0:
                return mAppProfile.getAmountOfFeeds();
            case 1:
                return mAppProfile.getAmountOfPurchases();
            case 2:
                return mAppProfile.getAmountOfBookings();
            case 3:
                return mAppProfile.getAmountOfWishes();
            default:
                throw new IllegalArgumentException("CategoryType is not supported");
        }
    }
}

/*
 * Builds the signed-in user's profile screen as a horizontal tab strip above a pager with one page
 * per category; purchases and appointments appear only when app settings enable them. The
 * presenter requests the profile during view creation. A concrete subclass receives the profile in
 * onMyProfileReceived and must call initRecycler, createViewPagerAdapter, initAdapters and
 * initViewPager in that order, since each step uses the adapters built before it. Bus events for
 * deleted items refresh tab counters, and a try-again event repeats the request. Errors show the
 * no-data child with a retrying snackbar.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindString;
import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.adapter.DefaultViewPagerAdapter;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.profile.BaseProfileFragment;
import com.ralvevex.app4362.model.account.AccountAddress;
import com.ralvevex.app4362.model.account.AppProfile;
import com.ralvevex.app4362.model.eventbus.TryAgainEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedDeletedEvent;
import com.ralvevex.app4362.model.eventbus.shop.PurchaseDeletedEvent;
import com.ralvevex.app4362.model.eventbus.shop.WishDeletedEvent;
import com.ralvevex.app4362.model.settings.AppSettings;
import com.ralvevex.app4362.recycler.adapter.profile.ProfileTabAdapter;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.NonSwipeableViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseMyProfileFragment extends BaseProfileFragment implements MyProfileContract.View {

    public static final String TAG = BaseMyProfileFragment.class.getSimpleName();

    protected static final String FOCUS_TAB_EXTRA = "FOCUS_TAB_EXTRA";
    protected static final int FOCUSED_TAB_BY_DEFAULT = 0;
    /**
     * Number of categories walked by initAdapters, matching the four FocusTab ids 0 to 3.
     */
    protected static final int MAX_TABS_AMOUNT = 4;

    /**
     * The pager slide starts 100 ms after the tab slide and runs 300 ms, while the tab slide runs
     * 400 ms.
     */
    protected static final int START_OFFSET = 100;
    protected static final int TAB_ANIMATION_DURATION_MILLIS = 400;
    protected static final int VIEW_PAGER_ANIMATION_DURATION_MILLIS = 300;

    @BindView(R.id.viewpager)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;
    @BindString(R.string.MY_ACCOUNT)
    String mDefaultTitle;
    protected MenuItem mMenuItem;
    private DefaultViewPagerAdapter mViewPagerAdapter;
    private MyProfileContract.Presenter mPresenter;
    private ProfileTabAdapter mRecyclerAdapter;
    /**
     * mFocusTab is a FocusTab category id from the arguments; mFocusPage is the pager index that
     * category gets once disabled categories are skipped.
     */
    private int mFocusTab;
    private int mFocusPage;

    @MenuRes
    public abstract int getMenuId();

    @NonNull
    protected static Bundle putBundleData(int focusTab) {
        Bundle args = new Bundle();
        // Subclasses pass this to setArguments in their factory; getBundleData reads the same key.
        args.putInt(FOCUS_TAB_EXTRA, focusTab);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registered after super.onViewCreated has already sent the profile request, and
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");
        inflater.inflate(getMenuId(), menu);
        // Kept so subclasses can toggle the edit item's visibility.
        mMenuItem = menu.findItem(R.id.menu_item_edit);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void getBundleData() {
        // A missing key yields 0, which is FocusTab.FEEDS.
        mFocusTab = getArguments().getInt(FOCUS_TAB_EXTRA);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyProfilePresenter(this, mMenuController);
    }

    @Override
    protected void requestProfileData() {
        mPresenter.requestMyProfile();
    }

    @Override
    protected void getTitle() {
        mTitle = mPresenter.getTitle();
        // When Utils.isEmpty reports the presenter title empty, the bound MY_ACCOUNT string is
        // used.
        mTitle = Utils.isEmpty(mTitle) ? mDefaultTitle : mTitle;
    }

    protected String getLocation(AppProfile appProfile) {
        String location;
        AccountAddress accountAddress = appProfile.address();
        // Falls back to the NO_LOCATION string when the profile has no address or its address text
        // is empty.
        if (accountAddress != null && !Utils.isEmpty(accountAddress.address())) {
            location = accountAddress.address();
        } else {
            location = getString(R.string.NO_LOCATION);
        }

        return location;
    }

    protected void initRecycler(AppProfile appProfile) {
        mRecyclerAdapter = new ProfileTabAdapter(mMenuController, appProfile, this);
        // Tabs scroll horizontally; onCategoryChanged later scrolls this list to the chosen
        // position.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mTabRecycler.setLayoutManager(layoutManager);
        mTabRecycler.setAdapter(mRecyclerAdapter);
    }


    protected void createViewPagerAdapter() {
        // Pages are child fragments, so this fragment's child fragment manager handles them.
        mViewPagerAdapter = new DefaultViewPagerAdapter(getChildFragmentManager());
    }

    protected void initAdapters() {
        // Must run after initRecycler and createViewPagerAdapter, since addDataToAdapters writes
        // to both adapters.
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();

        for(int i = 0; i < MAX_TABS_AMOUNT; i++) {
            switch (i) {
                case 0:
                    addDataToAdapters(i, mMenuController.getMainTemplate().createMyFeedListFragment());
                    break;
                case 1:
                    // Shop and booking categories are skipped when disabled, so each later
                    // category moves down one page.
                    if (appSettings.isShopAvailable()) {
                        addDataToAdapters(i, mMenuController.getMainTemplate().createMyPurchaseListFragment());
                    }
                    break;
                case 2:
                    if (appSettings.isBookingAvailable()) {
                        addDataToAdapters(i, mMenuController.getMainTemplate().createMyAppointmentListFragment());
                    }
                    break;
                case 3:
                    addDataToAdapters(i, mMenuController.getMainTemplate().createMyWishListFragment());
                    break;
                // Unreachable while the loop stops at MAX_TABS_AMOUNT.
                default:
                    throw new IllegalStateException("Page is not support");
            }
        }
    }

    private void addDataToAdapters(int tabPosition, Fragment fragment) {
        // Each call adds one tab and one page, so tab positions and page indexes stay aligned.
        mRecyclerAdapter.addCategory(tabPosition);
        // The focus is a category id; the pager needs the page that category lands on.
        if (tabPosition == mFocusTab) mFocusPage = mViewPagerAdapter.getCount();
        // Added after the focus check, so the getCount above equals the index this page takes.
        // Example: shop off, booking on and focus WISHES give feeds page 0, appointments page 1
        // and wishes page 2.
        mViewPagerAdapter.addFragment(fragment);
    }

    protected void initViewPager() {
        mViewPager.setAdapter(mViewPagerAdapter);
        animateViewPagerAndRecycler();
        // A focus category that has no page (feature off) leaves page 0.
        int currentItem = (mFocusPage < mViewPagerAdapter.getCount()) ? mFocusPage : FOCUSED_TAB_BY_DEFAULT;
        // Moves to the focus page with smooth scrolling enabled.
        mViewPager.setCurrentItem(currentItem, true);
    }

    private void animateViewPagerAndRecycler() {
        Animation slideInLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        Animation slideInUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        slideInLeft.setDuration(TAB_ANIMATION_DURATION_MILLIS);
        slideInUp.setDuration(VIEW_PAGER_ANIMATION_DURATION_MILLIS);
        slideInUp.setStartOffset(START_OFFSET);

        mTabRecycler.setVisibility(View.VISIBLE);
        mTabRecycler.startAnimation(slideInLeft);

        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.startAnimation(slideInUp);
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onCategoryChanged(int position) {
        // The position indexes both the pager and the tab list, which line up because
        // addDataToAdapters fills them together.
        mViewPager.setCurrentItem(position);
        mTabRecycler.smoothScrollToPosition(position);
    }

    @CallSuper
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item is consumed here; other items fall through to the superclass.
        if (item.getItemId() == R.id.menu_item_edit) {
            handleOptionItemEditClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void handleOptionItemEditClicked() {
        mMenuController.getNavigationController().goEditProfile();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        super.onDestroyView();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletedPostReceived(FeedDeletedEvent feedDeletedEvent) {
        Timber.d("onDeletedPostReceived");
        // The values 0, 1 and 3 passed by these handlers equal FocusTab.FEEDS, PURCHASES and
        // WISHES.
        mRecyclerAdapter.setCounter(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseDeleted(PurchaseDeletedEvent purchaseDeletedEvent) {
        Timber.d("onPurchaseDeleted");
        mRecyclerAdapter.setCounter(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishDeleted(WishDeletedEvent wishDeletedEvent) {
        Timber.d("onWishDeleted");
        mRecyclerAdapter.setCounter(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTryAgainEventReceived(TryAgainEvent tryAgainEvent) {
        Timber.d("onTryAgainEventReceived");
        // Repeats the same request that onViewCreated issues.
        mPresenter.requestMyProfile();
    }

    @Override
    public void onUserProfileError(@StringRes Integer messageResId, String message) {
        Timber.d("onUserProfileError");
        // Shows the no-data child, and the snackbar's action repeats the profile request.
        displayViewFlipperNoDataChild();
        ShowErrorSnackbarHelper.showSnackbar(
                mContentContainer,
                messageResId, message,
                (view) -> mPresenter.requestMyProfile());
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the presenter built in initPresenter; it is null before onViewCreated runs.
        return mPresenter;
    }

    /**
     * Category ids shared by the arguments, the switch cases in initAdapters and the counter
     * updates; they are not pager indexes when categories are disabled.
     */
    public interface FocusTab {
        int FEEDS = 0;
        int PURCHASES = 1;
        int APPOINTMENTS = 2;
        int WISHES = 3;
    }
}

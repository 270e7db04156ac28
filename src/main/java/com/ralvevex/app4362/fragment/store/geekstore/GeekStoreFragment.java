/*
 * Shows nearby store apps as swipeable pages of nine, with one child list fragment per page and a
 * dot indicator. Once the view exists, it registers on the EventBus, builds the presenter and
 * requests apps around a fixed point. A successful result rebuilds all pages from mocked apps plus
 * the server's apps. Delete events for installed apps go to the presenter, and a confirmed
 * uninstall removes the app and rebuilds the pages near the current one. QR and search clicks are
 * rebroadcast as bus events.
 */
package com.ralvevex.app4362.fragment.store.geekstore;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.activity.splash.SplashActivity;
import com.ralvevex.app4362.adapter.TabsViewPagerAdapter;
import com.ralvevex.app4362.fragment.store.geekstore.applist.AppListFragment;
import com.ralvevex.app4362.model.eventbus.store.AppClickedEvent;
import com.ralvevex.app4362.model.eventbus.store.AppDeleteEvent;
import com.ralvevex.app4362.model.eventbus.store.GoToQrClickedEvent;
import com.ralvevex.app4362.model.eventbus.store.GoToSearchEvent;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.ralvevex.app4362.view.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GeekStoreFragment extends Fragment implements GeekStoreContract.View {

    public static final String TAG = "GeekStoreFragment";

    private final static int APPS_PER_PAGE = 9;

    @BindDrawable(R.drawable.indicator_white_radius) Drawable mSelectedIndicator;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.indicator) CircleIndicator mIndicator;

    private BaseContract mBaseContract;
    private TabsViewPagerAdapter mAdapter;
    private PermissionHelper mPermissionHelper;
    private GeekStoreContract.Presenter mPresenter;

    /**
     * Shared list behind every page. It is cleared and edited in place, and each rebuild slices it
     * again.
     */
    private final List<App> mApps = new ArrayList<>();

    public static GeekStoreFragment newInstance() {
        GeekStoreFragment fragment = new GeekStoreFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mBaseContract = CastHelper.castActivity(context, BaseContract.class);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_geek_store, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);

        mAdapter = new TabsViewPagerAdapter(getChildFragmentManager());

        mPresenter = new GeekStorePresenter(this, mBaseContract.getRequestManager(),
                UniqueDeviceIdentifierProvider.get(getContext()));

        // Builds an empty pager first, so the pager and indicator are wired before any result
        // arrives.
        initAdapter(mApps, 0);

        attemptGetMyLocation();
    }

    private void attemptGetMyLocation() {
        Timber.d("attemptGetMyLocation");

        // Fixed coordinates are used instead of the device location
        double lat = 31.75435;
        double lon = 35.220802;

        // Searches within 10000 metres of the point. The result arrives later through
        // onGetAppsSuccess or showErrorToast.
        mPresenter.getApps(lat, lon, 10000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");

        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Rebuilds the pages, then sets the adapter again and rebinds the indicator so both match the
     * new page count before currentPage is selected.
     */
    private void initAdapter(List<App> myAppList, int currentPage) {
        fillAdapter(myAppList);

        mViewPager.setAdapter(mAdapter);
        mIndicator.setSelectedIndicatorDrawable(mSelectedIndicator);
        mIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(currentPage);
    }

    /**
     * Splits the list into pages of APPS_PER_PAGE. For example, 20 apps give slices 0-9, 9-18 and
     * 18-20, which are pages of 9, 9 and 2 titled Page0 to Page2. An empty list yields no pages.
     */
    private void fillAdapter(List<App> myAppList) {
        mAdapter.clear();

        for (int i = 0; i < myAppList.size(); i+=APPS_PER_PAGE) {
            int end = i+APPS_PER_PAGE > myAppList.size() ? myAppList.size() : i+APPS_PER_PAGE;
            // Copied because subList is a view of mApps, which later clear and remove calls
            // change. The copy is also what gets stored in the page's arguments.
            List<App> subList = new ArrayList<>(myAppList.subList(i, end));
            AppListFragment fragment = AppListFragment.newInstance(subList);
            mAdapter.addFragment(fragment, "Page" + (i/APPS_PER_PAGE));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppDeleteReceived(AppDeleteEvent appDeleteEvent) {
        Timber.d("onAppDeleteReceived");

        App app = appDeleteEvent.app();
        // Only installed apps reach the presenter; delete events for other apps are ignored.
        if (app.isInstalled()) {

            mPresenter.unInstallApp(app);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppClickedReceived(AppClickedEvent appClickedEvent) {
        App app = appClickedEvent.app();
        SplashActivity.start(getContext(), app.id(), app.imageSplashScreenName(), app.iconName());
    }

    @OnClick(R.id.qr_scanner_iv)
    public void goToQrClicked() {
        EventBus.getDefault().post(new GoToQrClickedEvent());
    }

    @OnClick(R.id.go_to_search_tv)
    public void goToSearchClicked() {
        EventBus.getDefault().post(new GoToSearchEvent());
    }

    @Override
    public void showErrorToast(Integer messageRes, String message) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(getContext(), messageRes, message);
    }

    @Override
    public void onGetAppsSuccess(List<App> apps) {
        Timber.d("onGetAppsSuccess");

        // Mocked apps always come first. Any server app whose id counts as a mocked id is skipped
        // so it does not appear twice, then all pages are rebuilt starting at page 0.
        mApps.clear();
        mApps.addAll(App.createMockedList());
        for (App app : apps) {
            if (App.isMockedAppId(app.id())) {
                continue;
            }

            mApps.add(app);
        }
        initAdapter(mApps, 0);
    }

    @Override
    public void onUnInstallSuccess(App app) {
        Timber.d("onUnInstallSuccess");

        // indexOf relies on App.equals, and an app already gone from the list leaves everything
        // unchanged.
        int index = mApps.indexOf(app);
        if (index != -1) {
            // Read before the rebuild, which replaces the adapter. For example, with 19 apps on
            // pages 0-2 and page 2 shown, removing one leaves 18 apps on two pages, and ViewPager
            // clamps index 2 to page 1.
            int currentPage = mViewPager.getCurrentItem();
            mApps.remove(index);
            initAdapter(mApps, currentPage);
        }
    }
}

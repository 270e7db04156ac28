/*
 * Shows a map above a horizontal, snapping list of app cards and leaves data and map work to the
 * presenter. The presenter is built in onViewCreated once views are bound, the list is then wired
 * to it, and only then is the first load started. Settled scrolls and install buttons send events
 * to the presenter, which answers through the View methods, and the map view is given the
 * fragment's resume, pause and destroy events.
 */
package com.ralvevex.app4362.fragment.store.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.recycler.adapter.store.nearby.NearbyAppAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;

import java.util.List;

import timber.log.Timber;

public class NearbyAppsFragment extends BaseFragment implements NearbyAppsContract.View, NearbyAppAdapter.OnInstallClickListener {

    public static final String TAG = NearbyAppsFragment.class.getSimpleName();

    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.shops_recycler)
    RecyclerView mShopsRecycler;

    /**
     * Null until onViewCreated runs, so View callbacks and getPresenter assume the view exists.
     */
    private NearbyAppsContract.Presenter mPresenter;
    private NearbyAppAdapter mNearbyAppAdapter;

    /**
     * Set in onAttach; the presenter reads its request manager and image downloader.
     */
    private BaseContract mBaseContract;
    private Unbinder mUnbinder;

    public static NearbyAppsFragment newInstance() {
        return new NearbyAppsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is set up with the application context before onCreateView inflates the
        // layout holding the MapView.
        SDKInitializer.initialize(getContext().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View fragmentView = inflater.inflate(R.layout.fragment_nearby_apps, container, false);
        mUnbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView.showZoomControls(false);
        // Needs the BaiduMap of the bound MapView, so it must follow binding; the constructor also
        // registers the presenter for marker taps.
        mPresenter = new NearbyAppsPresenter(this, getContext(), mMapView.getMap(), mBaseContract);
        // The adapter has to exist before attemptRequestLocation, whose load pushes the app list
        // straight into it through updateAppsList.
        initRecyclerView();
        mPresenter.attemptRequestLocation(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the fragment's lifecycle: it resumes after the fragment here and
        // pauses before it in onPause.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed before unbinding, because unbind sets mMapView to null.
        mMapView.onDestroy();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    private void initRecyclerView() {
        mNearbyAppAdapter = new NearbyAppAdapter(mPresenter.getImageDownloader());
        mNearbyAppAdapter.setOnInstallClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mShopsRecycler.setLayoutManager(layoutManager);
        mShopsRecycler.setItemAnimator(new DefaultItemAnimator());
        mShopsRecycler.setAdapter(mNearbyAppAdapter);
        mShopsRecycler.addOnScrollListener(onScrollListener(layoutManager));
        // Snapping settles the list on one card after a fling, which the idle check below then
        // reads.
        new LinearSnapHelper().attachToRecyclerView(mShopsRecycler);
    }

    private RecyclerView.OnScrollListener onScrollListener(LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Selection is read only once scrolling stops; if no card is fully visible the
                // layout manager returns RecyclerView.NO_POSITION, which is passed on as is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelectedApp(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult");
        // Only the request code and results go on; permission names are dropped.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void showPermissionToast() {
        ShowToastHelper.show(getContext(), R.string.PERMISSION_LOCATION, ToastType.ERROR);
    }

    @Override
    public void showLoadLocationSnackBar() {
        View.OnClickListener retryOnClickListener = view -> mPresenter.loadLocations();
        ShowErrorSnackbarHelper.showSnackbar(mMapView, R.string.ERROR_NO_NETWORK, null, retryOnClickListener);
    }

    @Override
    public void showNoNetworkToast() {
        ShowToastHelper.show(getContext(), R.string.ERROR_NO_NETWORK, ToastType.ERROR);
    }

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void showRootView() {
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAppsList(List<App> apps) {
        mNearbyAppAdapter.updateList(apps);
    }

    @Override
    public void moveRecyclerToPosition(int position) {
        // scrollToPosition jumps without a smooth scroll, so the selection is updated directly
        // here rather than relying on the idle listener.
        mShopsRecycler.scrollToPosition(position);
        updateSelectedApp(position);
    }

    private void updateSelectedApp(int position) {
        // The adapter marks the card at position as selected, and the presenter gets that card's
        // app to highlight its marker and recenter the map.
        mNearbyAppAdapter.updateItemByPosition(position);
        mPresenter.updateSelectedApp(mNearbyAppAdapter.getSelectedApp());
    }

    @Override
    public void updateCurrentCard() {
        mNearbyAppAdapter.updateCurrentCard();
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        goBack();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onInstallClick(App app) {
        Timber.d("onInstallClick");
        // One path for both install and uninstall; the presenter chooses by the app's installed
        // flag.
        mPresenter.onInstallClick(app);
    }
}

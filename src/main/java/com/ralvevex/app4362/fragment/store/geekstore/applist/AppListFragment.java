/*
 * Shows one page of apps in a three-column grid, reading its slice from the arguments set by
 * newInstance. Install clicks arrive as bus events delivered to every registered page. Each page
 * therefore checks that the clicked icon sits inside its own RecyclerView before starting the
 * icon's download state and calling the presenter. The presenter's result completes or cancels
 * that icon and refreshes the grid.
 */
package com.ralvevex.app4362.fragment.store.geekstore.applist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.recycler.adapter.store.MyAppAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app4362.view.DownloadableIconView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AppListFragment extends BaseFragment implements AppListContract.View {
    private static final String APPS_EXTRA = "APPS_EXTRA";

    private static final int SPAN_COUNT = 3;

    @BindView(R.id.apps_recycler) RecyclerView mRecycler;

    private MyAppAdapter mMyAppAdapter;
    private BaseContract mBaseContract;
    private AppListContract.Presenter mPresenter;

    public static AppListFragment newInstance(List<App> apps) {
        Bundle bundle = new Bundle();
        AppListFragment fragment = new AppListFragment();

        // The list must be Serializable; GeekStoreFragment passes an ArrayList copy.
        bundle.putSerializable(APPS_EXTRA, (Serializable) apps);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mBaseContract = CastHelper.castActivity(context, BaseContract.class);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        ButterKnife.bind(this, view);

        // Created before registering on the bus, so an install event never finds a null presenter.
        mPresenter = new AppListPresenter(this, mBaseContract.getRequestManager(),
                UniqueDeviceIdentifierProvider.get(getContext()));

        // Registered in onCreateView and unregistered in onDestroyView, so events stop once the
        // page's views are gone.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        List<App> appList = (List<App>) getArguments().getSerializable(APPS_EXTRA);

        mMyAppAdapter = new MyAppAdapter(appList, mBaseContract);
        // Tells RecyclerView that item changes do not alter its own size, letting it skip relayout
        // of the recycler itself.
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mRecycler.setAdapter(mMyAppAdapter);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onInstallAppSuccess(DownloadableIconView downloadableIconView) {
        Timber.d("onInstallAppSuccess");
        // The grid is refreshed only after the icon finishes its completion step, which is passed
        // as a callback.
        downloadableIconView.completeDownloading(() -> mMyAppAdapter.notifyDataSetChanged());
    }

    @Override
    public void onInstallAppFail(@Nullable Integer messageRes, String message, DownloadableIconView downloadableIconView) {
        Timber.d("onInstallAppFail");

        // Cancels the icon first, then shows the error and redraws the grid so the app appears
        // uninstalled again.
        downloadableIconView.cancelDownloading();
        ErrorHelper.showToast(getContext(), messageRes, message);
        mMyAppAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallAppClickedEvent(InstallAppClickedEvent installAppClickedEvent) {
        DownloadableIconView downloadableIconView = installAppClickedEvent.downloadableIconView();
        // Every page receives the event, so pages that do not contain the icon ignore it. Without
        // this check, one click would start one install per registered page.
        if (!isInThisPage(downloadableIconView)) {
            return;
        }

        downloadableIconView.startDownloading();
        mPresenter.installApp(installAppClickedEvent.getApp(), downloadableIconView);
    }

    private boolean isInThisPage(View view) {
        // Walks up the parent chain from the icon. Reaching a null parent without meeting
        // mRecycler means the icon belongs to another page or is detached.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == mRecycler) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Supplies the shared lifecycle for profile screens. It takes the menu controller from the host
 * activity, inflates the subclass layout and binds its views. It then runs a fixed sequence of
 * subclass hooks that read arguments, set up the toolbar, build a presenter and request data. On
 * each resume the subclass refreshes the title, which is then applied to the toolbar. The view
 * flipper switches between a no-data child and a content child, and views stay bound only between
 * onCreateView and onDestroyView.
 */
package com.ralvevex.app4362.fragment.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.util.CastHelper;

import timber.log.Timber;

public abstract class BaseProfileFragment extends BaseFragment {

    /**
     * Indices of view flipper children; index 0 is never selected by this class.
     */
    private static final int NO_DATA_CHILD = 1;
    private static final int CONTENT_CHILD = 2;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.collapse_toolbar)
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.content_container)
    protected CoordinatorLayout mContentContainer;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.profile_view_flipper)
    protected ViewFlipper mViewFlipper;
    protected MenuController mMenuController;
    protected Unbinder mUnbinder;
    protected String mTitle;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The cast controller is set in onAttach, so it exists before any view hook runs;
        // initUserAvatar and subclass navigation both depend on it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound fields are valid from here until mUnbinder.unbind in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Order matters: arguments are read before the toolbar and presenter use them, and the
        // presenter must exist before requestProfileData calls it.
        getBundleData();
        initToolbar();
        initPresenter();
        requestProfileData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // getTitle is expected to assign mTitle, which is then passed to the toolbar.
        getTitle();
        setToolbarTitle(mTitle);
    }

    protected abstract void getBundleData();

    protected abstract void initToolbar();

    protected abstract void initPresenter();

    protected abstract void requestProfileData();

    protected abstract void getTitle();

    protected abstract void setToolbarTitle(String title);

    protected void displayViewFlipperContentChild() {
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
    }

    protected void displayViewFlipperNoDataChild() {
        mViewFlipper.setDisplayedChild(NO_DATA_CHILD);
    }

    protected void initUserAvatar(ImageView photoView, String imageName) {
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                imageName,
                R.drawable.round_image_placeholder,
                R.drawable.placeholder_user_image,
                photoView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        // Nulls the bound views; a second unbind on the same binding throws IllegalStateException.
        mUnbinder.unbind();
    }
}

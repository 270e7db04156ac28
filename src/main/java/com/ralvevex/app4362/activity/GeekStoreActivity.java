/*
 * Hosts the store screens in R.id.fragment_container. onCreate registers on EventBus and asks for
 * the three startup permissions through PermissionHelper. When they are granted, the blurred
 * wallpaper becomes the background and GeekStoreFragment is shown as the root. When they are
 * denied, a snackbar offers a retry that asks again. EventBus events for QR scanning, search and
 * nearby apps each swap in a fragment on the back stack, and every onResume clears the stored
 * store app id and logs the user out. The EventBus registration in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.ralvevex.app4362.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app4362.fragment.store.geekstore.GeekStoreFragment;
import com.ralvevex.app4362.fragment.store.nearby.NearbyAppsFragment;
import com.ralvevex.app4362.fragment.store.qrscanner.QRScanningFragment;
import com.ralvevex.app4362.fragment.store.searchapp.SearchAppFragment;
import com.ralvevex.app4362.model.eventbus.store.GoToNearbyEvent;
import com.ralvevex.app4362.model.eventbus.store.GoToQrClickedEvent;
import com.ralvevex.app4362.model.eventbus.store.GoToSearchEvent;
import com.ralvevex.app4362.util.BitmapUtils;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;
import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GeekStoreActivity extends BaseActivity implements OnPermissionGrantedListener,
                                                               OnPermissionDeniedListener {

    /**
     * Storage and both location levels, requested together at startup.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @BindView(R.id.coordinator)
    CoordinatorLayout mRoot;
    @BindView(R.id.background)
    ImageView mBackgroundView;

    /**
     * Replaced on each request, so results always go to the helper for the latest attempt.
     */
    private PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geek_store);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Timber.d("onCreate");
        requestStartupPermissions();
    }

    private void requestStartupPermissions() {
        Timber.d("requestStartupPermissions");
        // This activity acts as both the granted and the denied listener, and it also serves as
        // the activity the request runs in.
        mPermissionHelper = new PermissionHelper(REQUIRED_PERMISSIONS, this, this);
        mPermissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult");
        // The system's answer is forwarded to the helper that made the request; the helper is
        // built with this activity as its result listeners.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // This runs on every return to this screen, not only the first start.
        appIdStorage().removeGeekStoreAppId();
        LoggedUserSessionHelper.logOutUser(getAccountManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment with the same tag that is already visible means the event is ignored, so
        // repeated taps don't stack duplicate screens.
        Fragment topFragment = fragmentManager.findFragmentByTag(tag);
        if (topFragment != null && topFragment.isVisible()) {
            Timber.d("replaceFragment, skip " + tag + " is currently on the screen");
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so both forward navigation
        // and back navigation fade.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_container, fragment, tag);
        if(addToBackStack) {
            // The back stack entry is named by the tag, so back pops to the previous screen.
            transaction.addToBackStack(tag);
        }
        // Committing this way avoids an exception when an event arrives after state has been
        // saved, at the risk of the change being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which fragment transactions require
     * even when the event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToQrScanner(GoToQrClickedEvent event) {
        Timber.d("onQRScannerClicked");
        replaceFragment(QRScanningFragment.newInstance(), true, QRScanningFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToSearch(GoToSearchEvent event) {
        Timber.d("onSearchClicked");
        replaceFragment(SearchAppFragment.newInstance(), true, SearchAppFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToNearbyEvent(GoToNearbyEvent event) {
        Timber.d("onGoToNearbyEvent");
        replaceFragment(NearbyAppsFragment.newInstance(), true, NearbyAppsFragment.TAG);
    }

    @Override
    public void onPermissionGranted() {
        Timber.d("onPermissionGranted");
        Blurry.with(this)
                .from(BitmapUtils.getWallpaperBitmap(this))
                .into(mBackgroundView);
        // The root screen stays off the back stack, so back from it leaves the activity instead of
        // showing an empty container.
        replaceFragment(GeekStoreFragment.newInstance(), false, GeekStoreFragment.TAG);
    }

    @Override
    public void onPermissionDenied() {
        Timber.d("onPermissionDenied");
        // The retry action goes through requestStartupPermissions again, which builds a new
        // helper.
        ShowErrorSnackbarHelper.showSnackbar(mRoot, null, "Please provide permissions to use this app", v -> requestStartupPermissions());
    }
}

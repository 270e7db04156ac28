/*
 * Runs the splash screen. It picks a splash or logo image from the launch extras, then hands a
 * presenter the app id so it can ask for permissions and load the remote configuration. The
 * presenter calls back through the view methods to show progress, toasts and colours, and finally
 * to open the menu. Pull-to-refresh restarts the same request. Block-screen events are received
 * only between onStart and onStop, while the activity is registered on the default EventBus. The
 * menu opens no sooner than a minimum delay after the most recent resume.
 */
package com.ralvevex.app4362.activity.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.UserLocationService;
import com.ralvevex.app4362.activity.BlockScreenActivity;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.activity.menu.MenuActivity;
import com.ralvevex.app4362.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    /**
     * Minimum time in milliseconds the splash stays on screen, counted from the last onResume;
     * startMenuActivity waits out whatever remains of it.
     */
    private static final int SPLASH_DURATION_MIN_MS = 1000;

    /**
     * Intent extra keys written by start(Context, int, String, String) and read back by initAppId
     * and initSplash.
     */
    private static final String APP_ID_EXTRA = "APP_ID_EXTRA";
    private static final String SPLASH_NAME_EXTRA = "SPLASH_NAME_EXTRA";
    private static final String LOGO_NAME_EXTRA = "LOGO_NAME_EXTRA";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progressBar)
    CircularProgressView mProgressView;
    @BindView(R.id.splash_pic)
    ImageView mSplashPic;
    @BindView(R.id.logo_pic)
    ImageView mLogoPic;

    /**
     * Created in onCreate; onRefresh, onRequestPermissionsResult and onDestroy all dereference it,
     * so they rely on onCreate having run first.
     */
    private SplashContract.Presenter mPresenter;

    private int mAppId;
    /**
     * Wall-clock time of the last onResume, subtracted in startMenuActivity to measure how long
     * the splash has been visible.
     */
    private long mViewShownTime;

    /**
     * Puts no extras, so initAppId falls back to 4362 without storing it and initSplash shows the
     * bundled splash drawable.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * An appId of -1 is the "absent" sentinel in initAppId, so passing -1 behaves like
     * start(Context) for the id.
     */
    public static void start(Context context, int appId, String splashPicName, String logoPicName) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(APP_ID_EXTRA, appId);
        intent.putExtra(SPLASH_NAME_EXTRA, splashPicName);
        intent.putExtra(LOGO_NAME_EXTRA, logoPicName);
        context.startActivity(intent);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below KitKat the activity finishes and the whole process is killed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        setContentView(R.layout.activity_splash);
        // Binding has to happen before initSplash, which writes into mSplashPic and mLogoPic.
        ButterKnife.bind(this);
        Timber.d("onCreate");

        Intent intent = getIntent();

        // mAppId must be set before the presenter request below, which receives it.
        initAppId(intent);
        initSplash(intent);

        mPresenter = new SplashPresenter(this);
        // The presenter requests permissions first; its granted and denied listeners both go on to
        // fetch the config, so the request happens either way.
        mPresenter.attemptRequestAppConfig(this, mAppId);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initAppId(Intent intent) {
        // Example: start(context) yields -1, so the id becomes 4362 and nothing is stored;
        // start(context, 17, ...) stores 17 through appIdStorage and uses it.
        int appId = intent.getIntExtra(APP_ID_EXTRA, -1);
        boolean storedAppId = appId != -1;
        if (!storedAppId) {
            appId = 4362;
        } else {
            appIdStorage().storeGeekStoreAppId(appId);
        }
        mAppId = appId;
    }

    private void initSplash(Intent intent) {
        String logoPicName = intent.getStringExtra(LOGO_NAME_EXTRA);
        String splashPicName = intent.getStringExtra(SPLASH_NAME_EXTRA);
        // Priority is splash name, then logo name (which also makes the logo view visible), then
        // the built-in drawable. If both names are given, only the splash image is downloaded.
        if (!Utils.isEmpty(splashPicName)) {
            getImageDownloader().downloadArtyGeekImage(splashPicName, R.drawable.image_placeholder_transparent, mSplashPic);
        } else if (!Utils.isEmpty(logoPicName)) {
            mLogoPic.setVisibility(View.VISIBLE);
            getImageDownloader().downloadArtyGeekImage(logoPicName, R.drawable.image_placeholder_transparent, mLogoPic);
        } else {
            mSplashPic.setImageResource(R.drawable.splash);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart");
        // Registration is paired with unregister in onStop, so block-screen events are handled
        // only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Reset on every resume, so the minimum splash time restarts whenever the user returns to
        // the screen.
        mViewShownTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Stops the refresh spinner and its animation when the screen leaves the foreground.
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult");
        // Forwards the grant results so the presenter's PermissionHelper can fire its granted or
        // denied listener.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        // Lets the presenter unsubscribe its in-flight config and image requests before the
        // activity is gone.
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // A pull-to-refresh reruns the whole flow, including the permission request, with the same
        // app id.
        mPresenter.attemptRequestAppConfig(this, mAppId);
    }

    @Subscribe
    public void onShowBlockScreenReceived(ShowBlockScreenEvent event) {
        Timber.d("onShowBlockScreenReceived");
        // Finishes first so the splash is not left behind the block screen.
        finish();
        BlockScreenActivity.start(SplashActivity.this);
    }

    @Override
    public void showProgress(int indicatorColor) {
        Timber.d("showProgress");
        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.setColor(indicatorColor);
    }

    @Override
    public void showToast(String toastText) {
        Timber.d("show, " + toastText);
        ShowToastHelper.show(this, toastText, ToastType.SIMPLE);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorCode, String toastText) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(this, errorCode, toastText);
    }

    @Override
    public void cancelRefreshing() {
        Timber.d("cancelRefreshing");
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setDefaultFont(String fontPath) {
        Timber.d("setDefaultFont, " + fontPath);
        // A null or empty path leaves the current default font configuration unchanged.
        if (fontPath == null || fontPath.isEmpty()) {
            return;
        }
        // Replaces the process-wide Calligraphy default with this font path, read through the
        // fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(fontPath)
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    public void closeView() {
        Timber.d("closeView");
        finish();
    }

    @Override
    public void updateColors(MenuConfig menuConfig) {
        // The refresh spinner takes the brand colour supplied by the base activity.
        mRefreshLayout.setColorSchemeColors(getBrandColor());
    }

    @Override
    public void startUserLocationService() {
        Timber.d("startUserLocationService");
        Intent serviceIntent = new Intent(this, UserLocationService.class);
        startService(serviceIntent);
    }

    @Override
    public void startMenuActivity() {
        Timber.d("startMenuActivity");
        // Example: the splash shown at t=0 and this call at 400 ms gives diff 400, so the menu
        // opens after a further 600 ms; a call at 1500 ms opens it at once.
        long viewHidesTime = System.currentTimeMillis();
        long diff = viewHidesTime - mViewShownTime;
        if (diff < SPLASH_DURATION_MIN_MS) {
            // new Handler() uses the calling thread's Looper, so this path needs a thread with a
            // Looper, such as the main thread where the config callbacks are observed.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                MenuActivity.start(SplashActivity.this);
                finish();
            }, (SPLASH_DURATION_MIN_MS - diff));
        } else {
            MenuActivity.start(this);
            finish();
        }
    }
}

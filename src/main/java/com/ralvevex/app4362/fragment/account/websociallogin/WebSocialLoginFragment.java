/*
 * Shows a provider's external login page in a WebView and turns the final redirect into a
 * logged-in session. loadSocialLogin picks the provider from the tapped view's id and loads the
 * login URL on the main thread. The WebViewClient watches for a navigation to the redirect host,
 * reads the access and refresh tokens from the URL fragment, stores them, and asks the presenter
 * to fetch the account. When the presenter reports the account, the user is logged in locally and
 * the completion listener, if there is one, is called. The host activity is cast to BaseContract
 * in onAttach, and the presenter exists only after onViewCreated.
 */
package com.ralvevex.app4362.fragment.account.websociallogin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.UrlParamsEncoder;
import com.ralvevex.app4362.util.Utils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class WebSocialLoginFragment extends BaseFragment implements WebSocialLoginContract.View {

    public static final String TAG = "WebSocialLoginFragment";

    /**
     * Each provider name is appended verbatim to the login URL's provider query parameter.
     */
    private static final String FACEBOOK_PROVIDER = "Facebook";
    private static final String INSTAGRAM_PROVIDER = "Instagram";
    private static final String GOOGLE_PROVIDER = "Google";
    private static final String QQ_PROVIDER = "QQ";
    private static final String WE_CHAT_PROVIDER = "WeChat";
    private static final String WEIBO_PROVIDER = "Weibo";

    /**
     * REDIRECTED_URL is passed to the server as the redirectUrl parameter, and the WebView client
     * compares the host of each navigation with this value to detect the end of login.
     */
    private static final String REDIRECTED_HOST = "redirect.example";
    private static final String REDIRECTED_URL = "http://" + REDIRECTED_HOST + "/";

    /**
     * A shared main-thread handler lets loadSocialLogin be called from any thread while the
     * WebView is only touched on the UI thread.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(com.google.android.gms.R.id.progressBar)
    CircularProgressView mProgressBar;

    /**
     * Set by newInstance, or in onAttach by the parent-fragment search if it is still null. It may
     * stay null, so its use checks for null.
     */
    private OnLoginCompletedListener mOnLoginCompletedListener;
    private BaseContract mBaseContract;
    private WebSocialLoginPresenter mPresenter;

    /**
     * The listener is kept in a field, not in the arguments Bundle, so it is not saved with the
     * fragment; the Bundle is created empty.
     */
    public static WebSocialLoginFragment newInstance(OnLoginCompletedListener onLoginCompletedListener) {
        WebSocialLoginFragment fragment = new WebSocialLoginFragment();
        fragment.mOnLoginCompletedListener = onLoginCompletedListener;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // mBaseContract supplies the account manager, request manager, brand color and app id used
        // throughout, so every later method depends on this attach step.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
        // After recreation the listener field is empty, so it is taken from the nearest host that
        // is one.
        for (Fragment parent = getParentFragment(); mOnLoginCompletedListener == null && parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof OnLoginCompletedListener) {
                mOnLoginCompletedListener = (OnLoginCompletedListener) parent;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_web_social_login, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // The presenter is created here, not in onAttach, so getPresenter returns null until the
        // view has been created.
        mPresenter = new WebSocialLoginPresenter(this, mBaseContract);
        mProgressBar.setColor(mBaseContract.getBrandColor());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The url may carry access and refresh tokens, so it is not logged
                Timber.d("shouldOverrideUrlLoading");
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // Uri.getHost returns null for URLs without an authority, so emptiness is checked
                // first to avoid calling equals on null.
                if (Utils.isEmpty(host) == false && host.equals(REDIRECTED_HOST)) {
                    Timber.d("shouldOverrideUrlLoading, on login completed");
                    String accessToken = UrlParamsEncoder.findParameterByKey(uri.getFragment(), "access_token");
                    String refreshToken = UrlParamsEncoder.findParameterByKey(uri.getFragment(), "refresh_token");
                    // Both tokens must be non-empty; if either is missing, nothing is stored and
                    // no account request is made.
                    if (Utils.isEmpty(accessToken) == false && Utils.isEmpty(refreshToken) == false) {
                        mBaseContract.getAccountManager().storeToken(accessToken, refreshToken);
                        mPresenter.getAccount();
                    }
                }
                // The base WebViewClient returns false, so the WebView still loads every URL after
                // this check, including the redirect.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Timber.d("onPageFinished");
                // The progress bar is hidden after the first page finishes and is not made visible
                // again here.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // JavaScript is enabled after the client is set and before loadSocialLogin loads any page.
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    private String socialLoginUrl(String provider) {
        return Configuration.url("https://en.api.example/api/account/externalLogin?provider=") + provider +
                "&redirectUrl=" + REDIRECTED_URL + "&appId=" + String.valueOf(mBaseContract.appId());
    }

    public void loadSocialLogin(final int viewId) {
        Timber.d("loadSocialLogin %s", viewId);
        // The switch runs later on the main thread, after the caller returns, so mWebView is read
        // when the runnable runs and not at call time.
        UI_HANDLER.post(() -> {
            // An id not listed here loads nothing.
            switch (viewId) {
                case R.id.facebook_login_iv: {
                    mWebView.loadUrl(socialLoginUrl(FACEBOOK_PROVIDER));
                    break;
                }
                case R.id.instagram_login_iv: {
                    mWebView.loadUrl(socialLoginUrl(INSTAGRAM_PROVIDER));
                    break;
                }
                case R.id.google_plus_login_iv: {
                    mWebView.loadUrl(socialLoginUrl(GOOGLE_PROVIDER));
                    break;
                }
                case R.id.we_chat_login_iv: {
                    mWebView.loadUrl(socialLoginUrl(WE_CHAT_PROVIDER));
                    break;
                }
                case R.id.weibo_login_iv: {
                    mWebView.loadUrl(socialLoginUrl(WEIBO_PROVIDER));
                    break;
                }
                case R.id.qq_login_iv: {
                    mWebView.loadUrl(socialLoginUrl(QQ_PROVIDER));
                    break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // The soft keyboard is hidden each time the fragment pauses.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoginSuccess(Account account) {
        Timber.d("createGetAccountSubscriber, onSuccess");
        // The tokens were already stored in shouldOverrideUrlLoading; here the fetched account is
        // used to log the user in before the listener hears that login is complete.
        LoggedUserSessionHelper.logInUser(mBaseContract.getAccountManager(), account);
        if (mOnLoginCompletedListener != null) {
            mOnLoginCompletedListener.onLoginCompleted();
        }
    }

    @Override
    public void onLoginError(Integer errorCode, String errorMessage) {
        // ErrorHelper handles the display and receives both the resource id, which may be null,
        // and the server message.
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
    }

}

/*
 * Hosts a payment page in a WebView and watches where it navigates for result markers. newInstance
 * stores the page URL and a shop flag in the arguments. onViewCreated styles the toolbar and the
 * progress spinner, installs a WebViewClient and loads the URL with JavaScript on. When a URL
 * contains the success marker, the fragment pops the back stack and asks the navigation controller
 * to show the approved screen, passing the shop flag on. The spinner is hidden when a page
 * finishes loading, and the keyboard is hidden on pause.
 */
package com.ralvevex.app4362.fragment.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class WebPaymentFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = WebPaymentFragment.class.getSimpleName();

    private static final String URL_EXTRA = "URL_EXTRA";
    /**
     * Same key string as the constant in WebPaymentApprovedFragment; its value is read in
     * onPaymentSuccess and passed on to goWebPaymentApproved.
     */
    private static final String EXTRA_FROM_SHOP = "EXTRA_FROM_SHOP";

    @BindView(R.id.statusBar) View mStatusBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.progressBar) CircularProgressView mProgressBar;
    
    private MenuController mMenuController;
    
    /**
     * Markers matched as substrings against each URL the WebView navigates to; the check only
     * fires when a navigated URL contains one of them.
     */
    interface PaymentResultStatus {
        String SUCCESS = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/success";
        String FAIL = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/fail";
        String CANCEL = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/cancel";
    }
    
    /**
     * The url becomes the WebView's first page in onViewCreated; the flag is only read after a
     * success.
     */
    public static WebPaymentFragment newInstance(String url, boolean fromShop) {
        WebPaymentFragment fragment = new WebPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_EXTRA, url);
        bundle.putBoolean(EXTRA_FROM_SHOP, fromShop);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }
    
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_web_payment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        
        // The spinner takes the brand color; onPageFinished below hides it.
        mProgressBar.setColor(mMenuController.getBrandColor());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("shouldOverrideUrlLoading, url <" + url + ">");
                // SUCCESS is tested first, so a URL that contains several markers counts as a
                // success.
                if (url.contains(PaymentResultStatus.SUCCESS)) {
                    Timber.d("shouldOverrideUrlLoading, success");
                    onPaymentSuccess();
                } else if (url.contains(PaymentResultStatus.FAIL) || url.contains(PaymentResultStatus.CANCEL)) {
                    Timber.d("shouldOverrideUrlLoading, fail or cancel");
                }
                // The default WebViewClient returns false, so the WebView still loads every URL
                // itself, the success URL included, while the fragment moves on.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, and nothing in this class makes the spinner
                // visible again.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        
        // JavaScript is enabled before loadUrl so that the first page already runs with it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        String url = getArguments().getString(URL_EXTRA);
        mWebView.loadUrl(url);
    }
    
    private void onPaymentSuccess() {
        Timber.d("onPaymentSuccess");
        // Pops the top back-stack entry before the approved screen is shown; popBackStack is
        // asynchronous and runs with the next pending fragment transactions.
        getFragmentManager().popBackStack();
        boolean fromShop = getArguments().getBoolean(EXTRA_FROM_SHOP);
        mMenuController.getNavigationController().goWebPaymentApproved(fromShop);
    }
    
    @Override public void onResume() {
        super.onResume();
        Timber.d("onResume");
        mToolbar.setTitle(R.string.PAYMENT);
    }

    @Override public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Hides any soft keyboard that the page's input fields left open when the fragment leaves
        // the foreground.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override public boolean isDrawerEnabled() {
        return false;
    }
    
}

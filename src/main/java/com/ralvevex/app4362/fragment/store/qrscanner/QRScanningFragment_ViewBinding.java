/*
 * Connects QRScanningFragment's annotated fields to the views of its inflated layout, and wires
 * the try-again button to onTryAgainClicked. The constructor looks each view up in source by id.
 * The unbind method must be called at most once: it nulls every field and detaches the click
 * listener so the fragment no longer holds the views.
 */
package com.ralvevex.app4362.fragment.store.qrscanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class QRScanningFragment_ViewBinding implements Unbinder {

    private QRScanningFragment target;
    private View tryAgainView;

    @UiThread
    public QRScanningFragment_ViewBinding(final QRScanningFragment target, View source) {
        this.target = target;
        // A required lookup fails with an error naming this field when the id is absent from the
        // layout, rather than leaving a null field.
        target.mScanSuccessView = Utils.findRequiredView(source, R.id.scan_success_include, "field 'mScanSuccessView'");
        target.mScannedAppIv = Utils.findRequiredViewAsType(source, R.id.scanned_app_logo_iv, "field 'mScannedAppIv'", ImageView.class);
        target.mScannedAppTv = Utils.findRequiredViewAsType(source, R.id.scanned_app_name_tv, "field 'mScannedAppTv'", TextView.class);
        target.mDownloadScannedAppBtn = Utils.findRequiredViewAsType(source, R.id.download_scanned_app_tv, "field 'mDownloadScannedAppBtn'", Button.class);
        target.mGoToHomePage = Utils.findRequiredViewAsType(source, R.id.go_to_home_page_tv, "field 'mGoToHomePage'", TextView.class);
        target.mScanFailView = Utils.findRequiredView(source, R.id.scan_fail_include, "field 'mScanFailView'");
        View view;
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.try_again_scan_tv, "field 'mTryAgainScanBtn' and method 'onTryAgainClicked'");
        target.mTryAgainScanBtn = Utils.castView(view, R.id.try_again_scan_tv, "field 'mTryAgainScanBtn'", Button.class);
        // Kept so unbind can remove the listener later.
        tryAgainView = view;
        // The debouncing listener drops rapid repeat taps, so startScan is not launched twice at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTryAgainClicked();
            }
        });
        target.mFailScanGoToHomePage = Utils.findRequiredViewAsType(source, R.id.fail_scan_go_to_home_page_tv, "field 'mFailScanGoToHomePage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRScanningFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mScanSuccessView = null;
        target.mScannedAppIv = null;
        target.mScannedAppTv = null;
        target.mDownloadScannedAppBtn = null;
        target.mGoToHomePage = null;
        target.mScanFailView = null;
        target.mTryAgainScanBtn = null;
        target.mFailScanGoToHomePage = null;

        // Detaching the listener removes its reference to the fragment through the anonymous
        // class.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}

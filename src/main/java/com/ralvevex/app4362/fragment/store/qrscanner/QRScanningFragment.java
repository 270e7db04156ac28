/*
 * Runs a QR scan as soon as the view exists: it asks for camera permission, opens the scanner
 * activity for a result, and then either shows the success layout with a toast of the scanned text
 * or pops itself off the back stack. The permission helper is rebuilt on every scan attempt, and
 * system permission results are routed back through it. The try-again button starts the same flow
 * again. The presenter created in onViewCreated holds no logic of its own and is only exposed to
 * the base class.
 */
package com.ralvevex.app4362.fragment.store.qrscanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.QRScannerActivity;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class QRScanningFragment extends BaseFragment implements QRScanningContract.View {

    public final static String TAG = QRScanningFragment.class.getCanonicalName();

    @BindView(R.id.scan_success_include)
    View mScanSuccessView;

    @BindView(R.id.scanned_app_logo_iv)
    ImageView mScannedAppIv;

    @BindView(R.id.scanned_app_name_tv)
    TextView mScannedAppTv;

    @BindView(R.id.download_scanned_app_tv)
    Button mDownloadScannedAppBtn;

    @BindView(R.id.go_to_home_page_tv)
    TextView mGoToHomePage;

    @BindView(R.id.scan_fail_include)
    View mScanFailView;

    @BindView(R.id.try_again_scan_tv)
    Button mTryAgainScanBtn;

    @BindView(R.id.fail_scan_go_to_home_page_tv)
    TextView mFailScanGoToHomePage;

    private QRScanningContract.Presenter mPresenter;
    private PermissionHelper mPermissionHelper;

    /**
     * Attaches an empty argument bundle, so getArguments is non-null for callers.
     */
    public static QRScanningFragment newInstance() {
        Bundle args = new Bundle();
        QRScanningFragment fragment = new QRScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrscanning, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before startScan so that getPresenter already returns it while
        // the scan runs.
        mPresenter = new QRScanningPresenter(this);
        startScan();
    }

    private void startScan() {
        // Passing the fragment, not its activity, lets the scan result come back to
        // onActivityResult below.
        OnPermissionGrantedListener grantedListener = () -> QRScannerActivity.startForResult(this);
        OnPermissionDeniedListener deniedListener = () -> {
            ShowToastHelper.show(getContext(), R.string.PERMISSION_CAMERA_TO_SCAN_QR, ToastType.ERROR);
            // Denying the camera ends the screen, because without it there is nothing to show.
            getFragmentManager().popBackStack();
        };
        // Each call replaces the previous helper, so only the latest request's result is handled.
        mPermissionHelper = new PermissionHelper(Manifest.permission.CAMERA, grantedListener, deniedListener);
        mPermissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after startScan has run, so a result arriving before then is
        // ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @OnClick(R.id.try_again_scan_tv)
    public void onTryAgainClicked() {
        // Re-runs the permission check as well, since the permission may have been revoked after
        // the first attempt.
        startScan();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result covers every case parseResult does not accept, and each of those leaves
        // the screen; a non-null one is the decoded text.
        String result = QRScannerActivity.parseResult(requestCode, resultCode, data);
        if (result != null) {
            showSuccessScanView();
            ShowToastHelper.show(getContext(), result, ToastType.SIMPLE);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void showSuccessScanView() {
        mScanFailView.setVisibility(View.GONE);
        mScanSuccessView.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showSuccessScanView: shows the fail layout and hides the success layout.
     */
    private void showFailScanView() {
        mScanFailView.setVisibility(View.VISIBLE);
        mScanSuccessView.setVisibility(View.GONE);
    }
}

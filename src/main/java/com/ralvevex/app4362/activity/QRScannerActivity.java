/*
 * Scans one QR code with the camera and hands its text back to the calling fragment as an activity
 * result. A fragment launches it through startForResult, and the scanner view runs the camera
 * between onResume and onPause. On a successful scan, handleResult puts the decoded text under
 * QR_CODE_EXTRA and finishes. The caller then passes its onActivityResult arguments to
 * parseResult, which reads that same key, so both static helpers depend on QR_CODE_EXTRA and
 * REQUEST_CODE staying in step.
 */
package com.ralvevex.app4362.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import timber.log.Timber;

public class QRScannerActivity extends Activity implements ZBarScannerView.ResultHandler {

    private static final String QR_CODE_EXTRA = "QR_CODE_EXTRA";
    /**
     * parseResult accepts only results that carry this code, so the fragment must pass on the
     * requestCode it received without changing it.
     */
    private static final int REQUEST_CODE = 1000;
    /**
     * Holds QRCODE only, so the scanner ignores every other barcode type the library can decode.
     */
    private static final List<BarcodeFormat> FORMATS = new ArrayList<BarcodeFormat>() {{
        add(BarcodeFormat.QRCODE);
    }};

    private ZBarScannerView mScannerView;

    public static void startForResult(Fragment fragment) {
        Intent scannerIntent = new Intent(fragment.getActivity(), QRScannerActivity.class);
        fragment.startActivityForResult(scannerIntent, REQUEST_CODE);
    }

    /**
     * Returns null if the user backed out (result not OK), if the result belongs to another
     * request, or if no data came back.
     */
    @Nullable
    public static String parseResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode && data != null) {
            return data.getStringExtra(QR_CODE_EXTRA);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Timber.d("onCreate");
        mScannerView = new ZBarScannerView(this);
        mScannerView.setSquareViewFinder(true);
        mScannerView.setFormats(FORMATS);
        mScannerView.setLaserColor(Color.parseColor("#ff00a1"));
        setContentView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The handler is set again on each resume before the camera starts, so scans after a pause
        // and resume still reach this activity.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Releases the camera while the activity is not in front; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {

        String qrCode = result.getContents();
        Timber.d("handleResult: QR code <" + qrCode + ">");
        Timber.d("handleResult: %s", result.getBarcodeFormat().getName());

        // The first decoded code ends the activity, so no later scan is handled.
        Intent data = new Intent();
        data.putExtra(QR_CODE_EXTRA, qrCode);
        setResult(RESULT_OK, data);
        finish();
    }
}

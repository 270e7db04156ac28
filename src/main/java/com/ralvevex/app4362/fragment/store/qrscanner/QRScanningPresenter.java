/*
 * Minimal presenter that only keeps a reference to its view.
 */
package com.ralvevex.app4362.fragment.store.qrscanner;

public class QRScanningPresenter extends QRScanningContract.Presenter {

    private QRScanningContract.View mView;

    public QRScanningPresenter(QRScanningContract.View view) {
        mView = view;
    }
}

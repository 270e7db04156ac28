/*
 * Empty view and presenter contract binding the QR scanning screen together.
 */
package com.ralvevex.app4362.fragment.store.qrscanner;

import com.ralvevex.app4362.base.fragment.BasePresenter;

public interface QRScanningContract {

    interface View {
    }

    abstract class Presenter extends BasePresenter {
    }
}

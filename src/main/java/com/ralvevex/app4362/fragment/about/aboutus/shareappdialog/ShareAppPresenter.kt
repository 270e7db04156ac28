/*
 * Builds the QR bitmap with QRCodeUtil and passes it to the view's success callback, or calls the
 * error callback when the result is null. The elvis operator only acts on a null bitmap, because
 * run returns the Unit from the success call.
 */
package com.ralvevex.app4362.fragment.about.aboutus.shareappdialog

import com.ralvevex.app4362.util.QRCodeUtil

class ShareAppPresenter(val view: ShareAppContract.View) : ShareAppContract.Presenter() {

    override fun generateQRCode(brandColor: Int, sharedStr: String, size: Int) {
        QRCodeUtil.createQRCode(brandColor, sharedStr, size)?.run {
            view.onGenerateQRCodeSuccess(this)
        }
                ?: view.onGenerateQRCodeError()
    }
}

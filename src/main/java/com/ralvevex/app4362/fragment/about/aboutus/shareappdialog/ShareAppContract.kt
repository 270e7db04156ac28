/*
 * Contract between the share dialog and its presenter: the presenter gets a brand color, text and
 * size, and reports either a bitmap or an error.
 */
package com.ralvevex.app4362.fragment.about.aboutus.shareappdialog

import android.graphics.Bitmap

import com.ralvevex.app4362.base.fragment.BasePresenter

interface ShareAppContract {

    interface View {

        fun onGenerateQRCodeSuccess(qrCode: Bitmap)

        fun onGenerateQRCodeError()
    }

    abstract class Presenter : BasePresenter() {

        abstract fun generateQRCode(brandColor: Int, sharedStr: String, size: Int)
    }
}

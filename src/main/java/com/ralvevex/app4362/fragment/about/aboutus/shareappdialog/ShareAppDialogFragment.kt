/*
 * Dialog that lets the user share the app as a plain link or as a QR code image. On creation it
 * reads the share text from its arguments and asks the presenter for a QR code as wide as the
 * display. A success stores and shows the bitmap, while an error or empty text disables the QR
 * button. The QR button first asks for storage permission, then saves the bitmap to the media
 * store and posts its URL as a ShareQRCodeEvent. The host activity must implement BaseContract,
 * which supplies the brand color.
 */
package com.ralvevex.app4362.fragment.about.aboutus.shareappdialog

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.base.BaseContract
import com.ralvevex.app4362.model.eventbus.ShareLinkEvent
import com.ralvevex.app4362.model.eventbus.ShareQRCodeEvent
import com.ralvevex.app4362.util.extension.android.displayWidth
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener
import com.ralvevex.app4362.util.permission.PermissionHelper
import com.ralvevex.app4362.view.AnimatedDialogFragment

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ShareAppDialogFragment : AnimatedDialogFragment(), ShareAppContract.View {

    private lateinit var baseContract: BaseContract
    private lateinit var shareLinkButton: Button
    private lateinit var shareQrButton: Button
    private lateinit var sharedQrImage: ImageView
    /**
     * Set only in onGenerateQRCodeSuccess, and read when the storage permission is granted.
     */
    private lateinit var sharedQrCode: Bitmap
    private lateinit var sharedText: String

    private val permissionHelper = PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, object : OnPermissionGrantedListener {
        override fun onPermissionGranted() {
            // The bitmap is inserted into the shared image store under the name "qr", and the
            // returned URL string is what the event carries.
            val imageUrl = MediaStore.Images.Media.insertImage(context?.contentResolver, sharedQrCode, QR_FILE_NAME, null)
            EventBus.getDefault().post(ShareQRCodeEvent(imageUrl))

            dismiss()
        }
    }, null)

    private val presenter = ShareAppPresenter(this)
    override fun getPresenter() = presenter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement BaseContract makes this cast throw ClassCastException.
        baseContract = context as BaseContract
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = activity?.layoutInflater?.inflate(R.layout.dialog_fragment_share_app, null)!!
        sharedQrImage = rootView.findViewById(R.id.shared_qr_iv)!!
        shareLinkButton = rootView.findViewById(R.id.share_only_text_btn)!!
        shareQrButton = rootView.findViewById(R.id.share_qr_code_btn)!!
        // A missing or null extra becomes an empty string, which skips QR generation.
        sharedText = arguments?.getString(SHARE_STRING_EXTRA) ?: ""
        if (sharedText.isNotEmpty()) {
            // The display width in pixels is passed as the QR size, so the code fills the dialog's
            // width.
            presenter.generateQRCode(baseContract.getBrandColor(), sharedText, activity!!.displayWidth())
        } else {
            shareQrButton.isEnabled = false
        }

        shareLinkButton.setOnClickListener {
            // The dialog closes before the event is posted, so the receiver can open its own share
            // UI.
            dismiss()
            EventBus.getDefault().post(ShareLinkEvent())
        }

        shareQrButton.setOnClickListener {
            permissionHelper.attemptRequestPermissions(this)
        }

        val dialog = AlertDialog.Builder(context)
                .setView(rootView)
                .create()

        // The title feature is requested on the freshly created dialog before it is shown, because
        // window features cannot be requested once content is set.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The helper gets the request code and grant results and calls the granted listener when
        // its permission was allowed.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onGenerateQRCodeSuccess(qrCode: Bitmap) {
        Timber.d("onGenerateQRCodeSuccess " + qrCode)
        sharedQrCode = qrCode
        sharedQrImage.setImageBitmap(qrCode)
    }

    override fun onGenerateQRCodeError() {
        shareQrButton.isEnabled = false
    }

    companion object {
        val TAG = "ShareAppDialogFragment"
        const val SHARE_STRING_EXTRA = "SHARE_STRING_EXTRA"
        const val QR_FILE_NAME = "qr"

        /**
         * A null text is stored as-is and read back as empty in onCreateDialog.
         */
        fun newInstance(sharedTxt: String?) = ShareAppDialogFragment().apply {
            arguments = Bundle().apply {
                putString(SHARE_STRING_EXTRA, sharedTxt)
            }
        }
    }
}

/*
 * Shared base for share actions. It builds a cancelable progress dialog at construction and ties
 * cancelling that dialog to unsubscribing the subscription that subclasses store in mSubscription.
 * Subclasses must assign mSubscription, as their share methods do, before isCancelled or cancel is
 * used.
 */
package com.ralvevex.app4362.executor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import rx.Subscription;

import timber.log.Timber;

public abstract class BaseShareExecutor implements ShareExecutor, DialogInterface.OnCancelListener {

    protected Subscription mSubscription;
    protected Context mContext;
    protected ProgressDialog mProgressDialog;

    BaseShareExecutor(Context context) {
        mContext = context;
        initProgressDialog();
    }
    
    @Override
    public boolean isCancelled() {
        // Cancellation state is read from the subscription and is not tracked separately.
        return mSubscription.isUnsubscribed();
    }

    @Override
    public void cancel() {
        Timber.d("cancel");
        mSubscription.unsubscribe();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Timber.d("onCancel");
        // A user cancelling the cancelable dialog lands here, which unsubscribes the running
        // share.
        cancel();
    }
    
    protected void tryCloseProgress() {
        // The guard leaves a dialog alone if it was never created, never shown or is already
        // dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    
    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext, 2);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(this);
    }
}

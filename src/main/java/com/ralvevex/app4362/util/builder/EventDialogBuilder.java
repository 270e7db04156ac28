/*
 * Collects the popup content through setters and displays it later on the main thread. show()
 * posts one Runnable to a main-looper Handler after the set delay. That Runnable builds and shows
 * the AlertDialog and keeps it, so cancelShow() can remove a pending post and dismiss a visible
 * dialog. showNow reads the fields only when it runs.
 */
package com.ralvevex.app4362.util.builder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.util.Utils;

/**
 * A marketing popup from the app configuration: title, image, description and one action button,
 * shown after its delay (in seconds). cancelShow() drops a pending show and closes a shown one.
 */
public class EventDialogBuilder {

    public interface OnActionClickListener {
        void onClick(Dialog dialog);
    }

    private final Activity mActivity;
    private final MenuController mMenuController;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeping one Runnable instance lets removeCallbacks in cancelShow match exactly what show()
     * posted.
     */
    private final Runnable mShowRunnable = this::showNow;
    private String mTitle;
    private String mDescription;
    private String mImage;
    private String mActionTitle;
    private OnActionClickListener mActionListener;
    private long mDelayMillis;
    private AlertDialog mDialog;

    public EventDialogBuilder(Activity activity, MenuController menuController) {
        mActivity = activity;
        mMenuController = menuController;
    }

    public EventDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public EventDialogBuilder setDescription(String description) {
        mDescription = description;
        return this;
    }

    public EventDialogBuilder setImage(String image) {
        mImage = image;
        return this;
    }

    /**
     * The url is the target the listener opens; the button shows only with a title.
     */
    public EventDialogBuilder setActionButton(String title, String url, OnActionClickListener listener) {
        mActionTitle = title;
        mActionListener = listener;
        return this;
    }

    /**
     * A null delay shows at once.
     */
    public EventDialogBuilder setDelay(Double delaySeconds) {
        // Seconds become rounded milliseconds: 2.5 gives 2500, and 0.0004 gives 0.
        mDelayMillis = delaySeconds == null ? 0 : Math.round(delaySeconds * 1000);
        return this;
    }

    public void show() {
        // The Runnable is posted even for a zero delay, so the dialog appears on a later main-loop
        // turn and never inside this call.
        mHandler.postDelayed(mShowRunnable, mDelayMillis);
    }

    public void cancelShow() {
        mHandler.removeCallbacks(mShowRunnable);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void showNow() {
        // The delay can outlast the activity, so nothing is built or shown once the activity is
        // finishing.
        if (mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mDescription);
        if (!Utils.isEmpty(mImage)) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setAdjustViewBounds(true);
            // The downloader from the MenuController fills the view, and adjustViewBounds lets the
            // view follow the image's aspect ratio.
            mMenuController.getImageDownloader().downloadArtyGeekImage(mImage, imageView);
            builder.setView(imageView);
        }
        if (!Utils.isEmpty(mActionTitle)) {
            builder.setPositiveButton(mActionTitle, null);
        }
        // The dialog has to be shown before getButton can return the button. The kept reference is
        // what cancelShow dismisses.
        mDialog = builder.show();
        if (!Utils.isEmpty(mActionTitle)) {
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mMenuController.getBrandColor());
            // Replacing the button view's own click listener skips the framework's dismiss, so the
            // action listener gets the dialog and closes it itself. With no listener the button
            // does nothing.
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onClick(mDialog);
                }
            });
        }
    }
}

/*
 * Wraps an AlertDialog.Builder for a two-button confirmation dialog whose button text takes the
 * MenuController's brand colour. The setters only record the title, message, labels and listeners.
 * show() builds and displays the dialog, then colours the buttons and attaches the stored
 * listeners, so every setter has to run before show().
 */
package com.ralvevex.app4362.util.builder;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.ralvevex.app4362.activity.menu.MenuController;

/**
 * A yes/no dialog whose buttons take the app's brand colour. Each button listener gets the dialog
 * and decides itself whether to dismiss it.
 */
public class ConfirmationDialogBuilder {

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

    private final AlertDialog.Builder mBuilder;
    private final MenuController mMenuController;
    private OnButtonClickListener mPositiveListener;
    private OnButtonClickListener mNegativeListener;

    public ConfirmationDialogBuilder(Context context, MenuController menuController) {
        mBuilder = new AlertDialog.Builder(context);
        mMenuController = menuController;
    }

    public ConfirmationDialogBuilder setTitle(@StringRes int titleRes) {
        mBuilder.setTitle(titleRes);
        return this;
    }

    public ConfirmationDialogBuilder setDescription(@StringRes int descriptionRes) {
        mBuilder.setMessage(descriptionRes);
        return this;
    }

    public ConfirmationDialogBuilder setPositiveButton(@StringRes int textRes, OnButtonClickListener listener) {
        // No framework listener is registered; it only makes the button exist, and show() replaces
        // its click handling.
        mBuilder.setPositiveButton(textRes, null);
        mPositiveListener = listener;
        return this;
    }

    public ConfirmationDialogBuilder setNegativeButton(@StringRes int textRes, OnButtonClickListener listener) {
        mBuilder.setNegativeButton(textRes, null);
        mNegativeListener = listener;
        return this;
    }

    public AlertDialog show() {
        // getButton has nothing to return until the dialog is shown, so colouring and listeners
        // come after this call.
        AlertDialog dialog = mBuilder.show();
        int brandColor = mMenuController.getBrandColor();
        // Listeners are set after show() so the dialog does not close by itself on a click.
        if (mPositiveListener != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(brandColor);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> mPositiveListener.onClick(dialog));
        }
        // Each null check also keeps getButton from being used for a button that was never added,
        // and a button added without a listener keeps its default look and behaviour.
        if (mNegativeListener != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(brandColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> mNegativeListener.onClick(dialog));
        }
        return dialog;
    }
}

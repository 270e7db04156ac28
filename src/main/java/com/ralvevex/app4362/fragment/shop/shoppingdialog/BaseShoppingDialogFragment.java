/*
 * Builds a title-less alert dialog with two choices, continue shopping or go to the cart, whose
 * layout and button styling come from subclasses. onAttach keeps the hosting activity as a
 * MenuController. onCreateDialog then inflates the subclass layout, binds the two buttons with
 * ButterKnife and calls initButton, so subclass styling can rely on the buttons and the
 * controller. Each button dismisses the dialog and posts an event on the default EventBus, leaving
 * the follow-up to whichever subscriber is registered.
 */
package com.ralvevex.app4362.fragment.shop.shoppingdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app4362.model.shop.GoToCartEvent;
import com.ralvevex.app4362.util.CastHelper;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseShoppingDialogFragment extends DialogFragment  {

    /**
     * Tag that callers pass to show(), under which the dialog is added to the fragment manager.
     */
    public static final String TAG = BaseShoppingDialogFragment.class.getName();

    protected MenuController mMenuController;

    @BindView(R.id.continue_shopping_btn)
    Button mContinueShoppingBtn;
    @BindView(R.id.go_to_cart_btn)
    Button mGoToCartBtn;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Set before onCreateDialog runs, which is why subclasses may use it inside initButton.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(getLayoutId(), null);
        // Must come before initButton, otherwise the button fields are still null when subclasses
        // style them.
        ButterKnife.bind(this, dialogView);

        initButton();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Requested on the created but not yet shown dialog, since window features can only be
        // requested before the window's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick(R.id.continue_shopping_btn)
    public void onContinueShoppingClicked() {
        // The dialog is closed first, and only then is the event posted for a subscriber to
        // handle.
        dismiss();
        EventBus.getDefault().post(new GoToShopCategoriesEvent());
    }

    @OnClick(R.id.go_to_cart_btn)
    public void onGoToCartClicked() {
        dismiss();
        EventBus.getDefault().post(new GoToCartEvent());
    }

    protected abstract void initButton();
    @LayoutRes
    protected abstract int getLayoutId();

}

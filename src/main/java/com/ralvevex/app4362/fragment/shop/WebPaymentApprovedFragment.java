/*
 * Shows a confirmation screen after a web payment succeeds, with a single thanks button that hands
 * control back through the host activity's MenuController. The factory stores whether the flow
 * started in the shop. onAttach captures the activity as a MenuController, onCreateView inflates
 * and binds the views, and onViewCreated styles the toolbar, status bar and button with the brand
 * color. A click on the button reads the stored flag and takes either the purchase or the booking
 * completion path of PaymentCompletionHelper.
 */
package com.ralvevex.app4362.fragment.shop;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.activity.menu.PaymentCompletionHelper;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;

import timber.log.Timber;

public class WebPaymentApprovedFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = WebPaymentApprovedFragment.class.getSimpleName();
    
    /**
     * Argument key for the shop flag; it is written in newInstance and read back in
     * onThanksClicked.
     */
    private static final String EXTRA_FROM_SHOP = "EXTRA_FROM_SHOP";

    @BindView(R.id.statusBar) View mStatusBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.thanks_btn) View mThanksButton;
    
    /**
     * Set in onAttach and then used by onViewCreated and the click handler, so both rely on the
     * fragment being attached to an activity that implements MenuController.
     */
    private MenuController mMenuController;
    
    /**
     * Creates the fragment with an arguments bundle holding the flag; onThanksClicked reads the
     * flag from getArguments(), so an instance built any other way has no arguments to read.
     */
    public static WebPaymentApprovedFragment newInstance(boolean fromShop) {
        WebPaymentApprovedFragment fragment = new WebPaymentApprovedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FROM_SHOP, fromShop);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }
    
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_web_payment_approved, container, false);
        // Fills the @BindView fields and wires the thanks click; those fields stay null until this
        // runs, so onViewCreated and onResume depend on it.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @OnClick(R.id.thanks_btn)
    void onThanksClicked() {
        Timber.d("onThanksClicked");
        // Example: newInstance(true) leads to onPurchaseCompleted, and newInstance(false) leads to
        // onBookingCompleted.
        boolean fromShop = getArguments().getBoolean(EXTRA_FROM_SHOP);
        if (fromShop) {
            PaymentCompletionHelper.onPurchaseCompleted(mMenuController);
        } else {
            PaymentCompletionHelper.onBookingCompleted(mMenuController);
        }
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);

        // The button background is built at runtime from the controller's brand color rather than
        // taken from the layout.
        StateListDrawable mainButtonStyle = ButtonStyleFactoryKt.filledRoundedButtonBg(getResources(), mMenuController.getBrandColor());
        mThanksButton.setBackground(mainButtonStyle);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The title is applied again each time the fragment returns to the foreground.
        mToolbar.setTitle(R.string.PAYMENT);
    }

    @Override
    public boolean isDrawerEnabled() {
        // False tells the host, through OnDrawerOptionEnabled, that the drawer is off on this
        // screen.
        return false;
    }
    
}

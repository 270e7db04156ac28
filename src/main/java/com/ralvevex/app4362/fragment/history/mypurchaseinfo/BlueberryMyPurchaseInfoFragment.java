/*
 * Blueberry-styled purchase details screen built on BaseMyPurchaseInfoFragment. It supplies the
 * layout, divider and order strings, sets up the toolbar and status bar, and adds a summary line
 * with item count and total price; the base class drives the lifecycle and calls these hooks.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.ToolbarInitializer;

public class BlueberryMyPurchaseInfoFragment extends BaseMyPurchaseInfoFragment {
    
    /**
     * Stores purchaseId through putBundleData so the base onViewCreated can read it back.
     */
    public static BlueberryMyPurchaseInfoFragment newInstance(int purchaseId) {
        BlueberryMyPurchaseInfoFragment fragment = new BlueberryMyPurchaseInfoFragment();
        fragment.setArguments(putBundleData(purchaseId));
        return fragment;
    }

    /**
     * These extra views must exist in fragment_my_purchase_info_blueberry, the layout this class
     * returns from getLayoutId.
     */
    @BindView(R.id.purchase_total_info) TextView mPurchaseTotalInfo;
    @BindView(R.id.status_bar) View mStatusBar;

    @Override
    protected void initToolbar() {
        // Called from the base onViewCreated after binding, so mToolbar and mStatusBar are already
        // set.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected void initContent(PurchaseModel result) {
        super.initContent(result);
        // Runs after super so the shared fields and product list are set first. getQuantityString
        // picks the plural form for quantity and also formats the number in, so three products
        // give the locale's plural of QUANTITY_ITEM with 3.
        int quantity = result.getProducts().size();
        mPurchaseTotalInfo.setText(getString(R.string.TOTAL_PURCHASE_INFO,
                getResources().getQuantityString(R.plurals.QUANTITY_ITEM, quantity, quantity),
                PriceFormatter.format(result.currency(), result.price())));
    }

    @Override
    protected String getShipmentPrice(PurchaseModel result, Currency currency) {
        // The base class puts the returned text into mShippingPrice; the discount text below goes
        // into mDiscountAmount the same way.
        return getString(R.string.SHIPPING_WITH_TEXT,
                PriceFormatter.format(currency, result.getShipmentPrice()));
    }

    @Override
    protected String getDiscountAmount(PurchaseModel result, Currency currency) {
        return getString(R.string.DISCOUNT_WITH_TEXT,
                PriceFormatter.format(currency, result.getDiscount()));
    }

    @DrawableRes
    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_blueberry;
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_purchase_info_blueberry;
    }

    @StringRes
    @Override
    protected int getOrderIdStringRes() {
        return R.string.ORDER_ID_WITH_NUMBER;
    }

    @StringRes
    @Override
    protected int getOrderDateStringRes() {
        return R.string.ORDER_DATE_WITH_TEXT;
    }
}

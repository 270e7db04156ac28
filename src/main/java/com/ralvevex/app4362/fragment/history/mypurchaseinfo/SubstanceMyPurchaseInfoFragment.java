/*
 * Substance-styled variant of the purchase-detail screen. It supplies the layout, divider, string
 * resources and toolbar handling that the base fragment asks for, and adds a product count and a
 * total price to the content the base fills. Money values are formatted with PriceFormatter, using
 * the currency passed in or the model's own currency.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceMyPurchaseInfoFragment extends BaseMyPurchaseInfoFragment {

	@BindView(R.id.substance_toolbar)
	SubstanceToolbarLayout mSubstanceToolbar;
	@BindView(R.id.products_count)
	TextView mProductsCount;
	@BindView(R.id.purchase_price)
	TextView mPurchasePrice;

	/**
	 * The purchase id goes into the arguments bundle through putBundleData, so Android restores it
	 * when the fragment is recreated.
	 */
	public static SubstanceMyPurchaseInfoFragment newInstance(int purchaseId) {
		SubstanceMyPurchaseInfoFragment fragment = new SubstanceMyPurchaseInfoFragment();
		fragment.setArguments(putBundleData(purchaseId));
		return fragment;
	}

	@Override
	protected void initToolbar() {
		ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
	}

	@Override
	protected void setToolbarTitle(String title) {
		mSubstanceToolbar.setTitle(title);
	}

	@Override
	protected void initContent(PurchaseModel model) {
		// The base content is filled first, then the two extra fields. For example, a purchase
		// with 3 products picks the QUANTITY_ITEM plural for 3, and 3 is also passed as the format
		// argument.
		super.initContent(model);
		int productsCount = model.getProducts().size();
		mProductsCount.setText(getResources().getQuantityString(R.plurals.QUANTITY_ITEM, productsCount, productsCount));
		mPurchasePrice.setText(PriceFormatter.format(model.currency(), model.price()));
	}

	@Override
	protected String getShipmentPrice(PurchaseModel model, Currency currency) {
		return PriceFormatter.format(currency, model.getShipmentPrice());
	}

	@Override
	protected String getDiscountAmount(PurchaseModel model, Currency currency) {
		return PriceFormatter.format(currency, model.getDiscount());
	}

	@Override
	protected int getDrawableDividerId() {
		return R.drawable.recycler_profile_line_divider_substance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_purchase_info_substance;
	}

	@Override
	protected int getOrderDateStringRes() {
		return R.string.DATE_WITH_TEXT;
	}

	@Override
	protected int getOrderIdStringRes() {
		return R.string.ID_WITH_NUMBER;
	}
}

/*
 * Substance variant of the purchase list that adds nothing to the base fragment but its own layout
 * resource.
 */
package com.ralvevex.app4362.fragment.history.mypurchaselist;

import com.ralvevex.app4362.R;

public class SubstanceMyPurchaseListFragment extends BaseMyPurchaseListFragment {

	public static SubstanceMyPurchaseListFragment newInstance() {
		return new SubstanceMyPurchaseListFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_history_recycler_layout_substance;
	}
}

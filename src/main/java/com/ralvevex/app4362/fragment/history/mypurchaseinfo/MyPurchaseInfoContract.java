/*
 * Pairs the purchase-detail screen with its presenter. The presenter is asked to load one purchase
 * by id, and it reports back to the view with either the loaded model or an error to show.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;

public interface MyPurchaseInfoContract {

	interface View extends OnDrawerOptionEnabled {

		void onPurchaseReceived(PurchaseModel purchase);

		void showErrorToast(@StringRes Integer errorStringRes, String errorText);
	}

	abstract class Presenter extends BasePresenter {

		abstract void requestPurchaseProduct(int purchaseId);

	}
}

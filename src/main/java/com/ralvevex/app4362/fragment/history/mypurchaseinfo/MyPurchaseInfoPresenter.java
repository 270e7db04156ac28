/*
 * Loads a single purchase through the request manager taken from the menu controller and forwards
 * the result to the view. On success the view gets the model; on failure it gets the error string
 * resource and the message.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;

import timber.log.Timber;

public class MyPurchaseInfoPresenter extends MyPurchaseInfoContract.Presenter {

	private final MyPurchaseInfoContract.View mView;
	private final RequestManager mRequestManager;

	MyPurchaseInfoPresenter(MyPurchaseInfoContract.View view, MenuController menuController) {
		mView = view;
		mRequestManager = menuController.getRequestManager();
	}

	@Override
	void requestPurchaseProduct(int purchaseId) {
		Timber.d("requestPurchaseProduct");
		// The request's subscription is handed to addSubscription in BasePresenter. The result
		// reaches the caller only through the two callbacks below, which call into mView.
		addSubscription(mRequestManager.getMyPurchaseProduct(purchaseId, new ResponseSubscriber<PurchaseModel>() {

			@Override
			public void onSuccess(PurchaseModel object) {
				Timber.d("requestPurchaseProduct, success");
				mView.onPurchaseReceived(object);
			}

			@Override
			public void onError(RetrofitException error, @StringRes Integer errorStringRes, String errorMsg) {
				Timber.e("requestPurchaseProduct, error");
				mView.showErrorToast(errorStringRes, errorMsg);
			}
		}));
	}
}

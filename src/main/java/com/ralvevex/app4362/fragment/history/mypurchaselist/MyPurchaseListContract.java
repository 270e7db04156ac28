/*
 * Splits the purchase list into a view that shows pages, errors and deletions, and a presenter
 * that loads pages and deletes purchases. isPagination is passed from the request to the success
 * callback, so the view knows whether a page extends the list or replaces it.
 */
package com.ralvevex.app4362.fragment.history.mypurchaselist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;

public interface MyPurchaseListContract {

	interface View extends SwipeRefreshLayout.OnRefreshListener {

		void onPurchasesPaginationInfoRequestSuccess(PaginationResponse<PurchaseModel> purchasesPagination, boolean isPagination);

		void showErrorToast(@StringRes Integer messageRes, String errorText);

		void onPurchaseDeleted(int purchaseId);

	}

	abstract class Presenter extends BasePresenter {

		abstract void requestMyPurchasesPaginationInfo(boolean isPagination);

		abstract void requestDeletePurchase(int purchaseId);

	}
}

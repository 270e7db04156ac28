/*
 * Loads the purchase history a page at a time and deletes purchases, using the request manager
 * from the menu controller, and passes each result back to the view. Pages are keyed by the id of
 * the last purchase received, which is held in mLastId between calls. Every network error, whether
 * from loading or deleting, is forwarded to the view's showErrorToast.
 */
package com.ralvevex.app4362.fragment.history.mypurchaselist;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MyPurchaseListPresenter extends MyPurchaseListContract.Presenter {

	private final MyPurchaseListContract.View mView;
	private final RequestManager mRequestManager;
	/**
	 * Cursor for the next page; null is sent when starting from the first page.
	 */
	private Integer mLastId;

	MyPurchaseListPresenter(MyPurchaseListContract.View view, MenuController menuController) {
		mView = view;
		mRequestManager = menuController.getRequestManager();
	}

	@Override
	public void requestDeletePurchase(int purchaseId) {
		Timber.d("requestDeletePurchase");
		addSubscription(mRequestManager.deletePurchase(purchaseId, new ResponseSubscriber<ResponseBody>() {

			@Override
			public void onSuccess(ResponseBody object) {
				// The view gets the purchaseId captured from the call, not anything read from the
				// response body.
				mView.onPurchaseDeleted(purchaseId);
			}

			@Override
			public void onError(RetrofitException error, @StringRes Integer errorStringRes, String errorMsg) {
				mView.showErrorToast(errorStringRes, errorMsg);
			}
		}));
	}

	@Override
	void requestMyPurchasesPaginationInfo(boolean isPagination) {
		Timber.d("requestMyPurchasesPaginationInfo");
		// A non-paging request resets the cursor to null. For example, after pages ending at id
		// 40, a refresh sends null while paging sends 40.
		mLastId = isPagination ? mLastId : null;
		addSubscription(mRequestManager.getMyPurchaseProductsPaginationInfo(mLastId, new ResponseSubscriber<PaginationResponse<PurchaseModel>>() {

			@Override
			public void onSuccess(PaginationResponse<PurchaseModel> purchasesPagination) {
				Timber.d("requestMyPurchasesPaginationInfo, onSuccess");
				List<PurchaseModel> purchases = purchasesPagination.getData();
				if (!Utils.isEmpty(purchases)) {
					// Only a non-empty page moves the cursor, so an empty page leaves it at the
					// previous last id.
					mLastId = purchases.get(purchases.size() - 1).id();
				}
				mView.onPurchasesPaginationInfoRequestSuccess(purchasesPagination, isPagination);
			}

			@Override
			public void onError(RetrofitException error, @StringRes Integer errorStringRes, String errorMsg) {
				Timber.e("requestMyPurchasesPaginationInfo, onError");
				mView.showErrorToast(errorStringRes, errorMsg);
			}
		}));
	}
}

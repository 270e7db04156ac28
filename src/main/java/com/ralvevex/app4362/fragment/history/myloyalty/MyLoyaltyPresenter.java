/*
 * Answers the loyalty screen by building a list with MyLoyaltyModel.createMocked and passing it to
 * the view within the same call.
 */
package com.ralvevex.app4362.fragment.history.myloyalty;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.model.account.MyLoyaltyModel;

import java.util.List;

import timber.log.Timber;

public class MyLoyaltyPresenter extends MyLoyaltyContract.Presenter {
    
    private final MyLoyaltyContract.View mView;
    private final RequestManager mRequestManager;
    
    MyLoyaltyPresenter(MyLoyaltyContract.View view, MenuController menuController) {
        mView = view;
        // Throws NullPointerException if menuController is null, so the fragment must be attached
        // before this presenter is built.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestMyLoyaltyList() {
        Timber.d("requestMyNotificationList");
        List<MyLoyaltyModel> result = MyLoyaltyModel.createMocked(3);
        // The callback runs synchronously, inside the fragment's onViewCreated.
        mView.onLoyaltyReceived(result);
    }
}

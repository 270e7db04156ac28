/*
 * Answers the notification screen by building a list with MyNotificationModel.createMocked and
 * returning it to the view in the same call, so the view is updated before
 * requestMyNotificationList returns.
 */
package com.ralvevex.app4362.fragment.history.mynotification;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.model.account.MyNotificationModel;

import java.util.List;

import timber.log.Timber;

public class MyNotificationPresenter extends MyNotificationContract.Presenter {
    
    private final MyNotificationContract.View mView;
    private final RequestManager mRequestManager;
    
    MyNotificationPresenter(MyNotificationContract.View view, MenuController menuController) {
        mView = view;
        // A null menuController throws here; the fragment passes the one it took from its activity
        // in onAttach.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestMyNotificationList() {
        Timber.d("requestMyNotificationList");
        List<MyNotificationModel> result = MyNotificationModel.createMocked(11);
        mView.onNotificationReceived(result);
    }
}

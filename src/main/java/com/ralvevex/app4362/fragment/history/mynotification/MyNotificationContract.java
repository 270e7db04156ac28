/*
 * Defines the two sides of the notification list screen: a view that receives the list and a
 * presenter, based on BasePresenter, that is asked to request it.
 */
package com.ralvevex.app4362.fragment.history.mynotification;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.account.MyNotificationModel;

import java.util.List;

public interface MyNotificationContract {

    interface View {
        void onNotificationReceived(List<MyNotificationModel> result);
    }
    
    abstract class Presenter extends BasePresenter {
        
        abstract void requestMyNotificationList();
    }
}

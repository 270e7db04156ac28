/*
 * Pairs a loyalty list screen with its presenter: the presenter is asked for the list once and
 * answers by calling onLoyaltyReceived on the view.
 */
package com.ralvevex.app4362.fragment.history.myloyalty;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.account.MyLoyaltyModel;

import java.util.List;

interface MyLoyaltyContract {

    interface View {
        void onLoyaltyReceived(List<MyLoyaltyModel> result);
    }
    
    abstract class Presenter extends BasePresenter {
        
        abstract void requestMyLoyaltyList();
    }
}

/*
 * Fetches the app account's profile, requested without a user id, for the my-profile screen and
 * forwards the result to its view. requestMyProfile asks the RequestManager taken from the
 * MenuController for an AppProfile and registers the returned subscription through
 * addSubscription. The subscriber routes success to onMyProfileReceived and failure to
 * onUserProfileError. getTitle reads the screen title from the menu configuration held by the same
 * controller.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.AppProfile;

import timber.log.Timber;

class MyProfilePresenter extends MyProfileContract.Presenter {
    private final MyProfileContract.View mView;
    private final MenuController mMenuController;
    private final RequestManager mRequestManager;

    MyProfilePresenter(MyProfileContract.View view, MenuController menuController) {
        mView = view;
        mMenuController = menuController;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestMyProfile() {
        Timber.d("requestMyProfile");
        addSubscription(mRequestManager.getAppProfile(new ResponseSubscriber<AppProfile>() {
            @Override
            public void onSuccess(AppProfile model) {
                Timber.d("requestMyProfile, onSuccess");
                mView.onMyProfileReceived(model);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer messageResId, String message) {
                Timber.e("requestMyProfile, onError");
                mView.onUserProfileError(messageResId, message);
            }
        }));
    }

    @Override
    String getTitle() {
        // The title comes from the menu configuration entry for navigation item type 2, not from a
        // string resource.
        return mMenuController.menuConfigStorage().findNavigationItemTitleByType(2);
    }
}

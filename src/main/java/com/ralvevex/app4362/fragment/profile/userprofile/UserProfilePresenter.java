/*
 * Loads a user profile by id and passes the outcome to its view. The request goes through the
 * RequestManager taken from the MenuController, and its subscription is registered with
 * addSubscription. Success delivers the profile to onUserProfileReceived, and failure passes the
 * message resource and text to onUserProfileError.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.UserProfile;

import timber.log.Timber;

class UserProfilePresenter extends UserProfileContract.Presenter {

    private final UserProfileContract.View mView;
    private final RequestManager mRequestManager;

    UserProfilePresenter(UserProfileContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestUserProfile(int profileId) {
        Timber.d("requestUserProfile");
        addSubscription(mRequestManager.getUserProfile(profileId, new ResponseSubscriber<UserProfile>() {
            @Override
            public void onSuccess(UserProfile model) {
                Timber.d("requestUserProfile, onSuccess");
                // A null model is dropped here, so the view gets neither callback and keeps
                // whatever child it was showing.
                if (model != null) {
                    mView.onUserProfileReceived(model);
                }
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageResId, String message) {
                Timber.e("requestUserProfile, onError");
                mView.onUserProfileError(messageResId, message);
            }
        }));
    }
}

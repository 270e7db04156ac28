/*
 * Pairs the user-profile view, which receives either a loaded profile or an error message resource
 * and text, with a presenter that loads a profile by id.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.account.UserProfile;

interface UserProfileContract {
    interface View extends OnDrawerOptionEnabled {
        void onUserProfileReceived(UserProfile profile);

        void onUserProfileError(@StringRes Integer messageResId, String message);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestUserProfile(int profileId);
    }
}

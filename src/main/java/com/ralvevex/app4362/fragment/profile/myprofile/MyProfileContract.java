/*
 * Defines the view and presenter roles for the user's own profile screen: the presenter loads the
 * profile and supplies a title, and the view receives either the profile or an error.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.account.AppProfile;

interface MyProfileContract {

    interface View extends OnDrawerOptionEnabled, OnProfileCategoryChangeListener {

        void onMyProfileReceived(AppProfile appProfile);

        void onUserProfileError(@StringRes Integer messageResId, String message);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestMyProfile();

        abstract String getTitle();
    }
}

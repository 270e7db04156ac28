/*
 * Links MenuActivity, whose view role is the whole MenuController interface, to presenter
 * operations. MenuActivity calls setAppLocale and restoreCart in onCreate, storeCart when saving
 * state, and requestUnregisterDeviceToken when unregistering.
 */
package com.ralvevex.app4362.activity.menu;

import android.content.Context;

import com.ralvevex.app4362.base.fragment.BasePresenter;

interface MenuContract {

    interface View extends MenuController {
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestUnregisterDeviceToken(Context context);

        abstract void setAppLocale(Context context);

        abstract void storeCart();

        abstract void restoreCart();

    }

}

/*
 * Operations MenuActivity offers to code that holds it as a controller, such as LoginPopupHelper.
 * They cover action bar setup, push and chat registration and unregistration, popups, navigation,
 * and access to the host activity. requestPermission routes requests through the activity so the
 * results come back to the given helper.
 */
package com.ralvevex.app4362.activity.menu;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.ralvevex.app4362.util.popup.PopupService;

public interface MenuController extends BaseContract {

    void initActionBar(Toolbar toolbar);

    void onRegisterDeviceToken();

    void onUnregisterDeviceToken();

    PopupService getPopupService();

    NavigationController getNavigationController();

    AppCompatActivity getActivity();

    void requestPermission(PermissionHelper permissionHelper);

}

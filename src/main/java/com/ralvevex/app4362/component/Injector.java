/*
 * Declares the dependency graph: the modules that supply objects, the classes that receive
 * injected members, and two services callers can fetch directly. DaggerInjector implements this
 * interface and caches each provided object per injector instance.
 */
package com.ralvevex.app4362.component;

import com.ralvevex.app4362.UserLocationService;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.component.module.AccountManagerModule;
import com.ralvevex.app4362.component.module.AppConfigStorageModule;
import com.ralvevex.app4362.component.module.AppIdStorageModule;
import com.ralvevex.app4362.component.module.AppModule;
import com.ralvevex.app4362.component.module.CurrenciesModule;
import com.ralvevex.app4362.component.module.LoginPopupConfigModule;
import com.ralvevex.app4362.component.module.MarketingPopupConfigModule;
import com.ralvevex.app4362.component.module.MenuConfigStorageModule;
import com.ralvevex.app4362.component.module.MyCartManagerModule;
import com.ralvevex.app4362.component.module.NotificationHandlerModule;
import com.ralvevex.app4362.component.module.ProductCartManagerModule;
import com.ralvevex.app4362.component.module.RequestManagerModule;
import com.ralvevex.app4362.component.module.RestModule;
import com.ralvevex.app4362.component.module.ServerApiModule;
import com.ralvevex.app4362.component.module.SharedPreferencesModule;
import com.ralvevex.app4362.component.module.UnreadChatNotificationModule;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.push.gcm.GcmRegistrationIntentService;
import com.ralvevex.app4362.push.gcm.NotificationListenerService;
import com.ralvevex.app4362.service.ChatService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Listing a module here makes its bindings available. The implementing Builder gets one setter per
 * listed module.
 */
@Component(modules = {AccountManagerModule.class,
        MarketingPopupConfigModule.class,
        AppModule.class,
        LoginPopupConfigModule.class,
        UnreadChatNotificationModule.class,
        AppConfigStorageModule.class,
        MenuConfigStorageModule.class,
        RequestManagerModule.class,
        RestModule.class,
        ServerApiModule.class,
        SharedPreferencesModule.class,
        MyCartManagerModule.class,
        ProductCartManagerModule.class,
        CurrenciesModule.class,
        NotificationHandlerModule.class,
        AppIdStorageModule.class})
@Singleton
public interface Injector {

    // Fills the injected members of an existing activity. Call it before the activity reads any of
    // them.
    void inject(BaseActivity baseActivity);

    // Lets code that has no injected fields reach the shared notification handler.
    NotificationHandler notificationHandler();

    // Repeated calls on one injector return one RequestManager instance.
    RequestManager requestManager();

    // Each service type needs its own overload because injection resolves by the declared
    // parameter type. A subclass passed here receives only this type's members.
    void inject(GcmRegistrationIntentService gcmRegistrationIntentService);

    void inject(UserLocationService userLocationService);

    void inject(ChatService chatService);

    void inject(NotificationListenerService notificationListenerService);

}

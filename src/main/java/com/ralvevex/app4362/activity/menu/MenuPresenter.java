/*
 * Serves the menu screen's contract: it applies the app language to a context, unregisters the
 * device and then logs the user out, and moves the product cart between the in-memory cart manager
 * and local Realm storage. All collaborators are taken from the view once, in the constructor. The
 * two Realm repositories are created lazily on first use and passed to addCloseable. The language
 * lookup checks the logged-in account first, then the stored account settings, then fixed
 * fallbacks.
 */
package com.ralvevex.app4362.activity.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.AppConfigStorage;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app4362.db.repository.mycart.ProductCartRealmRepository;
import com.ralvevex.app4362.model.account.AccountSettings;
import com.ralvevex.app4362.model.push.UnregisterDeviceModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductCartStorageModel;
import com.ralvevex.app4362.model.tool.ProductCartManager;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;

import java.util.Locale;

import okhttp3.ResponseBody;

class MenuPresenter extends MenuContract.Presenter {

    private final ProductCartManager mMyCartManager;
    private final AccountManager mAccountManager;
    private final RequestManager mRequestManager;
    private final AppConfigStorage mAppConfigStorage;

    /**
     * Shared by restoreCart and storeCart; whichever of them runs first creates it, so it is
     * registered with addCloseable only once.
     */
    private ProductCartRealmRepository mMyCartRealmRepository;

    MenuPresenter(MenuContract.View view) {
        mRequestManager = view.getRequestManager();
        mAccountManager = view.getAccountManager();
        mMyCartManager = view.getProductCartManager();
        mAppConfigStorage = view.appConfigStorage();
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void setAppLocale(Context context) {
        // Below API 19 the method returns here, so the locale is left as it was and none of the
        // steps below run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // This is read before Locale.setDefault below. On any later call, the last fallback in
        // getLanguageCode therefore sees the default this method set earlier, not necessarily the
        // device locale.
        String languageCode = getLanguageCode();
        Locale locale = new Locale(languageCode);
        // setDefault changes the process-wide default locale, and updateConfiguration then
        // rewrites the context's Resources in place so strings loaded through them follow the
        // chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        context.getApplicationContext().createConfigurationContext(config);
        context.createConfigurationContext(config);
    }

    private AccountSettingsRepository mAccountSettingsRepository;

    private AccountSettings requestGetAccountSettingsFromRealm() {
        if (mAccountSettingsRepository == null) {
            mAccountSettingsRepository = new AccountSettingsRepository();
            addCloseable(mAccountSettingsRepository);
        }
        return mAccountSettingsRepository.first();
    }

    /**
     * This method returns code of a language needed for app localisation
     * <p>
     * Order of processing:
     * 1. Account exist? read from account settings
     * 2. Not logged user? read from storage
     * 3. Otherwise English for the Kramer app, else the device default locale
     */
    private String getLanguageCode() {
        // The stored settings are loaded on every call, even when the account branch is the one
        // that returns.
        AccountSettings settings = requestGetAccountSettingsFromRealm();
        if (mAccountManager.isAccountExist()) {
            return mAccountManager.restoreAccount().settings().language().getLanguageShortName();
        } else if (settings != null) {
            return settings.language().getLanguageShortName();
        } else if (mAppConfigStorage.isKramerApp()) {
            return Locale.ENGLISH.getLanguage();
        } else {
            return Locale.getDefault().getLanguage();
        }
    }

    @Override
    public void requestUnregisterDeviceToken(Context context) {
        String deviceId = UniqueDeviceIdentifierProvider.get(context);
        UnregisterDeviceModel unregisterDeviceModel = new UnregisterDeviceModel(deviceId);
        // Both outcomes log the user out, so a failed unregister request still ends the local
        // session.
        ResponseSubscriber<ResponseBody> subscriber = new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                LoggedUserSessionHelper.logOutUser(mAccountManager);
            }


            @Override
            public void onError(RetrofitException ex, @StringRes Integer errorCode, String errorMessage) {
                LoggedUserSessionHelper.logOutUser(mAccountManager);
            }
        };
        addSubscription(mRequestManager.unRegisterDevice(unregisterDeviceModel, subscriber));
    }

    @Override
    public void restoreCart() {
        if (mMyCartRealmRepository == null) {
            mMyCartRealmRepository = new ProductCartRealmRepository();
            addCloseable(mMyCartRealmRepository);
        }
        // If nothing has been stored yet, the cart manager keeps whatever cart it already holds.
        ProductCartStorageModel products = mMyCartRealmRepository.first();
        if (products != null) {
            mMyCartManager.setCart(products.getProductModels());
        }
    }

    @Override
    public void storeCart() {
        if (mMyCartRealmRepository == null) {
            mMyCartRealmRepository = new ProductCartRealmRepository();
            addCloseable(mMyCartRealmRepository);
        }
        // Wraps a snapshot of the current cart in a new storage model and adds it; restoreCart
        // later reads back the first stored model.
        ProductCartStorageModel products = new ProductCartStorageModel();
        products.setProductModels(mMyCartManager.cart());
        mMyCartRealmRepository.add(products);
    }
}

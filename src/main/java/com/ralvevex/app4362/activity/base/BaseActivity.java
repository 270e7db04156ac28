/*
 * Common base for the app's activities. It injects its collaborators before the framework's
 * onCreate, wraps the base context for Calligraphy and registers itself as the application's
 * current activity while resumed. It exposes the shared services through BaseContract. The app id,
 * page templates and brand colours and gradient are built on first request and cached in fields
 * for the life of the instance; nothing here resets them, so a later change to stored config does
 * not reach a value this activity has already cached. Each pause adds the time since the last
 * resume to the marketing popup's share-duration total. getCurrency opens an account settings
 * repository when first needed, and onDestroy closes it.
 */
package com.ralvevex.app4362.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindColor;

import com.ralvevex.app4362.AppIdStorage;
import com.ralvevex.app4362.MainApplication;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.AppConfigStorage;
import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.component.stat.LoginPopupConfig;
import com.ralvevex.app4362.component.stat.MarketingPopupConfig;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app4362.model.account.AccountSettings;
import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.ralvevex.app4362.model.template.TemplateFactory;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractBookingTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractGalleryTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMainTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.model.tool.CurrenciesManager;
import com.ralvevex.app4362.model.tool.MyCartManager;
import com.ralvevex.app4362.model.tool.ProductCartManager;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements BaseContract {

    @Inject
    AppConfigStorage mAppConfigStorage;

    @Inject
    MenuConfigStorage mMenuConfigStorage;

    @Inject
    CurrenciesManager mCurrenciesManager;

    @Inject
    AccountManager mAccountManager;

    @Inject
    MarketingPopupConfig mMarketingPopupConfig;

    @Inject
    LoginPopupConfig mLoginPopupConfig;

    @Inject
    UnreadMessagesConfig mUnreadMessagesConfig;

    @Inject
    NotificationHandler mNotificationHandler;

    @Inject
    RequestManager mRequestManager;

    @Inject
    MyCartManager mMyCartManager;

    @Inject
    ProductCartManager mProductCartManager;

    @Inject
    ImageDownloader mImageDownloader;

    @Inject
    AppIdStorage mAppIdStorage;

    /**
     * Set only when a subclass binds this activity with ButterKnife; getBrandColor falls back to
     * it.
     */
    @BindColor(R.color.colorPrimary)
    int mPrimaryColor;

    private MainApplication mMainApplication;
    /**
     * A null in any of these cache fields means the value has not been computed yet, which is why
     * boxed types are used.
     */
    private Integer mCachedBrandColor;
    private List<String> mCachedBrandColors;
    private BrandGradient mCachedBrandGradient;
    private AccountSettingsRepository mAccountSettingsRepository;
    private Integer mCachedAppId;
    private AbstractGalleryTemplate mCachedGalleryTemplate;
    private AbstractFeedTemplate mCachedProfileFeedTemplate;
    private AbstractFeedTemplate mCachedFeedTemplate;
    private AbstractShopTemplate mCachedShopTemplate;
    private AbstractMenuTemplate mCachedMenuTemplate;
    private AbstractMainTemplate mCachedMainTemplate;
    private AbstractBookingTemplate mCachedBookingTemplate;
    /**
     * Wall-clock time of the latest onResume; onPause measures the session from it.
     */
    private long mSessionStartTime;

    @Override
    protected void onCreate(@Nullable Bundle state) {
        Timber.d("onCreate");
        mMainApplication = (MainApplication) getApplicationContext();
        // Injecting before super.onCreate means the fields are already set if fragments restored
        // during super.onCreate call the getters.
        mMainApplication.getInjector().inject(this);
        super.onCreate(state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        mMainApplication.setCurrentActivity(this);
        mSessionStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearReferences();
        Timber.d("onPause");
        // For example, a resume at 10000 ms and a pause at 25500 ms give 15500 ms, which is logged
        // as 15.5 sec and added to the share duration.
        long sessionDuration = (System.currentTimeMillis() - mSessionStartTime);
        Timber.d("onPause, sessionDuration " + (float)sessionDuration / 1000 + " sec");
        mMarketingPopupConfig.increaseTillShareDuration(sessionDuration);
        Timber.d("onPause, tillShareSessionDuration " + (float)mMarketingPopupConfig.tillShareSessionDuration() / 1000 + " sec");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearReferences();
        // Every destroyed activity resets the login popup's shown flag to false.
        mLoginPopupConfig.setDialogShown(false);
        if (mAccountSettingsRepository != null) {
            mAccountSettingsRepository.close();
        }
    }

    /**
     * Clears the registration only if it still points to this activity, so an activity destroyed
     * after another one has resumed does not unregister that other one.
     */
    private void clearReferences() {
        if (equals(mMainApplication.getCurrentActivity()))
            mMainApplication.setCurrentActivity(null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to views inflated
        // in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public AppConfigStorage appConfigStorage() {
        return mAppConfigStorage;
    }

    @Override
    public MenuConfigStorage menuConfigStorage() {
        return mMenuConfigStorage;
    }

    @Override
    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    @Override
    public CurrenciesManager getCurrenciesManager() {
        return mCurrenciesManager;
    }

    @Override
    public Currency getCurrency() {
        // Currency is chosen in this order: the logged-in account's currency, then the first
        // stored AccountSettings record, then the manager's default.
        AccountSettings accountSettings = requestGetAccountSettingsFromRealm();
        if (mAccountManager.isAccountExist())
            return mCurrenciesManager.findById(mAccountManager.restoreAccount().settings().currencyId());
        else if (accountSettings != null) 
            return mCurrenciesManager.findById(accountSettings.currencyId());
        else 
            return mCurrenciesManager.getDefault();
    }

    private AccountSettings requestGetAccountSettingsFromRealm() {
        // Created on first use and kept open until onDestroy closes it; a null first() result
        // makes getCurrency use the default currency.
        if (mAccountSettingsRepository == null)
            mAccountSettingsRepository = new AccountSettingsRepository();
        return mAccountSettingsRepository.first();
    }
    
    @Override
    public MarketingPopupConfig getMarketingPopupConfig() {
        return mMarketingPopupConfig;
    }
    
    @Override
    public LoginPopupConfig getLoginPopupConfig() {
        return mLoginPopupConfig;
    }

    @Override
    public UnreadMessagesConfig getUnreadMessagesConfig() {
        return mUnreadMessagesConfig;
    }

    @Override
    public NotificationHandler getNotificationHandler() {
        return mNotificationHandler;
    }

    @Override
    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    @Override
    public MyCartManager getMyCartManager() {
        return mMyCartManager;
    }

    @Override
    public ProductCartManager getProductCartManager() {
        return mProductCartManager;
    }

    @Override
    public ImageDownloader getImageDownloader() {
        return mImageDownloader;
    }

    @Override
    public Integer getLoggedUserId() {
        // Returns null when no account is stored.
        return mAccountManager.isAccountExist() ?
                mAccountManager.restoreAccount().id() : null;
    }

    @Override
    public AppIdStorage appIdStorage() {
        return mAppIdStorage;
    }

    @Override
    public int appId() {
        // Read from storage once per activity; later calls return the cached value.
        if (mCachedAppId == null)
            mCachedAppId = mAppIdStorage.appId();
        return mCachedAppId;
    }

    @Override
    public AbstractFeedTemplate getFeedTemplate() {
        // Each template getter builds its template from the current app style on the first call
        // and returns the same instance afterwards.
        if (mCachedFeedTemplate == null)
            mCachedFeedTemplate = TemplateFactory.createFeedTemplate(mAppConfigStorage.appStyle().templateFeedType());
        return mCachedFeedTemplate;
    }

    @Override
    public AbstractFeedTemplate getProfileFeedTemplate() {
        if (mCachedProfileFeedTemplate == null)
            mCachedProfileFeedTemplate = TemplateFactory.createFeedTemplate(mAppConfigStorage.appStyle().templateMainType());
            return mCachedProfileFeedTemplate;
    }

    @Override
    public AbstractShopTemplate getShopTemplate() {
        if (mCachedShopTemplate == null)
            mCachedShopTemplate = TemplateFactory.createShopTemplate(mAppConfigStorage.appStyle().templateShopType());
        return mCachedShopTemplate;
    }

    @Override
    public AbstractGalleryTemplate getGalleryTemplate() {
        if (mCachedGalleryTemplate == null)
            mCachedGalleryTemplate = TemplateFactory.createGalleryTemplate(mAppConfigStorage.appStyle().templateGalleryType());
        return mCachedGalleryTemplate;
    }

    @Override
    public AbstractMenuTemplate getMenuTemplate() {
        // Unlike the other templates, the menu template's type comes from the menu config, not
        // from the app style.
        if (mCachedMenuTemplate == null)
            mCachedMenuTemplate = TemplateFactory.createMenuTemplate(mMenuConfigStorage.menuConfig().getMenuType());
        return mCachedMenuTemplate;
    }

    @Override
    public AbstractBookingTemplate getBookingTemplate() {
        if (mCachedBookingTemplate == null)
            mCachedBookingTemplate = TemplateFactory.createBookingTemplate(mAppConfigStorage.appStyle().templateBookingType());
        return mCachedBookingTemplate;
    }

    @Override
    public AbstractMainTemplate getMainTemplate() {
        if (mCachedMainTemplate == null)
            mCachedMainTemplate = TemplateFactory.createMainTemplate(mAppConfigStorage.appStyle().templateMainType());
        return mCachedMainTemplate;
    }

    @Override
    public int getBrandColor() {
        // Uses the menu config's parsed colour and falls back to colorPrimary if either the config
        // or its parsed colour is null; the result is cached even when it is the fallback.
        if (mCachedBrandColor == null) {
            MenuConfig menuConfig = mMenuConfigStorage.menuConfig();
            Integer parsedColor = menuConfig != null ? menuConfig.parsedColor() : null;
            mCachedBrandColor = parsedColor != null ? parsedColor : mPrimaryColor;
        }
        return mCachedBrandColor;
    }

    @Override
    public List<String> getBrandColors() {
        // Cached on the first call from the menu config's app colours.
        if (mCachedBrandColors == null)
            mCachedBrandColors = mMenuConfigStorage.menuConfig().getAppColors();
        return mCachedBrandColors;
    }

    @Override
    public BrandGradient getBrandGradient() {
        // Cached on the first call from the menu config's gradient, read through
        // menuConfigStorage().
        if (mCachedBrandGradient == null)
            mCachedBrandGradient = menuConfigStorage().menuConfig().gradient();
        return mCachedBrandGradient;
    }

}

/*
 * Implements Dagger's MembersInjector for BaseActivity. It holds one Provider per dependency, and
 * when injectMembers is called on an activity it pulls a value from each provider and writes it
 * straight into the matching field. The create factory and the constructor only store the thirteen
 * providers, and nothing is fetched until injection. The static injectM methods set one field each
 * from a provider the caller supplies, for code that fills fields one at a time. Fields are
 * written directly rather than through setters, so each target field of BaseActivity must stay
 * visible to this package.
 */
package com.ralvevex.app4362.activity.base;

import com.ralvevex.app4362.AppIdStorage;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.AppConfigStorage;
import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.component.stat.LoginPopupConfig;
import com.ralvevex.app4362.component.stat.MarketingPopupConfig;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.model.tool.CurrenciesManager;
import com.ralvevex.app4362.model.tool.MyCartManager;
import com.ralvevex.app4362.model.tool.ProductCartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * All provider fields are final and set only in the constructor, so one injector can serve many
 * activity instances.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<CurrenciesManager> mCurrenciesManagerProvider;

  private final Provider<MarketingPopupConfig> mMarketingPopupConfigProvider;

  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  private final Provider<RequestManager> mRequestManagerProvider;

  private final Provider<LoginPopupConfig> mLoginPopupConfigProvider;

  private final Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider;

  private final Provider<ImageDownloader> mImageDownloaderProvider;

  private final Provider<MyCartManager> mMyCartManagerProvider;

  private final Provider<ProductCartManager> mProductCartManagerProvider;

  private final Provider<AppConfigStorage> mAppConfigStorageProvider;

  private final Provider<MenuConfigStorage> mMenuConfigStorageProvider;

  private final Provider<AppIdStorage> mAppIdStorageProvider;

  /**
   * Takes the providers in a fixed order that create repeats positionally. Every parameter type is
   * distinct, so a mismatch in order fails to compile rather than wiring a provider to the wrong
   * field.
   */
  public BaseActivity_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CurrenciesManager> mCurrenciesManagerProvider,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<MyCartManager> mMyCartManagerProvider,
      Provider<ProductCartManager> mProductCartManagerProvider,
      Provider<AppConfigStorage> mAppConfigStorageProvider,
      Provider<MenuConfigStorage> mMenuConfigStorageProvider,
      Provider<AppIdStorage> mAppIdStorageProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mCurrenciesManagerProvider = mCurrenciesManagerProvider;
    this.mMarketingPopupConfigProvider = mMarketingPopupConfigProvider;
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
    this.mRequestManagerProvider = mRequestManagerProvider;
    this.mLoginPopupConfigProvider = mLoginPopupConfigProvider;
    this.mUnreadMessagesConfigProvider = mUnreadMessagesConfigProvider;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
    this.mMyCartManagerProvider = mMyCartManagerProvider;
    this.mProductCartManagerProvider = mProductCartManagerProvider;
    this.mAppConfigStorageProvider = mAppConfigStorageProvider;
    this.mMenuConfigStorageProvider = mMenuConfigStorageProvider;
    this.mAppIdStorageProvider = mAppIdStorageProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor. No provider's get()
   * runs here, only later in injectMembers.
   */
  public static MembersInjector<BaseActivity> create(Provider<AccountManager> mAccountManagerProvider,
      Provider<CurrenciesManager> mCurrenciesManagerProvider,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<MyCartManager> mMyCartManagerProvider,
      Provider<ProductCartManager> mProductCartManagerProvider,
      Provider<AppConfigStorage> mAppConfigStorageProvider,
      Provider<MenuConfigStorage> mMenuConfigStorageProvider,
      Provider<AppIdStorage> mAppIdStorageProvider) {
    return new BaseActivity_MembersInjector(mAccountManagerProvider, mCurrenciesManagerProvider, mMarketingPopupConfigProvider, mNotificationHandlerProvider, mRequestManagerProvider, mLoginPopupConfigProvider, mUnreadMessagesConfigProvider, mImageDownloaderProvider, mMyCartManagerProvider, mProductCartManagerProvider, mAppConfigStorageProvider, mMenuConfigStorageProvider, mAppIdStorageProvider);
  }

  /**
   * Fills every dependency field of an activity in one pass. Each call invokes get() on all
   * thirteen providers again, so injecting two activities asks each provider twice. Whether the
   * providers hand back the same object depends on how they are set up.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor-parameter order. If one provider's get() throws, the
    // fields after it keep whatever value they held before.
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mCurrenciesManager = mCurrenciesManagerProvider.get();
    instance.mMarketingPopupConfig = mMarketingPopupConfigProvider.get();
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
    instance.mRequestManager = mRequestManagerProvider.get();
    instance.mLoginPopupConfig = mLoginPopupConfigProvider.get();
    instance.mUnreadMessagesConfig = mUnreadMessagesConfigProvider.get();
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mMyCartManager = mMyCartManagerProvider.get();
    instance.mProductCartManager = mProductCartManagerProvider.get();
    instance.mAppConfigStorage = mAppConfigStorageProvider.get();
    instance.mMenuConfigStorage = mMenuConfigStorageProvider.get();
    instance.mAppIdStorage = mAppIdStorageProvider.get();
  }

  /**
   * Sets only mAccountManager, from a provider that may differ from the one an injector holds.
   * There is no explicit null check, so a null instance raises NullPointerException only at the
   * field write, after get() has already run.
   */
  public static void injectMAccountManager(BaseActivity instance,
      Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  /**
   * Same pattern as injectMAccountManager, for mCurrenciesManager alone.
   */
  public static void injectMCurrenciesManager(BaseActivity instance,
      Provider<CurrenciesManager> mCurrenciesManagerProvider) {
    instance.mCurrenciesManager = mCurrenciesManagerProvider.get();
  }

  /**
   * Same single-field pattern, for mMarketingPopupConfig.
   */
  public static void injectMMarketingPopupConfig(BaseActivity instance,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider) {
    instance.mMarketingPopupConfig = mMarketingPopupConfigProvider.get();
  }

  /**
   * Same single-field pattern, for mNotificationHandler.
   */
  public static void injectMNotificationHandler(BaseActivity instance,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  /**
   * Same single-field pattern, for mRequestManager.
   */
  public static void injectMRequestManager(BaseActivity instance,
      Provider<RequestManager> mRequestManagerProvider) {
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  /**
   * Same single-field pattern, for mLoginPopupConfig.
   */
  public static void injectMLoginPopupConfig(BaseActivity instance,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider) {
    instance.mLoginPopupConfig = mLoginPopupConfigProvider.get();
  }

  /**
   * Same single-field pattern, for mUnreadMessagesConfig.
   */
  public static void injectMUnreadMessagesConfig(BaseActivity instance,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider) {
    instance.mUnreadMessagesConfig = mUnreadMessagesConfigProvider.get();
  }

  /**
   * Same single-field pattern, for mImageDownloader.
   */
  public static void injectMImageDownloader(BaseActivity instance,
      Provider<ImageDownloader> mImageDownloaderProvider) {
    instance.mImageDownloader = mImageDownloaderProvider.get();
  }

  /**
   * Same single-field pattern, for mMyCartManager.
   */
  public static void injectMMyCartManager(BaseActivity instance,
      Provider<MyCartManager> mMyCartManagerProvider) {
    instance.mMyCartManager = mMyCartManagerProvider.get();
  }

  /**
   * Same single-field pattern, for mProductCartManager.
   */
  public static void injectMProductCartManager(BaseActivity instance,
      Provider<ProductCartManager> mProductCartManagerProvider) {
    instance.mProductCartManager = mProductCartManagerProvider.get();
  }

  /**
   * Same single-field pattern, for mAppConfigStorage.
   */
  public static void injectMAppConfigStorage(BaseActivity instance,
      Provider<AppConfigStorage> mAppConfigStorageProvider) {
    instance.mAppConfigStorage = mAppConfigStorageProvider.get();
  }

  /**
   * Same single-field pattern, for mMenuConfigStorage.
   */
  public static void injectMMenuConfigStorage(BaseActivity instance,
      Provider<MenuConfigStorage> mMenuConfigStorageProvider) {
    instance.mMenuConfigStorage = mMenuConfigStorageProvider.get();
  }

  /**
   * Same single-field pattern, for mAppIdStorage.
   */
  public static void injectMAppIdStorage(BaseActivity instance,
      Provider<AppIdStorage> mAppIdStorageProvider) {
    instance.mAppIdStorage = mAppIdStorageProvider.get();
  }
}

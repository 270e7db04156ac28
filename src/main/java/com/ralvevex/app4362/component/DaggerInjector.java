/*
 * Builds the app's object graph from the module objects held by a Builder, and hands it out
 * through Injector. build() supplies a default for every module except AppModule, which the caller
 * must set. The constructor then runs initialize once, which wires a provider for each service in
 * dependency order. Each provider is wrapped so its object is created on the first get() and
 * reused after that. The MembersInjector objects push these shared providers into the activities
 * and services passed to the inject methods. notificationHandler() and requestManager() return the
 * same shared instances directly.
 */
package com.ralvevex.app4362.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevex.app4362.AppIdStorage;
import com.ralvevex.app4362.UserLocationService;
import com.ralvevex.app4362.UserLocationService_MembersInjector;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.activity.base.BaseActivity_MembersInjector;
import com.ralvevex.app4362.component.module.AccountManagerModule;
import com.ralvevex.app4362.component.module.AccountManagerModule_ProvideAccountManagerFactory;
import com.ralvevex.app4362.component.module.AppConfigStorageModule;
import com.ralvevex.app4362.component.module.AppConfigStorageModule_ProvideAppConfigStorageFactory;
import com.ralvevex.app4362.component.module.AppIdStorageModule;
import com.ralvevex.app4362.component.module.AppIdStorageModule_ProvideAppIdStorageFactory;
import com.ralvevex.app4362.component.module.AppModule;
import com.ralvevex.app4362.component.module.AppModule_ProvidesApplicationContextFactory;
import com.ralvevex.app4362.component.module.AppModule_ProvidesApplicationFactory;
import com.ralvevex.app4362.component.module.CurrenciesModule;
import com.ralvevex.app4362.component.module.CurrenciesModule_ProvideCurrenciesManagerFactory;
import com.ralvevex.app4362.component.module.LoginPopupConfigModule;
import com.ralvevex.app4362.component.module.LoginPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app4362.component.module.MarketingPopupConfigModule;
import com.ralvevex.app4362.component.module.MarketingPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app4362.component.module.MenuConfigStorageModule;
import com.ralvevex.app4362.component.module.MenuConfigStorageModule_ProvideMenuConfigStorageFactory;
import com.ralvevex.app4362.component.module.MyCartManagerModule;
import com.ralvevex.app4362.component.module.MyCartManagerModule_ProvideMyCartManagerFactory;
import com.ralvevex.app4362.component.module.NotificationHandlerModule;
import com.ralvevex.app4362.component.module.NotificationHandlerModule_ProvideNotificationHandlerFactory;
import com.ralvevex.app4362.component.module.ProductCartManagerModule;
import com.ralvevex.app4362.component.module.ProductCartManagerModule_ProvideProductCartManagerFactory;
import com.ralvevex.app4362.component.module.RequestManagerModule;
import com.ralvevex.app4362.component.module.RequestManagerModule_ProvidesRequestManagerFactory;
import com.ralvevex.app4362.component.module.RestModule;
import com.ralvevex.app4362.component.module.RestModule_ProvideGsonFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvideImageDownloaderFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvideOkHttpCacheFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvideOkHttpClientFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvidePicassoFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvideRetrofitFactory;
import com.ralvevex.app4362.component.module.ServerApiModule;
import com.ralvevex.app4362.component.module.ServerApiModule_ProvidesRalveVexApiFactory;
import com.ralvevex.app4362.component.module.SharedPreferencesModule;
import com.ralvevex.app4362.component.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.ralvevex.app4362.component.module.UnreadChatNotificationModule;
import com.ralvevex.app4362.component.module.UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory;
import com.ralvevex.app4362.component.network.RalveVexApi;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.component.stat.LoginPopupConfig;
import com.ralvevex.app4362.component.stat.MarketingPopupConfig;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.model.tool.CurrenciesManager;
import com.ralvevex.app4362.model.tool.MyCartManager;
import com.ralvevex.app4362.model.tool.ProductCartManager;
import com.ralvevex.app4362.push.gcm.GcmRegistrationIntentService;
import com.ralvevex.app4362.push.gcm.GcmRegistrationIntentService_MembersInjector;
import com.ralvevex.app4362.push.gcm.NotificationListenerService;
import com.ralvevex.app4362.push.gcm.NotificationListenerService_MembersInjector;
import com.ralvevex.app4362.service.ChatService;
import com.ralvevex.app4362.service.ChatService_MembersInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Caching is per DaggerInjector object. Two injectors built from the same Builder each hold their
 * own wrapped providers, so an object is one-per-injector, not one-per-process.
 */
public final class DaggerInjector implements Injector {
  /**
   * Written only by initialize, during construction, and only read afterwards. Every one of these
   * provider fields is a DoubleCheck wrapper, so any get() after the first returns the same
   * object.
   */
  private Provider<Application> providesApplicationProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<UnreadMessagesConfig> provideUnreadMessagesConfigProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private Provider<CurrenciesManager> provideCurrenciesManagerProvider;
  private Provider<MarketingPopupConfig> provideMarketingPopupConfigProvider;
  private Provider<Context> providesApplicationContextProvider;
  private Provider<MenuConfigStorage> provideMenuConfigStorageProvider;
  private Provider<NotificationHandler> provideNotificationHandlerProvider;
  private Provider<AppIdStorage> provideAppIdStorageProvider;
  private Provider<Cache> provideOkHttpCacheProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<RalveVexApi> providesRalveVexApiProvider;
  private Provider<RequestManager> providesRequestManagerProvider;
  private Provider<LoginPopupConfig> provideLoginPopupConfigProvider;
  private Provider<MyCartManager> provideMyCartManagerProvider;
  private Provider<ProductCartManager> provideProductCartManagerProvider;
  private Provider<AppConfigStorage> provideAppConfigStorageProvider;
  private Provider<Picasso> providePicassoProvider;
  private Provider<ImageDownloader> provideImageDownloaderProvider;
  /**
   * These injectors are not cached themselves. They hold the cached providers above, so each
   * injection asks those providers and receives the shared instances.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<GcmRegistrationIntentService> gcmRegistrationIntentServiceMembersInjector;
  private MembersInjector<UserLocationService> userLocationServiceMembersInjector;
  private MembersInjector<ChatService> chatServiceMembersInjector;
  private MembersInjector<NotificationListenerService> notificationListenerServiceMembersInjector;

  /**
   * Private, so only Builder.build() reaches it. That guarantees AppModule was checked and the
   * other modules defaulted before initialize reads the builder's fields. The builder itself is
   * not kept after construction.
   */
  private DaggerInjector(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates no service objects. It only links factories, and building waits until a first get().
   * Order matters: a factory receives a provider field's current value, so every dependency must
   * be assigned above its user. Moving, for example, provideGsonProvider below
   * provideAccountManagerProvider would pass a null provider into the account manager factory.
   */
  private void initialize(final Builder builder) {
    // Root of the graph. SharedPreferences and the OkHttp cache are derived from this Application.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // Every preference-backed store goes through this one provider: unread messages, account
    // manager, currencies, marketing popup, menu config, app id, login popup and app config. They
    // therefore all share a single SharedPreferences instance.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                builder.sharedPreferencesModule, providesApplicationProvider));
    this.provideUnreadMessagesConfigProvider =
        DoubleCheck.provider(
            UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory.create(
                builder.unreadChatNotificationModule, provideSharedPreferencesProvider));
    // Needs only the rest module. The single Gson is shared by the account manager, menu config
    // storage, notification handler, Retrofit and app config storage.
    this.provideGsonProvider =
        DoubleCheck.provider(RestModule_ProvideGsonFactory.create(builder.restModule));
    // Depends on preferences, unread-messages config and Gson, so all three are assigned earlier.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            AccountManagerModule_ProvideAccountManagerFactory.create(
                builder.accountManagerModule,
                provideSharedPreferencesProvider,
                provideUnreadMessagesConfigProvider,
                provideGsonProvider));
    this.provideCurrenciesManagerProvider =
        DoubleCheck.provider(
            CurrenciesModule_ProvideCurrenciesManagerFactory.create(
                builder.currenciesModule, provideSharedPreferencesProvider));
    this.provideMarketingPopupConfigProvider =
        DoubleCheck.provider(
            MarketingPopupConfigModule_ProvideSharePopupConfigFactory.create(
                builder.marketingPopupConfigModule, provideSharedPreferencesProvider));
    // Kept separate from the Application provider. This Context feeds the notification handler and
    // Picasso.
    this.providesApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.provideMenuConfigStorageProvider =
        DoubleCheck.provider(
            MenuConfigStorageModule_ProvideMenuConfigStorageFactory.create(
                builder.menuConfigStorageModule, provideSharedPreferencesProvider, provideGsonProvider));
    // Pulls five providers, all assigned above. The first get() here also builds the account
    // manager, menu config storage and unread config if they do not exist yet.
    this.provideNotificationHandlerProvider =
        DoubleCheck.provider(
            NotificationHandlerModule_ProvideNotificationHandlerFactory.create(
                builder.notificationHandlerModule,
                providesApplicationContextProvider,
                provideAccountManagerProvider,
                provideMenuConfigStorageProvider,
                provideGsonProvider,
                provideUnreadMessagesConfigProvider));
    this.provideAppIdStorageProvider =
        DoubleCheck.provider(
            AppIdStorageModule_ProvideAppIdStorageFactory.create(
                builder.appIdStorageModule, provideSharedPreferencesProvider));
    // The HTTP cache is derived from the Application, not from the Context provider.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            RestModule_ProvideOkHttpCacheFactory.create(builder.restModule, providesApplicationProvider));
    // Needs the account manager, app id storage and cache. Retrofit and Picasso both receive this
    // provider, so API calls and image loads run on the same OkHttpClient instance.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            RestModule_ProvideOkHttpClientFactory.create(
                builder.restModule,
                provideAccountManagerProvider,
                provideAppIdStorageProvider,
                provideOkHttpCacheProvider));
    // Joins Gson with the shared client. Any change to either reaches every API built from this
    // Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RestModule_ProvideRetrofitFactory.create(
                builder.restModule, provideGsonProvider, provideOkHttpClientProvider));
    // Chain traced from the root: Application → cache → OkHttpClient (plus account manager and app
    // id) → Retrofit → RalveVexApi → RequestManager. The first requestManager() call on a fresh
    // injector builds every link in that order.
    this.providesRalveVexApiProvider =
        DoubleCheck.provider(
            ServerApiModule_ProvidesRalveVexApiFactory.create(
                builder.serverApiModule, provideRetrofitProvider));
    // Takes both the API and the account manager. The account manager instance is the same one the
    // OkHttpClient was given.
    this.providesRequestManagerProvider =
        DoubleCheck.provider(
            RequestManagerModule_ProvidesRequestManagerFactory.create(
                builder.requestManagerModule,
                providesRalveVexApiProvider,
                provideAccountManagerProvider));
    this.provideLoginPopupConfigProvider =
        DoubleCheck.provider(
            LoginPopupConfigModule_ProvideSharePopupConfigFactory.create(
                builder.loginPopupConfigModule, provideSharedPreferencesProvider));
    // Uses the application Context and the shared OkHttpClient. Picasso therefore shares the HTTP
    // cache with the API.
    this.providePicassoProvider =
        DoubleCheck.provider(
            RestModule_ProvidePicassoFactory.create(
                builder.restModule, providesApplicationContextProvider, provideOkHttpClientProvider));
    // Only reachable through Picasso. The first ImageDownloader get() also builds Picasso and,
    // through it, the HTTP client chain.
    this.provideImageDownloaderProvider =
        DoubleCheck.provider(
            RestModule_ProvideImageDownloaderFactory.create(builder.restModule, providePicassoProvider));
    // Neither cart manager depends on another provider, only on its own module.
    this.provideMyCartManagerProvider =
        DoubleCheck.provider(
            MyCartManagerModule_ProvideMyCartManagerFactory.create(builder.myCartManagerModule));
    this.provideProductCartManagerProvider =
        DoubleCheck.provider(
            ProductCartManagerModule_ProvideProductCartManagerFactory.create(
                builder.productCartManagerModule));
    // Needs the currencies manager, which is why it is assigned after
    // provideCurrenciesManagerProvider and not next to the other preference stores.
    this.provideAppConfigStorageProvider =
        DoubleCheck.provider(
            AppConfigStorageModule_ProvideAppConfigStorageFactory.create(
                builder.appConfigStorageModule,
                provideSharedPreferencesProvider,
                provideGsonProvider,
                provideCurrenciesManagerProvider));
    // Arguments are matched by position to the parameters of BaseActivity_MembersInjector.create.
    // Every provider passed is one of the cached ones above, so all injected activities share the
    // same account manager, cart managers, config stores and so on. Gson, OkHttpClient, Retrofit
    // and Picasso are not handed in directly; the activity reaches them only through these
    // services.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideAccountManagerProvider,
            provideCurrenciesManagerProvider,
            provideMarketingPopupConfigProvider,
            provideNotificationHandlerProvider,
            providesRequestManagerProvider,
            provideLoginPopupConfigProvider,
            provideUnreadMessagesConfigProvider,
            provideImageDownloaderProvider,
            provideMyCartManagerProvider,
            provideProductCartManagerProvider,
            provideAppConfigStorageProvider,
            provideMenuConfigStorageProvider,
            provideAppIdStorageProvider);
    // This service and UserLocationService receive only the RequestManager provider.
    this.gcmRegistrationIntentServiceMembersInjector =
        GcmRegistrationIntentService_MembersInjector.create(providesRequestManagerProvider);
    this.userLocationServiceMembersInjector =
        UserLocationService_MembersInjector.create(providesRequestManagerProvider);
    // Gets the same account manager and notification handler instances that BaseActivity receives.
    this.chatServiceMembersInjector =
        ChatService_MembersInjector.create(
            provideAccountManagerProvider, provideNotificationHandlerProvider);
    // Shares one notification handler with ChatService and the activities.
    this.notificationListenerServiceMembersInjector =
        NotificationListenerService_MembersInjector.create(provideNotificationHandlerProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Fills the activity's injected members from the cached providers. Injecting the same activity
    // again sets the same objects again, not new ones.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public NotificationHandler notificationHandler() {
    // The first call builds the handler and any of its five dependencies not yet built. Later
    // calls return that same object.
    return provideNotificationHandlerProvider.get();
  }

  @Override
  public RequestManager requestManager() {
    // The first call on a fresh injector triggers the whole network chain built in initialize.
    return providesRequestManagerProvider.get();
  }

  @Override
  public void inject(GcmRegistrationIntentService gcmRegistrationIntentService) {
    gcmRegistrationIntentServiceMembersInjector.injectMembers(gcmRegistrationIntentService);
  }

  @Override
  public void inject(UserLocationService userLocationService) {
    userLocationServiceMembersInjector.injectMembers(userLocationService);
  }

  @Override
  public void inject(ChatService chatService) {
    chatServiceMembersInjector.injectMembers(chatService);
  }

  @Override
  public void inject(NotificationListenerService notificationListenerService) {
    notificationListenerServiceMembersInjector.injectMembers(notificationListenerService);
  }

  /**
   * Holds module objects until build(). Setters may be called in any order. A second call to the
   * same setter overwrites the first value.
   */
  public static final class Builder {
    private AccountManagerModule accountManagerModule;

    private MarketingPopupConfigModule marketingPopupConfigModule;

    private AppModule appModule;

    private LoginPopupConfigModule loginPopupConfigModule;

    private UnreadChatNotificationModule unreadChatNotificationModule;

    private AppConfigStorageModule appConfigStorageModule;

    private MenuConfigStorageModule menuConfigStorageModule;

    private RequestManagerModule requestManagerModule;

    private RestModule restModule;

    private ServerApiModule serverApiModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private MyCartManagerModule myCartManagerModule;

    private ProductCartManagerModule productCartManagerModule;

    private CurrenciesModule currenciesModule;

    private NotificationHandlerModule notificationHandlerModule;

    private AppIdStorageModule appIdStorageModule;

    private Builder() {}

    /**
     * Checks and defaults happen before the constructor, so initialize never sees a null module.
     * Defaults are written back into this builder. A second build() therefore reuses the same
     * module objects but produces a new injector with its own cached instances.
     */
    public Injector build() {
      // AppModule is the one module build() does not create itself. Both the Application and the
      // Context providers depend on it.
      if (appModule == null) {
        // Fails before any wiring. The message is the module's canonical class name followed by "
        // must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each default is created only when the field is still null, so a module set through a
      // setter always wins over the default.
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (unreadChatNotificationModule == null) {
        this.unreadChatNotificationModule = new UnreadChatNotificationModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (accountManagerModule == null) {
        this.accountManagerModule = new AccountManagerModule();
      }
      if (currenciesModule == null) {
        this.currenciesModule = new CurrenciesModule();
      }
      if (marketingPopupConfigModule == null) {
        this.marketingPopupConfigModule = new MarketingPopupConfigModule();
      }
      if (menuConfigStorageModule == null) {
        this.menuConfigStorageModule = new MenuConfigStorageModule();
      }
      if (notificationHandlerModule == null) {
        this.notificationHandlerModule = new NotificationHandlerModule();
      }
      if (appIdStorageModule == null) {
        this.appIdStorageModule = new AppIdStorageModule();
      }
      if (serverApiModule == null) {
        this.serverApiModule = new ServerApiModule();
      }
      if (requestManagerModule == null) {
        this.requestManagerModule = new RequestManagerModule();
      }
      if (loginPopupConfigModule == null) {
        this.loginPopupConfigModule = new LoginPopupConfigModule();
      }
      if (myCartManagerModule == null) {
        this.myCartManagerModule = new MyCartManagerModule();
      }
      if (productCartManagerModule == null) {
        this.productCartManagerModule = new ProductCartManagerModule();
      }
      if (appConfigStorageModule == null) {
        this.appConfigStorageModule = new AppConfigStorageModule();
      }
      return new DaggerInjector(this);
    }

    public Builder accountManagerModule(
        AccountManagerModule accountManagerModule) {
      // Null is rejected, so a setter cannot reset a module back to its default. Returning this
      // lets calls be chained before build().
      this.accountManagerModule = Preconditions.checkNotNull(accountManagerModule);
      return this;
    }

    public Builder marketingPopupConfigModule(
        MarketingPopupConfigModule configModule) {
      this.marketingPopupConfigModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      // The only setter the caller must call before build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder loginPopupConfigModule(
        LoginPopupConfigModule configModule) {
      this.loginPopupConfigModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder unreadChatNotificationModule(
        UnreadChatNotificationModule configModule) {
      this.unreadChatNotificationModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder appConfigStorageModule(AppConfigStorageModule appConfigStorageModule) {
      this.appConfigStorageModule = Preconditions.checkNotNull(appConfigStorageModule);
      return this;
    }

    public Builder menuConfigStorageModule(MenuConfigStorageModule menuConfigStorageModule) {
      this.menuConfigStorageModule = Preconditions.checkNotNull(menuConfigStorageModule);
      return this;
    }

    public Builder requestManagerModule(RequestManagerModule requestManagerModule) {
      this.requestManagerModule = Preconditions.checkNotNull(requestManagerModule);
      return this;
    }

    /**
     * One object serves the Gson, cache, OkHttpClient, Retrofit, Picasso and ImageDownloader
     * factories. Replacing it changes the whole network and image stack at once.
     */
    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder serverApiModule(ServerApiModule serverApiModule) {
      this.serverApiModule = Preconditions.checkNotNull(serverApiModule);
      return this;
    }

    /**
     * Replacing this module changes the preferences seen by every preference-backed store listed
     * in initialize.
     */
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    public Builder myCartManagerModule(MyCartManagerModule myCartManagerModule) {
      this.myCartManagerModule = Preconditions.checkNotNull(myCartManagerModule);
      return this;
    }

    public Builder productCartManagerModule(ProductCartManagerModule productCartManagerModule) {
      this.productCartManagerModule = Preconditions.checkNotNull(productCartManagerModule);
      return this;
    }

    public Builder currenciesModule(CurrenciesModule currenciesModule) {
      this.currenciesModule = Preconditions.checkNotNull(currenciesModule);
      return this;
    }

    public Builder notificationHandlerModule(NotificationHandlerModule notificationHandlerModule) {
      this.notificationHandlerModule = Preconditions.checkNotNull(notificationHandlerModule);
      return this;
    }

    /**
     * After this and the other setters, build() still fills any module left unset.
     */
    public Builder appIdStorageModule(AppIdStorageModule appIdStorageModule) {
      this.appIdStorageModule = Preconditions.checkNotNull(appIdStorageModule);
      return this;
    }
  }
}

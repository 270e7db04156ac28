/*
 * Declares the read-only accessors that a base screen exposes. They cover the injected services
 * and storages (account, currencies, notifications, network, images, carts, config and app-id
 * storage) plus values from app settings such as branding, the active currency and per-section
 * templates. How each value is produced is left to the implementing class.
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
import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.model.settings.Currency;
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

public interface BaseContract {

    /**
     * Returned as a primitive int, so an implementation must always produce a value.
     */
    int appId();

    AccountManager getAccountManager();

    CurrenciesManager getCurrenciesManager();

    Currency getCurrency();

    /**
     * A boxed Integer, so unlike appId it can carry null, and callers that unbox it should be
     * ready for that.
     */
    Integer getLoggedUserId();

    MarketingPopupConfig getMarketingPopupConfig();

    NotificationHandler getNotificationHandler();

    RequestManager getRequestManager();

    LoginPopupConfig getLoginPopupConfig();

    UnreadMessagesConfig getUnreadMessagesConfig();

    /**
     * Branding is exposed three ways: a single colour int here, a gradient object, and a list of
     * colour strings.
     */
    int getBrandColor();

    BrandGradient getBrandGradient();

    List<String> getBrandColors();

    ImageDownloader getImageDownloader();

    AbstractMainTemplate getMainTemplate();

    AbstractMenuTemplate getMenuTemplate();

    AbstractShopTemplate getShopTemplate();

    AbstractBookingTemplate getBookingTemplate();

    AbstractFeedTemplate getFeedTemplate();

    /**
     * Shares the AbstractFeedTemplate type with getFeedTemplate, so either result fits where a
     * feed template is expected.
     */
    AbstractFeedTemplate getProfileFeedTemplate();

    AbstractGalleryTemplate getGalleryTemplate();

    MyCartManager getMyCartManager();

    ProductCartManager getProductCartManager();

    AppConfigStorage appConfigStorage();

    MenuConfigStorage menuConfigStorage();

    AppIdStorage appIdStorage();
}

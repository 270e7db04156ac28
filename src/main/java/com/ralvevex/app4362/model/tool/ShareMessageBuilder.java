/*
 * Builds plain-text share messages for a product, a gallery item and an event from string
 * resources, joining parts with the platform line separator. Product and event links come from
 * patterns in ShareConfig in which the replaceable key is substituted by the item id.
 */
package com.ralvevex.app4362.model.tool;

import android.content.Context;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.event.Event;
import com.ralvevex.app4362.model.settings.ShareConfig;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

public class ShareMessageBuilder {

    public static String createShareProductMessage(Context context, ShareConfig shareConfig, ProductModel productModel, String priceText) {
        // The app name fills the invitation's format argument; then name plus price, description,
        // a blank line, the link and a trailing separator follow.
        return context.getString(R.string.PRODUCT_SHARE_INVITATION, context.getString(R.string.app_name))
                + System.getProperty("line.separator")
                + productModel.getName() + " " + priceText
                + System.getProperty("line.separator")
                + productModel.getSimpleDescription()
                + System.getProperty("line.separator")
                + System.getProperty("line.separator")
                + ShareMessageBuilder.getProductShareLink(shareConfig, String.valueOf(productModel.getId()))
                + System.getProperty("line.separator");
    }

    private static String getProductShareLink(final ShareConfig shareConfig, final String productId) {
        // String.replace swaps every occurrence of the key, not just the first.
        return shareConfig.getProductPattern()
                .replace(shareConfig.getReplaceableKey(), productId);
    }

    public static String createShareGalleryMessage(Context context, String itemUrl) {
        return context.getString(R.string.GALLERY_SHARE_INVITATION, context.getString(R.string.app_name))
                + System.getProperty("line.separator")
                + System.getProperty("line.separator")
                + itemUrl;
    }

    public static String createShareEventMessage(Context context, ShareConfig shareConfig, Event eventModel) {
        // The event link is the only content, passed as the format argument of the invitation
        // resource.
        return new StringBuilder()
                .append(context.getString(R.string.EVENT_SHARE_INVITATION, getEventShareLink(shareConfig, String.valueOf(eventModel.getId()))))
                .toString();
    }

    private static String getEventShareLink(final ShareConfig shareConfig, final String eventId) {
        return shareConfig.getEventPattern()
                .replace(shareConfig.getReplaceableKey(), eventId);
    }
}

/*
 * Gives the navigation drawer its substance look by building the drawer adapter from the item and
 * id lists and returning a drawable resource id for each drawer entry's icon. It keeps no state,
 * and each method returns a fixed value or a new object.
 */
package com.ralvevex.app4362.model.template.substance;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app4362.recycler.adapter.drawer.SubstanceDrawerAdapter;

import java.util.List;

public class SubstanceMenuTemplate extends AbstractMenuTemplate {

    @Override
    public BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> drawerItems, List<String> drawerIds) {
        // A new adapter is built over the passed lists on each call and nothing is cached here, so
        // a caller that wants one adapter must keep the one returned.
        return new SubstanceDrawerAdapter(drawerItems, drawerIds);
    }

    @Override
    public Integer drawerFeedIcon() {
        return R.drawable.ic_substance_drawer_feed;
    }

    @Override
    public Integer drawerShopIcon() {
        return R.drawable.ic_substance_drawer_shop;
    }

    @Override
    public Integer drawerGalleryIcon() {
        return R.drawable.ic_substance_drawer_gallery;
    }

    @Override
    public Integer drawerChatIcon() {
        return R.drawable.ic_substance_drawer_chat;
    }

    @Override
    public Integer drawerAboutIcon() {
        return R.drawable.ic_substance_drawer_about;
    }

    @Override
    public Integer drawerBookingIcon() {
        return R.drawable.ic_substance_drawer_booking;
    }

    @Override
    public Integer drawerAddonIcon() {
        return R.drawable.ic_substance_drawer_addons;
    }

    @Override
    public Integer drawerEventIcon() {
        return R.drawable.ic_substance_drawer_events;
    }
}

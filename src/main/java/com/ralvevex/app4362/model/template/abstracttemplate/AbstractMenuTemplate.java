/*
 * Describes how a template family sets up the navigation drawer. Only the adapter must be
 * supplied; the layout manager, decorations and icons have defaults that a family can override.
 * TemplateFactory.createMenuTemplate picks the subclass from a MenuType.
 */
package com.ralvevex.app4362.model.template.abstracttemplate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;

import java.util.Collections;
import java.util.List;

public abstract class AbstractMenuTemplate {
    public abstract BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> items, List<String> showableIds);

    /**
     * By default the drawer is a plain LinearLayoutManager list, with a new manager created on
     * each call.
     */
    public RecyclerView.LayoutManager getDrawerLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Collections.emptyList is immutable, so callers must not add to the list returned by this
     * default.
     */
    public List<RecyclerView.ItemDecoration> getItemDecorations(Context context) {
        return Collections.emptyList();
    }

    /**
     * The default of 0 does not name any resource, so callers should treat it as "no icon".
     */
    public int drawerIconId() {
        return 0;
    }

    /**
     * Icon getters return Integer so that null can mean the family has no icon for that entry.
     * Callers must check for null before unboxing.
     */
    public Integer drawerShopIcon() {
        return null;
    }

    public Integer drawerEventIcon() {
        return null;
    }

    public Integer drawerTourIcon() {
        return null;
    }

    public Integer drawerBookingIcon() {
        return null;
    }

    public Integer drawerAddonIcon() {
        return null;
    }

    public Integer drawerChatIcon() {
        return null;
    }

    public Integer drawerAboutIcon() {
        return null;
    }

    public Integer drawerFeedIcon() {
        return null;
    }

    public Integer drawerGalleryIcon() {
        return null;
    }

    public Integer drawerMyProfileIcon() {
        return null;
    }

    public Integer drawerMySettingsIcon() {
        return null;
    }


}

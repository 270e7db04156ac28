/*
 * Wish-list row variant with a three-dots button that opens a popup menu. The holder itself
 * listens for the menu's item clicks, and choosing delete posts a WishDeleteEvent for the bound
 * model on the default EventBus. The visibility list passed to the popup comes from
 * menuItemsVisibility(), which subclasses can override.
 */
package com.ralvevex.app4362.recycler.holder.history.wish;

import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.profile.WishDeleteEvent;
import com.ralvevex.app4362.model.history.WishModel;
import com.ralvevex.app4362.util.PopupMenuHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubstanceMyWishListViewHolder extends BaseMyWishListViewHolder implements PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.three_dots_menu)
    ImageView mThreeDotsMenuView;

    @OnClick(R.id.three_dots_menu)
    @SuppressWarnings("unused")
    void onMenuButtonClick() {
        // This holder is passed as the listener, so the chosen item comes back to onMenuItemClick.
        PopupMenuHelper.show(R.menu.menu_item_my_wish_substance, mThreeDotsMenuView, this, menuItemsVisibility());
    }

    public SubstanceMyWishListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected void initContent(WishModel model){
        super.initContent(model);
        mThreeDotsMenuView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete) {
            EventBus.getDefault().post(new WishDeleteEvent(mModel));
        }
        // Returns false, reporting the click as not consumed, even after posting the delete event.
        return false;
    }

    protected List<Pair<Integer, Boolean>> menuItemsVisibility() {
        // Each pair is a menu item id and whether it is shown. An anonymous ArrayList subclass
        // with an instance initializer builds the list with the single delete entry.
        return new ArrayList<Pair<Integer, Boolean>>() {{
            add(new Pair<>(R.id.menu_item_delete, true));
        }};
    }
}

/*
 * Wish-list row variant whose content sits in a swipe layout that reveals a delete button.
 * Pressing the button posts a WishDeleteEvent for the bound model on the default EventBus, leaving
 * removal to whichever subscriber handles it.
 */
package com.ralvevex.app4362.recycler.holder.history.wish;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.profile.WishDeleteEvent;
import com.ralvevex.app4362.model.history.WishModel;

import org.greenrobot.eventbus.EventBus;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryMyWishListViewHolder extends BaseMyWishListViewHolder {

    @BindView(R.id.rambler_swipe_layout)
    SwipeLayout mRamblerSwipeLayout;

    public BlueberryMyWishListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected void initContent(WishModel model) {
        super.initContent(model);
        // Rows are reused, so the swipe state is reset to keep a row bound to a new model from
        // staying swiped open.
        mRamblerSwipeLayout.reset();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_delete)
    public void onDeleteClick() {
        EventBus.getDefault().post(new WishDeleteEvent(mModel));
    }
}

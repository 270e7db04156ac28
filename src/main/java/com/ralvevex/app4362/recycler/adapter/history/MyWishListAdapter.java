/*
 * Lists wish-list entries, with holders made by the current main template from the menu
 * controller. Entries are held in an internal list that can be replaced, appended to, or have one
 * entry removed.
 */
package com.ralvevex.app4362.recycler.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.WishModel;
import com.ralvevex.app4362.recycler.holder.history.wish.BaseMyWishListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyWishListAdapter extends RecyclerView.Adapter<BaseMyWishListViewHolder> {
    
    private final List<WishModel> mWishes = new ArrayList<>();
    private final MenuController mMenuController;

    public MyWishListAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public BaseMyWishListViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return mMenuController.getMainTemplate().createMyWishListAdapterViewHolder(viewGroup, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyWishListViewHolder viewHolder, final int position) {
        viewHolder.bind(mWishes.get(position));
    }

    @Override
    public int getItemCount() {
        return mWishes.size();
    }
    
    public void deleteProductFromWishList(WishModel wish) {
        // Matches with equals, so only the first equal entry is removed; a wish not in the list
        // gives -1 and nothing changes.
        int positionToDelete = mWishes.indexOf(wish);
        if (positionToDelete != -1) {
            // Removing by index rather than by object keeps the removed entry and the animated row
            // position the same.
            mWishes.remove(positionToDelete);
            notifyItemRemoved(positionToDelete);
        }
    }
    
    public void setWishList(List<WishModel> wishes) {
        mWishes.clear();
        mWishes.addAll(wishes);
        notifyDataSetChanged();
    }
    
    public void updateWishList(List<WishModel> wishes) {
        // Appends after existing rows without clearing them.
        mWishes.addAll(wishes);
        notifyDataSetChanged();
    }
}

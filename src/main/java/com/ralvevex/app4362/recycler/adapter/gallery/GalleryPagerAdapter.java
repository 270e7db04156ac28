/*
 * Pager adapter showing album files one per page: each holder gets the menu controller and the
 * zoom listener at creation, and pages are bound by position from an internal list. The list
 * starts empty, so nothing shows until addAll fills it.
 */
package com.ralvevex.app4362.recycler.adapter.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.gallery.pager.GalleryPagerFragment;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.recycler.holder.gallery.GalleryPagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends RecyclerView.Adapter<GalleryPagerViewHolder> {

    /**
     * Owned by the adapter; the elements of callers' lists are copied in, so later changes to
     * those lists don't reach the pager.
     */
    private final List<AlbumFile> mItems = new ArrayList<>();

    private final MenuController mMenuController;
    private final GalleryPagerFragment.OnImageZoomListener mOnImageZoomListener;

    public GalleryPagerAdapter(MenuController menuController, GalleryPagerFragment.OnImageZoomListener onImageZoomListener) {
        mMenuController = menuController;
        mOnImageZoomListener = onImageZoomListener;
    }

    @Override
    public GalleryPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_pager, parent, false);
        return new GalleryPagerViewHolder(view, mMenuController, mOnImageZoomListener);
    }

    @Override
    public void onBindViewHolder(GalleryPagerViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces rather than appends: old pages are cleared first, so passing an empty list leaves
     * the pager empty, and a full redraw follows.
     */
    public void addAll(List<AlbumFile> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }
    
}

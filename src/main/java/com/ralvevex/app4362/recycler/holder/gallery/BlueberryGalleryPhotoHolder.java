/*
 * Shows one gallery thumbnail at a size the caller sets, marks videos with a play icon, and opens
 * the gallery viewer at that item when tapped. bind keeps the whole list and the position so the
 * click handler can pass both to navigation. It loads the image resized to the given width and
 * height, with a placeholder shown while loading.
 */
package com.ralvevex.app4362.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.model.gallery.AlbumFileType;

import java.util.List;

public class BlueberryGalleryPhotoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.photo) ImageView mImageView;
    @BindView(R.id.play) ImageView mPlay;

    private List<AlbumFile> mItems;

    private final MenuController mMenuController;

    private View mRoot;

    private int mPosition;

    public BlueberryGalleryPhotoHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mRoot = itemView;

        mMenuController = menuController;
    }

    public void bind(List<AlbumFile> albumFileList, ViewGroup.LayoutParams params, int position) {
        mItems = albumFileList;
        mPosition = position;
        AlbumFile albumFile = albumFileList.get(position);

        ViewGroup.LayoutParams rootParams = mRoot.getLayoutParams();
        // Only the height is copied onto the root's existing layout params; the width is used just
        // for the image request.
        rootParams.height = params.height;

        mMenuController.getImageDownloader().downloadResizedArtyGeekImage(
                albumFile.getFileName(),
                R.drawable.image_placeholder,
                params.width,
                params.height,
                mImageView);

        // Both branches set visibility, so a recycled holder never keeps the play icon from an
        // earlier video.
        if (AlbumFileType.VIDEO == albumFile.getType())
            mPlay.setVisibility(View.VISIBLE);
        else
            mPlay.setVisibility(View.GONE);
    }

    @OnClick(R.id.photo)
    void onPhotoClicked() {
        mMenuController.getNavigationController().goGalleryItem(mItems, mPosition);
    }
}

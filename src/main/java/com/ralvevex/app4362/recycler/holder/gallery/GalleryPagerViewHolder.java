/*
 * Shows one full-screen gallery page, either a zoomable image or a video view depending on the
 * file type, and reports zoom changes to the pager's listener. bind loads the file's image into
 * the zoomable view in every case, then switches which of the two views is visible.
 */
package com.ralvevex.app4362.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.gallery.pager.GalleryPagerFragment;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.model.gallery.AlbumFileType;
import com.ralvevex.app4362.view.ExoVideoView;
import com.ralvevex.app4362.view.TouchImageView;

public class GalleryPagerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.touchImage) TouchImageView mImage;
    @BindView(R.id.video_view) ExoVideoView mVideoView;

    private final GalleryPagerFragment.OnImageZoomListener mOnImageZoomListener;

    private final MenuController mMenuController;

    public GalleryPagerViewHolder(View itemView, MenuController menuController, GalleryPagerFragment.OnImageZoomListener onImageZoomListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mMenuController = menuController;
        mOnImageZoomListener = onImageZoomListener;
    }

    public void bind(AlbumFile albumFile) {
        // Set again on each bind, this calls the pager listener with the image's current zoom
        // state whenever the touch view reports a change.
        mImage.setOnTouchImageViewListener(() -> mOnImageZoomListener.onZoomed(mImage.isZoomed()));

        mMenuController.getImageDownloader()
                .downloadArtyGeekImage(
                        albumFile.getFileName(), R.drawable.image_placeholder, mImage);

        if (AlbumFileType.VIDEO == albumFile.getType()) {
            mVideoView.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.GONE);
        } else {
            mVideoView.setVisibility(View.GONE);
            mImage.setVisibility(View.VISIBLE);
            // Resetting zoom here keeps a recycled page from opening at the previous image's zoom
            // level.
            mImage.resetZoom();
        }
    }
}

package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.FullscreenWebViewActivity;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.model.gallery.AlbumFileType;

/**
 * The gallery item whose comments are shown, as a card above them: the image (or the video's or
 * link's preview) at its own aspect ratio, with its like and share bar below it. A tap opens it full screen.
 */
public class CommentGalleryView extends LinearLayout {

    private final AspectRatioFrameLayout mImageFrame;
    private final ImageView mImageView;
    private final GallerySocialOptionsView mSocialOptionsView;
    private MenuController mMenuController;

    public CommentGalleryView(Context context) {
        this(context, null);
    }

    public CommentGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mImageFrame = new AspectRatioFrameLayout(context);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setAdjustViewBounds(true); // as wide as the card, at the image's own proportions
        mImageFrame.addView(mImageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The image takes the height the bar leaves (weight), so the bar always shows under it.
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mImageFrame, imageParams);
        mSocialOptionsView = new GallerySocialOptionsView(context);
        addView(mSocialOptionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CommentGalleryView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        mSocialOptionsView.setMenuController(menuController);
        return this;
    }

    public void bindModel(AlbumFile file) {
        if (file.getMediaSize() != null) mImageFrame.setAspectRatio(file.getMediaSize().aspectRatio());
        boolean isImage = file.getType() == AlbumFileType.IMAGE;
        mMenuController.getImageDownloader().downloadArtyGeekImage(isImage ? file.getFileName() : file.getThumbnail(),
                R.drawable.image_placeholder, mImageView);
        mSocialOptionsView.bindModel(file);
        setOnClickListener(v -> {
            if (file.getType() == AlbumFileType.VIDEO) {
                mMenuController.getNavigationController().goVideoFullScreen(mImageView, file.getThumbnail(), file.getFileName());
            } else if (file.getType() == AlbumFileType.URL) {
                if (file.getYouTubeUrl() != null) FullscreenWebViewActivity.startMe(getContext(), file.getYouTubeUrl());
            } else {
                mMenuController.getNavigationController().goImageFullScreen(mImageView, file.getFileName());
            }
        });
    }
}

package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.FullscreenWebViewActivity;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.model.gallery.AlbumFileType;

/**
 * The gallery item whose comments are shown, as a card above them: the image (or the video's or
 * link's preview) at its own aspect ratio, with its like and share bar. A tap opens it full screen.
 */
public class CommentGalleryView extends AspectRatioFrameLayout {

    private final ImageView mImageView;
    private final GallerySocialOptionsView mSocialOptionsView;
    private MenuController mMenuController;

    public CommentGalleryView(Context context) {
        this(context, null);
    }

    public CommentGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSocialOptionsView = new GallerySocialOptionsView(context);
        addView(mSocialOptionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public CommentGalleryView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        mSocialOptionsView.setMenuController(menuController);
        return this;
    }

    public void bindModel(AlbumFile file) {
        if (file.getMediaSize() != null) setAspectRatio(file.getMediaSize().aspectRatio());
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

/*
 * Feed item view for video posts. It inflates the subclass layout, fills the inherited header,
 * social-options, media and link-preview fields, and keeps its own comment text, video player and
 * heart overlay. Binding sizes the media box from the first media's proportions and loads the
 * thumbnail into the player's preview. Playback begins only when the owner calls play and ends
 * with stop.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.view.ExoVideoView;
import com.ralvevex.app4362.view.ExpandableTextView;

public abstract class BaseFeedVideoView extends BaseFeedView {

    private ExpandableTextView mCommentView;
    private ExoVideoView mExoVideoView;
    private ImageView mAnimatedLikeView;

    public BaseFeedVideoView(Context context) {
        super(context);
        init();
    }

    public BaseFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void init() {
        super.init();

        View root = inflate(getContext(), layoutId(), this);

        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);
        mExoVideoView = (ExoVideoView) root.findViewById(R.id.video_view);
        mAnimatedLikeView = (ImageView) root.findViewById(R.id.animated_like);
        mOgiView = (BaseOgiView) root.findViewById(R.id.ogi_view);
    }

    @Override
    public void bindModel(FeedModel feedModel, SparseBooleanArray expands, int position) {
        super.bindModel(feedModel, expands, position);

        mCommentView.setText(feedModel.getDescription());

        // Hands this layout's overlay to the social-options view on every bind, so a like tap
        // there can play the heart over this item's media.
        mSocialOptionsView.setAnimatedLikeView(mAnimatedLikeView);

        // Sets the container height from the first media's width and height, or falls back to the
        // helper's fixed default.
        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, feedModel);

        // mMenuController is used here without a check, so it must be set before the model is
        // bound.
        mExoVideoView.setBrandColor(mMenuController.getBrandColor());
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                feedModel.firstThumbnail(), R.drawable.image_placeholder, mExoVideoView.preview());

        mCommentView.restoreExpand();
    }

    public void play() {
        // Plays the first file of the inherited model, so a model must have been bound before play
        // is called.
        mExoVideoView.play(mFeedModel.firstFileName());
    }

    public void stop() {
        mExoVideoView.stop();
    }

}

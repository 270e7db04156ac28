/*
 * Feed item view for a single-image post. It binds the description into an ExpandableTextView,
 * sizes the media container for the feed through FeedMediaAdjustHelper, loads the first file into
 * the photo view, and opens that file full screen on tap. Subclasses only supply the layout.
 * Besides the shared ids, the layout must contain comment, photo, animated_like and ogi_view,
 * because init() also fills the inherited mOgiView.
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
import com.ralvevex.app4362.view.ExpandableTextView;

public abstract class BaseFeedImageView extends BaseFeedView implements View.OnClickListener {

    private ExpandableTextView mCommentView;
    private ImageView mPhotoView;
    private ImageView mAnimatedLikeView;

    protected abstract @LayoutRes int layoutId();

    public BaseFeedImageView(Context context) {
        super(context);
        init();
    }

    public BaseFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        super.init();
        View view = inflate(getContext(), layoutId(), this);
        mMediaContainer = view.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) view.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) view.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) view.findViewById(R.id.comment);
        mPhotoView = (ImageView) view.findViewById(R.id.photo);
        mAnimatedLikeView = (ImageView) view.findViewById(R.id.animated_like);
        mOgiView = (BaseOgiView) view.findViewById(R.id.ogi_view);

        mPhotoView.setOnClickListener(this);
    }

    @Override
    public void bindModel(FeedModel feed, SparseBooleanArray selectedItems, int position) {
        super.bindModel(feed, selectedItems, position);
        // The overlay image view is handed to the social options view on every bind, after
        // super.bindModel has run.
        mSocialOptionsView.setAnimatedLikeView(mAnimatedLikeView);
        mCommentView.setText(feed.getDescription());
        // The container height is set from this feed before the image download is requested.
        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, feed);
        mMenuController.getImageDownloader().downloadArtyGeekImage(feed.firstFileName(),
                R.drawable.image_placeholder, mPhotoView);

        // Called after setText on each bind, so the expand state is restored against the new text.
        mCommentView.restoreExpand();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo:
                // Reads the inherited mFeedModel rather than a field of its own, so the tap uses
                // whatever feed the base class last bound.
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView,
                        mFeedModel.firstFileName());
                break;
        }
    }
}

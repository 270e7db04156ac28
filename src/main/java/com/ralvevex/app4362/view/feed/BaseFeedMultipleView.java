/*
 * Feed item view for a post with several attachments. init() inflates the subclass layout and
 * looks up the shared views plus the collage, the like overlay, the comment view and the ogi view.
 * bindModel() sets the description, gives the like overlay to the social options, and passes the
 * menu controller and the feed's attachments to the collage. This class registers no click
 * listeners of its own.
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
import com.ralvevex.app4362.view.collage.BaseCollageView;

public abstract class BaseFeedMultipleView extends BaseFeedView {

    private BaseCollageView mBlueberryCollageView;
    private ImageView mAnimatedLikeView;
    private ExpandableTextView mCommentView;

    /**
     * Read from init() during construction, so it should return a constant layout id.
     */
    protected abstract @LayoutRes int layoutId();

    public BaseFeedMultipleView(Context context) {
        super(context);
        init();
    }

    public BaseFeedMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        View view = inflate(getContext(), layoutId(), this);
        mMediaContainer = view.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) view.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) view.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) view.findViewById(R.id.comment);
        mBlueberryCollageView = (BaseCollageView) view.findViewById(R.id.collage_view);
        mAnimatedLikeView = (ImageView) view.findViewById(R.id.animated_like);
        mOgiView = (BaseOgiView) view.findViewById(R.id.ogi_view);
    }

    @Override
    public void bindModel(FeedModel feed, SparseBooleanArray selectedItems, int position) {
        super.bindModel(feed, selectedItems, position);
        mCommentView.setText(feed.getDescription());
        mSocialOptionsView.setAnimatedLikeView(mAnimatedLikeView);
        // On every bind, the controller is given to the collage before the attachments; keep this
        // order when editing.
        mBlueberryCollageView.setMenuController(mMenuController);
        mBlueberryCollageView.setAttachments(feed.attachments());
        // Called after the new description is set, as in the single-image view.
        mCommentView.restoreExpand();
    }
}

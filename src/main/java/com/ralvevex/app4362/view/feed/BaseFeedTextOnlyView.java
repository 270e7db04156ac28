/*
 * Feed item view for posts carrying only a description. It inflates the subclass layout into
 * itself, fills the inherited header, social-options, media and link-preview fields, and keeps its
 * own expandable comment text, which bindModel sets from the model's description.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.view.ExpandableTextView;

public abstract class BaseFeedTextOnlyView extends BaseFeedView {

    private ExpandableTextView mCommentView;

    public BaseFeedTextOnlyView(Context context) {
        super(context);
        init();
    }

    public BaseFeedTextOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedTextOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void init() {
        super.init();

        // Every lookup assumes the subclass layout provides these ids; media_container, user_info,
        // social_options and ogi_view fill inherited fields rather than fields of this class.
        View root = inflate(getContext(), layoutId(), this);

        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);
        mOgiView = (BaseOgiView) root.findViewById(R.id.ogi_view);
    }

    @Override
    public void bindModel(FeedModel feedModel, SparseBooleanArray expands, int position) {
        super.bindModel(feedModel, expands, position);

        // The text is set before restoreExpand so that the restored expand state applies to this
        // item's description.
        mCommentView.setText(feedModel.getDescription());
        mCommentView.restoreExpand();
    }

}

/*
 * Renders the like, likes-count, comments and share controls under a feed item and turns taps on
 * them into navigation or EventBus posts. The constructor inflates the subclass layout and wires
 * each control to onClick. The owner then calls the fluent setters and bindModel, which copies the
 * counts and liked state from a FeedModel. A like tap toggles the liked flag and the like count on
 * the bound model object itself and posts a FeedLikeEvent. The heart overlay plays only when both
 * setAnimatedLikeView and setLikeAnimation have supplied a value.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFeedSocialOptionsView extends FrameLayout implements View.OnClickListener {

    /**
     * Supplies the navigation controller for taps on the likes list and on comments; onClick uses
     * it directly, so it must be set before either tap can happen.
     */
    private MenuController mMenuController;
    /**
     * The model from the last bindModel call; like and share taps mutate or post this object, so a
     * model must be bound before any tap.
     */
    private FeedModel mFeedModel;
    private ImageView mLikeButtonView;
    /**
     * The overlay heart and its animation are both optional and come from outside; when either one
     * is null, the start and cancel helpers return without doing anything.
     */
    private ImageView mAnimatedLikeView;
    private TextView mLikesButton;
    private LinearLayout mCommentsContainer;
    private TextView mCommentsCountView;
    private Animation mBounceAnimation;
    private Animation mLikeAnimation;
    private View mShareButtonView;

    public BaseFeedSocialOptionsView(Context context) {
        super(context);
        init(context);
    }

    public BaseFeedSocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFeedSocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @LayoutRes
    protected abstract int layoutId();

    private void init(Context context) {

        // Inflating with this view as the root attaches the layout here and returns this view, so
        // the lookups below search the inflated children.
        View root = inflate(context, layoutId(), this);

        mLikeButtonView = (ImageView) root.findViewById(R.id.like_button);
        mLikesButton = (TextView) root.findViewById(R.id.likes_button);
        mCommentsContainer = (LinearLayout) root.findViewById(R.id.comments_button);
        mCommentsCountView = (TextView) root.findViewById(R.id.comments_count);
        mShareButtonView = root.findViewById(R.id.share_button);

        mLikesButton.setOnClickListener(this);
        mLikeButtonView.setOnClickListener(this);
        mShareButtonView.setOnClickListener(this);
        // This is the same view as mCommentsContainer; onClick matches its comments_button id to
        // open the comments screen.
        root.findViewById(R.id.comments_button).setOnClickListener(this);

        // The bounce animation is loaded once and reused on the like icon for every like tap on
        // this view.
        mBounceAnimation = AnimationUtils.loadAnimation(context, R.anim.essential_feed_like);
    }

    public BaseFeedSocialOptionsView setAnimatedLikeView(ImageView animatedLikeView) {
        mAnimatedLikeView = animatedLikeView;
        return this;
    }

    public BaseFeedSocialOptionsView setLikeAnimation(Animation likeAnimation) {
        mLikeAnimation = likeAnimation;
        return this;
    }

    public BaseFeedSocialOptionsView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    /**
     * Counts and the icon are refreshed from the model first; then any heart overlay still running
     * from an earlier binding of this view is stopped and hidden.
     */
    public void bindModel(FeedModel feedModel) {
        mFeedModel = feedModel;

        updateCommentCount(feedModel.commentsCount());
        updateLikeCount(feedModel.likesCount());
        setLiked(feedModel.isLiked());
        cancelLikeAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_button:
                onLikeClicked();
                break;
            case R.id.likes_button:
                mMenuController.getNavigationController().goFeedLikes(mFeedModel.id());
                break;
            case R.id.comments_button:
                mMenuController.getNavigationController().goComments(mFeedModel);
                break;
            case R.id.share_button:
                onShareClicked();
                break;
        }
    }

    /**
     * Example: an unliked item with 5 likes becomes liked with 6 and the overlay plays; a second
     * tap returns it to unliked with 5 and no overlay. The event carries the same model object,
     * which then receives the new count.
     */
    private void onLikeClicked() {
        mLikeButtonView.startAnimation(mBounceAnimation);
        boolean isLiked = !mFeedModel.isLiked();
        mFeedModel.setIsLiked(isLiked);
        setLiked(isLiked);
        EventBus.getDefault().post(new FeedLikeEvent(mFeedModel));

        int likesCount = isLiked ? mFeedModel.likesCount() + 1 : mFeedModel.likesCount() - 1;
        mFeedModel.setLikesCount(likesCount);
        updateLikeCount(likesCount);
        if (isLiked) {
            startLikeAnimation();
        }
    }

    private void onShareClicked() {
        MultiplyClickPreventor.prevent(mShareButtonView);
        EventBus.getDefault().post(new FeedShareEvent(mFeedModel));
    }

    private void startLikeAnimation() {
        if (null == mLikeAnimation
                || null == mAnimatedLikeView) {
            return;
        }

        mAnimatedLikeView.setVisibility(View.VISIBLE);
        // The listener is set anew on each start, replacing the previous one, and hides the
        // overlay when the animation ends, so the heart is visible only while it plays.
        mLikeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimatedLikeView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

        });
        mAnimatedLikeView.startAnimation(mLikeAnimation);
    }

    /**
     * Leaves the overlay in the same state a finished animation would: the animation is cancelled,
     * detached from the view, and the view is hidden directly.
     */
    private void cancelLikeAnimation() {
        if (null == mLikeAnimation
                || null == mAnimatedLikeView) {
            return;
        }

        mLikeAnimation.cancel();
        mAnimatedLikeView.clearAnimation();
        mAnimatedLikeView.setVisibility(View.INVISIBLE);
    }

    private void updateCommentCount(int commentsCount) {
        // The count both chooses the plural form and fills the format argument, so a count of 1
        // and a count of 3 can use different wording while each shows its number.
        String comments = mCommentsCountView.getResources().getQuantityString(R.plurals.COMMENT, commentsCount, commentsCount);
        mCommentsCountView.setText(comments);
    }

    private void updateLikeCount(int likesCount) {
        String likes = mLikesButton.getResources().getQuantityString(R.plurals.LIKE, likesCount, likesCount);
        mLikesButton.setText(likes);
    }

    private void setLiked(boolean isLiked) {
        mLikeButtonView.setImageResource(isLiked ? R.drawable.ic_feed_liked : R.drawable.ic_feed_unliked);
    }

    /**
     * Hides the comments control. When the share button's params are FrameLayout params, they are
     * replaced with fresh wrap-content params centered in that frame, dropping any earlier
     * margins. For other parent types, only the comments control is hidden.
     */
    public void hideCommentContainer() {
        mCommentsContainer.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = mShareButtonView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            mShareButtonView.setLayoutParams(frameLayoutParams);
        }
    }

}

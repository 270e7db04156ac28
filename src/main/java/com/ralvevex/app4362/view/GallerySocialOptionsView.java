/*
 * Shows the like and share buttons for one gallery item and keeps the like icon, like count and
 * bound AlbumFile in step when the user toggles a like. bindModel must run before any click,
 * because both click paths read mGalleryItem. A like flips the item's liked flag, adjusts its
 * count by one and posts a like event on the default EventBus. A share posts an event carrying the
 * bound item. When an overlay image was supplied through setAnimatedLikeView, a new like also
 * plays an appear animation on it.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.comment.CommentGalleryLikeEvent;
import com.ralvevex.app4362.model.eventbus.comment.CommentGalleryShareEvent;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class GallerySocialOptionsView extends FrameLayout implements View.OnClickListener {

    private ImageView mLikeButtonView;
    private LinearLayout mShareButtonView;
    /**
     * Plays on the external overlay view from setAnimatedLikeView, not on a view inside this
     * layout.
     */
    private Animation mLikeAnimation;
    /**
     * Plays on the like icon itself on every tap, for both like and unlike.
     */
    private Animation mBounceAnimation;
    private TextView mLikesButton;
    /**
     * Optional overlay supplied by the host; while it is null the appear animation is skipped
     * entirely.
     */
    private ImageView mAnimatedLikeView;

    private AlbumFile mGalleryItem;
    private MenuController mMenuController;

    public GallerySocialOptionsView(Context context) {
        super(context);
        init(context);
    }

    public GallerySocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GallerySocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View mainView = inflate(context, R.layout.gallery_social_options_layout, this);

        mLikeButtonView = (ImageView) mainView.findViewById(R.id.like_button);
        mLikesButton = (TextView) mainView.findViewById(R.id.likes_button);
        mShareButtonView = (LinearLayout) mainView.findViewById(R.id.share_button);
        mLikeButtonView.setOnClickListener(this);
        mShareButtonView.setOnClickListener(this);

        mLikeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.like_appear);
        mBounceAnimation = AnimationUtils.loadAnimation(context, R.anim.essential_feed_like);
    }

    public GallerySocialOptionsView setAnimatedLikeView(ImageView animatedLikeView) {
        mAnimatedLikeView = animatedLikeView;
        return this;
    }

    public GallerySocialOptionsView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    /**
     * Expects a non-null model. Cancelling any running overlay animation keeps a reused view from
     * showing a heart that belongs to the previously bound item.
     */
    public void bindModel(AlbumFile model) {
        mGalleryItem = model;
        updateLikeCount(model.getAmountOfLikes());
        setLiked(model.isLiked());
        cancelLikeAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_button:
                onLikeClicked();
                break;
            case R.id.share_button:
                onShareClicked();
                break;
        }
    }

    private void onLikeClicked() {
        MultiplyClickPreventor.prevent(mLikeButtonView);
        mLikeButtonView.startAnimation(mBounceAnimation);
        // The model is updated before the UI and the event, so anything that reacts to the event
        // already sees the new state. Example: 4 likes while unliked gives liked and 5; tapping
        // again gives unliked and 4.
        boolean isLiked = !mGalleryItem.isLiked();
        mGalleryItem.setIsLiked(isLiked);
        setLiked(isLiked);
        int newAmount;
        if (isLiked) {
            newAmount = mGalleryItem.getAmountOfLikes() + 1;
        } else {
            newAmount = mGalleryItem.getAmountOfLikes() - 1;
        }
        mGalleryItem.setAmountOfLikes(newAmount);
        updateLikeCount(newAmount);

        // The like event carries no payload, so receivers get no item from it.
        EventBus.getDefault().post(new CommentGalleryLikeEvent());

        // The overlay animation runs only when the tap produces a like, never on an unlike.
        if (isLiked) {
            startLikeAnimation();
        }
    }

    private void onShareClicked() {
        MultiplyClickPreventor.prevent(mShareButtonView);
        EventBus.getDefault().post(new CommentGalleryShareEvent(mGalleryItem));
    }

    private void startLikeAnimation() {
        if (mLikeAnimation != null && mAnimatedLikeView != null) {
            mAnimatedLikeView.setVisibility(View.VISIBLE);
            // The listener is replaced on each start. When the animation ends it hides the overlay
            // with INVISIBLE, which keeps its layout space.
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
    }

    private void cancelLikeAnimation() {
        if (mLikeAnimation != null && mAnimatedLikeView != null) {
            mLikeAnimation.cancel();
            mAnimatedLikeView.clearAnimation();
            mAnimatedLikeView.setVisibility(View.INVISIBLE);
        }
    }

    private void updateLikeCount(int likeCount) {
        String buttonLabel;
        // A count of zero shows the plain singular label. Any other count uses the plural resource
        // with the count as its format argument, so 3 selects the plural form for 3 and fills in
        // "3".
        if (likeCount == 0) {
            buttonLabel = mLikesButton.getResources().getString(R.string.LIKE);
        } else {
            buttonLabel = mLikesButton.getResources().getQuantityString(R.plurals.LIKE, likeCount, likeCount);
        }
        mLikesButton.setText(buttonLabel);
    }

    private void setLiked(boolean isLiked) {
        mLikeButtonView.setImageResource(isLiked ? R.drawable.ic_feed_liked : R.drawable.ic_feed_unliked);
    }

}

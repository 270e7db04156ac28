/*
 * Supplies the blueberry look for the feed screens as an AbstractFeedTemplate. Its overrides
 * return blueberry fragments for the news feed, new post, edit post and comments screens, and
 * build one view holder per feed item kind by inflating that kind's blueberry layout. The caller
 * picks the holder method for each item kind and passes in the inflater, the parent and the
 * MenuController. The class keeps no fields, so each call returns a newly built fragment or holder
 * and the order of calls does not matter.
 */
package com.ralvevex.app4362.model.template.blueberry;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.comments.BaseCommentsFragment;
import com.ralvevex.app4362.fragment.comments.BlueberryCommentsFragment;
import com.ralvevex.app4362.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app4362.fragment.feed.newpost.BlueberryNewPostFragment;
import com.ralvevex.app4362.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app4362.fragment.feed.newsfeed.BlueberryNewsFeedFragment;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryCouponViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedBookingViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedEventViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedImageViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedMultipleViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedProductViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedTextOnlyViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedUnavailableViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedVideoViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.blueberry.BlueberryFeedYoutubeViewHolder;
import com.ralvevex.app4362.util.ColorFilterHelper;

public class BlueberryFeedTemplate extends AbstractFeedTemplate {

    @Override
    public BaseNewsFeedFragment createFeedFragment() {
        return BlueberryNewsFeedFragment.newInstance();
    }

    @Override
    public BaseNewPostFragment createNewPostFragment() {
        // Creating and editing a post use the same fragment class. Passing null here, instead of a
        // FeedModel, is the only thing that separates a fresh post from an edit.
        return BlueberryNewPostFragment.newInstance(null);
    }

    @Override
    public BaseNewPostFragment createEditPostFragment(FeedModel feedModel) {
        // The post being edited goes to the same factory method that createNewPostFragment calls
        // with null.
        return BlueberryNewPostFragment.newInstance(feedModel);
    }

    @Override
    public BaseCommentsFragment createCommentsFragment(FeedModel feedModel) {
        return BlueberryCommentsFragment.newInstance(feedModel);
    }

    @Override
    public RecyclerView.ViewHolder createFeedTextOnlyViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        // Passing false as attachToRoot lets the parent's layout params apply without adding the
        // view to it, because RecyclerView adds each holder's view itself. Every holder method
        // below follows this same inflate-then-wrap pattern.
        View view = inflater.inflate(R.layout.item_feed_text_only_blueberry, parent, false);
        return new BlueberryFeedTextOnlyViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedImageViewHolder(LayoutInflater inflater, ViewGroup parent, Animation likeAnim, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_image_blueberry, parent, false);
        return new BlueberryFeedImageViewHolder(view, likeAnim, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedVideoViewHolder(LayoutInflater inflater, ViewGroup parent, Animation likeAnim, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_video_blueberry, parent, false);
        return new BlueberryFeedVideoViewHolder(view, likeAnim, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedMultipleViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_multiple_blueberry, parent, false);
        return new BlueberryFeedMultipleViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedProductViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_product_blueberry, parent, false);
        return new BlueberryFeedProductViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedCouponViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_coupon_blueberry, parent, false);
        return new BlueberryCouponViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedUnavailableViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_unavailable_blueberry, parent, false);
        return new BlueberryFeedUnavailableViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedYoutubeViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_youtube_blueberry, parent, false);
        return new BlueberryFeedYoutubeViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedBookingViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_booking_blueberry, parent, false);
        return new BlueberryFeedBookingViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedEventViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_event_blueberry, parent, false);
        return new BlueberryFeedEventViewHolder(view, menuController);
    }

    @Override
    public void initRemoveAttachmentButton(FrameLayout removePlaceHolder, ImageView removeIcon) {
        removePlaceHolder.setBackgroundResource(R.drawable.background_remove_attachment_blueberry);
        ColorFilterHelper.colorifyDrawable(removeIcon.getDrawable(), Color.WHITE);
    }

}

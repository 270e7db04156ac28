/*
 * Supplies the substance-styled parts of the news feed to code that works against
 * AbstractFeedTemplate. It provides fragment factories for the feed, for new and edited posts and
 * for comments, plus one view-holder factory per feed item kind. Each holder factory inflates its
 * own substance layout against the given parent and wraps it in the matching holder. That holder
 * gets the MenuController and, for image and video items only, the shrink animation. The class
 * keeps no state, so its methods can be called in any order and any number of times.
 */
package com.ralvevex.app4362.model.template.substance;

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
import com.ralvevex.app4362.fragment.comments.SubstanceCommentsFragment;
import com.ralvevex.app4362.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app4362.fragment.feed.newpost.SubstanceNewPostFragment;
import com.ralvevex.app4362.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app4362.fragment.feed.newsfeed.SubstanceNewsFeedFragment;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedBookingViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedCouponViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedEventViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedImageViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedMultipleViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedProductViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedTextOnlyViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedUnavailableViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedVideoViewHolder;
import com.ralvevex.app4362.recycler.holder.feed.substance.SubstanceFeedYoutubeViewHolder;
import com.ralvevex.app4362.util.ColorFilterHelper;

public class SubstanceFeedTemplate extends AbstractFeedTemplate {

    @Override
    public BaseNewsFeedFragment createFeedFragment() {
        return SubstanceNewsFeedFragment.newInstance();
    }

    @Override
    public BaseNewPostFragment createNewPostFragment() {
        // Passing null here while createEditPostFragment passes the item means one fragment class
        // serves both flows, and whether an item is present is the only difference between them.
        return SubstanceNewPostFragment.newInstance(null);
    }

    @Override
    public BaseNewPostFragment createEditPostFragment(FeedModel item) {
        return SubstanceNewPostFragment.newInstance(item);
    }

    @Override
    public BaseCommentsFragment createCommentsFragment(FeedModel feedItem) {
        return SubstanceCommentsFragment.newInstance(feedItem);
    }

    @Override
    public RecyclerView.ViewHolder createFeedTextOnlyViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // is still passed so the layout root's params are resolved against it. Attaching here
        // would make RecyclerView fail when it adds a child that already has a parent. The same
        // inflate-then-wrap pattern holds for every holder factory below.
        View view = inflater.inflate(R.layout.item_feed_text_only_substance, parent, false);
        return new SubstanceFeedTextOnlyViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedImageViewHolder(LayoutInflater inflater, ViewGroup parent, Animation shrinkAnimation, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_image_substance, parent, false);
        // Only the image and video holders receive the shrink animation. The other item kinds
        // never see it because their factory signatures do not take one.
        return new SubstanceFeedImageViewHolder(view, shrinkAnimation, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedVideoViewHolder(LayoutInflater inflater, ViewGroup parent, Animation shrinkAnimation, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_video_substance, parent, false);
        // The video holder gets the same animation instance the caller passed for images, since
        // the template creates no animations of its own.
        return new SubstanceFeedVideoViewHolder(view, shrinkAnimation, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedMultipleViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_multiple_substance, parent, false);
        return new SubstanceFeedMultipleViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedProductViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_product_substance, parent, false);
        return new SubstanceFeedProductViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedUnavailableViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_unavailable_substance, parent, false);
        return new SubstanceFeedUnavailableViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedYoutubeViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_youtube_substance, parent, false);
        return new SubstanceFeedYoutubeViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedBookingViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_booking_substance, parent, false);
        return new SubstanceFeedBookingViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedEventViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_event_substance, parent, false);
        return new SubstanceFeedEventViewHolder(view, menuController);
    }

    @Override
    public void initRemoveAttachmentButton(FrameLayout frame, ImageView imageView) {
        // Styles the remove-attachment control in two parts: the frame gets the substance
        // background, and the icon is tinted black through ColorFilterHelper. The tint acts on the
        // drawable the ImageView holds at this moment, so an image set on it later is not covered
        // by this call.
        frame.setBackgroundResource(R.drawable.background_remove_attachment_substance);
        ColorFilterHelper.colorifyDrawable(imageView.getDrawable(), Color.BLACK);
    }

    @Override
    public RecyclerView.ViewHolder createFeedCouponViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_coupon_substance, parent, false);
        return new SubstanceFeedCouponViewHolder(view, menuController);
    }
}

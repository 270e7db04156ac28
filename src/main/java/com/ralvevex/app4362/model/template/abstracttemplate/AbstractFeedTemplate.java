/*
 * Declares what each template family must supply for the news feed: a RecyclerView view holder for
 * each kind of post, and the fragments for the feed list, a new post, editing a post and viewing
 * comments. Implementations come from TemplateFactory.createFeedTemplate, so feed screens can
 * build their views without knowing which family draws them. Every holder factory receives the
 * inflater, the parent and a MenuController.
 */
package com.ralvevex.app4362.model.template.abstracttemplate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.comments.BaseCommentsFragment;
import com.ralvevex.app4362.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app4362.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app4362.model.feed.FeedModel;

public abstract class AbstractFeedTemplate {
    /**
     * Only the image and video holders receive an Animation. The other post kinds are built
     * without one.
     */
    public abstract RecyclerView.ViewHolder createFeedImageViewHolder(LayoutInflater layoutInflater, ViewGroup parent, Animation animation, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedYoutubeViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedTextOnlyViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedVideoViewHolder(LayoutInflater layoutInflater, ViewGroup parent, Animation animation, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedProductViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedCouponViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedBookingViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedEventViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedMultipleViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedUnavailableViewHolder(LayoutInflater layoutInflater, ViewGroup parent, MenuController menuController);

    /**
     * Nothing is returned, so an implementation can act only on the attachment layout and remove
     * button passed in.
     */
    public abstract void initRemoveAttachmentButton(FrameLayout attachmentLayout, ImageView removeAttachment);

    public abstract BaseNewPostFragment createNewPostFragment();
    /**
     * New and edited posts share the BaseNewPostFragment type. The edit variant is given the
     * existing FeedModel to work on.
     */
    public abstract BaseNewPostFragment createEditPostFragment(FeedModel post);

    /**
     * The comments fragment is built for one specific post, which is passed in.
     */
    public abstract BaseCommentsFragment createCommentsFragment(FeedModel post);

    public abstract BaseNewsFeedFragment createFeedFragment();
}

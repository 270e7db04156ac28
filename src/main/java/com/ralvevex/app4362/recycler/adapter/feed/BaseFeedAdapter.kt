/*
 * Keeps an ordered list of feed posts for a RecyclerView and builds each row's holder with a
 * template that subclasses supply. Each item's type code, read with the current account state,
 * picks a view type, and the view type picks the template factory method. Binding hands the item
 * and a shared collapse map to the holder. Binds that carry payloads skip the full bind and only
 * start or stop playback on playable holders, while the public mutators change the list and send
 * the matching insert, remove, change or full refresh notice.
 */
package com.ralvevex.app4362.recycler.adapter.feed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.db.model.feed.RCommentCounterModel
import com.ralvevex.app4362.db.model.feed.REditOwnerModel
import com.ralvevex.app4362.model.eventbus.feed.FeedFocusLostEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedFocusReachedEvent
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.recycler.holder.feed.PlayableViewHolder

abstract class BaseFeedAdapter(context: Context,
                     protected val menuController: MenuController): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val VIEW_TYPE_TEXT_ONLY = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_VIDEO = 3
        private const val VIEW_TYPE_MULTIPLE = 4
        private const val VIEW_TYPE_PRODUCT_IMAGE = 5
        private const val VIEW_TYPE_PRODUCT_VIDEO = 6
        private const val VIEW_TYPE_UNAVAILABLE = 7
        private const val VIEW_TYPE_EVENT = 8
        private const val VIEW_TYPE_YOUTUBE = 9
        private const val VIEW_TYPE_BOOKING = 10
        private const val VIEW_TYPE_COUPON = 11
    }

    private val feeds = ArrayList<FeedModel>()
    /**
     * One map shared by every holder and passed in on each bind, so collapse state set through one
     * holder survives holder reuse.
     */
    private val collapseStatus = SparseBooleanArray()

    private val likeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.like_appear)
    /**
     * getFeedTemplate runs during base construction, so an override may use only state the base
     * already holds, such as menuController; the template then stays fixed for the adapter's life.
     */
    private val template: AbstractFeedTemplate = getFeedTemplate()

    abstract fun getFeedTemplate(): AbstractFeedTemplate

    fun isFeedListEmpty(): Boolean = feeds.isEmpty()

    override fun getItemCount() = feeds.size

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // maps the feed type code of the item to the adapter view type
        return when (item.type(menuController.accountManager.isAccountExist())) {
            0 -> VIEW_TYPE_TEXT_ONLY
            1 -> VIEW_TYPE_IMAGE
            2 -> VIEW_TYPE_VIDEO
            3 -> VIEW_TYPE_MULTIPLE
            4 -> VIEW_TYPE_PRODUCT_IMAGE
            5 -> VIEW_TYPE_PRODUCT_VIDEO
            6 -> VIEW_TYPE_UNAVAILABLE
            // Codes and view types fall out of step after 6: code 7 gives VIEW_TYPE_YOUTUBE (9)
            // and code 9 gives VIEW_TYPE_EVENT (8). The code depends on whether an account exists,
            // so a change in that state can change a row's view type.
            7 -> VIEW_TYPE_YOUTUBE
            8 -> VIEW_TYPE_BOOKING
            9 -> VIEW_TYPE_EVENT
            10 -> VIEW_TYPE_COUPON
            else -> throw IllegalStateException("Unknown item type for $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType) {
            VIEW_TYPE_TEXT_ONLY -> template.createFeedTextOnlyViewHolder(inflater, parent, menuController)
            VIEW_TYPE_IMAGE -> template.createFeedImageViewHolder(inflater, parent, likeAnimation, menuController)
            VIEW_TYPE_VIDEO -> template.createFeedVideoViewHolder(inflater, parent, likeAnimation, menuController)
            VIEW_TYPE_MULTIPLE -> template.createFeedMultipleViewHolder(inflater, parent, menuController)
            // Product posts with an image and with a video share one holder factory.
            VIEW_TYPE_PRODUCT_IMAGE,
            VIEW_TYPE_PRODUCT_VIDEO -> template.createFeedProductViewHolder(inflater, parent, menuController)
            VIEW_TYPE_UNAVAILABLE -> template.createFeedUnavailableViewHolder(inflater, parent, menuController)
            VIEW_TYPE_EVENT -> template.createFeedEventViewHolder(inflater, parent, menuController)
            VIEW_TYPE_YOUTUBE -> template.createFeedYoutubeViewHolder(inflater, parent, menuController)
            VIEW_TYPE_BOOKING -> template.createFeedBookingViewHolder(inflater, parent, menuController)
            VIEW_TYPE_COUPON -> template.createFeedCouponViewHolder(inflater, parent, menuController)
            else -> throw IllegalStateException("There's no type that matches $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, events: MutableList<Any>) {
        // With payloads only the event dispatch runs and the row is not rebound; an empty payload
        // list falls back to a full bind.
        if (!events.isEmpty())
            dispatchEvents(holder, position, events)
        else
            bind(holder, position)
    }

    private fun getItem(position: Int): FeedModel = feeds[position]

    private fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder the template creates must extend BaseFeedViewHolder, or this cast throws
        // ClassCastException.
        val baseViewHolder = holder as BaseFeedViewHolder
        baseViewHolder.bind(getItem(position), collapseStatus, position)
        // Video rows are kept out of the recycle pool once bound; the view type is worked out
        // again here, so it reflects the account state at bind time.
        if (getItemViewType(position) == VIEW_TYPE_VIDEO) {
            baseViewHolder.setIsRecyclable(false)
        }
    }

    private fun dispatchEvents(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>): PlayableViewHolder? {
        // Holders that are not PlayableViewHolder ignore the payloads, and the method returns
        // null.
        val viewHolder = holder as? PlayableViewHolder
        viewHolder?.let {
            val events = payloads
                    .filter {
                        _ -> getItem(position).isSingleVideo() }
            events.forEach {
                event ->
                if (event is FeedFocusReachedEvent) {
                    viewHolder.play()
                } else if (event is FeedFocusLostEvent) {
                    viewHolder.stop()
                }
            }
        }
        return viewHolder
    }

    fun deleteFeed(feed: FeedModel) {
        // indexOf matches by equals and removes only the first match; an absent feed changes
        // nothing.
        val index = feeds.indexOf(feed)
        if (index != -1) {
            feeds.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateFeeds(modelList: List<FeedModel>, isPagination: Boolean) {
        // A non-paginated update replaces the list and a paginated one appends to it, so 20 items
        // plus a page of 10 gives 30; both cases redraw every row.
        if (!isPagination) {
            feeds.clear()
        }
        feeds.addAll(modelList)
        notifyDataSetChanged()
    }

    /**
     * Copies the non-null name and photo onto the owner of each feed with that owner id without
     * notifying the adapter, so shown rows change only on their next bind; returns its argument,
     * null included.
     */
    fun updateFieldsIfNeed(rEditOwnerModel: REditOwnerModel?): REditOwnerModel? {
        if (rEditOwnerModel != null) {
            feeds.filter { (it.owner().id() == rEditOwnerModel.id) }.forEach {
                it.owner().apply {
                    rEditOwnerModel.name?.let { setUserName(it) }
                    rEditOwnerModel.photo?.let { setImageName(it) }
                }
            }
        }
        return rEditOwnerModel
    }

    fun addNewFeed(newFeed: FeedModel): Unit? {
        // New feeds go before the first non-fixed feed so fixed posts stay on top: with [fixed,
        // fixed, normal] the new feed lands at index 2. An empty list, or one holding only fixed
        // feeds, gives -1, so nothing is added and null is returned.
        val index = feeds.indexOfFirst { !(it.isFixed) }
        if (index != -1) {
            feeds.add(index, newFeed)
            notifyItemInserted(index)
            return Unit
        }
        return null
    }

    fun editFeed(editFeedModel: EditFeedModel): FeedModel? {
        // Only the first feed with the matching id is edited and returned; null means no match and
        // no notification.
        val feed = feeds.firstOrNull { feedModel -> feedModel.id() == editFeedModel.id() }
        if (feed != null) {
            feed.setDescription(editFeedModel.text())
            feed.setAttachments(editFeedModel.attachments())
            notifyItemChanged(feeds.indexOf(feed))
        }
        return feed
    }

    fun onFeedDeleted(feed: FeedModel): Unit? {
        // Same removal as deleteFeed, but reports success as Unit and an absent feed as null.
        val index = feeds.indexOf(feed)
        if (index != -1) {
            feeds.removeAt(index)
            notifyItemRemoved(index)
            return Unit
        }
        return null
    }

    /**
     * Updates and redraws every feed with the matching id; returns Unit even when none matched,
     * and null only for a null argument.
     */
    fun updateCommentCounter(rCommentCounterModel: RCommentCounterModel?): Unit? {
        if (rCommentCounterModel != null) {
            for (i in 0 until feeds.size) {
                val feed = feeds[i]
                if (feed.id() == rCommentCounterModel.feedId) {
                    feed.setCommentsCount(rCommentCounterModel.commentCount)
                    notifyItemChanged(i)
                }
            }
            return Unit
        }
        return null
    }
}

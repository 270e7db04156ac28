/*
 * Shows album files in a horizontal pager that snaps one page at a time, with a bar for the likes,
 * comments and share of the page shown. The list and the starting index come from the arguments
 * that newInstance writes. currentPosition follows the page the user settles on, and every bar
 * action reads the item at that index when it is tapped. A page that reports its image zoomed
 * turns paging off through isPagingEnabled until it reports the zoom gone. A like updates the item
 * and the bar at once and then asks the server. A share counts the share and hands the file to a
 * ShareHelper, which is kept for permission results and for pausing.
 */
package com.ralvevex.app4362.fragment.gallery.pager

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.FullscreenWebViewActivity
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.model.gallery.AlbumFileType
import com.ralvevex.app4362.model.tool.ShareMessageBuilder
import com.ralvevex.app4362.recycler.adapter.gallery.GalleryPagerAdapter
import com.ralvevex.app4362.recycler.holder.gallery.GalleryPagerViewHolder
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.ShareHelper
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.ExoVideoView

import timber.log.Timber

/**
 * Album files one per page, starting at the tapped one. The bar below likes, shares or comments on
 * the file shown; paging stops while its image is zoomed, so a drag moves the image instead.
 */
class GalleryPagerFragment : BaseFragment(), GalleryPagerContract.View {

    /**
     * Told by a page whether its image is zoomed.
     */
    interface OnImageZoomListener {
        fun onZoomed(isZoomed: Boolean)
    }

    private val recycler: RecyclerView by view(R.id.recycler)
    private val likeButton: ImageView by view(R.id.like_button)
    private val likesCount: TextView by view(R.id.likes_button)
    private val commentsButton: View by view(R.id.comments_button)
    private val commentsCount: TextView by view(R.id.comments_count)
    private val shareButton: View by view(R.id.share_button)
    private val animatedLike: ImageView by view(R.id.animated_like)
    private val backButton: View by view(R.id.back_btn)

    private lateinit var menuController: MenuController
    private lateinit var presenter: GalleryPagerContract.Presenter
    override fun getPresenter(): BasePresenter = presenter

    /**
     * Filled in onCreate from the arguments. The adapter is given this same list, so adapter
     * positions and indexes here match.
     */
    private lateinit var items: List<AlbumFile>
    /**
     * Index into items of the page shown. It must lie inside items, because bindSocialOptions
     * indexes with it.
     */
    private var currentPosition = 0
    /**
     * False while the page's image is zoomed; the layout manager reads it on every scroll check.
     */
    private var isPagingEnabled = true
    /**
     * Kept after share() so that permission results and onPause reach the running helper; null
     * until the first share.
     */
    private var shareHelper: ShareHelper? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        items = arguments!!.getSerializable(ITEMS_EXTRA) as List<AlbumFile>
        currentPosition = arguments!!.getInt(POSITION_EXTRA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_gallery_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = GalleryPagerPresenter(this, menuController)
        initPager()
        likeButton.setOnClickListener { onLikeClicked() }
        shareButton.setOnClickListener { onShareClicked() }
        // The lambda reads currentPosition when tapped, so comments open for the page shown at
        // that moment.
        commentsButton.setOnClickListener { menuController.navigationController.goComments(items[currentPosition]) }
        backButton.setOnClickListener { menuController.navigationController.goBack() }
        // Needed here because scrollToPosition fires no scroll-state change, so the listener in
        // initPager never binds the starting page.
        bindSocialOptions()
    }

    private fun initPager() {
        val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Returning false stops drags and flings from moving the list, so a zoomed image can
            // be panned instead.
            override fun canScrollHorizontally() = isPagingEnabled && super.canScrollHorizontally()
        }
        recycler.layoutManager = layoutManager
        // Snapping makes the list turn a whole page at a time.
        PagerSnapHelper().attachToRecyclerView(recycler)
        val adapter = object : GalleryPagerAdapter(menuController, object : OnImageZoomListener {
            override fun onZoomed(isZoomed: Boolean) {
                isPagingEnabled = !isZoomed
            }
        }) {
            override fun onBindViewHolder(holder: GalleryPagerViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The base adapter binds the page first; this adds the video or YouTube behavior
                // for the same item.
                bindMedia(holder.itemView, items[position])
            }
        }
        recycler.adapter = adapter
        adapter.addAll(items)
        // Comes after addAll, so the starting position exists in the adapter.
        recycler.scrollToPosition(currentPosition)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // NO_POSITION comes back when no page is completely visible, and the bar then
                // keeps its old item. Example: settling on page 3 after page 2 sets
                // currentPosition to 3 and rebinds the bar.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    currentPosition = position
                    bindSocialOptions()
                }
            }
        })
    }

    /**
     * A video page plays its file over its preview; a YouTube page opens the video full screen on a tap.
     */
    private fun bindMedia(page: View, item: AlbumFile) {
        // The page layout must contain video_view and touchImage, since both lookups throw
        // otherwise.
        val videoView = page.findViewById<ExoVideoView>(R.id.video_view)!!
        if (item.type == AlbumFileType.VIDEO) {
            menuController.imageDownloader.downloadArtyGeekImage(item.thumbnail, R.drawable.image_placeholder, videoView.preview())
            videoView.play(item.fileName)
        } else {
            // Pages are recycled, so a holder that played a video is stopped when it is rebound to
            // another kind of file.
            videoView.stop()
        }
        val isYouTube = item.type == AlbumFileType.URL && item.youTubeUrl != null
        // A null listener clears one left by an earlier YouTube item bound to this recycled page.
        page.findViewById<View>(R.id.touchImage)!!.setOnClickListener(
                if (isYouTube) View.OnClickListener { FullscreenWebViewActivity.startMe(context!!, item.youTubeUrl) } else null)
    }

    private fun bindSocialOptions() {
        val item = items[currentPosition]
        likeButton.setImageResource(if (item.isLiked) R.drawable.ic_feed_liked else R.drawable.ic_feed_unliked)
        // Zero likes shows the LIKE string alone. Otherwise the plural form is picked for the
        // count and the count is filled in; for example, 3 gives the LIKE plural for 3.
        likesCount.text = if (item.amountOfLikes == 0) getString(R.string.LIKE)
                else resources.getQuantityString(R.plurals.LIKE, item.amountOfLikes, item.amountOfLikes)
        commentsCount.text = item.amountOfComments.toString()
    }

    private fun onLikeClicked() {
        val item = items[currentPosition]
        // The model changes at once; the request only confirms it.
        presenter.updateLikesInModel(item)
        // Rebinds from the changed item before the request, so the icon and count update without
        // waiting for the server.
        bindSocialOptions()
        presenter.requestToggleLike(item.id)
    }

    private fun onShareClicked() {
        val item = items[currentPosition]
        // The share count is sent to the server before the share itself starts.
        presenter.requestIncrementAmountOfShares(item.id)
        val shareConfig = menuController.appConfigStorage().appSettings().shareConfig
        val shareText = ShareMessageBuilder.createShareGalleryMessage(context, shareConfig.app)
        // A new helper replaces any earlier one on each tap. Only the file name and type are set
        // on the attachment, and the other fields stay null.
        shareHelper = ShareHelper(this, shareText,
                ServerAttachment(null, null, null, item.fileName, null, null, item.type.type),
                menuController.requestManager, menuController.appConfigStorage().appBrand())
        shareHelper!!.share()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        shareHelper?.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onPause() {
        super.onPause()
        // Cancels the helper's running work, if a share has started.
        shareHelper?.attemptCancelTask()
    }

    override fun onToggleLikeSuccess() {
        Timber.d("onToggleLikeSuccess")
    }

    override fun onToggleLikeError(errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun startLikeAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.like_appear)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                animatedLike.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Shown only while the animation runs; the listener hides it again at the end.
        animatedLike.visibility = View.VISIBLE
        animatedLike.startAnimation(animation)
    }

    companion object {
        private const val ITEMS_EXTRA = "ITEMS_EXTRA"
        private const val POSITION_EXTRA = "POSITION_EXTRA"

        @JvmStatic
        val TAG: String = GalleryPagerFragment::class.java.simpleName

        fun newInstance(items: List<AlbumFile>, position: Int): GalleryPagerFragment {
            val fragment = GalleryPagerFragment()
            fragment.arguments = Bundle().apply {
                // Copied into an ArrayList, which a Bundle can hold.
                putSerializable(ITEMS_EXTRA, ArrayList(items))
                putInt(POSITION_EXTRA, position)
            }
            return fragment
        }
    }
}

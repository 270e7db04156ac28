/*
 * Builds one pager page per GeekFile. Image and video entries load a preview image through the
 * menu controller's image downloader and report taps to the optional listener. YouTube entries
 * flip to a bound YouTubeView, and any other type shows a fixed placeholder. The play-button
 * reveal on the first video page waits for showPlayButtonAnimation, and that call and the page
 * build may come in either order; the three fields below coordinate them. The inflated view is
 * both the page and the key the pager gets back, so destroyItem and isViewFromObject work on that
 * same view.
 */
package com.ralvevex.app4362.adapter

import android.content.Context
import android.os.Build
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.file.GeekFile
import com.ralvevex.app4362.view.YouTubeView

import timber.log.Timber

class PhotosAdapter(
    private val files: List<GeekFile>,
    private val onPhotoClickedListener: OnPhotoClickedListener?,
    private val menuController: MenuController
) : PagerAdapter() {

    /**
     * Set once the first video page is built, so only that page's play button gets the deferred
     * animation.
     */
    private var isFirstInstantiated = false
    /**
     * Set when showPlayButtonAnimation runs before any video page exists, so the animation plays
     * as soon as that page is built.
     */
    private var shouldShowPendingAnimation = false
    /**
     * The first video page's animation, kept until showPlayButtonAnimation runs and clears it.
     */
    private var pendingPlayButtonAnimation: PlayButtonAnimationRunnable? = null

    interface OnPhotoClickedListener {
        fun onPhotoClicked(sharedImage: ImageView, position: Int)
    }

    /**
     * Pops the play button in: it becomes visible at zero scale, and the scale-up to full size is
     * posted, so it starts in a later message after the zero scale is set.
     */
    private class PlayButtonAnimationRunnable(private val mPlayButtonContainer: View) : Runnable {

        override fun run() {
            mPlayButtonContainer.scaleX = 0.0f
            mPlayButtonContainer.scaleY = 0.0f
            mPlayButtonContainer.visibility = View.VISIBLE
            mPlayButtonContainer.post { mPlayButtonContainer.animate().scaleX(1.0f).scaleY(1.0f) }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val productView = layoutInflater.inflate(R.layout.product_details_photo_item, container, false)
        val imageView = productView.findViewById<ImageView>(R.id.imageView)!!
        val viewFlipper = productView.findViewById<ViewFlipper>(R.id.viewFlipper)!!
        val youtubeView = productView.findViewById<YouTubeView>(R.id.youtubeView)!!
        // Transition names need API 21. Only position 0 gets the shared product-image name, so a
        // shared-element transition matches just the first photo; other pages get a placeholder
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val transitionName = if (position == 0) container.resources.getString(R.string.transition_name_product_image)
            else "dummy_transition"
            imageView.transitionName = transitionName
        }
        // position is within 0 until files.size, the range that getCount reports.
        val geekFile = files[position]
        when (geekFile.type()) {
            // image file
            0 -> {
                Timber.d("instantiateItem IMAGE_TYPE")
                val imageName = geekFile.imageName()
                menuController.imageDownloader.downloadArtyGeekImage(imageName, R.drawable.image_placeholder, imageView)
                imageView.setOnClickListener {
                    if (null != onPhotoClickedListener) {
                        onPhotoClickedListener.onPhotoClicked(imageView, position)
                    }
                }
            }
            // video file, shown by its preview image with a play button
            1 -> {
                Timber.d("instantiateItem VIDEO_TYPE")
                val playButtonContainer = productView.findViewById<View>(R.id.play_button_container)!!
                // Only the first video page built arms the animation, and it plays right away if
                // showPlayButtonAnimation has already asked for it.
                if (!isFirstInstantiated) {
                    isFirstInstantiated = true
                    pendingPlayButtonAnimation = PlayButtonAnimationRunnable(playButtonContainer)
                    if (shouldShowPendingAnimation) {
                        pendingPlayButtonAnimation!!.run()
                    }
                }
                // Every video page shows its play button; on the first page the runnable later
                // sets its scale to 0 and grows it back.
                playButtonContainer.visibility = View.VISIBLE
                Timber.d("instantiateItem IMAGE_TYPE")
                val imageName = geekFile.imageName()
                menuController.imageDownloader.downloadArtyGeekImage(imageName, R.drawable.image_placeholder, imageView)
                imageView.setOnClickListener {
                    if (null != onPhotoClickedListener) {
                        onPhotoClickedListener.onPhotoClicked(imageView, position)
                    }
                }
            }
            // YouTube link
            6 -> {
                Timber.d("instantiateItem YOUTUBE")
                if (geekFile.type == 6) {
                    viewFlipper.showNext()
                }
                val youtubeUrl = geekFile.youtubeUrl
                youtubeView.bind(youtubeUrl)
            }
            else -> {
                Timber.d("instantiateItem UNKNOWN_TYPE")
                imageView.setImageResource(R.drawable.ic_blueberry_placeholder)
            }
        }
        // The view added here is the object the pager later passes to destroyItem and compares by
        // identity in isViewFromObject.
        container.addView(productView, 0)
        return productView
    }

    /**
     * Runs the armed animation once and clears it; if no video page has been built yet, it records
     * the request so instantiateItem plays it.
     */
    fun showPlayButtonAnimation() {
        if (null != pendingPlayButtonAnimation) {
            pendingPlayButtonAnimation!!.run()
            pendingPlayButtonAnimation = null
        } else {
            shouldShowPendingAnimation = true
        }
    }

    override fun getCount(): Int {
        return files.size
    }

    override fun destroyItem(view: ViewGroup, pos: Int, any: Any) {
        view.removeView(any as View)
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    companion object {
        private const val TAG = "PhotosAdapter"
    }
}

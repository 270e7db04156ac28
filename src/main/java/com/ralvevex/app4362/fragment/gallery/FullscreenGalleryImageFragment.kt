/*
 * Shows one gallery image full screen in a zoomable TouchImageView. The image link arrives through
 * the arguments bundle built by newInstance, and the hosting activity, cast to BaseContract in
 * onAttach, supplies the image downloader. onViewCreated loads the link into the view with a black
 * placeholder. Whenever the fragment is marked not visible to the user, any zoom is reset.
 */
package com.ralvevex.app4362.fragment.gallery

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.base.BaseContract
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.view.TouchImageView

import timber.log.Timber

class FullscreenGalleryImageFragment : Fragment() {

    private lateinit var imageLink: String
    private lateinit var baseContract: BaseContract
    private var touchImage: TouchImageView? = null

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // onAttach runs before onViewCreated, so baseContract is set by the time the downloader is
        // requested there.
        baseContract = CastHelper.castActivity(activity, BaseContract::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! make a missing arguments bundle or link fail here, so instances must be built
        // through newInstance.
        imageLink = arguments!!.getString(IMAGE_LINK_EXTRA)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fullscreen_image_item, container, false)!!
    }

    /**
     * This can be called before onViewCreated, while touchImage is still null; the safe call then
     * skips the reset.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.d("setUserVisibleHint, isVisibleToUser $isVisibleToUser, touchImage $touchImage")
        if (!isVisibleToUser) {
            touchImage?.resetZoom()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        touchImage = view.findViewById(R.id.touchImage)
        val imageDownloader = baseContract.getImageDownloader()
        imageDownloader.downloadArtyGeekImage(imageLink, R.drawable.image_placeholder_black, touchImage)
    }

    companion object {

        private const val IMAGE_LINK_EXTRA = "IMAGE_LINK_EXTRA"

        @JvmStatic
        fun newInstance(imageLink: String): FullscreenGalleryImageFragment {
            val fragment = FullscreenGalleryImageFragment()
            val bundle = Bundle()
            bundle.putString(IMAGE_LINK_EXTRA, imageLink)
            fragment.arguments = bundle
            return fragment
        }
    }
}

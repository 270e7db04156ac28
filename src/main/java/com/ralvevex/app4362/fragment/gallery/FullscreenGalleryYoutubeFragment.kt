/*
 * Shows one YouTube link full screen: newInstance stores the link in the fragment's arguments
 * bundle, onCreateView inflates the layout, and onViewCreated reads the link back and hands it to
 * the YouTubeView found in that layout.
 */
package com.ralvevex.app4362.fragment.gallery

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.view.YouTubeView

class FullscreenGalleryYoutubeFragment : Fragment() {

    companion object {
        private const val YOUTUBE_LINK_EXTRA = "YOUTUBE_LINK_EXTRA"

        @JvmStatic
        fun newInstance(youtubeLink: String) = FullscreenGalleryYoutubeFragment().apply {
            arguments = Bundle().apply {
                putString(YOUTUBE_LINK_EXTRA, youtubeLink)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fullscreen_web_view, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was created without arguments, for example directly rather than through
        // newInstance, the YouTubeView is never bound.
        arguments?.let {
            val youtubeView = this.view!!.findViewById<YouTubeView>(R.id.youtubeView) as YouTubeView
            youtubeView.bind(it.getString(YOUTUBE_LINK_EXTRA))
        }
    }
}

/*
 * Plays one gallery file's video full screen with a looping player, a seek bar and a play/pause
 * toggle, and shows the file's image as a placeholder until the player reports it is prepared. The
 * file arrives through the arguments bundle from newInstance, and the activity supplies the image
 * downloader and brand color. Each onResume creates or reuses the player, wires the seek bar and
 * attaches the texture surface. onPause records in shouldPlay whether the video was playing, stops
 * the player and removes its listeners, so the next resume restores that state. dragFlag is shared
 * with the seek bar listener so that progress updates leave the bar alone while it is true.
 */
package com.ralvevex.app4362.fragment.gallery

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.requireView
import com.ralvevex.app4362.activity.base.BaseContract
import com.ralvevex.app4362.model.file.GeekFile
import com.ralvevex.app4362.model.file.MediaSize
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.video.ExoPlaySeekBarChangeListener
import com.ralvevex.app4362.video.ExoVideoPlayer
import com.ralvevex.app4362.view.AspectRatioFrameLayout
import com.ralvevex.app4362.view.SeekBarUtils
import com.github.rahatarmanahmed.cpv.CircularProgressView

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class FullscreenGalleryVideoFragment : Fragment(), ExoVideoPlayer.OnProgressChangeListener, ExoVideoPlayer.OnPreparedListener, ExoVideoPlayer.OnVideoPlayerSizeChangeListener, TextureView.SurfaceTextureListener {

    private lateinit var file: GeekFile
    /**
     * Readable from outside; it is set only in initPlayer and kept across pause and resume.
     */
    var player: ExoVideoPlayer? = null
        private set
    /**
     * Starts true so the first resume plays. onPause stores whether the player was playing, and
     * pause or resume store the request when no player exists yet.
     */
    private var shouldPlay: Boolean = true
    private val dragFlag = AtomicBoolean()
    private lateinit var baseContract: BaseContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        file = arguments!!.getSerializable(ARTYGEEK_FILE_EXTRA) as GeekFile
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        baseContract = CastHelper.castActivity(activity, BaseContract::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_fullscreen_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        val imageDownloader = baseContract.imageDownloader
        imageDownloader.downloadArtyGeekImage(file.imageName(), R.drawable.image_placeholder_black, requireView().findViewById(R.id.placeholderImage))
        initProgressBar()
        initPlayPause()
    }

    /**
     * Reuses the existing player, so repeated resumes do not create new ones. play() stops and
     * restarts file.videoName(), and pause() is applied at once if the last session was paused.
     * Listeners are added again because onPause removed them.
     */
    private fun initPlayer(): ExoVideoPlayer {
        (player ?: ExoVideoPlayer(context)).let {
            player = it
            it.setLooping(true)
            val pref = file.mediaSize()
            pref?.let {
                requireView().findViewById<AspectRatioFrameLayout>(R.id.surfaceHolder)!!.setAspectRatio(pref.aspectRatio())
            }
            play()
            if (!shouldPlay) {
                pause()
            }
            it.addOnProgressChangeListener(this)
            it.addOnPreparedListener(this)
            it.addOnVideoPlayerSizeChangeListener(this)

            return it
        }
    }

    private fun initProgressBar() {
        val view = requireView().findViewById<CircularProgressView>(R.id.progressBar)!!
        view.setColor(baseContract.brandColor)
    }

    private fun initPlayPause() {
        requireView().findViewById<View>(R.id.playPause)!!
                .setOnClickListener {
                    // The comparison with true makes a missing player count as not playing, so a
                    // click then calls resume, which only sets shouldPlay.
                    if (player?.isPlaying() == true) {
                        pause()
                    } else {
                        resume()
                    }
                }
    }

    private fun initTexture() {
        val surfaceTexture = requireView().findViewById<TextureView>(R.id.surface)!!.surfaceTexture
        // Attaches immediately only when both the texture and the player exist; the return skips
        // installing the listener.
        surfaceTexture?.let { _ ->
            player?.let {
                it.setSurfaceTexture(surfaceTexture)
                return
            }
        }
        // No texture or player yet: attach the surface once it becomes available
        requireView().findViewById<TextureView>(R.id.surface)!!.surfaceTextureListener = this
    }

    private fun initSeekBar(): SeekBar? {
        val seekBar = requireView().findViewById<SeekBar>(R.id.seekBar)!!
        seekBar?.let {
            SeekBarUtils.applyColor(seekBar, seekBar.resources.getColor(android.R.color.white))
            // The listener receives the current player, so initPlayer has to run before this, as
            // onResume does.
            seekBar.setOnSeekBarChangeListener(ExoPlaySeekBarChangeListener(player, dragFlag))
        }
        return seekBar
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume, shouldPlay $shouldPlay")
        // Order matters: the player must exist before the seek bar listener is given it and before
        // the texture is attached to it.
        initPlayer()
        initSeekBar()
        initTexture()
    }

    override fun onPause() {
        super.onPause()
        // Read before stop() so the playing state of this session survives for the next
        // initPlayer.
        shouldPlay = player?.isPlaying() == true
        Timber.d("onPause, shouldPlay $shouldPlay")
        player?.let {
            it.stop()
            it.removeOnProgressChangeListener(this)
            it.removeOnPreparedListener(this)
            it.removeOnVideoPlayerSizeChangeListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            it.removeOnProgressChangeListener(this)
            it.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        player?.stop()
    }

    override fun onProgressChanged(progress: Int) {
        if (!dragFlag.get()) {
            requireView().findViewById<SeekBar>(R.id.seekBar)!!
                    .setProgress(progress)
        }
    }

    override fun onPrepared() {
        // Once the player is prepared, the bar's range is set to its duration; with no player it
        // falls back to 0.
        requireView().findViewById<SeekBar>(R.id.seekBar)!!.max = player?.duration ?: 0
        hidePlaceholder()
        slideUpVideoController()
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        val modelSize: MediaSize = file.mediaSize()
        // The decoded size sets the ratio only when the model's size is not valid. For example,
        // width 1440, height 1080 and pixel ratio 1.0 give 1.333, and a height of 0 falls back to
        // 1.
        if (!modelSize.isValid()) {
            val surfaceHolder = requireView().findViewById<AspectRatioFrameLayout>(R.id.surfaceHolder)!!
            val ratio: Float = if (height == 0) 1f else (width * pixelWidthHeightRatio) / height
            surfaceHolder.setAspectRatio(ratio)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        player?.setSurfaceTexture(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true tells the TextureView that it releases the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Stops first so that a call during playback restarts file.videoName() instead of overlapping
     * it. Returns the player, or null when none exists.
     */
    fun play(): ExoVideoPlayer? {
        player?.let {
            it.stop()
            it.play(file.videoName())
        }
        return player
    }

    private fun resume() {
        player?.let {
            it.resume()
            requireView().findViewById<View>(R.id.playPause)!!.setBackgroundResource(R.drawable.ic_pause_white_24dp)
        } ?: run {
            shouldPlay = true
        }
    }

    private fun pause() {
        Timber.d("pause")
        player?.let {
            it.pause()
            requireView().findViewById<View>(R.id.playPause)!!.setBackgroundResource(R.drawable.ic_play)
        } ?: run {
            shouldPlay = false
        }
    }

    private fun hidePlaceholder() {
        Timber.d("hidePlaceholder")
        // Fades the placeholder out over the platform's short animation time, then sets it to GONE
        // so it takes no space and gets no touches.
        requireView().findViewById<FrameLayout>(R.id.placeholderContainer)!!.animate()
            .alpha(0f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .withEndAction {
                requireView().findViewById<FrameLayout>(R.id.placeholderContainer)!!.visibility = View.GONE
            }
    }

    private fun slideUpVideoController(): LinearLayout? {
        return requireView().findViewById<LinearLayout>(R.id.videoViewController)!!.let {
            if (!it.isVisible()) {
                return null
            }
            it.visibility = View.VISIBLE
            // post waits for layout so the height is known; the controller starts one height lower
            // and slides up into place.
            it.post {
                it.translationY = it.height.toFloat()
                it.animate().translationY(0f)
            }
            return it
        }
    }

    companion object {

        private const val ARTYGEEK_FILE_EXTRA = "ARTYGEEK_FILE_EXTRA"

        @JvmStatic
        fun newInstance(file: GeekFile): FullscreenGalleryVideoFragment {
            val fragment = FullscreenGalleryVideoFragment()
            val bundle = Bundle()
            // The file is stored as Serializable and read back with the same key in onCreate.
            bundle.putSerializable(ARTYGEEK_FILE_EXTRA, file)
            fragment.arguments = bundle
            return fragment
        }

    }
}

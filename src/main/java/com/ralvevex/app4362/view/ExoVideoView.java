/*
 * Plays a looping video through a new ExoVideoPlayer for each play call, after stop has released
 * the previous player. The player gets the TextureView's surface right away if it exists;
 * otherwise onSurfaceTextureAvailable supplies it later. The spinner shows until onPrepared, which
 * hides both the spinner and the preview to reveal the texture. stop runs on every play and on
 * detach, and it puts the preview back.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvevex.app4362.video.ExoVideoPlayer;

/**
 * An inline looping video (a feed or gallery item): its preview image until the video is ready,
 * a brand-coloured spinner while it loads, then the video itself.
 */
public class ExoVideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        ExoVideoPlayer.OnPreparedListener {

    private final TextureView mTextureView;
    private final ImageView mPreview;
    private final ProgressBar mProgressBar;
    /**
     * Null while nothing plays; each play call replaces it.
     */
    private ExoVideoPlayer mPlayer;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        // The order of the addView calls sets the z-order: texture at the bottom, then the preview
        // that covers it until the video is prepared, then the spinner.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The image shown until the video plays. */
    public ImageView preview() {
        return mPreview;
    }

    public void setBrandColor(int color) {
        // Tints only the loading spinner.
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void play(String videoName) {
        // Releasing and unregistering the old player first means a late onPrepared from the
        // previous video cannot hide the preview of the new one.
        stop();
        mPlayer = new ExoVideoPlayer(getContext());
        mPlayer.setLooping(true);
        mPlayer.addOnPreparedListener(this);
        // Before the view is laid out there is no surface yet; in that case
        // onSurfaceTextureAvailable hands it over once it exists.
        if (mTextureView.isAvailable()) mPlayer.setSurfaceTexture(mTextureView.getSurfaceTexture());
        mProgressBar.setVisibility(View.VISIBLE);
        mPlayer.play(videoName);
    }

    public void stop() {
        if (mPlayer != null) {
            // Unregisters before stopping so no prepared callback reaches this view from a player
            // being discarded.
            mPlayer.removeOnPreparedListener(this);
            mPlayer.stop();
            mPlayer = null;
        }
        mProgressBar.setVisibility(View.GONE);
        // The preview comes back in front, so the texture's last frame stays covered.
        mPreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared() {
        mProgressBar.setVisibility(View.GONE);
        mPreview.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player when the view leaves the window, such as a list row scrolled away.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only matters when play ran before the surface existed.
        if (mPlayer != null) mPlayer.setSurfaceTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) { }
}

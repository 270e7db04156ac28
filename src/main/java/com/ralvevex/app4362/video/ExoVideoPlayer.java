/*
 * Wraps one MediaPlayer at a time: play releases any previous player through stop, builds a new
 * one with the current surface and looping flag, and prepares it asynchronously from the server
 * URL. mPrepared and mPlayWhenReady are the state every public call consults. The prepared
 * callback starts playback only if play or resume asked for it and no pause came after. seekTo,
 * getDuration and isPlaying do nothing useful until mPrepared is set. While playing, a runnable on
 * the main-thread handler reports the position and reposts itself until isPlaying turns false.
 */
package com.ralvevex.app4362.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ralvevex.app4362.util.ServerUrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Streams one server video with android.media.MediaPlayer onto a SurfaceTexture. Like a player with
 * "play when ready", play and resume may come before the video is prepared: it starts as soon as
 * it is. Listeners hear of preparation, progress (every PROGRESS_INTERVAL_MS while playing), the
 * video size and pauses the player makes by itself (the end of a non-looping video).
 */
public class ExoVideoPlayer {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(int position);
    }

    public interface OnVideoPausedListener {
        void onVideoPause();
    }

    public interface OnVideoPlayerSizeChangeListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Context mContext;
    /**
     * Main looper, so progress callbacks arrive on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnPreparedListener> mPreparedListeners = new ArrayList<>();
    private final List<OnProgressChangeListener> mProgressListeners = new ArrayList<>();
    private final List<OnVideoPausedListener> mPausedListeners = new ArrayList<>();
    private final List<OnVideoPlayerSizeChangeListener> mSizeListeners = new ArrayList<>();

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mPlayWhenReady;
    private boolean mLooping;

    /**
     * Reposts itself every PROGRESS_INTERVAL_MS only while isPlaying holds, so after a pause, the
     * end of the video or stop the chain ends by itself.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = mMediaPlayer.getCurrentPosition();
                // Iterates a copy so a listener may add or remove listeners from inside its
                // callback.
                for (OnProgressChangeListener listener : new ArrayList<>(mProgressListeners)) {
                    listener.onProgressChanged(position);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public ExoVideoPlayer(Context context) {
        // Application context, so the player keeps no reference to an activity.
        mContext = context.getApplicationContext();
    }

    /** Starts loading the named server video; it plays once prepared. */
    public void play(String videoName) {
        // stop clears mPlayWhenReady and mPrepared, so the flag must be set after it.
        stop();
        mPlayWhenReady = true;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setLooping(mLooping);
        if (mSurface != null) player.setSurface(mSurface);
        player.setOnPreparedListener(mp -> {
            // Ignores a callback from a player that play has since replaced.
            if (mp != mMediaPlayer) return;
            mPrepared = true;
            for (OnPreparedListener listener : new ArrayList<>(mPreparedListeners)) listener.onPrepared();
            if (mPlayWhenReady) start();
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (OnVideoPlayerSizeChangeListener listener : new ArrayList<>(mSizeListeners)) {
                // No rotation or pixel ratio is taken from MediaPlayer here, so 0 degrees and
                // square pixels are always reported.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        player.setOnCompletionListener(mp -> {
            // Clearing the flag means a later resume starts again; MediaPlayer restarts a
            // completed video from its beginning.
            mPlayWhenReady = false;
            for (OnVideoPausedListener listener : new ArrayList<>(mPausedListeners)) listener.onVideoPause();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Timber.e("video error %d/%d", what, extra);
            // Returning false makes MediaPlayer call the completion listener, so paused listeners
            // also hear of playback errors.
            return false;
        });
        try {
            player.setDataSource(mContext, Uri.parse(ServerUrlBuilder.videoUrl(videoName)));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // With a bad URL or data source the player never prepares, so nothing plays and
            // isPlaying stays false.
            Timber.e(e, "play");
        }
    }

    public void resume() {
        mPlayWhenReady = true;
        // Before preparation only the flag is set; the prepared callback then starts playback.
        if (mPrepared) start();
    }

    public void pause() {
        mPlayWhenReady = false;
        // Clearing the flag also keeps a preparation still in progress from starting the video.
        if (isPlaying()) mMediaPlayer.pause();
        mHandler.removeCallbacks(mProgressUpdater);
    }

    /** Releases the current video; play may be called again afterwards. */
    public void stop() {
        // Stops the progress chain before release, since the runnable reads mMediaPlayer.
        mHandler.removeCallbacks(mProgressUpdater);
        mPrepared = false;
        mPlayWhenReady = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /** In milliseconds; 0 until prepared. */
    public int getDuration() {
        // Duration and seeking are only asked of a prepared player; a seek bar released before
        // that is dropped by seekTo.
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (mPrepared) mMediaPlayer.seekTo(position);
    }

    public void setLooping(boolean looping) {
        // Kept so that every player play creates later gets the same setting.
        mLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // The old surface is released once replaced; the new one goes to the current player and to
        // every later one play creates.
        if (mSurface != null) mSurface.release();
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
    }

    public void addOnPreparedListener(OnPreparedListener listener) { mPreparedListeners.add(listener); }

    public void removeOnPreparedListener(OnPreparedListener listener) { mPreparedListeners.remove(listener); }

    public void addOnProgressChangeListener(OnProgressChangeListener listener) { mProgressListeners.add(listener); }

    public void removeOnProgressChangeListener(OnProgressChangeListener listener) { mProgressListeners.remove(listener); }

    public void addOnVideoPausedListener(OnVideoPausedListener listener) { mPausedListeners.add(listener); }

    public void addOnVideoPlayerSizeChangeListener(OnVideoPlayerSizeChangeListener listener) { mSizeListeners.add(listener); }

    public void removeOnVideoPlayerSizeChangeListener(OnVideoPlayerSizeChangeListener listener) { mSizeListeners.remove(listener); }

    private void start() {
        mMediaPlayer.start();
        // Removing first keeps a single chain running when start is called again; the first report
        // comes at once.
        mHandler.removeCallbacks(mProgressUpdater);
        mHandler.post(mProgressUpdater);
    }
}

package com.geekapps.geekmedia.audio;

import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One audio player per activity, shared by every voice message shown in it, so starting one clip
 * stops the one playing before. It streams a clip from its URL, reports the position to the
 * listener of the clip while it plays and tells it when the clip stops. It is released with its
 * activity.
 */
public class ExoAudioPlayer {

    public interface PlaybackListener {
        void onPlaybackProgress(int positionMs, int durationMs);

        void onPlaybackStopped();
    }

    private static final long PROGRESS_INTERVAL_MS = 200;

    private static final Map<Activity, ExoAudioPlayer> sPlayers = new WeakHashMap<>();

    public static ExoAudioPlayer from(AppCompatActivity activity) {
        ExoAudioPlayer player = sPlayers.get(activity);
        if (player == null) {
            player = new ExoAudioPlayer(activity);
            sPlayers.put(activity, player);
        }
        return player;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || !mPrepared || !mPlayer.isPlaying()) return;
            if (mListener != null) mListener.onPlaybackProgress(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };
    private MediaPlayer mPlayer;
    private String mSource;
    private PlaybackListener mListener;
    private boolean mPrepared;
    private boolean mPlayWhenReady;

    private ExoAudioPlayer(final Activity activity) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) return;
                stop();
                sPlayers.remove(activity);
                application.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityPaused(Activity paused) {
                if (paused == activity) pause();
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
        });
    }

    /** True while the clip is playing or about to (loading after play was asked for). */
    public boolean isPlaying(String source) {
        return mPlayWhenReady && source.equals(mSource);
    }

    /** Resumes the clip if it is the paused one, else stops the current clip and starts this one. */
    public void play(String source, PlaybackListener listener) {
        if (mPlayer != null && source.equals(mSource)) {
            mListener = listener;
            mPlayWhenReady = true;
            if (mPrepared) start();
            return;
        }
        stop();
        mSource = source;
        mListener = listener;
        mPlayWhenReady = true;
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            if (mp != mPlayer) return;
            mPrepared = true;
            if (mPlayWhenReady) start();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mPlayer) stop();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mPlayer) stop();
            return true;
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public void pause() {
        mPlayWhenReady = false;
        mHandler.removeCallbacks(mProgressTick);
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    /** Releases the current clip and tells its listener. */
    public void stop() {
        mHandler.removeCallbacks(mProgressTick);
        MediaPlayer player = mPlayer;
        PlaybackListener listener = mListener;
        mPlayer = null;
        mListener = null;
        mSource = null;
        mPrepared = false;
        mPlayWhenReady = false;
        if (player != null) player.release();
        if (listener != null) listener.onPlaybackStopped();
    }

    private void start() {
        mPlayer.start();
        mHandler.removeCallbacks(mProgressTick);
        mHandler.post(mProgressTick);
    }
}

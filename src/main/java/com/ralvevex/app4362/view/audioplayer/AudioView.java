/*
 * Builds its button, progress bar and time label in code and forwards taps to an injected
 * ExoAudioPlayer. It registers itself as the playback listener, so progress and stop events update
 * the display. A tap does nothing until both setPlayer and setPlayingFileSource have been called.
 * The optional OnPlayPauseClickListener hears only the taps that start playback.
 */
package com.ralvevex.app4362.view.audioplayer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.geekapps.geekmedia.audio.ExoAudioPlayer;

import java.util.Locale;

/**
 * A voice message player: a play/pause button, the playback progress and the time (the clip's
 * length, or the position while it plays). Playback goes through the activity's shared
 * ExoAudioPlayer, so starting one clip stops any other. The voice animation (a Lottie file) is
 * kept as its raw resource; the progress bar shows the playback.
 */
public class AudioView extends LinearLayout implements ExoAudioPlayer.PlaybackListener {

    public interface OnPlayPauseClickListener {
        void onPlayPauseClick(AudioView audioView);
    }

    private final ImageButton mPlayButton;
    private final ProgressBar mProgressBar;
    private final TextView mDurationView;
    /**
     * Set from outside; this view only calls play, pause, stop and isPlaying on it.
     */
    private ExoAudioPlayer mPlayer;
    /**
     * Checked against the player through isPlaying to decide whether the current playback belongs
     * to this view.
     */
    private String mSource;
    private OnPlayPauseClickListener mOnPlayPauseClickListener;
    @RawRes private int mLottieAnimation;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = new ImageButton(context);
        mPlayButton.setBackground(null);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(v -> onPlayPauseClicked());
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Zero width with weight 1 lets the bar take the space left between the button and the
        // time.
        addView(mProgressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mDurationView = new TextView(context);
        mDurationView.setPadding(mDurationView.getPaddingLeft() + 16, 0, 0, 0);
        addView(mDurationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts on the play icon with an empty bar and 0:00.
        showStopped();
    }

    public void setPlayer(ExoAudioPlayer player) {
        mPlayer = player;
    }

    /** The URL of the clip this view plays. */
    public void setPlayingFileSource(String url) {
        mSource = url;
        // Changing the clip resets the display, since any progress shown belonged to the previous
        // source.
        showStopped();
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener listener) {
        mOnPlayPauseClickListener = listener;
    }

    public void setPlayButtonColor(@ColorInt int color) {
        mPlayButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mProgressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setDurationViewTextColor(@ColorInt int color) {
        mDurationView.setTextColor(color);
    }

    public void setLottieAnimation(@RawRes int animationRes) {
        mLottieAnimation = animationRes;
    }

    /** Stops this view's clip if it is the one playing, and shows the view as stopped. */
    public void stop() {
        // Only this view's own clip is stopped, so calling stop on a reused view cannot cut off a
        // clip that another view started.
        if (mPlayer != null && mSource != null && mPlayer.isPlaying(mSource)) {
            mPlayer.stop();
        }
        showStopped();
    }

    private void onPlayPauseClicked() {
        if (mPlayer == null || mSource == null) return;
        if (mPlayer.isPlaying(mSource)) {
            mPlayer.pause();
            // Pausing leaves the bar and the time where they are.
            mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        } else {
            // The listener is told before play is called, and only when playback starts, not when
            // it pauses.
            if (mOnPlayPauseClickListener != null) mOnPlayPauseClickListener.onPlayPauseClick(this);
            mPlayer.play(mSource, this);
            mPlayButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    @Override
    public void onPlaybackProgress(int positionMs, int durationMs) {
        // A duration of 0 or less would give a max below 1, so the max is raised to 1.
        mProgressBar.setMax(Math.max(1, durationMs));
        mProgressBar.setProgress(positionMs);
        mDurationView.setText(format(positionMs));
    }

    @Override
    public void onPlaybackStopped() {
        showStopped();
    }

    private void showStopped() {
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mProgressBar.setProgress(0);
        mDurationView.setText(format(0));
    }

    private static String format(int ms) {
        // Whole seconds are split into minutes and two-digit seconds: 75500 ms gives 75 s, shown
        // as 1:15. Locale.US keeps the digits ASCII.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}

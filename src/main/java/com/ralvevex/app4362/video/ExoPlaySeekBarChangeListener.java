package com.ralvevex.app4362.video;

import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Seeks the player when the user lets go of the seek bar. While the thumb is held, dragFlag is set
 * so the screen stops moving the bar with the playback progress.
 */
public class ExoPlaySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final ExoVideoPlayer mPlayer;
    private final AtomicBoolean mDragFlag;

    public ExoPlaySeekBarChangeListener(ExoVideoPlayer player, AtomicBoolean dragFlag) {
        mPlayer = player;
        mDragFlag = dragFlag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragFlag.set(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayer != null) {
            mPlayer.seekTo(seekBar.getProgress());
        }
        mDragFlag.set(false);
    }
}

/*
 * Records microphone audio to an AAC-encoded MPEG-4 file through MediaRecorder. Set the path and
 * optional limit with the chainable setters, then call startRecording and later stopRecording.
 * Each start builds a fresh recorder; stop releases it and does nothing when no recorder is held.
 */
package com.ralvevex.app4362.util;

import android.media.MediaRecorder;

import java.io.IOException;

import timber.log.Timber;

public class AudioRecorderHelper {

    private MediaRecorder mRecorder;

    private String mOutputFilePath;

    /**
     * -1 means no limit; any other value is passed to MediaRecorder.setMaxDuration.
     */
    private int mMaxDurationMs = -1;

    public AudioRecorderHelper() {
        // do nothing
    }

    public AudioRecorderHelper setOutputFilePath(String outputFilePath) {
        mOutputFilePath = outputFilePath;
        return this;
    }

    public AudioRecorderHelper setMaxDuration(int maxDurationMs) {
        mMaxDurationMs = maxDurationMs;
        return this;
    }

    public void startRecording() {
        // The output path is the only required setting; starting without it throws before any
        // recorder is created.
        if (mOutputFilePath == null)
            throw new IllegalStateException("Please call setOutputFilePath(String filePath)");
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, output format, then output file and
        // encoder, then prepare and start; calling them out of sequence throws
        // IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mOutputFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        if (mMaxDurationMs != -1) {
            mRecorder.setMaxDuration(mMaxDurationMs);
        }
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // On a failed prepare the recorder is released and cleared so stopRecording skips it,
            // and the failure is rethrown unchecked to the caller.
            Timber.e(e, "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            throw new IllegalStateException("prepare() failed", e);
        }

        mRecorder.start();
    }

    public void stopRecording() {
        if (mRecorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when called right after start; catching it lets release always run.
                mRecorder.stop();
            } catch (RuntimeException e) {
                // ignored
            }
            mRecorder.release();
            mRecorder = null;
        }
    }
}

/*
 * Requests and releases full audio focus on the music stream through the system AudioManager. The
 * listener given to abandonAudioFocus must be the same object given to requestAudioFocus, since
 * the system identifies the focus request by its listener.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper {

    public void requestAudioFocus(Context context, Runnable onSuccess, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioResult = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // onSuccess runs only on an immediate grant; a refused request leaves it unrun and the
        // caller gets no other signal.
        if (audioResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            onSuccess.run();
        }
    }

    public void abandonAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusChangeListener);
    }
}

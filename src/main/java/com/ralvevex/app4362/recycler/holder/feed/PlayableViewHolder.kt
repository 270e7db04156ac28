/*
 * Contract for feed holders that can start and stop playback.
 */
package com.ralvevex.app4362.recycler.holder.feed

interface PlayableViewHolder {
    fun play()
    fun stop()
}

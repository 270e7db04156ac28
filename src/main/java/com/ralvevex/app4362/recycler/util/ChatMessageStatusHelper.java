/*
 * Sets up the status line under a chat message: a time text with a compound status icon, plus a
 * separate retry indicator. The public method picks between the retry state and the time state.
 * The private overload then chooses the left drawable for the status.
 */
package com.ralvevex.app4362.recycler.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.MessageStatus;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.TimeUtilsKt;

public class ChatMessageStatusHelper {
	
	/**
	 * NOT_SENT shows the retry mark, with its word in place of the time. Every other status, including
	 * null, shows the creation time and then sets the status icon.
	 */
	public static void initStatus(ChatMessage message, TextView lastSeenTime, ImageView progressBar, int statusColor) {
		MessageStatus messageStatus = message.status();
		if (messageStatus == MessageStatus.NOT_SENT) {
			progressBar.setVisibility(View.VISIBLE);
			lastSeenTime.setText(R.string.TRY_AGAIN);
			// Clears any status icon a recycled view kept, so only the retry text shows.
			lastSeenTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			progressBar.setVisibility(View.GONE);
			lastSeenTime.setVisibility(View.VISIBLE);
			lastSeenTime.setText(TimeUtilsKt.getDefaultTime(message.createdOn()));
			initStatus(messageStatus, lastSeenTime, statusColor);
		}
	}
	
	/**
	 * Maps a status to the left compound drawable. Null, and any value other than SENT or SEEN,
	 * removes the icon.
	 */
	private static void initStatus(MessageStatus messageStatus, TextView lastSeen, int statusColor) {
		if (messageStatus == null) {
			lastSeen.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			switch (messageStatus) {
				case SENT:
					lastSeen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_sent, 0, 0, 0);
					break;
				case SEEN:
					// Only the seen icon is tinted with statusColor, so it has to be loaded as a
					// Drawable object; the sent icon is set by resource id with no tint.
					Drawable seendrawable = lastSeen.getResources().getDrawable(R.drawable.ic_message_seen);
					ColorFilterHelper.colorifyDrawable(seendrawable, statusColor);
					lastSeen.setCompoundDrawablesWithIntrinsicBounds(seendrawable, null, null, null);
					break;
				default:
					lastSeen.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					break;
			}
		}
	}

}

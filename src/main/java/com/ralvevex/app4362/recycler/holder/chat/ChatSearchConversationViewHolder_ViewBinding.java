/*
 * Looks up the views of a search conversation row by id in the source view and assigns them to the
 * ChatSearchConversationViewHolder fields. unbind nulls those fields and can run only once. Unlike
 * the chat history binding, no click listener is set here; the holder sets its own in bind.
 */
package com.ralvevex.app4362.recycler.holder.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatSearchConversationViewHolder_ViewBinding implements Unbinder {
  private ChatSearchConversationViewHolder target;

  @UiThread
  public ChatSearchConversationViewHolder_ViewBinding(ChatSearchConversationViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here, and the quoted field name appears in
    // the error.
    target.mUserLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogoIv'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTv'", TextView.class);
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'mMessageTv'", TextView.class);
    target.mMessageDateTv = Utils.findRequiredViewAsType(source, R.id.user_message_date, "field 'mMessageDateTv'", TextView.class);
    target.mMessageCountTv = Utils.findRequiredViewAsType(source, R.id.new_messages_count, "field 'mMessageCountTv'", TextView.class);
    // The root is bound as a plain View, because the holder only sets its click listener.
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchConversationViewHolder target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLogoIv = null;
    target.mUserNameTv = null;
    target.mMessageTv = null;
    target.mMessageDateTv = null;
    target.mMessageCountTv = null;
    target.mRoot = null;
  }
}

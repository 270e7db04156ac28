/*
 * Binds the views of a chat history row to the fields of a ChatHistoryViewHolder and wires the row
 * root's click to its onRootClicked method. The constructor looks up each view by id in the given
 * source view. unbind clears both the fields and the click listener and may be called only once;
 * after it, the holder's view fields are null.
 */
package com.ralvevex.app4362.recycler.holder.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatHistoryViewHolder_ViewBinding implements Unbinder {
  private ChatHistoryViewHolder target;

  /**
   * Keeps the root view so that unbind can remove the click listener set on it.
   */
  private View view2131297082;

  @UiThread
  public ChatHistoryViewHolder_ViewBinding(final ChatHistoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mUserLogoView = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogoView'", CircleImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'mMessage'", TextView.class);
    target.mNewMessagesCountView = Utils.findRequiredViewAsType(source, R.id.new_messages_count, "field 'mNewMessagesCountView'", TextView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.user_message_date, "field 'mMessageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootClicked'");
    view2131297082 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not call
    // onRootClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLogoView = null;
    target.mUserNameView = null;
    target.mMessage = null;
    target.mNewMessagesCountView = null;
    target.mMessageDate = null;

    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}

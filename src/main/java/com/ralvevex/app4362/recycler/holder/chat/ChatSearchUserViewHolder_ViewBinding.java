/*
 * Assigns the user row's picture, name and root views, found by id in the source view, to the
 * ChatSearchUserViewHolder fields, and nulls them again in unbind.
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

public class ChatSearchUserViewHolder_ViewBinding implements Unbinder {
  private ChatSearchUserViewHolder target;

  @UiThread
  public ChatSearchUserViewHolder_ViewBinding(ChatSearchUserViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here, and the quoted field name appears in
    // the error.
    target.mUserLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogoIv'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTv'", TextView.class);
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchUserViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLogoIv = null;
    target.mUserNameTv = null;
    target.mRoot = null;
  }
}

/*
 * Binds the send-message button of BaseUserProfileFragment, wires its click to
 * onSendMessageClicked and resolves the default title string, then undoes this in unbind. The
 * clicked view is kept in sendMessageButtonView so its listener can be removed later.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.fragment.profile.BaseProfileFragment_ViewBinding;

public class BaseUserProfileFragment_ViewBinding extends BaseProfileFragment_ViewBinding {
  private BaseUserProfileFragment target;

  private View sendMessageButtonView;

  @UiThread
  public BaseUserProfileFragment_ViewBinding(final BaseUserProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_message_button, "field 'mSendMessageButton' and method 'onSendMessageClicked'");
    target.mSendMessageButton = Utils.castView(view, R.id.send_message_button, "field 'mSendMessageButton'", Button.class);
    sendMessageButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap triggers
    // onSendMessageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClicked();
      }
    });
    Resources res = source.getContext().getResources();
    // The title is read once at bind time from the context's resources, not at each use.
    target.mDefaultTitle = res.getString(R.string.USER_ACCOUNT);
  }

  @Override
  public void unbind() {
    BaseUserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendMessageButton = null;

    // Detaching the listener stops a late click from reaching a fragment whose bindings are
    // cleared.
    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;

    super.unbind();
  }
}

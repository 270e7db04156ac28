/*
 * Connects a BaseChatHistoryFragment to its inflated layout. The constructor looks up the
 * swipe-refresh layout, the recycler and the placeholder by id and stores them in the fragment's
 * fields. It also sends clicks on start_chat to onStartChatClicked through a debouncing listener
 * and reads the CHAT string into mTitle. unbind reverses this by clearing the view fields and the
 * click listener.
 */
package com.ralvevex.app4362.fragment.chat.history;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;
import com.ralvevex.app4362.view.chatplaceholder.BaseChatPlaceholderView;

public class BaseChatHistoryFragment_ViewBinding implements Unbinder {
  private BaseChatHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listener from the start_chat view.
   */
  private View view2131297229;

  @UiThread
  public BaseChatHistoryFragment_ViewBinding(final BaseChatHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", BaseChatPlaceholderView.class);
    view = Utils.findRequiredView(source, R.id.start_chat, "method 'onStartChatClicked'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartChatClicked();
      }
    });
    Resources res = source.getContext().getResources();
    target.mTitle = res.getString(R.string.CHAT);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatHistoryFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;

    view2131297229.setOnClickListener(null);
    view2131297229 = null;
  }
}

/*
 * Finds the views the drawer holder needs and attaches its click handler, then detaches them again
 * on unbind. Construction fills the holder's fields from the row view and routes container clicks
 * through a debouncing listener to onItemClicked. unbind reverses each step so the holder and the
 * listener stop referencing the views.
 */
package com.ralvevex.app4362.recycler.holder.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.NotificationBadgeView;

public class BlueberryDrawerViewHolder_ViewBinding implements Unbinder {
  private BlueberryDrawerViewHolder target;

  private View view2131296478;

  @UiThread
  public BlueberryDrawerViewHolder_ViewBinding(final BlueberryDrawerViewHolder target, View source) {
    this.target = target;

    View view;
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
    target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge_view, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
    // Required lookups throw if the layout lacks the id, and the message names the field or method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueberryDrawerViewHolder target = this.target;
    // A second unbind fails fast instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mNotificationBadgeView = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}

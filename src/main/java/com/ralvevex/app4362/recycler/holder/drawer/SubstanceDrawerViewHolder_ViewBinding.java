/*
 * Connects the icon drawer holder to its row view. Construction looks up the icon, title and badge
 * views into the holder's fields and sends container clicks through a debouncing listener to
 * onItemClicked. unbind clears those fields and the listener so neither keeps the views after the
 * holder is released.
 */
package com.ralvevex.app4362.recycler.holder.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.NotificationBadgeView;

public class SubstanceDrawerViewHolder_ViewBinding implements Unbinder {
  private SubstanceDrawerViewHolder target;

  private View view2131296478;

  @UiThread
  public SubstanceDrawerViewHolder_ViewBinding(final SubstanceDrawerViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
    target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge_view, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
    // The container is kept in view2131296478 so unbind can remove the same listener it sets here.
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
    SubstanceDrawerViewHolder target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mItem = null;
    target.mNotificationBadgeView = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}

/*
 * Extends the base profile binding with the pager, the tab list and the default title string.
 * Construction binds the parent's views first, and unbind clears this level's views before handing
 * off to the parent.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.fragment.profile.BaseProfileFragment_ViewBinding;
import com.ralvevex.app4362.view.NonSwipeableViewPager;

public class BaseMyProfileFragment_ViewBinding extends BaseProfileFragment_ViewBinding {
  private BaseMyProfileFragment target;

  @UiThread
  public BaseMyProfileFragment_ViewBinding(BaseMyProfileFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'", RecyclerView.class);
    // A resource string, not a view, so unbind leaves it in place.
    target.mDefaultTitle = source.getContext().getResources().getString(R.string.MY_ACCOUNT);
  }

  @Override
  public void unbind() {
    BaseMyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabRecycler = null;

    // The parent unbind runs last and clears the inherited views.
    super.unbind();
  }
}

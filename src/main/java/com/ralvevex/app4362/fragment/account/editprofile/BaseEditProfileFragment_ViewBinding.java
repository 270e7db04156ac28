/*
 * Binds the edit-profile layout's views into the fields of a BaseEditProfileFragment and routes
 * five views' clicks to its handler methods. The constructor runs once with the fragment and the
 * layout root. It looks up every view by id, casts where a concrete type is needed, and reads the
 * screen title from the resources. unbind() reverses this: it nulls the fragment's fields and
 * detaches the listeners. It can run only once per binding.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.address.BaseAddressContainer;

public class BaseEditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as already cleared.
   */
  private BaseEditProfileFragment target;

  /**
   * Each of these five fields holds a view that received a click listener, kept only so unbind()
   * can detach that listener later.
   */
  private View view2131296957;

  private View view2131296847;

  private View view2131296674;

  private View view2131297089;

  private View view2131296959;

  @UiThread
  public BaseEditProfileFragment_ViewBinding(final BaseEditProfileFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with a message naming this field, so the layout
    // must contain every id looked up here.
    target.mContentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mToolbar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.edit_profile_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", ImageView.class);
    // The description names both the field and the handler, because this single view is stored on
    // the fragment and also receives clicks.
    view = Utils.findRequiredView(source, R.id.photo_button_remove, "field 'mPhotoButtonRemove' and method 'onPhotoButtonRemoveClicked'");
    target.mPhotoButtonRemove = Utils.castView(view, R.id.photo_button_remove, "field 'mPhotoButtonRemove'", ImageView.class);
    view2131296957 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoButtonRemoveClicked();
      }
    });
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", BaseAddressContainer.class);
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstNameView'", EditText.class);
    target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastNameView'", EditText.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.male_button, "field 'mMaleButton' and method 'onMaleClicked'");
    target.mMaleButton = view;
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.female_button, "field 'mFemaleButton' and method 'onFemaleClicked'");
    target.mFemaleButton = view;
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleClicked();
      }
    });
    // The save view is only wired for clicks; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.save_account, "method 'onSaveAccountClicked'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_holder, "method 'onPhotoHolderClicked'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoHolderClicked();
      }
    });

    // The title comes from the resources of the inflated view's context rather than from the
    // fragment itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.EDIT_PROFILE);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEditProfileFragment target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected while the fragment instance lives on.
    target.mContentContainer = null;
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mViewFlipper = null;
    target.mPhotoView = null;
    target.mPhotoButtonRemove = null;
    target.mAddressContainer = null;
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mEmailView = null;
    target.mPhoneNumberView = null;
    target.mMaleButton = null;
    target.mFemaleButton = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}

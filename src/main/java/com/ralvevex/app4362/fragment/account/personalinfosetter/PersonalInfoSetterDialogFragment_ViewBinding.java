/*
 * Connects PersonalInfoSetterDialogFragment's annotated fields and click methods to views found by
 * id in the inflated layout, and later undoes that. The constructor looks up each required view
 * and casts the buttons and edit fields to their types. It also attaches listeners that call
 * onCancelClicked and onDoneClicked, keeping the two button views so unbind can detach them.
 * unbind clears every bound field and drops the target, and a second call throws.
 */
package com.ralvevex.app4362.fragment.account.personalinfosetter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class PersonalInfoSetterDialogFragment_ViewBinding implements Unbinder {
  private PersonalInfoSetterDialogFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View cancelButtonView;
  private View doneButtonView;

  @UiThread
  public PersonalInfoSetterDialogFragment_ViewBinding(final PersonalInfoSetterDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onCancelClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // rapid double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'mDoneView' and method 'onDoneClicked'");
    target.mDoneView = Utils.castView(view, R.id.done, "field 'mDoneView'", TextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
    target.mUserNameBlock = Utils.findRequiredView(source, R.id.user_name_block, "field 'mUserNameBlock'");
    target.mFirstNameInput = Utils.findRequiredView(source, R.id.first_name_input, "field 'mFirstNameInput'");
    target.mFirstNameEdit = Utils.findRequiredViewAsType(source, R.id.first_name_edit, "field 'mFirstNameEdit'", EditText.class);
    target.mLastNameInput = Utils.findRequiredView(source, R.id.last_name_input, "field 'mLastNameInput'");
    target.mLastNameEdit = Utils.findRequiredViewAsType(source, R.id.last_name_edit, "field 'mLastNameEdit'", EditText.class);
    target.mEmailBlock = Utils.findRequiredView(source, R.id.email_block, "field 'mEmailBlock'");
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mPhoneBlock = Utils.findRequiredView(source, R.id.phone_block, "field 'mPhoneBlock'");
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoSetterDialogFragment target = this.target;
    // Clearing target right after this check makes any later unbind call fail here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelView = null;
    target.mDoneView = null;
    target.mUserNameBlock = null;
    target.mFirstNameInput = null;
    target.mFirstNameEdit = null;
    target.mLastNameInput = null;
    target.mLastNameEdit = null;
    target.mEmailBlock = null;
    target.mEmailEdit = null;
    target.mPhoneBlock = null;
    target.mPhoneEdit = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}

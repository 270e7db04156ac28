/*
 * Binds a SubstanceEditProfileFragment to its layout, after the base binding has bound the shared
 * views. It stores the toolbar, email label, birthday fields, gender views, password arrow and
 * save button on the fragment. Clicks on the month, day and year fields and on the change-password
 * label go to the matching fragment methods through debounced listeners. unbind clears those
 * fields and all four listeners, then calls the base unbind; calling it twice throws.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceEditProfileFragment_ViewBinding extends BaseEditProfileFragment_ViewBinding {
  private SubstanceEditProfileFragment target;

  /**
   * Each of these four fields keeps a clicked view so unbind can detach its listener.
   */
  private View view2131296881;

  private View view2131296536;

  private View view2131297412;

  /**
   * This is the only reference to the change-password label, which has no field on the fragment.
   */
  private View view2131296425;

  @UiThread
  public SubstanceEditProfileFragment_ViewBinding(final SubstanceEditProfileFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    target.mEmailLabel = Utils.findRequiredViewAsType(source, R.id.email_label, "field 'mEmailLabel'", TextView.class);
    // Found once and then cast, so the EditText stored on the fragment is the same view whose
    // click opens the month panel.
    view = Utils.findRequiredView(source, R.id.month, "field 'mMonthEditText' and method 'onMonthEditTextClicked'");
    target.mMonthEditText = Utils.castView(view, R.id.month, "field 'mMonthEditText'", EditText.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthEditTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.day, "field 'mDayEditText' and method 'onDayEditTextClicked'");
    target.mDayEditText = Utils.castView(view, R.id.day, "field 'mDayEditText'", EditText.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayEditTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'mYearEditText' and method 'onYearEditTextClicked'");
    target.mYearEditText = Utils.castView(view, R.id.year, "field 'mYearEditText'", EditText.class);
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYearEditTextClicked();
      }
    });
    // The gender views are stored as plain View, with no type check.
    target.mMaleRadio = Utils.findRequiredView(source, R.id.male_radio, "field 'mMaleRadio'");
    target.mFemaleRadio = Utils.findRequiredView(source, R.id.female_radio, "field 'mFemaleRadio'");
    target.mArrowChangePassword = Utils.findRequiredViewAsType(source, R.id.arrow_change_password, "field 'mArrowChangePassword'", ImageView.class);
    target.mSaveAccount = Utils.findRequiredViewAsType(source, R.id.save_account, "field 'mSaveAccount'", Button.class);
    // The label is only a click target: it is looked up for its listener and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.change_password_label, "method 'onChangePasswordClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubstanceEditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind fail at the check above.
    this.target = null;

    target.mSubstanceToolbar = null;
    target.mEmailLabel = null;
    target.mMonthEditText = null;
    target.mDayEditText = null;
    target.mYearEditText = null;
    target.mMaleRadio = null;
    target.mFemaleRadio = null;
    target.mArrowChangePassword = null;
    target.mSaveAccount = null;

    // Listeners are detached before the base unbind; each captures the fragment through target.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;

    super.unbind();
  }
}

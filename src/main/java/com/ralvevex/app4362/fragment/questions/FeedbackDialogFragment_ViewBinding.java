/*
 * Wires FeedbackDialogFragment to its layout. The constructor looks up each required view by id in
 * the given root, casts it to the field's type and assigns it directly to the fragment's
 * package-visible fields. It also attaches click listeners for next, done and skip that call the
 * fragment's handlers, and it is reached through ButterKnife.bind in onCreateDialog. unbind may be
 * called only once; it nulls the fields and detaches the listeners so the views no longer
 * reference the fragment.
 */
package com.ralvevex.app4362.fragment.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.questions.EmojiQuestionView;
import com.ralvevex.app4362.view.questions.RadioButtonsQuestionView;
import com.ralvevex.app4362.view.questions.SimpleQuestionView;

public class FeedbackDialogFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which also makes it the guard against a second unbind.
   */
  private FeedbackDialogFragment target;

  /**
   * Kept so that unbind can remove the listeners set on these views.
   */
  private View nextQuestionBtnView;
  private View doneBtnView;
  private View skipTvView;

  @UiThread
  public FeedbackDialogFragment_ViewBinding(final FeedbackDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.mQuestionsLayout = Utils.findRequiredViewAsType(source, R.id.questions_steps_layout, "field 'mQuestionsLayout'", LinearLayout.class);
    target.mQuestionsTypeFlipper = Utils.findRequiredViewAsType(source, R.id.questions_type_flipper, "field 'mQuestionsTypeFlipper'", ViewFlipper.class);
    target.mActionButtonsViewFlipper = Utils.findRequiredViewAsType(source, R.id.action_buttons_view_flipper, "field 'mActionButtonsViewFlipper'", ViewFlipper.class);
    target.mSimpleQuestionView = Utils.findRequiredViewAsType(source, R.id.simple_question_view, "field 'mSimpleQuestionView'", SimpleQuestionView.class);
    target.mRadioButtonsQuestionView = Utils.findRequiredViewAsType(source, R.id.radio_button_question_view, "field 'mRadioButtonsQuestionView'", RadioButtonsQuestionView.class);
    target.mEmojiQuestionView = Utils.findRequiredViewAsType(source, R.id.emoji_question_view, "field 'mEmojiQuestionView'", EmojiQuestionView.class);
    view = Utils.findRequiredView(source, R.id.next_question_btn, "field 'mNextQuestionBtn' and method 'onNextQuestionClicked'");
    target.mNextQuestionBtn = Utils.castView(view, R.id.next_question_btn, "field 'mNextQuestionBtn'", Button.class);
    nextQuestionBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a posted task
    // re-enables them, so a quick double tap fires only one handler; this adds to done disabling
    // itself in onDoneBtnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextQuestionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'onDoneBtnClicked'");
    target.mDoneBtn = Utils.castView(view, R.id.done_btn, "field 'mDoneBtn'", Button.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'mSkipTv' and method 'onSkipClicked'");
    target.mSkipTv = Utils.castView(view, R.id.skip_tv, "field 'mSkipTv'", TextView.class);
    skipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialogFragment target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionsLayout = null;
    target.mQuestionsTypeFlipper = null;
    target.mActionButtonsViewFlipper = null;
    target.mSimpleQuestionView = null;
    target.mRadioButtonsQuestionView = null;
    target.mEmojiQuestionView = null;
    target.mNextQuestionBtn = null;
    target.mDoneBtn = null;
    target.mSkipTv = null;

    // Detaching the listeners drops their references to the fragment held through the captured
    // target.
    nextQuestionBtnView.setOnClickListener(null);
    nextQuestionBtnView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    skipTvView.setOnClickListener(null);
    skipTvView = null;
  }
}

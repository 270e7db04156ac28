/*
 * Shows a multi-step feedback questionnaire in a dialog. The simple, radio and emoji questions
 * from the FeedbackModel argument appear one at a time in a ViewFlipper, and a row of StepView
 * markers tracks progress. Each tap on next stores the current non-empty answer as a
 * QuestionAnswerBody and advances mCurrentStepPosition; on the last question the done button
 * replaces next. Done collects the answers into an AnswerModel and hands it to FeedbackPresenter,
 * which calls back onSendFeedbackSuccess to close the dialog or showErrorToast to roll back to the
 * last question. Each dismissal posts a DismissDialogEvent on the default EventBus.
 */
package com.ralvevex.app4362.fragment.questions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app4362.model.feedback.AnswerModel;
import com.ralvevex.app4362.model.feedback.BaseQuestion;
import com.ralvevex.app4362.model.feedback.EmojiQuestion;
import com.ralvevex.app4362.model.feedback.FeedbackModel;
import com.ralvevex.app4362.model.feedback.QuestionAnswerBody;
import com.ralvevex.app4362.model.feedback.RadioButtonModel;
import com.ralvevex.app4362.model.feedback.RadioQuestion;
import com.ralvevex.app4362.model.feedback.SimpleQuestion;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ColorButtonHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.AnimatedDialogFragment;
import com.ralvevex.app4362.view.questions.BaseQuestionView;
import com.ralvevex.app4362.view.questions.EmojiQuestionView;
import com.ralvevex.app4362.view.questions.RadioButtonsQuestionView;
import com.ralvevex.app4362.view.questions.SimpleQuestionView;
import com.ralvevex.app4362.view.questions.StepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackDialogFragment extends AnimatedDialogFragment implements FeedbackContract.View {

    public static final String TAG = "FeedbackDialogFragment";

    /**
     * Argument key under which newInstance stores the serialized FeedbackModel and initQuestions
     * reads it back.
     */
    private static final String QUESTIONS_PREF = "QUESTIONS_PREF";

    /**
     * Child indexes of mQuestionsTypeFlipper, which must match the order of its children in the
     * layout; PROGRESS_BAR_CHILD being displayed also marks that a send is in progress.
     */
    private static final int SIMPLE_QUESTION_CHILD = 0;
    private static final int RADIO_QUESTION_CHILD = 1;
    private static final int EMOJI_QUESTION_CHILD = 2;
    private static final int PROGRESS_BAR_CHILD = 3;

    /**
     * Index of the child of mActionButtonsViewFlipper that is shown once the last question is
     * reached.
     */
    public static final int DONE_BTN_CHILD = 1;

    @BindView(R.id.questions_steps_layout)
    LinearLayout mQuestionsLayout;
    @BindView(R.id.questions_type_flipper)
    ViewFlipper mQuestionsTypeFlipper;
    @BindView(R.id.action_buttons_view_flipper)
    ViewFlipper mActionButtonsViewFlipper;

    @BindView(R.id.simple_question_view)
    SimpleQuestionView mSimpleQuestionView;
    @BindView(R.id.radio_button_question_view)
    RadioButtonsQuestionView mRadioButtonsQuestionView;
    @BindView(R.id.emoji_question_view)
    EmojiQuestionView mEmojiQuestionView;

    @BindView(R.id.next_question_btn)
    Button mNextQuestionBtn;
    @BindView(R.id.done_btn)
    Button mDoneBtn;
    @BindView(R.id.skip_tv)
    TextView mSkipTv;

    private AlertDialog mAlertDialog;
    private int mBrandColor;

    private FeedbackModel mFeedbackModel;
    /**
     * Questions in display order: all simple ones, then all radio ones, then all emoji ones;
     * mCurrentStepPosition indexes into this list.
     */
    private List<BaseQuestion> mQuestionsList;
    /**
     * Answers collected so far, one per question whose answer was non-empty; a question left blank
     * adds nothing.
     */
    private List<QuestionAnswerBody> mQuestionAnswerModels;

    /**
     * Index of the question shown; after done it sits one past the last index while the send runs,
     * and it is stepped back if the send fails.
     */
    private int mCurrentStepPosition;

    private MenuController mMenuController;
    private FeedbackContract.Presenter mPresenter;
    private BaseQuestionView mCurrentQuestionView;

    /**
     * Number of stored answers before the done button was tapped.
     */
    private int mAnswersCountBeforeDone;

    private View mRoot;

    /**
     * The model goes into the arguments bundle so initQuestions reads it from there, including
     * after the fragment is recreated with its saved arguments.
     */
    public static FeedbackDialogFragment newInstance(FeedbackModel model) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTIONS_PREF, model);
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The brand color is read here because onCreateDialog, which runs after attach, uses it
        // for the buttons and for every StepView.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mBrandColor = mMenuController.getBrandColor();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the AlertDialog's content through
        // setView rather than being attached to a container.
        mRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_questions, null);
        ButterKnife.bind(this, mRoot);
        mPresenter = new FeedbackPresenter(this, mMenuController);
        mQuestionAnswerModels = new ArrayList<>();
        mQuestionsList = new ArrayList<>();
        // initQuestions needs the bound views and both empty lists, so it must come after bind and
        // after the lists are created.
        initQuestions();
        ColorButtonHelper.setColorSimpleButton(mBrandColor, mNextQuestionBtn, mDoneBtn);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mRoot);
        mAlertDialog = builder.create();
        // The title feature is requested on the dialog after it is created but before it is shown,
        // while window features can still be requested.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including skip, a successful send and a done tap with no
        // answers, and carries the model's type of show.
        EventBus.getDefault().post(new DismissDialogEvent(mFeedbackModel.getTypeOfShow()));
    }

    private void showNextQuestionIfExist() {
        // Advances only while a later question exists. For example, with 3 questions and the
        // position at 1, it moves to 2, marks step 2, shows that question and swaps in the done
        // button. At position 2 it does nothing.
        int lastQuestionPosition = questionsCount() - 1;
        if (mCurrentStepPosition < lastQuestionPosition) {
            mCurrentStepPosition++;
            setStepViewVisible();
            showQuestion();
            if (mCurrentStepPosition == lastQuestionPosition) {
                mActionButtonsViewFlipper.setDisplayedChild(DONE_BTN_CHILD);
            }
        }
    }

    private void showQuestion() {
        // Chooses the flipper child and fills the matching view by the question's runtime type,
        // then records that view as mCurrentQuestionView so next and done read the answer from it;
        // a question of any other type leaves both unchanged.
        BaseQuestion question = mQuestionsList.get(mCurrentStepPosition);
        if (question instanceof SimpleQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(SIMPLE_QUESTION_CHILD);
            initSimpleQuestion((SimpleQuestion) question);
        } else if (question instanceof RadioQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(RADIO_QUESTION_CHILD);
            initRadioQuestion((RadioQuestion) question);
        } else if (question instanceof EmojiQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(EMOJI_QUESTION_CHILD);
            initEmojiQuestion((EmojiQuestion) question);
        }
    }

    private void setStepViewVisible() {
        // Selects the StepView tagged with the previous position, which is the question just left;
        // at position 2 that is tag 1, labelled step 2. The int is boxed and findViewWithTag
        // compares with equals, so it matches the Integer tag set in addQuestionsSteps.
        StepView currentStepView = (StepView) mRoot.findViewWithTag(mCurrentStepPosition - 1);
        currentStepView.setStepSelected();
    }

    private void initSimpleQuestion(SimpleQuestion simpleQuestion) {
        mSimpleQuestionView.setQuestion(simpleQuestion.getText());
        mCurrentQuestionView = mSimpleQuestionView;
    }

    private void initRadioQuestion(RadioQuestion radioQuestion) {
        List<RadioButtonModel> answers = radioQuestion.getRadioButtons();
        mRadioButtonsQuestionView.setQuestion(radioQuestion.getText());
        mRadioButtonsQuestionView.setAnswers(answers);
        mCurrentQuestionView = mRadioButtonsQuestionView;
    }

    private void initEmojiQuestion(EmojiQuestion emojiQuestion) {
        mEmojiQuestionView.setQuestion(emojiQuestion.getText());
        mEmojiQuestionView.setAnswers(emojiQuestion.getVariants(), mMenuController.getImageDownloader());
        mCurrentQuestionView = mEmojiQuestionView;
    }

    private void saveAnswer(String answerModels) {
        // Empty answers are not stored, so a blank question simply has no entry.
        if (!Utils.isEmpty(answerModels)) {
            // questionId stays 0 if the question is none of the three known types; each body also
            // carries the id of the restored account.
            int questionId = 0;
            BaseQuestion question = mQuestionsList.get(mCurrentStepPosition);
            if (question instanceof SimpleQuestion) {
                questionId = ((SimpleQuestion) question).getSimpleQuestionId();
            } else if (question instanceof RadioQuestion) {
                questionId = ((RadioQuestion) question).getRadioQuestionId();
            } else if (question instanceof EmojiQuestion) {
                questionId = ((EmojiQuestion) question).getEmojiQuestionId();
            }
            QuestionAnswerBody answerModel = new QuestionAnswerBody(answerModels, questionId, mMenuController.getAccountManager().restoreAccount().id());
            mQuestionAnswerModels.add(answerModel);
        }
    }

    @Override
    public void showErrorToast(@StringRes Integer defaultMessageId, String responseMessage) {
        ErrorHelper.showToast(getContext(), defaultMessageId, responseMessage);
        // The progress child is displayed only between a done tap and its reply, so it identifies
        // this error as a failed send.
        if (mQuestionsTypeFlipper.getDisplayedChild() == PROGRESS_BAR_CHILD) {
            restoreAfterSendError();
        }
    }

    private void restoreAfterSendError() {
        // Undoes the increment made by done, then trims the list back to its size before done. For
        // example, with two answers stored, done adds a third and a failure removes it again, so
        // the next done tap adds that answer once rather than twice.
        mCurrentStepPosition--;
        while (mQuestionAnswerModels.size() > mAnswersCountBeforeDone) {
            mQuestionAnswerModels.remove(mQuestionAnswerModels.size() - 1);
        }
        // The question view is shown again as the user left it, with the answer still in place.
        mQuestionsTypeFlipper.setDisplayedChild(mQuestionsTypeFlipper.indexOfChild((View) mCurrentQuestionView));
        // Reverses hideButtons and re-enables done so the user can retry or skip.
        mActionButtonsViewFlipper.setVisibility(View.VISIBLE);
        mSkipTv.setVisibility(View.VISIBLE);
        mDoneBtn.setEnabled(true);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    public void initQuestions() {
        // With no model in the arguments, no steps or questions are built.
        mFeedbackModel = (FeedbackModel) getArguments().getSerializable(QUESTIONS_PREF);
        if (mFeedbackModel != null) {
            int countQuestions = questionsCount();
            // Steps are created from the model's counts before the list is filled: step i gets tag
            // i and number i+1, and only the last step has no divider.
            for (int i = 0; i < countQuestions; i++) {
                addQuestionsSteps(i, countQuestions - 1);
            }
            fillQuestionsList();
        }
    }

    private void fillQuestionsList() {
        mQuestionsList.addAll(mFeedbackModel.getSimpleQuestions());
        mQuestionsList.addAll(mFeedbackModel.getRadioQuestions());
        mQuestionsList.addAll(mFeedbackModel.getEmojiQuestions());
        showQuestion();
        // A single question has no next step, so done is shown at once; otherwise
        // showNextQuestionIfExist shows it only after advancing to the last question.
        if (mQuestionsList.size() == 1) {
            mActionButtonsViewFlipper.setDisplayedChild(DONE_BTN_CHILD);
        }
    }

    private void addQuestionsSteps(int currentStepPosition, int lastStepPosition) {
        // Sets the starting position to 0 so the first question is current when fillQuestionsList
        // shows it.
        mCurrentStepPosition = 0;
        StepView step = new StepView(getContext(), mBrandColor);
        step.setTag(currentStepPosition);
        step.setStepNumber(currentStepPosition + 1);
        step.setDividerVisibility(currentStepPosition != lastStepPosition);
        mQuestionsLayout.addView(step);
    }

    private int questionsCount() {
        // Summed from the model's three lists, so it equals the size of mQuestionsList once that
        // list is filled.
        return mFeedbackModel.getSimpleQuestions().size() + mFeedbackModel.getRadioQuestions().size() + mFeedbackModel.getEmojiQuestions().size();
    }

    @Override
    public void onSendFeedbackSuccess() {
        ShowToastHelper.show(getContext(), R.string.SEND_FEEDBACK_SUCCESS, ToastType.SUCCESS);
        // Dismissing runs onDismiss and so also posts the DismissDialogEvent.
        mAlertDialog.dismiss();
    }

    @OnClick(R.id.next_question_btn)
    public void onNextQuestionClicked() {
        // The answer is saved before advancing because saveAnswer reads the question at the
        // current position; the keyboard is hidden through the simple question's edit text
        // whatever the question type.
        saveAnswer(mCurrentQuestionView.getAnswer());
        showNextQuestionIfExist();
        SoftKeyboardUtils.hideKeyboard(getActivity(), mSimpleQuestionView.getEditText());
    }

    @OnClick(R.id.done_btn)
    public void onDoneBtnClicked() {
        // Disabled before anything else so a repeated tap cannot send the answers twice. It is
        // enabled again only if sending fails.
        mDoneBtn.setEnabled(false);
        // Recorded so that restoreAfterSendError can drop exactly the answer added below if the
        // send fails.
        mAnswersCountBeforeDone = mQuestionAnswerModels.size();
        saveAnswer(mCurrentQuestionView.getAnswer());
        // If nothing at all was answered there is nothing to send, and the dialog just closes.
        if (!Utils.isEmpty(mQuestionAnswerModels)) {
            mQuestionsTypeFlipper.setDisplayedChild(PROGRESS_BAR_CHILD);
            hideButtons();
            AnswerModel answerModel = new AnswerModel();
            answerModel.setQuestionAnswerBodies(mQuestionAnswerModels);
            mPresenter.sendFeedback(answerModel);
            // Moves one past the last question so the final step marker is selected;
            // restoreAfterSendError steps it back on failure.
            mCurrentStepPosition++;
            setStepViewVisible();
        } else {
            dismiss();
        }
    }

    private void hideButtons() {
        mActionButtonsViewFlipper.setVisibility(View.GONE);
        mSkipTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.skip_tv)
    public void onSkipClicked() {
        dismiss();
    }

}

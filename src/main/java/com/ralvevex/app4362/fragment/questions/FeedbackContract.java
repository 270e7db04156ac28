/*
 * Pairs the feedback dialog with its presenter: the presenter sends an AnswerModel and replies
 * through either onSendFeedbackSuccess or showErrorToast with a fallback string resource.
 */
package com.ralvevex.app4362.fragment.questions;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.feedback.AnswerModel;

interface FeedbackContract {

    interface View {
        void showErrorToast(@StringRes Integer defaultMessageId, String responseMessage);

        void onSendFeedbackSuccess();
    }

    abstract class Presenter extends BasePresenter {
        abstract void sendFeedback(AnswerModel answerModel);
    }

}

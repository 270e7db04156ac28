/*
 * Sends the collected answers through the RequestManager taken from the MenuController and reports
 * the outcome to the feedback dialog. Success goes to onSendFeedbackSuccess, and an error goes to
 * showErrorToast with the fallback message id and the server's message. The subscription is
 * registered through addSubscription, inherited from BasePresenter.
 */
package com.ralvevex.app4362.fragment.questions;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.feedback.AnswerModel;

import okhttp3.ResponseBody;

class FeedbackPresenter extends FeedbackContract.Presenter {

    /**
     * Typed as the contract view so the presenter depends only on its two callbacks.
     */
    private final FeedbackContract.View mView;
    private final RequestManager mRequestManager;

    FeedbackPresenter(FeedbackDialogFragment view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void sendFeedback(AnswerModel answerModel) {
        addSubscription(mRequestManager.sendAnswers(answerModel, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                mView.onSendFeedbackSuccess();
            }
            @Override
            public void onError(RetrofitException error, @StringRes Integer defaultMessageId, String responseMessage) {
                mView.showErrorToast(defaultMessageId, responseMessage);
            }
        }));
    }

}

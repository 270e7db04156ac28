/*
 * Shows the feedback dialog only when no fragment with the dialog's tag is already in the given
 * FragmentManager, so repeated calls don't stack duplicate dialogs.
 */
package com.ralvevex.app4362.util;

import android.support.v4.app.FragmentManager;

import com.ralvevex.app4362.fragment.questions.FeedbackDialogFragment;
import com.ralvevex.app4362.model.feedback.FeedbackModel;

public class ShowFeedbackPopupHelper {

    public static void showFeedbackPopup(FragmentManager fm, FeedbackModel feedbackModel) {
        if (fm.findFragmentByTag(FeedbackDialogFragment.TAG) == null) {
            FeedbackDialogFragment.newInstance(feedbackModel).show(fm, FeedbackDialogFragment.TAG);
        }
    }

}

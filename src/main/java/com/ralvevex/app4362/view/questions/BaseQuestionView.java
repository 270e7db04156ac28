/*
 * Lets question views report the user's current answer, or null.
 */
package com.ralvevex.app4362.view.questions;

import android.support.annotation.Nullable;

public interface BaseQuestionView {

    @Nullable
    String getAnswer();
}

/*
 * Shows a free-text question with an input field and returns the trimmed typed text as the answer.
 * setQuestion resets the field, so one view can be reused for successive questions. Callers can
 * hook the keyboard action key or reach the field directly.
 */
package com.ralvevex.app4362.view.questions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.Utils;

public class SimpleQuestionView extends LinearLayout implements BaseQuestionView {

    private TextView mQuestionTv;
    private EditText mAnswerEt;

    public SimpleQuestionView(Context context) {
        super(context);
        init();
    }

    public SimpleQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View root = inflate(getContext(), R.layout.content_simple_question, this);
        ButterKnife.bind(this, root);
        mQuestionTv = root.findViewById(R.id.simple_question_tv);
        mAnswerEt = root.findViewById(R.id.simple_answer_et);
    }

    /**
     * Routes the input field's editor (keyboard action) events to the given listener.
     */
    public void setOnActionClickListener(TextView.OnEditorActionListener listener) {
        mAnswerEt.setOnEditorActionListener(listener);
    }

    public void setQuestion(String question) {
        // Clears the previous reply first, so an answer to the last question is not carried over.
        mAnswerEt.setText("");
        mQuestionTv.setText(question);
    }

    @Nullable
    @Override
    public String getAnswer() {
        String questionAnswer = mAnswerEt.getText().toString().trim();
        // E.g. "  yes " becomes "yes"; trimmed text that Utils.isEmpty counts as empty yields null
        // instead of a blank string.
        return Utils.isEmpty(questionAnswer) ? null : questionAnswer;
    }

    public EditText getEditText() {
        return mAnswerEt;
    }
}

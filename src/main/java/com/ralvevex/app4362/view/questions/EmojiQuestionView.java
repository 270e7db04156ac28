/*
 * Shows a question with a row of tappable emoji images and records which one the user picked.
 * setAnswers rebuilds the row with one RoundProgressView per variant. Each view is tagged with its
 * variant and uses the same click listener. A click stops the animation on the previously clicked
 * view, starts it on the new one, and stores the tag's string form in mAnswer, which getAnswer
 * returns.
 */
package com.ralvevex.app4362.view.questions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.feedback.EmojiVariantsModel;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.RoundProgressView;

import java.util.List;

public class EmojiQuestionView extends LinearLayout implements BaseQuestionView {

    private TextView mQuestionTv;
    private LinearLayout mEmojiesContainer;
    /**
     * Null until an emoji is clicked after the latest non-empty setAnswers call.
     */
    private String mAnswer;

    /**
     * The view whose progress animation is running, kept so the next click can stop it and only
     * one animates at a time.
     */
    private RoundProgressView mPreviousClickedProgress;

    public EmojiQuestionView(Context context) {
        super(context);
        init();
    }

    public EmojiQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View root = inflate(getContext(), R.layout.content_emoji_question, this);
        ButterKnife.bind(this, root);
        mQuestionTv = root.findViewById(R.id.emoji_questions_tv);
        mEmojiesContainer = root.findViewById(R.id.emojies_container);
    }

    public void setQuestion(String question) {
        mQuestionTv.setText(question);
    }

    /**
     * When Utils.isEmpty reports the list empty, the old emojis and old answer stay in place.
     * Otherwise the row is rebuilt and the answer cleared, so a choice from the previous question
     * is not returned.
     */
    public void setAnswers(List<EmojiVariantsModel> emojiVariants, ImageDownloader imageDownloader) {
        if (!Utils.isEmpty(emojiVariants)) {
            mEmojiesContainer.removeAllViews();
            mAnswer = null;
            for (EmojiVariantsModel model : emojiVariants) {
                addEmoji(model, imageDownloader);
            }
        }
    }

    private void addEmoji(EmojiVariantsModel model, ImageDownloader imageDownloader) {
        RoundProgressView progressView = new RoundProgressView(getContext());
        // The variant rides on the tag so the shared listener can read the answer back from
        // whichever view was clicked.
        progressView.setTag(model.getVariant());
        progressView.setOnClickListener(mOnEmojiClickListener);
        imageDownloader.downloadSimpleImage(model.getUrl(), R.drawable.image_placeholder_white, progressView.getImage());
        mEmojiesContainer.addView(progressView);
    }

    private View.OnClickListener mOnEmojiClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            RoundProgressView progressView = (RoundProgressView) view;
            cancelPreviousProgress(progressView);
            progressView.startProgressAnimation();
            mAnswer = view.getTag().toString();
        }
    };

    /**
     * Stops the old animation before the new one starts; clicking the same emoji twice stops and
     * then restarts it on that view.
     */
    private void cancelPreviousProgress(RoundProgressView progressView) {
        if (mPreviousClickedProgress != null) {
            mPreviousClickedProgress.stopProgressAnimation();
        }
        mPreviousClickedProgress = progressView;
    }

    @Nullable
    @Override
    public String getAnswer() {
        return mAnswer;
    }
}

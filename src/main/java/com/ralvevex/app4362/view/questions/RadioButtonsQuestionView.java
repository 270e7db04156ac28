/*
 * Shows a question above a vertical list of single-choice answers and reports the chosen answer's
 * id. setAnswers hands the models to RadioButtonsAdapter, whose rows show each model's text and a
 * check button driven by its isSelected flag. A row click goes through the shared
 * OnRadioButtonClickListener back to this view. The view stores that model, sets isSelected true
 * only on models with the same id, and redraws every row. The model objects are shared between
 * mRadioButtonModels and the adapter's list, so flag changes made here show up in the rows.
 */
package com.ralvevex.app4362.view.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.feedback.RadioButtonModel;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonsQuestionView extends LinearLayout implements BaseQuestionView {

    private RecyclerView mAnswersRecyclerView;
    private TextView mQuestionTv;
    private RadioButtonsAdapter mRadioButtonsAdapter;

    /**
     * The caller's own list; the click handler walks it to update selection flags on the same
     * objects the adapter displays.
     */
    private List<RadioButtonModel> mRadioButtonModels;
    /**
     * The last clicked model, or null when nothing has been picked since setAnswers.
     */
    private RadioButtonModel mRadioButtonModel;

    public RadioButtonsQuestionView(Context context) {
        super(context);
        init();
    }

    public RadioButtonsQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioButtonsQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View root = inflate(getContext(), R.layout.content_radio_buttons_question, this);
        ButterKnife.bind(this, root);
        mQuestionTv = root.findViewById(R.id.radio_button_question_tv);
        mAnswersRecyclerView = root.findViewById(R.id.questions_recycler);
        initRecycler();
    }

    private void initRecycler() {
        // Tells RecyclerView that adapter changes do not alter its own size.
        mAnswersRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRadioButtonsAdapter = new RadioButtonsAdapter(mOnRadioButtonClickListener);
        mAnswersRecyclerView.setLayoutManager(linearLayoutManager);
        mAnswersRecyclerView.setAdapter(mRadioButtonsAdapter);
    }

    @Nullable
    @Override
    public String getAnswer() {
        // Returns the id as text, e.g. id 7 gives "7".
        return mRadioButtonModel != null ? String.valueOf(mRadioButtonModel.getRadioButtonId()) : null;
    }

    public void setAnswers(List<RadioButtonModel> models) {
        mRadioButtonModels = models;
        // Clears the stored answer; the check marks still follow each model's own isSelected flag
        // as it was received.
        mRadioButtonModel = null;
        mRadioButtonsAdapter.updateList(models);
    }

    public void setQuestion(String question) {
        mQuestionTv.setText(question);
    }

    private OnRadioButtonClickListener mOnRadioButtonClickListener = new OnRadioButtonClickListener() {

        @Override
        public void onClicked(RadioButtonModel model) {
            mRadioButtonModel = model;
            updateSelectedList();
            // A full refresh is needed because both the newly checked row and the previously
            // checked one change.
            mRadioButtonsAdapter.notifyDataSetChanged();
        }

    };

    private void updateSelectedList() {
        for (RadioButtonModel model : mRadioButtonModels) {
            // Every model whose id matches is checked and all others unchecked; with duplicate
            // ids, every matching row ends up checked.
            model.setIsSelected(model.getRadioButtonId() == mRadioButtonModel.getRadioButtonId());
        }
    }

    public interface OnRadioButtonClickListener {

        void onClicked(RadioButtonModel model);

    }

    private static class RadioButtonsViewHolder extends RecyclerView.ViewHolder {

        private OnRadioButtonClickListener mOnRadioButtonClickListener;
        private TextView mAnswerTv;
        private CheckableImageButton mSelectButton;

        RadioButtonsViewHolder(View itemView, OnRadioButtonClickListener onRadioButtonClickListener) {
            super(itemView);
            mOnRadioButtonClickListener = onRadioButtonClickListener;
            mSelectButton = itemView.findViewById(R.id.selected_status_iv);
            mAnswerTv = itemView.findViewById(R.id.question_text_tv);
        }

        @SuppressLint("RestrictedApi")
        public void bind(RadioButtonModel model) {
            mSelectButton.setChecked(model.isSelected());
            mAnswerTv.setText(model.getValue());
            // Holders are recycled, so the listener is replaced on each bind to report the model
            // now shown rather than the one bound first.
            itemView.setOnClickListener(view -> mOnRadioButtonClickListener.onClicked(model));
        }
    }

    private static class RadioButtonsAdapter extends RecyclerView.Adapter<RadioButtonsViewHolder> {

        private List<RadioButtonModel> mAnswers = new ArrayList<>();
        private OnRadioButtonClickListener mOnRadioButtonClickListener;

        RadioButtonsAdapter(OnRadioButtonClickListener onRadioButtonClickListener) {
            mOnRadioButtonClickListener = onRadioButtonClickListener;
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * object are not seen here, though changes to the models themselves are; a null list makes
         * addAll throw.
         */
        void updateList(List<RadioButtonModel> models) {
            mAnswers.clear();
            mAnswers.addAll(models);
            notifyDataSetChanged();
        }

        @Override
        public RadioButtonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_question, parent, false);
            return new RadioButtonsViewHolder(itemView, mOnRadioButtonClickListener);
        }

        @Override
        public void onBindViewHolder(RadioButtonsViewHolder holder, int position) {
            holder.bind(mAnswers.get(position));
        }

        @Override
        public int getItemCount() {
            return mAnswers.size();
        }
    }
}

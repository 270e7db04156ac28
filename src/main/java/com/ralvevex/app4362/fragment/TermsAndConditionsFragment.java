/*
 * Builds a title-less alert dialog whose body is the privacy policy or the terms and conditions,
 * chosen by a boolean argument, with one Cancel button that dismisses it. The layout is bound with
 * ButterKnife in onCreateDialog, and the Cancel button is recolored in onStart once the dialog has
 * been shown.
 */
package com.ralvevex.app4362.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;

import timber.log.Timber;

public class TermsAndConditionsFragment extends DialogFragment {
	
	private static final String IS_POLICY_EXTRA = "IS_POLICY_EXTRA";
	public static final String TAG = TermsAndConditionsFragment.class.getSimpleName();

	@BindView(R.id.terms_text)
	TextView mTermsText;

	public static TermsAndConditionsFragment newInstance(boolean isPolicy) {
		TermsAndConditionsFragment instance = new TermsAndConditionsFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_POLICY_EXTRA, isPolicy);
		instance.setArguments(args);
		return instance;
	}
	
	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Timber.d("onCreateDialog"); //$NON-NLS-1$
		AlertDialog.Builder b  = new AlertDialog.Builder(getActivity());
		b.setNegativeButton(R.string.CANCEL, (dialog, which) -> dialog.dismiss());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// A null parent is passed because the AlertDialog, not a container, hosts this view
		// through setView.
		View layout = inflater.inflate(R.layout.fragment_terms_and_conditions, null);
		ButterKnife.bind(this, layout);
		boolean isPolicy = getArguments().getBoolean(IS_POLICY_EXTRA);
		if (isPolicy)
			mTermsText.setText(R.string.PRIVACY_POLICY_TEXT);
		else mTermsText.setText(R.string.TERMS_AND_CONDITIONS_TEXT);
		b.setView(layout);
		Dialog dialog = b.create();
		// The no-title feature is requested here, before the dialog is shown and installs its
		// content, while the window still accepts feature requests.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Timber.d("onStart"); //$NON-NLS-1$
		// super.onStart shows the dialog, and only after that does getButton return the negative
		// button.
		final AlertDialog d = (AlertDialog) getDialog();
		Button cancelButton = (Button) d.getButton(DialogInterface.BUTTON_NEGATIVE);
		cancelButton.setTextColor(Color.parseColor("#999999")); //$NON-NLS-1$
	}
}

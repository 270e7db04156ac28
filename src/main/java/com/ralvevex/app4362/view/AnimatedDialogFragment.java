package com.ralvevex.app4362.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.base.dialogfragment.BaseDialogFragment;

/**
 * Dialog fragment whose window comes and goes with R.style.DialogAnimation, like the marketing
 * dialogs. Subclasses build the dialog and supply the presenter.
 */
public abstract class AnimatedDialogFragment extends BaseDialogFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists from onCreateDialog on; it is set here, before the first show, so the
        // entrance is animated too.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }
}

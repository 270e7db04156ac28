/*
 * Base dialog fragment that calls its presenter's onDestroy when the view goes away, so
 * getPresenter must return non-null by then.
 */
package com.ralvevex.app4362.base.dialogfragment;

import android.support.v4.app.DialogFragment;

import com.ralvevex.app4362.base.fragment.BasePresenter;

public abstract class BaseDialogFragment extends DialogFragment {
    protected abstract BasePresenter getPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroy();
    }
}

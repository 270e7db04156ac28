/*
 * Base fragment whose onDestroyView posts CancelPopupsEvent on the default EventBus, then runs the
 * superclass teardown, then calls the presenter's onDestroy, which must not be null.
 */
package com.ralvevex.app4362.base.fragment;

import android.support.v4.app.Fragment;

import com.ralvevex.app4362.model.eventbus.event.CancelPopupsEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected abstract BasePresenter getPresenter();

    @Override
    public void onDestroyView() {
        EventBus.getDefault().post(new CancelPopupsEvent());
        super.onDestroyView();
        getPresenter().onDestroy();
    }
}

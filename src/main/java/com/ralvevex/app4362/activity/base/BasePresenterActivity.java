/*
 * Ties a presenter's lifetime to the activity: on destroy it runs the base teardown first, then
 * tells the presenter from getPresenter.
 */
package com.ralvevex.app4362.activity.base;

import com.ralvevex.app4362.base.fragment.BasePresenter;

public abstract class BasePresenterActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    protected abstract BasePresenter getPresenter();
}

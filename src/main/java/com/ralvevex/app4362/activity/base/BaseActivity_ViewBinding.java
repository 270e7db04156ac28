/*
 * Binds BaseActivity's single resource. Every constructor path ends at the Context overload, which
 * reads colorPrimary into mPrimaryColor, and unbind has nothing to release.
 */
package com.ralvevex.app4362.activity.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.ralvevex.app4362.R;

public class BaseActivity_ViewBinding implements Unbinder {

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // The activity is itself a Context, so this routes to the Context constructor.
        this(target, target);
    }


    @UiThread
    @Deprecated
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this(target, source.getContext());
    }


    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, Context context) {
        target.mPrimaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }


    /**
     * Empty, but subclasses such as MapActivity_ViewBinding must still call it.
     */
    @Override
    @CallSuper
    public void unbind() { }
}

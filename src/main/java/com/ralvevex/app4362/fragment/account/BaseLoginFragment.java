/*
 * Abstract base for login screens with no presenter, giving subclasses a suffix color that
 * defaults to white, a brand color and a suffix paint flag.
 */
package com.ralvevex.app4362.fragment.account;

import android.graphics.Color;

import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;

public abstract class BaseLoginFragment extends BaseFragment {
    
    protected int suffixColor = Color.WHITE;
    protected int brandColor;
    protected int suffixPaintFlag;
    
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}

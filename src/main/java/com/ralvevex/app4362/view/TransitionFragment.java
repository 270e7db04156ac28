package com.ralvevex.app4362.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.Fade;

import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.view.animation.DetailsTransition;

/**
 * Fragment that a shared element may move into: its image arrives and returns with
 * DetailsTransition, the rest of the screen fades. Before Lollipop it opens without transitions.
 */
public abstract class TransitionFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(new DetailsTransition());
            setSharedElementReturnTransition(new DetailsTransition());
            setEnterTransition(new Fade());
            setExitTransition(new Fade());
        }
    }
}

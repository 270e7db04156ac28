/*
 * Binds the ingredients container of BlueberryProductDetailsFragment to its click handler and
 * undoes that binding on unbind, on top of the bindings made by the base binding class.
 */
package com.ralvevex.app4362.fragment.shop.productdetails;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment_ViewBinding;

public class BlueberryProductDetailsFragment_ViewBinding extends BaseProductDetailsFragment_ViewBinding {
    private BlueberryProductDetailsFragment target;

    /**
     * Kept so that unbind can detach the listener set on this view.
     */
    private View view2131296773;

    @UiThread
    public BlueberryProductDetailsFragment_ViewBinding(final BlueberryProductDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ingredients_container, "method 'onGoToIngredientsClicked'");
        view2131296773 = view;
        // The debouncing listener forwards taps to onGoToIngredientsClicked on the target
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToIngredientsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296773.setOnClickListener(null);
        view2131296773 = null;

        super.unbind();
    }
}

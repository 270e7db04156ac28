/*
 * Connects three views of SubstanceProductDetailsFragment to its click handlers: the photo card,
 * the options label and the filter icon. The constructor looks up each one as a required view and
 * gives it a debouncing listener that calls the matching fragment method. unbind removes those
 * listeners, drops the view references, and then lets the base binding class release its own.
 */
package com.ralvevex.app4362.fragment.shop.productdetails;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment_ViewBinding;

public class SubstanceProductDetailsFragment_ViewBinding extends BaseProductDetailsFragment_ViewBinding {
    private SubstanceProductDetailsFragment target;

    /**
     * One field per clicked view, kept only so that unbind can detach its listener.
     */
    private View view2131297010;
    private View view2131296923;
    private View view2131296683;

    @UiThread
    public SubstanceProductDetailsFragment_ViewBinding(final SubstanceProductDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id, so the layout must contain all
        // three views.
        view = Utils.findRequiredView(source, R.id.product_photo_cv, "method 'onPhotoClicked'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.options_label, "method 'onOptionsLabelClicked'");
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionsLabelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_image_iv, "method 'onPickerClicked'");
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickerClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice fails here, because the target and views have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296683.setOnClickListener(null);
        view2131296683 = null;

        // Base bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}

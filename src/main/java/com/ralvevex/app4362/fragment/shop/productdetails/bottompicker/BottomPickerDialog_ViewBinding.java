/*
 * Wires BottomPickerDialog to its inflated views: the constructor looks up the required views,
 * assigns them to the dialog's fields and installs debouncing click listeners that call the
 * dialog's handlers, and unbind reverses each of these steps. The clicked views are kept in fields
 * so their listeners can be cleared later.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.bottompicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BottomPickerDialog_ViewBinding implements Unbinder {
    private BottomPickerDialog target;

    private View view2131296475;

    private View view2131296451;

    @UiThread
    public BottomPickerDialog_ViewBinding(final BottomPickerDialog target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is missing from the source view, naming the
        // field or method in the message.
        target.mValuesRecycler = Utils.findRequiredViewAsType(source, R.id.picker_values_recycler, "field 'mValuesRecycler'", RecyclerView.class);
        // The confirm button is both a bound field and a click target, so one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.confirm_pick_btn, "field 'mConfirmPickButton' and method 'confirmPickClicked'");
        target.mConfirmPickButton = Utils.castView(view, R.id.confirm_pick_btn, "field 'mConfirmPickButton'", Button.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmPickClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_dialog_iv, "method 'closeDilogClicked'");
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDilogClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomPickerDialog target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mValuesRecycler = null;
        target.mConfirmPickButton = null;

        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
    }
}

/*
 * Extends the base binding for SubstanceMyWishListViewHolder, binding the three-dots button both
 * as a field and as a click target. unbind() clears this class's target and the button, then runs
 * the base unbind().
 */
package com.ralvevex.app4362.recycler.holder.history.wish;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class SubstanceMyWishListViewHolder_ViewBinding extends BaseMyWishListViewHolder_ViewBinding {

    private SubstanceMyWishListViewHolder target;

    private View menuButtonView;

    @UiThread
    public SubstanceMyWishListViewHolder_ViewBinding(final SubstanceMyWishListViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // One lookup serves both the field and the click handler. castView then checks that the
        // view is an ImageView and throws if not.
        View view = Utils.findRequiredView(source, R.id.three_dots_menu, "field 'mThreeDotsMenuView' and method 'onMenuButtonClick'");
        target.mThreeDotsMenuView = Utils.castView(view, R.id.three_dots_menu, "field 'mThreeDotsMenuView'", ImageView.class);
        menuButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        SubstanceMyWishListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThreeDotsMenuView = null;

        menuButtonView.setOnClickListener(null);
        menuButtonView = null;

        // The base unbind runs last and clears the shared fields and the details listener.
        super.unbind();
    }
}

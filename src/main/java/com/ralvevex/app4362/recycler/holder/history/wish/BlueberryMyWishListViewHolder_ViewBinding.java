/*
 * Extends the base binding for BlueberryMyWishListViewHolder, adding the swipe layout field and
 * the delete button's click listener. It keeps its own typed target reference. On unbind it clears
 * that reference and its own views before delegating to the base unbind().
 */
package com.ralvevex.app4362.recycler.holder.history.wish;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryMyWishListViewHolder_ViewBinding extends BaseMyWishListViewHolder_ViewBinding {

    private BlueberryMyWishListViewHolder target;

    private View deleteView;

    @UiThread
    public BlueberryMyWishListViewHolder_ViewBinding(final BlueberryMyWishListViewHolder target, View source) {
        // The base constructor binds the image, title, price and details views first, so this
        // class only binds what the subclass adds.
        super(target, source);
        this.target = target;

        target.mRamblerSwipeLayout = Utils.findRequiredViewAsType(source, R.id.rambler_swipe_layout, "field 'mRamblerSwipeLayout'", SwipeLayout.class);

        deleteView = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClick'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        BlueberryMyWishListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRamblerSwipeLayout = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        // This runs last so the base class clears the shared fields and the details listener; the
        // base method also checks its own target.
        super.unbind();
    }
}

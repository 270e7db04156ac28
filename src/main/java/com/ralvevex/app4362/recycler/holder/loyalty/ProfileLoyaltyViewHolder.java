/*
 * Shows one loyalty entry in a RecyclerView row, setting the discount description and value texts
 * from a MyLoyaltyModel. Views are bound once in the constructor, and bind() is called again
 * whenever the row is reused.
 */
package com.ralvevex.app4362.recycler.holder.loyalty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.MyLoyaltyModel;

public class ProfileLoyaltyViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;

    @BindView(R.id.loyalty_description)
    TextView mLoyaltyDescriptionView;
    @BindView(R.id.loyalty_value)
    TextView mLoyaltyValueView;

    public ProfileLoyaltyViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    /**
     * Both texts are overwritten on every call, so a reused row keeps nothing from its earlier
     * model.
     */
    public void bind(MyLoyaltyModel model) {
        mLoyaltyDescriptionView.setText(model.getDiscountDescription());
        mLoyaltyValueView.setText(model.getDiscountValue());
    }
}

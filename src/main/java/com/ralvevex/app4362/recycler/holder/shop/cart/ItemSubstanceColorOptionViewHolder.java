/*
 * Shows one option as its name next to a circle filled with the option's colour value, with a thin
 * black border added when that colour is white.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.util.ColorFilterHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSubstanceColorOptionViewHolder extends RecyclerView.ViewHolder {

    private static final int BORDER_WIDTH = 1;
    /**
     * Compared exactly, so "#FFFFFF" does not match and gets no border.
     */
    private static final String WHITE_COLOR = "#ffffff";

    @BindView(R.id.option_name_tv)
    TextView mOptionNameTv;
    @BindView(R.id.dimension_color)
    CircleImageView mOptionValueTv;

    public ItemSubstanceColorOptionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(Option option) {
        mOptionNameTv.setText(option.getName());
        // Only this lowercase string gets a width-1 black border so a white circle stays visible
        // against the row; other values get width 0.
        if (option.getValue().equals(WHITE_COLOR)) {
            setupColorBorder(BORDER_WIDTH, Color.BLACK);
        } else {
            setupColorBorder(0, Color.WHITE);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so option
        // values shown here must be colour strings such as #RRGGBB.
        ColorFilterHelper.colorifyBackgroundShape(mOptionValueTv, Color.parseColor(option.getValue()));
    }

    private void setupColorBorder(int borderWidth, int borderColor) {
        mOptionValueTv.setBorderWidth(borderWidth);
        mOptionValueTv.setBorderColor(borderColor);
    }
}

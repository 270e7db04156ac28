/*
 * Wraps another SpinnerAdapter and puts a placeholder row at position 0 that shows nothingText.
 * Every wrapped item moves down by EXTRA rows. All methods that take a position undo that shift
 * before calling the wrapped adapter, while the observer and id-stability calls go straight
 * through. The closed-spinner view and the dropdown rows each get the same asset font and text
 * color, and each row needs a TextView with id android.R.id.text1.
 */
package com.ralvevex.app4362.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.MeasureUtils;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    /**
     * EXTRA is how many rows sit before the wrapped items. FONT_SIZE goes to setTextSize, which
     * reads it as sp, and HORIZONTAL_PADDING is in dp and is turned into pixels per call.
     */
    protected static final int EXTRA = 1, FONT_SIZE = 14, HORIZONTAL_PADDING = 16;

    protected Typeface font;
    protected SpinnerAdapter adapter;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;
    protected String nothingText;
    protected Context context;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context, String nothingText) {
        // Passing -1 as the dropdown layout makes getDropDownView return a blank View for row 0.
        this(spinnerAdapter, nothingSelectedLayout, -1, context, nothingText);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context, String nothingText) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        layoutInflater = LayoutInflater.from(context);
        font = Typeface.createFromAsset(context.getAssets(), "fonts/blueberry/Montserrat-Regular.ttf");
        this.nothingText = nothingText;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView customFont;
        if (position == 0) {
            view = getNothingSelectedView(parent);
            customFont = (TextView) view.findViewById(android.R.id.text1);
            customFont.setText(nothingText);
        } else {
            view = adapter.getView(position - EXTRA, null, parent);
            customFont = (TextView) view.findViewById(android.R.id.text1);
        }
        // Only the left padding is cleared; the top, right and bottom padding the layout gave stay
        // as they were.
        view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        customFont.setTypeface(font);
        customFont.setTextColor(ContextCompat.getColor(context, R.color.text_dark_blue_grey));
        customFont.setTextSize(FONT_SIZE);
        return view;
    }

    protected View getNothingSelectedView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedLayout, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return nothingSelectedDropdownLayout == -1
                    ? new View(context) : getNothingSelectedDropdownView(parent);
        }

        // Dropdown row n shows wrapped item n minus EXTRA, built fresh without a recycled view.
        View view = adapter.getDropDownView(position - EXTRA, null, parent);
        TextView customFont = (TextView) view.findViewById(android.R.id.text1);
        customFont.setTypeface(font);
        customFont.setTextColor(ContextCompat.getColor(context, R.color.text_dark_blue_grey));
        // The same dp value is converted for the left and right padding, while the top and bottom
        // padding are read from the row view.
        customFont.setPadding(MeasureUtils.dp2px(context.getResources(), HORIZONTAL_PADDING), view.getPaddingTop(),
                MeasureUtils.dp2px(context.getResources(), HORIZONTAL_PADDING), view.getPaddingBottom());
        customFont.setTextSize(FONT_SIZE);
        return view;
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0 rows, so no placeholder shows either; three wrapped
        // items give four rows.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int i) {
        return i == 0 ? null : adapter.getItem(i - EXTRA);
    }

    @Override
    public long getItemId(int i) {
        // Row 0 has no wrapped item, so its id comes out as 0 minus EXTRA, which is -1.
        return i >= EXTRA ? adapter.getItemId(i - EXTRA) : i - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go on the wrapped adapter, so its change notices reach the spinner, which then
        // reads the shifted count.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        // The placeholder row cannot be picked from the dropdown; every other row is enabled.
        return i != 0;
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports the same view type. This matches the rest of the adapter because
        // getView and getDropDownView never reuse convertView.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}

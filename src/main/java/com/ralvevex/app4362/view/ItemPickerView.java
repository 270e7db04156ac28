/*
 * Hosts the list of product dimension options for one product and keeps a shared list of dimension
 * values that are still available for the current selection. Calls go in this order:
 * setupPickerMode creates the adapter, initPicker supplies the product, the dimension models and
 * the listener, and only then may the update, selection and picker methods run. Each update
 * refills mAvailableDimensionValues in place. It then passes that list to the adapter and to any
 * open bottom picker, and reports the matching Dimension to the listener so the price can be
 * refreshed.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.fragment.shop.productdetails.bottompicker.BottomPickerDialog;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.model.shop.productdetails.Dimension;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.DimensionsAdapter;
import com.ralvevex.app4362.util.ProductDimensionsHelper;
import com.ralvevex.app4362.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItemPickerView extends ConstraintLayout {

    private RecyclerView mProductDimensionsRecycler;
    private DimensionsAdapter mDimensionsAdapter;
    private List<DimensionsModel> mDimensionsModels;
    /**
     * A single list instance that is cleared and refilled on every update. The same instance is
     * handed to the dialog in showPicker.
     */
    private List<DimensionsModel> mAvailableDimensionValues;
    /**
     * Null until showPicker runs. Until then updates skip the dialog step.
     */
    private BottomPickerDialog mBottomPickerDialog;
    private OnDimensionItemSelected mOnDimensionItemSelected;
    private TextView mTitleTv;

    private ProductModel mProductModel;

    public interface OnDimensionItemSelected {

        void onItemSelected(Option option, boolean wasSelected);

        void onConfirmClicked(DialogFragment fragment);

        void updatePrice(Dimension selectedDimension);
    }

    public ItemPickerView(Context context) {
        super(context);
        init();
    }

    public ItemPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View mainView = inflate(getContext(), R.layout.picker_layout, this);
        mProductDimensionsRecycler = (RecyclerView) mainView.findViewById(R.id.product_dimensions_recycler);
        mTitleTv = (TextView) mainView.findViewById(R.id.choose_characteristic_tv);
        mAvailableDimensionValues = new ArrayList<>();
    }

    /**
     * An empty or null title is ignored, so the earlier text stays.
     */
    public void setTitle(String title) {
        if (!Utils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getString(resId));
    }

    /**
     * Only stores references. mDimensionsModels must be non-null before isAllOptionsSelected runs,
     * because it iterates that list.
     */
    public void initPicker(ProductModel productModel, List<DimensionsModel> dimensionsModels, OnDimensionItemSelected listener) {
        mProductModel = productModel;
        mDimensionsModels = dimensionsModels;
        mOnDimensionItemSelected = listener;
    }

    /**
     * Must run before any update or selection call, because those methods use mDimensionsAdapter
     * directly.
     */
    public void setupPickerMode(AbstractShopTemplate template) {
        RecyclerView.LayoutManager layoutManager = template.getDimensionsLayoutManager(getContext());
        mDimensionsAdapter = new DimensionsAdapter(template);
        mProductDimensionsRecycler.setHasFixedSize(true);
        mProductDimensionsRecycler.setLayoutManager(layoutManager);
        mProductDimensionsRecycler.setAdapter(mDimensionsAdapter);
    }

    public void setTitleVisibility(boolean isVisible) {
        mTitleTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Builds a new dialog on each call and drops the reference to the old one. Later updates reach
     * only the newest dialog.
     */
    public void showPicker(FragmentManager fragmentManager) {
        mBottomPickerDialog = BottomPickerDialog.newInstance(mDimensionsModels,
                mAvailableDimensionValues,
                mOnDimensionItemSelected);
        mBottomPickerDialog.show(fragmentManager, BottomPickerDialog.TAG);
    }

    /**
     * The selected options are read from the adapter before the clicked option is added or
     * removed. A null optionClicked just recomputes the available values from the current
     * selection.
     */
    public void updateAvailableValue(Option optionClicked, boolean isSelected, boolean isTopSelected) {
        List<Option> selectedOptions = mDimensionsAdapter.getSelectedOptions();
        mAvailableDimensionValues.clear();
        if (optionClicked != null) {
            mDimensionsAdapter.addOrRemoveOption(optionClicked, isSelected);
        }
        mAvailableDimensionValues.addAll(ProductDimensionsHelper.getDimensionsModels(mProductModel, selectedOptions));
        mDimensionsAdapter.setPreviousSelectedOptions(mAvailableDimensionValues, isTopSelected);
        if (mBottomPickerDialog != null) {
            mBottomPickerDialog.updateValues(mAvailableDimensionValues);
        }
        if (mOnDimensionItemSelected != null) {
            mOnDimensionItemSelected.updatePrice(getSelectedDimension());
        }
    }

    /**
     * Loads a whole option set into the adapter, for example a preset selection, and computes the
     * available values from exactly that list.
     */
    public void updateAvailableValue(List<Option> options) {
        mAvailableDimensionValues.clear();
        mDimensionsAdapter.addAll(options);
        mAvailableDimensionValues.addAll(ProductDimensionsHelper.getDimensionsModels(mProductModel, options));
        mDimensionsAdapter.setPreviousSelectedOptions(mAvailableDimensionValues, true);
        if (mBottomPickerDialog != null) {
            mBottomPickerDialog.updateValues(mAvailableDimensionValues);
        }
        if (mOnDimensionItemSelected != null) {
            mOnDimensionItemSelected.updatePrice(getSelectedDimension());
        }
    }

    /**
     * Every dimension title must match the name of some selected option. With titles Size and
     * Color and only Size selected, the Color check fails and the method returns false. An empty
     * dimension list returns true.
     */
    public boolean isAllOptionsSelected() {
        List<String> allNeededOptions = getAllExistedOptions();
        for (String neededOption : allNeededOptions) {
            if (!isOptionSelected(neededOption)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares option names by exact, case-sensitive string equality against a dimension title.
     */
    private boolean isOptionSelected(String options) {
        for (Option selectedOption : mDimensionsAdapter.getSelectedOptions()) {
            if (selectedOption.getName().equals(options)) {
                return true;
            }
        }
        return false;
    }

    private List<String> getAllExistedOptions() {
        List<String> result = new ArrayList<>();
        for (DimensionsModel dimensionsModel : mDimensionsModels) {
            result.add(dimensionsModel.getTitle());
        }
        return result;
    }

    /**
     * Resolves the product dimension from the adapter's current selected options through
     * ProductDimensionsHelper.
     */
    public Dimension getSelectedDimension() {
        return ProductDimensionsHelper.getDimensionByOption(mProductModel, mDimensionsAdapter.getSelectedOptions());
    }

}

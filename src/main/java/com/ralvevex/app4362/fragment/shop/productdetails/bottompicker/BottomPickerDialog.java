/*
 * Bottom-sheet dialog that lists dimension values in a RecyclerView and reports picks and
 * confirmation through an ItemPickerView.OnDimensionItemSelected callback. newInstance puts the
 * full dimension list and the current selection into the fragment arguments and keeps the callback
 * in a field. onAttach takes the MenuController from the host activity, then setupDialog inflates
 * the layout, binds views, reads the arguments back and fills the adapter. Confirming only
 * notifies the callback, which receives the dialog and can dismiss it.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.bottompicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.PickerValuesAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.ItemPickerView;

import java.io.Serializable;
import java.util.List;

public class BottomPickerDialog extends BottomSheetDialogFragment {

    public static final String TAG = BottomPickerDialog.class.getName();

    private static final String DIMENSIONS_LIST_PREF = "DIMENSIONS_LIST_PREF";
    private static final String SELECTED_VALUES_LIST_PREF = "SELECTED_VALUES_LIST_PREF";

    @BindView(R.id.picker_values_recycler)
    RecyclerView mValuesRecycler;
    @BindView(R.id.confirm_pick_btn)
    Button mConfirmPickButton;

    private PickerValuesAdapter mPickerValuesAdapter;
    private List<DimensionsModel> mDimensionsModels;
    private ItemPickerView.OnDimensionItemSelected mOnDimensionItemSelected;
    private MenuController mMenuController;
    private List<DimensionsModel> mSelectedValues;

    /**
     * Both lists are cast to Serializable for the Bundle, so they must be Serializable
     * implementations such as ArrayList, or the cast throws ClassCastException.
     */
    public static BottomPickerDialog newInstance(List<DimensionsModel> dimensionsModels,
                List<DimensionsModel> selectedValues, ItemPickerView.OnDimensionItemSelected callback) {
        Bundle args = new Bundle();
        args.putSerializable(DIMENSIONS_LIST_PREF, (Serializable) dimensionsModels);
        args.putSerializable(SELECTED_VALUES_LIST_PREF, (Serializable) selectedValues);
        BottomPickerDialog fragment = new BottomPickerDialog();
        fragment.setOnDimensionItemSelected(callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before setupDialog, so the controller is ready when the picker adapter and
        // the confirm button need it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottom_picker_layout, null);
        dialog.setContentView(contentView);
        // The frame with the design library's bottom sheet id is the sheet container, so the
        // background is applied to the whole sheet rather than only to the inflated content.
        FrameLayout layout = (FrameLayout) dialog.getWindow().findViewById(android.support.design.R.id.design_bottom_sheet);
        layout.setBackgroundResource(R.drawable.bottom_sheet_background);
        // Binding must come before initDimensions, which uses mValuesRecycler as filled in by the
        // binding.
        ButterKnife.bind(this, contentView);
        mDimensionsModels = (List<DimensionsModel>) getArguments().getSerializable(DIMENSIONS_LIST_PREF);
        mSelectedValues = (List<DimensionsModel>) getArguments().getSerializable(SELECTED_VALUES_LIST_PREF);
        initDimensions();
        mMenuController.getShopTemplate().initConfirmPickButton(mConfirmPickButton, mMenuController, getResources());
    }

    private void initDimensions() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mValuesRecycler.setLayoutManager(layoutManager);
        mPickerValuesAdapter = new PickerValuesAdapter(mMenuController, mOnDimensionItemSelected);
        mValuesRecycler.setAdapter(mPickerValuesAdapter);
        // When Utils.isEmpty reports no selected values, the full dimension list is shown;
        // otherwise the adapter gets the earlier selection instead.
        mPickerValuesAdapter.updateValues(Utils.isEmpty(mSelectedValues) ? mDimensionsModels : mSelectedValues);
    }

    /**
     * Only usable after setupDialog has created the adapter; before that mPickerValuesAdapter is
     * null.
     */
    public void updateValues(List<DimensionsModel> dimensionsModels) {
        mPickerValuesAdapter.updateValues(dimensionsModels);
    }

    private void setOnDimensionItemSelected(ItemPickerView.OnDimensionItemSelected listener) {
        mOnDimensionItemSelected = listener;
    }

    @OnClick(R.id.close_dialog_iv)
    public void closeDilogClicked() {
        dismiss();
    }

    /**
     * The dialog does not dismiss itself here; it passes itself to the callback, which decides
     * what happens next.
     */
    @OnClick(R.id.confirm_pick_btn)
    public void confirmPickClicked() {
        mOnDimensionItemSelected.onConfirmClicked(this);
    }
}

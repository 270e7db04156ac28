package com.ralvevex.app4362.model.shop;

import com.ralvevex.app4362.model.shop.productdetails.Option;

import java.util.List;

/**
 * One row of the dimension picker: a title (the option name, e.g. "Size") and the options of that
 * name over all dimensions of a product. position is the row's place in the picker.
 */
public class DimensionsModel {

    private final int mPosition;
    private final String mTitle;
    private final List<Option> mOptions;

    public DimensionsModel(int position, String title, List<Option> options) {
        mPosition = position;
        mTitle = title;
        mOptions = options;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<Option> getOptions() {
        return mOptions;
    }

    @Override
    public String toString() {
        return DimensionsModel.class.getSimpleName() + ", position<" + mPosition + ">, title<" + mTitle + ">";
    }
}

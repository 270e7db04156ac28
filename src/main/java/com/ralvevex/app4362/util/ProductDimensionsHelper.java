/*
 * Prepares a product's option pickers. It groups the options of in-stock dimensions by option
 * name, writes a picker state onto each Option from the current selection, and wraps each group in
 * a DimensionsModel. The public setters then draw a given state onto a TextView or a color swatch
 * ImageView, and the substance variants also recolor a container's stroke. Option objects are
 * mutated in place, so a state written for one dimension can be overwritten by a later dimension
 * or by the single-selection step.
 */
package com.ralvevex.app4362.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.model.shop.productdetails.Dimension;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

// Picker value states: 0 = selected, 1 = normal, 2 = disabled
public class ProductDimensionsHelper {

    /**
     * Matched as a case-sensitive prefix, so "#ffffff" and "#ffffff80" count as white but
     * "#FFFFFF" does not.
     */
    private static final String WHITE_COLOR = "#ffffff";
    /**
     * Cast to int and used as a 0 to 255 alpha, so disabled swatches are drawn at about 8 percent
     * opacity (20 / 255).
     */
    private static final float ALPHA = 20.0f;

    public static List<DimensionsModel> getDimensionsModels(ProductModel product, List<Option> selectedOptions) {
        List<DimensionsModel> dimensionsModels = new ArrayList<>();
        // HashMap iteration order is unspecified, so the indexes assigned below follow hash order,
        // not the order of the product's dimensions.
        HashMap<String, List<Option>> hashDimensionsModels = groupDataIntoHashMap(product, selectedOptions);
        int index = 0;
        for (String key : hashDimensionsModels.keySet()) {
            List<Option> options = hashDimensionsModels.get(key);
            dimensionsModels.add(new DimensionsModel(index, key, options));
            index++;
        }
        return dimensionsModels;
    }

    /**
     * Returns the first dimension whose options include every selected option, or null if none
     * does; an empty selection matches the first dimension.
     */
    public static Dimension getDimensionByOption(ProductModel product, List<Option> selectedOptions) {
        List<Dimension> dimensions = product.getDimensions();
        for (Dimension dimension : dimensions) {
            List<Option> options = dimension.getOptions();
            if (options.containsAll(selectedOptions)) {
                return dimension;
            }
        }
        return null;
    }

    private static HashMap<String, List<Option>> groupDataIntoHashMap(ProductModel product, List<Option> selectedOptions) {
        List<Dimension> dimensions = product.getDimensions();
        HashMap<String, List<Option>> hashDimensionsModels = new HashMap<>();
        for (Dimension dimension : dimensions) {
            // Dimensions with zero or negative quantity add no options, so their options appear
            // only if another dimension also lists them.
            if (dimension.getQuantity() > 0) {
                group(dimension, hashDimensionsModels, selectedOptions, dimensions);
            }
        }
        // With exactly one selected option, every option grouped under its name is reset to
        // normal, the selected one included, which overrides states set during grouping. That name
        // must be a key of the map, since the list looked up is iterated without a null check.
        if (selectedOptions != null && selectedOptions.size() == 1) {
            String keyName = selectedOptions.get(0).getName();
            setupState(hashDimensionsModels.get(keyName), keyName, 1);
        }
        return hashDimensionsModels;
    }

    private static void group(Dimension dimension, HashMap<String, List<Option>> hashDimensionsModels, List<Option> selectedOptions, List<Dimension> dimensions) {
        List<Option> options = dimension.getOptions();
        for (Option option : options) {
            String key = option.getName();
            // Options are de-duplicated with equals, so each list keeps distinct options in the
            // order they were first seen.
            if (hashDimensionsModels.containsKey(key)) {
                List<Option> hashValues = hashDimensionsModels.get(key);
                if (!hashValues.contains(option)) {
                    hashValues.add(option);
                }
            } else {
                List<Option> hashValues = new ArrayList<>();
                hashValues.add(option);
                hashDimensionsModels.put(key, hashValues);
            }
        }
        // Only dimensions with positive quantity arrive from groupDataIntoHashMap, so there it is
        // isOutOfStock that selects the disabled state.
        if (dimension.getQuantity() == 0 || dimension.isOutOfStock()) {
            setupState(options, 2);
        } else {
            setOptionsState(options, selectedOptions, dimensions);
        }
    }

    public static void setSubstanceTextValueState(View container, TextView textView, int mode, int themeColor) {
        // Mode values other than 0, 1 and 2 change nothing, and modes 0 and 1 leave the text color
        // as it was.
        switch (mode) {
            case 0:
                setupSubstanceText(container, textView, themeColor, true);
                break;
            case 1:
                setupSubstanceText(container, textView, Color.WHITE, true);
                break;
            case 2:
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_dimension_item_disable));
                setupSubstanceText(container, textView, Color.WHITE, false);
                break;
        }
    }

    private static void setupSubstanceText(View container, TextView textView, int color, boolean isClickable) {
        ColorFilterHelper.colorifyBackgroundStroke(container, color);
        textView.setClickable(isClickable);
    }

    public static void setTextValueState(int mode, TextView textView, int color) {
        // Every mode uses the same normal drawable; the state shows only through its tint, the
        // text color and whether it can be clicked.
        Drawable drawable = PickerDrawableStorage.getNormalDrawable(textView.getContext());
        switch (mode) {
            case 0:
                setupTextOption(textView, drawable, color, Color.WHITE, true);
                break;
            case 1:
                setupTextOption(textView, drawable, Color.WHITE, ContextCompat.getColor(textView.getContext(), R.color.text_blue_grey_2), true);
                break;
            case 2:
                setupTextOption(textView, drawable, Color.WHITE, ContextCompat.getColor(textView.getContext(), R.color.text_dimension_item_disable), false);
                break;
        }
    }

    private static void setupTextOption(TextView textView, Drawable drawable, int colorifyColor, int textColor, boolean isClickable) {
        ColorFilterHelper.colorifyDrawable(drawable, colorifyColor);
        textView.setBackground(drawable);
        textView.setTextColor(textColor);
        textView.setClickable(isClickable);
    }

    public static void setSubstanceColorValueState(int mode, int themeColor, View container, ImageView imageView, String color) {
        Drawable drawableColor = PickerDrawableStorage.getColorNormalDrawable(imageView.getContext());
        Drawable whiteDrawable = PickerDrawableStorage.getColorNormalWhiteDrawable(imageView.getContext());
        Drawable whiteDrawableDisable = PickerDrawableStorage.getColorDisableWhiteDrawable(imageView.getContext());
        // White colors are handled entirely inside isNeedSubstanceSetWhiteColor, which returns
        // true whenever the color starts with #ffffff, so the switch runs only for other colors.
        if (!isNeedSubstanceSetWhiteColor(imageView, container, whiteDrawable, whiteDrawableDisable, color, mode, themeColor)) {
            switch (mode) {
                case 0:
                    ColorFilterHelper.colorifyBackgroundStroke(container, themeColor);
                    setupSubstanceOptionColor(container, imageView, themeColor, color, drawableColor, true);
                    break;
                case 1:
                    setupSubstanceOptionColor(container, imageView, Color.WHITE, color, drawableColor, true);
                    break;
                case 2:
                    drawableColor.setAlpha((int) ALPHA);
                    setupSubstanceOptionColor(container, imageView, Color.WHITE, color, drawableColor, false);
                    break;
            }
        }
    }

    private static void setupSubstanceOptionColor(View container, ImageView imageView, int colorifyColor, String colorRGBA, Drawable drawableColor, boolean isClickable) {
        ColorFilterHelper.colorifyBackgroundStroke(container, colorifyColor);
        // The drawable must be a layer list with a GradientDrawable layer of id
        // selected_background, or the cast or the lookup fails. That layer is filled with the
        // parsed color and given a 2 pixel black outline.
        LayerDrawable layerDrawableColor = (LayerDrawable) drawableColor;
        GradientDrawable selectedDrawableColor = (GradientDrawable) layerDrawableColor.findDrawableByLayerId(R.id.selected_background);
        selectedDrawableColor.setColor(ColorHelper.parseColor(colorRGBA));
        selectedDrawableColor.setStroke(2, Color.BLACK);
        imageView.setImageDrawable(drawableColor);
        imageView.setClickable(isClickable);
    }

    public static void setColorValueState(int mode, ImageView imageView, String color) {
        Drawable drawableColor = PickerDrawableStorage.getColorNormalDrawable(imageView.getContext());
        Drawable whiteDrawable = PickerDrawableStorage.getColorNormalWhiteDrawable(imageView.getContext());
        Drawable whiteDrawableDisable = PickerDrawableStorage.getColorDisableWhiteDrawable(imageView.getContext());
        Drawable whiteDrawableSelected = PickerDrawableStorage.getColorSelectedWhiteDrawable(imageView.getContext());
        Drawable drawableSelectedColor = PickerDrawableStorage.getColorSelectedColorDrawable(imageView.getContext());
        // Of the five drawables loaded, the white ones are used only by isNeedSetWhiteColor and
        // the others only by the switch below.
        if (!isNeedSetWhiteColor(imageView, mode, whiteDrawableSelected, whiteDrawable, whiteDrawableDisable, color)) {
            switch (mode) {
                case 0:
                    // Selected uses the selected color drawable; normal and disabled use the
                    // normal one, and disabled is also faded by ALPHA and made unclickable.
                    setBlueberryColor(imageView, drawableSelectedColor, color, true);
                    break;
                case 1:
                    setBlueberryColor(imageView, drawableColor, color, true);
                    break;
                case 2:
                    drawableColor.setAlpha((int) ALPHA);
                    setBlueberryColor(imageView, drawableColor, color, false);
                    break;
            }
        }
    }

    private static void setBlueberryColor(ImageView imageView, Drawable drawableColor, String color, boolean isClickable) {
        LayerDrawable layerDrawableColor = (LayerDrawable) drawableColor;
        GradientDrawable selectedDrawableColor = (GradientDrawable) layerDrawableColor.findDrawableByLayerId(R.id.selected_background);
        selectedDrawableColor.setColor(ColorHelper.parseColor(color));
        selectedDrawableColor.setStroke(2, Color.BLACK);
        imageView.setImageDrawable(drawableColor);
        imageView.setClickable(isClickable);
    }

    private static boolean isNeedSetWhiteColor(ImageView imageView, int mode, Drawable whiteDrawableSelected, Drawable whiteDrawable, Drawable whiteDrawableDisable, String color) {
        // color must not be null. A match returns true even for a mode outside 0 to 2, and then
        // the view is left unchanged.
        if (color.startsWith(WHITE_COLOR)) {
            switch (mode) {
                case 0:
                    setupWhiteColor(imageView, whiteDrawableSelected, true);
                    break;
                case 1:
                    setupWhiteColor(imageView, whiteDrawable, true);
                    break;
                case 2:
                    setupWhiteColor(imageView, whiteDrawableDisable, false);
                    break;
            }
            return true;
        }
        return false;
    }

    private static void setupWhiteColor(ImageView imageView, Drawable whiteDrawable, boolean isClickable) {
        imageView.setImageDrawable(whiteDrawable);
        imageView.setClickable(isClickable);
    }

    private static boolean isNeedSubstanceSetWhiteColor(ImageView imageView, View container, Drawable whiteDrawable, Drawable whiteDrawableDisable, String color, int mode, int themeColor) {
        if (color.startsWith(WHITE_COLOR)) {
            // Only the selected mode recolors the container stroke, using the theme color; for
            // modes 1 and 2 the stroke stays as it was.
            switch (mode) {
                case 0:
                    ColorFilterHelper.colorifyBackgroundStroke(container, themeColor);
                    setupSubstanceWhiteColor(container, imageView, whiteDrawable, themeColor, true);
                    break;
                case 1:
                    setupSubstanceWhiteColor(container, imageView, whiteDrawable, themeColor, true);
                    break;
                case 2:
                    setupSubstanceWhiteColor(container, imageView, whiteDrawableDisable, themeColor, false);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the image view, the drawable and the clickable flag; container and themeColor are
     * not used.
     */
    private static void setupSubstanceWhiteColor(View container, ImageView imageView, Drawable whiteDrawable, int themeColor, boolean isClickable) {
        imageView.setImageDrawable(whiteDrawable);
        imageView.setClickable(isClickable);
    }

    private static void setOptionsState(List<Option> options, List<Option> selectedOptions, List<Dimension> dimensions) {
        // Each selected option runs a full pass over this dimension's options, so the last pass
        // decides each option's state. With no selection, every option becomes normal.
        if (!Utils.isEmpty(selectedOptions)) {
            for (Option selectedOption : selectedOptions) {
                setupState(dimensions, options, selectedOption);
            }
        } else {
            setupState(dimensions, options, null);
        }
    }

    private static void setupState(List<Option> options, int mode) {
        for (Option option : options) {
            option.setPickerValueState(mode);
        }
    }

    private static void setupState(List<Option> options, String keyName, int mode) {
        for (Option option : options) {
            if (option.getName().equals(keyName)) {
                option.setPickerValueState(mode);
            }
        }
    }

    /**
     * Here selectedOptions holds the current dimension's options. For example, with dimensions {a,
     * b} and {c, d} and selection [a]: the first pass sets a to 0 and b to 1. In the second pass a
     * is absent, and neither c nor d shares a dimension with a, so both become 2.
     */
    private static void setupState(List<Dimension> dimensions, List<Option> selectedOptions, Option selectedOption) {
        boolean isSelectedTheSame = selectedOptions.contains(selectedOption);
        for (Option option : selectedOptions) {
            if (null != selectedOption) {
                if (isSelectedTheSame) {
                    setupSelectedState(selectedOption, option);
                } else {
                    setupDisableState(selectedOptions, option, dimensions, selectedOption);
                }
            } else {
                option.setPickerValueState(1);
            }
        }
    }

    private static void setupDisableState(List<Option> selectedOptions, Option option, List<Dimension> dimensions, Option selectedOption) {
        // Because option comes from the same list, the result depends on whether some dimension
        // holds both it and the selected option: if so it is normal, otherwise disabled.
        if (selectedOptions.contains(option) && isOptionUseWithSelected(dimensions, option, selectedOption)) {
            option.setPickerValueState(1);
        } else {
            option.setPickerValueState(2);
        }
    }

    private static void setupSelectedState(Option selectedOption, Option option) {
        if (selectedOption.equals(option)) {
            option.setPickerValueState(0);
        } else {
            option.setPickerValueState(1);
        }
    }

    /**
     * Only whether the count is above zero matters; the count itself is only logged through Timber
     * at debug level.
     */
    private static boolean isOptionUseWithSelected(List<Dimension> dimensions, Option option, Option selectedOption) {
        int counter = 0;
        for (Dimension dimension : dimensions) {
            List<Option> options = dimension.getOptions();
            if (options.contains(option) && options.contains(selectedOption)) {
                counter++;
            }
        }
        Timber.d("ShopCounter%s", counter);
        return counter > 0;
    }

}

/*
 * Marks input hints or text labels as mandatory by appending a red asterisk through Html.fromHtml.
 */
package com.ralvevex.app4362.util;

import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

public class TextMandatoryUtils {

    /**
     * The current hint or text is turned into a plain string and parsed as HTML. Its spans are
     * lost, any markup characters in it are interpreted, each call adds another asterisk, and a
     * null hint throws.
     */
    public static void showInputsLayoutAsMandatory(TextInputLayout... textInputLayouts) {
        for (TextInputLayout inputLayout : textInputLayouts) {
            inputLayout.setHint(Html.fromHtml(inputLayout.getHint().toString() + " <font color=\"#ff0000\">* </font>"));
        }
    }

    public static void showEditTextsAsMandatory(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setHint(Html.fromHtml(editText.getHint().toString() + " <font color=\"#ff0000\">* </font>"));
        }
    }

    public static void showTextViewsAsMandatory(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setText(Html.fromHtml(textView.getText().toString() + " <font color=\"#ff0000\">* </font>"));
        }
    }
}

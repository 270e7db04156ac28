/*
 * Substance-style profile tab that uses only the base title and counter and shows no icon.
 * Selection toggles the card root's selected flag and switches the text between dark and white.
 * The card's colour comes from a brand-gradient background drawn diagonally from top-left to
 * bottom-right. Each state change recolours both the title and the counter together.
 */
package com.ralvevex.app4362.view.profiletab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;

public class SubstanceProfileTabView extends BaseProfileTabView {

	public SubstanceProfileTabView(Context context) {
		super(context);
	}

	public SubstanceProfileTabView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public SubstanceProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public SubstanceProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Ignores the resource because this layout has no icon view.
	 */
	@Override
	public void setIcon(@DrawableRes int iconRes) {
	}

	@Override
	public void setSelected() {
		// Sets the card's view selected flag instead of painting a colour. This no-argument method
		// is a separate overload from View.setSelected(boolean), which is what it calls here.
		mRoot.setSelected(true);
		mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.substance_profile_black_text));
		mCounter.setTextColor(ContextCompat.getColor(getContext(), R.color.substance_profile_black_text));
	}

	@Override
	public void setDefault() {
		// Clears the selected flag set by setSelected and returns the title and counter to white.
		mRoot.setSelected(false);
		mTitle.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
		mCounter.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
	}

	@Override
	public void setCardGradientBackground(BrandGradient brandGradient) {
		// Replaces the card root's whole background with the substance tab drawable built from the
		// given gradient. Calling this again discards the earlier drawable.
		mRoot.setBackground(
				ButtonStyleFactoryKt.substanceTabViewBg(
						getResources(), brandGradient, GradientDrawable.Orientation.TL_BR
				)
		);
	}

	@Override
	public int getLayoutId() {
		return R.layout.profile_tab_substance;
	}
}

/*
 * Blueberry-style profile tab that adds an icon and a divider to the base title and counter.
 * init() extends the base lookup with those two views. setSelected and setDefault switch the whole
 * tab between a filled brand-coloured card with white content and a white card with grey content.
 * The gradient hook does nothing here, so this style gets its look only from solid colours.
 */
package com.ralvevex.app4362.view.profiletab;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.util.ColorFilterHelper;

public class BlueberryProfileTabView extends BaseProfileTabView {
	private View mDivider;
	private ImageView mIcon;

	public BlueberryProfileTabView(Context context) {
		super(context);
	}

	public BlueberryProfileTabView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BlueberryProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public BlueberryProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
								   int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void init() {
		super.init();
		// Assigned after super.init() has inflated the layout. These fields have no initialisers,
		// so the values set here survive the end of the base constructor.
		mIcon = (ImageView) findViewById(R.id.icon);
		mDivider = findViewById(R.id.divider);
	}

	@Override
	public void setSelected() {
		// A brand colour of 0 counts as unset and falls back to blueberry_blue_color. So
		// setBrandColor(0), which is transparent black, also gives the default blue.
		mRoot.setCardBackgroundColor(mBrandColor != 0 ? mBrandColor :
				ContextCompat.getColor(getContext(), R.color.blueberry_blue_color));
		// Skipped when the icon has no drawable yet, for example before setIcon, so the state can
		// be applied safely at any time.
		if (mIcon.getDrawable() != null) {
			ColorFilterHelper.colorifyDrawable(mIcon.getDrawable(),
					ContextCompat.getColor(getContext(), android.R.color.white));
		}
		mTitle.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
		mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
		mCounter.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
	}

	@Override
	public void setDefault() {
		// The default state ignores mBrandColor and always uses a white card, with grey icon, text
		// and divider.
		mRoot.setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
		if (mIcon.getDrawable() != null) {
			ColorFilterHelper.colorifyDrawable(mIcon.getDrawable(),
					ContextCompat.getColor(getContext(), R.color.text_blue_grey_2));
		}
		mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_blue_grey));
		mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_light_gray));
		mCounter.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_blue_grey));
	}

	@Override
	public void setIcon(@DrawableRes int iconRes) {
		// The state methods recolour only the drawable present when they run. Call this before
		// setSelected or setDefault, or call one of them again afterwards.
		mIcon.setImageDrawable(ContextCompat.getDrawable(mIcon.getContext(), iconRes));
	}

	@Override
	public int getLayoutId() {
		return R.layout.profile_tab_blueberry;
	}

	/**
	 * Does nothing; this style colours the card only through setSelected and setDefault.
	 */
	@Override
	public void setCardGradientBackground(BrandGradient brandGradient) {

	}
}

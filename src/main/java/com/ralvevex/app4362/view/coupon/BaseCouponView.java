/*
 * Coupon entry widget. Tapping the underlined prompt text toggles an animated container holding
 * the code field, and the confirm button hands the trimmed code to a registered listener. A
 * subclass supplies the layout, which must contain enter_coupon, container_coupon, promocode and
 * confirm_button. After the caller checks the code, onCouponVerifySuccess or onCouponVerifyError
 * marks the field with an end icon and a tinted stroke.
 */
package com.ralvevex.app4362.view.coupon;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.ColorFilterHelper;

public abstract class BaseCouponView extends LinearLayout {

    @NonNull
    private TextView mUseCouponView;
    @NonNull
    private LinearLayout mContainerCoupon;
    @NonNull
    private TextInputEditText mPromoCodeView;
    @NonNull
    protected Button mApplyCouponButton;

    /**
     * Null means confirm clicks are ignored.
     */
    @Nullable
    private OnButtonsClickListener mOnButtonsClickListener;

    public interface OnButtonsClickListener {
        void onApplyButtonClicked(String coupon);
    }

    /**
     * One shared listener serves both clickable views and dispatches on the view id; clicks from
     * any other id do nothing.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.enter_coupon :
                    showPromoCodeView();
                    break;
                case R.id.confirm_button :
                    if (mOnButtonsClickListener != null) {
                        // The code is trimmed, so "  SAVE10 " arrives as "SAVE10", and an empty
                        // field arrives as "".
                        mOnButtonsClickListener.onApplyButtonClicked(mPromoCodeView.getText().toString().trim());
                    }
                    break;
            }
        }
    };

    public BaseCouponView(Context context) {
        super(context);
        init();
    }

    public BaseCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // getCouponLayout is called here, from the constructor, before subclass fields are
        // initialized.
        inflate(getContext(), getCouponLayout(), this);

        mUseCouponView = (TextView) findViewById(R.id.enter_coupon);
        mContainerCoupon = (LinearLayout) findViewById(R.id.container_coupon);
        mPromoCodeView = (TextInputEditText) findViewById(R.id.promocode);
        mApplyCouponButton = (Button) findViewById(R.id.confirm_button);
        // Field initializers run after super() returns and before this body, so mOnClickListener
        // is already non-null here.
        setOnClickListener();

        // The underline span covers the whole current prompt text, from 0 to its length.
        SpannableString string = new SpannableString(mUseCouponView.getText());
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        mUseCouponView.setText(string);
    }

    private void setOnClickListener() {
        mApplyCouponButton.setOnClickListener(mOnClickListener);
        mUseCouponView.setOnClickListener(mOnClickListener);
    }

    public void setOnButtonsClickListener(@Nullable OnButtonsClickListener onButtonsClickListener) {
        mOnButtonsClickListener = onButtonsClickListener;
    }

    public String getCouponCode() {
        return mPromoCodeView.getText().toString().trim();
    }

    /**
     * The method is package-private, so subclasses that override it must live in this package.
     */
    @LayoutRes
    abstract int getCouponLayout();

    private void showPromoCodeView() {
        // Visibility decides the toggle: VISIBLE collapses the container, and GONE or INVISIBLE
        // expands it.
        if (mContainerCoupon.getVisibility() == View.VISIBLE) {
            hideCoupon();
        } else {
            showCoupon();
        }
    }

    private void hideCoupon() {
        // The container shrinks to scale 0 first and becomes GONE only in the end action, so its
        // layout space is freed after the animation ends.
        mContainerCoupon.animate()
            .scaleX(0)
            .scaleY(0)
            .withEndAction(() -> mContainerCoupon.setVisibility(View.GONE))
            .start();
    }

    private void showCoupon() {
        // Visibility is set before animating so the scale-up from the current scale (0 after a
        // hide) can be seen.
        mContainerCoupon.setVisibility(View.VISIBLE);
        mContainerCoupon.animate()
            .scaleX(1)
            .scaleY(1)
            .start();
    }

    public void onCouponVerifySuccess() {
        // Zeros in the other positions leave no drawable there; the icon goes in the right slot.
        mPromoCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.ic_booking_confirm_coupon_approved, 0);
        ColorFilterHelper.colorifyBackgroundStroke(mPromoCodeView,
            ContextCompat.getColor(getContext(), R.color.blueberry_green));
    }

    public void onCouponVerifyError() {
        mPromoCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.ic_booking_confirm_coupon_not_approved, 0);
        ColorFilterHelper.colorifyBackgroundStroke(mPromoCodeView,
            ContextCompat.getColor(getContext(), R.color.blueberry_red));
    }
}

/*
 * Binds the views of a purchase-finalizing layout to the fields of a BaseFinalizePurchaseFragment
 * and attaches click handlers for the payment, delivery and confirm buttons. The constructor looks
 * up each view by id in the given source view. The lookups that require a view fail with an
 * exception when the id is absent, so the layout must contain every one of these ids. unbind
 * reverses the work: it nulls the fragment's fields and removes the listeners through views this
 * binding saved for that purpose. It may run only once per binding.
 */
package com.ralvevex.app4362.fragment.shop.finalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.address.BlueberryAddressContainer;
import com.ralvevex.app4362.view.coupon.BlueberryCouponView;

public class BaseFinalizePurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private BaseFinalizePurchaseFragment target;

  /**
   * Views that received click listeners. They are kept here because unbind nulls the target's
   * fields before removing listeners, and the confirm button has no field on the target at all.
   */
  private View mPayCashView;
  private View mPayCardView;
  private View mPickFromStoreView;
  private View mDeliverToHomeView;
  private View mConfirmPurchaseView;

  /**
   * Runs on the UI thread. Each required lookup throws when the id is missing, so a layout lacking
   * any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public BaseFinalizePurchaseFragment_ViewBinding(final BaseFinalizePurchaseFragment target, View source) {
    this.target = target;

    target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'mFirstNameEt'", EditText.class);
    target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'mLastNameEt'", EditText.class);
    target.mEmailNameEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceView'", TextView.class);
    target.mShippingPriceView = Utils.findRequiredViewAsType(source, R.id.shipping_price_tv, "field 'mShippingPriceView'", TextView.class);
    target.mDiscountPriceView = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'mDiscountPriceView'", TextView.class);
    target.mSubTotalPriceView = Utils.findRequiredViewAsType(source, R.id.subtotal_price_tv, "field 'mSubTotalPriceView'", TextView.class);
    // Reused for every view that needs both a typed field and a click listener. The raw View is
    // saved before the listener is attached.
    View view;
    // The description string names both the field and the handler, so a failed lookup reports
    // which binding needed the view. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.pay_cash_tv, "field 'mPayCashTv' and method 'onPayCashClicked'");
    target.mPayCashTv = Utils.castView(view, R.id.pay_cash_tv, "field 'mPayCashTv'", Button.class);
    mPayCashView = view;
    // The debouncing listener collapses rapid repeated taps so that onPayCashClicked is not
    // invoked several times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayCashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_tv, "field 'mPayCardTv' and method 'onPayCardClicked'");
    target.mPayCardTv = Utils.castView(view, R.id.pay_card_tv, "field 'mPayCardTv'", Button.class);
    mPayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_from_store_tv, "field 'mPickFromStoreTv' and method 'onPickFromStoreClicked'");
    target.mPickFromStoreTv = Utils.castView(view, R.id.pick_from_store_tv, "field 'mPickFromStoreTv'", Button.class);
    mPickFromStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickFromStoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.deliver_to_home_tv, "field 'mDeliverToHomeTv' and method 'onDeliveryHomeClicked'");
    target.mDeliverToHomeTv = Utils.castView(view, R.id.deliver_to_home_tv, "field 'mDeliverToHomeTv'", Button.class);
    mDeliverToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveryHomeClicked();
      }
    });
    // Both containers are bound as plain View with no cast, so any view type is accepted for these
    // ids.
    target.mDeliveryMethodContainer = Utils.findRequiredView(source, R.id.delivery_methods_container, "field 'mDeliveryMethodContainer'");
    target.mPaymentMethodContainer = Utils.findRequiredView(source, R.id.payment_methods_container, "field 'mPaymentMethodContainer'");
    target.mDeliveryMethodTitle = Utils.findRequiredViewAsType(source, R.id.delivery_options_title, "field 'mDeliveryMethodTitle'", TextView.class);
    target.mPaymentMethodTitle = Utils.findRequiredViewAsType(source, R.id.payment_method_title, "field 'mPaymentMethodTitle'", TextView.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", BlueberryAddressContainer.class);
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", BlueberryCouponView.class);
    target.mDeliveryOptionNameTv = Utils.findRequiredViewAsType(source, R.id.delivery_option_name_tv, "field 'mDeliveryOptionNameTv'", TextView.class);
    target.mDiscountedProductsRecycler = Utils.findRequiredViewAsType(source, R.id.discounted_product_list_recycler, "field 'mDiscountedProductsRecycler'", RecyclerView.class);
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'mCommentEt'", EditText.class);
    // Only the click handler is bound for this view, and no target field is set.
    // BlueberryFinalizePurchaseFragment looks up the same id itself as a CircularProgressButton.
    view = Utils.findRequiredView(source, R.id.confirm_purchase_button, "method 'onAddPaymentInfoClicked'");
    mConfirmPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPaymentInfoClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The target is cleared before anything else, so
   * a repeated call is refused even if a later step throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseFinalizePurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to a destroyed view hierarchy.
    target.mFirstNameEt = null;
    target.mLastNameEt = null;
    target.mEmailNameEt = null;
    target.mPhoneEt = null;
    target.mTotalPriceView = null;
    target.mShippingPriceView = null;
    target.mDiscountPriceView = null;
    target.mSubTotalPriceView = null;
    target.mPayCashTv = null;
    target.mPayCardTv = null;
    target.mPickFromStoreTv = null;
    target.mDeliverToHomeTv = null;
    target.mDeliveryMethodContainer = null;
    target.mPaymentMethodContainer = null;
    target.mDeliveryMethodTitle = null;
    target.mPaymentMethodTitle = null;
    target.mAddressContainer = null;
    target.mCouponView = null;
    target.mDeliveryOptionNameTv = null;
    target.mDiscountedProductsRecycler = null;
    target.mCommentEt = null;

    // The listeners are removed through the saved views, because the matching target fields were
    // already nulled above.
    mPayCashView.setOnClickListener(null);
    mPayCashView = null;
    mPayCardView.setOnClickListener(null);
    mPayCardView = null;
    mPickFromStoreView.setOnClickListener(null);
    mPickFromStoreView = null;
    mDeliverToHomeView.setOnClickListener(null);
    mDeliverToHomeView = null;
    mConfirmPurchaseView.setOnClickListener(null);
    mConfirmPurchaseView = null;
  }
}

/*
 * Drives a checkout screen: it reads the cart from the fragment arguments, pre-fills contact and
 * address fields from the stored account, lets the user pick payment and delivery options, and
 * shows subtotal, shipping, discount and total. Coupon checks, discounted-product lookups,
 * feedback questions and the purchase call go through FinalizePurchasePresenter, which reports
 * back through the FinalizePurchaseContract.View callbacks. The fields mPaymentType,
 * mDeliveryType, mShippingPrice and mValueDiscount hold the selection state that the click
 * handlers, the provider dialog and the coupon callbacks all update, and initPrice redraws the
 * totals from them. onAttach must supply mMenuController before onViewCreated, and
 * onAddPaymentInfoClicked must build mPurchaseRequestBuilder before requestMakePurchase can send
 * it. Results that arrive after the progress animation are queued through mPendingRunnable and
 * mAfterMorphingExecutor.
 */
package com.ralvevex.app4362.fragment.shop.finalize;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.activity.menu.PaymentCompletionHelper;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app4362.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment;
import com.ralvevex.app4362.model.about.ShopSchedule;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.account.AccountAddress;
import com.ralvevex.app4362.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app4362.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app4362.model.feedback.FeedbackModel;
import com.ralvevex.app4362.model.settings.AppSettings;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.settings.DeliveryProvider;
import com.ralvevex.app4362.model.shop.coupon.CouponModel;
import com.ralvevex.app4362.model.shop.coupon.CouponType;
import com.ralvevex.app4362.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseDelivery;
import com.ralvevex.app4362.model.shop.purchase.PurchaseRequestBuilder;
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app4362.model.tool.ShopScheduleHelper;
import com.ralvevex.app4362.recycler.adapter.shop.DiscountedProductRecyclerAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.CountryCodeHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.PendingUIExecutor;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.ShowFeedbackPopupHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.TextMandatoryUtils;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.address.BlueberryAddressContainer;
import com.ralvevex.app4362.view.coupon.BlueberryCouponView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Subclasses supply the layout, colors, selection drawables, field validation and progress
 * animation through the abstract hooks, and this class owns all the checkout logic.
 */
public abstract class BaseFinalizePurchaseFragment extends BaseFragment implements FinalizePurchaseContract.View {

    public final static String TAG = BaseFinalizePurchaseFragment.class.getSimpleName();
    /**
     * Bundle key written by getArgumentsBundle and read back in onViewCreated.
     */
    private final static String CART_EXTRA = "CART_EXTRA";

    @BindView(R.id.pay_cash_tv)
    Button mPayCashTv;
    @BindView(R.id.pay_card_tv)
    Button mPayCardTv;
    @BindView(R.id.payment_methods_container)
    View mPaymentMethodContainer;
    @BindView(R.id.payment_method_title)
    TextView mPaymentMethodTitle;
    @BindView(R.id.first_name_et)
    EditText mFirstNameEt;
    @BindView(R.id.last_name_et)
    EditText mLastNameEt;
    @BindView(R.id.email_et)
    EditText mEmailNameEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.delivery_methods_container)
    View mDeliveryMethodContainer;
    @BindView(R.id.delivery_options_title)
    TextView mDeliveryMethodTitle;
    @BindView(R.id.deliver_to_home_tv)
    Button mDeliverToHomeTv;
    @BindView(R.id.pick_from_store_tv)
    Button mPickFromStoreTv;
    @BindView(R.id.comment_et)
    EditText mCommentEt;
    @BindView(R.id.address_container)
    BlueberryAddressContainer mAddressContainer;
    @BindView(R.id.subtotal_price_tv)
    TextView mSubTotalPriceView;
    @BindView(R.id.shipping_price_tv)
    TextView mShippingPriceView;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceView;
    @BindView(R.id.discount_price_tv)
    TextView mDiscountPriceView;
    @BindView(R.id.delivery_option_name_tv)
    TextView mDeliveryOptionNameTv;
    @BindView(R.id.coupon_view)
    BlueberryCouponView mCouponView;
    @BindView(R.id.discounted_product_list_recycler)
    RecyclerView mDiscountedProductsRecycler;

    /**
     * Read from the arguments only while still null, then used for subtotals, coupon requests and
     * the purchase request.
     */
    private List<ProductModel> mCart;
    private FinalizePurchaseContract.Presenter mPresenter;
    protected MenuController mMenuController;

    private AppSettings mAppSettings;
    private AccountManager mAccountManager;

    /**
     * The action to run once the progress animation ends; each runnable sets this back to null
     * when it runs, so onResume does not replay a finished action.
     */
    private Runnable mPendingRunnable;
    /**
     * onResume calls runPending on this executor and onPause cancels it, so an action queued while
     * the fragment is paused runs again on return.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100);

    private Drawable mSelectedDrawable;
    private Drawable mUnselectedDrawable;
    private PurchaseResponse mResponse;
    private PurchaseRequestBuilder mPurchaseRequestBuilder;
    private DeliveryProviderDialogFragment mDeliveryProviderDialogFragment;
    private List<DeliveryProvider> mProviders;

    private DeliveryProvider mSelectedDeliveryProvider;

    /**
     * Pricing state taken from the selected provider for the current currency; when
     * mIsMinimumPriceEnabled is true, shipping becomes free once the subtotal reaches
     * mMinPriceForFreeShipping.
     */
    private boolean mIsMinimumPriceEnabled = false;
    private double mMinPriceForFreeShipping = 0.0;
    private double mShippingPrice = 0.0;
    /**
     * Discount amount from the last coupon lookup; 0 hides the discount line in initPrice.
     */
    private double mValueDiscount = 0.0;

    /**
     * 0 means card and 1 means cash; -1 means neither method is enabled in the settings.
     */
    private int mPaymentType = -1;
    /**
     * 0 means deliver to home and 1 means pick up from the store; -1 means neither option is
     * offered.
     */
    private int mDeliveryType = -1;

    /**
     * Active feedback questionnaires: the "before" one is shown as soon as it loads, and the
     * "after" one is shown once the purchase succeeds.
     */
    private FeedbackModel mBeforeFeedbackQuestions;
    private FeedbackModel mAfterFeedbackQuestions;

    @NonNull
    protected static Bundle getArgumentsBundle(List<ProductModel> cart) {
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the given List implementation is not Serializable.
        bundle.putSerializable(CART_EXTRA, (Serializable) cart);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu runs and can hide the activity's menu group.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The activity must implement MenuController; the settings and account manager are cached
        // here because onViewCreated uses them right away.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mAppSettings = mMenuController.appConfigStorage().appSettings();
        mAccountManager = mMenuController.getAccountManager();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before onViewInflated, so subclasses can use the bound fields there.
        ButterKnife.bind(this, view);
        onViewInflated(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        if (mCart == null)
            mCart = (List<ProductModel>) getArguments().getSerializable(CART_EXTRA);
        mPresenter = new FinalizePurchasePresenter(this, mMenuController);
        // Questions are requested only for a logged-in user when the settings enable purchase
        // feedback; the answer arrives in onRequestFeedbackQuestionsSuccess.
        if (mAccountManager.isAccountExist() && mAppSettings.hasPurchaseFeedback()) {
            mPresenter.requestFeedbackQuestions(1);
        }
        mSubTotalPriceView.setTextColor(getTextColor());
        // The drawables must be set before the init calls below, because updatePaymentType and
        // updateDeliveryType style the buttons with them.
        mSelectedDrawable = getSelectedDrawable();
        mUnselectedDrawable = getUnselectedDrawable();
        mCouponView.setApplyButtonColor(getTextColor());
        mCouponView.setApplyButtonColor(getTextColor());
        mCouponView.setOnButtonsClickListener(this);
        mProviders = mMenuController.appConfigStorage().deliveryProviders();
        // A single dialog instance is built with the full provider list, and
        // showDeliveryOptionsDialog reuses it.
        mDeliveryProviderDialogFragment = DeliveryProviderDialogFragment.newInstance(mProviders, this);

        // Delivery setup runs first because it selects a provider and computes the shipping price
        // that initPrice shows.
        initDeliveryOptionsView();
        initPaymentMethods();
        initAddressContainer();
        initProfileData();
        setMandatoryFields();
    }

    private void setMandatoryFields() {
        // Marks the payment and delivery titles as required.
        TextMandatoryUtils.showTextViewsAsMandatory(mPaymentMethodTitle, mDeliveryMethodTitle);
    }

    private void initProfileData() {
        // Fills the contact fields only when an account is stored; otherwise they stay empty.
        if (mAccountManager.isAccountExist()) {
            Account account = mAccountManager.restoreAccount();
            mFirstNameEt.setText(account.firstName());
            mLastNameEt.setText(account.lastName());
            mEmailNameEt.setText(account.email());
            mPhoneEt.setText(account.phoneNumber());
        }
    }

    private void initPaymentMethods() {
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();

        // Cash takes precedence: when both methods are enabled, mPaymentType ends up 1 and card
        // becomes the default only when cash is off.
        if (appSettings.isCashPaymentAvailable()) {
            mPayCashTv.setVisibility(View.VISIBLE);
            mPaymentType = 1;
        }
        if (appSettings.isCreditCardPaymentAvailable()) {
            mPayCardTv.setVisibility(View.VISIBLE);
            if (mPaymentType == -1) {
                mPaymentType = 0;
            }
        }
        // With neither method enabled, mPaymentType stays -1 and the else branch of
        // updatePaymentType styles the cash button as selected.
        updatePaymentType();
    }

    private boolean isPickFromStoreAvailable() {
        return mMenuController.appConfigStorage().appSettings().isPickFromStoreAvailable();
    }

    private void initDeliveryOptionsView() {
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        boolean isPickFromStoreAvailable = isPickFromStoreAvailable();
        // Home delivery needs both the setting and at least one configured provider.
        boolean isDeliveryProviderAvailable = appSettings.isDeliveryPaymentAvailable()
                && !Utils.isEmpty(mProviders);

        // When both options exist, pick-up sets mDeliveryType to 1 first, so the home branch
        // leaves it at 1 and updateDeliveryType selects pick-up with zero shipping. When only home
        // delivery exists, the type becomes 0, the address shows and the provider dialog opens.
        if (isPickFromStoreAvailable || isDeliveryProviderAvailable) {
            if (isPickFromStoreAvailable) {
                mPickFromStoreTv.setVisibility(View.VISIBLE);
                mDeliveryType = 1;
            }
            if (isDeliveryProviderAvailable) {
                mDeliverToHomeTv.setVisibility(View.VISIBLE);
                if (mDeliveryType == -1) {
                    mDeliveryType = 0;
                    setDeliveryVisibility(true);
                }
                updateDeliveryProviderList(mProviders);
            }
        } else {
            // With no option, mDeliveryType stays -1; isDeliverySelected is then false, so the
            // purchase is sent with delivery type 1.
            mDeliveryMethodContainer.setVisibility(View.GONE);
            mDeliveryMethodTitle.setVisibility(View.GONE);
        }
    }

    private void updateDeliveryProviderList(List<DeliveryProvider> providers) {
        if (!Utils.isEmpty(providers)) {
            // The first provider becomes the default; updateDeliveryType then recalculates
            // shipping or opens the provider dialog, depending on mDeliveryType.
            mSelectedDeliveryProvider = providers.get(0);
            updateDeliveryType();
            initShippingPrice();
        }
    }

    private boolean isDeliverySelected() {
        return mDeliveryType == 0;
    }

    private void initShippingPrice() {
        // For home delivery, the free-shipping rule and the price are read from the provider for
        // the current currency id. For pick-up, only mShippingPrice is reset to 0.
        if (isDeliverySelected()) {
            int currencyId = mMenuController.getCurrency().id();
            mIsMinimumPriceEnabled = mSelectedDeliveryProvider.isMinimumPriceEnabled();
            mMinPriceForFreeShipping = mSelectedDeliveryProvider.minPriceForFreeShipping(currencyId);
            mShippingPrice = mSelectedDeliveryProvider.shippingPrice(currencyId);
            mDeliveryOptionNameTv.setVisibility(View.VISIBLE);
            mDeliveryOptionNameTv.setText(mSelectedDeliveryProvider.name());
        } else {
            mDeliveryOptionNameTv.setVisibility(View.GONE);
            mShippingPrice = 0.0;
        }
        initPrice(mShippingPrice);
    }

    private void initAddressContainer() {
        // A stored profile address fills every field; without an account, only the country is set,
        // from CountryCodeHelper.getUserCountry.
        if (mMenuController.getAccountManager().isAccountExist()) {
            Account account = mMenuController.getAccountManager().restoreAccount();
            AccountAddress profileAddress = account.address();
            if (profileAddress != null) {
                mAddressContainer.setAddress(profileAddress.address());
                mAddressContainer.setCity(profileAddress.city());
                mAddressContainer.setCountry(CountryCodeHelper.getCountryName(profileAddress.country()));
                mAddressContainer.setZipCode(profileAddress.zipCode());
            }
        } else {
            mAddressContainer.setCountry(CountryCodeHelper.getCountryName(CountryCodeHelper.getUserCountry(getContext())));
        }
    }

    private void initPrice(double shippingPrice) {
        // Example: a 40 subtotal, 5 shipping and a threshold of 50 show 5 shipping and a 45 total;
        // a 60 subtotal shows 0 shipping and a 60 total. The threshold is compared with the
        // subtotal before any discount.
        Timber.d("initPrice, shippingPrice " + shippingPrice + ", mMinPriceForFreeShipping " + mMinPriceForFreeShipping);
        double totalPrice = calcTotalPrice();
        Currency currency = mMenuController.getCurrency();

        mSubTotalPriceView.setText(getString(R.string.FINALIZE_SHIPPING_SUBTOTAL_PRICE,
                        PriceFormatter.format(currency, totalPrice)));

        if (mIsMinimumPriceEnabled && totalPrice >= mMinPriceForFreeShipping) {
            // Only the local parameter is zeroed, so mShippingPrice keeps the provider price in
            // case the subtotal rule changes later.
            shippingPrice = 0;
        }

        mShippingPriceView.setText(getString(R.string.FINALIZE_SHIPPING_PRICE,
                        PriceFormatter.format(currency, shippingPrice)));

        totalPrice += shippingPrice;
        String totalPriceStr = PriceFormatter.format(currency, totalPrice);

        // With a discount of 10 on a 45 total, the discount line shows 10 and the total shows 35.
        if (mValueDiscount != 0) {
            mDiscountPriceView.setVisibility(View.VISIBLE);
            mDiscountPriceView.setText(getString(R.string.FINALIZE_DISCOUNT_PRICE,
                    PriceFormatter.format(currency, mValueDiscount)));
            mTotalPriceView.setText(getString(R.string.FINALIZE_PRODUCT_PRICE,
                    PriceFormatter.format(currency, totalPrice - mValueDiscount)));
        } else {
            mDiscountPriceView.setVisibility(View.GONE);
            mTotalPriceView.setText(getString(R.string.FINALIZE_PRODUCT_PRICE, totalPriceStr));
        }
    }

    private double calcTotalPrice() {
        double prodsSubtotalPrice = 0;
        // Sums each product's totalPrice in the current currency; an empty cart gives 0.
        for (ProductModel product : mCart) {
            prodsSubtotalPrice += product.totalPrice(mMenuController.getCurrency().id());
        }
        return prodsSubtotalPrice;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The bus subscription lasts only while the fragment is resumed, so FinalizePurchaseEvent
        // and DismissDialogEvent reach only the visible screen.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.CHECK_OUT));
        if (mPendingRunnable != null) {
            // Re-runs a result action that onPause cancelled, for example a purchase error that
            // came back while the screen was paused.
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        EventBus.getDefault().unregister(this);
        SoftKeyboardUtils.hideKeyboard(getActivity());
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.pay_cash_tv)
    public void onPayCashClicked() {
        // Only the selection changes; the value is read when the request is sent in
        // requestMakePurchase.
        mPaymentType = 1;
        updatePaymentType();
    }

    @OnClick(R.id.pay_card_tv)
    public void onPayCardClicked() {
        mPaymentType = 0;
        updatePaymentType();
    }

    @OnClick(R.id.deliver_to_home_tv)
    public void onDeliveryHomeClicked() {
        // updateDeliveryType resets the provider to the first one and reopens the provider dialog
        // on every tap.
        mDeliveryType = 0;
        updateDeliveryType();
        setDeliveryVisibility(true);
    }

    @OnClick(R.id.pick_from_store_tv)
    public void onPickFromStoreClicked() {
        // updateDeliveryType takes its pick-up branch, which sets shipping to 0 and redraws the
        // totals.
        mDeliveryType = 1;
        updateDeliveryType();
        setDeliveryVisibility(false);
    }

    @OnClick(R.id.confirm_purchase_button)
    public void onAddPaymentInfoClicked() {
        Timber.d("onAddPaymentInfoClicked");
        // The subclass decides validity. An address and provider id are attached only when home
        // delivery is selected and the address inputs pass their own check.
        if (isAllFieldsValid()) {
            PurchaseDelivery purchaseDelivery = new PurchaseDelivery();
            purchaseDelivery.setDeliveryType(isDeliverySelected() ? 0 : 1);
            if (isDeliverySelected() && mAddressContainer.areInputsValid()) {
                AccountAddress deliveryAddress = new AccountAddress();
                deliveryAddress.setCountry(mAddressContainer.country());
                deliveryAddress.setCity(mAddressContainer.city());
                deliveryAddress.setAddress(mAddressContainer.address());
                deliveryAddress.setZipCode(mAddressContainer.zipCode());
                purchaseDelivery.setAddress(deliveryAddress);
                purchaseDelivery.setShipmentProviderId(mSelectedDeliveryProvider.id());
            }
            SoftKeyboardUtils.hideKeyboard(getActivity());
            // Kept in a field because requestMakePurchase, also reached from
            // onFinalizePurchaseEvent, reads it and needs it built first.
            mPurchaseRequestBuilder = new PurchaseRequestBuilder()
                    .setProducts(mCart)
                    .setDelivery(purchaseDelivery)
                    .setComment(mCommentEt.getText().toString())
                    .setCouponCode(mCouponView.getCouponCode());
            confirmPurchase();
        }
    }

    private void setDeliveryVisibility(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mAddressContainer.setVisibility(visibility);
    }

    public void confirmPurchase() {
        Timber.d("onConfirmPurchaseClicked");
        // The checks run in order: no account leads to login, incomplete personal data opens the
        // info dialog, and a shop with limited hours that is closed now shows a toast. A missing
        // schedule counts as open.
        Account account = mMenuController.getAccountManager().restoreAccount();
        if (account == null) {
            mMenuController.getNavigationController().goLoginSignIn();
        } else if (!account.isValidForPurchaseOrBooking()) {
            PersonalInfoSetterDialogFragment profileDialogFragment = PersonalInfoSetterDialogFragment.newInstance();
            profileDialogFragment.show(getChildFragmentManager(), PersonalInfoSetterDialogFragment.TAG);
        } else if (!mMenuController.appConfigStorage().appSettings().isShopAvailableAllTime()) {
            ShopSchedule shopSchedule = mMenuController.appConfigStorage().shopSchedule();
            if (shopSchedule != null && !ShopScheduleHelper.INSTANCE.isShopOpenNow(shopSchedule)) {
                ShowToastHelper.show(getContext(), R.string.SHOP_IS_NOT_WORKING_BECAUSE_TIME, ToastType.INFO);
            } else {
                SoftKeyboardUtils.hideKeyboard(getActivity());
                requestMakePurchase();
            }
        } else {
            SoftKeyboardUtils.hideKeyboard(getActivity());
            requestMakePurchase();
        }
    }

    public void requestMakePurchase() {
        setProgressStart();
        // The payment type is applied at send time, so a change made after the builder was created
        // is still used.
        mPurchaseRequestBuilder.setPaymentType(mPaymentType);
        mPresenter.requestMakePurchase(mPurchaseRequestBuilder.build());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the host activity's menu group while checkout is showing.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @LayoutRes
    protected abstract int getLayoutId();
    protected abstract void onViewInflated(View view);
    protected abstract int getTextColor();
    protected abstract Drawable getSelectedDrawable();
    protected abstract Drawable getUnselectedDrawable();
    protected abstract boolean isAllFieldsValid();
    protected abstract void setProgressStart();
    protected abstract void setProgressSuccess();
    protected abstract void setProgressError();
    protected abstract void setTitle(String title);

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> feedbackModels) {
        // Only active models are kept. A later model with the same show type replaces an earlier
        // one, and other show types are ignored.
        for (FeedbackModel model : feedbackModels) {
            if (model.isActive()) {
                // 0 - shown before the purchase, 1 - shown after it
                switch (model.getTypeOfShow()) {
                    case 0:
                        mBeforeFeedbackQuestions = model;
                        break;
                    case 1:
                        mAfterFeedbackQuestions = model;
                        break;
                }
            }
        }
        // The before-purchase questions pop up as soon as they load.
        if (mBeforeFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mBeforeFeedbackQuestions);
        }
    }

    @Override
    public void onRequestFeedbackQuestionsError(Integer code, String message) {
        ErrorHelper.showToast(getContext(), code, message);
    }

    @Override
    public void onRequestCouponDiscountSuccess(CouponModel coupon) {
        // Marks the coupon as verified; setupCoupon then applies its effect on the prices.
        mCouponView.onCouponVerifySuccess();
        setupCoupon(coupon);
    }

    /**
     * A new coupon first clears the earlier discount. Free shipping only zeroes mShippingPrice,
     * and other types restore it from the provider. Changing the provider or delivery type later
     * recalculates shipping from the provider. Other coupon types need a second request to get the
     * discounted products and the discount value.
     */
    private void setupCoupon(CouponModel coupon) {
        // Clearing the discount first means a rejected or free-shipping coupon never keeps a value
        // from an earlier coupon.
        mValueDiscount = 0.0;
        if (coupon.getType() == CouponType.FREE_SHIPPING) {
            mShippingPrice = 0;
            initPrice(mShippingPrice);
        } else {
            initShippingPrice();
            // The discount and product list come back in onGetDiscountedProductsSuccess.
            mPresenter.getDiscountedProducts(mCart, coupon);
        }
    }

    @Override
    public void onGetDiscountedProductsSuccess(List<DiscountedProductModel> productList, double discount) {
        // The discount is stored before initPrice so that the total is redrawn with it against the
        // current mShippingPrice.
        mValueDiscount = discount;
        mCouponView.onCouponVerifySuccess();
        initPrice(mShippingPrice);
        initDiscountedProductRecycler(productList);
    }

    private void initDiscountedProductRecycler(List<DiscountedProductModel> discountedProducts) {
        // A new adapter is set on each call, so a second coupon replaces the earlier list instead
        // of adding to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DiscountedProductRecyclerAdapter discountedProductRecyclerAdapter = new DiscountedProductRecyclerAdapter(mMenuController);

        mDiscountedProductsRecycler.setLayoutManager(layoutManager);
        mDiscountedProductsRecycler.setAdapter(discountedProductRecyclerAdapter);
        discountedProductRecyclerAdapter.addAll(discountedProducts);
    }

    @Override
    public void onRequestCouponDiscountError(@StringRes Integer code, String message) {
        ErrorHelper.showToast(getContext(), code, message);
        // mValueDiscount is left as it is, so an earlier valid discount stays in the totals.
        mCouponView.onCouponVerifyError();
    }

    @Override
    public void onRequestMakePurchaseSuccess(PurchaseResponse response) {
        Timber.d("onRequestMakePurchaseSuccess");
        // Stored so that finishPurchase can read it later, possibly after the feedback popup is
        // dismissed.
        mResponse = response;
        setProgressSuccess();
        // With after-purchase feedback configured, finishing waits until onDismissDialogEvent
        // receives show position 1.
        if (mAfterFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mAfterFeedbackQuestions);
        } else {
            finishPurchase();
        }
    }

    @Override
    public void onRequestMakePurchaseError(Integer code, final String error) {
        Timber.e("onRequestMakePurchaseError");
        // The error is queued like a success, so the toast appears after the progress animation
        // and survives a pause and resume.
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                setProgressError();
                ErrorHelper.showToast(getActivity(), code, error);
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    private void finishPurchase() {
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // No redirect URL and no parameters mean the order needs no further payment step
                // and is completed at once; otherwise the presenter starts the payment flow with
                // the response.
                if (Utils.isEmpty(mResponse.redirectUrl()) && Utils.isEmpty(mResponse.getParameters())) {
                    PaymentCompletionHelper.onPurchaseCompleted(mMenuController);
                } else {
                    mPresenter.runPayment(getActivity(), mMenuController, mResponse);
                }
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    private void updatePaymentType() {
        // The else branch covers both cash (1) and the unset value -1.
        if (mPaymentType == 0) {
            selectView(mPayCardTv);
            unSelectView(mPayCashTv);
        } else {
            selectView(mPayCashTv);
            unSelectView(mPayCardTv);
        }
    }

    private void updateDeliveryType() {
        // Each switch to home delivery picks the first provider and shows the dialog; the user's
        // choice comes back through onProviderSelected.
        if (mDeliveryType == 0) {
            selectDefaultDeliveryOption();
            showDeliveryOptionsDialog();
            selectView(mDeliverToHomeTv);
            unSelectView(mPickFromStoreTv);
        } else {
            initShippingPrice();
            selectView(mPickFromStoreTv);
            unSelectView(mDeliverToHomeTv);
        }
    }

    private void selectDefaultDeliveryOption() {
        // Needs a non-empty provider list; the home button is made visible only when mProviders
        // has entries.
        mSelectedDeliveryProvider = mProviders.get(0);
        initShippingPrice();
    }

    private void selectView(TextView tv) {
        // The selected button gets the selected drawable and white text, while unSelectView
        // restores the subclass color.
        tv.setBackground(mSelectedDrawable);
        tv.setTextColor(Color.WHITE);
    }

    private void unSelectView(TextView tv) {
        tv.setBackground(mUnselectedDrawable);
        tv.setTextColor(getTextColor());
    }

    private void showDeliveryOptionsDialog() {
        // The isAdded check keeps the single dialog instance from being shown twice.
        if (!mDeliveryProviderDialogFragment.isAdded()) {
            mDeliveryProviderDialogFragment.show(getChildFragmentManager(), DeliveryProviderDialogFragment.TAG);
        }
    }

    private void hideDeliveryOptionDialog() {
        mDeliveryProviderDialogFragment.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinalizePurchaseEvent(FinalizePurchaseEvent event) {
        // Sends the built request directly, skipping the checks in confirmPurchase;
        // mPurchaseRequestBuilder must already exist.
        requestMakePurchase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialogEvent(DismissDialogEvent event) {
        // 1 - the after-purchase feedback popup was dismissed
        if (event.getShowPosition() == 1) {
            finishPurchase();
        }
    }

    @Override
    public void onProviderSelected(DeliveryProvider provider) {
        // The provider chosen in the dialog replaces the default, and its free-shipping rule and
        // price are applied before the dialog closes.
        mSelectedDeliveryProvider = provider;
        initShippingPrice();
        hideDeliveryOptionDialog();
    }

    @Override
    public void onApplyButtonClicked(String code) {
        // An empty code shows an error toast and sends no request.
        if (!Utils.isEmpty(code)) {
            mPresenter.requestCouponDiscount(code, mCart);
        } else {
            ShowToastHelper.show(getContext(), R.string.ERROR_COUPON_CODE_IS_INVALID, ToastType.ERROR);
        }
    }
}

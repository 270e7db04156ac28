/*
 * Implements the purchase-finalizing presenter. Network requests go to the RequestManager taken
 * from the MenuController. Each request is registered with addSubscription, and its success or
 * error result is forwarded to the view. Discounted products are computed locally from the coupon
 * and the cart, using the currently selected currency. runPayment sends a purchase response either
 * to the web payment screen or to an inline AliPay flow, depending on the provider type.
 */
package com.ralvevex.app4362.fragment.shop.finalize;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.fragment.shop.alipay.AliPayPaymentContract;
import com.ralvevex.app4362.fragment.shop.alipay.AliPayPaymentPresenter;
import com.ralvevex.app4362.model.feedback.FeedbackModel;
import com.ralvevex.app4362.model.shop.coupon.CouponModel;
import com.ralvevex.app4362.model.shop.coupon.Discount;
import com.ralvevex.app4362.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseRequestModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class FinalizePurchasePresenter extends FinalizePurchaseContract.Presenter {

    private final FinalizePurchaseContract.View mView;
    private final MenuController mMenuController;
    private final RequestManager mRequestManager;

    FinalizePurchasePresenter(FinalizePurchaseContract.View view, MenuController menuController) {
        mView = view;
        mMenuController = menuController;
        // The RequestManager is read once here, so every request from this presenter uses the same
        // instance.
        mRequestManager = mMenuController.getRequestManager();
    }

    @Override
    void runPayment(final Activity activity, final MenuController menuController, PurchaseResponse response) {
        // CREDIT_GUARD, PAY_PAL, NONE, VISA and LIQ_PAY all open the web payment screen at the
        // response's redirect URL. ALI_PAY runs the AliPay flow. Any other provider type does
        // nothing.
        switch (response.getPaymentProviderType()) {
            case CREDIT_GUARD:
            case PAY_PAL:
            case NONE:
            case VISA:
            case LIQ_PAY:
                menuController.getNavigationController().goWebPayment(response.redirectUrl(), true);
                break;
            case ALI_PAY:
                // Builds a one-off view for the AliPay presenter. Success navigates to the
                // payment-approved screen. An error shows a generic error toast, and the message
                // from AliPay is not shown.
                new AliPayPaymentPresenter(new AliPayPaymentContract.View() {
                    @Override
                    public void onAlipayPaymentSuccess() {
                        menuController.getNavigationController().goWebPaymentApproved(true);
                    }

                    @Override
                    public void onAlipayPaymentError(String message) {
                        ShowToastHelper.show(activity, activity.getString(R.string.ERROR), ToastType.ERROR);
                    }

                    @Override
                    public Context getContext() {
                        return activity;
                    }

                }).runPayment(activity, response.getParameters());
                break;
            default:break;
        }
    }

    @Override
    void getDiscountedProducts(List<ProductModel> products, CouponModel model) {
        // The outer loop runs over the coupon's applicant ids and the inner loop over the
        // products. A product is therefore added once for each matching id, so a repeated id adds
        // the product again. Products whose id is not listed are skipped.
        final List<Integer> applicantIds = model.getApplicantIds();
        final List<DiscountedProductModel> productList = new ArrayList<>();
        double totalDiscountPrice = 0;
        for (Integer applicantId : applicantIds) {
            for (ProductModel product : products) {
                if (product.getId() == applicantId) {
                    final DiscountedProductModel discountedProduct = getDiscountedProduct(product, model);
                    productList.add(discountedProduct);

                    // Adds up how much each product is reduced. For example, a 200.0 product with
                    // 25% off becomes 150.0 and adds 50.0 to the total.
                    double priceDiff = discountedProduct.getOldPrice() - discountedProduct.getNewPrice();
                    totalDiscountPrice+=priceDiff;
                }
            }
        }
        // This call is made synchronously and always happens. With no matches the view receives an
        // empty list and a total of 0.
        mView.onGetDiscountedProductsSuccess(productList, totalDiscountPrice);
    }

    private DiscountedProductModel getDiscountedProduct(ProductModel product, CouponModel model) {
        // Prices are taken in the currency currently selected in the MenuController, and that
        // currency also selects the fixed discount below.
        final int currencyId = mMenuController.getCurrency().id();
        final double totalPrice = product.totalPrice(currencyId);

        final double discountedPrice;
        Integer percentDiscountAmount = model.getPercentDiscountAmount();
        // A percent discount takes precedence: when it is present, the list of fixed discounts is
        // ignored.
        if (percentDiscountAmount != null) {
            final int percentamount = percentDiscountAmount;
            // The multiplication is done in double, so fractional results are kept. For example,
            // 15% of 200.0 gives 200.0 - 15 * 200.0 / 100 = 170.0.
            discountedPrice = totalPrice - percentamount * totalPrice / 100;
        } else {
            discountedPrice = getDiscountedPrice(model.getDiscounts(), totalPrice, currencyId);
        }
        // The discounted price is passed before the full price.
        return new DiscountedProductModel(product.getName(), discountedPrice, totalPrice);
    }

    /**
     * Only the first discount in the matching currency is used. It is subtracted and floored at 0,
     * so 30.0 with 50 off gives 0. With no matching currency this returns the full price.
     */
    private double getDiscountedPrice(List<Discount> discounts, double totalPrice, int currencyId) {
        for (Discount discount : discounts) {
            if (currencyId == discount.getCurrencyId()) {
                final double discountValue = totalPrice - discount.getValue();
                return discountValue > 0 ? discountValue : 0;
            }
        }
        return totalPrice;
    }

    @Override
    public void requestFeedbackQuestions(int feedbackType) {
        // The subscription is registered through addSubscription, which BasePresenter provides.
        // Results go straight to the view's feedback callbacks.
        addSubscription(mRequestManager.getQuestions(feedbackType, new ResponseSubscriber<List<FeedbackModel>>() {

            @Override
            public void onSuccess(List<FeedbackModel> response) {
                mView.onRequestFeedbackQuestionsSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer code, String responseError) {
                mView.onRequestFeedbackQuestionsError(code, responseError);
            }
        }));
    }

    @Override
    public void requestCouponDiscount(String couponCode, List<ProductModel> products) {
        // Only the product ids are sent with the coupon code, not the full product models.
        final List<Integer> productIds = getProductIds(products);
        addSubscription(mRequestManager.getCouponDiscount(couponCode, productIds, new ResponseSubscriber<CouponModel>() {
            @Override
            public void onSuccess(CouponModel response) {
                mView.onRequestCouponDiscountSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer code, String responseError) {
                // The failure is logged, then the code and the message are passed to the view
                // unchanged.
                Timber.e("getCouponDiscount, onError");
                mView.onRequestCouponDiscountError(code, responseError);
            }
        }));
    }

    private List<Integer> getProductIds(List<ProductModel> products) {
        final List<Integer> productIds = new ArrayList<>();
        for (ProductModel product : products) {
            productIds.add(product.getId());
        }
        return productIds;
    }

    @Override
    public void requestMakePurchase(PurchaseRequestModel makePurchaseModel) {
        Timber.d("requestMakePurchase");
        // On success the view receives the PurchaseResponse. The view can then hand that response
        // to runPayment to start the matching payment flow.
        addSubscription(mRequestManager.makePurchase(makePurchaseModel, new ResponseSubscriber<PurchaseResponse>() {
            @Override
            public void onSuccess(PurchaseResponse response) {
                Timber.d("makePurchase, onSuccess");
                mView.onRequestMakePurchaseSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, Integer code, String responseError) {
                Timber.e("makePurchase, onError");
                mView.onRequestMakePurchaseError(code, responseError);
            }
        }));
    }
}

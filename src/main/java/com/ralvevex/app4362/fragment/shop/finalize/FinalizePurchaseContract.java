/*
 * Declares the view and presenter roles for finalizing a purchase. The presenter issues requests
 * for feedback questions, coupon discounts and purchases, works out discounted products, and
 * starts payment. The view receives each result through a pair of success and error callbacks. The
 * view also acts as listener for drawer options, delivery-provider selection and coupon buttons.
 */
package com.ralvevex.app4362.fragment.shop.finalize;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment;
import com.ralvevex.app4362.model.feedback.FeedbackModel;
import com.ralvevex.app4362.model.shop.coupon.CouponModel;
import com.ralvevex.app4362.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseRequestModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app4362.view.coupon.BaseCouponView;

import java.util.List;

interface FinalizePurchaseContract {

    /**
     * Each request has a success callback and an error callback. The error callbacks receive a
     * boxed Integer code, which may be null, together with a message.
     */
    interface View extends OnDrawerOptionEnabled, DeliveryProviderDialogFragment.OnSelectProviderListener, BaseCouponView.OnButtonsClickListener {
        void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> questions);

        void onRequestFeedbackQuestionsError(Integer code, String message);

        void onRequestCouponDiscountSuccess(CouponModel couponModel);

        /**
         * Here the code is annotated as a string resource id, unlike the other error callbacks.
         */
        void onRequestCouponDiscountError(@StringRes Integer code, String message);

        void onRequestMakePurchaseSuccess(PurchaseResponse purchaseResponse);

        void onRequestMakePurchaseError(Integer code, String message);
        void onGetDiscountedProductsSuccess(List<DiscountedProductModel> products, double totalDiscountPrice);
    }

    /**
     * Extends BasePresenter so that implementations can register their network subscriptions with
     * addSubscription.
     */
    abstract class Presenter extends BasePresenter {
        abstract void requestFeedbackQuestions(int feedbackType);

        abstract void requestCouponDiscount(String code, List<ProductModel> products);

        abstract void requestMakePurchase(PurchaseRequestModel purchaseRequestModel);

        /**
         * Reports its result only through onGetDiscountedProductsSuccess. The contract has no
         * error callback for this operation.
         */
        abstract void getDiscountedProducts(List<ProductModel> products, CouponModel model);

        abstract void runPayment(Activity activity, MenuController menuController, PurchaseResponse response);
    }
}

/*
 * Shows one component of a product: photo, title, a price or FREE label, and a quantity picker.
 * Picker steps become changes to the component's selected free or paid counts. bind draws the row
 * and registers the holder as the picker's listener. onCounterChanged then works out the new
 * count, and setSelectedQuantity decides whether a step goes to the free or the paid count.
 * Finally, an UpdateFreeCounterEvent is posted on the default EventBus, carrying the step. The
 * free allowance lives on mProduct, so every component row of that product draws on the same pool
 * of free units.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.shop.UpdateFreeCounterEvent;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.view.BaseIntCounterView;

import org.greenrobot.eventbus.EventBus;

public class SubProductViewHolder extends RecyclerView.ViewHolder implements BaseIntCounterView.OnCounterChangedListener {

    @BindView(R.id.subproduct_photo)
    ImageView mPhotoView;

    @BindView(R.id.subproduct_title)
    TextView mTitleView;

    @BindView(R.id.subproduct_price)
    TextView mPriceView;

    @BindView(R.id.quantity_picker)
    BaseIntCounterView mQuantityView;

    @BindColor(R.color.color_subproduct_free)
    int mSubproductFreeColor;

    @BindColor(R.color.text_dark_blue_grey)
    int mSubProductPriceColor;

    @BindString(R.string.FREE)
    String mStrFree;

    private final MenuController mMenuController;

    /**
     * Shared by all component rows of this product. Its remaining free units decide whether a +1
     * step is booked as free.
     */
    private final ProductModel mProduct;
    /**
     * Component from the latest bind. Picker steps write their counts into it.
     */
    private Component mSubProduct;
    private int numberOfFree;

    public SubProductViewHolder(View itemView, ProductModel product, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mProduct = product;
        numberOfFree = product.getNumberOfFreeComponents();
        mMenuController = menuController;
    }

    public void bind(Component subProduct) {
        mSubProduct = subProduct;
        mTitleView.setText(subProduct.getProductName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(subProduct.productPicture(), R.drawable.ic_blueberry_placeholder, mPhotoView);

        Currency currency = mMenuController.getCurrency();
        // A missing currency also hides prices. That check is what lets the else branch call id()
        // on the controller's currency.
        boolean hidePrices = mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null;
        if (hidePrices) {
            mPriceView.setVisibility(View.GONE);
        } else {
            mPriceView.setVisibility(View.VISIBLE);
            // Free status is decided per currency id. A free component shows the FREE text in the
            // free colour instead of a formatted price.
            if (subProduct.isFree(mMenuController.getCurrency().id())) {
                mPriceView.setTextColor(mSubproductFreeColor);
                mPriceView.setText(mStrFree);
            } else {
                mPriceView.setTextColor(mSubProductPriceColor);
                mPriceView.setText(PriceFormatter.format(currency, subProduct));
            }
        }
        // The picker is configured whether or not prices are shown. Its maximum is the component's
        // quantity, and it starts at the total already selected.
        mQuantityView.setMaxNumber(subProduct.getComponentQuantity());
        mQuantityView.setCounter(subProduct.getTotalQuantity());
        // Registered again on every bind because rows are reused, so the picker always reports to
        // the component shown.
        mQuantityView.setOnCounterChangedListener(this);
    }

    @Override
    public void onCounterChanged(int value) {
        // Starts from the free count when getSelectedQuantity judges the component free, and from
        // the paid count otherwise.
        int newSelectedQuantity = getSelectedQuantity();

        UpdateFreeCounterEvent event = null;
        // Only steps of +1 and -1 change the count and create an event. For example, a paid count
        // of 3 with value -1 gives 2.
        switch (value) {
            case 1:
                newSelectedQuantity++;
                event = new UpdateFreeCounterEvent(1);
                break;
            case -1:
                newSelectedQuantity--;
                event = new UpdateFreeCounterEvent(-1);
                break;
            default:
                break;
        }

        // The clamped value is read only by the +1 branch of setSelectedQuantity; the -1 branch
        // subtracts one from the stored count directly.
        if (newSelectedQuantity < 0) {
            newSelectedQuantity = 0;
        }
        setSelectedQuantity(newSelectedQuantity, value);
        // The event carries the product's free units picked so far, read after the counts were updated.
        event.setFreeCount(mProduct.getNumberOfFreeComponents() - mProduct.availableFreeComponents());
        EventBus.getDefault().post(event);
    }

    private void setSelectedQuantity(int newSelectedQuantity, int value) {
        switch (value) {
            case -1:
                // A decrement takes from the free count while the picker's counter is below the
                // product's allowance, and from the paid count otherwise. With an allowance of 2
                // and a counter of 1, the free count drops by one.
                if (mQuantityView.getCounter() < mProduct.getNumberOfFreeComponents()) {
                    mSubProduct.setSelectedFreeCount(mSubProduct.getSelectedFreeCount() - 1);
                } else {
                    mSubProduct.setSelectedNotFreeCount(mSubProduct.getSelectedNotFreeCount() - 1);
                }
                break;
            case 1:
                // While free units remain, the free count is set to newSelectedQuantity. That
                // value came from the free count only if getSelectedQuantity judged the component
                // free, and from the paid count otherwise. Once no free units are left, the paid
                // count grows by one.
                if (isUpdateFreeCounter()) {
                    mSubProduct.setSelectedFreeCount(newSelectedQuantity);
                } else {
                    mSubProduct.setSelectedNotFreeCount(mSubProduct.getSelectedNotFreeCount() + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only when the product grants free components and not all of them are picked yet, over
     * all its components. Example: allowance 2 is true with 1 free unit picked and false with 2.
     */
    private boolean isUpdateFreeCounter() {
        int itemFreeCount = mProduct.getNumberOfFreeComponents();
        boolean constraint1 = itemFreeCount > 0;
        boolean constraint2 = mProduct.availableFreeComponents() > 0;
        return constraint1 && constraint2;
    }

    private int getSelectedQuantity() {
        Currency currency = mMenuController.getCurrency();
        // Three things must hold: the product grants an allowance, a currency is set, and the
        // component is free in that currency. With a null currency, the paid count is used.
        boolean isFree = mProduct.getNumberOfFreeComponents() > 0 && currency != null && mSubProduct.isFree(currency.id());
        if (isFree) {
            return mSubProduct.getSelectedFreeCount();
        }

        return mSubProduct.getSelectedNotFreeCount();
    }
}

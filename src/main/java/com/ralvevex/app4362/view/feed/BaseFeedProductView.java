/*
 * Feed item view for a product post: it shows the product name, the price formatted by
 * ProductPriceHelper and the first product image, and both the photo and the buy button open the
 * product details. Subclasses supply the layout, the placeholder image and the buy-button styling.
 * init() registers this class as the click listener for both views, and bindModel() fills them
 * from the feed's product model. getRootView() is overridden and always returns null.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.recycler.util.ProductPriceHelper;
import com.ralvevex.app4362.util.Utils;

public abstract class BaseFeedProductView extends BaseFeedView implements View.OnClickListener {

    private TextView mProductName;
    private TextView mProductPrice;
    private ImageView mPhotoView;
    private TextView mBuyProductButton;

    protected abstract @LayoutRes int layoutId();
    protected abstract @DrawableRes int getPlaceholderId();
    protected abstract void initBuyButton(TextView buyButtonView);

    /**
     * Any caller asking this view for its root view gets null rather than the topmost view in the
     * hierarchy.
     */
    @Override
    public View getRootView() {
        return null;
    }

    public BaseFeedProductView(Context context) {
        super(context);
        init();
    }

    public BaseFeedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        View view = inflate(getContext(), layoutId(), this);
        mMediaContainer = view.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) view.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) view.findViewById(R.id.social_options);
        mPhotoView = (ImageView) view.findViewById(R.id.photo);
        mProductName = (TextView) view.findViewById(R.id.product_name);
        mProductPrice = (TextView) view.findViewById(R.id.product_price);
        mBuyProductButton = (TextView) view.findViewById(R.id.product_buy);

        mBuyProductButton.setOnClickListener(this);
        mPhotoView.setOnClickListener(this);
    }

    @Override
    public void bindModel(FeedModel feed, SparseBooleanArray selectedItems, int position) {
        super.bindModel(feed, selectedItems, position);
        // The subclass styling hook runs on every bind; the click listener set in init() stays
        // unchanged.
        initBuyButton(mBuyProductButton);

        // The currency can be null. The first argument hides prices when the app settings hide
        // them or when there is no valid currency, so a null currency always leads to hidden
        // prices.
        Currency currency = ProductPriceHelper.getValidCurrency(mMenuController);

        ProductPriceHelper.showListProductPrices(mMenuController.appConfigStorage().appSettings().isPricesHidden() ||
                        currency == null, feed.getProductModel(), currency, null,
                mProductPrice, null);

        mProductName.setText(feed.getProductModel().getName());

        // Only the first product file is used. With no files, the name stays empty, so the scale
        // type below is FIT_CENTER and the placeholder is shown.
        String photo = "";
        if (!Utils.isEmpty(feed.getProductModel().getFiles())) {
            photo = feed.getProductModel().getFiles().get(0).imageName();
        }

        boolean isEventHasImage = !Utils.isEmpty(photo);
        mPhotoView.setScaleType(isEventHasImage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        mMenuController.getImageDownloader().downloadArtyGeekImage(photo,
                getPlaceholderId(), mPhotoView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the photo or the buy button leads to the same place: the details of the
            // product in the inherited mFeedModel, which is read at click time.
            case R.id.photo:
            case R.id.product_buy:
                mMenuController.getNavigationController().goProductDetails(
                        mFeedModel.getProductModel().getId());
                break;
        }
    }
}

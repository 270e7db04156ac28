/*
 * Shows one shop product's details screen, leaving the layout, menu, wish icons, title, gallery
 * position and picker visibility to subclasses through abstract hooks. When the view is created it
 * builds a presenter and either asks it for the product with the id from the arguments or redraws
 * a model it already holds. The presenter then calls back through the view contract
 * (onProductInfoReceived, onGetDimensionsSuccess, toggleWishListButton, showErrorToast) to fill
 * the views. The model is kept in mProductModel, which the price, share, wish-list, picker and
 * cart paths all read, so most of them expect a product to have arrived. The product is added to
 * the cart when a GoToCartEvent or GoToShopCategoriesEvent reaches this fragment on the EventBus,
 * and it only receives those while its view exists.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.FullscreenImageGalleryActivity;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.shop.productdetails.ProductChatMessageBuilder;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app4362.model.chat.ChatInitialMessage;
import com.ralvevex.app4362.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app4362.model.settings.AppSettings;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.model.shop.Discountable;
import com.ralvevex.app4362.model.shop.GoToCartEvent;
import com.ralvevex.app4362.model.shop.productdetails.AdditionalProduct;
import com.ralvevex.app4362.model.shop.productdetails.Dimension;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.tool.ProductCartManager;
import com.ralvevex.app4362.model.tool.ShareMessageBuilder;
import com.ralvevex.app4362.recycler.adapter.shop.ProposeProductAdapter;
import com.ralvevex.app4362.recycler.util.ProductPriceHelper;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.MultiplyClickPreventor;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.ShareHelper;
import com.ralvevex.app4362.util.TextViewLinkUtils;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.ItemPickerView;
import com.ralvevex.app4362.view.TransitionFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseProductDetailsFragment extends TransitionFragment implements BaseProductDetailsContract.View {

    /**
     * Request code for the fullscreen gallery; onActivityResult matches on it to restore the shown
     * photo position.
     */
    private static final int FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE = 1;

    /**
     * Key of the product id in the arguments bundle; getArgumentsBundle writes it and
     * onViewCreated reads it.
     */
    public static final String PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA";

    /**
     * Stays -1 when the fragment has no arguments, and is then passed to the presenter unchanged.
     */
    private int mProductId = -1;
    /**
     * Set in initProductInfo; it hides the add-to-cart button and is handed to the price helpers.
     */
    private boolean mIsPriceHidden;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Host activity taken in onAttach; it supplies navigation, currency, settings, the shop
     * template and the cart manager.
     */
    protected MenuController mMenuController;
    /**
     * Held from a share tap until the permission result arrives, so onRequestPermissionsResult can
     * route it; onPause cancels its pending task.
     */
    private ShareHelper mShareHelper;
    private ProductCartManager mProductCartManager;
    /**
     * Not cleared in onDestroyView, so a recreated view is redrawn from it without a new product
     * request.
     */
    protected ProductModel mProductModel;

    @BindView(R.id.item_picker)
    protected ItemPickerView mItemPickerView;
    @BindView(R.id.add_to_car_button)
    protected Button mAddToCartButton;
    @BindView(R.id.product_details_progress_flipper)
    ViewFlipper mProgressViewFlipper;
    @BindView(R.id.propositions_recycler)
    RecyclerView mPropositionRecycler;
    @BindView(R.id.out_of_stock_tv)
    TextView mOutOfStockTv;
    @BindView(R.id.product_title)
    TextView mProductTitleView;
    @BindView(R.id.old_price)
    TextView mOldPriceView;
    @BindView(R.id.product_price)
    TextView mProductPriceView;
    @BindView(R.id.product_description)
    TextView mProductDescriptionView;
    @BindView(R.id.product_details_wish_btn)
    ImageView mWishFab;
    @BindView(R.id.product_details_share_btn)
    View mShareFab;
    @BindView(R.id.our_proposition_title)
    TextView mPropositionTitleTv;
    @BindView(R.id.product_details_container)
    View mProductDetailsContainer;

    /**
     * Built again on each onViewCreated, bound to this view and the menu controller.
     */
    private BaseProductDetailsContract.Presenter mPresenter;

    /**
     * For subclasses to build their arguments; the id comes back out in onViewCreated.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(int productId) {
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_ID_EXTRA, productId);
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        // The cart manager is taken once here and later used to sync the loaded product and add it
        // to the cart.
        mProductCartManager = mMenuController.getProductCartManager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("onCreateView");
        // The subclass layout must contain every view bound below, since each binding is required.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after binding, so the subclass hook can already use the bound fields.
        onViewInflated(view);
        // Paired with the unregister in onDestroyView, so the cart events are handled only while
        // the views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        mPresenter = new BaseProductDetailsPresenter(this, mMenuController);
        // The picker mode follows the shop template and is set before any product or dimension
        // data arrives.
        mItemPickerView.setupPickerMode(mMenuController.getShopTemplate());
        if (getArguments() != null) {
            mProductId = getArguments().getInt(PRODUCT_ID_EXTRA);
        }
        // With a model already held, the product is drawn at once; otherwise the presenter is
        // asked to load it, and it replies through onProductInfoReceived.
        if (mProductModel == null) {
            mPresenter.requestProductInfo(mProductId);
        } else {
            onProductInfoReceived(mProductModel);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the cart counter shown in the menu each time the menu is prepared.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        if (mShareHelper != null) {
            // Stops a share task still running when the screen pauses.
            mShareHelper.attemptCancelTask();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding keeps event handlers from running once the view fields
        // are cleared.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @LayoutRes
    abstract protected int getLayoutId();

    @MenuRes
    abstract protected int getMenuLayoutId();

    /**
     * Called first in initProductInfo, before title and description are set.
     */
    abstract protected void onProductReceived();

    abstract protected void onViewInflated(View view);

    abstract protected void setTitle(String title);

    /**
     * Receives the photo position returned by the fullscreen gallery.
     */
    abstract protected void setCurrentItem(int item);

    abstract protected Drawable getWishIcon();

    abstract protected Drawable getWishPressedIcon();

    /**
     * Visibility given to the item picker when the product is in stock.
     */
    abstract protected int getPickerVisibility();

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    private void initProductInfo() {
        // Fills title and description, decides whether prices are hidden, sets up proposals, and
        // starts the dimensions request when the product has any.
        onProductReceived();
        mProductTitleView.setText(mProductModel.getName());
        mProductDescriptionView.setText(mProductModel.getSimpleDescription());
        TextViewLinkUtils.makeTextViewClickable(mProductDescriptionView);
        // Hidden if the settings hide prices or no currency exists; for example, prices shown in
        // settings but getCurrency returning null still gives true, so the add-to-cart button is
        // gone.
        mIsPriceHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || !isCurrencyAvailable();

        initPropositions();
        if (mProductModel.isAnyDimension()) {
            // The request answers through onGetDimensionsSuccess, which builds the picker.
            mPresenter.getDimensions(mProductModel);
        }
        if (Utils.isEmpty(mProductModel.getDescriptions())) {
            // With no descriptions the container is hidden, so its click handler cannot open an
            // empty description screen.
            mProductDetailsContainer.setVisibility(View.GONE);
        }
    }

    private void initPropositions() {
        // Set products win over additional products: with 2 set products and 5 additional ones,
        // the carousel shows the 2 set products.
        List<AdditionalProduct> additionalProducts = mProductModel.getAdditionalProducts();
        List<AdditionalProduct> setProducts = mProductModel.getProductsForSet();
        // When both lists are empty the carousel and its title are hidden and no adapter is
        // created.
        if (Utils.isEmpty(setProducts) && Utils.isEmpty(additionalProducts)) {
            mPropositionRecycler.setVisibility(View.GONE);
            mPropositionTitleTv.setVisibility(View.GONE);
            return;
        }

        mPropositionRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPropositionRecycler.setLayoutManager(layoutManager);
        ProposeProductAdapter adapter = new ProposeProductAdapter(mMenuController);
        mPropositionRecycler.setAdapter(adapter);
        adapter.addAll(Utils.isEmpty(setProducts) ? additionalProducts : setProducts);
    }

    /**
     * Adds one to the in-cart quantity of the dimension chosen in the picker and stores it as the
     * product's picked dimension; products without dimensions are left as they are. Both the cart
     * path and the ingredients path call it before passing the model on.
     */
    protected void prepareProductForCart() {
        if (mProductModel.isAnyDimension()) {
            Dimension dimension = mItemPickerView.getSelectedDimension();
            dimension.setQuantityInCart(dimension.getQuantityInCart() + 1);
            mProductModel.setPickedDimension(dimension);
        }
    }

    private boolean isCurrencyAvailable() {
        return mMenuController.getCurrency() != null;
    }

    private void initAddToCartUi() {
        initOutOfStock();
        initAddToCartButton();
    }

    private String currentFormattedPrice() {
        // Falls back to the product's own price when it is out of stock, has no dimensions or not
        // every option is chosen; otherwise the picked dimension's price is used.
        if (mProductModel.isOutOfStock() || !dimensionsExists() || !mItemPickerView.isAllOptionsSelected()) {
            return PriceFormatter.format(mMenuController.getCurrency(), (Discountable) mProductModel);
        }
        return PriceFormatter.format(mMenuController.getCurrency(), (Discountable) selectedDimension());
    }

    private Dimension selectedDimension() {
        return mProductModel.pickedDimension();
    }

    private boolean isOutOfStock() {
        return mProductModel.isOutOfStock();
    }

    private void initOutOfStock() {
        // Out of stock shows the notice and hides the picker; in stock hides the notice and lets
        // the subclass decide the picker's visibility.
        if (isOutOfStock()) {
            mOutOfStockTv.setVisibility(View.VISIBLE);
            mItemPickerView.setVisibility(View.GONE);
        } else {
            mOutOfStockTv.setVisibility(View.GONE);
            mItemPickerView.setVisibility(getPickerVisibility());
        }
    }

    private void initAddToCartButton() {
        // The click listener is attached only when the button is shown.
        if (mIsPriceHidden || isOutOfStock()) {
            mAddToCartButton.setVisibility(View.GONE);
        } else {
            mAddToCartButton.setVisibility(View.VISIBLE);
            mAddToCartButton.setOnClickListener(mOnClickListener);
        }
    }

    private boolean dimensionsExists() {
        return mProductModel.isAnyDimension();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult, requestCode[" + requestCode + "]");
        // The helper gets one permission result and is then dropped, so a later result is not
        // routed to a finished share.
        if (mShareHelper != null) {
            mShareHelper.onRequestPermissionsResult(requestCode, grantResults);
            mShareHelper = null;
        }
    }

    @OnClick(R.id.product_details_container)
    public void onProductDetailsClicked() {
        // Opens the product's description list; reachable only when initProductInfo left the
        // container visible.
        mMenuController.getNavigationController().goAboutProduct(mProductModel.getDescriptions());
    }

    @OnClick(R.id.chat_btn)
    public void onChatClicked() {
        // Guards against a tap before the product has loaded; the message carries the price
        // currently shown.
        if (mProductModel != null) {
            ChatInitialMessage initialMessage = ProductChatMessageBuilder.build(mProductModel, currentFormattedPrice());
            mMenuController.getNavigationController().goAdminChatRoom(initialMessage);
        }
    }

    @OnClick(R.id.product_details_share_btn)
    public void onShareClicked() {
        Timber.d("onShareClicked");
        // Blocks repeated taps on the share button while the share is prepared.
        MultiplyClickPreventor.prevent(mShareFab);
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        String message = ShareMessageBuilder.createShareProductMessage(getContext(), appSettings.getShareConfig(),
                mProductModel, currentFormattedPrice());
        // Kept in a field because sharing may need a permission, whose result comes back later to
        // this fragment.
        mShareHelper = new ShareHelper(this, message, null, null, mMenuController.appConfigStorage().appBrand());
        mShareHelper.share();
    }

    @OnClick(R.id.product_details_wish_btn)
    public void onWishListClicked() {
        Timber.d("onWishListClicked");
        MultiplyClickPreventor.prevent(mWishFab);
        // The state is read before toggling, so the request matches what the user saw: a wished
        // product has its icon switched to unwished at once and a removal is requested.
        boolean isInWishList = mProductModel.getIsWished();
        toggleWishListButton();
        int productId = mProductModel.getId();
        if (isInWishList) {
            mPresenter.requestRemoveFromWishList(productId);
        } else {
            mPresenter.requestAddToWishList(productId);
        }
    }

    @OnClick(R.id.item_picker)
    public void onChooseDimensionsClicked() {
        // Opens the picker dialog for choosing the product's options.
        mItemPickerView.showPicker(getFragmentManager());
    }

    @Override
    public void showErrorToast(Integer code, String message) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(getContext(), code, message);
    }

    @Override
    public void toggleWishListButton() {
        Timber.d("toggleWishListButton");
        mProductModel.setIsWished(!mProductModel.getIsWished());
        setWishButton(mProductModel.getIsWished());
    }

    @Override
    public void onProductInfoReceived(ProductModel productModel) {
        // The incoming model is synced with the cart before being stored and drawn.
        mProductCartManager.synchronizeProductWithCart(productModel);
        mProductModel = productModel;
        onProductInfoReceived();
        mShareFab.setVisibility(View.VISIBLE);
        // initProductInfo sets mIsPriceHidden, which initAddToCartUi reads, so this order must
        // hold.
        initProductInfo();
        initAddToCartUi();
        setTitle(productModel.getName());
        // Products without dimensions get their price right away; those with dimensions wait for
        // updatePrice after options are confirmed.
        if (!mProductModel.isAnyDimension()) {
            mItemPickerView.setVisibility(View.GONE);
            ProductPriceHelper.initPriceProductDetails(mIsPriceHidden, mProductModel, mMenuController,
                    mProductPriceView, mOldPriceView);
        }
    }

    @Override
    public void onGetDimensionsSuccess(List<DimensionsModel> dimensions) {
        // The picker is built only for in-stock products, since out-of-stock ones keep it hidden.
        if (!isOutOfStock()) {
            mItemPickerView.initPicker(mProductModel, dimensions, this);
        }
    }

    private void onProductInfoReceived() {
        Timber.d("onProductInfoReceived");
        // Advances the flipper one child each time a product is shown.
        mProgressViewFlipper.showNext();
        mWishFab.setVisibility(View.VISIBLE);
        setWishButton(mProductModel.getIsWished());
    }

    private void setWishButton(boolean isInWishList) {
        // Picks the subclass icon that matches the wish-list state.
        mWishFab.setImageDrawable(isInWishList ? getWishPressedIcon() : getWishIcon());
    }

    @Override
    public void onPhotoClicked(ImageView view, int position) {
        Timber.d("onPhotoClicked, position " + position);
        FullscreenImageGalleryActivity.show(this, FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE, view, mProductModel.getFiles(), position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the gallery restores the position, which defaults to 0 when the
        // extra is missing.
        if (requestCode == FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setCurrentItem(data.getIntExtra("POSITION_EXTRA", 0));
        }
    }

    @Override
    public void onItemSelected(Option selectedOption, boolean isPickerOpened) {
        // Passes the chosen option to the picker so it can update which values remain available.
        mItemPickerView.updateAvailableValue(selectedOption, isPickerOpened, false);
    }

    @Override
    public void updatePrice(Dimension selectedDimension) {
        // Redraws price and old price for the given dimension, using the currency from the price
        // helper.
        ProductPriceHelper.initPriceProductDetails(mIsPriceHidden, mProductModel,
                ProductPriceHelper.getValidCurrency(mMenuController), selectedDimension,
                mProductPriceView, mOldPriceView);
    }

    @Override
    public void onConfirmClicked(DialogFragment dialog) {
        // The dialog closes only when every option is chosen, after the price and picker are
        // updated; otherwise an error toast is shown and the dialog stays open.
        if (mItemPickerView.isAllOptionsSelected()) {
            updatePrice(mItemPickerView.getSelectedDimension());
            mItemPickerView.updateAvailableValue(null, false, true);
            dialog.dismiss();
        } else {
            ShowToastHelper.show(getContext(), R.string.CHOSE_ALL_OPTIONS, ToastType.ERROR);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoShopCategoriesEvent(GoToShopCategoriesEvent event) {
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goShopCategory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent event) {
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goMyCart();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Blocks repeated taps on the add-to-cart button.
            MultiplyClickPreventor.prevent(v);
            // A product with dimensions cannot go further until every option is chosen.
            if (mProductModel.isAnyDimension() && !mItemPickerView.isAllOptionsSelected()) {
                ShowToastHelper.show(getContext(), R.string.CHOOSE_CHARACTERISTIC, ToastType.ERROR);
                return;
            }
            // Products with components go to the sub-products screen; others open the shopping
            // dialog from the shop template.
            if (mProductModel.getIsAnyComponent()) {
                goToIngredients();
            } else {
                showShoppingPopup();
            }
        }
    };

    protected void showShoppingPopup() {
        // Shown in the child fragment manager under the dialog's own tag.
        mMenuController.getShopTemplate().createShoppingDialogFragment()
                .show(getChildFragmentManager(), BaseShoppingDialogFragment.TAG);
    }

    private void performAddProduct() {
        // The picked dimension must be set before the model is handed to the cart manager.
        prepareProductForCart();
        mProductCartManager.addProduct(mProductModel);
    }

    protected void goToIngredients() {
        Timber.d("mOnAddToCartListener onClick");
        // Prepares the picked dimension and passes the model on; nothing is added to the cart
        // here.
        prepareProductForCart();
        mMenuController.getNavigationController().goSubProducts(mProductModel);
    }

}

/*
 * Shows a product's details in the Substance style through the hooks of
 * BaseProductDetailsFragment. It keeps the item picker hidden and opens it from the options label,
 * and the filter icon goes to the base dimension chooser. Titles are dropped: setTitle ignores the
 * product name and both toolbars are cleared. Once mProductModel is set, onProductReceived places
 * the photos either in a collage or in a single photo card, and may hide the dimension row.
 * Styling in onViewCreated draws on the brand gradient from mMenuController for the cart button
 * and the details container outline.
 */
package com.ralvevex.app4362.fragment.shop.productdetails;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app4362.model.adapter.ToServerAttachmentConverter;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.PlaceholderCardView;
import com.ralvevex.app4362.view.collage.SubstanceCollageView;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceProductDetailsFragment extends BaseProductDetailsFragment {
    private Toolbar mToolbar;
    /**
     * Hidden in onProductReceived when the product has no dimensions or is out of stock.
     */
    private View mDimentionPickerLayout;
    private View mProductDetailsContainerView;
    private SubstanceToolbarLayout mSubstanceToolbar;
    private SubstanceCollageView mSubstanceCollageView;
    private PlaceholderCardView mProductPhotoCardView;
    private ImageView mProductPhotoIv;

    public static SubstanceProductDetailsFragment newInstance(int productId) {
        SubstanceProductDetailsFragment fragment = new SubstanceProductDetailsFragment();
        fragment.setArguments(getArgumentsBundle(productId));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_product_details;
    }

    @Override
    protected void onViewInflated(View view) {
        mSubstanceToolbar = (SubstanceToolbarLayout) view.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mProductDetailsContainerView = view.findViewById(R.id.product_details_container);
        mSubstanceCollageView = (SubstanceCollageView) view.findViewById(R.id.substance_collage_view);
        mProductPhotoCardView = (PlaceholderCardView) view.findViewById(R.id.product_photo_cv);
        mProductPhotoIv = (ImageView) view.findViewById(R.id.product_photo_iv);
        mDimentionPickerLayout = view.findViewById(R.id.dimension_picked_container);
    }

    @Override
    protected void setCurrentItem(int pos) {
        // no additional products gallery for substance
    }

    @Override
    protected void setTitle(String title) {
        // no title on toolbar for substance
    }

    /**
     * Loads the photos first, then hides the dimension picker row when there is nothing to pick:
     * no dimensions, or an out-of-stock product even if it has dimensions.
     */
    @Override
    protected void onProductReceived() {
        initProductPhotos();

        if (!mProductModel.isAnyDimension() || mProductModel.isOutOfStock()) {
            mDimentionPickerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected Drawable getWishIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_substance);
    }

    @Override
    protected Drawable getWishPressedIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_substance_pressed);
    }

    /**
     * Two or more attachments go into the collage view. Otherwise the collage is hidden and the
     * single photo card is shown with its placeholder removed. For exactly one attachment, its
     * file is downloaded into mProductPhotoIv; with zero, the card stays visible but no image is
     * requested.
     */
    protected void initProductPhotos() {
        List<ServerAttachment> serverAttachments = new ToServerAttachmentConverter().convert(mProductModel.getFiles());
        if (serverAttachments.size() > 1) {
            mSubstanceCollageView.setMenuController(mMenuController);
            mSubstanceCollageView.setAttachments(serverAttachments);
        } else {
            mSubstanceCollageView.setVisibility(View.GONE);
            mProductPhotoCardView.hidePlaceholder();
            mProductPhotoCardView.setVisibility(View.VISIBLE);

            if (!Utils.isEmpty(serverAttachments)) {
                ServerAttachment serverAttachment = serverAttachments.get(0);
                mMenuController.getImageDownloader().downloadArtyGeekImage(serverAttachment.getFileName(), mProductPhotoIv);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);

        // The picker title is turned off; the picker itself stays hidden through
        // getPickerVisibility and is opened by onOptionsLabelClicked.
        mItemPickerView.setTitleVisibility(false);

        mAddToCartButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(
                getResources(), mMenuController.getBrandGradient()));

        // Takes the first color of the brand gradient for the container's stroke, so the gradient
        // must hold at least one color.
        ColorFilterHelper.colorifyBackgroundStroke(mProductDetailsContainerView,
                mMenuController.getBrandGradient().getColors()[0]);

        // Both toolbar layers are cleared of titles, in line with setTitle ignoring the product
        // name.
        mSubstanceToolbar.setTitleDisable();
        mToolbar.setTitle(null);
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_substance_cart;
    }

    /**
     * Opens the full-screen gallery at index 0 with the product's own file list, passing the photo
     * view along with it.
     */
    @OnClick(R.id.product_photo_cv)
    public void onPhotoClicked() {
        mMenuController.getNavigationController().goFullScreenGallery(mProductPhotoIv, mProductModel.getFiles(), 0);
    }

    /**
     * GONE keeps the item picker off screen; onOptionsLabelClicked shows it on demand.
     */
    @Override
    protected int getPickerVisibility() {
        return View.GONE;
    }

    @OnClick(R.id.options_label)
    public void onOptionsLabelClicked() {
        mItemPickerView.showPicker(getChildFragmentManager());
    }

    /**
     * The filter icon reuses the base class's dimension chooser.
     */
    @OnClick(R.id.filter_image_iv)
    public void onPickerClicked() {
        onChooseDimensionsClicked();
    }
}

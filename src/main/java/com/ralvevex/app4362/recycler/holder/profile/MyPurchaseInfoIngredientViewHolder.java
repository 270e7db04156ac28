/*
 * Shows one product of a purchase. bindModel calls initContent, which loads the product picture
 * and fills the title, the formatted price and a quantity text. Images go through the
 * MenuController's image downloader with the main template's placeholder image. Both the
 * controller and its template must therefore be available at bind time.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.PurchaseAppProduct;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.Utils;

public class MyPurchaseInfoIngredientViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ingredient_title)
    TextView mIngredientTitle;
    @BindView(R.id.ingredient_image)
    ImageView mIngredientImage;
    @BindView(R.id.ingredients_amount)
    TextView mIngredientsAmount;
    @BindView(R.id.ingredient_price)
    TextView mIngredientPrice;

    private MenuController mMenuController;

    public MyPurchaseInfoIngredientViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);
        mMenuController = menuController;
    }

    public void bindModel(PurchaseAppProduct product) {
        initContent(product);
    }

    private void initContent(PurchaseAppProduct product) {
        initPic(product);
        mIngredientTitle.setText(product.getName());
        mIngredientPrice.setText(PriceFormatter.format(product.getCurrency(), product.getPrice()));
        Resources resources = mIngredientsAmount.getContext().getResources();
        // Q_TY_WITH_NUMBER is a format string filled with the product amount, read through the
        // amount view's context.
        String quantity = resources.getString(R.string.Q_TY_WITH_NUMBER, product.getAmount());
        mIngredientsAmount.setText(quantity);
    }

    private void initPic(PurchaseAppProduct product) {
        // The image name defaults to empty, and getImageName is read only when the product has
        // files. A product without files therefore sends the downloader an empty name plus the
        // template placeholder.
        String imageName = "";
        if (!Utils.isEmpty(product.getFiles())) {
            imageName = product.getImageName();
        }
        mMenuController.getImageDownloader()
                .downloadArtyGeekImage(imageName, mMenuController.getMainTemplate().getPlaceholderImage(), mIngredientImage);
    }
}

/*
 * Keeps the shopping cart as an in-memory list of ProductModel entries and keeps each entry's
 * count in step with its picked dimension. Adding goes through find, which matches by ProductModel
 * equality, and then either raises the existing entry's count or stores a copy of the argument
 * with count 1. After a count changes, changeDimensionQuantity copies it into the picked dimension
 * and notifies the listener. synchronizeProductWithCart pulls counts or dimensions back from the
 * cart by id, and updateCounter draws the cart badge in the options menu.
 */
package com.ralvevex.app4362.model.tool

import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.shop.productdetails.Component
import com.ralvevex.app4362.model.shop.productdetails.Dimension
import com.ralvevex.app4362.model.shop.productdetails.ProductModel
import com.ralvevex.app4362.util.Utils

import java.util.ArrayList

class ProductCartManager {

    companion object {

        /**
         * Milliseconds the cart badge waits after a click before it navigates to the cart.
         */
        private const val GOTO_CART_DELAY = 500L
    }

    /**
     * setCart replaces this with the caller's own list object, and cart() hands out the same
     * object, so the manager and its callers share one list.
     */
    private var productModels: MutableList<ProductModel> = ArrayList()

    fun addProduct(productModel: ProductModel) {
        addOrUpdateProductInCart(productModel)
    }

    fun removeProduct(productModel: ProductModel) {
        // Removes the first entry equal to the argument; a product that is not in the cart leaves
        // the list unchanged.
        productModels.remove(productModel)
    }

    /**
     * An existing entry's dimension is synced after the count changes, so it carries the new
     * count. The new count is the entry's own quantity plus 1. A new entry is a ProductModel
     * built from the argument.
     */
    private fun addOrUpdateProductInCart(productModel: ProductModel) {
        val foundProduct = find(productModel)
        if (foundProduct != null) {
            val productQuantity = foundProduct.quantityInCart()
            foundProduct.setQuantityInCart(productQuantity + 1)
            changeDimensionQuantity(foundProduct, null)

            foundProduct.updatePrices(productModel)
        } else {
            val initializedProduct = productModel
            initializedProduct.setQuantityInCart(1)
            productModels.add(ProductModel(initializedProduct))
        }
    }

    /**
     * Both counters on the cart's copy of the component are cleared before it is dropped from the
     * picked sub-products. If the product or the component is not in the cart, nothing happens.
     */
    fun removeComponent(product: ProductModel, component: Component) {
        val foundProductInCart = find(product)
        if (foundProductInCart != null) {
            val foundComponent = findComponent(foundProductInCart, component)
            if (foundComponent != null) {
                foundComponent.clearNumberOfNonFree()
                foundComponent.clearNumberOfFree()
                foundProductInCart.removePickedSubProduct(foundComponent)
            }
        }
    }

    fun clear() {
        productModels.clear()
    }

    /**
     * Products with dimensions get their dimension objects replaced by the cart's picked ones, and
     * the others get the cart count copied in. Matching here is by id, not by the equality that
     * find uses.
     */
    fun synchronizeProductWithCart(productToSynchronize: ProductModel) {
        if (productToSynchronize.isAnyDimension) {
            val productToSynchronizeDimensions = productToSynchronize.dimensions
            tryToSynchronize(productToSynchronize, productToSynchronizeDimensions)
        } else {
            tryToSynchronize(productToSynchronize)
        }
    }

    private fun tryToSynchronize(productToSynchronize: ProductModel, productToSynchronizeDimensions: MutableList<Dimension>) {
        // Every cart entry with the same id is applied in turn, so when there are several, the
        // last one's dimension wins.
        for (product in productModels) {
            if (product.id == productToSynchronize.id) {
                val pickedDimension = product.pickedDimension()
                synchronize(productToSynchronizeDimensions, pickedDimension)
            }
        }
    }

    private fun tryToSynchronize(productToSynchronize: ProductModel) {
        for (product in productModels) {
            if (product.id == productToSynchronize.id) {
                // With no matching entry, the product's count is left as it was rather than reset
                // to 0.
                productToSynchronize.setQuantityInCart(product.quantityInCart())
            }
        }
    }

    private fun synchronize(productToSynchronizeDimensions: MutableList<Dimension>, pickedDimension: Dimension) {
        for (i in productToSynchronizeDimensions.indices) {
            if (productToSynchronizeDimensions[i].id == pickedDimension.id) {
                // The slot now refers to the object that pickedDimension returned.
                productToSynchronizeDimensions[i] = pickedDimension
            }
        }
    }

    /**
     * Returns the picked component equal to the given one, or null when none match or the picked
     * list is empty.
     */
    private fun findComponent(product: ProductModel, component: Component): Component? {
        val selectedComponents = product.pickedComponents
        if (!Utils.isEmpty(selectedComponents)) {
            for (selectedComponent in selectedComponents) {
                if (component == selectedComponent) {
                    return selectedComponent
                }
            }
        }
        return null
    }

    fun find(searchModel: ProductModel): ProductModel? {
        for (product in productModels) {
            if (searchModel == product) {
                return product
            }
        }
        return null
    }

    fun incrementProductQuantity(product: ProductModel, listener: OnUpdateProductListener) {
        increaseQuantity(product, listener)
    }

    fun decrementProductQuantity(product: ProductModel, listener: OnUpdateProductListener) {
        decreaseQuantity(product, listener)
    }

    /**
     * The count is incremented from the cart entry's own quantity, and the dimension sync runs
     * afterwards on the cart entry, or on the passed model when it was just added.
     */
    private fun increaseQuantity(productModel: ProductModel, listener: OnUpdateProductListener?) {
        val foundProduct = find(productModel)
        if (foundProduct != null) {
            val currentQuantity = foundProduct.quantityInCart()
            foundProduct.setQuantityInCart(currentQuantity + 1)

            foundProduct.updatePrices(productModel)
        } else {
            val initializedProduct = productModel
            initializedProduct.setQuantityInCart(1)
            productModels.add(ProductModel(initializedProduct))
        }
        changeDimensionQuantity(foundProduct ?: productModel, listener)
    }

    /**
     * Lowers the cart entry's count by 1 and syncs its dimension. A product not in the cart is
     * ignored, and the listener is not called.
     */
    private fun decreaseQuantity(productModel: ProductModel, listener: OnUpdateProductListener?) {
        val foundProduct = find(productModel)
        if (foundProduct != null) {
            val currentQuantity = foundProduct.quantityInCart()
            // At 1 the entry is removed from the list and its count set to 0.
            if (currentQuantity == 1) {
                removeProduct(foundProduct)
            }
            foundProduct.setQuantityInCart(currentQuantity - 1)
            changeDimensionQuantity(foundProduct, listener)
        }
    }

    /**
     * Copies the entry's count into its picked dimension before notifying. Without a picked
     * dimension the listener is not called at all, even though the count changed.
     */
    private fun changeDimensionQuantity(foundModel: ProductModel, listener: OnUpdateProductListener?) {
        val dimension = foundModel.pickedDimension()
        if (dimension != null) {
            dimension.setQuantityInCart(foundModel.quantityInCart())
            listener?.onProductUpdated(foundModel)
        }
    }

    fun setCart(productModels: MutableList<ProductModel>) {
        this.productModels = productModels
    }

    fun cart(): List<ProductModel> {
        return productModels
    }

    @JvmOverloads
    fun updateCounter(menu: Menu, menuController: MenuController, onCartClickListener: View.OnClickListener? = null) {
        val cartMenuItem = menu.findItem(R.id.menu_item_cart)
        if (isShowCartIcon(menuController)) {
            val alertCountMenuView = cartMenuItem.actionView as FrameLayout
            // The optional listener runs at once, then goMyCart is posted on the clicked view
            // after GOTO_CART_DELAY.
            alertCountMenuView.setOnClickListener {
                onCartClickListener?.onClick(it)
                it.postDelayed({
                    menuController.navigationController.goMyCart()
                }, GOTO_CART_DELAY)
            }
            val cartRedCircle = alertCountMenuView.findViewById<FrameLayout>(R.id.view_alert_red_circle)!!
            val cartCountTextView = alertCountMenuView.findViewById<TextView>(R.id.view_alert_count_textview)!!
            // The badge counts cart entries, not units: two entries with counts 3 and 1 show 2.
            val alertCount = cart().size

            updateAlertIcon(alertCount, cartCountTextView, cartRedCircle)
        } else {
            // When the shop is unavailable or prices are hidden, the whole cart item is hidden.
            cartMenuItem.isVisible = false
        }
    }

    private fun isShowCartIcon(menuController: MenuController): Boolean {
        if (menuController.menuConfigStorage().menuConfig().isShopAvailable) {
            val appSettings = menuController.appConfigStorage().appSettings()
            if (!appSettings.isPricesHidden) {
                return true
            }
        }
        return false
    }

    private fun updateAlertIcon(alertCount: Int, countTextView: TextView, redCircle: FrameLayout) {
        countTextView.text = alertCount.toString()
        // The red circle is hidden at 0, but the text is still set, for example to "0".
        redCircle.visibility = if (alertCount > 0) View.VISIBLE else View.GONE
    }

    interface OnUpdateProductListener {
        fun onProductUpdated(productModel: ProductModel)
    }
}

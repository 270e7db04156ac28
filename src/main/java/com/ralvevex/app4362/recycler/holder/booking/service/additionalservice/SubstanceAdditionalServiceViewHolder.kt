/*
 * Binds an additional service into a card row with an image or placeholder, a title, an optional
 * price, a duration and a check mark. Each bind sets the visibility of the image, placeholder,
 * price and check mark, so recycled rows do not show the earlier service's layout.
 */
package com.ralvevex.app4362.recycler.holder.booking.service.additionalservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.AdditionalService
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

class SubstanceAdditionalServiceViewHolder(root: View, override val menuController: MenuController) :
        BaseAdditionalServiceViewHolder(root, menuController) {

    private val imageView by view<ImageView>(R.id.additional_service_image)
    private val placeholderView by view<ImageView>(R.id.placeholder)
    private val checkBox by view<ImageView>(R.id.checked_img)
    private val titleView by view<TextView>(R.id.title)
    private val priceView by view<TextView>(R.id.price)
    private val durationView by view<TextView>(R.id.duration)

    init {
        // This runs once per holder at creation. The check mark's tint uses the brand color from
        // that moment, and bind does not repeat it.
        ColorFilterHelper.colorifyDrawable(checkBox.background, menuController.getBrandColor())
    }

    override fun bind(additionalService: AdditionalService, isSelected: Boolean) {
        // Exactly one of the placeholder and the image view is shown, chosen by whether
        // Utils.isEmpty finds an image reference.
        val hasImage = !Utils.isEmpty(additionalService.image)
        placeholderView.setVisible(!hasImage)
        imageView.setVisible(hasImage)
        if (hasImage) {
            // The download starts only when there is an image. A row without one leaves the hidden
            // image view untouched.
            menuController.getImageDownloader().downloadArtyGeekImage(additionalService.image, imageView)
        }
        titleView.text = additionalService.name
        priceView.setVisible(!additionalService.prices.isEmpty())
        // The visibility set just above serves as the check, so the formatter runs only for
        // non-empty price lists. A hidden price view keeps its old text, but it is not seen.
        if (priceView.isVisible()) {
            priceView.text = getFormattedPrice(additionalService.prices)
        }
        durationView.text = getFormattedDuration(additionalService.duration)
        // Selection only toggles the check mark here. Unlike BlueberryAdditionalServiceViewHolder,
        // no colors change.
        checkBox.setVisible(isSelected)
    }
}

/*
 * Staff row that shows a member's photo and name beside the base selection marker. bind sets the
 * marker through the base class first, then fills the image and the name.
 */
package com.ralvevex.app4362.recycler.holder.booking.staff

import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.Staff
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view

import de.hdodenhof.circleimageview.CircleImageView

class BookingStaffDefaultViewHolder(root: View, private val menuController: MenuController) : BaseBookingStaffViewHolder(root) {
    private val imageView: CircleImageView by view(R.id.image)
    private val nameView: TextView by view(R.id.name)

    fun bind(staff: Staff, isSelected: Boolean) {
        super.bind(isSelected)
        val staffImage = staff.image
        // An empty image name gets the local user placeholder directly; otherwise a download
        // starts with a generic placeholder. Both branches set the image, so a recycled holder
        // never keeps a previous member's photo.
        if (Utils.isEmpty(staffImage)) {
            imageView.setImageResource(R.drawable.placeholder_user_image)
        } else {
            menuController.imageDownloader.downloadArtyGeekImage(staffImage, R.drawable.image_placeholder, imageView)
        }
        nameView.text = staff.name
    }
}

/*
 * Shows booking categories in a RecyclerView, and each subclass picks the row layout.
 * setBookingCategories copies a new list in and redraws every row. Each bound row shows its
 * category. Tapping a row asks the MenuController's navigation controller to open booking services
 * for that category's id.
 */
package com.ralvevex.app4362.recycler.adapter.booking.category

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.BookingCategory
import com.ralvevex.app4362.recycler.holder.booking.category.BookingCategoryViewHolder

abstract class BaseBookingCategoryAdapter(private val menuController: MenuController) : RecyclerView.Adapter<BookingCategoryViewHolder>() {

    /**
     * The adapter's own list. setBookingCategories replaces its contents, so later changes to the
     * caller's list do not reach the rows.
     */
    private val bookingCategories = ArrayList<BookingCategory>()

    abstract fun getItemLayoutRes(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingCategoryViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(getItemLayoutRes(), parent, false)
        return BookingCategoryViewHolder(view, menuController)
    }

    override fun onBindViewHolder(holder: BookingCategoryViewHolder, position: Int) {
        holder.bind(bookingCategories[position])
        // The listener reads the list when the row is tapped, using the position captured at bind
        // time. It sends the id of the category at that index at the moment of the tap.
        holder.itemView.setOnClickListener {
            menuController.navigationController.goBookingServices(bookingCategories[position].id)
        }
    }

    override fun getItemCount() = bookingCategories.size

    fun setBookingCategories(bookingCategories: List<BookingCategory>) {
        this.bookingCategories.clear()
        this.bookingCategories.addAll(bookingCategories)
        notifyDataSetChanged()
    }
}

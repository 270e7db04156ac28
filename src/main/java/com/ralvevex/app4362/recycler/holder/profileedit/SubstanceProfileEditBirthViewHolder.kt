/*
 * Binds one selectable list row: the text goes into the data view, and the mark is shown only when
 * the row is selected.
 */
package com.ralvevex.app4362.recycler.holder.profileedit

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.extension.android.setVisible

class SubstanceProfileEditBirthViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val dataView by view<TextView>(R.id.data)
    private val selectedView by view<ImageView>(R.id.selected_view)

    fun bind(value: CharSequence, isSelected: Boolean) {
        dataView.text = value
        // Sets visibility on every bind, both ways, so a recycled row does not keep its previous
        // item's mark.
        selectedView.setVisible(isSelected)
    }

}

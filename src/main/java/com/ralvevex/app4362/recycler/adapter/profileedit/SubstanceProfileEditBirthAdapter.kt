/*
 * Shows a list of text rows in which at most one row is drawn as selected, and reports taps to the
 * listener given in the constructor. setItems replaces the list and redraws every row. A tap first
 * moves the selection through selectItem and then calls onProfileEditBirthClick with the tapped
 * position.
 */
package com.ralvevex.app4362.recycler.adapter.profileedit

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.holder.profileedit.SubstanceProfileEditBirthViewHolder

class SubstanceProfileEditBirthAdapter(private val onProfileEditBirthClickListener: OnProfileEditBirthClickListener) : RecyclerView.Adapter<SubstanceProfileEditBirthViewHolder>() {

    companion object {
        private const val NO_SELECTED_POSITION = -1
    }

    /**
     * Holds the index of the selected row, or -1 before the first tap. onBindViewHolder compares
     * each position with it to decide which row draws as selected.
     */
    private var lastSelectedPosition = NO_SELECTED_POSITION

    private val items: MutableList<CharSequence> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceProfileEditBirthViewHolder {
        val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_edit_birth_substance, parent, false)
        return SubstanceProfileEditBirthViewHolder(root)
    }

    override fun onBindViewHolder(holder: SubstanceProfileEditBirthViewHolder, position: Int) {
        val placeholderText = items[position]
        val isSelected = lastSelectedPosition == position
        holder.bind(placeholderText, isSelected)
        holder.itemView.setOnClickListener {
            selectItem(position)
            onProfileEditBirthClickListener.onProfileEditBirthClick(position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<CharSequence>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Rebinds both the newly tapped row and the previous one, so the old highlight is cleared and
     * the new one drawn, and then records the new index. For example, tapping row 3 after row 1
     * refreshes rows 3 and 1.
     */
    private fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    interface OnProfileEditBirthClickListener {
        fun onProfileEditBirthClick(position: Int)
    }
}

/*
 * Chat list header row that shows the date of a group of messages.
 */
package com.ralvevex.app4362.recycler.holder.chat.message

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.chat.DateItem
import com.ralvevex.app4362.util.getDefaultDateWithDefaultLocale

import org.joda.time.LocalDateTime

class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! fails at construction if the layout lacks chat_date, rather than later inside bind.
     */
    private val chatDate = itemView.findViewById<TextView>(R.id.chat_date)!!

    fun bind(dateItem: DateItem) {
        // The java.util.Date is turned into a Joda LocalDateTime using the default time zone, then
        // formatted with the default locale.
        val time = LocalDateTime.fromDateFields(dateItem.date)
        chatDate.text = time.getDefaultDateWithDefaultLocale()
    }
}

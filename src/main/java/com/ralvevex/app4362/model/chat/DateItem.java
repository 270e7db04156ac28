/*
 * A date row in the chat list, told apart from message rows by getType returning TYPE_DATE.
 */
package com.ralvevex.app4362.model.chat;

import java.util.Date;

public class DateItem extends ListItem {

    private Date mDate;

    public void setDate(Date date) {
        this.mDate = date;
    }

    public Date getDate() {
        return mDate;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateItem)) {
            return false;
        }
        DateItem dateObj = (DateItem) obj;
        // Two items are equal when their dates are equal or both null; an item whose date is null
        // never equals one that has a date.
        return this.mDate != null ? mDate.equals(dateObj.mDate) : dateObj.mDate == null;
    }

    @Override
    public int getType() {
        return ListItem.TYPE_DATE;
    }

}

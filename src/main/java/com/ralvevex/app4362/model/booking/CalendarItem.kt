package com.ralvevex.app4362.model.booking

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDateTime

/**
 * One bookable time of the calendar. The lists are index-aligned: services[i] starts at times[i]
 * with staffs[i]. A single-service item has one entry in each.
 */
data class CalendarItem(val staffs: List<Staff>,
                        val services: List<BookingService>,
                        val times: List<LocalDateTime>,
                        val isFree: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every element is Serializable, so the lists travel by Java serialization.
        dest.writeSerializable(ArrayList(staffs))
        dest.writeSerializable(ArrayList(services))
        dest.writeSerializable(ArrayList(times))
        dest.writeInt(if (isFree) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = CalendarItem(
                    source.readSerializable() as List<Staff>,
                    source.readSerializable() as List<BookingService>,
                    source.readSerializable() as List<LocalDateTime>,
                    source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<CalendarItem>(size)
        }
    }
}

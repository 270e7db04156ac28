/*
 * An immutable additional service that Gson fills and that also travels as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: id, name, image,
 * duration, then prices. Changing the order, or adding a field to only one side, would shift every
 * later value on read.
 */
package com.ralvevex.app4362.model.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.Price
import java.io.Serializable

/**
 * An extra service that can be booked together with a booking service; duration in minutes.
 * Parcelable for the additional services panel; Serializable, as BookingService is.
 */
data class AdditionalService(@SerializedName("id") val id: Int,
                             @SerializedName("name") val name: String?,
                             @SerializedName("image") val image: String?,
                             @SerializedName("duration") val duration: Int,
                             @SerializedName("prices") val prices: List<Price>) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeInt(duration)
        // The list is copied into an ArrayList because writeSerializable needs a Serializable
        // object and the declared List type does not promise one. Each Price is then written by
        // Java serialization.
        dest.writeSerializable(ArrayList(prices))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalService> {
            // The cast does not check the element type at read time.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = AdditionalService(source.readInt(),
                    source.readString(), source.readString(), source.readInt(),
                    source.readSerializable() as List<Price>)

            override fun newArray(size: Int) = arrayOfNulls<AdditionalService>(size)
        }
    }
}

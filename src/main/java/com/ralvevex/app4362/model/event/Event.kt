package com.ralvevex.app4362.model.event

import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.Location
import org.joda.time.LocalDateTime
import java.io.Serializable

/**
 * An app event. endDate is null for an event of one day. canSubscribe and isSubscribed are flipped
 * together on subscribe and unsubscribe. Serializable, as FeedModel is.
 */
data class Event(@SerializedName("id") val id: Long,
                 @SerializedName("name") val name: String?,
                 @SerializedName("description") val description: String?,
                 @SerializedName("image") val image: String?,
                 @SerializedName("startDate") val startDate: LocalDateTime,
                 @SerializedName("endDate") val endDate: LocalDateTime?,
                 @SerializedName("location") val location: Location,
                 @SerializedName("isSubscribed") val isSubscribed: Boolean,
                 @SerializedName("canSubscribe") val canSubscribe: Boolean) : Serializable

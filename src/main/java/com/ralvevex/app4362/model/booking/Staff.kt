package com.ralvevex.app4362.model.booking

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A staff member who performs booking services. Serializable, so a CalendarItem can be parceled.
 */
data class Staff(@SerializedName("id") val id: Int,
                 @SerializedName("name") val name: String?,
                 @SerializedName("image") val image: String?) : Serializable

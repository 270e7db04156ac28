package com.ralvevex.app4362.model.booking

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * A date the server recommends for booking, because it has free time.
 */
class RecommendedDate(@SerializedName("date") val date: LocalDateTime)

package com.ralvevex.app4362.model.event

import com.google.gson.annotations.SerializedName

/**
 * One page of the events list; the next page is asked for with the id of the last event.
 */
class EventsResponseModel(@SerializedName("data") val data: List<Event>,
                          @SerializedName("isLast") val isLast: Boolean)

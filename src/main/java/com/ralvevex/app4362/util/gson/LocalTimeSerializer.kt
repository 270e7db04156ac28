/*
 * Stores LocalTime in JSON as milliseconds since midnight.
 */
package com.ralvevex.app4362.util.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime

class LocalTimeSerializer : JsonDeserializer<LocalTime>, JsonSerializer<LocalTime> {
    /**
     * The number is read as a UTC instant, so 3600000 becomes 01:00 and larger values wrap to
     * their time of day.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalTime? = LocalTime(json.asLong, DateTimeZone.UTC)

    /**
     * millisOfDay matches what deserialize reads back, so values round-trip unchanged.
     */
    override fun serialize(src: LocalTime, type: Type, context: JsonSerializationContext)
        : JsonElement = JsonPrimitive(src.millisOfDay)
}

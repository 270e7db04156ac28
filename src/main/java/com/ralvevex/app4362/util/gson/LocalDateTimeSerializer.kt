/*
 * Converts LocalDateTime to and from epoch milliseconds in JSON. It reads and writes the fields as
 * UTC, so the device time zone never shifts the stored value.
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
import org.joda.time.LocalDateTime

class LocalDateTimeSerializer : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
    /**
     * A JSON value that is not numeric makes asLong throw.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalDateTime? = LocalDateTime(json.asLong, DateTimeZone.UTC)

    override fun serialize(src: LocalDateTime, type: Type, context: JsonSerializationContext)
        : JsonElement = JsonPrimitive(src.toDateTime(DateTimeZone.UTC).millis)
}

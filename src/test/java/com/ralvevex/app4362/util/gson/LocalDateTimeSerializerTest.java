/*
 * Checks that LocalDateTimeSerializer reads an epoch-millisecond number as UTC wall time and
 * writes the same number back, with the default zone moved away from UTC and restored after each
 * test.
 */
package com.ralvevex.app4362.util.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Test;

/** The backend sends dates as epoch milliseconds that the app reads as UTC wall time. */
public class LocalDateTimeSerializerTest {

    private final DateTimeZone deviceZone = DateTimeZone.getDefault();

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(deviceZone);
    }

    @Test
    public void epochMillisAreUtcWallTimeWhateverTheDeviceZone() {
        // Tokyo is UTC+9, so a reading in the default zone would give 09:00 rather than midnight.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"));
        Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeSerializer()).create();

        LocalDateTime read = gson.fromJson("1546300800000", LocalDateTime.class);

        assertEquals(new LocalDateTime(2019, 1, 1, 0, 0), read);
        assertEquals("1546300800000", gson.toJson(read, LocalDateTime.class));
    }
}

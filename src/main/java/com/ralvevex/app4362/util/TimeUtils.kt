/*
 * Top-level Joda Time and Android helpers that render dates and times as strings using the private
 * pattern constants at the end. The millisecond-based functions build a DateTime from now() and
 * then swap in the given instant with withMillis, so the time zone comes from that now() call: the
 * device default, except UTC in getFullDateTime. The LocalDateTime variants format the value as it
 * stands with no zone conversion. getAudioTimeFileName builds a voice recording path from the
 * current clock.
 */
package com.ralvevex.app4362.util

import android.text.format.DateUtils

import com.ralvevex.app4362.Configuration

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormatterBuilder

fun getDate(time: Long): Date {
    // Formatting to day/month/year and parsing back truncates to the date, so any time on a day
    // returns midnight of that day in the default zone.
    val date = LocalDateTime.now().toDateTime().withMillis(time).toString(DEFAULT_DATE_FORMAT)
    val formatter = DateTimeFormatterBuilder().appendPattern(DEFAULT_DATE_FORMAT).toFormatter()

    return LocalDate.parse(date, formatter).toDate()
}

/**
 * Integer division truncates: 5,400,000 ms gives 1.
 */
fun msToHours(timeMs: Long): Long = timeMs / HOUR_MS

/**
 * Day resolution keeps the text at whole days rather than hours or minutes.
 */
fun getRelativeTime(timeMillis: Long): String = DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()

/**
 * Uses UTC, so the clock shown is UTC, not the device zone.
 */
fun getFullDateTime(timeMillis: Long): String = LocalDateTime.now(DateTimeZone.UTC).toDateTime().withMillis(timeMillis).toString(FULL_DATE_TIME_FORMAT, Locale.getDefault())
fun getFullSpaceDateTime(timeMillis: Long): String = LocalDateTime.now().toDateTime().withMillis(timeMillis).toString(FULL_SPACE_DATE_TIME_FORMAT, Locale.getDefault())
fun getDefaultTime(timeMillis: Long): String = LocalDateTime.now().toDateTime().withMillis(timeMillis).toString(DEFAULT_TIME_FORMAT, Locale.getDefault())
/**
 * The JVM name keeps this from clashing with the top-level getDefaultTime(Long), which compiles to
 * the same static signature.
 */
@JvmName("getDefaultTimeOf") fun Long.getDefaultTime(): String = getDefaultTime(this)

fun LocalDateTime.getDefaultDateWithDefaultLocale(): String = toString(DEFAULT_DATE_FORMAT, Locale.getDefault())
fun getDefaultDate(date: LocalDateTime): String = date.toString(DEFAULT_DATE_FORMAT)
fun getSpaceDate(localDateTime: LocalDateTime): String = localDateTime.toString(SPACE_DATE_FORMAT)
fun getDotDate(date: LocalDateTime): String = date.toString(DOT_DATE_FORMAT)
fun LocalTime.getDefaultTime(): String = toString(DEFAULT_TIME_FORMAT)
fun LocalDateTime.getDotTime(): String = toString(DOT_TIME_FORMAT)
fun LocalDateTime.getDefaultDayMonth(): String = toString(DEFAULT_DAY_MONTH_FORMAT)
fun LocalDateTime.getMonthDay(): String = toString(MONTH_DAY_FORMAT)
fun getSpaceDayMonth(date: LocalDateTime): String = date.toString(SPACE_DAY_MONTH_FORMAT)
fun getTimeWeek(date: LocalDateTime): String = date.toString(TIME_WEEK_FORMAT)
fun getWeekDate(date: LocalDateTime): String = date.toString(WEEK_DATE_FORMAT)

/**
 * The weekday name comes from Joda in the default locale, followed by day.month.
 */
fun LocalDateTime.getBookingComfirmServiceDate(): String = dayOfWeek().asText + " " + toString(DOT_DAY_MONTH_FORMAT)
/**
 * Start and end are both rendered as hours:minutes, for example "09:00 - 10:30".
 */
fun LocalDateTime.getBookingConfirmServiceTime(endDate: LocalDateTime) = toString(DEFAULT_TIME_FORMAT) + " - " + endDate.toString(DEFAULT_TIME_FORMAT)

fun getAudioTimeFileName(): String {
    val time = Calendar.getInstance(Configuration.DEFAULT_TIME_ZONE)
    // Every format field reads argument 1, the Calendar, giving day, abbreviated month name in the
    // default locale, year, then hours, minutes and seconds.
    val fileName = String.format(Locale.getDefault(), AUDIO_FILE_NAME, time)
    // The directory constant is prefixed directly; no separator is added here.
    return Configuration.PROJECT_VOICE_DIR + fileName
}

private const val DEFAULT_DATE_FORMAT = "dd/MM/yyyy"
private const val TIME_WEEK_FORMAT = "HH:mm, EEE"
private const val WEEK_DATE_FORMAT = "EEEE dd.MM"
private const val DOT_DATE_FORMAT = "dd.MM.yyyy"

private const val DOT_TIME_FORMAT = "HH.mm"

private const val DEFAULT_DAY_MONTH_FORMAT = "dd/MM"
private const val SPACE_DAY_MONTH_FORMAT = "dd MMM"
private const val DOT_DAY_MONTH_FORMAT = "dd.MM"
private const val MONTH_DAY_FORMAT = "MMM dd"

private const val SPACE_DATE_FORMAT = "dd MMM YYYY"
private const val FULL_DATE_TIME_FORMAT = "dd/MMM/yyyy HH:mm:ss"
private const val FULL_SPACE_DATE_TIME_FORMAT = "dd MMM yyyy, HH:mm"
private const val DEFAULT_TIME_FORMAT = "HH:mm"

private const val AUDIO_FILE_NAME = "VOICE_%1\$td%1\$tb%1\$tY_%1\$tH%1\$tM%1\$tS.mp4"

private const val SECOND_MS = 1000
private const val MINUTE_MS = SECOND_MS * 60
/**
 * 3,600,000 ms per hour, used by msToHours.
 */
private const val HOUR_MS = MINUTE_MS * 60

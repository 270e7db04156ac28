/*
 * Decides whether a shop is open right now from its weekly schedule and hour offset. The current
 * time is taken in GMT and shifted by the offset, and today's schedule is found by weekday. The
 * first work period's start and end are then moved onto today's date, so their hours and minutes
 * can be compared with the current minute of the day. Periods that cross midnight are handled
 * separately.
 */
package com.ralvevex.app4362.model.tool

import com.ralvevex.app4362.Configuration
import com.ralvevex.app4362.model.about.ShopSchedule

import java.util.Calendar

object ShopScheduleHelper {

    fun isShopOpenNow(shopSchedule: ShopSchedule): Boolean {
        val now = Calendar.getInstance(Configuration.GMT_TIME_ZONE)
        // After this shift the calendar's fields read as the shop's local clock, even though its
        // zone is still GMT.
        now.add(Calendar.HOUR_OF_DAY, shopSchedule.timeOffsetInHours())
        val dayOfWeek = now.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 and Saturday as 7, so subtracting 1 matches schedules
        // numbered 0 for Sunday through 6 for Saturday.
        val todaySchedule = shopSchedule.dailySchedules().find { dailySchedule ->
            dayOfWeek - 1 == dailySchedule.dayOfWeek()
        }
        if (todaySchedule != null) {
            val workTimes = todaySchedule.workTimes()
            if (workTimes != null && !workTimes.isEmpty()) {
                // Only the day's first work period is checked; any later ones are ignored.
                val timePeriod = workTimes.first()
                val todayStartOfWorkDay = getStartCalendar(timePeriod.start(), now)
                val todayEndOfWorkDay = getEndCalendar(timePeriod.end(), now, todayStartOfWorkDay)
                // Minutes since midnight on the shop clock, so 23:30 gives 1410. For a 22:00 to
                // 02:00 period, 23:30 and 01:00 count as open and 03:00 does not.
                val currentMinutesOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
                // Open when start time <= current time < end time. For example, 9 to 17 counts as
                // open from 9:00 through 16:59.
                val afterStart = currentMinutesOfDay >=
                    todayStartOfWorkDay.get(Calendar.HOUR_OF_DAY) * 60 + todayStartOfWorkDay.get(Calendar.MINUTE)
                val beforeEnd = currentMinutesOfDay <
                    todayEndOfWorkDay.get(Calendar.HOUR_OF_DAY) * 60 + todayEndOfWorkDay.get(Calendar.MINUTE)
                // A period past midnight (end moved to the next day) is open after start or before end
                return if (todayEndOfWorkDay.get(Calendar.DATE) != todayStartOfWorkDay.get(Calendar.DATE))
                    afterStart || beforeEnd else afterStart && beforeEnd
            }
        }
        // No schedule for today, or no work periods, means closed.
        return false
    }

    private fun getStartCalendar(startTime: Long, now: Calendar): Calendar {
        val startCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE)
        startCalendar.timeInMillis = startTime
        setDateNow(startCalendar, now)
        return startCalendar
    }

    private fun getEndCalendar(endTime: Long, now: Calendar, startCalendar: Calendar): Calendar {
        val endCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE)
        endCalendar.setTimeInMillis(endTime)
        setDateNow(endCalendar, now)
        val startHour = startCalendar.get(Calendar.HOUR_OF_DAY)
        // An end hour before the start hour means the period runs past midnight
        if (endCalendar.get(Calendar.HOUR_OF_DAY) < startHour) {
            endCalendar.add(Calendar.DATE, 1)
        }
        return endCalendar
    }

    /**
     * Keeps the API value's time of day but gives it today's year, month and day.
     */
    private fun setDateNow(calendarFromApi: Calendar, now: Calendar) {
        val dayOfMonth = now.get(Calendar.DATE)
        val month = now.get(Calendar.MONTH)
        calendarFromApi.set(now.get(Calendar.YEAR), month, dayOfMonth)
    }
}

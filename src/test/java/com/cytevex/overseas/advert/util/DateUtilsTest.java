/*
 * Checks that daysBetween counts calendar days when given two Dates but whole 24-hour periods when
 * the first argument is a LocalDateTime.
 */
package com.cytevex.overseas.advert.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void calendarDaysAgainstWhole24HourPeriods() throws Exception {
        Date lateEvening = DateUtils.formatAsDate("2026-12-01 23:00:00");
        Date nextMorning = DateUtils.formatAsDate("2026-12-02 01:00:00");
        Date twoDaysLater = DateUtils.formatAsDate("2026-12-03 22:59:59");

        assertEquals(1, DateUtils.daysBetween(lateEvening, nextMorning));
        assertEquals(2, DateUtils.daysBetween(lateEvening, twoDaysLater));
        // 23:00 to 01:00 the next day is only 2 hours, giving 0. 23:00 to 22:59:59 two days later
        // is one second short of 48 hours, giving 1.
        assertEquals(0, DateUtils.daysBetween(DateUtils.dateToLocalDateTime(lateEvening), nextMorning));
        assertEquals(1, DateUtils.daysBetween(DateUtils.dateToLocalDateTime(lateEvening), twoDaysLater));
    }
}

/*
 * Packs a date-time's calendar date into a yyyyMMdd-shaped int as year*10000 + month*100 + day,
 * dropping the time.
 */
package com.cytevex.overseas.advert.util;

import java.time.LocalDateTime;

public class DateTimeUtils {
    public static int yearAndDay(LocalDateTime dateTime){
        return dateTime.getYear()*10000 + dateTime.getMonthValue()*100 + dateTime.getDayOfMonth();
    }
}

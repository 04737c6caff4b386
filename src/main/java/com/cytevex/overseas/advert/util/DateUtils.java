/*
 * Converts between java.util.Date, LocalDateTime and text in two layouts, yyyy-MM-dd HH:mm:ss and
 * the same with .SSS millis, and counts days between instants. Date values are moved into the
 * system default zone before use, and parsed strings are read as local times in that zone, so
 * results depend on the host's zone. The formatters are immutable and can be shared across
 * threads.
 */
package com.cytevex.overseas.advert.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    static DateTimeFormatter YMDHMS_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static DateTimeFormatter YMDHMS_MILLIS_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    static DateTimeFormatter HH_FORMATTER = DateTimeFormatter.ofPattern("HH");
    static DateTimeFormatter YMD_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static String formatAsYMD(Date ts){
        // A null date yields "-1", matching Constants.DEFAULT_FIELD_VALUE, whereas the other Date
        // overloads dereference their argument and throw NullPointerException on null.
        if(ts == null) return "-1";
        LocalDateTime localDateTime = ts.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localDateTime.format(YMD_FORMATTER);
    }

    public static String formatAsYMDHMS(Date ts){
        LocalDateTime localDateTime = ts.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localDateTime.format(YMDHMS_FORMATTER);
    }

    /**
     * Accepts only the seconds layout; a string with millis throws DateTimeParseException, so use
     * formatHMSSAsYMD for those.
     */
    public static String formatAsYMD(String ts){
        LocalDateTime parse = LocalDateTime.parse(ts, YMDHMS_FORMATTER);
        return parse.format(YMD_FORMATTER);
    }

    public static String formatAsHH(Date ts){
        LocalDateTime localDateTime = ts.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localDateTime.format(HH_FORMATTER);
    }

    public static String formatAsHH(String ts){
        LocalDateTime parse = LocalDateTime.parse(ts, YMDHMS_FORMATTER);
        return parse.format(HH_FORMATTER);
    }

    public static Date formatAsDate(String ts){
        // The seconds layout is exactly 19 characters, so anything longer goes to the millis
        // parser, which needs exactly three fraction digits; a value ending in .123 parses, while
        // one ending in .1 throws.
        if(ts.length()>19){
            return formatHMSSAsDate(ts);
        }
        LocalDateTime parse = LocalDateTime.parse(ts, YMDHMS_FORMATTER);
        return Date.from(parse.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Date formatHMSSAsDate(String ts){
        LocalDateTime parse = LocalDateTime.parse(ts, YMDHMS_MILLIS_FORMATTER);
        return Date.from(parse.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static String formatHMSSAsYMD(String ts){
        LocalDateTime parse = LocalDateTime.parse(ts, YMDHMS_MILLIS_FORMATTER);
        return parse.format(YMD_FORMATTER);
    }

    public static String formatHMSSAsHH(String ts){
        LocalDateTime parse = LocalDateTime.parse(ts, YMDHMS_MILLIS_FORMATTER);
        return parse.format(HH_FORMATTER);
    }

    public static long daysBetween(Date smdate, Date bdate) throws ParseException {
        // A new SimpleDateFormat is created on each call because that class keeps mutable state.
        // Formatting and then reparsing drops the time of day in the default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        smdate=sdf.parse(sdf.format(smdate));
        bdate=sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // Rounding rather than truncating absorbs 23- or 25-hour days around daylight-saving
        // shifts; 23:00 on one day to 01:00 on the next gives 1.
        long between_days=Math.round((time2-time1)/(1000d*3600*24));

        return Integer.parseInt(String.valueOf(between_days));
    }

    public static long daysBetween(LocalDateTime smdate, Date bdate) throws ParseException {
        // Counts whole 24-hour spans, truncated toward zero, so 23:00 to 01:00 the next day gives
        // 0 here but 1 from the Date overload; an earlier bdate gives a negative count.
        Duration between = Duration.between(smdate, dateToLocalDateTime(bdate));
        return between.toDays();
    }

    public static Date localDateTimeToDate(LocalDateTime localDateTime) {
        if (localDateTime == null) return null;
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static LocalDateTime dateToLocalDateTime(Date date){
        // Null passes through as null in both conversions, and converting in either direction uses
        // the same system zone.
        if (date == null) return null;
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
    }
}

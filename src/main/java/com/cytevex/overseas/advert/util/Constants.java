/*
 * Shared constants: date pattern strings, sentinel values, separators, event type names and tuning
 * numbers. Nothing here is computed at run time except the compiled IP pattern.
 */
package com.cytevex.overseas.advert.util;

import java.util.regex.Pattern;

public class Constants {

    /**
     * The private constructor stops anyone creating an instance, so members are reached only
     * statically.
     */
    private Constants() {}

    public final static String YMD = "yyyyMMdd";
    public final static String HH = "HH";
    /**
     * 3600 seconds times 24 hours times 1000 gives 86,400,000; the trailing L makes the product a
     * long.
     */
    public final static Long ONE_DAY_MILLIS = 3600 * 24 * 1000L;
    public final static Integer ZERO = 0;
    public final static Integer ONE = 1;
    /**
     * Same "-1" text that DateUtils.formatAsYMD returns for a null date.
     */
    public final static String DEFAULT_FIELD_VALUE = "-1";
    public final static Integer MINUS_ONE = -1;
    public final static String COLON = ":";
    public final static String COMMA = ",";
    public final static String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public final static String YMDHMS_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    public final static String FINISHED = "finished";
    public final static String TOPIC = "topic";
    public final static String ALERT = "alert";
    public final static String FAMILY = "info";
    public final static Integer CACHE_REFRESH_INTERVAL = 60;
    /**
     * Four dot-separated groups of one to three digits each; it checks only digit counts, so a
     * group such as 999 also matches.
     */
    public final static Pattern IP_PATTERN = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    /**
     * 10 times 1000 gives 10,000.
     */
    public final static int REMATCH_INTERVAL = 10 * 1000;
    public final static int REMATCH_FETCH_SIZE = 1000;
    public final static String REMATCHED = "rematched";
    public final static String TYPE_ACTIVITION = "activition";
    public final static String TYPE_REGISTER = "register";
    public final static String TYPE_ROLELOGIN = "rolelogin";
    public final static String TYPE_PAUCHASE = "pauchase";
}

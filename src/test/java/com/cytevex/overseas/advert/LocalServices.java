package com.cytevex.overseas.advert;

import com.alibaba.fastjson.JSONObject;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.modle.metrics.BaseMetrics;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.JdbiContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

/**
 * What the tests share: the local services that stubs/services starts, rows read back through the
 * same ClickHouse driver the job writes with, and raw events parsed by AppsFlyerEvent.parse.
 */
public final class LocalServices {

    public static final String JDBC_URL = "jdbc:clickhouse://127.0.0.1:8123/default?compress=0";
    public static final String KAFKA = "127.0.0.1:9092";

    private static JdbiContext db;

    private LocalServices() {
    }

    public static AppConfig appConfig() {
        return AppConfig.builder().dbHost(JDBC_URL).dbUser("default").dbPassword("").build();
    }

    public static String uniqueId(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    public static synchronized List<String> column(String sql, Object... args) {
        try {
            if (db == null) {
                db = DatabaseUtils.getCHGenJdbiClient(JDBC_URL, "default", "");
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return db.getJdbi().withHandle(handle -> handle.select(sql, args).mapTo(String.class).list());
    }

    /** The first value of the first column as a number, 0 when there is no row. */
    public static long count(String sql, Object... args) {
        List<String> values = column(sql, args);
        return values.isEmpty() ? 0 : Long.parseLong(values.get(0));
    }

    /**
     * A v1 record for an Android device: "install" as its event type, any other name as an in-app
     * event. Pairs in overrides replace or add keys.
     */
    public static AppsFlyerEvent event(String gameId, String uid, String name, String time, String... overrides) {
        return AppsFlyerEvent.parse(record(gameId, uid, name, time, overrides).toJSONString());
    }

    public static JSONObject record(String gameId, String uid, String name, String time, String... overrides) {
        JSONObject json = new JSONObject(true);
        json.put("event_time_selected_timezone", time + ".000+0900");
        json.put("event_type", "install".equals(name) ? "install" : "in-app-event");
        json.put("event_name", name);
        json.put("platform", "android");
        json.put("bundle_id", gameId);
        json.put("appsflyer_device_id", uid);
        json.put("advertising_id", "gaid-" + uid);
        json.put("media_source", "googleadwords_int");
        json.put("campaign", "spring_sale");
        json.put("af_c_id", "c100");
        json.put("af_adset_id", "s200");
        json.put("af_adset", "spring_set");
        json.put("af_ad_id", "a300");
        json.put("af_ad", "spring_ad");
        json.put("country_code", "KR");
        json.put("af_channel", "youtube");
        for (int i = 0; i + 1 < overrides.length; i += 2) {
            json.put(overrides[i], overrides[i + 1]);
        }
        return json;
    }

    /** The record as the query string the collector receives, each value URL-encoded. */
    public static String queryString(JSONObject record) throws UnsupportedEncodingException {
        StringJoiner pairs = new StringJoiner("&");
        for (Map.Entry<String, Object> entry : record.entrySet()) {
            pairs.add(entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return pairs.toString();
    }

    /** The dimensions of the records above, dated 2026-12-01 10h. */
    public static <M extends BaseMetrics> M dimensions(M metrics, String gameId) {
        metrics.setData_date(20261201L);
        metrics.setData_hour(10);
        metrics.setTime_zone("+0900");
        metrics.setRegion("KR");
        metrics.setPlatform("android");
        metrics.setGame_id(gameId);
        metrics.setMedia_source("googleadwords_int");
        metrics.setCampaign_id("c100");
        metrics.setAd_set_id("s200");
        metrics.setAd_id("a300");
        metrics.setChannel("youtube");
        return metrics;
    }
}

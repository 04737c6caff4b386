/*
 * Holds the dimensions a metric row is grouped by (date, hour, time zone, media, platform, game,
 * campaign, ad set, ad, region, channel, type) and converts them to a JSON string key and back.
 */
package com.cytevex.overseas.advert.modle.metrics;

import com.google.gson.Gson;
import lombok.Data;

import java.io.Serializable;

@Data
public class BaseMetrics implements Serializable {
    private Long data_date;
    private Integer data_hour;
    private String time_zone;
    private String media_source;
    private String platform;
    private String game_id;
    private String campaign_id;
    private String ad_set_id;
    private String ad_id;
    private String region;
    private String channel;
    private int data_type = 1;

    public String getKey() {
        // Gson serializes the runtime class, so a subclass key includes its own fields, and null
        // fields are left out.
        return new Gson().toJson(this);
    }

    public static BaseMetrics fromKey(String key) {
        // Parses only into BaseMetrics, so subclass fields present in the key are dropped.
        return new Gson().fromJson(key, BaseMetrics.class);
    }
}

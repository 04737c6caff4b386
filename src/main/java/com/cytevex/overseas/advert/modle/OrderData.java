/*
 * Turns an AppsFlyerEvent into a serializable order record. The constructor copies the attribution
 * fields, reads currency, revenue and order number from the event's JSON value, and picks a
 * data_type; toJson then serializes the record. Fields the constructor leaves unset, such as
 * reg_time or data_hour, get Lombok setters or keep defaults.
 */
package com.cytevex.overseas.advert.modle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevex.overseas.advert.util.DateUtils;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

@Data
public class OrderData implements Serializable {

    private String event;
    private Date event_time;
    private String event_value;
    private String time_zone;
    private String uid;
    private String did;
    private String platform;
    private String media_source;
    private String game_id;
    private String app_name;
    private String campaign_id;
    private String campaign;
    private String ad_set_id;
    private String ad_set;
    private String ad_id;
    private String ad;
    private String region;
    private String channel;
    private String orderno;


    private String currency;
    private Double revenue;

    private String pay_time;
    private String reg_time;
    private String activation_time;
    private String retargeting_time;
    private int data_hour;
    private Long reg_date;
    private int data_type;

    public OrderData(AppsFlyerEvent appsFlyerEvent) {
        this.uid = appsFlyerEvent.getUid();
        this.game_id = appsFlyerEvent.getGame_id();
        this.event = appsFlyerEvent.getEvent();
        this.event_time = appsFlyerEvent.getEvent_time();
        this.event_value = appsFlyerEvent.getEvent_value();
        this.time_zone = appsFlyerEvent.getTime_zone();
        this.did = appsFlyerEvent.getDid();
        this.platform = appsFlyerEvent.getPlatform();
        this.media_source = appsFlyerEvent.getMedia_source();
        this.app_name = appsFlyerEvent.getApp_name();
        this.campaign = appsFlyerEvent.getCampaign();
        this.campaign_id = appsFlyerEvent.getCampaign_id();
        this.ad_set = appsFlyerEvent.getAd_set();
        this.ad_set_id = appsFlyerEvent.getAd_set_id();
        this.ad = appsFlyerEvent.getAd();
        this.ad_id = appsFlyerEvent.getAd_id();
        this.channel = appsFlyerEvent.getChannel();
        // pay_time holds the same instant as event_time, but as a string formatted by DateUtils.
        this.pay_time = DateUtils.formatAsYMDHMS(appsFlyerEvent.getEvent_time());
        // event_value must already be assigned above, because it is the JSON text parsed here for
        // the af_currency, af_revenue and orderid keys.
        JSONObject json = JSON.parseObject(event_value);
        this.currency = json.getString("af_currency");
        // af_revenue is read as a string and then parsed, so "4.99" becomes 4.99.
        this.revenue = Double.valueOf(json.getString("af_revenue"));
        this.orderno = json.getString("orderid");
        this.region = appsFlyerEvent.getRegion();
        // Later checks override earlier ones. A campaign starting with "acp" in any case, such as
        // "ACP_Spring", yields 3 even for a retargeting event. Otherwise retargeting yields 2, and
        // anything else yields 1.
        this.setData_type(1);
        if (appsFlyerEvent.getIs_retargeting())
            this.setData_type(2);
        if (appsFlyerEvent.getCampaign().toLowerCase(Locale.ROOT).startsWith("acp"))
            this.setData_type(3);
    }
    public String toJson(){
        return JSON.toJSONString(this);
    }

}

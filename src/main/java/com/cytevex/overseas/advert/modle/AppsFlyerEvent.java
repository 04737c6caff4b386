/*
 * Turns one JSON line of an attribution record into a flat event object with normalized and
 * defaulted fields, and converts such objects to and from JSON. parse first rewrites version 2.0
 * records in place so their keys match the older layout, then checks the required fields, and only
 * then fills the object through helpers for the event name, the device id and the campaign, ad set
 * and ad fields. Most missing or blank values become the string "-1". Invalid input, or any
 * exception while parsing, is logged and yields null, so callers must check the result.
 */
package com.cytevex.overseas.advert.modle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevex.overseas.advert.util.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.shaded.curator4.com.google.common.collect.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mutable bean with a getter and setter for every field, which fastjson uses in toJson and
 * fromJson; equals, hashCode and toString cover all 29 instance fields.
 */
public class AppsFlyerEvent implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(AppsFlyerEvent.class);

    /**
     * Normalized event name from getEvent: lower-cased, mapped to the create-role name, or "-1"
     * when the version 1 event type is not recognized.
     */
    private String event;
    /**
     * Kept exactly as read from the record, unlike event, which is lower-cased.
     */
    private String event_type;
    private String region;
    private String appsflyer_device_id;
    /**
     * Parsed only from the timestamp part of event_time_selected_timezone, so the offset is kept
     * separately in time_zone.
     */
    private Date event_time;
    private String event_value;
    private String time_zone;
    /**
     * Holds the record's selected_timezone, or "+0900" when that key is absent or null.
     */
    private String select_time_zone;
    /**
     * Copied from appsflyer_device_id, or "-1" when the key is missing; did holds the
     * platform-specific advertising id instead.
     */
    private String uid;
    private String did;
    private String platform;
    private String media_source;
    private String game_id;
    private String app_name;
    private String app_id;
    private String campaign_id;
    private String campaign;
    private String ad_set_id;
    private String ad_set;
    private String ad_id;
    private String ad;
    private String channel;
    /**
     * parse never sets orderno or error_reason, so they stay null unless a setter or fromJson
     * fills them.
     */
    private String orderno;
    private String currency;
    /**
     * Null when the record has no revenue_in_selected_currency; currency can likewise be null.
     */
    private Double revenue;
    private String ip;
    private String error_reason;
    private String customer_user_id;
    /**
     * Starts false; parse overwrites it, and a setter or fromJson can still set it to null.
     */
    private Boolean is_retargeting = false;

    /**
     * Used only to build the error log message in parse; the actual checks are coded separately
     * there, so editing this list changes nothing but the logged text.
     */
    private static List<String> validation_fields = Lists.newArrayList("event_time_selected_timezone", "platform", "bundle_id", "event_type", "event_name", "appsflyer_device_id", "imei", "idfa", "media_source");

    /**
     * Blank means null, empty or whitespace only, so nvl("  ", "x") returns "x"; the fallback s2
     * is returned as is, even if it is blank too.
     */
    public static String nvl(String s1, String s2){
        if (StringUtils.isNotBlank(s1)){
            return s1;
        }else {
            return s2;
        }
    }

    /**
     * Returns the first of s1 and s2 that is not blank, otherwise s3 unchecked; getMediaSource
     * relies on this with "-1" as s3 so its result is never null.
     */
    public static String nvl(String s1, String s2, String s3){
        if (StringUtils.isNotBlank(s1)){
            return s1;
        }else if (StringUtils.isNotBlank(s2)){
            return s2;
        }
        return s3;
    }

    /**
     * Version 2.0 records are named only by event_name, while older records are named by
     * event_type and event_name together, so the same action gets one normalized name from either
     * layout.
     */
    private static String getEvent(JSONObject jsonObject, String event_type, String event_name){
        if (jsonObject.containsKey("api_version") && "2.0".equals(jsonObject.getString("api_version"))){
            return getEventV2(event_name);
        }
        return getEventV1(event_type, event_name);
    }

    /**
     * Only "in-app-event" and the activation type are recognized, so any other type, including a
     * null one, yields "-1". Example: type "in-app-event" with name "Purchase" gives "purchase".
     */
    private static String getEventV1(String event_type, String event_name){
        if ("in-app-event".equals(event_type)) {
            // A null event_name here throws; parse catches it, logs the line and returns null.
            return event_name.equals("創角")?EventTypeEnum.CREATE_ROLE.getName():event_name.toLowerCase();
        }else if (EventTypeEnum.ACTIVATION.getName().equals(event_type)){
            // The activation type names the event itself, so its lower-cased type is used and
            // event_name is ignored.
            return event_type.toLowerCase();
        }
        return "-1";
    }

    /**
     * Every name is lower-cased except the one literal, which maps to the create-role name; a null
     * event_name throws and is caught by parse.
     */
    private static String getEventV2(String event_name){
        return "創角".equals(event_name)?EventTypeEnum.CREATE_ROLE.getName():event_name.toLowerCase();
    }

    /**
     * The platform is matched as it appears in the record, before parse lower-cases it. iOS
     * uses idfa, or idfv when idfa is blank. Android uses advertising_id. Any other platform gets
     * "-1".
     */
    private static void setDidByType(AppsFlyerEvent appsFlyerEvent, JSONObject jsonObject){
        String advertising_id = jsonObject.getString("advertising_id");
        String idfa = jsonObject.getString("idfa");
        if (StringUtils.isBlank(idfa)) {
            idfa = jsonObject.getString("idfv");
        }
        String did = "-1";
        String platform = jsonObject.getString("platform");
        if (PlatformEnum.IOS.getName().equals(platform)){
            did = nvl(idfa, "-1");
        }else if (PlatformEnum.Android.getName().equals(platform)){
            did = nvl(advertising_id, "-1");
        }
        appsFlyerEvent.setDid(did);
    }

    /**
     * The lower-cased media source picks which key family to read: "facebook ads" reads the fb_*
     * keys, and every other source reads the af_* keys and "campaign". For version 2.0 records,
     * compatibleVersion has already copied the af_* values into the fb_* keys, so both branches
     * find data.
     */
    private static void setAdByType(AppsFlyerEvent appsFlyerEvent, JSONObject jsonObject){
        String media_source = getMediaSource(jsonObject);
        String campaign_id, campaign, ad_set_id, ad_set, ad_id, ad;
        if (media_source.equals("facebook ads")) {
            String fb_campaign_id = jsonObject.getString("fb_campaign_id");
            String fb_campaign_name = jsonObject.getString("fb_campaign_name");
            String fb_adset_id = jsonObject.getString("fb_adset_id");
            String fb_adset_name = jsonObject.getString("fb_adset_name");
            String fb_adgroup_id = jsonObject.getString("fb_adgroup_id");
            String fb_adgroup_name = jsonObject.getString("fb_adgroup_name");

            // Each id and name falls back to "-1" independently, so a record can carry a campaign
            // name without an ad set or ad.
            campaign_id = nvl(fb_campaign_id, "-1");
            campaign = nvl(fb_campaign_name, "-1");
            ad_set_id = nvl(fb_adset_id, "-1");
            ad_set = nvl(fb_adset_name, "-1");
            ad_id = nvl(fb_adgroup_id, "-1");
            ad = nvl(fb_adgroup_name, "-1");
        }else{
            String af_c_id = jsonObject.getString("af_c_id");
            String campaign_name = jsonObject.getString("campaign");
            String af_adset_id = jsonObject.getString("af_adset_id");
            String af_adset_name = jsonObject.getString("af_adset");
            String af_ad_id = jsonObject.getString("af_ad_id");
            String af_ad_name = jsonObject.getString("af_ad");

            campaign_id = nvl(af_c_id, "-1");
            campaign = nvl(campaign_name, "-1");
            ad_set_id = nvl(af_adset_id, "-1");
            ad_set = nvl(af_adset_name, "-1");
            ad_id = nvl(af_ad_id, "-1");
            ad = nvl(af_ad_name, "-1");
        }

        // "None" is treated like a missing campaign name, so it takes part in the id fallback
        // below as "-1".
        campaign = "None".equals(campaign)?"-1":campaign;

        // A known name with no id reuses the name as the id. Example: campaign "Spring" with no
        // af_c_id gives campaign_id "Spring"; an id that is present is never replaced.
        if (!"-1".equals(campaign) && "-1".equals(campaign_id)){
            campaign_id = campaign;
        }

        appsFlyerEvent.setCampaign_id(campaign_id);
        appsFlyerEvent.setCampaign(campaign);
        appsFlyerEvent.setAd_set_id(ad_set_id);
        appsFlyerEvent.setAd_set(ad_set);
        appsFlyerEvent.setAd_id(ad_id);
        appsFlyerEvent.setAd(ad);
    }

    /**
     * Prefers media_source, falls back to agency, then to "-1", and lower-cases the result.
     * Example: media_source blank and agency "Facebook Ads" gives "facebook ads".
     */
    private static String getMediaSource(JSONObject jsonObject){
        return nvl(jsonObject.getString("media_source"), jsonObject.getString("agency"), "-1").toLowerCase();
    }

    /**
     * Returns null both for records failing the required-field check and for any exception thrown
     * while reading them, with each case logged along with the whole line.
     */
    public static AppsFlyerEvent parse(String line) {
        try{
            // compatibleVersion below changes this object in place, so every later read, including
            // those in the helper methods, sees the rewritten version 2.0 keys.
            JSONObject jsonObject = JSON.parseObject(line);

            //兼容新旧版本
            compatibleVersion(jsonObject);

            String event_time_selected_timezone = jsonObject.getString("event_time_selected_timezone");
            String selected_timezone = jsonObject.getString("selected_timezone");
            String platform = jsonObject.getString("platform");
            String game_id = jsonObject.getString("bundle_id");
            String event_type = jsonObject.getString("event_type");
            String event_name = jsonObject.getString("event_name");
            // parseBoolean gives true only for "true" in any letter case; a missing key or any
            // other text gives false.
            Boolean is_retargeting = Boolean.parseBoolean(jsonObject.getString("is_retargeting"));
            // getOrDefault supplies "-1" only when the key is missing; for version 2.0 records the
            // key holds the value copied from appsflyer_id.
            String uid = String.valueOf(jsonObject.getOrDefault("appsflyer_device_id", "-1"));
            String advertising_id = jsonObject.getString("advertising_id");
            String idfa = jsonObject.getString("idfa");
            // idfv stands in for a blank idfa so that the identifier check below accepts iOS
            // records that carry only idfv.
            if (StringUtils.isBlank(idfa)) {
                idfa = jsonObject.getString("idfv");
            }
            String appsflyer_device_id = Objects.toString(jsonObject.getString("appsflyer_device_id"), "-1");
            // Objects.toString only replaces null, so the second step is needed to turn an empty
            // or whitespace country_code into "-1" as well.
            String region = Objects.toString(jsonObject.getString("country_code"), "-1");
            region = StringUtils.isBlank(region) ? "-1" : region;

            String media_source = getMediaSource(jsonObject);

            // A record is accepted only with an event time, a platform, a bundle_id, at least one
            // of event_type and event_name, at least one of the device id, advertising id and idfa
            // or idfv, and a media source.
            if (StringUtils.isBlank(event_time_selected_timezone) ||
                    StringUtils.isBlank(platform) ||
                    StringUtils.isBlank(game_id) ||
                    ((StringUtils.isBlank(event_type) && StringUtils.isBlank(event_name))) ||
                    ((StringUtils.isBlank(uid) && StringUtils.isBlank(advertising_id) && StringUtils.isBlank(idfa))) ||
                    StringUtils.isBlank(media_source)) {
                // Logs the field names from validation_fields rather than the field that failed,
                // together with the raw line.
                logger.error(String.format("Invalid log, possible invalid fields (%s), line: %s",String.join(",", validation_fields), line));
                return null;
            }

            AppsFlyerEvent appsFlyerEvent = new AppsFlyerEvent();

            // The event name is derived after validation, from the same jsonObject, so a version
            // 2.0 record is still recognized by its api_version here.
            String event = getEvent(jsonObject, event_type, event_name);

            appsFlyerEvent.setEvent_type(event_type);

            // Only the text before the first "+" is passed to DateUtils; the offset is taken by
            // character position just below, so an input shorter than the expected format throws
            // and parse returns null.
            String[] eventTimeParts = event_time_selected_timezone.split("\\+");
            Date event_time = DateUtils.formatHMSSAsDate(eventTimeParts[0]);

            // Format: yyyy-MM-dd HH:mm:ss.SSS followed by the zone offset
            String time_zone = event_time_selected_timezone.substring(23);

            String ip = jsonObject.getString("ip");
            String currency = jsonObject.getString("selected_currency");
            // getDouble returns null when the key is missing, so revenue stays null rather than 0.
            Double revenue = jsonObject.getDouble("revenue_in_selected_currency");

            appsFlyerEvent.setEvent(event);
            appsFlyerEvent.setEvent_time(event_time);
            appsFlyerEvent.setTime_zone(time_zone);
            // The fallback applies only to null; an empty selected_timezone is stored as is.
            appsFlyerEvent.setSelect_time_zone(selected_timezone == null ? "+0900" : selected_timezone);
            appsFlyerEvent.setRegion(region);
            appsFlyerEvent.setUid(uid);
            // setDidByType reads the raw platform from jsonObject, not the lower-cased value
            // stored on the line after it, so its case-sensitive match is unaffected by that
            // order.
            setDidByType(appsFlyerEvent, jsonObject);
            appsFlyerEvent.setAppsflyer_device_id(appsflyer_device_id);
            appsFlyerEvent.setPlatform(platform.toLowerCase());
            appsFlyerEvent.setGame_id(game_id);
            appsFlyerEvent.setMedia_source(media_source);
            // setAdByType computes the media source again from the rewritten jsonObject and sets
            // all six campaign, ad set and ad fields, so nothing here needs to set them.
            setAdByType(appsFlyerEvent, jsonObject);
            appsFlyerEvent.setCurrency(currency);
            appsFlyerEvent.setRevenue(revenue);
            appsFlyerEvent.setIp(ip);
            appsFlyerEvent.setIs_retargeting(is_retargeting);

            String af_channel = jsonObject.getString("af_channel");
            // Blank channels become "-1", unlike the fields below, where Objects.toString replaces
            // only null and keeps an empty string.
            if (StringUtils.isBlank(af_channel)){
                af_channel = "-1";
            }
            appsFlyerEvent.setChannel(af_channel);
            appsFlyerEvent.setApp_name(Objects.toString(jsonObject.getString("app_name"), "-1"));
            appsFlyerEvent.setEvent_value(Objects.toString(jsonObject.getString("event_value"), "-1"));
            appsFlyerEvent.setApp_id(Objects.toString(jsonObject.getString("app_id"), "-1"));
            appsFlyerEvent.setCustomer_user_id(Objects.toString(jsonObject.getString("customer_user_id"), "-1"));

            return appsFlyerEvent;
        }catch (Exception e){
            logger.error("Failed to parse log: " + line, e);
        }
        return null;
    }

    /**
     * fastjson builds the JSON from the public getters, so getters added later also become output
     * keys.
     */
    public String toJson(){
        return JSON.toJSONString(this);
    }

    /**
     * Rebuilds an object directly from its own JSON form, without the version handling, validation
     * or defaults of parse.
     */
    public static AppsFlyerEvent fromJson(String json){
        return JSON.parseObject(json, AppsFlyerEvent.class);
    }

    /**
     * Only records with api_version "2.0" are rewritten. Each setAttribute copies a version 2.0
     * key onto the older key that the rest of parse reads, so the other code handles both layouts.
     */
    private static void compatibleVersion(JSONObject jsonObject){
        if (jsonObject.containsKey("api_version") && "2.0".equals(jsonObject.getString("api_version"))) {
            // The media source is read here before the last line below copies "af_prt" to "agency". So
            // this check sees "media_source" or, failing that, the record's own "agency" value.
            if (getMediaSource(jsonObject).equals("facebook ads")){
                setAttribute(jsonObject, "fb_campaign_id", "af_c_id");
                setAttribute(jsonObject, "fb_campaign_name", "campaign");
                setAttribute(jsonObject, "fb_adset_id", "af_adset_id");
                setAttribute(jsonObject, "fb_adset_name", "af_adset");
                setAttribute(jsonObject, "fb_adgroup_id", "af_ad_id");
                setAttribute(jsonObject, "fb_adgroup_name", "af_ad");
            }
            // After this copy, uid and appsflyer_device_id in parse come from appsflyer_id, and a
            // missing appsflyer_id leaves the older key holding null.
            setAttribute(jsonObject, "appsflyer_device_id", "appsflyer_id");
            // This runs after the facebook check above, so that check used the original agency
            // value, while getMediaSource in parse later sees af_prt.
            setAttribute(jsonObject, "agency", "af_prt");
        }
    }

    /**
     * Always writes, even when v2Col is missing, so the v1Col key is overwritten with null instead
     * of keeping an older value.
     */
    private static void setAttribute(JSONObject jsonObject, String v1Col, String v2Col){
        jsonObject.put(v1Col, jsonObject.get(v2Col));
    }

    /**
     * Delegates to EventTypeEnum.installEvent, so what counts as an install is decided there.
     */
    public boolean isInstallEvent(){
        return EventTypeEnum.installEvent(this);
    }

    public String getEvent() {
        return this.event;
    }

    public String getEvent_type() {
        return this.event_type;
    }

    public String getRegion() {
        return this.region;
    }

    public String getAppsflyer_device_id() {
        return this.appsflyer_device_id;
    }

    public Date getEvent_time() {
        return this.event_time;
    }

    public String getEvent_value() {
        return this.event_value;
    }

    public String getTime_zone() {
        return this.time_zone;
    }

    public String getSelect_time_zone() {
        return this.select_time_zone;
    }

    public String getUid() {
        return this.uid;
    }

    public String getDid() {
        return this.did;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getMedia_source() {
        return this.media_source;
    }

    public String getGame_id() {
        return this.game_id;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String getApp_id() {
        return this.app_id;
    }

    public String getCampaign_id() {
        return this.campaign_id;
    }

    public String getCampaign() {
        return this.campaign;
    }

    public String getAd_set_id() {
        return this.ad_set_id;
    }

    public String getAd_set() {
        return this.ad_set;
    }

    public String getAd_id() {
        return this.ad_id;
    }

    public String getAd() {
        return this.ad;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getOrderno() {
        return this.orderno;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Double getRevenue() {
        return this.revenue;
    }

    public String getIp() {
        return this.ip;
    }

    public String getError_reason() {
        return this.error_reason;
    }

    public String getCustomer_user_id() {
        return this.customer_user_id;
    }

    public Boolean getIs_retargeting() {
        return this.is_retargeting;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAppsflyer_device_id(String appsflyer_device_id) {
        this.appsflyer_device_id = appsflyer_device_id;
    }

    public void setEvent_time(Date event_time) {
        this.event_time = event_time;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setSelect_time_zone(String select_time_zone) {
        this.select_time_zone = select_time_zone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMedia_source(String media_source) {
        this.media_source = media_source;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setAd_set_id(String ad_set_id) {
        this.ad_set_id = ad_set_id;
    }

    public void setAd_set(String ad_set) {
        this.ad_set = ad_set;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRevenue(Double revenue) {
        this.revenue = revenue;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setError_reason(String error_reason) {
        this.error_reason = error_reason;
    }

    public void setCustomer_user_id(String customer_user_id) {
        this.customer_user_id = customer_user_id;
    }

    public void setIs_retargeting(Boolean is_retargeting) {
        this.is_retargeting = is_retargeting;
    }

    /**
     * Compares every field null-safely in declaration order and stops at the first difference; two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AppsFlyerEvent)) return false;
        AppsFlyerEvent other = (AppsFlyerEvent) o;
        // Asking other.canEqual(this) keeps equality symmetric if a subclass overrides canEqual to
        // refuse plain instances.
        if (!other.canEqual(this)) return false;
        Object this$revenue = this.getRevenue();
        Object other$revenue = other.getRevenue();
        if (this$revenue == null ? other$revenue != null : !this$revenue.equals(other$revenue)) return false;
        Object this$is_retargeting = this.getIs_retargeting();
        Object other$is_retargeting = other.getIs_retargeting();
        if (this$is_retargeting == null ? other$is_retargeting != null : !this$is_retargeting.equals(other$is_retargeting))
            return false;
        Object this$event = this.getEvent();
        Object other$event = other.getEvent();
        if (this$event == null ? other$event != null : !this$event.equals(other$event)) return false;
        Object this$event_type = this.getEvent_type();
        Object other$event_type = other.getEvent_type();
        if (this$event_type == null ? other$event_type != null : !this$event_type.equals(other$event_type))
            return false;
        Object this$region = this.getRegion();
        Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region)) return false;
        Object this$appsflyer_device_id = this.getAppsflyer_device_id();
        Object other$appsflyer_device_id = other.getAppsflyer_device_id();
        if (this$appsflyer_device_id == null ? other$appsflyer_device_id != null : !this$appsflyer_device_id.equals(other$appsflyer_device_id))
            return false;
        Object this$event_time = this.getEvent_time();
        Object other$event_time = other.getEvent_time();
        if (this$event_time == null ? other$event_time != null : !this$event_time.equals(other$event_time))
            return false;
        Object this$event_value = this.getEvent_value();
        Object other$event_value = other.getEvent_value();
        if (this$event_value == null ? other$event_value != null : !this$event_value.equals(other$event_value))
            return false;
        Object this$time_zone = this.getTime_zone();
        Object other$time_zone = other.getTime_zone();
        if (this$time_zone == null ? other$time_zone != null : !this$time_zone.equals(other$time_zone)) return false;
        Object this$select_time_zone = this.getSelect_time_zone();
        Object other$select_time_zone = other.getSelect_time_zone();
        if (this$select_time_zone == null ? other$select_time_zone != null : !this$select_time_zone.equals(other$select_time_zone))
            return false;
        Object this$uid = this.getUid();
        Object other$uid = other.getUid();
        if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid)) return false;
        Object this$did = this.getDid();
        Object other$did = other.getDid();
        if (this$did == null ? other$did != null : !this$did.equals(other$did)) return false;
        Object this$platform = this.getPlatform();
        Object other$platform = other.getPlatform();
        if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform)) return false;
        Object this$media_source = this.getMedia_source();
        Object other$media_source = other.getMedia_source();
        if (this$media_source == null ? other$media_source != null : !this$media_source.equals(other$media_source))
            return false;
        Object this$game_id = this.getGame_id();
        Object other$game_id = other.getGame_id();
        if (this$game_id == null ? other$game_id != null : !this$game_id.equals(other$game_id)) return false;
        Object this$app_name = this.getApp_name();
        Object other$app_name = other.getApp_name();
        if (this$app_name == null ? other$app_name != null : !this$app_name.equals(other$app_name)) return false;
        Object this$app_id = this.getApp_id();
        Object other$app_id = other.getApp_id();
        if (this$app_id == null ? other$app_id != null : !this$app_id.equals(other$app_id)) return false;
        Object this$campaign_id = this.getCampaign_id();
        Object other$campaign_id = other.getCampaign_id();
        if (this$campaign_id == null ? other$campaign_id != null : !this$campaign_id.equals(other$campaign_id))
            return false;
        Object this$campaign = this.getCampaign();
        Object other$campaign = other.getCampaign();
        if (this$campaign == null ? other$campaign != null : !this$campaign.equals(other$campaign)) return false;
        Object this$ad_set_id = this.getAd_set_id();
        Object other$ad_set_id = other.getAd_set_id();
        if (this$ad_set_id == null ? other$ad_set_id != null : !this$ad_set_id.equals(other$ad_set_id)) return false;
        Object this$ad_set = this.getAd_set();
        Object other$ad_set = other.getAd_set();
        if (this$ad_set == null ? other$ad_set != null : !this$ad_set.equals(other$ad_set)) return false;
        Object this$ad_id = this.getAd_id();
        Object other$ad_id = other.getAd_id();
        if (this$ad_id == null ? other$ad_id != null : !this$ad_id.equals(other$ad_id)) return false;
        Object this$ad = this.getAd();
        Object other$ad = other.getAd();
        if (this$ad == null ? other$ad != null : !this$ad.equals(other$ad)) return false;
        Object this$channel = this.getChannel();
        Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        Object this$orderno = this.getOrderno();
        Object other$orderno = other.getOrderno();
        if (this$orderno == null ? other$orderno != null : !this$orderno.equals(other$orderno)) return false;
        Object this$currency = this.getCurrency();
        Object other$currency = other.getCurrency();
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
        Object this$ip = this.getIp();
        Object other$ip = other.getIp();
        if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) return false;
        Object this$error_reason = this.getError_reason();
        Object other$error_reason = other.getError_reason();
        if (this$error_reason == null ? other$error_reason != null : !this$error_reason.equals(other$error_reason))
            return false;
        Object this$customer_user_id = this.getCustomer_user_id();
        Object other$customer_user_id = other.getCustomer_user_id();
        if (this$customer_user_id == null ? other$customer_user_id != null : !this$customer_user_id.equals(other$customer_user_id))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields can override this so its instances never equal plain
     * AppsFlyerEvent objects.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AppsFlyerEvent;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal objects always get equal hashes. Each
        // step multiplies by 59 and adds the field's hash or 43 for null; with a null revenue the
        // first step gives 1 * 59 + 43 = 102.
        int PRIME = 59;
        int result = 1;
        Object $revenue = this.getRevenue();
        result = result * PRIME + ($revenue == null ? 43 : $revenue.hashCode());
        Object $is_retargeting = this.getIs_retargeting();
        result = result * PRIME + ($is_retargeting == null ? 43 : $is_retargeting.hashCode());
        Object $event = this.getEvent();
        result = result * PRIME + ($event == null ? 43 : $event.hashCode());
        Object $event_type = this.getEvent_type();
        result = result * PRIME + ($event_type == null ? 43 : $event_type.hashCode());
        Object $region = this.getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        Object $appsflyer_device_id = this.getAppsflyer_device_id();
        result = result * PRIME + ($appsflyer_device_id == null ? 43 : $appsflyer_device_id.hashCode());
        Object $event_time = this.getEvent_time();
        result = result * PRIME + ($event_time == null ? 43 : $event_time.hashCode());
        Object $event_value = this.getEvent_value();
        result = result * PRIME + ($event_value == null ? 43 : $event_value.hashCode());
        Object $time_zone = this.getTime_zone();
        result = result * PRIME + ($time_zone == null ? 43 : $time_zone.hashCode());
        Object $select_time_zone = this.getSelect_time_zone();
        result = result * PRIME + ($select_time_zone == null ? 43 : $select_time_zone.hashCode());
        Object $uid = this.getUid();
        result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
        Object $did = this.getDid();
        result = result * PRIME + ($did == null ? 43 : $did.hashCode());
        Object $platform = this.getPlatform();
        result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
        Object $media_source = this.getMedia_source();
        result = result * PRIME + ($media_source == null ? 43 : $media_source.hashCode());
        Object $game_id = this.getGame_id();
        result = result * PRIME + ($game_id == null ? 43 : $game_id.hashCode());
        Object $app_name = this.getApp_name();
        result = result * PRIME + ($app_name == null ? 43 : $app_name.hashCode());
        Object $app_id = this.getApp_id();
        result = result * PRIME + ($app_id == null ? 43 : $app_id.hashCode());
        Object $campaign_id = this.getCampaign_id();
        result = result * PRIME + ($campaign_id == null ? 43 : $campaign_id.hashCode());
        Object $campaign = this.getCampaign();
        result = result * PRIME + ($campaign == null ? 43 : $campaign.hashCode());
        Object $ad_set_id = this.getAd_set_id();
        result = result * PRIME + ($ad_set_id == null ? 43 : $ad_set_id.hashCode());
        Object $ad_set = this.getAd_set();
        result = result * PRIME + ($ad_set == null ? 43 : $ad_set.hashCode());
        Object $ad_id = this.getAd_id();
        result = result * PRIME + ($ad_id == null ? 43 : $ad_id.hashCode());
        Object $ad = this.getAd();
        result = result * PRIME + ($ad == null ? 43 : $ad.hashCode());
        Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        Object $orderno = this.getOrderno();
        result = result * PRIME + ($orderno == null ? 43 : $orderno.hashCode());
        Object $currency = this.getCurrency();
        result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
        Object $ip = this.getIp();
        result = result * PRIME + ($ip == null ? 43 : $ip.hashCode());
        Object $error_reason = this.getError_reason();
        result = result * PRIME + ($error_reason == null ? 43 : $error_reason.hashCode());
        Object $customer_user_id = this.getCustomer_user_id();
        result = result * PRIME + ($customer_user_id == null ? 43 : $customer_user_id.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, including the revenue, device ids and IP, so
     * logging it exposes all of them.
     */
    @Override
    public String toString() {
        return "AppsFlyerEvent(event=" + this.getEvent() + ", event_type=" + this.getEvent_type() + ", region=" + this.getRegion() + ", appsflyer_device_id=" + this.getAppsflyer_device_id() + ", event_time=" + this.getEvent_time() + ", event_value=" + this.getEvent_value() + ", time_zone=" + this.getTime_zone() + ", select_time_zone=" + this.getSelect_time_zone() + ", uid=" + this.getUid() + ", did=" + this.getDid() + ", platform=" + this.getPlatform() + ", media_source=" + this.getMedia_source() + ", game_id=" + this.getGame_id() + ", app_name=" + this.getApp_name() + ", app_id=" + this.getApp_id() + ", campaign_id=" + this.getCampaign_id() + ", campaign=" + this.getCampaign() + ", ad_set_id=" + this.getAd_set_id() + ", ad_set=" + this.getAd_set() + ", ad_id=" + this.getAd_id() + ", ad=" + this.getAd() + ", channel=" + this.getChannel() + ", orderno=" + this.getOrderno() + ", currency=" + this.getCurrency() + ", revenue=" + this.getRevenue() + ", ip=" + this.getIp() + ", error_reason=" + this.getError_reason() + ", customer_user_id=" + this.getCustomer_user_id() + ", is_retargeting=" + this.getIs_retargeting() + ")";
    }
}

/*
 * Passes strings straight into ParseEventProcessor.flatMap and checks the events it emits. parse
 * wraps a line in the {"message": ...} envelope the job receives, while parseRaw passes the string
 * untouched so that broken envelopes can be tried. Every line is built from LocalServices.record
 * and queryString, so each case starts from the same default Android install and changes only the
 * keys it lists. The cases cover three line forms, field mapping without and with api_version 2.0,
 * and lines that must yield nothing.
 */
package com.cytevex.overseas.advert.processor;

import static com.cytevex.overseas.advert.LocalServices.queryString;
import static com.cytevex.overseas.advert.LocalServices.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.util.DateUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.junit.Test;

public class ParseEventProcessorTest {

    private static List<AppsFlyerEvent> parse(String message) throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put("message", message);
        return parseRaw(envelope.toJSONString());
    }

    /**
     * Uses a new processor per call. flatMap emits into the list, which stays empty when a line is
     * dropped.
     */
    private static List<AppsFlyerEvent> parseRaw(String raw) throws Exception {
        List<AppsFlyerEvent> out = new ArrayList<>();
        new ParseEventProcessor().flatMap(raw, new ListCollector<>(out));
        return out;
    }

    /**
     * Fails unless exactly one event came out.
     */
    private static AppsFlyerEvent only(List<AppsFlyerEvent> events) {
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void queryStringGetLineAndTwiceEncodedMessageGiveTheSameEvent() throws Exception {
        // URLEncoder turns the space into "+", so the campaign assertion below checks that the
        // parser decodes it back.
        String query = queryString(record("com.game", "u1", "install", "2026-12-01 23:10:00",
                "campaign", "summer sale"));

        AppsFlyerEvent event = only(parse(query));
        assertEquals("install", event.getEvent());
        assertTrue(event.isInstallEvent());
        assertEquals("android", event.getPlatform());
        assertEquals("com.game", event.getGame_id());
        assertEquals("u1", event.getUid());
        // did comes from advertising_id, which record sets to "gaid-" plus the uid.
        assertEquals("gaid-u1", event.getDid());
        assertEquals("googleadwords_int", event.getMedia_source());
        assertEquals("summer sale", event.getCampaign());
        assertEquals("c100", event.getCampaign_id());
        assertEquals("KR", event.getRegion());
        // The zone is the offset at the end of event_time_selected_timezone, here "2026-12-01
        // 23:10:00.000+0900".
        assertEquals("+0900", event.getTime_zone());
        // Formatted back, the event time gives the clock time exactly as written in the record.
        assertEquals("2026-12-01 23:10:00", DateUtils.formatAsYMDHMS(event.getEvent_time()));

        // assertEquals compares with equals, so the request-line form must yield an event equal to
        // the plain query-string one.
        assertEquals(event, only(parse("GET /?" + query + " HTTP/1.1")));
        // the plain pairs encoded once as a whole
        assertEquals(event, only(parse(URLEncoder.encode(URLDecoder.decode(query, "UTF-8"), "UTF-8"))));

        // a query string whose value holds "GET" is no request line
        assertEquals("RETARGETING GET BACK", only(parse(queryString(record("com.game", "u1", "install",
                "2026-12-01 23:10:00", "campaign", "RETARGETING GET BACK")))).getCampaign());
    }

    @Test
    public void recordFieldsMapToEventsAndAds() throws Exception {
        // v1: the in-app name 創角 is a role creation; other names are lower-cased
        AppsFlyerEvent createRole = only(parse(queryString(record("g", "u", "創角", "2026-12-01 10:00:00"))));
        assertEquals("createrole", createRole.getEvent());
        // record sets event_type "in-app-event" for any name other than "install", so this is not
        // an install.
        assertFalse(createRole.isInstallEvent());
        assertEquals("af_purchase", only(parse(queryString(record("g", "u", "AF_Purchase", "2026-12-01 10:00:00")))).getEvent());

        // "None" is no campaign, and a missing id stays "-1"
        AppsFlyerEvent none = only(parse(queryString(record("g", "u", "install", "2026-12-01 10:00:00",
                "campaign", "None", "af_c_id", ""))));
        assertEquals("-1", none.getCampaign());
        // With the campaign dropped and af_c_id empty, nothing is left to fill the id, unlike the
        // next case.
        assertEquals("-1", none.getCampaign_id());

        // a campaign name stands in for a missing id
        assertEquals("summer", only(parse(queryString(record("g", "u", "install", "2026-12-01 10:00:00",
                "campaign", "summer", "af_c_id", "")))).getCampaign_id());

        // v1 Facebook records carry their ids under fb_* keys
        AppsFlyerEvent facebook = only(parse(queryString(record("g", "u", "install", "2026-12-01 10:00:00",
                "media_source", "Facebook Ads", "fb_campaign_id", "fb-c", "fb_campaign_name", "fb camp",
                "fb_adset_id", "fb-s", "fb_adgroup_id", "fb-a", "fb_adgroup_name", "fb ad"))));
        // The media source is lower-cased, and the fb_* values replace record's defaults c100,
        // spring_sale, s200, a300 and spring_ad.
        assertEquals("facebook ads", facebook.getMedia_source());
        assertEquals("fb-c", facebook.getCampaign_id());
        assertEquals("fb camp", facebook.getCampaign());
        assertEquals("fb-s", facebook.getAd_set_id());
        // With no fb_* name for the ad set, the result is "-1" rather than record's af_adset value
        // spring_set.
        assertEquals("-1", facebook.getAd_set());
        assertEquals("fb-a", facebook.getAd_id());
        assertEquals("fb ad", facebook.getAd());
    }

    @Test
    public void apiVersion2MapsItsOwnKeys() throws Exception {
        // The uid "ignored" shows that a v2 record takes its uid from appsflyer_id, not from
        // appsflyer_device_id.
        JSONObject v2 = record("g", "ignored", "Lv 2", "2026-12-01 10:00:00",
                "api_version", "2.0", "event_type", "something-else", "appsflyer_id", "v2-device",
                "media_source", "", "af_prt", "Partner X");
        AppsFlyerEvent event = only(parse(queryString(v2)));
        // The event name is only lower-cased; the unusual event_type "something-else" still lets
        // the record through.
        assertEquals("lv 2", event.getEvent());
        assertEquals("v2-device", event.getUid());
        // With media_source empty, af_prt fills in, lower-cased.
        assertEquals("partner x", event.getMedia_source());

        JSONObject facebook = record("g", "u", "install", "2026-12-01 10:00:00",
                "api_version", "2.0", "appsflyer_id", "v2-device", "media_source", "Facebook Ads");
        AppsFlyerEvent fb = only(parse(queryString(facebook)));
        // Under api_version 2.0 a Facebook record keeps the plain campaign and af_* values, the
        // opposite of the v1 case above.
        assertEquals("c100", fb.getCampaign_id());
        assertEquals("spring_sale", fb.getCampaign());
        assertEquals("s200", fb.getAd_set_id());
        assertEquals("a300", fb.getAd_id());
        assertEquals("spring_ad", fb.getAd());
    }

    @Test
    public void unusableLinesGiveNothing() throws Exception {
        // Six cases must give no event, and none may throw out of flatMap: an empty bundle id, a
        // blank platform, a time with no clock part, a blank message, a cut-off envelope and a
        // non-JSON string.
        assertTrue(parse(queryString(record("", "u", "install", "2026-12-01 10:00:00"))).isEmpty());
        assertTrue(parse(queryString(record("g", "u", "install", "2026-12-01 10:00:00", "platform", " "))).isEmpty());
        assertTrue(parse(queryString(record("g", "u", "install", "2026-12-01"))).isEmpty());
        assertTrue(parse("   ").isEmpty());
        assertTrue(parseRaw("{\"message\": ").isEmpty());
        assertTrue(parseRaw("not json").isEmpty());
    }
}

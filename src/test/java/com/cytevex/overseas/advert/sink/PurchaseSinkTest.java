/*
 * Drives PurchaseSink with purchase events against the local database through LocalServices, then
 * checks the rows it leaves in appsflyer_pay_record and appsflyer_activation_devices. Each test
 * instance gets a fresh unique game id, so queries filtered by it see only that test's rows. The
 * sink is opened before and closed after every test. The Android case first runs CreateRoleProcess
 * so that the sink has register and activation times for the user.
 */
package com.cytevex.overseas.advert.sink;

import static com.cytevex.overseas.advert.LocalServices.column;
import static com.cytevex.overseas.advert.LocalServices.count;
import static com.cytevex.overseas.advert.LocalServices.event;
import static org.junit.Assert.assertEquals;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.processor.CreateRoleProcess;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.configuration.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PurchaseSinkTest {

    private final PurchaseSink sink = new PurchaseSink(LocalServices.appConfig());
    private final String game = LocalServices.uniqueId("pay-game");

    @Before
    public void open() throws Exception {
        sink.open(new Configuration());
    }

    @After
    public void close() throws Exception {
        sink.close();
    }

    /**
     * Builds the event_value JSON with fixed currency USD and revenue 4.99. When bundleId is null,
     * bundle_id is left out entirely, so value("o-1", null) holds only currency, revenue and
     * orderid.
     */
    private static String value(String orderId, String bundleId) {
        return "{\"af_currency\":\"USD\",\"af_revenue\":\"4.99\",\"orderid\":\"" + orderId + "\""
                + (bundleId == null ? "" : ",\"bundle_id\":\"" + bundleId + "\"") + "}";
    }

    @Test
    public void iosTakesTheBundleIdAsGameId() throws Exception {
        String bundle = game + "-bundle";
        // With platform ios the record is stored under the bundle id rather than the event's game
        // id, so both queries below filter on bundle.
        sink.invoke(event(game, "u1", "af_purchase", "2026-12-01 10:00:00", "platform", "ios", "event_value", value("o-ios", bundle)), null);

        // coalesce keeps the null reg_time and activation_time visible as the text null, because
        // concat_ws would otherwise skip them. Both are null because no create-role event came
        // first.
        assertEquals(Arrays.asList("USD 4.99 o-ios null null"), column("select concat_ws(' ', currency, money, order_no,"
                + " coalesce(reg_time, 'null'), coalesce(activation_time, 'null')) from appsflyer_pay_record where game_id = ?", bundle));
        assertEquals(1, count("select count(*) from appsflyer_activation_devices where game_id = ? and event_type = 'pauchase'", bundle));
    }

    @Test
    public void androidFillsActivationAndRegisterTimes() throws Exception {
        CreateRoleProcess createRole = new CreateRoleProcess(LocalServices.appConfig());
        createRole.open(new Configuration());
        try {
            // The create-role at 12-01 is processed before the purchase so that its time is
            // available to fill activation_time and reg_time.
            createRole.flatMap(event(game, "u2", "createrole", "2026-12-01 10:00:00"), new ListCollector<>(new ArrayList<>()));
        } finally {
            createRole.close();
        }
        // No platform is set, so the bundle id other.bundle is not used and the record is found
        // under the event's game id.
        sink.invoke(event(game, "u2", "af_purchase", "2026-12-02 10:00:00", "event_value", value("o-android", "other.bundle")), null);

        assertEquals(Arrays.asList("2026-12-01 10:00:00 2026-12-01 10:00:00 2026-12-02 10:00:00"),
                column("select concat_ws(' ', activation_time, reg_time, pay_time) from appsflyer_pay_record where game_id = ? and order_no = 'o-android'", game));
    }

    @Test
    public void noBundleIdNoOrder() throws Exception {
        AppsFlyerEvent purchase = event(game, "u3", "af_purchase", "2026-12-01 10:00:00", "event_value", value("o-none", null));
        sink.invoke(purchase, null);

        // With no platform and no bundle_id in the payload, the sink writes no pay record for this
        // game.
        assertEquals(0, count("select count(*) from appsflyer_pay_record where order_no = 'o-none' and uid = 'u3' and game_id = ?", game));
    }
}

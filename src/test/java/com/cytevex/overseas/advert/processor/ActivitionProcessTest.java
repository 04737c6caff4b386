/*
 * Drives the install operator directly with a ListCollector, outside Flink, against the local
 * ClickHouse. open and close wrap each test, and JUnit's instance-per-test gives each test its own
 * random game id, so device rows never mix. The tests pin which installs emit a metric and with
 * which data_type: 1 for a first install, nothing for a repeat, 2 for retargeting, and 3 for an
 * ACP campaign.
 */
package com.cytevex.overseas.advert.processor;

import static com.cytevex.overseas.advert.LocalServices.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.configuration.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ActivitionProcessTest {

    private final ActivitionProcess process = new ActivitionProcess(LocalServices.appConfig());
    private final String game = LocalServices.uniqueId("act-game");

    @Before
    public void open() throws Exception {
        process.open(new Configuration());
    }

    @After
    public void close() throws Exception {
        process.close();
    }

    /**
     * Feeds one install through flatMap and returns what it emitted, which is empty when the
     * operator drops the install.
     */
    private List<ActivationMetrics> run(String uid, String time, String... overrides) throws Exception {
        List<ActivationMetrics> out = new ArrayList<>();
        process.flatMap(event(game, uid, "install", time, overrides), new ListCollector<>(out));
        return out;
    }

    @Test
    public void firstInstallCountsRepeatDoesNotRetargetingDoes() throws Exception {
        List<ActivationMetrics> first = run("u1", "2026-12-01 23:10:00");
        assertEquals(1, first.size());
        assertEquals(Long.valueOf(1), first.get(0).getData_activation());
        // The date and hour match the clock time written in the record, 23:10 on 2026-12-01.
        assertEquals(Long.valueOf(20261201), first.get(0).getData_date());
        assertEquals(Integer.valueOf(23), first.get(0).getData_hour());
        assertEquals(1, first.get(0).getData_type());
        assertEquals(1, LocalServices.count("select count(*) from appsflyer_activation_devices where game_id = ? and uid = 'u1'", game));

        // The same device installing again the next day emits nothing.
        assertTrue(run("u1", "2026-12-02 08:00:00").isEmpty());

        List<ActivationMetrics> retargeting = run("u1", "2026-12-03 08:00:00", "is_retargeting", "true");
        assertEquals(1, retargeting.size());
        assertEquals(2, retargeting.get(0).getData_type());
        assertEquals(Long.valueOf(20261203), retargeting.get(0).getData_date());
        // The repeat and the retargeting install together added only one device row.
        assertEquals(2, LocalServices.count("select count(*) from appsflyer_activation_devices where game_id = ? and uid = 'u1'", game));
    }

    @Test
    public void acpCampaignIsDataType3EvenWhenRetargeting() throws Exception {
        // An ACP-prefixed campaign decides data_type 3 even though is_retargeting is true.
        assertEquals(3, run("u2", "2026-12-01 10:00:00", "campaign", "ACP_winter", "is_retargeting", "true").get(0).getData_type());
    }
}

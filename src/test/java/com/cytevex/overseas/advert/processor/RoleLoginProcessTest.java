/*
 * Runs the login operator beside the install operator, both opened per test, and checks the
 * metrics one login emits. An account never seen gets activation and register; an account that is
 * only installed gets register; a login on a later day adds a DAU metric and a retention metric.
 * Install rows come only from the install operator, so each case sets up its account through it
 * first.
 */
package com.cytevex.overseas.advert.processor;

import static com.cytevex.overseas.advert.LocalServices.event;
import static org.junit.Assert.assertEquals;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.configuration.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RoleLoginProcessTest {

    private final RoleLoginProcess login = new RoleLoginProcess(LocalServices.appConfig());
    private final ActivitionProcess activition = new ActivitionProcess(LocalServices.appConfig());
    private final String game = LocalServices.uniqueId("login-game");

    @Before
    public void open() throws Exception {
        login.open(new Configuration());
        activition.open(new Configuration());
    }

    @After
    public void close() throws Exception {
        login.close();
        activition.close();
    }

    /**
     * Returns every metric one login emitted, which can be more than one.
     */
    private List<ActivationMetrics> login(String uid, String time) throws Exception {
        List<ActivationMetrics> out = new ArrayList<>();
        login.flatMap(event(game, uid, "rolelogin", time), new ListCollector<>(out));
        return out;
    }

    @Test
    public void unknownAccountIsActivatedAndRegisteredByItsFirstLogin() throws Exception {
        List<ActivationMetrics> out = login("unknown", "2026-12-01 10:00:00");

        assertEquals(1, out.size());
        ActivationMetrics m = out.get(0);
        assertEquals(Long.valueOf(1), m.getData_activation());
        assertEquals(Long.valueOf(1), m.getData_register());
        assertEquals(Long.valueOf(1), m.getData_day_act_register());
        // dateRemind is 0 because there is no earlier day to measure retention from.
        assertEquals(Long.valueOf(0), m.getDateRemind());
    }

    @Test
    public void knownAccountRegistersOnItsFirstLogin() throws Exception {
        activition.flatMap(event(game, "act-day", "install", "2026-12-01 10:00:00"), new ListCollector<>(new ArrayList<>()));
        // A first login on the install day, 2026-12-01, counts as an activation-day register.
        assertEquals(Long.valueOf(1), login("act-day", "2026-12-01 18:00:00").get(0).getData_day_act_register());

        activition.flatMap(event(game, "later", "install", "2026-12-01 10:00:00"), new ListCollector<>(new ArrayList<>()));
        ActivationMetrics later = login("later", "2026-12-02 08:00:00").get(0);
        // A first login on a later day neither counts the activation again nor the activation-day
        // register.
        assertEquals(Long.valueOf(0), later.getData_activation());
        assertEquals(Long.valueOf(1), later.getData_register());
        assertEquals(Long.valueOf(0), later.getData_day_act_register());
    }

    @Test
    public void aLoginOnALaterDayGivesRetentionAndDau() throws Exception {
        // This first login also activates and registers the new account, as the first test shows.
        login("u", "2026-12-01 10:00:00");
        // no earlier login on another day: no retention
        assertEquals(1, login("u", "2026-12-01 12:00:00").size());

        // Three days after the first login, two metrics come out in a fixed order: DAU first, then
        // retention.
        List<ActivationMetrics> out = login("u", "2026-12-04 09:00:00");
        assertEquals(2, out.size());
        ActivationMetrics dau = out.get(0);
        assertEquals(Long.valueOf(1), dau.getData_active_day_dau());
        assertEquals(Long.valueOf(20261204), dau.getData_date());
        ActivationMetrics retention = out.get(1);
        // dateRemind 3 is the gap from 2026-12-01 to 2026-12-04, and the retention metric is dated
        // the first day, 20261201.
        assertEquals(Long.valueOf(3), retention.getDateRemind());
        assertEquals(Long.valueOf(20261201), retention.getData_date());
        // Each login writes one rolelogin row: three logins give three rows, including the two on
        // the same day.
        assertEquals(3, LocalServices.count("select count(*) from appsflyer_activation_devices where game_id = ? and event_type = 'rolelogin'", game));
    }
}

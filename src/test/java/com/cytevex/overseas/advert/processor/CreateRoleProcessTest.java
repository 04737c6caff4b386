/*
 * Runs the role-creation operator beside the install operator, both opened per test, so installs
 * written by one are found by the other through ClickHouse. Each createRole call requires exactly
 * one emitted metric, and counters lists six of its counters in a fixed order, so one assertEquals
 * checks a whole outcome. The cases are an account with no install, one installed the same day,
 * one installed two days earlier, and later roles for an account that is already registered.
 */
package com.cytevex.overseas.advert.processor;

import static com.cytevex.overseas.advert.LocalServices.event;
import static org.junit.Assert.assertEquals;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.configuration.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CreateRoleProcessTest {

    private final CreateRoleProcess createRole = new CreateRoleProcess(LocalServices.appConfig());
    private final ActivitionProcess activition = new ActivitionProcess(LocalServices.appConfig());
    private final String game = LocalServices.uniqueId("role-game");

    @Before
    public void open() throws Exception {
        createRole.open(new Configuration());
        activition.open(new Configuration());
    }

    @After
    public void close() throws Exception {
        createRole.close();
        activition.close();
    }

    /**
     * Fails the test unless one role event gives exactly one metric.
     */
    private ActivationMetrics createRole(String uid, String time) throws Exception {
        List<ActivationMetrics> out = new ArrayList<>();
        createRole.flatMap(event(game, uid, "createrole", time), new ListCollector<>(out));
        assertEquals(1, out.size());
        return out.get(0);
    }

    /**
     * The output is discarded; only the device row written as a side effect matters here.
     */
    private void install(String uid, String time) throws Exception {
        activition.flatMap(event(game, uid, "install", time), new ListCollector<>(new ArrayList<>()));
    }

    /** activation, register, device register, create role, activation-day register, register-day create */
    private static List<Long> counters(ActivationMetrics m) {
        return Arrays.asList(m.getData_activation(), m.getData_register(), m.getData_device_register(), m.getData_create_role(),
                m.getData_day_act_register(), m.getData_day_register_create());
    }

    @Test
    public void unknownAccountCountsAsActivatedAndRegistered() throws Exception {
        // No install row exists for this uid, so the role event alone has to count for activation
        // and registration.
        ActivationMetrics metrics = createRole("unknown", "2026-12-05 11:00:00");

        assertEquals(Arrays.asList(1L, 1L, 1L, 1L, 1L, 1L), counters(metrics));
        assertEquals(Long.valueOf(20261205), metrics.getData_date());
        // Both an activition row and a register row are written for this uid, two in total.
        assertEquals(2, LocalServices.count("select count(*) from appsflyer_activation_devices where game_id = ? and uid = 'unknown'"
                + " and event_type in ('activition', 'register')", game));
    }

    @Test
    public void knownAccountIsBucketedByItsActivation() throws Exception {
        install("same-day", "2026-12-01 10:00:00");
        ActivationMetrics sameDay = createRole("same-day", "2026-12-01 22:00:00");
        // Activation is 0 because the install already counted it. The metric goes to the install
        // hour 10, not to the role hour 22.
        assertEquals(Arrays.asList(0L, 1L, 1L, 1L, 1L, 1L), counters(sameDay));
        assertEquals(Integer.valueOf(10), sameDay.getData_hour());

        install("later-day", "2026-12-01 10:00:00");
        ActivationMetrics laterDay = createRole("later-day", "2026-12-03 09:00:00");
        // Registered two days after installing: the activation-day register counter is 0, and the
        // metric is dated the install day 20261201 rather than 20261203.
        assertEquals(Arrays.asList(0L, 1L, 1L, 1L, 0L, 1L), counters(laterDay));
        assertEquals(Long.valueOf(20261201), laterDay.getData_date());

        // already registered: a second role on the register day, then one on a later day
        assertEquals(Arrays.asList(0L, 0L, 0L, 1L, 0L, 1L), counters(createRole("same-day", "2026-12-01 23:00:00")));
        // On the next day the register-day counter drops too, so only create_role remains.
        assertEquals(Arrays.asList(0L, 0L, 0L, 1L, 0L, 0L), counters(createRole("same-day", "2026-12-02 08:00:00")));
    }
}

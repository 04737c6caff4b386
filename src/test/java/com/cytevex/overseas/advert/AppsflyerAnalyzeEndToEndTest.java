/*
 * Runs the whole job on a background thread against the local Kafka and ClickHouse, feeds it raw
 * lines one stage at a time, and polls the tables until each expected row appears. The game, media
 * source, topic and consumer group all carry one random id, so rows from earlier runs or other
 * tests do not match the queries. The job's stdout is captured while it runs, so the printed
 * purchase event can be checked afterwards. await ties each poll to the job thread and to one
 * shared deadline, so a crashed job fails at once with its cause and a stalled one fails after 180
 * seconds.
 */
package com.cytevex.overseas.advert;

import static com.cytevex.overseas.advert.LocalServices.count;
import static com.cytevex.overseas.advert.LocalServices.queryString;
import static com.cytevex.overseas.advert.LocalServices.record;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.Test;

/**
 * Jobs 2 to 8: the job started by its own main on a fresh topic, fed raw lines, read back from the
 * tables. Lines go in three steps, as they would arrive hours apart, because the activation,
 * role-creation and login operators run side by side and each looks up the rows of the others.
 */
public class AppsflyerAnalyzeEndToEndTest {

    /**
     * This is the budget for all awaits together, counted from the job start. It is kept below the
     * 240 s JUnit timeout so that a stall reports which row was missing.
     */
    private static final long DEADLINE_MILLIS = 180_000;

    /**
     * The job thread sets this when main throws, and await reads it once that thread has died, so
     * the assertion carries the real cause.
     */
    private final AtomicReference<Throwable> jobFailure = new AtomicReference<>();
    /**
     * This is an absolute time, set once before the job starts, so each later await gets only the
     * time the earlier ones left.
     */
    private long deadline;
    private Thread job;

    @Test(timeout = 240_000)
    public void rawLinesOnTheTopicBecomeRowsInEveryTable() throws Exception {
        // For example, "e2e-" plus the first eight characters of a random UUID; the same string is
        // also the device uid of every record.
        String id = LocalServices.uniqueId("e2e");
        String game = "com.e2e." + id;
        String media = "media-" + id;
        String topic = "topic-" + id;
        // record applies this override, so every event carries this run's own media source instead
        // of the default googleadwords_int, and the media and mapping queries at the end depend on
        // that.
        String[] overrides = {"media_source", media};

        Properties properties = new Properties();
        properties.setProperty("bootstrap.servers", LocalServices.KAFKA);
        try (KafkaProducer<String, String> producer =
                     new KafkaProducer<>(properties, new StringSerializer(), new StringSerializer())) {
            // A non-JSON line goes first, so the later awaits succeed only if the job skips it and
            // keeps consuming.
            send(producer, topic, "this line is no JSON");
            // This line is sent before the job starts, so the job has to pick up records already
            // on the topic.
            send(producer, topic, message(queryString(record(game, id, "install", "2026-12-01 10:00:00", overrides))));

            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            PrintStream stdout = System.out;
            // The autoflush stream collects everything printed from here until stdout is restored
            // in the finally block.
            System.setOut(new PrintStream(printed, true));
            deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
            // await treats the end of this thread as the job stopping, so main is expected to
            // block while the job runs. Anything it throws is kept for the failure message.
            job = new Thread(() -> {
                try {
                    AppsflyerAnalyze.main(AppsflyerAnalyzeTest.arguments(topic, "group-" + id));
                } catch (Throwable t) {
                    jobFailure.set(t);
                }
            }, "appsflyer-analyze");
            // A daemon thread, so the job, which is never stopped, does not keep the JVM alive
            // after the test.
            job.setDaemon(true);
            job.start();
            try {
                // Waiting here puts the activation row in place before the role line is sent.
                await("activation row", "select count(*) from appsflyer_activation_devices where game_id = ? and event_type = 'activition'", game);

                // This is wrapped as a GET request line rather than a bare query string, so both
                // line forms go through the job.
                send(producer, topic, message("GET /?" + queryString(record(game, id, "createrole", "2026-12-01 10:05:00", overrides)) + " HTTP/1.1"));
                await("register row", "select count(*) from appsflyer_activation_devices where game_id = ? and event_type = 'register'", game);

                // Against the Dec 1 install and role, the Dec 2 login feeds the retention_day2
                // checks and the Dec 3 login feeds the DAU and 3rd-day checks.
                send(producer, topic, message(queryString(record(game, id, "rolelogin", "2026-12-02 09:00:00", overrides))));
                send(producer, topic, message(queryString(record(game, id, "rolelogin", "2026-12-03 09:00:00", overrides))));
                // event_value is a JSON string nested inside the record and URL-encoded with the
                // rest. Its orderid and revenue are what the pay-record query matches.
                send(producer, topic, message(queryString(record(game, id, "af_purchase", "2026-12-03 09:30:00", "media_source", media,
                        "event_value", "{\"af_currency\":\"USD\",\"af_revenue\":\"4.99\",\"orderid\":\"order-" + id + "\",\"bundle_id\":\"" + game + "\"}"))));

                await("activation metrics", "select count(*) from appsflyer_metrics where game_id = ? and data_activation = 1 and data_date = 20261201", game);
                await("role metrics", "select count(*) from appsflyer_metrics where game_id = ? and data_create_role = 1 and data_register = 1", game);
                await("DAU metrics", "select count(*) from appsflyer_metrics where game_id = ? and data_active_day_dau = 1 and data_date = 20261203", game);
                await("active 3rd day", "select count(*) from appsflyer_metrics where game_id = ? and data_active_3day = 1", game);
                await("register_num", "select count(*) from appsflyer_retention where game_id = ? and register_num = 1", game);
                await("retention day 2", "select count(*) from appsflyer_retention where game_id = ? and retention_day2 = 1", game);
                await("metric detail", "select count(*) from appsflyer_metrics_detail where game_id = ? and metric_name = 'data_create_role'", game);
                await("retention detail", "select count(*) from appsflyer_metrics_detail where game_id = ? and metric_name = 'retention_day2'", game);
                // Subtracting 1 means this reaches 1 only once both rolelogin rows exist.
                await("role logins", "select count(*) - 1 from appsflyer_activation_devices where game_id = ? and event_type = 'rolelogin'", game);
                // The pay row must carry the install and role-creation times from the first two
                // stages, so it appears only when the purchase is joined to those rows.
                await("pay record", "select count(*) from appsflyer_pay_record where game_id = ? and order_no = ? and money = 4.99"
                        + " and activation_time = '2026-12-01 10:00:00' and reg_time = '2026-12-01 10:05:00'", game, "order-" + id);
                await("purchase row", "select count(*) from appsflyer_activation_devices where game_id = ? and event_type = 'pauchase'", game);
                // These are dimension rows taken from the events: the game by bundle id, the media
                // by this run's source, and the mappings by record's defaults spring_sale and
                // spring_ad.
                await("game", "select count(*) from game where af_app_id = ? and platform_id = 1", game);
                await("media", "select count(*) from media where af_media_id = ?", media);
                await("campaign mapping", "select count(*) from adgroup_media_mapping where af_media_id = ? and af_group_name = 'spring_sale'", media);
                await("ad mapping", "select count(*) from ad_mapping where af_media_id = ? and af_ad_name = 'spring_ad'", media);
            } finally {
                // stdout is restored before the assertions, so their output and later tests use
                // the real stdout.
                System.setOut(stdout);
            }
            // The message argument is the whole captured output, so a failure shows what the job
            // did print.
            assertTrue(printed.toString(), printed.toString().contains("AppsFlyerEvent(event=af_purchase"));
            assertTrue(printed.toString().contains("uid=" + id));
        }
    }

    /**
     * Polls once a second until the query counts at least one row. Each round checks the job
     * thread before the deadline, so a dead job is reported with its throwable even past the
     * deadline.
     */
    private void await(String what, String sql, Object... args) throws InterruptedException {
        while (count(sql, args) < 1) {
            if (!job.isAlive()) {
                throw new AssertionError("the job stopped before " + what, jobFailure.get());
            }
            if (System.currentTimeMillis() > deadline) {
                fail("no " + what + " within " + DEADLINE_MILLIS / 1000 + " s");
            }
            Thread.sleep(1000);
        }
    }

    private static void send(KafkaProducer<String, String> producer, String topic, String line) throws Exception {
        // get() blocks until the broker acknowledges the record, so lines land in the order sent
        // and a failed send throws here.
        producer.send(new ProducerRecord<>(topic, line)).get();
    }

    /**
     * Wraps a raw line in the {"message": ...} envelope that the job reads from the topic.
     */
    private static String message(String line) {
        JSONObject json = new JSONObject();
        json.put("message", line);
        return json.toJSONString();
    }
}

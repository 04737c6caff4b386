/*
 * Sends three metrics for one game through StoreMetricProcess.process in a single call, then reads
 * back the detail rows. The expected result is one row per counter set to 1 on u1, one retention
 * row for u2 named after its day gap, and no row for u3, whose counters are never set.
 */
package com.cytevex.overseas.advert.processor;

import static org.junit.Assert.assertEquals;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.configuration.Configuration;
import org.junit.Test;

public class StoreMetricProcessTest {

    private static ActivationMetrics metric(String game, String uid) {
        ActivationMetrics metrics = LocalServices.dimensions(new ActivationMetrics(), game);
        metrics.setUid(uid);
        return metrics;
    }

    @Test
    public void everyPositiveCounterBecomesOneDetailRow() throws Exception {
        String game = LocalServices.uniqueId("detail-game");
        ActivationMetrics counters = metric(game, "u1");
        counters.setData_activation(1L);
        counters.setData_create_role(1L);
        counters.setData_active_day_dau(1L);
        ActivationMetrics retention = metric(game, "u2");
        // A dateRemind of 7 becomes the metric name retention_day7.
        retention.setDateRemind(7L);
        ActivationMetrics nothing = metric(game, "u3");

        StoreMetricProcess process = new StoreMetricProcess(LocalServices.appConfig());
        process.open(new Configuration());
        try {
            // The first argument is null, so the test relies on process not needing it for this
            // path.
            process.process(null, Arrays.asList(counters, retention, nothing), new ListCollector<>(new ArrayList<>()));
        } finally {
            process.close();
        }

        // The rows are sorted by uid and then by metric name, so this order is alphabetical, not
        // the order in which the counters were set.
        assertEquals(Arrays.asList("u1 data_activation", "u1 data_active_day_dau", "u1 data_create_role", "u2 retention_day7"),
                LocalServices.column("select concat(uid, ' ', metric_name) from appsflyer_metrics_detail where game_id = ? and metric_value = 1"
                        + " order by uid, metric_name", game));
    }
}

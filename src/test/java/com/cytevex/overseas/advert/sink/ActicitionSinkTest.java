/*
 * Sums two identical register metrics for one uid into one window result and writes it, so every
 * count read back is 2. The key is taken from the first metric before aggregation. The test then
 * checks that the game id and data_type 3 come back out of the window from the key alone, and
 * reads the stored values from appsflyer_metrics and appsflyer_retention.
 */
package com.cytevex.overseas.advert.sink;

import static com.cytevex.overseas.advert.LocalServices.count;
import static org.junit.Assert.assertEquals;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.processor.ActivationAggregateFunction;
import com.cytevex.overseas.advert.processor.ActivationResultWindows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.configuration.Configuration;
import org.junit.Test;

/** The activation window as the job joins it: aggregate, rebuild from the key, write. */
public class ActicitionSinkTest {

    private static ActivationMetrics registerMetric(String game) {
        ActivationMetrics metrics = LocalServices.dimensions(new ActivationMetrics(), game);
        // data_type 3 is set here so that the assertions below show it surviving the trip through
        // the key.
        metrics.setData_type(3);
        metrics.setUid("u1");
        metrics.setData_register(1L);
        metrics.setData_device_register(1L);
        return metrics;
    }

    @Test
    public void sumsPerKeyRebuildsDimensionsAndWritesRegisterNum() throws Exception {
        String game = LocalServices.uniqueId("sink-game");
        ActivationAggregateFunction aggregate = new ActivationAggregateFunction();
        ActivationMetrics first = registerMetric(game);
        // The key is read from a metric, as the window would be keyed, before any aggregation.
        String key = first.getKey();
        ActivationMetrics accumulator = aggregate.add(first, aggregate.createAccumulator());
        accumulator = aggregate.add(registerMetric(game), accumulator);

        List<ActivationMetrics> out = new ArrayList<>();
        // The window is null, and the iterable holds the single aggregated metric, which is what a
        // window over an aggregate function passes on.
        new ActivationResultWindows().apply(key, null, Collections.singletonList(aggregate.getResult(accumulator)), new ListCollector<>(out));
        ActivationMetrics result = out.get(0);
        assertEquals(Long.valueOf(2), result.getData_register());
        // Activation stays 0 because neither metric set it.
        assertEquals(Long.valueOf(0), result.getData_activation());
        assertEquals(game, result.getGame_id());
        assertEquals(3, result.getData_type());

        ActicitionSink sink = new ActicitionSink(LocalServices.appConfig());
        sink.open(new Configuration());
        try {
            sink.invoke(result, null);
        } finally {
            sink.close();
        }
        // count returns the first value of the first column, so this is the stored
        // data_device_register itself, 2, not a row count.
        assertEquals(2, count("select data_device_register from appsflyer_metrics where game_id = ? and data_type = 3 and channel = 'youtube'", game));
        // register_num holds the summed register count, and the row is found only under currency
        // KRW for this KR metric.
        assertEquals(2, count("select register_num from appsflyer_retention where game_id = ? and currency = 'KRW'", game));
    }
}

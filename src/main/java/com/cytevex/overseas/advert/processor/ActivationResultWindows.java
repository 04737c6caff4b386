/*
 * Turns a window's aggregated counters into one output record per key and window. The window key
 * is parsed back into the base dimension fields through BaseMetrics.fromKey. Those fields are
 * copied into a new ActivationMetrics, and the seven counters are taken from the first aggregated
 * element.
 */
package com.cytevex.overseas.advert.processor;

import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.modle.metrics.BaseMetrics;
import com.google.gson.Gson;

import org.apache.flink.streaming.api.functions.windowing.WindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;

/**
 * 转发结果
 */
public class ActivationResultWindows implements WindowFunction<ActivationMetrics, ActivationMetrics, String, TimeWindow> {
    @Override
    public void apply(String key, TimeWindow window, Iterable<ActivationMetrics> input, Collector<ActivationMetrics> out) throws Exception {

        // Dimension fields come from the string key, not from the aggregated record.
        BaseMetrics baseMetrics = BaseMetrics.fromKey(key);

        ActivationMetrics activationMetrics = copyMetrics(baseMetrics);

        // Only the first element is read, so the counters are expected to be already summed into
        // it; any further elements are ignored.
        ActivationMetrics accumulator = input.iterator().next();

        activationMetrics.setData_activation(accumulator.getData_activation());
        activationMetrics.setData_register(accumulator.getData_register());
        activationMetrics.setData_device_register(accumulator.getData_device_register());
        activationMetrics.setData_create_role(accumulator.getData_create_role());
        activationMetrics.setData_day_act_register(accumulator.getData_day_act_register());
        activationMetrics.setData_day_register_create(accumulator.getData_day_register_create());
        activationMetrics.setData_active_day_dau(accumulator.getData_active_day_dau());

        out.collect(activationMetrics);
    }

    private ActivationMetrics copyMetrics(BaseMetrics metrics) {
        Gson gson = new Gson();

        // A JSON round trip through Gson copies the BaseMetrics fields into a new
        // ActivationMetrics by matching field names.
        return gson.fromJson(gson.toJson(metrics), ActivationMetrics.class);
    }


}

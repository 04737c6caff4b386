/*
 * Sums per-key activation counters inside a Flink window aggregation, one ActivationMetrics record
 * at a time. The accumulator and the input have the same type, so each partial sum is itself an
 * ActivationMetrics whose seven counter fields are added pairwise in add and in merge. Only those
 * seven counters are combined; any other field keeps whatever the returned object already held.
 */
package com.cytevex.overseas.advert.processor;

import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import org.apache.flink.api.common.functions.AggregateFunction;

public class ActivationAggregateFunction implements AggregateFunction<ActivationMetrics, ActivationMetrics, ActivationMetrics> {

    @Override
    public ActivationMetrics createAccumulator() {
        // Starts from a fresh ActivationMetrics, so every counter begins at that type's default.
        return new ActivationMetrics();
    }


    @Override
    public ActivationMetrics add(ActivationMetrics value, ActivationMetrics accumulator) {

        // The incoming record is updated in place with the running totals and then returned as the
        // new accumulator. For example, data_activation 1 in the value and 3 in the accumulator
        // leaves 4 in the value object.
        value.setData_activation(value.getData_activation() + accumulator.getData_activation());
        value.setData_register(accumulator.getData_register() + value.getData_register());
        value.setData_device_register(accumulator.getData_device_register() + value.getData_device_register());
        value.setData_create_role(accumulator.getData_create_role() + value.getData_create_role());
        value.setData_day_act_register(accumulator.getData_day_act_register() + value.getData_day_act_register());
        value.setData_day_register_create(accumulator.getData_day_register_create() + value.getData_day_register_create());
        value.setData_active_day_dau(accumulator.getData_active_day_dau()+value.getData_active_day_dau());
        return value;
    }

    @Override
    public ActivationMetrics getResult(ActivationMetrics accumulator) {

        // The accumulator already holds the totals, so it is passed through unchanged.
        return accumulator;
    }

    @Override
    public ActivationMetrics merge(ActivationMetrics value, ActivationMetrics accumulator) {

        // Combines two partial sums in the same way as add, writing into the first argument and
        // returning it.
        value.setData_activation(accumulator.getData_activation() + value.getData_activation());
        value.setData_register(accumulator.getData_register() + value.getData_register());
        value.setData_device_register(accumulator.getData_device_register() + value.getData_device_register());
        value.setData_create_role(accumulator.getData_create_role() + value.getData_create_role());
        value.setData_day_act_register(accumulator.getData_day_act_register() + value.getData_day_act_register());
        value.setData_day_register_create(accumulator.getData_day_register_create() + value.getData_day_register_create());
        value.setData_active_day_dau(accumulator.getData_active_day_dau()+value.getData_active_day_dau());
        return value;
    }
}

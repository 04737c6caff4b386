/*
 * Turns activation records into retention counts. Each record with a non-zero getDateRemind value
 * yields one RemainMetrics with that value as its day count and a user count of 1. Dimension and
 * time-bucket fields are copied unchanged.
 */
package com.cytevex.overseas.advert.processor;

import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.modle.metrics.BaseMetrics;
import com.cytevex.overseas.advert.modle.metrics.RemainMetrics;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.util.Collector;

public class RemainProcess extends RichFlatMapFunction<ActivationMetrics, RemainMetrics> {
    @Override
    public void flatMap(ActivationMetrics value, Collector<RemainMetrics> out) throws Exception {

        //0天次留的数据过滤掉
        if (value.getDateRemind() == 0) {
            // Zero-day values are dropped, so only later-day retention is emitted.
            return;
        }
        RemainMetrics remainMetrics = new RemainMetrics();

        copyBaseMetrics(value, remainMetrics);
        remainMetrics.setDays(value.getDateRemind());
        // Each input stands for one user, so downstream sums give user counts per day value.
        remainMetrics.setUser_num(1L);
        out.collect(remainMetrics);
    }

    private void copyBaseMetrics(ActivationMetrics value, BaseMetrics metrics) {

        // Unlike the event processors, the date and hour buckets are carried over from the input
        // record.
        metrics.setData_date(value.getData_date());
        metrics.setData_hour(value.getData_hour());

        metrics.setTime_zone(value.getTime_zone());
        metrics.setPlatform(value.getPlatform());
        metrics.setMedia_source(value.getMedia_source());
        metrics.setGame_id(value.getGame_id());
        metrics.setCampaign_id(value.getCampaign_id());
        metrics.setAd_set_id(value.getAd_set_id());
        metrics.setAd_id(value.getAd_id());
        metrics.setRegion(value.getRegion());
        metrics.setData_type(value.getData_type());
        metrics.setChannel(value.getChannel());


    }
}

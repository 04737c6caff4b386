/*
 * Emits one activation count per AppsFlyer event when the device has no stored activation or when
 * the event is a retargeting event. Each event is checked against a ClickHouse-backed account
 * table; a qualifying event is written back as an activation and emitted with date and hour
 * buckets taken from its event time. open must run before flatMap because it creates the DAO that
 * flatMap uses, and close releases the data source.
 */
package com.cytevex.overseas.advert.processor;

import com.cytevex.overseas.advert.entity.GameAccount;
import com.cytevex.overseas.advert.entity.dao.GameAccountDao;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.modle.metrics.BaseMetrics;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.DateUtils;
import com.cytevex.overseas.advert.util.JdbiContext;

import java.util.Locale;
import java.util.Optional;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;

/**
 * 激活数据处理器
 */
public class ActivitionProcess extends RichFlatMapFunction<AppsFlyerEvent, ActivationMetrics> {

    /**
     * Kept from the constructor so that open can read the database host and credentials on the
     * task.
     */
    private AppConfig appConfig;

    private JdbiContext jdbiContext;

    private GameAccountDao gameAccountDao;


    public ActivitionProcess(AppConfig appConfig) {

        this.appConfig = appConfig;
    }


    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        // Each parallel instance opens its own database client here, and close shuts it down.
        jdbiContext = DatabaseUtils.getCHGenJdbiClient(appConfig.getDbHost(),
                appConfig.getDbUser(),
                appConfig.getDbPassword());
        gameAccountDao = jdbiContext.getJdbi().onDemand(GameAccountDao.class);
    }


    @Override
    public void flatMap(AppsFlyerEvent value, Collector<ActivationMetrics> out) throws Exception {

        ActivationMetrics activationMetrics = new ActivationMetrics();
        copyBaseMetrics(value, activationMetrics);
        activationMetrics.setUid(value.getUid());

        // Looks for an earlier activation row for this event under the "activition" type.
        Optional<GameAccount> account = gameAccountDao.findByPrimary(value, "activition");

        String event_time = DateUtils.formatAsYMDHMS(value.getEvent_time());

        // A retargeting event counts as a new activation even when an activation row already
        // exists.
        if (!account.isPresent() || (value.getIs_retargeting())) {

            // The activation is recorded before the record is emitted, so a later event for the
            // same account finds it and emits nothing unless it is retargeting.
            gameAccountDao.insertActivition(value, event_time);
            activationMetrics.setData_activation(1L);
            // Date and hour are parsed back from the formatted time, so the date becomes a number
            // in year-month-day order and the hour becomes an int.
            activationMetrics.setData_date(Long.parseLong(DateUtils.formatAsYMD(event_time)));
            activationMetrics.setData_hour(Integer.parseInt(DateUtils.formatAsHH(event_time)));

            out.collect(activationMetrics);
        }

    }

    private void copyBaseMetrics(AppsFlyerEvent value, BaseMetrics metrics) {

        metrics.setTime_zone(value.getTime_zone());
        metrics.setPlatform(value.getPlatform());
        metrics.setMedia_source(value.getMedia_source());
        metrics.setGame_id(value.getGame_id());
        metrics.setCampaign_id(value.getCampaign_id());
        metrics.setAd_set_id(value.getAd_set_id());
        metrics.setAd_id(value.getAd_id());
        metrics.setRegion(value.getRegion());
        metrics.setChannel(value.getChannel());
        // The checks run in order, so an "acp" campaign gets type 3 even when the event is also
        // retargeting, which would otherwise give type 2.
        metrics.setData_type(1);
        if (value.getIs_retargeting()){
            //回收数据
            metrics.setData_type(2);
        }
       // The campaign string is read without a null check, so a null campaign throws here.
       if(value.getCampaign().toLowerCase(Locale.ROOT).startsWith("acp")){
            //acp数据
            metrics.setData_type(3);
       }


    }

    @Override
    public void close() throws Exception {
        super.close();
        if (jdbiContext != null) {
            // Guards against close being called after open failed before the client was created.
            jdbiContext.getDataSource().close();
        }

    }
}

/*
 * Turns each create-role event into one ActivationMetrics record whose counters flag activation,
 * registration and same-day relations for that account. The stored activation and registration
 * rows decide which flags are set. An account with no activation row is treated as activated,
 * registered and role-created all at this event. An account that has one is bucketed by its
 * earlier activation time. A registration row is written for every event before the record is
 * emitted.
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

import java.util.Date;
import java.util.Locale;
import java.util.Optional;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;

/**
 * 创建角色处理逻辑
 */
public class CreateRoleProcess extends RichFlatMapFunction<AppsFlyerEvent, ActivationMetrics> {

    private AppConfig appConfig;

    private JdbiContext jdbiContext;

    private GameAccountDao gameAccountDao;


    public CreateRoleProcess(AppConfig appConfig) {
        this.appConfig = appConfig;
    }


    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        // The client and DAO are built per task in open and released in close.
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

        //查询获取激活数据逻辑
        Optional<GameAccount> account = gameAccountDao.findByPrimary(value, "activition");

        // The event time is formatted once and reused for the time buckets and for the rows
        // written below.
        String event_time = DateUtils.formatAsYMDHMS(value.getEvent_time());
        // With no activation row, all six counters are set to 1 and the record is bucketed by this
        // event's own time.
        if (!account.isPresent()) {
            activationMetrics.setData_date(Long.parseLong(DateUtils.formatAsYMD(event_time)));
            activationMetrics.setData_hour(Integer.parseInt(DateUtils.formatAsHH(event_time)));
            gameAccountDao.insertActivition(value, event_time);
            activationMetrics.setData_activation(1L);
            activationMetrics.setData_register(1L);
            activationMetrics.setData_device_register(1L);
            activationMetrics.setData_create_role(1L);
            activationMetrics.setData_day_register_create(1L);
            activationMetrics.setData_day_act_register(1L);



        } else {

            GameAccount gameAccount = account.get();
            String activationTime = gameAccount.getEvent_time();
            // An account already activated is bucketed by its activation time, not by the
            // create-role event time.
            activationMetrics.setData_date(Long.parseLong(DateUtils.formatAsYMD(activationTime)));
            activationMetrics.setData_hour(Integer.parseInt(DateUtils.formatAsHH(activationTime)));
            // Parsed to a Date so the day difference to the current event can be computed below.
            Date activition = DateUtils.formatAsDate(activationTime);
            activationMetrics.setData_create_role(1L);
            //查询注册数据

            Optional<GameAccount> accountRegister =
                    gameAccountDao.findByPrimary(value, "register");

            // An account with no registration row is counted as registering with this role
            // creation.
            if (!accountRegister.isPresent()) {

                //没有注册逻辑

                //注册数据
                activationMetrics.setData_register(1L);

                //当前设备注册
                activationMetrics.setData_device_register(1L);

                //注册日创角数
                activationMetrics.setData_day_register_create(1L);

                //激活日注册数
                long daysSinceActivation = DateUtils.daysBetween(activition, value.getEvent_time());

                // Registration counts toward the activation day only when it falls on the same day
                // as activation; a difference of 1 or more leaves that counter unset.
                if (daysSinceActivation == 0) {
                    activationMetrics.setData_day_act_register(1L);
                }

            } else {
                //如果已经注册，获取注册时间，
                Date register_date = DateUtils.formatAsDate(accountRegister.get().getEvent_time());
                // For an already registered account, role creation counts toward the registration
                // day only when zero days have passed since registration.
                long daysSinceRegister = DateUtils.daysBetween(register_date, value.getEvent_time());

                //事件切片是0
                if (daysSinceRegister == 0) {
                    // In this branch data_register and data_device_register stay unset, so an
                    // earlier registration is not counted again.
                    activationMetrics.setData_day_register_create(1L);
                }

            }

        }

        // Runs for both branches, including accounts that already have a registration row.
        gameAccountDao.insertRegister(value, event_time);

        out.collect(activationMetrics);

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

        // As in the activation processor, the "acp" check runs last and so overrides the
        // retargeting type.
        metrics.setData_type(1);
        if (value.getIs_retargeting()){
            //回收数据
            metrics.setData_type(2);
        }
        if(value.getCampaign().toLowerCase(Locale.ROOT).startsWith("acp")){
            //acp数据
            metrics.setData_type(3);
        }


    }

    @Override
    public void close() throws Exception {
        super.close();
        // Only closes the data source if open got far enough to create the client.
        if (jdbiContext != null) {
            jdbiContext.getDataSource().close();
        }

    }

}

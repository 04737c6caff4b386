/*
 * Turns each login event into metric records for advert reporting, using stored activation,
 * register and role-login records for the same account to decide what to count. A first event
 * counts as activation plus registration and stores both records. A later event adds a
 * registration if none is stored yet. It also yields a retention day count, plus a separate
 * daily-active record, when the previous login fell on another day. Every event then stores a
 * role-login record and emits the main record, so lookups must run before that insert.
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

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;

/**
 * 角色登录处理程序, 用于计算留存数据
 */
public class RoleLoginProcess extends RichFlatMapFunction<AppsFlyerEvent, ActivationMetrics> {
    /**
     * Passed in at construction and read in open for the database host and credentials; the client
     * and DAO below are built there and shared by every flatMap call on this instance.
     */
    private AppConfig appConfig;
    private JdbiContext jdbiContext;
    private GameAccountDao gameAccountDao;

    public RoleLoginProcess(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        jdbiContext = DatabaseUtils.getCHGenJdbiClient(appConfig.getDbHost(), appConfig.getDbUser(), appConfig.getDbPassword());
        gameAccountDao = jdbiContext.getJdbi().onDemand(GameAccountDao.class);

    }

    @Override
    public void flatMap(AppsFlyerEvent value, Collector<ActivationMetrics> out) throws Exception {
        // The main record, carrying activation and registration flags or the retention day count;
        // it is emitted at the end on every path, possibly with all counters zero.
        ActivationMetrics activationMetrics = new ActivationMetrics();
        copyBaseMetrics(value, activationMetrics);
        activationMetrics.setUid(value.getUid());

        //获取激活数据
        Optional<GameAccount> account = gameAccountDao.findByPrimary(value, "activition");
        // Event time as text, used to bucket a first event and to stamp the stored activation and
        // register records.
        String event_time = DateUtils.formatAsYMDHMS(value.getEvent_time());
        //如果数据不存在，这就是当天的激活数据
        //在此处插入激活数据和注册数据
        if (!account.isPresent()) {
            // A first event is bucketed by its own time; formatAsYMD must yield only digits or
            // parseLong throws. A first event sets all four counters to 1 and stores both records.
            activationMetrics.setData_date(Long.parseLong(DateUtils.formatAsYMD(event_time)));
            activationMetrics.setData_hour(Integer.parseInt(DateUtils.formatAsHH(event_time)));
            gameAccountDao.insertActivition(value, event_time);
            activationMetrics.setData_activation(1L);
            activationMetrics.setData_register(1L);
            activationMetrics.setData_device_register(1L);
            activationMetrics.setData_day_act_register(1L);
            gameAccountDao.insertRegister(value, event_time);
        } else {
            //如果激活数据存在，那么就是计算留存和角色登录
            GameAccount gameAccount = account.get();
            String activationTime = gameAccount.getEvent_time();
            // Later events are bucketed by the stored activation time, not their own, so counts
            // land in the activation day and hour.
            activationMetrics.setData_date(Long.parseLong(DateUtils.formatAsYMD(activationTime)));
            activationMetrics.setData_hour(Integer.parseInt(DateUtils.formatAsHH(activationTime)));
            //激活时间
            Date activition = DateUtils.formatAsDate(activationTime);

            //计算注册（角色创建）数据
            Optional<GameAccount> accountRegister = gameAccountDao.findByPrimary(value, "register");
            // Registration is counted once per account, only when no register record exists;
            // data_day_act_register is added only when daysBetween against the activation gives 0.
            if (!accountRegister.isPresent()) {
                gameAccountDao.insertRegister(value, event_time);
                activationMetrics.setData_register(1L);
                activationMetrics.setData_device_register(1L);
                if (DateUtils.daysBetween(activition, value.getEvent_time()) == 0) {
                    activationMetrics.setData_day_act_register(1L);
                }
            }

            //计算留存
            Optional<GameAccount> accountRoleLogin = gameAccountDao.findByPrimary(value, "rolelogin");
            // Retention needs an earlier role login with a non-blank time on a different day from
            // this event, so repeat logins within one day add nothing.
            if (accountRoleLogin.isPresent()) {
                String last_login_time = accountRoleLogin.get().getEvent_time();
                if (!StringUtils.isBlank(last_login_time)) {
                    Date date = DateUtils.formatAsDate(last_login_time);
                    if (DateUtils.daysBetween(date, value.getEvent_time()) != 0) {
                        // Example: activation on day 1, last login on day 2, this event on day 4;
                        // if daysBetween gives 3, dateRemind is 3 and a DAU record is emitted,
                        // while 0 emits nothing.
                        long daysBetween = DateUtils.daysBetween(activition, value.getEvent_time());
                        if (daysBetween > 0) {
                            activationMetrics.setDateRemind(daysBetween);

                            //活跃数据单独new一个对象输出
                            ActivationMetrics dauMetric = new ActivationMetrics();
                            copyBaseMetrics(value, dauMetric);
                            dauMetric.setUid(value.getUid());
                            dauMetric.setData_date(Long.valueOf(DateUtils.formatAsYMD(value.getEvent_time())));
                            dauMetric.setData_hour(Integer.valueOf(DateUtils.formatAsHH(value.getEvent_time())));
                            dauMetric.setData_active_day_dau(1L);
                            out.collect(dauMetric);
                        }
                    }
                }
            }
        }

        //计算后插入角色登录
        gameAccountDao.insertRoleLogin(value);
        // The role login is stored only after all lookups above, so they read the state stored
        // before this event.
        out.collect(activationMetrics);
    }

    /**
     * Copies the grouping fields shared by both records. data_type is 1 by default, 2 for
     * retargeting and 3 when the campaign starts with acp in any case; 3 overrides 2. Campaign
     * must be non-null.
     */
    private void copyBaseMetrics(AppsFlyerEvent value, BaseMetrics metrics) {
        //region计算当前的数据
        metrics.setTime_zone(value.getTime_zone());
        metrics.setPlatform(value.getPlatform());
        metrics.setMedia_source(value.getMedia_source());
        metrics.setGame_id(value.getGame_id());
        metrics.setCampaign_id(value.getCampaign_id());
        metrics.setAd_set_id(value.getAd_set_id());
        metrics.setAd_id(value.getAd_id());
        metrics.setRegion(value.getRegion());
        metrics.setChannel(value.getChannel());
        metrics.setData_type(1);
        if (value.getIs_retargeting()) {
            metrics.setData_type(2);
        }
        if (value.getCampaign().toLowerCase(Locale.ROOT).startsWith("acp")) {
            metrics.setData_type(3);
        }
        //endregion
    }

    @Override
    public void close() throws Exception {
        super.close();
        // jdbiContext stays null if open failed before assigning it, so the pool is closed only
        // when it exists.
        if (jdbiContext != null) {
            jdbiContext.getDataSource().close();
        }
    }
}

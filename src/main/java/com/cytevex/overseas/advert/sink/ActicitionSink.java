/*
 * Stores activation-side metric records: a row goes to the metrics table when any of the seven
 * counters is above zero, and records with a registration also update a register count. The DAO is
 * built in open, and its pool is closed in close.
 */
package com.cytevex.overseas.advert.sink;

import com.cytevex.overseas.advert.entity.dao.MetricsDao;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.JdbiContext;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;

/**
 * 激活sink
 * 将计算好的数据入库
 */
public class ActicitionSink extends RichSinkFunction<ActivationMetrics> {

    private AppConfig appConfig;
    private JdbiContext jdbiContext;
    private MetricsDao metricsDao;

    public ActicitionSink(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void invoke(ActivationMetrics value, Context context) throws Exception {
        super.invoke(value, context);
        // dateRemind is not part of this sum, so a record holding only a retention day count
        // totals 0 and is skipped. The separate DAU record, with dau 1, is stored.
        long total = value.getData_activation() + value.getData_register() + value.getData_device_register() + value.getData_create_role() +
                value.getData_day_act_register() + value.getData_day_register_create() + value.getData_active_day_dau();
        if (total > 0) {
            metricsDao.insertActivationMetrics(value);
        }
        // Independent of the total check; every record with data_register above zero also calls
        // insertRegisterNum.
        if (value.getData_register() > 0) {
            metricsDao.insertRegisterNum(value);
        }
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        jdbiContext = DatabaseUtils.getCHGenJdbiClient(appConfig.getDbHost(), appConfig.getDbUser(), appConfig.getDbPassword());
        metricsDao = jdbiContext.getJdbi().onDemand(MetricsDao.class);
    }

    @Override
    public void close() throws Exception {
        super.close();
        if (jdbiContext != null) {
            jdbiContext.getDataSource().close();
        }
    }
}

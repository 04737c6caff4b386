/*
 * Writes every metric record in a window to the detail table, one insert per counter above zero,
 * using the counter's name as the target column. Elements are not summed first, and nothing is
 * sent to the collector. The DAO is created in open from the configured database, and its pool is
 * released in close.
 */
package com.cytevex.overseas.advert.processor;

import com.cytevex.overseas.advert.entity.dao.MetricsDetailDao;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.JdbiContext;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.ProcessAllWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;

/**
 * 按窗口汇总后的数据直接入库
 */
public class StoreMetricProcess extends ProcessAllWindowFunction<ActivationMetrics, Object, TimeWindow> {

    private AppConfig appConfig;
    private JdbiContext jdbiContext;
    private MetricsDetailDao metricsDetailDao;

    public StoreMetricProcess(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        jdbiContext = DatabaseUtils.getCHGenJdbiClient(appConfig.getDbHost(), appConfig.getDbUser(), appConfig.getDbPassword());
        metricsDetailDao = jdbiContext.getJdbi().onDemand(MetricsDetailDao.class);

    }

    @Override
    public void process(Context context, Iterable<ActivationMetrics> elements, Collector<Object> out) throws Exception {
        // Each check is independent, so one element can give several rows. A first-activation
        // record from the login processor has activation, register, device register and
        // day-act-register set, which gives four inserts.
        for (ActivationMetrics element : elements) {
            //激活
            if (element.getData_activation() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_activation");
            }
            //注册数据
            if (element.getData_register() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_register");
            }
            //设备注册
            if (element.getData_device_register() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_device_register");
            }
            //角色创建
            if (element.getData_create_role() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_create_role");
            }
            //当天激活并注册数据
            if (element.getData_day_act_register() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_day_act_register");
            }
            //当天注册并创建角色
            if (element.getData_day_register_create() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_day_register_create");
            }
            //当天活跃数据
            if (element.getData_active_day_dau() > 0) {
                metricsDetailDao.insertMetricDetail(element, "data_active_day_dau");
            }
            //留存，按留存天数写入对应的列
            if (element.getDateRemind() > 0) {
                // Retention goes to a column named from the day count: dateRemind 3 writes
                // retention_day3, and 0 writes nothing.
                String column = "retention_day" + element.getDateRemind();
                metricsDetailDao.insertMetricDetail(element, column);
            }
        }
    }


    @Override
    public void close() throws Exception {
        super.close();
        // Guards against open having failed before the client was assigned.
        if (jdbiContext != null) {
            jdbiContext.getDataSource().close();
        }
    }
}

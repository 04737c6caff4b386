/*
 * Writes retention and multi-day active counts from RemainMetrics records, each insert built with
 * a column chosen from the record's day count. A day count on the retention schedule puts user_num
 * into retention_dayN of appsflyer_retention. A day count one below 2, 3, 7, 15 or 30 also puts it
 * into data_active_Nday of appsflyer_metrics. One record can thus give zero, one or two rows. The
 * client is created in open and its pool closed in close.
 */
package com.cytevex.overseas.advert.sink;

import com.cytevex.overseas.advert.entity.dao.MetricsDao;
import com.cytevex.overseas.advert.modle.metrics.RemainMetrics;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.JdbiContext;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;

/**
 * 留存sink
 * 计算完留存数据插入
 */
public class RemainSink extends RichSinkFunction<RemainMetrics> {

    private AppConfig appConfig;
    private MetricsDao metricsDao;
    private JdbiContext jdbiContext;

    public RemainSink(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void invoke(RemainMetrics value, Context context) throws Exception {
        super.invoke(value, context);

        //1日至30日，35日至90日（每5日），120日，150日，180日
        Long days = value.getDays();
        // Examples: 6 matches, 33 does not, 35 and 150 do; 0 or a negative count writes no
        // retention row.
        if ((days >= 1 && days <= 30) || days == 35 || days == 40 || days == 45 || days == 50 || days == 55 || days == 60 || days == 65 || days == 70 || days == 75 ||
                days == 80 || days == 85 || days == 90 || days == 120 || days == 150 || days == 180) {

            // The column name is formatted into the SQL rather than bound, and it only comes from
            // a day count that passed the check above, so it is one of the listed retention
            // columns.
            String column = "retention_day" + days;
            jdbiContext.getJdbi().withHandle(handle -> {
                // Positional binds follow the column list; the currency column gets the literal
                // 'KRW' and the chosen retention column gets user_num. String.valueOf turns a null
                // field into the text null.
                String sql = String.format("insert into appsflyer_retention (`data_date`,`region`, `platform`, `game_id`, `media_source`, `campaign_id` ,`ad_set_id`,`ad_id`,`currency`,%s) " +
                                "values (?,?,?,?,?,?,?,?,'KRW',?) ",
                        column);
                handle.createUpdate(sql)
                        .bind(0, String.valueOf(value.getData_date()))
                        .bind(1, String.valueOf(value.getRegion()))
                        .bind(2, String.valueOf(value.getPlatform()))
                        .bind(3, String.valueOf(value.getGame_id()))
                        .bind(4, String.valueOf(value.getMedia_source()))
                        .bind(5, String.valueOf(value.getCampaign_id()))
                        .bind(6, String.valueOf(value.getAd_set_id()))
                        .bind(7, String.valueOf(value.getAd_id()))
                        .bind(8, value.getUser_num())
                        .execute();
                // withHandle needs a return value; the result is not used.
                return null;
            });

        }
        //活跃天数为days+1，写入对应的活跃列
        days = days + 1;
        // days now holds the count plus one: count 1 writes data_active_2day, 29 writes
        // data_active_30day, and 0 becomes 1 and writes nothing here.
        if(days == 2L || days == 3L|| days == 7L || days == 15L || days == 30L){
            String column = "data_active_" + days + "day";
            jdbiContext.getJdbi().withHandle(handle -> {
                // Unlike the retention insert, this one also carries hour, time zone, channel and
                // data type, and binds user_num as text into the chosen active column.
                String sql = String.format("insert into appsflyer_metrics (`data_date`,`data_hour`,`time_zone`,`region`, `platform`, `game_id`, `media_source`, `campaign_id` ,`ad_set_id`,`ad_id`,`channel`,`data_type`,`%s`) " +
                                "values (?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                        column);
                handle.createUpdate(sql)
                        .bind(0, String.valueOf(value.getData_date()))
                        .bind(1, String.valueOf(value.getData_hour()))
                        .bind(2, String.valueOf(value.getTime_zone()))
                        .bind(3, String.valueOf(value.getRegion()))
                        .bind(4, String.valueOf(value.getPlatform()))
                        .bind(5, String.valueOf(value.getGame_id()))
                        .bind(6, String.valueOf(value.getMedia_source()))
                        .bind(7, String.valueOf(value.getCampaign_id()))
                        .bind(8, String.valueOf(value.getAd_set_id()))
                        .bind(9, String.valueOf(value.getAd_id()))
                        .bind(10, String.valueOf(value.getChannel()))
                        .bind(11, value.getData_type())
                        .bind(12, String.valueOf(value.getUser_num()))
                        .execute();
                return null;
            });
        }


    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        // One client per parallel instance; the inserts above use its Jdbi directly.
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

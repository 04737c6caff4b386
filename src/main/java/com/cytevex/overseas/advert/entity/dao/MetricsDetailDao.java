/*
 * Records single per-user metric events, one row per call, from an ActivationMetrics bean.
 */
package com.cytevex.overseas.advert.entity.dao;

import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import org.jdbi.v3.sqlobject.customizer.Bind;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;

public interface MetricsDetailDao {
    /**
     * The column argument becomes metric_name and metric_value is always '1', so each call counts
     * one unit of the named metric for the uid.
     */
    @SqlUpdate("insert into appsflyer_metrics_detail (`uid`,`data_date`,`data_hour`,`time_zone`,`region`, `platform`, `game_id`, `media_source`, `campaign_id` ,`ad_set_id`,`ad_id`,`channel`,`data_type`,`metric_name`,`metric_value`) " +
            "values(:uid,:data_date,:data_hour,:time_zone,:region,:platform,:game_id,:media_source,:campaign_id,:ad_set_id,:ad_id,:channel,:data_type,:column,'1')")
    void insertMetricDetail(@BindBean ActivationMetrics metrics, @Bind("column") String column);
}

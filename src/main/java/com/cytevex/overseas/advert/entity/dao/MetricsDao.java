/*
 * Writes aggregated metric rows, all values bound by name from an ActivationMetrics bean.
 */
package com.cytevex.overseas.advert.entity.dao;

import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;

import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;

public interface MetricsDao {
    /**
     * All nineteen columns are bound from ActivationMetrics properties of the same names; a
     * missing property makes the insert fail at execution.
     */
    @SqlUpdate("insert into appsflyer_metrics (`data_date`,`data_hour`,`time_zone`,`region`, `platform`, `game_id`, `media_source`, `campaign_id` ,`ad_set_id`,`ad_id`,`channel`,`data_activation`,`data_register`,`data_device_register`,`data_create_role`,`data_day_act_register`,`data_day_register_create`,`data_active_day_dau`,`data_type`) values (:data_date,:data_hour,:time_zone,:region,:platform,:game_id,:media_source,:campaign_id,:ad_set_id,:ad_id,:channel,:data_activation,:data_register,:data_device_register,:data_create_role,:data_day_act_register,:data_day_register_create,:data_active_day_dau,:data_type) ")
    void insertActivationMetrics(@BindBean ActivationMetrics metrics);
    /**
     * The currency is always the literal 'KRW', and register_num takes the bean's data_register.
     * No hour or time zone is stored here.
     */
    @SqlUpdate("insert into appsflyer_retention  (`data_date`,`region`, `platform`, `game_id`, `media_source`, `campaign_id` ,`ad_set_id`,`ad_id`,`currency`,`register_num`) values (:data_date,:region,:platform,:game_id,:media_source,:campaign_id,:ad_set_id,:ad_id,'KRW',:data_register)")
    void insertRegisterNum(@BindBean ActivationMetrics metrics);
}

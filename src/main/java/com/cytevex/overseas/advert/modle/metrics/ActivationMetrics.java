/*
 * Adds a uid and activation, registration, role-creation and daily-active counters to the shared
 * metric dimensions of BaseMetrics.
 */
package com.cytevex.overseas.advert.modle.metrics;

import lombok.Data;

@Data
public class ActivationMetrics extends BaseMetrics {
    private String uid;
    /**
     * Counters start at 0L rather than null, so a record with no events sums and serializes as
     * zero.
     */
    private Long data_activation = 0L;
    private Long data_register = 0L;
    private Long data_device_register = 0L;
    private Long data_create_role = 0L;
    private Long data_day_act_register = 0L;
    private Long data_day_register_create = 0L;
    private Long data_active_day_dau = 0L;
    private Long dateRemind = 0L;
}

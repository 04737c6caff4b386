/*
 * Carries three ad identifiers (group, plan and ad id) as one serializable value, with Lombok
 * @Data supplying accessors, equals, hashCode and toString.
 */
package com.cytevex.overseas.advert.modle.mapping;

import lombok.Data;

import java.io.Serializable;

@Data
public class AdMapping implements Serializable {

    private String af_ad_group_id;
    private String af_ad_plan_id;
    private String af_ad_id;

    public AdMapping(String af_ad_group_id, String af_ad_plan_id, String af_ad_id) {
        this.af_ad_group_id = af_ad_group_id;
        this.af_ad_plan_id = af_ad_plan_id;
        this.af_ad_id = af_ad_id;
    }

}

/*
 * Adds a day offset and a user count to the base dimensions and builds a pipe-joined key; equality
 * covers subclass and base fields.
 */
package com.cytevex.overseas.advert.modle.metrics;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RemainMetrics extends BaseMetrics {
    private Long days;
    private Long user_num;

    public String getRemind_key() {
        // Joins eleven values in fixed order ending with days, e.g. days 7 gives "...|7";
        // data_hour, data_type and user_num are excluded, and a null prints as "null".
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",this.getData_date(),this.getTime_zone(),this.getRegion(),this.getMedia_source(),
                this.getPlatform(),this.getGame_id(),this.getCampaign_id(),this.getAd_set_id(),this.getAd_id(),this.getChannel(),this.getDays());
    }

}

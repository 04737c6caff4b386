/*
 * Pairs a media source with a campaign name; @Data equality compares both fields, so equal pairs
 * match as map keys.
 */
package com.cytevex.overseas.advert.modle.mapping;

import lombok.Data;

@Data
public class MediaCampaign {
    private String media_source;
    private String campaign;

    public MediaCampaign(String media_source, String campaign) {
        this.media_source = media_source;
        this.campaign = campaign;
    }
}

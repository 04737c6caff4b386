/*
 * Pairs a numeric id with a media source name; instances come from this constructor or the Lombok
 * builder.
 */
package com.cytevex.overseas.advert.modle.mapping;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Media {
    private Long id;
    private String media_source;

    public Media(Long id, String media_source) {
        this.id = id;
        this.media_source = media_source;
    }
}

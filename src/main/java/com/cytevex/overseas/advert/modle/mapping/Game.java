/*
 * Pairs an Integer platform id with an app id string, with @Data accessors and value equality.
 */
package com.cytevex.overseas.advert.modle.mapping;

import lombok.Data;

@Data
public class Game {
    private Integer platformId;
    private String afAppId;

    public Game(Integer platformId, String afAppId) {
        this.platformId = platformId;
        this.afAppId = afAppId;
    }
}

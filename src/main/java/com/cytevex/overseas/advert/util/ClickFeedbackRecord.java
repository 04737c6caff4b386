/*
 * Lombok bean pairing a game id and device id with a callback URL, plus a static helper that
 * builds a string key from the first two.
 */
package com.cytevex.overseas.advert.util;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ClickFeedbackRecord {
    private int gameId;
    private String deviceId;
    private String callbackURL;

    /**
     * Builds the prefix fk-, then the device id, then the game id; device abc with game 7 gives
     * fk-abc-7, and a null deviceId appears as the text null.
     */
    public static String feedbackId(int gameId, String deviceId){
        return "fk-" + deviceId + "-" + gameId;
    }
}

/*
 * Holds per-game account fields plus event type and time as strings, with Lombok accessors,
 * builder and package-private constructor.
 */
package com.cytevex.overseas.advert.entity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
public class GameAccount {

  private String did;
  private String gameId;
  private String platform;
  private String mediaSource;

  private String event_type;
  private String event_time;
}

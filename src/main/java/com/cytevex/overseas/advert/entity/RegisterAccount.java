/*
 * Holds registration, activation and retargeting times as strings, with Lombok accessors, builder
 * and package-private all-args constructor.
 */
package com.cytevex.overseas.advert.entity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
public class RegisterAccount {
  // 注册时间
  private String reg_time;

  // 激活时间即安装时间
  private String activationTime;

  // 当前retargeting时间
  private String retargetingTime;
}

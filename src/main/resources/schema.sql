-- MariaDB schema of the tables the job's SQL names; stubs/services loads it into the database
-- behind the ClickHouse stand-in. Counters default to 0; columns the job can write as null allow it.

CREATE TABLE IF NOT EXISTS appsflyer_activation_devices (
  platform VARCHAR(32) NOT NULL,
  did VARCHAR(255) NOT NULL,
  uid VARCHAR(255) NOT NULL,
  region VARCHAR(64) NOT NULL,
  game_id VARCHAR(255) NOT NULL,
  media_source VARCHAR(255) NOT NULL,
  campaign_id VARCHAR(255) NOT NULL,
  ad_set_id VARCHAR(255) NOT NULL,
  ad_id VARCHAR(255) NOT NULL,
  ip VARCHAR(64) NULL,
  time_zone VARCHAR(16) NOT NULL,
  event_type VARCHAR(32) NOT NULL,
  event_time DATETIME NOT NULL,
  KEY idx_account (game_id, uid, platform, event_type)
);

CREATE TABLE IF NOT EXISTS appsflyer_metrics (
  data_date BIGINT NOT NULL,
  data_hour INT NOT NULL,
  time_zone VARCHAR(16) NOT NULL,
  region VARCHAR(64) NOT NULL,
  platform VARCHAR(32) NOT NULL,
  game_id VARCHAR(255) NOT NULL,
  media_source VARCHAR(255) NOT NULL,
  campaign_id VARCHAR(255) NOT NULL,
  ad_set_id VARCHAR(255) NOT NULL,
  ad_id VARCHAR(255) NOT NULL,
  channel VARCHAR(255) NOT NULL,
  data_type INT NOT NULL,
  data_activation BIGINT NOT NULL DEFAULT 0,
  data_register BIGINT NOT NULL DEFAULT 0,
  data_device_register BIGINT NOT NULL DEFAULT 0,
  data_create_role BIGINT NOT NULL DEFAULT 0,
  data_day_act_register BIGINT NOT NULL DEFAULT 0,
  data_day_register_create BIGINT NOT NULL DEFAULT 0,
  data_active_day_dau BIGINT NOT NULL DEFAULT 0,
  data_active_2day BIGINT NOT NULL DEFAULT 0,
  data_active_3day BIGINT NOT NULL DEFAULT 0,
  data_active_7day BIGINT NOT NULL DEFAULT 0,
  data_active_15day BIGINT NOT NULL DEFAULT 0,
  data_active_30day BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS appsflyer_metrics_detail (
  uid VARCHAR(255) NOT NULL,
  data_date BIGINT NOT NULL,
  data_hour INT NOT NULL,
  time_zone VARCHAR(16) NOT NULL,
  region VARCHAR(64) NOT NULL,
  platform VARCHAR(32) NOT NULL,
  game_id VARCHAR(255) NOT NULL,
  media_source VARCHAR(255) NOT NULL,
  campaign_id VARCHAR(255) NOT NULL,
  ad_set_id VARCHAR(255) NOT NULL,
  ad_id VARCHAR(255) NOT NULL,
  channel VARCHAR(255) NOT NULL,
  data_type INT NOT NULL,
  metric_name VARCHAR(64) NOT NULL,
  metric_value BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS appsflyer_retention (
  data_date BIGINT NOT NULL,
  region VARCHAR(64) NOT NULL,
  platform VARCHAR(32) NOT NULL,
  game_id VARCHAR(255) NOT NULL,
  media_source VARCHAR(255) NOT NULL,
  campaign_id VARCHAR(255) NOT NULL,
  ad_set_id VARCHAR(255) NOT NULL,
  ad_id VARCHAR(255) NOT NULL,
  currency VARCHAR(16) NOT NULL,
  register_num BIGINT NOT NULL DEFAULT 0,
  retention_day1 BIGINT NOT NULL DEFAULT 0,
  retention_day2 BIGINT NOT NULL DEFAULT 0,
  retention_day3 BIGINT NOT NULL DEFAULT 0,
  retention_day4 BIGINT NOT NULL DEFAULT 0,
  retention_day5 BIGINT NOT NULL DEFAULT 0,
  retention_day6 BIGINT NOT NULL DEFAULT 0,
  retention_day7 BIGINT NOT NULL DEFAULT 0,
  retention_day8 BIGINT NOT NULL DEFAULT 0,
  retention_day9 BIGINT NOT NULL DEFAULT 0,
  retention_day10 BIGINT NOT NULL DEFAULT 0,
  retention_day11 BIGINT NOT NULL DEFAULT 0,
  retention_day12 BIGINT NOT NULL DEFAULT 0,
  retention_day13 BIGINT NOT NULL DEFAULT 0,
  retention_day14 BIGINT NOT NULL DEFAULT 0,
  retention_day15 BIGINT NOT NULL DEFAULT 0,
  retention_day16 BIGINT NOT NULL DEFAULT 0,
  retention_day17 BIGINT NOT NULL DEFAULT 0,
  retention_day18 BIGINT NOT NULL DEFAULT 0,
  retention_day19 BIGINT NOT NULL DEFAULT 0,
  retention_day20 BIGINT NOT NULL DEFAULT 0,
  retention_day21 BIGINT NOT NULL DEFAULT 0,
  retention_day22 BIGINT NOT NULL DEFAULT 0,
  retention_day23 BIGINT NOT NULL DEFAULT 0,
  retention_day24 BIGINT NOT NULL DEFAULT 0,
  retention_day25 BIGINT NOT NULL DEFAULT 0,
  retention_day26 BIGINT NOT NULL DEFAULT 0,
  retention_day27 BIGINT NOT NULL DEFAULT 0,
  retention_day28 BIGINT NOT NULL DEFAULT 0,
  retention_day29 BIGINT NOT NULL DEFAULT 0,
  retention_day30 BIGINT NOT NULL DEFAULT 0,
  retention_day35 BIGINT NOT NULL DEFAULT 0,
  retention_day40 BIGINT NOT NULL DEFAULT 0,
  retention_day45 BIGINT NOT NULL DEFAULT 0,
  retention_day50 BIGINT NOT NULL DEFAULT 0,
  retention_day55 BIGINT NOT NULL DEFAULT 0,
  retention_day60 BIGINT NOT NULL DEFAULT 0,
  retention_day65 BIGINT NOT NULL DEFAULT 0,
  retention_day70 BIGINT NOT NULL DEFAULT 0,
  retention_day75 BIGINT NOT NULL DEFAULT 0,
  retention_day80 BIGINT NOT NULL DEFAULT 0,
  retention_day85 BIGINT NOT NULL DEFAULT 0,
  retention_day90 BIGINT NOT NULL DEFAULT 0,
  retention_day120 BIGINT NOT NULL DEFAULT 0,
  retention_day150 BIGINT NOT NULL DEFAULT 0,
  retention_day180 BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS appsflyer_pay_record (
  region VARCHAR(64) NOT NULL,
  did VARCHAR(255) NOT NULL,
  uid VARCHAR(255) NOT NULL,
  platform VARCHAR(32) NOT NULL,
  game_id VARCHAR(255) NOT NULL,
  media_source VARCHAR(255) NOT NULL,
  campaign_id VARCHAR(255) NOT NULL,
  ad_set_id VARCHAR(255) NOT NULL,
  ad_id VARCHAR(255) NOT NULL,
  pay_time DATETIME NOT NULL,
  money DOUBLE NOT NULL,
  currency VARCHAR(16) NULL,
  order_no VARCHAR(255) NULL,
  reg_time DATETIME NULL,
  activation_time DATETIME NULL,
  time_zone VARCHAR(16) NOT NULL,
  channel VARCHAR(255) NOT NULL,
  data_type INT NOT NULL
);

CREATE TABLE IF NOT EXISTS game (
  platform_id INT NOT NULL,
  af_app_id VARCHAR(255) NOT NULL,
  af_app_name VARCHAR(255) NOT NULL,
  app_id VARCHAR(255) NOT NULL,
  select_time_zone VARCHAR(16) NOT NULL
);

CREATE TABLE IF NOT EXISTS media (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  af_media_id VARCHAR(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS adgroup_media_mapping (
  media_id BIGINT NOT NULL,
  af_media_id VARCHAR(255) NOT NULL,
  af_group_id VARCHAR(255) NOT NULL,
  af_group_name VARCHAR(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS ad_mapping (
  media_id BIGINT NOT NULL,
  af_media_id VARCHAR(190) NOT NULL,
  af_ad_group_id VARCHAR(190) NOT NULL,
  af_ad_group_name VARCHAR(255) NOT NULL,
  af_ad_plan_id VARCHAR(190) NOT NULL,
  af_ad_plan_name VARCHAR(255) NOT NULL,
  af_ad_id VARCHAR(190) NOT NULL,
  af_ad_name VARCHAR(255) NOT NULL,
  UNIQUE KEY uk_ad (af_media_id, af_ad_group_id, af_ad_plan_id, af_ad_id)
);

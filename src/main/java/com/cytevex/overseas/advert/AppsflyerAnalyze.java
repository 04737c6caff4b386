/*
 * Flink streaming job that reads raw strings from a Kafka topic, parses them into AppsFlyerEvent
 * records and fans that one stream out into several branches. Install, create-role and role-login
 * events, picked by EventTypeEnum filters, each become ActivationMetrics. Their union is
 * aggregated per key in one-minute processing-time windows and written by ActicitionSink, and the
 * same union also goes, per minute and across all keys, to StoreMetricProcess. Login metrics alone
 * feed a per-key, per-minute user_num sum for RemainSink, while order events go straight to
 * PurchaseSink. All connection settings come from required command-line arguments read before the
 * graph is built, and nothing runs until execute is called.
 */
package com.cytevex.overseas.advert;

import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.modle.EventTypeEnum;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.modle.metrics.BaseMetrics;
import com.cytevex.overseas.advert.modle.metrics.RemainMetrics;
import com.cytevex.overseas.advert.processor.ActivationAggregateFunction;
import com.cytevex.overseas.advert.processor.ActivationResultWindows;
import com.cytevex.overseas.advert.processor.ActivitionProcess;
import com.cytevex.overseas.advert.processor.CreateRoleProcess;
import com.cytevex.overseas.advert.processor.GameAdMappingProcessor;
import com.cytevex.overseas.advert.processor.ParseEventProcessor;
import com.cytevex.overseas.advert.processor.RemainProcess;
import com.cytevex.overseas.advert.processor.RoleLoginProcess;
import com.cytevex.overseas.advert.processor.StoreMetricProcess;
import com.cytevex.overseas.advert.sink.ActicitionSink;
import com.cytevex.overseas.advert.sink.PurchaseSink;
import com.cytevex.overseas.advert.sink.RemainSink;
import com.cytevex.overseas.advert.util.AppConfig;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.flink.api.common.restartstrategy.RestartStrategies;
import org.apache.flink.api.common.serialization.SimpleStringSchema;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer;

public class AppsflyerAnalyze {

  // 读取参数
  static AppConfig loadConfigFromArgs(String[] args) throws Exception {
    // ParameterTool.fromArgs reads "--key value" pairs, and getRequired throws for any missing
    // key, so the first absent option stops the rest of the setup.
    ParameterTool parameters = ParameterTool.fromArgs(args);
    AppConfig appConfig = new AppConfig();
    try {
      appConfig.setSourceKafkaBootstrapServers(parameters.getRequired("source-kafka-bootstrap-servers"));
      appConfig.setSourceKafkaGroupId(parameters.getRequired("source-kafka-group-id"));
      appConfig.setSourceKafkaTopic(parameters.getRequired("source-kafka-topic"));
      appConfig.setDbHost(parameters.getRequired("jdbc-host"));
      appConfig.setDbUser(parameters.getRequired("jdbc-user"));
      appConfig.setDbPassword(parameters.getRequired("jdbc-password"));
    } catch (Exception e) {
      // The usage text goes to stderr and the exception is rethrown, so main fails before any
      // Flink environment is created.
      System.err.println(
          "Place set args:  --source-kafka-bootstrap-servers <source-kafka-bootstrap-servers> --source-kafka-group-id <source-kafka-group-id> --source-kafka-topic <source-kafka-topic> --jdbc-host <jdbc-host>  --jdbc-user <jdbc-user>  --jdbc-password <jdbc-password> ");
      throw e;
    }
    return appConfig;
  }

  /**
   * Builds the whole dataflow graph on one environment, and every branch hangs off
   * adEventDataStream, so each record is parsed once.
   */
  public static void main(String[] args) throws Exception {
    // 获取参数
    AppConfig appConfig = loadConfigFromArgs(args);

    final StreamExecutionEnvironment sse = StreamExecutionEnvironment.getExecutionEnvironment();

    // With parallelism 1 every operator runs as a single instance, so the shuffle after parsing
    // has one target and keyed state for all keys lives in the same task.
    sse.setParallelism(1);

    // 10分钟做一次checkpoint
    sse.enableCheckpointing(10 * 60 * 1000);
    // Unbounded attempts with a 10 s pause mean a failing job keeps restarting and resumes from
    // the latest checkpoint, which is at most 600000 ms old, instead of terminating.
    sse.setRestartStrategy(
        RestartStrategies.fixedDelayRestart(Integer.MAX_VALUE, Time.of(10, TimeUnit.SECONDS)));

    Properties properties = new Properties();
    properties.setProperty("bootstrap.servers", appConfig.getSourceKafkaBootstrapServers());
    properties.setProperty("group.id", appConfig.getSourceKafkaGroupId());
    // "earliest" applies only when the group has no committed offset, and on restore Flink takes
    // offsets from checkpointed state instead.
    properties.setProperty("auto.offset.reset", "earliest");
    FlinkKafkaConsumer<String> dataConsumer = new FlinkKafkaConsumer<>(
        appConfig.getSourceKafkaTopic(),
        new SimpleStringSchema(),
        properties);

    // source data
    DataStream<AppsFlyerEvent> adEventDataStream = sse.addSource(dataConsumer)
        .flatMap(new ParseEventProcessor())
        .uid("parse-event")
        .name("parse-event")
        .shuffle();
    // Prints every parsed event to task-manager stdout as an extra sink.
    adEventDataStream.print();

    // 维表数据，map state 按 game_id 分区
    adEventDataStream.keyBy(AppsFlyerEvent::getGame_id)
        .flatMap(new GameAdMappingProcessor(appConfig))
        .uid("game-ad-mapping")
        .name("game-ad-mapping");

    // 记录激活指标
    DataStream<ActivationMetrics> activitionMetricStream = adEventDataStream.filter(EventTypeEnum::installEvent)
        .flatMap(new ActivitionProcess(appConfig))
        .uid("activition-event")
        .name("activition-event");

    // 记录角色创建指标
    DataStream<ActivationMetrics> createRoleMetricStream = adEventDataStream.filter(EventTypeEnum::createRoleEvent)
        .flatMap(new CreateRoleProcess(appConfig))
        .uid("create-role-event")
        .name("create-role-event");

    // 角色登陆指标
    DataStream<ActivationMetrics> loginRoleMetricStream = adEventDataStream.filter(EventTypeEnum::roleLoginEvent)
        .flatMap(new RoleLoginProcess(appConfig))
        .uid("role-login-event")
        .name("role-login-event");

    // 活跃、角色转化聚合运算
    DataStream<ActivationMetrics> activitionResult = activitionMetricStream
        .union(loginRoleMetricStream, createRoleMetricStream)
        .keyBy(BaseMetrics::getKey)
        .window(TumblingProcessingTimeWindows.of(org.apache.flink.streaming.api.windowing.time.Time.minutes(1)))
        .aggregate(new ActivationAggregateFunction(), new ActivationResultWindows())
        .uid("activation-agg-event")
        .name("activation-agg-event");

    // 活跃、角色转化入库
    activitionResult.addSink(new ActicitionSink(appConfig)).uid("login-sink-event").name("login-sink-event");

    // This is the same union as the keyed branch, but timeWindowAll collects all metrics of each
    // minute into one non-parallel task regardless of key, and it picks its window assigner from
    // the environment's time characteristic.
    activitionMetricStream.union(loginRoleMetricStream, createRoleMetricStream)
        .timeWindowAll(org.apache.flink.streaming.api.windowing.time.Time.minutes(1))
        .process(new StoreMetricProcess(appConfig))
        .uid("metric-detail")
        .name("metric-detail");

    // 留存率运算入库
    // 留存只需要角色登陆指标聚合数据
    DataStream<RemainMetrics> remainResult = loginRoleMetricStream.flatMap(new RemainProcess())
        .keyBy(RemainMetrics::getRemind_key)
        .window(TumblingProcessingTimeWindows.of(org.apache.flink.streaming.api.windowing.time.Time.minutes(1)))
        .sum("user_num")
        .uid("remain-event")
        .name("remain-event");

    // 留存入库
    remainResult.addSink(new RemainSink(appConfig)).uid("remain-sink-event").name("remain-sink-event");

    // 平台流水数据
    adEventDataStream.filter(EventTypeEnum::orderEvent)
        .addSink(new PurchaseSink(appConfig))
        .uid("order-event")
        .name("order-event");

    // Submits the graph under this job name and blocks until the job ends, so the operators
    // declared above do not run before this call.
    sse.execute("appsflyer-analyze");
  }
}

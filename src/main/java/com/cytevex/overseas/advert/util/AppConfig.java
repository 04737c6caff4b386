/*
 * Holds connection and topic settings as a Lombok bean with getters, setters, a builder and both
 * constructors, covering a database login, a state save path, and topic, bootstrap servers and
 * group id for an aggregate and a source Kafka connection.
 */
package com.cytevex.overseas.advert.util;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AppConfig implements Serializable {
    private String stateSavePath;
    private String dbHost;
    private String dbUser;
    private String dbPassword;
    private String aggregateTopic;
    private String aggregateBootstrapServers;
    private String aggregateGroupId;
    private String sourceKafkaBootstrapServers;
    private String sourceKafkaGroupId;
    private String sourceKafkaTopic;
}

/*
 * Runs a caller's operation on a pooled Jedis connection, retrying on Jedis errors, and builds a
 * small shared pool configuration.
 */
package com.cytevex.overseas.advert.util;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.exceptions.JedisException;

public class RedisClientUtils {

    private static Logger LOG = LoggerFactory.getLogger(RedisClientUtils.class);


    /**
     * 代办redis的操作，出现Jedis异常的时候进行重试，重试次数用完后返回null
     *
     * @param jedisPool 连接池
     * @param maxRetry  最大重试次数
     * @param apply     对连接执行的操作
     * @return 操作的结果，重试失败时为null
     */
    public static <R> R using(JedisPool jedisPool, int maxRetry, Function<Jedis, R> apply) {
        while (true) {
            // Borrowing sits inside the try, so a JedisException from getResource is retried too.
            try (Jedis client = jedisPool.getResource();) {
                return apply.apply(client);
            } catch (JedisException e) {
                LOG.error("retry " + maxRetry, e);
                // Attempts total maxRetry + 1: with 2, failures leave 1, 0, then -1, and the third
                // failure returns null. Other exception types propagate.
                if (--maxRetry >= 0) {
                    continue;
                }
            }
            return null;
        }
    }

    public static JedisPoolConfig getGeneralRedisPoolConfig() {
        JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
        // At most two connections, all allowed to stay idle.
        jedisPoolConfig.setMaxTotal(2);
        jedisPoolConfig.setMaxIdle(2);
        jedisPoolConfig.setTestWhileIdle(true);
        return jedisPoolConfig;
    }
}

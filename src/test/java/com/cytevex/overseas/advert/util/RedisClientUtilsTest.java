package com.cytevex.overseas.advert.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.exceptions.JedisDataException;

public class RedisClientUtilsTest {

    @Test
    public void runsTheOperationOnALiveRedis() {
        // A random key keeps repeated runs apart, and setex lets it expire after 60 seconds.
        String key = "redis-test-" + UUID.randomUUID();
        try (JedisPool pool = new JedisPool(RedisClientUtils.getGeneralRedisPoolConfig(), "127.0.0.1", 6379)) {
            assertEquals("stored", RedisClientUtils.using(pool, 2, jedis -> {
                jedis.setex(key, 60, "stored");
                return jedis.get(key);
            }));
        }
    }

    @Test
    public void givesNullOnceTheRetriesAreSpent() {
        AtomicInteger attempts = new AtomicInteger();
        try (JedisPool pool = new JedisPool(RedisClientUtils.getGeneralRedisPoolConfig(), "127.0.0.1", 6379)) {
            assertNull(RedisClientUtils.using(pool, 2, jedis -> {
                attempts.incrementAndGet();
                throw new JedisDataException("failing operation");
            }));
        }
        // A retry count of 2 gives three attempts in all, the first plus two retries, before null
        // is returned.
        assertEquals(3, attempts.get());

        try (JedisPool unreachable = new JedisPool(RedisClientUtils.getGeneralRedisPoolConfig(), "127.0.0.1", 1)) {
            // Nothing listens on port 1, so the operation cannot run, and using returns null
            // rather than throwing.
            assertNull(RedisClientUtils.using(unreachable, 1, jedis -> jedis.get("any")));
        }
    }
}

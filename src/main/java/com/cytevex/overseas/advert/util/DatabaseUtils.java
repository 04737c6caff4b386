/*
 * Builds a pooled ClickHouse connection: Hikari is set up with the driver, URL, credentials and
 * pool size, Jdbi is wrapped around that pool, and both are returned together in a JdbiContext.
 */
package com.cytevex.overseas.advert.util;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.SQLException;

import org.jdbi.v3.core.Jdbi;
import org.jdbi.v3.sqlobject.SqlObjectPlugin;

public class DatabaseUtils {

    public static JdbiContext getCHGenJdbiClient(String url,String username, String password) throws SQLException {
        HikariConfig hc = new HikariConfig();
        hc.setDriverClassName("ru.yandex.clickhouse.ClickHouseDriver");
        hc.setJdbcUrl(url);
        hc.setUsername(username);
        hc.setPassword(password);
        // At most four physical connections are open at once; further callers wait for a free one.
        hc.setMaximumPoolSize(4);
        HikariDataSource hikariDataSource = new HikariDataSource(hc);
        Jdbi jdbi = Jdbi.create(hikariDataSource);
        // The SqlObjectPlugin lets Jdbi implement annotated SQL Object interfaces; without it,
        // only the fluent handle API works.
        jdbi.installPlugin(new SqlObjectPlugin());
        // The pool is returned along with Jdbi so that the caller can close it.
        return new JdbiContext(hikariDataSource,jdbi);
    }
}

/*
 * Holds a Hikari pool together with the Jdbi built on it, so callers run queries through getJdbi
 * and close the pool through getDataSource. The no-arg constructor leaves both fields null.
 */
package com.cytevex.overseas.advert.util;

import com.zaxxer.hikari.HikariDataSource;

import org.jdbi.v3.core.Jdbi;

public class JdbiContext {
    private HikariDataSource dataSource;
    private Jdbi jdbi;

    public JdbiContext(){

    }

    public JdbiContext(HikariDataSource dataSource, Jdbi jdbi) {
        this.dataSource = dataSource;
        this.jdbi = jdbi;
    }

    public HikariDataSource getDataSource() {
        return dataSource;
    }

    public Jdbi getJdbi() {
        return jdbi;
    }
}

/*
 * Turns a result row into a GameAccount for GameAccountDao.findByPrimary.
 */
package com.cytevex.overseas.advert.entity.mapper;

import com.cytevex.overseas.advert.entity.GameAccount;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.jdbi.v3.core.mapper.RowMapper;
import org.jdbi.v3.core.statement.StatementContext;

public class GameAccountMapper implements RowMapper<GameAccount> {
    @Override
    public GameAccount map(ResultSet rs, StatementContext ctx) throws SQLException {
        // Only six columns are copied. uid, region, campaign and ad fields present in the selected
        // row are left unset on the result.
        return GameAccount.builder()
            .gameId(rs.getString("game_id"))
            .did(rs.getString("did"))
            .platform(rs.getString("platform"))
            .mediaSource(rs.getString("media_source"))
            .event_type(rs.getString("event_type"))
            .event_time(rs.getString("event_time"))
            .build();
    }
}

/*
 * Turns a media table row into a Media holding its source id and primary key.
 */
package com.cytevex.overseas.advert.entity.mapper;

import com.cytevex.overseas.advert.modle.mapping.Media;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.jdbi.v3.core.mapper.RowMapper;
import org.jdbi.v3.core.statement.StatementContext;

public class MediaMapper implements RowMapper<Media> {

    @Override
    public Media map(ResultSet rs, StatementContext ctx) throws SQLException {

        // The af_media_id column goes into media_source, and the numeric id is what the mapping
        // inserts bind as :id.
        return Media.builder()
                .media_source(rs.getString("af_media_id"))
                .id(rs.getLong("id"))
                .build();
    }
}

/*
 * Turns a row into a RegisterAccount holding three timestamps.
 */
package com.cytevex.overseas.advert.entity.mapper;

import com.cytevex.overseas.advert.entity.RegisterAccount;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.jdbi.v3.core.mapper.RowMapper;
import org.jdbi.v3.core.statement.StatementContext;

public class RegisterAccountMapper implements RowMapper<RegisterAccount> {
    @Override
    public RegisterAccount map(ResultSet rs, StatementContext ctx) throws SQLException {
        // The timestamps are kept as raw strings without parsing. Any query using this mapper must
        // return columns named activation_time, retargeting_time and reg_time.
        return RegisterAccount.builder()
                .activationTime(rs.getString("activation_time"))
                .retargetingTime(rs.getString("retargeting_time"))
                .reg_time(rs.getString("reg_time"))
                .build();
    }
}

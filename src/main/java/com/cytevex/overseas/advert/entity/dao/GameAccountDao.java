/*
 * Reads and writes rows of appsflyer_activation_devices, one row per tracked device or account
 * event together with its ad attribution fields. A lookup returns the earliest stored row of one
 * event type for a game, uid and platform. Four inserts each write a row tagged with a fixed
 * event-type literal. Jdbi fills every :name placeholder from the matching property of the
 * AppsFlyerEvent bean or from an explicit @Bind argument, so renaming a bean property breaks the
 * statement when it runs, not when it compiles.
 */
package com.cytevex.overseas.advert.entity.dao;

import com.cytevex.overseas.advert.entity.GameAccount;
import com.cytevex.overseas.advert.entity.mapper.GameAccountMapper;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;

import java.util.Optional;

import org.jdbi.v3.sqlobject.config.RegisterRowMapper;
import org.jdbi.v3.sqlobject.customizer.Bind;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;

public interface GameAccountDao {
    /**
     * Rows are sorted by event_time ascending and cut to one, so the earliest matching event wins;
     * with no match the Optional is empty. The caller must pass event_type spelled exactly as an
     * insert below wrote it.
     */
    @SqlQuery("SELECT * FROM appsflyer_activation_devices" +
        " WHERE game_id=:game_id AND uid=:uid And platform =:platform AND event_type =:event_type order by event_time limit 1")
    @RegisterRowMapper(GameAccountMapper.class)
    Optional<GameAccount> findByPrimary(@BindBean AppsFlyerEvent evt, @Bind("event_type") String event_type);

    /**
     * The event type is stored as the literal 'activition'. event_time comes from the reg_time
     * argument, not from the bean.
     */
    @SqlUpdate("insert into appsflyer_activation_devices (`platform`,`did`, `uid`, `region`, `game_id`,`media_source`,`campaign_id`,`ad_set_id`,`ad_id`,`ip`, `time_zone`,`event_type`,`event_time`) "
        + "values ( :platform,:did ,:uid, :region, :game_id, :media_source, :campaign_id,:ad_set_id, :ad_id, :ip, :time_zone,'activition',:reg_time) ")
    void insertActivition(@BindBean AppsFlyerEvent evt,@Bind("reg_time") String reg_time);

    /**
     * Same columns as the activation insert, but tagged 'register'; event_time again comes from
     * the reg_time argument.
     */
    @SqlUpdate("insert into appsflyer_activation_devices (`platform`,`did`, `uid`, `region`, `game_id`,`media_source`,`campaign_id`,`ad_set_id`,`ad_id`,`ip`, `time_zone`,`event_type`,`event_time`) "
        + " values ( :platform,:did ,:uid, :region, :game_id, :media_source, :campaign_id,:ad_set_id, :ad_id, :ip, :time_zone,'register',:reg_time ) ")
    void insertRegister(@BindBean AppsFlyerEvent evt,@Bind("reg_time") String reg_time);
    /**
     * Tagged 'rolelogin'. Unlike the two inserts above, event_time is taken from the bean's own
     * event_time property.
     */
    @SqlUpdate("insert into appsflyer_activation_devices (`platform`,`did`, `uid`, `region`, `game_id`,`media_source`,`campaign_id`,`ad_set_id`,`ad_id`,`ip`, `time_zone`,`event_type`,`event_time`) "
        + " values ( :platform,:did ,:uid, :region, :game_id, :media_source, :campaign_id,:ad_set_id, :ad_id, :ip, :time_zone,'rolelogin',:event_time ) ")
    void insertRoleLogin(@BindBean AppsFlyerEvent evt);
    /**
     * Tagged with the literal 'pauchase', which findByPrimary must use to find these rows;
     * event_time comes from the bean.
     */
    @SqlUpdate("insert into appsflyer_activation_devices (`platform`,`did`, `uid`, `region`, `game_id`,`media_source`,`campaign_id`,`ad_set_id`,`ad_id`,`ip`, `time_zone`,`event_type`,`event_time`) "
        + " values ( :platform,:did ,:uid, :region, :game_id, :media_source, :campaign_id,:ad_set_id, :ad_id, :ip, :time_zone,'pauchase',:event_time ) ")
    void insertPauchase(@BindBean AppsFlyerEvent evt);
}

/*
 * Keeps the game, media, campaign-group and ad lookup tables filled from incoming AppsFlyerEvent
 * data. Most entries come as a check-then-insert pair, an existence query followed by a save.
 * saveMediaCampaign and saveAdMapping take their media_id from a Media row's id, so the media must
 * be found or saved first.
 */
package com.cytevex.overseas.advert.entity.dao;

import com.cytevex.overseas.advert.entity.mapper.MediaMapper;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.modle.mapping.Media;

import java.util.Optional;

import org.jdbi.v3.sqlobject.config.RegisterRowMapper;
import org.jdbi.v3.sqlobject.customizer.Bind;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;

public interface GameMappingDao {

    /**
     * The count is read as a boolean, true when at least one row matches. The event's game_id is
     * compared against the af_app_id column.
     */
    @SqlQuery("select count(1) from game where platform_id = :platform_id and af_app_id = :game_id")
    boolean findGameByPrimary(@BindBean AppsFlyerEvent evt, @Bind("platform_id")int platform_id);

    /**
     * The event's game_id, app_name, app_id and select_time_zone fill the new game row.
     */
    @SqlUpdate("insert into game (`platform_id`, `af_app_id`, `af_app_name`, `app_id`,`select_time_zone`) values (:platform_id,:game_id,:app_name,:app_id,:select_time_zone)")
    void saveGame(@BindBean AppsFlyerEvent evt, @Bind("platform_id")int platform_id);



    /**
     * MediaMapper turns the row into a Media carrying its id, which the mapping inserts below
     * need.
     */
    @SqlQuery("select * from media where af_media_id = :media_source")
    @RegisterRowMapper(MediaMapper.class)
    Optional<Media> findMediaByPrimary(@BindBean AppsFlyerEvent evt);

    @SqlUpdate("insert into media (`af_media_id`) values (:media_source)")
    void saveMediaSource(@BindBean AppsFlyerEvent evt);



    @SqlQuery("select count(1) from adgroup_media_mapping where af_media_id = :media_source and af_group_id = :campaign_id ")
    boolean existsMediaCampaign(@BindBean AppsFlyerEvent evt);

    /**
     * Two beans are bound: :id comes from the Media, and every other value comes from the event.
     */
    @SqlUpdate("insert into adgroup_media_mapping (`media_id`, `af_media_id`, `af_group_id`, `af_group_name`) values (:id, :media_source, :campaign_id, :campaign)")
    void saveMediaCampaign(@BindBean AppsFlyerEvent evt, @BindBean Media media);



    /**
     * When the insert hits an existing unique key, only the three name columns are overwritten, so
     * repeated events refresh the names without adding rows.
     */
    @SqlUpdate("insert into ad_mapping (`media_id`, `af_media_id`, `af_ad_group_id`, `af_ad_group_name`, `af_ad_plan_id`, `af_ad_plan_name`, `af_ad_id`, `af_ad_name`)"
            + "  values (:id, :media_source , :campaign_id, :campaign, :ad_set_id, :ad_set, :ad_id, :ad) on duplicate key update af_ad_group_name = values(af_ad_group_name), af_ad_plan_name = values(af_ad_plan_name), af_ad_name = values(af_ad_name)")
    void saveAdMapping(@BindBean AppsFlyerEvent evt, @BindBean Media media);

}

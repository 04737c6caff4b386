/*
 * Registers new game, media-source, campaign and ad dimension rows in the database as AppsFlyer
 * events arrive, using Flink keyed MapState as a cache of keys already handled. For each dimension
 * the state is checked first; on a miss the database is queried or written, and the state is
 * filled so later events for the same key skip the database. Campaign and ad rows are written only
 * once the media source is in state, so their handling depends on the media step earlier in the
 * same call. It emits no records.
 */
package com.cytevex.overseas.advert.processor;

import com.cytevex.overseas.advert.entity.dao.GameMappingDao;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.modle.PlatformEnum;
import com.cytevex.overseas.advert.modle.mapping.AdMapping;
import com.cytevex.overseas.advert.modle.mapping.Game;
import com.cytevex.overseas.advert.modle.mapping.Media;
import com.cytevex.overseas.advert.modle.mapping.MediaCampaign;
import com.cytevex.overseas.advert.modle.metrics.ActivationMetrics;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.JdbiContext;

import java.util.Optional;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.MapStateDescriptor;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;

/**
 * 维表信息处理
 */
public class GameAdMappingProcessor extends RichFlatMapFunction<AppsFlyerEvent, ActivationMetrics> {

     /**
      * getMapState gives keyed state, so these caches exist separately for each key of the keyed
      * stream this function runs on.
      */
     private MapStateDescriptor<String, Game> gameStateDescriptor =
            new MapStateDescriptor<String, Game>("game_list_state", String.class, Game.class);

    private MapStateDescriptor<String, Media> mediasourceStateDescriptor =
            new MapStateDescriptor<String, Media>("mediasource_list_state", String.class, Media.class);

    private MapStateDescriptor<String, MediaCampaign> mediaCampaignStateDescriptor =
            new MapStateDescriptor<String, MediaCampaign>("media_campaign_list_state", String.class, MediaCampaign.class);

    private MapStateDescriptor<String, AdMapping> adMappingMapStateDescriptor =
            new MapStateDescriptor<String, AdMapping>("ad_mapping_list_state", String.class, AdMapping.class);


    private AppConfig appConfig;

    private JdbiContext jdbiContext;

    private GameMappingDao gameMappingDao;

    private MapState<String, Game> gameState;

    private MapState<String, Media> mediaSourceState;

    private MapState<String, MediaCampaign> mediaCampaignState;

    private MapState<String, AdMapping> adMappingMapState;

    public GameAdMappingProcessor(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        jdbiContext = DatabaseUtils.getCHGenJdbiClient(appConfig.getDbHost(),
                appConfig.getDbUser(),
                appConfig.getDbPassword());
        gameMappingDao = jdbiContext.getJdbi().onDemand(GameMappingDao.class);
        // State handles are fetched in open, after the runtime context is available.
        gameState = getRuntimeContext().getMapState(gameStateDescriptor);
        mediaSourceState = getRuntimeContext().getMapState(mediasourceStateDescriptor);
        mediaCampaignState = getRuntimeContext().getMapState(mediaCampaignStateDescriptor);
        adMappingMapState = getRuntimeContext().getMapState(adMappingMapStateDescriptor);

    }


    @Override
    public void flatMap(AppsFlyerEvent value, Collector<ActivationMetrics> out) throws Exception {


        // Any platform other than the IOS name maps to id 1; IOS maps to 2.
        int platform_id = 1;
        if (PlatformEnum.IOS.getName().equals(value.getPlatform())) {
            platform_id = 2;
        }
        // The cache key joins game id and platform with no separator, for example game "12" on
        // platform "ios" gives "12ios".
        Game game = gameState.get(value.getGame_id() + value.getPlatform());
        if (game == null) {
            //查询db 是否存在
            boolean gameByPrimary = gameMappingDao.findGameByPrimary(value, platform_id);
            // The game row is written only when the database does not already hold it.
            if (!gameByPrimary) {
                //将热数据插入到ck中
                gameMappingDao.saveGame(value, platform_id);
            }
            // The game is cached whether it was found or just saved, so the database is checked
            // only once per key.
            gameState.put(value.getGame_id() + value.getPlatform(), new Game(platform_id, value.getGame_id()));

        }

        String mediaSource = value.getMedia_source();
        // A media source of "-1" is skipped, so no media is cached for it and the campaign and ad
        // steps below write nothing for it.
        if (!"-1".equals(mediaSource)) {
            Media media = mediaSourceState.get(mediaSource);
            if (media == null) {
                Optional<Media> mediaByPrimary = gameMappingDao.findMediaByPrimary(value);
                if (!mediaByPrimary.isPresent()) {
                    //如果没有查询到维表数据，将数据热更新
                    gameMappingDao.saveMediaSource(value);
                } else {
                    // Only a media source found in the database is cached; one just saved is not,
                    // so the next event with that source queries the database again.
                    mediaSourceState.put(mediaSource, mediaByPrimary.get());
                }
            }
        }

        //  判断是否存在campaign
        MediaCampaign mediaCampaign = mediaCampaignState.get(value.getMedia_source() + value.getCampaign());
        // The campaign step needs the media object from state, which is passed to the save.
        if (null == mediaCampaign) {
            Media media = mediaSourceState.get(mediaSource);
            if (null != media) {
                // A campaign already in the database is not cached, so it is checked again on each
                // later event.
                if (!gameMappingDao.existsMediaCampaign(value)) {
                    gameMappingDao.saveMediaCampaign(value,media);
                    mediaCampaignState.put(value.getMedia_source() + value.getCampaign(), new MediaCampaign(value.getMedia_source(), value.getCampaign()));
                }
            }
        }
        // The ad key joins campaign, ad set and ad ids with no separators.
        AdMapping adMapping = adMappingMapState.get(value.getCampaign_id() + value.getAd_set_id() + value.getAd_id());

        if (null == adMapping) {
            Media media = mediaSourceState.get(mediaSource);
            if( null != media) {
                // The ad row is saved with no database existence check; only the state prevents
                // repeats.
                gameMappingDao.saveAdMapping(value,media);
                adMappingMapState.put(value.getCampaign_id() + value.getAd_set_id() + value.getAd_id(), new AdMapping(value.getCampaign_id(), value.getAd_set_id(), value.getAd_id()));
            }

        }

    }

    @Override
    public void close() throws Exception {
        super.close();
        // The data source is closed only if open created the client.
        if (jdbiContext != null) {
            jdbiContext.getDataSource().close();
        }

    }
}

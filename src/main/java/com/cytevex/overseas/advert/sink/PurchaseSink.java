/*
 * Turns purchase events into order rows. It parses the event's JSON value and, on iOS, makes the
 * bundle id the game id. It then attaches the account's stored activation and register times and
 * inserts the order. The purchase itself is recorded in the account table afterwards. Both DAOs
 * share one client created in open and closed in close.
 */
package com.cytevex.overseas.advert.sink;

import com.cytevex.overseas.advert.entity.GameAccount;
import com.cytevex.overseas.advert.entity.dao.GameAccountDao;
import com.cytevex.overseas.advert.entity.dao.OrderDao;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;
import com.cytevex.overseas.advert.modle.AppsflyerPurchase;
import com.cytevex.overseas.advert.modle.OrderData;
import com.cytevex.overseas.advert.util.AppConfig;
import com.cytevex.overseas.advert.util.DatabaseUtils;
import com.cytevex.overseas.advert.util.JdbiContext;
import com.google.gson.Gson;

import java.util.Optional;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;

/**
 * 解析事件数据，并持久化到数据库
 */
public class PurchaseSink extends RichSinkFunction<AppsFlyerEvent> {

    private OrderDao orderDao;
    private GameAccountDao gameAccountDao;
    private AppConfig appConfig;
    private JdbiContext jdbiContext;

    public PurchaseSink(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        jdbiContext = DatabaseUtils.getCHGenJdbiClient(appConfig.getDbHost(), appConfig.getDbUser(), appConfig.getDbPassword());
        orderDao = jdbiContext.getJdbi().onDemand(OrderDao.class);
        gameAccountDao = jdbiContext.getJdbi().onDemand(GameAccountDao.class);
    }

    @Override
    public void invoke(AppsFlyerEvent value, Context context) throws Exception {
        super.invoke(value, context);
        // Gson returns null for null input, so the next check also drops events without a value;
        // events lacking bundle_id are dropped before any database call.
        AppsflyerPurchase appsflyerPurchase = new Gson().fromJson(value.getEvent_value(), AppsflyerPurchase.class);
        //没有bundle_id的数据不处理
        if (appsflyerPurchase == null || appsflyerPurchase.getBundle_id() == null) {
            return;
        }

        //ios使用bundle_id作为game_id
        if ("ios".equalsIgnoreCase(value.getPlatform())) {
            String bundleId = appsflyerPurchase.getBundle_id();
            value.setGame_id(bundleId == null ? value.getGame_id() : bundleId);
        }

        //订单数据
        OrderData orderData = new OrderData(value);

        //激活数据
        Optional<GameAccount> accountActivition = gameAccountDao.findByPrimary(value, "activition");
        // When no activation or register record is found, that time keeps whatever OrderData set;
        // the order is inserted either way, followed by the purchase record.
        if(accountActivition.isPresent()){
            GameAccount gameAccount = accountActivition.get();
            orderData.setActivation_time(gameAccount.getEvent_time());
        }

        //注册数据
        Optional<GameAccount> accountRegister = gameAccountDao.findByPrimary(value, "register");
        if(accountRegister.isPresent()){
            GameAccount gameAccount = accountRegister.get();
            orderData.setReg_time(gameAccount.getEvent_time());
        }
        //插入订单数据
        orderDao.insertOrder(orderData);

        //计算完毕后存入付费数据
        gameAccountDao.insertPauchase(value);
    }

    @Override
    public void close() throws Exception {
        super.close();
        if (jdbiContext != null) {
            jdbiContext.getDataSource().close();
        }
    }

}

/*
 * Feeds RemainMetrics with chosen day counts into RemainSink and checks which columns of
 * appsflyer_retention and appsflyer_metrics receive the user count. Each write uses its own game
 * id, the test game plus the day count, so every days value is checked in its own row.
 */
package com.cytevex.overseas.advert.sink;

import static com.cytevex.overseas.advert.LocalServices.count;
import static org.junit.Assert.assertEquals;

import com.cytevex.overseas.advert.LocalServices;
import com.cytevex.overseas.advert.modle.metrics.RemainMetrics;

import org.apache.flink.configuration.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RemainSinkTest {

    private final RemainSink sink = new RemainSink(LocalServices.appConfig());
    private final String game = LocalServices.uniqueId("remain-game");

    @Before
    public void open() throws Exception {
        sink.open(new Configuration());
    }

    @After
    public void close() throws Exception {
        sink.close();
    }

    private void write(long days, long users) throws Exception {
        // LocalServices.dimensions fills the other fields using the given game id, so only days
        // and users vary between writes.
        RemainMetrics metrics = LocalServices.dimensions(new RemainMetrics(), game + "-" + days);
        metrics.setDays(days);
        metrics.setUser_num(users);
        sink.invoke(metrics, null);
    }

    @Test
    public void listedDaysWriteTheirRetentionColumn() throws Exception {
        write(45, 3);
        assertEquals(3, count("select retention_day45 from appsflyer_retention where game_id = ?", game + "-45"));

        write(33, 3);
        // The sink writes 33 days to neither table, so both counts stay zero.
        assertEquals(0, count("select count(*) from appsflyer_retention where game_id = ?", game + "-33"));
        assertEquals(0, count("select count(*) from appsflyer_metrics where game_id = ?", game + "-33"));
    }

    @Test
    public void daysBeforeTheActiveDaysWriteTheActiveColumns() throws Exception {
        for (long days : new long[]{1, 2, 6, 14, 29}) {
            write(days, 2);
            // The active column is named for days plus one, while the retention column uses days
            // itself. For example, days 6 is checked in data_active_7day and retention_day6.
            String column = "data_active_" + (days + 1) + "day";
            assertEquals(column, 2, count("select " + column + " from appsflyer_metrics where game_id = ?", game + "-" + days));
            assertEquals(2, count("select retention_day" + days + " from appsflyer_retention where game_id = ?", game + "-" + days));
        }
    }
}

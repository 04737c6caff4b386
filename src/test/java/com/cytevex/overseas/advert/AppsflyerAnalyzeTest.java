/*
 * Checks the job's command-line parsing. arguments builds the six option pairs that the end-to-end
 * test also passes to main. One test reads every value back from the config, and the other drops
 * one pair and expects an exception naming that option and a usage text on stderr.
 */
package com.cytevex.overseas.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytevex.overseas.advert.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class AppsflyerAnalyzeTest {

    /**
     * The pairs are option then value. The empty password counts as a value that is present, as
     * the first test asserts.
     */
    static String[] arguments(String topic, String groupId) {
        return new String[]{"--source-kafka-bootstrap-servers", LocalServices.KAFKA, "--source-kafka-group-id", groupId,
                "--source-kafka-topic", topic, "--jdbc-host", LocalServices.JDBC_URL, "--jdbc-user", "default",
                "--jdbc-password", ""};
    }

    @Test
    public void readsAllSixArguments() throws Exception {
        AppConfig config = AppsflyerAnalyze.loadConfigFromArgs(arguments("events", "group"));

        assertEquals(LocalServices.KAFKA, config.getSourceKafkaBootstrapServers());
        assertEquals("group", config.getSourceKafkaGroupId());
        assertEquals("events", config.getSourceKafkaTopic());
        assertEquals(LocalServices.JDBC_URL, config.getDbHost());
        assertEquals("default", config.getDbUser());
        assertEquals("", config.getDbPassword());
    }

    @Test
    public void missingArgumentPrintsUsageAndThrows() {
        String[] args = arguments("events", "group");
        // drop "--jdbc-host <url>"
        String[] withoutHost = new String[args.length - 2];
        // Copies the first three pairs (entries 0 to 5), skips entries 6 and 7 ("--jdbc-host" and
        // its URL), then copies the last four entries into slots 6 to 9.
        System.arraycopy(args, 0, withoutHost, 0, 6);
        System.arraycopy(args, 8, withoutHost, 6, args.length - 8);
        // This guards the copy itself, so the test cannot pass with the option still present.
        assertEquals(-1, Arrays.asList(withoutHost).indexOf("--jdbc-host"));

        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream original = System.err;
        // stderr is captured so the usage text can be checked, and autoflush makes it visible
        // before the assertion.
        System.setErr(new PrintStream(err, true));
        try {
            AppsflyerAnalyze.loadConfigFromArgs(withoutHost);
            fail("a missing --jdbc-host must not give a config");
        } catch (Exception expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("jdbc-host"));
        } finally {
            System.setErr(original);
        }
        // The usage text is matched verbatim, spelling included, as loadConfigFromArgs prints it.
        assertTrue(err.toString().startsWith("Place set args:"));
    }
}

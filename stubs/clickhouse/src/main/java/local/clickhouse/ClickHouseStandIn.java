/*
 * Local stand-in for the ClickHouse server, for running and testing the job on this machine only.
 *
 * The job writes through ru.yandex.clickhouse's JDBC driver, which speaks ClickHouse's HTTP
 * interface. Debian's ClickHouse (18.16) rejects the job's SQL (ON DUPLICATE KEY UPDATE, quoted
 * numbers bound into numeric columns), so this small server takes each statement the driver posts
 * and hands it on to MariaDB, where that SQL runs as it is. It answers as the driver reads it: a
 * result set as TabSeparatedWithNamesAndTypes, a statement without one as an empty 200, and an
 * error as a 500 whose body starts with "Code: ". "timezone()" is answered with this JVM's zone.
 *
 * Settings (system properties): clickhouse.port (8123), mariadb.url (jdbc:mariadb://127.0.0.1:3306/),
 * mariadb.database (appsflyer), mariadb.user (appsflyer), mariadb.password (empty).
 */
package local.clickhouse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.mariadb.jdbc.MariaDbPoolDataSource;

public class ClickHouseStandIn {

    private static final Pattern FORMAT = Pattern.compile("(?is)\\s+FORMAT\\s+\\w+\\s*;?\\s*$");
    private static final Pattern TIMEZONE = Pattern.compile("(?i)\\btimezone\\(\\)");

    private static MariaDbPoolDataSource dataSource;

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("clickhouse.port", 8123);
        String url = System.getProperty("mariadb.url", "jdbc:mariadb://127.0.0.1:3306/")
                + System.getProperty("mariadb.database", "appsflyer");
        dataSource = new MariaDbPoolDataSource(url);
        dataSource.setUser(System.getProperty("mariadb.user", "appsflyer"));
        dataSource.setPassword(System.getProperty("mariadb.password", ""));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.createContext("/", ClickHouseStandIn::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("ClickHouse stand-in on 127.0.0.1:" + port + ", handing statements to " + url);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = parameter(exchange.getRequestURI().getRawQuery(), "query");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sql = ((query == null ? "" : query + "\n") + body).trim();
        sql = FORMAT.matcher(sql).replaceFirst("");
        sql = TIMEZONE.matcher(sql).replaceAll("'" + TimeZone.getDefault().getID() + "'");

        int status = 200;
        byte[] answer;
        try (Connection connection = dataSource.getConnection();
             Statement statement = connection.createStatement()) {
            answer = statement.execute(sql) ? tabSeparated(statement.getResultSet()) : new byte[0];
        } catch (SQLException e) {
            status = 500;
            answer = ("Code: " + e.getErrorCode() + ", e.displayText() = " + e.getMessage() + "\n")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String parameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] tabSeparated(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        int columns = meta.getColumnCount();
        StringBuilder names = new StringBuilder();
        StringBuilder types = new StringBuilder();
        for (int i = 1; i <= columns; i++) {
            String separator = i < columns ? "\t" : "\n";
            names.append(escape(meta.getColumnLabel(i))).append(separator);
            types.append(typeName(meta, i)).append(separator);
        }
        StringBuilder out = names.append(types);
        while (rs.next()) {
            for (int i = 1; i <= columns; i++) {
                String value = rs.getString(i);
                out.append(value == null ? "\\N" : escape(value)).append(i < columns ? "\t" : "\n");
            }
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String typeName(ResultSetMetaData meta, int column) throws SQLException {
        switch (meta.getColumnType(column)) {
            case Types.BIGINT:
                return meta.isSigned(column) ? "Int64" : "UInt64";
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
                return meta.isSigned(column) ? "Int32" : "UInt32";
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "Float64";
            case Types.TIMESTAMP:
                return "DateTime";
            case Types.DATE:
                return "Date";
            default:
                return "String";
        }
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
    }
}

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.condition.ConditionServer;
import standin.trade.TradeServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starts the stand-ins of the app's servers on one loopback host (system property futuresapp.server.host, default
 * 127.0.0.1), on the ports the app names: the quote server (HTTP 9002, TCP 31235, {@link QuoteServer}), the small
 * HTTP services ({@link SmallServices}: futures-trade 10086, update check 9003, outer quote 9033, ads and news 80),
 * the trade stand-in ({@link TradeServer}) and the condition-order stand-in ({@link ConditionServer}).
 * -Dstandin.seed sets the market's random seed, -Dstandin.paused=true starts it paused.
 */
public final class StandInServers {
    private static StandInServers running;

    public final String host;
    public final Market market;
    public final QuoteServer quote;
    public final SmallServices small;
    public final TradeServer trade;
    public final ConditionServer condition;

    private StandInServers(String host) throws IOException {
        if (!InetAddress.getByName(host).isLoopbackAddress()) {
            throw new IllegalArgumentException("the stand-ins listen on a loopback address only, not " + host);
        }
        this.host = host;
        market = new Market(Long.getLong("standin.seed", 1), Boolean.getBoolean("standin.paused"));
        quote = new QuoteServer(host, market);
        small = new SmallServices(host, market);
        trade = TradeServer.start(host, market);
        condition = ConditionServer.start(host, market, trade);
    }

    /** starts the stand-ins once per JVM on the setting's host; later calls return the running ones */
    public static StandInServers start() {
        return start(System.getProperty("futuresapp.server.host", "127.0.0.1"));
    }

    public static synchronized StandInServers start(String host) {
        if (running == null) {
            try {
                running = new StandInServers(host);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stand-ins on " + host, e);
            }
        } else if (!running.host.equals(host)) {
            throw new IllegalStateException("the stand-ins already run on " + running.host);
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServers s = start();
        System.out.println("stand-ins on " + s.host + ": quote HTTP :" + QuoteServer.HTTP_PORT + "/quote2/, quote TCP :"
                + QuoteServer.TCP_PORT + ", futures-trade :" + SmallServices.TRADE_HTTP_PORT + ", update :"
                + SmallServices.UPDATE_PORT + ", outer quote :" + SmallServices.OUTER_PORT + ", ads/news :"
                + SmallServices.WEB_PORT + ", trade and condition-order servers");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP helpers for the stand-ins

    static HttpServer http(String host, int port, String path, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** the query string's parameters, and a form body's */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> r = new HashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        for (String s : new String[]{q, body(exchange)}) {
            for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
                String[] kv = pair.split("=", 2);
                r.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return r;
    }
}

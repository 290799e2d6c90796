package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-ins for the app's small HTTP services: "futures-trade" (port 10086: the segment's crash-report flag, the
 * lots a product may open, broker adverts: a card for each real broker of standin/trade/trade.json, phone
 * registrations), the update check (9003: no update unless a test offers one with {@link #offerUpdate}), the
 * outer-market quote server (9033: it has no outer login, so every request is refused) and the advertisement and
 * news sites (80: the login menu of standin/adverts.json and the images it names from standin/menu, an account's
 * analysis-report address, empty pages).
 */
public final class SmallServices {
    public static final int TRADE_HTTP_PORT = 10086, UPDATE_PORT = 9003, OUTER_PORT = 9033, WEB_PORT = 80;
    private static final Pattern UPDATE = Pattern.compile("/[a-z]{4,7}SB_quotehub/[a-z]{4,7}SB/tkn/([^/]+)/(-?\\d+)");

    private final Market market;
    /** the phone registrations received: {phoneNumber, brokerId, email} */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private volatile int updateVersion;
    private volatile String updateReply = "";

    SmallServices(String host, Market market) throws IOException {
        this.market = market;
        StandInServers.http(host, TRADE_HTTP_PORT, "/futures-trade/", this::futuresTrade);
        StandInServers.http(host, UPDATE_PORT, "/", this::update);
        StandInServers.http(host, OUTER_PORT, "/", this::outer);
        try {
            StandInServers.http(host, WEB_PORT, "/", this::web);
        } catch (IOException e) {
            System.err.println("no ads/news stand-in on port " + WEB_PORT + ": " + e);
        }
    }

    /**
     * Makes the update check answer apps older than version with reply (the text the update server sends; the app
     * decrypts it with its own key). Version 0 withdraws the offer.
     */
    public void offerUpdate(int version, String reply) {
        updateReply = reply;
        updateVersion = version;
    }

    private void futuresTrade(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/futures-trade/".length());
        Map<String, String> p = StandInServers.params(exchange);
        JSONObject r = new JSONObject();
        switch (path) {
            case "segment/segmentinfo_a":
                JSONObject segment = market.ref.getJSONObject("segments").getJSONObject(String.valueOf(p.get("segment")));
                if (segment == null) {
                    r.put("code", 1);
                    r.put("message", "unknown segment");
                } else {
                    r.putAll(segment);
                    r.put("segment", p.get("segment"));
                }
                break;
            case "availablehands/getavailablehands":
                boolean known = market.products.containsKey(String.valueOf(p.get("symbol")));
                boolean type = "0".equals(p.get("type")) || "1".equals(p.get("type"));
                r.put("code", known && type ? 0 : 1);
                if (known && type) {
                    r.put("data", String.valueOf(market.ref.getJSONObject("orderLimits").getIntValue("maxLimit")));
                } else {
                    r.put("message", known ? "bad type" : "unknown symbol");
                }
                break;
            case "brokeradvertise/getbrokeradvertise":
                JSONArray cards = new JSONArray();
                for (Object o : JSON.parseObject(Market.resource("standin/trade/trade.json")).getJSONArray("brokers")) {
                    JSONObject b = (JSONObject) o;
                    if ("0".equals(b.getString("simulation"))) {
                        cards.add(new JSONObject(Map.of("brokerId", b.getString("id"), "advertiseTitle", b.getString("name"), "logoImage", "")));
                    }
                }
                r.put("code", 0);
                r.put("data", cards);
                break;
            case "registuserinfo/add":
                boolean valid = String.valueOf(p.get("phoneNumber")).matches("1\\d{10}") && p.get("brokerId") != null;
                if (valid) {
                    registrations.add(Map.of("phoneNumber", p.get("phoneNumber"), "brokerId", p.get("brokerId"),
                            "email", String.valueOf(p.get("email"))));
                }
                r.put("code", valid ? 0 : 1);
                r.put("message", valid ? "ok" : "bad phone number or broker");
                break;
            default:
                StandInServers.reply(exchange, 404, "text/plain", "no such service: " + path);
                return;
        }
        StandInServers.reply(exchange, 200, "application/json", r.toJSONString());
    }

    private void update(HttpExchange exchange) throws IOException {
        Matcher m = UPDATE.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            StandInServers.reply(exchange, 404, "text/plain", "");
        } else {
            StandInServers.reply(exchange, 200, "text/plain", Integer.parseInt(m.group(2)) < updateVersion ? updateReply : "");
        }
    }

    private void outer(HttpExchange exchange) throws IOException {
        JSONObject request;
        try {
            request = JSON.parseObject(StandInServers.body(exchange));
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            StandInServers.reply(exchange, 404, "text/plain", "");
            return;
        }
        StandInServers.reply(exchange, 200, "application/json", QuoteServer.envelope(request.getIntValue("command"), 1,
                "session " + request.getIntValue("session") + " is not logged in to the outer market", null).toJSONString());
    }

    private void web(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = StandInServers.params(exchange);
        if (path.startsWith("/group.php/index/apiadv/key/")) {
            StandInServers.reply(exchange, 200, "application/json", Market.resource("standin/adverts.json"));
        } else if (path.equals("/index.php") && "apitoken".equals(p.get("act")) && p.get("account") != null) {
            // the account's report page, on this site
            StandInServers.reply(exchange, 200, "application/json", new JSONObject(Map.of("code", 0, "url", "http://"
                    + exchange.getRequestHeaders().getFirst("Host") + "/wap/index.php?ctl=peizi&act=report&account=" + p.get("account"))).toJSONString());
        } else if (path.matches("/menu/\\w+\\.png") && SmallServices.class.getResource("/standin" + path) != null) {
            try (InputStream in = SmallServices.class.getResourceAsStream("/standin" + path)) {
                StandInServers.reply(exchange, 200, "image/png", in.readAllBytes());
            }
        } else if (path.startsWith("/wap/")) {
            StandInServers.reply(exchange, 200, "text/html", "<html><body></body></html>");
        } else {
            StandInServers.reply(exchange, 404, "text/plain", "");
        }
    }
}

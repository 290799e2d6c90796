package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the domestic quote server: the "quote2" HTTP API (port 9002: token, exchange/product/instrument
 * lists, snapshots, time-share, K-lines, push registration, holiday file) and the JSON long connection (port 31235:
 * login with the token, heartbeats with a session timeout, pushes of quotes, K-lines, instrument and product
 * status). Everything is read from the {@link Market}; bodies longer than 16 KiB go gzip+Base64 with "c":1.
 */
public final class QuoteServer implements Market.Events {
    public static final int HTTP_PORT = 9002, TCP_PORT = 31235;
    static final int SIMPLE = 5, FULL = 10, TIMEOUT_COUNT = 30, TIMEOUT_UNIT = 1000;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd"),
            TIME = DateTimeFormatter.ofPattern("HH:mm:ss"), HHMM = DateTimeFormatter.ofPattern("HHmm");
    private static final int[] SIMPLE_TAGS = {1, 2, 3, 4, 5, 11, 12, 13, 14, 15, 51, 52, 53, 54, 91, 92};
    private static final Map<String, Integer> COMMANDS = Map.ofEntries(Map.entry("exchange/list", 128),
            Map.entry("product/list", 129), Map.entry("instrument/list", 107), Map.entry("maininstrument/list", 108),
            Map.entry("continuousmaininstrument/list", 106), Map.entry("nightinstrument/list", 109),
            Map.entry("instrument/snapshot", 123), Map.entry("instrument/backupsnapshot", 124),
            Map.entry("instrument/timeshare", 132), Map.entry("quote/regist", 101),
            Map.entry("instrument/minutekline", 110), Map.entry("instrument/daykline", 111),
            Map.entry("instrument/weekkline", 112), Map.entry("reserveloadbalance", 90));

    private final Market market;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextSession = new AtomicInteger(1000 + new SecureRandom().nextInt(9000));

    /** one TCP login: its pushes go out in order on their own thread */
    final class Session {
        final int id;
        final Socket socket;
        final ExecutorService out = Executors.newSingleThreadExecutor(r -> daemon(r, "standin-quote-push"));
        final Map<String, Integer> subscriptions = new ConcurrentHashMap<>();
        volatile long heartbeat = System.currentTimeMillis();

        Session(int id, Socket socket) {
            this.id = id;
            this.socket = socket;
        }

        void send(JSONObject message) {
            byte[] bytes = (message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8);
            try {
                out.execute(() -> {
                    try {
                        OutputStream os = socket.getOutputStream();
                        os.write(bytes);
                        os.flush();
                    } catch (IOException e) {
                        close();
                    }
                });
            } catch (RejectedExecutionException closed) {
                // the session has ended
            }
        }

        void close() {
            sessions.remove(id);
            out.shutdown();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    QuoteServer(String host, Market market) throws IOException {
        this.market = market;
        StandInServers.http(host, HTTP_PORT, "/quote2/", this::http);
        ServerSocket server = new ServerSocket(TCP_PORT, 50, InetAddress.getByName(host));
        daemon(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    daemon(() -> connection(s), "standin-quote-tcp").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-quote-accept").start();
        Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "standin-quote-timeout")).scheduleAtFixedRate(() -> {
            for (Session s : sessions.values()) {
                if (System.currentTimeMillis() - s.heartbeat > (long) TIMEOUT_COUNT * TIMEOUT_UNIT) {
                    s.close();
                }
            }
        }, 5, 5, TimeUnit.SECONDS);
        market.setEvents(this);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    static JSONObject envelope(int opCode, int result, String message, Object data) {
        JSONObject o = new JSONObject();
        o.put("opCode", opCode);
        o.put("versionRet", 1);
        o.put("result", result);
        o.put("message", message);
        o.put("c", 0);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    static String gzip64(String s) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(s.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    static String gunzip64(String s) throws IOException {
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(s)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void http(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/quote2/".length());
        if (path.equals("downloadholiday")) {
            StringBuilder text = new StringBuilder("holidays\n");
            for (LocalDate d : market.holidays) {
                text.append(d).append('\n');
            }
            StandInServers.reply(exchange, 200, "text/plain", text.toString());
            return;
        }
        JSONObject request;
        try {
            request = JSON.parseObject(StandInServers.body(exchange));
        } catch (RuntimeException e) {
            request = null;
        }
        Integer command = COMMANDS.get(path);
        JSONObject answer;
        if (request == null || (!path.equals("login/token") && command == null)) {
            StandInServers.reply(exchange, 404, "text/plain", "no such service: " + path);
            return;
        } else if (path.equals("login/token")) {
            answer = token(request.getString("s"));
        } else if (request.getIntValue("command") != command) {
            answer = envelope(command, 1, "command " + request.get("command") + " does not belong to " + path, null);
        } else {
            try {
                Object data;
                synchronized (market) {
                    data = answer(path, request);
                }
                answer = envelope(command, 0, "", data);
                String text = JSON.toJSONString(data);
                if (text.length() > 16384) {
                    answer.put("c", 1);
                    answer.put("data", gzip64(text));
                }
            } catch (IllegalArgumentException e) {
                answer = envelope(command, 1, e.getMessage(), null);
            }
        }
        StandInServers.reply(exchange, 200, "application/json", answer.toJSONString());
    }

    /** issues a one-use token for a request {random: 50-100 hex digits, segment, datetime within a day} */
    private JSONObject token(String s) {
        JSONObject r = new JSONObject();
        try {
            JSONObject req = JSON.parseObject(gunzip64(s));
            String rnd = req.getString("random"), segment = req.getString("segment");
            if (rnd == null || !rnd.matches("[0-9a-f]{50,100}") || segment == null || segment.isEmpty()
                    || Math.abs(req.getLongValue("datetime") - System.currentTimeMillis()) > 86400000L) {
                throw new IllegalArgumentException("bad token request");
            }
            String token = String.format("%032x", new java.math.BigInteger(128, random));
            tokens.put(token, System.currentTimeMillis() + 600000);
            r.put("result", 0);
            r.put("message", "");
            r.put("token", gzip64(token));
        } catch (IOException | RuntimeException e) {
            r.put("result", 1);
            r.put("message", "token refused: " + e.getMessage());
        }
        return r;
    }

    private Market.Inst known(String id) {
        Market.Inst x = market.resolve(id);
        if (x == null) {
            throw new IllegalArgumentException("unknown instrument " + id);
        }
        return x;
    }

    private List<String> codes(JSONObject request, String key) {
        JSONArray a = request.getJSONArray(key);
        if (a == null || a.isEmpty()) {
            throw new IllegalArgumentException("no " + key);
        }
        return a.toJavaList(String.class);
    }

    private Object answer(String path, JSONObject request) {
        JSONObject data = new JSONObject();
        switch (path) {
            case "exchange/list":
                data.put("exchangeList", market.ref.getJSONArray("exchanges"));
                break;
            case "product/list":
                JSONArray products = new JSONArray();
                for (Market.Product p : market.products.values()) {
                    JSONObject o = new JSONObject();
                    o.put("productID", p.id);
                    o.put("name", p.name);
                    o.put("exchange", p.exchange);
                    o.put("tick", p.tick);
                    o.put("tradeTime", p.tradeTime);
                    products.add(o);
                }
                data.put("productList", products);
                break;
            case "instrument/list":
                int type = request.getIntValue("instrumentType");
                if (type < 0 || type > 2) {
                    throw new IllegalArgumentException("unknown instrumentType " + type);
                }
                JSONArray list = new JSONArray();
                for (Market.Inst x : market.insts.values()) {
                    if (x.productClass.equals(new String[]{"1", "3", "2"}[type])) {
                        list.add(listed(x, x.id));
                    }
                }
                data.put("instrumentList", list);
                break;
            case "maininstrument/list":
                JSONArray main = new JSONArray(), sub = new JSONArray();
                for (Market.Product p : market.products.values()) {
                    main.add(listed(market.main(p, 0), null));
                    sub.add(listed(market.main(p, 1), null));
                }
                data.put("mainInstrument", main);
                data.put("submainInstrument", sub);
                break;
            case "continuousmaininstrument/list":
                JSONArray cont = new JSONArray();
                for (Map.Entry<String, Market.Product> e : market.continuous.entrySet()) {
                    Market.Inst real = market.main(e.getValue(), 0);
                    JSONObject o = listed(real, e.getKey());
                    o.put("instrumentName", e.getValue().name + "主连");
                    o.put("realInstrumentID", real.id);
                    cont.add(o);
                }
                data.put("continuousMainInstrument", cont);
                break;
            case "nightinstrument/list":
                JSONArray night = new JSONArray();
                for (Market.Product p : market.products.values()) {
                    for (Market.Inst x : p.night ? p.singles : Collections.<Market.Inst>emptyList()) {
                        JSONObject o = listed(x, null);
                        o.put("formattedInstrumentID", x.id.toUpperCase());
                        night.add(o);
                    }
                }
                data.put("nightInstrument", night);
                break;
            case "instrument/snapshot":
            case "instrument/backupsnapshot":
                boolean backup = path.endsWith("backupsnapshot");
                JSONArray snaps = new JSONArray();
                for (String id : codes(request, "instrumentList")) {
                    snaps.add(snapshot(id, market.resolve(id), backup));
                }
                data.put(backup ? "backupSnapshot" : "instrumentSnapshot", snaps);
                break;
            case "instrument/timeshare":
                JSONArray shares = new JSONArray();
                for (String id : codes(request, "instrumentList")) {
                    Market.Inst x = known(id);
                    JSONArray points = new JSONArray();
                    for (Market.Bar b : x.minutes) {
                        if (b.day.equals(x.day)) {
                            JSONObject o = new JSONObject();
                            o.put("date", Integer.parseInt(b.start.format(DAY)));
                            o.put("time", Integer.parseInt(b.start.format(HHMM)));
                            o.put("volume", b.vol);
                            o.put("oi", b.oi);
                            o.put("lastPrice", b.c);
                            o.put("settlementPrice", vwap(x, b));
                            o.put("partial", done(b) ? 0 : 1);
                            points.add(0, o);
                        }
                    }
                    JSONObject o = new JSONObject();
                    o.put("instrumentID", id);
                    o.put("timeshare", points);
                    shares.add(o);
                    data.putIfAbsent("tradingDay", Integer.parseInt(x.day.format(DAY)));
                }
                data.put("timeshare", shares);
                break;
            case "quote/regist":
                regist(request);
                return new JSONObject();
            case "instrument/minutekline":
            case "instrument/daykline":
            case "instrument/weekkline":
                data.put("klinedata", Collections.singletonList(klines(path.substring(11), request)));
                break;
            default:
                if (!sessions.containsKey(request.getIntValue("session"))) {
                    throw new IllegalArgumentException("no such session");
                }
        }
        return data;
    }

    private JSONObject listed(Market.Inst x, String id) {
        JSONObject o = new JSONObject();
        JSONObject limits = market.ref.getJSONObject("orderLimits");
        o.put("instrumentID", id != null ? id : x.id);
        o.put("productID", x.productId);
        o.put("exchange", x.p.exchange);
        o.put("instrumentName", x.name);
        o.put("volumeMultiple", x.mult);
        o.put("priceTick", x.tick);
        o.put("productClass", x.productClass);
        o.put("deliveryYear", (x.leg1 != null ? x.leg1 : x).expire.getYear());
        o.put("deliveryMonth", (x.leg1 != null ? x.leg1 : x).expire.getMonthValue());
        o.put("createDate", x.created.format(DAY));
        o.put("openDate", x.created.format(DAY));
        o.put("expireDate", x.expire.format(DAY));
        o.put("startDelivDate", x.expire.plusDays(1).format(DAY));
        o.put("endDelivDate", x.expire.plusDays(5).format(DAY));
        o.put("maxMarketOrderVolume", limits.getIntValue("maxMarket"));
        o.put("minMarketOrderVolume", limits.getIntValue("minMarket"));
        o.put("maxLimitOrderVolume", limits.getIntValue("maxLimit"));
        o.put("minLimitOrderVolume", limits.getIntValue("minLimit"));
        if (x.leg2 != null) {
            o.put("combinationType", "0");
        } else if (x.leg1 != null) {
            o.put("strikePrice", x.strike);
            o.put("optionType", x.call ? "1" : "2");
            o.put("underlyingInstrumentID", x.leg1.id);
            o.put("underlyingProductID", x.leg1.productId);
            o.put("underlyingMultiple", 1.0);
        }
        return o;
    }

    /** the instrument's trading-day snapshot; clearFlag 1 before its first trade of the day, when backup gives the last day's */
    private JSONObject snapshot(String id, Market.Inst x, boolean backup) {
        JSONObject o = new JSONObject();
        o.put("instrumentID", id);
        boolean cleared = x != null && x.volume == 0;
        Market.Inst q = cleared && backup ? x.saved : x;
        o.put("valid", q == null ? 0 : 1);
        o.put("clearFlag", cleared && !backup ? 1 : 0);
        if (q == null) {
            return o;
        }
        JSONObject s = new JSONObject();
        s.put("updateTime", Market.at(q.time).format(TIME));
        s.put("openPrice", q.open);
        s.put("highestPrice", q.high);
        s.put("lowestPrice", q.low);
        s.put("preClosePrice", q.preClose);
        s.put("lastPrice", q.last);
        s.put("volume", q.volume);
        s.put("turnover", q.turnover);
        s.put("openInterest", (double) q.oi);
        s.put("preSettlementPrice", q.preSettle);
        s.put("buyVolume", q.buyVol);
        s.put("sellVolume", q.sellVol);
        s.put("preOpenInterest", q.preOi);
        s.put("upperLimitPrice", q.upper);
        s.put("lowerLimitPrice", q.lower);
        s.put("settlementPrice", settled(q) ? Market.settlement(q) : 0.0);
        s.put("bidPrice1", q.bid);
        s.put("bidVolume1", q.bidVol);
        s.put("askPrice1", q.ask);
        s.put("askVolume1", q.askVol);
        o.put("snapshotData", s);
        return o;
    }

    /** the day is over: its settlement price is known */
    private boolean settled(Market.Inst q) {
        return q != market.insts.get(q.id) || q.p.status == Market.CLOSED;
    }

    private static double vwap(Market.Inst x, Market.Bar b) {
        return b.vol == 0 ? 0.0 : Market.round(b.turnover / b.vol / x.mult, x.tick / 100);
    }

    private static boolean done(Market.Bar b) {
        return b.fin || b.ts + 60000 <= System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- K-lines

    /**
     * newest first: bars older than "timestamp" when given, else the newest ones with the running bar. The running
     * minute bar goes apart as partialkline; the running day (week) stays in kline, and a request of the newest bar
     * alone (the chart's refresh, which swaps it in for its running bar) gets it as partialkline too: the chart
     * puts a partialkline of a full load before its bars as a finished one, which no refresh swaps.
     */
    private JSONObject klines(String kind, JSONObject request) {
        List<String> ids = codes(request, "instrumentList");
        Market.Inst x = known(ids.get(0));
        int count = request.getIntValue("count");
        Long before = request.getLong("timestamp");
        int unit = kind.equals("minutekline") ? request.getIntValue("minuteUnit") : 0;
        if (count < 1 || count > 1000 || (kind.equals("minutekline") && !List.of(1, 5, 10, 15, 20, 30, 60).contains(unit))) {
            throw new IllegalArgumentException("bad count or minuteUnit");
        }
        List<Market.Bar> bars = new ArrayList<>();
        List<Boolean> fins = new ArrayList<>();
        Market.Bar running = null;
        if (unit > 0) {
            for (Market.Bar b : x.minutes) {
                if (!done(b)) {
                    running = b;
                    continue;
                }
                Market.Bar group = bars.isEmpty() ? null : bars.get(bars.size() - 1);
                if (group == null || !group.day.equals(b.day) || (group.index - 1) / unit != (b.index - 1) / unit) {
                    bars.add(group = new Market.Bar(b.start, b.day, b.index));
                    fins.add(false);
                }
                group.add(b);
                fins.set(fins.size() - 1, unit == 1 || b.endIndex % unit == 0 || b.endIndex == market.dayMinutes(x.p, b.day));
            }
        } else {
            for (Market.Bar d : x.days) {
                Market.Bar group = bars.isEmpty() ? null : bars.get(bars.size() - 1);
                boolean week = kind.equals("weekkline");
                if (group == null || !week || !monday(group.day).equals(monday(d.day))) {
                    bars.add(group = new Market.Bar(d.start, d.day, d.index));
                    fins.add(true);
                }
                group.add(d);
                boolean current = week ? monday(d.day).equals(monday(x.day)) : d.day.equals(x.day);
                fins.set(fins.size() - 1, !current);   // until the day rolls: a pushed price still trades into it
            }
            if (count == 1 && !bars.isEmpty() && !fins.get(fins.size() - 1)) {
                running = bars.get(bars.size() - 1);
            }
        }
        JSONArray kline = new JSONArray();
        for (int i = bars.size() - 1; i >= 0 && kline.size() < count; i--) {
            if (before == null || bars.get(i).ts < before) {
                kline.add(bar(x, bars.get(i), fins.get(i), unit > 0, !kind.equals("weekkline")));
            }
        }
        JSONObject o = new JSONObject();
        o.put("instrumentID", ids.get(0));
        o.put("kline", kline);
        o.put("partialkline", running != null && before == null
                ? bar(x, running, false, unit > 0, !kind.equals("weekkline")) : null);
        return o;
    }

    private static LocalDate monday(LocalDate d) {
        return d.with(DayOfWeek.MONDAY);
    }

    private JSONObject bar(Market.Inst x, Market.Bar b, boolean fin, boolean minute, boolean withTradingDay) {
        JSONObject o = new JSONObject();
        LocalDateTime end = b.last.plusMinutes(1);
        o.put("ts", b.ts);
        o.put("startDate", Integer.parseInt(b.start.format(DAY)));
        o.put("startTime", Integer.parseInt(b.start.format(HHMM)));
        o.put("endDate", Integer.parseInt(end.format(DAY)));
        o.put("endTime", Integer.parseInt(end.format(HHMM)));
        if (withTradingDay) {
            o.put("tradingDay", Integer.parseInt(b.day.format(DAY)));
        }
        o.put("open", b.o);
        o.put("high", b.h);
        o.put("low", b.l);
        o.put("close", b.c);
        o.put("oi", b.oi);
        o.put("settlement", vwap(x, b));
        o.put("fin", fin);
        if (minute) {
            o.put("startIndex", b.index);
            o.put("endIndex", b.endIndex);
            o.put("vol", b.vol);
            o.put("val", b.turnover);
            o.put("startFlag", b.index == 1);
            o.put("endFlag", b.endIndex == market.dayMinutes(x.p, b.day));
        } else {
            o.put("volume", b.vol);
            o.put("value", b.turnover);
        }
        return o;
    }

    // ---------------------------------------------------------------- the long connection

    private void connection(Socket socket) {
        Session session = null;
        try (InputStream in = socket.getInputStream()) {
            for (String text; (text = nextObject(in)) != null; ) {
                JSONObject m = JSON.parseObject(text);
                int command = m.getIntValue("command");
                if (session == null && command == 100) {
                    String token = m.getJSONObject("data") == null ? null : m.getJSONObject("data").getString("token");
                    Long expiry = token == null ? null : tokens.remove(token);
                    if (expiry == null || expiry < System.currentTimeMillis()) {
                        socket.getOutputStream().write(envelope(100, 1, "token refused", null).toJSONString().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    session = new Session(nextSession.getAndIncrement(), socket);
                    JSONObject data = new JSONObject();
                    data.put("sessionId", session.id);
                    data.put("port", TCP_PORT);
                    data.put("sessionTimeoutCount", TIMEOUT_COUNT);
                    data.put("sessionTimeoutUnit", TIMEOUT_UNIT);
                    session.send(envelope(100, 0, "", data));
                    synchronized (market) {
                        sessions.put(session.id, session);
                        JSONArray all = new JSONArray();
                        for (Market.Product p : market.products.values()) {
                            all.add(productStatus(p));
                        }
                        session.send(envelope(60, 0, "", all));
                    }
                } else if (session != null && command == 120 && m.getIntValue("session") == session.id) {
                    session.heartbeat = System.currentTimeMillis();
                    session.send(envelope(120, 0, "", heartbeat()));
                } else {
                    JSONObject refusal = envelope(command, 1, session == null ? "not logged in" : "bad command or session", null);
                    socket.getOutputStream().write(refusal.toJSONString().getBytes(StandardCharsets.UTF_8));
                    if (session == null) {
                        return;
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something that is not JSON: the session ends
        } finally {
            if (session != null) {
                session.close();
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** the next whole JSON object of the stream (objects are sent back to back, without delimiters) */
    static String nextObject(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int depth = 0;
        boolean string = false, escape = false;
        for (int c; (c = in.read()) >= 0; ) {
            if (depth == 0 && c != '{') {
                continue;
            }
            buf.write(c);
            if (escape) {
                escape = false;
            } else if (string) {
                escape = c == '\\';
                string = c != '"';
            } else if (c == '"') {
                string = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return buf.toString(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private JSONObject heartbeat() {
        JSONObject data = new JSONObject();
        LocalDateTime now = LocalDateTime.now(Market.ZONE);
        data.put("timestamp", String.format("%d-%d-%d-%d-%d-%d-%d", now.getYear(), now.getMonthValue(),
                now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond(), now.getNano() / 1000000));
        synchronized (market) {
            LocalDate day = null;
            int period = 2;
            for (Market.Product p : market.products.values()) {
                day = day == null || p.day.isAfter(day) ? p.day : day;
                period = p.status == Market.TRADING ? 1 : period;
            }
            data.put("period", period);
            data.put("tradingDay", day.format(DAY));
        }
        return data;
    }

    private static JSONObject productStatus(Market.Product p) {
        JSONObject o = new JSONObject();
        o.put("productCd", p.id);
        o.put("tradeStatus", p.status);
        return o;
    }

    /** pushType 10 full, 5 simple, 0 stops; needSnapshot sends the quote at once */
    private void regist(JSONObject request) {
        Session s = sessions.get(request.getIntValue("session"));
        if (s == null) {
            throw new IllegalArgumentException("no such session");
        }
        for (String n : new String[]{"1", "2"}) {
            if (!request.containsKey("instrumentList" + n)) {
                continue;
            }
            int type = request.getIntValue("pushType" + n);
            List<String> ids = request.getJSONArray("instrumentList" + n).toJavaList(String.class);
            if (type != 0 && type != SIMPLE && type != FULL) {
                throw new IllegalArgumentException("unknown pushType " + type);
            }
            for (String id : ids) {
                known(id);
            }
            for (String id : ids) {
                if (type == 0) {
                    s.subscriptions.remove(id);
                } else {
                    s.subscriptions.put(id, type);
                    if (request.getIntValue("needSnapshot" + n) == 1) {
                        s.send(quotePush(market.resolve(id), id, type));
                    }
                }
            }
        }
    }

    private JSONObject quotePush(Market.Inst x, String id, int type) {
        double[] v = new double[93];
        v[1] = x.open;
        v[2] = x.high;
        v[3] = x.low;
        v[4] = x.preClose;
        v[5] = x.last;
        v[6] = x.p.status == Market.CLOSED ? x.last : 0;
        v[8] = x.volume > 0 ? Market.round(x.turnover / x.volume / x.mult, x.tick / 100) : 0;
        v[11] = x.volume;
        v[12] = x.turnover;
        v[13] = x.oi;
        v[14] = x.preOi;
        v[15] = x.preSettle;
        v[16] = settled(x) ? Market.settlement(x) : 0;
        v[17] = x.lastVol;
        v[41] = x.buyVol;
        v[42] = x.sellVol;
        for (int level = 0; level < 5; level++) {
            boolean any = x.bid != 0;
            v[51 + 4 * level] = any ? Math.max(x.lower, Market.round(x.bid - level * x.tick, x.tick)) : 0;
            v[52 + 4 * level] = any ? x.bidVol + 7 * level : 0;
            v[53 + 4 * level] = any ? Math.min(x.upper, Market.round(x.ask + level * x.tick, x.tick)) : 0;
            v[54 + 4 * level] = any ? x.askVol + 5 * level : 0;
        }
        v[91] = x.upper;
        v[92] = x.lower;
        JSONObject tags = new JSONObject();
        if (type == FULL) {
            for (int t = 1; t < v.length; t++) {
                if (t <= 17 && t != 7 && t != 9 && t != 10 || t == 41 || t == 42 || t >= 51 && t <= 70 || t >= 91) {
                    tags.put(String.valueOf(t), v[t]);
                }
            }
        } else {
            for (int t : SIMPLE_TAGS) {
                tags.put(String.valueOf(t), v[t]);
            }
        }
        JSONObject data = new JSONObject();
        LocalDateTime at = Market.at(x.time);
        data.put("instrumentID", id);
        data.put("date", at.format(DAY));
        data.put("time", at.format(TIME));
        data.put("type", x.productClass);
        data.put("quoteType", String.valueOf(type));
        data.put("quote", tags);
        return envelope(50, 0, "", data);
    }

    private JSONObject barPush(Market.Inst x, String id, Market.Bar b, boolean done) {
        JSONObject bar = new JSONObject();
        bar.put("kLineType", 1);
        bar.put("customValue", 0);
        bar.put("year", b.start.getYear());
        bar.put("month", b.start.getMonthValue());
        bar.put("day", b.start.getDayOfMonth());
        bar.put("hour", b.start.getHour());
        bar.put("minute", b.start.getMinute());
        bar.put("second", 0);
        bar.put("minuteDataIndex", b.index);
        bar.put("tradingDay", Integer.parseInt(b.day.format(DAY)));
        bar.put("open", b.o);
        bar.put("high", b.h);
        bar.put("low", b.l);
        bar.put("close", b.c);
        bar.put("settlement", vwap(x, b));
        bar.put("volume", b.vol);
        bar.put("turnover", b.turnover);
        bar.put("oi", (double) b.oi);
        LocalDateTime end = b.start.plusMinutes(1);
        bar.put("endDate", Integer.parseInt(end.format(DAY)));
        bar.put("endTime", Integer.parseInt(end.format(HHMM)));
        JSONObject bars = new JSONObject();
        bars.put("1", Collections.singletonList(bar));
        JSONObject data = new JSONObject();
        data.put("instrumentID", id);
        data.put("type", x.productClass);
        data.put(done ? "klines" : "partialkline", bars);
        return envelope(done ? 51 : 55, 0, "", data);
    }

    /** each session subscribed to x (or to a continuous code standing for it), with the code it used */
    private void forSubscribers(Market.Inst x, boolean fullOnly, PushAction action) {
        List<String> ids = new ArrayList<>(market.aliases(x));
        ids.add(x.id);
        for (Session s : sessions.values()) {
            for (String id : ids) {
                Integer type = s.subscriptions.get(id);
                if (type != null && (!fullOnly || type == FULL)) {
                    action.push(s, id, type);
                }
            }
        }
    }

    private interface PushAction {
        void push(Session s, String id, int type);
    }

    @Override
    public void quote(Market.Inst x) {
        Market.Bar b = x.minutes.isEmpty() ? null : x.minutes.get(x.minutes.size() - 1);
        forSubscribers(x, false, (s, id, type) -> {
            s.send(quotePush(x, id, type));
            if (type == FULL && b != null) {
                s.send(barPush(x, id, b, done(b)));
            }
        });
    }

    @Override
    public void barDone(Market.Inst x, Market.Bar bar) {
        forSubscribers(x, true, (s, id, type) -> s.send(barPush(x, id, bar, true)));
    }

    @Override
    public void cleared(Market.Inst x) {
        JSONObject data = new JSONObject();
        data.put("clearFlag", true);
        data.put("type", x.productClass);
        forSubscribers(x, false, (s, id, type) -> {
            data.put("instrumentID", id);
            s.send(envelope(59, 0, "", data));
        });
    }

    @Override
    public void status(Market.Product p) {
        for (Session s : sessions.values()) {
            s.send(envelope(60, 0, "", Collections.singletonList(productStatus(p))));
        }
    }
}

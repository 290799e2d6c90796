package standin.condition;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;
import standin.MarketView;
import standin.TradeGateway;

/**
 * Stand-in for the condition-order server that util/HttpVolleyUtil, the Time/PriceConditional* screens and
 * communicate/condition talk to: HTTP on 8090 (/h5condorder/: add, update, delete, history lists, info text) and the
 * long connection on 7825 (JSON objects: the login heartbeat, then pushes of each account's lists and of every change).
 * Orders trigger from the stand-in market's last prices and the server's clock and go to the trade stand-in as orders.
 */
public final class ConditionServer {
    static final int HTTP_PORT = 8090, TCP_PORT = 7825;
    /** push opCodes are 30 + these for time orders and 60 + these for price orders (communicate/condition) */
    private static final int INIT = 0, LOADED = 1, UPDATED = 2, TRIGGERED = 3, STATUS = 4, DELETED = 5;

    private final MarketView market;
    private final TradeGateway trade;
    /** every request, tick and clock check runs on this one thread, so the orders need no lock */
    private final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor(daemon("condition"));
    private final List<ConditionOrder> orders = new ArrayList<>();
    /** "broker/user" to the account's open long connections */
    private final Map<String, Set<Channel>> channels = new HashMap<>();
    private long lastId;

    private ConditionServer(MarketView market, TradeGateway trade) {
        this.market = market;
        this.trade = trade;
    }

    public static ConditionServer start(String host, MarketView market, TradeGateway trade) {
        ConditionServer s = new ConditionServer(market, trade);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(host, HTTP_PORT), 0);
            http.createContext("/h5condorder/", s::serve);
            http.setExecutor(s.exec);
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new ServerBootstrap().group(new NioEventLoopGroup(1, daemon("condition-tcp"))).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new JsonObjectDecoder(), s.new Connection());
                    }
                }).bind(host, TCP_PORT).syncUninterruptibly();
        market.addListener(q -> s.exec.execute(() -> s.onQuote(q)));
        s.exec.scheduleAtFixedRate(s::onClock, 1, 1, TimeUnit.SECONDS);
        return s;
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    // region HTTP: every answer is a JSON object {code (0 = done), message (shown as a toast), data}

    private void serve(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            String[] path = ex.getRequestURI().getPath().substring("/h5condorder/".length()).split("/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                    body.isEmpty() ? new JSONObject() : JSON.parseObject(body));
        } catch (IllegalArgumentException e) {
            reply = answer(1, e.getMessage(), null);
        } catch (JSONException e) {
            reply = answer(1, "请求数据有误", null);
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JSONObject answer(int code, String message, Object data) {
        JSONObject a = new JSONObject();
        a.put("code", code);
        a.put("message", message);
        a.put("data", data);
        return a;
    }

    private JSONObject route(String method, String[] p, Map<String, String> q, JSONObject body) {
        String op = p.length > 1 ? p[1] : "", call = method + " " + p[0] + "/" + op;
        if (call.equals("GET info/getConditionOrderInfo")) {
            return answer(0, "", "条件单由服务器按其时钟和最新价监控，触发后按设定的价格和手数报单；当日有效的条件单在交易日结束后失效。");
        }
        boolean time = p[0].startsWith("time");
        if (p.length == 4 && call.matches("GET (time|price)condorder/listhistory")) {
            return history(time, account(p[2], p[3]), q);
        }
        if (!p[0].matches("(time|price)condorder_s")) {
            return answer(404, "无此服务：" + call, null);
        }
        String account = account(q.get("brokerCd"), q.get("userCd"));
        LocalDateTime now = LocalDateTime.now();
        switch (method + " " + op) {
            case "POST add": {
                ConditionOrder o = new ConditionOrder(time, q.get("brokerCd"), q.get("userCd"), now);
                o.take(body, market, now);
                o.f.put("id", ++lastId);
                orders.add(o);
                push(o, LOADED);
                check(o, now);
                return answer(0, "条件单已提交", null);
            }
            case "PUT update": {
                ConditionOrder o = find(time, account, body.getString("id"));
                if (!o.waiting()) {
                    throw new IllegalArgumentException("条件单已触发或已失效，不能修改");
                }
                o.take(body, market, now);
                push(o, UPDATED);
                check(o, now);
                return answer(0, "条件单已修改", null);
            }
            case "DELETE delete": {
                ConditionOrder o = find(time, account, p.length > 2 ? p[2] : null);
                o.deleted = true;
                o.f.put("invalid", 1);
                push(o, DELETED);
                return answer(0, "条件单已删除", null);
            }
            default:
                return answer(404, "无此服务：" + call, null);
        }
    }

    private String account(String brokerCd, String userCd) {
        if (brokerCd == null || userCd == null || !trade.hasAccount(brokerCd, userCd)) {
            throw new IllegalArgumentException("交易账户不存在：" + userCd);
        }
        return brokerCd + "/" + userCd;
    }

    private ConditionOrder find(boolean time, String account, String id) {
        for (ConditionOrder o : orders) {
            if (o.time == time && !o.deleted && o.account().equals(account) && o.f.getString("id").equals(id)) {
                return o;
            }
        }
        throw new IllegalArgumentException("条件单不存在：" + id);
    }

    /** one account's orders of one kind set between startTime and endTime (yyyyMMdd), newest first, one page */
    private JSONObject history(boolean time, String account, Map<String, String> q) {
        String from = q.getOrDefault("startTime", ""), to = q.getOrDefault("endTime", "");
        if (!from.matches("\\d{8}") || !to.matches("\\d{8}")) {
            throw new IllegalArgumentException("查询日期有误");
        }
        int size = Integer.parseInt(q.getOrDefault("pageSize", "50")), no = Integer.parseInt(q.getOrDefault("pageNo", "1"));
        List<JSONObject> hits = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            ConditionOrder o = orders.get(i);
            String date = o.f.getString("orderDate");
            if (o.time == time && o.account().equals(account) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                hits.add(o.f);
            }
        }
        List<JSONObject> page = hits.subList(Math.min(hits.size(), Math.max(0, (no - 1) * size)), Math.min(hits.size(), Math.max(0, no * size)));
        JSONObject data = new JSONObject();
        data.put("records", page);
        // the app reads "total" records of this page
        data.put("total", page.size());
        return answer(0, "", data);
    }

    // endregion

    // region long connection: {"opCode","versionRet","result","message","data"} objects, no delimiter

    private final class Connection extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
            JSONObject request = JSON.parseObject(msg.toString(StandardCharsets.UTF_8));
            exec.execute(() -> heartbeat(ctx.channel(), request));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            exec.execute(() -> channels.values().forEach(set -> set.remove(ctx.channel())));
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    /** the heartbeat (command 15) also logs the connection in: the first one of a known account gets both lists */
    private void heartbeat(Channel ch, JSONObject request) {
        int command = request.getIntValue("command");
        if (command != 15) {
            send(ch, command, 1, "不支持的命令：" + command, null);
            return;
        }
        JSONObject d = request.getJSONObject("data");
        String broker = d == null ? null : d.getString("brokerCd"), user = d == null ? null : d.getString("userCd");
        boolean known = broker != null && user != null && trade.hasAccount(broker, user);
        JSONObject data = new JSONObject();
        data.put("serverReady", 1);
        data.put("serverTrade", known ? 1 : 0);
        send(ch, 15, known ? 0 : 1, known ? "" : "交易账户不存在：" + user, data);
        String account = broker + "/" + user;
        if (known && channels.computeIfAbsent(account, k -> new HashSet<>()).add(ch)) {
            send(ch, 30 + INIT, 0, "", live(true, account));
            send(ch, 60 + INIT, 0, "", live(false, account));
        }
    }

    /** the account's current list: orders not deleted that still wait or belong to this trading day */
    private List<JSONObject> live(boolean time, String account) {
        int today = ConditionOrder.tradingDay(LocalDateTime.now());
        List<JSONObject> list = new ArrayList<>();
        for (ConditionOrder o : orders) {
            if (o.time == time && !o.deleted && o.account().equals(account) && (o.waiting() || o.f.getIntValue("tradingDay") == today)) {
                list.add(o.f);
            }
        }
        return list;
    }

    private void push(ConditionOrder o, int change) {
        for (Channel ch : channels.getOrDefault(o.account(), Set.of())) {
            send(ch, (o.time ? 30 : 60) + change, 0, "", change == DELETED ? o.f.getLong("id") : o.f);
        }
    }

    private static void send(Channel ch, int opCode, int result, String message, Object data) {
        JSONObject m = new JSONObject();
        m.put("opCode", opCode);
        m.put("versionRet", 0);
        m.put("result", result);
        m.put("message", message);
        m.put("data", data);
        ch.writeAndFlush(Unpooled.copiedBuffer(m.toJSONString(), StandardCharsets.UTF_8));
    }

    // endregion

    // region triggering

    private void onQuote(MarketView.Quote q) {
        LocalDateTime now = LocalDateTime.now();
        for (ConditionOrder o : orders) {
            if (q.instrumentId.equals(o.f.getString("instrumentCd")) && o.due(now, q)) {
                fire(o, q, now);
            }
        }
    }

    private void onClock() {
        LocalDateTime now = LocalDateTime.now();
        for (ConditionOrder o : orders) {
            if (o.expiredAt(now)) {
                o.f.put("expired", 1);
                o.f.put("invalid", 1);
                push(o, STATUS);
            } else if (o.time) {
                check(o, now);
            }
        }
    }

    private void check(ConditionOrder o, LocalDateTime now) {
        MarketView.Quote q = market.quote(o.f.getString("instrumentCd"));
        if (o.due(now, q)) {
            fire(o, q, now);
        }
    }

    /** marks the order triggered, sends its order to the trade stand-in and pushes both steps */
    private void fire(ConditionOrder o, MarketView.Quote q, LocalDateTime now) {
        String instrument = o.f.getString("instrumentCd");
        double price = o.orderPrice(q, market.instrument(instrument).priceTick);
        o.f.put("triggered", 1);
        o.f.put("triggeredDate", now.format(ConditionOrder.DATE));
        o.f.put("triggeredTime", now.format(ConditionOrder.TIME));
        o.f.put("triggeredOrderPrice", price > 0 ? price : q.lastPrice);
        push(o, TRIGGERED);
        try {
            int offset = o.f.getIntValue("offset");
            o.f.put("triggeredOrderid", trade.insertOrder(o.f.getString("brokerCd"), o.f.getString("userCd"), instrument,
                    o.f.getIntValue("direction") == 0 ? '0' : '1', offset == 0 ? '0' : offset == 1 ? '1' : '3',
                    price, o.f.getIntValue("orderVolume")));
            o.f.put("triggeredOrderStatus", 0);
            o.f.put("triggeredOrderMessage", "已报单");
        } catch (RuntimeException e) {
            o.f.put("triggeredOrderStatus", 4);
            o.f.put("triggeredOrderMessage", e.getMessage());
        }
        push(o, STATUS);
    }

    // endregion
}

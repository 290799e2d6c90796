package standin.trade;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP2Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP3Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderPrice1Mode;
import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.CTPTPSLOrderType;
import com.teltavan.futuresapp.type.TradeExchangeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.type.TradeOrderType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import standin.MarketView;
import standin.TradeGateway;

/**
 * Stand-in for the futures trade server (a CTP front behind the broker's gateway) that the app's communicate/trade
 * classes talk to. One port takes the long connection (phone info, collect info, login, heartbeat, phone sign, then the
 * pushes) and the broker list; the other takes one request per connection. Both answer every command, as the client
 * sends the broker list to the long port. Accounts, brokers and rates come from standin/trade/trade.json; orders are
 * matched against the quotes of the MarketView, and conditional orders wait on its ticks.
 */
public final class TradeServer implements TradeGateway, Account.Prices {

    private static final int VERSION = 4;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    /** the standard CTP error prompts this server answers with */
    private static final Map<Integer, String> ERRORS = new HashMap<>();

    static {
        String[] e = {"0", "正确", "3", "不合法的登录", "12", "找不到经纪公司", "15", "报单字段有误", "16", "找不到合约",
                "22", "不允许重复报单", "25", "撤单找不到相应报单", "26", "报单已全成交或已撤销，不能再撤",
                "30", "平仓量超过持仓量", "31", "资金不足", "50", "平今仓位不足", "51", "平昨仓位不足"};
        for (int i = 0; i < e.length; i += 2) {
            ERRORS.put(Integer.parseInt(e[i]), "CTP:" + e[i + 1]);
        }
    }

    private static final class Broker {
        String id, name, simulation;
        int tradePort, commandPort;
    }

    private static final class Conn {
        final Socket socket;
        final int port;

        Conn(Socket socket, int port) {
            this.socket = socket;
            this.port = port;
        }

        void send(byte[] frame) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static final class Session {
        final int id;
        final Account account;
        final Conn conn;
        /** set by the long-connection init: the session then gets the pushes */
        boolean ready;
        /** the client's order refs since the last trade-list push, which restarts its count */
        final Set<Integer> customs = new HashSet<>();

        Session(int id, Account account, Conn conn) {
            this.id = id;
            this.account = account;
            this.conn = conn;
        }
    }

    private final String host;
    private final MarketView market;
    private final Map<String, Broker> brokers = new LinkedHashMap<>();
    private final Map<String, Account.Rates> rates = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private int nextSession = 1000 + new Random().nextInt(1 << 20), nextSys, nextTrade;

    private TradeServer(String host, MarketView market) {
        this.host = host;
        this.market = market;
    }

    public static TradeServer start(String host, MarketView market) {
        TradeServer server = new TradeServer(host, market);
        server.load();
        Set<Integer> ports = new TreeSet<>(List.of(21002, 21003));
        for (Broker b : server.brokers.values()) {
            ports.add(b.tradePort);
            ports.add(b.commandPort);
        }
        for (int port : ports) {
            server.listen(port);
        }
        market.addListener(server::onTick);
        return server;
    }

    private void load() {
        JSONObject data;
        try (InputStream in = TradeServer.class.getResourceAsStream("/standin/trade/trade.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object o : data.getJSONArray("brokers")) {
            JSONObject j = (JSONObject) o;
            Broker b = new Broker();
            b.id = j.getString("id");
            b.name = j.getString("name");
            b.simulation = j.getString("simulation");
            b.tradePort = j.getIntValue("tradePort");
            b.commandPort = j.getIntValue("commandPort");
            brokers.put(b.id, b);
        }
        JSONObject products = data.getJSONObject("products");
        for (String product : products.keySet()) {
            JSONObject j = products.getJSONObject(product);
            Account.Rates r = new Account.Rates();
            r.margin = j.getDoubleValue("margin");
            r.marginPerLot = j.getDoubleValue("marginPerLot");
            r.fee = j.getDoubleValue("fee");
            r.feePerLot = j.getDoubleValue("feePerLot");
            rates.put(product, r);
        }
        String day = tradingDay();
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject j = (JSONObject) o;
            Account a = new Account(j.getString("broker"), j.getString("user"), j.getString("password"), j.getString("name"));
            a.preBalance = j.getDoubleValue("preBalance");
            a.confirmDate = j.getString("confirmDate");
            a.tradingDay = day;
            for (Object p : j.getJSONArray("positions")) {
                // yesterday's lots, in the product's main contract of today's market
                JSONObject jp = (JSONObject) p;
                String instrument = market.mainInstrumentId(jp.getString("product"));
                if (instrument == null) {
                    continue;
                }
                Account.Position pos = a.position(instrument, jp.getIntValue("direction"));
                pos.yd = jp.getIntValue("volume");
                pos.ydCost = pos.yd * jp.getDoubleValue("price");
            }
            accounts.add(a);
        }
    }

    // ---- connections ------------------------------------------------------------------------------------------

    private void listen(int port) {
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByName(host));
        } catch (IOException e) {
            throw new UncheckedIOException("trade stand-in cannot listen on " + host + ":" + port, e);
        }
        daemon(() -> {
            while (true) {
                Socket s = server.accept();
                daemon(() -> serve(new Conn(s, port)));
            }
        });
    }

    private interface Task {
        void run() throws IOException;
    }

    private static void daemon(Task task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
            }
        }, "trade-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Reads request frames until the client closes; an unknown command closes the connection. */
    private void serve(Conn c) throws IOException {
        try (Socket s = c.socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int command = in.readUnsignedByte();
                in.readUnsignedByte();
                int session = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                synchronized (this) {
                    if (!handle(c, command, session, new Wire.In(body))) {
                        return;
                    }
                }
            }
        } finally {
            synchronized (this) {
                sessions.values().removeIf(x -> x.conn == c);
            }
        }
    }

    private boolean handle(Conn c, int command, int sid, Wire.In in) {
        Session s = sessions.get(sid);
        Account a = s == null ? null : s.account;
        if (a != null) {
            a.roll(tradingDay());
        }
        Wire.Out out = new Wire.Out();
        Runnable then = null;
        switch (command) {
            case 0x0f: // phone info: the local port
            case 0x10: // collect info: terminal data for the supervisor
            case 0x0c: // phone sign
                return true;
            case 0x0a:
                out = login(c, in);
                break;
            case 0x0b: // heartbeat
                break;
            case 0x64:
                out.i16(brokers.size());
                for (Broker b : brokers.values()) {
                    out.str(b.id).str(b.name).i32(b.tradePort).i32(b.commandPort).str(b.simulation);
                }
                break;
            case 0x69: // long-connection init: the snapshot follows on the long connection
                then = s == null ? null : () -> snapshot(s);
                break;
            case 0x71:
                if (error(out, a)) {
                    out.str(a.broker).str("").str(a.user).str(a.name);
                }
                break;
            case 0x6e:
                if (error(out, a)) {
                    account(out, a);
                }
                break;
            case 0x6f:
                if (error(out, a)) {
                    a.confirmDate = a.tradingDay;
                    a.confirmTime = LocalTime.now().format(TIME);
                    out.str(a.broker).str(a.user).str(a.confirmDate).str(a.confirmTime);
                }
                break;
            case 0x72: // settlement statement query, the text as a string or (0x73) a long string
            case 0x73:
                in.str();
                if (error(out, a)) {
                    String text = Statement.of(a, this, brokers.get(a.broker).name);
                    out.i32(1).str(a.broker).str(a.user);
                    if (command == 0x72) {
                        out.str(text);
                    } else {
                        out.longStr(text);
                    }
                }
                break;
            case 0x1e:
                marginRate(out, a, in.str(), in.u8());
                break;
            case 0x46:
                then = orderInsert(out, s, in);
                break;
            case 0x47: {
                String id = in.str();
                out.i32(a == null ? -10 : 0);
                then = a == null ? null : () -> cancel(a, id);
                break;
            }
            case 0x4b:
                then = reverse(out, a, in);
                break;
            case 0x56:
                if (in.size() == 27 + in.i16At(0)) {
                    then = conditional(out, s, in);
                } else {
                    Legacy.conditions(this, out, a, in);
                }
                break;
            case 0x51:
                if (in.size() == 41 + in.i16At(1)) {
                    then = targetProfitStopLoss(out, s, in);
                } else {
                    Legacy.stops(this, out, a, in);
                }
                break;
            default:
                return false;
        }
        c.send(out.frame(command, VERSION, 0));
        if (then != null) {
            then.run();
        }
        return true;
    }

    /** Writes the error code and message of a query; false when it failed, as no session was logged in. */
    private static boolean error(Wire.Out out, Account a) {
        int code = a == null ? 3 : 0;
        out.i32(code).str(code == 0 ? "" : ERRORS.get(code));
        return code == 0;
    }

    static String message(int error) {
        return ERRORS.get(error);
    }

    // ---- login, queries -------------------------------------------------------------------------------------

    /** -2 unknown broker, -10 redirect to the broker's own ports, -1 wrong user or password, else a new session. */
    private Wire.Out login(Conn c, Wire.In in) {
        in.u8();
        String user = in.str(), password = in.str(), brokerId = in.str();
        Broker b = brokers.get(brokerId);
        Account a = find(brokerId, user);
        Wire.Out out = new Wire.Out();
        if (b == null) {
            return out.i32(-2).i32(0);
        }
        if (b.tradePort != c.port) {
            return out.i32(-10).i32(0).str(host).i32(b.tradePort).i32(b.commandPort);
        }
        if (a == null || !a.password.equals(password)) {
            return out.i32(-1).i32(0);
        }
        a.roll(tradingDay());
        Session s = new Session(nextSession++, a, c);
        sessions.put(s.id, s);
        return out.i32(0).i32(s.id).str(a.confirmDate).str(a.confirmTime).str(Statement.of(a, this, brokers.get(a.broker).name));
    }

    private Account find(String broker, String user) {
        for (Account a : accounts) {
            if (a.broker.equals(broker) && a.user.equals(user)) {
                return a;
            }
        }
        return null;
    }

    private void account(Wire.Out out, Account a) {
        out.str(a.tradingDay).str("CNY");
        for (double v : a.funds(this)) {
            out.f64(v);
        }
    }

    private void marginRate(Wire.Out out, Account a, String instrument, int hedge) {
        if (market.instrument(instrument) == null) {
            out.i32(16).str(ERRORS.get(16));
            return;
        }
        Account.Rates r = rates(instrument);
        out.i32(0).str("").str(instrument).u8('1').str(a == null ? "" : a.broker).str(a == null ? "" : a.user).u8(hedge)
                .f64(r.margin).f64(r.marginPerLot).f64(r.margin).f64(r.marginPerLot).i32(0);
    }

    /** After the init: instruments, account, positions, orders and trades, then every change as it happens. */
    private void snapshot(Session s) {
        Account a = s.account;
        s.ready = true;
        s.customs.clear();
        Set<String> codes = new LinkedHashSet<>();
        a.positions.values().forEach(p -> codes.add(p.instrument));
        a.orders.forEach(o -> codes.add(o.instrument));
        codes.removeIf(code -> market.instrument(code) == null);
        Wire.Out w = new Wire.Out().i32(codes.size());
        codes.forEach(code -> instrument(w, code));
        s.conn.send(w.frame(55, VERSION, 0));
        Wire.Out acc = new Wire.Out().i32(0).str("");
        account(acc, a);
        s.conn.send(acc.frame(50, VERSION, 0));
        Wire.Out pos = new Wire.Out().i32(0).str("").i32(a.positions.size());
        a.positions.values().forEach(p -> position(pos, a, p));
        s.conn.send(pos.frame(51, VERSION, 0));
        Wire.Out ord = new Wire.Out().i32(0).str("").i32(a.orders.size());
        a.orders.forEach(o -> order(ord.i32(o.custom), o, true));
        s.conn.send(ord.frame(52, VERSION, 0));
        Wire.Out trd = new Wire.Out().i32(a.trades.size());
        a.trades.forEach(t -> trade(trd.i32(0), t));
        s.conn.send(trd.frame(53, VERSION, 0));
    }

    // ---- orders ---------------------------------------------------------------------------------------------

    private Runnable orderInsert(Wire.Out out, Session s, Wire.In in) {
        Account.Order o = new Account.Order();
        o.instrument = in.str();
        o.dir = in.u8();
        o.offset = offset(TradeOffsetType.valueOf(in.u8()));
        o.price = in.price();
        o.volume = in.i32();
        o.custom = in.i32();
        o.orderType = in.u8();
        o.hedge = in.u8();
        o.priceType = o.orderType == TradeOrderType.TradeOrderType_Market.value() ? '1' : '2';
        if (s == null) {
            out.i32(-10);
            return null;
        }
        if (!s.customs.add(o.custom)) {
            out.i32(-100);
            return () -> refuse(s.account, o, 22);
        }
        out.i32(0);
        return () -> place(s.account, o, s.id, 0);
    }

    private static char offset(TradeOffsetType t) {
        return t == TradeOffsetType.TradeOffsetType_Open ? '0' : t == TradeOffsetType.TradeOffsetType_CloseToday ? '3' : '1';
    }

    /**
     * Checks and books a new order, then matches it or lets it wait for its condition.
     * @param kind the lower digits of the order ref the client reads the order's kind from (OrderIDUtil)
     * @return null, or the error message when refused
     */
    private String place(Account a, Account.Order o, int session, int kind) {
        o.id = "1|" + session + "|" + (++a.orderSeq * 10000 + kind);
        o.insertTime = LocalTime.now().format(TIME);
        MarketView.Instrument ins = market.instrument(o.instrument);
        int error = ins == null ? 16 : o.volume <= 0 ? 15 : o.waiting() ? 0 : outsideBand(o) ? 15 : check(a, o, ins);
        if (error != 0) {
            return refuse(a, o, error);
        }
        o.sysId = String.valueOf(++nextSys);
        o.statusMsg = o.waiting() ? "尚未触发" : "未成交";
        a.orders.add(o);
        pushOrder(a, o, null, 0);
        if (!o.waiting()) {
            match(a, o, true);
        }
        pushAccount(a);
        return null;
    }

    private String refuse(Account a, Account.Order o, int error) {
        o.id = o.id == null ? "1|0|0" : o.id;
        o.status = 4;
        o.statusMsg = ERRORS.get(error);
        pushOrder(a, o, TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderInsert, error);
        return o.statusMsg;
    }

    /** a limit price (limit, FAK, FOK order) outside the day's band, the instrument's lower to upper limit price */
    private boolean outsideBand(Account.Order o) {
        MarketView.Quote q = market.quote(o.instrument);
        boolean limit = o.priceType == '2' && o.orderType < TradeOrderType.TradeOrderType_ZJ_YDJCSC.value();
        return limit && q != null && (o.price < q.lowerLimitPrice - 1e-6 || o.price > q.upperLimitPrice + 1e-6);
    }

    /** Funds for an opening order, free lots for a closing one (held back until the order ends). */
    private int check(Account a, Account.Order o, MarketView.Instrument ins) {
        if (o.offset == '0') {
            double price = o.price > 0 ? o.price : opposite(o.dir, market.quote(o.instrument));
            Account.Rates r = rates(o.instrument);
            double need = Account.margin(r, price, o.volume, multiple(o.instrument)) + Account.fee(r, price, o.volume, multiple(o.instrument));
            return need > a.funds(this)[11] ? 31 : 0;
        }
        Account.Position p = a.closed(o);
        int freeTd = p == null ? 0 : p.td - p.frozenTd, freeYd = p == null ? 0 : p.yd - p.frozenYd;
        if ("SHFE".equals(ins.exchangeId) || "INE".equals(ins.exchangeId)) {
            if (o.offset == '3') {
                if (o.volume > freeTd) {
                    return 50;
                }
                o.closeTd = o.volume;
            } else {
                if (o.volume > freeYd) {
                    return 51;
                }
                o.closeYd = o.volume;
            }
        } else {
            if (o.volume > freeTd + freeYd) {
                return 30;
            }
            o.closeYd = Math.min(o.volume, freeYd);
            o.closeTd = o.volume - o.closeYd;
        }
        p.frozenTd += o.closeTd;
        p.frozenYd += o.closeYd;
        return 0;
    }

    /** the price an order of this direction trades at now: the ask for a buy, the bid for a sell, else the last */
    private static double opposite(int dir, MarketView.Quote q) {
        if (q == null) {
            return 0;
        }
        double p = dir == 0 ? q.askPrice1 : q.bidPrice1;
        return p > 0 ? p : q.lastPrice;
    }

    /**
     * An incoming order trades against the opposite quote, up to its volume (market orders and the five-level
     * CFFEX types take all they need); what is left rests (limit, one-level-then-limit) or is cancelled (FAK, FOK,
     * market, the immediate-or-cancel CFFEX types). A resting order fills at its price once the market reaches it.
     */
    private void match(Account a, Account.Order o, boolean incoming) {
        MarketView.Quote q = market.quote(o.instrument);
        if (q == null) {
            q = new MarketView.Quote();
        }
        int type = o.orderType;
        if (!incoming) {
            double opp = o.dir == 0 ? q.askPrice1 : q.bidPrice1;
            boolean reached = (opp > 0 && (o.dir == 0 ? opp <= o.price : opp >= o.price))
                    || (q.lastPrice > 0 && (o.dir == 0 ? q.lastPrice < o.price : q.lastPrice > o.price));
            if (reached) {
                // A resting order fills all its remaining lots at its own price as soon as the
                // quote reaches it, whatever the depth. An exchange fills it only against opposing
                // orders in time priority, so the fill may be partial.
                trade(a, o, o.left(), o.price);
            }
            return;
        }
        // Market orders are taken here on every exchange, and reverse() sends them for SHFE and
        // INE positions too. SHFE and INE do not accept market-price orders.
        boolean market = type == TradeOrderType.TradeOrderType_Market.value() || type >= 50;
        double opp = market ? opposite(o.dir, q) : o.dir == 0 ? q.askPrice1 : q.bidPrice1;
        if (market && type >= 50) {
            o.price = opp;
        }
        int depth = o.dir == 0 ? q.askVolume1 : q.bidVolume1;
        boolean allDepth = type == TradeOrderType.TradeOrderType_Market.value() || type == TradeOrderType.TradeOrderType_ZJ_WDJCSC.value()
                || type == TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ.value() || depth <= 0;
        boolean crosses = opp > 0 && (market || (o.dir == 0 ? opp <= o.price : opp >= o.price));
        // A market or five-level order that takes all it needs fills every lot at the one
        // level-one price opp. On an exchange such an order walks down the book, so its lots can
        // trade at several prices. The FOK test below also looks only at level-one depth, not at
        // the whole book.
        int lots = crosses ? Math.min(o.left(), allDepth ? o.left() : depth) : 0;
        if (type == TradeOrderType.TradeOrderType_FOK.value() && lots < o.left()) {
            lots = 0;
        }
        if (lots > 0) {
            trade(a, o, lots, opp);
        }
        boolean rests = type == TradeOrderType.TradeOrderType_Limit.value() || type == TradeOrderType.TradeOrderType_ZJ_YDJCSZXJ.value()
                || type == TradeOrderType.TradeOrderType_ZJ_WDJCSZXJ.value();
        if (o.left() > 0 && (!rests || o.price <= 0)) {
            o.status = 3;
            o.statusMsg = o.traded > 0 ? "部分成交已撤单" : "已撤单";
            a.release(o);
            pushOrder(a, o, TradeOrderErrorSource.TradeOrderErrorSource_OnRtnOrderCancel, 0);
        }
    }

    private void trade(Account a, Account.Order o, int lots, double price) {
        a.fill(o, lots, price, this);
        o.status = o.left() == 0 ? 2 : 1;
        o.statusMsg = o.left() == 0 ? "全部成交" : "部分成交还在队列中";
        o.tradeTime = LocalTime.now().format(TIME);
        Account.Trade t = new Account.Trade();
        t.id = String.valueOf(++nextTrade);
        t.instrument = o.instrument;
        MarketView.Instrument ins = market.instrument(o.instrument);
        t.exchange = ins == null ? "" : ins.exchangeId;
        t.dir = o.dir;
        t.offset = o.offset;
        t.hedge = o.hedge;
        t.price = price;
        t.volume = lots;
        t.time = o.tradeTime;
        t.day = a.tradingDay;
        t.orderId = o.id;
        t.sysId = o.sysId;
        a.trades.add(t);
        pushOrder(a, o, null, 0);
        push(a, 72, trade(new Wire.Out().i32(0), t));
        Account.Position p = o.offset == '0' ? a.position(o.instrument, o.dir) : a.closed(o);
        push(a, 73, position(new Wire.Out().i32(0), a, p));
        if (p.volume() == 0) {
            a.positions.values().remove(p);
        }
    }

    private void cancel(Account a, String id) {
        Account.Order o = null;
        for (Account.Order x : a.orders) {
            if (x.id.equals(id)) {
                o = x;
            }
        }
        if (o == null || !o.open()) {
            Account.Order shown = o;
            if (shown == null) {
                shown = new Account.Order();
                shown.id = id;
                shown.instrument = "";
            }
            pushOrder(a, shown, TradeOrderErrorSource.TradeOrderErrorSource_OnRspOrderAction, o == null ? 25 : 26);
            return;
        }
        o.status = 3;
        o.statusMsg = "已撤单";
        a.release(o);
        push(a, 71, order(new Wire.Out().i32(o.custom), o, false));
        pushAccount(a);
    }

    /** Close the whole position at the market and open as much the other way: -2 no position, -3 one is pending. */
    private Runnable reverse(Wire.Out out, Account a, Wire.In in) {
        String instrument = in.str();
        int dir = in.u8();
        Account.Position p = a == null ? null : a.positions.get(instrument + "@" + dir);
        MarketView.Instrument ins = market.instrument(instrument);
        int code = a == null ? -10 : p == null || p.volume() == 0 || ins == null ? -2 : p.frozenTd + p.frozenYd > 0 ? -3 : 0;
        out.i32(code);
        if (code != 0) {
            return null;
        }
        return () -> {
            int volume = p.volume();
            boolean split = "SHFE".equals(ins.exchangeId) || "INE".equals(ins.exchangeId);
            if (split && p.td > 0) {
                place(a, order(instrument, 1 - dir, '3', 0, p.td), 0, 0);
            }
            if (!split || p.yd > 0) {
                place(a, order(instrument, 1 - dir, '1', 0, split ? p.yd : volume), 0, 0);
            }
            place(a, order(instrument, 1 - dir, '0', 0, volume), 0, 0);
        };
    }

    private static Account.Order order(String instrument, int dir, char offset, double price, int volume) {
        Account.Order o = new Account.Order();
        o.instrument = instrument;
        o.dir = dir;
        o.offset = offset;
        o.price = price;
        o.volume = volume;
        o.orderType = (price > 0 ? TradeOrderType.TradeOrderType_Limit : TradeOrderType.TradeOrderType_Market).value();
        o.priceType = price > 0 ? '2' : '1';
        return o;
    }

    /** CTP conditional order: waits for last price against price1, then orders at the chosen price. */
    private Runnable conditional(Wire.Out out, Session s, Wire.In in) {
        Account.Order o = new Account.Order();
        o.instrument = in.str();
        CTPConditionalOrderPrice1Mode mode = CTPConditionalOrderPrice1Mode.valueOf(in.u8());
        o.stopPrice = in.price();
        o.dir = in.u8();
        CTPConditionalOrderOP2Mode op2 = CTPConditionalOrderOP2Mode.valueOf(in.u8());
        o.offset = op2 == CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_Open ? '0'
                : op2 == CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_CloseToday ? '3' : '1';
        CTPConditionalOrderOP3Mode price = CTPConditionalOrderOP3Mode.valueOf(in.u8());
        o.price = in.price();
        o.volume = in.i32();
        o.forever = in.u8() == 1;
        o.condition = mode == CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_Less ? '7'
                : mode == CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_More ? '5'
                : mode == CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_LessEqual ? '8' : '6';
        o.priceType = price == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General ? '2'
                : price == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Shichang ? '1'
                : price == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Duishou ? (o.dir == 0 ? '8' : 'C') : (o.dir == 0 ? '9' : 'D');
        out.i32(s == null ? -10 : 0);
        return s == null ? null : () -> place(s.account, o, s.id, 1000);
    }

    /** CTP take-profit, stop-loss or break-even order on a position: closes it when last price reaches the target. */
    private Runnable targetProfitStopLoss(Wire.Out out, Session s, Wire.In in) {
        Account.Order o = new Account.Order();
        CTPTPSLOrderType type = CTPTPSLOrderType.valueOf(in.u8());
        o.instrument = in.str();
        int positionDir = in.u8();
        o.stopPrice = in.price();
        o.volume = in.i32();
        int priceType = in.u8();
        in.i64();
        o.offset = in.i32() == 1 ? '3' : '1';
        o.dir = 1 - positionDir;
        boolean falling = (type == CTPTPSLOrderType.CTPTPSLOrderType_Stop_Loss) == (positionDir == 0);
        o.condition = falling ? '8' : '6';
        o.priceType = priceType == CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market.value() ? '1' : o.dir == 0 ? '8' : 'C';
        out.i32(s == null ? -10 : 0);
        int kind = type.value() * 1000 + priceType * 10 + positionDir;
        return s == null ? null : () -> place(s.account, o, s.id, kind);
    }

    private void onTick(MarketView.Quote q) {
        synchronized (this) {
            for (Account a : accounts) {
                for (Account.Order o : new ArrayList<>(a.orders)) {
                    if (!o.open() || !o.instrument.equals(q.instrumentId)) {
                        continue;
                    }
                    if (!o.waiting()) {
                        int traded = o.traded;
                        match(a, o, false);
                        if (o.traded != traded) {
                            pushAccount(a);
                        }
                    } else if (met(o.condition, o.stopPrice, q)) {
                        o.status = 5;
                        o.statusMsg = "已触发";
                        pushOrder(a, o, null, 0);
                        send(a, o.instrument, o.dir, o.offset, o.priceType, o.price, o.volume, q);
                    }
                }
                Legacy.tick(this, a, q);
            }
        }
    }

    /** A CTP contingent condition ('5'..'H': last, ask or bid against the stop price). */
    private static boolean met(char condition, double stop, MarketView.Quote q) {
        int k = "56789ABCDEFH".indexOf(condition);
        double v = k < 4 ? q.lastPrice : k < 8 ? q.askPrice1 : q.bidPrice1;
        int cmp = k % 4;
        return k >= 0 && v > 0 && (cmp == 0 ? v > stop : cmp == 1 ? v >= stop : cmp == 2 ? v < stop : v <= stop);
    }

    /**
     * Sends an order when a condition is met. priceType as the client's TradePriceType codes it: '2' the limit price,
     * '1' market, '8'/'C' the opposite price, '9'/'D' one tick beyond it.
     */
    void send(Account a, String instrument, int dir, char offset, char priceType, double limit, int volume, MarketView.Quote q) {
        MarketView.Instrument ins = market.instrument(instrument);
        double opp = opposite(dir, q), tick = ins == null ? 0 : ins.priceTick;
        double price = priceType == '2' ? limit : priceType == '1' ? 0
                : priceType == '8' || priceType == 'C' ? opp : opp + (dir == 0 ? tick : -tick);
        place(a, order(instrument, dir, offset, price, volume), 0, 0);
    }

    /** Closes the long connections of the account's sessions, as a dropped network does. */
    public synchronized void drop(String broker, String user) {
        Account a = find(broker, user);
        for (Session s : sessions.values()) {
            if (s.account == a) {
                try {
                    s.conn.socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---- gateway for the condition stand-in --------------------------------------------------------------------

    @Override
    public synchronized boolean hasAccount(String brokerId, String userId) {
        return find(brokerId, userId) != null;
    }

    @Override
    public synchronized String insertOrder(String brokerId, String userId, String instrumentId, char direction, char offset,
                                           double price, int volume) {
        Account a = find(brokerId, userId);
        if (a == null) {
            throw new IllegalArgumentException(ERRORS.get(brokers.containsKey(brokerId) ? 3 : 12));
        }
        a.roll(tradingDay());
        Account.Order o = order(instrumentId, direction - '0', offset, price, volume);
        String error = place(a, o, 0, 0);
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
        return o.id;
    }

    // ---- pushes and their bodies --------------------------------------------------------------------------------

    void push(Account a, int command, Wire.Out body) {
        byte[] frame = body.frame(command, VERSION, 0);
        for (Session s : sessions.values()) {
            if (s.account == a && s.ready) {
                s.conn.send(frame);
            }
        }
    }

    private void pushAccount(Account a) {
        Wire.Out w = new Wire.Out().i32(0).str("");
        account(w, a);
        push(a, 50, w);
    }

    private void pushOrder(Account a, Account.Order o, TradeOrderErrorSource source, int error) {
        Wire.Out w = new Wire.Out().i32(o.custom).u8(source == null ? 0 : 1);
        if (source != null) {
            w.u8(source.value()).i32(error).str(ERRORS.get(error));
        }
        push(a, 70, order(w, o, true));
    }

    private static Wire.Out order(Wire.Out w, Account.Order o, boolean full) {
        w.str(o.id).str(o.instrument).u8(o.dir).u8(offsetCode(o.offset)).f64(o.price)
                .f64(o.traded == 0 ? 0 : o.tradedValue / o.traded).str(o.insertTime).str(o.tradeTime)
                .i32(o.traded).i32(o.volume).i32(o.status >= 2 ? 0 : o.left()).u8(o.hedge).u8(o.status).str(o.statusMsg)
                .u8(0).i32(o.custom).str(o.sysId);
        return full ? w.u8(o.condition).f64(o.stopPrice).u8(o.priceType) : w;
    }

    private static int offsetCode(char offset) {
        return (offset == '0' ? TradeOffsetType.TradeOffsetType_Open : offset == '3' ? TradeOffsetType.TradeOffsetType_CloseToday
                : TradeOffsetType.TradeOffsetType_Close).value();
    }

    private static Wire.Out trade(Wire.Out w, Account.Trade t) {
        int exchange = 0;
        for (TradeExchangeType e : TradeExchangeType.values()) {
            if (e.name().endsWith("_" + t.exchange)) {
                exchange = e.value();
            }
        }
        return w.str(t.id).str(t.instrument).u8(exchange).u8(t.dir).u8(offsetCode(t.offset)).u8(t.hedge).f64(t.price)
                .i32(t.volume).str(t.time).str(t.day).str(t.orderId).str(t.sysId);
    }

    private Wire.Out position(Wire.Out w, Account a, Account.Position p) {
        double cost = p.cost() * multiple(p.instrument);
        return w.str(p.instrument).u8(p.dir).f64(p.volume() == 0 ? 0 : p.cost() / p.volume()).i32(p.volume()).i32(p.yd).i32(p.td)
                .u8(0).f64(p.closeProfit).f64(a.positionProfit(p, this)).f64(p.commission).f64(a.positionMargin(p, this))
                .f64(cost).f64(cost).f64(p.td == 0 ? 0 : p.tdCost / p.td).f64(p.yd == 0 ? 0 : p.ydCost / p.yd);
    }

    private void instrument(Wire.Out w, String code) {
        MarketView.Instrument ins = market.instrument(code);
        Account.Rates r = rates(code);
        String digits = code.replaceAll("^\\D+", "").replaceAll("\\D.*$", "");
        int year = 0, month = 0;
        if (digits.length() >= 3) {
            int now = LocalDate.now().getYear();
            year = digits.length() == 4 ? 2000 + Integer.parseInt(digits.substring(0, 2)) : now / 10 * 10 + (digits.charAt(0) - '0');
            year += year < now - 1 ? 10 : 0;
            month = Integer.parseInt(digits.substring(digits.length() - 2));
        }
        // Every instrument gets the same 500 and 1 lot order limits here, while exchanges set
        // these per product.
        w.str(code).str(ins.exchangeId).str(ins.name).str(code).str(ins.productId).str("1").i32(year).i32(month)
                .i32(500).i32(1).i32(500).i32(1).i32(ins.volumeMultiple).f64(ins.priceTick)
                .str("").str("").str("").str("").str("").f64(r.margin).f64(r.margin).str("").f64(0).str("").f64(1)
                .str("0").str("CNY").f64(1);
    }

    // ---- market figures ----------------------------------------------------------------------------------------

    @Override
    public Account.Rates rates(String instrument) {
        MarketView.Instrument ins = market.instrument(instrument);
        Account.Rates r = ins == null ? null : rates.get(ins.productId);
        return r != null ? r : rates.get("*");
    }

    @Override
    public int multiple(String instrument) {
        MarketView.Instrument ins = market.instrument(instrument);
        return ins == null || ins.volumeMultiple <= 0 ? 1 : ins.volumeMultiple;
    }

    @Override
    public double last(String instrument) {
        MarketView.Quote q = market.quote(instrument);
        return q == null ? 0 : q.lastPrice;
    }

    /** The trading day as the client reckons it: four hours ahead, past Saturday and Sunday. */
    static String tradingDay() {
        // Only Saturdays and Sundays are skipped. Exchange trading days also skip public holidays,
        // so a holiday still gets its own trading day here.
        LocalDate d = LocalDateTime.now().plusHours(4).toLocalDate();
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            d = d.plusDays(1);
        }
        return d.format(DAY);
    }
}

/*
 * Building a Market reads standin/market.json, lists each product's contracts, spread and options,
 * and replays the walk over the history days. After that, one daemon thread calls step every 500
 * ms. After construction, instrument and bar state changes only inside blocks synchronized on the
 * Market, all of them on that thread, while instrument, quote and mainInstrumentId read under the
 * same lock from any thread. Events reach the quote server from inside the lock, but listeners are
 * told of changed quotes only after it is released. setLastPrice runs its trade on the market
 * thread and waits for it, so hand-set trades and walk trades fall into one order.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Stand-in for the domestic futures market behind the quote server: the reference data of standin/market.json
 * (exchanges, holidays, products with their sessions) and a market computed from it. Every futures contract's price
 * moves in ticks within its daily limits (a seeded random walk pulled back to the product's price); spreads and
 * options are priced from their legs; each trade sets bid/ask, volume, turnover and open interest and goes into the
 * 1-minute and day bars. Trading days follow the sessions (night sessions belong to the next trading day), weekends
 * and holidays. History is the same walk run from historyDays trading days back up to now. The random walk can be
 * paused; setLastPrice trades at a given price.
 */
public final class Market implements MarketView {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int TRADING = 20, PAUSED = 25, CLOSED = 90;

    /** what the market tells the quote server, on the market's thread */
    interface Events {
        void quote(Inst x);

        void barDone(Inst x, Bar bar);

        void cleared(Inst x);

        void status(Product p);
    }

    static final class Product {
        String id, name, exchange, spread;
        double tick, limit, base, move;
        int mult;
        final List<String> tradeTime = new ArrayList<>();
        final List<int[]> sessions = new ArrayList<>();
        final List<Inst> singles = new ArrayList<>(), all = new ArrayList<>();
        final LinkedList<LocalDate> minuteDays = new LinkedList<>();
        LocalDate day;
        List<LocalDateTime[]> spans;
        int status;
        boolean night;
    }

    static final class Inst implements Cloneable {
        String id, name, productId, productClass;
        Product p;
        int mult;
        double tick, strike, vol;
        boolean call;
        LocalDate expire, created;
        Inst leg1, leg2;
        final List<Inst> deps = new ArrayList<>();
        double last, bid, ask, open, high, low, preClose, preSettle, upper, lower, turnover;
        int bidVol, askVol, lastVol;
        long volume, buyVol, sellVol, oi, preOi, time;
        LocalDate day;
        Inst saved;
        List<Bar> minutes = new ArrayList<>(), days = new ArrayList<>();

        Inst copy() {
            try {
                return (Inst) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** a bar from the minute starting at start (index in its trading day) to the end of the minute starting at last */
    static final class Bar {
        final LocalDateTime start;
        final LocalDate day;
        final int index;
        final long ts;
        LocalDateTime last;
        int endIndex;
        double o, h, l, c, turnover;
        long vol, oi;
        boolean fin;

        Bar(LocalDateTime start, LocalDate day, int index) {
            this.start = last = start;
            this.day = day;
            this.index = endIndex = index;
            ts = millis(start);
        }

        void add(double price, long v, double value, long oi) {
            if (vol == 0) {
                o = h = l = price;
            }
            h = Math.max(h, price);
            l = Math.min(l, price);
            c = price;
            vol += v;
            turnover += value;
            this.oi = oi;
        }

        void add(Bar b) {
            if (vol == 0) {
                o = b.o;
                h = b.h;
                l = b.l;
            }
            h = Math.max(h, b.h);
            l = Math.min(l, b.l);
            c = b.c;
            vol += b.vol;
            turnover += b.turnover;
            oi = b.oi;
            last = b.last;
            endIndex = b.endIndex;
        }
    }

    final JSONObject ref;
    final List<LocalDate> holidays = new ArrayList<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Inst> insts = new LinkedHashMap<>();
    final Map<String, Product> continuous = new LinkedHashMap<>();
    private final Random rnd;
    private volatile boolean paused;
    private final List<Consumer<Quote>> listeners = new CopyOnWriteArrayList<>();
    private volatile Events events;
    private final ScheduledExecutorService thread;
    private volatile Thread marketThread;
    private boolean keepMinutes = true;
    private final Map<String, Integer> dayMinutes = new java.util.HashMap<>();

    Market(long seed, boolean paused) {
        rnd = new Random(seed);
        this.paused = paused;
        ref = JSON.parseObject(resource("standin/market.json"));
        for (Object h : ref.getJSONArray("holidays")) {
            holidays.add(LocalDate.parse((String) h));
        }
        long nowMs = System.currentTimeMillis();
        for (Object o : ref.getJSONArray("products")) {
            list((JSONObject) o, at(nowMs));
        }
        for (Product p : products.values()) {
            generate(p, nowMs);
        }
        thread = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-market");
            t.setDaemon(true);
            marketThread = t;
            return t;
        });
        thread.scheduleAtFixedRate(this::step, 500, 500, TimeUnit.MILLISECONDS);
    }

    static String resource(String name) {
        try (InputStream in = Market.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    static LocalDateTime at(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE);
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZONE).toInstant().toEpochMilli();
    }

    static double round(double v, double tick) {
        return Math.round(Math.round(v / tick) * tick * 1e6) / 1e6;
    }

    // ---------------------------------------------------------------- reference data

    private void list(JSONObject j, LocalDateTime now) {
        Product p = new Product();
        p.id = j.getString("id");
        p.name = j.getString("name");
        p.exchange = j.getString("exchange");
        p.tick = j.getDoubleValue("tick");
        p.mult = j.getIntValue("multiplier");
        p.limit = j.getDoubleValue("limit");
        p.base = j.getDoubleValue("price");
        p.move = Math.max(1, Math.round(p.base * 0.0002 / p.tick)) * p.tick;
        p.spread = j.getString("spread");
        for (Object t : j.getJSONArray("tradeTime")) {
            String[] parts = ((String) t).split("[-,]");
            p.tradeTime.add((String) t);
            p.sessions.add(new int[]{minuteOfDay(parts[0]), minuteOfDay(parts[1]), Integer.parseInt(parts[2])});
            p.night |= parts[2].equals("1");
        }
        products.put(p.id, p);
        JSONArray cycle = j.getJSONArray("months");
        YearMonth ym = YearMonth.from(now);
        while (p.singles.size() < j.getIntValue("listed")) {
            ym = ym.plusMonths(1);
            if (cycle.contains(ym.getMonthValue())) {
                String digits = String.format("%02d%02d", ym.getYear() % 100, ym.getMonthValue());
                Inst x = inst(p, p.id + (p.exchange.equals("CZCE") ? digits.substring(1) : digits), p.id, "1");
                x.name = p.name + digits;
                // Every contract expires on the 15th of its month whatever the exchange, while
                // real last trading days follow each exchange's own rules.
                x.expire = ym.atDay(15);
                x.last = round(p.base * (1 + 0.005 * p.singles.size() + 0.01 * rnd.nextGaussian()), p.tick);
                x.oi = 40000 / (p.singles.size() + 1) + rnd.nextInt(5000);
                p.singles.add(x);
            }
        }
        continuous.put(p.id + "0000", p);
        if (p.spread != null) {
            Inst a = p.singles.get(0), b = p.singles.get(1);
            Inst x = inst(p, p.spread + " " + a.id + "&" + b.id, p.spread + " " + p.id + "&" + p.id, "3");
            x.leg1 = a;
            x.leg2 = b;
            x.expire = a.expire;
            a.deps.add(x);
            b.deps.add(x);
        }
        JSONObject options = j.getJSONObject("options");
        if (options != null) {
            Inst u = p.singles.get(1);
            double step = options.getDoubleValue("strikeStep");
            int n = options.getIntValue("strikes");
            for (int i = 0; i < n; i++) {
                double k = Math.round(p.base / step) * step + (i - n / 2) * step;
                for (boolean call : new boolean[]{true, false}) {
                    String sep = p.exchange.equals("DCE") || p.exchange.equals("GFEX") ? "-" : "";
                    Inst x = inst(p, u.id + sep + (call ? "C" : "P") + sep + Math.round(k), p.id + "_o", "2");
                    x.tick = options.getDoubleValue("tick");
                    x.leg1 = u;
                    x.strike = k;
                    x.call = call;
                    x.vol = options.getDoubleValue("vol");
                    x.expire = u.expire.minusMonths(1).withDayOfMonth(7);
                    u.deps.add(x);
                }
            }
        }
        for (Inst x : p.all) {
            x.created = x.expire.minusYears(1);
            if (x.leg1 != null) {
                x.last = derived(x, millis(now.minusYears(1)));
                x.oi = 1000 + rnd.nextInt(1000);
            }
            x.preClose = x.preSettle = x.last;
            x.preOi = x.oi;
        }
    }

    private Inst inst(Product p, String id, String productId, String productClass) {
        Inst x = new Inst();
        x.id = x.name = id;
        x.p = p;
        x.productId = productId;
        x.productClass = productClass;
        x.mult = p.mult;
        x.tick = p.tick;
        p.all.add(x);
        insts.put(id, x);
        return x;
    }

    private static int minuteOfDay(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    // ---------------------------------------------------------------- calendar

    boolean tradingDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY && !holidays.contains(d);
    }

    LocalDate nextTradingDay(LocalDate d) {
        do {
            d = d.plusDays(1);
        } while (!tradingDay(d));
        return d;
    }

    LocalDate prevTradingDay(LocalDate d) {
        do {
            d = d.minusDays(1);
        } while (!tradingDay(d));
        return d;
    }

    /** the trading day's sessions {start, end}; its night session is the evening before, none after a holiday */
    List<LocalDateTime[]> spans(Product p, LocalDate d) {
        LocalDate eve = prevTradingDay(d);
        boolean night = true;
        for (LocalDate x = eve.plusDays(1); x.isBefore(d); x = x.plusDays(1)) {
            night &= x.getDayOfWeek() == DayOfWeek.SATURDAY || x.getDayOfWeek() == DayOfWeek.SUNDAY;
        }
        List<LocalDateTime[]> r = new ArrayList<>();
        for (int[] s : p.sessions) {
            if (s[2] == 1 && !night) {
                continue;
            }
            LocalDateTime a = (s[2] == 1 ? eve : d).atStartOfDay().plusMinutes(s[0]);
            LocalDateTime b = a.toLocalDate().atStartOfDay().plusMinutes(s[1]);
            r.add(new LocalDateTime[]{a, b.isAfter(a) ? b : b.plusDays(1)});
        }
        return r;
    }

    /** the trading day whose first session has begun last */
    LocalDate tradingDayAt(Product p, LocalDateTime now) {
        LocalDate d = nextTradingDay(now.toLocalDate());
        while (spans(p, d).get(0)[0].isAfter(now)) {
            d = prevTradingDay(d);
        }
        return d;
    }

    /** 1-based index in the trading day of the last minute begun at or before t */
    static int minuteIndex(List<LocalDateTime[]> spans, LocalDateTime t) {
        int n = 0;
        for (LocalDateTime[] s : spans) {
            long len = Duration.between(s[0], s[1]).toMinutes();
            if (t.isBefore(s[0])) {
                return n;
            }
            long m = Duration.between(s[0], t).toMinutes();
            if (m < len) {
                return n + (int) m + 1;
            }
            n += len;
        }
        return n;
    }

    static LocalDateTime minuteStart(List<LocalDateTime[]> spans, int index) {
        int n = index - 1;
        for (LocalDateTime[] s : spans) {
            long len = Duration.between(s[0], s[1]).toMinutes();
            if (n < len) {
                return s[0].plusMinutes(n);
            }
            n -= len;
        }
        throw new IllegalArgumentException("no minute " + index);
    }

    /** how many minutes the product trades on the trading day */
    int dayMinutes(Product p, LocalDate d) {
        return dayMinutes.computeIfAbsent(p.id + d, k -> {
            List<LocalDateTime[]> spans = spans(p, d);
            return minuteIndex(spans, spans.get(spans.size() - 1)[1]);
        });
    }

    int status(Product p, LocalDateTime now) {
        if (!now.isBefore(p.spans.get(p.spans.size() - 1)[1])) {
            return CLOSED;
        }
        for (LocalDateTime[] s : p.spans) {
            if (!now.isBefore(s[0]) && now.isBefore(s[1])) {
                return TRADING;
            }
        }
        return PAUSED;
    }

    // ---------------------------------------------------------------- prices

    private void generate(Product p, long nowMs) {
        LocalDateTime now = at(nowMs);
        LinkedList<LocalDate> days = new LinkedList<>();
        for (LocalDate d = tradingDayAt(p, now); days.size() < ref.getIntValue("historyDays"); d = prevTradingDay(d)) {
            days.addFirst(d);
        }
        for (LocalDate d : days) {
            keepMinutes = days.indexOf(d) >= days.size() - ref.getIntValue("minuteDays");
            roll(p, d);
            int index = 0;
            for (LocalDateTime[] s : p.spans) {
                for (LocalDateTime m = s[0]; m.isBefore(s[1]); m = m.plusMinutes(1)) {
                    index++;
                    for (int k = 0; k < 3; k++) {
                        long t = millis(m) + k * 20000L + rnd.nextInt(20000);
                        if (t > nowMs) {
                            break;
                        }
                        for (Inst x : p.singles) {
                            randomTick(x, index, m, t);
                        }
                    }
                }
            }
        }
        for (Inst x : p.all) {
            for (Bar b : x.minutes) {
                b.fin = b.ts + 60000 <= nowMs;
            }
        }
        p.status = status(p, now);
        keepMinutes = true;
    }

    private void roll(Product p, LocalDate d) {
        p.day = d;
        p.spans = spans(p, d);
        p.minuteDays.add(d);
        if (p.minuteDays.size() > ref.getIntValue("minuteDays")) {
            LocalDate old = p.minuteDays.removeFirst();
            for (Inst x : p.all) {
                x.minutes.removeIf(b -> !b.day.isAfter(old));
            }
        }
        for (Inst x : p.all) {
            if (x.day != null) {
                x.saved = x.copy();
                x.saved.saved = null;
                x.preClose = x.last;
                x.preSettle = settlement(x);
                x.preOi = x.oi;
            }
            x.day = d;
            x.open = x.high = x.low = x.turnover = x.bid = x.ask = 0;
            x.volume = x.buyVol = x.sellVol = x.lastVol = x.bidVol = x.askVol = 0;
            if (x.leg2 != null) {
                x.upper = x.leg1.upper - x.leg2.lower;
                x.lower = x.leg1.lower - x.leg2.upper;
            } else {
                double band = (x.leg1 != null ? x.leg1.preSettle : x.preSettle) * p.limit;
                x.upper = round(Math.floor((x.preSettle + band) / x.tick + 1e-9) * x.tick, x.tick);
                x.lower = Math.max(x.tick, round(Math.ceil((x.preSettle - band) / x.tick - 1e-9) * x.tick, x.tick));
            }
        }
    }

    static double settlement(Inst x) {
        // Settles every instrument, spreads and options too, at the day's volume-weighted average
        // price (turnover ÷ volume ÷ multiplier, to the tick), or at yesterday's settlement when
        // nothing traded: 3,500,000 of turnover over 100 lots at multiplier 10 gives 3,500.
        // Exchanges settle options by their own pricing rather than by this average.
        return x.volume > 0 ? round(x.turnover / x.volume / x.mult, x.tick) : x.preSettle;
    }

    private void randomTick(Inst x, int index, LocalDateTime minute, long t) {
        // Goes up with chance 0.5 − 2·(last − base)/base, so 0.46 at 2% above base, which draws
        // prices back toward the product's reference price, unlike a real market. A move that
        // would cross a limit is taken the other way instead.
        boolean up = rnd.nextDouble() < 0.5 - 2 * (x.last - x.p.base) / x.p.base;
        double price = x.last + (up ? x.p.move : -x.p.move);
        if (price > x.upper || price < x.lower) {
            price = x.last + (up ? -x.p.move : x.p.move);
        }
        trade(x, index, minute, t, price, 1 + rnd.nextInt(20));
    }

    /**
     * Spreads trade at leg1 − leg2, and options at a Black-76 value with zero rate, the product's
     * fixed volatility and at least an hour to expiry, floored at one tick. Option prices
     * therefore follow only the underlying's last price, not trading of their own.
     */
    private double derived(Inst x, long t) {
        if (x.leg2 != null) {
            return x.leg1.last - x.leg2.last;
        }
        double years = Math.max(Duration.between(at(t), x.expire.atStartOfDay()).toMinutes(), 60) / 525600.0;
        double f = x.leg1.last, k = x.strike, sd = x.vol * Math.sqrt(years);
        double d1 = (Math.log(f / k) + sd * sd / 2) / sd, d2 = d1 - sd;
        return Math.max(x.tick, x.call ? f * cdf(d1) - k * cdf(d2) : k * cdf(-d2) - f * cdf(-d1));
    }

    private static double cdf(double z) {
        double t = 1 / (1 + 0.2316419 * Math.abs(z));
        double p = Math.exp(-z * z / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return z >= 0 ? 1 - p : p;
    }

    /** a trade of vol lots at price (to the tick, within the limits) in the given minute; legs move their spreads and options */
    private void trade(Inst x, int index, LocalDateTime minute, long t, double price, int vol) {
        price = Math.max(x.lower, Math.min(x.upper, round(price, x.tick)));
        boolean up = price >= x.last;
        double value = price * vol * x.mult;
        x.last = price;
        x.lastVol = vol;
        x.turnover += value;
        if (x.volume == 0) {
            x.open = x.high = x.low = price;
        }
        x.volume += vol;
        x.high = Math.max(x.high, price);
        x.low = Math.min(x.low, price);
        if (up) {
            x.buyVol += vol;
        } else {
            x.sellVol += vol;
        }
        // Open interest moves by a random amount from −vol to +vol lots, never below zero, rather
        // than by how many positions the trade opens or closes.
        x.oi = Math.max(0, x.oi + rnd.nextInt(2 * vol + 1) - vol);
        // The book has one level: bid and ask sit a tick apart on either side of the trade price,
        // held within the limits, with random sizes from 1 to 50, where a real quote shows resting
        // orders.
        x.bid = Math.max(x.lower, up ? price : round(price - x.tick, x.tick));
        x.ask = Math.min(x.upper, up ? round(price + x.tick, x.tick) : price);
        x.bidVol = 1 + rnd.nextInt(50);
        x.askVol = 1 + rnd.nextInt(50);
        x.time = t;
        if (keepMinutes) {
            Bar b = x.minutes.isEmpty() ? null : x.minutes.get(x.minutes.size() - 1);
            if (b == null || b.index != index || !b.day.equals(x.day)) {
                x.minutes.add(b = new Bar(minute, x.day, index));
            }
            b.add(price, vol, value, x.oi);
        }
        Bar d = x.days.isEmpty() ? null : x.days.get(x.days.size() - 1);
        if (d == null || !d.day.equals(x.day)) {
            x.days.add(d = new Bar(minute, x.day, index));
        }
        d.add(price, vol, value, x.oi);
        d.last = minute;
        d.endIndex = index;
        for (Inst dep : x.deps) {
            trade(dep, index, minute, t, derived(dep, t), 1 + rnd.nextInt(5));
        }
    }

    // ---------------------------------------------------------------- the running market

    void setEvents(Events events) {
        this.events = events;
    }

    private boolean rollIfDue(Product p, LocalDateTime now) {
        LocalDate d = tradingDayAt(p, now);
        boolean rolled = !d.equals(p.day);
        if (rolled) {
            roll(p, d);
        }
        int st = status(p, now);
        if (st != p.status || rolled) {
            p.status = st;
            if (events != null) {
                events.status(p);
            }
        }
        if (rolled && events != null) {
            for (Inst x : p.all) {
                events.cleared(x);
            }
        }
        return rolled;
    }

    private void step() {
        List<Quote> changed = new ArrayList<>();
        try {
            synchronized (this) {
                long ms = System.currentTimeMillis();
                LocalDateTime now = at(ms);
                for (Product p : products.values()) {
                    rollIfDue(p, now);
                    if (!paused && p.status == TRADING) {
                        int index = minuteIndex(p.spans, now);
                        for (Inst x : p.singles) {
                            // Each contract trades with chance one in four per step, about once
                            // every two seconds on average, and only while its session is open and
                            // the walk is not paused.
                            if (rnd.nextInt(4) == 0) {
                                randomTick(x, index, minuteStart(p.spans, index), ms);
                                told(x, changed);
                            }
                        }
                    }
                    for (Inst x : p.all) {
                        int i = x.minutes.size();
                        while (i > 0 && !x.minutes.get(i - 1).fin) {
                            i--;
                        }
                        for (; i < x.minutes.size() && x.minutes.get(i).ts + 60000 <= ms; i++) {
                            x.minutes.get(i).fin = true;
                            if (events != null) {
                                events.barDone(x, x.minutes.get(i));
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        tell(changed);
    }

    /** tells the quote server of x and what moved with it, and keeps their quotes for the listeners */
    private void told(Inst x, List<Quote> changed) {
        if (events != null) {
            events.quote(x);
        }
        changed.add(quote(x));
        for (Inst dep : x.deps) {
            told(dep, changed);
        }
    }

    private void tell(List<Quote> changed) {
        for (Quote q : changed) {
            for (Consumer<Quote> l : listeners) {
                l.accept(q);
            }
        }
    }

    /** the instrument, or the main contract behind a continuous code */
    synchronized Inst resolve(String id) {
        Product p = continuous.get(id);
        return p != null ? main(p, 0) : insts.get(id);
    }

    /** the product's contract with the rank-th largest open interest */
    Inst main(Product p, int rank) {
        List<Inst> l = new ArrayList<>(p.singles);
        l.sort((a, b) -> Long.compare(b.oi, a.oi));
        return l.get(rank);
    }

    /** the continuous codes that stand for x now */
    List<String> aliases(Inst x) {
        List<String> r = new ArrayList<>();
        for (Map.Entry<String, Product> e : continuous.entrySet()) {
            if (e.getValue() == x.p && main(x.p, 0) == x) {
                r.add(e.getKey());
            }
        }
        return r;
    }

    @Override
    public synchronized String mainInstrumentId(String productId) {
        Product p = products.get(productId);
        return p == null ? null : main(p, 0).id;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public synchronized Instrument instrument(String instrumentId) {
        Inst x = resolve(instrumentId);
        if (x == null) {
            return null;
        }
        Instrument r = new Instrument();
        r.instrumentId = instrumentId;
        r.exchangeId = x.p.exchange;
        r.productId = x.productId;
        r.name = x.name;
        r.priceTick = x.tick;
        r.volumeMultiple = x.mult;
        return r;
    }

    @Override
    public synchronized Quote quote(String instrumentId) {
        Inst x = resolve(instrumentId);
        return x == null ? null : quote(x, instrumentId);
    }

    private Quote quote(Inst x) {
        return quote(x, x.id);
    }

    private static Quote quote(Inst x, String id) {
        Quote q = new Quote();
        q.instrumentId = id;
        q.lastPrice = x.last;
        q.bidPrice1 = x.bid;
        q.askPrice1 = x.ask;
        q.bidVolume1 = x.bidVol;
        q.askVolume1 = x.askVol;
        q.upperLimitPrice = x.upper;
        q.lowerLimitPrice = x.lower;
        q.preSettlementPrice = x.preSettle;
        q.volume = x.volume;
        q.openInterest = x.oi;
        q.time = x.time;
        return q;
    }

    @Override
    public void addListener(Consumer<Quote> listener) {
        listeners.add(listener);
    }

    @Override
    public void setLastPrice(String instrumentId, double price) {
        Runnable r = () -> {
            List<Quote> changed = new ArrayList<>();
            synchronized (this) {
                Inst x = resolve(instrumentId);
                if (x == null) {
                    throw new IllegalArgumentException("unknown instrument " + instrumentId);
                }
                long ms = System.currentTimeMillis();
                rollIfDue(x.p, at(ms));
                int index = Math.max(1, minuteIndex(x.p.spans, at(ms)));
                trade(x, index, minuteStart(x.p.spans, index), ms, price, 1);
                told(x, changed);
            }
            tell(changed);
        };
        if (Thread.currentThread() == marketThread) {
            r.run();
            return;
        }
        try {
            thread.submit(r).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}

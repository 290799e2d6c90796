package standin.condition;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import standin.MarketView;

/**
 * Stand-in for the condition-order server's order record: one time or price condition order of one account, kept as
 * the JSON fields the app reads (model/trade/TimeConditionOrderModel, PriceConditionOrderModel), with the rules that
 * check a request's fields, decide when the order triggers and price the order it sends.
 */
final class ConditionOrder {
    static final DateTimeFormatter DATE = DateTimeFormatter.BASIC_ISO_DATE, TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** a time condition order, else a price condition order */
    final boolean time;
    /** the fields as the pushes and the history carry them (null ones are left out) */
    final JSONObject f = new JSONObject();
    /** time orders: when their window opens and closes (null: never closes) */
    LocalDateTime from, until;
    boolean deleted;

    ConditionOrder(boolean time, String brokerCd, String userCd, LocalDateTime now) {
        this.time = time;
        f.put("userCd", userCd);
        f.put("brokerCd", brokerCd);
        f.put("orderDate", now.format(DATE));
        f.put("orderTime", now.format(TIME));
        f.put("tradingDay", tradingDay(now));
        for (String flag : new String[]{"triggered", "expired", "invalid", "tplsOrderedFlag"}) {
            f.put(flag, 0);
        }
    }

    String account() {
        return f.getString("brokerCd") + "/" + f.getString("userCd");
    }

    boolean waiting() {
        return !deleted && f.getIntValue("triggered") == 0 && f.getIntValue("invalid") == 0;
    }

    /** the trading day a moment belongs to: from 18:00 on, the next one; weekends skipped */
    static int tradingDay(LocalDateTime t) {
        LocalDate d = t.getHour() >= 18 ? t.toLocalDate().plusDays(1) : t.toLocalDate();
        while (d.getDayOfWeek().getValue() > 5) {
            d = d.plusDays(1);
        }
        return Integer.parseInt(d.format(DATE));
    }

    /**
     * Takes the fields of an add or update request (as the setting screens write them) once all are valid.
     * @throws IllegalArgumentException with the message the app shows
     */
    void take(JSONObject b, MarketView market, LocalDateTime now) {
        JSONObject g = new JSONObject();
        String instrument = b.getString("instrumentCd");
        if (instrument == null || market.instrument(instrument) == null) {
            throw new IllegalArgumentException("合约不存在：" + instrument);
        }
        g.put("instrumentCd", instrument);
        g.put("direction", code(b, "direction", 1, "买卖方向有误"));
        g.put("offset", code(b, "offset", 2, "开平标志有误"));
        g.put("validType", code(b, "validType", 1, "有效期类型有误"));
        Integer volume = b.getInteger("orderVolume");
        if (volume == null || volume <= 0) {
            throw new IllegalArgumentException("手数需要大于0");
        }
        g.put("orderVolume", volume);
        int custom = time ? 3 : 2;
        int priceType = code(b, "orderPriceType", custom, "委托价格类型有误");
        g.put("orderPriceType", priceType);
        BigDecimal customPrice = b.getBigDecimal("orderPriceCustom");
        if (priceType == custom && (customPrice == null || customPrice.signum() <= 0)) {
            throw new IllegalArgumentException("委托价格有误");
        }
        g.put("orderPriceCustom", customPrice);
        if (time) {
            int type = code(b, "timeTriggerType", 2, "时间条件类型有误");
            String start = type >= 1 ? clock(b, "timeTriggerStart") : "", end = type == 2 ? clock(b, "timeTriggerEnd") : "";
            g.put("timeTriggerType", type);
            g.put("timeTriggerStart", start);
            g.put("timeTriggerEnd", end);
            trigger(b, g, "priceTriggerType", "priceTriggerCustomPrice");
            Integer steps = priceType <= 1 ? b.getInteger("orderPriceStepover") : Integer.valueOf(0);
            if (steps == null || steps < 0) {
                throw new IllegalArgumentException("超价跳数有误");
            }
            g.put("orderPriceStepover", steps);
            // the window lies on the day the order is set: type 0 opens now, 1 at the start, 2 from start to end
            LocalDateTime opens = type == 0 ? now : now.toLocalDate().atTime(LocalTime.parse(start));
            LocalDateTime closes = type == 2 ? opens.toLocalDate().atTime(LocalTime.parse(end)) : null;
            if (closes != null && closes.isBefore(opens)) {
                closes = closes.plusDays(1);
            }
            if (closes != null && now.isAfter(closes)) {
                throw new IllegalArgumentException("触发时间段已过");
            }
            from = opens;
            until = closes;
        } else {
            trigger(b, g, "priceTriggerType1", "priceTriggerPrice1");
            trigger(b, g, "priceTriggerType2", "priceTriggerPrice2");
            if (g.getIntValue("priceTriggerType1") == 0 && g.getIntValue("priceTriggerType2") == 0) {
                throw new IllegalArgumentException("请设置价格条件");
            }
        }
        f.putAll(g);
    }

    private static int code(JSONObject b, String key, int max, String refusal) {
        Integer v = b.getInteger(key);
        if (v == null || v < 0 || v > max) {
            throw new IllegalArgumentException(refusal);
        }
        return v;
    }

    private static String clock(JSONObject b, String key) {
        try {
            return LocalTime.parse(b.getString(key), TIME).format(TIME);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("触发时间有误：" + b.getString(key));
        }
    }

    /** a price trigger: type 0 unused (no price), 1 <, 2 <=, 3 >, 4 >= a positive price */
    private static void trigger(JSONObject b, JSONObject g, String typeKey, String priceKey) {
        int type = code(b, typeKey, 4, "触发条件有误");
        BigDecimal price = type == 0 ? null : b.getBigDecimal(priceKey);
        if (type != 0 && (price == null || price.signum() <= 0)) {
            throw new IllegalArgumentException("触发价格有误");
        }
        g.put(typeKey, type);
        g.put(priceKey, price);
    }

    /** whether the order fires now: it waits, its window is open and its price conditions hold for the last price */
    boolean due(LocalDateTime now, MarketView.Quote q) {
        if (!waiting() || q == null) {
            return false;
        }
        if (time) {
            return !now.isBefore(from) && (until == null || !now.isAfter(until))
                    && holds(f.getIntValue("priceTriggerType"), f.getBigDecimal("priceTriggerCustomPrice"), q);
        }
        return holds(f.getIntValue("priceTriggerType1"), f.getBigDecimal("priceTriggerPrice1"), q)
                && holds(f.getIntValue("priceTriggerType2"), f.getBigDecimal("priceTriggerPrice2"), q);
    }

    private static boolean holds(int type, BigDecimal price, MarketView.Quote q) {
        if (type == 0) {
            return true;
        }
        int c = Double.compare(q.lastPrice, price.doubleValue());
        return type == 1 ? c < 0 : type == 2 ? c <= 0 : type == 3 ? c > 0 : c >= 0;
    }

    /** whether a waiting order has run out: a day order after its trading day, a time window after its end */
    boolean expiredAt(LocalDateTime now) {
        return waiting() && (f.getIntValue("validType") == 0 && tradingDay(now) > f.getIntValue("tradingDay")
                || time && until != null && now.isAfter(until));
    }

    /**
     * The price the triggered order is sent at: the opposite best price (对手价) or the last price, moved by the time
     * order's ticks towards the other side; the custom price; 0 for a time order's market price (市价).
     */
    double orderPrice(MarketView.Quote q, double tick) {
        boolean buy = f.getIntValue("direction") == 0;
        int type = f.getIntValue("orderPriceType");
        if (type == (time ? 3 : 2)) {
            return f.getBigDecimal("orderPriceCustom").doubleValue();
        }
        if (time && type == 2) {
            return 0;
        }
        double base = type == 0 ? (buy ? q.askPrice1 : q.bidPrice1) : q.lastPrice;
        int steps = time ? f.getIntValue("orderPriceStepover") : 0;
        return BigDecimal.valueOf(base).add(BigDecimal.valueOf(tick).multiply(BigDecimal.valueOf(buy ? steps : -steps))).doubleValue();
    }
}

package standin.trade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a trading account kept by the trade server: positions split into today's and yesterday's lots with
 * their cost, orders, trades, and the funds the client shows (balance, margin, frozen amounts, commission, close and
 * floating profit, available). Prices are read from the market; this class only does the account's arithmetic.
 */
final class Account {

    /** Margin and commission of one product. */
    static final class Rates {
        double margin, marginPerLot, fee, feePerLot;
    }

    /** One side of one instrument. Costs are sums of price × lots, without the multiplier. */
    static final class Position {
        final String instrument;
        final int dir;
        int td, yd, frozenTd, frozenYd;
        double tdCost, ydCost, closeProfit, commission;

        Position(String instrument, int dir) {
            this.instrument = instrument;
            this.dir = dir;
        }

        int volume() {
            return td + yd;
        }

        double cost() {
            return tdCost + ydCost;
        }
    }

    static final class Order {
        String id, sysId, instrument, insertTime, tradeTime = "", statusMsg = "";
        /** dir 0 buy 1 sell; offset '0' open, '1' close, '3' close today, '4' close yesterday */
        int dir, hedge, volume, traded, orderType, status, custom;
        char offset;
        double price, tradedValue;
        /** lots of the closed position still held back for this close order */
        int closeTd, closeYd;
        /** CTP contingent condition ('1' immediately) and price type, as the client's enums code them */
        char condition = '1', priceType = '2';
        double stopPrice;
        boolean forever;

        int left() {
            return volume - traded;
        }

        boolean open() {
            return status == 0 || status == 1;
        }

        boolean waiting() {
            return condition != '1';
        }
    }

    static final class Trade {
        String id, instrument, exchange, time, day, orderId, sysId;
        int dir, hedge, volume;
        char offset;
        double price;
    }

    final String broker, user, password, name;
    double preBalance, closeProfit, commission;
    String confirmDate = "", confirmTime = "", tradingDay;
    final Map<String, Position> positions = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    /** the older server-side condition and stop-loss orders */
    final List<Legacy.Condition> conditions = new ArrayList<>();
    final List<Legacy.Stop> stops = new ArrayList<>();
    int orderSeq, entitySeq;

    Account(String broker, String user, String password, String name) {
        this.broker = broker;
        this.user = user;
        this.password = password;
        this.name = name;
    }

    Position position(String instrument, int dir) {
        return positions.computeIfAbsent(instrument + "@" + dir, k -> new Position(instrument, dir));
    }

    /** the position this order closes: a sell closes the long side */
    Position closed(Order o) {
        return positions.get(o.instrument + "@" + (1 - o.dir));
    }

    /**
     * A new trading day: today's lots become yesterday's, the day's profit and commission go into the balance,
     * day orders and trades are dropped.
     */
    void roll(String day) {
        if (day.equals(tradingDay)) {
            return;
        }
        tradingDay = day;
        preBalance += closeProfit - commission;
        closeProfit = commission = 0;
        for (Position p : positions.values()) {
            p.yd += p.td;
            p.ydCost += p.tdCost;
            p.td = p.frozenTd = p.frozenYd = 0;
            p.tdCost = p.closeProfit = p.commission = 0;
        }
        positions.values().removeIf(p -> p.volume() == 0);
        orders.removeIf(o -> !(o.waiting() && o.forever && o.open()));
        trades.clear();
        conditions.removeIf(c -> c.valid == 0);
        stops.removeIf(c -> c.valid == 0);
    }

    /** Money figures of a price: margin and commission of these lots at this price. */
    static double margin(Rates r, double price, int lots, int multiple) {
        return price * lots * multiple * r.margin + lots * r.marginPerLot;
    }

    static double fee(Rates r, double price, int lots, int multiple) {
        return price * lots * multiple * r.fee + lots * r.feePerLot;
    }

    /** What the account needs from the market and the rates tables. */
    interface Prices {
        Rates rates(String instrument);

        int multiple(String instrument);

        /** the last price, or 0 when unknown */
        double last(String instrument);
    }

    double positionProfit(Position p, Prices m) {
        double last = m.last(p.instrument);
        if (last <= 0 || p.volume() == 0) {
            return 0;
        }
        return (last * p.volume() - p.cost()) * m.multiple(p.instrument) * (p.dir == 0 ? 1 : -1);
    }

    double positionMargin(Position p, Prices m) {
        return margin(m.rates(p.instrument), p.volume() == 0 ? 0 : p.cost() / p.volume(), p.volume(), m.multiple(p.instrument));
    }

    /**
     * The 14 figures in the order the client reads them: deposit, withdraw, preBalance, positionProfit, closeProfit,
     * commission, fund, currentMargin, frozenMargin, frozenCash, frozenCommission, available, risk, cashIn.
     */
    double[] funds(Prices m) {
        double profit = 0, margin = 0, frozenMargin = 0, frozenFee = 0;
        for (Position p : positions.values()) {
            profit += positionProfit(p, m);
            margin += positionMargin(p, m);
        }
        for (Order o : orders) {
            if (o.open() && !o.waiting()) {
                Rates r = m.rates(o.instrument);
                int mult = m.multiple(o.instrument);
                if (o.offset == '0') {
                    frozenMargin += margin(r, o.price, o.left(), mult);
                }
                frozenFee += fee(r, o.price, o.left(), mult);
            }
        }
        double fund = preBalance + closeProfit + profit - commission;
        double available = fund - margin - frozenMargin - frozenFee;
        return new double[]{0, 0, preBalance, profit, closeProfit, commission, fund, margin, frozenMargin, 0, frozenFee,
                available, fund > 0 ? margin / fund : 0, 0};
    }

    /** Books a fill of the order: moves the position, the close profit and the commission. */
    void fill(Order o, int lots, double price, Prices m) {
        int mult = m.multiple(o.instrument);
        double fee = fee(m.rates(o.instrument), price, lots, mult);
        Position p;
        if (o.offset == '0') {
            p = position(o.instrument, o.dir);
            p.td += lots;
            p.tdCost += price * lots;
        } else {
            p = closed(o);
            int fromYd = Math.min(lots, o.closeYd);
            int fromTd = lots - fromYd;
            double open = 0;
            if (fromYd > 0) {
                double avg = p.ydCost / p.yd;
                open += avg * fromYd;
                p.ydCost -= avg * fromYd;
                p.yd -= fromYd;
                p.frozenYd -= fromYd;
                o.closeYd -= fromYd;
            }
            if (fromTd > 0) {
                double avg = p.tdCost / p.td;
                open += avg * fromTd;
                p.tdCost -= avg * fromTd;
                p.td -= fromTd;
                p.frozenTd -= fromTd;
                o.closeTd -= fromTd;
            }
            double profit = (price * lots - open) * mult * (p.dir == 0 ? 1 : -1);
            p.closeProfit += profit;
            closeProfit += profit;
        }
        p.commission += fee;
        commission += fee;
        o.traded += lots;
        o.tradedValue += price * lots;
    }

    /** Gives back the lots a close order still held when it ends unfilled. */
    void release(Order o) {
        Position p = o.offset == '0' ? null : closed(o);
        if (p != null) {
            p.frozenTd -= o.closeTd;
            p.frozenYd -= o.closeYd;
        }
        o.closeTd = o.closeYd = 0;
    }
}

package standin.trade;

import com.teltavan.futuresapp.type.ConditionOrderMessageType;
import com.teltavan.futuresapp.type.ConditionOrderOp2Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp3Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice1Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice2Mode;
import com.teltavan.futuresapp.type.ConditionOrderTime2Mode;
import com.teltavan.futuresapp.type.ConditionOrderType;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.teltavan.futuresapp.type.StopLossProfitOrderType;
import com.teltavan.futuresapp.type.StopLossProfitType;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import standin.MarketView;

/**
 * Stand-in for the trade server's older server-side condition orders (command 0x56 with a list body, pushes 85) and
 * stop-loss/take-profit orders (0x51 with a list body, pushes 80): kept per account, added, changed, deleted and
 * listed as the client asks, and sent as orders when the market meets them.
 */
final class Legacy {

    private Legacy() {
    }

    private enum Op { ADD, MODIFY, DELETE, LIST }

    abstract static class Entry {
        int id, volume, valid, status, triggered;
        String instrument, addTime;
    }

    static final class Condition extends Entry {
        int type, price1Mode, price2Mode, time1, time2Mode, op1, op2, op3;
        double price1, price2, priceTime2, orderPrice;
    }

    static final class Stop extends Entry {
        int type, dir, style, orderRef, orderType;
        double openPrice, price, best;
    }

    static void conditions(TradeServer server, Wire.Out out, Account a, Wire.In in) {
        ConditionOrderMessageType type = ConditionOrderMessageType.valueOf(in.u8());
        List<Condition> given = new ArrayList<>();
        for (int n = in.i16(); n > 0; n--) {
            Condition c = new Condition();
            c.id = in.i32();
            c.type = in.u8();
            c.instrument = in.str();
            c.price1Mode = in.u8();
            c.price1 = in.price();
            c.price2Mode = in.u8();
            c.price2 = in.price();
            c.time1 = in.i32();
            c.time2Mode = in.u8();
            c.priceTime2 = in.price();
            c.op1 = in.u8();
            c.op2 = in.u8();
            c.op3 = in.u8();
            c.orderPrice = in.price();
            c.volume = in.i32();
            c.valid = in.u8();
            c.status = in.u8();
            c.triggered = in.u8();
            given.add(c);
        }
        if (a == null) {
            out.i32(-10).str(TradeServer.message(3));
            return;
        }
        Op op = type == null ? Op.LIST : Op.values()[type.ordinal()];
        out.i32(0).str("");
        pushConditions(server, a, op, apply(a, a.conditions, op, given));
    }

    static void stops(TradeServer server, Wire.Out out, Account a, Wire.In in) {
        // the client writes no command byte for a list request
        Op op = in.size() == 2 ? Op.LIST : Op.values()[Math.min(in.u8(), 3)];
        List<Stop> given = new ArrayList<>();
        for (int n = in.i16(); n > 0; n--) {
            Stop s = new Stop();
            s.id = in.i32();
            s.type = in.u8();
            s.instrument = in.str();
            s.dir = in.u8();
            s.openPrice = in.price();
            s.style = in.u8();
            s.price = in.price();
            s.volume = in.i32();
            s.orderRef = in.i32();
            s.orderType = in.u8();
            s.valid = in.u8();
            s.status = in.u8();
            s.triggered = in.u8();
            given.add(s);
        }
        if (a == null) {
            out.i32(-10).str(TradeServer.message(3));
            return;
        }
        out.i32(0).str("");
        pushStops(server, a, op, apply(a, a.stops, op, given));
    }

    /** the entries the change touched, or the whole list */
    private static <E extends Entry> List<E> apply(Account a, List<E> store, Op op, List<E> given) {
        List<E> done = new ArrayList<>();
        for (E e : given) {
            if (op == Op.ADD) {
                e.id = ++a.entitySeq;
                e.addTime = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                store.add(e);
                done.add(e);
            }
            for (int i = 0; i < store.size() && op != Op.ADD; i++) {
                if (store.get(i).id == e.id) {
                    e.addTime = store.get(i).addTime;
                    if (op == Op.MODIFY) {
                        store.set(i, e);
                    } else {
                        store.remove(i);
                    }
                    done.add(e);
                    break;
                }
            }
        }
        return op == Op.LIST ? store : done;
    }

    private static void pushConditions(TradeServer server, Account a, Op op, List<Condition> list) {
        Wire.Out w = new Wire.Out().i32(0).u8(ConditionOrderMessageType.values()[op.ordinal()].value()).i16(list.size());
        for (Condition c : list) {
            w.i32(c.id).u8(c.type).str(c.instrument).u8(c.price1Mode).price(c.price1).u8(c.price2Mode).price(c.price2)
                    .i32(c.time1).u8(c.time2Mode).price(c.priceTime2).u8(c.op1).u8(c.op2).u8(c.op3).price(c.orderPrice)
                    .i32(c.volume).u8(c.valid).u8(c.status).u8(c.triggered).str(c.addTime);
        }
        server.push(a, 85, w);
    }

    private static void pushStops(TradeServer server, Account a, Op op, List<Stop> list) {
        Wire.Out w = new Wire.Out().i32(0).u8(StopLossProfitMessageType.values()[op.ordinal()].value()).i16(list.size());
        for (Stop s : list) {
            w.i32(s.id).u8(s.type).str(s.instrument).u8(s.dir).price(s.openPrice).u8(s.style).price(s.price).i32(s.volume)
                    .i32(s.orderRef).u8(s.orderType).u8(s.valid).u8(s.status).u8(s.triggered).str(s.addTime);
        }
        server.push(a, 80, w);
    }

    /** Sends the running, untriggered entries of this instrument that the quote meets. */
    static void tick(TradeServer server, Account a, MarketView.Quote q) {
        double last = q.lastPrice;
        int now = Integer.parseInt(LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
        for (Condition c : new ArrayList<>(a.conditions)) {
            if (c.status != 0 || c.triggered != 0 || !c.instrument.equals(q.instrumentId)) {
                continue;
            }
            boolean met = c.type == ConditionOrderType.ConditionOrderType_Time.value()
                    ? now >= c.time1 && compare(ConditionOrderTime2Mode.valueOf(c.time2Mode), last, c.priceTime2)
                    : compare(ConditionOrderPrice1Mode.valueOf(c.price1Mode), last, c.price1)
                    && compare(ConditionOrderPrice2Mode.valueOf(c.price2Mode), last, c.price2);
            if (met) {
                c.triggered = 1;
                pushConditions(server, a, Op.MODIFY, List.of(c));
                ConditionOrderOp3Mode op3 = ConditionOrderOp3Mode.valueOf(c.op3);
                char priceType = op3 == ConditionOrderOp3Mode.ConditionOrderOp3Mode_General ? '2'
                        : op3 == ConditionOrderOp3Mode.ConditionOrderOp3Mode_Shichang ? '1'
                        : op3 == ConditionOrderOp3Mode.ConditionOrderOp3Mode_Duishou ? 'C' : 'D';
                server.send(a, c.instrument, c.op1, c.op2 == ConditionOrderOp2Mode.ConditionOrderOp2Mode_Open.value() ? '0' : '1',
                        priceType, c.orderPrice, c.volume, q);
            }
        }
        for (Stop s : new ArrayList<>(a.stops)) {
            if (s.status != 0 || s.triggered != 0 || !s.instrument.equals(q.instrumentId) || last <= 0) {
                continue;
            }
            int sign = s.dir == 0 ? 1 : -1;
            boolean met;
            if (s.type == StopLossProfitType.StopLossProfitType_StopProfit.value()) {
                met = sign * (last - s.price) >= 0;
            } else {
                // a trailing stop keeps its first distance below (above) the best price since it was set
                s.best = s.best == 0 || sign * (last - s.best) > 0 ? last : s.best;
                double stop = s.style == 1 ? s.best - (s.openPrice - s.price) : s.price;
                met = sign * (last - stop) <= 0;
            }
            if (met) {
                s.triggered = 1;
                pushStops(server, a, Op.MODIFY, List.of(s));
                StopLossProfitOrderType t = StopLossProfitOrderType.valueOf(s.orderType);
                char priceType = t == StopLossProfitOrderType.StopLossProfitOrderType_ShiChang ? '1'
                        : t == StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu ? 'D' : 'C';
                server.send(a, s.instrument, 1 - s.dir, '1', priceType, 0, s.volume, q);
            }
        }
    }

    /** last price against a threshold by a mode's name (Less, More, LessEqual, MoreEqual; NotUsed always holds) */
    private static boolean compare(Enum<?> mode, double v, double t) {
        String n = mode == null ? "" : mode.name();
        return n.endsWith("_NotUsed") || v > 0 && (n.endsWith("_LessEqual") ? v <= t : n.endsWith("_MoreEqual") ? v >= t
                : n.endsWith("_Less") ? v < t : n.endsWith("_More") && v > t);
    }
}

package standin.trade;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the settlement statement text the trade server sends with a login reply: the account's funds, the
 * day's trades and the positions, from the account's state at that moment.
 */
final class Statement {

    private Statement() {
    }

    static String of(Account a, Account.Prices m, String brokerName) {
        double[] f = a.funds(m);
        StringBuilder s = new StringBuilder();
        s.append("交易结算单\n")
                .append(line("经纪公司: %s %s", a.broker, brokerName))
                .append(line("客户号: %s  客户名称: %s  交易日: %s", a.user, a.name, a.tradingDay))
                .append("\n资金状况  币种: 人民币\n")
                .append(line("上日结存: %.2f  客户权益: %.2f", f[2], f[6]))
                .append(line("平仓盈亏: %.2f  持仓盈亏: %.2f", f[4], f[3]))
                .append(line("手续费: %.2f  保证金占用: %.2f", f[5], f[7]))
                .append(line("可用资金: %.2f  风险度: %.2f%%", f[11], f[12] * 100))
                .append("\n成交记录\n合约 买/卖 开/平 成交价 手数 成交时间\n");
        List<Account.Trade> trades = a.trades;
        // Only the last 200 trades get a line here, while a broker's settlement statement lists
        // every trade of the day.
        for (Account.Trade t : trades.subList(Math.max(0, trades.size() - 200), trades.size())) {
            s.append(line("%s %s %s %.2f %d %s", t.instrument, t.dir == 0 ? "买" : "卖", t.offset == '0' ? "开" : "平",
                    t.price, t.volume, t.time));
        }
        s.append("\n持仓明细\n合约 买/卖 今仓 昨仓 均价 保证金 持仓盈亏\n");
        for (Account.Position p : a.positions.values()) {
            if (p.volume() > 0) {
                s.append(line("%s %s %d %d %.2f %.2f %.2f", p.instrument, p.dir == 0 ? "买" : "卖", p.td, p.yd,
                        p.cost() / p.volume(), a.positionMargin(p, m), a.positionProfit(p, m)));
            }
        }
        return s.toString();
    }

    private static String line(String format, Object... args) {
        return String.format(Locale.ROOT, format, args) + "\n";
    }
}

package com.teltavan.futuresapp.view.quotedetail.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;

import org.junit.Test;

import standin.MarketView;

/** The trade tab of the detail screen (QuoteTradeView): orders, closes, reverse, lock, cancel and its lists. */
public class QuoteTradeViewTest extends TradeScreenTest {

    /** J13: instrument from the watch list, volume keypad, a price mode, FAK, the confirm dialog, the fill */
    @Test
    public void anOrderFromThePanelIsConfirmedWithItsMarginAndFills() throws Exception {
        open("cu");
        logIn("100002", "222222");
        String m = market.mainInstrumentId("m");
        InstrumentModel ins = InstrumentManager.getInstance().getInstrumentByCode(m);
        if (!PrivateSettingManager.getInstance().isSelfInstrument(m, ins.getProductID(), ins.getExchangeID())) {
            PrivateSettingManager.getInstance().addSelfInstrument(m, ins.getProductID(), ins.getExchangeID());
        }
        click(panel.findViewById(R.id.broker_layout));
        run(300);
        click(find(detail.getWindow().getDecorView(), v -> m.equals(v.getTag())));
        code = m;
        await(() -> ins.getInstrumentName().equals(text(panel, R.id.broker_label)) && text(panel, R.id.sell_price).matches("[0-9.]+"));

        click(panel.findViewById(R.id.volumn_layout));
        run(300);
        key(R.id.keyboard_0);
        key(R.id.keyboard_2);
        assertEquals("2", text(panel, R.id.volumn_input_text));
        click(panel.findViewById(R.id.price_layout));
        run(300);
        key(R.id.chaochu_price);
        ((CheckBox) panel.findViewById(R.id.combo_fak)).setChecked(true);

        MarketView.Quote q = market.quote(m);
        int multiple = market.instrument(m).volumeMultiple, dot = InstrumentManager.getInstance().getProductByID(ins.getProductID(), ins.getExchangeID()).getDot();
        double available = account.getAvailable();
        int lots = (int) Math.min(Math.floor(available / (q.bidPrice1 * 0.08 * multiple)), 500);
        assertEquals("可开<=" + lots + "手", text(panel, R.id.set_buy_lots));

        int held = held(m, BUY);
        click(panel.findViewById(R.id.set_buy_layout));
        assertEquals(String.format("预计保证金支出：%." + dot + "f元，确定以%.2f的价格购买%s品种2手？",
                q.askPrice1 * multiple * 0.08, (float) (q.askPrice1 + market.instrument(m).priceTick), m), dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> held(m, BUY) == held + 2);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.indication_text).startsWith(m + "成交成功"));
        assertTrue(positionRow(m, BUY) != null);
    }
}

package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage.BrokerInfo;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from the detail screen's trade tab against the trade stand-in: the login screen, the statement to
 * confirm on the way and the account shown on the trade tab. The account 188001 is this class's own, so its
 * statement is still unconfirmed when it logs in.
 */
public class TradeLoginActivityTest extends TradeScreenTest {

    @Before
    public void openCu() throws Exception {
        open("cu");
    }

    @Test
    public void aWrongPasswordShowsTheMessage() throws Exception {
        TradeLoginActivity login = submitLogin(R.id.tv_trade, "0188", "华信期货", "188001", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(TradeSettingManager.getInstance().isCurrentLogined());
    }

    @Test
    public void aLoginConfirmsTheStatementAndTheTradeTabShowsTheAccount() throws Exception {
        TradeLoginActivity login = submitLogin(R.id.tv_trade, "0188", "华信期货", "188001", "188001");
        SettlementConfirmActivity confirm = finishLogin(login, loginIntent);
        assertTrue(text(confirm, R.id.settlement_content).contains("华信一号"));
        assertTrue(login.isFinishing());
        await(() -> "华信一号".equals(text(detail, R.id.account_id)));
    }

    @Test
    public void theBrokerScreenListsEachBrokerOnce() throws Exception {
        click(detail, R.id.tv_trade);
        TradeLoginActivity login = show(TradeLoginActivity.class, next(detail));
        click(login, R.id.broker_input_search_icon);
        BrokerSelectActivity brokers = showNext(login, BrokerSelectActivity.class);
        List<String> names = new ArrayList<>();
        brokerNames(brokers.getWindow().getDecorView(), names);
        assertEquals(List.of("东方期货", "华信期货"), names);
    }

    private static void brokerNames(View view, List<String> names) {
        if (view.getTag() instanceof BrokerInfo) {
            names.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            brokerNames(((ViewGroup) view).getChildAt(i), names);
        }
    }
}

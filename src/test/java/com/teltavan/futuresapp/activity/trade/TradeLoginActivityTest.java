/*
 * Checks the trade login flow that starts from the trade tab of the cu detail screen, which the
 * @Before method opens for every test. The login tests go through submitLogin and finishLogin from
 * TradeScreenTest with account 188001. They judge success by the toast, the login screen
 * finishing, TradeSettingManager's login flag and the account name the tab shows. The broker tests
 * open the broker screen from the login screen and inspect its views or its advert link.
 */
package com.teltavan.futuresapp.activity.trade;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.TradeScreenTest;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage.BrokerInfo;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.AdvertisementModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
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
        // With a wrong password the login screen must stay open and the manager must not count as
        // logged in.
        TradeLoginActivity login = submitLogin(R.id.tv_trade, "0188", "华信期货", "188001", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(TradeSettingManager.getInstance().isCurrentLogined());
    }

    @Test
    public void aLoginConfirmsTheStatementAndTheTradeTabShowsTheAccount() throws Exception {
        TradeLoginActivity login = submitLogin(R.id.tv_trade, "0188", "华信期货", "188001", "188001");
        // finishLogin returns the statement screen that opens on the way. That screen must show
        // the account name while the login screen is already finishing.
        SettlementConfirmActivity confirm = finishLogin(login, loginIntent);
        assertTrue(text(confirm, R.id.settlement_content).contains("华信一号"));
        assertTrue(login.isFinishing());
        // The tab's account field is awaited rather than read once, since the test cannot assume
        // when the tab is refreshed.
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
        // Comparing the exact list, in screen order, fails on a duplicated broker as well as a
        // missing one.
        assertEquals(List.of("东方期货", "华信期货"), names);
    }

    @Test
    public void anAdvertLinkThatNoAppOpensLeavesTheBrokerScreenAsItWas() throws Exception {
        AdvertisementModel advert = new AdvertisementModel();
        advert.setTitle("开户有礼");
        advert.setContent("网上开户");
        advert.setLinkUrl("kaihu.example/open"); // no scheme: no app takes it
        CommonDataManager.getInstance().getAdvertisementData().advertisementModelList = new ArrayList<>(List.of(advert));
        try {
            click(detail, R.id.tv_trade);
            TradeLoginActivity login = show(TradeLoginActivity.class, next(detail));
            click(login, R.id.broker_input_search_icon);
            BrokerSelectActivity brokers = showNext(login, BrokerSelectActivity.class);
            // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
            // activity resolves a started intent. The click thus meets that failure for a link
            // without a scheme, and the screen staying open shows the app handled it.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            click(brokers, R.id.adv_yuyue_01);
            assertFalse(brokers.isFinishing());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            CommonDataManager.getInstance().getAdvertisementData().advertisementModelList = new ArrayList<>();
        }
    }

    /**
     * Walks the view tree depth first in pre-order and collects the text of every view tagged with
     * a BrokerInfo. A tagged view that is not a TextView throws ClassCastException. Because the
     * instanceof check is part of the loop condition, views that are not ViewGroups end the loop
     * at once.
     */
    private static void brokerNames(View view, List<String> names) {
        if (view.getTag() instanceof BrokerInfo) {
            names.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            brokerNames(((ViewGroup) view).getChildAt(i), names);
        }
    }
}

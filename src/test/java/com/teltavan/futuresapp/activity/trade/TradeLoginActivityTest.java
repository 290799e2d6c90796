package com.teltavan.futuresapp.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.QuoteDetailMainActivity;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTest;

/**
 * Logging in from the detail screen's trade tab against the trade stand-in: the login screen, the statement to
 * confirm on the way, the account shown on the trade tab, and the statement behind the settlement icon.
 */
public class TradeLoginActivityTest extends StandInTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private QuoteDetailMainActivity detail;
    private Intent loginIntent;

    @Before
    public void openTheDetailScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstrumentManager instruments = InstrumentManager.getInstance();
        if (instruments.getInstrumentList().isEmpty()) {
            // as SplashActivity loads them: the account's positions and the detail screen use them
            FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack loaded = (FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack.class}, (proxy, method, args) -> {
                        if (method.getName().equals("completedProductList")) {
                            instruments.setProductList(((JsonQuoteProductListMessage) args[0]).getProductList());
                        } else if (method.getName().equals("completedInstrumentList")) {
                            ((JsonQuoteInstrumentListMessage) args[0]).instrumentListHandle();
                            instruments.setInstrumentList(((JsonQuoteInstrumentListMessage) args[0]).getSingleList());
                        }
                        return null;
                    });
            FutureQuoteHttpConnect.getProductList(app, loaded);
            FutureQuoteHttpConnect.getInstrumentList(app, loaded);
            await(() -> !instruments.getProductList().isEmpty() && !instruments.getInstrumentList().isEmpty());
        }
        FutureTradeService service = Robolectric.setupService(FutureTradeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FutureTradeService.class), service.onBind(null));
        TradeLongConnectionManager.getInstance().init(app, bound -> { });

        Intent intent = new Intent(app, QuoteDetailMainActivity.class)
                .putExtra(QuoteDetailMainActivity.QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE, market.mainInstrumentId("cu"));
        detail = start(QuoteDetailMainActivity.class, intent);
    }

    /**
     * Logs out as the detail screen does and closes the screens; then runs what is left on the main looper, as a
     * message Robolectric drops at the end of a test would stall EventBus's main-thread delivery in the next tests.
     */
    @After
    public void logOut() {
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeAccountManager.getInstance().closeTradeAccount();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * ButterKnife takes one click until a runnable it posts sets DebouncingOnClickListener.enabled again; Robolectric
     * drops that runnable when a test ends, so a click that ended an earlier test would swallow this one.
     */
    private static void click(Activity activity, int id) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
    }

    /**
     * Trade tab → login screen: broker picked in the broker list, account, password, agreement, 登录. The account
     * 188001 is this class's own, so its statement is still unconfirmed when it logs in.
     */
    private TradeLoginActivity logIn(String password) throws Exception {
        click(detail, R.id.tv_trade);
        loginIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(100, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        TradeLoginActivity login = start(TradeLoginActivity.class, loginIntent);

        click(login, R.id.broker_input_search_icon);
        Intent brokers = shadowOf(login).getNextStartedActivity();
        assertEquals(BrokerSelectActivity.class.getName(), brokers.getComponent().getClassName());
        BrokerSelectActivity.BrokerSelectReturnInfo broker = new BrokerSelectActivity.BrokerSelectReturnInfo();
        broker.brokerID = "0188";
        broker.brokerName = "华信期货";
        shadowOf(login).receiveResult(brokers, BrokerSelectActivity.RESULT_CODE_SELECTION,
                new Intent().putExtra(BrokerSelectActivity.RETURN_BROKER_VALUE, broker));

        ((EditText) login.findViewById(R.id.username_input)).setText("188001");
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        ((CheckBox) login.findViewById(R.id.confirm_checkbox)).setChecked(true);
        click(login, R.id.login_button);
        return login;
    }

    @Test
    public void aWrongPasswordShowsTheMessage() throws Exception {
        TradeLoginActivity login = logIn("wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(TradeSettingManager.getInstance().isCurrentLogined());
    }

    @Test
    public void aLoginConfirmsTheStatementAndTheTradeTabShowsTheAccount() throws Exception {
        TradeLoginActivity login = logIn("188001");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent confirmIntent = shadowOf(login).getNextStartedActivity();
        SettlementConfirmActivity confirm = start(SettlementConfirmActivity.class, confirmIntent);
        assertTrue(((TextView) confirm.findViewById(R.id.settlement_content)).getText().toString().contains("华信一号"));
        click(confirm, R.id.confirm);
        await(confirm::isFinishing);
        shadowOf(login).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(TradeLoginActivity.RESULT_CODE_LOGINED, shadowOf(login).getResultCode());

        shadowOf(detail).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        TextView account = detail.findViewById(R.id.account_id);
        await(() -> "华信一号".equals(account.getText().toString()));

        click(detail, R.id.settlement_info);
        SettlementDisplayActivity statement = start(SettlementDisplayActivity.class,
                shadowOf(detail).getNextStartedActivity());
        TextView content = statement.findViewById(R.id.settlement_content);
        String atLogin = content.getText().toString();
        assertTrue(atLogin.contains("客户号: 188001"));

        // 查询 brings the statement of now: the cu position's profit has moved with the price
        String cu = market.mainInstrumentId("cu");
        market.setLastPrice(cu, market.quote(cu).lastPrice + 20 * market.instrument(cu).priceTick);
        click(statement, R.id.search_settlement);
        await(() -> !content.getText().toString().equals(atLogin));
        assertTrue(content.getText().toString().contains("客户号: 188001"));
    }
}

/*
 * Shared setup for trade tests on top of MainScreenTest: it opens a contract's detail screen and
 * logs in through the login screen or in the background. It also offers helpers to type on
 * keypads, read list rows and positions, and send orders straight to the trade server. Each login
 * sets loaded to false and then waits for loadedListener, registered before each test, to report
 * that the account's trades are initialised, so a login helper returns only once the account is
 * ready. open fills detail, panel and code, and submitLogin fills loginIntent, so these must run
 * before the helpers that read those fields. After each test the login, trade connection and
 * screens are torn down, and the condition channel is awaited closed.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.BrokerSelectActivity;
import com.teltavan.futuresapp.activity.trade.SettlementConfirmActivity;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderInsertMessage;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the trade job tests: the app launched against the stand-ins, the detail screen of a product's main
 * contract opened as the main screen opens it, and a trade account logged in through TradeLoginActivity from the
 * trade tab or the fast-order icon (the statement confirmed when asked), or in the background as the app logs in
 * again (TradeSettingManager's checker, which also logs in to the condition server). Helpers type on the trade
 * panel's keypad, find its rows and send orders.
 */
public abstract class TradeScreenTest extends MainScreenTest {
    protected static final TradeDirectionType BUY = TradeDirectionType.TradeDirectionType_Buy;
    protected static final TradeDirectionType SELL = TradeDirectionType.TradeDirectionType_Sell;

    /**
     * A singleton shared by every test, so the listener added to it must be removed after each
     * test or it would outlive the test.
     */
    protected final TradeAccountManager account = TradeAccountManager.getInstance();
    protected QuoteDetailMainActivity detail;
    protected QuoteTradeView panel;
    protected String code;
    /** the intent of the login screen submitLogin filled */
    protected Intent loginIntent;
    /**
     * Written by loadedListener and read by the login helpers' await; it is reset to false just
     * before each login so that a previous login's flag cannot end the wait early.
     */
    private boolean loaded;
    private final TradeTradeListener loadedListener = new TradeTradeListener() {
        @Override
        public void onTradeTradeInit(TradeAccountManager manager) {
            // The only signal the helpers use to know that the account has loaded.
            loaded = true;
        }

        @Override
        public void onTradeTradeAdded(TradeAccountManager manager, TradeModel trade) {
        }
    };

    @Before
    public void listenForTheAccount() {
        // Registered before every test so that no login can finish before the flag is being
        // watched.
        account.addTradeTradeListener(loadedListener);
    }

    /** the login ends (the condition connection with it) and the screens go, so that their listeners leave */
    @After
    public void logOut() throws Exception {
        account.removeTradeTradeListener(loadedListener);
        // The login is cleared before the connection stops, and then the screens close so their
        // listeners detach; the condition channel is awaited rather than assumed closed.
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        closeScreens();
        await(() -> !ConditionLongConnectionManager.getInstance().isConditionChannelActive());
    }

    /** the detail screen of the product's main contract, once its snapshot has come */
    protected void open(String product) throws Exception {
        // Kept in code for the other helpers, which build prices and order messages from it.
        code = market.mainInstrumentId(product);
        // Waits for the quote long connection first so that the snapshot awaited at the end can
        // arrive.
        await(JsonLongConnectionUtil::isLongConnectionConnected);
        detail = show(QuoteDetailMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuoteDetailMainActivity.class)
                .putExtra(QuoteDetailMainActivity.QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE, code));
        panel = detail.findViewById(R.id.detail_trade_1);
        // next returns null once every started intent has been taken; draining them stops a later
        // next(detail) from returning this stale login intent instead of the one the test
        // triggers.
        while (next(detail) != null) {
            // left over: the login screen the detail screen starts when the trade tab was the last one shown
        }
        // The sell price holds only digits and dots once a snapshot has filled it, so a
        // placeholder or empty text fails the regex.
        await(() -> text(panel, R.id.sell_price).matches("[0-9.]+"));
    }

    /** taps entry (the trade tab or the fast-order icon), fills the login screen (the broker picked) and taps 登录 */
    protected TradeLoginActivity submitLogin(int entry, String broker, String brokerName, String user, String password) throws Exception {
        click(detail, entry);
        // The intent is kept so that finishLogin can deliver the login result against it.
        loginIntent = next(detail);
        TradeLoginActivity screen = show(TradeLoginActivity.class, loginIntent);
        click(screen, R.id.broker_input_search_icon);
        Intent brokers = next(screen);
        // The search icon must start BrokerSelectActivity; that screen is not driven, and its
        // result is handed back with receiveResult.
        assertEquals(BrokerSelectActivity.class.getName(), brokers.getComponent().getClassName());
        BrokerSelectActivity.BrokerSelectReturnInfo info = new BrokerSelectActivity.BrokerSelectReturnInfo();
        info.brokerID = broker;
        info.brokerName = brokerName;
        shadowOf(screen).receiveResult(brokers, BrokerSelectActivity.RESULT_CODE_SELECTION,
                new Intent().putExtra(BrokerSelectActivity.RETURN_BROKER_VALUE, info));
        ((EditText) screen.findViewById(R.id.username_input)).setText(user);
        ((EditText) screen.findViewById(R.id.password_input)).setText(password);
        ((CheckBox) screen.findViewById(R.id.confirm_checkbox)).setChecked(true);
        // Reset before the tap so that the flag turns true only for this login.
        loaded = false;
        click(screen, R.id.login_button);
        return screen;
    }

    /** logs in from entry to 模拟期货 on the login screen and waits for the account */
    protected void logIn(int entry, String user, String password) throws Exception {
        // Every foreground login uses broker 9999 under the name 模拟期货.
        finishLogin(submitLogin(entry, "9999", "模拟期货", user, password), loginIntent);
    }

    protected void logIn(String user, String password) throws Exception {
        // The entry defaults to the trade tab.
        logIn(R.id.tv_trade, user, password);
    }

    /** confirms the statement when the login screen asks (the screen it showed is returned), then hands the result to the detail screen */
    protected SettlementConfirmActivity finishLogin(TradeLoginActivity screen, Intent login) throws Exception {
        // The login screen either finishes, when there is no statement to confirm, or starts
        // SettlementConfirmActivity; waiting for either one covers both paths.
        await(() -> screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null);
        SettlementConfirmActivity confirm = null;
        if (!screen.isFinishing()) {
            Intent confirmIntent = next(screen);
            confirm = show(SettlementConfirmActivity.class, confirmIntent);
            // The confirm tap is made only once the trade long connection is up.
            await(TradeLongConnectionUtil::isTradeLongConnectionConnected);
            click(confirm, R.id.confirm);
            await(confirm::isFinishing);
            // Robolectric does not pass results between activities, so the confirm screen's result
            // code is handed to the login screen here, and the login result to the detail screen
            // below.
            shadowOf(screen).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        }
        // Whichever path was taken, the login screen must end with RESULT_CODE_LOGINED.
        assertEquals(TradeLoginActivity.RESULT_CODE_LOGINED, shadowOf(screen).getResultCode());
        shadowOf(detail).receiveResult(login, shadowOf(screen).getResultCode(), null);
        await(() -> loaded);
        // Null when the login asked for no statement confirmation.
        return confirm;
    }

    /** the app's background login: the account stored, the checker logs in, confirms the statement, loads the account */
    protected void logInInBackground(String broker, String user, String password) throws Exception {
        TradeSettingManager settings = TradeSettingManager.getInstance();
        settings.setBrokerID(broker);
        settings.setUserID(user);
        settings.setPassword(password);
        // Marks the stored account as one that should be logged in, so the checker started next
        // logs it in.
        settings.setCurrentShouldLogined(true);
        loaded = false;
        settings.startCheckThread();
        await(() -> loaded);
    }

    /** types the lots on the trade panel's volume keypad (cleared first) */
    protected void volume(int lots) throws Exception {
        click(panel.findViewById(R.id.volumn_layout));
        // The 300 ms pause gives the keypad time to appear before keys are sent.
        pause(300);
        key(detail, R.id.keyboard_clear);
        keys(detail, String.valueOf(lots));
    }

    /** the text of the detail screen's indication bar */
    protected String indication() {
        return text(detail, R.id.indication_text);
    }

    protected static void toast(String text) throws Exception {
        // Waits until the latest toast has exactly this text; between two equal toasts, tests call
        // ShadowToast.reset so the earlier one cannot meet the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the rows of a list screen's layout that hold the item view (its header row holds none) */
    protected static List<View> rows(Activity list, int layout, int item) {
        List<View> rows = new ArrayList<>();
        ViewGroup all = list.findViewById(layout);
        for (int i = 0; i < all.getChildCount(); i++) {
            // Only children that contain the item view count, so a header row is skipped; for
            // example, a header plus two items yields two rows.
            if (all.getChildAt(i).findViewById(item) != null) {
                rows.add(all.getChildAt(i));
            }
        }
        return rows;
    }

    /** the row of the trade panel's position tab for the instrument and side, null when none shows */
    protected View positionRow(String instrument, TradeDirectionType side) {
        // Rows show instrument names, not codes, so the name is looked up first.
        String name = InstrumentManager.getInstance().getInstrumentByCode(instrument).getInstrumentName();
        ViewGroup rows = panel.findViewById(R.id.position_real_content);
        // Only direct children of the position list match, so a nested view with the same ids is
        // never returned; BUY matches the 多 label and any other side matches 空.
        return find(rows, v -> v.findViewById(R.id.position_direction) != null && v.getParent() == rows
                && name.equals(text(v, R.id.position_instrument_name))
                && text(v, R.id.position_direction).equals(side == BUY ? "多" : "空"));
    }

    /** lots held, today's and yesterday's, on one side as TradeAccountManager has them */
    protected int held(String instrument, TradeDirectionType side) {
        TradeAccountManager.InstrumentPositionInfo p = account.getInstrumentPositionInfo(instrument);
        // For example, 1 lot today plus 2 yesterday on the long side gives 3; SELL adds the two
        // short fields instead.
        return side == BUY ? p.tdLongPosition + p.ydLongPosition : p.tdShortPosition + p.ydShortPosition;
    }

    /** puts the instrument on the watch list (where the order screens offer it) */
    protected static void selfSelect(String code) {
        InstrumentModel ins = InstrumentManager.getInstance().getInstrumentByCode(code);
        // Adds the instrument only when it is absent, so calling this twice leaves a single entry.
        if (!PrivateSettingManager.getInstance().isSelfInstrument(code, ins.getProductID(), ins.getExchangeID())) {
            PrivateSettingManager.getInstance().addSelfInstrument(code, ins.getProductID(), ins.getExchangeID());
        }
    }

    /** an order sent as the app sends it (for a test's starting position), answered by the trade server */
    protected void order(TradeDirectionType side, TradeOffsetType offset, double price, int lots) throws Exception {
        // The message carries the current session ID, so a login must come first.
        TradeRequestOrderInsertMessage m = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
        m.setCustom(account.getTradeInsertCustomNo());
        m.setInstrumentCode(code);
        m.setTradeDirection(side);
        m.setTradeOffset(offset);
        // A price of 0 sends a market order; any other price sends a limit order at that price.
        m.setTradeOrder(price == 0 ? TradeOrderType.TradeOrderType_Market : TradeOrderType.TradeOrderType_Limit);
        m.setPrice(price);
        m.setVolumn(lots);
        // A one-element array lets the reply lambda set the flag that await reads.
        boolean[] done = {false};
        // Sent to the short-connection port, which the redirect test changes; the wait ends on any
        // reply, not only on an accepted order.
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                m, reply -> done[0] = true);
        await(() -> done[0]);
    }
}

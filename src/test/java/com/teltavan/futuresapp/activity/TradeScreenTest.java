package com.teltavan.futuresapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.teltavan.futuresapp.AppLauncher;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.BrokerSelectActivity;
import com.teltavan.futuresapp.activity.trade.SettlementConfirmActivity;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestOrderInsertMessage;
import com.teltavan.futuresapp.listener.TradeTradeListener;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInTest;

/**
 * Base of the trade job tests: the app launched against the stand-ins, the detail screen of a product's main
 * contract opened as the main screen opens it, and a trade account logged in through TradeLoginActivity from the
 * trade tab or the fast-order icon (the statement confirmed when asked). Helpers tap views, run the main looper's
 * clock (the keypads slide in), answer the confirm dialogs and find the trade panel's rows.
 */
public abstract class TradeScreenTest extends StandInTest {
    protected static final TradeDirectionType BUY = TradeDirectionType.TradeDirectionType_Buy;
    protected static final TradeDirectionType SELL = TradeDirectionType.TradeDirectionType_Sell;

    protected final TradeAccountManager account = TradeAccountManager.getInstance();
    private final List<ActivityController<?>> started = new ArrayList<>();
    protected QuoteDetailMainActivity detail;
    protected QuoteTradeView panel;
    protected String code;
    private boolean loaded;
    private final TradeTradeListener loadedListener = new TradeTradeListener() {
        @Override
        public void onTradeTradeInit(TradeAccountManager manager) {
            loaded = true;
        }

        @Override
        public void onTradeTradeAdded(TradeAccountManager manager, TradeModel trade) {
        }
    };

    @Before
    public void launch() throws Exception {
        AppLauncher.launch();
        account.addTradeTradeListener(loadedListener);
    }

    /** the login ends and the screens go, so that their listeners on TradeAccountManager leave */
    @After
    public void logOut() throws Exception {
        account.removeTradeTradeListener(loadedListener);
        TradeSettingManager.getInstance().stopCheckThread();
        TradeSettingManager.getInstance().clearTradeLogin();
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        run(300);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** the detail screen of the product's main contract, once its snapshot has come */
    protected void open(String product) throws Exception {
        code = market.mainInstrumentId(product);
        await(JsonLongConnectionUtil::isLongConnectionConnected);
        detail = start(QuoteDetailMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuoteDetailMainActivity.class)
                .putExtra(QuoteDetailMainActivity.QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE, code));
        panel = detail.findViewById(R.id.detail_trade_1);
        while (next(detail) != null) {
            // left over: the login screen the detail screen starts when the trade tab was the last one shown
        }
        await(() -> text(panel, R.id.sell_price).matches("[0-9.]+"));
    }

    /** taps entry (the trade tab or the fast-order icon), logs in to 模拟期货 on the login screen, waits for the account */
    protected void logIn(int entry, String user, String password) throws Exception {
        click(detail, entry);
        Intent login = next(detail);
        TradeLoginActivity screen = start(TradeLoginActivity.class, login);
        click(screen, R.id.broker_input_search_icon);
        BrokerSelectActivity.BrokerSelectReturnInfo info = new BrokerSelectActivity.BrokerSelectReturnInfo();
        info.brokerID = "9999";
        info.brokerName = "模拟期货";
        shadowOf(screen).receiveResult(next(screen), BrokerSelectActivity.RESULT_CODE_SELECTION,
                new Intent().putExtra(BrokerSelectActivity.RETURN_BROKER_VALUE, info));
        ((EditText) screen.findViewById(R.id.username_input)).setText(user);
        ((EditText) screen.findViewById(R.id.password_input)).setText(password);
        ((CheckBox) screen.findViewById(R.id.confirm_checkbox)).setChecked(true);
        loaded = false;
        click(screen, R.id.login_button);
        finishLogin(screen, login);
    }

    protected void logIn(String user, String password) throws Exception {
        logIn(R.id.tv_trade, user, password);
    }

    /** confirms the statement when the login screen asks, then hands its result to the detail screen */
    protected void finishLogin(TradeLoginActivity screen, Intent login) throws Exception {
        await(() -> screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null);
        if (!screen.isFinishing()) {
            Intent confirmIntent = next(screen);
            SettlementConfirmActivity confirm = start(SettlementConfirmActivity.class, confirmIntent);
            await(TradeLongConnectionUtil::isTradeLongConnectionConnected);
            click(confirm, R.id.confirm);
            await(confirm::isFinishing);
            shadowOf(screen).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        }
        assertEquals(TradeLoginActivity.RESULT_CODE_LOGINED, shadowOf(screen).getResultCode());
        shadowOf(detail).receiveResult(login, shadowOf(screen).getResultCode(), null);
        await(() -> loaded);
    }

    /** the next activity the app started, taken from both of Robolectric's lists (all starts, starts for a result) */
    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        if (intent != null && forResult != null && forResult.intent.filterEquals(intent)) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        return intent;
    }

    /**
     * ButterKnife takes one click until a runnable it posts sets DebouncingOnClickListener.enabled again; Robolectric
     * drops that runnable when a test ends, so a click that ended an earlier test would swallow this one.
     */
    protected static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    private static final int[] DIGITS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};

    /** types the lots on the trade panel's volume keypad (cleared first) */
    protected void volume(int lots) throws Exception {
        click(panel.findViewById(R.id.volumn_layout));
        run(300);
        key(R.id.keyboard_clear);
        for (char c : String.valueOf(lots).toCharArray()) {
            key(DIGITS[c - '0']);
        }
    }

    /** taps the shown view with this id (the keypads of the trade panel and of the fast-order bar share ids) */
    protected void key(int id) throws Exception {
        click(find(detail.getWindow().getDecorView(), v -> v.getId() == id && v.isShown()));
    }

    /** runs the main looper with its clock for the given time (animations, delayed posts) */
    protected static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends View> T find(View root, Predicate<View> which) {
        if (which.test(root)) {
            @SuppressWarnings("unchecked") T found = (T) root;
            return found;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the text of the detail screen's indication bar */
    protected String indication() {
        return text(detail.getWindow().getDecorView(), R.id.indication_text);
    }

    /** the message of the confirm dialog shown last */
    protected static String dialog() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** taps a button (AlertDialog.BUTTON_POSITIVE / _NEGATIVE) of the dialog shown last */
    protected static void answer(int button) {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shown.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the row of the trade panel's position tab for the instrument and side, null when none shows */
    protected View positionRow(String instrument, TradeDirectionType side) {
        String name = com.teltavan.futuresapp.manager.InstrumentManager.getInstance().getInstrumentByCode(instrument).getInstrumentName();
        ViewGroup rows = panel.findViewById(R.id.position_real_content);
        return find(rows, v -> v.findViewById(R.id.position_direction) != null && v.getParent() == rows
                && name.equals(text(v, R.id.position_instrument_name))
                && text(v, R.id.position_direction).equals(side == BUY ? "多" : "空"));
    }

    /** lots held, today's and yesterday's, on one side as TradeAccountManager has them */
    protected int held(String instrument, TradeDirectionType side) {
        TradeAccountManager.InstrumentPositionInfo p = account.getInstrumentPositionInfo(instrument);
        return side == BUY ? p.tdLongPosition + p.ydLongPosition : p.tdShortPosition + p.ydShortPosition;
    }

    /** an order sent as the app sends it (for a test's starting position), answered by the trade server */
    protected void order(TradeDirectionType side, TradeOffsetType offset, double price, int lots) throws Exception {
        TradeRequestOrderInsertMessage m = new TradeRequestOrderInsertMessage(TradeSettingManager.getInstance().getSessionID());
        m.setCustom(account.getTradeInsertCustomNo());
        m.setInstrumentCode(code);
        m.setTradeDirection(side);
        m.setTradeOffset(offset);
        m.setTradeOrder(price == 0 ? TradeOrderType.TradeOrderType_Market : TradeOrderType.TradeOrderType_Limit);
        m.setPrice(price);
        m.setVolumn(lots);
        boolean[] done = {false};
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                m, reply -> done[0] = true);
        await(() -> done[0]);
    }
}

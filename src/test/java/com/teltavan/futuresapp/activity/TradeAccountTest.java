/*
 * Tests the trade account on the detail screen: the background checker logging in again after a
 * dropped connection, a broker redirect rewriting the static trade ports, and logging out or
 * switching accounts from the account dialog. It also checks that the funds and statement screens
 * only show new data when asked. Each test opens a product's main contract and logs in through the
 * TradeScreenTest helpers. It then drives the app with clicks and waits with await until the
 * expected text or state appears. The base class logs out and closes the screens after every test.
 */
package com.teltavan.futuresapp.activity;

import static com.teltavan.futuresapp.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.AccountDetailActivity;
import com.teltavan.futuresapp.activity.trade.SettlementDisplayActivity;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.TradeOffsetType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The trade account around the trade tab: staying logged in, logging out and switching, funds, statement. */
public class TradeAccountTest extends TradeScreenTest {

    /** J11: when the trade connection drops, the background checker logs in again */
    @Test
    public void aDroppedConnectionIsLoggedInAgainInTheBackground() throws Exception {
        open("cu");
        logIn("100001", "111111");
        // The session ID is kept so the reconnect can be proven: a fresh login gets a new one,
        // which the last assertion checks.
        int session = TradeSettingManager.getInstance().getSessionID();
        // The trade server drops broker 9999's user 100001, and the indication bar must show the
        // interruption text first and the reconnected text after, in that order.
        servers.trade.drop("9999", "100001");
        await(() -> "网络中断正在重连，请稍候".equals(indication()));
        await(() -> "网络重连成功".equals(indication()));
        assertNotEquals(session, TradeSettingManager.getInstance().getSessionID());
    }

    /** J11: the background login follows the broker's redirect to its own server, where every later connection goes */
    @Test
    public void theBackgroundLoginFollowsTheBrokersRedirect() throws Exception {
        try {
            // Broker 0266 answers the background login with a redirect, and the assertions read
            // the static port fields that this login rewrote.
            logInInBackground("0266", "266001", "123456");
            assertEquals(21013, FQTConst.TRADE_SERVER_LONG_CONN_PORT);
            assertEquals(21012, FQTConst.TRADE_SERVER_SHORT_CONN_PORT);
        } finally {
            // The port fields are static and shared by every test in the process, so they are set
            // back to 21003 and 21002 even when an assertion fails; otherwise later tests would
            // connect to the redirected ports.
            FQTConst.TRADE_SERVER_LONG_CONN_PORT = 21003;
            FQTConst.TRADE_SERVER_SHORT_CONN_PORT = 21002;
        }
    }

    /** the account dialog of the trade tab */
    private Dialog accountDialog() throws Exception {
        // ShadowDialog returns the most recently shown dialog, so it must be read right after this
        // click, with no other dialog shown in between.
        click(detail, R.id.account_exit);
        return ShadowDialog.getLatestDialog();
    }

    /** J12: 退出登录 logs out to the K-line tab; 退出并添加账号 logs out to the login screen */
    @Test
    public void theAccountDialogLogsOut() throws Exception {
        open("cu");
        logIn("100002", "222222");
        // okbtn is the plain logout, after which the K-line tab must be the visible one.
        click(accountDialog().findViewById(R.id.okbtn));
        assertFalse(TradeSettingManager.getInstance().isCurrentLogined());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_kline_1).getVisibility());

        // A second login brings the dialog back so its other button, back_login, can be tested;
        // that path must start TradeLoginActivity, which next(detail) reads.
        logIn("100002", "222222");
        click(accountDialog().findViewById(R.id.back_login));
        assertFalse(TradeSettingManager.getInstance().isCurrentLogined());
        assertEquals(TradeLoginActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    /** J12: a saved account's row in the dialog logs out and logs that account in at once */
    @Test
    public void theAccountDialogSwitchesToASavedAccount() throws Exception {
        open("cu");
        logIn("100001", "111111");
        // Logging 100001 out and 100002 in leaves 100001 as a saved account, which the dialog
        // lists in login_select_table.
        click(accountDialog().findViewById(R.id.okbtn));
        logIn("100002", "222222");

        Dialog dialog = accountDialog();
        // The row is found by its label text, the broker name followed by the user ID in
        // parentheses.
        click(find(dialog.findViewById(R.id.login_select_table), v -> v instanceof TextView && "模拟期货(100001)".equals(((TextView) v).getText().toString())));
        Intent login = next(detail);
        // Tapping the row starts the login screen; finishLogin confirms the statement if asked and
        // hands the result back to the detail screen.
        finishLogin(show(TradeLoginActivity.class, login), login);
        assertEquals("100001", TradeSettingManager.getInstance().getUserID());
        // account_id shows the account's name rather than its user ID, so the wait is on that
        // name.
        await(() -> "模拟一号".equals(text(detail, R.id.account_id)));
    }

    /** J18: the funds screen shows the account as it was until its refresh icon asks the server again */
    @Test
    public void theFundsScreenRefreshes() throws Exception {
        open("cu");
        logIn("100001", "111111");
        click(panel.findViewById(R.id.general_info_layout));
        AccountDetailActivity funds = show(AccountDetailActivity.class, next(detail));
        // Amounts are shown with two decimals, so the expected text uses the same %.2f format; for
        // example, 1234.5 becomes 1234.50.
        assertEquals(String.format("%.2f", account.getPreBalance()), text(funds, R.id.prebalance_content));
        String shown = text(funds, R.id.commission_content);
        // The commission before the order is captured so that the wait below can tell when the new
        // trade has been charged.
        double commission = account.getCommission();

        order(BUY, TradeOffsetType.TradeOffsetType_Open, 0, 1);
        await(() -> account.getCommission() > commission);
        // The funds screen keeps its old text after the account manager has updated; only
        // refresh_account asks the server again.
        assertEquals(shown, text(funds, R.id.commission_content));
        click(funds, R.id.refresh_account);
        await(() -> String.format("%.2f", account.getCommission()).equals(text(funds, R.id.commission_content)));
    }

    /** J20: the statement from the login, and 查询 brings the latest one with the day's trade */
    @Test
    public void theStatementQueryBringsTheDaysTrades() throws Exception {
        open("si");
        logIn("100002", "222222");
        order(BUY, TradeOffsetType.TradeOffsetType_Open, 0, 1);
        // Waits until the lot is held so the trade exists before the statement is opened.
        await(() -> held(code, BUY) > 0);
        click(detail, R.id.settlement_info);
        SettlementDisplayActivity statement = show(SettlementDisplayActivity.class, next(detail));
        // A trade line is the contract code followed by the buy and open labels, and the statement
        // shown from the login must not have it yet.
        String line = code + " 买 开";
        assertFalse(text(statement, R.id.settlement_content).contains(line));
        click(statement, R.id.search_settlement);
        await(() -> text(statement, R.id.settlement_content).contains(line));
        // The queried statement also carries the customer number of the logged-in user.
        assertTrue(text(statement, R.id.settlement_content).contains("客户号: 100002"));
    }
}

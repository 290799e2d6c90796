/*
 * Logs a user in to the trade server over the long connection and, when the last settlement date
 * calls for it, requires the statement to be confirmed before the login counts. The broker, user
 * and password come from the intent on a quick login, from the last stored login, from the history
 * popup or from broker selection. Broker choice and settlement confirmation both come back through
 * onActivityResult by request code. A clean, confirmed login ends in completeLogin, which starts
 * the checker, logs in to the condition server, posts the event, saves the account and finishes
 * with the success code. A failed login stops the connection and shows a toast, except a redirect,
 * which moves the shared server address in FQTConst and tries again.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.business.TradeLoginBusiness;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.message.TradeLoginMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeHeartbeatTimeManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.CommonDateModel;
import com.teltavan.futuresapp.model.common.loginMenuModel;
import com.teltavan.futuresapp.model.entity.TradeLoginRecordEntity;
import com.teltavan.futuresapp.model.popup.TradeLoginHistoryAccountSelectedPopupModel;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.util.TimeDateUtil;

import java.util.List;

/**
 * Trade login screen. The callers read the result code: 0 logged in, -2 the settlement statement
 * was not confirmed, -1 left without logging in. The login is the one the background checker
 * (TradeLongConnectionCycleChecker) repeats, with the same handling of each answer code.
 */
public class TradeLoginActivity extends BaseActivity {
    /**
     * Parent of the history popup, which is added to it at the bottom and removed from it again.
     */
    @BindView(R.id.login_relativelayout)    RelativeLayout loginRelativelayout;
    @BindView(R.id.total_layout)            LinearLayout totalLayout;
    @BindView(R.id.title_layout)            LinearLayout titleLayout;
    @BindView(R.id.title_text)              TextView titleText;
    @BindView(R.id.return_back)             ImageView returnBack;
    @BindView(R.id.broker_input)            EditText brokerInput;
    @BindView(R.id.broker_input_search_icon) ImageView brokerInputSearchIcon;
    @BindView(R.id.username_input)          EditText usernameInput;
    @BindView(R.id.username_clear_icon)     ImageView usernameClearIcon;
    @BindView(R.id.password_input)          EditText passwordInput;
    @BindView(R.id.password_clear_icon)     ImageView passwordClearIcon;
    @BindView(R.id.confirm_checkbox)        CheckBox confirmCheckbox;
    /**
     * Its checked position is passed as the relogin byte of the login; initControls starts it at
     * position 0.
     */
    @BindView(R.id.force_relogin)           ToggleSwitch forceRelogin;
    @BindView(R.id.login_button)            Button loginButton;
    @BindView(R.id.grid_menu_icon)          GridView gridMenuIcon;
    /**
     * Visible while a login is under way, hidden on every failure, and left up while the
     * settlement statement is being confirmed.
     */
    @BindView(R.id.mask_layer)              RelativeLayout maskLayer;

    /**
     * Callers must compare the result with these constants rather than the Activity ones, whose
     * values they share (-1 is also Activity.RESULT_OK).
     */
    public static final int RESULT_CODE_LOGINED = 0;
    public static final int RESULT_CODE_CANCEL = -1;
    public static final int RESULT_CODE_SETTLEMENT_NOT_CONFIRMED = -2;

    /**
     * Tell apart, in onActivityResult, the two screens started for a result.
     */
    private static final int REQUEST_CODE_BROKER_SELECT = 1;
    private static final int REQUEST_CODE_SETTLEMENT_CONFIRM = 2;

    /**
     * Broker of the login in progress; set by quick login, the last stored login, a history row or
     * broker selection, then sent in the login and saved by completeLogin.
     */
    private String currentBrokerID;
    private String currentBrokerName;
    /**
     * Non-null only while the history popup is on screen; it keeps a second tap from adding
     * another popup.
     */
    private View historyPopupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_trade_login);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        // Must run first: resetAllUIColors and the quick login below both use bound views, and the
        // checkbox state restored there decides whether the quick login may go ahead.
        initControls();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // Leaving by any path other than a finished login reports "not logged in"; 0 would read as
        // success (it is also Activity.RESULT_CANCELED).
        setResult(RESULT_CODE_CANCEL);

        // A quick login (account switch) brings the stored account and logs in at once; otherwise
        // the last login is filled in.
        Intent intent = getIntent();
        // The extra defaults to 0, so only an explicit 1 makes a quick login.
        if (intent.getIntExtra("ifquicklogin", 0) == 1) {
            currentBrokerID = intent.getStringExtra("currentBrokerID");
            currentBrokerName = intent.getStringExtra("currentBrokerName");
            brokerInput.setText(intent.getStringExtra("brokerName"));
            usernameInput.setText(intent.getStringExtra("username"));
            passwordInput.setText(intent.getStringExtra("password"));
            // Logs in from onCreate, before the screen is shown, through the same checks as the
            // button; with the agreement box unchecked it stops at the toast.
            loginButtonClicked(loginButton);
        } else {
            // Otherwise the fields are only filled, and nothing is sent until the button is
            // pressed.
            PrivateSettingManager setting = PrivateSettingManager.getInstance();
            currentBrokerID = setting.getLastLoginBrokerID();
            currentBrokerName = setting.getLastLoginBrokerName();
            brokerInput.setText(currentBrokerName);
            usernameInput.setText(setting.getLastLoginUserID());
            passwordInput.setText(setting.getLastLoginPassword());
        }
    }

    private void initControls() {
        ButterKnife.bind(this);

        // The broker is only chosen from the list, never typed.
        brokerInput.setFocusable(false);
        // Restored from the stored agreement, which completeLogin sets to true after each
        // successful login.
        confirmCheckbox.setChecked(PrivateSettingManager.getInstance().isAgreeServiceStatement());
        forceRelogin.setCheckedTogglePosition(0, false);

        // 登录页菜单（广告二）：每项一张图片，点击打开其链接（网页，或 intent: 链接所指的本应用页面，如开户、留电话）
        final List<loginMenuModel> menuList = CommonDataManager.getInstance().getAdvertisementData().loginMenuModelList;
        gridMenuIcon.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One grid cell per menu entry, in list order; the position also serves as the
                // item ID.
                return menuList.size();
            }

            @Override
            public Object getItem(int position) {
                return menuList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A cell the grid passes back is reused, and Glide loads this entry's image into
                // it in place of the old one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(TradeLoginActivity.this).inflate(R.layout.fqt_item_grid_icon, parent, false);
                }
                Glide.with(TradeLoginActivity.this).load(menuList.get(position).getImageUrl()).into((ImageView) convertView.findViewById(R.id.image_view));
                return convertView;
            }
        });
        gridMenuIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A malformed link makes parseUri throw and a link nothing can open makes
                // startActivity throw; both are caught, so the tap does nothing beyond a printed
                // stack trace.
                try {
                    startActivity(Intent.parseUri(menuList.get(position).getLinkUrl(), 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.broker_input, R.id.broker_input_search_icon})
    void brokerSelectClicked(View view) {
        // The choice comes back in onActivityResult under REQUEST_CODE_BROKER_SELECT.
        startActivityForResult(new Intent(this, BrokerSelectActivity.class), REQUEST_CODE_BROKER_SELECT);
    }

    @OnClick(R.id.username_clear_icon)
    void usernameClearIconClicked(ImageView imageView) {
        usernameInput.setText("");
    }

    @OnClick(R.id.password_clear_icon)
    void passwordClearIconClicked(ImageView imageView) {
        passwordInput.setText("");
    }

    @OnClick(R.id.return_back)
    void returnBackClicked(ImageView imageView) {
        finish();
    }

    /**
     * Lists the stored accounts (TradeLoginBusiness) at the bottom of the screen; a row fills in its
     * broker, user and password.
     */
    @OnClick(R.id.username_history_icon)
    void usernameHistoryIconClicked(ImageView imageView) {
        if (historyPopupLayout != null) {
            return;
        }
        List<TradeLoginRecordEntity> records = TradeLoginBusiness.getAllEntity();
        // With no stored accounts there is nothing to pick, so only a toast appears.
        if (records.isEmpty()) {
            HintUtil.displayToast("没有历史登录账号");
            return;
        }

        // Inflated against the parent for its layout params but not attached; the params below
        // make it full width and pin it to the bottom.
        historyPopupLayout = LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_login_account_popup, loginRelativelayout, false);
        TradeLoginHistoryAccountSelectedPopupModel model = new TradeLoginHistoryAccountSelectedPopupModel();
        // Binds the popup's own views into the model, which exposes the close icon and the row
        // container.
        ButterKnife.bind(model, historyPopupLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loginRelativelayout.addView(historyPopupLayout, params);

        model.getKeyboardHide().setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        model.getKeyboardHide().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHistoryPopup();
            }
        });

        // Colors follow the style in force at the moment the popup opens.
        boolean light = DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light;
        historyPopupLayout.setBackgroundColor(getResourceColor(light ? R.color.trade_common_background_light : R.color.trade_common_background_dark));
        for (final TradeLoginRecordEntity record : records) {
            TextView row = new TextView(this);
            // Each row is 40 dp tall, converted to pixels.
            row.setHeight(SizeUtils.dp2px(40));
            row.setGravity(Gravity.CENTER);
            row.setTextColor(getResourceColor(light ? R.color.trade_common_text_color_light : R.color.trade_common_text_color_dark));
            // Shown as the broker name with the user ID in parentheses.
            row.setText(record.getBrokerName() + "(" + record.getUserID() + ")");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row also sets the broker ID and name, so the next login goes to that
                    // account's broker, and the password comes from the stored record.
                    currentBrokerID = record.getBrokerID();
                    currentBrokerName = record.getBrokerName();
                    brokerInput.setText(currentBrokerName);
                    usernameInput.setText(record.getUserID());
                    passwordInput.setText(record.getPassword());
                    hideHistoryPopup();
                }
            });
            model.getLoginSelectTable().addView(row);
        }
    }

    private void hideHistoryPopup() {
        // Does nothing when no popup is open; clearing the field lets the history icon open it
        // again.
        if (historyPopupLayout != null) {
            loginRelativelayout.removeView(historyPopupLayout);
            historyPopupLayout = null;
        }
    }

    @OnClick(R.id.login_button)
    void loginButtonClicked(Button button) {
        // The service agreement must be accepted first; this also holds for the quick login from
        // onCreate.
        if (!confirmCheckbox.isChecked()) {
            HintUtil.displayToast("请先阅读并同意服务协议");
            return;
        }
        // Any open history popup is closed before the login starts.
        hideHistoryPopup();
        // The user ID is trimmed, but the password is sent as typed.
        startLogin(usernameInput.getText().toString().trim(), passwordInput.getText().toString(),
                (byte) forceRelogin.getCheckedTogglePosition());
    }

    /**
     * Opens the trade long connection, which logs in. Any connection left over (a background login)
     * is stopped first, as the checker does.
     */
    private void startLogin(final String userID, final String password, final byte relogin) {
        // The mask covers the screen from here until a failure, a finish or the confirmation
        // screen.
        maskLayer.setVisibility(View.VISIBLE);
        TradeLongConnectionManager.getInstance().stopTradeConnection();
        // A false return means nothing was started and is handled below; otherwise the callback
        // later carries the login answer.
        boolean started = TradeLongConnectionManager.getInstance().startTradeConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_LONG_CONN_PORT,
                currentBrokerID, userID, password, relogin, "",
                new FutureTradeService.TradeConnectionCallback() {
                    @Override
                    public void onCallback(boolean succeeded, int loginResult, int sessionID, String lastSettlementDate, String lastSettlementTime, String settlementInfo, TradeLoginMessage tradeLoginMessage) {
                        // A success code with session ID 0 still counts as a failure.
                        if (succeeded && loginResult == FQTConst.LOGIN_RESULT_SUCCEEDED && sessionID != 0) {
                            // Stored and marked logged in before any confirmation, so
                            // completeLogin, whether it runs now or after confirmation, reads the
                            // broker, user, password, session and result from here.
                            TradeSettingManager setting = TradeSettingManager.getInstance();
                            setting.setBrokerID(currentBrokerID);
                            setting.setUserID(userID);
                            setting.setPassword(password);
                            setting.setVerifyCode("");
                            setting.setSessionID(sessionID);
                            setting.setLastSettlementDate(lastSettlementDate);
                            setting.setLastSettlementTime(lastSettlementTime);
                            setting.setSettlementInfo(settlementInfo);
                            setting.setLoginResult(loginResult);
                            setting.setCurrentLogined(true);
                            // Restarts the heartbeat clock from this login.
                            TradeHeartbeatTimeManager.getInstance().updateLastHeartbeatTimestamp();

                            // The statement screen opens only when the last settlement date calls
                            // for it; its answer arrives under REQUEST_CODE_SETTLEMENT_CONFIRM
                            // with the mask still showing.
                            if (needSettlementConfirm(lastSettlementDate)) {
                                Intent intent = new Intent(TradeLoginActivity.this, SettlementConfirmActivity.class);
                                intent.putExtra(SettlementConfirmActivity.SETTLEMENT_CONTENT_KEY, settlementInfo);
                                startActivityForResult(intent, REQUEST_CODE_SETTLEMENT_CONFIRM);
                            } else {
                                completeLogin();
                            }
                            // Skips the failure handling below.
                            return;
                        }

                        maskLayer.setVisibility(View.GONE);
                        // On any failure the status is set to disconnected and the connection
                        // stopped before the toast, so the connection does not stay open after a
                        // refused login.
                        TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
                        TradeLongConnectionManager.getInstance().stopTradeConnection();
                        if (!succeeded) {
                            HintUtil.displayToast("连接交易服务器失败。请检查网络通信");
                        } else if (loginResult == FQTConst.LOGIN_RESULT_WRONG_NAME_OR_PASSWORD) {
                            HintUtil.displayToast("用户名或密码错误");
                        } else if (loginResult == FQTConst.LOGIN_RESULT_WRONG_BROKER) {
                            HintUtil.displayToast("无法识别的期货公司代码");
                        } else if (loginResult == FQTConst.LOGIN_RESULT_CANNOT_CONNECT_CTP) {
                            HintUtil.displayToast("无法连接CTP服务器");
                        } else if (loginResult == FQTConst.LOGIN_RESULT_MULTI_LOGIN) {
                            HintUtil.displayToast("重复现有的CTP登录");
                        } else if (loginResult == FQTConst.LOGIN_RESULT_REQUEST_REDIRECT) {
                            // The broker is served elsewhere: every later connection uses the new
                            // server, and the login is tried there at once.
                            FQTConst.TRADE_SERVER_ADDRESS = tradeLoginMessage.getRedirectIPAddress();
                            FQTConst.TRADE_SERVER_LONG_CONN_PORT = tradeLoginMessage.getRedirectTradePort();
                            FQTConst.TRADE_SERVER_SHORT_CONN_PORT = tradeLoginMessage.getRedirectCommandPort();
                            // The retry reuses the same user, password and relogin value and shows
                            // the mask again; the broker ID stays as chosen.
                            startLogin(userID, password, relogin);
                        } else if (loginResult == FQTConst.LOGIN_RESULT_CTP_SPECIAL_ERROR) {
                            // errorID is cast to int so it prints as a number beside the server's
                            // message.
                            HintUtil.displayToast("登录失败，错误消息为" + (int) tradeLoginMessage.getErrorID() + ":" + tradeLoginMessage.getLoginMessage());
                        } else {
                            // Any other result code is shown as it is.
                            HintUtil.displayToast("登录失败，错误码为" + loginResult);
                        }
                    }
                });
        // When nothing was started, only the mask is hidden and a toast shown.
        if (!started) {
            maskLayer.setVisibility(View.GONE);
            HintUtil.displayToast("交易服务尚未启动，请稍后再试");
        }
    }

    /**
     * Same rule as the checker's: a statement must be confirmed unless the trading day after the
     * last confirmed one has not yet come.
     */
    private boolean needSettlementConfirm(String lastSettlementDate) {
        int iLastTradingDate;
        try {
            // A date that is not a number, null included, makes parseInt throw, so confirmation is
            // required.
            iLastTradingDate = Integer.parseInt(lastSettlementDate);
        } catch (Exception ex) {
            return true;
        }
        // Zero also requires confirmation.
        if (iLastTradingDate == 0) {
            return true;
        }
        CommonDateModel currentTradingDate = TimeDateUtil.getCurrentTradingDate();
        // Packs the current trading date so the last two digits are the day and the two before
        // them the month, making numeric order match date order; lastSettlementDate is compared in
        // the same form.
        int iCurrentTradingDate = currentTradingDate.getYear() * 10000 + currentTradingDate.getMonth() * 100 + currentTradingDate.getDay();
        // Confirmation is needed only when the day returned for the last settlement date is
        // strictly earlier than the current trading day; equal or later skips it.
        return TimeDateUtil.getTradingDayFromThisDay(iLastTradingDate) < iCurrentTradingDate;
    }

    /**
     * Keeps the login alive (checker), logs in to the condition server, tells the screens, and
     * remembers the account before returning to the caller.
     */
    private void completeLogin() {
        TradeSettingManager setting = TradeSettingManager.getInstance();
        // The should-be-logged-in flag and the check thread start only here, after any
        // confirmation, so a declined statement never starts them.
        setting.setCurrentShouldLogined(true);
        setting.startCheckThread();

        TradeLoginEvent loginEvent = new TradeLoginEvent();
        loginEvent.setLoginResult(setting.getLoginResult());
        loginEvent.setSessionID(setting.getSessionID());
        loginEvent.setSucceeded(true);
        // The same event goes to the condition server login and then, through the event bus, to
        // the other screens.
        ConditionLongConnectionManager.getInstance().conditionLogin(loginEvent);
        // After the post, the account's URL is requested and the reply's url field stored;
        // org.json's optString gives an empty string when the field is absent.
        EventBusWrapper.post(loginEvent);
        // the account's analysis report (the detail screen's 报告 icon)
        HttpVolleyUtil.onGetFenXiXiTongUrl(setting.getUserID(), this, json -> CommonSettingManager.getInstance().setFenxixitong_url(json.optString("url")));

        TradeLoginRecordEntity record = null;
        // Looks for the stored record with the same broker and user; if several match, the last
        // one wins.
        for (TradeLoginRecordEntity entity : TradeLoginBusiness.getAllEntity()) {
            if (entity.getBrokerID().equals(setting.getBrokerID()) && entity.getUserID().equals(setting.getUserID())) {
                record = entity;
            }
        }
        // A new account is added with the current broker name and password, and a known one gets
        // both refreshed.
        if (record == null) {
            TradeLoginBusiness.addEntity(new TradeLoginRecordEntity(null, setting.getBrokerID(), currentBrokerName, setting.getUserID(), setting.getPassword()));
        } else {
            record.setBrokerName(currentBrokerName);
            record.setPassword(setting.getPassword());
            TradeLoginBusiness.updateEntity(record);
        }
        PrivateSettingManager privateSetting = PrivateSettingManager.getInstance();
        // These are what onCreate fills in on the next ordinary opening.
        privateSetting.setLastLoginBrokerID(setting.getBrokerID());
        privateSetting.setLastLoginBrokerName(currentBrokerName);
        privateSetting.setLastLoginUserID(setting.getUserID());
        privateSetting.setLastLoginPassword(setting.getPassword());
        // Saved so the agreement box starts checked next time.
        privateSetting.setAgreeServiceStatement(true);

        // The success code replaces the cancel code set in onCreate.
        setResult(RESULT_CODE_LOGINED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from broker selection, such as going back, leaves the broker unchanged.
        if (requestCode == REQUEST_CODE_BROKER_SELECT && resultCode == BrokerSelectActivity.RESULT_CODE_SELECTION) {
            BrokerSelectActivity.BrokerSelectReturnInfo info =
                    (BrokerSelectActivity.BrokerSelectReturnInfo) data.getSerializableExtra(BrokerSelectActivity.RETURN_BROKER_VALUE);
            currentBrokerID = info.brokerID;
            currentBrokerName = info.brokerName;
            brokerInput.setText(currentBrokerName);
            // Only a real-trade broker brings its own server; a simulation broker keeps the current one.
            if (info.ipAddress != null) {
                // FQTConst fields are static, so the new server applies to every later connection
                // in the app, the settlement query included.
                FQTConst.TRADE_SERVER_ADDRESS = info.ipAddress;
                FQTConst.TRADE_SERVER_LONG_CONN_PORT = info.tradePort;
                FQTConst.TRADE_SERVER_SHORT_CONN_PORT = info.commandPort;
            }
        } else if (requestCode == REQUEST_CODE_SETTLEMENT_CONFIRM) {
            // Only the confirmation screen's OK result completes the login; any other result,
            // going back included, drops it.
            if (resultCode == SettlementConfirmActivity.RESULT_CODE_OK) {
                completeLogin();
            } else {
                // No trading without a confirmed statement: the login is dropped.
                TradeLongConnectionManager.getInstance().stopTradeConnection();
                // Clears the stored login that the callback set before the confirmation.
                TradeSettingManager.getInstance().clearTradeLogin();
                TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
                // Tells the caller the login failed because the statement was not confirmed.
                setResult(RESULT_CODE_SETTLEMENT_NOT_CONFIRMED);
                finish();
            }
        }
    }

    private void resetAllUIColors(DisplayStyle style) {
        // Any style other than Light gets the dark colors.
        boolean light = style == DisplayStyle.DisplayStyle_Light;
        int background = getResourceColor(light ? R.color.trade_common_background_light : R.color.trade_common_background_dark);
        int textColor = getResourceColor(light ? R.color.trade_common_text_color_light : R.color.trade_common_text_color_dark);
        int hintColor = getResourceColor(light ? R.color.trade_common_text_hint_color_light : R.color.trade_common_text_hint_color_dark);

        totalLayout.setBackgroundColor(background);
        titleLayout.setBackgroundColor(getResourceColor(light ? R.color.trade_common_title_background_light : R.color.trade_common_title_background_dark));
        titleText.setTextColor(getResourceColor(light ? R.color.trade_common_title_textcolor_light : R.color.trade_common_title_textcolor_dark));
        returnBack.setImageResource(light ? R.drawable.fqt_ic_back_light : R.drawable.fqt_ic_back_dark);
        brokerInputSearchIcon.setImageResource(light ? R.drawable.fqt_ic_search_light : R.drawable.fqt_ic_search_dark);
        usernameClearIcon.setImageResource(light ? R.drawable.fqt_ic_clear_light : R.drawable.fqt_ic_clear_dark);
        passwordClearIcon.setImageResource(light ? R.drawable.fqt_ic_clear_light : R.drawable.fqt_ic_clear_dark);
        // The three inputs share the text and hint colors.
        for (EditText input : new EditText[]{brokerInput, usernameInput, passwordInput}) {
            input.setTextColor(textColor);
            input.setHintTextColor(hintColor);
        }
        confirmCheckbox.setTextColor(textColor);
        loginButton.setBackgroundColor(getResourceColor(light ? R.color.trade_login_button_bg_color_light : R.color.trade_login_button_bg_color_dark));
    }

    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        resetAllUIColors(displayStyle);
    }

    /**
     * Connection status events change nothing on this screen.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }
}

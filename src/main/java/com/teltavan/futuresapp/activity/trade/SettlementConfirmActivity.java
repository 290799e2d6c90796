/*
 * Shows the settlement text passed in the launching intent and asks the user to confirm it before
 * trading continues. Confirming first checks that the trade long connection is up, then sends a
 * confirm request carrying the current session ID to the trade server's short-connection port;
 * only a clean reply sets the OK result and closes the screen. The reject button and the back key
 * both close with the cancel result, and only the reject button also stops the trade long
 * connection. Colors follow the current display style and are reapplied whenever it changes.
 */
package com.teltavan.futuresapp.activity.trade;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeSettlementInfoConfirmMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;

public class SettlementConfirmActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.not_confirm)
    TextView notConfirmText;
    @BindView(R.id.confirm)
    TextView confirmText;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.settlement_content)
    TextView settlementContent;
    @BindView(R.id.separator2)
    View separator2;
    @BindView(R.id.separator1)
    View separator1;

    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    /**
     * Intent extra holding the settlement text that onCreate puts into settlementContent.
     */
    public static final String SETTLEMENT_CONTENT_KEY = "SETTLEMENT_CONTENT_KEY";

    /**
     * These values are the reverse of the platform's Activity.RESULT_OK (-1) and RESULT_CANCELED
     * (0), so callers must compare against these constants, not the platform ones.
     */
    public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_CANCEL = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fqt_activity_settlement_confirm);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        // Binding must come before resetAllUIColors and the setText below, because both use the
        // bound view fields.
        initControls();

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        //获取内容显示
        String content = getIntent().getStringExtra(SETTLEMENT_CONTENT_KEY);
        settlementContent.setText(content);

        // Cancel is the default result, so any exit other than a successful confirm, including one
        // the system starts, reports cancel.
        setResult(RESULT_CODE_CANCEL);
    }

    @OnClick(R.id.confirm)
    void confirmButtonClicked(TextView view) {
        // The request itself goes over a short connection, but this guard still requires the long
        // connection; when it is down, the method only shows the offline warning and sends
        // nothing.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        //发送确认核算单的请求
        TradeSettlementInfoConfirmMessage request = new TradeSettlementInfoConfirmMessage(TradeSettingManager
                .getInstance().getSessionID());
        // The callback receives the decoded reply, or null when no reply was obtained.
        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst
                        .TRADE_SERVER_SHORT_CONN_PORT,
                request, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase response) {
                        // A null reply is reported as a network failure.
                        if (response != null) {
                            TradeSettlementInfoConfirmMessage realResponse = (TradeSettlementInfoConfirmMessage)
                                    response;
                            // Success needs all three checks: the reply decoded, and both the
                            // error ID and the error code are 0. For example, a decoded reply with
                            // error ID 0 but error code 5 falls through to the failure branches.
                            if (realResponse.isDecodeSucceeded() && realResponse.getErrorID() == 0 && realResponse
                                    .getErrorCode() == 0) {
                                // This OK result replaces the cancel default set in onCreate
                                // before the screen closes.
                                setResult(RESULT_CODE_OK);
                                finish();
                            } else if (realResponse.isDecodeSucceeded() && realResponse.getErrorMessage() != null &&
                                       realResponse
                                            .getErrorMessage().length() > 0) {
                                // The server's message is appended only when the reply decoded and
                                // the message is non-empty.
                                HintUtil.displayToast("确认核算单失败," + realResponse.getErrorMessage());
                            } else {
                                // This covers a failed decode, or an error with an empty or null
                                // message.
                                HintUtil.displayToast("确认核算单失败");
                            }
                        } else {
                            HintUtil.displayToast("确认核算单失败。请检查网络通信");
                        }
                    }
                });
    }

    @OnClick(R.id.not_confirm)
    void notConfirmButtonClicked(TextView view) {
        // Unlike the back key path, rejecting also tears down the trade long connection before
        // closing.
        setResult(RESULT_CODE_CANCEL);

        //强制关闭交易长连接
        TradeLongConnectionManager.getInstance().stopTradeConnection();

        finish();
    }

    /**
     * Only DisplayStyle_Light selects the light palette; every other style gets the dark one.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            titleText.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            titleText.setTextColor(getResourceColor(R.color.trade_common_text_color_light));

            bottomLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            notConfirmText.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            confirmText.setTextColor(getResourceColor(R.color.trade_common_text_color_light));

            int pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            // Each button gets its own drawable, because a single Drawable instance tracks the
            // state of only one view.
            Drawable bg1 = createCommonButtonBg(Color.TRANSPARENT, pressDownColor);
            notConfirmText.setBackground(bg1);

            Drawable bg2 = createCommonButtonBg(Color.TRANSPARENT, pressDownColor);
            confirmText.setBackground(bg2);

            separator1.setBackgroundColor(getResourceColor(R.color.trade_common_separator_line_color_light));
            separator2.setBackgroundColor(getResourceColor(R.color.trade_common_separator_line_color_light));

        } else {
            titleText.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            titleText.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

            bottomLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            notConfirmText.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            confirmText.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

            int pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            Drawable bg1 = createCommonButtonBg(Color.TRANSPARENT, pressDownColor);
            notConfirmText.setBackground(bg1);

            Drawable bg2 = createCommonButtonBg(Color.TRANSPARENT, pressDownColor);
            confirmText.setBackground(bg2);

            separator1.setBackgroundColor(getResourceColor(R.color.trade_common_separator_line_color_dark));
            separator2.setBackgroundColor(getResourceColor(R.color.trade_common_separator_line_color_dark));
        }
    }

    /***
     * 创建一个通用按钮的背景
     *
     * @param normalColor 常态颜色
     * @param pressColor  按下时的颜色
     */
    private Drawable createCommonButtonBg(int normalColor, int pressColor) {
        // A radius of 0 gives square corners; the eight values are the x/y radius pairs for the
        // four corners.
        float r = 0;
        float outerRect[] = new float[]{r, r, r, r, r, r, r, r,};
        // Null inset and inner radii make the shape a solid filled rectangle with no hole.
        RoundRectShape rr = new RoundRectShape(outerRect, null, null);

        // 常规
        ShapeDrawable normal = new ShapeDrawable();
        normal.setPadding(0, 0, 0, 0);
        normal.setShape(rr);

        normal.getPaint().setStyle(android.graphics.Paint.Style.FILL);
        normal.getPaint().setColor(normalColor);

        // The normal shape is wrapped in a one-layer LayerDrawable, while the pressed shape is
        // used directly.
        Drawable[] layers = new Drawable[]{normal};
        LayerDrawable layerImg = new LayerDrawable(layers);

        // press
        ShapeDrawable pressShape = new ShapeDrawable();
        pressShape.setPadding(0, 0, 0, 0);
        pressShape.setShape(rr);
        pressShape.getPaint().setStyle(android.graphics.Paint.Style.FILL);
        pressShape.getPaint().setColor(pressColor);

        // selected
        StateListDrawable d = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. The empty state set matches
        // everything, so it must be added last, or the pressed color would never show.
        d.addState(new int[]{android.R.attr.state_pressed}, pressShape);
        d.addState(new int[]{}, layerImg);

        return d;
    }

    private void initControls() {
        ButterKnife.bind(this);
    }

    /**
     * Long-connection status events cause no change on this screen.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    /**
     * The new display style is passed straight through, so this repaints with the same light/dark
     * choice used at creation.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        resetAllUIColors(displayStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, is consumed and closes with cancel;
        // repeats from a held key and all other keys go to the base class. This path leaves the
        // long connection running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(RESULT_CODE_CANCEL);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Shows a read-only summary of the trading account's funds, read from the TradeAccountManager
 * singleton, coloured for the light or dark display style. onCreate sets the layout, binds the
 * annotated views, applies the colours and fills the content text once, so the figures are a
 * snapshot taken when the screen opens. onDisplayChanged reapplies the colours when the style
 * changes, and the back control finishes the activity.
 */
package com.teltavan.futuresapp.activity.trade;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.type.DisplayStyle;

public class TradeAccountInfoActivity extends BaseActivity{
    /**
     * Filled by ButterKnife.bind in initControls; these fields stay null until then, so no code
     * may touch them before that call.
     */
    @BindView(R.id.title_text)              TextView titleText;
    @BindView(R.id.return_back)             TextView returnBackText;
    @BindView(R.id.bottom_layout)           LinearLayout bottomLayout;
    @BindView(R.id.account_info_content)    TextView accountInfoContent;

    @BindView(R.id.separator2)              View separator2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the next steps matters. Views exist only after setContentView, the fields
        // are set only after initControls, and resetAllUIColors dereferences those fields.
        setContentView(R.layout.fqt_activity_account_info);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        initControls();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // In this class the text is set only here, so account changes made after the screen opens
        // are not shown.
        accountInfoContent.setText(createAccountInfoString());
    }

    /**
     * Builds one line per figure from the TradeAccountManager singleton. The +, -, = prefixes in
     * the labels only mark each figure's role for the reader; the code adds nothing up and prints
     * the manager's values as they are.
     */
    private String createAccountInfoString(){
        // The trading day is appended as returned, followed by a blank line that separates it from
        // the money figures.
        String str = "当前交易日：" + TradeAccountManager.getInstance().getTradingDay() + "\n\n";
        // %.2f rounds half up to two decimals in the default locale, which also decides the
        // decimal separator. For example, 1234.5 prints as 1234.50 and 0.125 prints as 0.13.
        str += "上次结算准备金：" + String.format("%.2f", TradeAccountManager.getInstance().getPreBalance()) + "\n";
        str += "+今日入金金额：" + String.format("%.2f", TradeAccountManager.getInstance().getDeposit()) + "\n";
        str += "-今日出金金额：" + String.format("%.2f", TradeAccountManager.getInstance().getWithdraw()) + "\n";
        str += "+持仓盈亏：" + String.format("%.2f", TradeAccountManager.getInstance().getPositionProfit()) + "\n";
        str += "+平仓盈亏：" + String.format("%.2f", TradeAccountManager.getInstance().getCloseProfit()) + "\n";
        str += "-手续费：" + String.format("%.2f", TradeAccountManager.getInstance().getCommission()) + "\n";
        str += "=动态权益：" + String.format("%.2f", TradeAccountManager.getInstance().getFund()) + "\n";
        str += "-当前保证金总额：" + String.format("%.2f", TradeAccountManager.getInstance().getCurrentMargin()) + "\n";
        str += "-当前冻结保证金：" + String.format("%.2f", TradeAccountManager.getInstance().getFrozenMargin()) + "\n";
        str += "-当前冻结现金：" + String.format("%.2f", TradeAccountManager.getInstance().getFrozenCash()) + "\n";
        str += "=当前可用资金：" + String.format("%.2f", TradeAccountManager.getInstance().getAvailable()) + "\n";
        return str;
    }

    @OnClick(R.id.return_back)
    void returnBackButtonClicked(TextView control){
        finish();
    }

    /**
     * Any style other than DisplayStyle_Light, null included, takes the dark branch. In both
     * branches the content text gets a state-list background whose normal colour is 0, which is
     * fully transparent, so it is tinted only while pressed.
     */
    private void resetAllUIColors(DisplayStyle style) {
        if (style == DisplayStyle.DisplayStyle_Light) {
            titleText.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            titleText.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            bottomLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            accountInfoContent.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            Drawable bg = createCommonButtonBg(0, getResourceColor(R.color.trade_common_pressdown_color_light));
            accountInfoContent.setBackground(bg);
            separator2.setBackgroundColor(getResourceColor(R.color.trade_common_separator_line_color_light));
        }else {
            titleText.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            titleText.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            bottomLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            accountInfoContent.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            Drawable bg = createCommonButtonBg(0, getResourceColor(R.color.trade_common_pressdown_color_dark));
            accountInfoContent.setBackground(bg);
            separator2.setBackgroundColor(getResourceColor(R.color.trade_common_separator_line_color_dark));
        }
    }

    /**
     * Returns a rectangular background that draws pressDownColor while pressed and normalColor in
     * every other state.
     */
    private Drawable createCommonButtonBg(int normalColor, int pressDownColor){
        // RoundRectShape takes eight radii, one x/y pair per corner; all zeros give square
        // corners.
        float []outerR = new float[] {0,0,0,0,0,0,0,0};
        // This one shape object is shared by both drawables below.
        RoundRectShape rr = new RoundRectShape(outerR, null, null);

        ShapeDrawable normalShape = new ShapeDrawable();
        normalShape.setPadding(0, 0, 0, 0);
        normalShape.setShape(rr);
        normalShape.getPaint().setStyle(Paint.Style.FILL);
        normalShape.getPaint().setColor(normalColor);

        // The normal state is wrapped in a one-layer LayerDrawable, while the pressed state uses
        // its ShapeDrawable directly; both draw the same filled rectangle.
        LayerDrawable normalDrawable = new LayerDrawable(new Drawable[]{normalShape});

        ShapeDrawable pressShape = new ShapeDrawable();
        pressShape.setPadding(0, 0, 0, 0);
        pressShape.setShape(rr);
        pressShape.getPaint().setStyle(Paint.Style.FILL);
        pressShape.getPaint().setColor(pressDownColor);

        StateListDrawable bg = new StateListDrawable();
        // The pressed entry must come first. StateListDrawable uses the first entry whose states
        // match, and the empty state set added next matches every state, so reversing the order
        // would never show the pressed colour.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressShape);
        bg.addState(new int[]{}, normalDrawable);

        return bg;
    }

    private void initControls(){
        // Fills every @BindView field and attaches the @OnClick handler; throws if the layout
        // lacks any bound id.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDisplayChanged(DisplayStyle newStyle) {
        resetAllUIColors(newStyle);
    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

}

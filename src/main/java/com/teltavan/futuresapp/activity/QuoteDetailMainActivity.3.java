package com.teltavan.futuresapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.BaogaoActivity;
import com.teltavan.futuresapp.activity.trade.CTPTargetProfitStopLossListActivity;
import com.teltavan.futuresapp.activity.trade.PriceConditionalOrderListActivity;
import com.teltavan.futuresapp.activity.trade.SettlementDisplayActivity;
import com.teltavan.futuresapp.activity.trade.TimeConditionalOrderListActivity;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.business.TradeLoginBusiness;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryTradingAccountMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.entity.TradeLoginRecordEntity;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import java.util.ArrayList;
import java.util.List;

public class QuoteDetailMainActivity extends BaseActivity {
    @BindView(R.id.kline_time_frame_layout)
    LinearLayout klineTimeFrameLayout;

    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;

    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;
    @BindView(R.id.tv_kline)
    TextView barItemKLine;

    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    // 快手单所处的显示状态
    private enum QuickOrderDisplayStatus {
        QuickOrderDisplayStatus_None,
        QuickOrderDisplayStatus_Simple,
        QuickOrderDisplayStatus_Volumn,
        QuickOrderDisplayStatus_Price
    } private QuickOrderDisplayStatus quickOrderStatus = QuickOrderDisplayStatus.QuickOrderDisplayStatus_None;

    private boolean isFirstCharOfVolumnInput = true;
    private boolean isPriceInputModeSelected = true;

    private TextView fastOrderVolumnText;
    AlertDialog dialog;

    /**
     * Builds the account dialog. It offers logout (ok), cancel, logout-and-add-account
     * (back_login), and one row per stored login record that switches to that account. Touching
     * outside the dialog or pressing back cannot dismiss it, so the user has to pick one of the
     * buttons.
     */
    public void showDialog() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.fqt_login_out_dialog, null,false);
        // The dialog is kept in a field because loginOut and loginOutAndIn dismiss it later. Each
        // call replaces the previous instance.
        dialog = new AlertDialog.Builder(this).setView(view).create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_background);
        dialog.setCanceledOnTouchOutside(false);    //点击空白处不会取消弹窗
        dialog.setCancelable(false);                //返回键不会取消弹窗
        // show() comes before the views are styled and before setDialogSize, because the window
        // attributes are applied once the dialog is showing.
        dialog.show();

         int dialogbg,dialogTitleColor,okbtnColor,cancelColor,
                 exitloginBgColor,exitloginColor,
                 backloginBgColor,backloginColor,choosetxtColor,choosesplitColor;

        // Light and dark themes pick different resource colours for each dialog element. Any theme
        // other than Light takes the dark branch.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            dialogbg = getResourceColor(R.color.dialog_bg_light);
            dialogTitleColor = getResourceColor(R.color.price_order_style_dialog_title_light);
            okbtnColor = getResourceColor(R.color.price_input_dialog_title_dark);
            cancelColor = getResourceColor(R.color.dialog_btn_tongyi_light);
            exitloginColor = getResourceColor(R.color.dialog_btn_ok_text_light);
            exitloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_light);
            backloginColor = getResourceColor(R.color.price_input_dialog_title_dark);
            backloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_light);
            choosetxtColor = getResourceColor(R.color.price_order_style_dialog_title_light);
            choosesplitColor = getResourceColor(R.color.dialog_btn_tongyi_light);
        } else {
            dialogbg = getResourceColor(R.color.dialog_bg_dark);
            dialogTitleColor = getResourceColor(R.color.price_order_style_dialog_title_dark);
            okbtnColor = getResourceColor(R.color.price_input_dialog_title_dark);
            cancelColor = getResourceColor(R.color.dialog_btn_ok_Bg_dark);
            exitloginColor = getResourceColor(R.color.dialog_btn_ok_text_light);
            exitloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_dark);
            backloginColor = getResourceColor(R.color.price_input_dialog_title_dark);
            backloginBgColor = getResourceColor(R.color.dialog_btn_tongyi_dark);
            choosetxtColor = getResourceColor(R.color.price_order_style_dialog_title_dark);
            choosesplitColor = getResourceColor(R.color.price_order_style_dialog_title_dark);
        }

        RelativeLayout dialogLayout = view.findViewById(R.id.all_relativelayout);
        dialogLayout.setBackgroundColor(dialogbg);
        TextView title = view.findViewById(R.id.title);
        title.setTextColor(dialogTitleColor);
        TextView scrollTitle = view.findViewById(R.id.scrollView_title);
        scrollTitle.setTextColor(dialogTitleColor);
        Button okButton = view.findViewById(R.id.okbtn);
        okButton.setTextColor(exitloginColor);
        okButton.setBackground(createRoundrectBg(30,1,okbtnColor,cancelColor));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard ignores clicks that arrive after the dialog has already been
                // dismissed.
                if (dialog.isShowing()){
                    loginOut(0);
                }
            }
        });
        Button cancleButton = view.findViewById(R.id.cancle);
        // Cancel uses the border colour for its text. Its ring is the back-login colour and its
        // fill is the theme's button background.
        cancleButton.setTextColor(backloginBgColor);
        cancleButton.setBackground(createRoundrectBg(30,1,exitloginBgColor,backloginColor));
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        Button backLoginButton = view.findViewById(R.id.back_login);
        backLoginButton.setTextColor(exitloginColor);
        backLoginButton.setBackground(createRoundrectBg(30,1,okbtnColor,cancelColor));
        backLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    loginOut(1);
                }
            }
        });

        //列表项文字大小
        final int size = SizeUtils.sp2px(7);

        LinearLayout linearLayout = view.findViewById(R.id.login_select_table);

        final List<TradeLoginRecordEntity> allEntities = TradeLoginBusiness.getAllEntity();

        // Each record adds a 40 dp centred row, followed by a 1 px divider. If there are no stored
        // records, the table stays empty.
        for (final TradeLoginRecordEntity tle : allEntities){
            String brokerName = tle.getBrokerName();
            String userID = tle.getUserID();
            String brokerInfo = brokerName + "(" + userID +")";


            TextView textView = new TextView(this);
            textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setHeight(SizeUtils.dp2px(40));
            textView.setTextColor(choosetxtColor);
            textView.setBackgroundColor(dialogbg);

            // size is already in pixels from sp2px, and setTextSize reads it as sp, so the text
            // gets scaled a second time.
            textView.setTextSize(size);
            textView.setGravity(Gravity.CENTER);
            textView.setText(brokerInfo);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginOutAndIn(tle);
                }
            });

            View view1 = new View(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            view1.setLayoutParams(layoutParams);
            view1.setBackgroundColor(choosesplitColor);
            //设置较小的内边距
            view1.setPadding(20,0,20,0);
            linearLayout.addView(textView);
            linearLayout.addView(view1);
        }
        // A fixed width and height from dimens override the wrap-content size of the dialog's
        // window.
        setDialogSize(dialog);
    }

    /**
     * 设置dialog大小
     */
    private void setDialogSize(Dialog dialog){
        // 获取Dialog的窗口的Window对象
        Window window = dialog.getWindow();
        // 获取Window对象的属性
        WindowManager.LayoutParams params = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);

        // 设置Dialog自定义的宽高
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * Logs out of the trading session, then either opens the add-account flow (loginInOut == 1) or
     * switches the screen to the K-line tab (any other value). When the long connection is down,
     * it only shows a warning and tears nothing down. The dialog is dismissed in both cases.
     */
    private void loginOut(int loginInOut) {
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
        }else{
            // Teardown order: the check thread is stopped first, before login and account state
            // are cleared and the connection is closed. The status is then forced to Disconnected,
            // so that later isTradeLongConnectionConnected checks report offline.
            TradeSettingManager.getInstance().stopCheckThread();
            // 清空当前的登录信息
            TradeSettingManager.getInstance().clearTradeLogin();
            // 清空当前所有的账户信息
            TradeAccountManager.getInstance().closeTradeAccount();
            // 断开交易服务器连接
            TradeLongConnectionManager.getInstance().stopTradeConnection();
            TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);

            if(loginInOut == 1){
                loginAccountAdd();
            }else{
                barItemKLineClicked(barItemKLine);
            }

        }
        dialog.dismiss();
    }

    /**
     * Same teardown as loginOut, then reopens the login screen prefilled with the stored record so
     * the user can switch straight to that account. Nothing happens when the connection is already
     * offline, apart from the toast.
     */
    private void loginOutAndIn(TradeLoginRecordEntity tradeLoginRecordEntity){
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
        }else{
            TradeSettingManager.getInstance().stopCheckThread();
            // 清空当前的登录信息
            TradeSettingManager.getInstance().clearTradeLogin();
            // 清空当前所有的账户信息
            TradeAccountManager.getInstance().closeTradeAccount();
            // 断开交易服务器连接
            TradeLongConnectionManager.getInstance().stopTradeConnection();
            TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
            Intent intent = new Intent(QuoteDetailMainActivity.this,TradeLoginActivity.class);

            intent.putExtra("brokerName",tradeLoginRecordEntity.getBrokerName());
            intent.putExtra("username",tradeLoginRecordEntity.getUserID());
            intent.putExtra("password",tradeLoginRecordEntity.getPassword());
            intent.putExtra("currentBrokerID",tradeLoginRecordEntity.getBrokerID());
            intent.putExtra("currentBrokerName",tradeLoginRecordEntity.getBrokerName());

            // Flags the login screen to treat this launch as a quick login using the extras above.
            intent.putExtra("ifquicklogin",1);

            // Request code 100 marks a return from the account-switch login.
            startActivityForResult(intent, 100);
        }
        dialog.dismiss();
    }

    /**
     * Builds a pill-shaped button background from two stacked rounded rectangles, both filled
     * rather than stroked. The lower layer supplies the visible border colour; the upper layer,
     * inset by strokeWidth dp on every side, paints the inside. The call arguments name them
     * oddly: the third argument ends up as the ring and the fourth as the fill.
     */
    private Drawable createRoundrectBg(float geometryR ,float strokeWidth ,int insideCorlor,int strokeColor) {
        float r = SizeUtils.dp2px(geometryR);
        // Eight values give an x and y radius for each of the four corners. With a 30 dp radius on
        // a short button, the ends come out fully rounded.
        float[] outerRadii = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape backroundShape = new RoundRectShape(outerRadii, null, null);

        float[] inStrokeRadii = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape strokeShape = new RoundRectShape(inStrokeRadii, null, null);

        ShapeDrawable backroundDrawable = new ShapeDrawable();
        backroundDrawable.setPadding(0, 0, 0, 0);
        backroundDrawable.setShape(backroundShape);
        backroundDrawable.getPaint().setStyle(Paint.Style.FILL);
        backroundDrawable.getPaint().setColor(insideCorlor);

        ShapeDrawable strokeDrawable = new ShapeDrawable();
        int width = SizeUtils.dp2px(strokeWidth);
        strokeDrawable.setPadding(0, 0, 0, 0);
        strokeDrawable.setShape(strokeShape);
        strokeDrawable.getPaint().setStyle(Paint.Style.FILL);
        strokeDrawable.getPaint().setColor(strokeColor);

        Drawable[] layers = {backroundDrawable, strokeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Insetting layer 1 by the stroke width is what leaves a ring of layer 0 visible. For
        // example, strokeWidth 1 on a density-3 screen gives a 3 px inset, so a 3 px border of the
        // bottom colour shows. With an inset of 0 the top layer would cover the border completely.
        layerDrawable.setLayerInset(1, width, width, width, width);
        return layerDrawable;
    }

    // [[-----------------用户界面动作响应处理函数----------------------------------
    @OnClick(R.id.iv_settlement)
    void settlementInfoClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            Intent intent = new Intent(this, SettlementDisplayActivity.class);
            intent.putExtra("SETTLEMENT_CONTENT_KEY", TradeSettingManager.getInstance().getSettlementInfo());
            startActivity(intent);
        } else {
            HintUtil.displayToast("目前尚未登录，请先登录");
        }
    }

    @OnClick(R.id.iv_select)
    void instrumentSelectClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        // 打开搜索界面
        Intent intent = new Intent(this, SearchOutlineActivity.class);
        // Request code 39000 marks a return from instrument search, opened in instrument-detail
        // mode.
        intent.putExtra("SEARCH_OUTLINE_DISPLAY_MODE_KEY", SearchOutlineActivity.SearchOutlineMode.SearchOutlineMode_InstrumentDetail);
        startActivityForResult(intent, 39000);
    }

    @OnClick(R.id.iv_setting)
    void systemSettingClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();

        Intent intent = new Intent(this, SystemSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_update)
    void refreshAccountClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        if(!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
        } else {
            TradeQueryTradingAccountMessage message = new TradeQueryTradingAccountMessage(TradeSettingManager.getInstance().getSessionID());
            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                @Override
                public void onCallback(TradeMessageBase tradeMessageBase) {
                    if (tradeMessageBase != null) {
                        TradeQueryTradingAccountMessage message = (TradeQueryTradingAccountMessage)tradeMessageBase;
                        if (message.isDecodeSucceeded() && message.getErrorID() == 0) {
                            TradeAccountManager.getInstance().setDeposit(message.getTradingAccountInfo().getDeposit());
                            TradeAccountManager.getInstance().setWithdraw(message.getTradingAccountInfo().getWithdraw());
                            TradeAccountManager.getInstance().setPreBalance(message.getTradingAccountInfo().getPreBalance());
                            TradeAccountManager.getInstance().setPositionProfit(message.getTradingAccountInfo().getPositionProfit());
                            TradeAccountManager.getInstance().setCloseProfit(message.getTradingAccountInfo().getCloseProfit());
                            TradeAccountManager.getInstance().setCommission(message.getTradingAccountInfo().getCommission());
                            TradeAccountManager.getInstance().setFund(message.getTradingAccountInfo().getFund());
                            TradeAccountManager.getInstance().setCurrentMargin(message.getTradingAccountInfo().getCurrentMargin());
                            TradeAccountManager.getInstance().setFrozenMargin(message.getTradingAccountInfo().getFrozenMargin());
                            TradeAccountManager.getInstance().setFrozenCash(message.getTradingAccountInfo().getFrozenCash());
                            TradeAccountManager.getInstance().setFrozenCommission(message.getTradingAccountInfo().getFrozenCommission());
                            TradeAccountManager.getInstance().setAvailable(message.getTradingAccountInfo().getAvailable());
                            TradeAccountManager.getInstance().setRisk(message.getTradingAccountInfo().getRisk());
                            TradeAccountManager.getInstance().setCashIn(message.getTradingAccountInfo().getCashIn());

                            // The change event is fired once, after all the fields have been set,
                            // so listeners never see a half-updated account.
                            TradeAccountManager.getInstance().triggerTradeAccountAllChanged();
                        } else {
                            HintUtil.displayToast("刷新账户失败");
                        }
                    } else {
                        HintUtil.displayToast("刷新账户失败。请检查网络通信");
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_bao)
    void baogaoAccountClicked(ImageView imageView) {
        // The report screen opens only when an analysis URL has been configured. An empty or
        // missing URL shows a hint instead.
        if (!StringUtils.isEmpty(CommonSettingManager.getInstance().getFenxixitong_url())){
            Intent intent = new Intent(this, BaogaoActivity.class);
            startActivity(intent);
        } else {
            HintUtil.displayToast("暂无此报告，请联系管理员");
        }
    }

    @OnClick(R.id.iv_trade)
    void fastOrderImageClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        klineTimeFrameLayout.setVisibility(View.GONE);
        if (TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            if (quickOrderStatus == QuickOrderDisplayStatus.QuickOrderDisplayStatus_None) {
                adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple);
                isPriceInputModeSelected = true;
                refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());
                // Resetting this flag means the next digit typed replaces the default "1" rather
                // than being appended to it.
                isFirstCharOfVolumnInput = true;
                fastOrderVolumnText.setText("1");
            } else {
                adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_None);
            }
        } else if (TradeLongConnectionUtil.isTradeLongConnectionShouldBeConnected()) {
            HintUtil.displayToast("请稍候,等待后台登录完成");
        } else {
            Intent intent = new Intent(this, TradeLoginActivity.class);
            startActivityForResult(intent, 200);
        }
    }

    @OnClick(R.id.iv_condition_order)
    void conditionOrderImageClicked(ImageView imageView) {
        tradeView.hideTargetKeyboardMiddle();
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            int darkColor;
            int lightColor;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                lightColor = ContextCompat.getColor(this, R.color.fqt_white);
                darkColor = ContextCompat.getColor(this, R.color.quote_detail_activity_background_color_dark);
            } else {
                lightColor = ContextCompat.getColor(this, R.color.fqt_black);
                darkColor = ContextCompat.getColor(this, R.color.quote_detail_activity_background_color_light);
            }
            final TopRightMenu topRightMenu = new TopRightMenu(this);
            List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new MenuItem("止盈止损单"));
            // Outer accounts get only the take-profit/stop-loss entry. Positions 1 and 2 therefore
            // exist only for other accounts, and the click handler relies on this fixed order.
            if(!TradeAccountManager.getInstance().getIsOuter()) {
                menuItems.add(new MenuItem("时间条件单"));
                menuItems.add(new MenuItem("价格条件单"));
            }
            int windowWidth = getResources().getDisplayMetrics().widthPixels;



            topRightMenu.setHeight((int) Math.round(getResources().getDisplayMetrics().heightPixels * 0.21))
                    .setWidth((int) Math.round(windowWidth * 0.25))
                    .showIcon(false)
                    .dimBackground(true)
                    .needAnimationStyle(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(menuItems)
                    .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {
                            if (position == 0) {
                                Intent intent = new Intent(QuoteDetailMainActivity.this, CTPTargetProfitStopLossListActivity.class);
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(QuoteDetailMainActivity.this, TimeConditionalOrderListActivity.class);
                                startActivity(intent);
                            } else if(position == 2){
                                Intent intent = new Intent(QuoteDetailMainActivity.this, PriceConditionalOrderListActivity.class);
                                startActivity(intent);
                            }
                        }
                    })
                    .showAsDropDown(imageView, -(int) Math.round(windowWidth * 0.15),0);
        } else {
            HintUtil.displayToast("请先登录");
        }
    }
}

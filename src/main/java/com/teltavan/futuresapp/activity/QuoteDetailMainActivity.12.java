package com.teltavan.futuresapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindString;
import butterknife.BindView;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeLongConnectionInitMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeQueryInvestorMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuoteDetailMainActivity extends BaseActivity {

	// Android UI 组件
	@BindView(R.id.tv_trade)            TextView barItemTrade;
	@BindView(R.id.settlement_info)     ImageView settlementInfoImage;
	@BindView(R.id.account_id)          TextView accountID;
	@BindView(R.id.investor_id)         TextView investorID;
	@BindView(R.id.main_view)      		RelativeLayout mainView;

	@BindView(R.id.detail_dayline_1)    QuoteTimelineView quoteDaylineView;
	@BindView(R.id.detail_news_1)       QuoteNewsView newsView;
	@BindView(R.id.detail_position_1)   QuotePositionView quotePositionView;
	@BindView(R.id.detail_trade_1)      QuoteTradeView tradeView;
	@BindView(R.id.detail_kline_1)      QuoteKLineView quoteKLineView;


	// 提示
	@BindString(R.string.fqt_trade_connection_offline_warning)  String TRADE_CONNECTION_OFFLINE_WARNING;

	private String instrumentCode;         //当前合约号


	// 快速下单相关变量
	private TextView fastOrderVolumnText;
	private boolean isFirstCharOfVolumnInput = true;
	private boolean isPriceInputModeSelected = true;
    private LinearLayout instrumentPopupDialogLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消对本窗口所在对应合约号行情的订阅
        List<String> instrumentCodes = new ArrayList<>();
        // instrumentCode is wrapped in a one-element list because
        // SymbolUtil.distinguishInstrumentList splits a list of codes into the "nplist" and
        // "wplist" groups, so the same code can be sent to exactly one of the two quote
        // connections.
        instrumentCodes.add(instrumentCode);
        Map<String, List<String>> map = SymbolUtil.distinguishInstrumentList(instrumentCodes);
        List<String> nplist = map.get("nplist");
        List<String> wplist = map.get("wplist");

        // The unsubscribe is only sent when the matching long connection is up and the code landed
        // in that group; a code in neither group sends nothing.
        if (JsonLongConnectionUtil.isLongConnectionConnected() && !nplist.isEmpty()) {
            PushRegistManager.getInstance().registQuote(
                    QuoteRegistType.QuoteRegistType_NoRegist_Full,
                    true, nplist,
                    new QuoteServerCallback() {
                        @Override
                        public void onCallback(JsonQuoteRegistQuoteMessage message) {
                            // The reply is not acted on; the activity is already being destroyed,
                            // so there is no UI left to report a failed unsubscribe to.
                            message.isDecodeSucceeded();
                        }}
            );
        }

        if (JsonLongConnectionUtil.isOuterLongConnectionConnected() && !wplist.isEmpty()) {
            PushRegistManager.getInstance().outerRegistQuote(
                    QuoteRegistType.QuoteRegistType_NoRegist_Full,
                    true,
                    wplist,
                    new OuterQuoteServerCallback() {
                        @Override
                        public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                            message.isDecodeSucceeded();
                        }
                    });
        }

        // 停止各子视图的更新
        quotePositionView.endUpdate();
        quoteDaylineView.endUpdate();
        quoteKLineView.endUpdate();
        tradeView.endUpdate();
        newsView.endUpdate();
    }



    // 重载基类的方法，当屏幕显示风格发生变化时的操作
	@Override
	protected void onDisplayChanged(DisplayStyle displayStyle) {

		// 重置界面颜色
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // 设置顶部一行的显示风格
        setStatusBarStyle(displayStyle, true);
	}

    // 重载基类的方法，用来在从子窗口（登录窗口、合约搜索窗口等）返回之后进行一些必要的操作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 100 and request 200 both come back from login with resultCode 0 on success and
		// -2 when the settlement statement is unconfirmed; 100 also switches to the trade tab,
		// while 200 resets the quick-order panel.
		if (requestCode == 100) {
			if (resultCode == 0) {
				HintUtil.displayToast("登录成功");

				resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                // Switching to the trade tab before the connection init callback means the tab
                // shows before the account fields are filled in by getInvestorInfo.
                barItemTradeClicked(barItemTrade);

				// 登陆成之后，进行交易服务器连接初始化操作
				TradeLongConnectionInitMessage tlcim =
						new TradeLongConnectionInitMessage(
								TradeSettingManager.getInstance().getSessionID()
						);
				// The trade session is only usable after this init message succeeds, so the
				// settlement button and the investor query wait for its callback.
				TradeServerConnector.getInstance().startConnection(
						FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
						tlcim,
						new TradeServerCallback() {
							@Override
							public void onCallback(TradeMessageBase message) {
								if (message == null || !message.isDecodeSucceeded()) {
									HintUtil.displayToast("初始化交易数据时失败，请退出重新登录");
								} else if (((TradeLongConnectionInitMessage)message).isDecodeSucceeded()){
									settlementInfoImage.setVisibility(View.VISIBLE);
									getInvestorInfo();
								}

							}
						});

			}else if (resultCode == -2) {
				// 未确认核算单
				HintUtil.displayToast("在未确认核算单前无法进行交易");
			}

		} else if (requestCode == 200) {

			if (resultCode == 0) {
				HintUtil.displayToast("登录成功");

				resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());

                // 登陆成之后，进行交易服务器连接初始化操作
				TradeLongConnectionInitMessage tlcim =
						new TradeLongConnectionInitMessage(
								TradeSettingManager.getInstance().getSessionID()
						);
				TradeServerConnector.getInstance().startConnection(
						FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
						tlcim,
                        new TradeServerCallback() {
                            @Override
							public void onCallback(TradeMessageBase message) {
                                if (message == null || !message.isDecodeSucceeded()) {
                                    HintUtil.displayToast("初始化交易数据时失败，请退出重新登录");
                                } else if (((TradeLongConnectionInitMessage)message).isDecodeSucceeded()){
                                    // After a fresh login the quick-order panel falls back to the
                                    // simple two-button state, price input mode, and a volume of
                                    // "1", so no input left over from before the login carries
                                    // into the new session.
                                    adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_Simple);
									// 价格输入模式默认被选中，并刷新快速下单按钮
									isPriceInputModeSelected = true;
                                    refreshShortcutButtonDisplay(quotePositionView.getLatestQuoteModel());

									// 将手数恢复到初始值
									isFirstCharOfVolumnInput = true;
									fastOrderVolumnText.setText("1");

                                    // 显示“确认核算单”按钮
									settlementInfoImage.setVisibility(View.VISIBLE);

									getInvestorInfo();
								}
							}
						});

			} else if (resultCode == -2) {
				HintUtil.displayToast("在未确认核算单前无法进行交易");
			}

		} else if (requestCode == 39000) {
			// 在搜索结果中选中某一合约时，转到相应的合约报价界面
			if (resultCode == -1) {
				Serializable object = data.getSerializableExtra("SEARCH_OUTLINE_SELECTED_INSTRUMENT_KEY");
				if (object != null ){
					String selectedInstrumentCode = (String)object;
					switchToInstrument(selectedInstrumentCode, "");
				}
			}
		}
	}

    /**
     * Quick-order panel states: None before login, Simple with only the two large buttons, and
     * Volumn or Price after the user taps the volume or price field.
     */
    private enum QuickOrderDisplayStatus
    {
        QuickOrderDisplayStatus_None,      //未登陆
        QuickOrderDisplayStatus_Simple,    //简明（仅两个大按钮）
        QuickOrderDisplayStatus_Volumn,    //手数，用户点击了手数之后按钮的显示状态
        QuickOrderDisplayStatus_Price      //价格，用户点击了单价之后按钮的显示状态
    }


	// 查询投资者信息并显示账户名和投资者号
	private void getInvestorInfo() {

        // The investor query needs the trade long connection; when it is down the user sees the
        // offline warning and the account fields keep whatever they showed before.
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        TradeQueryInvestorMessage tqim =
                new TradeQueryInvestorMessage(TradeSettingManager.getInstance().getSessionID());

        TradeServerConnector.getInstance().startConnection(
                FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                tqim,
                new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase message) {
                        // On failure the account and investor ID fields are hidden rather than
                        // left showing values from an earlier login.
                        if (message == null || !message.isDecodeSucceeded()) {
                            accountID.setVisibility(View.GONE);
                            investorID.setVisibility(View.GONE);
                            HintUtil.displayToast("获取用户信息失败");

                        } else {
                            TradeQueryInvestorMessage queryInvestorMessage = (TradeQueryInvestorMessage) message;
                            if (queryInvestorMessage.isDecodeSucceeded()) {
                                accountID.setText(queryInvestorMessage.getInvestorName());
                                investorID.setText(queryInvestorMessage.getInvestorID());

                                // The investor name is also stored as the user name in
                                // TradeSettingManager, so other screens can read it from there.
                                TradeSettingManager.getInstance().setUserName(queryInvestorMessage.getInvestorName());
                            }
                        }
                    }
                });
    }

    /**
     * The popup counts as displayed exactly while instrumentPopupDialogLayout is non-null;
     * hideInstrumentPopupDialog keeps this rule by clearing the field after removing the view.
     */
    public boolean isInstrumentPopupDialogDisplaying() {
        if (instrumentPopupDialogLayout != null) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Calling this when no popup is shown does nothing, so it can be called more than once.
     */
    public void hideInstrumentPopupDialog() {
        if (instrumentPopupDialogLayout != null) {
            mainView.removeView(instrumentPopupDialogLayout);
            instrumentPopupDialogLayout = null;
        }
    }
}

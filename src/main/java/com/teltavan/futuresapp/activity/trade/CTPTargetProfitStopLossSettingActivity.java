/*
 * Lets the user set up and submit stop-loss, target-profit and break-even conditional orders for
 * one position passed in through the Intent, with one tab for each kind. The three tabs share a
 * single price keypad and a single volume keypad. focusSelectionMode decides which of the three
 * setting holders a key press edits, and each edit is followed by a refresh that redraws the value
 * and its projected result against margin. Quote pushes and position callbacks update positionInfo
 * in place and trigger redraws. Submitting validates the inputs, splits the volume into at most
 * two TradeRequestCTPTPSLOrderMessage requests, asks for confirmation and sends each request on
 * its own short connection.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestCTPTPSLOrderMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.exception.InnerStatusException;
import com.teltavan.futuresapp.listener.TradeInvestorPositionListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.CTPTPSLOrderType;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.popup.TradePriceInputViewWithoutShortcut;
import com.teltavan.futuresapp.view.popup.TradeVolumeInputViewWithoutClear;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects a PositionInfo under KEY_POSITION_INFO. onCreate dereferences it, and the product and
 * instrument looked up from it, straight away, so the screen cannot start without them. Click
 * handlers, keypad callbacks, the quote subscriber and the position listener all read and write
 * the fields declared further down.
 */
public class CTPTargetProfitStopLossSettingActivity extends BaseActivity {
    /**
     * Intent extra key whose value must be a PositionInfo. It is read with getSerializableExtra
     * and cast, so any other Serializable type fails in onCreate with a ClassCastException.
     */
    public final static String KEY_POSITION_INFO = "KEY_POSITION_INFO";

    /**
     * Neutral text colours for a projected result that truncates to zero: white in the dark style,
     * black otherwise.
     */
    @BindColor(R.color.fqt_white)
    int whiteColor;
    @BindColor(R.color.fqt_black)
    int blackColor;
    /**
     * Colours for projected losses and gains in the three delta views, chosen by the sign of the
     * truncated amount.
     */
    @BindColor(R.color.fqt_common_minus)
    int commonMinusColor;
    @BindColor(R.color.fqt_common_plus)
    int commonPlusColor;
    /**
     * Background of the selected tab. adjustSubtitleBackgroundColor picks one of these two
     * according to the current display style.
     */
    @BindColor(R.color.trade_common_pressdown_color_dark)
    int commonPressDownColorDark;
    @BindColor(R.color.trade_common_pressdown_color_light)
    int commonPressDownColorLight;

    /**
     * Finishing leads to onDestroy, which removes the position listener and the EventBus
     * registration.
     */
    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView imageView) {
        this.finish();
    }

    /**
     * Opens the order list on top of this screen without finishing it, so going back returns to
     * this screen.
     */
    @OnClick(R.id.order_list)
    void orderListClicked() {
        Intent intent = new Intent(this, CTPTargetProfitStopLossListActivity.class);
        startActivity(intent);
    }

    /**
     * Tapping the tab that is already shown does nothing, so its current focus is kept. Switching
     * tabs hides both keypads, marks the new tab, shows only its layout and clears the focus, so
     * no key press lands in a field of a hidden tab. The other two tab handlers follow the same
     * steps.
     */
    @OnClick(R.id.subtitle_stop_loss)
    void stopLossTabClicked(TextView textView) {
        if (tabSelectionMode != TabSelectionMode.TabSelectionMode_StopLoss) {
            try {
                // Keypad failures are printed and ignored so that the tab still switches even when
                // a keypad cannot be hidden.
                tradePriceInputViewWithoutShortcut.showInputView(false);
                tradeVolumeInputViewWithoutClear.showInputView(false);
            }catch (Exception e) {
                e.printStackTrace();
            }
            tabSelectionMode = TabSelectionMode.TabSelectionMode_StopLoss;
            adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(), tabSelectionMode);
            // INVISIBLE rather than GONE keeps the hidden layouts measured, so the space they take
            // stays reserved.
            stopLossTotalLayout.setVisibility(View.VISIBLE);
            targetProfitTotalLayout.setVisibility(View.INVISIBLE);
            breakEvenTotalLayout.setVisibility(View.INVISIBLE);
            //每次进入切换到新的Tab时，都重置Focus
            focusSelectionMode = FocusSelectionMode.FocusSelectionMode_None;
            refreshFocusModeDisplay();
        }
    }

    /**
     * Same steps as the stop-loss tab, with only the target-profit layout made visible.
     */
    @OnClick(R.id.subtitle_target_profit)
    void targetProfitTabClicked(TextView textView) {
        if (tabSelectionMode != TabSelectionMode.TabSelectionMode_TargetProfit) {
            try {
                tradePriceInputViewWithoutShortcut.showInputView(false);
                tradeVolumeInputViewWithoutClear.showInputView(false);
            }catch (Exception e) {
                e.printStackTrace();
            }
            tabSelectionMode = TabSelectionMode.TabSelectionMode_TargetProfit;
            adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(), tabSelectionMode);
            stopLossTotalLayout.setVisibility(View.INVISIBLE);
            targetProfitTotalLayout.setVisibility(View.VISIBLE);
            breakEvenTotalLayout.setVisibility(View.INVISIBLE);
            //每次进入切换到新的Tab时，都重置Focus
            focusSelectionMode = FocusSelectionMode.FocusSelectionMode_None;
            refreshFocusModeDisplay();
        }
    }

    /**
     * Same steps as the stop-loss tab, with only the break-even layout made visible.
     */
    @OnClick(R.id.subtitle_breakeven)
    void breakEvenTabClicked(TextView textView) {
        if (tabSelectionMode != TabSelectionMode.TabSelectionMode_Breakeven) {
            try {
                tradePriceInputViewWithoutShortcut.showInputView(false);
                tradeVolumeInputViewWithoutClear.showInputView(false);
            }catch (Exception e) {
                e.printStackTrace();
            }
            tabSelectionMode = TabSelectionMode.TabSelectionMode_Breakeven;
            adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(), tabSelectionMode);
            stopLossTotalLayout.setVisibility(View.INVISIBLE);
            targetProfitTotalLayout.setVisibility(View.INVISIBLE);
            breakEvenTotalLayout.setVisibility(View.VISIBLE);
            //每次进入切换到新的Tab时，都重置Focus
            focusSelectionMode = FocusSelectionMode.FocusSelectionMode_None;
            refreshFocusModeDisplay();
        }
    }

    /**
     * Checks the stop-loss settings against the position and the latest price, builds one or two
     * requests, and sends them only after the user confirms. Each early return shows a toast and
     * sends nothing. Any exception during checking or building, such as an unparsable price or a
     * failed instrument lookup, is caught at the end and reported with a generic toast.
     */
    @OnClick(R.id.stop_loss_button)
    void stopLossButtonClicked(Button button) {
        //提交止损单的动作
        //1.关闭所有键盘
        try {
            // Both keypads are hidden before checking, so no further key presses can change the
            // values being checked and sent.
            tradePriceInputViewWithoutShortcut.showInputView(false);
            tradeVolumeInputViewWithoutClear.showInputView(false);
        }catch (Exception e) {
            e.printStackTrace();
        }

        //2.检查和提交
        try {
            // Both values are parsed from the strings that the keypad handlers built. "3512."
            // parses as 3512.0, while a string that is not a number throws and ends in the catch
            // at the end. A volume of "0" passes the next check, but it leads to no request being
            // built.
            float stopLossPrice = Float.parseFloat(stopLossSettingInfo.getStopLossPrice());
            int volumn = Integer.parseInt(stopLossSettingInfo.getVolumn());

            //2.1先关注"手数"，如果输入手数大于持仓数，则不能下单
            if (volumn > positionInfo.getPosition()) {
                HintUtil.displayToast("输入的手数大于持仓数，无法下单");
                return;
            }
            //2.2接着看止损的设置，是否可以下单，也就是如果价格已经高于(或低于)当前价格，则无法下单
            if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //对于买多的持仓，止损价也应该比当前市场价低，如果比当前市场价高，直接成交了
                if (stopLossPrice > positionInfo.getInstrumentLastPrice()) {
                    //表示直接成交了，不能下单
                    HintUtil.displayToast("止损价格高于当前市场价，将立即成交，无法下单");
                    return;
                }
            } else if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                //对于卖空的持仓，止损的价格应该比当前市场价高，如果比当前市场价低，直接成交了
                if (stopLossPrice < positionInfo.getInstrumentLastPrice()) {
                    //表示直接成交了，不能下单
                    HintUtil.displayToast("止损价格低于当前市场价，将立即成交，无法下单");
                    return;
                }
            }
            //通过了上面的判断，才开始真正下单

            if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                //交易服务器已经断开了
                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                return;
            }

            //计算本次报单的socket数，普通商品可以发送成一个socket，部分上期所商品需要发送成2个socket

            //得到套头信息
            InstrumentModel instrumentModel = new InstrumentModel();
            // The account type picks the outer or inside lookup. A null result, or a null exchange
            // ID in the next step, throws and ends in the generic error toast.
            instrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
            // Only instruments whose exchange ID equals EXCHANGE_SHFE or EXCHANGE_SHNY are split.
            // All others send the whole volume in one request.
            boolean needSplit = (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHNY)) ? true : false;
            //本地中间量
            int tdVolumn = 0;
            int ydVolumn = 0;
            // Split example for a long position with tdLongPosition 2: volume 5 gives tdVolumn 2
            // and ydVolumn 3, and volume 1 gives tdVolumn 1 and ydVolumn 0. The td part is filled
            // first, and in both branches the two parts add up to the entered volume.
            // tdLongPosition and tdShortPosition come from the Intent and are not refreshed by the
            // position listener.
            if (needSplit) {
                if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    if (volumn > positionInfo.tdLongPosition) {
                        ydVolumn = volumn - positionInfo.tdLongPosition;
                        tdVolumn = positionInfo.tdLongPosition;
                    } else {
                        ydVolumn = 0;
                        tdVolumn = volumn;
                    }
                } else if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                    // Short positions split the same way against tdShortPosition. For example,
                    // volume 3 with tdShortPosition 5 gives tdVolumn 3 and ydVolumn 0.
                    if (volumn > positionInfo.tdShortPosition) {
                        ydVolumn = volumn - positionInfo.tdShortPosition;
                        tdVolumn = positionInfo.tdShortPosition;
                    } else {
                        ydVolumn = 0;
                        tdVolumn = volumn;
                    }
                } else {
                    // For a direction that is neither buy nor sell, both parts stay 0, so no
                    // request is built and confirming sends nothing.
                    tdVolumn = 0;
                    ydVolumn = 0;
                }
            } else {
                // Exchanges that are not split put the whole volume into the second request, so
                // only the request with Rfu1 set to 0 is sent.
                ydVolumn = volumn;
                tdVolumn = 0;
            }

            // Each request stays null when its part of the volume is 0. The dialog callback sends
            // only the requests that are not null, so one submission sends zero, one or two
            // requests.
            TradeRequestCTPTPSLOrderMessage firstMessage = null;
            TradeRequestCTPTPSLOrderMessage secondMessage = null;
            if (tdVolumn > 0) {
                // Both requests get the current session ID from TradeSettingManager at
                // construction, and they differ only in volume and the Rfu1 flag. The trigger
                // price goes out as a long in units of 1/10000, so "3512.5" becomes 35125000. The
                // cast truncates toward zero, so digits past the fourth decimal place are dropped.
                firstMessage = new TradeRequestCTPTPSLOrderMessage(TradeSettingManager.getInstance().getSessionID());
                //填写合约编码
                firstMessage.setInstrumentID(positionInfo.getInstrumentCode());
                //填写请求类型
                firstMessage.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Stop_Loss);
                //填写平仓的实际方向(和持仓方向一致，不是交易方向)
                firstMessage.setPositionType(positionInfo.getDirectionType());
                //填写触发价格
                firstMessage.setTargetPrice((long)(Double.parseDouble(stopLossSettingInfo.getStopLossPrice()) * 10000.0));
                //填写手数
                firstMessage.setVolume(tdVolumn);
                // OrderPriceType has only two values, so one of these branches sets the request's
                // price type: market maps to CTPTPSLOrderPriceType_Market and rival maps to
                // CTPTPSLOrderPriceType_Rival.
                if (stopLossSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
                    firstMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
                } else if (stopLossSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
                    firstMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival);
                }
                //设置下单价格为0
                firstMessage.setOrderPrice(0L);
                //置位当日单
                firstMessage.setRfu1(1);
            }
            // The second request carries ydVolumn and sets Rfu1 to 0, where the first request sets
            // it to 1. All other fields are filled the same way as above.
            if (ydVolumn > 0) {
                secondMessage = new TradeRequestCTPTPSLOrderMessage(TradeSettingManager.getInstance().getSessionID());
                //填写合约编码
                secondMessage.setInstrumentID(positionInfo.getInstrumentCode());
                //填写请求类型
                secondMessage.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Stop_Loss);
                //填写平仓的实际方向(和持仓方向一致，不是交易方向)
                secondMessage.setPositionType(positionInfo.getDirectionType());
                //填写触发价格
                secondMessage.setTargetPrice((long)(Double.parseDouble(stopLossSettingInfo.getStopLossPrice()) * 10000.0));
                //填写手数
                secondMessage.setVolume(ydVolumn);
                if (stopLossSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
                    secondMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
                } else if (stopLossSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
                    secondMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival);
                }
                //设置下单价格为0
                secondMessage.setOrderPrice(0L);
                //置位不是当日单
                secondMessage.setRfu1(0);
            }
            // Final copies are needed because the anonymous callback can only capture effectively
            // final locals, and firstMessage and secondMessage were reassigned above.
            final TradeRequestCTPTPSLOrderMessage finalFirstMessage = firstMessage;
            final TradeRequestCTPTPSLOrderMessage finalSecondMessage = secondMessage;
            // Nothing is sent until the positive button is chosen. Any other result drops the
            // built requests.
            DialogUtil.displayAlertDialog(this, "确认", "确定下止损单?", 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                            //交易服务器已经断开了
                            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                            return;
                        }
                        // Each request opens its own short connection and gets its own callback.
                        // The second request is started without waiting for the first one's
                        // result, so a split order reports each part in a separate toast.
                        if (finalFirstMessage != null) {
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalFirstMessage, new TradeServerCallback() {
                                @Override
                                public void onCallback(TradeMessageBase retMessage) {
                                    // A null or undecodable reply counts as a failure. A decoded
                                    // reply counts as success when its return code is 0 or more.
                                    // The codes -10 and -1 get fixed texts, and any other negative
                                    // code is shown as a number.
                                    if (retMessage != null && retMessage.isDecodeSucceeded()) {
                                        // The cast assumes the connector hands back the same
                                        // message type that was sent.
                                        TradeRequestCTPTPSLOrderMessage returnMessage = (TradeRequestCTPTPSLOrderMessage)retMessage;
                                        if (returnMessage.getReturnCode() < 0) {
                                            if (returnMessage.getReturnCode() == -10) {
                                                //下单状态错误
                                                HintUtil.displayToast("下单状态错误，请重启APP");
                                            } else if (returnMessage.getReturnCode() == -1) {
                                                //下单通用错误
                                                HintUtil.displayToast("下单错误，请重启APP");
                                            } else {
                                                //下单错误，返回详细错误码
                                                HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                            }
                                        } else {
                                            //检测到成交成功的消息
                                            HintUtil.displayToast("止损单下单成功");
                                        }
                                    } else {
                                        HintUtil.displayToast("止损单下单时返回错误消息");
                                    }
                                }
                            });
                        }
                        // Same handling as the first request, applied to the ydVolumn part.
                        if (finalSecondMessage != null) {
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalSecondMessage, new TradeServerCallback() {
                                @Override
                                public void onCallback(TradeMessageBase retMessage) {
                                    if (retMessage != null && retMessage.isDecodeSucceeded()) {
                                        TradeRequestCTPTPSLOrderMessage returnMessage = (TradeRequestCTPTPSLOrderMessage)retMessage;
                                        if (returnMessage.getReturnCode() < 0) {
                                            if (returnMessage.getReturnCode() == -10) {
                                                //下单状态错误
                                                HintUtil.displayToast("下单状态错误，请重启APP");
                                            } else if (returnMessage.getReturnCode() == -1) {
                                                //下单通用错误
                                                HintUtil.displayToast("下单错误，请重启APP");
                                            } else {
                                                //下单错误，返回详细错误码
                                                HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                            }
                                        } else {
                                            //检测到成交成功的消息
                                            HintUtil.displayToast("止损单下单成功");
                                        }
                                    } else {
                                        HintUtil.displayToast("止损单下单时返回错误消息");
                                    }
                                }
                            });
                        }
                    }
                }
            });

        } catch (Exception e) {
            //画面显示不正确，无法下单
            e.printStackTrace();
            // Only failures while checking and building reach this toast. The connector callbacks
            // run later, outside this try block.
            HintUtil.displayToast("在执行止损单时出现了错误");
        }
    }

    /**
     * Works like the stop-loss submission, except that the trigger is the average price plus the
     * entered diff, and the comparison with the last price runs the other way. The diff is added
     * for both directions. Example for a long position with average 3500 and diff 5: with last
     * price 3510 the trigger 3505 is below it and the order is rejected; with last price 3503 it
     * passes.
     */
    @OnClick(R.id.break_even_button)
    void breakEvenButtonClicked(Button button) {
        //提交保本单的动作
        //1.关闭所有键盘
        try {
            tradePriceInputViewWithoutShortcut.showInputView(false);
            tradeVolumeInputViewWithoutClear.showInputView(false);
        }catch (Exception e) {
            e.printStackTrace();
        }

        //2.检查和提交
        try {
            // A diff of "0", the initial value, makes the trigger equal to the average price.
            float diffBreakEven = Float.parseFloat(breakEvenSettingInfo.getBreakevenDiff());
            int volumn = Integer.parseInt(breakEvenSettingInfo.getVolumn());
            // The check uses the average price as a float, while the request below adds the diff
            // to the double average. The checked value and the sent value can therefore differ by
            // float rounding.
            float averagePrice = (float)positionInfo.getPrice();
            if (volumn > positionInfo.getPosition()) {
                HintUtil.displayToast("输入的手数大于持仓数，无法下单");
                return;
            }

            //保本的设置，是否可以下单，也就是如果价格已经高于(或低于)当前价格，则无法下单
            if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //对于买多的持仓，保本价也应该比当前市场价高，如果比当前市场价低，直接成交了
                if (averagePrice + diffBreakEven < positionInfo.getInstrumentLastPrice()) {
                    //表示直接成交了，不能下单
                    HintUtil.displayToast("保本价格低于当前市场价，将立即成交，无法下单");
                    return;
                }
            } else if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                //对于卖空的持仓，保本的价格应该比当前市场价低，如果比当前市场价高，直接成交了
                if (averagePrice + diffBreakEven > positionInfo.getInstrumentLastPrice()) {
                    //表示直接成交了，不能下单
                    HintUtil.displayToast("保本价格高于当前市场价，将立即成交，无法下单");
                    return;
                }
            }
            //通过了上面的判断，才开始真正下单

            if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                //交易服务器已经断开了
                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                return;
            }

            //计算本次报单的socket数，普通商品可以发送成一个socket，部分上期所商品需要发送成2个socket

            //得到套头信息
            InstrumentModel instrumentModel = new InstrumentModel();
            instrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
            // Same exchange-based split as in the stop-loss submission.
            boolean needSplit = (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHNY)) ? true : false;
            //本地中间量
            int tdVolumn = 0;
            int ydVolumn = 0;
            if (needSplit) {
                if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    if (volumn > positionInfo.tdLongPosition) {
                        ydVolumn = volumn - positionInfo.tdLongPosition;
                        tdVolumn = positionInfo.tdLongPosition;
                    } else {
                        ydVolumn = 0;
                        tdVolumn = volumn;
                    }
                } else if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                    if (volumn > positionInfo.tdShortPosition) {
                        ydVolumn = volumn - positionInfo.tdShortPosition;
                        tdVolumn = positionInfo.tdShortPosition;
                    } else {
                        ydVolumn = 0;
                        tdVolumn = volumn;
                    }
                } else {
                    tdVolumn = 0;
                    ydVolumn = 0;
                }
            } else {
                ydVolumn = volumn;
                tdVolumn = 0;
            }

            TradeRequestCTPTPSLOrderMessage firstMessage = null;
            TradeRequestCTPTPSLOrderMessage secondMessage = null;
            // Trigger example: average 3500 and diff "5" give (3500 + 5) * 10000 = 35050000.
            if (tdVolumn > 0) {
                firstMessage = new TradeRequestCTPTPSLOrderMessage(TradeSettingManager.getInstance().getSessionID());
                //填写合约编码
                firstMessage.setInstrumentID(positionInfo.getInstrumentCode());
                //填写请求类型
                firstMessage.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Break_Even);
                //填写持仓方向(持仓不是交易方向)
                firstMessage.setPositionType(positionInfo.getDirectionType());
                //填写触发价格
                firstMessage.setTargetPrice((long)((positionInfo.getPrice() + Double.parseDouble(breakEvenSettingInfo.getBreakevenDiff())) * 10000.0));
                //填写手数
                firstMessage.setVolume(tdVolumn);
                if (breakEvenSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
                    firstMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
                } else if (breakEvenSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
                    firstMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival);
                }
                //设置下单价格为0
                firstMessage.setOrderPrice(0L);
                //置位当日单
                firstMessage.setRfu1(1);
            }
            if (ydVolumn > 0) {
                secondMessage = new TradeRequestCTPTPSLOrderMessage(TradeSettingManager.getInstance().getSessionID());
                //填写合约编码
                secondMessage.setInstrumentID(positionInfo.getInstrumentCode());
                //填写请求类型
                secondMessage.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Break_Even);
                //填写持仓方向(持仓不是交易方向)
                secondMessage.setPositionType(positionInfo.getDirectionType());
                //填写触发价格
                secondMessage.setTargetPrice((long)((positionInfo.getPrice() + Double.parseDouble(breakEvenSettingInfo.getBreakevenDiff())) * 10000.0));
                //填写手数
                secondMessage.setVolume(ydVolumn);
                if (breakEvenSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
                    secondMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
                } else if (breakEvenSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
                    secondMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival);
                }
                //设置下单价格为0
                secondMessage.setOrderPrice(0L);
                //置位不是当日单
                secondMessage.setRfu1(0);
            }
            final TradeRequestCTPTPSLOrderMessage finalFirstMessage = firstMessage;
            final TradeRequestCTPTPSLOrderMessage finalSecondMessage = secondMessage;
            // Confirmation, sending and result handling follow the stop-loss flow, with break-even
            // texts.
            DialogUtil.displayAlertDialog(this, "确认", "确定下保本单?", 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                            //交易服务器已经断开了
                            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                            return;
                        }
                        if (finalFirstMessage != null) {
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalFirstMessage, new TradeServerCallback() {
                                @Override
                                public void onCallback(TradeMessageBase retMessage) {
                                    if (retMessage != null && retMessage.isDecodeSucceeded()) {
                                        TradeRequestCTPTPSLOrderMessage returnMessage = (TradeRequestCTPTPSLOrderMessage)retMessage;
                                        if (returnMessage.getReturnCode() < 0) {
                                            if (returnMessage.getReturnCode() == -10) {
                                                //下单状态错误
                                                HintUtil.displayToast("下单状态错误，请重启APP");
                                            } else if (returnMessage.getReturnCode() == -1) {
                                                //下单通用错误
                                                HintUtil.displayToast("下单错误，请重启APP");
                                            } else {
                                                //下单错误，返回详细错误码
                                                HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                            }
                                        } else {
                                            //检测到成交成功的消息
                                            HintUtil.displayToast("保本单下单成功");
                                        }
                                    } else {
                                        HintUtil.displayToast("保本单下单时返回错误消息");
                                    }
                                }
                            });
                        }
                        if (finalSecondMessage != null) {
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalSecondMessage, new TradeServerCallback() {
                                @Override
                                public void onCallback(TradeMessageBase retMessage) {
                                    if (retMessage != null && retMessage.isDecodeSucceeded()) {
                                        TradeRequestCTPTPSLOrderMessage returnMessage = (TradeRequestCTPTPSLOrderMessage)retMessage;
                                        if (returnMessage.getReturnCode() < 0) {
                                            if (returnMessage.getReturnCode() == -10) {
                                                //下单状态错误
                                                HintUtil.displayToast("下单状态错误，请重启APP");
                                            } else if (returnMessage.getReturnCode() == -1) {
                                                //下单通用错误
                                                HintUtil.displayToast("下单错误，请重启APP");
                                            } else {
                                                //下单错误，返回详细错误码
                                                HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                            }
                                        } else {
                                            //检测到成交成功的消息
                                            HintUtil.displayToast("保本单下单成功");
                                        }
                                    } else {
                                        HintUtil.displayToast("保本单下单时返回错误消息");
                                    }
                                }
                            });
                        }
                    }
                }
            });

        } catch (Exception e) {
            //画面显示不正确，无法下单
            e.printStackTrace();
            HintUtil.displayToast("在执行保本单时出现了错误");
        }
    }

    /**
     * Mirrors the stop-loss submission with the price check reversed. For a long position with
     * last price 3500, a target of 3490 is rejected, while 3500 or 3510 passes. For a short
     * position, a target above the last price is rejected.
     */
    @OnClick(R.id.target_profit_button)
    void targetProfitButtonClicked(Button button) {
        //提交止盈单的动作
        //1.关闭所有键盘
        try {
            tradePriceInputViewWithoutShortcut.showInputView(false);
            tradeVolumeInputViewWithoutClear.showInputView(false);
        }catch (Exception e) {
            e.printStackTrace();
        }

        //2.检查和提交
        try {
            float targetProfitPrice = Float.parseFloat(targetProfitSettingInfo.getTargetProfitPrice());
            int volumn = Integer.parseInt(targetProfitSettingInfo.getVolumn());

            //2.1先关注"手数"，如果输入手数大于持仓数，则不能下单
            if (volumn > positionInfo.getPosition()) {
                HintUtil.displayToast("输入的手数大于持仓数，无法下单");
                return;
            }
            //2.2接着看止盈的设置，是否可以下单，也就是如果价格已经高于(或低于)当前价格，则无法下单
            if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //对于买多的持仓，止盈价也应该比当前市场价高，如果比当前市场价低，直接成交了
                if (targetProfitPrice < positionInfo.getInstrumentLastPrice()) {
                    //表示直接成交了，不能下单
                    HintUtil.displayToast("止盈价格低于当前市场价，将立即成交，无法下单");
                    return;
                }
            } else if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                //对于卖空的持仓，止盈的价格应该比当前市场价低，如果比当前市场价高，直接成交了
                if (targetProfitPrice > positionInfo.getInstrumentLastPrice()) {
                    //表示直接成交了，不能下单
                    HintUtil.displayToast("止盈价格高于当前市场价，将立即成交，无法下单");
                    return;
                }
            }
            //通过了上面的判断，才开始真正下单

            if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                //交易服务器已经断开了
                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                return;
            }

            //计算本次报单的socket数，普通商品可以发送成一个socket，部分上期所商品需要发送成2个socket

            //得到套头信息
            InstrumentModel instrumentModel = new InstrumentModel();
            instrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
            // Same exchange-based split and request building as the stop-loss submission, with
            // CTPTPSLOrderType_Target_Profit as the request type.
            boolean needSplit = (instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || instrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_SHNY)) ? true : false;
            //本地中间量
            int tdVolumn = 0;
            int ydVolumn = 0;
            if (needSplit) {
                if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                    if (volumn > positionInfo.tdLongPosition) {
                        ydVolumn = volumn - positionInfo.tdLongPosition;
                        tdVolumn = positionInfo.tdLongPosition;
                    } else {
                        ydVolumn = 0;
                        tdVolumn = volumn;
                    }
                } else if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Sell) {
                    if (volumn > positionInfo.tdShortPosition) {
                        ydVolumn = volumn - positionInfo.tdShortPosition;
                        tdVolumn = positionInfo.tdShortPosition;
                    } else {
                        ydVolumn = 0;
                        tdVolumn = volumn;
                    }
                } else {
                    tdVolumn = 0;
                    ydVolumn = 0;
                }
            } else {
                ydVolumn = volumn;
                tdVolumn = 0;
            }

            TradeRequestCTPTPSLOrderMessage firstMessage = null;
            TradeRequestCTPTPSLOrderMessage secondMessage = null;
            if (tdVolumn > 0) {
                firstMessage = new TradeRequestCTPTPSLOrderMessage(TradeSettingManager.getInstance().getSessionID());
                //填写合约编码
                firstMessage.setInstrumentID(positionInfo.getInstrumentCode());
                //填写请求类型
                firstMessage.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Target_Profit);
                //填写平仓的实际方向(和持仓方向一致，不是交易方向)
                firstMessage.setPositionType(positionInfo.getDirectionType());
                //填写触发价格
                firstMessage.setTargetPrice((long)(Double.parseDouble(targetProfitSettingInfo.getTargetProfitPrice()) * 10000.0));
                //填写手数
                firstMessage.setVolume(tdVolumn);
                if (targetProfitSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
                    firstMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
                } else if (targetProfitSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
                    firstMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival);
                }
                //设置下单价格为0
                firstMessage.setOrderPrice(0L);
                //置位当日单
                firstMessage.setRfu1(1);
            }
            if (ydVolumn > 0) {
                secondMessage = new TradeRequestCTPTPSLOrderMessage(TradeSettingManager.getInstance().getSessionID());
                //填写合约编码
                secondMessage.setInstrumentID(positionInfo.getInstrumentCode());
                //填写请求类型
                secondMessage.setRequestType(CTPTPSLOrderType.CTPTPSLOrderType_Target_Profit);
                //填写平仓的实际方向(和持仓方向一致，不是交易方向)
                secondMessage.setPositionType(positionInfo.getDirectionType());
                //填写触发价格
                secondMessage.setTargetPrice((long)(Double.parseDouble(targetProfitSettingInfo.getTargetProfitPrice()) * 10000.0));
                //填写手数
                secondMessage.setVolume(ydVolumn);
                if (targetProfitSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
                    secondMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market);
                } else if (targetProfitSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
                    secondMessage.setOrderPriceType(CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival);
                }
                //设置下单价格为0
                secondMessage.setOrderPrice(0L);
                //置位不是当日单
                secondMessage.setRfu1(0);
            }
            final TradeRequestCTPTPSLOrderMessage finalFirstMessage = firstMessage;
            final TradeRequestCTPTPSLOrderMessage finalSecondMessage = secondMessage;
            // Sending and result handling match the stop-loss flow, with target-profit texts.
            DialogUtil.displayAlertDialog(this, "确认", "确定下止盈单?", 0, "确定", "取消", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
                            //交易服务器已经断开了
                            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                            return;
                        }
                        if (finalFirstMessage != null) {
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalFirstMessage, new TradeServerCallback() {
                                @Override
                                public void onCallback(TradeMessageBase retMessage) {
                                    if (retMessage != null && retMessage.isDecodeSucceeded()) {
                                        TradeRequestCTPTPSLOrderMessage returnMessage = (TradeRequestCTPTPSLOrderMessage)retMessage;
                                        if (returnMessage.getReturnCode() < 0) {
                                            if (returnMessage.getReturnCode() == -10) {
                                                //下单状态错误
                                                HintUtil.displayToast("下单状态错误，请重启APP");
                                            } else if (returnMessage.getReturnCode() == -1) {
                                                //下单通用错误
                                                HintUtil.displayToast("下单错误，请重启APP");
                                            } else {
                                                //下单错误，返回详细错误码
                                                HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                            }
                                        } else {
                                            //检测到成交成功的消息
                                            HintUtil.displayToast("止盈单下单成功");
                                        }
                                    } else {
                                        HintUtil.displayToast("止盈单下单时返回错误消息");
                                    }
                                }
                            });
                        }
                        if (finalSecondMessage != null) {
                            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalSecondMessage, new TradeServerCallback() {
                                @Override
                                public void onCallback(TradeMessageBase retMessage) {
                                    if (retMessage != null && retMessage.isDecodeSucceeded()) {
                                        TradeRequestCTPTPSLOrderMessage returnMessage = (TradeRequestCTPTPSLOrderMessage)retMessage;
                                        if (returnMessage.getReturnCode() < 0) {
                                            if (returnMessage.getReturnCode() == -10) {
                                                //下单状态错误
                                                HintUtil.displayToast("下单状态错误，请重启APP");
                                            } else if (returnMessage.getReturnCode() == -1) {
                                                //下单通用错误
                                                HintUtil.displayToast("下单错误，请重启APP");
                                            } else {
                                                //下单错误，返回详细错误码
                                                HintUtil.displayToast("下单错误，错误码为" + returnMessage.getReturnCode());
                                            }
                                        } else {
                                            //检测到成交成功的消息
                                            HintUtil.displayToast("止盈单下单成功");
                                        }
                                    } else {
                                        HintUtil.displayToast("止盈单下单时返回错误消息");
                                    }
                                }
                            });
                        }
                    }
                }
            });

        } catch (Exception e) {
            //画面显示不正确，无法下单
            e.printStackTrace();
            HintUtil.displayToast("在执行止盈单时出现了错误");
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly. Only pushes for
     * instrumentModel's code are used, and only type-5 entries change anything: the value becomes
     * positionInfo's last price and the header is redrawn. The tab projections are not refreshed
     * here because they use the average price, not the last price. The stored last price is what
     * the submit checks compare against.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushQuoteMessage(PushQuoteMessage message) {
        message.getInstrumentCode();
        if (instrumentModel.getInstrumentCode().equals(message.getInstrumentCode())) {
            //如果订阅的instrument里包含本instrument,则进入相应处理
            for (PushQuoteMessage.PushQuoteData data : message.getPushDataList()) {
                //类型5为最新价
                if (data.dataType == 5) {
                    // If one push holds several type-5 entries, they are applied in order, so the
                    // last one wins.
                    float lastPrice = (float)data.dataValue;
                    positionInfo.setInstrumentLastPrice(lastPrice);
                    refreshCommonInfo();
                }
            }
        }
    }

    /*
    持仓回调，使用这里做仓位更新
     */
    private TradeInvestorPositionListener positionListener = new TradeInvestorPositionListener() {
        // Copies position, average price and margin from updates for the same instrument and
        // direction, then redraws the three projections, since average price and margin feed them.
        // The td and yd counts, the name and the last price are not touched here. The listener is
        // registered only after the three setting holders are filled in onCreate, so the refreshes
        // find values to parse.
        @Override
        public void onTradeInvestorPositionChanged(TradeAccountManager manager, InvestorPositionModel position, InvestorPositionChangeType changeType) {
            //接收的一定是对应的模型
            String instrumentCode = position.getInstrumentCode();
            // Updates for other instruments, or for the opposite direction of this instrument, are
            // ignored.
            if (instrumentCode.equals(instrumentModel.getInstrumentCode())) {
                //再判断持仓方向，要和当前持仓方向一致才处理
                if (position.getDirectionType() == positionInfo.getDirectionType()) {
                    //更新持仓信息
                    positionInfo.setPosition(position.getPosition());
                    positionInfo.setPrice(position.getPrice());
                    positionInfo.setMargin(position.getMargin());
                    refreshStopLossPriceInfoDisplay();
                    refreshTargetProfitPriceInfoDisplay();
                    refreshBreakEvenPriceInfoDisplay();
                }
            }
        }

        @Override
        public void onTradeInvestorPositionInit(TradeAccountManager manager) {

        }
    };

    //初始化时需要
    private TabSelectionMode tabSelectionMode = TabSelectionMode.TabSelectionMode_StopLoss;
    /**
     * tabSelectionMode starts on stop-loss, and onCreate uses it to highlight the first tab. Focus
     * starts at None, and any keypad key pressed while focus is None only shows a toast.
     */
    private FocusSelectionMode focusSelectionMode = FocusSelectionMode.FocusSelectionMode_None;

    /**
     * Comes from the Intent and is then changed in place by the quote subscriber and the position
     * listener. Every display and every submit check reads it.
     */
    private PositionInfo positionInfo;
    /**
     * Supplies the volume multiplier used in the projections, and the code used to filter quote
     * pushes and position updates. It is looked up once in onCreate.
     */
    private InstrumentModel instrumentModel;
    /**
     * Supplies the price step for the plus and minus keys and the decimal count used by all price
     * formatting.
     */
    private ProductModel productModel;
    /**
     * The three holders keep price, volume and diff as the strings being typed, so editing is
     * plain string work. The strings are parsed only when a display is refreshed or an order is
     * submitted. Each tab keeps its own values, so switching tabs does not lose input.
     */
    private StopLossSettingInfo stopLossSettingInfo = new StopLossSettingInfo();
    private TargetProfitSettingInfo targetProfitSettingInfo = new TargetProfitSettingInfo();
    private BreakEvenSettingInfo breakEvenSettingInfo = new BreakEvenSettingInfo();

    /**
     * Keeps installAllListeners and uninstallAllListeners idempotent, so the position listener and
     * the EventBus registration are each added and removed at most once.
     */
    private boolean isListenersAdded = false;

    /**
     * Created together with the activity, but attached to frameLayout only by init in onCreate.
     * The try blocks around showInputView deal with the InnerStatusException it declares.
     */
    private TradePriceInputViewWithoutShortcut tradePriceInputViewWithoutShortcut = new TradePriceInputViewWithoutShortcut();
    private TradeVolumeInputViewWithoutClear tradeVolumeInputViewWithoutClear = new TradeVolumeInputViewWithoutClear();

    private void installAllListeners() {
        if (!isListenersAdded) {
            isListenersAdded = true;
            TradeAccountManager.getInstance().addTradeInvestorPositionListener(positionListener);
            EventBusWrapper.register(this);
        }
    }

    /**
     * Undoes installAllListeners. The flag is cleared first, so a second call does nothing.
     */
    private void uninstallAllListeners() {
        if (isListenersAdded) {
            isListenersAdded = false;
            TradeAccountManager.getInstance().removeTradeInvestorPositionListener(positionListener);
            EventBusWrapper.unregister(this);
        }
    }

    /**
     * Listeners are removed before the superclass teardown, so no quote or position callback
     * reaches this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        uninstallAllListeners();
        super.onDestroy();
    }

    /**
     * The order of steps matters here. positionInfo must be read before the product and instrument
     * lookups. ButterKnife.bind must run before the keypads are attached to frameLayout and before
     * any refresh. The three init calls must come before the CFFEX override, because they reset
     * every order type to market. Listeners are installed last, once every value they refresh
     * exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_ctp_sl_tp_order_setting);

        //从Intent获取PositionInfo
        positionInfo = (CTPTargetProfitStopLossSettingActivity.PositionInfo)getIntent().getSerializableExtra(KEY_POSITION_INFO);
        //获取相关的套头信息
        if (TradeAccountManager.getInstance().getIsOuter()) {
            // The product lookup must succeed, because productModel is dereferenced when the price
            // hint is built below.
            productModel = InstrumentManager.getInstance().getOuterProductByID(positionInfo.getProductID());
            instrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(positionInfo.getInstrumentCode());
        } else {
            productModel = InstrumentManager.getInstance().getInsideProductByID(positionInfo.getProductID());
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
        }
        //设置状态栏样式
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        // Binds all @BindView, @BindColor and @BindString fields and the @OnClick handlers.
        // Nothing above this line may touch them.
        ButterKnife.bind(this);

        //设置价格键盘
        tradePriceInputViewWithoutShortcut.init(this, frameLayout);
        // Hint example: a step of 0.2 with dot 1 formats as "0.2", and a step of 5 with dot 0
        // formats as "5".
        String priceTickText = formatFloatNumber(productModel.getStep(), productModel.getDot());
        try {
            tradePriceInputViewWithoutShortcut.setHintText(String.format("价格（最小变动价位%s）", priceTickText));
        }catch (InnerStatusException e) {
            e.printStackTrace();
            Logger.e("在设定价格键盘提示时发生异常", e);
        }
        // Each key press is routed to a handler that edits whichever field focusSelectionMode
        // points at.
        tradePriceInputViewWithoutShortcut.setTradePriceInputViewWithoutShortcutListener(new TradePriceInputViewWithoutShortcut.TradePriceInputViewWithoutShortcutListener() {
            @Override
            public void onHideClicked() {
                try {
                    tradePriceInputViewWithoutShortcut.showInputView(false);
                } catch (InnerStatusException e) {
                    e.printStackTrace();
                    Logger.e("在关闭价格键盘时发生异常", e);
                }
                // Hiding the keypad also clears focus, so no field stays highlighted without a
                // keypad on screen.
                focusSelectionMode = FocusSelectionMode.FocusSelectionMode_None;
                refreshFocusModeDisplay();
            }

            @Override
            public void onNumberClicked(String numberString) {
                concatPriceStringNumber(numberString);
            }

            @Override
            public void onPlusClicked() {
                onPlusPriceKeyPressed();
            }

            @Override
            public void onMinusClicked() {
                onMinusPriceKeyPressed();
            }

            @Override
            public void onDeleteClicked() {
                onDeletePriceKeyPressed();
            }

            @Override
            public void onDotClicked() {
                onDotPriceKeyPressed();
            }
        });

        //设置数字键盘
        tradeVolumeInputViewWithoutClear.init(this, frameLayout);
        // The volume keypad has no dot key. Its keys go to the volume handlers, which act only
        // while a volume field has focus.
        tradeVolumeInputViewWithoutClear.setTradeVolumeInputViewWithoutClearListener(new TradeVolumeInputViewWithoutClear.TradeVolumeInputViewWithoutClearListener() {
            @Override
            public void onHideClicked() {
                try {
                    tradeVolumeInputViewWithoutClear.showInputView(false);
                } catch (InnerStatusException e) {
                    e.printStackTrace();
                    Logger.e("在关闭键盘时发生异常", e);
                }
                focusSelectionMode = FocusSelectionMode.FocusSelectionMode_None;
                refreshFocusModeDisplay();
            }

            @Override
            public void onNumberClicked(String numberString) {
                concatVolumeStringNumber(numberString);
            }

            @Override
            public void onPlusClicked() {
                onPlusVolumeKeyPressed();
            }

            @Override
            public void onMinusClicked() {
                onMinusVolumeKeyPressed();
            }

            @Override
            public void onDeleteClicked() {
                onDeleteVolumeKeyPressed();
            }
        });

        // Initial draw: no field is highlighted, and the header shows the name, average price and
        // last price from positionInfo.
        refreshFocusModeDisplay();
        refreshCommonInfo();

        //三个Tab的各自信息显示
        stopLossInitInfo();
        targetProfitInitInfo();
        breakEvenInitInfo();

        //设置UI
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // Styling is applied after the init calls, and the tab highlight uses the starting
        // tabSelectionMode.
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
        adjustSubtitleBackgroundColor(DisplayStyleManager.getInstance().getDisplayStyle(), tabSelectionMode);

        // Registered last, so quote pushes and position changes arrive only once all fields and
        // holders are set.
        installAllListeners();

        //初始化界面的提示文字
        stopLossIntroduction.setText("提示：\n1.止损单不保证成交，且实际成交价与触发价存在点差\n2.软件退出时云止损单仍然有效\n3.云止损单会自动确认账单\n4.上期所合约优先平今");
        //根据不同合约传值来判断是否显示委托类型
        InstrumentManager.getInstance().getInstrumentByCode(positionInfo.getInstrumentCode());
        // CFFEX instruments are fixed to rival pricing on all three tabs. The order-type handlers
        // return early for CFFEX, so the user cannot switch back to market.
        InstrumentModel tmpInstrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterSplitInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
        if (tmpInstrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_CFFEX)) {
            stopLossSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_Rival);
            refreshFocusModeDisplay();
            refreshStopLossOrderTypeInfoDisplay();
            targetProfitSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_Rival);
            refreshFocusModeDisplay();
            refreshTargetProfitOrderTypeInfoDisplay();
            breakEvenSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_Rival);
            refreshFocusModeDisplay();
            refreshBreakEvenOrderTypeInfoDisplay();
        }

    }

    /**
     * Opens the price keypad for the stop-loss price. The volume keypad is hidden first so only
     * one keypad shows, and each hide or show failure is ignored separately so the focus still
     * moves.
     */
    @OnClick(R.id.sl_price_setting_border)
    public void stopLossPriceSettingBorderClicked(StyledBorderLinearLayout layout) {
        try {
            tradeVolumeInputViewWithoutClear.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        try {
            tradePriceInputViewWithoutShortcut.showInputView(true);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_SL_Price;
        refreshFocusModeDisplay();
    }

    /**
     * Shows the volume keypad, hides the price keypad, then points focus at the stop-loss volume.
     */
    @OnClick(R.id.sl_volumn_setting_border)
    public void stopLossVolumeSettingBorderClicked(StyledBorderLinearLayout layout) {
        try {
            tradeVolumeInputViewWithoutClear.showInputView(true);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        try {
            tradePriceInputViewWithoutShortcut.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_SL_Volume;
        refreshFocusModeDisplay();
    }

    /**
     * Each tap toggles between market and rival. For CFFEX instruments the handler returns at
     * once, which keeps the rival type set in onCreate.
     */
    @OnClick(R.id.sl_ordertype_setting_border)
    public void stopLossOrderTypeBorderClicked(StyledBorderLinearLayout layout) {
        //根据不同合约传值来判断是否显示委托类型
        InstrumentModel tmpInstrumentModel = new InstrumentModel();
        tmpInstrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
        if (tmpInstrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_CFFEX)) {
            return;
        }
        try {
            tradeVolumeInputViewWithoutClear.showInputView(false);
            tradePriceInputViewWithoutShortcut.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }

        //两个委托模式切换
        if (stopLossSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
            stopLossSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_Rival);
        } else if (stopLossSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
            stopLossSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_MarketPrice);
        }

        // Focus moves to the order-type field only to highlight it. No keypad is open for it.
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_SL_OrderType;
        refreshFocusModeDisplay();
        refreshStopLossOrderTypeInfoDisplay();
    }

    /**
     * Same as the stop-loss price field, for the target-profit price.
     */
    @OnClick(R.id.tp_price_setting_border)
    public void targetProfitPriceSettingBorderClicked(StyledBorderLinearLayout layout) {
        try {
            tradeVolumeInputViewWithoutClear.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        try {
            tradePriceInputViewWithoutShortcut.showInputView(true);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_TP_Price;
        refreshFocusModeDisplay();
    }

    /**
     * Same as the stop-loss volume field, for the target-profit volume.
     */
    @OnClick(R.id.tp_volumn_setting_border)
    public void targetProfitVolumeSettingBorderClicked(StyledBorderLinearLayout layout) {
        try {
            tradeVolumeInputViewWithoutClear.showInputView(true);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        try {
            tradePriceInputViewWithoutShortcut.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_TP_Volume;
        refreshFocusModeDisplay();
    }

    /**
     * Same market and rival toggle and CFFEX lock as the stop-loss order type, for the
     * target-profit tab.
     */
    @OnClick(R.id.tp_ordertype_setting_border)
    public void targetProfitOrderTypeBorderClicked(StyledBorderLinearLayout layout) {
        //根据不同合约传值来判断是否显示委托类型
        InstrumentModel tmpInstrumentModel = new InstrumentModel();
        tmpInstrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
        if (tmpInstrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_CFFEX)) {
            return;
        }
        try {
            tradeVolumeInputViewWithoutClear.showInputView(false);
            tradePriceInputViewWithoutShortcut.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }

        //两个委托模式切换
        if (targetProfitSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
            targetProfitSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_Rival);
        } else if (targetProfitSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
            targetProfitSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_MarketPrice);
        }

        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_TP_OrderType;
        refreshFocusModeDisplay();
        refreshTargetProfitOrderTypeInfoDisplay();
    }

    /**
     * Opens the price keypad for the break-even diff, which the price key handlers edit like a
     * price.
     */
    @OnClick(R.id.be_price_setting_border)
    public void breakEvenPriceSettingBorderClicked(StyledBorderLinearLayout layout) {
        try {
            tradeVolumeInputViewWithoutClear.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        try {
            tradePriceInputViewWithoutShortcut.showInputView(true);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_BE_Price;
        refreshFocusModeDisplay();
    }

    /**
     * Same as the stop-loss volume field, for the break-even volume.
     */
    @OnClick(R.id.be_volumn_setting_border)
    public void breakEvenVolumeSettingBorderClicked(StyledBorderLinearLayout layout) {
        try {
            tradeVolumeInputViewWithoutClear.showInputView(true);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        try {
            tradePriceInputViewWithoutShortcut.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }
        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_BE_Volume;
        refreshFocusModeDisplay();
    }

    /**
     * Same market and rival toggle and CFFEX lock as the stop-loss order type, for the break-even
     * tab.
     */
    @OnClick(R.id.be_ordertype_setting_border)
    public void breakEvenOrderTypeBorderClicked(StyledBorderLinearLayout layout) {
        //根据不同合约传值来判断是否显示委托类型
        InstrumentModel tmpInstrumentModel = new InstrumentModel();
        tmpInstrumentModel = TradeAccountManager.getInstance().getIsOuter() ? InstrumentManager.getInstance().getOuterInstrumentByCode(positionInfo.getInstrumentCode()) : InstrumentManager.getInstance().getInsideInstrumentByCode(positionInfo.getInstrumentCode());
        if (tmpInstrumentModel.getExchangeID().equals(FQTConst.EXCHANGE_CFFEX)) {
            return;
        }
        try {
            tradeVolumeInputViewWithoutClear.showInputView(false);
            tradePriceInputViewWithoutShortcut.showInputView(false);
        } catch (InnerStatusException e) {
            e.printStackTrace();
        }

        //两个委托模式切换
        if (breakEvenSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_MarketPrice) {
            breakEvenSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_Rival);
        } else if (breakEvenSettingInfo.getOrderPriceType() == OrderPriceType.OrderPriceType_Rival) {
            breakEvenSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_MarketPrice);
        }

        focusSelectionMode = FocusSelectionMode.FocusSelectionMode_BE_OrderType;
        refreshFocusModeDisplay();
        refreshBreakEvenOrderTypeInfoDisplay();
    }

    /**
     * Text for the offline toast, bound from resources by ButterKnife.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning) String TRADE_CONNECTION_OFFLINE_WARNING;

    /**
     * Host view that onCreate passes to both keypads.
     */
    @BindView(R.id.frame_layout) RelativeLayout frameLayout;
    @BindView(R.id.loading_indicator) AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.mask_layer) RelativeLayout maskLayer;
    @BindView(R.id.total_layout) LinearLayout totalLayout;
    @BindView(R.id.return_back) StyledImageView returnBack;
    @BindView(R.id.title_text) StyledTextView titleText;
    @BindView(R.id.order_list) StyledImageView orderList;
    @BindView(R.id.break_even_total_layout) LinearLayout breakEvenTotalLayout;
    @BindView(R.id.be_separator4) StyledView beSeparator4;
    @BindView(R.id.be_breakeven_price_name) StyledTextView beBreakevenPriceName;
    @BindView(R.id.be_breakeven_diff) StyledTextView beBreakevenDiff;
    @BindView(R.id.be_price_setting_border) StyledBorderLinearLayout bePriceSettingBorder;
    @BindView(R.id.be_breakeven_volumn_name) StyledTextView beBreakevenVolumnName;
    @BindView(R.id.be_breakeven_volumn) StyledTextView beBreakevenVolumn;
    @BindView(R.id.be_volumn_setting_border) StyledBorderLinearLayout beVolumnSettingBorder;
    @BindView(R.id.be_breakeven_ordertype) StyledTextView beBreakevenOrdertype;
    @BindView(R.id.be_ordertype_setting_border) StyledBorderLinearLayout beOrdertypeSettingBorder;
    @BindView(R.id.be_separator7) StyledView beSeparator7;
    @BindView(R.id.break_even_button) Button breakEvenButton;
    @BindView(R.id.stop_loss_total_layout) LinearLayout stopLossTotalLayout;
    @BindView(R.id.sl_separator4) StyledView slSeparator4;
    @BindView(R.id.sl_stoploss_price_name) StyledTextView slStoplossPriceName;
    @BindView(R.id.sl_stoploss_price) StyledTextView slStoplossPrice;
    @BindView(R.id.sl_price_setting_border) StyledBorderLinearLayout slPriceSettingBorder;
    @BindView(R.id.sl_stoploss_volumn_name) StyledTextView slStoplossVolumnName;
    @BindView(R.id.sl_stoploss_volumn) StyledTextView slStoplossVolumn;
    @BindView(R.id.sl_volumn_setting_border) StyledBorderLinearLayout slVolumnSettingBorder;
    @BindView(R.id.sl_stoploss_ordertype) StyledTextView slStoplossOrdertype;
    @BindView(R.id.sl_ordertype_setting_border) StyledBorderLinearLayout slOrdertypeSettingBorder;
    @BindView(R.id.sl_separator7) StyledView slSeparator7;
    @BindView(R.id.stop_loss_button) Button stopLossButton;
    @BindView(R.id.target_profit_total_layout) LinearLayout targetProfitTotalLayout;
    @BindView(R.id.tp_separator4) StyledView tpSeparator4;
    @BindView(R.id.tp_targetprofit_price_name) StyledTextView tpTargetprofitPriceName;
    @BindView(R.id.tp_targetprofit_price) StyledTextView tpTargetprofitPrice;
    @BindView(R.id.tp_price_setting_border) StyledBorderLinearLayout tpPriceSettingBorder;
    @BindView(R.id.tp_targetprofit_volumn_name) StyledTextView tpTargetprofitVolumnName;
    @BindView(R.id.tp_targetprofit_volumn) StyledTextView tpTargetprofitVolumn;
    @BindView(R.id.tp_volumn_setting_border) StyledBorderLinearLayout tpVolumnSettingBorder;
    @BindView(R.id.tp_targetprofit_ordertype) StyledTextView tpTargetprofitOrdertype;
    @BindView(R.id.tp_ordertype_setting_border) StyledBorderLinearLayout tpOrdertypeSettingBorder;
    @BindView(R.id.tp_separator7) StyledView tpSeparator7;
    @BindView(R.id.target_profit_button) Button targetProfitButton;
    @BindView(R.id.title_layout) StyledLinearLayout titleLayout;
    @BindView(R.id.title_sub_separator) StyledView titleSubSeparator;
    @BindView(R.id.subtitle_stop_loss) StyledTextView subtitleStopLoss;
    @BindView(R.id.subtitle_target_profit) StyledTextView subtitleTargetProfit;
    @BindView(R.id.subtitle_breakeven) StyledTextView subtitleBreakeven;
    @BindView(R.id.operation_subtitle_layout) StyledLinearLayout operationSubtitleLayout;
    @BindView(R.id.separator1) StyledView separator1;
    @BindView(R.id.instrument_name) StyledTextView instrumentName;
    @BindView(R.id.separator2) StyledView separator2;
    @BindView(R.id.averageprice_name) StyledTextView averagepriceName;
    @BindView(R.id.averageprice_price) StyledTextView averagepricePrice;
    @BindView(R.id.separator3) StyledView separator3;
    @BindView(R.id.lastprice_name) StyledTextView lastpriceName;
    @BindView(R.id.lastprice_price) StyledTextView lastpricePrice;
    @BindView(R.id.stop_loss_intro) StyledTextView stopLossIntroduction;

    /**
     * Each of these shows the projected percentage of margin and the amount on two lines, coloured
     * by sign.
     */
    @BindView(R.id.tp_targetprofit_price_delta) TextView tpTargetprofitPriceDelta;
    @BindView(R.id.sl_stoploss_price_delta) TextView slStoplossPriceDelta;
    @BindView(R.id.be_breakeven_diff_percentage) TextView beBreakevenDiffPercentage;


    //仓位信息，使用者需要注意，根据TradeDirectionType进行初始化和更新
    public static class PositionInfo implements Serializable{
        /**
         * Serializable so callers can pass it through the Intent. productID selects the product
         * for step and decimals, and instrumentCode drives every lookup and both filters on pushed
         * data.
         */
        private String productID;
        private String instrumentCode;
        /**
         * Updated by quote pushes and compared against the entered triggers on submit.
         */
        private float instrumentLastPrice;
        private String instrumentName;

        /**
         * Buy and sell are the only directions with specific behaviour. Any other value is shown
         * as short in the header and treated as short in the projections, and it skips the price
         * checks on submit.
         */
        private TradeDirectionType directionType;
        private double price;   //均价
        private int position;   //手数
        /**
         * Denominator of the percentage in the three projections. A value of 0 is shown as 0.00%.
         */
        private double margin;
        private double openCost;

        /**
         * Public and read directly during submission, where only tdLongPosition or
         * tdShortPosition, chosen by direction, is used for the exchange split. This activity
         * reads the has flags and the yd counts only in equals, hashCode and toString.
         */
        public boolean hasLongPosition = false;
        public int tdLongPosition = 0; //今持
        public int ydLongPosition = 0; //昨持
        public boolean hasShortPosition = false;
        public int tdShortPosition = 0; //今持
        public int ydShortPosition = 0; //昨持

        public PositionInfo() {
        }

        /**
         * Lets equals refuse a comparison with a subclass that overrides canEqual, which keeps
         * equals symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof CTPTargetProfitStopLossSettingActivity.PositionInfo;
        }

        /**
         * Compares every field. Floats and doubles go through Float.compare and Double.compare, so
         * NaN equals NaN and 0.0 differs from -0.0. Because the last price and the position fields
         * change at runtime, equality and hash can change while the object is in use.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CTPTargetProfitStopLossSettingActivity.PositionInfo)) return false;
            CTPTargetProfitStopLossSettingActivity.PositionInfo other = (CTPTargetProfitStopLossSettingActivity.PositionInfo) o;
            if (!other.canEqual(this)) return false;
            Object this$productID = this.getProductID();
            Object other$productID = other.getProductID();
            if (this$productID == null ? other$productID != null : !this$productID.equals(other$productID)) return false;
            Object this$instrumentCode = this.getInstrumentCode();
            Object other$instrumentCode = other.getInstrumentCode();
            if (this$instrumentCode == null ? other$instrumentCode != null : !this$instrumentCode.equals(other$instrumentCode)) return false;
            if (Float.compare(this.getInstrumentLastPrice(), other.getInstrumentLastPrice()) != 0) return false;
            Object this$instrumentName = this.getInstrumentName();
            Object other$instrumentName = other.getInstrumentName();
            if (this$instrumentName == null ? other$instrumentName != null : !this$instrumentName.equals(other$instrumentName)) return false;
            Object this$directionType = this.getDirectionType();
            Object other$directionType = other.getDirectionType();
            if (this$directionType == null ? other$directionType != null : !this$directionType.equals(other$directionType)) return false;
            if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
            if (this.getPosition() != other.getPosition()) return false;
            if (Double.compare(this.getMargin(), other.getMargin()) != 0) return false;
            if (Double.compare(this.getOpenCost(), other.getOpenCost()) != 0) return false;
            if (this.isHasLongPosition() != other.isHasLongPosition()) return false;
            if (this.getTdLongPosition() != other.getTdLongPosition()) return false;
            if (this.getYdLongPosition() != other.getYdLongPosition()) return false;
            if (this.isHasShortPosition() != other.isHasShortPosition()) return false;
            if (this.getTdShortPosition() != other.getTdShortPosition()) return false;
            if (this.getYdShortPosition() != other.getYdShortPosition()) return false;
            return true;
        }

        /**
         * Combines the same fields as equals, using prime 59, 43 for null references and 79 or 97
         * for booleans. Doubles fold their 64 bits into 32 as bits ^ (bits >>> 32), since the
         * shift binds tighter than the xor.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $productID = this.getProductID();
            result = result * PRIME + ($productID == null ? 43 : $productID.hashCode());
            Object $instrumentCode = this.getInstrumentCode();
            result = result * PRIME + ($instrumentCode == null ? 43 : $instrumentCode.hashCode());
            result = result * PRIME + Float.floatToIntBits(this.getInstrumentLastPrice());
            Object $instrumentName = this.getInstrumentName();
            result = result * PRIME + ($instrumentName == null ? 43 : $instrumentName.hashCode());
            Object $directionType = this.getDirectionType();
            result = result * PRIME + ($directionType == null ? 43 : $directionType.hashCode());
            long $price = Double.doubleToLongBits(this.getPrice());
            result = result * PRIME + (int)($price ^ $price >>> 32);
            result = result * PRIME + this.getPosition();
            long $margin = Double.doubleToLongBits(this.getMargin());
            result = result * PRIME + (int)($margin ^ $margin >>> 32);
            long $openCost = Double.doubleToLongBits(this.getOpenCost());
            result = result * PRIME + (int)($openCost ^ $openCost >>> 32);
            result = result * PRIME + (this.isHasLongPosition() ? 79 : 97);
            result = result * PRIME + this.getTdLongPosition();
            result = result * PRIME + this.getYdLongPosition();
            result = result * PRIME + (this.isHasShortPosition() ? 79 : 97);
            result = result * PRIME + this.getTdShortPosition();
            result = result * PRIME + this.getYdShortPosition();
            return result;
        }

        public void setDirectionType(TradeDirectionType directionType) {
            this.directionType = directionType;
        }

        public void setHasLongPosition(boolean hasLongPosition) {
            this.hasLongPosition = hasLongPosition;
        }

        public void setHasShortPosition(boolean hasShortPosition) {
            this.hasShortPosition = hasShortPosition;
        }

        public void setInstrumentCode(String instrumentCode) {
            this.instrumentCode = instrumentCode;
        }

        public void setInstrumentLastPrice(float instrumentLastPrice) {
            this.instrumentLastPrice = instrumentLastPrice;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public void setMargin(double margin) {
            this.margin = margin;
        }

        public void setOpenCost(double openCost) {
            this.openCost = openCost;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setTdLongPosition(int tdLongPosition) {
            this.tdLongPosition = tdLongPosition;
        }

        public void setTdShortPosition(int tdShortPosition) {
            this.tdShortPosition = tdShortPosition;
        }

        public void setYdLongPosition(int ydLongPosition) {
            this.ydLongPosition = ydLongPosition;
        }

        public void setYdShortPosition(int ydShortPosition) {
            this.ydShortPosition = ydShortPosition;
        }

        @Override
        public String toString() {
            return "CTPTargetProfitStopLossSettingActivity.PositionInfo(productID=" + this.getProductID() + ", instrumentCode=" + this.getInstrumentCode() + ", instrumentLastPrice=" + this.getInstrumentLastPrice() + ", instrumentName=" + this.getInstrumentName() + ", directionType=" + this.getDirectionType() + ", price=" + this.getPrice() + ", position=" + this.getPosition() + ", margin=" + this.getMargin() + ", openCost=" + this.getOpenCost() + ", hasLongPosition=" + this.isHasLongPosition() + ", tdLongPosition=" + this.getTdLongPosition() + ", ydLongPosition=" + this.getYdLongPosition() + ", hasShortPosition=" + this.isHasShortPosition() + ", tdShortPosition=" + this.getTdShortPosition() + ", ydShortPosition=" + this.getYdShortPosition() + ")";
        }

        public String getProductID() {
            return productID;
        }

        public String getInstrumentCode() {
            return instrumentCode;
        }

        public float getInstrumentLastPrice() {
            return instrumentLastPrice;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public TradeDirectionType getDirectionType() {
            return directionType;
        }

        public double getPrice() {
            return price;
        }

        public int getPosition() {
            return position;
        }

        public double getMargin() {
            return margin;
        }

        public double getOpenCost() {
            return openCost;
        }

        public boolean isHasLongPosition() {
            return hasLongPosition;
        }

        public int getTdLongPosition() {
            return tdLongPosition;
        }

        public int getYdLongPosition() {
            return ydLongPosition;
        }

        public boolean isHasShortPosition() {
            return hasShortPosition;
        }

        public int getTdShortPosition() {
            return tdShortPosition;
        }

        public int getYdShortPosition() {
            return ydShortPosition;
        }
    }

    /**
     * Which tab layout is visible. Only the three tab handlers change it.
     */
    private enum TabSelectionMode {
        TabSelectionMode_StopLoss,
        TabSelectionMode_TargetProfit,
        TabSelectionMode_Breakeven,
    }

    /**
     * Which field the keypads edit. The price handlers act only on the _Price values and the
     * volume handlers only on the _Volume values. Any other value, including None and the
     * _OrderType values, makes them show a toast instead.
     */
    private enum FocusSelectionMode {
        FocusSelectionMode_None,
        FocusSelectionMode_SL_Price,
        FocusSelectionMode_SL_Volume,
        FocusSelectionMode_SL_OrderType,
        FocusSelectionMode_TP_Price,
        FocusSelectionMode_TP_Volume,
        FocusSelectionMode_TP_OrderType,
        FocusSelectionMode_BE_Price,
        FocusSelectionMode_BE_Volume,
        FocusSelectionMode_BE_OrderType,
    }

    /**
     * Two order price types, each carrying the label shown in the order-type fields. Submission
     * maps them to CTPTPSLOrderPriceType values.
     */
    private enum OrderPriceType {
        OrderPriceType_MarketPrice("市价委托"),
        OrderPriceType_Rival("对手价委托");

        private OrderPriceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        private String value;
    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
        //TODO: 查看面板是否需要显示连接错误等情况
    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {
        //TODO: 查看面板是否需要显示连接错误等情况
    }

    /**
     * When the display style changes, re-applies the press effect on the back button and every
     * view colour.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle newDisplayStyle) {
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
        resetAllUIColors(newDisplayStyle);
    }

    private void refreshFocusModeDisplay() {
        //首先全部设为false，然后根据Focus的条目设定为true，这样是为了确保之前的记录都消除了
        slPriceSettingBorder.setSelected(false);
        slVolumnSettingBorder.setSelected(false);
        slOrdertypeSettingBorder.setSelected(false);
        tpPriceSettingBorder.setSelected(false);
        tpVolumnSettingBorder.setSelected(false);
        tpOrdertypeSettingBorder.setSelected(false);
        bePriceSettingBorder.setSelected(false);
        beVolumnSettingBorder.setSelected(false);
        beOrdertypeSettingBorder.setSelected(false);

        // Selection is how the bordered fields show focus. Fields on hidden tabs are cleared as
        // well, which matters after a tab switch.
        if (focusSelectionMode != FocusSelectionMode.FocusSelectionMode_None) {
            if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_OrderType) {
                slOrdertypeSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Price) {
                slPriceSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Volume) {
                slVolumnSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_OrderType) {
                tpOrdertypeSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Price) {
                tpPriceSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Volume) {
                tpVolumnSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_OrderType) {
                beOrdertypeSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Price) {
                bePriceSettingBorder.setSelected(true);
            } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Volume) {
                beVolumnSettingBorder.setSelected(true);
            }
        }
    }

    /**
     * Redraws the header and runs on every matching quote push as well as in onCreate. Example
     * with dot 2: a last price of 3500.5 shows as "3500.50"; with dot 0 it is truncated to "3500".
     */
    private void refreshCommonInfo() {
        instrumentName.setText(positionInfo.getInstrumentName());
        if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
            averagepriceName.setText("多头均价");
        } else {
            averagepriceName.setText("空头均价");
        }
        String instrumentLastPrice = formatFloatNumber(positionInfo.getInstrumentLastPrice(), productModel.getDot());
        lastpricePrice.setText(instrumentLastPrice);
        String averagePrice = formatFloatNumber((float)positionInfo.getPrice(), productModel.getDot());
        averagepricePrice.setText(averagePrice);
    }

    /**
     * Defaults: the whole position as volume, market pricing, and the formatted average price as
     * trigger, so the projection starts at 0.
     */
    private void stopLossInitInfo() {
        //1.更新显示相关信息
        String averagePrice = formatFloatNumber((float)positionInfo.getPrice(), productModel.getDot());

        //2.更新历史记录信息
        stopLossSettingInfo.setVolumn(Integer.toString(positionInfo.getPosition()));
        stopLossSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_MarketPrice);
        stopLossSettingInfo.setStopLossPrice(averagePrice);

        //3.刷新页面显示
        refreshStopLossPriceInfoDisplay();
        refreshStopLossVolumeInfoDisplay();
        refreshStopLossOrderTypeInfoDisplay();
    }

    /**
     * Shows the price text, then projects the result of triggering at that price for the entered
     * volume. Example for a long position with average 3500, price 3480, multiplier 10 and volume
     * 2: delta -20 and rawProfit -400. For a short position the sign of the delta is flipped.
     */
    private void refreshStopLossPriceInfoDisplay() {
        // Set before the try, so the typed text shows even if parsing below fails. In that case
        // the projection keeps its previous text and the failure is only logged.
        slStoplossPrice.setText(stopLossSettingInfo.getStopLossPrice());
        try {
            float priceDelta = 0.0f;
            float currentPrice = Float.parseFloat(stopLossSettingInfo.getStopLossPrice());
            if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //买多的止损价格一般是比现价低
                priceDelta = currentPrice - (float)positionInfo.getPrice();
            } else {
                //卖空的止损价格一般是比现价高
                priceDelta = (float)positionInfo.getPrice() - currentPrice;
            }

            int volumn = Integer.parseInt(stopLossSettingInfo.getVolumn());
            float rawProfit = priceDelta * (float)instrumentModel.getVolumnMultiplier() * (float)volumn;
            // intProfit only picks the colour. Truncation toward zero means a result between -1
            // and 1, such as -0.6, gets the neutral colour.
            int intProfit = (int)rawProfit;
            double rate = (double)rawProfit / positionInfo.getMargin();
            // With margin 0 the division gives infinity or NaN, so the rate is overwritten with 0.
            if (positionInfo.getMargin() == 0.0) {
                //保证金为0时不计算比例
                rate = 0.0;
            }
            // Two lines: the rate as a percentage with two decimals, then the amount with one
            // decimal. With margin 8000 the example above reads "-5.00%" over "-400.0元".
            String deltaString = String.format("%.2f%%\n%.1f元", rate * 100.0, rawProfit);
            slStoplossPriceDelta.setText(deltaString);
            if (intProfit < 0) {
                slStoplossPriceDelta.setTextColor(commonMinusColor);
            } else if (intProfit > 0) {
                slStoplossPriceDelta.setTextColor(commonPlusColor);
            } else {
                // A zero result uses the text colour of the current style instead of a sign
                // colour.
                if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                    slStoplossPriceDelta.setTextColor(whiteColor);
                } else {
                    slStoplossPriceDelta.setTextColor(blackColor);
                }
            }
        } catch (Exception e) {
            Logger.e("在刷新止损价格显示时出现了异常", e);
        }
    }

    private void refreshStopLossVolumeInfoDisplay() {
        // Shows the stored volume string as it is. The projection is recomputed only by the price
        // refresh.
        slStoplossVolumn.setText(stopLossSettingInfo.getVolumn());
    }

    private void refreshStopLossOrderTypeInfoDisplay() {
        // Shows the label held by the enum value.
        slStoplossOrdertype.setText(stopLossSettingInfo.getOrderPriceType().getValue());
    }

    /**
     * Same defaults as the stop-loss tab: whole position, market pricing, average price as target.
     */
    private void targetProfitInitInfo() {
        //1.更新显示相关信息
        String averagePrice = formatFloatNumber((float)positionInfo.getPrice(), productModel.getDot());

        //2.更新历史记录信息
        targetProfitSettingInfo.setVolumn(Integer.toString(positionInfo.getPosition()));
        targetProfitSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_MarketPrice);
        targetProfitSettingInfo.setTargetProfitPrice(averagePrice);

        //3.刷新页面显示
        refreshTargetProfitPriceInfoDisplay();
        refreshTargetProfitVolumeInfoDisplay();
        refreshTargetProfitOrderTypeInfoDisplay();
    }

    /**
     * Same projection as the stop-loss display. For a long position, a target above the average
     * gives a positive result: average 3500, target 3520, multiplier 10 and volume 1 give +200.0.
     */
    private void refreshTargetProfitPriceInfoDisplay() {
        tpTargetprofitPrice.setText(targetProfitSettingInfo.getTargetProfitPrice());

        try {
            float priceDelta = 0.0f;
            float currentPrice = Float.parseFloat(targetProfitSettingInfo.getTargetProfitPrice());
            if (positionInfo.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                //买多的止盈价格一般是比现价高
                priceDelta = currentPrice - (float)positionInfo.getPrice();
            } else {
                //卖空的止盈价格一般是比现价低
                priceDelta = (float)positionInfo.getPrice() - currentPrice;
            }

            int volumn = Integer.parseInt(targetProfitSettingInfo.getVolumn());
            float rawProfit = priceDelta * (float)instrumentModel.getVolumnMultiplier() * (float)volumn;
            int intProfit = (int)rawProfit;
            double rate = (double)rawProfit / positionInfo.getMargin();
            if (positionInfo.getMargin() == 0.0) {
                //保证金为0时不计算比例
                rate = 0.0;
            }
            String deltaString = String.format("%.2f%%\n%.1f元", rate * 100.0, rawProfit);
            tpTargetprofitPriceDelta.setText(deltaString);
            if (intProfit < 0) {
                tpTargetprofitPriceDelta.setTextColor(commonMinusColor);
            } else if (intProfit > 0) {
                tpTargetprofitPriceDelta.setTextColor(commonPlusColor);
            } else {
                if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                    tpTargetprofitPriceDelta.setTextColor(whiteColor);
                } else {
                    tpTargetprofitPriceDelta.setTextColor(blackColor);
                }
            }
        }catch (Exception e) {
            //画面显示不正确，无法显示盈亏信息
            Logger.e("在刷新止盈价格显示时出现了异常", e);
        }
    }

    private void refreshTargetProfitVolumeInfoDisplay() {
        tpTargetprofitVolumn.setText(targetProfitSettingInfo.getVolumn());
    }

    private void refreshTargetProfitOrderTypeInfoDisplay() {
        tpTargetprofitOrdertype.setText(targetProfitSettingInfo.getOrderPriceType().getValue());
    }

    /**
     * Starts with a diff of "0", so the trigger equals the average price and the projection reads
     * 0.
     */
    private void breakEvenInitInfo() {
        //1.更新历史记录信息
        breakEvenSettingInfo.setVolumn(Integer.toString(positionInfo.getPosition()));
        breakEvenSettingInfo.setOrderPriceType(OrderPriceType.OrderPriceType_MarketPrice);
        breakEvenSettingInfo.setBreakevenDiff("0");

        //2.刷新页面显示
        refreshBreakEvenPriceInfoDisplay();
        refreshBreakEvenVolumeInfoDisplay();
        refreshBreakEvenOrderTypeInfoDisplay();
    }

    /**
     * The diff is used as the per-unit result for either direction. Diff 5, multiplier 10 and
     * volume 3 give 150.0. The percentage uses margin like the other tabs.
     */
    private void refreshBreakEvenPriceInfoDisplay() {
        beBreakevenDiff.setText(breakEvenSettingInfo.getBreakevenDiff());
        try {
            float priceDelta = Float.parseFloat(breakEvenSettingInfo.getBreakevenDiff());
            int volumn = Integer.parseInt(breakEvenSettingInfo.getVolumn());
            float rawProfit = priceDelta * (float)instrumentModel.getVolumnMultiplier() * (float)volumn;
            int intProfit = (int)rawProfit;
            double rate = (double)rawProfit / positionInfo.getMargin();
            if (positionInfo.getMargin() == 0.0) {
                //保证金为0时不计算比例
                rate = 0.0;
            }
            String deltaString = String.format("%.2f%%\n%.1f元", rate * 100.0, rawProfit);
            beBreakevenDiffPercentage.setText(deltaString);
            if (intProfit < 0) {
                beBreakevenDiffPercentage.setTextColor(commonMinusColor);
            } else if (intProfit > 0) {
                beBreakevenDiffPercentage.setTextColor(commonPlusColor);
            } else {
                if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                    beBreakevenDiffPercentage.setTextColor(whiteColor);
                } else {
                    beBreakevenDiffPercentage.setTextColor(blackColor);
                }
            }
        }catch (Exception e) {
            //画面显示不正确，无法显示盈亏信息
            Logger.e("在刷新保本单价格显示时出现了异常", e);
        }
    }

    private void refreshBreakEvenVolumeInfoDisplay() {
        beBreakevenVolumn.setText(breakEvenSettingInfo.getVolumn());
    }

    private void refreshBreakEvenOrderTypeInfoDisplay() {
        beBreakevenOrdertype.setText(breakEvenSettingInfo.getOrderPriceType().getValue());
    }

    /**
     * Appends a digit to the focused volume. A value of "0" is replaced instead, so typing 5 on
     * "0" gives "5" and typing 0 on "0" keeps "0". Appending stops at four digits: "123" plus 4
     * gives "1234", and further digits are ignored.
     */
    private void concatVolumeStringNumber(String numberString) {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Volume) {
            //手数时，特别注意长度，超过4位时，不再添加
            String oldNumberString = stopLossSettingInfo.getVolumn();
            TextView volumnText = slStoplossVolumn;
            // Only the exact string "0" counts as empty. "00" cannot arise, because a zero key on
            // "0" replaces it with "0".
            if (oldNumberString.length() == 1 && oldNumberString.equals("0")) {
                //初始化时，替换整个字符串
                volumnText.setText(numberString);
                stopLossSettingInfo.setVolumn(numberString);
                refreshStopLossVolumeInfoDisplay();
            } else {
                //已经不是初始化状态，检测一下长度，不可以超过4位
                //没有长度超限问题的直接加上去
                if (oldNumberString.length() < 4) {
                    String newNumberString = oldNumberString + numberString;
                    volumnText.setText(newNumberString);
                    stopLossSettingInfo.setVolumn(newNumberString);
                    refreshStopLossVolumeInfoDisplay();
                }
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Volume) {
            String oldNumberString = targetProfitSettingInfo.getVolumn();
            TextView volumnText = tpTargetprofitVolumn;
            if (oldNumberString.length() == 1 && oldNumberString.equals("0")) {
                //初始化时，替换整个字符串
                volumnText.setText(numberString);
                targetProfitSettingInfo.setVolumn(numberString);
                refreshTargetProfitVolumeInfoDisplay();
            } else {
                //已经不是初始化状态，检测一下长度，不可以超过4位
                //没有长度超限问题的直接加上去
                if (oldNumberString.length() < 4) {
                    String newNumberString = oldNumberString + numberString;
                    volumnText.setText(newNumberString);
                    targetProfitSettingInfo.setVolumn(newNumberString);
                    refreshTargetProfitVolumeInfoDisplay();
                }
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Volume) {
            String oldNumberString = breakEvenSettingInfo.getVolumn();
            TextView volumnText = beBreakevenVolumn;
            if (oldNumberString.length() == 1 && oldNumberString.equals("0")) {
                //初始化时，替换整个字符串
                volumnText.setText(numberString);
                breakEvenSettingInfo.setVolumn(numberString);
                refreshBreakEvenOrderTypeInfoDisplay();
            } else {
                //已经不是初始化状态，检测一下长度，不可以超过4位
                //没有长度超限问题的直接加上去
                if (oldNumberString.length() < 4) {
                    String newNumberString = oldNumberString + numberString;
                    volumnText.setText(newNumberString);
                    breakEvenSettingInfo.setVolumn(newNumberString);
                    refreshBreakEvenVolumeInfoDisplay();
                }
            }
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Adds 1 while the text is at most four characters long, so "9999" can still become "10000".
     * After that, plus does nothing.
     */
    private void onPlusVolumeKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Volume) {
            String oldNumberString = stopLossSettingInfo.getVolumn();
            TextView volumnText = slStoplossVolumn;
            if (oldNumberString.length() <= 4) {
                //长度没超过4，可以+
                String newNumberString = Integer.toString((Integer.parseInt(oldNumberString) + 1));
                volumnText.setText(newNumberString);
                stopLossSettingInfo.setVolumn(newNumberString);
                refreshStopLossVolumeInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Volume) {
            String oldNumberString = targetProfitSettingInfo.getVolumn();
            TextView volumnText = tpTargetprofitVolumn;
            if (oldNumberString.length() <= 4) {
                //长度没超过4，可以+
                String newNumberString = Integer.toString((Integer.parseInt(oldNumberString) + 1));
                volumnText.setText(newNumberString);
                targetProfitSettingInfo.setVolumn(newNumberString);
                refreshTargetProfitVolumeInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Volume) {
            String oldNumberString = breakEvenSettingInfo.getVolumn();
            TextView volumnText = beBreakevenVolumn;
            if (oldNumberString.length() <= 4) {
                //长度没超过4，可以+
                String newNumberString = Integer.toString((Integer.parseInt(oldNumberString) + 1));
                volumnText.setText(newNumberString);
                breakEvenSettingInfo.setVolumn(newNumberString);
                refreshBreakEvenVolumeInfoDisplay();
            }
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Subtracts 1 only while the value is above 1, so this key cannot go below 1. A value of "0"
     * stays 0.
     */
    private void onMinusVolumeKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Volume) {
            String oldNumberString = stopLossSettingInfo.getVolumn();
            TextView volumnText = slStoplossVolumn;
            int oldNumber = Integer.parseInt(oldNumberString);
            if (oldNumber > 1) {
                //数字原始值大于1才可以-，最小是1
                int newNumber = oldNumber - 1;
                String newString = Integer.toString(newNumber);
                volumnText.setText(newString);
                stopLossSettingInfo.setVolumn(newString);
                refreshStopLossVolumeInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Volume) {
            String oldNumberString = targetProfitSettingInfo.getVolumn();
            TextView volumnText = tpTargetprofitVolumn;
            int oldNumber = Integer.parseInt(oldNumberString);
            if (oldNumber > 1) {
                //数字原始值大于1才可以-，最小是1
                int newNumber = oldNumber - 1;
                String newString = Integer.toString(newNumber);
                volumnText.setText(newString);
                targetProfitSettingInfo.setVolumn(newString);
                refreshTargetProfitVolumeInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Volume) {
            String oldNumberString = breakEvenSettingInfo.getVolumn();
            TextView volumnText = beBreakevenVolumn;
            int oldNumber = Integer.parseInt(oldNumberString);
            if (oldNumber > 1) {
                //数字原始值大于1才可以-，最小是1
                int newNumber = oldNumber - 1;
                String newString = Integer.toString(newNumber);
                volumnText.setText(newString);
                breakEvenSettingInfo.setVolumn(newString);
                refreshBreakEvenVolumeInfoDisplay();
            }
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Removes the last digit, and a single digit becomes "0", so the field is never empty: "12"
     * gives "1", then "0".
     */
    private void onDeleteVolumeKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Volume) {
            String oldNumberString = stopLossSettingInfo.getVolumn();
            TextView volumnText = slStoplossVolumn;
            String newString = "0";
            if (oldNumberString.length() > 1) {
                newString = oldNumberString.substring(0, oldNumberString.length() - 1);
            } else {
                newString = "0";
            }
            volumnText.setText(newString);
            stopLossSettingInfo.setVolumn(newString);
            refreshStopLossVolumeInfoDisplay();
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Volume) {
            String oldNumberString = targetProfitSettingInfo.getVolumn();
            TextView volumnText = tpTargetprofitVolumn;
            String newString = "0";
            if (oldNumberString.length() > 1) {
                newString = oldNumberString.substring(0, oldNumberString.length() - 1);
            } else {
                newString = "0";
            }
            volumnText.setText(newString);
            targetProfitSettingInfo.setVolumn(newString);
            refreshTargetProfitVolumeInfoDisplay();
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Volume) {
            String oldNumberString = breakEvenSettingInfo.getVolumn();
            TextView volumnText = beBreakevenVolumn;
            String newString = "0";
            if (oldNumberString.length() > 1) {
                newString = oldNumberString.substring(0, oldNumberString.length() - 1);
            } else {
                newString = "0";
            }
            volumnText.setText(newString);
            breakEvenSettingInfo.setVolumn(newString);
            refreshBreakEvenVolumeInfoDisplay();
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Appends a key to the focused price or diff. Because the init value is the formatted average,
     * typing starts after it: "3500.0" plus 5 gives "3500.05", so delete is needed to start fresh.
     * Only "0" is replaced outright, and appending stops once the text reaches nine characters,
     * the dot included.
     */
    private void concatPriceStringNumber(String numberString) {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Price) {
            //只有第一位不是0的时候才可以继续添加字符串，否则直接替换第一位的0
            String oldNumberString = stopLossSettingInfo.getStopLossPrice();
            TextView volumnText = slStoplossPrice;
            if (oldNumberString.length() == 1 && oldNumberString.equals("0")) {
                //初始化时，替换整个字符串
                volumnText.setText(numberString);
                stopLossSettingInfo.setStopLossPrice(numberString);
                refreshStopLossPriceInfoDisplay();
            } else {
                //已经不是初始化状态，检测一下长度，不可以超过9位
                //没有长度超限问题的直接加上去
                if (oldNumberString.length() <= 8) {
                    String newNumberString = oldNumberString + numberString;
                    volumnText.setText(newNumberString);
                    stopLossSettingInfo.setStopLossPrice(newNumberString);
                    refreshStopLossPriceInfoDisplay();
                }
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Price) {
            //只有第一位不是0的时候才可以继续添加字符串，否则直接替换第一位的0
            String oldNumberString = targetProfitSettingInfo.getTargetProfitPrice();
            TextView volumnText = tpTargetprofitPrice;
            if (oldNumberString.length() == 1 && oldNumberString.equals("0")) {
                //初始化时，替换整个字符串
                volumnText.setText(numberString);
                targetProfitSettingInfo.setTargetProfitPrice(numberString);
                refreshTargetProfitPriceInfoDisplay();
            } else {
                //已经不是初始化状态，检测一下长度，不可以超过9位
                //没有长度超限问题的直接加上去
                if (oldNumberString.length() <= 8) {
                    String newNumberString = oldNumberString + numberString;
                    volumnText.setText(newNumberString);
                    targetProfitSettingInfo.setTargetProfitPrice(newNumberString);
                    refreshTargetProfitPriceInfoDisplay();
                }
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Price) {
            //只有第一位不是0的时候才可以继续添加字符串，否则直接替换第一位的0
            String oldNumberString = breakEvenSettingInfo.getBreakevenDiff();
            TextView volumnText = beBreakevenDiff;
            if (oldNumberString.length() == 1 && oldNumberString.equals("0")) {
                //初始化时，替换整个字符串
                volumnText.setText(numberString);
                breakEvenSettingInfo.setBreakevenDiff(numberString);
                refreshBreakEvenPriceInfoDisplay();
            } else {
                //已经不是初始化状态，检测一下长度，不可以超过9位
                //没有长度超限问题的直接加上去
                if (oldNumberString.length() <= 8) {
                    String newNumberString = oldNumberString + numberString;
                    volumnText.setText(newNumberString);
                    breakEvenSettingInfo.setBreakevenDiff(newNumberString);
                    refreshBreakEvenPriceInfoDisplay();
                }
            }
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Adds the product step and reformats: "3500.0" with step 1 and dot 1 gives "3501.0", and with
     * dot 0 the sum is truncated to an int. Once the text has nine characters, plus does nothing.
     */
    private void onPlusPriceKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Price) {
            String oldStringValue = stopLossSettingInfo.getStopLossPrice();
            TextView priceText = slStoplossPrice;
            if (oldStringValue.length() <= 8) {
                //价格长度没超过，可以继续添加
                String newStringValue = formatFloatNumber(Float.parseFloat(oldStringValue) + productModel.getStep(), productModel.getDot());
                priceText.setText(newStringValue);
                stopLossSettingInfo.setStopLossPrice(newStringValue);
                refreshStopLossPriceInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Price) {
            String oldStringValue = targetProfitSettingInfo.getTargetProfitPrice();
            TextView priceText = tpTargetprofitPrice;
            if (oldStringValue.length() <= 8) {
                //价格长度没超过，可以继续添加
                String newStringValue = formatFloatNumber(Float.parseFloat(oldStringValue) + productModel.getStep(), productModel.getDot());
                priceText.setText(newStringValue);
                targetProfitSettingInfo.setTargetProfitPrice(newStringValue);
                refreshTargetProfitPriceInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Price) {
            String oldStringValue = breakEvenSettingInfo.getBreakevenDiff();
            TextView priceText = beBreakevenDiff;
            if (oldStringValue.length() <= 8) {
                //价格长度没超过，可以继续添加
                String newStringValue = formatFloatNumber(Float.parseFloat(oldStringValue) + productModel.getStep(), productModel.getDot());
                priceText.setText(newStringValue);
                breakEvenSettingInfo.setBreakevenDiff(newStringValue);
                refreshBreakEvenPriceInfoDisplay();

            }
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Subtracts the step and reformats. Stop-loss and target-profit values stay unchanged if the
     * result would fall below 1. The break-even diff has no such floor, so "0" with step 0.2 and
     * dot 1 becomes "-0.2".
     */
    private void onMinusPriceKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Price) {
            String oldStringValue = stopLossSettingInfo.getStopLossPrice();
            TextView priceText = slStoplossPrice;
            // Floor example with step 0.2: "1.2" gives 1.0 and is accepted, while "1.0" gives 0.8
            // and is ignored.
            float tmpValue = Float.parseFloat(oldStringValue) - productModel.getStep();
            String newStringValue = formatFloatNumber(tmpValue, productModel.getDot());
            //新的数不能小于1，最小就是1
            if (tmpValue >= 1) {
                priceText.setText(newStringValue);
                stopLossSettingInfo.setStopLossPrice(newStringValue);
                refreshStopLossPriceInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Price) {
            String oldStringValue = targetProfitSettingInfo.getTargetProfitPrice();
            float tmpValue = Float.parseFloat(oldStringValue) - productModel.getStep();
            String newStringValue = formatFloatNumber(tmpValue, productModel.getDot());
            //新的数不能小于1，最小就是1
            if (tmpValue >= 1) {
                targetProfitSettingInfo.setTargetProfitPrice(newStringValue);
                refreshTargetProfitPriceInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Price) {
            String oldStringValue = breakEvenSettingInfo.getBreakevenDiff();
            float tmpValue = Float.parseFloat(oldStringValue) - productModel.getStep();
            String newStringValue = formatFloatNumber(tmpValue, productModel.getDot());
            breakEvenSettingInfo.setBreakevenDiff(newStringValue);
            refreshBreakEvenPriceInfoDisplay();
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Drops the last character, digit or dot: "3500.5" becomes "3500." and then "3500", and a
     * single character becomes "0".
     */
    private void onDeletePriceKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Price) {
            String oldStringValue = stopLossSettingInfo.getStopLossPrice();
            TextView priceText = slStoplossPrice;
            String newStringValue = "0";
            if (oldStringValue.length() > 1) {
                newStringValue = oldStringValue.substring(0, oldStringValue.length() - 1);
            } else {
                newStringValue = "0";
            }
            priceText.setText(newStringValue);
            stopLossSettingInfo.setStopLossPrice(newStringValue);
            refreshStopLossPriceInfoDisplay();
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Price) {
            String oldStringValue = targetProfitSettingInfo.getTargetProfitPrice();
            TextView priceText = tpTargetprofitPrice;
            String newStringValue = "0";
            if (oldStringValue.length() > 1) {
                newStringValue = oldStringValue.substring(0, oldStringValue.length() - 1);
            } else {
                newStringValue = "0";
            }
            priceText.setText(newStringValue);
            targetProfitSettingInfo.setTargetProfitPrice(newStringValue);
            refreshTargetProfitPriceInfoDisplay();
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Price) {
            String oldStringValue = breakEvenSettingInfo.getBreakevenDiff();
            TextView priceText = beBreakevenDiff;
            String newStringValue = "0";
            if (oldStringValue.length() > 1) {
                newStringValue = oldStringValue.substring(0, oldStringValue.length() - 1);
            } else {
                newStringValue = "0";
            }
            priceText.setText(newStringValue);
            breakEvenSettingInfo.setBreakevenDiff(newStringValue);
            refreshBreakEvenPriceInfoDisplay();
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Adds a dot only if none is present. "0" becomes "0.", after which digits are appended
     * instead of replacing the zero, for example "0.5". A second dot is ignored.
     */
    private void onDotPriceKeyPressed() {
        //根据不同的focusSelection，对应不同的修改函数，特别要注意的是样式
        if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_SL_Price) {
            String oldNumberString = stopLossSettingInfo.getStopLossPrice();
            if (!(oldNumberString.length() >= 1)) {
                //不可以小于1
                return;
            }
            if (oldNumberString.contains(".")) {
                //包括点了，无视之
            } else {
                //没有包括点，直接加上点字符串
                String newNumberString = oldNumberString + ".";
                stopLossSettingInfo.setStopLossPrice(newNumberString);
                refreshStopLossPriceInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_TP_Price) {
            String oldNumberString = targetProfitSettingInfo.getTargetProfitPrice();
            if (!(oldNumberString.length() >= 1)) {
                //不可以小于1
                return;
            }
            if (oldNumberString.contains(".")) {
                //包括点了，无视之
            } else {
                //没有包括点，直接加上点字符串
                String newNumberString = oldNumberString + ".";
                targetProfitSettingInfo.setTargetProfitPrice(newNumberString);
                refreshTargetProfitPriceInfoDisplay();
            }
        } else if (focusSelectionMode == FocusSelectionMode.FocusSelectionMode_BE_Price) {
            String oldNumberString = breakEvenSettingInfo.getBreakevenDiff();
            if (!(oldNumberString.length() >= 1)) {
                //不可以小于1
                return;
            }
            if (oldNumberString.contains(".")) {
                //包括点了，无视之
            } else {
                //没有包括点，直接加上点字符串
                String newNumberString = oldNumberString + ".";
                breakEvenSettingInfo.setBreakevenDiff(newNumberString);
                refreshBreakEvenPriceInfoDisplay();
            }
        } else {
            HintUtil.displayToast("无法获取当前设定的控件");
        }
    }

    /**
     * Applies the given style to the background, the price keypad and every styled view. It then
     * rebuilds the three button backgrounds from the style's border, fill and pressed colours.
     * Each button gets its own Drawable instance because Android drawables keep per-view bounds
     * and state.
     */
    private void resetAllUIColors(DisplayStyle style) {
        int totalLayoutColor = style == DisplayStyle.DisplayStyle_Light ? getResourceColor(R.color.trade_common_background_light) : getResourceColor(R.color.trade_common_background_dark);
        totalLayout.setBackgroundColor(totalLayoutColor);
        tradePriceInputViewWithoutShortcut.switchToStyle(style);

        //标题栏
        returnBack.switchToStyle(style);
        titleText.switchToStyle(style);
        orderList.switchToStyle(style);

        titleLayout.switchToStyle(style);
        titleSubSeparator.switchToStyle(style);
        subtitleStopLoss.switchToStyle(style);
        subtitleTargetProfit.switchToStyle(style);
        subtitleBreakeven.switchToStyle(style);

        //均价位置
        operationSubtitleLayout.switchToStyle(style);
        separator1.switchToStyle(style);
        instrumentName.switchToStyle(style);
        separator2.switchToStyle(style);
        averagepriceName.switchToStyle(style);
        averagepricePrice.switchToStyle(style);
        separator3.switchToStyle(style);
        lastpriceName.switchToStyle(style);
        lastpricePrice.switchToStyle(style);

        //止损部分
        slSeparator4.switchToStyle(style);
        slStoplossPriceName.switchToStyle(style);
        slStoplossPrice.switchToStyle(style);
        slPriceSettingBorder.switchToStyle(style);
        slStoplossVolumnName.switchToStyle(style);
        slStoplossVolumn.switchToStyle(style);
        slStoplossOrdertype.switchToStyle(style);
        slVolumnSettingBorder.switchToStyle(style);
        slSeparator7.switchToStyle(style);
        slStoplossOrdertype.switchToStyle(style);
        slOrdertypeSettingBorder.switchToStyle(style);

        //止盈部分
        tpSeparator4.switchToStyle(style);
        tpTargetprofitPriceName.switchToStyle(style);
        tpTargetprofitPrice.switchToStyle(style);
        tpPriceSettingBorder.switchToStyle(style);
        tpTargetprofitVolumnName.switchToStyle(style);
        tpTargetprofitVolumn.switchToStyle(style);
        tpVolumnSettingBorder.switchToStyle(style);
        tpTargetprofitOrdertype.switchToStyle(style);
        tpOrdertypeSettingBorder.switchToStyle(style);
        tpSeparator7.switchToStyle(style);

        //保本部分
        beSeparator4.switchToStyle(style);
        beBreakevenPriceName.switchToStyle(style);
        beBreakevenDiff.switchToStyle(style);
        bePriceSettingBorder.switchToStyle(style);
        beBreakevenVolumnName.switchToStyle(style);
        beBreakevenVolumn.switchToStyle(style);
        beVolumnSettingBorder.switchToStyle(style);
        beBreakevenOrdertype.switchToStyle(style);
        beOrdertypeSettingBorder.switchToStyle(style);
        beSeparator7.switchToStyle(style);

        //主体
        stopLossIntroduction.switchToStyle(style);

        if (style == DisplayStyle.DisplayStyle_Light) {
            //浅色版本的按钮
            int buttonBorderColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            int buttonFillColor = getResourceColor(R.color.trade_login_button_bg_color_light);
            int buttonPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            // createRoundrectButtonBg(2, 1, ...) gives corners with a radius of 2 dp and a border
            // 1 dp thick.
            Drawable buttonDrawable = createRoundrectButtonBg(2, 1, buttonBorderColor, buttonFillColor, buttonPressedColor);
            stopLossButton.setBackground(buttonDrawable);
            stopLossButton.setTextColor(getResourceColor(R.color.trade_common_text_color_light));

            Drawable targetProfitButtonDrawable = createRoundrectButtonBg(2, 1, buttonBorderColor, buttonFillColor, buttonPressedColor);
            targetProfitButton.setBackground(targetProfitButtonDrawable);
            targetProfitButton.setTextColor(getResourceColor(R.color.trade_common_text_color_light));

            Drawable breakEvenDrawable = createRoundrectButtonBg(2, 1, buttonBorderColor, buttonFillColor, buttonPressedColor);
            breakEvenButton.setBackground(breakEvenDrawable);
            breakEvenButton.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
        } else {
            //暗黑色版本的按钮
            int buttonBorderColor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            int buttonFillColor = getResourceColor(R.color.trade_login_button_bg_color_dark);
            int buttonPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            Drawable buttonDrawable = createRoundrectButtonBg(2, 1, buttonBorderColor, buttonFillColor, buttonPressedColor);
            stopLossButton.setBackground(buttonDrawable);
            stopLossButton.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

            Drawable targetProfitButtonDrawable = createRoundrectButtonBg(2, 1, buttonBorderColor, buttonFillColor, buttonPressedColor);
            targetProfitButton.setBackground(targetProfitButtonDrawable);
            targetProfitButton.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

            Drawable breakEvenDrawable = createRoundrectButtonBg(2, 1, buttonBorderColor, buttonFillColor, buttonPressedColor);
            breakEvenButton.setBackground(breakEvenDrawable);
            breakEvenButton.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
        }
    }

    /**
     * The selected tab gets the style's pressed colour and the other two become transparent. It
     * must be called again whenever the tab changes.
     */
    private void adjustSubtitleBackgroundColor(DisplayStyle style, TabSelectionMode mode) {
        //根据模式判断并显示目前状态
        int pressedColor = style == DisplayStyle.DisplayStyle_Light ? commonPressDownColorLight : commonPressDownColorDark;
        if (mode == TabSelectionMode.TabSelectionMode_StopLoss) {
            subtitleStopLoss.setBackgroundColor(pressedColor);
            subtitleTargetProfit.setBackgroundColor(Color.TRANSPARENT);
            subtitleBreakeven.setBackgroundColor(Color.TRANSPARENT);
        } else if (mode == TabSelectionMode.TabSelectionMode_TargetProfit) {
            subtitleStopLoss.setBackgroundColor(Color.TRANSPARENT);
            subtitleTargetProfit.setBackgroundColor(pressedColor);
            subtitleBreakeven.setBackgroundColor(Color.TRANSPARENT);
        } else if (mode == TabSelectionMode.TabSelectionMode_Breakeven) {
            subtitleStopLoss.setBackgroundColor(Color.TRANSPARENT);
            subtitleTargetProfit.setBackgroundColor(Color.TRANSPARENT);
            subtitleBreakeven.setBackgroundColor(pressedColor);
        }
    }

    // 按小数位数格式化价格，小数位数为0时按整数输出
    private String formatFloatNumber(float originTarget, byte priceTick) {
        // A positive decimal count uses the pattern from getPriceFormatString, while zero or a
        // negative byte truncates to an int. Example: 3500.25 gives "3500.3" with dot 1
        // (String.format rounds half-up) and "3500" with dot 0.
        String formatString = getPriceFormatString(priceTick);
        if (priceTick > 0) {
            return String.format(formatString, originTarget);
        } else {
            int tmpValue = (int)originTarget;
            return String.format("%d", tmpValue);
        }
    }

    /**
     * Builds a two-layer button background: an outer round rect filled with borderColor, and an
     * inner one filled with fillColor, inset by padding dp on each side so a border of that
     * thickness shows. borderWidth is converted from dp and used as the corner radius of both
     * layers. When pressed, a single round rect in pressedColor replaces both layers.
     */
    private Drawable createRoundrectButtonBg(float borderWidth, float padding, int borderColor, int fillColor, int pressedColor) {
        //第一层：按钮最外圈
        float borderRadius = SizeUtils.dp2px(borderWidth);
        // Eight radii, an x and a y value for each corner, all equal.
        float[] outerRadius = new float[] {borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
        RoundRectShape outerRoundRect = new RoundRectShape(outerRadius, null, null);

        //第二层：按钮边框内圈
        float[] insideRadius = new float[] {borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
        RoundRectShape inLineRoundRect = new RoundRectShape(insideRadius, null, null);

        //第一层：外圈圆角正常矩形，用于画边框
        ShapeDrawable outerDrawable = new ShapeDrawable();
        outerDrawable.setPadding(0, 0, 0, 0);
        outerDrawable.setShape(outerRoundRect);
        outerDrawable.getPaint().setStyle(Paint.Style.FILL);
        outerDrawable.getPaint().setColor(borderColor);

        //第二层：内圈圆角和外圈一样，以正常的间距缩进，用于画中间填充
        ShapeDrawable insideDrawable = new ShapeDrawable();
        float insideWidth = SizeUtils.dp2px(padding);
        insideDrawable.setPadding(0, 0, 0, 0);
        insideDrawable.setShape(inLineRoundRect);
        insideDrawable.getPaint().setStyle(Paint.Style.FILL);
        insideDrawable.getPaint().setColor(fillColor);

        Drawable[] drawableArray = new Drawable[] {outerDrawable, insideDrawable};

        //两层缩进组合起来的一般状态下的复合Drawable
        LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
        // The inset applies only to layer 1, the fill, so layer 0 shows around it as the border.
        layerDrawable.setLayerInset(1, (int)insideWidth, (int)insideWidth, (int)insideWidth, (int)insideWidth);

        //Pressed状态的按钮
        ShapeDrawable pressedDrawable = new ShapeDrawable();
        pressedDrawable.setPadding(0, 0, 0, 0);
        pressedDrawable.setShape(outerRoundRect);
        pressedDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressedDrawable.getPaint().setColor(pressedColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state is added first because a StateListDrawable uses the first matching
        // entry. The empty state set added last matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[0], layerDrawable);
        return stateListDrawable;
    }

    /**
     * Maps the decimal count to a format: 0 to "%d", 1 and 2 to one or two decimals, and anything
     * else, including negatives, to three decimals.
     */
    private String getPriceFormatString(byte decimalPlaces) {
        String formatString = "%d";
        if (decimalPlaces == 0) {
            formatString = "%d";
        } else if (decimalPlaces == 1) {
            formatString = "%.1f";
        } else if (decimalPlaces == 2) {
            formatString = "%.2f";
        } else {
            formatString = "%.3f";
        }
        return formatString;
    }

    /**
     * Edited as strings by the keypad handlers. Price and volume stay null until stopLossInitInfo
     * runs, and orderPriceType defaults to market. Static, so it holds no reference to the
     * activity.
     */
    private static class StopLossSettingInfo {
        private String stopLossPrice;
        private String volumn;
        private OrderPriceType orderPriceType = OrderPriceType.OrderPriceType_MarketPrice;

        public StopLossSettingInfo() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof CTPTargetProfitStopLossSettingActivity.StopLossSettingInfo;
        }

        /**
         * Null-aware comparison of all three fields, with canEqual keeping it symmetric with
         * subclasses. hashCode below uses the same fields.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CTPTargetProfitStopLossSettingActivity.StopLossSettingInfo)) return false;
            CTPTargetProfitStopLossSettingActivity.StopLossSettingInfo other = (CTPTargetProfitStopLossSettingActivity.StopLossSettingInfo) o;
            if (!other.canEqual(this)) return false;
            Object this$stopLossPrice = this.getStopLossPrice();
            Object other$stopLossPrice = other.getStopLossPrice();
            if (this$stopLossPrice == null ? other$stopLossPrice != null : !this$stopLossPrice.equals(other$stopLossPrice)) return false;
            Object this$volumn = this.getVolumn();
            Object other$volumn = other.getVolumn();
            if (this$volumn == null ? other$volumn != null : !this$volumn.equals(other$volumn)) return false;
            Object this$orderPriceType = this.getOrderPriceType();
            Object other$orderPriceType = other.getOrderPriceType();
            if (this$orderPriceType == null ? other$orderPriceType != null : !this$orderPriceType.equals(other$orderPriceType)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $stopLossPrice = this.getStopLossPrice();
            result = result * PRIME + ($stopLossPrice == null ? 43 : $stopLossPrice.hashCode());
            Object $volumn = this.getVolumn();
            result = result * PRIME + ($volumn == null ? 43 : $volumn.hashCode());
            Object $orderPriceType = this.getOrderPriceType();
            result = result * PRIME + ($orderPriceType == null ? 43 : $orderPriceType.hashCode());
            return result;
        }

        public void setOrderPriceType(OrderPriceType orderPriceType) {
            this.orderPriceType = orderPriceType;
        }

        public void setStopLossPrice(String stopLossPrice) {
            this.stopLossPrice = stopLossPrice;
        }

        public void setVolumn(String volumn) {
            this.volumn = volumn;
        }

        @Override
        public String toString() {
            return "CTPTargetProfitStopLossSettingActivity.StopLossSettingInfo(stopLossPrice=" + this.getStopLossPrice() + ", volumn=" + this.getVolumn() + ", orderPriceType=" + this.getOrderPriceType() + ")";
        }

        public String getStopLossPrice() {
            return stopLossPrice;
        }

        public String getVolumn() {
            return volumn;
        }

        public OrderPriceType getOrderPriceType() {
            return orderPriceType;
        }
    }

    /**
     * Same shape as StopLossSettingInfo, filled by targetProfitInitInfo.
     */
    private static class TargetProfitSettingInfo {
        private String targetProfitPrice;
        private String volumn;
        private OrderPriceType orderPriceType = OrderPriceType.OrderPriceType_MarketPrice;

        public TargetProfitSettingInfo() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof CTPTargetProfitStopLossSettingActivity.TargetProfitSettingInfo;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CTPTargetProfitStopLossSettingActivity.TargetProfitSettingInfo)) return false;
            CTPTargetProfitStopLossSettingActivity.TargetProfitSettingInfo other = (CTPTargetProfitStopLossSettingActivity.TargetProfitSettingInfo) o;
            if (!other.canEqual(this)) return false;
            Object this$targetProfitPrice = this.getTargetProfitPrice();
            Object other$targetProfitPrice = other.getTargetProfitPrice();
            if (this$targetProfitPrice == null ? other$targetProfitPrice != null : !this$targetProfitPrice.equals(other$targetProfitPrice)) return false;
            Object this$volumn = this.getVolumn();
            Object other$volumn = other.getVolumn();
            if (this$volumn == null ? other$volumn != null : !this$volumn.equals(other$volumn)) return false;
            Object this$orderPriceType = this.getOrderPriceType();
            Object other$orderPriceType = other.getOrderPriceType();
            if (this$orderPriceType == null ? other$orderPriceType != null : !this$orderPriceType.equals(other$orderPriceType)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $targetProfitPrice = this.getTargetProfitPrice();
            result = result * PRIME + ($targetProfitPrice == null ? 43 : $targetProfitPrice.hashCode());
            Object $volumn = this.getVolumn();
            result = result * PRIME + ($volumn == null ? 43 : $volumn.hashCode());
            Object $orderPriceType = this.getOrderPriceType();
            result = result * PRIME + ($orderPriceType == null ? 43 : $orderPriceType.hashCode());
            return result;
        }

        public void setOrderPriceType(OrderPriceType orderPriceType) {
            this.orderPriceType = orderPriceType;
        }

        public void setTargetProfitPrice(String targetProfitPrice) {
            this.targetProfitPrice = targetProfitPrice;
        }

        public void setVolumn(String volumn) {
            this.volumn = volumn;
        }

        @Override
        public String toString() {
            return "CTPTargetProfitStopLossSettingActivity.TargetProfitSettingInfo(targetProfitPrice=" + this.getTargetProfitPrice() + ", volumn=" + this.getVolumn() + ", orderPriceType=" + this.getOrderPriceType() + ")";
        }

        public String getTargetProfitPrice() {
            return targetProfitPrice;
        }

        public String getVolumn() {
            return volumn;
        }

        public OrderPriceType getOrderPriceType() {
            return orderPriceType;
        }
    }

    /**
     * Holds the break-even diff instead of a price. The trigger sent on submit is the average
     * price plus this diff. Filled by breakEvenInitInfo.
     */
    private static class BreakEvenSettingInfo {
        private String breakevenDiff;
        private String volumn;
        private OrderPriceType orderPriceType = OrderPriceType.OrderPriceType_MarketPrice;

        public BreakEvenSettingInfo() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof CTPTargetProfitStopLossSettingActivity.BreakEvenSettingInfo;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CTPTargetProfitStopLossSettingActivity.BreakEvenSettingInfo)) return false;
            CTPTargetProfitStopLossSettingActivity.BreakEvenSettingInfo other = (CTPTargetProfitStopLossSettingActivity.BreakEvenSettingInfo) o;
            if (!other.canEqual(this)) return false;
            Object this$breakevenDiff = this.getBreakevenDiff();
            Object other$breakevenDiff = other.getBreakevenDiff();
            if (this$breakevenDiff == null ? other$breakevenDiff != null : !this$breakevenDiff.equals(other$breakevenDiff)) return false;
            Object this$volumn = this.getVolumn();
            Object other$volumn = other.getVolumn();
            if (this$volumn == null ? other$volumn != null : !this$volumn.equals(other$volumn)) return false;
            Object this$orderPriceType = this.getOrderPriceType();
            Object other$orderPriceType = other.getOrderPriceType();
            if (this$orderPriceType == null ? other$orderPriceType != null : !this$orderPriceType.equals(other$orderPriceType)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $breakevenDiff = this.getBreakevenDiff();
            result = result * PRIME + ($breakevenDiff == null ? 43 : $breakevenDiff.hashCode());
            Object $volumn = this.getVolumn();
            result = result * PRIME + ($volumn == null ? 43 : $volumn.hashCode());
            Object $orderPriceType = this.getOrderPriceType();
            result = result * PRIME + ($orderPriceType == null ? 43 : $orderPriceType.hashCode());
            return result;
        }

        public void setBreakevenDiff(String breakevenDiff) {
            this.breakevenDiff = breakevenDiff;
        }

        public void setOrderPriceType(OrderPriceType orderPriceType) {
            this.orderPriceType = orderPriceType;
        }

        public void setVolumn(String volumn) {
            this.volumn = volumn;
        }

        @Override
        public String toString() {
            return "CTPTargetProfitStopLossSettingActivity.BreakEvenSettingInfo(breakevenDiff=" + this.getBreakevenDiff() + ", volumn=" + this.getVolumn() + ", orderPriceType=" + this.getOrderPriceType() + ")";
        }

        public String getBreakevenDiff() {
            return breakevenDiff;
        }

        public String getVolumn() {
            return volumn;
        }

        public OrderPriceType getOrderPriceType() {
            return orderPriceType;
        }
    }
}

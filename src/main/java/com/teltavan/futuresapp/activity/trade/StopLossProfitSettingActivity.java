/*
 * Screen for creating or editing one stop-loss or take-profit order on an open position, which it
 * sends to the trade server as a single TradeStopLossProfitMessage. onCreate reads a
 * StopLossProfitSettingInfo from the launching intent, looks up the instrument and product, fills
 * in the price, volume, order-type and validity fields, and picks stop-loss or take-profit mode.
 * Values are edited through four custom popups (price keypad, volume keypad, order-type chooser
 * and validity chooser), which are inflated on first use into frameLayout and shown or hidden as
 * the focus enums change. The stop-loss price and the dynamic-trace value are copied into float
 * fields on every key press, while the take-profit price and the volume are read back from their
 * text views when the add button checks and submits. Colors come from DisplayStyleManager: each
 * color branch tests one display style and sends every other style to the opposite branch.
 */
package com.teltavan.futuresapp.activity.trade;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeStopLossProfitMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.popup.TradePriceCommitPopupModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputWithoutShortcutPopupModel;
import com.teltavan.futuresapp.model.popup.TradePriceValidTimePopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputWithoutClearPopupModel;
import com.teltavan.futuresapp.model.trade.StopLossProfitModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.teltavan.futuresapp.type.StopLossProfitOrderType;
import com.teltavan.futuresapp.type.StopLossProfitStyle;
import com.teltavan.futuresapp.type.StopLossProfitType;
import com.teltavan.futuresapp.type.StopLossProfitValidType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;

import java.io.Serializable;

/**
 * A single Activity holds all the state: the mode enums decide which inputs are visible and which
 * popup is open, and the add handler reads those same fields when it builds the request. Most
 * helpers read settingInfo, instrumentModel and productModel, so they are only usable after
 * onCreate has assigned them.
 */
public class StopLossProfitSettingActivity extends Activity {
    /**
     * Intent extra key under which the caller must put a StopLossProfitSettingInfo. onCreate reads
     * it with getSerializableExtra, and when it is missing every step after the color reset is
     * skipped: no listeners, no instrument lookup and no initial values.
     */
    public static final String STOP_LOSS_PROFIT_SETTING_KEY = "STOP_LOSS_PROFIT_SETTING_KEY";

    @BindView(R.id.total_layout) LinearLayout totalLayout;
    @BindView(R.id.caption_layout)LinearLayout captionLayout;
    @BindView(R.id.stop_loss_caption)TextView stopLossCaption;
    @BindView(R.id.stop_profit_caption)TextView stopProfitCaption;
    @BindView(R.id.setting_layout)LinearLayout settingLayout;
    @BindView(R.id.instrument_text)TextView instrumentText;
    @BindView(R.id.instrument_code)TextView instrumentCode;
    @BindView(R.id.instrument_direction)TextView instrumentDirection;
    @BindView(R.id.instrument_last_price)TextView instrumentLastPrice;
    @BindView(R.id.instrument_style_layout)LinearLayout instrumentStyleLayout;
    @BindView(R.id.style_text)TextView styleText;
    @BindView(R.id.style_price_type)TextView stylePriceType;
    @BindView(R.id.style_input_layout) LinearLayout styleInputLayout;
    @BindView(R.id.fallback_text)TextView fallbackText;
    @BindView(R.id.style_price_input)TextView stylePriceInput;
    @BindView(R.id.style_price_result)TextView stylePriceResult;
    @BindView(R.id.volumn_text)TextView volumnText;
    @BindView(R.id.volumn_input_input)TextView volumnInputInput;
    @BindView(R.id.volumn_input_layout) LinearLayout volumnInputLayout;
    @BindView(R.id.stop_loss_profit_valid_type)TextView stopLossProfitValidType;
    @BindView(R.id.stop_loss_profit_price_type)TextView stopLossProfitPriceType;
    @BindView(R.id.button_layout)LinearLayout buttonLayout;
    @BindView(R.id.close_button)TextView closeButton;
    @BindView(R.id.add_button)TextView addButton;

    /**
     * Parent for all four popups. Each popup is added here once, with ALIGN_PARENT_BOTTOM and a
     * fixed height, so they stack at the bottom of the screen and are switched with setVisibility
     * instead of being removed.
     */
    @BindView(R.id.frame_layout) RelativeLayout frameLayout;

    /**
     * Warning shown, without sending anything, when the add button is pressed while the trade long
     * connection reports itself disconnected.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning) String TRADE_CONNECTION_OFFLINE_WARNING;


    /**
     * Container for the stop-loss inputs. It is visible only in stop-loss mode, and
     * stopWinStyleLayout takes its place in take-profit mode; the caption handlers and onCreate
     * always switch the two together.
     */
    @BindView(R.id.stop_loss_style_layout) LinearLayout stopLossStyleLayout;

    /**
     * Take-profit inputs. The price typed into stopWinPriceInput has no float copy, so its text is
     * parsed again for each profit recalculation and at submit time.
     */
    @BindView(R.id.stop_win_style_layout) LinearLayout stopWinStyleLayout;
    @BindView(R.id.stop_win_style_text) TextView stopWinStyleText;
    @BindView(R.id.stop_win_input_layout) LinearLayout stopWinInputLayout;
    @BindView(R.id.stop_win_price_input) TextView stopWinPriceInput;
    @BindView(R.id.stop_win_price_result_delta) TextView stopWinPriceResultDelta;
    @BindView(R.id.stop_win_price_result_percentage) TextView stopWinPriceResultPercentage;

    /**
     * View holders that ButterKnife fills from each popup's inflated layout. Each one is created
     * in the same prepare method that first inflates its popup, so it stays null until that popup
     * has been shown once.
     */
    private TradeVolumnInputWithoutClearPopupModel volumnModel;
    private TradePriceInputWithoutShortcutPopupModel priceModel;
    private TradePriceCommitPopupModel priceCommitModel;
    private TradePriceValidTimePopupModel validTimePopupModel;

    /**
     * Popup root views, created on the first call to their prepare method and then reused. The
     * hide methods check for null because a popup may never have been opened.
     */
    private RelativeLayout volumnInputKeyboard;
    private RelativeLayout priceInputKeyboard;
    private RelativeLayout priceCommitInputKeyboard;
    private RelativeLayout priceValidTimeInputKeyboard;

    /**
     * Launch parameters from the intent. instrumentModel and productModel are looked up from its
     * instrumentCode in onCreate, and the price formatting, step size and volume multiplier all
     * depend on them.
     */
    private StopLossProfitSettingInfo settingInfo;
    private InstrumentModel instrumentModel;
    private ProductModel productModel;

    /**
     * Stop price as a float, kept in step with stylePriceInput by the price keypad whenever the
     * style mode is StopLossStyleMode_StopLossPrice. The add handler checks and sends this field,
     * not the text.
     */
    private float stopLossStopLossPrice = 0.0f;
    /**
     * Dynamic-trace value, kept in step with stylePriceInput while the style mode is
     * StopLossStyleMode_DynamicTrace. It starts at 0 unless a dynamic-trace order is being edited.
     */
    private float stopLossDynamicTrace = 0.0f;

    /**
     * Which order kind is being edited. It picks the visible layout, the target view of the price
     * keypad and the branch the add handler uses. The two focus enums record which input is
     * highlighted in each mode and so which keypad is open.
     */
    private StopLossProfitMode stopLossProfitMode = StopLossProfitMode.StopLossProfitMode_StopLoss;
    private StopLossStyleMode stopLossStyleMode = StopLossStyleMode.StopLossStyleMode_StopLossPrice;
    private StopLossFocusMode stopLossFocusMode = StopLossFocusMode.StopLossFocusMode_StopLoss_Style;
    private StopWinFocusMode stopWinFocusMode = StopWinFocusMode.StopWinFocusMode_Price;

    /**
     * Label parts for the order-type button. The prefix ends in a newline, so the button shows a
     * caption line and the chosen type on a second line.
     */
    private static final String PRICE_TYPE_PREFIX = "委托价\n";
    private static final String PRICE_TYPE_SHICHANGJIA = "市价";
    private static final String PRICE_TYPE_DUISHOUJIA = "对手价";
    private static final String PRICE_TYPE_CHAOCHUJIA = "超价";
    /**
     * Selected order type. It starts as ShiChangJia, is replaced from settingInfo.orderType when
     * editing, and is changed by the order-type popup; the add handler maps it one to one onto
     * StopLossProfitOrderType.
     */
    private StopLossProfitPriceCommitStyle priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia;

    /**
     * Label parts for the validity button, built the same way as the order-type label: caption,
     * newline, then the chosen validity.
     */
    private static final String PRICE_VALID_PREFIX = "有效时间\n";
    private static final String PRICE_VALID_ONE_DAY = "当日有效";
    private static final String PRICE_VALID_FOREVER = "永久有效";
    /**
     * Selected validity. It starts as one-day; any value other than OneDay is sent as Forever.
     */
    private StopLossProfitValidTimeStyle priceValidTime = StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay;

    /**
     * Texts shown on stylePriceType for the two stop-loss styles. setStopLossStyleDisplay swaps
     * them whenever the style toggles.
     */
    private static final String STOPLOSSSTYLEMODE_STOPLOSSPRICE_TEXT = "止损价";
    private static final String STOPLOSSSTYLEMODE_DYNAMICTRACE_TEXT = "动态追踪";

    /**
     * Popup heights in pixels, converted from dp by SizeUtils when the Activity instance is
     * constructed, so they follow the device density.
     */
    private int PRICE_VALIDTIME_INPUT_HEIGHT = SizeUtils.dp2px(140);
    private int PRICE_COMMIT_INPUT_HEIGHT = SizeUtils.dp2px(180);
    private int PRICE_INPUT_HEIGHT = SizeUtils.dp2px(215);
    private int VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(215);

    /**
     * Close button: leaves the screen without sending anything.
     */
    @OnClick(R.id.close_button)
    void closeButtonClicked(TextView view) {
        // finish comes first and smoothVanish right after it, because overridePendingTransition
        // only affects a transition that has just been requested, here the one started by finish.
        this.finish();

        smoothVanish();
    }

    /**
     * Checks the entered values against the position and, if they pass, sends an add or modify
     * request. Every failed check shows a toast and returns before any message is built, so a
     * rejected input sends nothing.
     */
    @OnClick(R.id.add_button)
    void addButtonClicked(TextView view) {
        // The request itself later goes over a separate short connection, but nothing is attempted
        // while the long trade connection reports itself offline.
        if(TradeLongConnectionUtil.isTradeLongConnectionConnected() == false) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // The price check only applies to the stop-price style. A dynamic-trace stop has no price
        // check here, only the volume check.
        if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
            if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                // For a long position with lastPrice 3500, a stop price of 3500 or more is
                // rejected and 3480 passes. For a short position the test is reversed, so 3520
                // passes and 3480 is rejected. Any other direction value skips the price check.
                if (settingInfo.directionType == TradeDirectionType.TradeDirectionType_Buy) {
                    // *** 持多仓，止损价格必须低于市场价格
                    if( stopLossStopLossPrice >= settingInfo.lastPrice) {
                        HintUtil.displayToast("所持多仓的止损价格必须低于当前品种的市场价格");
                        return;
                    }
                } else if (settingInfo.directionType == TradeDirectionType.TradeDirectionType_Sell) {
                    // *** 持空仓，止损价格必须高于市场价格
                    if( stopLossStopLossPrice <= settingInfo.lastPrice) {
                        HintUtil.displayToast("所持空仓的止损价格必须高于当前品种的市场价格");
                        return;
                    }
                }
            }

            // The volume text must hold a plain integer, because Integer.parseInt throws
            // NumberFormatException otherwise. With availableVolumn 3, typing 5 is rejected and 3
            // passes.
            if( Integer.parseInt(volumnInputInput.getText().toString().trim()) > settingInfo.availableVolumn) {
                HintUtil.displayToast("成交量不能高于现有的持仓量");
                return;
            }
        } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
            // The take-profit price is parsed from the text view and not from a field. Text such
            // as "12." is accepted by Float.parseFloat and reads as 12.0.
            float value = Float.parseFloat(stopWinPriceInput.getText().toString().trim());
            // The reverse of the stop-loss rule: a long take-profit must be above lastPrice and a
            // short one below it. With lastPrice 3500, a long at 3550 passes and one at 3500 is
            // rejected.
            if (settingInfo.directionType == TradeDirectionType.TradeDirectionType_Buy) {
                // *** 持多仓，止盈价格必须高于市场价格
                if( value <= settingInfo.lastPrice) {
                    HintUtil.displayToast("所持多仓的止盈价格必须高于当前品种的市场价格");
                    return;
                }
            } else if (settingInfo.directionType == TradeDirectionType.TradeDirectionType_Sell) {
                // *** 持空仓，止盈价格必须低于市场价格
                if( value >= settingInfo.lastPrice) {
                    HintUtil.displayToast("所持空仓的止盈价格必须低于当前品种的市场价格");
                    return;
                }
            }

            // Same position-size limit as in stop-loss mode: the volume may not exceed
            // availableVolumn.
            if( Integer.parseInt(volumnInputInput.getText().toString().trim()) > settingInfo.availableVolumn) {
                HintUtil.displayToast("成交量不能高于现有的持仓量");
                return;
            }
        }

        // New orders are sent with the Add command and entity ID 0. Edits are sent with the Modify
        // command and the existing settingInfo.entityID. Apart from that the two branches build
        // the model the same way.
        if(settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_New) {
            // The session ID from TradeSettingManager goes with the message, so a session must
            // already exist with the trade server before this is pressed.
            TradeStopLossProfitMessage message = new TradeStopLossProfitMessage(TradeSettingManager.getInstance().getSessionID());

            message.setCommandType(StopLossProfitMessageType.StopLossProfitMessageType_Add);
            if( stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss ) {
                StopLossProfitModel stopLossProfitModel = new StopLossProfitModel();

                // Entity ID 0 marks a new order in this request; the modify branch sends the real
                // ID instead.
                stopLossProfitModel.setEntityID(0);
                stopLossProfitModel.setStopLossProfitType(StopLossProfitType.StopLossProfitType_StopLoss);
                stopLossProfitModel.setInstrumentCode(settingInfo.instrumentCode);
                stopLossProfitModel.setDirectionType(settingInfo.directionType);
                // Only stop-loss models carry the position cost as open price; the take-profit
                // branches never call setOpenPrice.
                stopLossProfitModel.setOpenPrice(settingInfo.costPrice);
                // The style chooses which float field is sent as the price: the trace value for
                // dynamic trace, the stop price otherwise.
                if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                    stopLossProfitModel.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace);
                    stopLossProfitModel.setPrice(stopLossDynamicTrace);
                } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                    stopLossProfitModel.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price);
                    stopLossProfitModel.setPrice(stopLossStopLossPrice);
                }
                // The volume is parsed again from the text, which the check above has already
                // limited to availableVolumn.
                int volumn = Integer.parseInt(volumnInputInput.getText().toString().trim());
                stopLossProfitModel.setVolumn(volumn);
                // Each local order-type enum value maps to one StopLossProfitOrderType. If
                // priceCommitStyle matched none of them, setOrderType would not be called at all.
                if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_DuiShou);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ShiChang);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu);
                }
                // Validity is a two-way choice: OneDay maps to OneDay and any other value to
                // Forever.
                if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay) {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_OneDay);
                } else {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_Forever);
                }
                // Status and triggered flag both start at 0 in the request.
                stopLossProfitModel.setStatus((byte)0);
                stopLossProfitModel.setIsTriggered((byte)0);

                // The message carries a list, but this screen always adds exactly one model.
                message.getStopLossProfitList().add(stopLossProfitModel);
            } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {

                // Take-profit model: always the fixed take-profit price style, with no open price.
                StopLossProfitModel stopLossProfitModel = new StopLossProfitModel();

                stopLossProfitModel.setEntityID(0);
                stopLossProfitModel.setStopLossProfitType(StopLossProfitType.StopLossProfitType_StopProfit);
                stopLossProfitModel.setInstrumentCode(settingInfo.instrumentCode);
                stopLossProfitModel.setDirectionType(settingInfo.directionType);
                stopLossProfitModel.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price);
                // Read from the text view again, because take-profit prices are not copied into a
                // field.
                String priceString = stopWinPriceInput.getText().toString().trim();
                stopLossProfitModel.setPrice(Float.parseFloat(priceString));
                int volumn = Integer.parseInt(volumnInputInput.getText().toString().trim());
                stopLossProfitModel.setVolumn(volumn);
                if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_DuiShou);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ShiChang);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu);
                }
                if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay) {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_OneDay);
                } else {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_Forever);
                }
                stopLossProfitModel.setStatus((byte)0);
                stopLossProfitModel.setIsTriggered((byte)0);

                message.getStopLossProfitList().add(stopLossProfitModel);
            }

            // Sent through TradeServerConnector to the configured trade server address on the
            // short-connection port. The callback receives the decoded reply, or null when the
            // exchange failed at the network level.
            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                @Override
                public void onCallback(TradeMessageBase result) {
                    // A null result means no reply arrived, so the toast asks the user to check
                    // the network and the screen stays open for a retry.
                    if( result != null) {
                        TradeStopLossProfitMessage resultMessage = (TradeStopLossProfitMessage) result;
                        // The reply is only trusted after isDecodeSucceeded, and a failed decode
                        // is reported as an ordinary add failure.
                        if (resultMessage.isDecodeSucceeded()) {
                            // Success needs both the error ID and the return code to be 0. Only
                            // then does the screen close with its fade-out; any other pair of
                            // values leaves it open.
                            if (resultMessage.getErrorID() == 0 && resultMessage.getReturnCode() == 0) {
                                // *** 添加成功
                                StopLossProfitSettingActivity.this.finish();

                                // The fade is requested right after finish, the same way as on the
                                // close button.
                                smoothVanish();
                            } else {
                                // *** 添加失败
                                HintUtil.displayToast("添加止盈/止损单失败");
                            }
                        } else {
                            // *** 添加失败
                            HintUtil.displayToast("添加止盈/止损单失败");
                        }
                    } else {
                        // *** 网络出事
                        HintUtil.displayToast("添加止盈/止损单失败。请检查网络通信");
                    }
                }
            });
        } else {
            // Modify request: built exactly like the add request, except that the command type is
            // Modify and the model carries settingInfo.entityID.
            TradeStopLossProfitMessage message = new TradeStopLossProfitMessage(TradeSettingManager.getInstance().getSessionID());

            message.setCommandType(StopLossProfitMessageType.StopLossProfitMessageType_Modify);
            if( stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss ) {
                StopLossProfitModel stopLossProfitModel = new StopLossProfitModel();

                // The existing entity ID tells the server which stored order to replace.
                stopLossProfitModel.setEntityID(settingInfo.entityID);
                stopLossProfitModel.setStopLossProfitType(StopLossProfitType.StopLossProfitType_StopLoss);
                stopLossProfitModel.setInstrumentCode(settingInfo.instrumentCode);
                stopLossProfitModel.setDirectionType(settingInfo.directionType);
                stopLossProfitModel.setOpenPrice(settingInfo.costPrice);
                if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                    stopLossProfitModel.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace);
                    stopLossProfitModel.setPrice(stopLossDynamicTrace);
                } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                    stopLossProfitModel.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price);
                    stopLossProfitModel.setPrice(stopLossStopLossPrice);
                }
                int volumn = Integer.parseInt(volumnInputInput.getText().toString().trim());
                stopLossProfitModel.setVolumn(volumn);
                if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_DuiShou);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ShiChang);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu);
                }
                if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay) {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_OneDay);
                } else {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_Forever);
                }
                stopLossProfitModel.setStatus((byte)0);
                stopLossProfitModel.setIsTriggered((byte)0);

                message.getStopLossProfitList().add(stopLossProfitModel);
            } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {

                StopLossProfitModel stopLossProfitModel = new StopLossProfitModel();

                stopLossProfitModel.setEntityID(settingInfo.entityID);
                stopLossProfitModel.setStopLossProfitType(StopLossProfitType.StopLossProfitType_StopProfit);
                stopLossProfitModel.setInstrumentCode(settingInfo.instrumentCode);
                stopLossProfitModel.setDirectionType(settingInfo.directionType);
                stopLossProfitModel.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price);
                String priceString = stopWinPriceInput.getText().toString().trim();
                stopLossProfitModel.setPrice(Float.parseFloat(priceString));
                int volumn = Integer.parseInt(volumnInputInput.getText().toString().trim());
                stopLossProfitModel.setVolumn(volumn);
                if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_DuiShou);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ShiChang);
                } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia) {
                    stopLossProfitModel.setOrderType(StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu);
                }
                if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay) {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_OneDay);
                } else {
                    stopLossProfitModel.setValidType(StopLossProfitValidType.StopLossProfitValidType_Forever);
                }
                stopLossProfitModel.setStatus((byte)0);
                stopLossProfitModel.setIsTriggered((byte)0);

                message.getStopLossProfitList().add(stopLossProfitModel);
            }

            // Same reply handling as the add request, with texts that say "modify" instead of
            // "add".
            TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                @Override
                public void onCallback(TradeMessageBase result) {
                    if( result != null) {
                        TradeStopLossProfitMessage resultMessage = (TradeStopLossProfitMessage) result;
                        if (resultMessage.isDecodeSucceeded()) {
                            if (resultMessage.getErrorID() == 0 && resultMessage.getReturnCode() == 0) {
                                // *** 修改成功
                                StopLossProfitSettingActivity.this.finish();

                                smoothVanish();
                            } else {
                                // *** 修改失败
                                HintUtil.displayToast("修改止盈/止损单失败");
                            }
                        } else {
                            // *** 修改失败
                            HintUtil.displayToast("修改止盈/止损单失败");
                        }
                    } else {
                        // *** 网络出事
                        HintUtil.displayToast("修改止盈/止损单失败。请检查网络通信");
                    }
                }
            });
        }
    }

    /**
     * Switches to stop-loss mode. It is ignored while editing, so an existing order cannot change
     * between stop-loss and take-profit.
     */
    @OnClick(R.id.stop_loss_caption)
    void stopLossCaptionClicked(TextView view) {
        if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_Modify) {
            return;
        }

        int captionBgColor;
        // The highlight color depends on the display style: Dark takes the dark resource and every
        // other style takes the light one.
        if( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            captionBgColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark);
        } else {
            captionBgColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light);
        }

        // The mode changes before setFocusDisplay runs, because setFocusDisplay picks which
        // borders and keypads to show from stopLossProfitMode.
        stopLossProfitMode = StopLossProfitMode.StopLossProfitMode_StopLoss;
        stopLossCaption.setBackgroundColor(captionBgColor);
        // Color 0 is fully transparent, so only the selected caption shows the highlight.
        stopProfitCaption.setBackgroundColor(0);

        stopLossStyleLayout.setVisibility(View.VISIBLE);
        stopWinStyleLayout.setVisibility(View.GONE);

        // Resetting focus to the style input makes setFocusDisplay highlight that input and open
        // the price keypad, which now targets stylePriceInput.
        stopLossFocusMode = StopLossFocusMode.StopLossFocusMode_StopLoss_Style;
        setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Switches to take-profit mode; like the stop-loss caption, it does nothing while an existing
     * order is being edited.
     */
    @OnClick(R.id.stop_profit_caption)
    void stopProfitCaptionClicked(TextView view) {
        if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_Modify) {
            return;
        }

        int captionBgColor;
        if( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            captionBgColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark);
        } else {
            captionBgColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light);
        }

        stopLossProfitMode = StopLossProfitMode.StopLossProfitMode_StopProfit;
        stopLossCaption.setBackgroundColor(0);
        stopProfitCaption.setBackgroundColor(captionBgColor);

        stopLossStyleLayout.setVisibility(View.GONE);
        stopWinStyleLayout.setVisibility(View.VISIBLE);

        // Focusing the take-profit price opens the price keypad, which now writes into
        // stopWinPriceInput.
        stopWinFocusMode = StopWinFocusMode.StopWinFocusMode_Price;
        setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Sets up the screen in a fixed order: inflate and bind the views, apply theme colors, read
     * the launch info, install listeners, look up the instrument, fill in the values, choose the
     * mode, then refresh the display. The later steps rely on instrumentModel and productModel
     * from the earlier ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fqt_activity_stop_loss_profit_setting);

        // Binding must happen before resetAllUIColors, which uses the bound views directly.
        initControls();

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // The cast expects the extra to be a StopLossProfitSettingInfo. When the extra is missing
        // the result is null and the whole block below is skipped.
        settingInfo = (StopLossProfitSettingInfo)getIntent().getSerializableExtra(StopLossProfitSettingActivity.STOP_LOSS_PROFIT_SETTING_KEY);
        if(settingInfo != null) {
            // The add button text reflects the operation; the add handler branches on the same
            // opMode.
            if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_Modify) {
                addButton.setText("修改");
            } else {
                addButton.setText("添加");
            }

            // Here Light takes the light color and every other style the dark one, which is the
            // reverse of the test in the caption handlers.
            int captionBgColor = 0;
            if( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                captionBgColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light);
            } else {
                captionBgColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark);
            }

            // Tapping the style label switches between stop price and dynamic trace.
            // refreshDisplayMode then swaps the label, the value shown and the profit line. The
            // two float fields keep their own values across the switch.
            stylePriceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                        stopLossStyleMode = StopLossStyleMode.StopLossStyleMode_DynamicTrace;
                    } else {
                        stopLossStyleMode = StopLossStyleMode.StopLossStyleMode_StopLossPrice;
                    }

                    refreshDisplayMode(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            // Tapping the stop-loss input closes the other three popups, opens the price keypad
            // and moves the highlight to this input.
            styleInputLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideVolumnKeyboard();
                    hidePriceCommitKeyboard();
                    hidePriceValidKeyboard();

                    preparePriceKeyboard();

                    stopLossFocusMode = StopLossFocusMode.StopLossFocusMode_StopLoss_Style;
                    setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            // Tapping the volume field opens the volume keypad and records volume focus for
            // whichever mode is active, so setFocusDisplay moves the highlight border to the
            // volume field.
            volumnInputInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePriceKeyboard();
                    hidePriceCommitKeyboard();
                    hidePriceValidKeyboard();

                    prepareVolumnKeyboard();

                    if( stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
                        stopLossFocusMode = StopLossFocusMode.StopLossFocusMode_StopLoss_Volumn;
                    } else if( stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
                        stopWinFocusMode = StopWinFocusMode.StopWinFocusMode_Volumn;
                    }
                    setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            // Opens the order-type popup and closes the others. The focus enums are left
            // unchanged, so the input highlight stays where it was.
            stopLossProfitPriceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preparePriceCommitKeyboard();
                    hidePriceKeyboard();
                    hidePriceValidKeyboard();
                    hideVolumnKeyboard();
                }
            });

            // Opens the validity popup and closes the other three, leaving the focus enums
            // unchanged.
            stopLossProfitValidType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePriceCommitKeyboard();
                    hidePriceKeyboard();
                    preparePriceValidTimeKeyboard();
                    hideVolumnKeyboard();
                }
            });

            // Tapping the take-profit price input gives it focus and opens the price keypad after
            // closing the other popups.
            stopWinInputLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideVolumnKeyboard();
                    hidePriceValidKeyboard();
                    hidePriceCommitKeyboard();

                    preparePriceKeyboard();

                    stopWinFocusMode = StopWinFocusMode.StopWinFocusMode_Price;
                    setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            // The instrument is looked up from the outer or the inside list, depending on the
            // account type reported by TradeAccountManager.
            if (TradeAccountManager.getInstance().getIsOuter()) {
                instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(settingInfo.instrumentCode);
            }
            else {
                instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(settingInfo.instrumentCode);
            }
            // The product is keyed by product ID and exchange ID. Its dot (number of decimals) and
            // step size control all price formatting and the keypad +/- steps.
            productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());

            instrumentCode.setText(settingInfo.instrumentCode);
            // Any direction other than buy gets the short-position label.
            instrumentDirection.setText(settingInfo.directionType == TradeDirectionType.TradeDirectionType_Buy ? "多头":"空头");
            // The number is formatted with the product's decimals first and then read back from
            // the view to add the prefix, so the two calls must stay in this order.
            setFloatNumberWithoutCompare(settingInfo.lastPrice, productModel.getDot(), instrumentLastPrice);
            instrumentLastPrice.setText("最新价:" + instrumentLastPrice.getText());

            // Starting values for the stop-loss inputs: cost price for a new order, the stored
            // price when editing a stop-price order, and cost price plus the stored trace when
            // editing a dynamic-trace order. When editing a take-profit order, none of these
            // branches match and both fields keep their initial 0.
            if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_New) {
                stopLossStopLossPrice = settingInfo.costPrice;
                // For products with no decimals, 0.1 is added before truncating to an integer.
                // 3499.9999 becomes 3500.0999 and then 3500, so float error just below a whole
                // number does not drop a point, while 3501.5 becomes 3501.6 and then 3501.
                if (productModel.getDot() == 0) {
                    stopLossStopLossPrice += 0.1f;
                    int intPrice = (int)stopLossStopLossPrice;
                    stopLossStopLossPrice = intPrice;
                }
                stopLossDynamicTrace = 0;
            } else if(settingInfo.stopStyle == StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price) {
                stopLossStopLossPrice = settingInfo.price;
                if (productModel.getDot() == 0) {
                    stopLossStopLossPrice += 0.1f;
                    int intPrice = (int)stopLossStopLossPrice;
                    stopLossStopLossPrice = intPrice;
                }
                stopLossDynamicTrace = 0;
            } else if(settingInfo.stopStyle == StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace) {
                stopLossStopLossPrice = settingInfo.costPrice;
                // When editing a dynamic-trace order the stored price is the trace value, so the
                // stop price falls back to the cost price in case the user switches the style.
                stopLossDynamicTrace = settingInfo.price;
                if (productModel.getDot() == 0) {
                    stopLossDynamicTrace += 0.1f;
                    int intPrice = (int)stopLossDynamicTrace;
                    stopLossDynamicTrace = intPrice;
                }
            }

            // Starting take-profit price: the stored price when editing a take-profit order,
            // otherwise the cost price. In both cases it gets the same integer rounding for
            // products without decimals.
            float testPrice = 0;
            if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_Modify &&
                    settingInfo.stopStyle == StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price) {
                testPrice = settingInfo.price;
                if (productModel.getDot() == 0) {
                    testPrice += 0.1f;
                    int intPrice = (int)testPrice;
                    testPrice = intPrice;
                }

                setFloatNumberWithoutCompare(testPrice, productModel.getDot(), stopWinPriceInput);

                // When editing, the money figure uses the order's own volume. The keypad handlers
                // later use availableVolumn instead. Example: volume 2, price 3550, cost 3500,
                // multiplier 10 gives 2 × 50 × 10 = 1000.00 and 50 / 3500 × 100 = 1.43%.
                float value = settingInfo.volumn * (testPrice - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
                float percentage = (testPrice - settingInfo.costPrice)/ settingInfo.costPrice * 100;
                stopWinPriceResultPercentage.setText(String.format("%.2f",percentage) + "%");
                stopWinPriceResultDelta.setText(String.format("%.2f", value) + "元");
            } else {
                // For a new order, or for a stop-loss edit, the take-profit input starts at the
                // cost price, so the difference is usually 0.
                testPrice = settingInfo.costPrice;
                if (productModel.getDot() == 0) {
                    testPrice += 0.1f;
                    int intPrice = (int)testPrice;
                    testPrice = intPrice;
                }

                setFloatNumberWithoutCompare(testPrice, productModel.getDot(), stopWinPriceInput);

                // The start estimate uses a fixed volume of 1. With cost 3501.5 on a product
                // without decimals, testPrice rounds to 3501 and the result is -0.5 × 1 ×
                // multiplier, with a percentage of about -0.01%.
                float tradeConfigVolumn = 1;
                float value = (testPrice - settingInfo.costPrice) * tradeConfigVolumn * (float) instrumentModel.getVolumnMultiplier();
                float percentage = (testPrice - settingInfo.costPrice)/ settingInfo.costPrice * 100;
                stopWinPriceResultPercentage.setText(String.format("%.2f",percentage) + "%");
                stopWinPriceResultDelta.setText(String.format("%.2f", value) + "元");
            }

            // Restores the stored volume, validity and order type of the order being edited. A new
            // order keeps the volume text from the layout and the default choices.
            if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_Modify) {
                volumnInputInput.setText(String.format("%d", settingInfo.volumn));
                if (settingInfo.validType == StopLossProfitValidType.StopLossProfitValidType_OneDay) {
                    priceValidTime = StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay;
                } else {
                    priceValidTime = StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_Forever;
                }

                // Maps the stored order type back to the local enum. An unknown value leaves the
                // ShiChangJia default in place.
                if (settingInfo.orderType == StopLossProfitOrderType.StopLossProfitOrderType_ChaoChu) {
                    priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia;
                } else if (settingInfo.orderType == StopLossProfitOrderType.StopLossProfitOrderType_ShiChang) {
                    priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia;
                } else if (settingInfo.orderType == StopLossProfitOrderType.StopLossProfitOrderType_DuiShou) {
                    priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia;
                }
            }

            // A new order always opens in stop-loss mode. An edit opens in the mode of the stored
            // style, and any stop-loss style other than StopLoss_Price is shown as dynamic trace.
            if (settingInfo.opMode == StopLossProfitSettingMode.StopLossProfitSettingMode_New) {
                stopLossProfitMode = StopLossProfitMode.StopLossProfitMode_StopLoss;
                stopLossStyleLayout.setVisibility(View.VISIBLE);
                stopWinStyleLayout.setVisibility(View.GONE);
            } else {
                if (settingInfo.stopStyle == StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price) {
                    stopLossProfitMode = StopLossProfitMode.StopLossProfitMode_StopProfit;
                    stopLossStyleLayout.setVisibility(View.GONE);
                    stopWinStyleLayout.setVisibility(View.VISIBLE);
                } else {
                    stopLossProfitMode = StopLossProfitMode.StopLossProfitMode_StopLoss;
                    stopLossStyleLayout.setVisibility(View.VISIBLE);
                    stopWinStyleLayout.setVisibility(View.GONE);

                    if (settingInfo.stopStyle == StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price) {
                        stopLossStyleMode = StopLossStyleMode.StopLossStyleMode_StopLossPrice;
                    } else {
                        stopLossStyleMode = StopLossStyleMode.StopLossStyleMode_DynamicTrace;
                    }
                }
            }

            // Highlights the caption of the mode chosen above, using the color picked earlier in
            // onCreate.
            if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
                stopLossCaption.setBackgroundColor(captionBgColor);
                stopProfitCaption.setBackgroundColor(0);
            } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
                stopLossCaption.setBackgroundColor(0);
                stopProfitCaption.setBackgroundColor(captionBgColor);
            }
            // Because the default focus modes are the price inputs, this call opens the price
            // keypad as soon as the screen appears. The keypad's setup reads instrumentModel, so
            // the instrument lookup above must run before this line.
            refreshDisplayMode(DisplayStyleManager.getInstance().getDisplayStyle());

            // Writes the order-type and validity labels from the values chosen above; both popups
            // are built only when first opened.
            setPriceCommitDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
            setPriceValidTimeDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
        }
    }

    private void initControls() {
        ButterKnife.bind(this);
    }

    /**
     * Writes a price using the product's decimals. For 0 or negative dot values the float is
     * truncated and printed as an integer, so 3500.7 shows as "3500".
     */
    private void setFloatNumberWithoutCompare(float priceValue, byte instrumentDot, TextView priceText) {
        if(instrumentDot > 0) {
            priceText.setText(String.format(getPriceFormatString(instrumentDot), priceValue));
        } else {
            priceText.setText(String.format("%d", (int)priceValue));
        }
    }

    /**
     * Same formatting as setFloatNumberWithoutCompare, but returns the string. With dot 2, the
     * value 0.2 becomes "0.20".
     */
    private String getFloatNumberString(float priceValue, byte instrumentDot) {
        if(instrumentDot > 0) {
            return String.format(getPriceFormatString(instrumentDot), priceValue);
        } else {
            return String.format("%d", (int)priceValue);
        }
    }

    /**
     * Applies the static theme colors to every bound view. Light takes the light resources and any
     * other style takes the dark ones. The bordered inputs set here are replaced by
     * setFocusDisplay as soon as focus is drawn.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));

            captionLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_light));
            stopLossCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            stopProfitCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));

            settingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));

            instrumentText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            instrumentText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            instrumentCode.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            instrumentCode.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            instrumentDirection.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            instrumentDirection.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            instrumentLastPrice.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            instrumentLastPrice.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));

            styleText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            styleText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            instrumentStyleLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            // The stop-loss input and the volume field get a 2dp-rounded box whose 1dp rim uses
            // the separator color, drawn by the four-argument createRoundrectBg.
            int strokeColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            int innerColor = getResourceColor(R.color.trade_stop_loss_setting_background_2_light);
            Drawable drawable = createRoundrectBg(2, 1, strokeColor, innerColor);
            styleInputLayout.setBackground(drawable);
            fallbackText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            stylePriceInput.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            stylePriceResult.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));

            volumnText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            volumnText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            volumnInputLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            volumnInputInput.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));

            strokeColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            innerColor = getResourceColor(R.color.trade_stop_loss_setting_background_2_light);
            drawable = createRoundrectBg(2, 1, strokeColor, innerColor);
            volumnInputInput.setBackground(drawable);

            stopLossProfitValidType.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            stopLossProfitValidType.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            stopLossProfitPriceType.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            stopLossProfitPriceType.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));

            buttonLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_light));
            closeButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            addButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));

            // The buttons get a state drawable that is transparent at rest (color 0) and takes the
            // selection caption color while pressed.
            drawable = createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light));
            closeButton.setBackground(drawable);
            drawable = createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light));
            addButton.setBackground(drawable);
        } else {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_dark));

            captionLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_dark));
            stopLossCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            stopProfitCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));

            settingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_dark));

            instrumentText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            instrumentText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            instrumentCode.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            instrumentCode.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            instrumentDirection.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            instrumentDirection.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            instrumentLastPrice.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            instrumentLastPrice.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));

            styleText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            styleText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            instrumentStyleLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            int strokeColor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            int innerColor = getResourceColor(R.color.trade_stop_loss_setting_background_2_dark);
            Drawable drawable = createRoundrectBg(2, 1, strokeColor, innerColor);
            styleInputLayout.setBackground(drawable);
            fallbackText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            stylePriceInput.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            stylePriceResult.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));

            volumnText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            volumnText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            volumnInputLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            volumnInputInput.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));

            strokeColor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            innerColor = getResourceColor(R.color.trade_stop_loss_setting_background_2_dark);
            drawable = createRoundrectBg(2, 1, strokeColor, innerColor);
            volumnInputInput.setBackground(drawable);

            stopLossProfitValidType.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            stopLossProfitValidType.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            stopLossProfitPriceType.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            stopLossProfitPriceType.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));

            buttonLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_dark));
            closeButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            addButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));

            drawable = createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark));
            closeButton.setBackground(drawable);
            drawable = createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark));
            addButton.setBackground(drawable);
        }
    }

    /**
     * Redraws both parts that depend on mode state: the focus borders with their keypads, and the
     * stop-loss style label and value.
     */
    private void refreshDisplayMode(DisplayStyle displayStyle) {
        setFocusDisplay(displayStyle);
        setStopLossStyleDisplay();
    }

    /**
     * Shows the stop-loss input for the current style: the stop price with its profit line, or the
     * trace value with the extra text view visible. It runs in take-profit mode too, where its
     * layout is hidden.
     */
    private void setStopLossStyleDisplay() {
        if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
            fallbackText.setVisibility(View.GONE);
            stylePriceType.setText(STOPLOSSSTYLEMODE_STOPLOSSPRICE_TEXT);
            setFloatNumberWithoutCompare(stopLossStopLossPrice, productModel.getDot(), stylePriceInput);
            stylePriceResult.setVisibility(View.VISIBLE);

            // Profit or loss if the stop fills on the whole available volume. Example: volume 5,
            // stop 3450, cost 3500, multiplier 10 gives 5 × (-50) × 10 = -2500; the percentage is
            // -50 / 3500 × 100 = -1.43. The text is "-1.43%", a newline, then "-2500.0".
            float value = settingInfo.availableVolumn * (stopLossStopLossPrice - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
            float percentage = (stopLossStopLossPrice - settingInfo.costPrice)/ settingInfo.costPrice * 100;
            stylePriceResult.setText(String.format("%.2f", percentage) + "%\n" + String.format("%.1f", value));
        } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
            // INVISIBLE rather than GONE keeps the result's space in the row, so the input does
            // not move when the style toggles.
            fallbackText.setVisibility(View.VISIBLE);
            stylePriceType.setText(STOPLOSSSTYLEMODE_DYNAMICTRACE_TEXT);
            stylePriceResult.setVisibility(View.INVISIBLE);
            stylePriceInput.setText(getFloatNumberString(stopLossDynamicTrace, productModel.getDot()));
        }
    }

    /**
     * Draws the borders and keypads for the current focus. The focused input gets the press-down
     * border color, the other input the normal separator border, and both get the same fill. Focus
     * on a price input opens the price keypad and closes the volume one, and the reverse for
     * volume focus.
     */
    private void setFocusDisplay(DisplayStyle displayStyle) {
        int normalLineColor;
        int pressdownLineColor;
        int pressdownBackColor;
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            normalLineColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            pressdownLineColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            pressdownBackColor = getResourceColor(R.color.trade_stop_loss_setting_background_2_light);
        } else {
            normalLineColor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            pressdownLineColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            pressdownBackColor = getResourceColor(R.color.trade_stop_loss_setting_background_2_dark);

        }

        // Stop-loss mode handles the style input and the volume field; the take-profit branch
        // below handles the take-profit price input and the same volume field.
        if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
            if (stopLossFocusMode == StopLossFocusMode.StopLossFocusMode_StopLoss_Style) {
                // Both the border and the keypad follow the style focus: highlight the style
                // input, reset the volume border, close the volume keypad and open the price
                // keypad.
                Drawable stopLossInputDrawable = createRoundrectBg(2, 1, pressdownLineColor, pressdownBackColor);
                styleInputLayout.setBackground(stopLossInputDrawable);
                stopLossInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                volumnInputInput.setBackground(stopLossInputDrawable);

                hideVolumnKeyboard();
                preparePriceKeyboard();
            } else if (stopLossFocusMode == StopLossFocusMode.StopLossFocusMode_StopLoss_Volumn) {
                Drawable volumnInputDrawable = createRoundrectBg(2, 1, pressdownLineColor, pressdownBackColor);
                volumnInputInput.setBackground(volumnInputDrawable);
                volumnInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                styleInputLayout.setBackground(volumnInputDrawable);

                prepareVolumnKeyboard();
                hidePriceKeyboard();
            } else if (stopLossFocusMode == StopLossFocusMode.StopLossFocusMode_None) {
                Drawable stopLossInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                styleInputLayout.setBackground(stopLossInputDrawable);
                Drawable volumnInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                volumnInputInput.setBackground(volumnInputDrawable);

                hidePriceKeyboard();
                hideVolumnKeyboard();
            }
        } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
            // Take-profit mode, using the same three-way logic as stop-loss mode but with
            // stopWinInputLayout in place of the style input.
            if (stopWinFocusMode == StopWinFocusMode.StopWinFocusMode_None) {
                Drawable stopWinInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                stopWinInputLayout.setBackground(stopWinInputDrawable);
                Drawable volumnInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                volumnInputInput.setBackground(volumnInputDrawable);
                hidePriceKeyboard();
                hideVolumnKeyboard();
            } else if (stopWinFocusMode == StopWinFocusMode.StopWinFocusMode_Price) {
                Drawable stopWinInputDrawable = createRoundrectBg(2, 1, pressdownLineColor, pressdownBackColor);
                stopWinInputLayout.setBackground(stopWinInputDrawable);
                Drawable volumnInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                volumnInputInput.setBackground(volumnInputDrawable);
                hideVolumnKeyboard();
                preparePriceKeyboard();
            } else if (stopWinFocusMode == StopWinFocusMode.StopWinFocusMode_Volumn) {
                Drawable stopWinInputDrawable = createRoundrectBg(2, 1, normalLineColor, pressdownBackColor);
                stopWinInputLayout.setBackground(stopWinInputDrawable);
                Drawable volumnInputDrawable = createRoundrectBg(2, 1, pressdownLineColor, pressdownBackColor);
                volumnInputInput.setBackground(volumnInputDrawable);
                prepareVolumnKeyboard();
                hidePriceKeyboard();
            }
        }
    }

    /**
     * Writes the two-line order-type label for the current selection. The three cases cover every
     * enum value.
     */
    private void setPriceCommitDisplay(DisplayStyle displayStyle) {
        if( priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia) {
            stopLossProfitPriceType.setText(PRICE_TYPE_PREFIX + PRICE_TYPE_SHICHANGJIA);
        } else if( priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia) {
            stopLossProfitPriceType.setText(PRICE_TYPE_PREFIX + PRICE_TYPE_CHAOCHUJIA);
        } else if( priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia) {
            stopLossProfitPriceType.setText(PRICE_TYPE_PREFIX + PRICE_TYPE_DUISHOUJIA);
        }
    }

    /**
     * Builds the validity popup on first use and shows it on every call. Building it again would
     * add a second copy to frameLayout, hence the null check.
     */
    private void preparePriceValidTimeKeyboard() {
        if (priceValidTimeInputKeyboard == null){
            validTimePopupModel = new TradePriceValidTimePopupModel();

            // Inflated with no parent and no attach, so it is attached only once by the addView
            // below with its own layout parameters.
            priceValidTimeInputKeyboard = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_validtime_type_popup, null, false);
            ButterKnife.bind(validTimePopupModel, priceValidTimeInputKeyboard);

            prepareValidTimeCommitUI(DisplayStyleManager.getInstance().getDisplayStyle());
            // Full width with a fixed height, anchored to the bottom of frameLayout.
            RelativeLayout.LayoutParams priceInputKeyboardParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_VALIDTIME_INPUT_HEIGHT);
            priceInputKeyboardParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(priceValidTimeInputKeyboard, priceInputKeyboardParam);
        }

        priceValidTimeInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the validity popup and installs its listeners. The colors are read once from
     * DisplayStyleManager and kept by the listeners, so a later theme change does not reach a
     * popup that was already built.
     */
    private void prepareValidTimeCommitUI(DisplayStyle displayStyle) {
        if (priceValidTimeInputKeyboard != null) {
            int dialogOuterBGColor = 0;
            int dialogInnerBGColor = 0;
            int dialogTitleColor = 0;
            int textFGColor = 0;
            int compressdownBGColor = 0;
            int textCommonBGColor = 0;

            // Dark uses the dark dialog colors and every other style the light ones; the close
            // icon is the same in both branches.
            if ( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                dialogOuterBGColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                dialogInnerBGColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                dialogTitleColor = getResourceColor(R.color.price_input_dialog_title_dark);
                textFGColor = getResourceColor(R.color.trade_common_text_color_dark);
                compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                textCommonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);

                validTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                dialogOuterBGColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                dialogInnerBGColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                dialogTitleColor = getResourceColor(R.color.price_input_dialog_title_light);
                textFGColor = getResourceColor(R.color.trade_common_text_color_light);
                textCommonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);

                validTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // Final copies, so that the click listeners below can use the chosen colors.
            final int pressedBGColor = compressdownBGColor;
            final int commonBGColor = textCommonBGColor;
            refreshPriceValidPopupSelectionDisplay( pressedBGColor, commonBGColor);
            // Choosing an option stores it, moves the popup highlight, closes the popup and
            // rewrites the validity label, so the screen shows the new choice at once.
            validTimePopupModel.oneDayValid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceValidTime = StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay;
                    refreshPriceValidPopupSelectionDisplay(pressedBGColor, commonBGColor);

                    hidePriceValidKeyboard();
                    setPriceValidTimeDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            validTimePopupModel.foreverValid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceValidTime = StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_Forever;
                    refreshPriceValidPopupSelectionDisplay(pressedBGColor, commonBGColor);

                    hidePriceValidKeyboard();
                    setPriceValidTimeDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            // The close button only hides the popup; the current choice is kept.
            validTimePopupModel.keyboardHint.setTextColor(dialogTitleColor);
            validTimePopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePriceValidKeyboard();
                }
            });

            // The inner panel gets a 3dp-rounded drawable with the same color in both states, so
            // it does not change when pressed.
            validTimePopupModel.totalLayout.setBackgroundColor(dialogOuterBGColor);
            validTimePopupModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3,3,
                    dialogInnerBGColor, dialogInnerBGColor));
        }
    }

    /**
     * Marks the current validity choice. First both rows are reset to the common color. Then the
     * selected row gets a flat pressed color, and the other row gets a state drawable that shows
     * the pressed color only while touched.
     */
    private void refreshPriceValidPopupSelectionDisplay(int pressedBGColor, int commonBGColor) {
        validTimePopupModel.oneDayValid.setBackgroundColor(commonBGColor);
        validTimePopupModel.foreverValid.setBackgroundColor(commonBGColor);

        if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay) {
            validTimePopupModel.oneDayValid.setBackgroundColor(pressedBGColor);
            Drawable drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            validTimePopupModel.foreverValid.setBackgroundDrawable(drawable);
        } else if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_Forever) {
            Drawable drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            validTimePopupModel.oneDayValid.setBackgroundDrawable(drawable);
            validTimePopupModel.foreverValid.setBackgroundColor(pressedBGColor);
        }
    }

    /**
     * Hides the validity popup if it has been built; the view stays in frameLayout for reuse.
     */
    private void hidePriceValidKeyboard() {
        if( priceValidTimeInputKeyboard != null) {
            priceValidTimeInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites the two-line validity label from priceValidTime; both enum values are covered.
     */
    private void setPriceValidTimeDisplay(DisplayStyle displayStyle) {
        if (priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_OneDay) {
            stopLossProfitValidType.setText(PRICE_VALID_PREFIX + PRICE_VALID_ONE_DAY);
        } else if(priceValidTime == StopLossProfitValidTimeStyle.StopLossProfitValidTimeStyle_Forever) {
            stopLossProfitValidType.setText(PRICE_VALID_PREFIX + PRICE_VALID_FOREVER);
        }
    }

    /**
     * Builds the order-type popup on first use and shows it every time, following the same pattern
     * as the validity popup.
     */
    private void preparePriceCommitKeyboard() {
        if(priceCommitInputKeyboard == null){
            priceCommitModel = new TradePriceCommitPopupModel();

            priceCommitInputKeyboard = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_commit_style_popup, null, false);
            ButterKnife.bind(priceCommitModel, priceCommitInputKeyboard);

            preparePriceCommitUI(DisplayStyleManager.getInstance().getDisplayStyle());
            RelativeLayout.LayoutParams priceInputKeyboardParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_COMMIT_INPUT_HEIGHT);
            priceInputKeyboardParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(priceCommitInputKeyboard, priceInputKeyboardParam);
        }

        priceCommitInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the order-type popup, sets up its three choice rows and its close button. Like the
     * validity popup, the colors are fixed when it is first built.
     */
    private void preparePriceCommitUI(DisplayStyle displayStyle) {
        if(priceCommitInputKeyboard != null) {
            int dialogOuterBGColor = 0;
            int dialogInnerBGColor = 0;
            int dialogTitleColor = 0;
            int textFGColor = 0;
            int compressdownBGColor = 0;
            int textCommonBGColor = 0;

            if ( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                dialogOuterBGColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                dialogInnerBGColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                dialogTitleColor = getResourceColor(R.color.price_input_dialog_title_dark);
                textFGColor = getResourceColor(R.color.trade_common_text_color_dark);
                compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                textCommonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);

                priceCommitModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                dialogOuterBGColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                dialogInnerBGColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                dialogTitleColor = getResourceColor(R.color.price_input_dialog_title_light);
                textFGColor = getResourceColor(R.color.trade_common_text_color_light);
                textCommonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);

                priceCommitModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // All three choice rows share one text color; only their backgrounds show the
            // selection.
            priceCommitModel.duishouPrice.setTextColor(textFGColor);
            priceCommitModel.chaochuPrice.setTextColor(textFGColor);
            priceCommitModel.shichangPrice.setTextColor(textFGColor);

            final int pressedBGColor = compressdownBGColor;
            final int commonBGColor = textCommonBGColor;
            // Draws the highlight for the current choice before any click, so an order being
            // edited opens with its stored type marked.
            refreshPriceCommitPopupSelectionDisplay( pressedBGColor, commonBGColor);

            // Each choice stores its order type, moves the highlight, closes the popup and
            // rewrites the label. The add handler reads priceCommitStyle later.
            priceCommitModel.duishouPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia;
                    refreshPriceCommitPopupSelectionDisplay(pressedBGColor, commonBGColor);

                    hidePriceCommitKeyboard();
                    setPriceCommitDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            priceCommitModel.chaochuPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia;
                    refreshPriceCommitPopupSelectionDisplay(pressedBGColor, commonBGColor);

                    hidePriceCommitKeyboard();
                    setPriceCommitDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });

            priceCommitModel.shichangPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceCommitStyle = StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia;
                    refreshPriceCommitPopupSelectionDisplay(pressedBGColor, commonBGColor);

                    hidePriceCommitKeyboard();
                    setPriceCommitDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            });


            priceCommitModel.keyboardHint.setTextColor(dialogTitleColor);
            priceCommitModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePriceCommitKeyboard();
                }
            });

            // Outer dialog color, plus an inner panel rounded 3dp at every corner.
            priceCommitModel.totalLayout.setBackgroundColor(dialogOuterBGColor);
            priceCommitModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3,3,
                    dialogInnerBGColor, dialogInnerBGColor));
        }
    }

    /**
     * Resets all three rows, then gives the selected row a flat pressed color and the other two a
     * state drawable that turns to the pressed color only while touched.
     */
    private void refreshPriceCommitPopupSelectionDisplay(int pressedBGColor, int commonBGColor) {
        priceCommitModel.duishouPrice.setBackgroundColor(commonBGColor);
        priceCommitModel.chaochuPrice.setBackgroundColor(commonBGColor);
        priceCommitModel.shichangPrice.setBackgroundColor(commonBGColor);

        if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_DuiShouJia) {
            priceCommitModel.duishouPrice.setBackgroundColor(pressedBGColor);
            Drawable drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            priceCommitModel.chaochuPrice.setBackgroundDrawable(drawable);
            drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            priceCommitModel.shichangPrice.setBackgroundDrawable(drawable);
        } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ChaoChuJia) {
            Drawable drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            priceCommitModel.duishouPrice.setBackgroundDrawable(drawable);
            priceCommitModel.chaochuPrice.setBackgroundColor(pressedBGColor);
            drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            priceCommitModel.shichangPrice.setBackgroundDrawable(drawable);
        } else if (priceCommitStyle == StopLossProfitPriceCommitStyle.StopLossProfitPriceCommitStyle_ShiChangJia) {
            priceCommitModel.shichangPrice.setBackgroundColor(pressedBGColor);
            Drawable drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            priceCommitModel.duishouPrice.setBackgroundDrawable(drawable);
            drawable = createRoundrectBg(0, 0, 0, 0,commonBGColor, pressedBGColor);
            priceCommitModel.chaochuPrice.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Hides the order-type popup if it exists.
     */
    private void hidePriceCommitKeyboard() {
        if( priceCommitInputKeyboard != null) {
            priceCommitInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the price keypad on first use. Building it also sets up its key handlers, so
     * instrumentModel must already be set. Every call makes the keypad visible.
     */
    private void preparePriceKeyboard() {
        if(priceInputKeyboard == null) {
            priceModel = new TradePriceInputWithoutShortcutPopupModel();

            priceInputKeyboard = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false);
            ButterKnife.bind(priceModel, priceInputKeyboard);

            preparePriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle());
            RelativeLayout.LayoutParams priceInputKeyboardParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT);
            priceInputKeyboardParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(priceInputKeyboard, priceInputKeyboardParam);
        }

        priceInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the price keypad if it has been built; the focus enums are left as they are.
     */
    private void hidePriceKeyboard() {
        if( priceInputKeyboard != null) {
            priceInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the price keypad and installs its close handler, then calls
     * initPriceInputKeyboardFunction for the value keys.
     */
    private void preparePriceInputUI(DisplayStyle displayStyle) {
        if (priceInputKeyboard != null) {
            int dialogOuterBGColor = 0;
            int dialogInnerBGColor = 0;
            int dialogTitleColor = 0;
            int textCommonBGColor = 0;
            int textCommonBGColor2 = 0;
            int compressdownBGColor = 0;

            if ( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                dialogOuterBGColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                dialogInnerBGColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                dialogTitleColor = getResourceColor(R.color.price_input_dialog_title_dark);
                textCommonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                textCommonBGColor2 = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                priceModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                dialogOuterBGColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                dialogInnerBGColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                dialogTitleColor = getResourceColor(R.color.price_input_dialog_title_light);
                textCommonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                textCommonBGColor2 = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                priceModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // The digit keys get state drawables with the common background at rest and the
            // press-down color while touched.
            priceModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard1.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
            priceModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));

            // The decimal-point key rounds its bottom-left corner and the minus key its
            // bottom-right, in the argument order top-left, top-right, bottom-right, bottom-left.
            priceModel.keyboardDot.setBackgroundDrawable(createRoundrectBg(0, 0, 0,3,textCommonBGColor2, compressdownBGColor));
            priceModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor2, compressdownBGColor));

            priceModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor2, compressdownBGColor));
            priceModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3,0,textCommonBGColor2, compressdownBGColor));

            priceModel.keyboardHint.setTextColor(dialogTitleColor);
            // Closing the keypad also clears the focus for the current mode, so setFocusDisplay
            // resets both borders and closes the volume keypad as well.
            priceModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePriceKeyboard();

                    if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
                        stopLossFocusMode = StopLossFocusMode.StopLossFocusMode_None;
                        setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                    } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
                        stopWinFocusMode = StopWinFocusMode.StopWinFocusMode_None;
                        setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                    }
                }
            });

            priceModel.totalLayout.setBackgroundColor(dialogOuterBGColor);
            priceModel.innerLayout.setBackground(createRoundrectBg(3, 3,3,3,
                    dialogInnerBGColor, dialogInnerBGColor));

            // Connects the keys to the value handlers once. Because the popup is built only once,
            // they are not set up twice.
            initPriceInputKeyboardFunction();
        }
    }

    /**
     * Installs the price keypad handlers. Digits are appended, +/- move by one product step, Del
     * removes the last character and the point key adds a decimal point. After each change the
     * stop-loss float fields and the profit lines are kept in step with the text.
     */
    private void initPriceInputKeyboardFunction() {
        final ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        // The hint shows the product's minimum price step, formatted with its decimals, for
        // example "0.20" for step 0.2 with dot 2.
        final String priceStep = getFloatNumberString(product.getStep(), product.getDot());
        priceModel.keyboardHint.setText("价格（最小变动价位" + priceStep +"）");

        // One listener serves all ten digit keys, since each key's tag carries its digit.
        View.OnClickListener numberClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // *** 数字键的 tag 即为要追加的数字
                final String number = (String) v.getTag();
                concatPriceStringNumber(number);
            }
        };

        priceModel.keyboard0.setOnClickListener(numberClickListener);
        priceModel.keyboard1.setOnClickListener(numberClickListener);
        priceModel.keyboard2.setOnClickListener(numberClickListener);
        priceModel.keyboard3.setOnClickListener(numberClickListener);
        priceModel.keyboard4.setOnClickListener(numberClickListener);
        priceModel.keyboard5.setOnClickListener(numberClickListener);
        priceModel.keyboard6.setOnClickListener(numberClickListener);
        priceModel.keyboard7.setOnClickListener(numberClickListener);
        priceModel.keyboard8.setOnClickListener(numberClickListener);
        priceModel.keyboard9.setOnClickListener(numberClickListener);

        // Plus adds one product step to the value in the target view and writes the result back
        // with the product's decimals.
        priceModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getPriceInputTargetTextView();
                final String priceString = targetTextView.getText().toString();

                // For products without decimals the sum is done in integers after truncating both
                // values: "3500" with step 1 becomes "3501".
                if (product.getDot() == 0) {
                    int intValue = (int)Float.parseFloat(priceString);
                    intValue += (int)product.getStep();

                    targetTextView.setText(String.format("%d", intValue));

                    // Only the stop-loss input has float copies; the style mode decides which of
                    // the two fields receives the new value.
                    if (targetTextView == stylePriceInput) {
                        if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                            stopLossStopLossPrice = intValue;
                        } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                            stopLossDynamicTrace = intValue;
                        }
                    }
                } else {
                    // For products with decimals the step is added as a float and formatted again.
                    // With dot 2 and step 0.02, "12.34" becomes "12.36".
                    float floatValue = Float.parseFloat(priceString);
                    floatValue += product.getStep();
                    targetTextView.setText(String.format(getPriceFormatString(product.getDot()), floatValue));

                    if (targetTextView == stylePriceInput) {
                        if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                            stopLossStopLossPrice = floatValue;
                        } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                            stopLossDynamicTrace = floatValue;
                        }
                    }
                }

                // The text is set back to 13sp and then shrunk if it no longer fits the view's
                // current width.
                final StopLossProfitSettingActivity tempPriceInputFragment = StopLossProfitSettingActivity.this;
                tempPriceInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                // Refreshes the profit line for the input that changed. The stop price uses the
                // copied field, and the take-profit price is parsed again from its text and
                // multiplied by availableVolumn.
                if (targetTextView == stylePriceInput) {
                    if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                        redisplayStopLossPriceChange();
                    }
                } else if (targetTextView == stopWinPriceInput) {
                    // Example: price 3550, cost 3500, availableVolumn 2, multiplier 10 gives
                    // "1.43%" and "1000.00" followed by the yuan sign.
                    float price = Float.parseFloat(stopWinPriceInput.getText().toString().trim());
                    float value = settingInfo.availableVolumn * (price - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
                    float percentage = (price - settingInfo.costPrice)/ settingInfo.costPrice * 100;
                    stopWinPriceResultPercentage.setText(String.format("%.2f",percentage) + "%");
                    stopWinPriceResultDelta.setText(String.format("%.2f", value) + "元");
                }
            }
        });

        // Minus subtracts one step and never lets the result fall below zero, then updates the
        // fields and profit lines in the same way as plus.
        priceModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getPriceInputTargetTextView();
                final String priceString = targetTextView.getText().toString();

                if (product.getDot() == 0) {
                    int intValue = (int)Float.parseFloat(priceString);
                    intValue -= (int)product.getStep();

                    // For products without decimals, "0" minus step 1 stays "0" rather than
                    // becoming "-1".
                    intValue = intValue > 0 ? intValue : 0;
                    targetTextView.setText(String.format("%d", intValue));

                    if (targetTextView == stylePriceInput) {
                        if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                            stopLossStopLossPrice = intValue;
                        } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                            stopLossDynamicTrace = intValue;
                        }
                    }
                } else {
                    // For products with decimals, results of 0.001 or less are set to exactly 0,
                    // which also removes float leftovers such as 0.02 - 0.02 printing as "-0.00".
                    float floatValue = Float.parseFloat(priceString);
                    floatValue -= product.getStep();
                    // *** 结果接近或小于 0 时按 0 处理
                    if (floatValue <= 0.001) {
                        floatValue = 0.0f;
                    }
                    targetTextView.setText(String.format(getPriceFormatString(product.getDot()), floatValue));

                    if (targetTextView == stylePriceInput) {
                        if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                            stopLossStopLossPrice = floatValue;
                        } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                            stopLossDynamicTrace = floatValue;
                        }
                    }
                }

                final StopLossProfitSettingActivity tempPriceInputFragment = StopLossProfitSettingActivity.this;
                tempPriceInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                if (targetTextView == stylePriceInput) {
                    if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                        redisplayStopLossPriceChange();
                    }
                } else if (targetTextView == stopWinPriceInput) {
                    float price = Float.parseFloat(stopWinPriceInput.getText().toString().trim());
                    float value = settingInfo.availableVolumn * (price - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
                    float percentage = (price - settingInfo.costPrice)/ settingInfo.costPrice * 100;
                    stopWinPriceResultPercentage.setText(String.format("%.2f",percentage) + "%");
                    stopWinPriceResultDelta.setText(String.format("%.2f", value) + "元");
                }
            }
        });

        // Del removes the last character; deleting from a single character leaves "0", so the text
        // always stays parseable.
        priceModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getPriceInputTargetTextView();
                final String priceString = targetTextView.getText().toString();

                // "12.3" becomes "12." and then "12"; "7" becomes "0".
                if (priceString.length() > 1) {
                    targetTextView.setText(priceString.substring(0, priceString.length() - 1));
                } else {
                    targetTextView.setText("0");
                }

                // Text such as "12." still parses, as 12.0, so the copied value stays in step
                // after each delete.
                if (targetTextView == stylePriceInput) {
                    float floatValue = Float.parseFloat(targetTextView.getText().toString());
                    if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                        stopLossStopLossPrice = floatValue;
                    } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                        stopLossDynamicTrace = floatValue;
                    }
                }

                final StopLossProfitSettingActivity tempPriceInputFragment = StopLossProfitSettingActivity.this;
                tempPriceInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                if (targetTextView == stylePriceInput) {
                    if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                        redisplayStopLossPriceChange();
                    }
                } else if (targetTextView == stopWinPriceInput) {
                    float price = Float.parseFloat(stopWinPriceInput.getText().toString().trim());
                    float value = settingInfo.availableVolumn * (price - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
                    float percentage = (price - settingInfo.costPrice)/ settingInfo.costPrice * 100;
                    stopWinPriceResultPercentage.setText(String.format("%.2f",percentage) + "%");
                    stopWinPriceResultDelta.setText(String.format("%.2f", value) + "元");
                }
            }
        });

        // The point key appends one decimal point, only to a non-empty value that has none yet. It
        // does not change the parsed value, so the float fields are left as they are.
        priceModel.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getPriceInputTargetTextView();
                final String priceString = targetTextView.getText().toString();
                // "12" becomes "12." and "12.5" is left unchanged.
                if (priceString.length() >= 1) {
                    if (!priceString.contains(".")) {
                        targetTextView.setText(priceString + ".");
                    }
                }

                StopLossProfitSettingActivity tempPriceInputFragment = StopLossProfitSettingActivity.this;
                tempPriceInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
    }

    /**
     * Builds the volume keypad on first use, with its handlers, and shows it on every call.
     */
    private void prepareVolumnKeyboard() {
        if(volumnInputKeyboard == null){
            volumnModel = new TradeVolumnInputWithoutClearPopupModel();

            volumnInputKeyboard = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, null, false);
            ButterKnife.bind(volumnModel, volumnInputKeyboard);

            prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle());
            RelativeLayout.LayoutParams volumnInputKeyboardParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VOLUMN_INPUT_HEIGHT);
            volumnInputKeyboardParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(volumnInputKeyboard, volumnInputKeyboardParam);
        }

        volumnInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the volume keypad if it has been built.
     */
    private void hideVolumnKeyboard() {
        if( volumnInputKeyboard != null) {
            volumnInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the volume keypad, shows the available volume in its hint, hides the clear key and
     * installs the close and value handlers.
     */
    private void prepareVolumnInputUI(DisplayStyle displayStyle) {
        int dialogOuterBGColor = 0;
        int dialogInnerBGColor = 0;
        int dialogTitleColor = 0;
        int textCommonBGColor = 0;
        int textCommonBGColor2 = 0;
        int compressdownBGColor = 0;

        if ( DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            dialogOuterBGColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            dialogInnerBGColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            dialogTitleColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            textCommonBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            textCommonBGColor2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        } else {
            dialogOuterBGColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            dialogInnerBGColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            dialogTitleColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            textCommonBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            textCommonBGColor2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            compressdownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        // The hint shows availableVolumn, the same limit the add handler enforces.
        volumnModel.keyboardHint.setText(String.format("最大可使用手数：%d", settingInfo.availableVolumn));
        volumnModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        // The 1 key rounds its top-left corner, plus its top-right and minus its bottom-right; all
        // other keys keep square corners.
        volumnModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));
        volumnModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor, compressdownBGColor));

        volumnModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0,0,textCommonBGColor2, compressdownBGColor));

        volumnModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0,0,textCommonBGColor2, compressdownBGColor));
        volumnModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3,0,textCommonBGColor2, compressdownBGColor));
        // INVISIBLE keeps the clear key's slot in the grid but makes it impossible to press, so
        // its handler below is never reached by a tap.
        volumnModel.keyboardClear.setVisibility(View.INVISIBLE);

        volumnModel.keyboardHint.setTextColor(dialogTitleColor);

        // Closing the volume keypad clears the current mode's focus, which resets both borders and
        // closes the price keypad too.
        volumnModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVolumnKeyboard();

                if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
                    stopLossFocusMode = StopLossFocusMode.StopLossFocusMode_None;
                    setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                } else if (stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
                    stopWinFocusMode = StopWinFocusMode.StopWinFocusMode_None;
                    setFocusDisplay(DisplayStyleManager.getInstance().getDisplayStyle());
                }
            }
        });

        volumnModel.totalLayout.setBackgroundColor(dialogOuterBGColor);
        volumnModel.innerLayout.setBackground(createRoundrectBg(3, 3,3,3,
                dialogInnerBGColor, dialogInnerBGColor));

        // The key handlers are set up once, here, for the model that was just bound.
        initVolumnInputKeyboardFunction(volumnModel);
    }

    /**
     * Installs the volume key handlers: digits are appended, plus and minus step by one within
     * fixed limits, and Del keeps at least "1". The volume is read back from the text only at
     * submit time.
     */
    private void initVolumnInputKeyboardFunction(TradeVolumnInputWithoutClearPopupModel viewModel) {
        View.OnClickListener numberClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // *** 数字键的 tag 即为要追加的数字
                final String number = (String) v.getTag();
                concatVolumnStringNumber(number);
            }
        };

        viewModel.keyboard0.setOnClickListener(numberClickListener);
        viewModel.keyboard1.setOnClickListener(numberClickListener);
        viewModel.keyboard2.setOnClickListener(numberClickListener);
        viewModel.keyboard3.setOnClickListener(numberClickListener);
        viewModel.keyboard4.setOnClickListener(numberClickListener);
        viewModel.keyboard5.setOnClickListener(numberClickListener);
        viewModel.keyboard6.setOnClickListener(numberClickListener);
        viewModel.keyboard7.setOnClickListener(numberClickListener);
        viewModel.keyboard8.setOnClickListener(numberClickListener);
        viewModel.keyboard9.setOnClickListener(numberClickListener);

        // Plus goes up by one but stops at 9999, so "9999" stays "9999". It does not check
        // availableVolumn; that limit is applied at submit.
        viewModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getVolumnInputTargetTextView();
                int intValue = Integer.parseInt(targetTextView.getText().toString());
                // The text must be an integer here, because Integer.parseInt would throw on
                // anything else.
                if(intValue < 9999) {
                    targetTextView.setText(String.format("%d", intValue + 1));
                }

                StopLossProfitSettingActivity tempVolumnInputFragment = StopLossProfitSettingActivity.this;
                tempVolumnInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });

        // Minus goes down by one but never below 1, so "1" stays "1".
        viewModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getVolumnInputTargetTextView();
                int intValue = Integer.parseInt(targetTextView.getText().toString());
                if(intValue > 1) {
                    targetTextView.setText(String.format("%d", intValue - 1));
                }

                StopLossProfitSettingActivity tempVolumnInputFragment = StopLossProfitSettingActivity.this;
                tempVolumnInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });

        // Del removes the last digit; from a single digit it resets to "1", so "25" becomes "2"
        // and "2" becomes "1".
        viewModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getVolumnInputTargetTextView();
                final String originalCountString = targetTextView.getText().toString();

                if (originalCountString.length() > 1) {
                    targetTextView.setText(originalCountString.substring(0, originalCountString.length() - 1));
                } else if (originalCountString.length() == 1) {
                    targetTextView.setText("1");
                }

                StopLossProfitSettingActivity tempVolumnInputFragment = StopLossProfitSettingActivity.this;
                tempVolumnInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });

        // Clear sets the volume to "0". The key is made invisible in prepareVolumnInputUI, so it
        // cannot be tapped.
        viewModel.keyboardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView targetTextView = getVolumnInputTargetTextView();
                targetTextView.setText("0");

                StopLossProfitSettingActivity tempVolumnInputFragment = StopLossProfitSettingActivity.this;
                tempVolumnInputFragment.adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
    }

    /**
     * Recomputes the stop-price profit line from the copied field, with the same formula and
     * format as setStopLossStyleDisplay.
     */
    private void redisplayStopLossPriceChange() {
        float value = settingInfo.availableVolumn * (stopLossStopLossPrice - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
        float percentage = (stopLossStopLossPrice - settingInfo.costPrice)/ settingInfo.costPrice * 100;
        stylePriceResult.setText(String.format("%.2f", percentage) + "%\n" + String.format("%.1f", value));
    }

    /**
     * Returns the price view the keypad is editing in the current mode. The two enum values each
     * return a view, so null comes back only if the mode were null.
     */
    private TextView getPriceInputTargetTextView() {
        if( stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
            return stylePriceInput;
        } else if(stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
            return stopWinPriceInput;
        }

        return null;
    }

    /**
     * Both modes share one volume field, so either branch returns volumnInputInput.
     */
    private TextView getVolumnInputTargetTextView() {
        if( stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopLoss) {
            return volumnInputInput;
        } else if(stopLossProfitMode == StopLossProfitMode.StopLossProfitMode_StopProfit) {
            return volumnInputInput;
        }
        return null;
    }

    /**
     * Appends one digit to the current price input: a lone "0" is replaced, and otherwise the
     * digit is added only while the text has 8 characters or fewer, so at most 9 characters
     * including the point.
     */
    private void concatPriceStringNumber(String number) {
        final TextView targetTextView = getPriceInputTargetTextView();
        if (targetTextView != null) {
            final String priceString = targetTextView.getText().toString();
            // "0" followed by 5 becomes "5", not "05"; "0." followed by 5 becomes "0.5".
            if (priceString.length() == 1 && priceString.equals("0")) {
                targetTextView.setText(number);
            } else if (targetTextView.getText().toString().length() <= 8) {
                targetTextView.setText(targetTextView.getText().toString() + number);
            }

            adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

            // Copies the new value into the float field for the current stop-loss style. Only the
            // stop-price style has a profit line to refresh; the take-profit input refreshes its
            // own lines from its text.
            if (targetTextView == stylePriceInput) {
                if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_StopLossPrice) {
                    stopLossStopLossPrice = Float.parseFloat(targetTextView.getText().toString());
                    redisplayStopLossPriceChange();
                } else if (stopLossStyleMode == StopLossStyleMode.StopLossStyleMode_DynamicTrace) {
                    stopLossDynamicTrace = Float.parseFloat(targetTextView.getText().toString());
                }
            } else if (targetTextView == stopWinPriceInput) {
                float price = Float.parseFloat(stopWinPriceInput.getText().toString().trim());
                float value = settingInfo.availableVolumn * (price - settingInfo.costPrice) * (float) instrumentModel.getVolumnMultiplier();
                float percentage = (price - settingInfo.costPrice)/ settingInfo.costPrice * 100;
                stopWinPriceResultPercentage.setText(String.format("%.2f", percentage) + "%");
                stopWinPriceResultDelta.setText(String.format("%.2f", value) + "元");
            }
        }
    }

    /**
     * Appends one digit to the volume: "0" is replaced, and otherwise the digit is added only
     * while the text has 4 digits or fewer. "1234" followed by 5 gives "12345"; a sixth digit is
     * dropped.
     */
    private void concatVolumnStringNumber(String number) {
        final TextView targetTextView = getVolumnInputTargetTextView();
        final String originalCountString = targetTextView.getText().toString();
        final String concatContentString = number;

        if (targetTextView.getText().toString().equals("0")) {
            targetTextView.setText(concatContentString);
        } else if (targetTextView.getText().toString().length() <= 4) {
            targetTextView.setText(targetTextView.getText().toString() + concatContentString);
        }

        adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
    }

    /**
     * Fits a value inside its view. The size is first set back to the default in sp, then the font
     * is reduced 1px at a time until the text measures no wider than the view's width minus 4dp.
     */
    private void adjustTextViewFontSize(TextView targetTextView, String originalString, int defaultFontSize, int defaultWidth) {
        // Resetting first lets a shorter value grow back to full size after an earlier long one
        // made it smaller.
        targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultFontSize);

        final int paddingX = SizeUtils.dp2px(4.0f);
        final int calculationWidth = defaultWidth - paddingX;
        // Before layout, getWidth returns 0, so the width check fails and the text keeps the
        // default size without measuring.
        if (calculationWidth <= 0) {
            return;
        }

        // Measuring uses a copy of the view's paint, so trial sizes do not disturb the view until
        // the final size is set in pixels.
        TextPaint paint = new TextPaint(targetTextView.getPaint());
        float currentTextSize = paint.getTextSize();
        while (paint.measureText(originalString) > calculationWidth) {
            currentTextSize -= 1.0f;
            paint.setTextSize(currentTextSize);
        }

        // Example: 92px available and text 110px wide at 26px; the loop reduces the size until the
        // measured width is 92px or less.
        targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
    }

    /**
     * Builds a bordered box from two stacked rounded rectangles: the outer one filled with
     * strokeColor, and the inner one inset on all sides and filled with innerColor, so the outer
     * color shows as a rim. With (2, 1) at density 3, corners are 6px and the rim is 3px.
     */
    private Drawable createRoundrectBg(float cornerWidthDP, float backgroundPadWidthDP, int strokeColor, int innerColor) {
        float fontSize = SizeUtils.dp2px(cornerWidthDP);
        float[] outerRoundWidths = new float[]{fontSize, fontSize, fontSize, fontSize, fontSize, fontSize, fontSize, fontSize};
        RoundRectShape roundRectShape = new RoundRectShape(outerRoundWidths, null, null);

        // The inner rectangle uses the same radius as the outer one, so the rim looks slightly
        // thinner at the corners than along the sides.
        float roundRectInnerCornerWidth = fontSize;
        final float[] roundRectInnerRoundWidths = new float[]{roundRectInnerCornerWidth, roundRectInnerCornerWidth,
                roundRectInnerCornerWidth, roundRectInnerCornerWidth,
                roundRectInnerCornerWidth, roundRectInnerCornerWidth,
                roundRectInnerCornerWidth, roundRectInnerCornerWidth};
        final RoundRectShape roundRectInnerRect = new RoundRectShape(roundRectInnerRoundWidths, null, null);

        final ShapeDrawable shapeDrawableBG = new ShapeDrawable();
        shapeDrawableBG.setPadding(0, 0, 0, 0);
        shapeDrawableBG.setShape(roundRectShape);
        shapeDrawableBG.getPaint().setStyle(Paint.Style.FILL);
        // The outer layer is a solid fill, not a stroke; the rim comes only from the inset below.
        shapeDrawableBG.getPaint().setColor(strokeColor);

        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        // The rim width converted to pixels, used as the inset of the inner layer on all four
        // sides.
        int fontPadding = SizeUtils.dp2px(backgroundPadWidthDP);
        shapeDrawable.setPadding(0, 0, 0, 0);
        final ShapeDrawable shapeDrawableInner = shapeDrawable;
        shapeDrawableInner.setShape(roundRectInnerRect);
        shapeDrawableInner.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableInner.getPaint().setColor(innerColor);

        final Drawable[] array = new Drawable[2];
        array[0] = shapeDrawableBG;
        array[1] = shapeDrawableInner;

        // Layer 0 is painted first, and layer 1 is painted over it, inset by the rim width.
        final LayerDrawable layerDrawable = new LayerDrawable(array);
        layerDrawable.setLayerInset(1, fontPadding, fontPadding, fontPadding, fontPadding);
        return layerDrawable;
    }

    /**
     * Builds a state drawable for keys and rows, rounding each corner separately. The fifth
     * argument fills the normal state and the sixth fills the pressed-and-enabled state, so
     * callers passing (common, pressDown) get a key that darkens only while held.
     */
    private Drawable createRoundrectBg(float leftTopCornerWidthDP, float rightTopCornerWidthDP,
                                       float rightBottomCornerWidthDP, float leftBottomCornerWidthDP,
                                       int pressBGColor, int commonBGColor)
    {
        float leftTopFontSize = SizeUtils.dp2px(leftTopCornerWidthDP);
        float rightTopFontSize = SizeUtils.dp2px(rightTopCornerWidthDP);
        float leftBottomFontSize = SizeUtils.dp2px(leftBottomCornerWidthDP);
        float rightBottomFontSize = SizeUtils.dp2px(rightBottomCornerWidthDP);
        // RoundRectShape takes x and y radius pairs clockwise from the top-left, so the array
        // order is top-left, top-right, bottom-right, bottom-left.
        final float[] roundWidths = new float[8];
        roundWidths[0] = leftTopFontSize;
        roundWidths[1] = leftTopFontSize;
        roundWidths[2] = rightTopFontSize;
        roundWidths[3] = rightTopFontSize;
        roundWidths[4] = rightBottomFontSize;
        roundWidths[5] = rightBottomFontSize;
        roundWidths[6] = leftBottomFontSize;
        roundWidths[7] = leftBottomFontSize;
        final RoundRectShape roundRectShapeBG = new RoundRectShape(roundWidths, null, null);

        final ShapeDrawable shapeDrawableBG = new ShapeDrawable();
        shapeDrawableBG.setPadding(0, 0, 0, 0);
        shapeDrawableBG.setShape(roundRectShapeBG);
        shapeDrawableBG.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBG.getPaint().setColor(pressBGColor);

        final RoundRectShape roundRectShape = new RoundRectShape(roundWidths, null, null);
        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(0, 0, 0, 0);
        shapeDrawable.setShape(roundRectShape);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(commonBGColor);

        // The first state that matches is used, so the pressed entry must come before the empty
        // state set, which matches everything and serves as the fallback.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        final int[] enableAndPressedState = {android.R.attr.state_pressed, android.R.attr.state_enabled};
        // The pressed-and-enabled state gets the drawable filled with the sixth argument.
        stateListDrawable.addState(enableAndPressedState, shapeDrawable);
        stateListDrawable.addState(new int[0], shapeDrawableBG);

        return stateListDrawable;
    }

    /**
     * Looks up a color resource through the Activity's Resources.
     */
    private int getResourceColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Order kind edited on this screen. It chooses the visible layout, the keypad targets and the
     * model built on submit.
     */
    private enum StopLossProfitMode {
        StopLossProfitMode_StopLoss,
        StopLossProfitMode_StopProfit
    }

    /**
     * Stop-loss style: a fixed stop price, or the dynamic-trace value. Each has its own float
     * field and is sent with its own StopLossProfitStyle.
     */
    private enum StopLossStyleMode {
        StopLossStyleMode_StopLossPrice,
        StopLossStyleMode_DynamicTrace
    }

    /**
     * Focus within stop-loss mode: nothing, the price/trace input, or the volume field.
     * setFocusDisplay turns it into borders and an open keypad.
     */
    private enum StopLossFocusMode {
        StopLossFocusMode_None,
        StopLossFocusMode_StopLoss_Style,
        StopLossFocusMode_StopLoss_Volumn
    }

    /**
     * Focus within take-profit mode, with the same three states; the price state stands for
     * stopWinInputLayout.
     */
    private enum StopWinFocusMode {
        StopWinFocusMode_None,
        StopWinFocusMode_Price,
        StopWinFocusMode_Volumn
    }

    /**
     * Local order-type choice, shown on the order-type button and mapped one to one onto
     * StopLossProfitOrderType on submit.
     */
    private enum StopLossProfitPriceCommitStyle {
        StopLossProfitPriceCommitStyle_DuiShouJia,
        StopLossProfitPriceCommitStyle_ShiChangJia,
        StopLossProfitPriceCommitStyle_ChaoChuJia
    }

    /**
     * Local validity choice, mapped onto StopLossProfitValidType on submit and restored from it
     * when editing.
     */
    private enum StopLossProfitValidTimeStyle {
        StopLossProfitValidTimeStyle_OneDay,
        StopLossProfitValidTimeStyle_Forever
    }

    /**
     * Back leaves the screen with the same fade as the close button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled; repeats from a held key fall through to the default
        // handling, so finish is not called again.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();

            smoothVanish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the exit to a fade-out with no enter animation; it works only when called right after
     * finish.
     */
    private void smoothVanish() {
        overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }

    /**
     * Format pattern for a given number of decimals: 0 gives "%d", 1 and 2 give one and two
     * places, and anything else, 3 or more and negative values alike, gives three places. Callers
     * check dot > 0 first, so the "%d" pattern is never applied to a float.
     */
    private String getPriceFormatString(byte instrumentDot)
    {
        if (instrumentDot == 0) {
            return "%d";
        } else if(instrumentDot == 1) {
            return "%.1f";
        } else if(instrumentDot == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }

    /**
     * Launch parameters passed through the intent as a Serializable extra. The caller fills them
     * from the position and, when editing, from the stored order.
     */
    public static class StopLossProfitSettingInfo implements Serializable  {
        /**
         * New or Modify: it chooses the button text, whether the mode captions can switch, and
         * which command the request uses.
         */
        public StopLossProfitSettingMode opMode;

        /**
         * Server ID of the order being edited; new orders send 0 instead.
         */
        public int entityID;
        // *** 止损页面初次启动时，使用成本价作为止损价格；修改时，使用对应的价格
        public float price;
        /**
         * Position cost. It is the base of every profit line, the starting stop price, and the
         * open price sent with stop-loss orders. It is also the divisor of the percentage, so a
         * cost of 0 gives an infinite or NaN percentage.
         */
        public float costPrice;

        /**
         * Position direction. Buy and Sell set opposite price rules; other values skip the price
         * checks.
         */
        public TradeDirectionType directionType;
        public StopLossProfitType stopLossProfitType;
        /**
         * Stored style of the order being edited. It decides the opening mode, the stop-loss style
         * and which value price holds.
         */
        public StopLossProfitStyle stopStyle;
        public StopLossProfitOrderType orderType;
        public StopLossProfitValidType validType;
        /**
         * Volume of the order being edited, shown in the volume field and used in the first
         * take-profit estimate.
         */
        public int volumn;

        /**
         * Latest market price. Stop and take-profit prices are checked against it on submit, and
         * it is shown at the top of the screen.
         */
        public float lastPrice;
        /**
         * Position size available: the upper limit on the submitted volume and the volume used in
         * the live profit lines.
         */
        public int availableVolumn;
        public String instrumentCode;
    }

    /**
     * Add or edit, stored in StopLossProfitSettingInfo.opMode. Java enums are already
     * serializable, so this type travels in the intent extra with the info object.
     */
    public enum StopLossProfitSettingMode implements Serializable {
        StopLossProfitSettingMode_New,
        StopLossProfitSettingMode_Modify
    }
}

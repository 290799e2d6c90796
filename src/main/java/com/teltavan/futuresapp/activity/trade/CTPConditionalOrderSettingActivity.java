/*
 * Lets the user fill in, or view, a price-triggered conditional order for one instrument and sends
 * it to the trade server as a TradeRequestCTPConditionalOrderMessage. onCreate takes a
 * CTPConditionalOrderSettingInfo from the launching intent or builds a new one with a quote
 * snapshot, and addConditionOrderInit then copies that shared settingInfo into the widgets and
 * attaches their listeners. Edits flow back into settingInfo through status-view listeners and
 * several custom keypads that are inflated lazily at the bottom of frameLayout, and focusMode
 * decides which text view a keypad edits. The add button runs addConditionOrderExecute, which
 * validates the text fields, asks for confirmation and either sends one request or, for closing
 * offsets, passes through executeClosePosition and conditionCloseImplementation, which split the
 * volume between today's and yesterday's holdings. isDataValid blocks submission until quote data
 * and instrument models for the current instrument have loaded.
 */
package com.teltavan.futuresapp.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeRequestCTPConditionalOrderMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.model.popup.TradePriceInputMiddleShortcutPopup;
import com.teltavan.futuresapp.model.popup.TradePriceInputWithoutShortcutPopupModel;
import com.teltavan.futuresapp.model.popup.TradePriceValidTimePopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputWithoutClearPopupModel;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP2Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP3Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderPrice1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderValidMode;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledStatusTextView;
import com.teltavan.futuresapp.view.styled.StyledStatusTextViewListener;
import com.teltavan.futuresapp.view.styled.StyledTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The Activity to setup / view CTP Conditional order
 */

public class CTPConditionalOrderSettingActivity  extends Activity {
    /**
     * Serializable state of one conditional order, passed in through the intent under
     * CTP_CONDITIONAL_ORDER_SETTING_KEY and then changed in place by this activity's listeners.
     * The enum fields start at the defaults below for a new order, while price1,
     * generalOrderPrice, volumn and the three quote fields stay 0 until a snapshot or user input
     * sets them.
     */
    public static class CTPConditionalOrderSettingInfo implements Serializable {
        public String instrumentCode;
        public CTPConditionalOrderOpMode opMode;
        /**
         * For price1Mode, orderOp1Mode, orderOp2Mode and validMode the enum ordinal is handed
         * straight to StyledStatusTextView.setStatus, and the status position is turned back into
         * an enum through values(), so each enum's declaration order must match the order of the
         * options in its status view.
         */
        public CTPConditionalOrderPrice1Mode price1Mode = CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_Less;
        public float price1;
        public CTPConditionalOrderOP1Mode orderOp1Mode = CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Buy;
        public CTPConditionalOrderOP2Mode orderOp2Mode = CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_Open;
        public CTPConditionalOrderOP3Mode orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Duishou;
        /**
         * Order price that is sent only when orderOp3Mode is General; for every other price type
         * the request carries 0 in its place.
         */
        public float generalOrderPrice;
        /**
         * Volume in lots. setBackVolumnInputText copies it from the volume text while the keypad
         * is used, and addConditionOrderExecute parses the text again on submit and rejects 0 or
         * less.
         */
        public int volumn;
        public CTPConditionalOrderValidMode validMode = CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay;

        /**
         * Latest quote values, package-private and filled only by the snapshot callbacks.
         * lastPrice also becomes the starting number when a non-digit price key switches the order
         * price from a shortcut type to General.
         */
        float lastPrice;
        float buyPrice;
        float sellPrice;
    }

    /**
     * Selects between creating a new order and viewing an existing one. onCreate treats a missing
     * intent extra as New, and a Detail extra is shown with the add button hidden so it cannot be
     * submitted again.
     */
    public enum CTPConditionalOrderOpMode implements Serializable {
        CTPConditionalOrderOpMode_New,              // Add a new conditional order
        CTPConditionalOrderOpMode_Detail,           // View an existing conditional order detail
    }

    /**
     * Intent extra key under which a caller passes a CTPConditionalOrderSettingInfo; onCreate
     * reads it back with getSerializableExtra and casts it.
     */
    public static final String CTP_CONDITIONAL_ORDER_SETTING_KEY = "CTP_CONDITIONAL_ORDER_SETTING_KEY";

    @BindView(R.id.total_layout)
    LinearLayout totalLayout;
    @BindView(R.id.caption_layout)
    LinearLayout captionLayout;
    @BindView(R.id.price_cond_caption)
    TextView priceCondCaption;
    @BindView(R.id.frame_layout)
    RelativeLayout frameLayout;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;

    /**
     * Instrument row: tapping instrumentInputText opens the self-selected instrument popup, and
     * instrumentSettingLayout is the border that gets the selected state while
     * FocusMode_InstrumentSearch is active.
     */
    @BindView(R.id.instrument_text)
    TextView instrumentText;
    @BindView(R.id.instrument_setting_layout)
    LinearLayout instrumentSettingOuterLayout;
    @BindView(R.id.instrument_setting_border)
    StyledBorderLinearLayout instrumentSettingLayout;
    @BindView(R.id.instrument_input_text)
    StyledTextView instrumentInputText;
    @BindView(R.id.instrument_input_search)
    StyledImageView instrumentInputSearch;

    /**
     * Condition price row: priceSettingCond1 picks the comparison, its position mapping to
     * CTPConditionalOrderPrice1Mode ordinals, and priceSettingInput1 holds the trigger price text
     * that the plain price keypad edits.
     */
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.row2_input_outer_frame)
    FrameLayout priceInputOuterFrame;
    @BindView(R.id.price_setting_layout)
    LinearLayout priceSettingLayout;
    @BindView(R.id.price_setting_cond_1)
    StyledStatusTextView priceSettingCond1;
    @BindView(R.id.price_setting_input_layout1)
    StyledBorderLinearLayout priceSettingInputLayout1;
    @BindView(R.id.price_setting_input1)
    StyledTextView priceSettingInput1;

    /**
     * Operation row: direction and offset are status toggles, operationPriceTypeText shows either
     * a number or a shortcut price label and opens the keypad with shortcuts, and the volume
     * border layout opens the volume keypad.
     */
    @BindView(R.id.operation_text)
    TextView operationText;
    @BindView(R.id.operation_setting_layout)
    LinearLayout operationSettingLayout;
    @BindView(R.id.operation_direction)
    StyledStatusTextView operationDirection;
    @BindView(R.id.operation_offset)
    StyledStatusTextView operationOffset;
    @BindView(R.id.operation_price_type_border)
    StyledBorderLinearLayout operationPriceTypeLayout;
    @BindView(R.id.operation_price_type_text)
    StyledTextView operationPriceTypeText;
    @BindView(R.id.operation_volumn_input_border)
    StyledBorderLinearLayout operationVolumnInputLayout;
    @BindView(R.id.operation_volumn_input_hint)
    StyledTextView operationVolumnInputHint;
    @BindView(R.id.operation_volumn_input_text)
    StyledTextView operationVolumnInputText;

    /**
     * Validity row: validValueChangeText is a status toggle whose position maps to
     * CTPConditionalOrderValidMode ordinals, and updateValidTimeDisplay can also write its label
     * directly.
     */
    @BindView(R.id.valid_text)
    TextView validText;
    @BindView(R.id.valid_setting_layout)
    LinearLayout validSettingLayout;
    @BindView(R.id.valid_value_change_toggle)
    StyledStatusTextView validValueChangeText;

    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R.id.close_button)
    TextView closeButton;
    @BindView(R.id.add_button)
    TextView addButton;

    /**
     * Toast text shown whenever the trade long connection is reported down, both before building a
     * request and again inside the confirmation callbacks.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    /**
     * Set together by refreshInstrument. productModel supplies the decimal count from getDot and
     * the tick size from getStep that every price format and keypad step uses, so both must be
     * non-null before any price widget is filled.
     */
    private InstrumentModel instrumentModel;
    private ProductModel productModel;
    /**
     * Popup root built on the first showInstrumentPopupDialog call and afterwards only switched
     * between VISIBLE and GONE.
     */
    private LinearLayout instrumentPopupDialogLayout;
    /**
     * Keypad models bound by ButterKnife to their lazily inflated layouts; each stays null until
     * its show method runs for the first time.
     */
    private TradePriceInputWithoutShortcutPopupModel priceModel;
    private TradePriceInputMiddleShortcutPopup priceModelMiddle;
    private TradeVolumnInputWithoutClearPopupModel volumnModel;
    private TradePriceValidTimePopupModel validTimePopupModel;

    /**
     * Which bottom panel setKeyboardDisplay should leave visible; every mode except SelfInstrument
     * hides all the other panels.
     */
    private enum DisplayKeyboardMode {
        DisplayKeyboardMode_Nothing,
        DisplayKeyboardMode_SelfInstrument,
        DisplayKeyboardMode_SinglePrice,
        DisplayKeyboardMode_MiddlePrice,
        DisplayKeyboardMode_Volumn,
        DisplayKeyboardMode_ValidTime
    }

    /**
     * Which input field is being edited. It drives the selected border in setCurrentFocusMode and
     * which text view the keypad handlers write into through getPriceInputTargetTextView and
     * getVolumnInputTargetTextView.
     */
    private enum FocusMode {
        FocusMode_Nothing,
        FocusMode_InstrumentSearch,
        FocusMode_PriceMode1,
        FocusMode_PriceOrderMode,
        FocusMode_VolumnMode,
    }
    /**
     * Starts at Nothing, so no border is highlighted and both target lookups return null until one
     * of the fields is tapped.
     */
    private FocusMode focusMode = FocusMode.FocusMode_Nothing;

    /**
     * Shared order state, taken from the intent or created in onCreate; listeners and keypads
     * write into it and the submit path reads it.
     */
    private CTPConditionalOrderSettingInfo settingInfo;

    private CTPConditionalOrderPrice1Mode[] conditionOrderPrice1ModeArray = {
        CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_Less,
        CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_More,
        CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_Less,
        CTPConditionalOrderPrice1Mode.CTPConditionalOrderPrice1Mode_MoreEqual,
    };

    /**
     * Gate for the add button. It is cleared while a new instrument's snapshot is being fetched
     * and set only after addConditionOrderInit succeeds, so a failed, empty or still pending quote
     * request keeps submission blocked.
     */
    private boolean isDataValid = false;


    /**
     * Label pieces for the validity toggle; updateValidTimeDisplay joins the prefix, which ends in
     * a newline, with one of the two mode labels so they show on two lines.
     */
    private static final String PRICE_VALID_PREFIX = "有效时间" + "\n";
    private static final String PRICE_VALID_ONE_DAY = "当日有效";
    private static final String PRICE_VALID_FOREVER = "永久有效";

    /**
     * Keypad heights are converted from dp to pixels once per activity instance and used as the
     * fixed height of each panel when it is added to frameLayout.
     */
    private int PRICE_VALIDTIME_INPUT_HEIGHT = SizeUtils.dp2px(140f);
    /**
     * Panel roots added to frameLayout on first show; a null value means that panel has never been
     * built, which the hide methods rely on.
     */
    private RelativeLayout priceValidTimeInputKeyboard;

    private int VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(215f);
    private RelativeLayout volumnInputKeyboard;
    private int PRICE_INPUT_HEIGHT_MIDDLE = SizeUtils.dp2px(255f);
    private RelativeLayout priceInputKeyboardMiddle;
    private int PRICE_INPUT_HEIGHT = SizeUtils.dp2px(215f);
    private RelativeLayout priceInputKeyboard;

    /**
     * Popup height used in two ways: as a raw pixel height when the popup is first added, and
     * through dp2px for the slide-in target and for the layout reset after the animation.
     */
    private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT = 250;

    /**
     * Close discards the form without saving. smoothVanish comes after finish so the fade-out
     * transition applies to this activity's exit.
     */
    @OnClick(R.id.close_button)
    void closeButtonClicked(TextView textView) {
        finish();
        smoothVanish();
    }

    /**
     * Submit handler. Every bottom panel is closed before anything else so the confirmation dialog
     * is not mixed with an open keypad, and submission is refused with a toast until isDataValid
     * is true.
     */
    @OnClick(R.id.add_button)
    void addButtonClicked(TextView textView) {
        // hide any previous popup window because the user clicked
        hideInstrumentPopupDialog();
        hidePriceKeyboard();
        hidePriceKeyboardMiddle();
        hideVolumnKeyboard();
        hideValidTimeKeyboard();

        if (isDataValid == false) {
            HintUtil.displayToast("未能获取到该合约的行情数据，请重新选择合约");
        }
        else {
            addConditionOrderExecute();
        }
    }


    /**
     * Binds the views and applies colours before reading the intent, because resetAllUIColors and
     * the later widget setup both need the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_ctp_conditional_order_setting);
        ButterKnife.bind(this);

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        Intent intent = getIntent();
        // A null extra means a new order; a non-null one is used as given and only acted on when
        // its opMode is Detail.
        settingInfo = (CTPConditionalOrderSettingInfo) intent.getSerializableExtra(CTP_CONDITIONAL_ORDER_SETTING_KEY);
        if (settingInfo == null) {
            // ADD new conditional order
            settingInfo = new CTPConditionalOrderSettingInfo();
            settingInfo.opMode = CTPConditionalOrderOpMode.CTPConditionalOrderOpMode_New;

            // set default value
            List<SelfInstrumentEntity> selfInstrumentList = PrivateSettingManager.getInstance().getSelfInstrumentList();
            // Default instrument: the first entry of the self-selected list when it has any,
            // otherwise the first instrument known to InstrumentManager; with neither, an error
            // dialog closes the activity before any quote request.
            if (selfInstrumentList != null && selfInstrumentList.size() > 0) {
                settingInfo.instrumentCode = selfInstrumentList.get(0).getInstrumentCode();
            }
            else {
                if (InstrumentManager.getInstance().getInstrumentList() == null || InstrumentManager.getInstance().getInstrumentList().size() == 0){
                    closeActivityAbnormaly("无法找到合约信息，按下确定以退出设定。");
                    // Returning here ends onCreate early; the dialog callback finishes the
                    // activity once the user confirms.
                    return;
                }
                else {
                    settingInfo.instrumentCode = InstrumentManager.getInstance().getInstrumentList().get(0).getInstrumentCode();
                }
            }

            // get the quote information for the selected instrument
            isDataValid = false;
            // The snapshot is requested only while the JSON long connection is up; otherwise the
            // form keeps empty values and no input listeners, and isDataValid stays false.
            if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                List<String> instrumentCodeList = new ArrayList<>();
                instrumentCodeList.add(settingInfo.instrumentCode);
                // Runs when the snapshot reply arrives. The first quote fills the stored last, buy
                // and sell prices, and the last price becomes the starting value of both the
                // trigger price and the general order price. Widgets are filled and listeners
                // attached only here, so before this callback the input fields do not react to
                // taps.
                FutureQuoteHttpConnect.instrumentSnapShotCallBack callback = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonQuoteGetSnapshotMessage sender) {
                        // An empty quote list leaves isDataValid false, so the add button keeps
                        // refusing with its toast.
                        if (sender.getInstrumentQuoteList().size() > 0) {
                            settingInfo.lastPrice = sender.getInstrumentQuoteList().get(0).getLastPrice();
                            settingInfo.buyPrice = sender.getInstrumentQuoteList().get(0).getBuy1Price();
                            settingInfo.sellPrice = sender.getInstrumentQuoteList().get(0).getSell1Price();
                            settingInfo.price1 = sender.getInstrumentQuoteList().get(0).getLastPrice();
                            settingInfo.generalOrderPrice = sender.getInstrumentQuoteList().get(0).getLastPrice();
                            if (addConditionOrderInit(settingInfo)) {
                                isDataValid = true;
                            }
                        }
                        else {
                            HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                        }
                    }
                };
                // A JSONException from building the request is wrapped in a RuntimeException and
                // propagates out of onCreate.
                try {
                    FutureQuoteHttpConnect.getInstrumentSnapShot(CTPConditionalOrderSettingActivity.this, instrumentCodeList, callback);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            else {
                HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
            }
        }
        else {
            // view details
            if (settingInfo.opMode == CTPConditionalOrderOpMode.CTPConditionalOrderOpMode_Detail){
                // Detail mode fills the form straight from the passed values without asking for a
                // new quote. A failed instrument lookup leaves isDataValid false; on success the
                // add button is hidden so this order cannot be submitted again from here.
                if (addConditionOrderInit(settingInfo) == false) {
                    HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                }
                else {
                    // INVISIBLE rather than GONE keeps the button row's layout unchanged while
                    // removing the submit action.
                    addButton.setVisibility(View.INVISIBLE);
                    isDataValid = true;
                }
            }
        }
        // no other option, so do nothing
    }

    /**
     * Shows a one-button error dialog and finishes the activity with the fade transition once the
     * user dismisses it; used when the form cannot be set up or is in an unexpected mode.
     */
    private void closeActivityAbnormaly(String message) {
        DialogUtil.displayErrorMessageDialog(this,
                "退出输入",
                message,
                0,
                "确定",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        finish();
                        smoothVanish();
                    }
                });
    }

    /**
     * Validates the form and submits it. Checks run in this order and each failure returns after a
     * toast: New mode, trade connection, instrument code, trigger price above 0, general order
     * price above 0 when the price type is General, volume above 0. Closing offsets then go to
     * executeClosePosition; every other offset builds one request and sends it after confirmation.
     */
    private void addConditionOrderExecute() {
        // Only New orders can be submitted; a Detail order reaching here closes the screen through
        // the error dialog.
        if (settingInfo.opMode != CTPConditionalOrderOpMode.CTPConditionalOrderOpMode_New) {
            closeActivityAbnormaly("系统错误，请返回");
            return;
        }
        if (TradeLongConnectionUtil.isTradeLongConnectionConnected() == false) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // The request is stamped with the current session id here, before validation, and filled
        // in only once every check has passed.
        final TradeRequestCTPConditionalOrderMessage finalMessage = new TradeRequestCTPConditionalOrderMessage(TradeSettingManager.getInstance().getSessionID());
        if (settingInfo.instrumentCode == null || (settingInfo.instrumentCode.length() == 0)) {
            HintUtil.displayToast("请输入合约");
            return;
        }

        // The trigger price is read back from the text view rather than from settingInfo, because
        // the plain price keypad edits that text without updating price1.
        float tempPrice1 = Float.parseFloat(priceSettingInput1.getText().toString().trim());
        if (tempPrice1 <=0 ) {
            HintUtil.displayToast("请输入条件单的条件价格");
            return;
        }
        settingInfo.price1 = tempPrice1;

        // at this stage, price 1 is setup
        if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
            // Only the General price type carries a typed price; for the other types the text view
            // holds a shortcut label, which is why the parse is skipped for them. Unparsable text
            // and values of 0 or less end in the same toast.
            try {
                float tempPrice2 = Float.parseFloat(operationPriceTypeText.getText().toString().trim());
                if (tempPrice2 <=0 ) {
                    HintUtil.displayToast("请输入条件单的下单价格");
                    return;
                }
                settingInfo.generalOrderPrice = tempPrice2;
            }
            catch (Exception e) {
                HintUtil.displayToast("请输入条件单的下单价格");
                return;
            }
        }

        // The volume is also read back from its text. A new order shows 0 until the user enters a
        // volume, and this check is what rejects that 0.
        int tempVolumn = Integer.parseInt(operationVolumnInputText.getText().toString().trim());
        if (tempVolumn <=0 ) {
            HintUtil.displayToast("请输入成交量");
            return;
        }
        settingInfo.volumn = tempVolumn;

        // A Close offset is handed off with the checked volume; the close path builds its own
        // requests, possibly split by today's and yesterday's holdings, so the message prepared
        // above is not sent.
        if (settingInfo.orderOp2Mode == CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_Close) {
            // if close position, need special logic to handle
            executeClosePosition(settingInfo.instrumentCode, tempVolumn);
            return;
        }
        // All validation finished
        finalMessage.setInstrumentCode(settingInfo.instrumentCode);
        finalMessage.setPrice1Mode(settingInfo.price1Mode);
        finalMessage.setPrice1(settingInfo.price1);

        finalMessage.setOrderOp1Mode(settingInfo.orderOp1Mode);
        finalMessage.setOrderOp2Mode(settingInfo.orderOp2Mode);
        finalMessage.setOrderOp3Mode(settingInfo.orderOp3Mode);
        // Shortcut price types send 0 as the order price, so only the General type carries a
        // number in the request.
        if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
            finalMessage.setOrderPrice(settingInfo.generalOrderPrice);
        }
        else {
            finalMessage.setOrderPrice(0);
        }
        finalMessage.setVolumn(settingInfo.volumn);
        finalMessage.setValidMode(settingInfo.validMode);

        // Confirmation dialog; only the positive button leads to sending. The trade connection is
        // checked again inside the callback because it can drop while the dialog is open.
        DialogUtil.displayAlertDialog(this,
                "确认",
                "确定下条件单?",
                0,
                "确定",
                "取消",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        // Cancel does nothing, leaving the form open and unchanged.
                        if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                            if (TradeLongConnectionUtil.isTradeLongConnectionConnected() == false) {
                                HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                            }
                            else {
                                // Sends the request over a short connection to the configured
                                // trade server; the callback receives the decoded reply or null.
                                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalMessage, new TradeServerCallback() {
                                    @Override
                                    public void onCallback(TradeMessageBase sender) {
                                        // A null reply and a failed decode get the same generic
                                        // toast and leave the form open for another attempt.
                                        if (sender == null || sender.isDecodeSucceeded() == false) {
                                            HintUtil.displayToast("下单时返回错误消息");
                                        }
                                        else {
                                            TradeRequestCTPConditionalOrderMessage typedMessage = (TradeRequestCTPConditionalOrderMessage) sender;
                                            // Negative return codes are failures: -10 and -1 have
                                            // their own toasts, and any other negative value is
                                            // shown with its number. A return code of 0 or more
                                            // counts as success and closes the screen.
                                            if (typedMessage.getReturnCode() < 0) {
                                                // error on placing order
                                                if (typedMessage.getReturnCode() == -10) {
                                                    HintUtil.displayToast("下单状态错误，请重启APP");
                                                }
                                                else if (typedMessage.getReturnCode() == -1) {
                                                    HintUtil.displayToast("下单错误，请重启APP");
                                                }
                                                else {
                                                    HintUtil.displayToast("下单错误，错误码为" + typedMessage.getReturnCode());
                                                }
                                            }
                                            else {
                                                // order placed successfully
                                                HintUtil.displayToast("下单成功");
                                                finish();
                                                smoothVanish();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Checks a closing order against current holdings and splits its volume between today's and
     * yesterday's positions. With only long holdings the direction must be Sell, with only short
     * holdings it must be Buy, and with both the direction decides which side is closed. A volume
     * above the held total is refused with a toast showing both numbers.
     */
    private void executeClosePosition(String instrumentCode, int volumn) {
        // Holdings come from TradeAccountManager's position info for the instrument code; the td
        // counts feed the today volume and the yd counts the yesterday volume below.
        TradeAccountManager.InstrumentPositionInfo positionInfo = TradeAccountManager.getInstance().getInstrumentPositionInfo(instrumentCode);
        // No holdings on either side means there is nothing to close, so no request is built.
        if (positionInfo.hasLongPosition == false && positionInfo.hasShortPosition == false) {
            HintUtil.displayToast("当前没有" + instrumentCode + "的持仓，无法创建平仓条件单");
            return;
        }
        if (positionInfo.hasLongPosition == true && positionInfo.hasShortPosition == false) {
            // it is long position only
            if (settingInfo.orderOp1Mode != CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Sell) {
                HintUtil.displayToast("该合约只能进行平仓卖出");
                return;
            }
            // The requested volume must fit within the combined td and yd long counts.
            if ((positionInfo.tdLongPosition + positionInfo.ydLongPosition) < volumn) {
                HintUtil.displayToast("持多仓数量为" + (positionInfo.tdLongPosition + positionInfo.ydLongPosition) + "手，无法满足平仓" + volumn +"手的数量");
                return;
            }
            // at this stage, should be ok
            int todayClosePosition = 0;
            int yesterdayClosePosition = 0;
            // Today's holdings are used first and the remainder comes from yesterday's. Example:
            // tdLongPosition 3, ydLongPosition 5 and volumn 6 give today 3 and yesterday 3, while
            // volumn 2 gives today 2 and yesterday 0.
            if (positionInfo.tdLongPosition >=volumn) {
                todayClosePosition = volumn;
            }
            else {
                todayClosePosition = positionInfo.tdLongPosition;
                yesterdayClosePosition = volumn - positionInfo.tdLongPosition;
            }

            // Passes the fixed Sell direction, which matches settingInfo.orderOp1Mode because any
            // other direction returned above.
            conditionCloseImplementation(instrumentCode, CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Sell, todayClosePosition, yesterdayClosePosition);
        }
        else if (positionInfo.hasLongPosition == false && positionInfo.hasShortPosition == true){
            // it is short position only
            if (settingInfo.orderOp1Mode != CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Buy) {
                HintUtil.displayToast("该合约只能进行平仓买入");
                return;
            }
            // The requested volume must fit within the combined td and yd short counts.
            if ((positionInfo.tdShortPosition + positionInfo.ydShortPosition) < volumn) {
                HintUtil.displayToast("持空仓数量为" + (positionInfo.tdShortPosition + positionInfo.ydShortPosition) + "手，无法满足平仓" + volumn +"手的数量");
                return;
            }
            // at this stage, should be ok
            int todayClosePosition = 0;
            int yesterdayClosePosition = 0;
            // Same split for short holdings. Example: tdShortPosition 4, ydShortPosition 10 and
            // volumn 7 give today 4 and yesterday 3.
            if (positionInfo.tdShortPosition >=volumn) {
                todayClosePosition = volumn;
            }
            else {
                todayClosePosition = positionInfo.tdShortPosition;
                yesterdayClosePosition = volumn - positionInfo.tdShortPosition;
            }

            // Passes the fixed Buy direction, which matches settingInfo.orderOp1Mode because any
            // other direction returned above.
            conditionCloseImplementation(instrumentCode, CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Buy, todayClosePosition, yesterdayClosePosition);
        }
        else {
            // long and short positions both exist, the order direction decides which one is closed
            if (settingInfo.orderOp1Mode == CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Sell) {
                // With both sides held, Sell closes the long side and is checked against the long
                // total only.
                if ((positionInfo.tdLongPosition + positionInfo.ydLongPosition) < volumn) {
                    HintUtil.displayToast("持多仓数量为" + (positionInfo.tdLongPosition + positionInfo.ydLongPosition) + "手，无法满足平仓" + volumn +"手的数量");
                    return;
                }
                // at this stage, should be ok
                int todayClosePosition = 0;
                int yesterdayClosePosition = 0;
                if (positionInfo.tdLongPosition >=volumn) {
                    todayClosePosition = volumn;
                }
                else {
                    todayClosePosition = positionInfo.tdLongPosition;
                    yesterdayClosePosition = volumn - positionInfo.tdLongPosition;
                }

                conditionCloseImplementation(instrumentCode, CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Sell, todayClosePosition, yesterdayClosePosition);
            }
            else if (settingInfo.orderOp1Mode == CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Buy) {
                // Buy closes the short side. A direction other than Sell or Buy matches neither
                // branch, and nothing is sent or shown.
                if ((positionInfo.tdShortPosition + positionInfo.ydShortPosition) < volumn) {
                    HintUtil.displayToast("持空仓数量为" + (positionInfo.tdShortPosition + positionInfo.ydShortPosition) + "手，无法满足平仓" + volumn +"手的数量");
                    return;
                }
                // at this stage, should be ok
                int todayClosePosition = 0;
                int yesterdayClosePosition = 0;
                if (positionInfo.tdShortPosition >=volumn) {
                    todayClosePosition = volumn;
                }
                else {
                    todayClosePosition = positionInfo.tdShortPosition;
                    yesterdayClosePosition = volumn - positionInfo.tdShortPosition;
                }

                conditionCloseImplementation(instrumentCode, CTPConditionalOrderOP1Mode.CTPConditionalOrderOP1Mode_Buy, todayClosePosition, yesterdayClosePosition);
            }
            // other situation, do nothing
        }
    }

    /**
     * Asks for confirmation and sends the closing request or requests. For instruments whose
     * exchange ID is EXCHANGE_SHFE or EXCHANGE_SHNY, today's and yesterday's volumes go out as
     * separate requests with CloseToday and Close offsets; for any other exchange they are summed
     * into one Close request. Every request here uses OneDay validity whatever
     * settingInfo.validMode holds, and the direction written is settingInfo.orderOp1Mode, which
     * equals orderOP1Mode on every path from executeClosePosition.
     */
    private void conditionCloseImplementation(final String instrumentCode, final CTPConditionalOrderOP1Mode orderOP1Mode, final int todayClosePositionVolumn, final int yesterdayClosePositionVolumn) {
        DialogUtil.displayAlertDialog(this,
                "确认",
                "确定下条件单?",
                0,
                "确定",
                "取消",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult result) {
                        // The connection check comes before the button check, so the offline toast
                        // is shown whichever button was pressed.
                        if (TradeLongConnectionUtil.isTradeLongConnectionConnected() == false) {
                            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
                        }
                        else {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                                boolean isinShfe = false;
                                InstrumentModel tempModel = new InstrumentModel();

                                // The instrument is looked up in the same outer or inside table
                                // that refreshInstrument uses, so its exchange ID belongs to the
                                // instrument being closed.
                                if (TradeAccountManager.getInstance().getIsOuter()) {
                                    tempModel = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
                                }
                                else {
                                    tempModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
                                }
                                // The exchange ID alone decides whether the close is split into
                                // two requests.
                                if (tempModel.getExchangeID().equals(FQTConst.EXCHANGE_SHFE) || tempModel.getExchangeID().equals(FQTConst.EXCHANGE_SHNY)) {
                                    isinShfe = true;
                                }

                                if (isinShfe) {
                                    // SHFE / SHNY
                                    // 1- to do close today first
                                    if (todayClosePositionVolumn > 0) {
                                        // Today's part is sent first, with the CloseToday offset
                                        // and todayClosePositionVolumn lots; when that volume is 0
                                        // no request is made.
                                        final TradeRequestCTPConditionalOrderMessage finalMessage = new TradeRequestCTPConditionalOrderMessage(TradeSettingManager.getInstance().getSessionID());
                                        finalMessage.setInstrumentCode(settingInfo.instrumentCode);
                                        finalMessage.setPrice1Mode(settingInfo.price1Mode);
                                        finalMessage.setPrice1(settingInfo.price1);

                                        finalMessage.setOrderOp1Mode(settingInfo.orderOp1Mode);
                                        finalMessage.setOrderOp2Mode(CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_CloseToday);
                                        finalMessage.setOrderOp3Mode(settingInfo.orderOp3Mode);
                                        if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                                            finalMessage.setOrderPrice(settingInfo.generalOrderPrice);
                                        }
                                        else {
                                            finalMessage.setOrderPrice(0);
                                        }
                                        finalMessage.setVolumn(todayClosePositionVolumn);
                                        finalMessage.setValidMode(CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay);

                                        // Reply handling matches addConditionOrderExecute. Each
                                        // request reports on its own, so with both volumes
                                        // positive the user can see two toasts, and the first
                                        // success finishes the activity.
                                        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalMessage, new TradeServerCallback() {
                                            @Override
                                            public void onCallback(TradeMessageBase sender) {
                                                if (sender == null || sender.isDecodeSucceeded() == false) {
                                                    HintUtil.displayToast("下单时返回错误消息");
                                                }
                                                else {
                                                    TradeRequestCTPConditionalOrderMessage typedMessage = (TradeRequestCTPConditionalOrderMessage) sender;
                                                    if (typedMessage.getReturnCode() < 0) {
                                                        // error on placing order
                                                        if (typedMessage.getReturnCode() == -10) {
                                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                                        }
                                                        else if (typedMessage.getReturnCode() == -1) {
                                                            HintUtil.displayToast("下单错误，请重启APP");
                                                        }
                                                        else {
                                                            HintUtil.displayToast("下单错误，错误码为" + typedMessage.getReturnCode());
                                                        }
                                                    }
                                                    else {
                                                        // order placed successfully
                                                        HintUtil.displayToast("下单成功");
                                                        finish();
                                                        smoothVanish();
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    // 2-------- to do close yesterday position ------
                                    if (yesterdayClosePositionVolumn > 0) {
                                        // Yesterday's part uses the Close offset with
                                        // yesterdayClosePositionVolumn lots and is sent right
                                        // after the first request, without waiting for its reply.
                                        final TradeRequestCTPConditionalOrderMessage finalMessage = new TradeRequestCTPConditionalOrderMessage(TradeSettingManager.getInstance().getSessionID());
                                        finalMessage.setInstrumentCode(settingInfo.instrumentCode);
                                        finalMessage.setPrice1Mode(settingInfo.price1Mode);
                                        finalMessage.setPrice1(settingInfo.price1);

                                        finalMessage.setOrderOp1Mode(settingInfo.orderOp1Mode);
                                        finalMessage.setOrderOp2Mode(CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_Close);
                                        finalMessage.setOrderOp3Mode(settingInfo.orderOp3Mode);
                                        if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                                            finalMessage.setOrderPrice(settingInfo.generalOrderPrice);
                                        }
                                        else {
                                            finalMessage.setOrderPrice(0);
                                        }
                                        finalMessage.setVolumn(yesterdayClosePositionVolumn);
                                        finalMessage.setValidMode(CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay);

                                        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalMessage, new TradeServerCallback() {
                                            @Override
                                            public void onCallback(TradeMessageBase sender) {
                                                if (sender == null || sender.isDecodeSucceeded() == false) {
                                                    HintUtil.displayToast("下单时返回错误消息");
                                                }
                                                else {
                                                    TradeRequestCTPConditionalOrderMessage typedMessage = (TradeRequestCTPConditionalOrderMessage) sender;
                                                    if (typedMessage.getReturnCode() < 0) {
                                                        // error on placing order
                                                        if (typedMessage.getReturnCode() == -10) {
                                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                                        }
                                                        else if (typedMessage.getReturnCode() == -1) {
                                                            HintUtil.displayToast("下单错误，请重启APP");
                                                        }
                                                        else {
                                                            HintUtil.displayToast("下单错误，错误码为" + typedMessage.getReturnCode());
                                                        }
                                                    }
                                                    else {
                                                        // order placed successfully
                                                        HintUtil.displayToast("下单成功");
                                                        finish();
                                                        smoothVanish();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                                else {
                                    // other exchanges
                                    // close today and yesterday positions with a single order
                                    if ((todayClosePositionVolumn + yesterdayClosePositionVolumn) > 0) {
                                        // Single request for other exchanges. Example: today 3 and
                                        // yesterday 3 become one Close request for 6 lots.
                                        final TradeRequestCTPConditionalOrderMessage finalMessage = new TradeRequestCTPConditionalOrderMessage(TradeSettingManager.getInstance().getSessionID());
                                        finalMessage.setInstrumentCode(settingInfo.instrumentCode);
                                        finalMessage.setPrice1Mode(settingInfo.price1Mode);
                                        finalMessage.setPrice1(settingInfo.price1);

                                        finalMessage.setOrderOp1Mode(settingInfo.orderOp1Mode);
                                        finalMessage.setOrderOp2Mode(CTPConditionalOrderOP2Mode.CTPConditionalOrderOP2Mode_Close);
                                        finalMessage.setOrderOp3Mode(settingInfo.orderOp3Mode);
                                        if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                                            finalMessage.setOrderPrice(settingInfo.generalOrderPrice);
                                        }
                                        else {
                                            finalMessage.setOrderPrice(0);
                                        }
                                        finalMessage.setVolumn(todayClosePositionVolumn + yesterdayClosePositionVolumn);
                                        finalMessage.setValidMode(CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay);

                                        TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, finalMessage, new TradeServerCallback() {
                                            @Override
                                            public void onCallback(TradeMessageBase sender) {
                                                if (sender == null || sender.isDecodeSucceeded() == false) {
                                                    HintUtil.displayToast("下单时返回错误消息");
                                                }
                                                else {
                                                    TradeRequestCTPConditionalOrderMessage typedMessage = (TradeRequestCTPConditionalOrderMessage) sender;
                                                    if (typedMessage.getReturnCode() < 0) {
                                                        // error on placing order
                                                        if (typedMessage.getReturnCode() == -10) {
                                                            HintUtil.displayToast("下单状态错误，请重启APP");
                                                        }
                                                        else if (typedMessage.getReturnCode() == -1) {
                                                            HintUtil.displayToast("下单错误，请重启APP");
                                                        }
                                                        else {
                                                            HintUtil.displayToast("下单错误，错误码为" + typedMessage.getReturnCode());
                                                        }
                                                    }
                                                    else {
                                                        // order placed successfully
                                                        HintUtil.displayToast("下单成功");
                                                        finish();
                                                        smoothVanish();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uses Resources.getColor(int), the form without a theme argument, to turn a colour resource
     * ID into an ARGB int.
     */
    private int getResourceColor(int resColor) {
        return getResources().getColor(resColor);
    }


    /**
     * Copies settingInfo into the widgets and attaches every input listener. It first resolves
     * instrumentModel and productModel for the code and returns false without touching any widget
     * if either lookup fails; callers set isDataValid only on true. Calling it again after an
     * instrument change overwrites the texts and replaces the View click listeners. The listeners
     * write into the settingInfo field, not the tempSettingInfo parameter, and every caller passes
     * settingInfo.
     */
    private boolean addConditionOrderInit(final CTPConditionalOrderSettingInfo tempSettingInfo) {
        if (refreshInstrument(tempSettingInfo.instrumentCode) == false) {
            return false;
        }
        instrumentInputText.setText(instrumentModel.getInstrumentName());
        initSelfInstrumentSelection();

        // init condition 1
        updatePriceMode1Display();
        priceSettingCond1.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int textPosition) {
                // The status position is used directly as an enum ordinal, so the options in
                // priceSettingCond1 must be listed in CTPConditionalOrderPrice1Mode declaration
                // order; a position beyond the enum's size throws ArrayIndexOutOfBoundsException.
                settingInfo.price1Mode = CTPConditionalOrderPrice1Mode.values()[textPosition];
            }
        });
        // The trigger price is formatted with the product's decimal count. Example: 3512.0 with
        // getDot 0 shows 3512, and 12.5 with getDot 2 shows 12.50.
        priceSettingInput1.setText(getFloatNumberString(settingInfo.price1, productModel.getDot()));
        // Right after setText the view may not be laid out yet; getWidth then returns 0 and
        // adjustTextViewFontSize stops after resetting the size to 13sp.
        adjustTextViewFontSize(priceSettingInput1, priceSettingInput1.getText().toString(), 13, priceSettingInput1.getWidth());
        // Tapping the trigger price focuses it and opens the plain price keypad, whose keys then
        // edit priceSettingInput1.
        priceSettingInput1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceMode1);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_SinglePrice);
            }
        });
        // ---------------

        // init operation
        updateOrderOpMode1Display();
        operationDirection.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int textPosition) {
                // Same ordinal mapping as the condition toggle, here between operationDirection
                // positions and CTPConditionalOrderOP1Mode.
                settingInfo.orderOp1Mode = CTPConditionalOrderOP1Mode.values()[textPosition];
            }
        });

        updateOrderOpMode2Display();
        operationOffset.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int textPosition) {
                // Same ordinal mapping between operationOffset positions and
                // CTPConditionalOrderOP2Mode; choosing Close here is what sends submission through
                // executeClosePosition.
                settingInfo.orderOp2Mode = CTPConditionalOrderOP2Mode.values()[textPosition];
            }
        });

        updateOrderPriceDisplay();
        // Opens the keypad with shortcut prices; the focus mode is set first so that
        // getPriceInputTargetTextView returns operationPriceTypeText.
        operationPriceTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceOrderMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_MiddlePrice);
            }
        });

        updateOrderVolumnDisplay();
        // The child text views are made non-clickable so taps reach the parent layout; a clickable
        // child would take the tap and the keypad would not open.
        operationVolumnInputText.setClickable(false);
        operationVolumnInputHint.setClickable(false);
        // only the parent layout handles the clicks
        operationVolumnInputLayout.setClickable(true);
        operationVolumnInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_VolumnMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Volumn);
            }
        });
        // -----------------


        // init valid time
        validValueChangeText.setStatus(settingInfo.validMode.ordinal());
        // The validity toggle maps its position to CTPConditionalOrderValidMode ordinals, like the
        // other status views.
        validValueChangeText.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int textPosition) {
                settingInfo.validMode = CTPConditionalOrderValidMode.values()[textPosition];
            }
        });
        // -----------------

        return true;
    }

    /**
     * This and the two helpers below push the stored enum into its status view by ordinal.
     */
    private void updatePriceMode1Display() {
        priceSettingCond1.setStatus(settingInfo.price1Mode.ordinal());
    }

    private void updateOrderOpMode1Display() {
        operationDirection.setStatus(settingInfo.orderOp1Mode.ordinal());
    }

    private void updateOrderOpMode2Display() {
        operationOffset.setStatus(settingInfo.orderOp2Mode.ordinal());
    }

    /**
     * Shows the general price formatted to the product's decimals, or the label for a shortcut
     * price type; productModel must be set, which addConditionOrderInit ensures before calling
     * this.
     */
    private void updateOrderPriceDisplay() {
        if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
            operationPriceTypeText.setText(getFloatNumberString(settingInfo.generalOrderPrice, productModel.getDot()));
        }
        else if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Duishou) {
            operationPriceTypeText.setText("对手价");
        }
        else if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Chaochu) {
            operationPriceTypeText.setText("超出价");
        }
        else if (settingInfo.orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Shichang) {
            operationPriceTypeText.setText("市场价");
        }
    }

    /**
     * Shows the stored volume as plain digits; a new order shows 0.
     */
    private void updateOrderVolumnDisplay() {
        operationVolumnInputText.setText(String.valueOf(settingInfo.volumn));
    }

    /**
     * Clears the selected state of all four input borders and then selects the one matching the
     * new mode, so at most one border is highlighted and FocusMode_Nothing leaves all cleared.
     * focusMode is stored here and read later by the keypad handlers.
     */
    private void setCurrentFocusMode(FocusMode newFocusMode) {
        instrumentSettingLayout.setSelected(false);
        priceSettingInputLayout1.setSelected(false);
        operationPriceTypeLayout.setSelected(false);
        operationVolumnInputLayout.setSelected(false);

        focusMode = newFocusMode;
        if (focusMode == FocusMode.FocusMode_InstrumentSearch) {
            instrumentSettingLayout.setSelected(true);
        }
        else if (focusMode == FocusMode.FocusMode_PriceMode1) {
            priceSettingInputLayout1.setSelected(true);
        }
        else if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
            operationPriceTypeLayout.setSelected(true);
        }
        else if (focusMode == FocusMode.FocusMode_VolumnMode) {
            operationVolumnInputLayout.setSelected(true);
        }
    }

    /**
     * Leaves at most one bottom panel visible. Hide methods do nothing for panels that were never
     * built and show methods build them on first use; SelfInstrument changes nothing here.
     */
    private void setKeyboardDisplay(DisplayKeyboardMode keyboardMode) {
        if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_Nothing) {
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
        }
        else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_SelfInstrument) {
            // nothing to do, the instrument popup is shown by its own click handler
        }
        else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_SinglePrice) {
            // this is for the single price keyboard
            hideInstrumentPopupDialog();
            showPriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
        }
        else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_MiddlePrice) {
            // this is for the price keyboard with shortcut prices
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            showPriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
        }
        else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_Volumn) {
            // this is for volumn selection
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            showVolumnKeyboard();
            hideValidTimeKeyboard();}
        else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_ValidTime) {
            // this is for valid time selection
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            showValidTimeKeyboard();
        }
    }

    /**
     * Wires the instrument field. A tap closes every panel, highlights the instrument border and
     * opens the popup. Picking a different code refreshes the models, shows the new name and
     * requests a snapshot, and only when the snapshot has data does settingInfo take the new code
     * and get applied again through addConditionOrderInit. Picking the current code, or closing
     * the popup, which reports null, changes nothing.
     */
    private void initSelfInstrumentSelection() {
        instrumentInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);
                setCurrentFocusMode(FocusMode.FocusMode_InstrumentSearch);

                showInstrumentPopupDialog(new InstrumentPopupSelectListener() {
                    @Override
                    public void onInstrumentSelected(final String selectedCode) {
                        // isDataValid is cleared before the lookup so the add button stays blocked
                        // while models or quotes are out of date; if the snapshot never arrives or
                        // is empty it stays false.
                        if (selectedCode != null && (selectedCode.equals(settingInfo.instrumentCode) == false)) {
                            isDataValid = false;
                            // refreshInstrument replaces instrumentModel and productModel at once,
                            // while settingInfo.instrumentCode changes only after a successful
                            // snapshot.
                            if (refreshInstrument(selectedCode) == false) {
                                HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                            }
                            else {
                                instrumentInputText.setText(instrumentModel.getInstrumentName());

                                // get the quote information for the selected instrument
                                if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                                    List<String> instrumentCodeList = new ArrayList<>();
                                    instrumentCodeList.add(selectedCode);
                                    FutureQuoteHttpConnect.instrumentSnapShotCallBack callback = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                                        @Override
                                        public void callback(JsonQuoteGetSnapshotMessage sender) {
                                            if (sender.getInstrumentQuoteList().size() > 0) {
                                                // The code and all quote-derived prices are
                                                // overwritten together, replacing any prices typed
                                                // for the previous instrument.
                                                settingInfo.instrumentCode = selectedCode;
                                                settingInfo.lastPrice = sender.getInstrumentQuoteList().get(0).getLastPrice();
                                                settingInfo.buyPrice = sender.getInstrumentQuoteList().get(0).getBuy1Price();
                                                settingInfo.sellPrice = sender.getInstrumentQuoteList().get(0).getSell1Price();
                                                settingInfo.price1 = sender.getInstrumentQuoteList().get(0).getLastPrice();
                                                settingInfo.generalOrderPrice = sender.getInstrumentQuoteList().get(0).getLastPrice();
                                                if (addConditionOrderInit(settingInfo) == false) {
                                                    HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                                                }
                                                else {
                                                    isDataValid = true;
                                                }
                                            }
                                            else {
                                                HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                                            }
                                        }
                                    };
                                    try {
                                        FutureQuoteHttpConnect.getInstrumentSnapShot(CTPConditionalOrderSettingActivity.this, instrumentCodeList, callback);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                                else {
                                    HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks the code up in the outer table when the trade account is outer and in the inside table
     * otherwise, then finds the product by product ID and exchange ID. instrumentModel is assigned
     * before its null test, so a false return can leave it null while productModel keeps the
     * previous instrument's product.
     */
    private boolean refreshInstrument(String instrumentCode) {
        if (TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
        }
        else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
        }
        if (instrumentModel == null) {
            return false;
        }
        // The product is keyed by both product ID and exchange ID; a missing product fails the
        // refresh just like a missing instrument.
        productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        if (productModel == null) {
            return false;
        }

        return true;
    }

    /**
     * Each keyboard is inflated on first use, styled once, and pinned to the bottom of
     * frameLayout. Later calls toggle visibility; the price keypads also re-read the current product.
     */
    private void showValidTimeKeyboard() {
        // The first call inflates the layout, binds the popup model, applies colours and listeners
        // and pins the panel to the bottom of frameLayout; the null check keeps that from running
        // twice.
        if (priceValidTimeInputKeyboard == null) {
            validTimePopupModel = new TradePriceValidTimePopupModel();
            priceValidTimeInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_validtime_type_popup, null, false);
            ButterKnife.bind(validTimePopupModel, priceValidTimeInputKeyboard);
            // Must follow ButterKnife.bind and the assignment above, because
            // prepareValidTimeCommitUI uses the bound popup views and returns early while the
            // layout is still null.
            prepareValidTimeCommitUI(DisplayStyleManager.getInstance().getDisplayStyle());

            RelativeLayout.LayoutParams outerLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PRICE_VALIDTIME_INPUT_HEIGHT);
            outerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceValidTimeInputKeyboard, outerLayoutParam);
        }

        // Later calls only make the existing panel visible again, keeping the selection colours it
        // already shows.
        priceValidTimeInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Hide methods are no-ops until their panel exists, which lets setKeyboardDisplay hide
     * everything without checks.
     */
    private void hideValidTimeKeyboard() {
        if (priceValidTimeInputKeyboard != null) {
            priceValidTimeInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the validity panel for the current display style and wires its two choices and its
     * close icon.
     */
    @SuppressWarnings("deprecation")
    private void prepareValidTimeCommitUI(DisplayStyle displayStyle) {
        if (priceValidTimeInputKeyboard == null) {
            // just in case
            return;
        }

        int pressDownBGColor;
        int commonBGColor;

        int rootBgColor;
        int innerBgColor;
        int topMessageColor;
        int fontColor;

        // Colours are chosen from the style currently held by DisplayStyleManager; the light
        // branch also covers any style other than Dark.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            rootBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            topMessageColor = getResourceColor(R.color.price_input_dialog_title_dark);
            fontColor = getResourceColor(R.color.trade_common_text_color_dark);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);

            validTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            rootBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
            topMessageColor = getResourceColor(R.color.price_input_dialog_title_light);
            fontColor = getResourceColor(R.color.trade_common_text_color_light);
            commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);

            validTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        // highlight the current selection
        refreshPriceValidPopupSelectionDisplay(pressDownBGColor, commonBGColor);

        // Copied into final locals so the anonymous listeners below can capture them.
        final int finalPressedBGColor = pressDownBGColor;
        final int finalCommonBGColor = commonBGColor;

        // configure the listener
        validTimePopupModel.oneDayValid.setOnClickListener(new View.OnClickListener() {
            // Picking a choice stores it in settingInfo, repaints the selection, closes the panel
            // and rewrites the toggle label.
            @Override
            public void onClick(View view) {
                settingInfo.validMode = CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay;
                refreshPriceValidPopupSelectionDisplay(finalPressedBGColor, finalCommonBGColor);
                hideValidTimeKeyboard();
                updateValidTimeDisplay();
            }
        });
        validTimePopupModel.foreverValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingInfo.validMode = CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_Forever;
                refreshPriceValidPopupSelectionDisplay(finalPressedBGColor, finalCommonBGColor);
                hideValidTimeKeyboard();
                updateValidTimeDisplay();
            }
        });

        // Caption colour for the panel; its close icon only hides the panel and leaves the stored
        // mode as it was.
        validTimePopupModel.keyboardHint.setTextColor(topMessageColor);
        validTimePopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideValidTimeKeyboard();
            }
        });

        // modify the root layout and internal layout
        validTimePopupModel.totalLayout.setBackgroundColor(rootBgColor);
        // The inner layout gets a 3dp rounded background with the same colour pressed and
        // unpressed.
        validTimePopupModel.innerLayout.setBackground(createRoundrectBg(3f, 3f, 3f, 3f, innerBgColor, innerBgColor));
    }

    /**
     * Writes the label for the stored mode; a mode other than the two handled leaves the text
     * unchanged.
     */
    private void updateValidTimeDisplay() {
        if (settingInfo.validMode == CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay) {
            validValueChangeText.setText(PRICE_VALID_PREFIX + PRICE_VALID_ONE_DAY);
        }
        else if (settingInfo.validMode == CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_Forever) {
            validValueChangeText.setText(PRICE_VALID_PREFIX + PRICE_VALID_FOREVER);
        }
    }

    /**
     * Both choices are reset to the plain colour, then the stored one is painted in the pressed
     * colour and the other gets a state list so it still flashes the pressed colour on touch.
     * Example: with OneDay stored, oneDayValid is solid in the pressed colour and foreverValid is
     * plain with pressed feedback.
     */
    private void refreshPriceValidPopupSelectionDisplay(int pressedBGColor, int commonBGColor) {
        validTimePopupModel.oneDayValid.setBackgroundColor(commonBGColor);
        validTimePopupModel.foreverValid.setBackgroundColor(commonBGColor);

        if (settingInfo.validMode == CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_OneDay) {
            validTimePopupModel.oneDayValid.setBackgroundColor(pressedBGColor);
            validTimePopupModel.foreverValid.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressedBGColor));
        }
        else if (settingInfo.validMode == CTPConditionalOrderValidMode.CTPConditionalOrderValidMode_Forever) {
            validTimePopupModel.oneDayValid.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressedBGColor));
            validTimePopupModel.foreverValid.setBackgroundColor(pressedBGColor);
        }
    }

    /**
     * Built once like the validity panel, using the volume keypad layout and VOLUMN_INPUT_HEIGHT.
     */
    private void showVolumnKeyboard() {
        if (volumnInputKeyboard == null) {
            volumnModel = new TradeVolumnInputWithoutClearPopupModel();
            volumnInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, null, false);
            ButterKnife.bind(volumnModel, volumnInputKeyboard);
            prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle());

            RelativeLayout.LayoutParams outerLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VOLUMN_INPUT_HEIGHT);
            outerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(volumnInputKeyboard, outerLayoutParam);
        }

        volumnInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hideVolumnKeyboard() {
        if (volumnInputKeyboard != null) {
            volumnInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the volume keypad, rounds its outer corner keys by 3dp, hides the clear key and
     * wires the keys through initVolumnInputKeyboardFunction.
     */
    @SuppressWarnings("deprecation")
    private void prepareVolumnInputUI(DisplayStyle displayStyle) {
        int pressDownBGColor;
        int rootBgColor;
        int innerBgColor;
        int topMessageColor;
        int commonBGColor;
        int optionBGColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            rootBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            topMessageColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            commonBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            optionBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);

            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            rootBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            topMessageColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            commonBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            optionBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);

            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        // The hint text here is fixed, unlike the price keypad hint which follows the product's
        // tick size.
        volumnModel.keyboardHint.setText("请输入下单的数量");

        // configure the key backgrounds
        volumnModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        // Corner arguments run top-left, top-right, bottom-right, bottom-left, so key 1 rounds its
        // top-left corner, plus its top-right and minus its bottom-right.
        volumnModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        volumnModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, optionBGColor, pressDownBGColor));
        volumnModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0f, 3f, 0f, 0f, optionBGColor, pressDownBGColor));
        volumnModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0f, 0f, 3f, 0f, optionBGColor, pressDownBGColor));
        // The clear key is made invisible, yet initVolumnInputKeyboardFunction still attaches a
        // listener to it that resets the text to 1.
        volumnModel.keyboardClear.setVisibility(View.INVISIBLE);

        volumnModel.keyboardHint.setTextColor(topMessageColor);
        volumnModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideVolumnKeyboard();
            }
        });

        // modify the root layout and internal layout
        volumnModel.totalLayout.setBackgroundColor(rootBgColor);
        volumnModel.innerLayout.setBackground(createRoundrectBg(3f, 3f, 3f, 3f, innerBgColor, innerBgColor));

        initVolumnInputKeyboardFunction(volumnModel);
    }

    /**
     * Digit keys share one listener that reads the key's String tag and appends it. Plus, minus,
     * delete and clear work on getVolumnInputTargetTextView, which is operationVolumnInputText
     * only while focusMode is VolumnMode and null otherwise, and each handler ends with
     * setBackVolumnInputText so settingInfo.volumn follows the text.
     */
    private void initVolumnInputKeyboardFunction(TradeVolumnInputWithoutClearPopupModel popupModel) {
        View.OnClickListener digitOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be a String digit set in the layout; the cast throws
                // ClassCastException for any other tag type.
                String buttonTag = (String) view.getTag();
                concatVolumnStringNumber(buttonTag);
            }
        };
        popupModel.keyboard0.setOnClickListener(digitOnClickListener);
        popupModel.keyboard1.setOnClickListener(digitOnClickListener);
        popupModel.keyboard2.setOnClickListener(digitOnClickListener);
        popupModel.keyboard3.setOnClickListener(digitOnClickListener);
        popupModel.keyboard4.setOnClickListener(digitOnClickListener);
        popupModel.keyboard5.setOnClickListener(digitOnClickListener);
        popupModel.keyboard6.setOnClickListener(digitOnClickListener);
        popupModel.keyboard7.setOnClickListener(digitOnClickListener);
        popupModel.keyboard8.setOnClickListener(digitOnClickListener);
        popupModel.keyboard9.setOnClickListener(digitOnClickListener);
        popupModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getVolumnInputTargetTextView();
                // The text is parsed as it stands; it starts from the volume display, which holds
                // digits only.
                int value = Integer.parseInt(targetTextView.getText().toString());
                // Plus stops at 9999: 9998 becomes 9999, and 9999 or more stays unchanged.
                if (value < 9999) {
                    targetTextView.setText(String.format("%d", (value + 1)));
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                setBackVolumnInputText();
            }
        });
        popupModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getVolumnInputTargetTextView();
                int value = Integer.parseInt(targetTextView.getText().toString());
                // Minus floors at 1: 2 becomes 1, and 1 or 0 stays as it is.
                if (value > 1) {
                    value--;
                    targetTextView.setText(String.format("%d", value));
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                setBackVolumnInputText();
            }
        });
        popupModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getVolumnInputTargetTextView();
                String originString = targetTextView.getText().toString();
                // Delete drops the last digit, and a single remaining digit turns into 1 rather
                // than an empty string, so parseInt never sees empty text. Example: 125 becomes
                // 12, then 1, then stays 1.
                if (originString.length() > 1) {
                    targetTextView.setText(originString.substring(0, originString.length() - 1));
                }
                else if (originString.length() <= 1) {
                    targetTextView.setText("1");
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                setBackVolumnInputText();
            }
        });
        popupModel.keyboardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getVolumnInputTargetTextView();
                // Clear resets the text to the minimum volume of 1.
                targetTextView.setText("1");
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());

                setBackVolumnInputText();
            }
        });
    }

    /**
     * Copies the volume text into settingInfo.volumn; empty text leaves the stored value as it
     * was.
     */
    private void setBackVolumnInputText() {
        String newVolumnString = operationVolumnInputText.getText().toString();
        if (newVolumnString.length() > 0) {
            int volumn = Integer.parseInt(newVolumnString);
            settingInfo.volumn = volumn;
        }
    }

    /**
     * Appends a digit to the volume text. A lone 0 is replaced instead of extended, and text is
     * extended only while it has 4 characters or fewer, so at most 5 digits can be typed. Example:
     * 0 then 7 gives 7, 1234 then 5 gives 12345, and a further digit is ignored.
     */
    private void concatVolumnStringNumber(String concatString) {
        TextView outputTextView = getVolumnInputTargetTextView();
        String currentText = outputTextView.getText().toString();

        // Comparing with 0 handles the 0 shown for a new order, so the first digit replaces it.
        if (outputTextView.getText().toString().equals("0")) {
            outputTextView.setText(concatString);
        }
        else if (outputTextView.getText().toString().length() <= 4) {
            outputTextView.setText(outputTextView.getText().toString() + concatString);
        }

        // dynamic adjust the input dialog according to current input value
        adjustTextViewFontSize(outputTextView, outputTextView.getText().toString(), 13, outputTextView.getWidth());

        setBackVolumnInputText();
    }

    /**
     * Returns the volume text view only while FocusMode_VolumnMode is active and null in every
     * other mode; the volume key handlers use the result directly, so they rely on the keypad
     * being opened from the volume layout, which sets that mode first.
     */
    private TextView getVolumnInputTargetTextView() {
        TextView outputTextView = null;
        if (focusMode == FocusMode.FocusMode_VolumnMode) {
            outputTextView = operationVolumnInputText;
        }
        return outputTextView;
    }

    /**
     * Keypad with shortcut price types. TradePriceInputMiddleShortcutPopup is passed to
     * preparePriceInputUI, so it is a TradePriceInputWithoutShortcutPopupModel subtype with the
     * same digit keys plus three shortcut buttons.
     */
    private void showPriceKeyboardMiddle() {
        if (priceInputKeyboardMiddle == null) {
            priceModelMiddle = new TradePriceInputMiddleShortcutPopup();
            priceInputKeyboardMiddle = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_middle_popup, null, false);
            ButterKnife.bind(priceModelMiddle, priceInputKeyboardMiddle);
            preparePriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);
            preparePriceInputUIMiddle(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);

            RelativeLayout.LayoutParams outerLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
            outerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceInputKeyboardMiddle, outerLayoutParam);
        }

        // Key handlers are attached again on every show, so the tick size in the hint and in plus
        // and minus follows the current productModel after an instrument change.
        initPriceInputKeyboardFunction(priceModelMiddle);
        priceInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    private void hidePriceKeyboardMiddle() {
        if (priceInputKeyboardMiddle != null) {
            priceInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the three shortcut buttons. Each writes its label into the focused price text, sets
     * orderOp3Mode to Duishou, Shichang or Chaochu, and refits the font size.
     */
    @SuppressWarnings("deprecation")
    private void preparePriceInputUIMiddle(DisplayStyle displayStyle, TradePriceInputMiddleShortcutPopup middlePopup) {
        if (middlePopup == null) {
            return;
        }

        int pressDownBGColor;
        int optionBGColor;
        int chaoChuBGColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            getResourceColor(R.color.price_input_dialog_title_dark);
            optionBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
            chaoChuBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }
        else {
            getResourceColor(R.color.price_input_dialog_outer_bg_light);
            getResourceColor(R.color.price_input_dialog_inner_bg_light);
            getResourceColor(R.color.price_input_dialog_title_light);
            optionBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
            chaoChuBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        }

        // configure the shortcut price backgrounds
        middlePopup.duiShouPrice.setBackgroundDrawable(createRoundrectBg(3f, 0f, 0f, 0f, optionBGColor, pressDownBGColor));
        middlePopup.shiChangPrice.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, optionBGColor, pressDownBGColor));
        middlePopup.chaoChuPrice.setBackgroundDrawable(createRoundrectBg(0f, 3f, 0f, 0f, chaoChuBGColor, pressDownBGColor));

        middlePopup.duiShouPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This keypad opens only from operationPriceTypeText after focus is set to
                // PriceOrderMode, so the target here is that text view.
                TextView targetTextView = getPriceInputTargetTextView();
                targetTextView.setText("对手价");
                // The shortcut changes the price type but leaves generalOrderPrice as it was;
                // switching back by a non-digit key restarts from the last price, and by a digit
                // from an empty field.
                settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Duishou;
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
        middlePopup.shiChangPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getPriceInputTargetTextView();
                targetTextView.setText("市场价");
                settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Shichang;
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
        middlePopup.chaoChuPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getPriceInputTargetTextView();
                targetTextView.setText("超出价");
                settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_Chaochu;
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
    }

    /**
     * Plain price keypad for the trigger price, built once at PRICE_INPUT_HEIGHT.
     */
    private void showPriceKeyboard() {
        if (priceInputKeyboard == null) {
            priceModel = new TradePriceInputWithoutShortcutPopupModel();
            priceInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false);
            ButterKnife.bind(priceModel, priceInputKeyboard);
            preparePriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModel);

            RelativeLayout.LayoutParams outerLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT);
            outerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceInputKeyboard, outerLayoutParam);
        }

        initPriceInputKeyboardFunction(priceModel);
        priceInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hidePriceKeyboard() {
        if (priceInputKeyboard != null) {
            priceInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the shared price keypad keys, rounds the bottom-left dot key and the bottom-right
     * minus key by 3dp, and wires the close icon to hide both price keypads.
     */
    @SuppressWarnings("deprecation")
    private void preparePriceInputUI(DisplayStyle displayStyle, TradePriceInputWithoutShortcutPopupModel popupModel) {
        if (popupModel == null) {
            return;
        }
        int pressDownBGColor;
        int rootBgColor;
        int innerBgColor;
        int topMessageColor;
        int commonBGColor;
        int optionBGColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            // The dark and light branches differ only in which colour resources they pick; both
            // set the same close icon resource.
            rootBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            topMessageColor = getResourceColor(R.color.price_input_dialog_title_dark);
            commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
            optionBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_dark);

            popupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            rootBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
            topMessageColor = getResourceColor(R.color.price_input_dialog_title_light);

            commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
            optionBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            pressDownBGColor = getResourceColor(R.color.trade_common_pressdown_color_light);

            popupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        // configure the key backgrounds
        popupModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard1.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, commonBGColor, pressDownBGColor));
        popupModel.keyboardDot.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 3f, optionBGColor, pressDownBGColor));
        popupModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, optionBGColor, pressDownBGColor));
        popupModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0f, 0f, 0f, 0f, optionBGColor, pressDownBGColor));
        popupModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0f, 0f, 3f, 0f, optionBGColor, pressDownBGColor));

        popupModel.keyboardHint.setTextColor(topMessageColor);
        popupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePriceKeyboard();
                hidePriceKeyboardMiddle();
            }
        });

        // modify the root layout and internal layout
        popupModel.totalLayout.setBackgroundColor(rootBgColor);
        popupModel.innerLayout.setBackground(createRoundrectBg(3f, 3f, 3f, 3f, innerBgColor, innerBgColor));

        // Also wires the keys, so a newly built keypad already works before its show method
        // attaches the handlers a second time.
        initPriceInputKeyboardFunction(popupModel);
    }

    /**
     * Attaches the price keypad keys. The product is captured once per call, so the hint and the
     * step used by plus and minus reflect the product current at that moment. In PriceOrderMode, a
     * non-digit key first replaces a shortcut label with the last price and switches orderOp3Mode
     * to General, so a label is never parsed as a number. In PriceMode1 the keys edit
     * priceSettingInput1 and settingInfo is not touched.
     */
    private void initPriceInputKeyboardFunction(final TradePriceInputWithoutShortcutPopupModel popupModel) {
        final ProductModel product = productModel;

        // Hint example: step 0.2 with getDot 1 shows 0.2, and step 5 with getDot 0 shows 5.
        String floatNumberString = getFloatNumberString(product.getStep(), product.getDot());
        popupModel.keyboardHint.setText("价格（最小变动价位" + floatNumberString + "）");

        View.OnClickListener digitOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String buttonTag = (String) view.getTag();
                concatPriceStringNumber(buttonTag);
            }
        };

        popupModel.keyboard0.setOnClickListener(digitOnClickListener);
        popupModel.keyboard1.setOnClickListener(digitOnClickListener);
        popupModel.keyboard2.setOnClickListener(digitOnClickListener);
        popupModel.keyboard3.setOnClickListener(digitOnClickListener);
        popupModel.keyboard4.setOnClickListener(digitOnClickListener);
        popupModel.keyboard5.setOnClickListener(digitOnClickListener);
        popupModel.keyboard6.setOnClickListener(digitOnClickListener);
        popupModel.keyboard7.setOnClickListener(digitOnClickListener);
        popupModel.keyboard8.setOnClickListener(digitOnClickListener);
        popupModel.keyboard9.setOnClickListener(digitOnClickListener);
        popupModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getPriceInputTargetTextView();
                // Example: a shortcut label with lastPrice 3500 and getDot 0 first becomes 3500,
                // then the step below is added to it.
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                        String floatNumberString = getFloatNumberString(settingInfo.lastPrice, product.getDot());
                        targetTextView.setText(floatNumberString);
                    }
                    settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General;
                }
                String originString = targetTextView.getText().toString();
                // With no decimals the text and step are truncated to int, so 3500 plus step 1
                // gives 3501. Otherwise the float sum is formatted to the product's decimals, so
                // 12.50 plus 0.25 with getDot 2 gives 12.75.
                if (product.getDot() == 0) {
                    int value = (int) Float.parseFloat(originString);
                    value += ((int) product.getStep());
                    targetTextView.setText(String.format("%d", value));
                }
                else {
                    float value = Float.parseFloat(originString);
                    value += product.getStep();
                    targetTextView.setText(String.format(getPriceFormatString(product.getDot()), value));
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
        popupModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                        String floatNumberString = getFloatNumberString(settingInfo.lastPrice, productModel.getDot());
                        targetTextView.setText(floatNumberString);
                    }
                    settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General;
                }
                String originString = targetTextView.getText().toString();
                if (product.getDot() == 0) {
                    int value = (int) Float.parseFloat(originString);
                    value -= ((int) product.getStep());
                    // Minus does not go below zero: integer results of 0 or less become 0, and
                    // decimal results at or below 0.001 become 0.0 before formatting, so 0.2 minus
                    // step 0.2 with getDot 1 prints 0.0.
                    value = value <= 0 ? 0 : value;
                    targetTextView.setText(String.format("%d", value));
                }
                else {
                    float value = Float.parseFloat(originString);
                    value -= product.getStep();
                    value = value <= 0.001 ? 0.0f : value;
                    targetTextView.setText(String.format(getPriceFormatString(product.getDot()), value));
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
        popupModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                        String floatNumberString = getFloatNumberString(settingInfo.lastPrice, productModel.getDot());
                        targetTextView.setText(floatNumberString);
                    }
                    settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General;
                }
                String originString = targetTextView.getText().toString();
                // Delete drops the last character, and one remaining character becomes 0 so the
                // field is never empty and the next digit replaces that 0.
                if (originString.length() > 1) {
                    targetTextView.setText(originString.substring(0, originString.length() - 1));
                }
                else {
                    targetTextView.setText("0");
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
        popupModel.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView targetTextView = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                        String floatNumberString = getFloatNumberString(settingInfo.lastPrice, productModel.getDot());
                        targetTextView.setText(floatNumberString);
                    }
                    settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General;
                }
                String originString = targetTextView.getText().toString();
                // A dot is appended only to non-empty text that has none yet, so a price holds at
                // most one decimal point.
                if (originString.length() >= 1 && !originString.contains(".")) {
                    targetTextView.setText(originString + ".");
                }
                adjustTextViewFontSize(targetTextView, targetTextView.getText().toString(), 13, targetTextView.getWidth());
            }
        });
    }

    /**
     * Appends a digit to the focused price text. In PriceOrderMode a shortcut label is cleared
     * first and the type becomes General. A lone 0 is replaced, and text is extended only while it
     * has 8 characters or fewer, so it tops out at 9. Only in PriceOrderMode is the result parsed
     * back into generalOrderPrice; the trigger price text is read back only when the order is
     * submitted.
     */
    private void concatPriceStringNumber(String concatString) {
        TextView outputTextView = getPriceInputTargetTextView();
        if (outputTextView != null) {
            if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                if (settingInfo.orderOp3Mode != CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General) {
                    // Typing a digit over a shortcut label starts a fresh number, whereas plus,
                    // minus, delete and dot start from the last price.
                    outputTextView.setText("");
                }
                settingInfo.orderOp3Mode = CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General;
            }
            String currentText = outputTextView.getText().toString();

            // Example: 0 then 5 gives 5, while 0. then 5 gives 0.5 because 0. is two characters
            // and is extended instead.
            if (currentText.length() == 1 && currentText.equals("0")) {
                outputTextView.setText(concatString);
            } else if (outputTextView.getText().toString().length() <= 8) {
                outputTextView.setText(outputTextView.getText().toString() + concatString);
            }

            // dynamic adjust the input dialog according to current input value
            adjustTextViewFontSize(outputTextView, outputTextView.getText().toString(), 13, outputTextView.getWidth());

            if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                String newPriceString = outputTextView.getText().toString();
                // Text ending in a dot, such as 12., still parses to 12.0.
                settingInfo.generalOrderPrice = Float.parseFloat(newPriceString);
            }
        }
    }

    /**
     * Maps the focus mode to the text view the price keys edit; Nothing and InstrumentSearch
     * return null, and concatPriceStringNumber checks for that.
     */
    private TextView getPriceInputTargetTextView() {
        TextView outputTextView = null;
        if (focusMode == FocusMode.FocusMode_PriceMode1) {
            outputTextView = priceSettingInput1;
        }
        else if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
            outputTextView = operationPriceTypeText;
        }
        else if (focusMode == FocusMode.FocusMode_VolumnMode) {
            outputTextView = operationVolumnInputText;
        }
        // ignored all other modes
        return outputTextView;
    }

    /**
     * Resets the text to minimumFontSizeSp, then lowers the pixel size one step at a time until
     * the measured text width fits the view width less 4dp, so it never grows past the reset size.
     * Example: a text measuring 120px in a view with 100px of usable width is reduced by 1px per
     * pass until it measures 100px or less. A width of 4dp or less, as before layout, keeps the
     * reset size.
     */
    private void adjustTextViewFontSize(TextView textView, String originText, int minimumFontSizeSp, int targetFullWidth) {
        // Reset the font size firstly
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minimumFontSizeSp);
        // try resize the font
        // however, do not do anything on small case
        int actualTextWidth = targetFullWidth - SizeUtils.dp2px(4f);
        if (actualTextWidth<=0) {
            return;
        }
        // deal with normal case
        TextPaint newPaint = new TextPaint(textView.getPaint());
        // Measuring on a copy of the view's paint leaves the view unchanged until the final size
        // is chosen.
        float textSize = newPaint.getTextSize();
        // Each pass lowers the size by 1 pixel and measures the whole text again.
        while (newPaint.measureText(originText) > actualTextWidth) {
            textSize -= 1;
            newPaint.setTextSize(textSize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * True once the popup layout has been built, whether it is currently visible or hidden.
     */
    private boolean isInstrumentPopupDialogDisplaying() {
        return instrumentPopupDialogLayout != null;
    }

    private void hideInstrumentPopupDialog() {
        if (instrumentPopupDialogLayout != null) {
            instrumentPopupDialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the self-selected instrument picker. The first call builds the panel: a three-column
     * table of self-selected instruments under a caption and close icon, coloured for the display
     * style, with cell clicks and the close icon reporting to the listener given then. Later calls
     * only make it visible again, so the listener from the first call stays in use. Each call then
     * slides the panel up from the bottom of the screen.
     */
    private void showInstrumentPopupDialog(final InstrumentPopupSelectListener listener) {
        if (instrumentPopupDialogLayout == null) {
            instrumentPopupDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_instrument_popup, null, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Added with the raw value of SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT as its pixel height;
            // onAnimationEnd later sets the dp-converted height.
            frameLayout.addView(instrumentPopupDialogLayout, params);

            // Colours are taken from the current display style once, when the popup is built;
            // later calls do not recolour it.
            int outerBgColor;
            int innerBgColor;
            int captionBgColor;
            int captionTextColor;
            int instrumentBtnBgColor;
            int instrumentBtnTextColor;

            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_dark);
                innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_dark);
                captionBgColor = getResourceColor(R.color.self_instrument_select_dialog_title_dark);
                captionTextColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_dark);
                instrumentBtnBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_dark);
                instrumentBtnTextColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            }
            else {
                outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_light);
                innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_light);
                captionBgColor = getResourceColor(R.color.self_instrument_select_dialog_title_light);
                captionTextColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_light);
                instrumentBtnBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_light);
                instrumentBtnTextColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            }
            RelativeLayout outerLayout = (RelativeLayout)instrumentPopupDialogLayout.findViewById(R.id.outer_layout);
            TextView captionTextView = (TextView)instrumentPopupDialogLayout.findViewById(R.id.instrument_title);
            ImageView hideImageView = (ImageView)instrumentPopupDialogLayout.findViewById(R.id.keyboard_hide);
            LinearLayout innerLayout = (LinearLayout)instrumentPopupDialogLayout.findViewById(R.id.instrument_select_table);

            hideImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the popup reports null, which the selection listener treats as no
                    // change.
                    instrumentPopupDialogLayout.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onInstrumentSelected(null);
                    }
                }
            });
            outerLayout.setBackgroundColor(outerBgColor);
            captionTextView.setTextColor(captionBgColor);
            innerLayout.setBackgroundColor(innerBgColor);

            // 0.3dp margins between cells let the inner layout's background show through as grid
            // lines.
            int cellSpacing = SizeUtils.dp2px(0.3f);

            // The same self-selected list onCreate uses for its default instrument; it is read
            // only here, when the popup is built, so later changes to it do not appear in this
            // popup.
            List<SelfInstrumentEntity> selfInstrumentList = PrivateSettingManager.getInstance().getSelfInstrumentList();
            // add all table rows
            TableLayout tableLayout = new TableLayout(this);
            tableLayout.setBackgroundColor(Color.TRANSPARENT);
            tableLayout.setColumnStretchable(0, true);
            tableLayout.setColumnStretchable(1, true);
            tableLayout.setColumnStretchable(2, true);

            // Ceiling division into rows of three: 7 instruments give (7 + 2) / 3 = 3 rows, 6 give
            // 2, and an empty list gives none. Each row's first cell uses index 3i, which is below
            // the list size whenever i is below rowCount, so only the second and third cells need
            // a bounds check.
            int rowCount = ((selfInstrumentList.size() + 2) / 3);
            int index = 0;
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the popup and reports the code stored in the tapped cell's tag.
                    instrumentPopupDialogLayout.setVisibility(View.GONE);
                    String instrumentCode = (String) view.getTag();

                    if (listener != null) {
                        listener.onInstrumentSelected(instrumentCode);
                    }
                    else {
                        listener.onInstrumentSelected(null);
                    }
                }
            };

            // One row per three instruments; the three cells of a row are built by three matching
            // blocks that differ only in margins and in whether a bounds check is needed.
            for (int i = 0; i < rowCount; ++i) {
                TableRow tableRow = new TableRow(this);

                TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(1, TableRow.LayoutParams.WRAP_CONTENT);

                // The first row gets no top margin, the left column no left margin and, further
                // down, the right column no right margin, so spacing appears only between cells.
                if (i == 0) {
                    tableRowParams.setMargins(0, 0, cellSpacing, cellSpacing);
                }
                else {
                    tableRowParams.setMargins(0, cellSpacing, cellSpacing, cellSpacing);
                }
                TextView tableCellTextView = new TextView(this);
                tableCellTextView.setMaxLines(1);
                tableCellTextView.setGravity(Gravity.CENTER);
                tableCellTextView.setPadding(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f));

                // A cell shows the instrument name when InstrumentManager knows the code and the
                // raw code otherwise; its tag holds the code either way.
                InstrumentModel instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(selfInstrumentList.get(index).getInstrumentCode());
                if (instrumentModel != null) {
                    tableCellTextView.setText(instrumentModel.getInstrumentName());
                }
                else {
                    tableCellTextView.setText(selfInstrumentList.get(index).getInstrumentCode());
                }

                tableCellTextView.setTag(selfInstrumentList.get(index).getInstrumentCode());
                ++index;

                tableCellTextView.setClickable(true);
                tableCellTextView.setOnClickListener(listener1);
                tableCellTextView.setTextColor(instrumentBtnBgColor);
                tableCellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tableCellTextView.setBackgroundColor(captionTextColor);
                DisplayAffectUtil.setCommonPressAffect(tableCellTextView, captionTextColor, instrumentBtnTextColor, DisplayStyleManager.getInstance().getDisplayStyle());

                tableRow.addView(tableCellTextView, tableRowParams);

                tableRowParams = new TableRow.LayoutParams(1, TableRow.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    tableRowParams.setMargins(cellSpacing, 0, cellSpacing, cellSpacing);
                }
                else {
                    tableRowParams.setMargins(cellSpacing, cellSpacing, cellSpacing, cellSpacing);
                }
                tableCellTextView = new TextView(this);
                tableCellTextView.setMaxLines(1);
                tableCellTextView.setPadding(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f));
                tableCellTextView.setGravity(Gravity.CENTER);

                tableCellTextView.setTextColor(instrumentBtnBgColor);

                // The second and third cells are filled only while instruments remain; padding
                // cells in the last row get the style but no tag and no click listener. Example:
                // with 7 instruments the third row has one filled cell and two blank ones.
                if (index < selfInstrumentList.size()) {
                    instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(selfInstrumentList.get(index).getInstrumentCode());
                    if (instrumentModel != null) {
                        tableCellTextView.setText(instrumentModel.getInstrumentName());
                    }
                    else {
                        tableCellTextView.setText(selfInstrumentList.get(index).getInstrumentCode());
                    }

                    tableCellTextView.setTag(selfInstrumentList.get(index).getInstrumentCode());
                    tableCellTextView.setOnClickListener(listener1);

                    ++index;
                }
                tableCellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tableCellTextView.setBackgroundColor(captionTextColor);
                tableRow.addView(tableCellTextView, tableRowParams);
                tableCellTextView.setClickable(true);
                DisplayAffectUtil.setCommonPressAffect(tableCellTextView, captionTextColor, instrumentBtnTextColor, DisplayStyleManager.getInstance().getDisplayStyle());

                tableRowParams = new TableRow.LayoutParams(1, TableRow.LayoutParams.WRAP_CONTENT);

                if (i == 0) {
                    tableRowParams.setMargins(cellSpacing, 0, 0, cellSpacing);
                }
                else {
                    tableRowParams.setMargins(cellSpacing, cellSpacing, 0, cellSpacing);
                }
                tableCellTextView = new TextView(this);
                tableCellTextView.setMaxLines(1);
                tableCellTextView.setPadding(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f));
                tableCellTextView.setGravity(Gravity.CENTER);
                tableCellTextView.setClickable(true);

                if (index < selfInstrumentList.size()) {
                    instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(selfInstrumentList.get(index).getInstrumentCode());
                    if (instrumentModel != null) {
                        tableCellTextView.setText(instrumentModel.getInstrumentName());
                    }
                    else {
                        tableCellTextView.setText(selfInstrumentList.get(index).getInstrumentCode());
                    }

                    tableCellTextView.setTag(selfInstrumentList.get(index).getInstrumentCode());

                    tableCellTextView.setOnClickListener(listener1);
                    ++index;
                }

                tableCellTextView.setTextColor(instrumentBtnBgColor);
                tableCellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tableCellTextView.setBackgroundColor(captionTextColor);
                tableRow.addView(tableCellTextView, tableRowParams);
                DisplayAffectUtil.setCommonPressAffect(tableCellTextView, captionTextColor, instrumentBtnTextColor, DisplayStyleManager.getInstance().getDisplayStyle());

                // finally, add the row to table layout
                ViewGroup.LayoutParams tableLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Each row fills the table width and takes the height of its content.
                tableLayout.addView(tableRow, tableLayoutParams);
            }
            innerLayout.addView(tableLayout);
        }
        else {
            // An existing popup is only made visible again; its rows are not rebuilt.
            instrumentPopupDialogLayout.setVisibility(View.VISIBLE);
        }

        // rect.top is the top edge of the window's visible frame and is subtracted from the
        // slide-in target below.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Slides on the Y axis from the screen height to screen height minus rect.top minus the
        // dp-converted popup height in 100ms. Example: screen 1920px, rect.top 60 and 250dp at
        // density 3 (750px) move it from 1920 to 1110. fillAfter holds the last frame until
        // onAnimationEnd clears it.
        TranslateAnimation translateUpAnimation = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rect.top - SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT));
        translateUpAnimation.setDuration(100);
        Interpolator interpolator = AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        translateUpAnimation.setInterpolator(interpolator);
        translateUpAnimation.setFillAfter(true);
        translateUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the translated frame, and the new layout params
                // place the panel at the bottom with height dp2px(250).
                instrumentPopupDialogLayout.clearAnimation();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) instrumentPopupDialogLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                instrumentPopupDialogLayout.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        instrumentPopupDialogLayout.startAnimation(translateUpAnimation);
    }

    /**
     * Applies the light colour set when displayStyle is Light and the dark set for any other
     * value, while styled views change themselves through switchToStyle.
     */
    private void resetAllUIColors(DisplayStyle displayStyle){
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));
            captionLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_light));
            priceCondCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            settingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));
            instrumentText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            instrumentText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            instrumentSettingOuterLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            instrumentSettingLayout.switchToStyle(displayStyle);
            instrumentInputText.switchToStyle(displayStyle);
            instrumentInputSearch.switchToStyle(displayStyle);
            priceText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            priceText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            priceInputOuterFrame.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            priceSettingCond1.switchToStyle(displayStyle);
            priceSettingInputLayout1.switchToStyle(displayStyle);
            priceSettingInput1.switchToStyle(displayStyle);
            operationText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            operationText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            operationSettingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            operationDirection.switchToStyle(displayStyle);
            operationOffset.switchToStyle(displayStyle);
            operationPriceTypeLayout.switchToStyle(displayStyle);
            operationPriceTypeText.switchToStyle(displayStyle);
            operationVolumnInputLayout.switchToStyle(displayStyle);
            operationVolumnInputHint.switchToStyle(displayStyle);
            operationVolumnInputText.switchToStyle(displayStyle);
            validText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            validText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            validSettingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));
            validValueChangeText.switchToStyle(displayStyle);
            buttonLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_light));
            closeButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            addButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));

            // Zero radii give square corners; the transparent normal state lets the button row's
            // colour show through, and the caption colour shows only while pressed.
            closeButton.setBackground(createRoundrectBg(0f,0f,0f,0f,Color.TRANSPARENT,getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light)));
            addButton.setBackground(createRoundrectBg(0f,0f,0f,0f,Color.TRANSPARENT,getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light)));
        }
        else {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_dark));
            captionLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_dark));
            priceCondCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            settingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_dark));
            instrumentText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            instrumentText.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            instrumentSettingOuterLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            instrumentSettingLayout.switchToStyle(displayStyle);
            instrumentInputText.switchToStyle(displayStyle);
            instrumentInputSearch.switchToStyle(displayStyle);
            priceText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            priceInputOuterFrame.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            priceSettingCond1.switchToStyle(displayStyle);
            priceSettingInputLayout1.switchToStyle(displayStyle);
            priceSettingInput1.switchToStyle(displayStyle);
            operationText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            operationSettingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            operationDirection.switchToStyle(displayStyle);
            operationOffset.switchToStyle(displayStyle);
            operationPriceTypeLayout.switchToStyle(displayStyle);
            operationPriceTypeText.switchToStyle(displayStyle);
            operationVolumnInputLayout.switchToStyle(displayStyle);
            operationVolumnInputHint.switchToStyle(displayStyle);
            operationVolumnInputText.switchToStyle(displayStyle);
            validText.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_dark));
            validSettingLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_dark));
            validValueChangeText.switchToStyle(displayStyle);
            buttonLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_dark));
            closeButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            addButton.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));

            closeButton.setBackground(createRoundrectBg(0f,0f,0f,0f,Color.TRANSPARENT,getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark)));
            addButton.setBackground(createRoundrectBg(0f,0f,0f,0f,Color.TRANSPARENT,getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark)));
        }
    }

    /**
     * Formats a price with dotCount decimals, so 3512.456 with dotCount 2 gives 3512.46; a count
     * of 0 or less truncates to an int, so 3512.9 gives 3512.
     */
    private String getFloatNumberString(float value, byte dotCount) {
        if (dotCount > 0) {
            return String.format(getPriceFormatString(dotCount), value);
        }
        else {
            return String.format("%d", (int) value);
        }
    }


    /**
     * Builds a state-list background with per-corner radii in dp, ordered top-left, top-right,
     * bottom-right, bottom-left. The pressed-and-enabled state shows pressedBgColor, and the empty
     * state set matches everything else; it must be added last because StateListDrawable uses the
     * first matching entry.
     */
    private Drawable createRoundrectBg(float leftTopCorner,
                                       float rightTopCorner,
                                       float rightBottomCorner,
                                       float leftBottomCorner,
                                       int bgColor, int pressedBgColor) {
        // RoundRectShape expects eight values, an x and a y radius per corner, so each dp value is
        // converted and written twice.
        float[] outerR = new float[]{
                SizeUtils.dp2px(leftTopCorner), SizeUtils.dp2px(leftTopCorner),
                SizeUtils.dp2px(rightTopCorner), SizeUtils.dp2px(rightTopCorner),
                SizeUtils.dp2px(rightBottomCorner), SizeUtils.dp2px(rightBottomCorner),
                SizeUtils.dp2px(leftBottomCorner), SizeUtils.dp2px(leftBottomCorner)
        };

        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setPadding(0, 0, 0, 0);
        drawable.setShape(rr);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(bgColor);

        RoundRectShape pressRr = new RoundRectShape(outerR, null, null);
        ShapeDrawable pressDrawable = new ShapeDrawable();
        pressDrawable.setPadding(0, 0, 0, 0);
        pressDrawable.setShape(pressRr);
        pressDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressDrawable.getPaint().setColor(pressedBgColor);

        StateListDrawable stateBg = new StateListDrawable();
        stateBg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressDrawable);
        stateBg.addState(new int[]{}, drawable);

        return stateBg;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the close button; repeated events from a held key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            smoothVanish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the exit animation with a fade and no enter animation; it is called right after
     * finish() so the pending transition applies to this activity's exit.
     */
    private void smoothVanish() {
        overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }

    /**
     * Maps a decimal count to a format string: 0 gives %d for integer arguments, 1 and 2 give
     * matching float formats, and any other value, negative ones included, gives three decimals.
     * Callers pass a float only for non-zero counts, since %d with a float argument throws
     * IllegalFormatConversionException.
     */
    private String getPriceFormatString(byte dot) {
        if (dot == 0) {
            return "%d";
        }
        else if (dot == 1) {
            return "%.1f";
        }
        else if (dot == 2) {
            return "%.2f";
        }
        else {
            return "%.3f";
        }
    }
}

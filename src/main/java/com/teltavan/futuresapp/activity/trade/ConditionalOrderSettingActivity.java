/*
 * Runs a full-screen form for creating or editing a conditional futures order. The order fires
 * either on a price comparison or at a time of day, and then places an order with a chosen
 * direction, offset, price type, volume and validity. onCreate takes a ConditionalOrderSettingInfo
 * from the launching intent, or builds defaults for the first self-selected or known instrument
 * and seeds its prices from a quote snapshot; addConditionOrderInit then fills every field and
 * attaches every handler from the shared settingInfo. Tapping a field sets focusMode, which
 * decides which TextView the lazily inflated bottom keyboards edit, and each setKeyboardDisplay
 * call shows one panel while hiding the rest. The add button reads the edited texts back into
 * settingInfo, packs them into a TradeConditionOrderMessage for the trade server, and closes the
 * screen only when the reply reports success.
 */
package com.teltavan.futuresapp.activity.trade;

import android.app.Activity;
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
import com.teltavan.futuresapp.communicate.trade.message.TradeConditionOrderMessage;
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
import com.teltavan.futuresapp.model.popup.TradeTimeInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputWithoutClearPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.type.ConditionOrderMessageType;
import com.teltavan.futuresapp.type.ConditionOrderOp1Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp2Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp3Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice1Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice2Mode;
import com.teltavan.futuresapp.type.ConditionOrderTime2Mode;
import com.teltavan.futuresapp.type.ConditionOrderType;
import com.teltavan.futuresapp.type.ConditionOrderValidMode;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.teltavan.futuresapp.view.common.EasyPickerView;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledStatusTextView;
import com.teltavan.futuresapp.view.styled.StyledStatusTextViewListener;
import com.teltavan.futuresapp.view.styled.StyledTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;

public class ConditionalOrderSettingActivity extends Activity {
    /**
     * Intent extra key under which a caller passes a ConditionalOrderSettingInfo. When the extra
     * is absent, onCreate treats the launch as a new price-condition order and builds the defaults
     * itself.
     */
    public static final String CONDITIONAL_ORDER_SETTING_KEY = "CONDITIONAL_ORDER_SETTING_KEY";

    /**
     * The validity button shows this prefix, a line break, then one of the two labels below;
     * updateValidTimeDisplay joins them according to settingInfo.validMode.
     */
    private static final String PRICE_VALID_PREFIX = "有效时间\n";
    private static final String PRICE_VALID_ONE_DAY = "当日有效";
    private static final String PRICE_VALID_FOREVER = "永久有效";

    /**
     * The raw value is passed straight in as the popup's layout height when the popup is first
     * added. The slide animation and the layout params set after the animation ends convert it
     * with dp2px instead.
     */
    private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT = 250;

    /**
     * Shared state of the form. The update*Display methods read from it, and the status listeners,
     * pickers and valid-time options write into it. Submission refreshes its prices and volume
     * from the visible texts before sending. onCreate assigns it exactly once.
     */
    private ConditionalOrderSettingInfo settingInfo;

    /**
     * Injected by ButterKnife.bind in onCreate. It is shown as a toast when submission finds the
     * trade long connection down.
     */
    @BindString(R.string.fqt_trade_connection_offline_warning)
    String TRADE_CONNECTION_OFFLINE_WARNING;

    /**
     * New allows switching between the price and time tabs and sends an Add command with entity id
     * 0. Modify locks the tab, relabels the add button and sends a Modify command carrying the
     * existing entityID.
     */
    public enum ConditionalOrderOpMode implements Serializable {
        ConditionalOrderOpMode_New,
        ConditionalOrderOpMode_Modify
    }

    /**
     * Serializable so that a caller can pass a prefilled form through the intent. The initialisers
     * below are the defaults for a fresh order: a Less price comparison, no second price
     * condition, buy, open, counterparty price type and one-day validity.
     */
    public static class ConditionalOrderSettingInfo implements Serializable {
        public ConditionalOrderOpMode opMode;
        public int entityID;
        public String instrumentCode;
        /**
         * Filled only from the quote snapshot, together with the editable prices below.
         */
        float lastPrice;
        float buyPrice;
        float sellPrice;
        public ConditionOrderType conditionOrderMode;

        /**
         * The status listeners change these modes by status index, and updatePriceMode1Display and
         * updatePriceMode2Display set the status back from the enum ordinal.
         */
        public ConditionOrderPrice1Mode price1Mode = ConditionOrderPrice1Mode.ConditionOrderPrice1Mode_Less;
        public ConditionOrderPrice2Mode price2Mode = ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_NotUsed;
        public float price1;
        /**
         * A -1 price combined with NotUsed means no second condition. A snapshot overwrites it
         * with the last price, so the hidden second field starts at market if the user enables it.
         */
        public float price2 = -1.0f;

        /**
         * Trigger time packed as HHMMSS in one int, so 14:05:09 is stored as 140509. The value -1
         * means unset, and updateTimeMode1Display replaces it with the current local time the
         * first time the form is filled.
         */
        public int timeModeTime = -1;
        /**
         * Price used by the optional comparison of the time condition. It is shown in
         * timeSettingInput2 and re-read from that text on submit.
         */
        public float timeMode2Price;
        public ConditionOrderTime2Mode time2Mode = ConditionOrderTime2Mode.ConditionOrderTime2Mode_NotUsed;

        public ConditionOrderOp1Mode orderOp1Mode = ConditionOrderOp1Mode.ConditionOrderOp1Mode_Buy;
        public ConditionOrderOp2Mode orderOp2Mode = ConditionOrderOp2Mode.ConditionOrderOp2Mode_Open;

        public ConditionOrderOp3Mode orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_Duishou;
        /**
         * Numeric order price, used only when orderOp3Mode is General. Digit entry on the
         * order-price field updates it at once, and submission overwrites it from the field text.
         */
        public float generalOrderPrice;
        /**
         * Order quantity, 0 by default. The volume keyboard writes it through
         * setBackVolumnInputText, and submission is refused while the displayed value is not
         * positive.
         */
        public int volumn;
        public ConditionOrderValidMode validMode = ConditionOrderValidMode.ConditionOrderValidMode_OneDay;
    }

    /**
     * The fields from here down are bound by ButterKnife.bind(this) in onCreate and stay null
     * before then. For that reason resetAllUIColors and every display method must run after the
     * bind call.
     */
    @BindView(R.id.total_layout)
    LinearLayout totalLayout;

    @BindView(R.id.caption_layout)
    LinearLayout captionLayout;

    @BindView(R.id.price_cond_caption)
    TextView priceCondCaption;

    @BindView(R.id.time_cond_caption)
    TextView timeCondCaption;

    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;

    @BindView(R.id.instrument_setting_layout)
    LinearLayout instrumentSettingOuterLayout;

    @BindView(R.id.instrument_text)
    TextView instrumentText;

    @BindView(R.id.instrument_setting_border)
    StyledBorderLinearLayout instrumentSettingLayout;

    @BindView(R.id.instrument_input_text)
    StyledTextView instrumentInputText;

    @BindView(R.id.instrument_input_search)
    StyledImageView instrumentInputSearch;

    @BindView(R.id.price_text)
    TextView priceText;

    @BindView(R.id.row2_input_outer_frame)
    FrameLayout priceInputOuterFrame;

    @BindView(R.id.price_setting_input_layout1)
    StyledBorderLinearLayout priceSettingInputLayout1;

    @BindView(R.id.price_setting_cond_1)
    StyledStatusTextView priceSettingCond1;

    @BindView(R.id.price_setting_input1)
    StyledTextView priceSettingInput1;

    @BindView(R.id.price_setting_input_layout2)
    StyledBorderLinearLayout priceSettingInputLayout2;

    @BindView(R.id.price_setting_cond_2)
    StyledStatusTextView priceSettingCond2;

    @BindView(R.id.price_setting_input2)
    StyledTextView priceSettingInput2;

    @BindView(R.id.price_setting_layout)
    LinearLayout priceSettingLayout;

    @BindView(R.id.time_setting_layout)
    LinearLayout timeSettingLayout;

    @BindView(R.id.time_cond1)
    StyledStatusTextView timeCondition1;

    @BindView(R.id.time_setting_input_layout_1)
    StyledBorderLinearLayout timeSettingInputLayout1;

    @BindView(R.id.time_setting_input1)
    StyledTextView timeSettingInput1;

    @BindView(R.id.time_setting_layout1)
    LinearLayout timeSettingLayout1;

    @BindView(R.id.time_setting_layout2)
    StyledBorderLinearLayout timeSettingInputLayout2;

    @BindView(R.id.time_setting_input2)
    StyledTextView timeSettingInput2;

    @BindView(R.id.additional_separator1)
    View additionalSeparator1;

    @BindView(R.id.additional_separator2)
    View additionalSeparator2;

    @BindView(R.id.price_text_1)
    TextView priceText1;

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

    @BindView(R.id.valid_text)
    TextView validText;

    @BindView(R.id.valid_setting_layout)
    LinearLayout validSettingLayout;

    @BindView(R.id.valid_value_change_toggle)
    StyledTextView validValueChangeText;

    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;

    @BindView(R.id.close_button)
    TextView closeButton;

    @BindView(R.id.add_button)
    TextView addButton;

    /**
     * Container that receives every lazily inflated bottom panel. Each panel is added with
     * ALIGN_PARENT_BOTTOM, so the panels stack at the same place and only visibility separates
     * them.
     */
    @BindView(R.id.frame_layout)
    RelativeLayout frameLayout;
    /**
     * Each keyboard root stays null until its show method first inflates it, and it is reused
     * afterwards. The hide methods check for null, so hiding a panel that was never shown does
     * nothing.
     */
    private RelativeLayout priceInputKeyboard;
    private RelativeLayout priceInputKeyboardMiddle;
    private RelativeLayout triggerTimeInputKeyboard;
    private RelativeLayout volumnInputKeyboard;
    private RelativeLayout priceValidTimeInputKeyboard;

    /**
     * Set by refreshInstrument. The product's dot is the number of decimal places used for every
     * price text, and its step is the increment the plus and minus keys apply.
     */
    private ProductModel productModel;
    private InstrumentModel instrumentModel;
    /**
     * ButterKnife holders bound to the inflated panel views. They are created together with their
     * panels and share the panels' lifetime.
     */
    private TradePriceInputWithoutShortcutPopupModel priceModel;
    private TradeVolumnInputWithoutClearPopupModel volumnModel;
    private TradePriceValidTimePopupModel validTimePopupModel;
    private TradePriceInputMiddleShortcutPopup priceModelMiddle;
    private TradeTimeInputPopupModel triggerTimePopupModel;

    // the input field that currently has focus
    private enum FocusMode {
        FocusMode_Nothing,
        FocusMode_InstrumentSearch,
        FocusMode_PriceMode1,
        FocusMode_PriceMode2,
        FocusMode_TimeMode1,
        FocusMode_TimeMode2,
        FocusMode_PriceOrderMode,
        FocusMode_VolumnMode
    }

    /**
     * Decides which TextView the price and volume keyboards edit, through
     * getPriceInputTargetTextView and getVolumnInputTargetTextView. It also decides which bordered
     * input is drawn as selected. It changes only through setCurrentFocusMode.
     */
    private FocusMode focusMode = FocusMode.FocusMode_Nothing;

    //current display state for keyboard.
    private enum DisplayKeyboardMode {
        DisplayKeyboardMode_Nothing,
        DisplayKeyboardMode_SelfInstrument,
        DisplayKeyboardMode_SinglePrice,
        DisplayKeyboardMode_MiddlePrice,
        DisplayKeyboardMode_Volumn,
        DisplayKeyboardMode_ValidTime,
        DisplayKeyboardMode_TriggerTime
    }

    private ConditionOrderPrice1Mode[] conditionOrderPrice1ModeArray = new ConditionOrderPrice1Mode[]{
            ConditionOrderPrice1Mode.ConditionOrderPrice1Mode_Less,
            ConditionOrderPrice1Mode.ConditionOrderPrice1Mode_More,
            ConditionOrderPrice1Mode.ConditionOrderPrice1Mode_Less,
            ConditionOrderPrice1Mode.ConditionOrderPrice1Mode_MoreEqual
    };
    /**
     * Maps the status index of the second price comparator to a mode, so status 0 means not used
     * and status 2 means More. initPriceSettingCond2Event reads it, and index 0 is what hides the
     * second price input.
     */
    private ConditionOrderPrice2Mode[] conditionOrderPrice2ModeArray = new ConditionOrderPrice2Mode[]{
            ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_NotUsed,
            ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_Less,
            ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_More,
            ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_LessEqual,
            ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_MoreEqual
    };
    /**
     * The same index-to-mode table for the comparator of the time condition, read by
     * initTimeSettingCond1Event; index 0 hides the time-condition price input.
     */
    private ConditionOrderTime2Mode[] conditionOrderTime2ModeArray = new ConditionOrderTime2Mode[]{
            ConditionOrderTime2Mode.ConditionOrderTime2Mode_NotUsed,
            ConditionOrderTime2Mode.ConditionOrderTime2Mode_Less,
            ConditionOrderTime2Mode.ConditionOrderTime2Mode_More,
            ConditionOrderTime2Mode.ConditionOrderTime2Mode_LessEqual,
            ConditionOrderTime2Mode.ConditionOrderTime2Mode_MoreEqual
    };

    /**
     * Becomes true only after addConditionOrderInit succeeds on a fresh snapshot or a
     * caller-supplied form. Picking another instrument sets it back to false until that
     * instrument's snapshot arrives. While it is false, the add button shows a toast instead of
     * submitting.
     */
    private boolean isDataValid = false;

    /**
     * Heights in pixels of the bottom panels, converted from dp once when the activity instance is
     * built. Each one is used as the layout height when its panel is added to frameLayout.
     */
    private int PRICE_TRIGGERTIME_INPUT_HEIGHT = SizeUtils.dp2px(230);
    private int PRICE_VALIDTIME_INPUT_HEIGHT = SizeUtils.dp2px(140);
    private int VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(215);
    private int PRICE_INPUT_HEIGHT_MIDDLE = SizeUtils.dp2px(255);
    private int PRICE_INPUT_HEIGHT = SizeUtils.dp2px(215);

    /**
     * finish comes first, and overridePendingTransition is called right after it so that the fade
     * replaces the default exit animation.
     */
    @OnClick(R.id.close_button)
    void closeButtonClicked(TextView textView) {
        finish();
        smoothVanish();
    }

    /**
     * Every bottom panel is closed before the check, so the panels are out of the way whether the
     * submit goes ahead or a toast appears.
     */
    @OnClick(R.id.add_button)
    void addButtonClicked(TextView textView) {
        hideInstrumentPopupDialog();
        hidePriceKeyboard();
        hidePriceKeyboardMiddle();
        hideVolumnKeyboard();
        hideValidTimeKeyboard();
        hideTriggerTimeInputKeyboard();
        // No validated quote exists for the current instrument yet, for example because the
        // snapshot failed or has not arrived, so nothing is sent.
        if (!isDataValid) {
            HintUtil.displayToast("未能获取最新的行情数据，请重新选择合约");
        } else {
            addConditionOrderExecute();
        }
    }

    /**
     * Only a new order may change its condition type. An order being modified keeps the type it
     * came with. The check also makes a tap on the tab that is already active do nothing.
     */
    @OnClick(R.id.price_cond_caption)
    void priceCondCaptionClicked(TextView textView) {
        if ((settingInfo.opMode == ConditionalOrderOpMode.ConditionalOrderOpMode_New) && (settingInfo.conditionOrderMode != ConditionOrderType.ConditionOrderType_Price)) {
            // Only the type and the visible section change. Values typed on the other tab stay in
            // the views and are still read and sent on submit.
            settingInfo.conditionOrderMode = ConditionOrderType.ConditionOrderType_Price;
            priceSettingLayout.setVisibility(View.VISIBLE);
            timeSettingLayout.setVisibility(View.GONE);
            refreshConditionCaptionDisplay();
        }
    }

    /**
     * The mirror of the price tab: it switches a new order to the time condition, and does nothing
     * for an order being modified or when the time tab is already active.
     */
    @OnClick(R.id.time_cond_caption)
    void timeCondCaptionClicked(TextView textView) {
        if ((settingInfo.opMode == ConditionalOrderOpMode.ConditionalOrderOpMode_New) && (settingInfo.conditionOrderMode != ConditionOrderType.ConditionOrderType_Time)) {
            settingInfo.conditionOrderMode = ConditionOrderType.ConditionOrderType_Time;
            priceSettingLayout.setVisibility(View.GONE);
            timeSettingLayout.setVisibility(View.VISIBLE);
            refreshConditionCaptionDisplay();
        }
    }



    /**
     * The order matters here: the layout must be set and bound before resetAllUIColors touches the
     * views, and the form is filled last along one of three paths. The paths are a fresh default
     * order with a fetched snapshot, a caller-supplied new order, and a caller-supplied order to
     * modify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_conditional_order_setting);
        ButterKnife.bind(this);
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // first, should we need to modify or add a new one?
        // it may be also a modify popup
        ConditionalOrderSettingInfo info = (ConditionalOrderSettingInfo) getIntent().getSerializableExtra(CONDITIONAL_ORDER_SETTING_KEY);
        // settingInfo now refers to the caller's object, or stays null until the default branch
        // below builds one.
        settingInfo = info;

        // No caller data, so a default new price order is built. Its instrument is the first
        // self-selected instrument, or failing that the first instrument known to
        // InstrumentManager.
        if (info == null) {
            settingInfo = new ConditionalOrderSettingInfo();
            settingInfo.opMode = ConditionalOrderOpMode.ConditionalOrderOpMode_New;
            settingInfo.conditionOrderMode = ConditionOrderType.ConditionOrderType_Price;
            List<SelfInstrumentEntity> selfInstrumentEntityList = PrivateSettingManager.getInstance().getSelfInstrumentList();
            if (selfInstrumentEntityList != null && selfInstrumentEntityList.size() > 0) {
                settingInfo.instrumentCode = selfInstrumentEntityList.get(0).getInstrumentCode();
            } else {
                if ((InstrumentManager.getInstance().getInstrumentList() == null) || (InstrumentManager.getInstance().getInstrumentList().size() == 0)) {
                    // With no instrument to show, the error dialog finishes the activity once the
                    // user confirms, and the return stops onCreate from going further.
                    closeActivityAbnormaly("无法找到合约信息，按下确定以退出设定。");
                    return;
                } else {
                    settingInfo.instrumentCode = InstrumentManager.getInstance().getInstrumentList().get(0).getInstrumentCode();
                }
            }
            // The form is not filled yet. addConditionOrderInit only runs inside the snapshot
            // callback, so until the quote arrives the views keep their layout defaults and have
            // no click handlers.
            isDataValid = false;
            // The snapshot is requested only while the quote long connection is up. Otherwise the
            // user is told to reselect an instrument, and the form stays unfilled until a
            // selection succeeds.
            if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                List<String> codeList = new ArrayList<String>();
                codeList.add(settingInfo.instrumentCode);
                FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonQuoteGetSnapshotMessage message) {
                        // Only the first quote is used, since the request lists a single code. All
                        // four editable prices start at the last price, so with a last price of
                        // 3560 and a dot of 0 the price, time-condition price and order price
                        // fields all show 3560.
                        if (!message.getInstrumentQuoteList().isEmpty()) {
                            settingInfo.lastPrice = message.getInstrumentQuoteList().get(0).getLastPrice();
                            settingInfo.buyPrice = message.getInstrumentQuoteList().get(0).getBuy1Price();
                            settingInfo.sellPrice = message.getInstrumentQuoteList().get(0).getSell1Price();
                            settingInfo.price1 = message.getInstrumentQuoteList().get(0).getLastPrice();
                            settingInfo.price2 = message.getInstrumentQuoteList().get(0).getLastPrice();
                            settingInfo.timeMode2Price = message.getInstrumentQuoteList().get(0).getLastPrice();
                            settingInfo.generalOrderPrice = message.getInstrumentQuoteList().get(0).getLastPrice();

                            if (addConditionOrderInit(settingInfo)) {
                                isDataValid = true;
                            }
                        } else {
                            HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                        }
                    }
                };
                // A JSONException while the request is being built is rethrown unchecked, so it
                // ends onCreate with an exception rather than a toast.
                try {
                    FutureQuoteHttpConnect.getInstrumentSnapShot(this, codeList, callBack);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
            }
        } else if (info.opMode == ConditionalOrderOpMode.ConditionalOrderOpMode_New) {
            // A caller-supplied new order is used as it is, with no snapshot fetch, so its prices
            // come entirely from the caller. Failure means its instrument or product can no longer
            // be resolved.
            if (addConditionOrderInit(settingInfo)) {
                isDataValid = true;
            } else {
                HintUtil.displayToast("获取了过期的合约，请重新选择合约");
            }
        } else {
            // Modify path: the caller's order fills the form, and the add button is relabelled so
            // that the same click handler sends a Modify command.
            if (addConditionOrderInit(settingInfo)) {
                addButton.setText("修改");
                isDataValid = true;
            } else {
                HintUtil.displayToast("获取了过期的合约，请重新选择合约");
            }
        }
    }

    /**
     * Shows a modal error dialog whose confirm callback finishes the activity with the fade exit.
     * The activity stays open until the user confirms.
     */
    private void closeActivityAbnormaly(String reason) {
        DialogUtil.displayErrorMessageDialog(this, "退出输入", reason, 0, "确定", new DialogUtil.DialogCallback() {
            @Override
            public void onCallback(DialogUtil.DialogResult result) {
                ConditionalOrderSettingActivity.this.finish();
                ConditionalOrderSettingActivity.this.smoothVanish();
            }
        });
    }

    /**
     * Requires the trade long connection. The submission itself then goes through
     * TradeServerConnector on the short-connection port, and the reply callback decides whether
     * the screen closes.
     */
    private void addConditionOrderExecute() {
        if (!TradeLongConnectionUtil.isTradeLongConnectionConnected()) {
            HintUtil.displayToast(TRADE_CONNECTION_OFFLINE_WARNING);
            return;
        }

        // The session id from TradeSettingManager ties the request to the logged-in trade session.
        TradeConditionOrderMessage message = new TradeConditionOrderMessage(TradeSettingManager.getInstance().getSessionID());
        if (settingInfo.opMode == ConditionalOrderOpMode.ConditionalOrderOpMode_New) {
            message.setCommandType(ConditionOrderMessageType.ConditionOrderMessageType_Add);
        } else {
            message.setCommandType(ConditionOrderMessageType.ConditionOrderMessageType_Modify);
        }
        // Volume is checked first. The initial volume of 0 and anything decremented to 0 stop
        // submission here.
        if (Integer.parseInt(operationVolumnInputText.getText().toString().trim()) <= 0) {
            HintUtil.displayToast("请输入成交量");
            return;
        }

        // Without an instrument code there is nothing to attach the condition to, so only a toast
        // is shown.
        if ((settingInfo.instrumentCode != null) && (settingInfo.instrumentCode.length() > 0)) {
            ConditionOrderModel conditionOrderModel = new ConditionOrderModel();
            conditionOrderModel.setInstrumentCode(settingInfo.instrumentCode);
            if (settingInfo.opMode == ConditionalOrderOpMode.ConditionalOrderOpMode_New) {
                // A new order is sent with entity id 0; a modification reuses the id the caller
                // supplied.
                conditionOrderModel.setEntityID(0);
            } else {
                conditionOrderModel.setEntityID(settingInfo.entityID);
            }
            if (settingInfo.conditionOrderMode == ConditionOrderType.ConditionOrderType_Price) {
                conditionOrderModel.setConditionOrderType(ConditionOrderType.ConditionOrderType_Price);
            } else {
                conditionOrderModel.setConditionOrderType(ConditionOrderType.ConditionOrderType_Time);
            }
            conditionOrderModel.setPrice1Mode(settingInfo.price1Mode);
            // The price keyboards edit only the TextViews, so this is where typed prices reach
            // settingInfo. All three prices are parsed whichever tab is active, including any
            // hidden field.
            settingInfo.price1 = Float.parseFloat(priceSettingInput1.getText().toString().trim());
            conditionOrderModel.setPrice1(settingInfo.price1);
            conditionOrderModel.setPrice2Mode(settingInfo.price2Mode);
            settingInfo.price2 = Float.parseFloat(priceSettingInput2.getText().toString().trim());
            conditionOrderModel.setPrice2(settingInfo.price2);
            conditionOrderModel.setTime1(settingInfo.timeModeTime);
            conditionOrderModel.setTime2Mode(settingInfo.time2Mode);
            settingInfo.timeMode2Price = Float.parseFloat(timeSettingInput2.getText().toString().trim());
            conditionOrderModel.setPriceTime2(settingInfo.timeMode2Price);
            conditionOrderModel.setOrderOp1Mode(settingInfo.orderOp1Mode);
            conditionOrderModel.setOrderOp2Mode(settingInfo.orderOp2Mode);
            conditionOrderModel.setOrderOp3Mode(settingInfo.orderOp3Mode);
            // When the price type is counterparty, overshoot or market, the field holds the text
            // label that updateOrderPriceDisplay or the middle keyboard wrote. Parsing that label
            // throws, and -1 goes out as the order price.
            try {
                settingInfo.generalOrderPrice = Float.parseFloat(operationPriceTypeText.getText().toString().trim());
            } catch (Exception e) {
                settingInfo.generalOrderPrice = -1;
            }
            conditionOrderModel.setOrderPrice(settingInfo.generalOrderPrice);
            settingInfo.volumn = Integer.parseInt(operationVolumnInputText.getText().toString().trim());
            conditionOrderModel.setVolumn(settingInfo.volumn);
            // Only the two known validity modes are copied; any other value leaves the model's
            // default validity.
            if (settingInfo.validMode == ConditionOrderValidMode.ConditionOrderValidMode_Forever) {
                conditionOrderModel.setValidType(ConditionOrderValidMode.ConditionOrderValidMode_Forever);
            } else if (settingInfo.validMode == ConditionOrderValidMode.ConditionOrderValidMode_OneDay) {
                conditionOrderModel.setValidType(ConditionOrderValidMode.ConditionOrderValidMode_OneDay);
            }
            // New and modified orders alike are sent with status and triggered flags of 0.
            conditionOrderModel.setStatus((byte)0);
            conditionOrderModel.setIsTriggered((byte)0);

            message.getConditionOrderList().add(conditionOrderModel);

            // Both branches send the same message over a short connection. Success requires a
            // decoded reply with errorID 0 and returnCode 0, and only then does the screen close.
            // A null reply is treated as a network failure and gets its own toast.
            if (settingInfo.opMode == ConditionalOrderOpMode.ConditionalOrderOpMode_New) {
                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase reply) {
                        if (reply != null) {
                            TradeConditionOrderMessage message = (TradeConditionOrderMessage) reply;
                            if (message.isDecodeSucceeded() && (message.getErrorID() == 0) && (message.getReturnCode() == 0)) {
                                finish();
                                smoothVanish();
                            } else {
                                HintUtil.displayToast("添加条件单失败");
                            }
                        } else {
                            HintUtil.displayToast("添加条件单失败。请检查网络通信");
                        }
                    }
                });
            } else {
                TradeServerConnector.getInstance().startConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_SHORT_CONN_PORT, message, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase reply) {
                        if (reply != null) {
                            TradeConditionOrderMessage message = (TradeConditionOrderMessage) reply;
                            if (message.isDecodeSucceeded() && (message.getErrorID() == 0) && (message.getReturnCode() == 0)) {
                                finish();
                                smoothVanish();
                            } else {
                                HintUtil.displayToast("修改条件单失败");
                            }
                        } else {
                            HintUtil.displayToast("修改条件单失败。请检查网络通信");
                        }
                    }
                });
            }
        } else {
            HintUtil.displayToast("请输入合约");
        }
    }

    /**
     * Highlights the active condition tab with the caption colour of the current style. Color 0 is
     * fully transparent ARGB, which clears the other tab's background.
     */
    private void refreshConditionCaptionDisplay() {
        int backColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            backColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark);
        } else {
            backColor = getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light);
        }
        if (settingInfo.conditionOrderMode == ConditionOrderType.ConditionOrderType_Price) {
            priceCondCaption.setBackgroundColor(backColor);
            timeCondCaption.setBackgroundColor(0);
        } else if (settingInfo.conditionOrderMode == ConditionOrderType.ConditionOrderType_Time) {
            priceCondCaption.setBackgroundColor(0);
            timeCondCaption.setBackgroundColor(backColor);
        }
    }

    /**
     * Fills every field and attaches every handler. It reads the instrument code from info and all
     * other values from the settingInfo field; every call site passes settingInfo, so the two are
     * the same object. It is called again after each instrument change, and on success it
     * overwrites every field text and listener.
     */
    private boolean addConditionOrderInit(ConditionalOrderSettingInfo info) {
        refreshConditionCaptionDisplay();
        // Section visibility follows the condition type. The caption handlers do the same when the
        // user switches tabs.
        if (settingInfo.conditionOrderMode == ConditionOrderType.ConditionOrderType_Price) {
            priceSettingLayout.setVisibility(View.VISIBLE);
            timeSettingLayout.setVisibility(View.GONE);
        } else {
            priceSettingLayout.setVisibility(View.GONE);
            timeSettingLayout.setVisibility(View.VISIBLE);
        }

        // The product must be resolved before any price is formatted, because every text below
        // uses productModel.getDot(). On failure the tab visibility set above stays, but the
        // fields keep their old texts and handlers.
        if (!refreshInstrument(info.instrumentCode)) {
            return false;
        }
        // name the instrument
        instrumentInputText.setText(this.instrumentModel.getInstrumentName());
        // set up the instrument selection
        initSelfInstrumentSelection();
        //set up the priceModel1 selection
        updatePriceMode1Display();
        // The status index is mapped straight to the enum ordinal, matching
        // updatePriceMode1Display, which sets the status from the ordinal.
        priceSettingCond1.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int status) {
                settingInfo.price1Mode = ConditionOrderPrice1Mode.values()[status];
            }
        });
        priceSettingInput1.setText(getFloatNumberString(settingInfo.price1, productModel.getDot()));
        // Before the first layout pass getWidth returns 0, so adjustTextViewFontSize only resets
        // the size to 13sp. Shrinking only happens once the view has a width.
        adjustTextViewFontSize(priceSettingInput1, priceSettingInput1.getText().toString(), 13, priceSettingInput1.getWidth());
        // Tapping the first price puts focus on it and opens the plain price keyboard, which then
        // edits priceSettingInput1.
        priceSettingInput1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceMode1);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_SinglePrice);
            }
        });
        //set up the priceModel2 selection
        priceSettingCond2.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int status) {
                settingInfo.price2Mode= ConditionOrderPrice2Mode.values()[status];
            }
        });
        updatePriceMode2Display();
        // INVISIBLE keeps the hidden input's space in the row, so the layout does not jump when
        // the comparator is turned on.
        if (settingInfo.price2Mode == ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_NotUsed) {
            priceSettingInputLayout2.setVisibility(View.INVISIBLE);
            priceSettingInputLayout2.setSelected(false);
        }
        // Installs the listener that maps the comparator status through
        // conditionOrderPrice2ModeArray and shows or hides the second price input.
        initPriceSettingCond2Event();
        priceSettingInput2.setText(getFloatNumberString(settingInfo.price2, productModel.getDot()));
        adjustTextViewFontSize(priceSettingInput2, priceSettingInput2.getText().toString(), 13, priceSettingInput2.getWidth());
        // The second price shares the plain price keyboard; the focus mode routes the key presses
        // to priceSettingInput2.
        priceSettingInput2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceMode2);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_SinglePrice);
            }
        });

        //set up the timeModeTime selection
        updateTimeMode1Display();
        // The trigger time is edited with the wheel picker, not the numeric keyboard, so
        // getPriceInputTargetTextView has no case for this focus.
        timeSettingInput1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_TimeMode1);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_TriggerTime);
            }
        });
        // set up the time2Mode selection
        updateTimeMode2Display();
        // timeCondition1 holds the comparator for the time condition's price, which is time2Mode.
        // Its listener toggles the time-condition price input the same way the second price
        // condition does.
        initTimeSettingCond1Event();
        // The time-condition price is seeded from timeMode2Price.
        timeSettingInput2.setText(getFloatNumberString(settingInfo.timeMode2Price, productModel.getDot()));
        adjustTextViewFontSize(timeSettingInput2, timeSettingInput2.getText().toString(), 13, timeSettingInput2.getWidth());
        // The time-condition price uses the plain price keyboard. getPriceInputTargetTextView
        // returns timeSettingInput2 for the TimeMode2 focus.
        timeSettingInput2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_TimeMode2);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_SinglePrice);
            }
        });

        // set up the orderOp1Mode selection
        updateOrderOpMode1Display();
        operationDirection.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int status) {
                settingInfo.orderOp1Mode = ConditionOrderOp1Mode.values()[status];
            }
        });

        // set up the orderOp2Mode selection
        updateOrderOpMode2Display();
        operationOffset.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int status) {
                settingInfo.orderOp2Mode = ConditionOrderOp2Mode.values()[status];
            }
        });

        // set up the orderOp3Mode selection
        updateOrderPriceDisplay();
        // The order price opens the middle keyboard, which adds shortcut keys for the label price
        // types on top of the numeric keys.
        operationPriceTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceOrderMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_MiddlePrice);
            }
        });

        // set up the order volumn selection
        updateOrderVolumnDisplay();
        // The text and hint are made non-clickable so that taps fall through to the bordered
        // layout, which owns the only listener for the volume field.
        operationVolumnInputText.setClickable(false);
        operationVolumnInputHint.setClickable(false);
        operationVolumnInputLayout.setClickable(true);
        operationVolumnInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_VolumnMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Volumn);
            }
        });

        // set up the valid time selection
        updateValidTimeDisplay();
        // The validity chooser does not change focusMode; it only swaps the bottom panel.
        validValueChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_ValidTime);
            }
        });
        return true;
    }

    /**
     * The comparator widget's status index is the enum ordinal of price1Mode, the same index the
     * status listener turns back into a mode.
     */
    private void updatePriceMode1Display() {
        priceSettingCond1.setStatus(settingInfo.price1Mode.ordinal());
    }

    private void updatePriceMode2Display() {
        priceSettingCond2.setStatus(settingInfo.price2Mode.ordinal());
    }

    /**
     * An unset trigger time is replaced once with the current local time. At 9:07:03 it stores
     * 90703, which decodes to hour 9, minute (907 % 100) = 7 and second 3, and is shown as
     * 09:07:03.
     */
    private void updateTimeMode1Display() {
        if (settingInfo.timeModeTime < 0) {
            Calendar today = GregorianCalendar.getInstance();
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH);
            int day = today.get(Calendar.DAY_OF_MONTH);
            int hour = today.get(Calendar.HOUR_OF_DAY);
            int minute = today.get(Calendar.MINUTE);
            int second = today.get(Calendar.SECOND);
            settingInfo.timeModeTime = hour * 10000 + minute * 100 + second;
        }
        int hour = settingInfo.timeModeTime / 10000;
        int minute = (settingInfo.timeModeTime / 100) % 100;
        int second = settingInfo.timeModeTime % 100;
        String timeText = String.format("%02d:%02d:%02d", hour, minute, second);
        timeSettingInput1.setText(timeText);
    }

    /**
     * The status comes from the ordinal of time2Mode. A NotUsed mode hides the time-condition
     * price input, and when the mode is something else the input keeps whatever visibility it
     * already has.
     */
    private void updateTimeMode2Display() {
        timeCondition1.setStatus(this.settingInfo.time2Mode.ordinal());
        if (this.settingInfo.time2Mode == ConditionOrderTime2Mode.ConditionOrderTime2Mode_NotUsed) {
            timeSettingInputLayout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The direction widget's status index is the ordinal of orderOp1Mode.
     */
    private void updateOrderOpMode1Display() {
        operationDirection.setStatus(this.settingInfo.orderOp1Mode.ordinal());;
    }

    /**
     * The offset widget's status index is the ordinal of orderOp2Mode.
     */
    private void updateOrderOpMode2Display() {
        operationOffset.setStatus(this.settingInfo.orderOp2Mode.ordinal());
    }


    /**
     * Only the General type shows a number, formatted with the product's decimal places. The other
     * three types show the same fixed labels the middle keyboard writes, which submission later
     * cannot parse as numbers.
     */
    private void updateOrderPriceDisplay() {
        if (this.settingInfo.orderOp3Mode == ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
            this.operationPriceTypeText.setText(getFloatNumberString(settingInfo.generalOrderPrice, productModel.getDot()));
        } else if (this.settingInfo.orderOp3Mode == ConditionOrderOp3Mode.ConditionOrderOp3Mode_Duishou) {
            this.operationPriceTypeText.setText("对手价");
        } else if (this.settingInfo.orderOp3Mode == ConditionOrderOp3Mode.ConditionOrderOp3Mode_Chaochu) {
            this.operationPriceTypeText.setText("超出价");
        } else if (this.settingInfo.orderOp3Mode == ConditionOrderOp3Mode.ConditionOrderOp3Mode_Shichang) {
            this.operationPriceTypeText.setText("市场价");
        }
    }

    /**
     * The volume is shown as a plain integer, so a fresh order shows 0 until the user edits it.
     */
    private void updateOrderVolumnDisplay() {
        this.operationVolumnInputText.setText(String.valueOf(this.settingInfo.volumn));
    }

    /**
     * When the user picks NotUsed while the second price has focus, focus moves to the first price
     * and all keyboards close, so no keyboard is left editing a hidden field. The input is then
     * hidden and its selected border cleared.
     */
    private void initPriceSettingCond2Event() {
        priceSettingCond2.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int status) {
                settingInfo.price2Mode = conditionOrderPrice2ModeArray[status];
                if (conditionOrderPrice2ModeArray[status] == ConditionOrderPrice2Mode.ConditionOrderPrice2Mode_NotUsed) {
                    if (focusMode == FocusMode.FocusMode_PriceMode2) {
                        // the current focus mode is in mode2, we need to switch focus mode to mode1
                        setCurrentFocusMode(FocusMode.FocusMode_PriceMode1);
                        setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);
                    }
                    priceSettingInputLayout2.setVisibility(View.INVISIBLE);
                    priceSettingInputLayout2.setSelected(false);
                } else {
                    priceSettingInputLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same pattern for the time condition, except that focus is cleared completely, because the
     * trigger-time field uses the picker rather than the price keyboard.
     */
    private void initTimeSettingCond1Event() {
        timeCondition1.setStyledStatusTextViewListener(new StyledStatusTextViewListener() {
            @Override
            public void onStatusChange(int status) {
                settingInfo.time2Mode = conditionOrderTime2ModeArray[status];
                if (conditionOrderTime2ModeArray[status] == ConditionOrderTime2Mode.ConditionOrderTime2Mode_NotUsed) {
                    if (focusMode == FocusMode.FocusMode_TimeMode2) {
                        // the current focus mode is in mode2, we need to clear the focus
                        setCurrentFocusMode(FocusMode.FocusMode_Nothing);
                        setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);
                    }
                    timeSettingInputLayout2.setVisibility(View.INVISIBLE);
                    timeSettingInputLayout2.setSelected(false);
                } else {
                    timeSettingInputLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Every bordered input is deselected first, so at most one border shows as selected
     * afterwards. FocusMode_Nothing leaves all of them cleared.
     */
    private void setCurrentFocusMode(FocusMode focusMode) {
        instrumentSettingLayout.setSelected(false);
        priceSettingInputLayout1.setSelected(false);
        priceSettingInputLayout2.setSelected(false);
        operationPriceTypeLayout.setSelected(false);
        operationVolumnInputLayout.setSelected(false);
        timeSettingInputLayout1.setSelected(false);
        timeSettingInputLayout2.setSelected(false);
        this.focusMode = focusMode;
        if (focusMode == FocusMode.FocusMode_InstrumentSearch) {
            instrumentSettingLayout.setSelected(true);
        } else if (focusMode == FocusMode.FocusMode_PriceMode1) {
            priceSettingInputLayout1.setSelected(true);
        } else if (focusMode == FocusMode.FocusMode_PriceMode2) {
            priceSettingInputLayout2.setSelected(true);
        } else if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
            operationPriceTypeLayout.setSelected(true);
        } else if (focusMode == FocusMode.FocusMode_VolumnMode) {
            operationVolumnInputLayout.setSelected(true);
        } else if (focusMode == FocusMode.FocusMode_TimeMode1) {
            timeSettingInputLayout1.setSelected(true);
        } else if (focusMode == FocusMode.FocusMode_TimeMode2) {
            timeSettingInputLayout2.setSelected(true);
        }
    }

    /**
     * Each branch hides every panel except the requested one. The SelfInstrument branch does
     * nothing; the instrument popup is shown directly by initSelfInstrumentSelection after a
     * Nothing call.
     */
    private void setKeyboardDisplay(DisplayKeyboardMode keyboardMode) {
        if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_Nothing) {
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
            hideTriggerTimeInputKeyboard();
        } else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_SelfInstrument) {
        } else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_SinglePrice) {
            hideInstrumentPopupDialog();
            showPriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
            hideTriggerTimeInputKeyboard();
        } else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_MiddlePrice) {
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            showPriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
            hideTriggerTimeInputKeyboard();
        } else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_Volumn) {
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            showVolumnKeyboard();
            hideValidTimeKeyboard();
            hideTriggerTimeInputKeyboard();
        } else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_ValidTime) {
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            showValidTimeKeyboard();
            hideTriggerTimeInputKeyboard();
        } else if (keyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_TriggerTime) {
            hideInstrumentPopupDialog();
            hidePriceKeyboard();
            hidePriceKeyboardMiddle();
            hideVolumnKeyboard();
            hideValidTimeKeyboard();
            showTriggerTimeInputKeyboard();
        }
    }

    /**
     * Tapping the instrument name closes the keyboards, focuses the search field and opens the
     * selection grid. A null selection, sent by the grid's hide button, is ignored.
     */
    private void initSelfInstrumentSelection() {
        instrumentInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);
                setCurrentFocusMode(FocusMode.FocusMode_InstrumentSearch);
                showInstrumentPopupDialog(new InstrumentPopupSelectListener() {
                    @Override
                    public void onInstrumentSelected(String instrumentCode) {
                        if (instrumentCode != null) {
                            // The submit gate closes before the lookup, so an instrument change
                            // always needs a fresh snapshot before submission works again.
                            isDataValid = false;
                            // refreshInstrument switches instrumentModel and productModel at once,
                            // but settingInfo.instrumentCode changes only in the snapshot
                            // callback. If the snapshot fails, the new name is shown, the old code
                            // is kept and submission stays blocked.
                            if (refreshInstrument(instrumentCode)) {
                                // name the instrument
                                instrumentInputText.setText(instrumentModel.getInstrumentName());
                                if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                                    List<String> codeList = new ArrayList<String>();
                                    codeList.add(instrumentCode);
                                    FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                                        @Override
                                        public void callback(JsonQuoteGetSnapshotMessage message) {
                                            if (!message.getInstrumentQuoteList().isEmpty()) {
                                                settingInfo.instrumentCode = instrumentCode;
                                                settingInfo.lastPrice = message.getInstrumentQuoteList().get(0).getLastPrice();
                                                settingInfo.buyPrice = message.getInstrumentQuoteList().get(0).getBuy1Price();
                                                settingInfo.sellPrice = message.getInstrumentQuoteList().get(0).getSell1Price();
                                                settingInfo.price1 = message.getInstrumentQuoteList().get(0).getLastPrice();
                                                settingInfo.price2 = message.getInstrumentQuoteList().get(0).getLastPrice();
                                                settingInfo.timeMode2Price = message.getInstrumentQuoteList().get(0).getLastPrice();
                                                settingInfo.generalOrderPrice = message.getInstrumentQuoteList().get(0).getLastPrice();
                                                // The whole form is filled again for the new
                                                // instrument, so the prices reset to its last price
                                                // and its decimal places.
                                                if (addConditionOrderInit(settingInfo)) {
                                                    isDataValid = true;
                                                } else {
                                                    HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                                                }
                                            } else {
                                                HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                                            }
                                        }
                                    };
                                    try {
                                        FutureQuoteHttpConnect.getInstrumentSnapShot(ConditionalOrderSettingActivity.this, codeList, callBack);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                } else {
                                    HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                                }
                            } else {
                                HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the instrument in the outer or the inside table according to the trade account,
     * then its product by product id and exchange id. It returns true only when both are found,
     * and it assigns instrumentModel even when the lookup gives null.
     */
    private boolean refreshInstrument(String instrumentCode) {
        if (TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCode);
        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
        }
        if (instrumentModel == null) {
            return false;
        }
        productModel = InstrumentManager.getInstance().getProductByID(this.instrumentModel.getProductID(), this.instrumentModel.getExchangeID());
        return productModel != null;
    }


    /**
     * The first call inflates the picker, adds it at the bottom, styles it and fills the three
     * wheels. Every call, first or not, positions the wheels from the stored time and makes the
     * picker visible.
     */
    private void showTriggerTimeInputKeyboard() {
        if (triggerTimeInputKeyboard == null) {
            // create the popup window that used to input the trigger time
            triggerTimePopupModel = new TradeTimeInputPopupModel();
            triggerTimeInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_time_input_popup, null, false);
            ButterKnife.bind(triggerTimePopupModel, triggerTimeInputKeyboard);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_TRIGGERTIME_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(triggerTimeInputKeyboard, layoutParams);
            prepareTriggerTimeInputKeyboardUI(DisplayStyleManager.getInstance().getDisplayStyle());
            // The list index equals the value, so parsing the selected string gives back the wheel
            // position, and moveTo can take the time component directly.
            List<String> hourList = new ArrayList<String>();
            for (int i = 0; i < 24; i += 1) {
                hourList.add("" + i);
            }
            triggerTimePopupModel.hourSelector.setDataList(hourList);
            triggerTimePopupModel.hourSelector.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int newPos) {

                }

                @Override
                public void onScrollFinished(int newPos) {
                    int hour = Integer.parseInt(hourList.get(newPos));
                    int timeModeTime = settingInfo.timeModeTime;

                    // Replaces the hour and keeps minutes and seconds. With 93015 and hour 14,
                    // 93015 % 10000 = 3015, plus 140000, gives 143015.
                    settingInfo.timeModeTime = (timeModeTime % 10000) + (hour * 10000);
                    refreshTriggerTimeDisplay();
                }
            });

            List<String> minuteList = new ArrayList<String>();
            for (int i = 0; i < 60; i += 1) {
                minuteList.add("" + i);
            }
            triggerTimePopupModel.minuteSelector.setDataList(minuteList);
            triggerTimePopupModel.minuteSelector.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int newPos) {

                }

                @Override
                public void onScrollFinished(int newPos) {
                    int minute = Integer.parseInt(minuteList.get(newPos));
                    int timeModeTime = settingInfo.timeModeTime;

                    // Replaces the minute and keeps hour and second. With 143015 and minute 45,
                    // 140000 + 4500 + 15 gives 144515.
                    settingInfo.timeModeTime = (timeModeTime / 10000) * 10000 + (minute * 100) + (timeModeTime % 100);
                    refreshTriggerTimeDisplay();
                }
            });

            List<String> secondList = new ArrayList<String>();
            for (int i = 0; i < 60; i += 1) {
                secondList.add("" + i);
            }
            triggerTimePopupModel.secondSelector.setDataList(secondList);
            triggerTimePopupModel.secondSelector.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int newPos) {
                }

                @Override
                public void onScrollFinished(int newPos) {
                    int second = Integer.parseInt(secondList.get(newPos));
                    int timeModeTime = settingInfo.timeModeTime;

                    // Replaces the second. With 144515 and second 7, 144500 + 7 gives 144507.
                    settingInfo.timeModeTime = (timeModeTime / 100) * 100 + second;
                    refreshTriggerTimeDisplay();
                }

            });
        }
        // The stored HHMMSS is decoded on every show, so reopening the picker reflects the last
        // edit or the value the caller supplied.
        int hour = settingInfo.timeModeTime / 10000;
        int minute = (settingInfo.timeModeTime / 100) % 100;
        int second = settingInfo.timeModeTime % 100;

        triggerTimePopupModel.hourSelector.moveTo(hour);
        triggerTimePopupModel.minuteSelector.moveTo(minute);
        triggerTimePopupModel.secondSelector.moveTo(second);
        triggerTimeInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same HHMMSS decoding and zero-padded format as updateTimeMode1Display, so a wheel
     * change shows at once in the trigger-time field.
     */
    private void refreshTriggerTimeDisplay() {
        int hour = settingInfo.timeModeTime / 10000;
        int minute = (settingInfo.timeModeTime / 100) % 100;
        int second = settingInfo.timeModeTime % 100;
        String timeText = String.format("%02d:%02d:%02d", hour, minute, second);
        timeSettingInput1.setText(timeText);
    }

    /**
     * Hides the picker without clearing focus, so the trigger-time field's border stays selected.
     */
    private void hideTriggerTimeInputKeyboard() {
        if (triggerTimeInputKeyboard != null) {
            triggerTimeInputKeyboard.setVisibility(View.GONE);
        }

    }

    /**
     * The colours follow the style DisplayStyleManager reports at call time. The close button only
     * hides the picker and leaves focus and the stored time unchanged.
     */
    private void prepareTriggerTimeInputKeyboardUI(DisplayStyle displayStyle) {
        if (triggerTimeInputKeyboard != null) {
            int totalBgColor = 0;
            int commonBgColor = 0;
            int commonLineColor = 0;
            int commonTextColor = 0;
            int commonBGColor = 0;
            int pressedColor = 0;

            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_dark);
                commonTextColor = getResourceColor(R.color.trade_common_text_color_dark);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                triggerTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_light);
                commonTextColor = getResourceColor(R.color.trade_common_text_color_light);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                triggerTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            triggerTimePopupModel.keyboardHint.setTextColor(commonLineColor);

            triggerTimePopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTriggerTimeInputKeyboard();
                }
            });

            triggerTimePopupModel.totalLayout.setBackgroundColor(totalBgColor);
            // The inner panel is drawn with 3dp rounded corners on all four sides, and it uses the
            // same colour for the normal and pressed states.
            triggerTimePopupModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, commonBgColor, commonBgColor));
        }
    }

    /**
     * Created once on first use. The chooser is styled before it is added, and later calls only
     * make it visible again.
     */
    private void showValidTimeKeyboard() {
        if (priceValidTimeInputKeyboard == null) {
            // create the popup window that used to choose the valid time
            validTimePopupModel = new TradePriceValidTimePopupModel();
            priceValidTimeInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_validtime_type_popup, null, false);
            ButterKnife.bind(validTimePopupModel, priceValidTimeInputKeyboard);
            prepareValidTimeCommitUI(DisplayStyleManager.getInstance().getDisplayStyle());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_VALIDTIME_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceValidTimeInputKeyboard, layoutParams);
        }
        priceValidTimeInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hideValidTimeKeyboard() {
        if (priceValidTimeInputKeyboard != null) {
            priceValidTimeInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Each validity option writes validMode, repaints the two options, closes the chooser and
     * refreshes the label on the form. The colours are copied into finals so the listeners can
     * keep using them.
     */
    private void prepareValidTimeCommitUI(DisplayStyle displayStyle) {
        if (priceValidTimeInputKeyboard != null) {
            int totalBgColor = 0;
            int commonBgColor = 0;
            int commonLineColor = 0;
            int commonTextColor = 0;
            int commonBGColor = 0;
            int pressedColor = 0;

            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_dark);
                commonTextColor = getResourceColor(R.color.trade_common_text_color_dark);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                validTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_light);
                commonTextColor = getResourceColor(R.color.trade_common_text_color_light);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                validTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // Paints the current selection before the chooser first appears, so a caller-supplied
            // Forever validity is shown as selected.
            refreshPriceValidPopupSelectionDisplay(pressedColor, commonBGColor);

            final int finalPressedBGColor = pressedColor;
            final int finalCommonBGColor = commonBGColor;
            validTimePopupModel.oneDayValid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingInfo.validMode = ConditionOrderValidMode.ConditionOrderValidMode_OneDay;
                    refreshPriceValidPopupSelectionDisplay(finalPressedBGColor, finalCommonBGColor);
                    hideValidTimeKeyboard();
                    updateValidTimeDisplay();
                }
            });
            validTimePopupModel.foreverValid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingInfo.validMode = ConditionOrderValidMode.ConditionOrderValidMode_Forever;
                    refreshPriceValidPopupSelectionDisplay(finalPressedBGColor, finalCommonBGColor);
                    hideValidTimeKeyboard();
                    updateValidTimeDisplay();
                }
            });

            validTimePopupModel.keyboardHint.setTextColor(commonLineColor);
            validTimePopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideValidTimeKeyboard();
                }
            });

            validTimePopupModel.totalLayout.setBackgroundColor(totalBgColor);
            validTimePopupModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, commonBgColor, commonBgColor));
        }
    }

    /**
     * Builds the two-line label from the prefix and the label of the current mode. Any other mode
     * leaves the label as it was.
     */
    private void updateValidTimeDisplay() {
        if (settingInfo.validMode == ConditionOrderValidMode.ConditionOrderValidMode_OneDay) {
            validValueChangeText.setText(PRICE_VALID_PREFIX + PRICE_VALID_ONE_DAY);
        } else if (settingInfo.validMode == ConditionOrderValidMode.ConditionOrderValidMode_Forever) {
            validValueChangeText.setText(PRICE_VALID_PREFIX + PRICE_VALID_FOREVER);
        }
    }

    /**
     * Both options are first reset to the common colour. The selected option then gets the flat
     * pressed colour, and the other gets a state drawable that only turns to the pressed colour
     * while touched.
     */
    private void refreshPriceValidPopupSelectionDisplay(int finalPressedBGColor, int finalCommonBGColor) {
        validTimePopupModel.oneDayValid.setBackgroundColor(finalCommonBGColor);
        validTimePopupModel.foreverValid.setBackgroundColor(finalCommonBGColor);

        if (settingInfo.validMode == ConditionOrderValidMode.ConditionOrderValidMode_OneDay) {
            validTimePopupModel.oneDayValid.setBackgroundColor(finalPressedBGColor);
            validTimePopupModel.foreverValid.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, finalCommonBGColor, finalPressedBGColor));
        } else if (settingInfo.validMode == ConditionOrderValidMode.ConditionOrderValidMode_Forever) {
            validTimePopupModel.oneDayValid.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, finalCommonBGColor, finalPressedBGColor));
            validTimePopupModel.foreverValid.setBackgroundColor(finalPressedBGColor);
        }
    }

    /**
     * Inflated, styled and wired once. Later calls only make it visible, so the key listeners from
     * the first call stay attached.
     */
    private void showVolumnKeyboard() {
        if (volumnInputKeyboard == null) {
            // create the popup window that used to input volumn
            volumnModel = new TradeVolumnInputWithoutClearPopupModel();
            volumnInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, null, false);
            ButterKnife.bind(volumnModel, volumnInputKeyboard);
            prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VOLUMN_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(volumnInputKeyboard, layoutParams);
        }
        volumnInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hideVolumnKeyboard() {
        if (volumnInputKeyboard != null) {
            volumnInputKeyboard.setVisibility(View.GONE);
        }

    }

    /**
     * The rounded corners sit on the outer keys only. The clear key is hidden on this keyboard,
     * and the method ends by wiring all the keys.
     */
    private void prepareVolumnInputUI(DisplayStyle displayStyle) {
        int totalBgColor = 0;
        int commonBgColor = 0;
        int commonLineColor = 0;
        int commonBGColor = 0;
        int commonBG2Color = 0;
        int pressedColor = 0;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            totalBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            commonBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            commonLineColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            commonBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            commonBG2Color = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            pressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        } else {
            totalBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            commonBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            commonLineColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            commonBGColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            commonBG2Color = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            pressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        volumnModel.keyboardHint.setText("请输入下单的数量");
        volumnModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
        volumnModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBG2Color, pressedColor));

        volumnModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, commonBG2Color, pressedColor));
        volumnModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, commonBG2Color, pressedColor));
        volumnModel.keyboardClear.setVisibility(View.INVISIBLE);

        volumnModel.keyboardHint.setTextColor(commonLineColor);
        volumnModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVolumnKeyboard();
            }
        });

        volumnModel.totalLayout.setBackgroundColor(totalBgColor);
        volumnModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, commonBgColor, commonBgColor));

        initVolumnInputKeyboardFunction(volumnModel);
    }


    /**
     * Every digit key shares one listener that appends the key's String tag. The plus, minus and
     * delete keys each edit the focused volume text and then copy it back into settingInfo.
     */
    private void initVolumnInputKeyboardFunction(TradeVolumnInputWithoutClearPopupModel currentPopupWindow) {
        View.OnClickListener input_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                concatVolumnStringNumber(tag);
            }
        };

        currentPopupWindow.keyboard0.setOnClickListener(input_listener);
        currentPopupWindow.keyboard1.setOnClickListener(input_listener);
        currentPopupWindow.keyboard2.setOnClickListener(input_listener);
        currentPopupWindow.keyboard3.setOnClickListener(input_listener);
        currentPopupWindow.keyboard4.setOnClickListener(input_listener);
        currentPopupWindow.keyboard5.setOnClickListener(input_listener);
        currentPopupWindow.keyboard6.setOnClickListener(input_listener);
        currentPopupWindow.keyboard7.setOnClickListener(input_listener);
        currentPopupWindow.keyboard8.setOnClickListener(input_listener);
        currentPopupWindow.keyboard9.setOnClickListener(input_listener);

        currentPopupWindow.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView targetText = getVolumnInputTargetTextView();
                // Increments by one up to 9999, so 9999 stays 9999. The font is refitted and the
                // value stored even when nothing changed.
                int text = Integer.parseInt(targetText.getText().toString());
                if (text < 9999) {
                    text += 1;
                    targetText.setText(String.format("%d", text));
                }
                adjustTextViewFontSize(targetText, targetText.getText().toString(), 13, targetText.getWidth());
                setBackVolumnInputText();
            }
        });
        currentPopupWindow.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView targetText = getVolumnInputTargetTextView();
                // Decrements by one down to 1. Both 1 and 0 are left unchanged.
                int text = Integer.parseInt(targetText.getText().toString());
                if (text > 1) {
                    text -= 1;
                    targetText.setText(String.format("%d", text));
                }
                adjustTextViewFontSize(targetText, targetText.getText().toString(), 13, targetText.getWidth());
                setBackVolumnInputText();
            }
        });
        currentPopupWindow.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView targetText = getVolumnInputTargetTextView();
                String text = targetText.getText().toString();

                // Drops the last digit; a single remaining digit becomes 1 rather than empty, so
                // "25" becomes "2" and then "1".
                if (text.length() > 1) {
                    targetText.setText(text.substring(0, text.length()-1));
                } else if (text.length() == 1) {
                    targetText.setText("1");
                }
                adjustTextViewFontSize(targetText, targetText.getText().toString(), 13, targetText.getWidth());
                setBackVolumnInputText();
            }
        });
        currentPopupWindow.keyboardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView targetText = getVolumnInputTargetTextView();
                // Resets the volume to 0 and stores it.
                targetText.setText("0");
                adjustTextViewFontSize(targetText, targetText.getText().toString(), 13, targetText.getWidth());
                setBackVolumnInputText();
            }
        });
    }

    /**
     * Copies the displayed volume into settingInfo.volumn. Empty text is skipped, so the stored
     * volume keeps its previous value.
     */
    private void setBackVolumnInputText() {
        String volumnInputString = this.operationVolumnInputText.getText().toString();
        if (volumnInputString.length() > 0) {
            int volumn = Integer.parseInt(volumnInputString);
            settingInfo.volumn = volumn;
        }
    }

    /**
     * A lone 0 is replaced by the digit. Otherwise digits are appended while the text has at most
     * four characters, so "1234" followed by 5 gives "12345", and further digits are ignored.
     */
    private void concatVolumnStringNumber(String tag) {
        TextView targetText = getVolumnInputTargetTextView();
        String text = targetText.getText().toString();

        if (targetText.getText().toString().equals("0")) {
            targetText.setText(tag);
        } else if (targetText.getText().toString().length() <= 4) {
            // previous text is not zero and we only allow 5 digits
            targetText.setText(targetText.getText().toString() + tag);
        }
        adjustTextViewFontSize(targetText, targetText.getText().toString(), 13, targetText.getWidth());
        setBackVolumnInputText();
    }

    /**
     * Returns the volume text only while the volume field has focus, and null for every other
     * focus.
     */
    private TextView getVolumnInputTargetTextView() {
        if (focusMode == FocusMode.FocusMode_VolumnMode) {
            return operationVolumnInputText;
        }
        return null;
    }

    /**
     * The middle popup is passed to preparePriceInputUI, so it is assignable to
     * TradePriceInputWithoutShortcutPopupModel and gets the same numeric keys, followed by its
     * shortcut keys. initPriceInputKeyboardFunction runs on every show so the hint and step follow
     * the instrument current at that moment.
     */
    private void showPriceKeyboardMiddle() {
        if (priceInputKeyboardMiddle == null) {
            // create the popup window that used to input price
            priceModelMiddle = new TradePriceInputMiddleShortcutPopup();
            priceInputKeyboardMiddle = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_middle_popup, null, false);
            ButterKnife.bind(priceModelMiddle, priceInputKeyboardMiddle);
            preparePriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);
            preparePriceInputUIMiddle(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceInputKeyboardMiddle, layoutParams);
        }
        initPriceInputKeyboardFunction(priceModelMiddle);
        priceInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    private void hidePriceKeyboardMiddle() {
        if (priceInputKeyboardMiddle != null) {
            priceInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * The three shortcut keys write their label into the focused field and set the matching
     * orderOp3Mode, and the keyboard stays open. The label later makes the submitted order price
     * -1.
     */
    private void preparePriceInputUIMiddle(DisplayStyle displayStyle, TradePriceInputMiddleShortcutPopup currentPopupWindow) {
        if (currentPopupWindow != null) {
            int totalBgColor = 0;
            int commonBgColor = 0;
            int commonLineColor = 0;
            int commonBGColor = 0;
            int commonBG2Color = 0;
            int pressedColor = 0;

            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_dark);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                commonBG2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            } else {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_light);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                commonBG2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            }

            // The corners are rounded on the outer keys only: top-left on the first shortcut and
            // top-right on the last one.
            currentPopupWindow.duiShouPrice.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.shiChangPrice.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.chaoChuPrice.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, commonBG2Color, pressedColor));

            currentPopupWindow.duiShouPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView priceInputText = getPriceInputTargetTextView();
                    priceInputText.setText("对手价");
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_Duishou;
                    adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
                }
            });
            currentPopupWindow.shiChangPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView priceInputText = getPriceInputTargetTextView();
                    priceInputText.setText("市场价");
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_Shichang;
                    adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
                }
            });
            currentPopupWindow.chaoChuPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView priceInputText = getPriceInputTargetTextView();
                    priceInputText.setText("超出价");
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_Chaochu;
                    adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
                }
            });
        }
    }

    /**
     * Inflated and styled once. The key listeners are rebuilt on every show from the current
     * productModel, so the step and decimal places follow instrument changes.
     */
    private void showPriceKeyboard() {
        if (priceInputKeyboard == null) {
            // create the popup window that used to input price
            priceModel = new TradePriceInputWithoutShortcutPopupModel();
            priceInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false);
            ButterKnife.bind(priceModel, priceInputKeyboard);
            preparePriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModel);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceInputKeyboard, layoutParams);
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
     * Colours and key backgrounds follow the current style. The hide button closes both price
     * keyboards, because either of them may be the one showing.
     */
    private void preparePriceInputUI(DisplayStyle displayStyle, TradePriceInputWithoutShortcutPopupModel currentPopupWindow) {
        if (currentPopupWindow != null) {
            int totalBgColor = 0;
            int commonBgColor = 0;
            int commonLineColor = 0;
            int commonBGColor = 0;
            int commonBG2Color = 0;
            int pressedColor = 0;

            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_dark);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                commonBG2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                currentPopupWindow.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                totalBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                commonBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                commonLineColor = getResourceColor(R.color.price_input_dialog_title_light);
                commonBGColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                commonBG2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                pressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                currentPopupWindow.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            currentPopupWindow.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard1.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBGColor, pressedColor));
            currentPopupWindow.keyboardDot.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, commonBG2Color, pressedColor));

            currentPopupWindow.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBG2Color, pressedColor));
            currentPopupWindow.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, commonBG2Color, pressedColor));
            currentPopupWindow.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, commonBG2Color, pressedColor));

            currentPopupWindow.keyboardHint.setTextColor(commonLineColor);
            currentPopupWindow.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePriceKeyboard();
                    hidePriceKeyboardMiddle();
                }
            });

            currentPopupWindow.totalLayout.setBackgroundColor(totalBgColor);
            currentPopupWindow.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, commonBgColor, commonBgColor));

            initPriceInputKeyboardFunction(currentPopupWindow);
        }
    }

    /**
     * The hint shows the minimum price step formatted with the product's decimal places, so a step
     * of 0.2 with one decimal place reads 0.2. In the order-price field the plus, minus, delete
     * and dot keys first turn any text label into 0 and switch the price type to General, so a
     * label is never parsed as a number.
     */
    private void initPriceInputKeyboardFunction(TradePriceInputWithoutShortcutPopupModel currentPopupWindow) {
        // The product is read each time the keyboard is shown. Step and decimal places come from
        // the instrument current at that time.
        final ProductModel productInfo = productModel;
        String dotString = getFloatNumberString(productInfo.getStep(), productInfo.getDot());
        currentPopupWindow.keyboardHint.setText("价格（最小变动价位" + dotString + "）");

        View.OnClickListener input_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                concatPriceStringNumber(tag);
            }
        };

        // set the onClickListener for all the digital of keyboard
        currentPopupWindow.keyboard0.setOnClickListener(input_listener);
        currentPopupWindow.keyboard1.setOnClickListener(input_listener);
        currentPopupWindow.keyboard2.setOnClickListener(input_listener);
        currentPopupWindow.keyboard3.setOnClickListener(input_listener);
        currentPopupWindow.keyboard4.setOnClickListener(input_listener);
        currentPopupWindow.keyboard5.setOnClickListener(input_listener);
        currentPopupWindow.keyboard6.setOnClickListener(input_listener);
        currentPopupWindow.keyboard7.setOnClickListener(input_listener);
        currentPopupWindow.keyboard8.setOnClickListener(input_listener);
        currentPopupWindow.keyboard9.setOnClickListener(input_listener);

        currentPopupWindow.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView priceInputText = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
                        priceInputText.setText("0");
                    }
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_General;
                }
                String currentTextString = priceInputText.getText().toString();

                // With no decimals the price is treated as an integer, so 3560 plus a step of 1
                // gives 3561. Otherwise the float step is added and the result formatted, so with
                // two decimals and a step of 0.02, 12.34 becomes 12.36. generalOrderPrice is not
                // updated here; submission re-parses the text.
                if (productInfo.getDot() == 0) {
                    int price = (int)Float.parseFloat(currentTextString);
                    price += (int) productInfo.getStep();
                    priceInputText.setText(String.format("%d", price));
                } else {
                    float price = Float.parseFloat(currentTextString);
                    price += productInfo.getStep();
                    priceInputText.setText(String.format(getPriceFormatString(productInfo.getDot()), price));
                }
                adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
            }
        });

        currentPopupWindow.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView priceInputText = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
                        priceInputText.setText("0");
                    }
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_General;
                }
                String currentTextString = priceInputText.getText().toString();

                // The result never drops below 0. In integer mode 1 minus a step of 2 becomes -1
                // and is shown as 0. In decimal mode anything up to 0.001 is shown as 0, the
                // literal being widened to float in the ternary.
                if (productInfo.getDot() == 0) {
                    int price = (int)Float.parseFloat(currentTextString);
                    price -= (int) productInfo.getStep();
                    priceInputText.setText(String.format("%d", price<=0?0:price));
                } else {
                    float price = Float.parseFloat(currentTextString);
                    price -= productInfo.getStep();
                    priceInputText.setText(String.format(getPriceFormatString(productInfo.getDot()), price<=0.001?0:price));
                }
                adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
            }
        });

        currentPopupWindow.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView priceInputText = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
                        priceInputText.setText("0");
                    }
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_General;
                }
                String currentTextString = priceInputText.getText().toString();

                // Removes the last character, and a single character becomes 0. "12.5" therefore
                // becomes "12.", which Float.parseFloat still accepts on submit.
                if (currentTextString.length() > 1) {
                    priceInputText.setText(currentTextString.substring(0, currentTextString.length()-1));
                } else {
                    priceInputText.setText("0");
                }
                adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
            }
        });

        currentPopupWindow.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView priceInputText = getPriceInputTargetTextView();
                if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                    if (settingInfo.orderOp3Mode != ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
                        priceInputText.setText("0");
                    }
                    settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_General;
                }
                String currentTextString = priceInputText.getText().toString();

                // A dot is added only to non-empty text that has no dot yet, so a price never gets
                // two decimal points.
                if (currentTextString.length() >= 1) {
                    if (currentTextString.contains(".") == false) {
                        priceInputText.setText(currentTextString + ".");
                    }
                }
                adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
            }
        });
    }


    /**
     * In the order-price field a text label is cleared to empty and the price type switched to
     * General before the digit is added. A lone 0 is replaced by the digit. Otherwise digits are
     * appended while the text has at most eight characters, which caps the price at nine
     * characters. Only the order price is written back to settingInfo at once.
     */
    private void concatPriceStringNumber(String tag) {
        TextView priceInputText = getPriceInputTargetTextView();
        if (priceInputText != null) {
            if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                if (settingInfo.orderOp3Mode != ConditionOrderOp3Mode.ConditionOrderOp3Mode_General) {
                    priceInputText.setText("");
                }
                settingInfo.orderOp3Mode = ConditionOrderOp3Mode.ConditionOrderOp3Mode_General;
            }
            String currentTextString = priceInputText.getText().toString();

            if (currentTextString.length() == 1 && currentTextString.equals("0")) {
                priceInputText.setText(tag);
            } else if (priceInputText.getText().toString().length() <= 8) {
                priceInputText.setText(priceInputText.getText().toString() + tag);
            }
            adjustTextViewFontSize(priceInputText, priceInputText.getText().toString(), 13, priceInputText.getWidth());
            if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
                String newCurrentTextString = priceInputText.getText().toString();
                settingInfo.generalOrderPrice = Float.parseFloat(newCurrentTextString);
            }
        }
    }

    /**
     * Maps focus to the field the price keys edit. The volume focus returns the volume text, while
     * the trigger-time, instrument-search and nothing focuses return null.
     */
    private TextView getPriceInputTargetTextView() {
        if (focusMode == FocusMode.FocusMode_PriceMode1) {
            return priceSettingInput1;
        } else if (focusMode == FocusMode.FocusMode_PriceMode2) {
            return priceSettingInput2;
        } else if (focusMode == FocusMode.FocusMode_PriceOrderMode) {
            return operationPriceTypeText;
        } else if (focusMode == FocusMode.FocusMode_VolumnMode) {
            return operationVolumnInputText;
        }else if (focusMode == FocusMode.FocusMode_TimeMode2) {
            return timeSettingInput2;
        }
        return null;
    }

    /**
     * Resets the text to the requested sp size. When the view width is known, it shrinks the size
     * one pixel at a time until the text fits within the width minus 4dp. Measuring on a cloned
     * paint keeps the view untouched until the final size is set in pixels.
     */
    private void adjustTextViewFontSize(TextView textView, String textString, int fontSize, int viewWidth) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        int width = viewWidth - SizeUtils.dp2px(4);
        if (width <= 0) {
            return;
        }

        TextPaint textPaintClone = new TextPaint(textView.getPaint());
        float textFontSize = textPaintClone.getTextSize();

        while (textPaintClone.measureText(textString) > width) {
            textFontSize -= 1;
            textPaintClone.setTextSize(textFontSize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
    }

    private boolean isInstrumentPopupDialogDisplaying() {
        return (instrumentPopupDialogLayout != null);
    }

    /**
     * Hides the grid without clearing the selected border on the instrument field.
     */
    private void hideInstrumentPopupDialog() {
        if (instrumentPopupDialogLayout != null) {
            instrumentPopupDialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first showInstrumentPopupDialog call and kept afterwards; later calls only
     * toggle its visibility.
     */
    private LinearLayout instrumentPopupDialogLayout;

    /**
     * The popup is added once, after that only made visible again, and it slides up from the
     * bottom of the screen. The grid of self-selected instruments is rebuilt on every show, three
     * to a row. A tapped cell reports its instrument code to the listener.
     */
    private void showInstrumentPopupDialog(final InstrumentPopupSelectListener listener) {
        if (instrumentPopupDialogLayout == null) {
            instrumentPopupDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_instrument_popup, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(instrumentPopupDialogLayout, layoutParams);
        } else {
            instrumentPopupDialogLayout.setVisibility(View.VISIBLE);
        }

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The animation starts at the screen height and ends above it by the status-bar top plus
        // the popup height in pixels. For a 1920px screen, a 60px top and a 250dp popup at density
        // 3, that is 1920 - 60 - 750 = 1110.
        TranslateAnimation animation = new TranslateAnimation(
                0, 0,
                ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight()  - rect.top - SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT));
        animation.setDuration(100);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        // fillAfter holds the end position until onAnimationEnd clears the animation and applies
        // the final layout params.
        animation.setFillAfter(true);


        // resources color
        int outerBgColor = 0;
        int innerBgColor = 0;
        int titleColor = 0;
        int textBgColor = 0;
        int textColor = 0;
        int pressDownColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_dark);
            titleColor = getResourceColor(R.color.self_instrument_select_dialog_title_dark);
            textBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_dark);
            textColor = getResourceColor(R.color.self_instrument_select_dialog_text_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        } else {
            outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_light);
            titleColor = getResourceColor(R.color.self_instrument_select_dialog_title_light);
            textBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_light);
            textColor = getResourceColor(R.color.self_instrument_select_dialog_text_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        }

        RelativeLayout outerLayout = instrumentPopupDialogLayout.findViewById(R.id.outer_layout);
        TextView instrumentTitle = instrumentPopupDialogLayout.findViewById(R.id.instrument_title);
        ImageView hideButton = instrumentPopupDialogLayout.findViewById(R.id.keyboard_hide);
        LinearLayout instrument_select_table = instrumentPopupDialogLayout.findViewById(R.id.instrument_select_table);

        // Closing the grid reports a null selection, which the instrument field's listener
        // ignores.
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instrumentPopupDialogLayout.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onInstrumentSelected(null);
                }
            }
        });

        outerLayout.setBackgroundColor(outerBgColor);
        instrumentTitle.setTextColor(titleColor);

        instrument_select_table.setBackgroundColor(innerBgColor);

        // create the instrument list
        int separator = SizeUtils.dp2px(0.3f);
        final List<SelfInstrumentEntity> selfInstrumentList = PrivateSettingManager.getInstance().getSelfInstrumentList();

        // get the full grid
        TableLayout tableLayout = new TableLayout(this);
        tableLayout.setBackgroundColor(Color.TRANSPARENT);
        tableLayout.setColumnStretchable(0, true);
        tableLayout.setColumnStretchable(1, true);
        tableLayout.setColumnStretchable(2, true);

        // row count is (instrument_count + 2) / 3
        int row = (selfInstrumentList.size() + 2) / 3;
        int currentInsertIndex = 0;

        // Hides the grid and passes the tapped cell's tag, which is always the instrument code, to
        // the selection listener.
        View.OnClickListener commmonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instrumentPopupDialogLayout.setVisibility(View.GONE);
                String tag = (String) v.getTag();
                if (listener != null) {
                    listener.onInstrumentSelected(tag);
                } else {
                    listener.onInstrumentSelected(null);
                }
            }
        };

        for (int rowIndex = 0; rowIndex < row; rowIndex += 1) {
            // add column 1
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams column1Param = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (rowIndex == 0) {
                column1Param.setMargins(0, 0, separator, separator);
            } else {
                column1Param.setMargins(0, separator, separator, separator);
            }
            TextView column1 = new TextView(this);
            column1.setMaxLines(1);
            column1.setGravity(Gravity.CENTER);
            column1.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
            // The name comes from InstrumentManager's generic code lookup. An unknown code is
            // shown as the raw code, while the tag always keeps the code.
            InstrumentModel instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
            if (instrumentModel != null) {
                column1.setText(instrumentModel.getInstrumentName());
            } else {
                column1.setText(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
            }
            column1.setTag(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
            currentInsertIndex += 1;

            column1.setClickable(true);
            column1.setOnClickListener(commmonOnClick);
            column1.setTextColor(textColor);
            column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            column1.setBackgroundColor(textBgColor);

            // Applies the shared pressed-state effect using the cell's normal and pressed colours.
            DisplayAffectUtil.setCommonPressAffect(column1, textBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            tableRow.addView(column1, column1Param);

            // add column 2
            TableRow.LayoutParams column2Param = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (rowIndex == 0) {
                column2Param.setMargins(separator, 0, separator, separator);
            } else {
                column2Param.setMargins(separator, separator, separator, separator);
            }
            TextView column2 = new TextView(this);
            column2.setMaxLines(1);
            column2.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
            column2.setGravity(Gravity.CENTER);

            column2.setTextColor(textColor);

            // The second and third cells are filled only while entries remain. Cells past the end
            // stay blank and get no click listener, so tapping them selects nothing.
            if (currentInsertIndex < selfInstrumentList.size()) {
                InstrumentModel instrumentModel2 = InstrumentManager.getInstance().getInstrumentByCode(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
                if (instrumentModel2 != null) {
                    column2.setText(instrumentModel2.getInstrumentName());
                } else {
                    column2.setText(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
                }
                column2.setTag(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
                column2.setOnClickListener(commmonOnClick);
                currentInsertIndex += 1;
            }
            column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            column2.setBackgroundColor(textBgColor);
            tableRow.addView(column2, column2Param);
            column2.setClickable(true);
            DisplayAffectUtil.setCommonPressAffect(column2, textBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            // add column 3
            TableRow.LayoutParams column3Param = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (rowIndex == 0) {
                column3Param.setMargins(separator, 0, 0, separator);
            } else {
                column3Param.setMargins(separator, separator, 0, separator);
            }
            TextView column3 = new TextView(this);
            column3.setMaxLines(1);
            column3.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
            column3.setGravity(Gravity.CENTER);
            column3.setClickable(true);
            if (currentInsertIndex < selfInstrumentList.size()) {
                InstrumentModel instrumentModel3 = InstrumentManager.getInstance().getInstrumentByCode(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
                if (instrumentModel3 != null) {
                    column3.setText(instrumentModel3.getInstrumentName());
                } else {
                    column3.setText(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
                }
                column3.setTag(selfInstrumentList.get(currentInsertIndex).getInstrumentCode());
                column3.setOnClickListener(commmonOnClick);
                currentInsertIndex += 1;
            }
            column3.setTextColor(textColor);
            column3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            column3.setBackgroundColor(textBgColor);
            tableRow.addView(column3, column3Param);
            DisplayAffectUtil.setCommonPressAffect(column3, textBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            tableLayout.addView(tableRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Old rows are dropped before the new table is added, so the grid always reflects the
        // current self-instrument list.
        instrument_select_table.removeAllViews();
        instrument_select_table.addView(tableLayout);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide, the animation is cleared and the popup is given a dp-converted
                // height aligned to the bottom, so its final position comes from layout rather
                // than from the animation.
                instrumentPopupDialogLayout.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) instrumentPopupDialogLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                instrumentPopupDialogLayout.setLayoutParams(layoutParams);
            }
        });
        instrumentPopupDialogLayout.startAnimation(animation);
    }

    /**
     * Any style other than Light takes the dark branch. Static views get colours from the
     * stop-loss palette, and the styled widgets switch their own look through switchToStyle.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));
            captionLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_light));
            priceCondCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
            timeCondCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_light));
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
            priceSettingCond2.switchToStyle(displayStyle);
            priceSettingInputLayout2.switchToStyle(displayStyle);
            priceSettingInput2.switchToStyle(displayStyle);

            timeSettingLayout1.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));

            additionalSeparator1.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));
            additionalSeparator2.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_light));

            priceText1.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_2_light));
            priceText1.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_2_light));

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

            // The close and add buttons are transparent normally and show the caption colour only
            // while pressed.
            closeButton.setBackground(createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light)));
            addButton.setBackground(createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_light)));
        } else {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_dark));
            captionLayout.setBackgroundColor(getResourceColor(R.color.trade_stop_loss_setting_background_1_dark));
            priceCondCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
            timeCondCaption.setTextColor(getResourceColor(R.color.trade_stop_loss_font_text_1_dark));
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
            priceSettingCond2.switchToStyle(displayStyle);
            priceSettingInputLayout2.switchToStyle(displayStyle);
            priceSettingInput2.switchToStyle(displayStyle);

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

            closeButton.setBackground(createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark)));
            addButton.setBackground(createRoundrectBg(0, 0, 0, 0, 0, getResourceColor(R.color.trade_stop_loss_setting_selection_caption_bg_color_dark)));
        }
    }

    /**
     * A positive dot formats with that many decimals, capped at three by getPriceFormatString, so
     * 12.5 with one decimal gives "12.5". A dot of 0 or less truncates to an integer, so 3560.7
     * gives "3560".
     */
    private String getFloatNumberString(float number, byte dot) {
        if (dot > 0) {
            return String.format(getPriceFormatString(dot), number);
        }
        return String.format("%d", (int)number);
    }

    /**
     * The corner radii are given in dp, and each one fills an x/y pair in the eight-value array,
     * going clockwise from the top-left. The pressed and enabled state is listed before the empty
     * fallback state, because a StateListDrawable uses the first state that matches.
     */
    private Drawable createRoundrectBg(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius, int normalColor, int pressColor) {
        float[] outerFloat = new float[]{SizeUtils.dp2px(leftTopRadius), SizeUtils.dp2px(leftTopRadius), SizeUtils.dp2px(rightTopRadius), SizeUtils.dp2px(rightTopRadius),
                SizeUtils.dp2px(rightBottomRadius), SizeUtils.dp2px(rightBottomRadius), SizeUtils.dp2px(leftBottomRadius), SizeUtils.dp2px(leftBottomRadius)};

        RoundRectShape shape1 = new RoundRectShape(outerFloat, null, null);
        ShapeDrawable drawable1 = new ShapeDrawable();
        drawable1.setPadding(0, 0, 0, 0);
        drawable1.setShape(shape1);
        drawable1.getPaint().setStyle(Paint.Style.FILL);
        drawable1.getPaint().setColor(normalColor);

        RoundRectShape shape3 = new RoundRectShape(outerFloat, null, null);
        ShapeDrawable drawable3 = new ShapeDrawable();
        drawable3.setPadding(0, 0, 0, 0);
        drawable3.setShape(shape3);
        drawable3.getPaint().setStyle(Paint.Style.FILL);
        drawable3.getPaint().setColor(pressColor);

        StateListDrawable statecolorDrawable = new StateListDrawable();
        statecolorDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, drawable3);
        statecolorDrawable.addState(new int[]{}, drawable1);

        return statecolorDrawable;
    }

    /**
     * Back without key repeat closes the screen with the same fade as the close button. Repeats
     * and every other key go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            smoothVanish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No enter animation is used for the activity being revealed, and this one fades out using the
     * alpha resource.
     */
    private void smoothVanish() {
        overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }

    /**
     * Picks the format for a number of decimal places; any dot other than 0, 1 or 2 gets three
     * decimals. Every call in this class passes a nonzero dot, so callers always get a float
     * pattern.
     */
    private String getPriceFormatString(byte dot) {
        if (dot == 0) {
            return "%d";
        } else if (dot == 1) {
            return "%.1f";
        } else if (dot == 2) {
            return "%.2f";
        }
        return "%.3f";
    }

    /**
     * Resolves a colour resource to its ARGB int through the activity's resources.
     */
    private int getResourceColor(int id) {
        return getResources().getColor(id);
    }
}

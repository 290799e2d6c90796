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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.model.popup.QiquanTargetSelectedPopupModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputMiddleShortcutPopup;
import com.teltavan.futuresapp.model.popup.TradePriceInputWithoutShortcutPopupModel;
import com.teltavan.futuresapp.model.popup.TradeTimeInputPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputWithoutClearPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;
import com.teltavan.futuresapp.scheduletask.PhoneInfoMaintainceManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.DisplayStyleUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.view.common.EasyPickerView;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

//编辑时间条件单的界面
public class TimeConditionalOrderSettingActivity extends Activity {

    @BindView(R.id.close_button)
    TextView closeButton;

    @BindView(R.id.add_button)
    TextView addButton;

    //传入参数的键
    public static final String TIME_CONDITIONAL_PARAMS = "TIME_CONDITIONAL_PARAMS";

    @BindView(R.id.condition_text)
    StyledTextView conditionText;

    /**
     * Time trigger mode selector: position 0 hides the time rows, 1 shows only the start row and 2
     * shows start and end; the same position is sent unchanged as timeTriggerType.
     */
    @BindView(R.id.condition_toggle)
    ToggleSwitch conditionToggle;

    @BindView(R.id.condition_layout)
    LinearLayout conditionLayout;


    /**
     * Full-screen mask shown by startAnim while a submit request is in flight and hidden again by
     * stopAnim, both from the request callback and from the submit error path.
     */
    @BindView(R.id.mask_layer_time_condition)
    RelativeLayout maskLayerTimeCondition;

    @BindView(R.id.loading_indicator_time_condition)
    AVLoadingIndicatorView loadingIndicatorTimeCondition;

    @BindView(R.id.start_time_condition_text)
    StyledTextView startTimeConditionText;
    @BindView(R.id.start_time_setting_input1)
    StyledTextView startTimeSettingInput1;
    @BindView(R.id.start_time_condition_layout)
    LinearLayout startTimeConditionLayout;

    @BindView(R.id.end_time_condition_text)
    StyledTextView endTimeConditionText;
    @BindView(R.id.end_time_setting_input1)
    StyledTextView endTimeSettingInput1;
    @BindView(R.id.end_time_condition_layout)
    LinearLayout endTimeConditionLayout;

    @BindView(R.id.price_condition_text)
    StyledTextView priceConditionText;

    /**
     * Comparison selector for the price trigger; initPriceToggleSwitch gives it four labels, and
     * submit sends its position plus one as priceTriggerType so that type 0 stays free to mean "no
     * price trigger".
     */
    @BindView(R.id.price_condition_toggle)
    ToggleSwitch priceConditionToggle;

    @BindView(R.id.price_condition_layout)
    LinearLayout priceConditionLayout;

    @BindView(R.id.sell_buy_text)
    StyledTextView sellBuyText;

    /**
     * Its checked position is sent as the order's direction field; initUpdateData sets it from the
     * stored direction value.
     */
    @BindView(R.id.sell_buy_toggle)
    ToggleSwitch sellBuyToggle;

    @BindView(R.id.sell_buy_layout)
    LinearLayout sellBuyLayout;


    @BindView(R.id.kp_text)
    StyledTextView kpText;

    /**
     * Its checked position is sent as the order's offset field and is restored from the stored
     * offset in update mode.
     */
    @BindView(R.id.kp_toggle)
    ToggleSwitch kpToggle;

    @BindView(R.id.kp_layout)
    LinearLayout kpLayout;

    @BindView(R.id.operate_text)
    StyledTextView operateText;

    @BindView(R.id.operate_layout)
    LinearLayout operateLayout;


    @BindView(R.id.valid_text)
    StyledTextView validText;

    /**
     * Its checked position is sent as validType and restored from the stored validType in update
     * mode.
     */
    @BindView(R.id.valid_toggle)
    ToggleSwitch validToggle;

    @BindView(R.id.valid_layout)
    LinearLayout validLayout;


    @BindView(R.id.caption_layout)
    StyledLinearLayout captionLayout;

    @BindView(R.id.setting_layout)
    StyledLinearLayout settingLayout;

    /**
     * Holds the volume as plain digits; submit and the plus/minus keys parse it with
     * Integer.parseInt, which is why the delete key falls back to "0" instead of leaving the text
     * empty.
     */
    @BindView(R.id.operation_volume_input_text)
    StyledTextView operationVolumeInputText;

    @BindView(R.id.operation_volume_input_hint)
    StyledTextView operationVolumeInputHint;

    @BindView(R.id.operation_volume_input_border)
    StyledBorderLinearLayout operationVolumeInputBorder;

    //框层布局
    @BindView(R.id.frame_layout)
    RelativeLayout frameLayout;

    //合约布局设定
    @BindView(R.id.instrument_setting_layout)
    LinearLayout instrumentSettingLayout;

    //合约边框
    @BindView(R.id.instrument_setting_border)
    StyledBorderLinearLayout instrumentSettingBorder;

    //合约名称显示
    @BindView(R.id.instrument_input_text)
    StyledTextView instrumentInputText;

    //自选合约
    @BindView(R.id.instrument_text)
    StyledTextView instrumentText;

    //自选合约放大镜
    @BindView(R.id.instrument_input_search)
    StyledImageView instrumentInputSearch;

    //供选择自选合约的弹出对话框放大镜
    @BindView(R.id.instrument_input_search_instrument)
    StyledImageView instrumentInputSearchInstrument;

    //价格设定输入边框
    @BindView(R.id.price_condition_input_border)
    StyledBorderLinearLayout priceConditionInputBorder;

    //价格条件选择
    @BindView(R.id.price_condition_use_toggle)
    ToggleSwitch priceConditionUseToggle;

    //价格设定
    @BindView(R.id.price_condition_input_text)
    StyledTextView priceConditionInputText;

    //价格类型1边框
    @BindView(R.id.operation_price_type_border)
    StyledBorderLinearLayout operationPriceTypeBorder;

    //价格类型1
    @BindView(R.id.operation_price_type_text)
    StyledTextView operationPriceTypeText;

    //价格类型2边框
    @BindView(R.id.operation_price_type_border2)
    StyledBorderLinearLayout operationPriceTypeBorder2;

    //价格类型3边框
    @BindView(R.id.operation_price_type_border3)
    StyledBorderLinearLayout operationPriceTypeBorder3;

    //步数选择
    @BindView(R.id.step_number_text)
    StyledTextView stepNumberText;

    /**
     * Row holding the step-count controls; shown when order price type 0 or 1 is picked and hidden
     * for type 2 or a typed custom price, matching submit, which sends the step only for types 0
     * and 1.
     */
    @BindView(R.id.step_number_styledLinearLayout)
    StyledLinearLayout stepNumberStyledLinearLayout;

    //时间条件下单页面
    @BindView(R.id.time_condition_text)
    StyledTextView timeConditionText;

    //时间条件下单序列
    @BindView(R.id.time_condition_linearLayout)
    StyledLinearLayout timeConditionLinearLayout;

    @BindView(R.id.total_layout)
    LinearLayout totalLayout;

    @BindView(R.id.time_condition_order_scrollview)
    ScrollView timeConditionOrderScrollview;

    @BindView(R.id.time_cond_caption)
    StyledTextView timeCondCaption;

    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;

    //时间条件下单序列
    @BindView(R.id.time_condition_layout)
    LinearLayout timeConditionLayout;

    @BindView(R.id.step_number_layout)
    LinearLayout stepNumberLayout;

    @BindView(R.id.step_number_add_text)
    StyledTextView stepNumberAddText;

    @BindView(R.id.step_number_reduce_text)
    StyledTextView stepNumberReduceText;

    /**
     * Holds a signed whole number between STEP_MIN_VALUE and STEP_MAX_VALUE that is sent as
     * orderPriceStepover; the add and reduce handlers parse and rewrite it.
     */
    @BindView(R.id.step_number_input_label)
    StyledTextView stepNumberInputLabel;

    /**
     * Inclusive bounds for the step label: the add handler stops at 9 and the reduce handler at
     * -9, so repeated clicks never leave the range.
     */
    public static final Integer STEP_MAX_VALUE = 9;
    public static final Integer STEP_MIN_VALUE = -9;

    //步数增加
    @OnClick(R.id.step_number_add_text)
    void addStepNumberClicked(TextView textView) {
        // The label text must be a plain integer here, since Integer.parseInt throws
        // NumberFormatException on anything else.
        int stepNumber = Integer.parseInt(stepNumberInputLabel.getText().toString());
        // The check comes before the increment, so 8 becomes 9 and a further click leaves 9
        // unchanged instead of reaching 10.
        if (stepNumber >= STEP_MAX_VALUE) {
            return;
        }
        stepNumber++;
        stepNumberInputLabel.setText("" + stepNumber);
    }

    //步数减少
    @OnClick(R.id.step_number_reduce_text)
    void reduceStepNumberClicked(TextView textView) {
        // Mirrors the add handler: parses the current label and lowers it by one.
        int stepNumber = Integer.parseInt(stepNumberInputLabel.getText().toString());
        // With the label at -9 the click returns early; at -8 it becomes -9.
        if (stepNumber <= STEP_MIN_VALUE) {
            return;
        }
        stepNumber--;
        stepNumberInputLabel.setText("" + stepNumber);
    }

    //关闭页面
    @OnClick(R.id.close_button)
    void closeButtonClicked(TextView textView) {
        // Closes the screen without sending anything; edits made so far are simply dropped.
        finish();
    }
    //↑编辑层UI组成

    //当前操作的合约代码
    private String instrumentCode;

    //时间条件单
    private TimeConditionOrderModel timeConditionOrder;

    /**
     * Resolved by getInstrumentBasicInfo from the current instrument code; supplies the display
     * name and the product and exchange IDs used to look up productModel.
     */
    private InstrumentModel instrumentModel;
    /**
     * Product of the current instrument; its dot (number of decimals) and step (minimum price
     * move) drive all price formatting and the plus/minus keys, and the price panels refuse to
     * open while it is null.
     */
    private ProductModel productModel;

    //最新行情价格
    private InstrumentQuoteModel instrumentQuote;

    //焦点模式
    private FocusMode focusMode = FocusMode.FocusMode_Nothing;

    //添加自选合约弹出层
    private LinearLayout instrumentPopupDialogLayout;

    //价格弹出数字键盘
    private RelativeLayout priceWithoutShortcutInputKeyboard;
    /**
     * ButterKnife target for the price-condition keypad's keys, created together with
     * priceWithoutShortcutInputKeyboard on its first show and reused afterwards.
     */
    private TradePriceInputWithoutShortcutPopupModel priceWithoutShortcutModel;

    //价格弹出数字键盘
    private RelativeLayout priceInputKeyboardMiddle;
    /**
     * ButterKnife target for the order-price keypad with its three shortcut buttons, created on
     * first show together with priceInputKeyboardMiddle.
     */
    private TradePriceInputMiddleShortcutPopup priceModelMiddle;

    //时间选择器
    private RelativeLayout triggerTimeInputKeyboard;
    /**
     * ButterKnife target holding the hour, minute and second pickers, created once on the first
     * call to showTriggerTimeInputKeyboard.
     */
    private TradeTimeInputPopupModel triggerTimePopupModel;

    //手数输入键盘
    private RelativeLayout volumnInputKeyboard;
    /**
     * ButterKnife target for the volume keypad, created once in showVolumnKeyboard before
     * prepareVolumnInputUI wires its keys.
     */
    private TradeVolumnInputWithoutClearPopupModel volumnModel;

    //键盘要显示的高度(自选)
    private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT = 250;
    //键盘要显示的高度
    private int PRICE_INPUT_HEIGHT = SizeUtils.dp2px(250);
    //键盘要显示的高度(改用这套键盘)
    private int PRICE_INPUT_HEIGHT_MIDDLE = SizeUtils.dp2px(250);
    //触发时间选择器的高度
    private int PRICE_TRIGGERTIME_INPUT_HEIGHT = SizeUtils.dp2px(250);

    //虚拟键盘要显示的高度(改用这套键盘)
    private int VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(215);

    //传递的参数
    private TimeConditionalOrderSettingInfo paramInfo = new TimeConditionalOrderSettingInfo();

    //合约目标选择模型
    private QiquanTargetSelectedPopupModel targetModel = new QiquanTargetSelectedPopupModel();
    //底层合约层
    private RelativeLayout targetInputKeyboardMiddle;
    //去掉期权后的可用产品信息
    private List<ProductModel> instrumentProductList = new ArrayList<>();

    /**
     * Set-up runs in a fixed order: views are bound first, the comparison labels are set before
     * styling so the forced redraw sees them, and visibility is synced to the toggles' initial
     * positions. Only then is the intent read and the order filled, either from defaults or from
     * storage. The product list for the product panel is filtered and sorted last; that panel is
     * built only on a later click, so it always sees the finished list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_time_conditional_order_setting);

        ButterKnife.bind(this);
        // Starts with the submit mask hidden.
        stopAnim();

        // Gives the comparison toggle its four labels; this must run before resetAllUIColors
        // forces that toggle to redraw.
        initPriceToggleSwitch(R.id.price_condition_toggle);

        // Styles the six toggles for the current display style; only the light style is treated
        // specially and any other value gets the dark colours.
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        initBasicAction();
        initSelfInstrumentSelection();

        // Syncs the time rows and the price-input border with the toggles' starting positions;
        // initUpdateData repeats this after loading stored values.
        refreshTimeConditionDisplay();
        refreshPriceConditionDisplay();

        // getSerializableExtra returns null when the caller passed no extra, and that case is
        // handled as a new order.
        paramInfo = (TimeConditionalOrderSettingInfo) getIntent().getSerializableExtra(TIME_CONDITIONAL_PARAMS);
        if (paramInfo == null) {
            paramInfo = new TimeConditionalOrderSettingInfo();
            paramInfo.setOpMode(TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_New);
        }
        //首先要把页面配置好
        if (paramInfo.getOpMode() == TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_New) {
            //新增条件单需要设计默认一些参数值
            String instrument = null;
            // Default instrument for a new order: the first self-selected entry if that list has
            // any, otherwise the first entry of the global instrument list.
            List<SelfInstrumentEntity> entities = PrivateSettingManager.getInstance().getSelfInstrumentList();
            if (entities != null && entities.size() > 0) {
                instrument = entities.get(0).getInstrumentCode();
            }
            else {
                if (InstrumentManager.getInstance().getInstrumentList() == null || InstrumentManager.getInstance().getInstrumentList().size() == 0) {
                    // With no instrument data at all, an error dialog closes the screen; the
                    // return also skips the product-list step below and leaves timeConditionOrder
                    // null.
                    closeActivityAbnormaly("无法找到合约信息，按下确定以退出设定。");
                    return;
                }
                instrument = InstrumentManager.getInstance().getInstrumentList().get(0).getInstrumentCode();
            }
            if (instrument != null) {
                // Fresh model with every trigger and price field at 0, so a new order starts with
                // no time trigger, no price trigger and order price type 0. The start and end are
                // "00:00:00" rather than empty, so the time rows show 00:00:00 instead of the
                // current clock time.
                timeConditionOrder = new TimeConditionOrderModel();
                //带入预设值
                timeConditionOrder.setBrokerCd(paramInfo.getBrokerCd());
                timeConditionOrder.setUserCd(paramInfo.getUserCd());
                timeConditionOrder.setTimeTriggerType(0);
                timeConditionOrder.setTimeTriggerStart("00:00:00");
                timeConditionOrder.setTimeTriggerEnd("00:00:00");
                timeConditionOrder.setPriceTriggerType(0);
                timeConditionOrder.setInstrumentCd(instrument);
                timeConditionOrder.setDirection(0);
                timeConditionOrder.setOffset(0);
                timeConditionOrder.setOrderPriceType(0);
                timeConditionOrder.setOrderPriceStepover(0);
                // Fills instrumentCode and the models and starts the quote snapshot fetch for the
                // default instrument.
                switchToInstrument(instrument);
            }
            addButton.setText("添加");
        }
        else {
            // Update mode fetches the stored order by conditionID; if none is found nothing is
            // filled and instrumentCode stays unset, so a later submit is refused at the
            // instrument check.
            addButton.setText("修改");
            timeConditionOrder =  TimeAndPriceConditionOrderManager.getTimeConditionOrderByID(paramInfo.getConditionID());
            if (timeConditionOrder != null) {
                // Stored values go into the toggles first; switchToInstrument then only overwrites
                // the price-condition text and comparison in new mode, so the loaded values
                // survive.
                initUpdateData(timeConditionOrder);
                instrumentCode = timeConditionOrder.getInstrumentCd();
                switchToInstrument(instrumentCode);
            }
        }
        //去掉期权产品后的可用产品信息
        List<ProductModel> productList = InstrumentManager.getInstance().getProductList();
        // Drops products whose name contains the given text and then sorts by product ID ignoring
        // case, so for example "ag" sorts before "AU" because 'g' comes before 'u'.
        productList.removeIf(e -> e.getProductName().contains("期权"));

        //按产品代码排序
        productList.sort(new Comparator<ProductModel>() {
            @Override
            public int compare(ProductModel o1, ProductModel o2) {
                return (o1.getProductID().compareToIgnoreCase(o2.getProductID()));
            }
        });
        // This list feeds initTargetKeyboardMiddle, which builds one selectable row per entry the
        // first time the product panel opens.
        this.instrumentProductList = productList;
    }

    /**
     * Labels go in position order, so position p corresponds to priceTriggerType p + 1: ">" sits
     * at position 2 and is stored as type 3, and ">=" at position 3 as type 4.
     */
    private ToggleSwitch initPriceToggleSwitch(int id) {
        String[] captions = new String[] {"<", "<=", ">", ">="};
        final ToggleSwitch toggleSwitch = (ToggleSwitch) findViewById(id);
        ArrayList<String> stringBuffer = new ArrayList<String>();
        for (int j = 0 ; j < captions.length ; j++) {
            stringBuffer.add(captions[j]);
        }
        toggleSwitch.setLabels(stringBuffer);
        return toggleSwitch;
    }

    //切换到指定合约操作
    private boolean adjustUIForSwitchingInstrument() {
        // Runs after each successful quote snapshot; in new mode the comparison is reset to its
        // first position every time the instrument changes, while update mode keeps the stored
        // comparison.
        if (paramInfo.getOpMode() == TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_New) {
            this.priceConditionToggle.setCheckedTogglePosition(0);
        }
        //带入预设值
        this.instrumentInputText.setText(instrumentModel.getInstrumentName());
        //先默认时间
        updateStartTimeModeDisplay();
        // Both time rows are refilled from timeConditionOrder's start and end strings, or from the
        // current clock time when a string is empty.
        updateEndTimeModeDisplay();
        return true;
    }

    /**
     * Sets up two ways to pick an instrument. The magnifier opens a three-column grid of
     * self-selected instruments; the name text opens the product-then-instrument panel. Both first
     * hide every panel that setKeyboardDisplay manages and move the focus highlight to the
     * instrument row.
     */
    private void initSelfInstrumentSelection() {
        instrumentInputSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);

                setCurrentFocusMode(FocusMode.FocusMode_InstrumentSearch);
                showInstrumentPopupDialog(new InstrumentPopupSelectListener() {
                    @Override
                    public void onInstrumentSelected(String instrumentCode) {
                        // A null code (the popup's hide button) or the already-active code is
                        // ignored, so picking the same instrument again does not trigger another
                        // quote fetch.
                        if (instrumentCode != null && !instrumentCode.equals(TimeConditionalOrderSettingActivity.this.instrumentCode)) {
                            switchToInstrument(instrumentCode);
                        }
                    }
                });
            }
        });

        // Tapping the instrument name opens the product panel instead of the self-selected grid;
        // the focus highlight is set the same way.
        instrumentInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);

                setCurrentFocusMode(FocusMode.FocusMode_InstrumentSearch);
                showTargetKeyboardMiddle();
            }
        });
    }

    //显示按产品选择合约的弹层
    private void showTargetKeyboardMiddle() {
        // The panel is built on first use only, so its product rows reflect instrumentProductList
        // as it was at that moment.
        if (targetInputKeyboardMiddle == null) {
            initTargetKeyboardMiddle();
        }
        targetInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call before the panel exists; it only hides a panel that has been built.
     */
    private void hideTargetKeyboardMiddle() {
        if (targetInputKeyboardMiddle != null) {
            targetInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }

    //初始化按产品选择合约的弹层
    private void initTargetKeyboardMiddle() {
        // Builds the product panel once. It inflates the layout, docks it at the bottom of
        // frameLayout, binds targetModel to it and adds one tappable row per product. Tapping a
        // row highlights it and lists that product's instruments two per table row. The panel is
        // left INVISIBLE here; showTargetKeyboardMiddle makes it visible right after building it.
        int keyboardSelectedColor = Color.parseColor("#e1e1e1");
        int keyboardNormalColor = Color.parseColor("#bebebe");
        int keyboardTextNormalColor = Color.parseColor("#5a5a5a");
        int keyboardTextSelectedColor = Color.parseColor("#ef822d");
        int keyboardTextNormalAllBlackColor = Color.parseColor("#5a5a5a");
        int keyboardTextSmallSize = SizeUtils.sp2px(8);
        // Guard so that a second call cannot add another copy of the panel to frameLayout.
        if (targetInputKeyboardMiddle != null) {
            return;
        }
        //添加一个数字显示控件
        targetInputKeyboardMiddle = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_biaodi_select_qiquan_popup, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        frameLayout.addView(targetInputKeyboardMiddle, layoutParams);

        //这儿不能写ButterKnife.bind(this)，因为控件绑定在popupmodel上
        ButterKnife.bind(targetModel, targetInputKeyboardMiddle);

        // Final copies so the anonymous click listeners created in the loop below can capture
        // these colours and sizes.
        final int fNormalBgColor = keyboardNormalColor;
        final int fSelectedBgColor = keyboardSelectedColor;
        final int fNormalTextColor = keyboardTextNormalColor;
        final int fRowHeight = SizeUtils.dp2px(50);
        final int fSelectedTextColor = keyboardTextSelectedColor;
        final int fTextSize = keyboardTextSmallSize;

        // One row per remaining product, labelled with the product name; a long name is cut at the
        // end with an ellipsis.
        for (final ProductModel qpm : instrumentProductList) {
            TextView keyboard = new TextView(this);
            keyboard.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            keyboard.setHeight(fRowHeight);
            keyboard.setBackgroundColor(fNormalBgColor);
            keyboard.setTextColor(fNormalTextColor);
            keyboard.setTextSize(fTextSize);
            keyboard.setEllipsize(TextUtils.TruncateAt.END);
            keyboard.setGravity(Gravity.CENTER);
            keyboard.setText(qpm.getProductName());
            keyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row is first reset to the normal colours and then only the clicked one
                    // is highlighted, so at most one product looks selected at a time.
                    int totalCount = targetModel.getQiquanUnderlyingProductList().getChildCount();
                    for (int i = 0 ; i < totalCount ; i++) {
                        targetModel.getQiquanUnderlyingProductList().getChildAt(i).setBackgroundColor(fNormalBgColor);
                        ((TextView)targetModel.getQiquanUnderlyingProductList().getChildAt(i)).setTextColor(fNormalTextColor);
                    }
                    //表示有点击行为，现在要将当前点击的产品信息显示
                    if (v instanceof TextView) {
                        TextView selectedTextView = (TextView)v;
                        selectedTextView.setBackgroundColor(fSelectedBgColor);
                        selectedTextView.setTextColor(fSelectedTextColor);
                    }
                    // Rebuilds the instrument table for the clicked product, using the selected
                    // background and dark text for its cells.
                    updateUnderlyingInstrument(qpm, fSelectedBgColor, keyboardTextNormalAllBlackColor, fRowHeight, fTextSize);
                }
            });
            targetModel.getQiquanUnderlyingProductList().addView(keyboard);
        }
        // Left invisible after building; the caller sets it visible straight away.
        targetInputKeyboardMiddle.setVisibility(View.INVISIBLE);

        //隐藏键按下时的响应动作
        targetModel.getKeyboardHide().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTargetKeyboardMiddle();
            }
        });
    }

    //列出所选产品下的合约，每行两个
    private void updateUnderlyingInstrument(ProductModel productModel, int bgColor, int textColor, int rowHeight, int textSize) {
        //先把其上的控件都移除掉
        targetModel.getQiquanContentTable().removeAllViews();
        // Lists every instrument of the chosen product; the table was cleared just before, so
        // switching products replaces the old cells instead of adding to them.
        String activeProductID = productModel.getProductID();
        List<InstrumentModel> instrumentList = InstrumentManager.getInstance().getSingleInstrumentByProductID(activeProductID);
        for (int i = 0 ; i < instrumentList.size() ; i++) {
            // The loop builds one row per pair: it only acts on even indices and takes i and i + 1
            // together. With 5 instruments, rows start at 0, 2 and 4, and the last row holds
            // instrument 4 plus a blank filler.
            if (i % 2 == 1)
                continue;

            TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(new TableRow.LayoutParams());

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView stateTextView = new TextView(this);

            // Width 0 with weight 1 makes the two cells of a row share its width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, rowHeight, 1);
            stateTextView.setLayoutParams(layoutParams);
            stateTextView.setBackgroundColor(bgColor);
            stateTextView.setTextColor(textColor);
            stateTextView.setTextSize(textSize);
            stateTextView.setEllipsize(TextUtils.TruncateAt.END);
            stateTextView.setGravity(Gravity.CENTER);
            stateTextView.setText(instrumentList.get(i).getInstrumentCode());
            // Final copy of the code so the click listener can capture it.
            final String finalInstrumentID = instrumentList.get(i).getInstrumentCode();
            stateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is hidden before switchToInstrument, which may show a toast if the
                    // instrument or its quote cannot be resolved.
                    hideTargetKeyboardMiddle();
                    Logger.i("合约为：" + finalInstrumentID);
                    switchToInstrument(finalInstrumentID);
                }
            });
            linearLayout.addView(stateTextView);

            // A second real cell is added only when an instrument exists at index i + 1.
            if ((i + 1) < instrumentList.size()) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, rowHeight, 1);
                TextView stateTextView1 = new TextView(this);
                stateTextView1.setLayoutParams(layoutParams1);
                stateTextView1.setBackgroundColor(bgColor);
                stateTextView1.setTextColor(textColor);
                stateTextView1.setTextSize(textSize);
                stateTextView1.setEllipsize(TextUtils.TruncateAt.END);
                stateTextView1.setGravity(Gravity.CENTER);
                stateTextView1.setText(instrumentList.get(i + 1).getInstrumentCode());
                final String finalInstrumentID1 = instrumentList.get(i + 1).getInstrumentCode();
                stateTextView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideTargetKeyboardMiddle();
                        Logger.i("合约为：" + finalInstrumentID1);
                        switchToInstrument(finalInstrumentID1);
                    }
                });

                linearLayout.addView(stateTextView1);
            }
            else {
                // Filler cell for an odd count: it has weight 1 and the same background but no
                // text or listener, so the single instrument still takes half the row.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                TextView stateTextView1 = new TextView(this);
                stateTextView1.setLayoutParams(layoutParams1);
                stateTextView1.setBackgroundColor(bgColor);
                linearLayout.addView(stateTextView1);
            }

            tableRow.addView(linearLayout);
            targetModel.getQiquanContentTable().addView(tableRow);
        }
    }

    /**
     * Shows a one-button error dialog; whatever result the dialog reports, the screen closes with
     * the fade-out transition.
     */
    private void closeActivityAbnormaly(String message) {
        DialogUtil.displayErrorMessageDialog(this, "退出输入", message, 0, "确定", new DialogUtil.DialogCallback() {
            @Override
            public void onCallback(DialogUtil.DialogResult result) {
                // finish comes before smoothVanish so that overridePendingTransition applies to
                // this closing.
                finish();
                smoothVanish();
            }
        });
    }

    /**
     * Copies a stored order into the views. priceTriggerType 0 means no price trigger; any other
     * value n switches the price trigger on and selects comparison n - 1, so type 4 selects ">="
     * at position 3. Time trigger, direction, offset and validType go straight into their toggles
     * as positions.
     */
    private void initUpdateData(TimeConditionOrderModel timeConditionOrder) {
        this.conditionToggle.setCheckedTogglePosition(timeConditionOrder.timeTriggerType);
        int priceUseTrigger = 0;
        if (timeConditionOrder.priceTriggerType == 0)
            priceUseTrigger = 0;
        else
            priceUseTrigger = 1;
        this.priceConditionUseToggle.setCheckedTogglePosition(priceUseTrigger);
        if (priceUseTrigger == 1) {
            // Reverses the submit mapping, where the stored type is the comparison position plus
            // one.
            this.priceConditionToggle.setCheckedTogglePosition(timeConditionOrder.priceTriggerType - 1);
            this.priceConditionInputText.setText(timeConditionOrder.priceTriggerCustomPrice.toString());
        }
        this.sellBuyToggle.setCheckedTogglePosition(timeConditionOrder.direction);
        this.kpToggle.setCheckedTogglePosition(timeConditionOrder.offset);
        // Order price types 0, 1 and 2 show a fixed label; any other value shows the stored custom
        // price as its decimal string.
        if (timeConditionOrder.orderPriceType == 0) {
            this.operationPriceTypeText.setText("对手价");
        }
        else if (timeConditionOrder.orderPriceType == 1) {
            this.operationPriceTypeText.setText("最新价");
        }
        else if (timeConditionOrder.orderPriceType == 2) {
            this.operationPriceTypeText.setText("市价");
        }
        else {
            this.operationPriceTypeText.setText(timeConditionOrder.orderPriceCustom.toString());
        }
        this.operationVolumeInputText.setText(timeConditionOrder.orderVolume.toString());
        this.stepNumberInputLabel.setText(timeConditionOrder.orderPriceStepover.toString());
        this.validToggle.setCheckedTogglePosition(timeConditionOrder.validType);
        // Re-applies visibility now that the toggles hold the loaded positions.
        refreshTimeConditionDisplay();
        refreshPriceConditionDisplay();
    }

    /**
     * Clears the focus highlight and hides the five panels that setKeyboardDisplay manages before
     * validating and sending the order.
     */
    @OnClick(R.id.add_button)
    void addButtonClicked(TextView textView) {
        //所有输入键盘关闭
        setCurrentFocusMode(FocusMode.FocusMode_Nothing);
        hideInstrumentPopupDialog();
        hidePriceWithoutShortcutKeyboard();
        hideTriggerTimeInputKeyboard();
        hidePriceWithShortcutKeyboard();
        hideVolumnKeyboard();

        addConditionOrderExecute();
    }

    //提交处理
    private void addConditionOrderExecute() {
        //首先检查手数是否大于0
        if (Integer.parseInt(operationVolumeInputText.getText().toString()) <= 0) {
            HintUtil.displayToast("手数需要大于0");
            return ;
        }

        // Checks run in order before anything is sent: volume above 0, condition service running,
        // instrument present, and instrument code not ending in "0000". Each failure shows a toast
        // and returns before startAnim, so the mask never appears for a rejected submit.
        if (!ConditionLongConnectionManager.getInstance().isConditionServiceRunning()) {
            HintUtil.displayToast("当前条件单登录断线");
            return;
        }

        if (!(this.instrumentCode != null && this.instrumentCode.length() > 0)) {
            HintUtil.displayToast("请输入合约");
            return;
        }
        // A code ending in "0000" is refused before any request is built.
        if (this.instrumentCode.endsWith("0000")) {
            HintUtil.displayToast("不支持主连下时间条件单");
            return;
        }

        // From here on, every way out hides the mask: endLoading in the request callback, or
        // stopAnim in the catch block.
        startAnim();
        try {
            JSONObject param = new JSONObject();
            param.put("userCd", TradeSettingManager.getInstance().getUserID());
            param.put("brokerCd", TradeSettingManager.getInstance().getBrokerID());
            param.put("password", TradeSettingManager.getInstance().getPassword());
            // These three keys are always sent as empty strings.
            param.put("appid", "");
            param.put("productInfo", "");
            param.put("authCode","");

            // The time trigger follows the toggle: position 0 sends empty start and end, 1 sends
            // only the start row's text, and 2 sends both rows, each in HH:mm:ss form such as
            // "09:30:00".
            param.put("timeTriggerType", conditionToggle.getCheckedTogglePosition());

            if (conditionToggle.getCheckedTogglePosition() == 0) {
                param.put("timeTriggerStart", "");
                param.put("timeTriggerEnd", "");
            }
            else if (conditionToggle.getCheckedTogglePosition() == 1) {
                param.put("timeTriggerStart", startTimeSettingInput1.getText().toString());
                param.put("timeTriggerEnd", "");
            }
            else {
                param.put("timeTriggerStart", startTimeSettingInput1.getText().toString());
                param.put("timeTriggerEnd", endTimeSettingInput1.getText().toString());
            }

            // With the price trigger on, the type is the comparison position plus one and the
            // price is sent as the display text; "<=" at position 1 gives type 2. With it off,
            // type 0 and an empty price are sent.
            if (priceConditionUseToggle.getCheckedTogglePosition() == 1) {
                param.put("priceTriggerType", priceConditionToggle.getCheckedTogglePosition() + 1);
                param.put("priceTriggerCustomPrice", priceConditionInputText.getText().toString());
            }
            else {
                param.put("priceTriggerType", 0);
                param.put("priceTriggerCustomPrice", "");
            }
            param.put("instrumentCd", instrumentCode);


            param.put("offset", this.kpToggle.getCheckedTogglePosition());
            // orderPriceType is read from the model, which the order-price panel keeps up to date.
            // The step is sent only for types 0 and 1, so type 2 sends stepover 0 even if the step
            // label shows 3.
            param.put("orderPriceType", timeConditionOrder.orderPriceType);
            if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1) {
                param.put("orderPriceStepover", stepNumberInputLabel.getText().toString());
            }
            else {
                param.put("orderPriceStepover", 0);
            }

            // The custom price is sent only for type 3, the type every digit or edit key of the
            // order-price panel sets; all other types send 0.
            if (timeConditionOrder.getOrderPriceType() == 3) {
                param.put("orderPriceCustom", timeConditionOrder.orderPriceCustom);
            }
            else {
                param.put("orderPriceCustom", 0);
            }
            // Volume is sent as the text of the volume field, not as a number.
            param.put("orderVolume", operationVolumeInputText.getText().toString());
            param.put("validType", this.validToggle.getCheckedTogglePosition());
            param.put("direction", this.sellBuyToggle.getCheckedTogglePosition());

            param.put("orderIp", PhoneInfoMaintainceManager.getInstance().getPhoneIP());
            //日志中不输出密码
            JSONObject logParam = new JSONObject(param.toString());
            logParam.remove("password");
            Logger.e("params:" + logParam.toString());

            // The request helper calls back through these: finishThis closes the screen,
            // endLoading hides the mask, and message text is ignored.
            HttpVolleyUtil.ReturnBack returnBack = new HttpVolleyUtil.ReturnBack() {

                @Override
                public void finishThis() {

                    finish();
                }

                @Override
                public void setText(String message) {

                }

                @Override
                public void endLoading() {
                    stopAnim();
                }
            };

            // New orders are posted to the add path and updates are put to the update path with
            // the stored id added to the body. Both put sessionID, brokerCd and userCd from
            // paramInfo in the query string, while the body's user and broker come from
            // TradeSettingManager.
            if (paramInfo.opMode == TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_New) {
                HttpVolleyUtil.onPostRequest("timecondorder_s/add" + "?sessionID=" + paramInfo.getSessionID() +"&brokerCd=" + paramInfo.getBrokerCd() + "&userCd=" + paramInfo.getUserCd(), param, this, returnBack);
            }
            else {
                param.put("id", timeConditionOrder.getId());
                HttpVolleyUtil.onPutRequest("timecondorder_s/update" + "?sessionID=" + paramInfo.getSessionID() +"&brokerCd=" + paramInfo.getBrokerCd() + "&userCd=" + paramInfo.getUserCd(), param, this, returnBack);
            }
        } catch (Exception e) {
            // Any exception while building or sending the request hides the mask and shows a
            // generic failure toast; nothing is retried.
            stopAnim();
            HintUtil.displayToast("提交失败，请稍后重试");
        }
    }

    //按显示风格刷新开关颜色
    private void resetAllUIColors(DisplayStyle displayStyle) {

        // Applies the light or dark toggle style to all six toggles and then forces each one to
        // redraw so the new colours show at once.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, this.conditionToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, this.priceConditionUseToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, this.sellBuyToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, this.priceConditionToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, this.kpToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, this.validToggle);
        }
        else {
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, this.conditionToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, this.priceConditionUseToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, this.sellBuyToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, this.priceConditionToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, this.kpToggle);
            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, this.validToggle);
        }
        //强制重绘
        this.conditionToggle.forceToggleRedraw();
        this.priceConditionUseToggle.forceToggleRedraw();
        this.sellBuyToggle.forceToggleRedraw();
        this.kpToggle.forceToggleRedraw();
        this.validToggle.forceToggleRedraw();
        this.priceConditionToggle.forceToggleRedraw();
    }

    /**
     * Looks up a colour resource through the activity's Resources.
     */
    private int getResourceColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Must be called right after finish: no enter animation for the next screen and the fade-out
     * resource for this one.
     */
    private void smoothVanish() {
        overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }

    //时间模式更新显示处理
    private void updateStartTimeModeDisplay() {
        // Fills the start row from timeConditionOrder's start string split on ':'; the string must
        // have at least three numeric fields. With no order or an empty string, the current hour,
        // minute and second are used. %02d padding turns "9:5:0" into "09:05:00".
        int year0 = 0;
        int month0 = 0;
        int day0 = 0;

        if (timeConditionOrder != null && !StringUtils.isEmpty(timeConditionOrder.getTimeTriggerStart())) {
            String startTimeItem = timeConditionOrder.getTimeTriggerStart();
            String[] startItemLines = startTimeItem.split(":");
            year0 = Integer.parseInt(startItemLines[0]);
            month0 = Integer.parseInt(startItemLines[1]);
            day0 = Integer.parseInt(startItemLines[2]);
        }
        else {
            Calendar calendar = GregorianCalendar.getInstance();
            year0 = calendar.get(Calendar.HOUR_OF_DAY);
            month0 = calendar.get(Calendar.MINUTE);
            day0 = calendar.get(Calendar.SECOND);
        }
        // Reformatting always gives two digits per field, which is the form submit sends and the
        // picker later parses.
        String startTimeValue = String.format("%02d:%02d:%02d", year0, month0, day0);
        startTimeSettingInput1.setText(startTimeValue);
    }

    /**
     * Same as updateStartTimeModeDisplay, but reads the end string and writes the end row.
     */
    private void updateEndTimeModeDisplay() {
        int year0 = 0;
        int month0 = 0;
        int day0 = 0;

        if (timeConditionOrder != null && !StringUtils.isEmpty(timeConditionOrder.getTimeTriggerEnd())) {
            String startTimeItem = timeConditionOrder.getTimeTriggerEnd();
            String[] startItemLines = startTimeItem.split(":");
            year0 = Integer.parseInt(startItemLines[0]);
            month0 = Integer.parseInt(startItemLines[1]);
            day0 = Integer.parseInt(startItemLines[2]);
        }
        else {
            Calendar calendar = GregorianCalendar.getInstance();
            year0 = calendar.get(Calendar.HOUR_OF_DAY);
            month0 = calendar.get(Calendar.MINUTE);
            day0 = calendar.get(Calendar.SECOND);
        }
        String startTimeValue = String.format("%02d:%02d:%02d", year0, month0, day0);
        endTimeSettingInput1.setText(startTimeValue);
    }

    //设置当前的焦点模式
    private void setCurrentFocusMode(FocusMode newFocusMode) {
        // Clears the selected state of all six bordered inputs and then selects the one for the
        // new mode, so only one input looks focused at a time. FocusMode_Nothing leaves them all
        // cleared.
        instrumentSettingLayout.setSelected(false);
        priceConditionInputBorder.setSelected(false);
        operationPriceTypeBorder2.setSelected(false);
        operationPriceTypeBorder3.setSelected(false);
        operationPriceTypeBorder.setSelected(false);
        operationVolumeInputBorder.setSelected(false);
        // The mode is stored before the matching border is selected.
        this.focusMode = newFocusMode;
        if (this.focusMode == FocusMode.FocusMode_InstrumentSearch) {
            instrumentSettingLayout.setSelected(true);
        }
        else if (this.focusMode == FocusMode.FocusMode_PriceMode) {
            priceConditionInputBorder.setSelected(true);
        }
        else if (this.focusMode == FocusMode.FocusMode_TimeStartMode) {
            operationPriceTypeBorder2.setSelected(true);
        }
        else if (this.focusMode == FocusMode.FocusMode_TimeEndMode) {
            operationPriceTypeBorder3.setSelected(true);
        }
        else if (this.focusMode == FocusMode.FocusMode_PriceOrderMode) {
            operationPriceTypeBorder.setSelected(true);
        }
        else if (this.focusMode == FocusMode.FocusMode_VolumeMode) {
            operationVolumeInputBorder.setSelected(true);
        }
    }

    private void shortenScrollView(int selectedID) {
        totalLayout.addView(priceInputKeyboardMiddle);
    }

    private void restoreScrollView() {
        ScrollView layout_setting = (ScrollView) findViewById(R.id.condition_order_scrollview);

    }

    //显示相应的键盘
    private void setKeyboardDisplay(DisplayKeyboardMode displayKeyboardMode) {
        // Each branch shows at most one of the five managed panels and hides the other four; the
        // SelfInstrument branch does nothing, and the product panel is not handled here at all.
        if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_Nothing) {
            hideInstrumentPopupDialog();
            hidePriceWithoutShortcutKeyboard();
            hideTriggerTimeInputKeyboard();
            hidePriceWithShortcutKeyboard();
            hideVolumnKeyboard();
        }
        else if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_SelfInstrument) {
        }
        else if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_CustomPrice) {
            hideInstrumentPopupDialog();
            showPriceWithoutShortcutKeyboard();
            hideTriggerTimeInputKeyboard();
            hidePriceWithShortcutKeyboard();
            hideVolumnKeyboard();
        }
        else if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_OrderPriceType) {
            hideInstrumentPopupDialog();
            hidePriceWithoutShortcutKeyboard();
            hideTriggerTimeInputKeyboard();
            showPriceWithShortcutKeyboard();
            hideVolumnKeyboard();
        }
        else if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_TriggerTimeStart) {
            hideInstrumentPopupDialog();
            hidePriceWithoutShortcutKeyboard();
            // The picker is positioned from the order's stored start, or at 00:00:00 when the
            // order has none.
            String startValue = "00:00:00";
            if (timeConditionOrder != null && !StringUtils.isEmpty(timeConditionOrder.getTimeTriggerStart())) {
                startValue = timeConditionOrder.getTimeTriggerStart();
            }
            showTriggerTimeInputKeyboard(startValue, new TimeTriggerListener() {
                @Override
                public void onTimeTriggered(int sourceID, int newValue) {
                    // Each finished wheel scroll rebuilds the start time from the row's current
                    // text, replacing only the field given by sourceID (0 hour, 1 minute, 2
                    // second). For example, "09:30:00" with the minute wheel stopping at 45
                    // becomes "09:45:00".
                    String startValue = startTimeSettingInput1.getText().toString();
                    String items[] = startValue.split(":");
                    int year0 = Integer.parseInt(items[0]);
                    int month0 = Integer.parseInt(items[1]);
                    int day0 = Integer.parseInt(items[2]);
                    switch (sourceID) {
                        case 0:
                            year0 = newValue;
                            break;
                        case 1:
                            month0 = newValue;
                            break;
                        case 2:
                            day0 = newValue;
                            break;
                    }
                    // The result goes both to the row and to the model, so reopening the picker
                    // starts from the last chosen value.
                    startValue = String.format("%02d:%02d:%02d", year0, month0, day0);
                    startTimeSettingInput1.setText(startValue);
                    if (timeConditionOrder != null) {
                        timeConditionOrder.setTimeTriggerStart(startValue);
                    }
                }
            });
            hidePriceWithShortcutKeyboard();
            hideVolumnKeyboard();
        }
        else if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_TriggerTimeEnd) {
            hideInstrumentPopupDialog();
            hidePriceWithoutShortcutKeyboard();
            String startValue = "00:00:00";
            if (timeConditionOrder != null && !StringUtils.isEmpty(timeConditionOrder.getTimeTriggerEnd())) {
                startValue = timeConditionOrder.getTimeTriggerEnd();
            }
            showTriggerTimeInputKeyboard(startValue, new TimeTriggerListener() {
                @Override
                public void onTimeTriggered(int sourceID, int newValue) {
                    // Same as the start listener but edits the end row and the order's end time.
                    String startValue = endTimeSettingInput1.getText().toString();
                    String items[] = startValue.split(":");
                    int year0 = Integer.parseInt(items[0]);
                    int month0 = Integer.parseInt(items[1]);
                    int day0 = Integer.parseInt(items[2]);
                    switch (sourceID) {
                        case 0:
                            year0 = newValue;
                            break;
                        case 1:
                            month0 = newValue;
                            break;
                        case 2:
                            day0 = newValue;
                            break;
                    }
                    startValue = String.format("%02d:%02d:%02d", year0, month0, day0);
                    endTimeSettingInput1.setText(startValue);
                    if (timeConditionOrder != null) {
                        timeConditionOrder.setTimeTriggerEnd(startValue);
                    }
                }
            });
            hidePriceWithShortcutKeyboard();
            hideVolumnKeyboard();
        }
        else if (displayKeyboardMode == DisplayKeyboardMode.DisplayKeyboardMode_Volume) {
            hideInstrumentPopupDialog();
            hidePriceWithoutShortcutKeyboard();
            hideTriggerTimeInputKeyboard();
            hidePriceWithShortcutKeyboard();
            showVolumnKeyboard();
        }
    }

    /**
     * Picker callback: sourceID is 0, 1 or 2 for the hour, minute or second wheel, and newValue is
     * the wheel's item position, which equals the value because each wheel's list starts at 0.
     */
    private interface TimeTriggerListener {
        public void onTimeTriggered(int sourceID, int newValue);
    }
    /**
     * Wires the two on/off toggles to their visibility refreshes and each bordered input to a
     * focus change followed by opening its panel; focus is set first so the highlight is already
     * in place when the panel appears.
     */
    private void initBasicAction() {

        //条件类型选择
        this.conditionToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {

            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                refreshTimeConditionDisplay();
            }
        });
        //价格条件开关
        this.priceConditionUseToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {

            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                refreshPriceConditionDisplay();
            }
        });
        //条件选择唤起操作
        this.priceConditionInputBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_CustomPrice);
            }
        });
        this.operationPriceTypeBorder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_TimeStartMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_TriggerTimeStart);
            }
        });
        this.operationPriceTypeBorder3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_TimeEndMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_TriggerTimeEnd);
            }
        });
        this.operationPriceTypeBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceOrderMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_OrderPriceType);
            }
        });
        this.operationVolumeInputBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFocusMode(FocusMode.FocusMode_VolumeMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Volume);
            }
        });
    }

    //切换到指定的合约
    private void switchToInstrument(String instrumentCode) {
        // The code is stored before validation, so a code that fails to resolve still becomes the
        // active one; the name text and models then keep their previous values.
        this.instrumentCode = instrumentCode;
        //先获取合约的名称
        instrumentQuote = null;
        // Resolves the instrument and then its product; if either lookup fails the toast is shown
        // and no quote is requested.
        if (!getInstrumentBasicInfo(instrumentCode)) {
            HintUtil.displayToast("获取了过期的合约，请重新选择合约");
            return;
        }
        this.instrumentInputText.setText(instrumentModel.getInstrumentName());

        // Without the long connection only the name is updated; the time rows and the comparison
        // are not adjusted and a failure toast is shown.
        if (JsonLongConnectionUtil.isLongConnectionConnected()) {

            List<String> req = new ArrayList<>();
            req.add(instrumentCode);

            FutureQuoteHttpConnect.instrumentSnapShotCallBack callback = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                @Override
                public void callback(JsonQuoteGetSnapshotMessage instrumentQuateMessage) {
                    // An empty snapshot list counts as a failure and leaves instrumentQuote null.
                    if (instrumentQuateMessage.getInstrumentQuoteList().size() > 0) {
                        instrumentQuote = instrumentQuateMessage.getInstrumentQuoteList().get(0);
                        // The last price is formatted with the product's decimals: 3521.0 with dot
                        // 0 gives "3521", and with dot 2 gives "3521.00".
                        String toPriceStr = getFloatNumberString(instrumentQuote.getLastPrice(), productModel.getDot());
                        // Only a new order gets its price-condition text prefilled from the quote;
                        // an edit keeps the stored trigger price.
                        if (paramInfo.getOpMode() == TimeConditionalOrderOpMode.TimeConditionalOrderOpMode_New) {
                            priceConditionInputText.setText(toPriceStr);
                        }
                        boolean result = adjustUIForSwitchingInstrument();
                        if (!result) {
                            HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                        }
                    }
                    else {
                        //直接报获取失败...
                        HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                    }
                }
            };

            // getInstrumentSnapShot declares JSONException, which is rethrown unchecked here
            // instead of being shown to the user.
            try {
                FutureQuoteHttpConnect.getInstrumentSnapShot(this, req, callback);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        else {
            //直接报获取失败...
            HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
        }
    }

    //类似这种手工弹层需要知道是不是正在显示
    private boolean isInstrumentPopupDialogDisplaying() {
        // Reports whether the popup has been built, not whether it is currently visible.
        return (instrumentPopupDialogLayout != null);
    }

    private void hideInstrumentPopupDialog() {
        if (instrumentPopupDialogLayout != null) {
            instrumentPopupDialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the self-selected popup. It docks the popup at the bottom of
     * frameLayout, slides it in from the bottom of the screen and fills a three-column table with
     * one cell per self-selected instrument. Each cell is tagged with its code; a tap hides the
     * popup and passes the code to the listener, while the hide button passes null. Later calls
     * only make the popup visible again, so the cells keep reporting to the listener given on the
     * first call.
     */
    private void showInstrumentPopupDialog(InstrumentPopupSelectListener instrumentPopupSelectListener) {
        if (instrumentPopupDialogLayout == null) {
            instrumentPopupDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_instrument_popup, null, false);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(instrumentPopupDialogLayout, layoutParams);

            //计算偏移，计算最大高度
            final Rect r=new Rect();
            // The top of the visible window frame is used as the status bar height when working
            // out where the slide ends.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int mHeight = r.top;//状态栏高度

            // Slides from y = screen height to screen height minus status bar minus 250 dp over
            // 100 ms. For example, with a 1920 px screen, a 72 px bar and 3x density it ends at
            // 1920 - 72 - 750 = 1098. fillAfter keeps the last frame drawn until the listener
            // resets the layout.
            TranslateAnimation animation = new TranslateAnimation( Animation.ABSOLUTE,
                    0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE,
                    ScreenUtils.getScreenHeight(),
                    Animation.ABSOLUTE, ScreenUtils.getScreenHeight() - mHeight - SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT));
            animation.setDuration(100);
            animation.setInterpolator(AnimationUtils.loadInterpolator(
                    this, android.R.anim.accelerate_decelerate_interpolator));
            // Only the dark style is checked; any other style uses the light colours.
            animation.setFillAfter(true);

            //更新UI
            int outerBgColor = 0;
            int innerBgColor = 0;
            int titleColor = 0;
            int textBgColor = 0;
            int textFontColor = 0;
            int textBgPressedColor = 0;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_dark);
                innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_dark);
                titleColor = getResourceColor(R.color.self_instrument_select_dialog_title_dark);
                textBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_dark);
                textFontColor = getResourceColor(R.color.self_instrument_select_dialog_text_dark);
                textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            }
            else {
                outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_light);
                innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_light);
                titleColor = getResourceColor(R.color.self_instrument_select_dialog_title_light);
                textBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_light);
                textFontColor = getResourceColor(R.color.self_instrument_select_dialog_text_light);
                textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            }

            final RelativeLayout selfInstrumentlayout = (RelativeLayout) instrumentPopupDialogLayout.findViewById(R.id.outer_layout);
            final TextView instrumentTitle = (TextView) instrumentPopupDialogLayout.findViewById(R.id.instrument_title);
            final ImageView keyboardHide = (ImageView) instrumentPopupDialogLayout.findViewById(R.id.keyboard_hide);

            final LinearLayout instrumentTablelayout = (LinearLayout) instrumentPopupDialogLayout.findViewById(R.id.instrument_select_table);

            // Hiding the popup reports null, which the caller ignores, so the current instrument
            // stays.
            keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instrumentPopupDialogLayout.setVisibility(View.GONE);
                    if (instrumentPopupSelectListener != null) {
                        instrumentPopupSelectListener.onInstrumentSelected(null);
                    }
                }
            });

            selfInstrumentlayout.setBackgroundColor(outerBgColor);
            instrumentTitle.setTextColor(titleColor);
            instrumentTablelayout.setBackgroundColor(innerBgColor);

            // A 0.3 dp margin around each cell lets the inner background show through as thin grid
            // lines, because the table itself is transparent.
            int cellSpace = SizeUtils.dp2px(0.3f);
            List<SelfInstrumentEntity> instruments = PrivateSettingManager.getInstance().getSelfInstrumentList();
            TableLayout table = new TableLayout(this);
            table.setBackgroundColor(Color.TRANSPARENT);
            table.setColumnStretchable(0 ,true);
            //创建数据表的第二列，让其自动填充
            table.setColumnStretchable(1 ,true);
            table.setColumnStretchable(2 ,true);

            // Row count is the instrument count divided by three, rounded up: 7 instruments give
            // (7 + 2) / 3 = 3 rows, and an empty list gives 0 rows.
            final int totalSize = (instruments.size() + 2) / 3;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instrumentPopupDialogLayout.setVisibility(View.GONE);
                    String instrumentCode = (String)v.getTag();
                    if (instrumentPopupSelectListener != null) {
                        instrumentPopupSelectListener.onInstrumentSelected(instrumentCode);
                    }
                }
            };

            int index = 0;
            for ( int i = 0 ; i < totalSize ; i++) {
                TableRow row = new TableRow(this);
                //创建第1列
                TableRow.LayoutParams param1 = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first row gets no top margin; later rows get a margin on all sides, and the
                // outer edge cells get no outer margin.
                if (i == 0)
                    param1.setMargins(0, 0, cellSpace, cellSpace);
                else
                    param1.setMargins(0, cellSpace, cellSpace, cellSpace);

                TextView tv1 = new TextView(this);
                tv1.setMaxLines(1);
                tv1.setGravity(Gravity.CENTER);
                tv1.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                // The cell shows the instrument's name when the global list knows the code, and
                // otherwise the raw code.
                InstrumentModel instrumentItem = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(index).getInstrumentCode());
                if (instrumentItem != null) {
                    tv1.setText(instrumentItem.getInstrumentName());
                }
                else {
                    tv1.setText(instruments.get(index).getInstrumentCode());
                }
                tv1.setTag(instruments.get(index).getInstrumentCode());
                index++;
                tv1.setClickable(true);
                tv1.setOnClickListener(onClickListener);
                tv1.setTextColor(textFontColor);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv1.setBackgroundColor(textBgColor);

                DisplayAffectUtil.setCommonPressAffect(tv1, textBgColor, textBgPressedColor, DisplayStyleManager.getInstance().getDisplayStyle());

                // 将创建的单元格 添加到 行中
                row.addView(tv1, param1);

                final TableRow.LayoutParams param2 = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    param2.setMargins(cellSpace, 0, cellSpace, cellSpace);
                else
                    param2.setMargins(cellSpace, cellSpace, cellSpace, cellSpace);
                TextView tv2 = new TextView(this);
                tv2.setMaxLines(1);
                tv2.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                tv2.setGravity(Gravity.CENTER);
                tv2.setTextColor(textFontColor);
                // The second and third cells are filled only while instruments remain; otherwise
                // they stay blank with no tag or listener but are still added, so every row keeps
                // three columns.
                if (index < instruments.size()) {
                    InstrumentModel instrumentItem1 = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(index).getInstrumentCode());
                    if (instrumentItem1 != null) {
                        tv2.setText(instrumentItem1.getInstrumentName());
                    }
                    else {
                        tv2.setText(instruments.get(index).getInstrumentCode());
                    }
                    tv2.setTag(instruments.get(index).getInstrumentCode());
                    tv2.setOnClickListener(onClickListener);
                    index++;
                }
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv2.setBackgroundColor(textBgColor);
                // 将创建的单元格 添加到 行中
                row.addView(tv2, param2);
                tv2.setClickable(true);

                DisplayAffectUtil.setCommonPressAffect(tv2, textBgColor, textBgPressedColor, DisplayStyleManager.getInstance().getDisplayStyle());

                final TableRow.LayoutParams param3 = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    param3.setMargins(cellSpace, 0, 0, cellSpace);
                else
                    param3.setMargins(cellSpace, cellSpace, 0, cellSpace);
                TextView tv3 = new TextView(this);
                tv3.setMaxLines(1);
                tv3.setGravity(Gravity.CENTER);
                tv3.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                tv3.setClickable(true);
                if (index < instruments.size()) {
                    InstrumentModel instrumentItem2 = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(index).getInstrumentCode());
                    if (instrumentItem2 != null) {
                        tv3.setText(instrumentItem2.getInstrumentName());
                    }
                    else {
                        tv3.setText(instruments.get(index).getInstrumentCode());
                    }
                    tv3.setTag(instruments.get(index).getInstrumentCode());
                    tv3.setOnClickListener(onClickListener);
                    index++;
                }
                tv3.setTextColor(textFontColor);
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv3.setBackgroundColor(textBgColor);
                // 将创建的单元格 添加到 行中
                row.addView(tv3, param3);
                DisplayAffectUtil.setCommonPressAffect(tv3, textBgColor, textBgPressedColor, DisplayStyleManager.getInstance().getDisplayStyle());
                // Each row is added to the table, and the whole table is added to the inner layout
                // once, after the loop.
                table.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            instrumentTablelayout.addView(table);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide ends, the animation is cleared and the real layout params
                    // are set to 250 dp at the bottom; the popup was first added with a raw 250 px
                    // height.
                    instrumentPopupDialogLayout.clearAnimation();
                    ViewGroup.LayoutParams currentParam = instrumentPopupDialogLayout.getLayoutParams();
                    RelativeLayout.LayoutParams currentRLParam = (RelativeLayout.LayoutParams)currentParam;
                    currentRLParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    currentRLParam.height = SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
                    currentRLParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    instrumentPopupDialogLayout.setLayoutParams(currentRLParam);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });

            // The animation starts only on first creation; later calls take the else branch
            // without any slide.
            instrumentPopupDialogLayout.startAnimation(animation);
        }
        else {
            // Re-shows the popup that was built on the first call.
            instrumentPopupDialogLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires productModel, because the keys need its step and decimals. The keypad is built once
     * and docked in totalLayout, but its key handlers are wired again on every show, so after an
     * instrument switch they use the new product's step and decimals.
     */
    private void showPriceWithoutShortcutKeyboard() {
        if (productModel == null) {
            return;
        }
        if (priceWithoutShortcutInputKeyboard == null) {
            priceWithoutShortcutModel = new TradePriceInputWithoutShortcutPopupModel();
            //添加一个数字显示控件
            priceWithoutShortcutInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false);
            ButterKnife.bind(priceWithoutShortcutModel, priceWithoutShortcutInputKeyboard);

            preparePriceWithoutShortcutInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceWithoutShortcutModel);

            priceWithoutShortcutModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceWithoutShortcutInputKeyboard.setVisibility(View.GONE);
                }
            });
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            totalLayout.addView(priceWithoutShortcutInputKeyboard, layoutParams);
        }
        // Runs on every show, replacing the listeners so they capture the current productModel.
        initPriceInputWithoutShortcutKeyboardFunction(priceWithoutShortcutModel);
        priceWithoutShortcutInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hidePriceWithoutShortcutKeyboard() {
        if (priceWithoutShortcutInputKeyboard != null) {
            priceWithoutShortcutInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the price-condition keypad for the current style. Digits use the first background
     * colour; dot, delete, plus, minus and sign use the second; every key uses the shared pressed
     * colour. Corner radii follow createRoundrectBg's top-left, top-right, bottom-right,
     * bottom-left order.
     */
    private void preparePriceWithoutShortcutInputUI(DisplayStyle displayStyle, TradePriceInputWithoutShortcutPopupModel inputPopupModel) {
        if (inputPopupModel == null)
            return ;

        int outerBgColor = 0;
        int innerBgColor = 0;
        int titleColor = 0;
        int textBgColor = 0;
        int textBg2Color = 0;
        int textBgPressedColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            titleColor = getResourceColor(R.color.price_input_dialog_title_dark);
            textBgColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            inputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
            titleColor = getResourceColor(R.color.price_input_dialog_title_light);
            textBgColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            inputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        // Digit keys get square corners with separate normal and pressed colours.
        inputPopupModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard1.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        // Dot key: only its bottom-left corner is rounded, by 3 dp.
        inputPopupModel.keyboardDot.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardSign.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardHint.setTextColor(titleColor);
        inputPopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePriceWithoutShortcutKeyboard();
            }
        });
        inputPopupModel.totalLayout.setBackgroundColor(outerBgColor);
        inputPopupModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, innerBgColor, innerBgColor));
    }

    //价格条件键盘的按键处理
    private void initPriceInputWithoutShortcutKeyboardFunction(TradePriceInputWithoutShortcutPopupModel inputPopupModel) {
        // productModel is captured when the keys are wired, which is why
        // showPriceWithoutShortcutKeyboard rewires them on every show. The hint shows the minimum
        // price step, for example "1" for step 1 with dot 0.
        final ProductModel finalProductModel = productModel;
        final String adjustNumber = getFloatNumberString(finalProductModel.getStep(), finalProductModel.getDot());
        inputPopupModel.keyboardHint.setText("价格（最小变动价位" + adjustNumber + "）");

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit key carries its digit text as its view tag.
                String keyboardValue = (String) v.getTag();
                String orginalTextString = priceConditionInputText.getText().toString();
                // A lone "0" is replaced by the pressed digit; otherwise the digit is appended
                // only while the text has at most 8 characters. "0" then 5 gives "5", and "12"
                // then 3 gives "123".
                if (orginalTextString.length() == 1 && orginalTextString.equals("0")) {
                    priceConditionInputText.setText(keyboardValue);
                }
                else {
                    //限制输入长度
                    if (priceConditionInputText.getText().toString().length() <= 8) {
                        priceConditionInputText.setText(priceConditionInputText.getText().toString() + keyboardValue);
                    }
                }
                adjustTextViewFontSize(priceConditionInputText, priceConditionInputText.getText().toString(), 18, priceConditionInputText.getWidth());
            }
        };

        inputPopupModel.keyboard0.setOnClickListener(onClickListener);
        inputPopupModel.keyboard1.setOnClickListener(onClickListener);
        inputPopupModel.keyboard2.setOnClickListener(onClickListener);
        inputPopupModel.keyboard3.setOnClickListener(onClickListener);
        inputPopupModel.keyboard4.setOnClickListener(onClickListener);
        inputPopupModel.keyboard5.setOnClickListener(onClickListener);
        inputPopupModel.keyboard6.setOnClickListener(onClickListener);
        inputPopupModel.keyboard7.setOnClickListener(onClickListener);
        inputPopupModel.keyboard8.setOnClickListener(onClickListener);
        inputPopupModel.keyboard9.setOnClickListener(onClickListener);
        //数字+-处理
        inputPopupModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String originalNumber = priceConditionInputText.getText().toString();

                if (finalProductModel.getDot() == 0) {
                    // With 0 decimals the text is parsed, truncated to an int and the int step is
                    // added: "3520" with step 1 gives "3521".
                    int number = (int) Float.parseFloat(originalNumber) + (int) (finalProductModel.getStep());
                    priceConditionInputText.setText(String.format("%d", number));
                }
                else {
                    // With decimals the step is added as a float and the result formatted to the
                    // product's decimals, which hides float rounding: "12.50" plus 0.05 with dot 2
                    // gives "12.55".
                    float number = (Float.parseFloat(originalNumber) + finalProductModel.getStep());
                    priceConditionInputText.setText(String.format(getPriceFormatString(finalProductModel.getDot()), number));
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(priceConditionInputText, priceConditionInputText.getText().toString(), 18, priceConditionInputText.getWidth());
            }
        });
        //数字+-处理
        inputPopupModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String originalNumber = priceConditionInputText.getText().toString();

                if (finalProductModel.getDot() == 0) {
                    int number = (int) Float.parseFloat(originalNumber) - (int) (finalProductModel.getStep());
                    priceConditionInputText.setText(String.format("%d", number));
                }
                else {
                    float number = (Float.parseFloat(originalNumber) - finalProductModel.getStep());
                    priceConditionInputText.setText(String.format(getPriceFormatString(finalProductModel.getDot()), number));
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(priceConditionInputText, priceConditionInputText.getText().toString(), 18, priceConditionInputText.getWidth());
            }
        });
        inputPopupModel.keyboardSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String originalNumber = priceConditionInputText.getText().toString();
                // Toggles a leading minus: "12" becomes "-12", and pressing again gives "12".
                String retValue = (originalNumber.startsWith("-") ? originalNumber.substring(1) : "-" + originalNumber);
                priceConditionInputText.setText(retValue);
                //铲除超过文本的字体大小
                adjustTextViewFontSize(priceConditionInputText, priceConditionInputText.getText().toString(), 18, priceConditionInputText.getWidth());
            }
        });
        inputPopupModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orginalTextString = priceConditionInputText.getText().toString();

                // Deleting the last digit leaves "0", so the field is never empty or a lone minus
                // sign for later parsing.
                if (orginalTextString.length() > 1 && !orginalTextString.substring(0, orginalTextString.length() - 1).equals("-")) {
                    String textNumber = orginalTextString.substring(0, orginalTextString.length() - 1);
                    priceConditionInputText.setText(textNumber);
                }
                else {
                    priceConditionInputText.setText("0");
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(priceConditionInputText, priceConditionInputText.getText().toString(), 18, priceConditionInputText.getWidth());
            }
        });
        inputPopupModel.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orginalTextString = priceConditionInputText.getText().toString();

                // A dot is appended only to non-empty text that has none yet: "12" gives "12.",
                // and "12.5" stays as it is.
                if (orginalTextString.length() >= 1 && !orginalTextString.contains(".")) {
                    String textNumber = orginalTextString + ".";
                    priceConditionInputText.setText(textNumber);
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(priceConditionInputText, priceConditionInputText.getText().toString(), 18, priceConditionInputText.getWidth());
            }
        });

    }

    /**
     * Requires productModel and timeConditionOrder, because every key writes the order price type
     * and custom price straight into the order model. The panel is built once in totalLayout, and
     * its digit and edit keys are rewired on each show.
     */
    private void showPriceWithShortcutKeyboard() {
        if (productModel == null || timeConditionOrder == null) {
            return;
        }
        if (priceInputKeyboardMiddle == null) {
            priceModelMiddle = new TradePriceInputMiddleShortcutPopup();
            priceInputKeyboardMiddle = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_middle_popup, null, false);
            ButterKnife.bind(priceModelMiddle, priceInputKeyboardMiddle);
            // The third shortcut button is given the same label that type 1 shows elsewhere on
            // this screen.
            priceModelMiddle.chaoChuPrice.setText("最新价");

            preparePriceWithShortcutInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);
            preparePriceInputUIMiddle(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            totalLayout.addView(priceInputKeyboardMiddle, layoutParams);
        }
        // Rewired on each show so the plus and minus steps follow the current product.
        initPriceInputWithShortcutKeyboardFunction(priceModelMiddle);
        priceInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    /**
     * Same colouring as preparePriceWithoutShortcutInputUI, applied to the keypad that also has
     * the three shortcut buttons.
     */
    private void preparePriceWithShortcutInputUI(DisplayStyle displayStyle, TradePriceInputMiddleShortcutPopup inputPopupModel) {
        if (inputPopupModel == null)
            return;

        int outerBgColor = 0;
        int innerBgColor = 0;
        int titleColor = 0;
        int textBgColor = 0;
        int textBg2Color = 0;
        int textBgPressedColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            titleColor = getResourceColor(R.color.price_input_dialog_title_dark);
            textBgColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            inputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
            titleColor = getResourceColor(R.color.price_input_dialog_title_light);
            textBgColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            inputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        inputPopupModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard1.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.keyboardDot.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardSign.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBg2Color, textBgPressedColor));
        inputPopupModel.keyboardHint.setTextColor(titleColor);
        inputPopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePriceWithShortcutKeyboard();
            }
        });
        inputPopupModel.totalLayout.setBackgroundColor(outerBgColor);
        inputPopupModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, innerBgColor, innerBgColor));
    }

    private void hidePriceWithShortcutKeyboard() {
        if (priceInputKeyboardMiddle != null) {
            priceInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }

    private void showStepNumber() {
        stepNumberStyledLinearLayout.setVisibility(View.VISIBLE);
    }

    private void hideStepNumber() {
        stepNumberStyledLinearLayout.setVisibility(View.GONE);
    }

    //下单价格键盘的按键处理
    private void initPriceInputWithShortcutKeyboardFunction(TradePriceInputMiddleShortcutPopup inputPopupModel) {
        // As in the price-condition keypad, the product is captured at wiring time and the hint
        // shows its minimum step.
        final ProductModel finalProductModel = productModel;
        final String adjustNumber = getFloatNumberString(finalProductModel.getStep(), finalProductModel.getDot());
        inputPopupModel.keyboardHint.setText("价格（最小变动价位" + adjustNumber + "）");

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyboardValue = (String) v.getTag();
                String orginalTextString = operationPriceTypeText.getText().toString();
                // A digit replaces the text when it is "0" or when a fixed type 0, 1 or 2 is
                // showing its label. Otherwise it is appended while the text has at most 8
                // characters. Either way the type becomes 3 and the custom price is rebuilt from
                // the text, so with type 1 selected, pressing 7 gives "7", type 3 and custom price
                // 7.
                if (orginalTextString != null && orginalTextString.length() == 1 && orginalTextString.equals("0")) {
                    operationPriceTypeText.setText(keyboardValue);
                    timeConditionOrder.orderPriceType = 3;
                    timeConditionOrder.orderPriceCustom = new BigDecimal(keyboardValue);
                }
                else {
                    // While a fixed price type is selected, the label is replaced rather than
                    // having a digit appended to it.
                    if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1 || timeConditionOrder.orderPriceType == 2) {
                        operationPriceTypeText.setText(keyboardValue);
                        timeConditionOrder.orderPriceType = 3;
                        timeConditionOrder.orderPriceCustom = new BigDecimal(keyboardValue);
                    }
                    else {
                        //限制输入长度
                        if (operationPriceTypeText.getText().toString().length() <= 8) {
                            String finalPrice = operationPriceTypeText.getText().toString() + keyboardValue;
                            operationPriceTypeText.setText(finalPrice);
                            timeConditionOrder.orderPriceType = 3;
                            timeConditionOrder.orderPriceCustom = new BigDecimal(finalPrice);
                        }
                    }
                }
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                // A typed price has no step count, so the step row is hidden.
                hideStepNumber();
            }
        };

        inputPopupModel.keyboard0.setOnClickListener(onClickListener);
        inputPopupModel.keyboard1.setOnClickListener(onClickListener);
        inputPopupModel.keyboard2.setOnClickListener(onClickListener);
        inputPopupModel.keyboard3.setOnClickListener(onClickListener);
        inputPopupModel.keyboard4.setOnClickListener(onClickListener);
        inputPopupModel.keyboard5.setOnClickListener(onClickListener);
        inputPopupModel.keyboard6.setOnClickListener(onClickListener);
        inputPopupModel.keyboard7.setOnClickListener(onClickListener);
        inputPopupModel.keyboard8.setOnClickListener(onClickListener);
        inputPopupModel.keyboard9.setOnClickListener(onClickListener);
        //数字+-处理
        inputPopupModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus, minus, sign, delete and dot do nothing while a fixed type 0, 1 or 2 is
                // selected; they only edit a typed custom number.
                if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1 || timeConditionOrder.orderPriceType == 2) {
                    return;
                }

                String originalNumber = operationPriceTypeText.getText().toString();

                if (finalProductModel.getDot() == 0) {
                    // With 0 decimals, "3520" with step 1 becomes "3521"; the same text is parsed
                    // into orderPriceCustom so the model and the label always agree.
                    int number = (int) Float.parseFloat(originalNumber) + (int) (finalProductModel.getStep());
                    originalNumber = String.format("%d", number);
                    operationPriceTypeText.setText(originalNumber);
                    timeConditionOrder.orderPriceType = 3;
                    timeConditionOrder.orderPriceCustom = new BigDecimal(originalNumber);
                }
                else {
                    float number = (Float.parseFloat(originalNumber) + finalProductModel.getStep());
                    originalNumber = String.format(getPriceFormatString(finalProductModel.getDot()), number);
                    operationPriceTypeText.setText(originalNumber);
                    timeConditionOrder.orderPriceType = 3;
                    timeConditionOrder.orderPriceCustom = new BigDecimal(originalNumber);
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
            }
        });
        //数字+-处理
        inputPopupModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1 || timeConditionOrder.orderPriceType == 2) {
                    return;
                }

                String originalNumber = operationPriceTypeText.getText().toString();

                if (finalProductModel.getDot() == 0) {
                    int number = (int) Float.parseFloat(originalNumber) - (int) (finalProductModel.getStep());
                    originalNumber = String.format("%d", number);
                    operationPriceTypeText.setText(originalNumber);
                    timeConditionOrder.orderPriceType = 3;
                    timeConditionOrder.orderPriceCustom = new BigDecimal(originalNumber);
                }
                else {
                    float number = (Float.parseFloat(originalNumber) - finalProductModel.getStep());
                    originalNumber = String.format(getPriceFormatString(finalProductModel.getDot()), number);
                    operationPriceTypeText.setText(originalNumber);
                    timeConditionOrder.orderPriceType = 3;
                    timeConditionOrder.orderPriceCustom = new BigDecimal(originalNumber);
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
            }
        });
        inputPopupModel.keyboardSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //市场价等文字价格不可取反
                if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1 || timeConditionOrder.orderPriceType == 2) {
                    return;
                }

                String originalNumber = operationPriceTypeText.getText().toString();
                // Flips the leading minus and stores the result as the custom price: "12" becomes
                // "-12".
                String retValue = (originalNumber.startsWith("-") ? originalNumber.substring(1) : "-" + originalNumber);
                operationPriceTypeText.setText(retValue);
                timeConditionOrder.orderPriceType = 3;
                timeConditionOrder.orderPriceCustom = new BigDecimal(retValue);
                //铲除超过文本的字体大小
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
            }
        });
        inputPopupModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1 || timeConditionOrder.orderPriceType == 2) {
                    return;
                }

                String orginalTextString = operationPriceTypeText.getText().toString();
                // Delete drops the last character; single-character text becomes "0".
                String textNumber = "0";
                if (orginalTextString.length() > 1) {
                    textNumber = orginalTextString.substring(0, orginalTextString.length() - 1);
                }
                // A lone "-" left over, as when deleting from "-5", is turned into "0" so the
                // BigDecimal below gets a number.
                if (textNumber.equals("-")) {
                    textNumber = "0";
                }
                operationPriceTypeText.setText(textNumber);
                timeConditionOrder.orderPriceType = 3;
                timeConditionOrder.orderPriceCustom = new BigDecimal(textNumber);
                //铲除超过文本的字体大小
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
            }
        });
        inputPopupModel.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeConditionOrder.orderPriceType == 0 || timeConditionOrder.orderPriceType == 1 || timeConditionOrder.orderPriceType == 2) {
                    return;
                }

                String originalNumber = operationPriceTypeText.getText().toString();

                // A dot is added only once; "12" becomes "12." and is stored through BigDecimal.
                if (originalNumber.length() >= 1 && !originalNumber.contains(".")) {
                    String textNumber = originalNumber + ".";
                    operationPriceTypeText.setText(textNumber);
                    timeConditionOrder.orderPriceType = 3;
                    timeConditionOrder.orderPriceCustom = new BigDecimal(textNumber);
                }
                //铲除超过文本的字体大小
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
            }
        });
    }

    /**
     * Styles the three shortcut buttons and wires them. They set order price types 0, 2 and 1 with
     * their labels; types 0 and 1 show the step row and type 2 hides it. The first button rounds
     * its top-left corner and the third its top-right, both by 3 dp.
     */
    private void preparePriceInputUIMiddle(DisplayStyle displayStyle, TradePriceInputMiddleShortcutPopup inputPopupModel) {
        if (inputPopupModel == null)
            return;

        int outerBgColor = 0;
        int innerBgColor = 0;
        int titleColor = 0;
        int textBgColor = 0;
        int textBg2Color = 0;
        int textBgPressedColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            titleColor = getResourceColor(R.color.price_input_dialog_title_dark);
            textBgColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }
        else {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
            titleColor = getResourceColor(R.color.price_input_dialog_title_light);
            textBgColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        }

        // The first button gets the first background colour with a rounded top-left corner; the
        // third button uses the second background colour.
        inputPopupModel.duiShouPrice.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.shiChangPrice.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        inputPopupModel.chaoChuPrice.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, textBg2Color, textBgPressedColor));
        //对手价按钮按下
        inputPopupModel.duiShouPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a fixed type only changes the label and orderPriceType; the previous
                // orderPriceCustom stays in the model, but submit sends it only for type 3.
                operationPriceTypeText.setText("对手价");
                timeConditionOrder.orderPriceType = 0;
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());

                showStepNumber();
            }
        });
        inputPopupModel.shiChangPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationPriceTypeText.setText("市场价");
                timeConditionOrder.orderPriceType = 2;
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                hideStepNumber();
            }
        });
        inputPopupModel.chaoChuPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationPriceTypeText.setText("最新价");
                timeConditionOrder.orderPriceType = 1;
                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());

                showStepNumber();
            }
        });
    }

    /**
     * The picker panel is built once in frameLayout with wheels for 0–23, 0–59 and 0–59, so each
     * item position equals its value. On every call it parses startTime ("HH:mm:ss", three numeric
     * fields), moves the wheels there and attaches new listeners that report to this call's
     * callback.
     */
    private void showTriggerTimeInputKeyboard(String startTime, TimeTriggerListener timeTriggerListener) {
        if (triggerTimeInputKeyboard == null) {
            triggerTimePopupModel = new TradeTimeInputPopupModel();
            //添加一个数字显示控件
            triggerTimeInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_time_input_popup, null, false);
            ButterKnife.bind(triggerTimePopupModel, triggerTimeInputKeyboard);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_TRIGGERTIME_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(triggerTimeInputKeyboard, layoutParams);
            prepareTriggerTimeInputKeyboardUI(DisplayStyleManager.getInstance().getDisplayStyle());

            // The lists start at 0 with no gaps, which is why a wheel position can be passed on
            // directly as the time value.
            ArrayList<String> hours = new ArrayList<>();
            for (int i = 0 ; i < 24 ; i++) {
                hours.add("" + i);
            }
            triggerTimePopupModel.hourSelector.setDataList(hours);

            ArrayList<String> minutes = new ArrayList<>();
            for (int i = 0 ; i < 60 ; i++) {
                minutes.add("" + i);
            }
            triggerTimePopupModel.minuteSelector.setDataList(minutes);

            ArrayList<String> seconds = new ArrayList<>();
            for (int i = 0 ; i < 60 ; i++) {
                seconds.add("" + i);
            }
            triggerTimePopupModel.secondSelector.setDataList(seconds);
        }
        // For example "09:30:00" moves the wheels to 9, 30 and 0.
        String timeArray[] = startTime.split(":");
        int year0 = Integer.parseInt(timeArray[0]);
        int month0 = Integer.parseInt(timeArray[1]);
        int day0 = Integer.parseInt(timeArray[2]);

        //预处理
        triggerTimePopupModel.hourSelector.setOnScrollChangedListener(null);
        triggerTimePopupModel.minuteSelector.setOnScrollChangedListener(null);
        triggerTimePopupModel.secondSelector.setOnScrollChangedListener(null);

        // Listeners were cleared just before, so the wheels are positioned with no listener
        // attached, and they are set again right after.
        triggerTimePopupModel.hourSelector.moveTo(year0);
        triggerTimePopupModel.minuteSelector.moveTo(month0);
        triggerTimePopupModel.secondSelector.moveTo(day0);

        // Only a finished scroll reports a change; the scroll-changed callback is left empty.
        triggerTimePopupModel.hourSelector.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int currentItemPosition) {
                timeTriggerListener.onTimeTriggered(0, currentItemPosition);
            }

            @Override
            public void onScrollChanged(int currentItemPosition) {

            }
        });
        triggerTimePopupModel.minuteSelector.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int currentItemPosition) {
                timeTriggerListener.onTimeTriggered(1, currentItemPosition);
            }

            @Override
            public void onScrollChanged(int currentItemPosition) {

            }
        });
        triggerTimePopupModel.secondSelector.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int currentItemPosition) {
                timeTriggerListener.onTimeTriggered(2, currentItemPosition);
            }

            @Override
            public void onScrollChanged(int currentItemPosition) {

            }
        });

        triggerTimeInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hideTriggerTimeInputKeyboard() {
        if (triggerTimeInputKeyboard != null) {
            triggerTimeInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early until the picker panel exists. It sets only the hint colour, the hide button,
     * the outer background and the rounded inner background; the other colours it loads are not
     * applied.
     */
    private void prepareTriggerTimeInputKeyboardUI(DisplayStyle displayStyle) {
        if (triggerTimeInputKeyboard == null)
            return ;

        int outerBgColor = 0;
        int innerBgColor = 0;
        int titleColor = 0;
        int textBg2Color = 0;
        int textFontColor = 0;
        int textBgPressedColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
            titleColor = getResourceColor(R.color.price_input_dialog_title_dark);
            textFontColor = getResourceColor(R.color.trade_common_text_color_dark);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
            triggerTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            outerBgColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
            titleColor = getResourceColor(R.color.price_input_dialog_title_light);
            textFontColor = getResourceColor(R.color.trade_common_text_color_light);
            textBg2Color = getResourceColor(R.color.price_input_dialog_text_bg2_light);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            triggerTimePopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        triggerTimePopupModel.keyboardHint.setTextColor(titleColor);
        triggerTimePopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTriggerTimeInputKeyboard();
            }
        });
        triggerTimePopupModel.totalLayout.setBackgroundColor(outerBgColor);
        triggerTimePopupModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, innerBgColor, innerBgColor));
    }
    /**
     * The volume keypad is built once and docked in totalLayout; prepareVolumnInputUI both styles
     * it and wires its keys, so later shows only change visibility.
     */
    private void showVolumnKeyboard() {
        if (volumnInputKeyboard == null) {
            volumnModel = new TradeVolumnInputWithoutClearPopupModel();
            //添加一个数字显示控件
            volumnInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, null, false);
            ButterKnife.bind(volumnModel, volumnInputKeyboard);
            prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VOLUMN_INPUT_HEIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            totalLayout.addView(volumnInputKeyboard, layoutParams);
        }
        volumnInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hideVolumnKeyboard() {
        if (volumnInputKeyboard != null) {
            volumnInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the volume keypad: key 1 rounds its top-left corner, plus its top-right and minus its
     * bottom-right, each by 3 dp. It finishes by wiring the keys.
     */
    private void prepareVolumnInputUI(DisplayStyle displayStyle) {
        int outerBgColor = 0;
        int innerBgColor = 0;
        int titleColor = 0;
        int textBgColor = 0;
        int textBg2Color = 0;
        int textBgPressedColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            titleColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            textBgColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            textBg2Color = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }
        else {
            outerBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            titleColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            textBgColor = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            textBg2Color = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            textBgPressedColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        volumnModel.keyboardHint.setText("请输入下单的数量");
        volumnModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));

        volumnModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));

        volumnModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));
        volumnModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, textBgPressedColor));

        volumnModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBg2Color, textBgPressedColor));
        volumnModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, textBg2Color, textBgPressedColor));
        volumnModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBg2Color, textBgPressedColor));
        // The clear key is hidden, although initVolumnInputKeyboardFunction still gives it a
        // listener.
        volumnModel.keyboardClear.setVisibility(View.INVISIBLE);


        volumnModel.keyboardHint.setTextColor(titleColor);
        volumnModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVolumnKeyboard();
            }
        });
        volumnModel.totalLayout.setBackgroundColor(outerBgColor);
        volumnModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, innerBgColor, innerBgColor));
        // Called only once, from here, because this method runs only when the keypad is first
        // built.
        initVolumnInputKeyboardFunction(volumnModel);
    }

    //初始化手数键盘
    private void initVolumnInputKeyboardFunction(TradeVolumnInputWithoutClearPopupModel volumnModel) {
        // Digit keys pass their tag text to concatVolumnStringNumber.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyboardValue = (String) v.getTag();
                //增加输入值
                concatVolumnStringNumber(keyboardValue);
            }
        };

        volumnModel.keyboard0.setOnClickListener(onClickListener);
        volumnModel.keyboard1.setOnClickListener(onClickListener);
        volumnModel.keyboard2.setOnClickListener(onClickListener);
        volumnModel.keyboard3.setOnClickListener(onClickListener);
        volumnModel.keyboard4.setOnClickListener(onClickListener);
        volumnModel.keyboard5.setOnClickListener(onClickListener);
        volumnModel.keyboard6.setOnClickListener(onClickListener);
        volumnModel.keyboard7.setOnClickListener(onClickListener);
        volumnModel.keyboard8.setOnClickListener(onClickListener);
        volumnModel.keyboard9.setOnClickListener(onClickListener);
        //数字+-处理
        volumnModel.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orginalTextString = operationVolumeInputText.getText().toString();
                int currentVolumn = Integer.parseInt(orginalTextString);
                // Plus stops at 9999: 9998 becomes 9999, and 9999 stays unchanged.
                if (currentVolumn < 9999) {
                    orginalTextString = String.format("%d", currentVolumn + 1);
                    operationVolumeInputText.setText(orginalTextString);
                }
                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });

        // 数字+-处理
        volumnModel.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orginalTextString = operationVolumeInputText.getText().toString();
                int currentVolumn = Integer.parseInt(orginalTextString);

                // Minus stops at 1: 2 becomes 1, 1 stays 1, and 0 also stays 0.
                if (currentVolumn > 1) {
                    orginalTextString = String.format("%d", currentVolumn - 1);
                    operationVolumeInputText.setText(orginalTextString);
                }
                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });

        volumnModel.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orginalTextString = operationVolumeInputText.getText().toString();
                // Delete drops the last digit, "25" becomes "2", and single-digit text becomes
                // "0", so the field always holds a parsable number.
                if (orginalTextString.length() > 1) {
                    String textNumber = orginalTextString.substring(0, orginalTextString.length() - 1);
                    operationVolumeInputText.setText(textNumber);
                }
                else if (orginalTextString.length() <= 1) {
                    operationVolumeInputText.setText("0");
                }
                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });
        volumnModel.keyboardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the volume to 1.
                operationVolumeInputText.setText("1");
                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });
    }

    /**
     * A "0" is replaced by the typed digit; otherwise the digit is appended only while the text
     * has at most 4 characters, so typing stops at 5 digits ("1234" then 5 gives "12345").
     */
    private void concatVolumnStringNumber(String keyboardValue) {
        if (operationVolumeInputText.getText().toString().equals("0")) {
            operationVolumeInputText.setText(keyboardValue);
        }
        else {
            // The length is checked before appending, so a fifth character is accepted but not a
            // sixth.
            if (operationVolumeInputText.getText().toString().length() <= 4) {
                operationVolumeInputText.setText(operationVolumeInputText.getText().toString() + keyboardValue);
            }
        }
        adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
    }

    //刷新条件
    private void refreshTimeConditionDisplay() {
        // Position 0 removes the time section with GONE and hides both rows; 1 shows only the
        // start row; any other position shows both. This matches the three cases submit sends.
        int position = conditionToggle.getCheckedTogglePosition();
        if (position == 0) {
            timeConditionLinearLayout.setVisibility(View.GONE);
            startTimeConditionLayout.setVisibility(View.INVISIBLE);
            endTimeConditionLayout.setVisibility(View.INVISIBLE);
        }
        else if (position == 1) {
            timeConditionLinearLayout.setVisibility(View.VISIBLE);
            startTimeConditionLayout.setVisibility(View.VISIBLE);
            endTimeConditionLayout.setVisibility(View.INVISIBLE);
        }
        else {
            timeConditionLinearLayout.setVisibility(View.VISIBLE);
            startTimeConditionLayout.setVisibility(View.VISIBLE);
            endTimeConditionLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With the price trigger off, both the comparison toggle and the price input are removed with
     * GONE; any other position shows them.
     */
    private void refreshPriceConditionDisplay() {
        int position = priceConditionUseToggle.getCheckedTogglePosition();
        if (position == 0) {
            priceConditionToggle.setVisibility(View.GONE);
            priceConditionInputBorder.setVisibility(View.GONE);
        }
        else {
            priceConditionToggle.setVisibility(View.VISIBLE);
            priceConditionInputBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a state drawable with two rounded rectangles: the pressed colour is used while the
     * view is pressed and enabled, and the normal colour otherwise. Radii are given in dp for
     * top-left, top-right, bottom-right and bottom-left, and each corner uses the same x and y
     * radius.
     */
    private Drawable createRoundrectBg(float lt, float rt, float rd, float ld, int normalColor, int PresseddColor){

        // RoundRectShape takes eight values, an x and y pair per corner clockwise from top-left,
        // so every dp radius is converted and written twice.
        float[] outerR = {SizeUtils.dp2px(lt), SizeUtils.dp2px(lt), SizeUtils.dp2px(rt), SizeUtils.dp2px(rt),
                SizeUtils.dp2px(rd), SizeUtils.dp2px(rd), SizeUtils.dp2px(ld), SizeUtils.dp2px(ld)};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);

        ShapeDrawable normalDrawable = new ShapeDrawable();
        normalDrawable.setPadding(0, 0, 0, 0);
        normalDrawable.setShape(rr);
        normalDrawable.getPaint().setStyle(Paint.Style.FILL);
        normalDrawable.getPaint().setColor(normalColor);

        RoundRectShape rr2 = new RoundRectShape(outerR, null, null);
        ShapeDrawable PressedDrawable = new ShapeDrawable();
        PressedDrawable.setPadding(0, 0, 0, 0);
        PressedDrawable.setShape(rr2);
        PressedDrawable.getPaint().setStyle(Paint.Style.FILL);
        PressedDrawable.getPaint().setColor(PresseddColor);

        // StateListDrawable uses the first state set that matches, so the empty default set must
        // be added after the pressed one or it would always win.
        StateListDrawable stateDrawable = new StateListDrawable();
        // 设置按下的图片
        stateDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, PressedDrawable);
        // 设置默认显示图片
        stateDrawable.addState(new int[] {}, normalDrawable);

        return stateDrawable;
    }

    //数值转换
    private String getFloatNumberString(float floatValue, byte dot) {
        // A positive dot formats with that many decimals, up to 3; 0 truncates to an int, so
        // 3521.7 gives "3521". Because of the guard, "%d" is never applied to a float here.
        if (dot > 0) {
            return String.format(getPriceFormatString(dot), floatValue);
        }
        return String.format("%d", (int)floatValue);
    }

    /**
     * First resets the text to defaultTextSize sp. Then, in pixels, it lowers the size by one at a
     * time until the text fits within the width minus 4 dp. If the width leaves no room, for
     * example a view not yet laid out with width 0, the default size stays.
     */
    private void adjustTextViewFontSize(TextView textView, String showText, int defaultTextSize, int actualWidth) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
        //首先测量字的长度
        int allowedWidth = actualWidth - SizeUtils.dp2px(4);
        // Without this guard, the loop below would keep shrinking toward a size that can never
        // fit.
        if (allowedWidth <= 0) {
            return ;
        }

        TextPaint textPaint = new TextPaint(textView.getPaint());
        float defaultTextSizeActual = textPaint.getTextSize();
        float actualTextWidth = textPaint.measureText(showText);

        // Measures with a copy of the view's paint, so the view is resized only once, after the
        // loop.
        while (actualTextWidth > allowedWidth) {
            defaultTextSizeActual = defaultTextSizeActual - 1;
            textPaint.setTextSize(defaultTextSizeActual);
            actualTextWidth = textPaint.measureText(showText);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizeActual);
    }

    /**
     * Returns true only when both the instrument and its product resolve.
     */
    private boolean getInstrumentBasicInfo(String instrumentCode) {
        // instrumentModel is overwritten first, so when the product lookup fails, instrumentModel
        // already refers to the new instrument while productModel still holds the previous
        // product.
        instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCode);
        if (instrumentModel == null)
            return false;
        // The product is looked up by the instrument's product ID and exchange ID together.
        productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
        if (productModel == null)
            return false;
        return true;
    }

    /**
     * Shows the mask and the loading indicator, in red, for the time a submit request is in
     * flight.
     */
    private void startAnim() {
        maskLayerTimeCondition.setVisibility(View.VISIBLE);
        loadingIndicatorTimeCondition.show();
        loadingIndicatorTimeCondition.setIndicatorColor(Color.RED);
    }

    /**
     * Only the mask's visibility is changed here.
     */
    private void stopAnim() {
        maskLayerTimeCondition.setVisibility(View.INVISIBLE);
    }

    /**
     * Dot 0 gives "%d", which needs an integer argument, so callers handle dot 0 separately; 1 and
     * 2 give matching decimals, and any other value, including 4 or a negative one, gives 3
     * decimals.
     */
    private String getPriceFormatString(byte dot)
    {
        if (dot == 0)
            return "%d";
        else if(dot ==1)
            return "%.1f";
        else if(dot==2)
            return "%.2f";
        else
            return "%.3f";
    }

    /**
     * Each mode except FocusMode_Nothing selects exactly one bordered input in
     * setCurrentFocusMode: instrument row, start time, end time, trigger price, order price or
     * volume.
     */
    private enum FocusMode {
        FocusMode_Nothing,						//不对应任何目标
        FocusMode_InstrumentSearch,				//合约搜索
        FocusMode_TimeStartMode,				//时间模式
        FocusMode_TimeEndMode,					//时间结束模式
        FocusMode_PriceMode,					//有限价选择
        FocusMode_PriceOrderMode,				//下单价格选择
        FocusMode_VolumeMode,					//手数选择
    }

    /**
     * Request values for setKeyboardDisplay; each one, apart from the self-instrument entry,
     * decides which one of the five managed panels is visible.
     */
    private enum DisplayKeyboardMode {
        DisplayKeyboardMode_Nothing,			//不显示任何输入键盘
        DisplayKeyboardMode_SelfInstrument,		//自选合约键盘
        DisplayKeyboardMode_CustomPrice,		//自定义价格
        DisplayKeyboardMode_OrderPriceType,		//下单类型
        DisplayKeyboardMode_Volume,				//手数输入
        DisplayKeyboardMode_TriggerTimeStart,	//时间触发模式
        DisplayKeyboardMode_TriggerTimeEnd,		//时间触发模式(结束)
    }

    //供传递的页面模式
    public enum TimeConditionalOrderOpMode implements Serializable {
        /**
         * New builds a default order and posts it to the add path; Update loads the order by
         * conditionID and puts it to the update path with its id.
         */
        TimeConditionalOrderOpMode_New,
        TimeConditionalOrderOpMode_Update,
    }

    @Data
    @EqualsAndHashCode
    public static class TimeConditionalOrderSettingInfo implements Serializable {
        private TimeConditionalOrderOpMode opMode;
        private String userCd;
        private String brokerCd;
        private int sessionID;
        private Long conditionID;
    }
}

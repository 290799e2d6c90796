/*
 * Lets a user create or edit a price-triggered conditional order for one futures instrument and
 * sends it to the conditional-order service over HTTP. onCreate reads the intent parameters,
 * prepares or loads priceConditionOrder, and calls switchToInstrument. That call sets
 * instrumentModel and productModel and requests a quote snapshot to seed the trigger prices.
 * Tapping an input border highlights it and opens one of several lazily built on-screen keypads,
 * which edit the bound texts and, for the order price, priceConditionOrder.
 * addConditionOrderExecute validates the form and builds a JSON body, then posts an add or puts an
 * update while a loading mask covers the screen.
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
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.model.popup.QiquanTargetSelectedPopupModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputMiddleForConditionalPopup;
import com.teltavan.futuresapp.model.popup.TradePriceInputWithoutShortcutPopupModel;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputWithoutClearPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;
import com.teltavan.futuresapp.scheduletask.PhoneInfoMaintainceManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.DisplayStyleUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.view.styled.StyledBorderLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most form state lives in the bound views: the use and comparator toggles, the two trigger-price
 * texts, the direction, offset and validity toggles and the volume text are all read back at
 * submit time. Only the order price type and its custom value travel through priceConditionOrder,
 * which the order-price keypad edits and addConditionOrderExecute reads. instrumentModel and
 * productModel are shared by the keypads for step and decimal formatting and are replaced on each
 * instrument switch.
 */
public class PriceConditionalOrderSettingActivity extends Activity {

    /**
     * Which input border is drawn as selected. It is written only by setCurrentFocusMode, which
     * clears all five borders before marking the one matching this value, so FocusMode_Nothing
     * leaves none selected.
     */
    private FocusMode focusMode = FocusMode.FocusMode_Nothing;

    /**
     * Replaced in onCreate by the intent extra, or by a fresh New-mode object when the extra is
     * absent, so later code reads its opMode without a null check. opMode chooses POST or PUT. It
     * also decides whether a quote snapshot overwrites the trigger prices or only fills fields
     * still reading "0".
     */
    private PriceConditionalOrderSettingInfo paramInfo = new PriceConditionalOrderSettingInfo();
    /**
     * In New mode this is a model with all trigger, direction, offset and price types at 0. In
     * Update mode it is the stored order looked up by conditionID, which is null when no order has
     * that id. The order-price keypad writes orderPriceType and orderPriceCustom here, and
     * showPriceWithShortcutKeyboard refuses to open while this is null.
     */
    private PriceConditionOrderModel priceConditionOrder;
    
    /**
     * Height of the self-instrument popup. The layout params created on first show use the value
     * as given. The slide animation target and the params applied when the animation ends pass it
     * through SizeUtils.dp2px.
     */
    private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT = 250;

    /**
     * Latest quote for instrumentCode. It is set to null at the start of every switch and filled
     * from the first entry of the snapshot reply, so it stays null while a request is pending or
     * when the reply is empty.
     */
    private InstrumentQuoteModel instrumentQuote;
    /**
     * Set together with productModel by getInstrumentBasicInfo. A lookup that finds the instrument
     * but not its product leaves this field set and productModel null.
     */
    private InstrumentModel instrumentModel;
    /**
     * getDot selects how many decimals prices are formatted with, and getStep is the amount the
     * plus and minus keys add or subtract. Both price-keypad initialisers copy this field into a
     * local when they bind and skip binding while it is null.
     */
    private ProductModel productModel;
    /**
     * The instrument code that gets submitted. switchToInstrument assigns it before looking the
     * code up, so it keeps the code even when the lookup fails. The popup listener compares a
     * selection against it to avoid reloading the same instrument.
     */
    private String instrumentCode;

    /**
     * Self-instrument picker. It is null until its first show, and the hide helpers check for null
     * so they can run before any popup exists.
     */
    private LinearLayout instrumentPopupDialogLayout;

    /**
     * One price keypad shared by both trigger-price fields; customPriceType decides which field
     * its keys edit.
     */
    private RelativeLayout priceWithoutShortcutInputKeyboard;

    /**
     * Product-and-contract panel opened by tapping the instrument name. It is built once in
     * initTargetKeyboardMiddle and attached to frameLayout.
     */
    private RelativeLayout targetInputKeyboardMiddle;

    /**
     * Order-price keypad with the price-type shortcut keys, attached to totalLayout on first show.
     */
    private RelativeLayout priceInputKeyboardMiddle;

    /**
     * Volume keypad. Its key listeners are bound once, inside prepareVolumnInputUI, when it is
     * first created.
     */
    private RelativeLayout volumnInputKeyboard;
    
    private TradePriceInputWithoutShortcutPopupModel priceWithoutShortcutModel;
    private TradePriceInputMiddleForConditionalPopup priceModelMiddle;
    private TradeVolumnInputWithoutClearPopupModel volumnModel;
    /**
     * Created with the activity but bound to views only when initTargetKeyboardMiddle inflates the
     * panel, so its getters are used only after that.
     */
    private QiquanTargetSelectedPopupModel targetModel = new QiquanTargetSelectedPopupModel();

    /**
     * Which trigger price the shared keypad edits. A value of 1 means field 01; every other value,
     * including the initial 0, makes the listeners edit field 02. setKeyboardDisplay sets it
     * before the keypad is shown.
     */
    private int customPriceType;
    
    /**
     * Filtered and sorted product list, prepared at the end of onCreate. It is read once, when the
     * contract panel is first built, so later changes do not reach a panel that already exists.
     */
    private List<ProductModel> instrumentProductList = new ArrayList<>();

    @BindView(R.id.caption_layout)
    StyledLinearLayout captionLayout;

    @BindView(R.id.close_button)
    TextView closeButton;

    @BindView(R.id.add_button)
    TextView addButton;

    @BindView(R.id.total_layout)
    StyledLinearLayout totalLayout;

    @BindView(R.id.frame_layout)
    RelativeLayout frameLayout;

    @BindView(R.id.instrument_setting_border)
    StyledBorderLinearLayout instrumentSettingBorder;

    @BindView(R.id.instrument_setting_layout)
    LinearLayout instrumentSettingLayout;

    @BindView(R.id.instrument_input_search)
    StyledImageView instrumentInputSearch;

    @BindView(R.id.setting_layout)
    StyledLinearLayout settingLayout;

    @BindView(R.id.instrument_text)
    StyledTextView instrumentText;

    @BindView(R.id.instrument_input_text)
    StyledTextView instrumentInputText;

    @BindView(R.id.price_condition_layout01)
    LinearLayout priceConditionLayout01;

    @BindView(R.id.price_condition_input_border01)
    StyledBorderLinearLayout priceConditionInputBorder01;
    
    @BindView(R.id.price_condition_layout02)
    LinearLayout priceConditionLayout02;

    @BindView(R.id.price_condition_input_border02)
    StyledBorderLinearLayout priceConditionInputBorder02;

    @BindView(R.id.time_cond_caption)
    StyledTextView timeCondCaption;
    
    @BindView(R.id.price_condition_use_toggle01)
    ToggleSwitch priceConditionUseToggle01;

    @BindView(R.id.price_condition_use_toggle02)
    ToggleSwitch priceConditionUseToggle02;

    @BindView(R.id.price_condition_toggle01)
    ToggleSwitch priceConditionToggle01;

    @BindView(R.id.price_condition_toggle02)
    ToggleSwitch priceConditionToggle02;

    @BindView(R.id.price_condition_text01)
    StyledTextView priceConditionText01;

    @BindView(R.id.price_condition_text02)
    StyledTextView priceConditionText02;

    @BindView(R.id.price_condition_input_text01)
    StyledTextView priceConditionInputText01;
    
    @BindView(R.id.price_condition_input_text02)
    StyledTextView priceConditionInputText02;

    @BindView(R.id.sell_buy_layout)
    LinearLayout sellBuyLayout;

    @BindView(R.id.sell_buy_text)
    StyledTextView sellBuyText;

    @BindView(R.id.sell_buy_toggle)
    ToggleSwitch sellBuyToggle;

    @BindView(R.id.kp_layout)
    LinearLayout kpLayout;

    @BindView(R.id.kp_text)
    StyledTextView kpText;

    @BindView(R.id.kp_toggle)
    ToggleSwitch kpToggle;

    @BindView(R.id.operate_layout)
    LinearLayout operateLayout;

    @BindView(R.id.operate_text)
    StyledTextView operateText;

    @BindView(R.id.operation_price_type_border)
    StyledBorderLinearLayout operationPriceTypeBorder;
    
    @BindView(R.id.operation_price_type_text)
    StyledTextView operationPriceTypeText;

    @BindView(R.id.operation_volume_input_border)
    StyledBorderLinearLayout operationVolumeInputBorder;
    
    @BindView(R.id.operation_volume_input_text)
    StyledTextView operationVolumeInputText;

    @BindView(R.id.operation_volume_input_hint)
    StyledTextView operationVolumeInputHint;

    @BindView(R.id.valid_layout)
    LinearLayout validLayout;

    @BindView(R.id.valid_text)
    StyledTextView validText;

    @BindView(R.id.valid_toggle)
    ToggleSwitch validToggle;
    
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;

    @BindView(R.id.mask_layer_time_condition)
    RelativeLayout maskLayerTimeCondition;

    @BindView(R.id.loading_indicator_time_condition)
    AVLoadingIndicatorView loadingIndicatorTimeCondition;

    /**
     * Keypad heights in pixels, converted from dp when the activity object is constructed.
     */
    private int PRICE_INPUT_HEIGHT = SizeUtils.dp2px(250);
    
    private int PRICE_INPUT_HEIGHT_MIDDLE = SizeUtils.dp2px(250);

    private int VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(215);

    /**
     * Closes the screen without submitting or asking for confirmation.
     */
    @OnClick(R.id.close_button)
    void closeButtonClicked(TextView button) {
        finish();
    }

    /**
     * Clears the border highlight and hides the instrument popup and the three keypads before
     * validating and submitting.
     */
    @OnClick(R.id.add_button)
    void addButtonClicked(TextView button) {
        setCurrentFocusMode(FocusMode.FocusMode_Nothing);
        hideInstrumentPopupDialog();
        hidePriceWithoutShortcutKeyboard();
        hidePriceWithShortcutKeyboard();
        hideVolumnKeyboard();

        addConditionOrderExecute();
    }
    
    /**
     * Setup runs in a fixed order: bind views, hide the mask, seed both prices with "0", label and
     * style the toggles, attach listeners, then read the parameters and load an instrument. The
     * product list for the contract panel is prepared last, and that step is skipped when the
     * early error return fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fqt_activity_price_conditional_order_setting);

        // ButterKnife.bind fills every @BindView field and wires the @OnClick methods. Every later
        // step touches those fields, so this has to come first.
        ButterKnife.bind(this);

        //hide the loading mask
        stopAnim();

        // "0" marks a trigger price as not yet filled: in Update mode the snapshot callback
        // replaces only a field that still reads "0". The mask was hidden just before this, so the
        // form stays usable even when no instrument loads.
        priceConditionInputText01.setText("0");
        priceConditionInputText02.setText("0");

        // Both comparator toggles get the same four labels, whose positions map to trigger types 1
        // to 4.
        this.initPriceToggleSwitch(R.id.price_condition_toggle01);
        this.initPriceToggleSwitch(R.id.price_condition_toggle02);
        
        this.resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
       
        this.initBasicAction();

        this.initSelfInstrumentSelection();

        // Hides or shows each comparator and price box from the use toggles' starting positions.
        // initUpdateData repeats this after it sets those toggles.
        refreshPriceConditionDisplay01();
        refreshPriceConditionDisplay02();

        //get param
        paramInfo = (PriceConditionalOrderSettingInfo) this.getIntent().getSerializableExtra(PRICE_CONDITIONAL_ID);
        // A missing extra means the screen was opened to create a new order.
        if(paramInfo == null) {
            paramInfo = new PriceConditionalOrderSettingInfo();
            paramInfo.setOpMode(PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_New);
        }

        // The default instrument for a new order is the first self-selected instrument, or else
        // the first instrument in the global list. With neither, the error dialog opens and
        // onCreate returns, leaving priceConditionOrder null and instrumentProductList empty.
        if(paramInfo.getOpMode() == PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_New) {
            List<SelfInstrumentEntity> selfInstrumentList = PrivateSettingManager.getInstance().getSelfInstrumentList();

            String defaultDealInstrument = null;
            if(selfInstrumentList != null && selfInstrumentList.size() > 0) {
                defaultDealInstrument = selfInstrumentList.get(0).getInstrumentCode();
            } else {
                if(InstrumentManager.getInstance().getInstrumentList() == null || InstrumentManager.getInstance().getInstrumentList().size() == 0) {
                    this.closeActivityAbnormaly("无法找到合约信息，按下确定以退出设定。");
                    return;
                }

                defaultDealInstrument = InstrumentManager.getInstance().getInstrumentList().get(0).getInstrumentCode();
            }

            //create new
            if(defaultDealInstrument != null) {
                // Trigger types 0 mean both conditions are off, and direction and offset 0 match
                // toggle position 0. orderPriceType 0 is the type initUpdateData labels 对手价.
                // Broker and user codes come from the parameters here, while the submit body takes
                // them from TradeSettingManager.
                priceConditionOrder = new PriceConditionOrderModel();

                priceConditionOrder.setBrokerCd(paramInfo.getBrokerCd());
                priceConditionOrder.setUserCd(paramInfo.getUserCd());
                priceConditionOrder.setPriceTriggerType1(0);
                priceConditionOrder.setPriceTriggerType2(0);
                priceConditionOrder.setInstrumentCd(defaultDealInstrument);
                priceConditionOrder.setDirection(0);
                priceConditionOrder.setOffset(0);
                priceConditionOrder.setOrderPriceType(0);

                // Loads the instrument and its quote; in New mode the snapshot callback sets both
                // trigger prices to the last price.
                this.switchToInstrument(defaultDealInstrument);
            }

            addButton.setText("添加");
        } else {
            // Update mode relabels the submit button and loads the stored order by conditionID.
            addButton.setText("修改");

            //update existing one
            priceConditionOrder = TimeAndPriceConditionOrderManager.getPriceConditionOrderByID(paramInfo.conditionID);
            // When no order matches, nothing is filled and no instrument is loaded. instrumentCode
            // then stays null, so a later submit that passes the volume and price checks stops at
            // the instrument check.
            if(priceConditionOrder != null) {
                // The stored values are written into the views before switchToInstrument runs, so
                // the snapshot callback finds non-"0" prices and keeps them.
                this.initUpdateData(priceConditionOrder);

                instrumentCode = priceConditionOrder.getInstrumentCd();
                this.switchToInstrument(instrumentCode);
            }
        }

        //过滤掉期权品种并按品种代码排序，以备用
        List<ProductModel> retList = InstrumentManager.getInstance().getProductList();
        // Drops products whose name contains 期权, then sorts the rest by product ID ignoring case,
        // so IDs "cu", "AU" and "ag" come out as "ag", "AU", "cu". The result fills the product
        // column of the contract panel in this order.
        retList.removeIf(model -> model.getProductName().contains("期权"));
        retList.sort(new Comparator<ProductModel>() {
            @Override
            public int compare(ProductModel o1, ProductModel o2) {
                return o1.getProductID().compareToIgnoreCase(o2.getProductID());
            }
        });
        instrumentProductList = retList;
        //准备结束
    }

    /**
     * Sets the four comparator labels on the toggle with the given id. A selected position p is
     * sent as trigger type p + 1, so "<" is 1, "<=" is 2, ">" is 3 and ">=" is 4.
     */
    private ToggleSwitch initPriceToggleSwitch(int resID) {
        String[] priceLabels = new String[]{"<", "<=", ">", ">="};

        ToggleSwitch toggle = (ToggleSwitch)this.findViewById(resID);

        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < priceLabels.length; i++) {
            texts.add(priceLabels[i]);
        }
        toggle.setLabels(texts);

        return toggle;
    }
    
    /**
     * Called from the snapshot callback after the prices are filled. In New mode both comparators
     * go back to "<"; in Update mode the loaded comparators are kept. It then shows the instrument
     * name.
     */
    private boolean adjustUIForSwitchingInstrument() {
        if(paramInfo.getOpMode() == PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_New) {
            priceConditionToggle01.setCheckedTogglePosition(0);
            priceConditionToggle02.setCheckedTogglePosition(0);
        }

        instrumentInputText.setText(instrumentModel.getInstrumentName());

        return true;
    }

    /**
     * There are two ways to choose an instrument: the search icon opens the self-instrument grid,
     * and tapping the name opens the product-and-contract panel. Both first close every keypad and
     * highlight the instrument border.
     */
    private void initSelfInstrumentSelection() {
        instrumentInputSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);
                setCurrentFocusMode(FocusMode.FocusMode_InstrumentSearch);
                showInstrumentPopupDialog(new InstrumentPopupSelectListener() {
                    @Override
                    public void onInstrumentSelected(String instrumentCd) {
                        // The popup reports null when closed with its hide key, and reselecting
                        // the current code is ignored. In neither case is the quote reloaded or,
                        // in New mode, are the typed prices reset.
                        if(instrumentCd != null && !instrumentCd.equals(instrumentCode)) {
                            switchToInstrument(instrumentCd);
                        }
                    }
                });
            }
        });

        instrumentInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Nothing);
                setCurrentFocusMode(FocusMode.FocusMode_InstrumentSearch);
                showTargetKeyboardMiddle();
            }
        });
    }

    /**
     * Builds the panel on first use, then makes it visible. initTargetKeyboardMiddle leaves it
     * INVISIBLE, so this call is what shows it.
     */
    private void showTargetKeyboardMiddle() {
        if(targetInputKeyboardMiddle == null) {
            this.initTargetKeyboardMiddle();
        }

        targetInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the panel GONE when it exists; the product column and contract table are kept for the
     * next show.
     */
    private void hideTargetKeyboardMiddle() {
        if(targetInputKeyboardMiddle != null) {
            targetInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }
    /**
     * Inflates the panel once and docks it at the bottom of frameLayout at
     * PRICE_INPUT_HEIGHT_MIDDLE pixels. It then binds targetModel to it and fills the product
     * column from instrumentProductList. The contract table stays empty until a product is tapped.
     */
    private void initTargetKeyboardMiddle() {
        if(targetInputKeyboardMiddle == null) {
            targetInputKeyboardMiddle = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_biaodi_select_qiquan_popup, null, false);

            //add to frame layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(targetInputKeyboardMiddle, params);

            ButterKnife.bind(targetModel, targetInputKeyboardMiddle);

            //获取常用的颜色
            int selectedColor = Color.parseColor("#e1e1e1");
            // Colours for product labels and contract cells. selectedColor with the orange text
            // marks the tapped product, and defaultColor with defaultColor2 is the unselected
            // product look. defaultColor3 is the contract text colour passed to
            // updateUnderlyingInstrument.
            int selectedColor2 = Color.parseColor("#ef822d");
            int defaultColor = Color.parseColor("#bebebe");
            int defaultColor2 = Color.parseColor("#5a5a5a");
            int defaultColor3 = Color.parseColor("#5a5a5a");
            int textSize = SizeUtils.sp2px(8);
            int height = SizeUtils.dp2px(50);
            //获取常用颜色结束

            for(ProductModel model : instrumentProductList) {
                // Adds one label per product in list order, so the sort in onCreate sets the order
                // on screen.
                TextView product = new TextView(this);
                product.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                product.setHeight(height);
                product.setBackgroundColor(defaultColor);
                product.setTextColor(defaultColor2);
                product.setTextSize(textSize);
                product.setEllipsize(TextUtils.TruncateAt.END);
                product.setGravity(Gravity.CENTER);
                product.setText(model.getProductName());
                product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //所有产品label先都变化为不选中状态
                        int count = targetModel.getQiquanUnderlyingProductList().getChildCount();
                        // Every child of the product column is reset to the unselected colours
                        // before the tapped one is highlighted, so only one product looks selected
                        // at a time.
                        for(int i = 0; i < count; i ++) {
                            targetModel.getQiquanUnderlyingProductList().getChildAt(i).setBackgroundColor(defaultColor);
                            ((TextView) targetModel.getQiquanUnderlyingProductList().getChildAt(i)).setTextColor(defaultColor2);
                        }

                        // After the highlight, the contract table is rebuilt for the tapped
                        // product with selectedColor as the cell background.
                        if(view instanceof TextView) {
                            final TextView tView = (TextView)view;
                            //选中当前产品
                            tView.setBackgroundColor(selectedColor);
                            tView.setTextColor(Color.parseColor("#ef822d"));
                        }

                        //根据当前选择生成正确品种的期货合约
                        updateUnderlyingInstrument(model, selectedColor, defaultColor3, height, textSize);
                    }
                });

                targetModel.getQiquanUnderlyingProductList().addView(product);
            }

            // Starts INVISIBLE. showTargetKeyboardMiddle makes it visible right after this first
            // build, and the hide key below sets it GONE.
            targetInputKeyboardMiddle.setVisibility(View.INVISIBLE);

            //keyboard hide
            targetModel.getKeyboardHide().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideTargetKeyboardMiddle();
                }
            });
        }
    }

    /**
     * Rebuilds the contract table for one product, two contracts per row. The loop visits even
     * indexes only, and each visit also places index i + 1 when it exists, so five contracts give
     * rows (0,1), (2,3) and (4, blank). The blank cell has the same weight, so the last contract
     * keeps half the width.
     */
    private void updateUnderlyingInstrument(ProductModel productModel, int selectedColor, int defaultColor2, int height, int textSize) {
        targetModel.getQiquanContentTable().removeAllViews();

        // Contracts are looked up by product ID; an empty list leaves the table empty after the
        // clear above.
        List<InstrumentModel> modelList = InstrumentManager.getInstance().getSingleInstrumentByProductID(productModel.getProductID());

        for(int i = 0; i < modelList.size(); i ++) {
            if (i % 2 == 1) continue;

            TableRow row = new TableRow(this);
            row.setLayoutParams(new TableRow.LayoutParams());

            LinearLayout head = new LinearLayout(this);
            head.setOrientation(LinearLayout.HORIZONTAL);

            TextView left = new TextView(this);
            left.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
            left.setBackgroundColor(selectedColor);
            left.setTextColor(defaultColor2);
            left.setTextSize(textSize);
            left.setEllipsize(TextUtils.TruncateAt.END);
            left.setGravity(Gravity.CENTER);
            left.setText(modelList.get(i).getInstrumentCode());
            final String instrumentId1 = modelList.get(i).getInstrumentCode();
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a contract hides the panel and switches without comparing with
                    // instrumentCode, so tapping the current contract reloads its quote.
                    hideTargetKeyboardMiddle();
                    Logger.i("合约为：" + instrumentId1);

                    switchToInstrument(instrumentId1);
                }
            });
            head.addView(left);

            if(i + 1 < modelList.size()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);

                TextView right = new TextView(this);
                right.setLayoutParams(params);
                right.setBackgroundColor(selectedColor);
                right.setTextColor(defaultColor2);
                right.setTextSize(textSize);
                right.setEllipsize(TextUtils.TruncateAt.END);
                right.setGravity(Gravity.CENTER);
                right.setText(modelList.get(i + 1).getInstrumentCode());
                final String instrumentId2 = modelList.get(i + 1).getInstrumentCode();
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideTargetKeyboardMiddle();
                        Logger.i("合约为：" + instrumentId2);

                        switchToInstrument(instrumentId2);
                    }
                });
                head.addView(right);
            } else {
                // Filler cell with no text or listener; it only balances the weights of a row with
                // one contract.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                TextView right = new TextView(this);
                right.setLayoutParams(params);
                right.setBackgroundColor(selectedColor);
                head.addView(right);
            }

            row.addView(head);

            targetModel.getQiquanContentTable().addView(row);
        }
    }

    /**
     * Shows a modal error dialog; the activity closes only when the user confirms it.
     */
    private void closeActivityAbnormaly(String message) {
        DialogUtil.displayErrorMessageDialog(this, "退出输入", message, 0, "确定", new DialogUtil.DialogCallback() {
            @Override
            public void onCallback(DialogUtil.DialogResult result) {
                //退出
                finish();

                // Calling overridePendingTransition right after finish replaces the default exit
                // animation with the alpha fade.
                smoothVanish();
            }
        });
    }

    /**
     * Writes a stored order into the views. A trigger type of 0 sets the use toggle to 0 and
     * leaves the comparator and price untouched. Any other type n turns the toggle on, selects
     * comparator n − 1 and shows the stored price, so type 4 shows ">=" at position 3. This
     * reverses the encoding in addConditionOrderExecute.
     */
    private void initUpdateData(PriceConditionOrderModel orderModel) {
        priceConditionUseToggle01.setCheckedTogglePosition(orderModel.priceTriggerType1 == 0 ? orderModel.priceTriggerType1 : 1);
        if(orderModel.priceTriggerType1 != 0) {
            priceConditionToggle01.setCheckedTogglePosition(orderModel.priceTriggerType1 - 1);
            priceConditionInputText01.setText(orderModel.priceTriggerPrice1.toString());
        }

        priceConditionUseToggle02.setCheckedTogglePosition(orderModel.priceTriggerType2 == 0 ? orderModel.priceTriggerType2 : 1);
        if(orderModel.priceTriggerType2 != 0) {
            priceConditionToggle02.setCheckedTogglePosition(orderModel.priceTriggerType2 - 1);
            priceConditionInputText02.setText(orderModel.priceTriggerPrice2.toString());
        }

        // Direction, offset and validType are used directly as toggle positions, the same numbers
        // the submit body reads back from these toggles.
        sellBuyToggle.setCheckedTogglePosition(orderModel.direction);
        kpToggle.setCheckedTogglePosition(orderModel.offset);

        // Types 0 and 1 show fixed labels, and type 2 shows the stored custom price. Because the
        // type is 2, the order-price keypad then edits that price as a number. Any other type
        // leaves the text from the layout.
        if(orderModel.orderPriceType == 0) {
            operationPriceTypeText.setText("对手价");
        } else if(orderModel.orderPriceType == 1) {
            operationPriceTypeText.setText("最新价");
        } else if(orderModel.orderPriceType == 2) {
            operationPriceTypeText.setText(orderModel.orderPriceCustom.toString());
        }

        operationVolumeInputText.setText(orderModel.orderVolume.toString());
        validToggle.setCheckedTogglePosition(orderModel.validType);

        // Called explicitly so the comparator and price boxes follow the use toggles just set.
        this.refreshPriceConditionDisplay01();
        this.refreshPriceConditionDisplay02();
    }

    /**
     * Validates, then submits. Checks run in this order: volume above 0, no conflict between the
     * two triggers, conditional-order service connected, an instrument set, and a code not ending
     * in "0000". The first failure shows a toast and returns before the mask appears.
     */
    private void addConditionOrderExecute() {
        // The volume text is parsed as an integer. The volume keypad edits it as a digit string of
        // at most five characters.
        int volume = Integer.parseInt(operationVolumeInputText.getText().toString());

        if(volume <= 0) {
            HintUtil.displayToast("手数需要大于0");
            return;
        }

        if(!this.checkPrice()) {
            HintUtil.displayToast("价格1和价格2设置冲突");
            return;
        }

        //检查当前是否允许提交条件单命令
        if(!ConditionLongConnectionManager.getInstance().isConditionServiceRunning()) {
            HintUtil.displayToast("当前条件单登录断线");
            return;
        }

        if(instrumentCode == null || instrumentCode.length() <= 0) {
            HintUtil.displayToast("请输入合约");
            return;
        }

        // Codes ending in "0000" are refused with the 主连 toast before any request is made.
        if(instrumentCode.endsWith("0000")) {
            HintUtil.displayToast("不支持主连下价格条件单");
            return;
        }

        // The mask stays up until the HTTP helper calls endLoading or the catch block below hides
        // it.
        startAnim();

        try {
            JSONObject jsonObject = new JSONObject();
            // User, broker and password come from TradeSettingManager rather than from paramInfo.
            // appid, productInfo and authCode are sent as empty strings.
            jsonObject.put("userCd", TradeSettingManager.getInstance().getUserID());
            jsonObject.put("brokerCd", TradeSettingManager.getInstance().getBrokerID());
            jsonObject.put("password", TradeSettingManager.getInstance().getPassword());
            jsonObject.put("appid", "");
            jsonObject.put("productInfo", "");
            jsonObject.put("authCode", "");
            // Trigger encoding: with the use toggle at 1, the type is the comparator position + 1
            // and the price is the raw display text, so "<=" with "3500" sends 2 and "3500". With
            // the toggle off, the type is 0 and the price an empty string.
            if(priceConditionUseToggle01.getCheckedTogglePosition() == 1) {
                jsonObject.put("priceTriggerType1", priceConditionToggle01.getCheckedTogglePosition() + 1);
                jsonObject.put("priceTriggerPrice1", priceConditionInputText01.getText().toString());
            } else {
                jsonObject.put("priceTriggerType1", 0);
                jsonObject.put("priceTriggerPrice1", "");
            }
            if(priceConditionUseToggle02.getCheckedTogglePosition() == 1) {
                jsonObject.put("priceTriggerType2", priceConditionToggle02.getCheckedTogglePosition() + 1);
                jsonObject.put("priceTriggerPrice2", priceConditionInputText02.getText().toString());
            } else {
                jsonObject.put("priceTriggerType2", 0);
                jsonObject.put("priceTriggerPrice2", "");
            }
            jsonObject.put("instrumentCd", instrumentCode);
            // Offset, volume, validity and direction are read from the views. orderPriceType and
            // orderPriceCustom come from priceConditionOrder as the order-price keypad left them.
            // The instrument sent is instrumentCode, not priceConditionOrder's own instrument
            // code.
            jsonObject.put("offset", kpToggle.getCheckedTogglePosition());
            jsonObject.put("orderPriceType", priceConditionOrder.orderPriceType);
            jsonObject.put("orderPriceCustom", priceConditionOrder.orderPriceCustom);
            jsonObject.put("orderVolume", operationVolumeInputText.getText().toString());
            jsonObject.put("validType", validToggle.getCheckedTogglePosition());
            jsonObject.put("direction", sellBuyToggle.getCheckedTogglePosition());
            jsonObject.put("orderIp", PhoneInfoMaintainceManager.getInstance().getPhoneIP());

            // Hooks for the HTTP helper: setText is ignored, endLoading hides the mask and
            // finishThis closes the screen. Which of them fire depends on HttpVolleyUtil.
            HttpVolleyUtil.ReturnBack returnBack = new HttpVolleyUtil.ReturnBack() {
                @Override
                public void setText(String s) {

                }

                @Override
                public void endLoading() {
                    stopAnim();
                }

                @Override
                public void finishThis() {
                    finish();
                }
            };

            //log the request without the password
            JSONObject logObject = new JSONObject(jsonObject.toString());
            // The log copy comes from serialising and reparsing jsonObject, so removing the
            // password changes only the copy, not the body that is sent.
            logObject.remove("password");
            Logger.e("params:" + logObject.toString());

            // New mode posts to the add endpoint. Update mode adds the stored conditionID as "id"
            // and sends a PUT to the update endpoint. The query string carries session, broker and
            // user from TradeSettingManager. "id" is added after logging, so the logged body lacks
            // it.
            if(paramInfo.opMode == PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_New) {
                HttpVolleyUtil.onPostRequest("pricecondorder_s/add?sessionID=" + TradeSettingManager.getInstance().getSessionID() + "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() + "&userCd=" + TradeSettingManager.getInstance().getUserID(), jsonObject, this, returnBack);
            } else {
                jsonObject.put("id", paramInfo.conditionID);

                HttpVolleyUtil.onPutRequest("pricecondorder_s/update?sessionID=" + TradeSettingManager.getInstance().getSessionID() + "&brokerCd=" + TradeSettingManager.getInstance().getBrokerID() + "&userCd=" + TradeSettingManager.getInstance().getUserID(), jsonObject, this, returnBack);

            }
        } catch (Exception e) {
            // Any exception while building or sending the request hides the mask and asks the user
            // to retry; the screen stays open.
            stopAnim();
            HintUtil.displayToast("提交条件单失败，请重试");
        }
    }

    /**
     * Returns false only when both triggers are on and their ranges cannot overlap. With "<" or
     * "<=" on condition 1 and ">" or ">=" on condition 2, price1 must exceed price2, so "< 3500"
     * with "> 3600" fails because 3500 <= 3600. The mirrored case requires price1 below price2.
     * Pairs pointing the same way pass.
     */
    private boolean checkPrice() {
        if(priceConditionUseToggle01.getCheckedTogglePosition() == 1 && priceConditionUseToggle02.getCheckedTogglePosition() == 1) {
            int mode1 = priceConditionToggle01.getCheckedTogglePosition() + 1;
            int mode2 = priceConditionToggle02.getCheckedTogglePosition() + 1;

            Float price1 = Float.parseFloat(priceConditionInputText01.getText().toString());
            Float price2 = Float.parseFloat(priceConditionInputText02.getText().toString());

            if(((mode1 == 1 || mode1 == 2) && (mode2 == 3 || mode2 == 4)) && price1 <= price2) {
                return false;
            }

            if(((mode1 == 3 || mode1 == 4) && (mode2 == 1 || mode2 == 2)) && price1 >= price2) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the light or dark toggle style to all seven toggles, then forces each one to redraw
     * so the new colours show at once.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, priceConditionUseToggle01);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, priceConditionToggle01);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, priceConditionUseToggle02);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, priceConditionToggle02);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, sellBuyToggle);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, kpToggle);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, validToggle);

        } else {

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, priceConditionUseToggle01);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, priceConditionToggle01);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, priceConditionUseToggle02);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, priceConditionToggle02);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, sellBuyToggle);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, kpToggle);

            DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, validToggle);
        }

        priceConditionToggle01.forceToggleRedraw();
        priceConditionUseToggle01.forceToggleRedraw();

        priceConditionToggle02.forceToggleRedraw();
        priceConditionUseToggle02.forceToggleRedraw();

        sellBuyToggle.forceToggleRedraw();
        kpToggle.forceToggleRedraw();
        validToggle.forceToggleRedraw();
    }

    private int getResourceColor(int resourceID) {
        return this.getResources().getColor(resourceID);
    }

    /**
     * Swaps the exit animation for the alpha fade; it takes effect when called right after finish.
     */
    private void smoothVanish() {
        this.overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }

    /**
     * Clears the selected state of all five input borders, then marks only the border matching
     * mode.
     */
    private void setCurrentFocusMode(FocusMode mode) {
        instrumentSettingLayout.setSelected(false);
        priceConditionInputBorder01.setSelected(false);
        priceConditionInputBorder02.setSelected(false);
        operationPriceTypeBorder.setSelected(false);
        operationVolumeInputBorder.setSelected(false);

        focusMode = mode;

        //set selected
        if(focusMode == FocusMode.FocusMode_InstrumentSearch) {
            instrumentSettingLayout.setSelected(true);
        } else if(focusMode == FocusMode.FocusMode_PriceMode01) {
            priceConditionInputBorder01.setSelected(true);
        } else if(focusMode == FocusMode.FocusMode_PriceMode02) {
            priceConditionInputBorder02.setSelected(true);
        } else if(focusMode == FocusMode.FocusMode_PriceOrderMode) {
            operationPriceTypeBorder.setSelected(true);
        } else if(focusMode == FocusMode.FocusMode_VolumeMode) {
            operationVolumeInputBorder.setSelected(true);
        }
    }

    /**
     * Decides which popups are visible. Nothing hides the instrument popup and all three keypads,
     * and SelfInstrument changes nothing. The two custom-price modes set customPriceType before
     * showing the shared price keypad so its keys edit the right field.
     */
    private void setKeyboardDisplay(DisplayKeyboardMode mode) {
        if(mode == DisplayKeyboardMode.DisplayKeyboardMode_Nothing) {//nothing
            this.hideInstrumentPopupDialog();
            this.hidePriceWithoutShortcutKeyboard();
            this.hidePriceWithShortcutKeyboard();
            this.hideVolumnKeyboard();
        } else if(mode == DisplayKeyboardMode.DisplayKeyboardMode_SelfInstrument) {//自选合约: nothing to change
        } else if(mode == DisplayKeyboardMode.DisplayKeyboardMode_CustomPrice01) {//custom 价格01
            this.hideInstrumentPopupDialog();

            customPriceType = 1;

            this.showPriceWithoutShortcutKeyboard01();
            this.hidePriceWithShortcutKeyboard();
            this.hideVolumnKeyboard();
        } else if(mode == DisplayKeyboardMode.DisplayKeyboardMode_CustomPrice02) {//custom 价格02
            this.hideInstrumentPopupDialog();

            customPriceType = 2;

            this.showPriceWithoutShortcutKeyboard02();
            this.hidePriceWithShortcutKeyboard();
            this.hideVolumnKeyboard();
        } else if(mode == DisplayKeyboardMode.DisplayKeyboardMode_OrderPriceType) {//order price type
            this.hideInstrumentPopupDialog();
            this.hidePriceWithoutShortcutKeyboard();

            this.showPriceWithShortcutKeyboard();
            this.hideVolumnKeyboard();
        } else if(mode == DisplayKeyboardMode.DisplayKeyboardMode_Volume) {//volume
            this.hideInstrumentPopupDialog();
            this.hidePriceWithoutShortcutKeyboard();
            this.hidePriceWithShortcutKeyboard();

            this.showVolumnKeyboard();
        }
    }

    /**
     * Wires the two use toggles to refresh their condition rows, and each of the four input
     * borders to set focus and open its keypad.
     */
    private void initBasicAction() {
        //add price condition01 listener
        priceConditionUseToggle01.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                refreshPriceConditionDisplay01();
            }

        });

        //add price condition02 listener
        priceConditionUseToggle02.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                refreshPriceConditionDisplay02();
            }

        });

        // Focus is set before the keypad opens, so the tapped border is highlighted while the
        // keypad is up.
        priceConditionInputBorder01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceMode01);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_CustomPrice01);
            }
        });

        priceConditionInputBorder02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceMode02);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_CustomPrice02);
            }
        });

        operationPriceTypeBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_PriceOrderMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_OrderPriceType);
            }
        });

        operationVolumeInputBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFocusMode(FocusMode.FocusMode_VolumeMode);
                setKeyboardDisplay(DisplayKeyboardMode.DisplayKeyboardMode_Volume);
            }
        });
    }

    /**
     * Sets the current instrument and loads its quote. The mask stays up until the snapshot
     * callback calls stopAnim. When the instrument or product is unknown, or the long connection
     * is down, a toast is shown and the mask is hidden here.
     */
    private void switchToInstrument(String instrumentCd) {
        // The mask goes up first so the form is covered while the lookup and the snapshot request
        // run.
        startAnim();

        instrumentCode = instrumentCd;

        // Cleared before the lookup so it never keeps a quote of the previous instrument.
        instrumentQuote = null;

        // Fills instrumentModel and productModel; returns false when either lookup fails.
        if(this.getInstrumentBasicInfo(instrumentCd)) {
            //1. 调整显示的合约信息
            this.instrumentInputText.setText(instrumentModel.getInstrumentName());

            // The snapshot is requested only while the quote long connection is up; otherwise a
            // toast asks the user to pick again and the mask is dropped.
            if(JsonLongConnectionUtil.isLongConnectionConnected()) {
                List<String> instrumentCodeList = new ArrayList<>();
                instrumentCodeList.add(instrumentCd);

                FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonQuoteGetSnapshotMessage quoteGetSnapshotMessage) {
                        // An empty reply leaves both prices untouched and shows a toast.
                        if (quoteGetSnapshotMessage.getInstrumentQuoteList().size() > 0) {
                            instrumentQuote = quoteGetSnapshotMessage.getInstrumentQuoteList().get(0);

                            //填充报单价格信息
                            final String defaultPrice = getFloatNumberString(instrumentQuote.getLastPrice(), productModel.getDot());

                            // The default price is the last price formatted with the product's
                            // decimals, so a last price of 3521.0 gives "3521" for dot 0 and
                            // "3521.00" for dot 2. New mode overwrites both trigger prices with
                            // it.
                            if(paramInfo.getOpMode() == PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_New) {
                                priceConditionInputText01.setText(defaultPrice);
                                priceConditionInputText02.setText(defaultPrice);
                            }

                            // Update mode fills only a field that still reads "0", so stored
                            // trigger prices survive the switch.
                            if(paramInfo.getOpMode() == PriceConditionalOrderOpMode.PriceConditionalOrderOpMode_Update) {
                                if(priceConditionInputText01.getText().toString().equals("0")) {
                                    priceConditionInputText01.setText(defaultPrice);
                                }

                                if(priceConditionInputText02.getText().toString().equals("0")) {
                                    priceConditionInputText02.setText(defaultPrice);
                                }
                            }

                            if(adjustUIForSwitchingInstrument() == false) {
                                HintUtil.displayToast("获取了过期的合约，请重新选择合约");
                            }
                        } else {
                            HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                        }

                        // The mask is hidden whether or not the reply carried a quote.
                        stopAnim();
                    }
                };

                try {
                    // A JSONException from the request builder is rethrown unchecked.
                    FutureQuoteHttpConnect.getInstrumentSnapShot(this, instrumentCodeList, callBack);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                HintUtil.displayToast("获取最新的行情数据失败，请重新选择合约");
                stopAnim();
            }
        } else {
            HintUtil.displayToast("获取了过期的合约，请重新选择合约");
            stopAnim();
        }
    }

    /**
     * Only hides the popup; the built grid is kept and reused by the next show.
     */
    private void hideInstrumentPopupDialog() {
        if(instrumentPopupDialogLayout != null) {
            instrumentPopupDialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the self-instrument grid and slides it in on the first call; later calls only make
     * the same grid visible again. The grid therefore shows the self list as it was on the first
     * call.
     */
    private void showInstrumentPopupDialog(final InstrumentPopupSelectListener listener) {
        if(instrumentPopupDialogLayout == null) {
            instrumentPopupDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_instrument_popup, null, false);

            //add to frame layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
            // Docked to the bottom of frameLayout, above the form rather than inside totalLayout.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            frameLayout.addView(instrumentPopupDialogLayout, params);

            //add effection
            Rect rect = new Rect();
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Slides from a Y offset equal to the screen height to the screen height minus the
            // visible frame's top and the popup height in pixels, over 100 ms. fillAfter keeps the
            // last frame until the end listener resets the layout.
            TranslateAnimation animation = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rect.top - SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT));
            animation.setDuration(100);
            animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
            //实现动画结束时停留在动画的最后一帧
            animation.setFillAfter(true);

            int outerColor;
            int innerColor;
            int titleColor;
            int textColor;
            int textDefaultColor;
            int pressColor;

            //color depend on the style
            if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                // Colours come from the dark or light resource set, chosen by the current display
                // style.
                outerColor = this.getResources().getColor(R.color.self_instrument_select_dialog_outer_bg_dark);
                innerColor = this.getResources().getColor(R.color.self_instrument_select_dialog_inner_bg_dark);
                titleColor = this.getResources().getColor(R.color.self_instrument_select_dialog_title_dark);
                textColor = this.getResources().getColor(R.color.self_instrument_select_dialog_text_bg_dark);
                textDefaultColor = this.getResources().getColor(R.color.self_instrument_select_dialog_text_dark);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_dark);

            } else {
                outerColor = this.getResources().getColor(R.color.self_instrument_select_dialog_outer_bg_light);
                innerColor = this.getResources().getColor(R.color.self_instrument_select_dialog_inner_bg_light);
                titleColor = this.getResources().getColor(R.color.self_instrument_select_dialog_title_light);
                textColor = this.getResources().getColor(R.color.self_instrument_select_dialog_text_bg_light);
                textDefaultColor = this.getResources().getColor(R.color.self_instrument_select_dialog_text_light);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_light);

            }

            RelativeLayout totalLayout = instrumentPopupDialogLayout.findViewById(R.id.outer_layout);
            TextView instrumentTitle = (TextView) instrumentPopupDialogLayout.findViewById(R.id.instrument_title);
            ImageView keyboardHide = instrumentPopupDialogLayout.findViewById(R.id.keyboard_hide);
            LinearLayout selectTable = instrumentPopupDialogLayout.findViewById(R.id.instrument_select_table);

            // The hide key reports null to the listener, which the caller in
            // initSelfInstrumentSelection treats as no selection.
            keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    instrumentPopupDialogLayout.setVisibility(View.GONE);

                    if(listener != null) {
                        listener.onInstrumentSelected(null);
                    }
                }
            });

            totalLayout.setBackgroundColor(outerColor);
            instrumentTitle.setTextColor(titleColor);
            selectTable.setBackgroundColor(innerColor);

            // Cells get a 0.3 dp margin on their inner edges. The table is transparent, so
            // selectTable's innerColor shows through these gaps as divider lines.
            int dividerHeight = SizeUtils.dp2px(0.3f);

            //load the table
            List<SelfInstrumentEntity> instrumentEntities = PrivateSettingManager.getInstance().getSelfInstrumentList();

            // Three stretchable columns share the width; each cell asks for 1 px, so stretching
            // decides its size.
            TableLayout instrumentTable = new TableLayout(this);
            instrumentTable.setBackgroundColor(Color.TRANSPARENT);
            instrumentTable.setColumnStretchable(0, true);
            instrumentTable.setColumnStretchable(1, true);
            instrumentTable.setColumnStretchable(2, true);

            // Rows needed at three cells each, rounded up: seven entries give (7 + 2) / 3 = 3
            // rows, the last with one filled cell. An empty list gives 0 rows.
            int rowCount = (instrumentEntities.size() + 2) / 3;
            int currentIndex = 0;
            // One listener serves every filled cell. It hides the popup and reports the code
            // stored in the tapped cell's tag.
            View.OnClickListener instrumentSelectedListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    instrumentPopupDialogLayout.setVisibility(View.GONE);

                    String instrumentCd = (String)view.getTag();
                    if(listener != null) {
                        listener.onInstrumentSelected(instrumentCd);
                    }
                }
            };
            for(int i = 0; i < rowCount; i ++) {
                //add row
                TableRow tableRow1 = new TableRow(this);

                // The first row has no top margin. Each column except the first has a left margin
                // and each except the last a right margin, so dividers appear only between cells.
                TableRow.LayoutParams params1 = new TableRow.LayoutParams(1, TableRow.LayoutParams.WRAP_CONTENT);
                if(i == 0) {
                    params1.setMargins(0, 0, dividerHeight, dividerHeight);
                } else {
                    params1.setMargins(0, dividerHeight, dividerHeight, dividerHeight);
                }

                TextView textView1 = new TextView(this);
                textView1.setMaxLines(1);
                textView1.setGravity(Gravity.CENTER);
                textView1.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));

                // The first cell of a row always has an entry, because rowCount rounds up. Its
                // label is the instrument name, or the code when the instrument is unknown, and
                // the code goes into the tag for the click handler.
                InstrumentModel instrumentModel1 = InstrumentManager.getInstance().getInstrumentByCode(instrumentEntities.get(currentIndex).getInstrumentCode());
                if(instrumentModel1 != null) {
                    textView1.setText(instrumentModel1.getInstrumentName());
                } else {
                    textView1.setText(instrumentEntities.get(currentIndex).getInstrumentCode());
                }
                textView1.setTag(instrumentEntities.get(currentIndex).getInstrumentCode());
                currentIndex ++;

                textView1.setClickable(true);
                textView1.setOnClickListener(instrumentSelectedListener);
                textView1.setTextColor(textDefaultColor);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView1.setBackgroundColor(textColor);

                DisplayAffectUtil.setCommonPressAffect(textView1, textColor, pressColor, DisplayStyleManager.getInstance().getDisplayStyle());

                tableRow1.addView(textView1, params1);

                TableRow.LayoutParams params2 = new TableRow.LayoutParams(1, TableRow.LayoutParams.WRAP_CONTENT);
                if(i == 0) {
                    params2.setMargins(dividerHeight, 0, dividerHeight, dividerHeight);
                } else {
                    params2.setMargins(dividerHeight, dividerHeight, dividerHeight, dividerHeight);
                }

                TextView textView2 = new TextView(this);
                textView2.setMaxLines(1);
                textView2.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                textView2.setGravity(Gravity.CENTER);

                textView2.setTextColor(textDefaultColor);
                // The second and third cells are filled only while entries remain. Otherwise they
                // stay blank with no tag or listener, so tapping them does nothing.
                if(currentIndex < instrumentEntities.size()) {
                    InstrumentModel instrumentModel2 = InstrumentManager.getInstance().getInstrumentByCode(instrumentEntities.get(currentIndex).getInstrumentCode());
                    if(instrumentModel2 != null) {
                        textView2.setText(instrumentModel2.getInstrumentName());
                    } else {
                        textView2.setText(instrumentEntities.get(currentIndex).getInstrumentCode());
                    }

                    textView2.setTag(instrumentEntities.get(currentIndex).getInstrumentCode());
                    textView2.setOnClickListener(instrumentSelectedListener);
                    currentIndex ++;
                }
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView2.setBackgroundColor(textColor);

                tableRow1.addView(textView2, params2);

                textView2.setClickable(true);

                DisplayAffectUtil.setCommonPressAffect(textView2, textColor, pressColor, DisplayStyleManager.getInstance().getDisplayStyle());

                TableRow.LayoutParams params3 = new TableRow.LayoutParams(1, TableRow.LayoutParams.WRAP_CONTENT);
                if(i == 0) {
                    params3.setMargins(dividerHeight, 0, 0, dividerHeight);
                } else {
                    params3.setMargins(dividerHeight, dividerHeight, 0, dividerHeight);
                }

                TextView textView3 = new TextView(this);
                textView3.setMaxLines(1);
                textView3.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                textView3.setGravity(Gravity.CENTER);

                textView3.setClickable(true);
                if(currentIndex < instrumentEntities.size()) {
                    InstrumentModel instrumentModel3 = InstrumentManager.getInstance().getInstrumentByCode(instrumentEntities.get(currentIndex).getInstrumentCode());
                    if(instrumentModel3 != null) {
                        textView3.setText(instrumentModel3.getInstrumentName());
                    } else {
                        textView3.setText(instrumentEntities.get(currentIndex).getInstrumentCode());
                    }

                    textView3.setTag(instrumentEntities.get(currentIndex).getInstrumentCode());
                    textView3.setOnClickListener(instrumentSelectedListener);

                    currentIndex ++;
                }
                textView3.setTextColor(textDefaultColor);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView3.setBackgroundColor(textColor);

                tableRow1.addView(textView3, params3);

                DisplayAffectUtil.setCommonPressAffect(textView3, textColor, pressColor, DisplayStyleManager.getInstance().getDisplayStyle());

                ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                instrumentTable.addView(tableRow1, rowParams);
            }

            selectTable.addView(instrumentTable);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the slide ends, the animation is cleared and the params are set to full
                    // width and the popup height in pixels at the bottom, so the popup stays where
                    // the last frame left it.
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
            instrumentPopupDialogLayout.startAnimation(animation);
        } else {
            instrumentPopupDialogLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the shared price keypad for field 01. The keypad is inflated, styled and attached
     * once. Its key listeners are bound again on every show so they use the productModel of the
     * instrument loaded at that moment.
     */
    private void showPriceWithoutShortcutKeyboard01() {
        if(priceWithoutShortcutInputKeyboard == null) {
            priceWithoutShortcutModel = new TradePriceInputWithoutShortcutPopupModel();
            priceWithoutShortcutInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false);

            ButterKnife.bind(priceWithoutShortcutModel, priceWithoutShortcutInputKeyboard);

            this.preparePriceWithoutShortcutInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceWithoutShortcutModel);

            //keyboard hide
            priceWithoutShortcutModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceWithoutShortcutInputKeyboard.setVisibility(View.GONE);
                }
            });

            //add to total layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Docked at the bottom of totalLayout at PRICE_INPUT_HEIGHT pixels.
            totalLayout.addView(priceWithoutShortcutInputKeyboard, params);
        }

        //initialize function for the keyboard
        this.initPriceInputWithoutShortcutKeyboardFunction(priceWithoutShortcutModel);

        priceWithoutShortcutInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hidePriceWithoutShortcutKeyboard() {
        if(priceWithoutShortcutInputKeyboard != null) {
            priceWithoutShortcutInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the shared price keypad. Digit keys use the first text background and operator keys
     * the second, all with pressColor when pressed. The outer and rounded inner backgrounds use
     * the menu colours.
     */
    private void preparePriceWithoutShortcutInputUI(DisplayStyle style, TradePriceInputWithoutShortcutPopupModel model) {
        if(model != null) {
            int menuColor;
            int menuColor2;
            int textColor;
            int textBgColor;
            int textBgColor2;
            int pressColor;

            //color depend on the style
            if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                menuColor = this.getResources().getColor(R.color.price_input_dialog_outer_bg_dark);
                menuColor2 = this.getResources().getColor(R.color.price_input_dialog_inner_bg_dark);
                textColor = this.getResources().getColor(R.color.price_input_dialog_title_dark);
                textBgColor = this.getResources().getColor(R.color.price_input_dialog_text_bg1_dark);
                textBgColor2 = this.getResources().getColor(R.color.price_input_dialog_text_bg2_dark);

                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_dark);

                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                menuColor = this.getResources().getColor(R.color.price_input_dialog_outer_bg_light);
                menuColor2 = this.getResources().getColor(R.color.price_input_dialog_inner_bg_light);
                textColor = this.getResources().getColor(R.color.price_input_dialog_title_light);
                textBgColor = this.getResources().getColor(R.color.price_input_dialog_text_bg1_light);
                textBgColor2 = this.getResources().getColor(R.color.price_input_dialog_text_bg2_light);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_light);

                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // Digit keys have square corners. The dot key rounds its bottom-left corner, and the
            // minus and sign keys their bottom-right corner, by 3 dp.
            model.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard1.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboardDot.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, textBgColor2, pressColor));

            model.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor2, pressColor));
            model.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor2, pressColor));
            model.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBgColor2, pressColor));
            model.keyboardSign.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBgColor2, pressColor));

            model.keyboardHint.setTextColor(textColor);

            model.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePriceWithoutShortcutKeyboard();
                }
            });

            model.totalLayout.setBackgroundColor(menuColor);
            // The inner panel gets 3 dp corners on every side and the same colour for normal and
            // pressed, so it does not change on touch.
            model.innerLayout.setBackground(createRoundrectBg(3, 3, 3 , 3, menuColor2, menuColor2));
        }
    }

    /**
     * Binds key behaviour for both trigger fields. productModel is copied into passedProductModel
     * at binding, so step and decimals stay those of the instrument loaded then until the next
     * show rebinds. With no product loaded it returns at once, and any listeners bound earlier
     * stay in place.
     */
    private void initPriceInputWithoutShortcutKeyboardFunction(final TradePriceInputWithoutShortcutPopupModel model) {
        final ProductModel passedProductModel = productModel;
        if(passedProductModel == null) {
            return;
        }

        String formatString = this.getFloatNumberString(passedProductModel.getStep(), passedProductModel.getDot());
        // The hint shows the minimum price step formatted with the product's decimals; a step of
        // 0.2 with dot 1 shows "0.2".
        model.keyboardHint.setText("价格（最小变动价位" + formatString + "）");

        //keyboard action
        View.OnClickListener listener = new View.OnClickListener() {
            // Digit keys carry their digit in the view tag. A field reading exactly "0" is
            // replaced by the digit; otherwise the digit is appended while the text has at most 8
            // characters, so the longest text is 9 characters. Each change refits the font to the
            // field width.
            @Override
            public void onClick(View view) {
                String numberString = (String) view.getTag();
                if(customPriceType == 1) {
                    String value = priceConditionInputText01.getText().toString();
                    if(value.length() == 1 && value.equals("0")) {
                        priceConditionInputText01.setText(numberString);
                    } else if(priceConditionInputText01.getText().toString().length() <= 8) {
                        //append this digit string
                        value = priceConditionInputText01.getText().toString() + numberString;
                        priceConditionInputText01.setText(value);
                    }

                    adjustTextViewFontSize(priceConditionInputText01, priceConditionInputText01.getText().toString(), 18, priceConditionInputText01.getWidth());
                } else {
                    String value = priceConditionInputText02.getText().toString();
                    if(value.length() == 1 && value.equals("0")) {
                        priceConditionInputText02.setText(numberString);
                    } else if(priceConditionInputText02.getText().toString().length() <= 8) {
                        //append this digit string
                        value = priceConditionInputText02.getText().toString() + numberString;
                        priceConditionInputText02.setText(value);
                    }

                    adjustTextViewFontSize(priceConditionInputText02, priceConditionInputText02.getText().toString(), 18, priceConditionInputText02.getWidth());
                }
            }
        };
        model.keyboard0.setOnClickListener(listener);
        model.keyboard1.setOnClickListener(listener);
        model.keyboard2.setOnClickListener(listener);
        model.keyboard3.setOnClickListener(listener);
        model.keyboard4.setOnClickListener(listener);
        model.keyboard5.setOnClickListener(listener);
        model.keyboard6.setOnClickListener(listener);
        model.keyboard7.setOnClickListener(listener);
        model.keyboard8.setOnClickListener(listener);
        model.keyboard9.setOnClickListener(listener);

        // Plus adds one product step. With dot 0 both value and step are truncated to int, so
        // "3500" with step 1 gives "3501". Otherwise the float sum is formatted with the product's
        // decimals, so "12.34" with step 0.02 gives "12.36".
        model.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customPriceType == 1) {
                    String value = priceConditionInputText01.getText().toString();

                    if(passedProductModel.getDot() == 0) {
                        int step = (int) Float.parseFloat(value) + (int) passedProductModel.getStep();
                        priceConditionInputText01.setText(String.format("%d", step));
                    } else {
                        float step = Float.parseFloat(value) + passedProductModel.getStep();
                        priceConditionInputText01.setText(String.format(getPriceFormatString(passedProductModel.getDot()), step));
                    }

                    adjustTextViewFontSize(priceConditionInputText01, priceConditionInputText01.getText().toString(), 18, priceConditionInputText01.getWidth());

                } else {
                    String value = priceConditionInputText02.getText().toString();

                    if(passedProductModel.getDot() == 0) {
                        int step = (int) Float.parseFloat(value) + (int) passedProductModel.getStep();
                        priceConditionInputText02.setText(String.format("%d", step));
                    } else {
                        float step = Float.parseFloat(value) + passedProductModel.getStep();
                        priceConditionInputText02.setText(String.format(getPriceFormatString(passedProductModel.getDot()), step));
                    }

                    adjustTextViewFontSize(priceConditionInputText02, priceConditionInputText02.getText().toString(), 18, priceConditionInputText02.getWidth());
                }
            }
        });

        // Minus subtracts one step, with the same int or decimal formatting as plus.
        model.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customPriceType == 1) {
                    String value = priceConditionInputText01.getText().toString();

                    if(passedProductModel.getDot() == 0) {
                        int step = (int) Float.parseFloat(value) - (int) passedProductModel.getStep();
                        priceConditionInputText01.setText(String.format("%d", step));
                    } else {
                        float step = Float.parseFloat(value) - passedProductModel.getStep();
                        priceConditionInputText01.setText(String.format(getPriceFormatString(passedProductModel.getDot()), step));
                    }

                    adjustTextViewFontSize(priceConditionInputText01, priceConditionInputText01.getText().toString(), 18, priceConditionInputText01.getWidth());
                } else {
                    // For field 02 the result is clamped: a whole-number result at or below 0, or
                    // a decimal result at or below 0.001, becomes 0. So "1" minus step 2 shows
                    // "0", and "0.02" minus 0.02 at dot 2 shows "0.00".
                    String value = priceConditionInputText02.getText().toString();

                    if(passedProductModel.getDot() == 0) {
                        int step = (int) Float.parseFloat(value) - (int) passedProductModel.getStep();
                        if(step <= 0) {
                            step = 0;
                        }
                        priceConditionInputText02.setText(String.format("%d", step));
                    } else {
                        float step = Float.parseFloat(value) - passedProductModel.getStep();
                        if(step <= 0.001) {
                            step = 0;
                        }
                        priceConditionInputText02.setText(String.format(getPriceFormatString(passedProductModel.getDot()), step));
                    }

                    adjustTextViewFontSize(priceConditionInputText02, priceConditionInputText02.getText().toString(), 18, priceConditionInputText02.getWidth());
                }
            }
        });

        // Sign toggles a leading minus, so "3500" becomes "-3500" and a second press turns it
        // back.
        model.keyboardSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customPriceType == 1) {
                    String value = priceConditionInputText01.getText().toString();
                    if(value.startsWith("-")) {
                        value = value.substring(1);
                    } else {
                        value = "-" + value;
                    }
                    priceConditionInputText01.setText(value);
                } else {
                    String value = priceConditionInputText02.getText().toString();
                    if(value.startsWith("-")) {
                        value = value.substring(1);
                    } else {
                        value = "-" + value;
                    }
                    priceConditionInputText02.setText(value);
                }
            }
        });

        model.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Examples for delete: "12.5" becomes "12.", "-5" becomes "0" because only a minus
                // would remain, and "7" becomes "0".
                if(customPriceType == 1) {
                    String value = priceConditionInputText01.getText().toString();

                    // Deleting the last remaining digit leaves "0", so the field never holds an
                    // empty string or a lone minus sign that Float.parseFloat would reject.
                    if (value.length() > 1 && !value.substring(0, value.length() - 1).equals("-")) {
                        value = value.substring(0, value.length() - 1);

                        priceConditionInputText01.setText(value);
                    } else {
                        priceConditionInputText01.setText("0");
                    }

                    adjustTextViewFontSize(priceConditionInputText01, priceConditionInputText01.getText().toString(), 18, priceConditionInputText01.getWidth());
                } else {
                    String value = priceConditionInputText02.getText().toString();

                    if (value.length() > 1 && !value.substring(0, value.length() - 1).equals("-")) {
                        value = value.substring(0, value.length() - 1);

                        priceConditionInputText02.setText(value);
                    } else {
                        priceConditionInputText02.setText("0");
                    }

                    adjustTextViewFontSize(priceConditionInputText02, priceConditionInputText02.getText().toString(), 18, priceConditionInputText02.getWidth());
                }
            }
        });

        // A dot is appended only when the text has none, so "12" becomes "12." and "12.5" stays
        // unchanged.
        model.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customPriceType == 1) {
                    String value = priceConditionInputText01.getText().toString();
                    if (value.length() >= 1 && !value.contains(".")) {
                        value += ".";

                        priceConditionInputText01.setText(value);
                    }

                    adjustTextViewFontSize(priceConditionInputText01, priceConditionInputText01.getText().toString(), 18, priceConditionInputText01.getWidth());
                } else {
                    String value = priceConditionInputText02.getText().toString();
                    if (value.length() >= 1 && !value.contains(".")) {
                        value += ".";

                        priceConditionInputText02.setText(value);
                    }

                    adjustTextViewFontSize(priceConditionInputText02, priceConditionInputText02.getText().toString(), 18, priceConditionInputText02.getWidth());
                }
            }
        });
    }

    /**
     * Shows the shared price keypad for field 02. Whichever of the two show methods runs first
     * creates the keypad, and the other reuses it.
     */
    private void showPriceWithoutShortcutKeyboard02() {
        if(priceWithoutShortcutInputKeyboard == null) {
            priceWithoutShortcutModel = new TradePriceInputWithoutShortcutPopupModel();
            priceWithoutShortcutInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false);

            ButterKnife.bind(priceWithoutShortcutModel, priceWithoutShortcutInputKeyboard);

            this.preparePriceWithoutShortcutInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceWithoutShortcutModel);

            //keyboard hide
            priceWithoutShortcutModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceWithoutShortcutInputKeyboard.setVisibility(View.GONE);
                }
            });

            //add to total layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            totalLayout.addView(priceWithoutShortcutInputKeyboard, params);
        }

        //initialize function for the keyboard
        this.initPriceInputWithoutShortcutKeyboardFunction(priceWithoutShortcutModel);

        priceWithoutShortcutInputKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the order-price keypad. Every key writes into priceConditionOrder, so nothing opens
     * while it is null. The keypad is inflated and styled once, and its listeners are rebound on
     * every show for the current product.
     */
    private void showPriceWithShortcutKeyboard() {
        if(priceConditionOrder == null) {
            return;
        }
        if(priceInputKeyboardMiddle == null) {
            priceModelMiddle = new TradePriceInputMiddleForConditionalPopup();
            priceInputKeyboardMiddle = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_middle_conditional_popup, null, false);

            ButterKnife.bind(priceModelMiddle, priceInputKeyboardMiddle);

            //set ui of the keyboard for middle
            this.preparePriceWithShortcutInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);
            this.preparePriceInputUIMiddle(DisplayStyleManager.getInstance().getDisplayStyle(), priceModelMiddle);

            //add to total layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            totalLayout.addView(priceInputKeyboardMiddle, params);
        }

        //initialize function for the keyboard
        this.initPriceInputWithShortcutKeyboardFunction(priceModelMiddle);

        priceInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the digit and operator keys of the order-price keypad and wires its hide key.
     * preparePriceInputUIMiddle then styles and wires the price-type shortcut keys.
     */
    private void preparePriceWithShortcutInputUI(DisplayStyle style, final TradePriceInputMiddleForConditionalPopup model) {
        if(model != null) {
            int menuColor;
            int menuColor2;
            int textBgColor;
            int textBgColor2;
            int pressColor;

            //color depend on the style
            if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                menuColor = this.getResources().getColor(R.color.price_input_dialog_outer_bg_dark);
                menuColor2 = this.getResources().getColor(R.color.price_input_dialog_inner_bg_dark);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
                textBgColor = this.getResources().getColor(R.color.price_input_dialog_text_bg1_dark);
                textBgColor2 = this.getResources().getColor(R.color.price_input_dialog_text_bg2_dark);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_dark);
            } else {
                menuColor = this.getResources().getColor(R.color.price_input_dialog_outer_bg_light);
                menuColor2 = this.getResources().getColor(R.color.price_input_dialog_inner_bg_light);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
                textBgColor = this.getResources().getColor(R.color.price_input_dialog_text_bg1_light);
                textBgColor2 = this.getResources().getColor(R.color.price_input_dialog_text_bg2_light);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_light);
            }

            model.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard1.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
            model.keyboardDot.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, textBgColor2, pressColor));

            model.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor2, pressColor));
            model.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor2, pressColor));
            model.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBgColor2, pressColor));
            model.keyboardSign.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBgColor2, pressColor));

            model.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePriceWithShortcutKeyboard();
                }
            });

            model.totalLayout.setBackgroundColor(menuColor);
            model.innerLayout.setBackground(createRoundrectBg(3, 3, 3 , 3, menuColor2, menuColor2));
        }
    }

    private void hidePriceWithShortcutKeyboard() {
        if(priceInputKeyboardMiddle != null) {
            priceInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * Key behaviour for the order-price field. Every edit stores the shown text in
     * orderPriceCustom and sets orderPriceType to 2. While the type is 0 or 1 the field shows a
     * label, so plus, minus, sign, delete and dot do nothing, and only a digit replaces the label.
     */
    private void initPriceInputWithShortcutKeyboardFunction(final TradePriceInputMiddleForConditionalPopup model) {
        final ProductModel passedProductModel = productModel;
        if(passedProductModel == null) {
            return;
        }

        String formatString = this.getFloatNumberString(passedProductModel.getStep(), passedProductModel.getDot());
        model.keyboardHint.setText("价格（最小变动价位" + formatString + "）");

        //keyboard action
        View.OnClickListener listener = new View.OnClickListener() {
            // A digit replaces the text when it reads exactly "0" or when a label is showing (type
            // 0 or 1); otherwise it is appended while the text has at most 8 characters. For
            // example, with the 对手价 label at type 0, pressing 7 shows "7" and sets type 2 with
            // custom price 7.
            @Override
            public void onClick(View view) {
                String numberString = (String) view.getTag();
                String value = operationPriceTypeText.getText().toString();
                if(value != null && value.length() == 1 && value.equals("0")) {
                    operationPriceTypeText.setText(numberString);
                    priceConditionOrder.orderPriceType = 2;
                    priceConditionOrder.orderPriceCustom = new BigDecimal(numberString);
                } else if(priceConditionOrder.orderPriceType == 0 || priceConditionOrder.orderPriceType == 1) {
                    //reset price type and redisplay
                    operationPriceTypeText.setText(numberString);
                    priceConditionOrder.orderPriceType = 2;
                    priceConditionOrder.orderPriceCustom = new BigDecimal(numberString);
                } else if(operationPriceTypeText.getText().toString().length() <= 8) {
                    //append this digit string
                    value = operationPriceTypeText.getText().toString() + numberString;
                    operationPriceTypeText.setText(value);
                    priceConditionOrder.orderPriceType = 2;
                    priceConditionOrder.orderPriceCustom = new BigDecimal(value);
                }

                adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
            }
        };
        model.keyboard0.setOnClickListener(listener);
        model.keyboard1.setOnClickListener(listener);
        model.keyboard2.setOnClickListener(listener);
        model.keyboard3.setOnClickListener(listener);
        model.keyboard4.setOnClickListener(listener);
        model.keyboard5.setOnClickListener(listener);
        model.keyboard6.setOnClickListener(listener);
        model.keyboard7.setOnClickListener(listener);
        model.keyboard8.setOnClickListener(listener);
        model.keyboard9.setOnClickListener(listener);

        // Plus adds one step, with the same int or decimal formatting as the trigger keypad, and
        // parses the result into orderPriceCustom; "12.34" with step 0.02 stores 12.36.
        model.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(priceConditionOrder.orderPriceType == 0 || priceConditionOrder.orderPriceType == 1) {
                    //不能进行这个操作，只能换掉按钮上面放置的字符
                } else {
                    String value = operationPriceTypeText.getText().toString();

                    if(passedProductModel.getDot() == 0) {
                        int step = (int) Float.parseFloat(value) + (int) passedProductModel.getStep();
                        value = String.format("%d", step);

                        operationPriceTypeText.setText(value);
                        priceConditionOrder.orderPriceType = 2;
                        priceConditionOrder.orderPriceCustom = new BigDecimal(value);
                    } else {
                        float step = Float.parseFloat(value) + passedProductModel.getStep();
                        value = String.format(getPriceFormatString(passedProductModel.getDot()), step);

                        operationPriceTypeText.setText(value);
                        priceConditionOrder.orderPriceType = 2;
                        priceConditionOrder.orderPriceCustom = new BigDecimal(value);
                    }

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            }
        });

        // Minus mirrors plus and stores the difference as the custom price.
        model.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(priceConditionOrder.orderPriceType == 0 || priceConditionOrder.orderPriceType == 1) {
                    //不能进行这个操作，只能换掉按钮上面放置的字符
                } else {
                    String value = operationPriceTypeText.getText().toString();

                    if(passedProductModel.getDot() == 0) {
                        int step = (int) Float.parseFloat(value) - (int) passedProductModel.getStep();
                        value = String.format("%d", step);

                        operationPriceTypeText.setText(value);
                        priceConditionOrder.orderPriceType = 2;
                        priceConditionOrder.orderPriceCustom = new BigDecimal(value);
                    } else {
                        float step = Float.parseFloat(value) - passedProductModel.getStep();
                        value = String.format(getPriceFormatString(passedProductModel.getDot()), step);

                        operationPriceTypeText.setText(value);
                        priceConditionOrder.orderPriceType = 2;
                        priceConditionOrder.orderPriceCustom = new BigDecimal(value);
                    }

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            }
        });

        // Sign toggles a leading minus and stores the signed value as the custom price.
        model.keyboardSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(priceConditionOrder.orderPriceType == 0 || priceConditionOrder.orderPriceType == 1) {
                    //不能进行这个操作，只能换掉按钮上面放置的字符
                } else {
                    String value = operationPriceTypeText.getText().toString();
                    if (value.startsWith("-")) {
                        value = value.substring(1);
                    } else {
                        value = "-" + value;
                    }
                    operationPriceTypeText.setText(value);
                    priceConditionOrder.orderPriceType = 2;
                    priceConditionOrder.orderPriceCustom = new BigDecimal(value);

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            }
        });

        // Delete drops the last character and stores the new value, so "12." becomes "12" with
        // custom price 12. A single character, or a minus followed by one character, falls back to
        // "0".
        model.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(priceConditionOrder.orderPriceType == 0 || priceConditionOrder.orderPriceType == 1) {
                    //不能进行这个操作，只能换掉按钮上面放置的字符
                } else {
                    String value = operationPriceTypeText.getText().toString();

                    if (value.length() > 1 && !value.substring(0, value.length() - 1).equals("-")) {
                        value = value.substring(0, value.length() - 1);
                    } else {
                        value = "0";
                    }

                    operationPriceTypeText.setText(value);
                    priceConditionOrder.orderPriceType = 2;
                    priceConditionOrder.orderPriceCustom = new BigDecimal(value);

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            }
        });

        // A dot is appended only when absent; "12" becomes "12.", and BigDecimal accepts that text
        // as 12.
        model.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(priceConditionOrder.orderPriceType == 0 || priceConditionOrder.orderPriceType == 1) {
                    //不能进行这个操作，只能换掉按钮上面放置的字符
                } else {
                    String value = operationPriceTypeText.getText().toString();
                    if (value.length() >= 1 && !value.contains(".")) {
                        value += ".";

                        operationPriceTypeText.setText(value);
                        priceConditionOrder.orderPriceType = 2;
                        priceConditionOrder.orderPriceCustom = new BigDecimal(value);
                    }

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            }
        });
    }

    /**
     * Styles the two visible shortcut keys and sets their effect. The first shows 对手价 and sets
     * type 0, and the second shows 触发价 and sets type 1. Neither touches orderPriceCustom.
     */
    private void preparePriceInputUIMiddle(DisplayStyle style, TradePriceInputMiddleForConditionalPopup model) {
        if(model != null) {
            int menuColor;
            int menuColor2;
            int textColor;
            int textBgColor;
            int textBgColor2;
            int pressColor;

            //color depend on the style
            if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                menuColor = this.getResources().getColor(R.color.price_input_dialog_outer_bg_dark);
                menuColor2 = this.getResources().getColor(R.color.price_input_dialog_inner_bg_dark);
                textColor = this.getResources().getColor(R.color.price_input_dialog_title_dark);
                textBgColor = this.getResources().getColor(R.color.price_input_dialog_text_bg1_dark);
                textBgColor2 = this.getResources().getColor(R.color.price_input_dialog_text_bg2_dark);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_dark);
            } else {
                menuColor = this.getResources().getColor(R.color.price_input_dialog_outer_bg_light);
                menuColor2 = this.getResources().getColor(R.color.price_input_dialog_inner_bg_light);
                textColor = this.getResources().getColor(R.color.price_input_dialog_title_light);
                textBgColor = this.getResources().getColor(R.color.price_input_dialog_text_bg1_light);
                textBgColor2 = this.getResources().getColor(R.color.price_input_dialog_text_bg2_light);
                pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_light);
            }

            model.duiShouPrice.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, textBgColor, pressColor));
            model.chufaPrice.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, textBgColor, pressColor));

            model.duiShouPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operationPriceTypeText.setText("对手价");
                    priceConditionOrder.orderPriceType = 0;

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            });

            model.chufaPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operationPriceTypeText.setText("触发价");
                    priceConditionOrder.orderPriceType = 1;

                    adjustTextViewFontSize(operationPriceTypeText, operationPriceTypeText.getText().toString(), 18, operationPriceTypeText.getWidth());
                }
            });

            // The layout's other two shortcut keys are hidden, so only the two types above can be
            // picked here.
            model.shiChangPrice.setVisibility(View.GONE);
            model.currentPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Creates, styles and docks the volume keypad on first use, then shows it.
     * prepareVolumnInputUI also binds the key listeners, so they are bound only at creation.
     */
    private void showVolumnKeyboard() {
        if(volumnInputKeyboard == null) {
            volumnModel = new TradeVolumnInputWithoutClearPopupModel();
            volumnInputKeyboard = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, null, false);

            ButterKnife.bind(volumnModel, volumnInputKeyboard);

            //set ui of the keyboard
            this.prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle());

            //add to total layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VOLUMN_INPUT_HEIGHT);
            // Docked at the bottom of totalLayout at VOLUMN_INPUT_HEIGHT pixels.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            totalLayout.addView(volumnInputKeyboard, params);
        }

        volumnInputKeyboard.setVisibility(View.VISIBLE);
    }

    private void hideVolumnKeyboard() {
        if(volumnInputKeyboard != null) {
            volumnInputKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the volume keys by display style and then binds their behaviour. Key 1 rounds its
     * top-left corner, plus its top-right and minus its bottom-right, each by 3 dp.
     */
    private void prepareVolumnInputUI(DisplayStyle style) {
        int menuColor;
        int menuColor2;
        int textColor;
        int textBgColor;
        int textBgColor2;
        int pressColor;

        //color depend on the style
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            menuColor = this.getResources().getColor(R.color.volumn_input_dialog_outer_bg_dark);
            menuColor2 = this.getResources().getColor(R.color.volumn_input_dialog_inner_bg_dark);
            textColor = this.getResources().getColor(R.color.volumn_input_dialog_title_dark);
            textBgColor = this.getResources().getColor(R.color.volumn_input_dialog_text_bg1_dark);
            textBgColor2 = this.getResources().getColor(R.color.volumn_input_dialog_text_bg2_dark);

            pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_dark);

            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        } else {
            menuColor = this.getResources().getColor(R.color.volumn_input_dialog_outer_bg_light);
            menuColor2 = this.getResources().getColor(R.color.volumn_input_dialog_inner_bg_light);
            textColor = this.getResources().getColor(R.color.volumn_input_dialog_title_light);
            textBgColor = this.getResources().getColor(R.color.volumn_input_dialog_text_bg1_light);
            textBgColor2 = this.getResources().getColor(R.color.volumn_input_dialog_text_bg2_light);
            pressColor = this.getResources().getColor(R.color.trade_common_pressdown_color_light);

            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        // The hint text is fixed and does not depend on the product, unlike the price keypads.
        volumnModel.keyboardHint.setText("请输入下单的数量");

        volumnModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));
        volumnModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor, pressColor));

        volumnModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, textBgColor2, pressColor));
        volumnModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, textBgColor2, pressColor));
        volumnModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, textBgColor2, pressColor));
        // The clear key is hidden while the other keys stay visible.
        volumnModel.keyboardClear.setVisibility(View.INVISIBLE);

        volumnModel.keyboardHint.setTextColor(textColor);

        volumnModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideVolumnKeyboard();
            }
        });

        volumnModel.totalLayout.setBackgroundColor(menuColor);
        volumnModel.innerLayout.setBackground(createRoundrectBg(3, 3, 3 , 3, menuColor2, menuColor2));

        //initialize the function of the keyboard
        this.initVolumnInputKeyboardFunction(volumnModel);
    }

    private void initVolumnInputKeyboardFunction(final TradeVolumnInputWithoutClearPopupModel model) {
        //keyboard action
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numberString = (String) view.getTag();

                concatVolumnStringNumber(numberString);
            }
        };
        model.keyboard0.setOnClickListener(listener);
        model.keyboard1.setOnClickListener(listener);
        model.keyboard2.setOnClickListener(listener);
        model.keyboard3.setOnClickListener(listener);
        model.keyboard4.setOnClickListener(listener);
        model.keyboard5.setOnClickListener(listener);
        model.keyboard6.setOnClickListener(listener);
        model.keyboard7.setOnClickListener(listener);
        model.keyboard8.setOnClickListener(listener);
        model.keyboard9.setOnClickListener(listener);

        // Plus adds 1 while the volume is below 9999, so 9999 is the most plus reaches.
        model.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentVolume = Integer.parseInt(operationVolumeInputText.getText().toString());
                if(currentVolume < 9999) {
                    operationVolumeInputText.setText(String.format("%d", currentVolume + 1));
                }

                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });

        // Minus subtracts 1 while the volume is above 1, so it stops at 1; a text reading "0"
        // stays 0.
        model.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentVolume = Integer.parseInt(operationVolumeInputText.getText().toString());
                if(currentVolume > 1) {
                    operationVolumeInputText.setText(String.format("%d", currentVolume - 1));
                }

                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });

        // Delete drops the last digit, and a single digit becomes "0", which
        // addConditionOrderExecute rejects as not above 0.
        model.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = operationVolumeInputText.getText().toString();

                if (value.length() > 1) {
                    value = value.substring(0, value.length() - 1);

                    operationVolumeInputText.setText(value);
                } else if(value.length() <= 1) {
                    operationVolumeInputText.setText("0");
                }

                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });

        model.keyboardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationVolumeInputText.setText("1");

                adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
            }
        });
    }

    /**
     * A "0" text is replaced by the digit; otherwise the digit is appended while the text has at
     * most 4 characters. This caps typed input at five digits: "1234" plus 5 gives "12345", and a
     * further digit is ignored.
     */
    private void concatVolumnStringNumber(String numberString) {
        if(operationVolumeInputText.getText().toString().equals("0")) {
            operationVolumeInputText.setText(numberString);
        } else if(operationVolumeInputText.getText().toString().length() <= 4) {
            String value = operationVolumeInputText.getText().toString() + numberString;
            operationVolumeInputText.setText(value);
        }

        this.adjustTextViewFontSize(operationVolumeInputText, operationVolumeInputText.getText().toString(), 18, operationVolumeInputText.getWidth());
    }


    /**
     * A use toggle at 0 hides the comparator and price box for condition 01, and any other
     * position shows them. addConditionOrderExecute reads the same position to decide whether the
     * condition is sent.
     */
    private void refreshPriceConditionDisplay01() {

        if(priceConditionUseToggle01.getCheckedTogglePosition() == 0) {
            priceConditionToggle01.setVisibility(View.GONE);

            priceConditionInputBorder01.setVisibility(View.GONE);
        } else {

            priceConditionToggle01.setVisibility(View.VISIBLE);

            priceConditionInputBorder01.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule for condition 02, driven by its own use toggle.
     */
    private void refreshPriceConditionDisplay02() {
        if(priceConditionUseToggle02.getCheckedTogglePosition() == 0) {
            priceConditionToggle02.setVisibility(View.GONE);

            priceConditionInputBorder02.setVisibility(View.GONE);
        } else {

            priceConditionToggle02.setVisibility(View.VISIBLE);

            priceConditionInputBorder02.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a key background from corner radii in dp and two colours. Each radius is converted to
     * pixels and stored as an x,y pair for top-left, top-right, bottom-right and bottom-left, in
     * the order RoundRectShape expects. Two separate shapes are created so the normal and pressed
     * drawables do not share one.
     */
    private Drawable createRoundrectBg(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, int mainColor, int pressdownColor) {
        float topLeftRadiusDp = SizeUtils.dp2px(topLeftRadius);
        float topRightRadiusDp = SizeUtils.dp2px(topRightRadius);
        float bottomRightRadiusDp = SizeUtils.dp2px(bottomRightRadius);
        float bottomLeftRadiusDp = SizeUtils.dp2px(bottomLeftRadius);

        float[] radiusArray = new float[]{topLeftRadiusDp, topLeftRadiusDp, topRightRadiusDp, topRightRadiusDp, bottomRightRadiusDp, bottomRightRadiusDp, bottomLeftRadiusDp, bottomLeftRadiusDp};
        RoundRectShape roundRectShape = new RoundRectShape(radiusArray, null, null);
        ShapeDrawable normalDrawable = new ShapeDrawable();
        normalDrawable.setPadding(0, 0, 0, 0);
        normalDrawable.setShape(roundRectShape);
        normalDrawable.getPaint().setStyle(Paint.Style.FILL);
        normalDrawable.getPaint().setColor(mainColor);

        RoundRectShape roundRectShape1 = new RoundRectShape(radiusArray, null, null);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setPadding(0, 0, 0, 0);
        drawable.setShape(roundRectShape1);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(pressdownColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed colour needs both pressed and enabled, so a disabled key keeps its normal
        // colour.
        int[] pressedState = {android.R.attr.state_pressed, android.R.attr.state_enabled};
        stateListDrawable.addState(pressedState, drawable);

        //其他状态使用普通背景
        int[] baseState = {};
        // Added after the pressed entry because StateListDrawable uses the first matching entry,
        // and the empty state set matches every state.
        stateListDrawable.addState(baseState, normalDrawable);

        return stateListDrawable;
    }

    /**
     * Formats with dot decimals when dot is above 0, otherwise truncates to an integer: 0.2 with
     * dot 1 gives "0.2", and 3521.7 with dot 0 gives "3521".
     */
    private String getFloatNumberString(float number, byte dot) {
        if(dot > 0) {
            return String.format(this.getPriceFormatString(dot), number);
        } else {
            return String.format("%d", (int)number);
        }
    }

    /**
     * Fits text to a width. The view is first reset to baseTextSize sp, which undoes any earlier
     * shrinking; then the pixel size drops by 1 until the measured text fits baseWidth minus 4 dp.
     * A view not yet laid out reports width 0, the limit is not positive, and the text stays at
     * the base size.
     */
    private void adjustTextViewFontSize(TextView view, String showText, int baseTextSize, int baseWidth) {
        //先设置为最大字号
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);

        int widthZoomRate = baseWidth - SizeUtils.dp2px(4);
        if(widthZoomRate <= 0) {
            return;
        }

        //再判断是否需要进行字号缩小
        TextPaint textPaint = new TextPaint(view.getPaint());
        float textSize = textPaint.getTextSize();
        float textWidth = textPaint.measureText(showText);

        // Example: with a 200 px field and 4 dp equal to 8 px, the limit is 192 px, so text
        // measuring 210 px shrinks one pixel of size at a time until it measures 192 px or less.
        while (textWidth > widthZoomRate) {
            //缩小字号
            textSize += -1;
            textPaint.setTextSize(textSize);

            textWidth = textPaint.measureText(showText);
        }

        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Looks the code up in the outer or inside instrument set, depending on the trading account,
     * then finds its product by product and exchange ID. Returns true only when both are found;
     * both fields are overwritten either way.
     */
    private boolean getInstrumentBasicInfo(String instrumentCodeStr) {
        if(TradeAccountManager.getInstance().getIsOuter()) {
            instrumentModel = InstrumentManager.getInstance().getOuterInstrumentByCode(instrumentCodeStr);
        } else {
            instrumentModel = InstrumentManager.getInstance().getInsideInstrumentByCode(instrumentCodeStr);
        }
        if(instrumentModel != null) {
            productModel = InstrumentManager.getInstance().getProductByID(instrumentModel.getProductID(), instrumentModel.getExchangeID());
            if(productModel != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows the full-screen mask with a red loading indicator. stopAnim hides only the mask layer.
     */
    private void startAnim() {
        maskLayerTimeCondition.setVisibility(View.VISIBLE);
        loadingIndicatorTimeCondition.show();
        loadingIndicatorTimeCondition.setIndicatorColor(Color.RED);
    }

    private void stopAnim() {
        maskLayerTimeCondition.setVisibility(View.INVISIBLE);
    }

    /**
     * Format pattern by decimal count: 0 gives "%d", 1 gives "%.1f", 2 gives "%.2f", and any other
     * value gives "%.3f". "%d" needs an integer argument, so the callers handle dot 0 on their own
     * and format an int.
     */
    private String getPriceFormatString(byte dot) {
        String formatString = "";
        if(dot == 0) {
            formatString = "%d";
        } else if (dot == 1) {
            formatString = "%.1f";
        } else if (dot == 2) {
            formatString = "%.2f";
        } else {
            formatString = "%.3f";
        }

        return formatString;
    }

    @Data
    public static class PriceConditionalOrderSettingInfo implements Serializable {
        private PriceConditionalOrderOpMode opMode;

        private String  userCd;
        private String brokerCd;
        private int sessionID;

        private Long conditionID;
    }

    /**
     * New submits through the add endpoint; Update loads the order named by conditionID and
     * submits through the update endpoint.
     */
    public enum PriceConditionalOrderOpMode implements Serializable {
        PriceConditionalOrderOpMode_New,
        PriceConditionalOrderOpMode_Update

    }

    /**
     * Intent extra key under which the caller passes a PriceConditionalOrderSettingInfo.
     */
    public static final String PRICE_CONDITIONAL_ID = "PRICE_CONDITIONAL_ID";

    /**
     * Input border to highlight; each value except FocusMode_Nothing maps to exactly one border in
     * setCurrentFocusMode.
     */
    private enum FocusMode {
        FocusMode_Nothing,
        FocusMode_InstrumentSearch,
        FocusMode_PriceMode01,
        FocusMode_PriceMode02,
        FocusMode_PriceOrderMode,
        FocusMode_VolumeMode
    }

    /**
     * Popup set for setKeyboardDisplay. The two custom-price values also set customPriceType,
     * which selects the trigger field the shared keypad edits.
     */
    private enum DisplayKeyboardMode {
        DisplayKeyboardMode_Nothing,
        DisplayKeyboardMode_SelfInstrument,
        DisplayKeyboardMode_CustomPrice01,
        DisplayKeyboardMode_CustomPrice02,
        DisplayKeyboardMode_OrderPriceType,
        DisplayKeyboardMode_Volume
    }
}

/*
 * Shows the history of time-conditional orders for one account over a chosen date range. onCreate
 * takes the account fields from a serializable Intent extra. The two date cells open date pickers,
 * and onDateSet stores the result in startTime or endTime, as selected by calendar1Identifier. The
 * search button checks or fills in the range, builds a request path from the account fields,
 * paging values and yyyyMMdd dates, and passes a callback to HttpVolleyUtil. That callback turns
 * each JSON object into a TimeConditionOrderModel; prepareOrderView then drops the rows already
 * shown and adds one row per model, and updateConditionOrderRow turns the codes into display text.
 */
package com.teltavan.futuresapp.activity.trade;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state: paramInfo holds the account fields used in the request path. startTime and endTime
 * persist between queries, so a later query reuses the previous range unless the user picks new
 * dates. month (6) is both the largest allowed span and the default span. pageSize and pageNo are
 * not changed anywhere in this class, so each request asks for page 1 with 50 rows.
 * conditionOrderContainerList tracks the rows currently added to conditionOrderLayout.
 */
public class TimeConditionalOrderSearchListhistoryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener  {
    /**
     * 全部
     */
    @BindView(R.id.total_layout) RelativeLayout totalLayout;
    /**
     *  返回主界面
     */
    @BindView(R.id.return_back) StyledImageView returnBack;
    /**
     * 界面标题
     */
    @BindView(R.id.title_text) StyledTextView titleText;
    /**
     * 界面标题布局
     */
    @BindView(R.id.title_layout) StyledLinearLayout titleLayout;
    /**
     * 提示栏
     */
    @BindView(R.id.top_indication_bar) LinearLayout indicationBar;
    /**
     * 提示栏关闭按钮
     */
    @BindView(R.id.indication_close) ImageView indicationCloseButton;
    /**
     * 提示栏关闭按钮分隔线
     */
    @BindView(R.id.indication_close_separtor) View indicationCloseSeparator;
    /**
     * 提示栏文本
     */
    @BindView(R.id.indication_text) TextView indicationText;
    /**
     * 查询布局（开始时间-结束时间-查询按钮)
     */
    @BindView(R.id.search_layout) StyledLinearLayout searchLayout;
    /**
     * 开始时间
     */
    @BindView(R.id.search_start_text) StyledTextView searchStartText;
    /**
     * 开始时间值
     */
    @BindView(R.id.search_start_time) StyledTextView searchStartTime;
    /**
     * 结束时间
     */
    @BindView(R.id.search_end_text) StyledTextView searchEndText;
    /**
     * 结束时间值
     */
    @BindView(R.id.search_end_time) StyledTextView searchEndTime;
    /**
     * 查询按钮
     */
    @BindView(R.id.search_btn) Button searchBtn;
    /**
     * Table区域横向滚动视图
     */
    @BindView(R.id.condition_order_layout_scrollview) HorizontalScrollView conditionOrderLayoutScrollview;
    /**
     * Table区域纵向滚动视图
     */
    @BindView(R.id.condition_order_scrollview) ScrollView conditionOrderScrollview;
    /**
     * Table区域顶部栏(标题栏)
     */
    @BindView(R.id.condition_order_title_layout) StyledLinearLayout conditionOrderTitleLayout;
    /**
     * 条件单内容布局
     */
    @BindView(R.id.order_real_content) LinearLayout orderRealContent;
    /**
     * 合约名称标题
     */
    @BindView(R.id.instrument_name) StyledTextView instrumentName;
    /**
     * 分隔线
     */
    @BindView(R.id.stop_loss_profit_sub_sep8) StyledView stopLossProfitSubSep8;
    /**
     * 触发状态标题
     */
    @BindView(R.id.trigger_status) StyledTextView triggerStatus;
    /**
     * 触发状态-报单状态标题
     */
    @BindView(R.id.trigger_order_status) StyledTextView triggerOrderStatus;
    /**
     * 有效类型
     */
    @BindView(R.id.valid_type) StyledTextView validType;
    /**
     * 触发时间
     */
    @BindView(R.id.trigger_time) StyledTextView triggerTime;
    /**
     * 触发价格
     */
    @BindView(R.id.trigger_price) StyledTextView triggerPrice;
    /**
     * 触发方向-触发开平
     */
    @BindView(R.id.trigger_type) StyledTextView triggerType;
    /**
     * 委托方式-用户自定义价格
     */
    @BindView(R.id.delegate_type) StyledTextView delegateType;
    /**
     * 触发手数
     */
    @BindView(R.id.trigger_lots) StyledTextView triggerLots;
    /**
     * 创建时间
     */
    @BindView(R.id.create_time) StyledTextView createTime;
    /**
     * 删除按钮标题
     */
    @BindView(R.id.btn_del) StyledTextView btnDel;
    /**
     * 修改按钮标题
     */
    @BindView(R.id.btn_modify) StyledTextView btnModify;
    /**
     * 条件单列表布局，每个item一行条件单
     */
    @BindView(R.id.condition_order_layout) LinearLayout conditionOrderLayout;

    /**
     * 条件单跳转界面请求过来的参数
     */
    public static final String TIME_CONDITIONAL_PARAMS = "TIME_CONDITIONAL_PARAMS";

    /**
     * 条件单跳转界面请求过来的参数
     */
    private TimeConditionalOrderSettingInfo paramInfo = new TimeConditionalOrderSettingInfo();

    /**
     * 条件单容器列表
     */
    private List<TimeConditionOrderItemContainer> conditionOrderContainerList = new ArrayList<TimeConditionOrderItemContainer>();

    /**
     * 日历的标识码（开始时间，结束时间）
     */
    private int calendar1Identifier = 1;

    /**
     * 开始时间
     */
    private Calendar startTime = null;

    /**
     * 结束时间
     */
    private Calendar endTime = null;
    /**
     * 查询月份
     */
    private int month = 6;

    /**
     * Table页面行数
     */
    private int pageSize = 50;

    /**
     * Table当前页面
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. The press effect and resetAllUIColors below use those bound views, so both must come
        // after the bind.
        setContentView(R.layout.fqt_activity_time_conditional_order_listhistory);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        ButterKnife.bind(this);
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        Intent receivedIntent = getIntent();
        // Replaces the default instance made by the field initializer with the one the starting
        // Intent carries under TIME_CONDITIONAL_PARAMS; searchBtnClick reads the broker, user and
        // session from it.
        paramInfo = (TimeConditionalOrderSettingInfo)receivedIntent.getSerializableExtra(TIME_CONDITIONAL_PARAMS);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month parameter shadows the field of the same name, so this arithmetic changes only
        // the local value and not the query span. DatePicker reports months from 0, as Calendar
        // does, so adding 1 here and subtracting 1 in cal.set cancels out: March arrives as 2 and
        // is set as 2.
        month = month + 1;
        // The Calendar starts at the current instant, so only year, month and day change and the
        // time of day stays as it was when the date was chosen; getMonthsBetweenDates ignores the
        // time of day.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);
        // The pattern gives eight zero-padded digits, so day 5 of month 7 ends in 0705; the same
        // pattern formats the request parameters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // calendar1Identifier was set by whichever date cell opened the dialog: 1 fills the start
        // cell and startTime, and any other value fills the end cell and endTime.
        if (calendar1Identifier == 1) {
            searchStartTime.setText(sdf.format(cal.getTime()));
            startTime = cal;
        } else {
            searchEndTime.setText(sdf.format(cal.getTime()));
            endTime = cal;
        }
    }

    /**
     * 获取有关颜色，并更新所有UI
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        // backgroundColor is assigned on both branches, so the page background set after the
        // branch always has a value.
        int backgroundColor;
        // Only DisplayStyle_Light takes the light resources; every other style falls to the dark
        // branch.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            // 创建按钮背景色
            int triggerButtonBgColor = getResourceColor(R.color.trade_login_button_bg_color_light);
            int pressdownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            int strokecolor = getResourceColor(R.color.trade_common_separator_line_color_light);
            backgroundColor = getResourceColor(R.color.trade_common_background_light);
            int btnTextColor = getResourceColor(R.color.trade_common_text_color_light);
            int itemBkGroundColor = getResourceColor(R.color.trade_common_background_light);

            // 创建按钮背景
            Drawable triggerBg = createRoundrectButtonBg(
                2, 1,
                strokecolor, triggerButtonBgColor, pressdownColor);
            // The search button gets a state-list background with 2dp corners and a 1dp border in
            // the separator colour, and it shows pressdownColor while pressed.
            searchBtn.setBackground(triggerBg);
            searchBtn.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
        } else {
            // 创建按钮背景色
            int triggerButtonBgColor = getResourceColor(R.color.trade_login_button_bg_color_dark);
            int pressdownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            int strokecolor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            backgroundColor = getResourceColor(R.color.trade_common_background_dark);
            int btnTextColor = getResourceColor(R.color.trade_common_text_color_dark);
            int itemBkGroundColor = getResourceColor(R.color.trade_common_title_background_dark);

            // 创建按钮背景
            Drawable triggerBg = createRoundrectButtonBg(
                2, 1,
                strokecolor, triggerButtonBgColor, pressdownColor);
            // Same geometry as the light branch; only the dark resource colours differ.
            searchBtn.setBackground(triggerBg);
            searchBtn.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
        }

        // 设置背景
        totalLayout.setBackgroundColor(backgroundColor);
    }

    /**
     * 创建圆角矩形（按钮背景）
     *
     * @param round_conner_rad       按钮圆角半径
     * @param boder_width            按钮边框宽
     * @param boderColor             按钮边框色
     * @param solidColor             按钮填充色
     * @param buttonPressedFillColor 按钮按下后填充色
     * @return 按钮背景
     */
    private Drawable createRoundrectButtonBg(float round_conner_rad, float boder_width, int boderColor, int solidColor, int buttonPressedFillColor) {
        // 创建各层Drawable（按钮对象常规时背景）
        float radiusValue = SizeUtils.dp2px(round_conner_rad);
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // one radius in all eight gives evenly rounded corners; the null inset and inner radii
        // make a solid shape.
        float[] radiusvalues = new float[]{radiusValue, radiusValue, radiusValue, radiusValue, radiusValue, radiusValue, radiusValue, radiusValue};
        RoundRectShape roundRectShape = new RoundRectShape(radiusvalues, null, null);
        // The border layer is a fully filled shape in the border colour; what stays visible of it
        // is the ring around the inset fill layer.
        ShapeDrawable boderShapeDrawable = new ShapeDrawable();
        boderShapeDrawable.setPadding(0,0,0,0);
        boderShapeDrawable.setShape(roundRectShape);
        boderShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        boderShapeDrawable.getPaint().setColor(boderColor);
        float[] radiusvalues2 = new float[]{radiusValue, radiusValue, radiusValue, radiusValue, radiusValue, radiusValue, radiusValue, radiusValue};
        RoundRectShape roundRectShape2 = new RoundRectShape(radiusvalues2, null, null);
        ShapeDrawable fillShapeDrawable = new ShapeDrawable();
        // Converted to pixels once and used for all four insets, so 1dp at a density of 3 becomes
        // 3px on each side.
        int shapeBoderWidth = SizeUtils.dp2px(boder_width);
        fillShapeDrawable.setPadding(0,0,0,0);
        fillShapeDrawable.setShape(roundRectShape2);
        fillShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        fillShapeDrawable.getPaint().setColor(solidColor);

        // 创建层级列表；
        Drawable[] layerBgs = new Drawable[]{
            boderShapeDrawable,
            fillShapeDrawable,
        };
        LayerDrawable layerDrawable = new LayerDrawable(layerBgs);
        // Layer 1, the fill, is shrunk by the border width on every side, so a ring of the layer-0
        // colour that wide shows around it; without the inset the fill would cover the border
        // completely.
        layerDrawable.setLayerInset(1, shapeBoderWidth, shapeBoderWidth, shapeBoderWidth, shapeBoderWidth);

        // 再增加按钮按下后的背景；
        ShapeDrawable buttonPressDownShapeDrawable = new ShapeDrawable();
        buttonPressDownShapeDrawable.setPadding(0,0,0,0);
        // Reuses the border layer's shape object. The pressed look is a single full-size fill in
        // the pressed colour, with no visible border.
        buttonPressDownShapeDrawable.setShape(roundRectShape);
        buttonPressDownShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        buttonPressDownShapeDrawable.getPaint().setColor(buttonPressedFillColor);

        // 最终背景(SetState机制）
        StateListDrawable finalDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty state array
        // matches every state, so the pressed entry must be added first or it would never be
        // chosen.
        finalDrawable.addState(new int[] { android.R.attr.state_pressed }, buttonPressDownShapeDrawable);
        finalDrawable.addState(new int[0], layerDrawable);
        return finalDrawable;
    }

    /**
     * 返回操作
     */
    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView view) {
        finish();
    }

    /**
     * 开始时间
     */
    @OnClick(R.id.search_start_time)
    void searchStartTimeClicked(StyledTextView textView) {
        // Marks the start field as the target before the dialog opens, so onDateSet writes the
        // picked date into startTime.
        calendar1Identifier = 1;
        Calendar calander = Calendar.getInstance();
        int iYear = calander.get(Calendar.YEAR);
        int iMonth = calander.get(Calendar.MONTH);
        int iDay = calander.get(Calendar.DAY_OF_MONTH);
        // The dialog opens on today's date, not on a date picked earlier. This activity is the
        // listener, so the choice comes back through onDateSet.
        DatePickerDialog dialog = new DatePickerDialog(this, this, iYear, iMonth, iDay);
        dialog.show();
    }

    /**
     * 结束时间
     */
    @OnClick(R.id.search_end_time)
    void searchEndTimeClicked(StyledTextView textView) {
        // Targets the end field; onDateSet treats 2 like any value other than 1 and fills endTime.
        calendar1Identifier = 2;
        Calendar calander = Calendar.getInstance();
        int iYear = calander.get(Calendar.YEAR);
        int iMonth = calander.get(Calendar.MONTH);
        int iDay = calander.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, this, iYear, iMonth, iDay);
        dialog.show();
    }

    /**
     * 计算两个日期相差几个月
     * @param time1 日期1
     * @param time2 日期2
     * @return 相差月份
     */
    public static int getMonthsBetweenDates(Calendar time1, Calendar time2) {
        // Only the year and month fields are compared and the day of month and time are ignored,
        // so the last day of one month and the first day of the next count as 1 month apart.
        int years = time2.get(Calendar.YEAR) - time1.get(Calendar.YEAR);
        // 计算月份差
        int months = time2.get(Calendar.MONTH) - time1.get(Calendar.MONTH);

        // 处理跨年问题，月份差<0时向年借位
        if (months < 0) {
            // Borrowing a year: from November of one year to February of the next gives years 1
            // and months -9, which becomes years 0 and months 3, so the result is 3.
            years -= 1;
            months += 12;
        }
        // Dates in the same month give 0, and the result is negative when time2 falls in an
        // earlier month than time1.
        return years * 12 + months;
    }

    /**
     * 查询条件单
     */
    @OnClick(R.id.search_btn)
    void searchBtnClick() {
        // The try covers building the callback, handling the range and issuing the request; any
        // exception thrown along this path is caught below and not reported.
        try {
            // An empty result (dataLength 0) still reaches prepareOrderView, so rows from an
            // earlier query are cleared.
            HttpVolleyUtil.ListHistoryConditionReturnBack listHistoryConditionReturnBack = new HttpVolleyUtil.ListHistoryConditionReturnBack() {
                // Receives the JSON result array and the number of entries to read. dataLength
                // bounds the loop instead of jsonArray.length(), so it must not exceed the array's
                // length.
                @Override
                public void setListHistoryCondition(JSONArray jsonArray, int dataLength) throws JSONException {
                    // 操作数据填充
                    if (dataLength > 0) {
                        List<TimeConditionOrderModel> orderList = new ArrayList<TimeConditionOrderModel>();
                        for (int i = 0; i < dataLength; ++i) {
                            JSONObject singleData = (JSONObject)jsonArray.get(i);
                            TimeConditionOrderModel tmpModel = new TimeConditionOrderModel();
                            // Every field follows the same pattern. isNull is true for a missing
                            // key or a JSON null, which gives a null model field; otherwise the
                            // typed getter converts the value. A value it cannot convert throws
                            // JSONException out of this callback, prepareOrderView is not reached
                            // for that response, and the rows already on screen stay.
                            tmpModel.setId (singleData.isNull("id") ? null : singleData.getLong("id"));
                            tmpModel.setUserCd (singleData.isNull("userCd") ? null : singleData.getString("userCd"));
                            tmpModel.setBrokerCd (singleData.isNull("brokerCd") ? null : singleData.getString("brokerCd"));
                            tmpModel.setTimeTriggerType (singleData.isNull("timeTriggerType") ? null : singleData.getInt("timeTriggerType"));
                            tmpModel.setTimeTriggerStart (singleData.isNull("timeTriggerStart") ? null : singleData.getString("timeTriggerStart"));
                            tmpModel.setTimeTriggerEnd (singleData.isNull("timeTriggerEnd") ? null : singleData.getString("timeTriggerEnd"));
                            tmpModel.setPriceTriggerType (singleData.isNull("priceTriggerType") ? null : singleData.getInt("priceTriggerType"));
                            // Prices go through getDouble and BigDecimal.valueOf, which uses the
                            // double's shortest string form, so 3.1 stays 3.1 instead of becoming
                            // the long binary expansion that new BigDecimal(double) would give.
                            tmpModel.setPriceTriggerCustomPrice (singleData.isNull("priceTriggerCustomPrice") ? null : BigDecimal.valueOf ( singleData.getDouble("priceTriggerCustomPrice")));
                            tmpModel.setInstrumentCd (singleData.isNull("instrumentCd") ? null : singleData.getString("instrumentCd"));
                            tmpModel.setDirection (singleData.isNull("direction") ? null : singleData.getInt("direction"));
                            tmpModel.setOffset (singleData.isNull("offset") ? null : singleData.getInt("offset"));
                            tmpModel.setOrderPriceType (singleData.isNull("orderPriceType") ? null : singleData.getInt("orderPriceType"));
                            tmpModel.setOrderPriceStepover (singleData.isNull("orderPriceStepover") ? null : singleData.getInt("orderPriceStepover"));
                            tmpModel.setOrderPriceCustom (singleData.isNull("orderPriceCustom") ? null : BigDecimal.valueOf( singleData.getDouble("orderPriceCustom")));
                            tmpModel.setOrderVolume (singleData.isNull("orderVolume") ? null : singleData.getInt("orderVolume"));
                            tmpModel.setValidType (singleData.isNull("validType") ? null : singleData.getInt("validType"));
                            tmpModel.setStopLossDelta (singleData.isNull("stopLossDelta") ? null : BigDecimal.valueOf( singleData.getDouble("stopLossDelta")));
                            tmpModel.setTargetProfitDelta (singleData.isNull("targetProfitDelta") ? null : BigDecimal.valueOf( singleData.getDouble("targetProfitDelta")));
                            tmpModel.setOrderDate (singleData.isNull("orderDate") ? null : singleData.getString("orderDate"));
                            tmpModel.setOrderTime (singleData.isNull("orderTime") ? null : singleData.getString("orderTime"));
                            tmpModel.setTradingDay (singleData.isNull("tradingDay") ? null : singleData.getInt("tradingDay"));
                            tmpModel.setTriggered (singleData.isNull("triggered") ? null : singleData.getInt("triggered"));
                            tmpModel.setTriggeredDate (singleData.isNull("triggeredDate") ? null : singleData.getString("triggeredDate"));
                            tmpModel.setTriggeredTime (singleData.isNull("triggeredTime") ? null : singleData.getString("triggeredTime"));
                            tmpModel.setExpired (singleData.isNull("expired") ? null : singleData.getInt("expired"));
                            tmpModel.setInvalid (singleData.isNull("invalid") ? null : singleData.getInt("invalid"));
                            tmpModel.setTriggeredOrderid (singleData.isNull("triggeredOrderid") ? null : singleData.getString("triggeredOrderid"));
                            tmpModel.setTplsOrderedFlag (singleData.isNull("tplsOrderedFlag") ? null : singleData.getInt("tplsOrderedFlag"));
                            tmpModel.setTriggeredOrderStatus (singleData.isNull("triggeredOrderStatus") ? null : singleData.getInt("triggeredOrderStatus"));
                            tmpModel.setTriggeredOrderMessage (singleData.isNull("triggeredOrderMessage") ? null : singleData.getString("triggeredOrderMessage"));
                            orderList.add (tmpModel);
                        }
                        // The list keeps the response order, which becomes the order of the rows
                        // in the table.
                        prepareOrderView(orderList);
                    } else {
                        prepareOrderView(null);
                    }
                }
            };
            // Relative request path: the broker and user codes become path segments and the rest
            // become query parameters, for example
            // timecondorder/listhistory/B/U?sessionID=7&pageSize=50&pageNo=1&startTime=…&endTime=…,
            // with both dates in yyyyMMdd.
            StringBuffer listhistoryUrl = new StringBuffer ("timecondorder/listhistory/");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            // The span check runs only when both dates are set, and before any missing date is
            // filled in. A filled range is exactly month months long and passes, because only a
            // difference greater than month is refused. With month 6, January to July gives 6 and
            // is allowed, while January to August gives 7 and shows the toast.
            if ((startTime != null && endTime != null) && (TimeConditionalOrderSearchListhistoryActivity.getMonthsBetweenDates (startTime, endTime) > month)) {
                HintUtil.displayToast("查询期间不能超过" + month +"个月");
                // Returning here leaves both chosen dates in place, so the user can correct one of
                // them.
                return;
            }
            // With neither date chosen, the range runs from month months ago up to now, and both
            // cells show the derived dates.
            if ((startTime == null && endTime == null)) {
                startTime = Calendar.getInstance();
                endTime = Calendar.getInstance();
                // Calendar.add with a negative month rolls the year back as needed and clamps the
                // day, so going back from the 31st into a 30-day month lands on the 30th.
                startTime.add(Calendar.MONTH, - month);
                searchStartTime.setText(sdf.format(startTime.getTime()));
                searchEndTime.setText(sdf.format(endTime.getTime()));
            }
            // With only an end date, the start is a copy of it moved back month months. The clone
            // keeps the two fields as separate objects, so the add does not also move endTime.
            if (startTime == null && endTime != null) {
                startTime = (Calendar) endTime.clone();
                startTime.add(Calendar.MONTH, - month);
                searchStartTime.setText(sdf.format(startTime.getTime()));
            }
            // With only a start date, the end is a separate copy moved month months forward, which
            // may fall in the future.
            if (startTime != null && endTime == null) {
                endTime = (Calendar) startTime.clone();
                endTime.add(Calendar.MONTH, month);
                searchEndTime.setText(sdf.format(endTime.getTime()));
            }
            HintUtil.displayToast("正在查询中，请稍后");
            // getBrokerCd, getUserCd and getSessionID are the accessors Lombok's @Data generates
            // on TimeConditionalOrderSettingInfo; sessionID is an int and is appended in decimal.
            listhistoryUrl.append(paramInfo.getBrokerCd());
            listhistoryUrl.append("/").append(paramInfo.getUserCd());
            listhistoryUrl.append("?sessionID=").append(paramInfo.getSessionID());
            listhistoryUrl.append("&pageSize=").append(pageSize);
            listhistoryUrl.append("&pageNo=").append(pageNo);
            // Every combination of null start and end was filled above, so both date parameters
            // are present here; they are formatted from the Calendar objects at request time. This
            // activity is passed as the context, and the callback built above receives the parsed
            // result.
            HttpVolleyUtil.onGetListHistoryCondition(listhistoryUrl.toString() + "&startTime=" + sdf.format(startTime.getTime()) + "&endTime=" + sdf.format(endTime.getTime()), TimeConditionalOrderSearchListhistoryActivity.this, listHistoryConditionReturnBack);
        } catch (Exception e) {
            // 异常捕获
        }
    }

    /**
     * 更新Table图
     */
    private void prepareOrderView(List<TimeConditionOrderModel> orderList) {
        // Rows are removed one by one through the tracked containers rather than by clearing
        // conditionOrderLayout, so only views this class added are removed and any other children
        // of that layout stay.
        if (conditionOrderContainerList.size() > 0) {
            Iterator<TimeConditionOrderItemContainer> freeIterator = conditionOrderContainerList.iterator();
            while (freeIterator.hasNext()) {
                TimeConditionOrderItemContainer tmpContainer = freeIterator.next();
                conditionOrderLayout.removeView(tmpContainer.totalLayout);
            }
            // Clearing the list keeps it equal to the set of rows actually on screen.
            conditionOrderContainerList.clear();
        }

        // 数据为空无处理
        if (orderList == null || orderList.size() == 0) {
            // For a null or empty list the table is left empty, since the old rows were already
            // removed above.
            return;
        }
        Iterator<TimeConditionOrderModel> iterator = orderList.iterator();
        while (iterator.hasNext()) {
            TimeConditionOrderModel tmpTimeConditionOrderModel = iterator.next();
            // order 0 appends, so the rows appear in list order.
            addOneConditionOrderRow(tmpTimeConditionOrderModel, 0);
        }
    }

    /**
     * 添加一行条件单
     */
    private void addOneConditionOrderRow(TimeConditionOrderModel timeConditionOrderModel, int order) {
        // Each row is a new inflation of the item layout. With no parent passed, the item root's
        // layout_ attributes produce no layout params, so addView below supplies the container's
        // defaults.
        LinearLayout orderLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_time_condition_order_list_item, null, false);
        TimeConditionOrderItemContainer container = new TimeConditionOrderItemContainer();

        container.instrumentName = (TextView) orderLayout.findViewById(R.id.instrument_name);
        // The cells are made non-clickable so they don't handle taps themselves;
        // updateConditionOrderRow sets the row's press effect on innerLayout.
        container.instrumentName.setClickable(false);
        container.triggerStatus = (TextView) orderLayout.findViewById(R.id.trigger_status);
        container.triggerStatus.setClickable(false);
        container.triggerOrderStatus = (TextView) orderLayout.findViewById(R.id.trigger_order_status);
        container.triggerOrderStatus.setClickable(false);
        container.triggerCondition = (TextView) orderLayout.findViewById(R.id.valid_type);
        container.triggerCondition.setClickable(false);
        container.triggerTime = (TextView) orderLayout.findViewById(R.id.trigger_time);
        container.triggerTime.setClickable(false);
        container.triggerTimeReal = (TextView) orderLayout.findViewById(R.id.triggered_time_real);
        container.triggerTimeReal.setClickable(false);
        container.triggerPrice = (TextView) orderLayout.findViewById(R.id.trigger_price);
        container.triggerPrice.setClickable(false);
        container.triggerType = (TextView) orderLayout.findViewById(R.id.trigger_type);
        container.triggerType.setClickable(false);
        container.delegateType = (TextView) orderLayout.findViewById(R.id.delegate_type);
        container.delegateType.setClickable(false);
        container.triggerLots = (TextView) orderLayout.findViewById(R.id.trigger_lots);
        container.triggerLots.setClickable(false);
        container.createTime = (TextView) orderLayout.findViewById(R.id.create_time);
        container.createTime.setClickable(false);
        container.updateBtn = (Button) orderLayout.findViewById(R.id.time_update_btn);
        container.updateBtn.setText("修改");
        // INVISIBLE rather than GONE keeps the button's space, so the row's columns keep the
        // widths they would have with the buttons shown.
        container.updateBtn.setVisibility(View.INVISIBLE);
        container.delBtn = (Button) orderLayout.findViewById(R.id.time_del_btn);
        container.delBtn.setText("删除");
        container.delBtn.setVisibility(View.INVISIBLE);

        container.delBtn = (Button) orderLayout.findViewById(R.id.time_del_btn);
        // The root is kept so prepareOrderView can remove it later. innerLayout must be found
        // before updateConditionOrderRow runs, because that method applies the press effect to it.
        container.totalLayout = orderLayout;
        container.innerLayout = (LinearLayout) orderLayout.findViewById(R.id.condition_order_item_layout);
        // The content is filled in before the row is attached.
        updateConditionOrderRow(container, timeConditionOrderModel);
        // 0 appends at the end; any other value inserts at index 1, just after the first child of
        // conditionOrderLayout.
        if (order == 0) {
            conditionOrderLayout.addView(orderLayout);
        } else {
            conditionOrderLayout.addView(orderLayout, 1);
        }
        // Recording the container is what lets prepareOrderView remove this row on the next query.
        conditionOrderContainerList.add(container);
    }

    /**
     * 更新条件单数据
     */
    private void updateConditionOrderRow(TimeConditionOrderItemContainer container, TimeConditionOrderModel timeConditionOrderModel) {
        // 首先设置单行条件单的背景色
        int itemBkGroundColor = 0;
        // The row background comes from the application's resources and the press colour from this
        // activity's getResourceColor; the light pair is used for DisplayStyle_Light and the dark
        // pair for any other style.
        int pressDownBkgroundColor = 0;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            itemBkGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            pressDownBkgroundColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        } else {
            itemBkGroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            pressDownBkgroundColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
        }
        container.timeConditionOrderModel = timeConditionOrderModel;
        // Gives the row a press effect that switches between the two colours chosen above.
        DisplayAffectUtil.setCommonPressAffect(container.innerLayout,
            itemBkGroundColor,
            pressDownBkgroundColor,
            DisplayStyleManager.getInstance().getDisplayStyle());

        // 设置TextView
        container.instrumentName.setText(timeConditionOrderModel.getInstrumentCd());
        // 未触发，已触发 0:未触发,1:已触发
        if (timeConditionOrderModel.getTriggered() != null) {
            // 0 reads as not triggered. Any other non-null value reads as triggered and keeps the
            // edit and delete buttons hidden. A null flag shows a dash.
            if (timeConditionOrderModel.getTriggered() == 0) {
                container.triggerStatus.setText("未触发");
            } else {
                container.triggerStatus.setText("触发");
                container.updateBtn.setVisibility(View.INVISIBLE);
                container.delBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            container.triggerStatus.setText("-");
        }
        // 触发状态 null:无委托 0:委托 1:部成 2:全成 3:撤单 4:错误
        String triggeredOrderMessage;
        // A null or empty message becomes an empty string, so the cell shows the status word
        // followed by a line break and nothing else, rather than the text null.
        if (StringUtils.isEmpty(timeConditionOrderModel.getTriggeredOrderMessage())) {
            triggeredOrderMessage = "";
        } else {
            triggeredOrderMessage = timeConditionOrderModel.getTriggeredOrderMessage();
        }
        if (timeConditionOrderModel.getTriggeredOrderStatus() != null) {
            // Codes 0 to 4 map to a status word, with the message on a second line; any other
            // code, and a null status, leave the cell empty.
            switch (timeConditionOrderModel.getTriggeredOrderStatus()) {
                case 0:
                    container.triggerOrderStatus.setText("委托\n" + triggeredOrderMessage);
                    break;
                case 1:
                    container.triggerOrderStatus.setText("部成\n" + triggeredOrderMessage);
                    break;
                case 2:
                    container.triggerOrderStatus.setText("全成\n" + triggeredOrderMessage);
                    break;
                case 3:
                    container.triggerOrderStatus.setText("撤单\n" + triggeredOrderMessage);
                    break;
                case 4:
                    container.triggerOrderStatus.setText("错误\n" + triggeredOrderMessage);
                    break;
                default:
                    container.triggerOrderStatus.setText("");
            }
        } else {
            container.triggerOrderStatus.setText("");
        }
        // 有效类型
        if (timeConditionOrderModel.getValidType() != null) {
            // 0 shows same-day validity; any other non-null code shows as permanent.
            if (timeConditionOrderModel.getValidType() == 0) {
                container.triggerCondition.setText("当日有效");
            } else {
                container.triggerCondition.setText("永久有效");
            }
        } else {
            container.triggerCondition.setText("-");
        }
        // 时间触发（null:无设置 0:立即触发 1:某时刻触发 2:某时段触发）
        if (timeConditionOrderModel.getTimeTriggerType() != null) {
            // Every code above 1 takes the last branch, which shows the start and end values
            // joined by a dash.
            if (timeConditionOrderModel.getTimeTriggerType() == 0) {
                container.triggerTime.setText("立即触发");
            } else if (timeConditionOrderModel.getTimeTriggerType() == 1) {
                container.triggerTime.setText(timeConditionOrderModel.getTimeTriggerStart() + "点触发");
            } else {
                container.triggerTime.setText(timeConditionOrderModel.getTimeTriggerStart() + "-" + timeConditionOrderModel.getTimeTriggerEnd() + "内触发");
            }
        } else {
            container.triggerTime.setText("-");
        }
        // 触发状态时间
        if (timeConditionOrderModel.getTriggeredDate() != null) {
            // Shows the date and time of the actual trigger on two lines; only the date is checked
            // for null.
            container.triggerTimeReal.setText(timeConditionOrderModel.getTriggeredDate() + "\n" + timeConditionOrderModel.getTriggeredTime());
        } else {
            container.triggerTimeReal.setText("-");
        }
        // 价格触发（null:无设置 0:无设置 1:价格小于 2:小于等于 3:价格大于 4:大于等于）
        if (timeConditionOrderModel.getPriceTriggerType() != null) {
            // Codes 1 to 4 show a comparison word above the trigger price, printed by BigDecimal's
            // toString; 0 and unknown codes show a dash.
            switch (timeConditionOrderModel.getPriceTriggerType()) {
                case 0:
                    container.triggerPrice.setText("-");
                    break;
                case 1:
                    container.triggerPrice.setText("价格小于\n" + timeConditionOrderModel.getPriceTriggerCustomPrice());
                    break;
                case 2:
                    container.triggerPrice.setText("小于等于\n" + timeConditionOrderModel.getPriceTriggerCustomPrice());
                    break;
                case 3:
                    container.triggerPrice.setText("价格大于\n" + timeConditionOrderModel.getPriceTriggerCustomPrice());
                    break;
                case 4:
                    container.triggerPrice.setText("大于等于\n" + timeConditionOrderModel.getPriceTriggerCustomPrice());
                    break;
                default:
                    container.triggerPrice.setText("-");
            }
        } else {
            container.triggerPrice.setText("-");
        }
        // 方向
        String typeText = "";
        // direction and offset must be non-null here, because comparing each Integer with 0
        // unboxes it. 0 means buy and open, and any other value means sell and close; the text
        // ends with a line break after the offset line.
        typeText = "方向：" + (timeConditionOrderModel.getDirection() == 0 ? "买" : "卖") + "\n";
        // 组合开平
        typeText = typeText + "开平：";
        typeText = typeText + (timeConditionOrderModel.getOffset() == 0 ? "开" : "平") + "\n";
        container.triggerType.setText(typeText);
        // 委托价格（null:无设置 0:对手价 1:最新价 2:市价 3:用户自定义）
        if (timeConditionOrderModel.getOrderPriceType() != null) {
            // Code 3 adds the custom price on a second line; codes outside 0 to 3 show a dash.
            switch (timeConditionOrderModel.getOrderPriceType()) {
                case 0:
                    container.delegateType.setText("对手价");
                    break;
                case 1:
                    container.delegateType.setText("最新价");
                    break;
                case 2:
                    container.delegateType.setText("市价");
                    break;
                case 3:
                    container.delegateType.setText("用户定义价格：\n" + timeConditionOrderModel.getOrderPriceCustom());
                    break;
                default:
                    container.delegateType.setText("-");
            }
        } else {
            container.delegateType.setText("-");
        }
        // orderVolume must be non-null, since toString is called on it directly.
        container.triggerLots.setText(timeConditionOrderModel.getOrderVolume().toString());
        // Shows the creation date and time on two lines; a null part prints as null through string
        // concatenation.
        container.createTime.setText(timeConditionOrderModel.getOrderDate() + "\n" + timeConditionOrderModel.getOrderTime());
    }

    /**
     * 条件单行视图容器
     */
    private static class TimeConditionOrderItemContainer {
        /**
         * Each instance belongs to one row on screen and stays in conditionOrderContainerList
         * until the next query. totalLayout is the inflated root, and innerLayout is the part that
         * carries the press effect.
         */
        public LinearLayout totalLayout;
        public LinearLayout innerLayout;
        // 时间条件单模型类
        public TimeConditionOrderModel timeConditionOrderModel;
        // 行内各列
        public TextView instrumentName;
        public TextView triggerStatus;
        public TextView triggerOrderStatus;
        /**
         * Holds the R.id.valid_type cell and shows the validity text, not a trigger condition.
         */
        public TextView triggerCondition;
        public TextView triggerTime;
        /**
         * The time the order actually triggered, as opposed to triggerTime, which shows the
         * configured time rule.
         */
        public TextView triggerTimeReal;
        public TextView triggerPrice;
        public TextView triggerType;
        public TextView delegateType;
        public TextView triggerLots;
        public TextView createTime;
        /**
         * Both buttons are set to INVISIBLE when the row is built, and nothing in this class makes
         * them visible.
         */
        public Button updateBtn;
        public Button delBtn;
    }

    /**
     * 条件单界面所需要的参数类
     */
    @Data
    public static class TimeConditionalOrderSettingInfo implements Serializable
    {
        /**
         * 用户代码
         */
        private String userCd;
        /**
         * 期货公司
         */
        private String brokerCd;
        /**
         * sessionID
         */
        private int sessionID;
    }
}

/*
 * Shows a user's historical price-conditional orders between two chosen dates and lists one row
 * per order returned by the server. onCreate binds the views, applies the light or dark colors,
 * and reads the broker, user and session values from the launching Intent. Each date field first
 * sets calendar1Identifier and then opens a DatePickerDialog, whose onDateSet callback stores the
 * picked day in startTime or endTime. The search button fills any missing date, checks the span
 * against the month limit, builds the request path and passes a callback to HttpVolleyUtil. That
 * callback turns the JSON into PriceConditionOrderModel objects for prepareOrderView, which uses
 * conditionOrderContainerList to remove the previous rows before it adds the new ones.
 */
package com.teltavan.futuresapp.activity.trade;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.HttpVolleyUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceConditionalOrderSearchListhistoryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener
{
    /**
     * Intent extra key for the serialized PriceConditionalOrderSettingInfo. onCreate reads it, and
     * searchBtnClick puts its broker, user and session values into the request address.
     */
    public static final String PRICE_CONDITIONAL_PARAMS = "PRICE_CONDITIONAL_PARAMS";
    
    @BindView(R.id.indication_text)
    TextView indicationText;

    @BindView(R.id.title_text)
    StyledTextView titleText;
    
    @BindView(R.id.return_back)
    StyledImageView returnBack;
    
    @BindView(R.id.title_layout)
    StyledLinearLayout titleLayout;
    
    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;

    @BindView(R.id.search_layout)
    StyledLinearLayout searchLayout;

    @BindView(R.id.search_start_text)
    StyledTextView searchStartText;
    
    /**
     * Shows the chosen start date as yyyyMMdd and opens the date picker when tapped.
     * searchBtnClick also writes a computed default here when no start date was picked.
     */
    @BindView(R.id.search_start_time)
    StyledTextView searchStartTime;
    
    @BindView(R.id.search_end_text)
    StyledTextView searchEndText;
    
    /**
     * Shows the chosen end date as yyyyMMdd and opens the date picker when tapped. searchBtnClick
     * fills it in the same way as the start field.
     */
    @BindView(R.id.search_end_time)
    StyledTextView searchEndTime;
    
    @BindView(R.id.search_btn)
    Button searchBtn;
    
    @BindView(R.id.condition_order_title_layout)
    StyledLinearLayout conditionOrderTitleLayout;
    
    @BindView(R.id.instrument_name)
    StyledTextView instrumentName;
    
    @BindView(R.id.trigger_status)
    StyledTextView triggerStatus;
    
    @BindView(R.id.trigger_order_status)
    StyledTextView triggerOrderStatus;
    
    @BindView(R.id.valid_type)
    StyledTextView validType;
    
    @BindView(R.id.trigger_time)
    StyledTextView triggerTime;
    
    @BindView(R.id.trigger_price01)
    StyledTextView triggerPrice01;
    
    @BindView(R.id.trigger_price02)
    StyledTextView triggerPrice02;
    
    @BindView(R.id.trigger_type)
    StyledTextView triggerType;
    
    @BindView(R.id.delegate_type)
    StyledTextView delegateType;
    
    @BindView(R.id.trigger_lots)
    StyledTextView triggerLots;
    
    @BindView(R.id.create_time)
    StyledTextView createTime;
    
    @BindView(R.id.btn_modify)
    StyledTextView btnModify;
    
    @BindView(R.id.btn_del)
    StyledTextView btnDel;
    
    /**
     * Container that gets one inflated row per order. prepareOrderView removes exactly the rows
     * recorded in conditionOrderContainerList, so any rows must be added through
     * addOneConditionOrderRow.
     */
    @BindView(R.id.condition_order_layout)
    LinearLayout conditionOrderLayout;
    
    @BindView(R.id.condition_order_scrollview)
    ScrollView conditionOrderScrollview;
    
    @BindView(R.id.condition_order_layout_scrollview)
    HorizontalScrollView conditionOrderLayoutScrollview;
    
    @BindView(R.id.order_real_content)
    LinearLayout orderRealContent;
    
    @BindView(R.id.stop_loss_profit_sub_sep8)
    StyledView stopLossProfitSubSep8;
    
    @BindView(R.id.top_indication_bar)
    LinearLayout indicationBar;

    @BindView(R.id.indication_close_separtor)
    View indicationCloseSeparator;
    
    @BindView(R.id.indication_close)
    ImageView indicationCloseButton;
    
    /**
     * The default instance is replaced in onCreate by the object carried in the Intent extra.
     */
    private PriceConditionalOrderSettingInfo paramInfo = new PriceConditionalOrderSettingInfo();
    /**
     * Rows currently attached to conditionOrderLayout, in the order they were added. The next
     * search uses this list to detach them.
     */
    private List<PriceConditionOrderItemContainer> conditionOrderContainerList = new ArrayList<>();
    /**
     * Tells onDateSet which field to fill: 1 means the start date and any other value means the
     * end date. The two click handlers set it just before they show the dialog.
     */
    private int calendar1Identifier = 1;
	/**
	 * Stays null until the user picks a date or searchBtnClick fills a default. Once set, it
	 * carries over to later searches.
	 */
	private Calendar startTime = null;
	private Calendar endTime = null;
	/**
	 * Serves both as the largest allowed span, in calendar months, between start and end and as
	 * the distance used to derive a missing date.
	 */
	private int month = 6;//查询期限
	/**
	 * Sent as query parameters. Neither value changes in this class, so every search asks for page
	 * 1 with a page size of 50.
	 */
	private int pageSize = 50;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_price_conditional_order_listhistory);
        // The status bar style is set from the current display style before the views are bound.
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        // Binding has to happen after setContentView and before resetAllUIColors, because that
        // method writes to the bound searchBtn and totalLayout.
        ButterKnife.bind(this);
        
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        // The cast requires the extra to be a PriceConditionalOrderSettingInfo. The object read
        // here supplies the path and session values for every later search.
        paramInfo = (PriceConditionalOrderSettingInfo) getIntent().getSerializableExtra(PRICE_CONDITIONAL_PARAMS);

    }
    
    /**
     * The DatePicker month is zero-based, just like Calendar.MONTH, so month + 1 - 1 passes it
     * through unchanged. For example, picking the fifth day of the third month gives month 2 and
     * sets the Calendar to that same month. Calendar.getInstance keeps the current time of day and
     * only the date fields change. Each pick makes a new Calendar, so startTime and endTime never
     * share one instance.
     */
    @Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
        calendar.set(year, month + 1 - 1, day);
		// Uses the same yyyyMMdd pattern that searchBtnClick uses for the startTime and endTime
		// query values, so the displayed dates match what is sent.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		if (this.calendar1Identifier == 1) {
			searchStartTime.setText(format.format(calendar.getTime()));
			startTime = calendar;
		}else {
			searchEndTime.setText(format.format(calendar.getTime()));
			endTime = calendar;
		}
	}
    
    /**
     * Picks the light or dark color set from displayStyle. It styles the search button and the
     * page background. The button's border uses the separator color, its fill uses the
     * login-button color, and it switches to the pressdown color while pressed.
     */
    private void resetAllUIColors(final DisplayStyle displayStyle)
    {
        int backGroundColor;
        int condiPressupFirColor;
        int separatorLineColor;
        int subTitleBackColor;
        int titleBackColor;
        int pageBackColor;

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            condiPressupFirColor = this.getResourceColor(R.color.trade_login_button_bg_color_light);
            backGroundColor = this.getResourceColor(R.color.trade_common_pressdown_color_light);
            separatorLineColor = this.getResourceColor(R.color.trade_common_separator_line_color_light);

            pageBackColor = this.getResourceColor(R.color.trade_common_background_light);

            subTitleBackColor = this.getResourceColor(R.color.trade_common_text_color_light);
            titleBackColor = this.getResourceColor(R.color.trade_common_background_light);

            // The arguments 2 and 1 give 2dp corners and a 1dp border ring of separatorLineColor
            // around the fill.
            Drawable drawable_searchbtn = createRoundrectButtonBg(2, 1, separatorLineColor,
            		condiPressupFirColor, backGroundColor);

            this.searchBtn.setBackground(drawable_searchbtn);
            this.searchBtn.setTextColor(this.getResourceColor(R.color.trade_common_text_color_light));
        }
        else {

            condiPressupFirColor = this.getResourceColor(R.color.trade_login_button_bg_color_dark);
            backGroundColor = this.getResourceColor(R.color.trade_common_pressdown_color_dark);
            separatorLineColor = this.getResourceColor(R.color.trade_common_separator_line_color_dark);

            pageBackColor = this.getResourceColor(R.color.trade_common_background_dark);

            subTitleBackColor = this.getResourceColor(R.color.trade_common_text_color_dark);
            titleBackColor = this.getResourceColor(R.color.trade_common_title_background_dark);


            Drawable drawable_searchbtn = createRoundrectButtonBg(2, 1, separatorLineColor,
            		condiPressupFirColor, backGroundColor);

            this.searchBtn.setBackground(drawable_searchbtn);
            this.searchBtn.setTextColor(this.getResourceColor(R.color.trade_common_text_color_dark));

        }
        
        // Applied after the branch so that both themes set the page background.
        totalLayout.setBackgroundColor(pageBackColor);
        
    }
    
    /**
     * Builds a two-state background. Normally it is a LayerDrawable: an outer rounded shape in
     * firColor with an inner shape in bkColor, inset by padSize dp on every side, so firColor
     * shows as a border padSize dp wide. While pressed it is one rounded shape in pressColor with
     * no border. The corner radius is rectHalfSize dp. For example, (2, 1, ...) gives 2dp corners
     * and a 1dp border.
     */
    private Drawable createRoundrectButtonBg(final float rectHalfSize, final float padSize, final int firColor, final int bkColor,
            final int pressColor)
    {
        final int cornerSize = SizeUtils.dp2px(rectHalfSize);
        // RoundRectShape reads these eight values as x/y radius pairs, one pair per corner.
        float[] r =
        {
                cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize
        }; // 左上、右上、右下、左下
        RoundRectShape rectShape = new RoundRectShape(r, null, null);

        // A second array of the same radii for the inner background shape.
        r = new float[]
        {
                cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize
        };
        RoundRectShape rectBkShape = new RoundRectShape(r, null, null);

        ShapeDrawable mDrawable = new ShapeDrawable();
        mDrawable.setPadding(0, 0, 0, 0);
        mDrawable.setShape(rectShape);
        mDrawable.getPaint().setStyle(Paint.Style.FILL);
        mDrawable.getPaint().setColor(firColor);

        ShapeDrawable mBkDrawable = new ShapeDrawable();
        final int paddingSize = SizeUtils.dp2px(padSize);
        mBkDrawable.setPadding(0, 0, 0, 0);
        mBkDrawable.setShape(rectBkShape);
        mBkDrawable.getPaint().setStyle(Paint.Style.FILL);
        mBkDrawable.getPaint().setColor(bkColor);

        final Drawable[] drawables =
        {
                mDrawable, mBkDrawable
        };

        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Layer index 1 is mBkDrawable. Insetting it uncovers a paddingSize-wide ring of the outer
        // layer in firColor.
        layerDrawable.setLayerInset(1, paddingSize, paddingSize, paddingSize, paddingSize);

        ShapeDrawable pressDrawable = new ShapeDrawable();
        pressDrawable.setPadding(0, 0, 0, 0);
        pressDrawable.setShape(rectShape);
        pressDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressDrawable.getPaint().setColor(pressColor);

        StateListDrawable stateListDDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The empty state set added next
        // matches every state, so the pressed entry must come before it or it would never be
        // chosen.
        stateListDDrawable.addState(new int[]
        {
                android.R.attr.state_pressed
        }, pressDrawable);
        stateListDDrawable.addState(new int[]
        {
        }, layerDrawable);

        return stateListDDrawable;
    }
    
    @OnClick(R.id.return_back)
    void returnBackClicked(final StyledImageView clickedButton)
    {
        // Closes this screen and returns to the previous activity on the back stack.
        finish();
    }
    
    @OnClick(R.id.search_start_time)
    void searchStartTimeClicked(final StyledTextView clickedButton)
    {
        // Set before the dialog opens so that onDateSet writes the start date. The dialog always
        // opens on today's date, not on the date picked earlier.
        calendar1Identifier = 1;
        final Calendar calendar1 = Calendar.getInstance();
		
		DatePickerDialog dialog1 = new DatePickerDialog(this, this, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1
                .get(Calendar.DAY_OF_MONTH));
		dialog1.show();
    }
    
    @OnClick(R.id.search_end_time)
    void searchEndTimeClicked(final StyledTextView clickedButton)
    {
        // The value 2 makes onDateSet fill the end date. Like the start picker, the dialog opens
        // on today.
        calendar1Identifier = 2;
        final Calendar calendar1 = Calendar.getInstance();
        
        DatePickerDialog dialog1 = new DatePickerDialog(this, this, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1
                .get(Calendar.DAY_OF_MONTH));
        dialog1.show();
    }
    
    /**
     * Counts calendar-month steps from the YEAR and MONTH fields only and ignores the day. For a
     * start in month index 10 and an end in month index 1 of the next year: years = 1, months =
     * -9, then years = 0 and months = 3, so the result is 3. Two days in the same month give 0,
     * and the last day of one month to the first day of the next gives 1. If the end comes before
     * the start, the result is negative.
     */
    public static int getMonthsBetweenDates(final Calendar startCalendar, final Calendar endCalendar) {
        int years = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        int months = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        if(months < 0) 
        {
            // borrow a year when the end month is earlier in the year than the start month
            years--;
            months += 12;
        }
        return years * 12 + months;
    }
    
    /**
     * Builds the result callback, normalizes the date range, forms the request address and sends
     * it. Exceptions thrown anywhere in the body are caught by the empty catch at the end, so the
     * request is then not sent and nothing else is shown.
     */
    @OnClick(R.id.search_btn)
    void searchBtnClick() 
    {
        try 
        {
        	// This toast appears before the range check, so it also shows when the search is then
        	// rejected.
        	HintUtil.displayToast("正在查询中，请稍后");

            // This callback rebuilds the list from the server response. When count is 0 or less,
            // the rows from an earlier search are cleared.
            final HttpVolleyUtil.ListHistoryConditionReturnBack lhcrb = new HttpVolleyUtil.ListHistoryConditionReturnBack() {

                @Override
                public void setListHistoryCondition(JSONArray jsonConditionList, int count) throws JSONException {
                	// count sets how many entries are read. Because get(i) runs for every i below
                	// count, the array must hold at least count elements.
                	if (count > 0){
                		List<PriceConditionOrderModel> priceConditionList = new ArrayList<>();
                        for(int i = 0; i< count; i++){
                            // Each element must be a JSON object or this cast throws.
                            JSONObject object = (JSONObject) jsonConditionList.get(i);
                            PriceConditionOrderModel om = new PriceConditionOrderModel();
                            // In org.json, isNull is true both for a missing key and for an
                            // explicit JSON null. Either case leaves the model field null instead
                            // of throwing.
                            om.id = object.isNull("id")?null:object.getLong("id");
                            om.userCd = object.isNull("userCd")?null:object.getString("userCd"); //用户账号
                            om.brokerCd = object.isNull("brokerCd")?null:object.getString("brokerCd"); //经纪商代码
                            om.instrumentCd = object.isNull("instrumentCd")?null:object.getString("instrumentCd"); //合约代码
                            om.priceTriggerType1 = object.isNull("priceTriggerType1")?null:object.getInt("priceTriggerType1"); //条件类型1
                            // BigDecimal.valueOf goes through Double.toString, so a JSON number
                            // such as 3500.2 becomes 3500.2 and not its full binary expansion.
                            om.priceTriggerPrice1 = object.isNull("priceTriggerPrice1")?null:BigDecimal.valueOf(object.getDouble("priceTriggerPrice1")); //价格条件1
                            om.priceTriggerType2  = object.isNull("priceTriggerType2")?null:object.getInt("priceTriggerType2"); //条件类型2
                            om.priceTriggerPrice2 = object.isNull("priceTriggerPrice2")?null:BigDecimal.valueOf(object.getDouble("priceTriggerPrice2")); //价格条件2
                            om.direction = object.isNull("direction")?null:object.getInt("direction"); //买卖方向
                            om.offset = object.isNull("offset")?null:object.getInt("offset"); //开平标志
                            om.orderPriceType = object.isNull("orderPriceType")?null:object.getInt("orderPriceType"); //委托价格类型(0-对手价,1-触发价,2-用户定义价格)
                            om.orderPriceCustom = object.isNull("orderPriceCustom")?null:BigDecimal.valueOf(object.getDouble("orderPriceCustom")); //用户定义委托价格
                            om.orderVolume = object.isNull("orderVolume")?null:object.getInt("orderVolume"); //委托数量
                            om.triggeredOrderPrice = object.isNull("triggeredOrderPrice")?null:BigDecimal.valueOf(object.getDouble("triggeredOrderPrice")); //触发时的市场价
                            om.validType = object.isNull("validType")?null:object.getInt("validType"); //条件单有效条件(0-当日有效,1-永久有效)
                            om.stopLossDelta = object.isNull("stopLossDelta")?null:BigDecimal.valueOf(object.getDouble("stopLossDelta")); //止损价差
                            om.targetProfitDelta = object.isNull("targetProfitDelta")?null:BigDecimal.valueOf(object.getDouble("targetProfitDelta")); //止盈价差
                            om.orderDate = object.isNull("orderDate")?null:object.getString("orderDate");
                            om.orderTime = object.isNull("orderTime")?null:object.getString("orderTime");
                            om.tradingDay = object.isNull("tradingDay")?null:object.getInt("tradingDay"); //交易日期
                            om.triggered = object.isNull("triggered")?null:object.getInt("triggered"); //是否已触发(0-未触发,1-已触发)
                            om.triggeredDate = object.isNull("triggeredDate")?null:object.getString("triggeredDate");
                            om.triggeredTime = object.isNull("triggeredTime")?null:object.getString("triggeredTime");
                            om.expired = object.isNull("expired")?null:object.getInt("expired"); //是否已过期
                            om.invalid = object.isNull("invalid")?null:object.getInt("invalid"); //条件单是否已无效(0-有效,1-无效)
                            om.triggeredOrderid = object.isNull("triggeredOrderid")?null:object.getString("triggeredOrderid"); //触发后发出的委托单号
                            om.tplsOrderedFlag = object.isNull("tplsOrderedFlag")?null:object.getInt("tplsOrderedFlag"); //止盈止损委托标志(0-未委托过,1-已委托)
                            om.triggeredOrderStatus = object.isNull("triggeredOrderStatus")?null:object.getInt("triggeredOrderStatus"); //委托单状态(0-等待成交,1-部分成交,2-全部成交,3-撤单,4-错误)
                            om.triggeredOrderMessage = object.isNull("triggeredOrderMessage")?null:object.getString("triggeredOrderMessage");

                            priceConditionList.add(om);
                        }
                        Logger.d("setListHistoryCondition："+priceConditionList.toString());
                        // Replaces every row on screen with the parsed list, in the order the
                        // server returned it.
                        prepareOrderView(priceConditionList);

                	} else {
                		// A null list makes prepareOrderView clear the old rows and add none.
                		prepareOrderView(null);
                	}

                }


            };
        	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        	// The limit is only checked when both dates were already set. The defaults filled in
        	// below are exactly month months apart and skip this check. With both dates in the
        	// same year, month index 0 to month index 7 gives 7 and is rejected, while 0 to 6
        	// gives 6 and passes.
        	if(this.startTime != null && this.endTime != null) {//查询
        		if(getMonthsBetweenDates(this.startTime,this.endTime) > month) {
        			HintUtil.displayToast("查询期间不能超过"+month+"个月");
        			return;
        		}
        		
        	}if(this.startTime == null && this.endTime == null) {//都未填写
        		// With no dates picked, the end is today and the start is month months earlier.
        		// Both fields show the result, and the values stay for the next search.
        		this.startTime = Calendar.getInstance();
        		this.endTime = Calendar.getInstance();
        		startTime.add(Calendar.MONTH,-month);
    			searchStartTime.setText(format.format(this.startTime.getTime()));
    			searchEndTime.setText(format.format(this.endTime.getTime()));
        	}if(this.startTime == null && this.endTime != null) {
        		// The clone gives the start its own Calendar. Calling add on a shared instance
        		// would move endTime by the same amount.
        		this.startTime = (Calendar) this.endTime.clone();
        		this.startTime.add(Calendar.MONTH,-month);
        		searchStartTime.setText(format.format(this.startTime.getTime()));
        	}if(this.startTime != null && this.endTime == null) {
        		// The end is derived from a clone of the start for the same reason: it must not
        		// move startTime.
        		this.endTime = (Calendar) this.startTime.clone();
        		this.endTime.add(Calendar.MONTH,month);
        		searchEndTime.setText(format.format(this.endTime.getTime()));
        	}
            // The path carries the broker and user codes. The query holds sessionID, pageSize,
            // pageNo and both dates as yyyyMMdd.
            String address = "pricecondorder/";
            address += "listhistory/" + paramInfo.getBrokerCd() + "/" + paramInfo.getUserCd() + "?sessionID=" + paramInfo.getSessionID()+ "&pageSize=" + pageSize+ "&pageNo=" + pageNo;
            address += "&startTime=" + format.format(this.startTime.getTime()) + "&endTime=" + format.format(this.endTime.getTime());

            Logger.d("onGetListHistoryConditionaddress："+address);
            // Sends the request with this activity as context. The rows are filled later, when
            // lhcrb receives the response.
            HttpVolleyUtil.onGetListHistoryCondition(address, this, lhcrb);
            
            
        }
        catch (Exception ignored) {
        }
    }
    
    /**
     * First detaches every row recorded in conditionOrderContainerList and empties the list. Then
     * it appends one row per model. A null or empty list only clears. Clearing first keeps the
     * list and the layout in step, so a later search never leaves stale rows behind.
     */
    private void prepareOrderView(final List<PriceConditionOrderModel> omList)
    {
    	Logger.d("prepareOrderView："+omList);
        
        if (conditionOrderContainerList.size() > 0)
        {
            for (final PriceConditionOrderItemContainer om : conditionOrderContainerList)
            {
            	Logger.e("清除价格条件单：");
                // Each row is removed by its inflated root view, the same view that
                // addOneConditionOrderRow added.
                conditionOrderLayout.removeView(om.totalLayout);
            }
            
            conditionOrderContainerList.clear();
            Logger.e("价格条件单conditionOrderContainerList："+conditionOrderContainerList.toString());
        }

        
        if (omList == null || omList.size() == 0)
        {
            return;
        }
        Logger.e("价格条件单omList："+omList.toString());
        for (final PriceConditionOrderModel om : omList)
        {
            // A phaseType of 0 appends at the end, so the rows keep the server's order.
            addOneConditionOrderRow(om, 0);            
        }
        
    }
    
    /**
     * Inflates one list item, collects its cells into a PriceConditionOrderItemContainer, fills
     * them from om and attaches the row. A phaseType of 0 appends the row. Any other value inserts
     * it at index 1, just after the layout's first child. The container is recorded so that
     * prepareOrderView can remove the row later.
     */
    private void addOneConditionOrderRow(final PriceConditionOrderModel om, final int phaseType)
    {
        final LayoutInflater inflater1 = LayoutInflater.from(this);
        // Inflated with no parent, so the row joins the screen only through the addView call
        // below.
        final LinearLayout singleOrderLayout1 = (LinearLayout) inflater1.inflate(R.layout.fqt_price_condition_order_list_item, null, false);
        final PriceConditionOrderItemContainer rowContainer1 = new PriceConditionOrderItemContainer();
        
        rowContainer1.instrumentName = singleOrderLayout1.findViewById(R.id.instrument_name);
        // The cells are made non-clickable so they do not take touches themselves, leaving press
        // handling to the views around them.
        rowContainer1.instrumentName.setClickable(false);
        
        rowContainer1.triggerStatus = singleOrderLayout1.findViewById(R.id.trigger_status);
        rowContainer1.triggerStatus.setClickable(false);
        
        rowContainer1.triggerOrderStatus = singleOrderLayout1.findViewById(R.id.trigger_order_status);
        rowContainer1.triggerOrderStatus.setClickable(false);
        
        rowContainer1.triggerCondition = singleOrderLayout1.findViewById(R.id.valid_type);
        rowContainer1.triggerCondition.setClickable(false);
        
        rowContainer1.triggeredTime = singleOrderLayout1.findViewById(R.id.trigger_time);
        rowContainer1.triggeredTime.setClickable(false);
        
        rowContainer1.triggerPrice01 = singleOrderLayout1.findViewById(R.id.trigger_price01);
        rowContainer1.triggerPrice01.setClickable(false);
        
        rowContainer1.triggerPrice02 = singleOrderLayout1.findViewById(R.id.trigger_price02);
        rowContainer1.triggerPrice02.setClickable(false);
        
        rowContainer1.triggerType = singleOrderLayout1.findViewById(R.id.trigger_type);
        rowContainer1.triggerType.setClickable(false);
        
        rowContainer1.delegateType = singleOrderLayout1.findViewById(R.id.delegate_type);
        rowContainer1.delegateType.setClickable(false);
        
        rowContainer1.triggerLots = (TextView) singleOrderLayout1.findViewById(R.id.trigger_lots);
        rowContainer1.triggerLots.setClickable(false);
        
        rowContainer1.createTime = (TextView) singleOrderLayout1.findViewById(R.id.create_time);
        rowContainer1.createTime.setClickable(false);

        // In this list the modify and delete buttons are INVISIBLE, which hides them but keeps
        // their layout space.
        rowContainer1.updateBtn = (Button) singleOrderLayout1.findViewById(R.id.time_update_btn);
        rowContainer1.updateBtn.setText("修改");
        rowContainer1.updateBtn.setVisibility(View.INVISIBLE);

        rowContainer1.delBtn = (Button) singleOrderLayout1.findViewById(R.id.time_del_btn);
        rowContainer1.delBtn.setText("删除");
        rowContainer1.delBtn.setVisibility(View.INVISIBLE);
        
        rowContainer1.totalLayout = singleOrderLayout1;
        rowContainer1.innerLayout = (LinearLayout) singleOrderLayout1.findViewById(R.id.condition_order_item_layout);
        
        // The cells are filled before the row is attached, so it never appears empty.
        updateConditionOrderRow(rowContainer1, om);
        
        if (phaseType == 0) {
            this.conditionOrderLayout.addView(singleOrderLayout1);
        }
        else{
            this.conditionOrderLayout.addView(singleOrderLayout1, 1);
        }
        
        // Recorded after attaching, in display order, so that the next prepareOrderView call can
        // detach it.
        conditionOrderContainerList.add(rowContainer1);
        
    }
    
    /**
     * Picks theme colors for the row's press effect, keeps a reference to the model, and then
     * writes a text for each cell. Most nullable fields show "-" or an empty string when null.
     * Direction, offset and orderVolume are unboxed directly and must be present in the model.
     */
    private void updateConditionOrderRow(final PriceConditionOrderItemContainer itemContainer, final PriceConditionOrderModel om)
    {
        int triggerTextFirColor;
        int triggerTextBackColor;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            triggerTextFirColor = FuturesQuoteApp.getApplicationInstance()
                    .getResources()
                    .getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            triggerTextBackColor = this.getResourceColor(R.color.trade_common_pressdown_color_light);
        }
        else {
            triggerTextFirColor = FuturesQuoteApp.getApplicationInstance()
                    .getResources()
                    .getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            triggerTextBackColor = this.getResourceColor(R.color.trade_common_pressdown_color_dark);
        }

        // Links the row to its model so that code holding the container can reach the order's
        // data.
        itemContainer.priceConditionOrderModel = om;
        
        DisplayAffectUtil.setCommonPressAffect(itemContainer.innerLayout, triggerTextFirColor, triggerTextBackColor, DisplayStyleManager.getInstance()
                .getDisplayStyle());
        
        //设置合约名称
        itemContainer.instrumentName.setText(om.getInstrumentCd());

        //设置条件状态
        if(om.getTriggered() != null) {
        	// A triggered value of 0 shows not-triggered. Any other value shows the triggered text
        	// with triggeredOrderPrice, and Java string concatenation prints "null" if that price
        	// is absent.
        	if (om.getTriggered() == 0) {
                itemContainer.triggerStatus.setText("未触发");
            } else {
                itemContainer.triggerStatus.setText("触发：\n 触发价格为：" + om.triggeredOrderPrice);
                itemContainer.updateBtn.setVisibility(View.INVISIBLE);
                itemContainer.delBtn.setVisibility(View.INVISIBLE);
            }
        } else {
        	itemContainer.triggerStatus.setText("-");
        }
        
        //设置委托状态
        String statusMessage = StringUtils.isEmpty(om.triggeredOrderMessage)?"":om.triggeredOrderMessage;
        if(om.getTriggeredOrderStatus() != null) {
        	// Codes 0 to 4 map to the labels for waiting, partly filled, fully filled, cancelled
        	// and error, each followed by the message on the next line. Unknown codes leave the
        	// cell blank.
        	switch (om.getTriggeredOrderStatus()) {
			case 0:
				itemContainer.triggerOrderStatus.setText("委托" + "\n" + statusMessage);
				break;
			case 1:
				itemContainer.triggerOrderStatus.setText("部成" + "\n" + statusMessage);
				break;
			case 2:
				itemContainer.triggerOrderStatus.setText("全成" + "\n" + statusMessage);
				break;
			case 3:
				itemContainer.triggerOrderStatus.setText("撤单" + "\n" + statusMessage);
				break;
			case 4:
				itemContainer.triggerOrderStatus.setText("错误" + "\n" + statusMessage);
				break;
			default:
				itemContainer.triggerOrderStatus.setText("");
				break;
			}
        } else {
        	itemContainer.triggerOrderStatus.setText("");
        }
        
        //设置条件有效类型
        if(om.getValidType()!= null) {
        	// Only 0 shows day-only validity. Any other non-null value shows permanent validity.
        	if (om.getValidType() == 0) {
                itemContainer.triggerCondition.setText("当日有效");
            } else {
                itemContainer.triggerCondition.setText("永久有效");
            }
        } else {
        	itemContainer.triggerCondition.setText("-");
        }
        
        //触发时间
        if (!StringUtils.isEmpty(om.triggeredDate) && !StringUtils.isEmpty(om.triggeredTime)) {
            itemContainer.triggeredTime.setText(om.triggeredDate + "\n" + om.triggeredTime);
        } else {
            itemContainer.triggeredTime.setText("-");
        }
        
        //设置条件类型1
        if(om.getPriceTriggerType1() != null) {
        	// Codes 1 to 4 mean less than, less than or equal, greater than, and greater than or
        	// equal, with the price on the next line. Type 3 with price 3500 shows the
        	// greater-than label followed by 3500 on the next line. Code 0 and unknown codes show
        	// "-".
        	switch(om.getPriceTriggerType1()) {
        	case 0:
        		itemContainer.triggerPrice01.setText("-");
        		break;
        	case 1:
        		itemContainer.triggerPrice01.setText("价格小于" + "\n" + om.getPriceTriggerPrice1());
        		break;
        	case 2:
        		itemContainer.triggerPrice01.setText("小于等于" + "\n" + om.getPriceTriggerPrice1());
        		break;
        	case 3:
        		itemContainer.triggerPrice01.setText("价格大于" + "\n" + om.getPriceTriggerPrice1());
        		break;
        	case 4:
        		itemContainer.triggerPrice01.setText("大于等于" + "\n" + om.getPriceTriggerPrice1());
        		break;
                default:
                    itemContainer.triggerPrice01.setText("-");
                    break;
        	}
        } else {
        	itemContainer.triggerPrice01.setText("-");
        }
        
        //设置条件类型2
        if(om.getPriceTriggerType2() != null) {
			// The second condition uses the same code mapping as the first, but with
			// priceTriggerPrice2.
			switch(om.getPriceTriggerType2()) {
			case 0:
				itemContainer.triggerPrice02.setText("-");
				break;
			case 1:
				itemContainer.triggerPrice02.setText("价格小于" + "\n" + om.getPriceTriggerPrice2());
				break;
			case 2:
				itemContainer.triggerPrice02.setText("小于等于" + "\n" + om.getPriceTriggerPrice2());
				break;
			case 3:
				itemContainer.triggerPrice02.setText("价格大于" + "\n" + om.getPriceTriggerPrice2());
				break;
			case 4:
				itemContainer.triggerPrice02.setText("大于等于" + "\n" + om.getPriceTriggerPrice2());
				break;
                default:
                    itemContainer.triggerPrice02.setText("-");
                    break;
			}
		} else {
			itemContainer.triggerPrice02.setText("-");
		}
        
        //触发类型
        String direction = "方向：" + (om.getDirection().intValue() == 0?"买":"卖") + "\n" + "开平：" + (om.getOffset().intValue() == 0?"开":"平");                
        itemContainer.triggerType.setText(direction);
        
        //委托类型 
        if(om.getOrderPriceType() != null) {
            // Code 0 shows the counterparty price, 1 shows the trigger price, and 2 shows the
            // custom price on the next line. Other codes and null show "-".
            switch(om.getOrderPriceType()) {
            case 0:
                itemContainer.delegateType.setText("对手价");
                break;
            case 1:
                itemContainer.delegateType.setText("触发价");
                break;
            case 2:
                itemContainer.delegateType.setText("用户定义价格：" + "\n" + om.getOrderPriceCustom());
                break;
            default:
                itemContainer.delegateType.setText("-");
                break;
            }
        } else {
            itemContainer.delegateType.setText("-");
        }

        //委托手数
        itemContainer.triggerLots.setText(om.getOrderVolume().toString());
        
        //创建时间
        itemContainer.createTime.setText(om.getOrderDate() + "\n" + om.getOrderTime());
        
    }
    
    /**
     * Holds the cell views of one inflated row, its root and inner layouts, and its model. A row
     * can then be updated or removed without searching the view tree again.
     */
    private static class PriceConditionOrderItemContainer
    {
        public TextView instrumentName;
        public TextView triggerStatus;
        public TextView triggerOrderStatus;
        public TextView triggerCondition;
        public TextView triggeredTime;
        public TextView triggerPrice01;
        public TextView triggerPrice02;
        public TextView triggerType;
        public TextView delegateType;
        public TextView triggerLots;
        public TextView createTime;
        public Button updateBtn;
        public Button delBtn;     
        public PriceConditionOrderModel priceConditionOrderModel;        
        /**
         * The inflated root that is added to and removed from conditionOrderLayout.
         */
        public LinearLayout totalLayout;
        /**
         * The item's inner layout, which gets the press effect in updateConditionOrderRow.
         */
        public LinearLayout innerLayout;
        
    }

    /**
     * Serializable holder for the broker code, user code and session id passed through the Intent.
     * equals and hashCode both use all three fields, so equal objects always hash alike.
     */
    public static class PriceConditionalOrderSettingInfo implements Serializable
    {
        private String userCd;     
        private String brokerCd;
        /**
         * Written as an int into the sessionID query parameter of each search.
         */
        private int sessionID;
        
        /**
         * A subclass can override this to refuse equality. equals calls it on the other object, so
         * a.equals(b) and b.equals(a) give the same answer.
         */
        protected boolean canEqual(final Object other)
        {
            return other instanceof PriceConditionalOrderSettingInfo;
        }
        
        @Override
        public boolean equals(final Object o)
        {
            if (o == this)
            {
                return true;
            }
            if (!(o instanceof PriceConditionalOrderSettingInfo))
            {
                return false;
            }
            final PriceConditionalOrderSettingInfo other = (PriceConditionalOrderSettingInfo) o;
            // Asks the other object too, keeping equals symmetric when a subclass narrows
            // canEqual.
            if (!other.canEqual(this))
            {
                return false;
            }
            final Object this$userCd = this.getUserCd();
            final Object other$userCd = other.getUserCd();
            // Two null codes count as equal, and a null never equals a non-null code.
            if (this$userCd == null ? other$userCd != null : !this$userCd.equals(other$userCd))
            {
                return false;
            }
            final Object this$brokerCd = this.getBrokerCd();
            final Object other$brokerCd = other.getBrokerCd();
            if (this$brokerCd == null ? other$brokerCd != null : !this$brokerCd.equals(other$brokerCd))
            {
                return false;
            }
            // The session id is compared as a primitive value.
            if (this.getSessionID() != other.getSessionID())
            {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode()
        {
            // Starts from 1 and, for each field in turn, multiplies by 59 and adds that field's
            // hash, using 43 for a null string. With both codes null and sessionID 7: 1*59+43 =
            // 102, then 102*59+43 = 6061, then 6061*59+7 = 357606. Large values wrap around under
            // int arithmetic.
            final int PRIME = 59;
            final int result = 1;

            final Object $userCd = this.getUserCd();
            final int result1 = result * PRIME + ($userCd == null ? 43 : $userCd.hashCode());
            
            final Object $brokerCd = this.getBrokerCd();
            final int result2 = result1 * PRIME + ($brokerCd == null ? 43 : $brokerCd.hashCode());
            
            final int result3 = result2 * PRIME + this.getSessionID();
            
            return result3;
        }
        
        /**
         * Plain setters with no checks. They must be called before the object is put into the
         * Intent.
         */
        public void setBrokerCd(final String brokerCd)
        {
            this.brokerCd = brokerCd;
        }
        
        public void setSessionID(final int sessionID)
        {
            this.sessionID = sessionID;
        }
        
        public void setUserCd(final String userCd)
        {
            this.userCd = userCd;
        }
        
        @Override
        public String toString()
        {
            // Includes all three fields, in the same order that equals compares them.
            return "PriceConditionalOrderSearchListhistoryActivity.PriceConditionalOrderSettingInfo(userCd=" + this.getUserCd() + ", brokerCd="
                    + this.getBrokerCd() + ", " + "sessionID=" + this.getSessionID() + ")";
        }
        
        public String getUserCd()
        {
            return userCd;
        }

        
        public String getBrokerCd()
        {
            return brokerCd;
        }

        
        public int getSessionID()
        {
            return sessionID;
        }

    }
}

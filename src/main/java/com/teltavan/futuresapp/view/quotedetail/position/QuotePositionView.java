/*
 * Shows a detailed quote panel for one futures instrument: a grid of prices, volumes and limits,
 * plus a tab strip that switches to a trade detail table. setInstrumentInfo fixes the instrument
 * and whether it is a combination, setInstrumentQuoteInit seeds latestQuoteModel, and startUpdate
 * registers the view on the event bus so that push messages update that same model in place. Every
 * change ends in refreshAllViewItems, which formats each field with the product's decimal count
 * and colors prices against the previous settlement price. resetAllUIColors and setDisplayStyle
 * apply the light or dark palette, and a later refresh then puts back the colors that depend on
 * values.
 */
package com.teltavan.futuresapp.view.quotedetail.position;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushInstrumentStatusMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.quote.TradeDetailModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.NumberUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are bound by ButterKnife in onFinishInflate, so no view may be used before
 * inflation finishes. The event handlers read instrumentInfo and latestQuoteModel without a null
 * check, so both must be set before startUpdate registers the view.
 */
public class QuotePositionView extends QuoteDetailBaseView {

    /**
     * Placeholder text for any field that has no valid value. setPriceDeltaTextView also appends
     * it after a slash when the percentage cannot be computed.
     */
    private static final String NO_DATA_SYMBOL = "－－";
    /**
     * Status texts written to instrumentStatus: the first when status bit 0 is set, the second
     * when there is no quote model, and the third after a normal refresh.
     */
    private static final String INSTRUMENT_STATUS_CLEAR = "清盘中";
    private static final String INSTRUMENT_STATUS_NODATA = "无数据";
    private static final String INSTRUMENT_STATUS_NORMAL = "正常";

    /**
     * Best sell price, best buy price and last price. In refreshAllViewItems each is colored
     * against the previous settlement price when that price is valid.
     */
    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.buy_price)
    TextView buyPrice;
    @BindView(R.id.last_price)
    TextView lastPrice;
    /**
     * Best sell and best buy volumes, printed as whole numbers in grayColor.
     */
    @BindView(R.id.sell_volumn)
    TextView sellVolumn;
    @BindView(R.id.buy_volumn)
    TextView buyVolumn;
    /**
     * Shows the change from the previous settlement as delta/percent, built by
     * setPriceDeltaTextView.
     */
    @BindView(R.id.delta_percentage)
    TextView priceDeltaPercentage;
    @BindView(R.id.open_price)
    TextView openPrice;
    @BindView(R.id.high_price)
    TextView highPrice;
    @BindView(R.id.low_price)
    TextView lowPrice;
    /**
     * The average price comes from currentAveragePrice, not from the quote model.
     */
    @BindView(R.id.average_price)
    TextView averagePrice;
    /**
     * Volume, open interest, its change since the previous session, and the outer and inner
     * counts, which take buyNumber and sellNumber. Combination instruments always show
     * placeholders in these fields.
     */
    @BindView(R.id.volumn)
    TextView volumn;
    @BindView(R.id.open_interest)
    TextView openInterest;
    @BindView(R.id.open_interest_delta)
    TextView openInterestDelta;
    @BindView(R.id.outer)
    TextView outer;
    @BindView(R.id.inner)
    TextView inner;
    @BindView(R.id.settlement_price)
    TextView settlementPrice;
    @BindView(R.id.pre_settlement)
    TextView preSettlementPrice;
    /**
     * resetAllUIColors gives the upper and lower limits fixed plus and minus colors. The next
     * refresh replaces those with a color computed against the previous settlement.
     */
    @BindView(R.id.upper_limit)
    TextView upperLimitPrice;
    @BindView(R.id.lower_limit)
    TextView lowerLimitPrice;
    @BindView(R.id.pre_close)
    TextView preClosePrice;
    /**
     * Update time, shown as HH:mm:ss after the packed integer in the quote model is split apart.
     */
    @BindView(R.id.last_updatetime)
    TextView lastUpdateTime;
    @BindView(R.id.instrument_status)
    TextView instrumentStatus;

    /**
     * Tab strip: the two select labels switch panels, and their marks show which one is active.
     */
    @BindView(R.id.position_title_tab)
    LinearLayout positionTitleTab;
    @BindView(R.id.position_select)
    TextView positionSelect;
    @BindView(R.id.position_selected_mark)
    View positionSelectedMark;
    @BindView(R.id.trade_detail_select)
    TextView tradeDetailSelect;
    @BindView(R.id.trade_detail_selected_mark)
    View tradeDetailSelectedMark;
    /**
     * Position panel. In this class the 22 grid cells and their labels only receive colors, never
     * text.
     */
    @BindView(R.id.position_layout)
    TableLayout positionDetailLayout;
    @BindView(R.id.position_grid_1_text)
    TextView positionGrid1Text;
    @BindView(R.id.position_grid_2_text)
    TextView positionGrid2Text;
    @BindView(R.id.position_grid_3_text)
    TextView positionGrid3Text;
    @BindView(R.id.position_grid_4_text)
    TextView positionGrid4Text;
    @BindView(R.id.position_grid_5_text)
    TextView positionGrid5Text;
    @BindView(R.id.position_grid_6_text)
    TextView positionGrid6Text;
    @BindView(R.id.position_grid_7_text)
    TextView positionGrid7Text;
    @BindView(R.id.position_grid_8_text)
    TextView positionGrid8Text;
    @BindView(R.id.position_grid_9_text)
    TextView positionGrid9Text;
    @BindView(R.id.position_grid_10_text)
    TextView positionGrid10Text;
    @BindView(R.id.position_grid_11_text)
    TextView positionGrid11Text;
    @BindView(R.id.position_grid_12_text)
    TextView positionGrid12Text;
    @BindView(R.id.position_grid_13_text)
    TextView positionGrid13Text;
    @BindView(R.id.position_grid_14_text)
    TextView positionGrid14Text;
    @BindView(R.id.position_grid_15_text)
    TextView positionGrid15Text;
    @BindView(R.id.position_grid_16_text)
    TextView positionGrid16Text;
    @BindView(R.id.position_grid_17_text)
    TextView positionGrid17Text;
    @BindView(R.id.position_grid_18_text)
    TextView positionGrid18Text;
    @BindView(R.id.position_grid_19_text)
    TextView positionGrid19Text;
    @BindView(R.id.position_grid_20_text)
    TextView positionGrid20Text;
    @BindView(R.id.position_grid_21_text)
    TextView positionGrid21Text;
    @BindView(R.id.position_grid_22_text)
    TextView positionGrid22Text;
    @BindView(R.id.position_grid_1)
    LinearLayout positionGrid1;
    @BindView(R.id.position_grid_2)
    LinearLayout positionGrid2;
    @BindView(R.id.position_grid_3)
    LinearLayout positionGrid3;
    @BindView(R.id.position_grid_4)
    LinearLayout positionGrid4;
    @BindView(R.id.position_grid_5)
    LinearLayout positionGrid5;
    @BindView(R.id.position_grid_6)
    LinearLayout positionGrid6;
    @BindView(R.id.position_grid_7)
    LinearLayout positionGrid7;
    @BindView(R.id.position_grid_8)
    LinearLayout positionGrid8;
    @BindView(R.id.position_grid_9)
    LinearLayout positionGrid9;
    @BindView(R.id.position_grid_10)
    LinearLayout positionGrid10;
    @BindView(R.id.position_grid_11)
    LinearLayout positionGrid11;
    @BindView(R.id.position_grid_12)
    LinearLayout positionGrid12;
    @BindView(R.id.position_grid_13)
    LinearLayout positionGrid13;
    @BindView(R.id.position_grid_14)
    LinearLayout positionGrid14;
    @BindView(R.id.position_grid_15)
    LinearLayout positionGrid15;
    @BindView(R.id.position_grid_16)
    LinearLayout positionGrid16;
    @BindView(R.id.position_grid_17)
    LinearLayout positionGrid17;
    @BindView(R.id.position_grid_18)
    LinearLayout positionGrid18;
    @BindView(R.id.position_grid_19)
    LinearLayout positionGrid19;
    @BindView(R.id.position_grid_20)
    LinearLayout positionGrid20;
    @BindView(R.id.position_grid_21)
    LinearLayout positionGrid21;
    @BindView(R.id.position_grid_22)
    LinearLayout positionGrid22;

    /**
     * Trade detail panel with a header row and ten fixed rows. Each row layout must contain the
     * child ids that resetTradeDetailItem and fillRowContainer look up.
     */
    @BindView(R.id.trade_detail_layout)
    RelativeLayout tradeDetailLayout;
    @BindView(R.id.trade_detail_backview)
    TableLayout tradeDetailBackView;
    @BindView(R.id.quote_detail_trade_header_layout)
    LinearLayout quoteDetailTradeHeaderLayout;
    @BindView(R.id.item1)
    TableRow tableRow1;
    @BindView(R.id.item2)
    TableRow tableRow2;
    @BindView(R.id.item3)
    TableRow tableRow3;
    @BindView(R.id.item4)
    TableRow tableRow4;
    @BindView(R.id.item5)
    TableRow tableRow5;
    @BindView(R.id.item6)
    TableRow tableRow6;
    @BindView(R.id.item7)
    TableRow tableRow7;
    @BindView(R.id.item8)
    TableRow tableRow8;
    @BindView(R.id.item9)
    TableRow tableRow9;
    @BindView(R.id.item10)
    TableRow tableRow10;

    /**
     * Column headers of the trade detail table, colored with the trade header text color.
     */
    @BindView(R.id.quote_detail_header_1)
    TextView detailHeader1;
    @BindView(R.id.quote_detail_header_2)
    TextView detailHeader2;
    @BindView(R.id.quote_detail_header_3)
    TextView detailHeader3;
    @BindView(R.id.quote_detail_header_4)
    TextView detailHeader4;
    @BindView(R.id.quote_detail_header_5)
    TextView detailHeader5;

    /**
     * The plus and minus colors come from fixed resources and do not change with display style.
     * Only grayColor is recomputed.
     */
    @BindColor(R.color.fqt_common_plus)
    int plusColor;
    @BindColor(R.color.fqt_common_minus)
    int minusColor;
    /**
     * Neutral color for placeholders and unchanged values: the white resource in dark style and
     * the gray resource in light style. Any other style leaves the previous value in place.
     */
    private int grayColor;

    /**
     * Row holders filled in onFinishInflate by inserting at index 0, so the list runs in reverse:
     * index 0 holds tableRow10 and index 9 holds tableRow1.
     */
    private List<QuoteDetailRowViewContainer> rowContainerList = new ArrayList<>();

    /**
     * Holds the five text cells of one trade detail row plus the row itself, so each cell is
     * looked up by id only once.
     */
    private static class QuoteDetailRowViewContainer {

        public TextView time;
        public TextView price;
        public TextView volumn;
        public TextView openInterest;
        public TextView desc;
        public TableRow row;
    }

    /**
     * Product of the current instrument and the source of the decimal count passed as dot. It is
     * null until setInstrumentInfo finds it, and refreshAllViewItems retries the lookup.
     */
    private ProductModel productModel;

    /**
     * Current instrument. Every push handler compares incoming codes against it.
     */
    private InstrumentModel instrumentInfo;
    /**
     * The single quote model that pushes mutate in place and that refreshAllViewItems reads.
     */
    private InstrumentQuoteModel latestQuoteModel;
    /**
     * Selects the price validator in isValidPrice and decides which fields refreshAllViewItems
     * fills. It is set by setInstrumentInfo.
     */
    private boolean isCombinationInstrument = false;
    /**
     * Average price kept apart from the quote model. setInstrumentQuoteInit seeds it with the last
     * price, and push type 8 replaces it.
     */
    private float currentAveragePrice = -1;

    /**
     * Trade detail lists. Both are cleared when a fresh quote is set and when the instrument
     * enters clearing.
     */
    private List<TradeDetailModel> tempTradeDetailList;
    private List<TradeDetailModel> tradeDetailList;
    /**
     * needFetchTradeDetail starts true and is cleared on the first trade detail tab click, which
     * also raises isFetchingTradeDetail.
     */
    private boolean needFetchTradeDetail = true;
    private boolean isFetchingTradeDetail = false;

    /**
     * Context given at construction. onFinishInflate reads colors through it, while the other
     * color lookups go through the application instance.
     */
    private Context context;
    /**
     * Last style applied. setDisplayStyle compares against it, so passing the same style again
     * does nothing.
     */
    private DisplayStyle currentDisplayStyle;

    /**
     * Programmatic constructor. The two lists are created here so they exist before any quote or
     * status message arrives, and productModel starts null until setInstrumentInfo runs.
     */
    public QuotePositionView(Context context) {
        super(context);

        this.productModel = null;

        tempTradeDetailList = new ArrayList<>();
        tradeDetailList = new ArrayList<>();

        init(context);
    }

    /**
     * Constructor used when inflating from a layout, with the same setup as the one above.
     */
    public QuotePositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.productModel = null;

        tempTradeDetailList = new ArrayList<>();
        tradeDetailList = new ArrayList<>();

        init(context);
    }

    /**
     * Picks twelve colors from the light or dark resource set and applies them to the tabs, the
     * position grid, the text fields with fixed colors and the trade detail table. Price fields
     * are not colored here because their color depends on their values; setDisplayStyle calls
     * refreshAllViewItems afterwards for those.
     */
    private void resetAllUIColors(DisplayStyle newDisplayStyle) {
        int positionTabBkgroundColor;
        int positionTabTextColor;
        int quoteDetailBackgroundColor;
        int quoteDetailItemBackgroundColor;
        int quoteDetailLabelColor;
        int quoteDetailCommonTextColor;
        int quoteDetailPlusColor;
        int quoteDetailMinusColor;

        int quoteTradeBackgroundFrameColor;
        int quoteTradeBackgroundColor;
        int quoteTradeHeaderBackgroundColor;
        int quoteTradeHeaderTextColor;

        // Only light is tested, so dark and any other style take the else branch.
        if (newDisplayStyle == DisplayStyle.DisplayStyle_Light) {
            positionTabBkgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_background_light);
            positionTabTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_text_color_light);

            quoteDetailBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_background_light);
            quoteDetailItemBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_cell_background_light);
            quoteDetailLabelColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_label_text_color_light);
            quoteDetailCommonTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_text_color_light);
            quoteDetailPlusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_plus_color_light);
            quoteDetailMinusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_minus_color_light);

            quoteTradeBackgroundFrameColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_background_frame_light);
            quoteTradeBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_background_light);
            quoteTradeHeaderBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_header_background_light);
            quoteTradeHeaderTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_header_text_color_light);

        } else {
            positionTabBkgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_background_dark);
            positionTabTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_title_text_color_dark);

            quoteDetailBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_background_dark);
            quoteDetailItemBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_position_cell_background_dark);
            quoteDetailLabelColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_label_text_color_dark);
            quoteDetailCommonTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_text_color_dark);
            quoteDetailPlusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_plus_color_dark);
            quoteDetailMinusColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_common_minus_color_dark);

            quoteTradeBackgroundFrameColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_background_frame_dark);
            quoteTradeBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_background_dark);
            quoteTradeHeaderBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_header_background_dark);
            quoteTradeHeaderTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_header_text_color_dark);
        }

        // Both tab labels share one text color. The marks show which tab is active, not the color.
        positionTitleTab.setBackgroundColor(positionTabBkgroundColor);
        positionSelect.setTextColor(positionTabTextColor);
        tradeDetailSelect.setTextColor(positionTabTextColor);
        positionDetailLayout.setBackgroundColor(quoteDetailBackgroundColor);
        // Every grid cell gets the same cell background over the panel background, and every label
        // gets the label color.
        positionGrid1.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid2.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid3.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid4.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid5.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid6.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid7.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid8.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid9.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid10.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid11.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid12.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid13.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid14.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid15.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid16.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid17.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid18.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid19.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid20.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid21.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid22.setBackgroundColor(quoteDetailItemBackgroundColor);
        positionGrid1Text.setTextColor(quoteDetailLabelColor);
        positionGrid2Text.setTextColor(quoteDetailLabelColor);
        positionGrid3Text.setTextColor(quoteDetailLabelColor);
        positionGrid4Text.setTextColor(quoteDetailLabelColor);
        positionGrid5Text.setTextColor(quoteDetailLabelColor);
        positionGrid6Text.setTextColor(quoteDetailLabelColor);
        positionGrid7Text.setTextColor(quoteDetailLabelColor);
        positionGrid8Text.setTextColor(quoteDetailLabelColor);
        positionGrid9Text.setTextColor(quoteDetailLabelColor);
        positionGrid10Text.setTextColor(quoteDetailLabelColor);
        positionGrid11Text.setTextColor(quoteDetailLabelColor);
        positionGrid12Text.setTextColor(quoteDetailLabelColor);
        positionGrid13Text.setTextColor(quoteDetailLabelColor);
        positionGrid14Text.setTextColor(quoteDetailLabelColor);
        positionGrid15Text.setTextColor(quoteDetailLabelColor);
        positionGrid16Text.setTextColor(quoteDetailLabelColor);
        positionGrid17Text.setTextColor(quoteDetailLabelColor);
        positionGrid18Text.setTextColor(quoteDetailLabelColor);
        positionGrid19Text.setTextColor(quoteDetailLabelColor);
        positionGrid20Text.setTextColor(quoteDetailLabelColor);
        positionGrid21Text.setTextColor(quoteDetailLabelColor);
        positionGrid22Text.setTextColor(quoteDetailLabelColor);

        // These fields get a color that does not depend on their value. The next refresh may still
        // overwrite it, for example with grayColor for a placeholder.
        sellVolumn.setTextColor(quoteDetailCommonTextColor);
        buyVolumn.setTextColor(quoteDetailCommonTextColor);
        volumn.setTextColor(quoteDetailCommonTextColor);
        openInterest.setTextColor(quoteDetailCommonTextColor);
        openInterestDelta.setTextColor(quoteDetailCommonTextColor);
        outer.setTextColor(quoteDetailCommonTextColor);
        inner.setTextColor(quoteDetailCommonTextColor);
        preSettlementPrice.setTextColor(quoteDetailCommonTextColor);
        // The upper limit defaults to the plus color and the lower limit to the minus color.
        // refreshAllViewItems recolors both against the previous settlement when both prices are
        // valid.
        upperLimitPrice.setTextColor(quoteDetailPlusColor);
        preClosePrice.setTextColor(quoteDetailCommonTextColor);
        lowerLimitPrice.setTextColor(quoteDetailMinusColor);
        lastUpdateTime.setTextColor(quoteDetailCommonTextColor);

        // The frame, the table body and the header strip each take a separate color.
        tradeDetailLayout.setBackgroundColor(quoteTradeBackgroundFrameColor);
        tradeDetailBackView.setBackgroundColor(quoteTradeBackgroundColor);
        quoteDetailTradeHeaderLayout.setBackgroundColor(quoteTradeHeaderBackgroundColor);
        detailHeader1.setTextColor(quoteTradeHeaderTextColor);
        detailHeader2.setTextColor(quoteTradeHeaderTextColor);
        detailHeader3.setTextColor(quoteTradeHeaderTextColor);
        detailHeader4.setTextColor(quoteTradeHeaderTextColor);
        detailHeader5.setTextColor(quoteTradeHeaderTextColor);

        // The ten rows repeat the same child ids, so each row is recolored through
        // resetTradeDetailItem.
        resetTradeDetailItem(newDisplayStyle, tableRow1);
        resetTradeDetailItem(newDisplayStyle, tableRow2);
        resetTradeDetailItem(newDisplayStyle, tableRow3);
        resetTradeDetailItem(newDisplayStyle, tableRow4);
        resetTradeDetailItem(newDisplayStyle, tableRow5);
        resetTradeDetailItem(newDisplayStyle, tableRow6);
        resetTradeDetailItem(newDisplayStyle, tableRow7);
        resetTradeDetailItem(newDisplayStyle, tableRow8);
        resetTradeDetailItem(newDisplayStyle, tableRow9);
        resetTradeDetailItem(newDisplayStyle, tableRow10);

    }

    /**
     * Recolors one trade detail row: its background cell gets the table background and all five
     * texts get the header text color. The lookup searches inside the row because all ten rows
     * share the same ids, and a search from the parent would find only one of them.
     */
    private void resetTradeDetailItem(DisplayStyle displayStyle, TableRow item) {
        int backgroundColor;
        int textColor;

        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_background_light);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_header_text_color_light);
        } else {
            backgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_background_dark);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.quote_detail_trade_header_text_color_dark);
        }

        // findViewById returns null when the id is absent, which would make the next call throw,
        // so every row layout must contain these ids.
        LinearLayout itemBackground = item.findViewById(R.id.quote_detail_trade_bg);
        itemBackground.setBackgroundColor(backgroundColor);

        TextView time = (TextView)item.findViewById(R.id.item_time);
        time.setTextColor(textColor);

        TextView price = (TextView)item.findViewById(R.id.item_price);
        price.setTextColor(textColor);

        TextView volumnDelta = (TextView)item.findViewById(R.id.item_volumn_delta);
        volumnDelta.setTextColor(textColor);

        TextView openInterestDelta = (TextView)item.findViewById(R.id.item_open_interest_delta);
        openInterestDelta.setTextColor(textColor);

        TextView attribute = (TextView)item.findViewById(R.id.item_position_desc);
        attribute.setTextColor(textColor);

    }

    /**
     * Returns the same object that the push handlers mutate, so a caller holding it sees later
     * updates. It is null before setInstrumentQuoteInit.
     */
    public InstrumentQuoteModel getLatestQuoteModel() {
        return latestQuoteModel;
    }

    /**
     * Shows the position panel and hides the trade panel. INVISIBLE keeps the hidden panel's space
     * in the layout, unlike GONE.
     */
    @OnClick(R.id.position_select)
    void positionSelectClicked(View v) {
        this.positionDetailLayout.setVisibility(VISIBLE);
        this.tradeDetailLayout.setVisibility(INVISIBLE);

        this.positionSelectedMark.setVisibility(VISIBLE);
        this.tradeDetailSelectedMark.setVisibility(INVISIBLE);
    }

    /**
     * Mirror of positionSelectClicked for the trade detail panel.
     */
    @OnClick(R.id.trade_detail_select)
    void tradeDetailClicked(View v) {
        this.positionDetailLayout.setVisibility(INVISIBLE);
        this.tradeDetailLayout.setVisibility(VISIBLE);

        this.positionSelectedMark.setVisibility(INVISIBLE);
        this.tradeDetailSelectedMark.setVisibility(VISIBLE);
        // The fetch flag is cleared on the first click only, so later clicks do not start the
        // fetch again.
        if (needFetchTradeDetail) {
            needFetchTradeDetail = false;
            isFetchingTradeDetail = true;

            Logger.d("开始获取分笔数据");
        }
    }

    @Override
    public void startUpdate() {
        EventBusWrapper.register(this);
    }

    /**
     * Unregisters so pushes stop reaching this view. The model keeps its last values.
     */
    @Override
    public void endUpdate() {
        EventBusWrapper.unregister(this);
    }

    /**
     * Applies a new style only when it differs from currentDisplayStyle. The order matters:
     * grayColor is recomputed first, resetAllUIColors then sets the fixed colors, and
     * refreshAllViewItems runs last so the colors that depend on values overwrite the defaults.
     */
    @Override
    public void setDisplayStyle(DisplayStyle newDisplayStyle) {
        if (currentDisplayStyle != newDisplayStyle) {
            currentDisplayStyle = newDisplayStyle;

            // 当display style发生改变时，修改设置为灰色的颜色
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_white);
            } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray);
            }

            resetAllUIColors(newDisplayStyle);

            // With a null latestQuoteModel, the refresh writes placeholders and the no-data
            // status.
            refreshAllViewItems(latestQuoteModel);
            redisplayTradeDetail();
        }
    }

    /**
     * Starts a new quote session: stores the model, seeds currentAveragePrice with its last price
     * until a type 8 push arrives, clears both trade lists and redraws. The model must not be
     * null, because getLastPrice is called on it directly.
     */
    public void setInstrumentQuoteInit(InstrumentQuoteModel instrumentQuoteModel) {
        latestQuoteModel = instrumentQuoteModel;
        currentAveragePrice = latestQuoteModel.getLastPrice();

        // 首先清空分笔数据
        this.tempTradeDetailList.clear();
        this.tradeDetailList.clear();

        refreshAllViewItems(latestQuoteModel);
        redisplayTradeDetail();
    }

    /**
     * Handles a status push for an instrument matched by code only. The status is replaced with 1
     * when the clear flag is set and with 0 otherwise, so any other status bits are dropped.
     * Entering clearing also empties the trade lists and posts a QuoteDetailChangeEvent that
     * carries the instrument code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagStatusChangeEvent(JsonPushInstrumentStatusMessage pushInstrumentStatusMessage) {
        String instrumentID = pushInstrumentStatusMessage.getInstrumentID();

        // equals is called on the stored code, so a message with a null ID simply fails to match.
        // instrumentInfo itself must already be set.
        if (instrumentInfo.getInstrumentCode().equals(instrumentID)) {
            latestQuoteModel.setStatus(pushInstrumentStatusMessage.isClearFlag() ? 1 : 0);

            // 如果进入清盘状态，则需要将分笔数据也清除
            if (pushInstrumentStatusMessage.isClearFlag()) {
                tradeDetailList.clear();
                tempTradeDetailList.clear();

                redisplayTradeDetail();

                QuoteDetailChangeEvent event = new QuoteDetailChangeEvent();
                event.setInstrumentCode(instrumentID);
                EventBusWrapper.post(event);
            }

            // The refresh runs for both flag values, so leaving clearing draws the real values
            // again.
            refreshAllViewItems(latestQuoteModel);
        }
    }

    /**
     * Same as onMessagStatusChangeEvent for the outer message type, except that the exchange ID
     * must match as well as the instrument code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuterMessageStatusChangeEvent(JsonOuterPushInstrumentStatusMessage pushInstrumentStatusMessage) {
        String instrumentID = pushInstrumentStatusMessage.getInstrumentID();
        String exchangeID = pushInstrumentStatusMessage.getExchangeID();

        Logger.d("收到了状态变化:" + pushInstrumentStatusMessage.toString());
        if (instrumentInfo.getInstrumentCode().equals(instrumentID)
                && instrumentInfo.getExchangeID().equals(exchangeID)) {
            latestQuoteModel.setStatus(pushInstrumentStatusMessage.isClearFlag() ? 1 : 0);

            // 如果进入清盘状态，则需要将分笔数据也清除
            if (pushInstrumentStatusMessage.isClearFlag()) {
                tradeDetailList.clear();
                tempTradeDetailList.clear();

                redisplayTradeDetail();

                QuoteDetailChangeEvent event = new QuoteDetailChangeEvent();
                event.setInstrumentCode(instrumentID);
                EventBusWrapper.post(event);
            }

            refreshAllViewItems(latestQuoteModel);
        }
    }

    /**
     * Applies an incremental quote push to latestQuoteModel. Each data item carries a type code
     * and a value; codes not handled below are ignored, and when a code repeats in one message the
     * last value wins. After the loop the clearing bit is cleared, the view is refreshed and a
     * QuoteDetailChangeEvent is posted. An empty data list changes nothing and posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteMessageEvent(PushQuoteMessage pushQuoteMessage) {
        String instrumentInfoString = pushQuoteMessage.getInstrumentCode();

        // For instruments that SymbolUtil.distinguishInstrumentIsWp flags, the pushed code is
        // first mapped through getOuterSplitInstrumentByCode. When no mapping exists, the raw code
        // is compared instead.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            InstrumentModel outerInstrumentModel = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrumentInfoString);
            if (outerInstrumentModel != null) {
                instrumentInfoString = outerInstrumentModel.getInstrumentCode();
            }
        }

        // Only pushes for the instrument on display are applied. Others are ignored without any
        // redraw.
        if (instrumentInfo.getInstrumentCode().equals(instrumentInfoString)) {
            List<PushQuoteMessage.PushQuoteData> dataList = pushQuoteMessage.getPushDataList();

            if (!dataList.isEmpty()) {
                // Packs the time as hour*10000 + minute*100 + second, so 14:30:05 becomes 143005.
                // refreshAllViewItems splits it back the same way.
                int updateTime = pushQuoteMessage.getHour() * 10000 + pushQuoteMessage.getMinute() * 100 + pushQuoteMessage.getSecond();
                latestQuoteModel.setUpdateTime(updateTime);

                // Prices are narrowed to float and counts to int, while the money value is stored
                // without conversion.
                for (PushQuoteMessage.PushQuoteData data : dataList) {
                    if (data.dataType == 1) {
                        // 开盘价
                        latestQuoteModel.setOpenPrice((float)data.dataValue);
                    } else if (data.dataType == 2) {
                        // 最高价
                        latestQuoteModel.setHighPrice((float)data.dataValue);
                    } else if (data.dataType == 3) {
                        // 最低价
                        latestQuoteModel.setLowPrice((float)data.dataValue);
                    } else if (data.dataType == 4) {
                        // 昨收
                        latestQuoteModel.setPreClosePrice((float)data.dataValue);
                    } else if (data.dataType == 5) {
                        // 最新价
                        latestQuoteModel.setLastPrice((float)data.dataValue);
                    } else if (data.dataType == 11) {
                        // 成交量
                        latestQuoteModel.setAcceptVolumn((int)data.dataValue);
                    } else if (data.dataType == 12) {
                        // 成交金额
                        latestQuoteModel.setAcceptMoney(data.dataValue);
                    } else if (data.dataType == 13) {
                        // 持仓量
                        latestQuoteModel.setOpenInterest((int)data.dataValue);
                    } else if (data.dataType == 14) {
                        // 昨持仓量
                        latestQuoteModel.setPreOpenInterest((int)data.dataValue);
                    } else if (data.dataType == 15) {
                        // 昨结算
                        latestQuoteModel.setPreSettlementPrice((float)data.dataValue);
                    } else if (data.dataType == 16) {
                        // 今结算
                        latestQuoteModel.setSettlementPrice((float)data.dataValue);
                    } else if (data.dataType == 41) {
                        // 外盘
                        latestQuoteModel.setBuyNumber((int)data.dataValue);
                    } else if (data.dataType == 42) {
                        // 内盘
                        latestQuoteModel.setSellNumber((int)data.dataValue);
                    }  else if (data.dataType == 51) {
                        // 买一价
                        latestQuoteModel.setBuy1Price((float)data.dataValue);
                    } else if (data.dataType == 52) {
                        // 买一量
                        latestQuoteModel.setBuy1Volume((int)data.dataValue);
                    } else if (data.dataType == 53) {
                        // 卖一价
                        latestQuoteModel.setSell1Price((float)data.dataValue);
                    } else if (data.dataType == 54) {
                        // 卖一量
                        latestQuoteModel.setSell1Volume((int)data.dataValue);
                    } else if (data.dataType == 91) {
                        // 最高限价
                        latestQuoteModel.setUpperLimitPrice((float)data.dataValue);
                    } else if (data.dataType == 92) {
                        // 最低限价
                        latestQuoteModel.setLowerLimitPrice((float)data.dataValue);
                    } else if (data.dataType == 8) {
                        // 均价
                        currentAveragePrice = (float)data.dataValue;
                    }
                }

                // Clearing bit 0 means any quote push takes the instrument out of the clearing
                // display, even without a status message. Other status bits are kept: status 3
                // becomes 2, and status 1 becomes 0.
                latestQuoteModel.setStatus(latestQuoteModel.getStatus() & ~1);
                refreshAllViewItems(latestQuoteModel);

                QuoteDetailChangeEvent event = new QuoteDetailChangeEvent();
                // The event carries the mapped code, which equals instrumentInfo's code because
                // the match above passed.
                event.setInstrumentCode(instrumentInfoString);
                EventBusWrapper.post(event);
            }
        }
    }

    private void redisplayTradeDetail() {
    }

    /**
     * Picks the combination or single instrument validator by isCombinationInstrument, so
     * setInstrumentInfo must have run for the right rule to apply.
     */
    private boolean isValidPrice(float number) {
        if (isCombinationInstrument) {
            return NumberUtil.isValidPriceNumberCombinationInstrument(number);
        } else {
            return NumberUtil.isValidPriceNumberSingleInstrumentOption(number);
        }
    }

    /**
     * All volumes and counts share this one validator.
     */
    private boolean isValidVolume(int number) {
        return NumberUtil.isValidVolumeNumber(number);
    }

    /**
     * Stores the instrument, looks up its product by product and exchange ID, and sets up the
     * trade detail tab. Combination instruments hide both the tab label and its mark with GONE;
     * others show the label and leave the mark unselected. It neither switches the visible panel
     * nor refreshes, and a null product lookup is retried by refreshAllViewItems.
     */
    public void setInstrumentInfo(InstrumentModel instrumentinfo) {
        this.instrumentInfo = instrumentinfo;
        productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(), instrumentInfo.getExchangeID());

        if (SymbolUtil.isCombinationInstrumentID(instrumentinfo.getInstrumentCode())) {
            this.isCombinationInstrument = true;
            this.tradeDetailSelect.setVisibility(GONE);
            this.tradeDetailSelectedMark.setVisibility(GONE);
        } else {
            this.isCombinationInstrument = false;
            this.tradeDetailSelect.setVisibility(VISIBLE);
            this.tradeDetailSelectedMark.setVisibility(INVISIBLE);
        }
    }

    /**
     * Maps the decimal count to a format: 0 gives %d, 1 and 2 give that many decimals, and
     * anything else, including a negative value, gives three. The callers in this class send dot 0
     * or less down their own int path, so only the float formats are used from here.
     */
    private String getPriceFormatString(byte dot) {
        if (dot == 0) {
            return "%d";
        } else if(dot == 1) {
            return "%.1f";
        } else if (dot == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }

    /**
     * Writes a price with the product's decimal count and colors it by its difference from base.
     * An invalid price becomes the placeholder in gray and the method stops. With dot 2, number
     * 3512.5 and base 3500, the text is 3512.50, and the difference 12.5 exceeds the threshold, so
     * the plus color is used.
     */
    private void setFloatNumberCompared(float number, float base, byte dot, TextView targetView) {
        if (!isValidPrice(number)) {
            targetView.setText(NO_DATA_SYMBOL);
            targetView.setTextColor(grayColor);
            return;
        }

        // A dot of 0 or less casts to int, which truncates toward zero: 101.9 is shown as 101 and
        // -2.7 as -2.
        if (dot <= 0) {
            targetView.setText(String.format("%d", (int)number));
        } else {
            targetView.setText(String.format(getPriceFormatString(dot), number));
        }

        float minusValue = number - base;
        // Comparing against a threshold rather than zero keeps differences within the threshold in
        // either direction gray.
        if (minusValue > FQTConst.FLOATING_POINT_THRESHOLD) {
            // 高于基准价
            targetView.setTextColor(plusColor);
        } else if (minusValue < -FQTConst.FLOATING_POINT_THRESHOLD) {
            // 低于基准价
            targetView.setTextColor(minusColor);
        } else {
            targetView.setTextColor(grayColor);
        }
    }

    /**
     * Same formatting without validation or comparison, and the color is always grayColor. Volumes
     * and counts use it with dot 0, so an int such as 1500 is widened to float and cast back, and
     * 1500 is printed.
     */
    private void setFloatNumberWithoutCompare(float number, byte dot, TextView targetView) {
        targetView.setTextColor(grayColor);

        if (dot <= 0) {
            targetView.setText(String.format("%d", (int)number));
        } else {
            targetView.setText(String.format(getPriceFormatString(dot), number));
        }
    }

    /**
     * Builds the change text delta/percent from the last price and the previous settlement. With
     * dot 0, last 3550 and previous settlement 3500, the delta is 50 and 50 / 3500 * 100 =
     * 1.428..., shown as 50/1.43% in the plus color. When the previous settlement is within 0.001
     * of zero, the placeholder replaces the percentage instead of dividing by that value.
     */
    private void setPriceDeltaTextView(float lastPrice, float preSettlement, byte dot, TextView targetView) {
        float minusValue = lastPrice - preSettlement;

        if (Math.abs(preSettlement) < 0.001) {
            if (dot <= 0) {
                targetView.setText(String.format("%d", (int)minusValue) + "/" + NO_DATA_SYMBOL);
            } else {
                targetView.setText(String.format(getPriceFormatString(dot), minusValue) + "/" + NO_DATA_SYMBOL);
            }
        } else {
            if (dot <= 0) {
                targetView.setText(
                        String.format("%d", (int)minusValue)
                                + "/"
                                + String.format("%.2f%%", (minusValue / preSettlement) * 100)
                );
            } else {
                targetView.setText(
                        String.format(getPriceFormatString(dot), minusValue)
                                + "/"
                                + String.format("%.2f%%", (minusValue / preSettlement) * 100)
                );
            }
        }

        // The color follows the sign of the delta, using the same threshold as
        // setFloatNumberCompared.
        if (minusValue > FQTConst.FLOATING_POINT_THRESHOLD) {
            targetView.setTextColor(plusColor);
        } else if (minusValue < -FQTConst.FLOATING_POINT_THRESHOLD) {
            targetView.setTextColor(minusColor);
        } else {
            targetView.setTextColor(grayColor);
        }
    }

    /**
     * Redraws every field from one model, in three cases. A null model shows placeholders and the
     * no-data status; a model with status bit 0 set shows placeholders and the clearing status;
     * otherwise each field is formatted from the model with the product's decimal count. Every
     * field is written in each case, except when productModel cannot be found and the method
     * returns early.
     */
    private void refreshAllViewItems(InstrumentQuoteModel fullQuoteModel) {
        if (fullQuoteModel == null) {
            sellPrice.setText(NO_DATA_SYMBOL);
            sellPrice.setTextColor(grayColor);

            buyPrice.setText(NO_DATA_SYMBOL);
            buyPrice.setTextColor(grayColor);

            lastPrice.setText(NO_DATA_SYMBOL);
            lastPrice.setTextColor(grayColor);

            sellVolumn.setText(NO_DATA_SYMBOL);
            sellVolumn.setTextColor(grayColor);

            buyVolumn.setText(NO_DATA_SYMBOL);
            buyVolumn.setTextColor(grayColor);

            priceDeltaPercentage.setText(NO_DATA_SYMBOL);
            priceDeltaPercentage.setTextColor(grayColor);

            openPrice.setText(NO_DATA_SYMBOL);
            openPrice.setTextColor(grayColor);

            highPrice.setText(NO_DATA_SYMBOL);
            highPrice.setTextColor(grayColor);

            lowPrice.setText(NO_DATA_SYMBOL);
            lowPrice.setTextColor(grayColor);

            averagePrice.setText(NO_DATA_SYMBOL);
            averagePrice.setTextColor(grayColor);

            settlementPrice.setText(NO_DATA_SYMBOL);
            settlementPrice.setTextColor(grayColor);

            preSettlementPrice.setText(NO_DATA_SYMBOL);
            preSettlementPrice.setTextColor(grayColor);

            volumn.setText(NO_DATA_SYMBOL);
            volumn.setTextColor(grayColor);

            openInterest.setText(NO_DATA_SYMBOL);
            openInterest.setTextColor(grayColor);

            openInterestDelta.setText(NO_DATA_SYMBOL);
            openInterestDelta.setTextColor(grayColor);

            outer.setText(NO_DATA_SYMBOL);
            outer.setTextColor(grayColor);

            inner.setText(NO_DATA_SYMBOL);
            inner.setTextColor(grayColor);

            upperLimitPrice.setText(NO_DATA_SYMBOL);
            upperLimitPrice.setTextColor(grayColor);

            lastUpdateTime.setText(NO_DATA_SYMBOL);
            lastUpdateTime.setTextColor(grayColor);

            preClosePrice.setText(NO_DATA_SYMBOL);
            preClosePrice.setTextColor(grayColor);

            lowerLimitPrice.setText(NO_DATA_SYMBOL);
            lowerLimitPrice.setTextColor(grayColor);

            instrumentStatus.setText(INSTRUMENT_STATUS_NODATA);
            instrumentStatus.setTextColor(grayColor);

        } else {
            // 如果是清盘状态，则所有均需要显示为无效
            if ((fullQuoteModel.getStatus() & 1) != 0) {
                sellPrice.setText(NO_DATA_SYMBOL);
                sellPrice.setTextColor(grayColor);

                buyPrice.setText(NO_DATA_SYMBOL);
                buyPrice.setTextColor(grayColor);

                lastPrice.setText(NO_DATA_SYMBOL);
                lastPrice.setTextColor(grayColor);

                sellVolumn.setText(NO_DATA_SYMBOL);
                sellVolumn.setTextColor(grayColor);

                buyVolumn.setText(NO_DATA_SYMBOL);
                buyVolumn.setTextColor(grayColor);

                priceDeltaPercentage.setText(NO_DATA_SYMBOL);
                priceDeltaPercentage.setTextColor(grayColor);

                openPrice.setText(NO_DATA_SYMBOL);
                openPrice.setTextColor(grayColor);

                highPrice.setText(NO_DATA_SYMBOL);
                highPrice.setTextColor(grayColor);

                lowPrice.setText(NO_DATA_SYMBOL);
                lowPrice.setTextColor(grayColor);

                averagePrice.setText(NO_DATA_SYMBOL);
                averagePrice.setTextColor(grayColor);

                settlementPrice.setText(NO_DATA_SYMBOL);
                settlementPrice.setTextColor(grayColor);

                preSettlementPrice.setText(NO_DATA_SYMBOL);
                preSettlementPrice.setTextColor(grayColor);

                volumn.setText(NO_DATA_SYMBOL);
                volumn.setTextColor(grayColor);

                openInterest.setText(NO_DATA_SYMBOL);
                openInterest.setTextColor(grayColor);

                openInterestDelta.setText(NO_DATA_SYMBOL);
                openInterestDelta.setTextColor(grayColor);

                outer.setText(NO_DATA_SYMBOL);
                outer.setTextColor(grayColor);

                inner.setText(NO_DATA_SYMBOL);
                inner.setTextColor(grayColor);

                upperLimitPrice.setText(NO_DATA_SYMBOL);
                upperLimitPrice.setTextColor(grayColor);

                lastUpdateTime.setText(NO_DATA_SYMBOL);
                lastUpdateTime.setTextColor(grayColor);

                preClosePrice.setText(NO_DATA_SYMBOL);
                preClosePrice.setTextColor(grayColor);

                lowerLimitPrice.setText(NO_DATA_SYMBOL);
                lowerLimitPrice.setTextColor(grayColor);

                instrumentStatus.setText(INSTRUMENT_STATUS_CLEAR);
                instrumentStatus.setTextColor(grayColor);
            } else {
                // The product may not have been available when setInstrumentInfo ran, so it is
                // looked up again here. If it is still missing, the fields are left as they are
                // until a later refresh finds it.
                if (productModel == null) {
                    productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(), instrumentInfo.getExchangeID());
                    if (productModel == null) {
                        return;
                    }
                }

                // Combination instruments show prices only. Average, volume, open interest, its
                // change, and inner and outer always get placeholders.
                if (isCombinationInstrument) {
                    // Computed once and reused: with a valid previous settlement each price is
                    // colored against it, otherwise every price is shown in gray.
                    boolean preSettlementIsValid = isValidPrice(fullQuoteModel.getPreSettlementPrice());

                    // Each price below follows one pattern: an invalid price gives the
                    // placeholder, a valid price with a valid previous settlement is compared, and
                    // any other valid price is shown without comparison.
                    if (!isValidPrice(fullQuoteModel.getSell1Price())) {
                        sellPrice.setText(NO_DATA_SYMBOL);
                        sellPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getSell1Price(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), sellPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSell1Price(), productModel.getDot(), sellPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getBuy1Price())) {
                        buyPrice.setText(NO_DATA_SYMBOL);
                        buyPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getBuy1Price(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), buyPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getBuy1Price(), productModel.getDot(), buyPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getLastPrice())) {
                        lastPrice.setText(NO_DATA_SYMBOL);
                        lastPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getLastPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), lastPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getLastPrice(), productModel.getDot(), lastPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getOpenPrice())) {
                        openPrice.setText(NO_DATA_SYMBOL);
                        openPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getOpenPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), openPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getOpenPrice(), productModel.getDot(), openPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getHighPrice())) {
                        highPrice.setText(NO_DATA_SYMBOL);
                        highPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getHighPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), highPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getHighPrice(), productModel.getDot(), highPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getLowPrice())) {
                        lowPrice.setText(NO_DATA_SYMBOL);
                        lowPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getLowPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), lowPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getLowPrice(), productModel.getDot(), lowPrice);
                    }

                    // The average price is never shown for combination instruments, even though
                    // pushes may update currentAveragePrice.
                    averagePrice.setText(NO_DATA_SYMBOL);
                    averagePrice.setTextColor(grayColor);

                    if (!isValidPrice(fullQuoteModel.getSettlementPrice())) {
                        settlementPrice.setTextColor(grayColor);
                        settlementPrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getSettlementPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), settlementPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSettlementPrice(), productModel.getDot(), settlementPrice);
                    }

                    // The previous settlement is the reference for the other prices, so it is
                    // shown without comparison and always in gray.
                    if (preSettlementIsValid) {
                        setFloatNumberWithoutCompare(fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), preSettlementPrice);
                    } else {
                        preSettlementPrice.setTextColor(grayColor);
                        preSettlementPrice.setText(NO_DATA_SYMBOL);
                    }

                    if (!isValidPrice(fullQuoteModel.getPreClosePrice())) {
                        preClosePrice.setTextColor(grayColor);
                        preClosePrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getPreClosePrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), preClosePrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getPreClosePrice(), productModel.getDot(), preClosePrice);
                    }

                    // Volumes are whole numbers and are passed with dot 0 so they print as
                    // integers.
                    if (!isValidVolume(fullQuoteModel.getBuy1Volume())) {
                        buyVolumn.setText(NO_DATA_SYMBOL);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getBuy1Volume(), (byte) 0, buyVolumn);
                    }

                    if (!isValidVolume(fullQuoteModel.getSell1Volume())) {
                        sellVolumn.setText(NO_DATA_SYMBOL);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSell1Volume(), (byte) 0, sellVolumn);
                    }

                    // The delta needs both prices, so if either one is invalid the field shows the
                    // placeholder.
                    if (preSettlementIsValid && isValidPrice(fullQuoteModel.getLastPrice())) {
                        setPriceDeltaTextView(fullQuoteModel.getLastPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), priceDeltaPercentage);
                    } else {
                        priceDeltaPercentage.setText(NO_DATA_SYMBOL);
                        priceDeltaPercentage.setTextColor(grayColor);
                    }

                    volumn.setText(NO_DATA_SYMBOL);
                    volumn.setTextColor(grayColor);

                    openInterest.setText(NO_DATA_SYMBOL);
                    openInterest.setTextColor(grayColor);

                    openInterestDelta.setText(NO_DATA_SYMBOL);
                    openInterestDelta.setTextColor(grayColor);

                    inner.setText(NO_DATA_SYMBOL);
                    inner.setTextColor(grayColor);

                    outer.setText(NO_DATA_SYMBOL);
                    outer.setTextColor(grayColor);

                    if (!isValidPrice(fullQuoteModel.getUpperLimitPrice())) {
                        upperLimitPrice.setTextColor(grayColor);
                        upperLimitPrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getUpperLimitPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), upperLimitPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getUpperLimitPrice(), productModel.getDot(), upperLimitPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getLowerLimitPrice())) {
                        lowerLimitPrice.setTextColor(grayColor);
                        lowerLimitPrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getLowerLimitPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), lowerLimitPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getLowerLimitPrice(), productModel.getDot(), lowerLimitPrice);
                    }

                    int updateTime = fullQuoteModel.getUpdateTime();
                    // Splits the packed time back into fields: 143005 / 10000 = 14, (143005 / 100)
                    // % 100 = 30 and 143005 % 100 = 5, shown as 14:30:05 with zero padding.
                    String timeString = String.format("%02d:%02d:%02d", updateTime / 10000, (updateTime / 100) % 100, updateTime % 100);
                    lastUpdateTime.setText(timeString);
                    lastUpdateTime.setTextColor(grayColor);

                    instrumentStatus.setText(INSTRUMENT_STATUS_NORMAL);
                    instrumentStatus.setTextColor(grayColor);
                } else {
                    // Single instruments fill the same price fields as above, plus average price,
                    // volume, open interest and the inner and outer counts.
                    boolean preSettlementIsValid = isValidPrice(fullQuoteModel.getPreSettlementPrice());

                    if (!isValidPrice(fullQuoteModel.getSell1Price())) {
                        sellPrice.setText(NO_DATA_SYMBOL);
                        sellPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getSell1Price(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), sellPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSell1Price(), productModel.getDot(), sellPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getBuy1Price())) {
                        buyPrice.setText(NO_DATA_SYMBOL);
                        buyPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getBuy1Price(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), buyPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getBuy1Price(), productModel.getDot(), buyPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getLastPrice())) {
                        lastPrice.setText(NO_DATA_SYMBOL);
                        lastPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getLastPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), lastPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getLastPrice(), productModel.getDot(), lastPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getOpenPrice())) {
                        openPrice.setText(NO_DATA_SYMBOL);
                        openPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getOpenPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), openPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getOpenPrice(), productModel.getDot(), openPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getHighPrice())) {
                        highPrice.setText(NO_DATA_SYMBOL);
                        highPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getHighPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), highPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getHighPrice(), productModel.getDot(), highPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getLowPrice())) {
                        lowPrice.setText(NO_DATA_SYMBOL);
                        lowPrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getLowPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), lowPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getLowPrice(), productModel.getDot(), lowPrice);
                    }

                    // Uses currentAveragePrice rather than a model field. Before any type 8 push,
                    // it holds the last price set in setInstrumentQuoteInit.
                    if (!isValidPrice(currentAveragePrice)) {
                        averagePrice.setText(NO_DATA_SYMBOL);
                        averagePrice.setTextColor(grayColor);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(currentAveragePrice, fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), averagePrice);
                    } else {
                        setFloatNumberWithoutCompare(currentAveragePrice, productModel.getDot(), averagePrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getSettlementPrice())) {
                        settlementPrice.setTextColor(grayColor);
                        settlementPrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getSettlementPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), settlementPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSettlementPrice(), productModel.getDot(), settlementPrice);
                    }

                    if (preSettlementIsValid) {
                        setFloatNumberWithoutCompare(fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), preSettlementPrice);
                    } else {
                        preSettlementPrice.setTextColor(grayColor);
                        preSettlementPrice.setText(NO_DATA_SYMBOL);
                    }

                    if (!isValidPrice(fullQuoteModel.getPreClosePrice())) {
                        preClosePrice.setTextColor(grayColor);
                        preClosePrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getPreClosePrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), preClosePrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getPreClosePrice(), productModel.getDot(), preClosePrice);
                    }

                    if (!isValidVolume(fullQuoteModel.getBuy1Volume())) {
                        buyVolumn.setText(NO_DATA_SYMBOL);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getBuy1Volume(), (byte) 0, buyVolumn);
                    }

                    if (!isValidVolume(fullQuoteModel.getSell1Volume())) {
                        sellVolumn.setText(NO_DATA_SYMBOL);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSell1Volume(), (byte) 0, sellVolumn);
                    }

                    if (preSettlementIsValid && isValidPrice(fullQuoteModel.getLastPrice())) {
                        setPriceDeltaTextView(fullQuoteModel.getLastPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), priceDeltaPercentage);
                    } else {
                        priceDeltaPercentage.setText(NO_DATA_SYMBOL);
                        priceDeltaPercentage.setTextColor(grayColor);
                    }

                    // Total traded volume, printed as an integer when isValidVolume accepts it.
                    if (isValidVolume(fullQuoteModel.getAcceptVolumn())) {
                        setFloatNumberWithoutCompare(fullQuoteModel.getAcceptVolumn(), (byte) 0, volumn);
                    } else {
                        volumn.setText(NO_DATA_SYMBOL);
                    }

                    setFloatNumberWithoutCompare(fullQuoteModel.getOpenInterest(), (byte) 0, openInterest);
                    // The change in open interest is the current figure minus the previous
                    // session's figure, so 12000 - 11500 = 500, and a drop prints as a negative
                    // number.
                    setFloatNumberWithoutCompare(fullQuoteModel.getOpenInterest() - fullQuoteModel.getPreOpenInterest(), (byte) 0, openInterestDelta);

                    // Inner takes sellNumber and outer takes buyNumber, which push codes 42 and 41
                    // set.
                    if (!isValidVolume(fullQuoteModel.getSellNumber())) {
                        inner.setText(NO_DATA_SYMBOL);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getSellNumber(), (byte) 0, inner);
                    }

                    if (!isValidVolume(fullQuoteModel.getBuyNumber())) {
                        outer.setText(NO_DATA_SYMBOL);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getBuyNumber(), (byte) 0, outer);
                    }

                    if (!isValidPrice(fullQuoteModel.getUpperLimitPrice())) {
                        upperLimitPrice.setTextColor(grayColor);
                        upperLimitPrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getUpperLimitPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), upperLimitPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getUpperLimitPrice(), productModel.getDot(), upperLimitPrice);
                    }

                    if (!isValidPrice(fullQuoteModel.getLowerLimitPrice())) {
                        lowerLimitPrice.setTextColor(grayColor);
                        lowerLimitPrice.setText(NO_DATA_SYMBOL);
                    } else if (preSettlementIsValid) {
                        setFloatNumberCompared(fullQuoteModel.getLowerLimitPrice(), fullQuoteModel.getPreSettlementPrice(), productModel.getDot(), lowerLimitPrice);
                    } else {
                        setFloatNumberWithoutCompare(fullQuoteModel.getLowerLimitPrice(), productModel.getDot(), lowerLimitPrice);
                    }

                    int updateTime = fullQuoteModel.getUpdateTime();
                    String timeString = String.format("%02d:%02d:%02d", updateTime / 10000, (updateTime / 100) % 100, updateTime % 100);
                    lastUpdateTime.setText(timeString);
                    lastUpdateTime.setTextColor(grayColor);

                    instrumentStatus.setText(INSTRUMENT_STATUS_NORMAL);
                    instrumentStatus.setTextColor(grayColor);
                }
            }
        }
    }

    /**
     * Keeps the context for the color lookups in onFinishInflate.
     */
    private void init(Context context) {
        this.context = context;
    }

    /**
     * Runs after the children from the layout exist. ButterKnife.bind must come first because
     * every later step uses bound views or bound colors. After that, grayColor and
     * currentDisplayStyle are set from DisplayStyleManager, the ten row holders are built, and the
     * palette is applied.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 绑定视图和资源
        ButterKnife.bind(this, this);

        // If the style is neither dark nor light, grayColor keeps its default of 0.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            grayColor = context.getResources().getColor(R.color.fqt_white);
        } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            grayColor = context.getResources().getColor(R.color.fqt_common_gray);
        }

        // Recording the style here makes a later setDisplayStyle call with the same style a no-op,
        // so the palette is not applied twice.
        currentDisplayStyle = DisplayStyleManager.getInstance().getDisplayStyle();

        // Each holder is inserted at index 0, so after ten inserts the list is in reverse row
        // order.
        QuoteDetailRowViewContainer container = new QuoteDetailRowViewContainer();
        fillRowContainer(container, tableRow1);
        rowContainerList.add(0, container);

        QuoteDetailRowViewContainer container2 = new QuoteDetailRowViewContainer();
        fillRowContainer(container2, tableRow2);
        rowContainerList.add(0, container2);

        QuoteDetailRowViewContainer container3 = new QuoteDetailRowViewContainer();
        fillRowContainer(container3, tableRow3);
        rowContainerList.add(0, container3);

        QuoteDetailRowViewContainer container4 = new QuoteDetailRowViewContainer();
        fillRowContainer(container4, tableRow4);
        rowContainerList.add(0, container4);

        QuoteDetailRowViewContainer container5 = new QuoteDetailRowViewContainer();
        fillRowContainer(container5, tableRow5);
        rowContainerList.add(0, container5);

        QuoteDetailRowViewContainer container6 = new QuoteDetailRowViewContainer();
        fillRowContainer(container6, tableRow6);
        rowContainerList.add(0, container6);

        QuoteDetailRowViewContainer container7 = new QuoteDetailRowViewContainer();
        fillRowContainer(container7, tableRow7);
        rowContainerList.add(0, container7);

        QuoteDetailRowViewContainer container8 = new QuoteDetailRowViewContainer();
        fillRowContainer(container8, tableRow8);
        rowContainerList.add(0, container8);

        QuoteDetailRowViewContainer container9 = new QuoteDetailRowViewContainer();
        fillRowContainer(container9, tableRow9);
        rowContainerList.add(0, container9);

        QuoteDetailRowViewContainer container10 = new QuoteDetailRowViewContainer();
        fillRowContainer(container10, tableRow10);
        rowContainerList.add(0, container10);

        // Applies colors only. No values are drawn until a quote model is set and refreshed.
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
    }

    /**
     * Caches a row's five cells into the holder by id. These are the same ids that
     * resetTradeDetailItem recolors.
     */
    private void fillRowContainer(QuoteDetailRowViewContainer container, TableRow item) {
        container.time = (TextView)item.findViewById(R.id.item_time);
        container.price = (TextView)item.findViewById(R.id.item_price);
        container.volumn = (TextView)item.findViewById(R.id.item_volumn_delta);
        container.openInterest = (TextView)item.findViewById(R.id.item_open_interest_delta);
        container.desc = (TextView)item.findViewById(R.id.item_position_desc);
        container.row = item;
    }
}

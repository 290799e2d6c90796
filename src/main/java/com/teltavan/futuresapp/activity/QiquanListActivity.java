/*
 * Shows one underlying instrument's option rows: a header with the underlying's price figures, and
 * two scrolling lists, rengou and rengu, each sorted by strike price. Choosing an underlying (the
 * first one in onCreate, later any cell of the bottom picker popup) deregisters the previous push
 * subscription, removes the old rows and builds new ones with empty quotes. A snapshot request
 * then fills the header and rows, and once it has been applied, the same codes are registered for
 * pushes that onOptionQuote patches into the stored quotes. The single
 * UnderlyingInstrumentInfoContainer, selectedUnderlyingInstrumentID and selectedOptionID hold the
 * shared state. onStart fetches again and onStop deregisters.
 */
package com.teltavan.futuresapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;
import com.teltavan.futuresapp.model.popup.QiquanTargetSelectedPopupModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class QiquanListActivity extends BaseActivity {

    // 标题

    @BindView(R.id.return_back)
    AutoBackgroundImageView returnBack;
    @BindView(R.id.exchange_title)
    TextView exchangeTitle;

    /**
     * Colours for a value above or below its reference. Every setter below picks them by comparing
     * against FQTConst.FLOATING_POINT_THRESHOLD, and values within the threshold get grayColor
     * instead.
     */
    @BindColor(R.color.fqt_common_plus)
    int plusColor;
    @BindColor(R.color.fqt_common_minus)
    int minusColor;
    @BindView(R.id.frame_layout)
    RelativeLayout frameLayout;

    /**
     * Placeholder written into a cell when there is no quote yet, when the previous settlement
     * price is under 0.001, or when setFloatNumberCompared rejects the price as out of range.
     */
    private static final    String NO_DATA_SYMBOL           = "－－";

    /**
     * One instance is reused for every selection. clearAllOptionView empties it,
     * createAllOptionView refills it, and the snapshot and push handlers read it to find which
     * view a quote belongs to.
     */
    private static class UnderlyingInstrumentInfoContainer
    {
        /**
         * Set only when the detail carries an instrument model. Otherwise it stays null, and so do
         * the name and both date strings.
         */
        public InstrumentModel      instrumentModel;
        public ProductModel         productModel;
        /**
         * Null until the snapshot callback stores the underlying's quote. updateInstrumentDisplay
         * draws placeholders while it is null.
         */
        public InstrumentQuoteModel instrumentQuote;

        public String               instrumentID;
        public String               instrumentName;
        /**
         * Holds the formatted remaining-day text. It stays null when the expiry string fails to
         * parse, because the catch in createAllOptionView leaves it as clearAllOptionView set it.
         */
        public String               remainingDate;
        public String               expirationDate;

        /**
         * Rows in ascending strike order, in the same order as their views in rengouLineLayout.
         * These lists are the only references to the inflated rows, so clearAllOptionView must
         * remove the views before clearing the lists.
         */
        public List<OptionViewContainer> rengouDataList = new ArrayList<>();
        public List<OptionViewContainer> renguDataList  = new ArrayList<>();
    }

    /**
     * One per drawn option row. It keeps the option model, its latest quote and its cell views
     * together, so the snapshot and push handlers can redraw a single row without searching the
     * layout.
     */
    private static class OptionViewContainer
    {
        public QiquanInstrumentModel optionModel;
        /**
         * Null from row creation until the snapshot supplies a quote. onOptionQuote skips pushes
         * while it is null, because pushes patch fields on this object instead of creating one.
         */
        public InstrumentQuoteModel optionQuote;
        public LinearLayout qiquanLayout;
        public TextView qiquanCcl;
        public TextView qiquanCjl;
        public TextView qiquanZf;
        public TextView qiquanZd;
        public TextView qiquanSell;
        public TextView qiquanBuy;
        public TextView qiquanZx;
        public TextView qiquanQqj;
    }

    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.bar_separator)
    TextView barSeparator;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.current_change_price)
    TextView currentChangePrice;
    @BindView(R.id.target_name_label)
    TextView targetNameLabel;
    @BindView(R.id.bar_separator_2)
    TextView barSeparator2;
    @BindView(R.id.bar_separator_3)
    TextView barSeparator3;
    @BindView(R.id.data_group)
    LinearLayout dataGroup;
    @BindView(R.id.target_label)
    TextView targetLabel;
    @BindView(R.id.target_layout)
    LinearLayout targetLayout;
    @BindView(R.id.text_daoqi)
    TextView textDaoqi;
    @BindView(R.id.target_daoqi)
    LinearLayout targetDaoqi;
    @BindView(R.id.text_shengyu)
    TextView textShengyu;


    /**
     * Receives the picker popup's views when ButterKnife binds it to targetInputKeyboardMiddle.
     * Its getters are usable only after initTargetKeyboardMiddle has run.
     */
    private QiquanTargetSelectedPopupModel targetModel = new QiquanTargetSelectedPopupModel();
    /**
     * Root of the picker popup, built once and added to frameLayout. It is null until
     * initTargetKeyboardMiddle runs, which is what showTargetKeyboardMiddle checks.
     */
    private RelativeLayout targetInputKeyboardMiddle;
    /**
     * Used as the fixed pixel height of the popup's layout params, with the popup aligned to the
     * bottom of frameLayout.
     */
    private int    PRICE_INPUT_HEIGHT_MIDDLE = SizeUtils.dp2px(255); // 输入键盘的高度
    /**
     * Assigned only in resetAllUIColors. onCreate calls that before the first rows are drawn, so
     * the setters below never see the initial 0.
     */
    private int    grayColor;           // 灰色字体，与Display有关。
    /**
     * Replaced in onCreate by the manager's list. The picker entries, the initial selection and
     * every findUnderlyingInstrumentInfo lookup read this reference.
     */
    private List<QiquanInstrumentManager.QiquanProductModel> qiquanProductList = new ArrayList<>();
    /**
     * Underlying code recorded as registered for pushes. deregistInstrument reads and clears it,
     * registInstrument sets it on success, and initTargetKeyboardMiddle seeds it with the first
     * product's first underlying.
     */
    private String selectedUnderlyingInstrumentID;
    /**
     * Option codes recorded as registered. registInstrument appends to it after a decoded reply,
     * and only deregistInstrument empties it, so between those two calls it accumulates.
     */
    private List<String> selectedOptionID = new ArrayList<>();

    /**
     * Shared by the snapshot callback, the push handler and the row builders. Each of them matches
     * incoming codes against whatever this container holds at that moment.
     */
    private UnderlyingInstrumentInfoContainer underlyingInstrumentInfoContainer = new UnderlyingInstrumentInfoContainer();

    @BindView(R.id.qiquan_highest_price)
    TextView qiquanHighestPrice;
    @BindView(R.id.qiquan_lowest_price)
    TextView qiquanLowestPrice;
    @BindView(R.id.qiquan_turnover)
    TextView qiquanTurnover;
    @BindView(R.id.qiquan_open_interest)
    TextView qiquanOpenInterest;
    @BindView(R.id.qiquan_highest_price_num)
    TextView qiquanHighestPriceNum;
    @BindView(R.id.qiquan_lowest_price_num)
    TextView qiquanLowestPriceNum;
    @BindView(R.id.qiquan_turnover_num)
    TextView qiquanTurnoverNum;
    @BindView(R.id.qiquan_open_interest_num)
    TextView qiquanOpenInterestNum;
    @BindView(R.id.rengou_tab)
    TextView rengouTab;
    @BindView(R.id.rengou_selected_mark)
    View rengouSelectedMark;
    @BindView(R.id.rengou_title)
    RelativeLayout rengouTitle;

    @BindView(R.id.rengou_layout_view)
    LinearLayout rengouLayoutView;
    @BindView(R.id.tab_title)
    LinearLayout tabTitle;
    @BindView(R.id.rengou_trade_layout)
    LinearLayout rengouTradeLayout;
    @BindView(R.id.rengu_trade_tab)
    TextView renguTradeTab;
    @BindView(R.id.rengu_selected_mark)
    View renguSelectedMark;
    @BindView(R.id.rengu_title)
    RelativeLayout renguTitle;
    @BindView(R.id.rengu_trade_layout)
    LinearLayout renguTradeLayout;
    @BindView(R.id.rengu_layout_view)
    LinearLayout renguLayoutView;

    // 认购
    @BindView(R.id.qiquan_rengou_title_layout)
    LinearLayout qiquanRengouTitleLayout;
    @BindView(R.id.qiquan_rengou_ccl)
    TextView     qiquanRengouCcl;
    @BindView(R.id.qiquan_rengou_cjl)
    TextView     qiquanRengouCjl;
    @BindView(R.id.qiquan_rengou_zf)
    TextView     qiquanRengouZf;
    @BindView(R.id.qiquan_rengou_zd)
    TextView     qiquanRengouZd;
    @BindView(R.id.qiquan_rengou_sell)
    TextView     qiquanRengouSell;
    @BindView(R.id.qiquan_rengou_buy)
    TextView     qiquanRengouBuy;
    @BindView(R.id.qiquan_rengou_zx)
    TextView     qiquanRengouZx;
    @BindView(R.id.qiquan_rengou_qqj)
    TextView     qiquanRengouQqj;


    // 认沽
    @BindView(R.id.qiquan_rengu_title_layout)
    LinearLayout qiquanRenguTitleLayout;
    @BindView(R.id.qiquan_rengu_ccl)
    TextView     qiquanRenguCcl;
    @BindView(R.id.qiquan_rengu_cjl)
    TextView     qiquanRenguCjl;
    @BindView(R.id.qiquan_rengu_zf)
    TextView     qiquanRenguZf;
    @BindView(R.id.qiquan_rengu_zd)
    TextView     qiquanRenguZd;
    @BindView(R.id.qiquan_rengu_sell)
    TextView     qiquanRenguSell;
    @BindView(R.id.qiquan_rengu_buy)
    TextView     qiquanRenguBuy;
    @BindView(R.id.qiquan_rengu_zx)
    TextView     qiquanRenguZx;
    @BindView(R.id.qiquan_rengu_qqj)
    TextView     qiquanRenguQqj;

    @BindView(R.id.rengou_horizontal_scrollview)
    HorizontalScrollView rengouHorizontalScrollview;
    @BindView(R.id.rengou_scrollview)
    ScrollView rengouScrollview;
    @BindView(R.id.rengou_line_layout)
    LinearLayout rengouLineLayout;

    @BindView(R.id.rengu_horizontal_scrollview)
    HorizontalScrollView renguHorizontalScrollview;
    @BindView(R.id.rengu_scrollview)
    ScrollView renguScrollview;
    @BindView(R.id.rengu_line_layout)
    LinearLayout renguLineLayout;





    /**
     * Shows the rengou list and its marker and hides the rengu pair. INVISIBLE keeps both lists
     * laid out and attached, so switching tabs rebuilds nothing and keeps rows updating in the
     * background.
     */
    @OnClick(R.id.rengou_title)
    void rengouTitleClicked(RelativeLayout isInJson)
    {
        rengouLayoutView.setVisibility(View.VISIBLE);
        renguLayoutView.setVisibility(View.INVISIBLE);

        renguSelectedMark.setVisibility(View.INVISIBLE);
        rengouSelectedMark.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of the rengou tab handler: it shows the rengu list and marker and hides the rengou
     * ones.
     */
    @OnClick(R.id.rengu_title)
    void renguTitleClicked(RelativeLayout isInJson)
    {
        rengouLayoutView.setVisibility(View.INVISIBLE);
        renguLayoutView.setVisibility(View.VISIBLE);

        renguSelectedMark.setVisibility(View.VISIBLE);
        rengouSelectedMark.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the underlying picker. onCreate has already built the popup, so the lazy build inside
     * showTargetKeyboardMiddle is only a fallback.
     */
    @OnClick(R.id.target_layout)
    void targetTitleClicked(LinearLayout isInJson)
    {
        showTargetKeyboardMiddle();
    }


    @OnClick(R.id.return_back)
    void onReturnBackPressed(ImageView isInJson)
    {
        // Closing goes through onStop, which deregisters the codes recorded for pushes.
        this.finish();
    }

    /**
     * Order matters here. Views are bound first, then the picker is built (which also seeds
     * selectedUnderlyingInstrumentID), then colours are set so grayColor exists, and only then are
     * the first rows drawn. No quotes are fetched here; onStart does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Load layout
        setContentView(R.layout.fqt_activity_qiquan_list);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        // 绑定所有View
        ButterKnife.bind(this);

        // UI register
        DisplayStyleManager.getInstance().register(this);

        // Taken before initTargetKeyboardMiddle, which creates one picker entry per product in
        // this list.
        qiquanProductList = QiquanInstrumentManager.getInstance().getQiquanProductList();

        initTargetKeyboardMiddle();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle(), false);

        // With no products, or an empty first product, nothing is selected and instrumentID stays
        // null. onStart then skips the snapshot, and the lists stay empty until the user picks an
        // underlying.
        if(qiquanProductList.size() > 0)
        {
            QiquanInstrumentManager.QiquanProductModel qiquanProduct = qiquanProductList.get(0);
            if(qiquanProduct.productDetail.size() > 0)
            {
                underlyingInstrumentSelected(qiquanProduct.productDetail.get(0).underlyingInstrumentID);
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // instrumentID is non-null only after createAllOptionView has run. This fetches the
        // current underlying's snapshot on the first start and again after every onStop, whose
        // deregistration dropped the push subscription.
        if(underlyingInstrumentInfoContainer.instrumentID != null)
        {
            QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail = findUnderlyingInstrumentInfo(underlyingInstrumentInfoContainer.instrumentID);
            // The fetch also re-registers the codes once its response is applied. If the
            // connection is down it does nothing and returns false, and the rows keep their last
            // quotes.
            getAllInstrumengQuoteSnapshot(qiquanDetail);
        }
    }

    /**
     * Connection changes trigger nothing here. Quotes are fetched again only in onStart or when a
     * new underlying is picked.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent longConnectionStatusChangeEvent) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent outerLongConnectionStatusChangeEvent) {

    }

    @Override
    protected void onStop()
    {
        // Drops the push subscription while the screen is stopped. The rows and their last quotes
        // stay in the containers so onStart can refresh them.
        super.onStop();

        this.deregistInstrument();
    }

    /**
     * Switches the screen to another underlying. It deregisters first, while the old codes are
     * still recorded, then removes the old rows, then builds new rows with null quotes. It fetches
     * no quotes itself: the picker follows it with getAllInstrumengQuoteSnapshot, and onCreate
     * relies on onStart. An unknown code leaves the rows empty and the container reset, but does
     * not redraw the header.
     */
    private void underlyingInstrumentSelected(String underlyingInstrumentID)
    {
        this.deregistInstrument();
        this.clearAllOptionView();

        QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail = findUnderlyingInstrumentInfo(underlyingInstrumentID);
        if(qiquanDetail != null)
        {
            createAllOptionView(qiquanDetail);
        }
    }

    /**
     * Resets every header field to null and removes every drawn row. The views must be removed
     * before the lists are cleared, because the lists hold the only references to them.
     */
    private void clearAllOptionView()
    {
        // 当前信息
        underlyingInstrumentInfoContainer.instrumentModel = null;
        underlyingInstrumentInfoContainer.productModel = null;
        underlyingInstrumentInfoContainer.instrumentQuote = null;

        underlyingInstrumentInfoContainer.instrumentID = null;
        underlyingInstrumentInfoContainer.instrumentName = null;
        underlyingInstrumentInfoContainer.remainingDate = null;
        underlyingInstrumentInfoContainer.expirationDate = null;

        for(OptionViewContainer container : underlyingInstrumentInfoContainer.rengouDataList)
        {
            if(container.qiquanLayout != null)
            {
                rengouLineLayout.removeView(container.qiquanLayout);
            }
        }
        underlyingInstrumentInfoContainer.rengouDataList.clear();

        for(OptionViewContainer container : underlyingInstrumentInfoContainer.renguDataList)
        {
            if(container.qiquanLayout != null)
            {
                renguLineLayout.removeView(container.qiquanLayout);
            }
        }
        underlyingInstrumentInfoContainer.renguDataList.clear();
    }

    /**
     * Returns false without sending anything when the long connection is down. Otherwise it
     * requests one snapshot covering the underlying and every option code, and returns true as
     * soon as the request is issued, before any response arrives.
     */
    private boolean getAllInstrumengQuoteSnapshot(final QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail)
    {
        if (!JsonLongConnectionUtil.isLongConnectionConnected())
        {
            return false;
        }

        // The order is the underlying, then every rengou code, then every rengu code. The response
        // is matched by code, not by position, so this order does not have to hold in the reply.
        List<String> instrumentList = new ArrayList<>();
        instrumentList.add(qiquanDetail.underlyingInstrumentID);
        if(qiquanDetail.rengouQiquan.size() > 0)
        {
            for(QiquanInstrumentModel optionModel : qiquanDetail.rengouQiquan)
            {
                instrumentList.add(optionModel.getOptionID());
            }
        }
        if(qiquanDetail.renguQiquan.size() > 0)
        {
            for(QiquanInstrumentModel optionModel : qiquanDetail.renguQiquan)
            {
                instrumentList.add(optionModel.getOptionID());
            }
        }

        FutureQuoteHttpConnect.instrumentSnapShotCallBack callback = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
            @Override
            public void callback(JsonQuoteGetSnapshotMessage quoteMessage) {
                // A non-empty response is applied quote by quote and then registered for pushes.
                // An empty one only shows a toast, and no registration is made, so the rows keep
                // placeholders until a later fetch succeeds.
                if(!quoteMessage.getInstrumentQuoteList().isEmpty())
                {
                    for (int i = 0; i < quoteMessage.getInstrumentQuoteList().size(); i++)
                    {
                        InstrumentQuoteModel instrumentQuote = quoteMessage.getInstrumentQuoteList().get(i);
                        // Null entries in the response are skipped. Every other entry is matched
                        // against the container's state when the response arrives, so codes from
                        // an underlying that has since been replaced find no row and are dropped.
                        if(instrumentQuote != null) {
                            // The underlying is checked first and redraws the header. Codes are
                            // compared ignoring case, like every code comparison in this class.
                            if(instrumentQuote.getInstrumentCode().equalsIgnoreCase(underlyingInstrumentInfoContainer.instrumentID))
                            {
                                underlyingInstrumentInfoContainer.instrumentQuote = instrumentQuote;
                                updateInstrumentDisplay(underlyingInstrumentInfoContainer);
                            }
                            else
                            {
                                // An option code is looked up in the rengou rows first, and in the
                                // rengu rows only when no rengou row matched. The first match
                                // wins.
                                boolean finded = false;
                                for(OptionViewContainer container : underlyingInstrumentInfoContainer.rengouDataList)
                                {
                                    if(container.optionModel.getOptionID().equalsIgnoreCase(instrumentQuote.getInstrumentCode()))
                                    {
                                        // The whole quote object is stored. Later pushes patch
                                        // this same object in place.
                                        container.optionQuote = instrumentQuote;
                                        updateOptionQuoteDisplay(container, false);
                                        finded = true;
                                        break;
                                    }
                                }

                                if(!finded)
                                {
                                    for(OptionViewContainer container : underlyingInstrumentInfoContainer.renguDataList)
                                    {
                                        if(container.optionModel.getOptionID().equalsIgnoreCase(instrumentQuote.getInstrumentCode()))
                                        {
                                            container.optionQuote = instrumentQuote;
                                            updateOptionQuoteDisplay(container, false);
                                            finded = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Registration waits until the snapshot has been applied, so a push arriving
                    // after it finds a non-null optionQuote to patch. It registers the detail
                    // captured when the request was made.
                    registInstrument(qiquanDetail);
                }
                else {
                    HintUtil.displayToast("获取品种最新价格信息时发生错误");
                }

            }
        };

        try {
            // A JSONException from building the request is rethrown unchecked, so it ends the
            // calling handler instead of producing a false return.
            FutureQuoteHttpConnect.getInstrumentSnapShot(this, instrumentList, callback);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /**
     * Subscribes the same code set as the snapshot (underlying plus every option) to simple quote
     * pushes. Returns false when disconnected and true once the request is sent. The recorded
     * codes are updated later, only when a decoded reply comes back.
     */
    private boolean registInstrument(final QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail)
    {
        if (!JsonLongConnectionUtil.isLongConnectionConnected())
        {
            return false;
        }

        List<String> instrumentList = new ArrayList<>();
        instrumentList.add(qiquanDetail.underlyingInstrumentID);
        if(qiquanDetail.rengouQiquan.size() > 0)
        {
            for(QiquanInstrumentModel optionModel : qiquanDetail.rengouQiquan)
            {
                instrumentList.add(optionModel.getOptionID());
            }
        }
        if(qiquanDetail.renguQiquan.size() > 0)
        {
            for(QiquanInstrumentModel optionModel : qiquanDetail.renguQiquan)
            {
                instrumentList.add(optionModel.getOptionID());
            }
        }

        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, instrumentList, new QuoteServerCallback() {
            @Override
            public void onCallback(JsonQuoteRegistQuoteMessage quoteMessage)
            {
                if(quoteMessage.isDecodeSucceeded())
                {
                    // Recording happens only on a decoded reply, so a failed registration leaves
                    // nothing for deregistInstrument to send. The option codes are appended, not
                    // replacing earlier entries.
                    selectedUnderlyingInstrumentID = qiquanDetail.underlyingInstrumentID;
                    for(QiquanInstrumentModel qiquan : qiquanDetail.rengouQiquan)
                    {
                        selectedOptionID.add(qiquan.getOptionID());
                    }
                    for(QiquanInstrumentModel qiquan : qiquanDetail.renguQiquan)
                    {
                        selectedOptionID.add(qiquan.getOptionID());
                    }
                }
            }
        });

        return true;
    }

    /**
     * Sends a no-register request for whatever registInstrument recorded. When disconnected it
     * returns false and keeps the records, so a later call can still send them.
     */
    private boolean deregistInstrument()
    {
        if (!JsonLongConnectionUtil.isLongConnectionConnected())
        {
            return false;
        }
        List<String> instrumentList = new ArrayList<>();
        // An empty or null underlying record is left out, so with nothing recorded the request
        // goes out with an empty code list.
        if(!StringUtils.isEmpty(selectedUnderlyingInstrumentID))
        {
            instrumentList.add(selectedUnderlyingInstrumentID);
        }

        if(selectedOptionID.size() > 0)
        {
            instrumentList.addAll(selectedOptionID);
        }

        // The records are cleared before the request is sent, whatever its outcome. A second call
        // right after this one sends an empty list.
        selectedUnderlyingInstrumentID = null;
        selectedOptionID.clear();
        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, instrumentList, new QuoteServerCallback() {
            @Override
            public void onCallback(JsonQuoteRegistQuoteMessage quoteMessage)
            {
                // The reply's result is not acted on. The local records were already cleared
                // above.
                if(quoteMessage.isDecodeSucceeded())
                {
                }
            }
        });
        return true;
    }

    /**
     * Scans every product's details in list order and returns the first whose underlying code
     * equals the argument, ignoring case. Returns null when nothing matches; a null argument
     * matches nothing, because equalsIgnoreCase(null) is false.
     */
    private QiquanInstrumentManager.QiquanInstrumentDetail findUnderlyingInstrumentInfo(String underlyingInstrumentID)
    {
        for (int i = 0; i < qiquanProductList.size(); i++) {
            for(int j = 0; j < qiquanProductList.get(i).productDetail.size(); j++)
            {
                if(qiquanProductList.get(i).productDetail.get(j).underlyingInstrumentID.equalsIgnoreCase(underlyingInstrumentID))
                {
                    return qiquanProductList.get(i).productDetail.get(j);
                }
            }
        }

        return null;
    }

    private void createAllOptionView(QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail)
    {
        // 获取当前期权的详细信息
        ProductModel currentProduct = InstrumentManager.getInstance().getInsideProductByID(SymbolUtil.getSingleProductIDFromSingleInstrumentID(qiquanDetail.underlyingInstrumentID));
        // The product comes from a lookup on the product ID that SymbolUtil derives from the
        // underlying code. Its dot count sets the decimals of every header price.
        underlyingInstrumentInfoContainer.productModel = currentProduct;
        underlyingInstrumentInfoContainer.instrumentID = qiquanDetail.underlyingInstrumentID;
        // Name and expiry come only from the detail's instrument model. Without one, the header
        // shows the code with null date fields.
        if(qiquanDetail.instrumentModel != null)
        {
            underlyingInstrumentInfoContainer.instrumentModel = qiquanDetail.instrumentModel;
            underlyingInstrumentInfoContainer.instrumentName = qiquanDetail.instrumentModel.getInstrumentName();
            underlyingInstrumentInfoContainer.expirationDate = qiquanDetail.instrumentModel.getExpireDate();

            try
            {
                // 计算剩余日期
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                // The expiry is parsed as yyyyMMdd into local midnight. Any failure in this block
                // is swallowed by the catch below, which leaves remainingDate null.
                Date expireDate = simpleDateFormat.parse(qiquanDetail.instrumentModel.getExpireDate());

                Date today = new Date();
                // Whole days come from truncating the millisecond gap: 259,200,000 / 86,400,000 =
                // 3 gives 剩余3天, and 200,000,000 gives 2. Because now includes the time of day, the
                // count drops as the day passes. A gap of -43,200,000 after expiry truncates
                // toward zero to 0.
                long diff = expireDate.getTime() - today.getTime();

                // 计算剩余天数
                int diffDays = (int) (diff / (1000 * 60 * 60 * 24));
                underlyingInstrumentInfoContainer.remainingDate = String.format("剩余%d天", diffDays);
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            // Setting these to null again lets the method give consistent fields even when it is
            // called without clearAllOptionView first.
            underlyingInstrumentInfoContainer.instrumentModel = null;
            underlyingInstrumentInfoContainer.instrumentName = null;
            underlyingInstrumentInfoContainer.expirationDate = null;
            underlyingInstrumentInfoContainer.remainingDate = null;
        }
        // Drawn now so the header shows the new code and dates with placeholders in the price
        // fields. The snapshot callback redraws it when the quote arrives.
        updateInstrumentDisplay(underlyingInstrumentInfoContainer);

        // Sorted on a copy, so the manager's list keeps its own order. List.sort is stable, so
        // options with equal strikes keep their original relative order.
        List<QiquanInstrumentModel> rengouQiquanList = new ArrayList<>(qiquanDetail.rengouQiquan);
        rengouQiquanList.sort(new Comparator<QiquanInstrumentModel>() {
            @Override
            public int compare(QiquanInstrumentModel o1, QiquanInstrumentModel o2) {
                // Ascending by strike. For example, strikes 2.5, 2.0 and 3.0 come out as 2.0, 2.5,
                // 3.0, which is also the top-to-bottom order of the rows.
                if (o1.getStrikePrice() < o2.getStrikePrice()) {
                    return -1;
                } else if (o1.getStrikePrice() > o2.getStrikePrice()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < rengouQiquanList.size(); i++)
        {
            QiquanInstrumentModel qiquan = rengouQiquanList.get(i);
            OptionViewContainer container = new OptionViewContainer();

            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent, so the item root's layout_ attributes are not resolved
            // against one. The layout gets rengouLineLayout's default params when added below.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fqt_quote_detail_qiquan_item, null, false);
            container.qiquanCcl = layout.findViewById(R.id.qiquan_ccl);
            container.qiquanCjl = layout.findViewById(R.id.qiquan_cjl);
            container.qiquanZf =layout.findViewById(R.id.qiquan_zf);
            container.qiquanZd =  layout.findViewById(R.id.qiquan_zd);
            container.qiquanSell = layout.findViewById(R.id.qiquan_sell);
            container.qiquanBuy = layout.findViewById(R.id.qiquan_buy);
            container.qiquanZx = layout.findViewById(R.id.qiquan_zx);
            container.qiquanQqj = layout.findViewById(R.id.qiquan_qqj);
            container.qiquanLayout = layout;
            // Added to the screen before its cells are filled. The row is visible immediately with
            // placeholders until a quote arrives.
            rengouLineLayout.addView(layout);

            container.optionModel = qiquan;
            container.optionQuote = null;
            // With forCreate true, this also writes the strike cell and attaches the click
            // listener. Later redraws pass false, so these happen once per row.
            updateOptionQuoteDisplay(container, true);

            // Appended in sorted order, which keeps this list aligned with the child order of
            // rengouLineLayout.
            this.underlyingInstrumentInfoContainer.rengouDataList.add(container);
        }

        // Same build as the rengou rows, using the rengu options, renguLineLayout and
        // renguDataList.
        List<QiquanInstrumentModel> renguQiquanList = new ArrayList<>(qiquanDetail.renguQiquan);
        renguQiquanList.sort(new Comparator<QiquanInstrumentModel>() {
            @Override
            public int compare(QiquanInstrumentModel o1, QiquanInstrumentModel o2) {
                if (o1.getStrikePrice() < o2.getStrikePrice()) {
                    return -1;
                } else if (o1.getStrikePrice() > o2.getStrikePrice()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < renguQiquanList.size(); i++)
        {
            QiquanInstrumentModel qiquan = renguQiquanList.get(i);
            OptionViewContainer container = new OptionViewContainer();

            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fqt_quote_detail_qiquan_item, null, false);
            container.qiquanCcl = layout.findViewById(R.id.qiquan_ccl);
            container.qiquanCjl = layout.findViewById(R.id.qiquan_cjl);
            container.qiquanZf =layout.findViewById(R.id.qiquan_zf);
            container.qiquanZd =  layout.findViewById(R.id.qiquan_zd);
            container.qiquanSell = layout.findViewById(R.id.qiquan_sell);
            container.qiquanBuy = layout.findViewById(R.id.qiquan_buy);
            container.qiquanZx = layout.findViewById(R.id.qiquan_zx);
            container.qiquanQqj = layout.findViewById(R.id.qiquan_qqj);
            container.qiquanLayout = layout;
            renguLineLayout.addView(layout);

            container.optionModel = qiquan;
            container.optionQuote = null;
            updateOptionQuoteDisplay(container, true);

            this.underlyingInstrumentInfoContainer.renguDataList.add(container);
        }
    }

    /**
     * Redraws the header from the container. Each price field shows the placeholder when no quote
     * exists. When the previous settlement price is at least 0.001, the price is coloured against
     * it; otherwise it is printed in grayColor with no comparison.
     */
    private void updateInstrumentDisplay(UnderlyingInstrumentInfoContainer container)
    {
        targetNameLabel.setText(container.instrumentID);
        textDaoqi.setText("到期日期:" + container.expirationDate);
        textShengyu.setText(container.remainingDate);

        // 渲染当前信息

        int priceColor;
        // priceColor is used only for the placeholders. Real values get their colour from the
        // setters below.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            priceColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
        }
        else
        {
            priceColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
        }

        if(container.instrumentQuote == null)
        {
            currentPrice.setTextColor(priceColor);
            currentPrice.setText(NO_DATA_SYMBOL);
        }
        else
        {
            // Values under 0.001 count as no previous settlement. That also keeps the percentage
            // below from dividing by zero or by a near-zero value.
            if(container.instrumentQuote.getPreSettlementPrice() >= 0.001)
            {
                setFloatNumberCompared(container.instrumentQuote.getLastPrice(), container.instrumentQuote.getPreSettlementPrice(), container.productModel.getDot(), currentPrice);
            }
            else
            {
                setFloatNumberWithoutCompare(container.instrumentQuote.getLastPrice(), container.productModel.getDot(), currentPrice);
            }
        }

        if(container.instrumentQuote == null)
        {
            currentChangePrice.setTextColor(priceColor);
            currentChangePrice.setText("－－/－－");
        }
        else
        {
            if(container.instrumentQuote.getPreSettlementPrice() >= 0.001)
            {
                // Worked case: last 105.5, previous settlement 100, dot 2. The delta 5.5 prints as
                // 5.50, the percentage (5.5 / 100 × 100) as 5.50%, giving the text 5.50/5.50%,
                // shown in plusColor when 5.5 exceeds FLOATING_POINT_THRESHOLD.
                float delta = container.instrumentQuote.getLastPrice() - container.instrumentQuote.getPreSettlementPrice();

                String deltaString;
                if(container.productModel.getDot() > 0)
                {
                    deltaString = String.format(getPriceFormatString(container.productModel.getDot()), delta);
                }
                else
                {
                    // With dot 0 or below, the delta is truncated toward zero, so -2.7 shows as
                    // -2.
                    deltaString = String.format("%d", (int)delta);
                }

                // The percentage is recomputed from the raw prices and always uses two decimals,
                // whatever the product's dot count.
                String deltaPercentString = String.format("%.2f", ((container.instrumentQuote.getLastPrice() - container.instrumentQuote.getPreSettlementPrice()) / container.instrumentQuote.getPreSettlementPrice() * 100.0f)) + "%";
                currentChangePrice.setText(deltaString + "/" + deltaPercentString);

                // The sign test uses the unrounded delta. A change that prints as 0.00 can still
                // take plusColor or minusColor if it lies outside the threshold.
                if (delta > FQTConst.FLOATING_POINT_THRESHOLD)
                {
                    currentChangePrice.setTextColor(plusColor);
                }
                else if (delta < -FQTConst.FLOATING_POINT_THRESHOLD)
                {
                    currentChangePrice.setTextColor(minusColor);
                }
                else
                {
                    currentChangePrice.setTextColor(grayColor);
                }
            }
            else
            {
                currentChangePrice.setTextColor(priceColor);
                currentChangePrice.setText("－－/－－");
            }
        }

        if(container.instrumentQuote == null)
        {
            qiquanHighestPriceNum.setTextColor(priceColor);
            qiquanHighestPriceNum.setText(NO_DATA_SYMBOL);
        }
        else
        {
            if(container.instrumentQuote.getPreSettlementPrice() >= 0.001)
            {
                setFloatNumberCompared(container.instrumentQuote.getHighPrice(), container.instrumentQuote.getPreSettlementPrice(), container.productModel.getDot(), qiquanHighestPriceNum);
            }
            else
            {
                setFloatNumberWithoutCompare(container.instrumentQuote.getHighPrice(), container.productModel.getDot(), qiquanHighestPriceNum);
            }
        }

        if(container.instrumentQuote == null)
        {
            qiquanLowestPriceNum.setTextColor(priceColor);
            qiquanLowestPriceNum.setText(NO_DATA_SYMBOL);
        }
        else
        {
            if(container.instrumentQuote.getPreSettlementPrice() >= 0.001)
            {
                setFloatNumberCompared(container.instrumentQuote.getLowPrice(), container.instrumentQuote.getPreSettlementPrice(), container.productModel.getDot(), qiquanLowestPriceNum);
            }
            else
            {
                setFloatNumberWithoutCompare(container.instrumentQuote.getLowPrice() ,container.productModel.getDot(), qiquanLowestPriceNum);
            }
        }

        if(container.instrumentQuote == null)
        {
            qiquanTurnoverNum.setText(NO_DATA_SYMBOL);
        }
        else
        {
            // Volume and open interest print as plain integers. Their text colour is never set
            // here; it comes from resetAllUIColors.
            String strNumber = Integer.valueOf(container.instrumentQuote.getAcceptVolumn()).toString();
            qiquanTurnoverNum.setText(strNumber);
        }

        if(container.instrumentQuote == null)
        {
            qiquanOpenInterestNum.setText(NO_DATA_SYMBOL);
        }
        else
        {
            String strNumber = Integer.valueOf(container.instrumentQuote.getOpenInterest()).toString();
            qiquanOpenInterestNum.setText(strNumber);
        }
    }

    /**
     * Redraws one option row from its container. Colours are read from the current display style
     * on every call, so a style change reaches a row at its next redraw. The cells get open
     * interest, accept volume, percentage change, price change, first sell price, first buy price
     * and last price, plus the strike on creation.
     */
    private void updateOptionQuoteDisplay(OptionViewContainer container, boolean forCreate)
    {
        int bgColor;
        int textColor;
        int splitLineColor;
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            bgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            splitLineColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
        }
        else
        {
            bgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            textColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            splitLineColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
        }

        // The row root takes the separator colour and each cell gets bgColor, so any space between
        // cells shows as dividing lines.
        container.qiquanLayout.setBackgroundColor(splitLineColor);

        container.qiquanCcl.setBackgroundColor(bgColor);
        container.qiquanCcl.setTextColor(textColor);
        if(container.optionQuote == null)
        {
            container.qiquanCcl.setText(NO_DATA_SYMBOL);
        }
        else
        {
            String strNumber = Integer.valueOf(container.optionQuote.getOpenInterest()).toString();
            container.qiquanCcl.setText(strNumber);
        }

        container.qiquanCjl.setTextColor(textColor);
        container.qiquanCjl.setBackgroundColor(bgColor);
        if(container.optionQuote == null)
        {
            container.qiquanCjl.setText(NO_DATA_SYMBOL);
        }
        else
        {
            String strNumber = Integer.valueOf(container.optionQuote.getAcceptVolumn()).toString();
            container.qiquanCjl.setText(strNumber);
        }

        container.qiquanZf.setBackgroundColor(bgColor);
        if(container.optionQuote == null)
        {
            container.qiquanZf.setTextColor(textColor);
            container.qiquanZf.setText(NO_DATA_SYMBOL);
        }
        else
        {
            // Worked case: last 0.12, previous settlement 0.10. The ratio 0.02 / 0.10 = 0.2 is
            // passed in, and setDeltaPercentage shows it as 20.00%.
            if(container.optionQuote.getPreSettlementPrice() >= 0.001)
            {
                setDeltaPercentage((container.optionQuote.getLastPrice() - container.optionQuote.getPreSettlementPrice()) / container.optionQuote.getPreSettlementPrice(), container.qiquanZf);
            }
            else
            {
                container.qiquanZf.setTextColor(textColor);
                container.qiquanZf.setText(NO_DATA_SYMBOL);
            }
        }



        container.qiquanZd.setBackgroundColor(bgColor);
        if(container.optionQuote == null)
        {
            container.qiquanZd.setTextColor(textColor);
            container.qiquanZd.setText(NO_DATA_SYMBOL);
        }
        else
        {
            if(container.optionQuote.getPreSettlementPrice() >= 0.001)
            {
                // The option's own dot count sets the decimals here, as it does for the price
                // cells below. The header uses the product's dot count instead.
                setDelta(container.optionQuote.getLastPrice() - container.optionQuote.getPreSettlementPrice(), container.optionModel.getDot(), container.qiquanZd);
            }
            else
            {
                container.qiquanZd.setTextColor(textColor);
                container.qiquanZd.setText(NO_DATA_SYMBOL);
            }
        }

        container.qiquanSell.setBackgroundColor(bgColor);
        if(container.optionQuote == null)
        {
            container.qiquanSell.setTextColor(textColor);
            container.qiquanSell.setText(NO_DATA_SYMBOL);
        }
        else
        {
            if(container.optionQuote.getPreSettlementPrice() >= 0.001)
            {
                // The sell price is coloured against the previous settlement, not against the last
                // price. The buy and last-price cells follow the same rule.
                setFloatNumberCompared(container.optionQuote.getSell1Price(), container.optionQuote.getPreSettlementPrice(), container.optionModel.getDot(), container.qiquanSell);
            }
            else
            {
                setFloatNumberWithoutCompare(container.optionQuote.getSell1Price(), container.optionModel.getDot(), container.qiquanSell);
            }
        }

        container.qiquanBuy.setBackgroundColor(bgColor);
        if(container.optionQuote == null)
        {
            container.qiquanBuy.setTextColor(textColor);
            container.qiquanBuy.setText(NO_DATA_SYMBOL);
        }
        else
        {
            if(container.optionQuote.getPreSettlementPrice() >= 0.001)
            {
                setFloatNumberCompared(container.optionQuote.getBuy1Price(), container.optionQuote.getPreSettlementPrice(), container.optionModel.getDot(), container.qiquanBuy);
            }
            else
            {
                setFloatNumberWithoutCompare(container.optionQuote.getBuy1Price(), container.optionModel.getDot(), container.qiquanBuy);
            }
        }

        container.qiquanZx.setBackgroundColor(bgColor);
        if(container.optionQuote == null)
        {
            container.qiquanZx.setTextColor(textColor);
            container.qiquanZx.setText(NO_DATA_SYMBOL);
        }
        else
        {
            if(container.optionQuote.getPreSettlementPrice() >= 0.001)
            {
                setFloatNumberCompared(container.optionQuote.getLastPrice(), container.optionQuote.getPreSettlementPrice(), container.optionModel.getDot(), container.qiquanZx);
            }
            else
            {
                setFloatNumberWithoutCompare(container.optionQuote.getLastPrice(), container.optionModel.getDot(), container.qiquanZx);
            }
        }

        // Only on creation, so each row gets its strike text and click listener once. Pushes and
        // snapshots redraw with forCreate false and do not add listeners.
        if(forCreate)
        {
            container.qiquanQqj.setBackgroundColor(bgColor);
            container.qiquanQqj.setTextColor(textColor);
            // The strike is printed with String.valueOf, not with the dot-based format used for
            // the price cells.
            container.qiquanQqj.setText(String.valueOf(container.optionModel.getStrikePrice()));

            container.qiquanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Pressed feedback: every cell takes the press colour at once, and a task
                    // posted on the row restores them 100 ms later.
                    int selectColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                    container.qiquanCcl.setBackgroundColor(selectColor);
                    container.qiquanCjl.setBackgroundColor(selectColor);
                    container.qiquanZf.setBackgroundColor(selectColor);
                    container.qiquanZd.setBackgroundColor(selectColor);
                    container.qiquanSell.setBackgroundColor(selectColor);
                    container.qiquanBuy.setBackgroundColor(selectColor);
                    container.qiquanZx.setBackgroundColor(selectColor);
                    container.qiquanQqj.setBackgroundColor(selectColor);

                    // 此处做延时
                    container.qiquanLayout.postDelayed(new Runnable() {
                        // The colour is looked up again at run time, so a style change during the
                        // delay is respected. The row root is also painted with the cell colour,
                        // covering the separator colour until the next updateOptionQuoteDisplay
                        // resets it.
                        public void run() {
                            int bgColor;
                            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
                            {
                                bgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
                            }
                            else
                            {
                                bgColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
                            }
                            view.setBackgroundColor(bgColor);

                            container.qiquanCcl.setBackgroundColor(bgColor);
                            container.qiquanCjl.setBackgroundColor(bgColor);
                            container.qiquanZf.setBackgroundColor(bgColor);
                            container.qiquanZd.setBackgroundColor(bgColor);
                            container.qiquanSell.setBackgroundColor(bgColor);
                            container.qiquanBuy.setBackgroundColor(bgColor);
                            container.qiquanZx.setBackgroundColor(bgColor);
                            container.qiquanQqj.setBackgroundColor(bgColor);

                        }
                    }, 100);



                    // The detail screen starts right away, without waiting for the restore task.
                    // Only the option code is passed, under the
                    // QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE key.
                    Intent intent = new Intent(QiquanListActivity.this, QuoteDetailMainActivity.class);
                    intent.putExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE", container.optionModel.getOptionID());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Handles pushed quotes on the main thread. Only codes matching a drawn option row are
     * handled: pushes for the underlying itself match no row, so the header changes only on a
     * snapshot, and pushes for rows still waiting for their snapshot are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionQuote(PushQuoteMessage message)
    {
        String instrumentID = message.getInstrumentCode();
        // Despite the name, this also holds a match found among the rengu rows. Rengou rows are
        // searched first.
        OptionViewContainer findedRengouContainer  = null;
        for(OptionViewContainer container : underlyingInstrumentInfoContainer.rengouDataList)
        {
            if(container.optionModel.getOptionID().equalsIgnoreCase(instrumentID))
            {
                findedRengouContainer = container;
                break;
            }
        }

        if(findedRengouContainer == null)
        {
            for(OptionViewContainer container : underlyingInstrumentInfoContainer.renguDataList)
            {
                if(container.optionModel.getOptionID().equalsIgnoreCase(instrumentID))
                {
                    findedRengouContainer = container;
                    break;
                }
            }
        }

        if(findedRengouContainer != null)
        {
            List<PushQuoteMessage.PushQuoteData> dataList = message.getPushDataList();
            // A push with no data items, or one for a row without a stored quote, changes nothing.
            // The update time is stamped only when values will be applied.
            if(dataList.size() > 0 && findedRengouContainer.optionQuote != null) {
                // Packs the push time as hhmmss in decimal. For example, 9:30:15 gives 9×10000 +
                // 30×100 + 15 = 93015.
                int updateTime = message.getHour() * 10000 + message.getMinute() * 100 + message.getSecond();
                findedRengouContainer.optionQuote.setUpdateTime(updateTime);

                for (PushQuoteMessage.PushQuoteData pushData : dataList) {
                    // Each item names one field by its type byte and carries the new value.
                    // Integer fields take the value cast to int, price fields cast to float, and
                    // setAcceptMoney takes it as given. Later items of the same type overwrite
                    // earlier ones, and unknown types are skipped.
                    if (pushData.dataType == (byte) 1) {
                        findedRengouContainer.optionQuote.setOpenPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 2) {
                        findedRengouContainer.optionQuote.setHighPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 3) {
                        findedRengouContainer.optionQuote.setLowPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 4) {
                        findedRengouContainer.optionQuote.setPreClosePrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 5) {
                        findedRengouContainer.optionQuote.setLastPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 11) {
                        findedRengouContainer.optionQuote.setAcceptVolumn((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 12) {
                        findedRengouContainer.optionQuote.setAcceptMoney(pushData.dataValue);
                    } else if (pushData.dataType == (byte) 13) {
                        findedRengouContainer.optionQuote.setOpenInterest((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 14) {
                        findedRengouContainer.optionQuote.setPreOpenInterest((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 15) {
                        findedRengouContainer.optionQuote.setPreSettlementPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 16) {
                        findedRengouContainer.optionQuote.setSettlementPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 41) {
                        findedRengouContainer.optionQuote.setBuyNumber((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 42) {
                        findedRengouContainer.optionQuote.setSellNumber((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 51) {
                        findedRengouContainer.optionQuote.setBuy1Price((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 52) {
                        findedRengouContainer.optionQuote.setBuy1Volume((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 53) {
                        findedRengouContainer.optionQuote.setSell1Price((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 54) {
                        findedRengouContainer.optionQuote.setSell1Volume((int) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 91) {
                        findedRengouContainer.optionQuote.setUpperLimitPrice((float) pushData.dataValue);
                    } else if (pushData.dataType == (byte) 92) {
                        findedRengouContainer.optionQuote.setLowerLimitPrice((float) pushData.dataValue);
                    } else {
                        // 忽略掉不认识的类型
                    }
                }

                // 清除状态的最低位
                findedRengouContainer.optionQuote.setStatus(findedRengouContainer.optionQuote.getStatus() & ~(1 << 0));

                // Redrawn with forCreate false, so the existing click listener and strike cell are
                // kept.
                updateOptionQuoteDisplay(findedRengouContainer, false);
            }
        }
    }

    /**
     * Reads the style from the manager again instead of using the argument. Only the fixed views
     * are recoloured here; option rows follow at their next updateOptionQuoteDisplay.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle newDisplayStyle)
    {
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle(), true);
    }

    /**
     * grayColor follows the manager's current style, and the fixed views follow newDisplayStyle.
     * Both callers pass the manager's own value, so the two agree.
     */
    private void resetAllUIColors(DisplayStyle newDisplayStyle, boolean isDisplayChanged)
    {
        // Used only in the dark branch, for the turnover and open-interest numbers.
        int qqColor = Color.parseColor("#efb730");

        // 决定DisplayStyle style
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark)
        {
            // A style that is neither Dark nor Light leaves grayColor at its previous value.
            grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_white);
        }
        else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray);
        }

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark)
        {
            grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_white);
        }
        else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light)
        {
            grayColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_gray);
        }

        // Any style other than Light falls through to the dark colours below.
        if (newDisplayStyle == DisplayStyle.DisplayStyle_Light) {
            headerLayout.setBackgroundColor(getResourceColor(R.color.common_title_background_light));
            returnBack.setImageResource(R.drawable.fqt_ic_back_light);
            frameLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));

            exchangeTitle.setBackgroundColor(getResourceColor(R.color.common_title_background_light));
            barSeparator.setBackgroundColor(getResourceColor(R.color.fqt_red));

            targetDaoqi.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            textDaoqi.setTextColor(getResourceColor(R.color.fqt_black));
            textShengyu.setTextColor(getResourceColor(R.color.fqt_black));

            targetLabel.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            textDaoqi.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            textShengyu.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            qiquanHighestPrice.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            qiquanLowestPrice.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            qiquanTurnover.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            qiquanOpenInterest.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            qiquanTurnoverNum.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            qiquanOpenInterestNum.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            rengouTab.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            rengouSelectedMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));
            renguTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            renguSelectedMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));

            qiquanRenguTitleLayout.setBackgroundColor(getResourceColor(R.color.trade_quote_trade_separator_bg_color_light));
            qiquanRengouTitleLayout.setBackgroundColor(getResourceColor(R.color.trade_quote_trade_separator_bg_color_light));

        } else {
            // Besides the darker colours, the dark branch also paints the tab backgrounds and
            // every column-header cell of both lists.
            headerLayout.setBackgroundColor(getResourceColor(R.color.fqt_black));
            returnBack.setImageResource(R.drawable.fqt_ic_back_dark);
            frameLayout.setBackgroundColor(getResourceColor(R.color.fqt_black));

            exchangeTitle.setBackgroundColor(getResourceColor(R.color.fqt_black));
            barSeparator.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));

            targetDaoqi.setBackgroundColor(getResourceColor(R.color.fqt_black));
            textDaoqi.setTextColor(getResourceColor(R.color.trade_common_background_dark));
            textShengyu.setTextColor(getResourceColor(R.color.trade_common_background_dark));

            targetLabel.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            textDaoqi.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            textShengyu.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanHighestPrice.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanLowestPrice.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanTurnover.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanOpenInterest.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

            // In dark style, the turnover and open-interest numbers use qqColor instead of the
            // common text colour given to their labels.
            qiquanTurnoverNum.setTextColor(qqColor);
            qiquanOpenInterestNum.setTextColor(qqColor);

            rengouTab.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            rengouTab.setBackgroundColor(getResourceColor(R.color.trade_login_button_bg_color_dark));
            rengouSelectedMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));
            renguTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            renguTradeTab.setBackgroundColor(getResourceColor(R.color.trade_login_button_bg_color_dark));
            renguSelectedMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));

            qiquanRenguTitleLayout.setBackgroundColor(getResourceColor(R.color.trade_quote_trade_separator_bg_color_dark));
            qiquanRengouTitleLayout.setBackgroundColor(getResourceColor(R.color.trade_quote_trade_separator_bg_color_dark));

            qiquanRengouCcl.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouCcl.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouCjl.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouCjl.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouZf.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouZf.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouZd.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouZd.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouSell.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouSell.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouBuy.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouBuy.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouZx.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouZx.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRengouQqj.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRengouQqj.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

            qiquanRenguCcl.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguCcl.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguCjl.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguCjl.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguZf.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguZf.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguZd.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguZd.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguSell.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguSell.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguBuy.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguBuy.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguZx.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguZx.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            qiquanRenguQqj.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            qiquanRenguQqj.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
        }
    }


    // 标的选择下拉选择框
    private void initTargetKeyboardMiddle() {

        // Builds the picker only once. Later calls do nothing because the root stays assigned, so
        // the product entries are never rebuilt for a changed product list.
        if (targetInputKeyboardMiddle == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this);
            // The popup is added along the bottom of frameLayout at the fixed height. ButterKnife
            // then binds targetModel's fields to views inside it, and the code below reaches them
            // through its getters.
            targetInputKeyboardMiddle = (RelativeLayout)inflater.inflate(R.layout.fqt_biaodi_select_qiquan_popup, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT_MIDDLE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(targetInputKeyboardMiddle, layoutParams);
            ButterKnife.bind(targetModel, targetInputKeyboardMiddle);

            // Fixed picker colours that do not follow the display style. The selected pair marks
            // the chosen product entry, and the selected background is also used for every content
            // cell.
            final int qiquanUnderlyingProductSelectedBgColor = Color.parseColor ("#e1e1e1");
            final int qiquanUnderlyingProductSelectedTextColor = Color.parseColor ("#ef822d");
            final int qiquanUnderlyingProductUnSelectedBgColor = Color.parseColor ("#bebebe");
            final int qiquanUnderlyingProductUnSelectedTextColor = Color.parseColor ("#5a5a5a");
            final int qiquanContentTableTextColor = Color.parseColor ("#5a5a5a");

            // Both sizes are passed to updateUnderlyingInstrument, so the content cells match the
            // product entries in height and text size.
            int textItemTextSizeSp = SizeUtils.sp2px(8); // SP to Pixel
            int textItemHeightPixel = SizeUtils.dp2px(50);   // 50dp 转为像素

            // Only the first product starts highlighted and has its underlying codes loaded into
            // the content table. The others appear in the unselected colours.
            boolean firstProduct = true;
            for(final QiquanInstrumentManager.QiquanProductModel qiquanProduct : qiquanProductList)
            {
                TextView qiquanUnderlyingProduct = new TextView(QiquanListActivity.this);
                qiquanUnderlyingProduct.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                qiquanUnderlyingProduct.setHeight(textItemHeightPixel);
                if(firstProduct)
                {
                    qiquanUnderlyingProduct.setBackgroundColor(qiquanUnderlyingProductSelectedBgColor);
                    qiquanUnderlyingProduct.setTextColor(qiquanUnderlyingProductSelectedTextColor);
                }
                else
                {
                    qiquanUnderlyingProduct.setBackgroundColor(qiquanUnderlyingProductUnSelectedBgColor);
                    qiquanUnderlyingProduct.setTextColor(qiquanUnderlyingProductUnSelectedTextColor);
                }

                qiquanUnderlyingProduct.setTextSize(textItemTextSizeSp);
                qiquanUnderlyingProduct.setEllipsize(TextUtils.TruncateAt.END);
                qiquanUnderlyingProduct.setGravity(Gravity.CENTER);
                qiquanUnderlyingProduct.setText(qiquanProduct.underlyingProductName);

                qiquanUnderlyingProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Resets every entry to the unselected colours before highlighting the
                        // clicked one. The cast holds because each child added to this list below
                        // is one of these TextViews.
                        int qiquanUnderlyingViewCount = targetModel.getQiquanUnderlyingProductList().getChildCount();
                        for(int i = 0; i < qiquanUnderlyingViewCount; i++)
                        {
                            targetModel.getQiquanUnderlyingProductList().getChildAt(i).setBackgroundColor(qiquanUnderlyingProductUnSelectedBgColor);
                            ((TextView)targetModel.getQiquanUnderlyingProductList().getChildAt(i)).setTextColor(qiquanUnderlyingProductUnSelectedTextColor);
                        }

                        if(v instanceof TextView)
                        {
                            ((TextView)v).setBackgroundColor(qiquanUnderlyingProductSelectedBgColor);
                            ((TextView)v).setTextColor(Color.parseColor ("#ef822d"));
                        }

                        // Only refills the content table for the clicked product. The screen
                        // switches underlying only when a content cell is clicked.
                        updateUnderlyingInstrument(qiquanProduct, qiquanUnderlyingProductSelectedBgColor, qiquanContentTableTextColor, textItemHeightPixel, textItemTextSizeSp);
                    }
                });

                targetModel.getQiquanUnderlyingProductList().addView(qiquanUnderlyingProduct);

                if(firstProduct)
                {
                    // Seeds the push record with the first underlying. The deregistInstrument
                    // inside onCreate's later underlyingInstrumentSelected call therefore includes
                    // this code when the connection is up.
                    selectedUnderlyingInstrumentID = qiquanProduct.productDetail.get(0).underlyingInstrumentID;
                    if(qiquanProduct.productDetail != null)
                    {
                        updateUnderlyingInstrument(qiquanProduct, qiquanUnderlyingProductSelectedBgColor, qiquanContentTableTextColor, textItemHeightPixel, textItemTextSizeSp);
                    }

                    firstProduct = false;
                }
            }

            // 默认隐藏
            targetInputKeyboardMiddle.setVisibility(View.INVISIBLE);

            // 绑定事件
            targetModel.getKeyboardHide().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hiding sets GONE, while the first build leaves the popup INVISIBLE. Either
                    // way, showTargetKeyboardMiddle makes it VISIBLE again.
                    QiquanListActivity.this.hideTargetKeyboardMiddle();
                }
            });


        }
    }

    /**
     * Builds the popup if it is still missing, then shows it over the bottom of frameLayout.
     */
    private void showTargetKeyboardMiddle()
    {
        if(targetInputKeyboardMiddle == null)
        {
            initTargetKeyboardMiddle();
        }

        targetInputKeyboardMiddle.setVisibility(View.VISIBLE);
    }

    private void hideTargetKeyboardMiddle() {

        // Safe to call before the popup exists: it then does nothing.
        if(targetInputKeyboardMiddle != null) {
            targetInputKeyboardMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the content table with the product's underlying codes, two per row. Rows start at even
     * indices and hold indices i and i+1. With an odd count, the last row gets an empty filler
     * cell. Five codes give rows (0,1), (2,3) and (4, filler).
     */
    private void updateUnderlyingInstrument(QiquanInstrumentManager.QiquanProductModel productModel, int qiquanContentTableTextBgColor, int qiquanContentTableTextTextColor, int textItemHeightPixel, int textItemTextSizeSp)
    {
        // Cleared first so that picking a product again does not append a second copy of its rows.
        targetModel.getQiquanContentTable().removeAllViews();
        for(int i = 0; i < productModel.productDetail.size(); i++)
        {
            if(i % 2 == 1)
            {
                continue;
            }
            TableRow tableRow = new TableRow(QiquanListActivity.this);
            tableRow.setLayoutParams(new TableRow.LayoutParams());

            LinearLayout layout = new LinearLayout(QiquanListActivity.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            TextView qiquanContentTableText = new TextView(QiquanListActivity.this);
            // Zero width with weight 1 splits each row into equal halves, whatever the text
            // length.
            qiquanContentTableText.setLayoutParams(new LinearLayout.LayoutParams(0, textItemHeightPixel, 1));
            qiquanContentTableText.setBackgroundColor(qiquanContentTableTextBgColor);
            qiquanContentTableText.setTextColor(qiquanContentTableTextTextColor);
            qiquanContentTableText.setTextSize(textItemTextSizeSp);
            qiquanContentTableText.setEllipsize(TextUtils.TruncateAt.END);
            qiquanContentTableText.setGravity(Gravity.CENTER);
            qiquanContentTableText.setText(productModel.productDetail.get(i).underlyingInstrumentID);

            // Captured per cell, so each listener acts on its own cell's code and not on a shared
            // loop variable.
            final String finalInstrumentID = productModel.productDetail.get(i).underlyingInstrumentID;
            qiquanContentTableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hides the picker, switches the screen (deregister, clear, rebuild), then
                    // fetches the snapshot, which in turn registers the new codes. A null detail
                    // from the lookup is passed straight on.
                    hideTargetKeyboardMiddle();
                    underlyingInstrumentSelected(finalInstrumentID);
                    QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail = findUnderlyingInstrumentInfo(finalInstrumentID);
                    getAllInstrumengQuoteSnapshot(qiquanDetail);
                }
            });
            layout.addView(qiquanContentTableText);

            if(i + 1 < productModel.productDetail.size())
            {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, textItemHeightPixel, 1);
                qiquanContentTableText = new TextView(QiquanListActivity.this);
                qiquanContentTableText.setLayoutParams(layoutParams);
                qiquanContentTableText.setBackgroundColor(qiquanContentTableTextBgColor);
                qiquanContentTableText.setTextColor(qiquanContentTableTextTextColor);
                qiquanContentTableText.setTextSize(textItemTextSizeSp);
                qiquanContentTableText.setEllipsize(TextUtils.TruncateAt.END);
                qiquanContentTableText.setGravity(Gravity.CENTER);
                qiquanContentTableText.setText(productModel.productDetail.get(i + 1).underlyingInstrumentID);
                final String finalInstrumentID111 = productModel.productDetail.get(i + 1).underlyingInstrumentID;
                qiquanContentTableText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        hideTargetKeyboardMiddle();
                        underlyingInstrumentSelected(finalInstrumentID111);
                        QiquanInstrumentManager.QiquanInstrumentDetail qiquanDetail = findUnderlyingInstrumentInfo(finalInstrumentID111);
                        getAllInstrumengQuoteSnapshot(qiquanDetail);
                    }
                });
                layout.addView(qiquanContentTableText);
            }
            else
            {
                // The blank filler takes the same weight, which keeps the lone code at half width.
                // It has no click listener.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                qiquanContentTableText = new TextView(QiquanListActivity.this);
                qiquanContentTableText.setLayoutParams(layoutParams);
                qiquanContentTableText.setBackgroundColor(qiquanContentTableTextBgColor);
                layout.addView(qiquanContentTableText);
            }

            tableRow.addView(layout);

            targetModel.getQiquanContentTable().addView(tableRow);
        }
    }

    /**
     * Takes a ratio, not a percent. For example, 0.035 becomes 3.50%. The sign test runs on the
     * scaled value, so the threshold is measured in percentage points.
     */
    private void setDeltaPercentage(float delta, TextView destinationView)
    {
        delta *= 100.0f;
        destinationView.setText(String.format("%.2f", delta) + "%");
        if(delta > FQTConst.FLOATING_POINT_THRESHOLD)
        {
            destinationView.setTextColor(plusColor);
        }
        else if(delta < -FQTConst.FLOATING_POINT_THRESHOLD)
        {
            destinationView.setTextColor(minusColor);
        }
        else
        {
            destinationView.setTextColor(grayColor);
        }
    }

    /**
     * Prints a price difference with dot decimals and colours it by sign, treating values within
     * FLOATING_POINT_THRESHOLD of zero as unchanged. With dot 0 or below, the value is truncated
     * toward zero, so -1.8 prints as -1.
     */
    private void setDelta(float delta, byte dot, TextView destinationView)
    {
        if(dot > 0)
        {
            destinationView.setText(String.format(getPriceFormatString(dot), delta));
        }
        else
        {
            destinationView.setText(String.format("%d", (int)delta));
        }

        if(delta > FQTConst.FLOATING_POINT_THRESHOLD)
        {
            destinationView.setTextColor(plusColor);
        }
        else if(delta < -FQTConst.FLOATING_POINT_THRESHOLD)
        {
            destinationView.setTextColor(minusColor);
        }
        else
        {
            destinationView.setTextColor(grayColor);
        }
    }

    /**
     * Prints the price passed as delta with dot decimals and colours it by comparison with
     * settlementPrice. Prices outside the open range (INSTRUMENT_PRICE_LOWER,
     * INSTRUMENT_PRICE_UPPER), or with a magnitude above INVALID_COMBINATION_INSTRUMENT_PRICE,
     * show the placeholder in grayColor instead.
     */
    private void setFloatNumberCompared(float delta, float settlementPrice, byte dot, TextView destinationView)
    {
        // Written as a negated range test, so a NaN price, for which both comparisons are false,
        // also gets the placeholder.
        if(!(delta > FQTConst.INSTRUMENT_PRICE_LOWER && delta < FQTConst.INSTRUMENT_PRICE_UPPER))
        {
            destinationView.setText(NO_DATA_SYMBOL);
            destinationView.setTextColor(grayColor);
            return;
        }

        if(Math.abs(delta) > FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE)
        {
            destinationView.setText(NO_DATA_SYMBOL);
            destinationView.setTextColor(grayColor);
            return;
        }

        if(dot > 0)
        {
            destinationView.setText(String.format(getPriceFormatString(dot), delta));
        }
        else
        {
            destinationView.setText(String.format("%d", (int)delta));
        }

        // Worked case: price 101.5 against settlement 100 gives +1.5, shown in plusColor. A price
        // of 100.0 gives 0, shown in grayColor. A price of 98 gives -2, shown in minusColor.
        float priceDelta = delta - settlementPrice;
        if(priceDelta > FQTConst.FLOATING_POINT_THRESHOLD)
        {
            destinationView.setTextColor(plusColor);
        }
        else if(priceDelta < -FQTConst.FLOATING_POINT_THRESHOLD)
        {
            destinationView.setTextColor(minusColor);
        }
        else
        {
            destinationView.setTextColor(grayColor);
        }
    }

    /**
     * Always uses grayColor and applies no range checks, so any value is printed as given, with
     * dot decimals.
     */
    private void setFloatNumberWithoutCompare(float delta, byte dot, TextView destinationView)
    {
        destinationView.setTextColor(grayColor);

        if(dot > 0)
        {
            destinationView.setText(String.format(getPriceFormatString(dot), delta));
        }
        else
        {
            destinationView.setText(String.format("%d", (int)delta));
        }
    }

    /**
     * Maps dot to a format: 0 gives %d, 1 gives %.1f, 2 gives %.2f, and any other value, 3 and
     * above or negative, gives %.3f. For example, 3.14159 becomes 3.14 with dot 2 and 3.142 with
     * dot 5. The callers here reach it only when dot > 0.
     */
    private String getPriceFormatString(byte dot)
    {
        if(dot == 0)
        {
            return "%d";
        }
        else if(dot == 1)
        {
            return "%.1f";
        }
        else if(dot == 2)
        {
            return "%.2f";
        }

        return "%.3f";
    }
}

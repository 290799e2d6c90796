package com.teltavan.futuresapp.activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

/**
 * Detail screen for one instrument: a title, five switchable panels (position, timeline, K-line,
 * trade, news) and the logged-in account. Panels are filled from a snapshot fetched over HTTP,
 * then kept live by a push registration.
 */
public class QuoteDetailMainActivity extends BaseActivity {
    @BindView(R.id.top_indication_bar)
    LinearLayout indicationBar;

    @BindView(R.id.tv_kline)
    TextView barItemKLine;
    @BindView(R.id.tv_timeline)
    TextView barItemTimeLine;
    @BindView(R.id.tv_position)
    TextView barItemPosition;
    @BindView(R.id.tv_trade)
    TextView barItemTrade;
    @BindView(R.id.tv_news)
    TextView barItemNews;

    @BindView(R.id.period_select)
    ImageView periodSelectImage;
    @BindView(R.id.return_back)
    ImageView returnBackImage;

    @BindView(R.id.instrument_name)
    TextView instrumentName;

    @BindView(R.id.detail_dayline_1)
    QuoteTimelineView quoteDaylineView;
    @BindView(R.id.detail_kline_1)
    QuoteKLineView quoteKLineView;
    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;
    @BindView(R.id.detail_news_1)
    QuoteNewsView newsView;
    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;

    @BindView(R.id.account_id)
    TextView accountID;
    @BindView(R.id.investor_id)
    TextView investorID;

    @BindView(R.id.fast_order)
    ImageView fastOrderImage;
    @BindView(R.id.settlement_info)
    ImageView settlementInfoImage;

    private String instrumentCode;
    private InstrumentModel instrumentModel;
    private KLineType currentSelectedKLineType = KLineType.KLineType_1Minute;
    private int selectedBarItem = 1;//0:position; 1:timeline; 2:kline; 3:trade; 4:news
    private boolean isCombinationInstrument = false;

    private boolean isQiquanInstrument = false;
    private boolean isOuterInstrument = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_quote_detail_main);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        Intent intent = getIntent();
        // The code can be null if the extra is missing. instrumentModel then comes back from the
        // lookup by code, and its name is read without a null check.
        instrumentCode = intent.getStringExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE");
        isCombinationInstrument = SymbolUtil.isCombinationInstrumentID(instrumentCode);
        isQiquanInstrument = QiquanInstrumentManager.getInstance().isQiquanInstrument(instrumentCode);
        // The outer-instrument extra is stored here, but the outer-or-domestic choice throughout
        // is made from the code via distinguishInstrumentIsWp.
        isOuterInstrument = intent.getBooleanExtra("QUOTE_IS_OUTER_INSRUMENT", false);

        ButterKnife.bind(this);

        // Fast order stays hidden until a snapshot callback has run.
        fastOrderImage.setVisibility(View.GONE);

        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

        newsView.setParentActivity(this);
        tradeView.setParentActivity(this);
        quoteKLineView.setParentActivity(this);
        quoteDaylineView.setParentActivity(this);
        quotePositionView.setParentActivity(this);

        // Visibility is set only here on the indication bar.
        indicationBar.setVisibility(View.INVISIBLE);

        instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(instrumentCode);
        if (!isCombinationInstrument) {
            // Outer codes show their split form in the title. Domestic codes show the instrument
            // code in upper case, and combination instruments show the name only.
            if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
                String instrumentIdOri = SymbolUtil.splitOuterInstrument(instrumentCode);
                instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentIdOri.toUpperCase() + ")");
            } else {
                instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentModel.getInstrumentCode().toUpperCase() + ")");

            }
        } else {
            instrumentName.setText(instrumentModel.getInstrumentName());
        }

        // The last panel and K-line period come from saved settings. Any index outside 0 to 4
        // selects no panel.
        selectedBarItem = PrivateSettingManager.getInstance().getCurrentSelectedDetailItem();
        currentSelectedKLineType = PrivateSettingManager.getInstance().getCurrentSelectedKLineType();

        // A saved weekly period falls back to 5-minute for outer instruments, while the saved
        // setting itself is left unchanged.
        if (PrivateSettingManager.getInstance().getCurrentSelectedKLineType() == KLineType.KLineType_1Week && SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            currentSelectedKLineType = KLineType.KLineType_5Minute;
        }

        // The period selector starts hidden, and the click handler chosen below may show it.
        periodSelectImage.setVisibility(View.GONE);
        if (selectedBarItem == 0) {
            barItemPositionClicked(barItemPosition);
        } else if (selectedBarItem == 1) {
            barItemTimelineClicked(barItemTimeLine);
        } else if (selectedBarItem == 2) {
            barItemKLineClicked(barItemKLine);
        } else if (selectedBarItem == 3) {
            barItemTradeClicked(barItemTrade);
        } else if (selectedBarItem == 4) {
            barItemNewsClicked(barItemNews);
        }
        DisplayAffectUtil.setCommonPressAffect(returnBackImage, DisplayStyleManager.getInstance().getDisplayStyle());
        quoteKLineView.setUpperDisplayMode(PrivateSettingManager.getInstance().getUpperDisplayMode());
        quoteKLineView.setMiddleDisplayMode(PrivateSettingManager.getInstance().getMiddleDisplayMode());
        quoteKLineView.setLowerDisplayMode(PrivateSettingManager.getInstance().getLowerDisplayMode());

        // Data loading starts after the panel and the display modes are chosen, because the K-line
        // request reads currentSelectedKLineType.
        setAllDetailViewData();

        // When no user is logged in, the account fields and the settlement button keep their
        // layout defaults.
        if (TradeSettingManager.getInstance().isCurrentLogined()) {
            accountID.setText(TradeSettingManager.getInstance().getUserName());
            investorID.setText(TradeSettingManager.getInstance().getUserID());

            settlementInfoImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the single instrument code into outer ("wplist") and domestic ("nplist") lists, so at
     * most one of the two branches below sends a request. Each branch runs only while its own long
     * connection is up; if it is down, the panels never get instrument info or a snapshot, and
     * nothing is retried here.
     */
    private void setAllDetailViewData() {

        final List<String> instrumentList = new ArrayList<>();
        instrumentList.add(instrumentCode);
        Map<String, List<String>> Listmap = SymbolUtil.distinguishInstrumentList(instrumentList);
        List<String> nplist = Listmap.get("nplist");
        List<String> wplist = Listmap.get("wplist");
        if (JsonLongConnectionUtil.isOuterLongConnectionConnected()) {
            if (!wplist.isEmpty()) {
                List<InstrumentInfoModel> models = SymbolUtil.combinedOuter(wplist);
                OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack outerInstrumentSnapShotCallBack = new OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonOuterQuoteGetSnapshotMessage message) {
                        // Instrument info is set before the null check, so the panels are
                        // configured even when the snapshot request yields no message.
                        quotePositionView.setInstrumentInfo(instrumentModel);

                        quoteDaylineView.setInstrumentInfo(instrumentModel);
                        quoteKLineView.setInstrumentInfo(instrumentModel);
                        tradeView.setInstrumentInfo(instrumentModel);
                        if (message == null) {
                            return;
                        }
                        // The fast-order button stays hidden on the trade panel (index 3), because
                        // that panel already offers ordering. Clicking between panels is handled
                        // elsewhere and may change this.
                        if (selectedBarItem != 3) {
                            fastOrderImage.setVisibility(View.VISIBLE);
                        }
                        if (!message.getInstrumentQuoteList().isEmpty()) {
                            InstrumentQuoteModel snapshot = (InstrumentQuoteModel) message.getInstrumentQuoteList().get(0);
                            // Bit 0 of the status selects the mode. When it is 0, the snapshot
                            // seeds all panels. When it is set, or the list is empty, only the
                            // call-auction path runs, and it gets just the code.
                            if ((snapshot.getStatus() & 0x01) == 0) {
                                setAllDetailViewDataImpl(snapshot);
                            } else {
                                setAllDetailViewDataImplInCallAuction(instrumentCode);
                            }
                        } else {
                            setAllDetailViewDataImplInCallAuction(instrumentCode);
                        }
                        tradeView.setTimesShowText(QuoteDetailMainActivity.this);

                        // Push registration starts only after the snapshot has been applied, so
                        // live updates build on initialized views. The outer path registers with
                        // wplist, while the domestic path registers with instrumentList; both hold
                        // the same single code.
                        PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_Full, false, wplist, new OuterQuoteServerCallback() {
                            @Override
                            public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                                // The decode result is read and discarded, so a failed
                                // registration goes unnoticed here.
                                message.isDecodeSucceeded();
                            }
                        });
                    }
                };
                try {
                    OuterFutureQuoteHttpConnect.getOuterInstrumentSnapShot(this, models, outerInstrumentSnapShotCallBack);
                } catch (JSONException e) {
                    // A JSONException from building the request is rethrown unchecked, which ends
                    // the activity with a crash rather than showing an empty screen.
                    throw new RuntimeException(e);
                }
            }
        }
        if (JsonLongConnectionUtil.isLongConnectionConnected()) {
            if (!nplist.isEmpty()) {
                FutureQuoteHttpConnect.instrumentSnapShotCallBack instrumentSnapShotCallBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonQuoteGetSnapshotMessage message) {
                        quotePositionView.setInstrumentInfo(instrumentModel);

                        quoteDaylineView.setInstrumentInfo(instrumentModel);
                        quoteKLineView.setInstrumentInfo(instrumentModel);
                        tradeView.setInstrumentInfo(instrumentModel);
                        if (message == null) {
                            return;
                        }
                        if (selectedBarItem != 3) {
                            fastOrderImage.setVisibility(View.VISIBLE);
                        }
                        if (!message.getInstrumentQuoteList().isEmpty()) {
                            InstrumentQuoteModel snapshot = (InstrumentQuoteModel) message.getInstrumentQuoteList().get(0);
                            if ((snapshot.getStatus() & 0x01) == 0) {
                                setAllDetailViewDataImpl(snapshot);
                            } else {
                                setAllDetailViewDataImplInCallAuction(instrumentCode);
                            }
                        } else {
                            setAllDetailViewDataImplInCallAuction(instrumentCode);
                        }
                        tradeView.setTimesShowText(QuoteDetailMainActivity.this);

                        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Full, false, instrumentList, new QuoteServerCallback() {
                            @Override
                            public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                message.isDecodeSucceeded();
                            }
                        });
                    }
                };
                try {
                    FutureQuoteHttpConnect.getInstrumentSnapShot(this, nplist, instrumentSnapShotCallBack);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Seeds every panel from one snapshot and starts its updates, then fetches timeshare data and
     * the K-lines for the saved period. Views are seeded before startUpdate so that updates have a
     * base to apply to.
     */
    private void setAllDetailViewDataImpl(InstrumentQuoteModel snapshot) {

        quotePositionView.setInstrumentQuoteInit(snapshot);
        quotePositionView.startUpdate();

        quoteDaylineView.setInstrumentQuoteInit(snapshot);
        quoteDaylineView.startUpdate();

        quoteKLineView.setInstrumentQuoteInit(snapshot);
        quoteKLineView.startUpdate();

        tradeView.setInstrumentQuoteInit(snapshot);
        tradeView.startUpdate();

        // Listeners are installed only after the trade view has its initial quote.
        tradeView.installAllListeners();

        newsView.startUpdate();
        // The trading time comes from the snapshot right away. The trading date arrives later,
        // with the timeshare response.
        quoteDaylineView.setTradingTime(snapshot.getUpdateTime());
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            OuterFutureQuoteHttpConnect.outerInstrumentTimeshareCallBack instrumentTimeshareCallBack = new OuterFutureQuoteHttpConnect.outerInstrumentTimeshareCallBack() {
                @Override
                public void callback(JsonOuterQuoteGetTimeshareMessage message) {
                    // A null or empty timeshare response leaves the timeline with the snapshot
                    // data only. Only the first entry is used, since the request names one
                    // instrument.
                    if (message != null) {
                        if (!message.getInstrumentTimeshareDataList().isEmpty()) {
                            JsonOuterQuoteGetTimeshareMessage.InstrumentTimeshareData timeshareModel = (JsonOuterQuoteGetTimeshareMessage.InstrumentTimeshareData) message.getInstrumentTimeshareDataList().get(0);
                            List<TimeShareModel> timeshareModelList = timeshareModel.getDataList();
                            quoteDaylineView.setInstrumentTimeSharingInit(timeshareModelList, message.getTradingDate());
                            quoteDaylineView.setTradingDate(message.getTradingDate());
                        }
                    }
                }
            };
            try {
                OuterFutureQuoteHttpConnect.getOuterInstrumentTimeshare(this, instrumentCode, instrumentTimeshareCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            FutureQuoteHttpConnect.instrumentTimeshareCallBack instrumentTimeshareCallBack = new FutureQuoteHttpConnect.instrumentTimeshareCallBack() {
                @Override
                public void callback(JsonQuoteGetTimeshareMessage message) {
                    if (message != null) {
                        if (!message.getInstrumentTimeshareDataList().isEmpty()) {
                            JsonQuoteGetTimeshareMessage.InstrumentTimeshareData timeshareModel = (JsonQuoteGetTimeshareMessage.InstrumentTimeshareData) message.getInstrumentTimeshareDataList().get(0);
                            List<TimeShareModel> timeshareModelList = timeshareModel.getDataList();
                            quoteDaylineView.setInstrumentTimeSharingInit(timeshareModelList, message.getTradingDate());
                            quoteDaylineView.setTradingDate(message.getTradingDate());
                        }
                    }
                }
            };
            try {
                FutureQuoteHttpConnect.getInstrumentTimeshare(this, instrumentCode, instrumentTimeshareCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Day and week periods have their own loaders. Every other period, minute bars included,
        // goes through changeKType.
        if (currentSelectedKLineType == KLineType.KLineType_1Day) {
            dayKType();
        } else if (currentSelectedKLineType == KLineType.KLineType_1Week) {
            weekKType();
        } else {
            changeKType();
        }
    }

    /**
     * Requests 200 K-line bars for the current period, using the outer or domestic API depending
     * on the code.
     */
    private void changeKType() {
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            OuterFutureQuoteHttpConnect.outerKLineCallBack outerKLineCallBack = new OuterFutureQuoteHttpConnect.outerKLineCallBack() {
                @Override
                public void callback(JsonOuterQuoteMinuteKLineMessage messageOri) {
                    // The combined id is compared with instrumentCode, so a reply for another
                    // instrument, such as one arriving after a switch, is dropped.
                    if (messageOri.isDecodeSucceeded()) {
                        String instrumentCombind = SymbolUtil.combinedOuterString(messageOri.getInstrumentID(), messageOri.getExchangeID());

                        if (messageOri.getKLineList() != null && instrumentCombind.equals(instrumentCode)) {

                            // When fewer bars come back than the 200 requested, no older history
                            // remains, so the view is told not to page further back. For example,
                            // 137 bars means the end has been reached, while exactly 200 may mean
                            // more are available.
                            if (messageOri.getKLineList().size() < 200) {
                                quoteKLineView.setEnd(true);
                            } else {
                                quoteKLineView.setEnd(false);
                            }
                            // Repackage the outer message as a domestic K-line message for the view
                            List<InstrumentInfoModel> models = messageOri.getInstrumentInfoList();
                            List<String> instrumentList = new ArrayList<>();
                            for (InstrumentInfoModel infoModel : models) {
                                instrumentList.add(infoModel.getInstrumentID());
                            }
                            // Only the instrument ids are kept from the outer info models; their
                            // exchange ids are dropped in the repackaged message.
                            JsonQuoteMinuteKLineMessage message = new JsonQuoteMinuteKLineMessage(
                                    messageOri.getSession(), instrumentList, messageOri.getTimestamp(),
                                    messageOri.getMinuteUnit(), messageOri.getCount()
                            );
                            message.setKLineList(messageOri.getKLineList());
                            message.setPartialklineModel(messageOri.getPartialklineModel());
                            quoteKLineView.setInstrumentKLineInit(message, currentSelectedKLineType);
                        }
                    }
                }
            };
            List<InstrumentInfoModel> infoModels = new ArrayList<>();
            // The outer request takes an InstrumentInfoModel built from the combined code, whereas
            // the domestic request takes plain code strings.
            infoModels.add(SymbolUtil.combinedOuter(instrumentCode));
            try {
                // The null argument is passed in the position that, in the outer API, sits between
                // the instruments and the period. Together with a count of 200, this is the
                // initial load.
                OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(this,
                        infoModels, null, currentSelectedKLineType, 200, outerKLineCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            FutureQuoteHttpConnect.KLineCallBack kLineCallBack = new FutureQuoteHttpConnect.KLineCallBack() {
                @Override
                public void callback(JsonQuoteMinuteKLineMessage message) {
                    if (message.isDecodeSucceeded()) {
                        // Here the reply's instrument id is compared with the code directly,
                        // without building a combined string as the outer path does.
                        if (message.getKLineList() != null && message.getInstrumentID().equals(instrumentCode)) {
                            if (message.getKLineList().size() < 200) {
                                quoteKLineView.setEnd(true);
                            } else {
                                quoteKLineView.setEnd(false);
                            }
                            quoteKLineView.setInstrumentKLineInit(message, currentSelectedKLineType);
                        }
                    }
                }
            };
            List<String> models = new ArrayList<>();
            models.add(instrumentCode);
            try {
                FutureQuoteHttpConnect.JsonQuoteKLineMessage(this,
                        models, null, currentSelectedKLineType, 200, kLineCallBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

}

package com.teltavan.futuresapp.activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteWeekKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteWeekKLineMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.type.IndicatorDisplayType;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class QuoteDetailMainActivity extends BaseActivity {
    private enum QuickOrderDisplayStatus{
        QuickOrderDisplayStatus_None,
        QuickOrderDisplayStatus_Simple,
        QuickOrderDisplayStatus_Volumn,
        QuickOrderDisplayStatus_Price
        }
    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;
    @BindView(R.id.detail_dayline_1)
    QuoteTimelineView quoteDaylineView;
    @BindView(R.id.detail_kline_1)
    QuoteKLineView quoteKLineView;
    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;
    @BindView(R.id.detail_news_1)
    QuoteNewsView newsView;

    @BindView(R.id.settlement_info)
    ImageView settlementInfoImage;
    @BindView(R.id.tv_trade)
    TextView barItemTrade;

    private String instrumentCode;

    private KLineType currentSelectedKLineType=KLineType.KLineType_1Minute;
    private QuickOrderDisplayStatus quickOrderStatus =QuickOrderDisplayStatus.QuickOrderDisplayStatus_None;


    /**
     * Requests the latest 200 daily bars for the current instrument, routing to the outer or inner
     * quote service by code, and feeds the result to the K-line view.
     */
    private void dayKType(){
        FutureQuoteHttpConnect.DayKLineCallBack callBack=new FutureQuoteHttpConnect.DayKLineCallBack() {
            @Override
            public void callback(JsonQuoteDayKLineMessage message) {
                // Responses can arrive after the user has switched instruments; the ID check drops
                // replies for any code other than the current one.
                if(message.isDecodeSucceeded()&& message.getInstrumentID().equals(instrumentCode) ){
                    // Fewer than the 200 bars requested means the server has no older history, so
                    // the view is told it reached the end and should stop asking for more.
                    if(message.getKLineList().size()<200){
                        quoteKLineView.setEnd(true);
                    }else{
                        quoteKLineView.setEnd(false);
                    }
                    quoteKLineView.setInstrumentDayKLineInit(message,currentSelectedKLineType);
                }
            }
        };

        OuterFutureQuoteHttpConnect.DayKLineCallBack callBack1=new OuterFutureQuoteHttpConnect.DayKLineCallBack() {
            @Override
            public void callback(JsonOuterQuoteDayKLineMessage message) {
                // Outer responses carry instrument and exchange separately, so they are recombined
                // into the same form as instrumentCode before comparing.
                if(message.isDecodeSucceeded()&&SymbolUtil.combinedOuterString(message.getInstrumentID(),message.getExchangeID()).equals(instrumentCode)){
                    if(message.getKLineList().size()<200){
                        quoteKLineView.setEnd(true);
                    }else{
                        quoteKLineView.setEnd(false);
                    }
                    // Only the instrument IDs are kept from the outer info list, because the inner
                    // message constructor takes plain strings.
                    List<InstrumentInfoModel>modelList=message.getInstrumentInfoList();
                    List<String>stringList=new ArrayList<>();
                    for (InstrumentInfoModel infoModel:modelList){
                        stringList.add(infoModel.getInstrumentID());
                    }
                    // The outer day reply is repacked as an inner JsonQuoteDayKLineMessage so the
                    // K-line view only needs one entry point for both markets.
                    JsonQuoteDayKLineMessage message1=new JsonQuoteDayKLineMessage(message.getSession(),stringList,message.getTimestamp(),message.getCount());
                    message1.setKLineList(message.getKLineList());
                    message1.setPartialklineModel(message.getPartialklineModel());
                    quoteKLineView.setInstrumentDayKLineInit(message1,currentSelectedKLineType);

                }
            }
        };
        //日线图请求
        try {
            if(SymbolUtil.distinguishInstrumentIsWp(instrumentCode)){   //判断是否是外盘
                List<InstrumentInfoModel>instrumentInfoModels=new ArrayList<>();
                instrumentInfoModels.add(SymbolUtil.combinedOuter(instrumentCode));
                // The null argument leaves the start point open, so the request returns the most
                // recent 200 bars.
                OuterFutureQuoteHttpConnect.getOuterQuoteDayKLineMessage(this,instrumentInfoModels,null,200,callBack1);
            }else {
                List<String>instrumentIDs=new ArrayList<>();
                instrumentIDs.add(instrumentCode);
                FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(this,instrumentIDs,null,200,callBack);
            }
        }catch (JSONException e){
            // A request that cannot be encoded as JSON is treated as a programming error and
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
    /**
     * Same flow as dayKType but for weekly bars; 200 is both the request size and the threshold
     * for marking history as exhausted.
     */
    private void weekKType(){
        FutureQuoteHttpConnect.WeekKLineCallBack callBack =new FutureQuoteHttpConnect.WeekKLineCallBack() {
            @Override
            public void callback(JsonQuoteWeekKLineMessage message) {
                if(message.isDecodeSucceeded()){
                    // Unlike the day callback, the weekly one checks for a null bar list before
                    // reading its size.
                    if(message.getKLineList()!=null&& message.getInstrumentID().equals(instrumentCode)){
                        if(message.getKLineList().size()<200){
                            quoteKLineView.setEnd(true);
                        }else{
                            quoteKLineView.setEnd(false);
                        }
                        quoteKLineView.setInstrumentWeekKLineInit(message,currentSelectedKLineType);
                    }
                }

            }

        };


        OuterFutureQuoteHttpConnect.WeekKLineCallBack callBack1=new OuterFutureQuoteHttpConnect.WeekKLineCallBack() {
        @Override
        public void callback(JsonOuterQuoteWeekKLineMessage message) {
            if(message.isDecodeSucceeded()){
                String jsonCode=SymbolUtil.combinedOuterString(message.getInstrumentID(),message.getExchangeID());
                // A null bar list or a reply for a different instrument is ignored, leaving the
                // view as it was.
                if(message.getKLineList()!=null&&jsonCode.equals(instrumentCode)){
                    if(message.getKLineList().size()<200){
                        quoteKLineView.setEnd(true);
                    }else{
                        quoteKLineView.setEnd(false);
                    }
                    List<InstrumentInfoModel>modelList=message.getInstrumentInfoList();
                    List<String>stringList=new ArrayList<>();
                    for (InstrumentInfoModel infoModel:modelList){
                        stringList.add(infoModel.getInstrumentID());
                    }
                    // Repacked into the inner weekly message type so both markets share
                    // setInstrumentWeekKLineInit.
                    JsonQuoteWeekKLineMessage message1=new JsonQuoteWeekKLineMessage(message.getSession(),stringList,message.getTimestamp(),message.getCount());
                    message1.setKLineList(message.getKLineList());
                    message1.setPartialklineModel(message.getPartialklineModel());
                    quoteKLineView.setInstrumentWeekKLineInit(message1,currentSelectedKLineType);
                }
                }
            }
        };

        try {
            if(SymbolUtil.distinguishInstrumentIsWp(instrumentCode)){   //判断是外盘
                List<InstrumentInfoModel>instrumentInfoModels=new ArrayList<>();
                instrumentInfoModels.add(SymbolUtil.combinedOuter(instrumentCode));
                OuterFutureQuoteHttpConnect.getOuterQuoteWeekKLineMessage(this,instrumentInfoModels,null,200,callBack1);

            }else {
                List<String>instrumentIDs=new ArrayList<>();
                instrumentIDs.add(instrumentCode);
                FutureQuoteHttpConnect.JsonQuoteWeekKLineMessage(this,instrumentIDs,null,200,callBack);
            }
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads a snapshot for one instrument and, once it arrives, initialises every detail view,
     * then fetches time-share data and the selected K-line type.
     */
    private void setAllDetailViewDataImplInCallAuction(String instrumentCode){
        //判断是外盘还是内盘合约，发出不同的行情请求
        List<String>instrumentCodes=new ArrayList<>();
        instrumentCodes.add(instrumentCode);
        // The single code is split into inner and outer lists; only one of them is expected to be
        // non-empty, so exactly one snapshot request runs.
        Map<String,List<String>> instrumentMap=SymbolUtil.distinguishInstrumentList(instrumentCodes);
        List<String>nplist=instrumentMap.get("nplist");  //内盘合约列表
        List<String>wplist=instrumentMap.get("wplist");  //外盘合约列表
        if(!wplist.isEmpty()){  //获取的是外盘的实时行情
            List<InstrumentInfoModel>outerInstruments= SymbolUtil.combinedOuter(wplist);
            OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack callBack=new OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack() {
                @Override
                public void callback(JsonOuterQuoteGetSnapshotMessage message) {

                    // An empty snapshot list leaves all views uninitialised and no further
                    // requests are made.
                    if(!message.getInstrumentQuoteList().isEmpty()){
                        InstrumentQuoteModel instrumentQuoteModel=message.getInstrumentQuoteList().get(0);
                        //盘口
                        quotePositionView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quotePositionView.startUpdate();
                        //分时
                        quoteDaylineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteDaylineView.startUpdate();
                        //K线
                        quoteKLineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteKLineView.startUpdate();
                        //交易
                        tradeView.setInstrumentQuoteInit(instrumentQuoteModel);
                        tradeView.startUpdate();
                        // Trade listeners are installed only after the trade view has a quote to
                        // act on.
                        tradeView.installAllListeners();
                        //新闻
                        newsView.startUpdate();
                        // The snapshot's update time sets the time-share view's current trading
                        // time before its history loads.
                        quoteDaylineView.setTradingTime(instrumentQuoteModel.getUpdateTime());

                        //分时initData
                        FutureQuoteHttpConnect.instrumentTimeshareCallBack callBack=new FutureQuoteHttpConnect.instrumentTimeshareCallBack() {
                            @Override
                            public void callback(JsonQuoteGetTimeshareMessage message) {
                                // Only the first time-share entry is used, since the request was
                                // made for a single instrument.
                                if(!message.getInstrumentTimeshareDataList().isEmpty()){
                                    JsonQuoteGetTimeshareMessage.InstrumentTimeshareData data=message.getInstrumentTimeshareDataList().get(0);
                                    List<TimeShareModel>modelList=data.getDataList();
                                    quoteDaylineView.setInstrumentTimeSharingInit(modelList,message.getTradingDate());
                                    quoteDaylineView.setTradingDate(message.getTradingDate());
                                }
                            }
                        };

                        try {
                            // Time-share history is always fetched from the inner quote service
                            // with the activity's field, not the method parameter, even for outer
                            // instruments.
                            FutureQuoteHttpConnect.getInstrumentTimeshare(QuoteDetailMainActivity.this,QuoteDetailMainActivity.this.instrumentCode,callBack);
                            }catch (JSONException e){
                            throw new RuntimeException(e);
                        }
                        // The K-line request depends on the type the user last selected; anything
                        // other than day or week goes through the minute-line path.
                        if(currentSelectedKLineType==KLineType.KLineType_1Day){   //日线
                            dayKType();
                        }else if(currentSelectedKLineType==KLineType.KLineType_1Week){    //周线
                           weekKType();
                        }else {     //分钟线预处理
                            changeKType();
                        }
                    }

                }

            };

            try {
                OuterFutureQuoteHttpConnect.getOuterInstrumentSnapShot(this,outerInstruments,callBack);

            }catch (JSONException e){
                throw new RuntimeException(e);
            }
        }

        // The inner path uses the backup snapshot request but otherwise mirrors the outer one step
        // for step.
        if(!nplist.isEmpty()){  //获取的是内盘的实时行情

            FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack callBack=new FutureQuoteHttpConnect.instrumentBackupSnapShotCallBack() {
                @Override
                public void callback(JsonQuoteGetBackupSnapshotMessage message) {

                    if(!message.getInstrumentQuoteList().isEmpty()){
                        InstrumentQuoteModel instrumentQuoteModel=message.getInstrumentQuoteList().get(0);
                        //盘口
                        quotePositionView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quotePositionView.startUpdate();
                        //分时
                        quoteDaylineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteDaylineView.startUpdate();
                        //K线
                        quoteKLineView.setInstrumentQuoteInit(instrumentQuoteModel);
                        quoteKLineView.startUpdate();
                        //交易
                        tradeView.setInstrumentQuoteInit(instrumentQuoteModel);
                        tradeView.startUpdate();
                        tradeView.installAllListeners();
                        //新闻
                        newsView.startUpdate();
                        quoteDaylineView.setTradingTime(instrumentQuoteModel.getUpdateTime());

                        //分时initData
                        FutureQuoteHttpConnect.instrumentTimeshareCallBack callBack=new FutureQuoteHttpConnect.instrumentTimeshareCallBack() {
                            @Override
                            public void callback(JsonQuoteGetTimeshareMessage message) {
                                if(!message.getInstrumentTimeshareDataList().isEmpty()){
                                    JsonQuoteGetTimeshareMessage.InstrumentTimeshareData data=message.getInstrumentTimeshareDataList().get(0);
                                    List<TimeShareModel>modelList=data.getDataList();
                                    quoteDaylineView.setInstrumentTimeSharingInit(modelList,message.getTradingDate());
                                    quoteDaylineView.setTradingDate(message.getTradingDate());
                                }
                            }
                        };
                        try {
                            FutureQuoteHttpConnect.getInstrumentTimeshare(QuoteDetailMainActivity.this,QuoteDetailMainActivity.this.instrumentCode,callBack);

                        }catch (JSONException e){
                            throw new RuntimeException(e);
                        }
                        // Same K-line selection as the outer branch, made only after the snapshot
                        // arrived.
                        if(currentSelectedKLineType==KLineType.KLineType_1Day){   //日线
                            dayKType();
                        }else if(currentSelectedKLineType==KLineType.KLineType_1Week){    //周线
                            weekKType();
                        }else {     //分钟线预处理
                            changeKType();
                        }
                    }

                }

            };
            try {
                FutureQuoteHttpConnect.getInstrumentBackupSnapShot(this, nplist,callBack);
            }catch (JSONException e){
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent longConnectionStatusChangeEvent){
        // On disconnect every view stops updating; on reconnect all data is reloaded from scratch
        // rather than resumed.
        if(longConnectionStatusChangeEvent.getConnectionStatus()== JsonLongConnectionStatus.LongConnectionStatus_Disconnected){
            this.quotePositionView.endUpdate();
            this.quoteDaylineView.endUpdate();
            this.quoteKLineView.endUpdate();
            this.tradeView.endUpdate();
            this.newsView.endUpdate();
        }else if(longConnectionStatusChangeEvent.getConnectionStatus()==JsonLongConnectionStatus.LongConnectionStatus_Connected){
            setAllDetailViewData();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent jsonOuterLongConnectionStatusChangeEvent){
        // The outer connection is handled the same as the inner one, so either link dropping stops
        // all views.
        if(jsonOuterLongConnectionStatusChangeEvent.getConnectionStatus()== JsonLongConnectionStatus.LongConnectionStatus_Disconnected){
            this.quotePositionView.endUpdate();
            this.quoteDaylineView.endUpdate();
            this.quoteKLineView.endUpdate();
            this.tradeView.endUpdate();
            this.newsView.endUpdate();
        }else if(jsonOuterLongConnectionStatusChangeEvent.getConnectionStatus()==JsonLongConnectionStatus.LongConnectionStatus_Connected){
            setAllDetailViewData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLoginEvent(TradeLoginEvent tradeConnectionStatusChangeEvent){
        Drawable drawable1;
        // The trade bar icon reflects login state; bounds must be set explicitly because
        // setCompoundDrawables does not size the drawable.
        if(TradeSettingManager.getInstance().isCurrentLogined()){
            drawable1=getResources().getDrawable(R.drawable.fqt_ic_bar_order_nor);
        } else{
            drawable1=getResources().getDrawable(R.drawable.fqt_ic_fast_order_empty_light);
        }
        drawable1.setBounds( 0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight() );
        barItemTrade.setCompoundDrawables( null,drawable1,null,null );

        // The fast-order images are reset for the current display style after any login change.
        resetFastOrderImageDisplay(DisplayStyleManager.getInstance().getDisplayStyle());

        // The trade view's text is refreshed only when logged in.
        if(TradeSettingManager.getInstance().isCurrentLogined()){
            this.tradeView.setTimesShowText(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeConnectionStatusChanged(TradeLongConnectionStatusChangeEvent tradeConnectionStatusChangeEvent){
        // A trade disconnect hides quick-order views and the settlement image; the reconnecting
        // warning shows only if the user is expected to be logged in.
        if(tradeConnectionStatusChangeEvent.getConnectionStatus()== TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected){
           adjustFastOrderViews(QuickOrderDisplayStatus.QuickOrderDisplayStatus_None);
            settlementInfoImage.setVisibility(View.GONE);

            if(TradeSettingManager.getInstance().isCurrentShouldLogined()){
                displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_WarningWithoutCloseIcon,"网络中断正在重连，请稍候");
            }
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_Reconnected){
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal,"网络重连成功");
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirming){
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning,"正在确认核算单，请稍候");
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmFailed){
            // For a failed settlement confirmation the event's own message is shown instead of a
            // fixed text.
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Warning,tradeConnectionStatusChangeEvent.getAdditionalMessage());
        }else if(tradeConnectionStatusChangeEvent.getConnectionStatus()==TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmed){
            displayIndicationBar(IndicatorDisplayType.IndicatorDisplayType_Normal,"核算单确认成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeConnectionStatusChanged(QuoteDetailChangeEvent event){
        // Shortcut buttons are refreshed from the latest position quote only while some
        // quick-order mode is shown.
        if(this.quickOrderStatus!= QuickOrderDisplayStatus.QuickOrderDisplayStatus_None){
            InstrumentQuoteModel model=this.quotePositionView.getLatestQuoteModel();
            refreshShortcutButtonDisplay(model);
        }

    }
}

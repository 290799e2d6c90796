package com.teltavan.futuresapp.view.quotedetail.kline;

import android.widget.Scroller;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteWeekKLineMessage;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;

public class QuoteKLineView extends QuoteDetailBaseView
{
    /**
     * Lifecycle of the view: Init after an instrument is set, WaitForKLineData after the quote
     * arrives, and Normal once a non-empty kline list is loaded.
     */
    private enum QuoteKLineViewStatus
    {
        QuoteKLineViewStatus_Init,
        QuoteKLineViewStatus_WaitForKLineData,
        QuoteKLineViewStatus_Normal,
    }

    private QuoteKLineViewStatus viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;
    private InstrumentModel instrumentInfo;
    private InstrumentQuoteModel latestQuoteModel;
    private int currentDisplace = 0;

    private Scroller viewScroller;

    /**
     * The bars currently displayed. Day/week data goes here directly, while minute data is derived
     * from completeKLineDataList.
     */
    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();

    /**
     * Completed minute-based bars only. The leading partial bar is held apart in tempKLineData and
     * the separate partial model in partialkline.
     */
    private List<KLineInnerDataStruct> completeKLineDataList = new ArrayList<>();

    private KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();
    private KLineInnerDataStruct partialkline = new KLineInnerDataStruct();

    private KLineType kLineType = KLineType.KLineType_1Minute;
    private ProductModel productModel = null;
    private boolean isCombinationInstrument = false;
    /**
     * -1 means no bar is selected. Every kline init resets it to -1.
     */
    private int currentSelectedIndex = -1;

    private Timer dayKLineTimer;
    private TimerTask dayKLineTimerTask;

    private int leftCountMax;
    private int rightCountMax;

    /**
     * Integer division, so only every fifth unit of distance counts. A distance of 12 gives dx 2,
     * and anything between -4 and 4 gives dx 0, which makes endX equal startX and returns without
     * animating.
     */
    private void smoothScrollBy(int distance)
    {
        // 停止当前的动画
        viewScroller.abortAnimation();
        int dx = distance / 5;
        // 滚动屏幕
        int startX = currentDisplace;
        // Each dx step moves by one full screen's worth of bars (leftCountMax + rightCountMax).
        // With 30 + 10 bars and dx 2, the target is currentDisplace + 80.
        int endX = currentDisplace + (leftCountMax + rightCountMax) * dx;
        // The target is clamped to the index range of kLineDataList, first to 0 and then to the
        // last index.
        if(endX < 0)
        {
            endX = 0;
        }
        if(endX >= kLineDataList.size())
        {
            endX = kLineDataList.size() - 1;
        }
        if(endX == startX)
        {
            return;
        }
        // The duration grows with the step count: 500 ms per dx, so dx of -3 takes 1500 ms.
        final int duration = 500 * Math.abs(dx);
        viewScroller.startScroll(currentDisplace, 0, endX - currentDisplace, 0, duration);
        Logger.e("currentDistance:" + currentDisplace + "  dx:" + (endX - currentDisplace));

        updateCalculations();
        postInvalidate();
    }

    public void setInstrumentInfo(InstrumentModel instrument)
    {
        this.instrumentInfo = instrument;

        // instrumentInfo must be non-null, since its IDs are read immediately. The product is
        // looked up by product and exchange ID together.
        productModel = InstrumentManager.getInstance().getProductByID(instrumentInfo.getProductID(), instrumentInfo.getExchangeID());
        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;

        // The combination flag is recomputed from the instrument code on every call, so it never
        // carries over from the previous instrument.
        if(SymbolUtil.isCombinationInstrumentID(instrumentInfo.getInstrumentCode()))
        {
            isCombinationInstrument = true;
        }
        else
        {
            isCombinationInstrument = false;
        }
    }

    public void setInstrumentQuoteInit(InstrumentQuoteModel quoteModel)
    {
        latestQuoteModel = quoteModel;
        refreshQuoteInfomation();
        kLineDataList.clear();
        // The partial bar is cleared together with the list, so bars from the previous quote are
        // not mixed into the next minute kline load.
        partialkline = null;
        // The view now waits for kline data, and only a non-empty kline init moves it to Normal.
        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_WaitForKLineData;
    }

    public void setInstrumentKLineInit(JsonQuoteMinuteKLineMessage quoteMinuteKLineMessage, KLineType kLineType)
    {
        this.kLineType = kLineType;
        kLineDataList.clear();
        completeKLineDataList.clear();

        // With no klines the status stays as it was (typically WaitForKLineData) and only the
        // offset and selection are reset. Any refresh timer from a day/week view is not cancelled
        // on this path.
        if(quoteMinuteKLineMessage.getKLineList().size() == 0)
        {
            currentDisplace = 0;
            currentSelectedIndex = -1;
            this.invalidate();
            return;
        }

        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Normal;

        // The status is set to Normal before the list is filled, and both lists were cleared
        // above, so setkLineDataList starts from empty lists.
        setkLineDataList(quoteMinuteKLineMessage);

        currentDisplace = 0;
        currentSelectedIndex = -1;
    }

    public void setInstrumentDayKLineInit(JsonQuoteDayKLineMessage quoteDayKLineMessage, KLineType kLineType)
    {
        // Any earlier refresh timer is cancelled first, so only one refresh loop exists at a time.
        // The same holds in the week and minute paths.
        if(dayKLineTimer != null)
        {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
        }

        this.kLineType = kLineType;
        kLineDataList.clear();

        List<InstrumentMinuteKLineModel> klineList = quoteDayKLineMessage.getKLineList();
        // An empty day list returns before a new timer is created, so no refresh runs for it.
        if(klineList.size() == 0)
        {
            currentDisplace = 0;
            currentSelectedIndex = -1;
            this.invalidate();
            return;
        }

        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Normal;

        for(int i=0; i< klineList.size(); i++)
        {
            KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(i);
            kLineDataList.add(tempKLineData);
        }

        if(quoteDayKLineMessage.getPartialklineModel().getEDate() != null)
        {
            InstrumentMinuteKLineModel partialKLineModel = quoteDayKLineMessage.getPartialklineModel();
            KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
            partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
            partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
            partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
            partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
            partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
            partialKLineStruct.klineData.setTDay(partialKLineModel.getTDay());
            // The copied partial bar is flagged 0. The periodic refresh only replaces element 0
            // when its flag is 1.
            partialKLineStruct.klineData.setPartial((byte) 0);
            partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
            partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
            partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
            partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
            partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
            partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
            partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
            partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());
            // The in-progress bar is inserted at the front, ahead of the completed bars, so index
            // 0 is the newest bar.
            kLineDataList.add(0, partialKLineStruct);
        }

        // The first refresh runs 1 s after scheduling and then every 10 s, on the Timer's own
        // thread rather than the UI thread.
        dayKLineTimer = new Timer();
        dayKLineTimerTask = new TimerTask()
        {
            @Override
            public void run() {
                updateDayKLine();
            }
        };
        dayKLineTimer.schedule(dayKLineTimerTask, 1000, 10000);

        // updateCalculations runs before currentDisplace and the selection are reset, so it still
        // sees the previous offset.
        updateCalculations();
        this.invalidate();
        currentDisplace = 0;
        currentSelectedIndex = -1;
    }

    public void setInstrumentWeekKLineInit(JsonQuoteWeekKLineMessage quoteWeekKLineMessage, KLineType kLineType)
    {
        if(dayKLineTimer != null)
        {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
        }

        this.kLineType = kLineType;
        kLineDataList.clear();

        List<InstrumentMinuteKLineModel> klineList = quoteWeekKLineMessage.getKLineList();
        if(klineList.size() == 0)
        {
            currentDisplace = 0;
            currentSelectedIndex = -1;
            this.invalidate();
            return;
        }

        viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Normal;

        for(int i=0; i< klineList.size(); i++)
        {
            KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(i);
            kLineDataList.add(tempKLineData);
        }

        if(quoteWeekKLineMessage.getPartialklineModel().getEDate() != null)
        {
            InstrumentMinuteKLineModel partialKLineModel = quoteWeekKLineMessage.getPartialklineModel();
            KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
            partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
            partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
            partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
            partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
            partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
            // The copied partial bar is flagged 0 here. The periodic refresh only replaces element
            // 0 when its flag is 1, so this entry is not swapped by updateWeekKLine.
            partialKLineStruct.klineData.setPartial((byte) 0);
            partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
            partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
            partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
            partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
            partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
            partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
            partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
            partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());
            // Unlike the day path, this overwrites element 0 instead of inserting, so the list
            // keeps the size of the received kline list.
            kLineDataList.set(0, partialKLineStruct);
        }

        dayKLineTimer = new Timer();
        dayKLineTimerTask = new TimerTask()
        {
            @Override
            public void run() {
                updateWeekKLine();
            }
        };
        dayKLineTimer.schedule(dayKLineTimerTask, 1000, 10000);

        updateCalculations();
        this.invalidate();
        currentDisplace = 0;
        currentSelectedIndex = -1;
    }

    public void updateDayKLine()
    {
        FutureQuoteHttpConnect.DayKLineCallBack cb = new FutureQuoteHttpConnect.DayKLineCallBack()
        {
            @Override
            public void callback(JsonQuoteDayKLineMessage quoteDayKLineMessage)
            {
                // The refresh is ignored when decoding failed, when there is no partial bar (null
                // end date), or when the list is empty. The empty-list check keeps get(0) below
                // from failing.
                if(quoteDayKLineMessage.isDecodeSucceeded()
                && (quoteDayKLineMessage.getPartialklineModel().getEDate() != null)
                && kLineDataList.size() > 0)
                {
                    // Responses for an instrument other than the one currently shown are dropped,
                    // since a slow reply can arrive after the instrument changed.
                    if(Objects.equals(quoteDayKLineMessage.getInstrumentID(), instrumentInfo.getInstrumentCode()))
                    {
                        InstrumentMinuteKLineModel partialKLineModel = quoteDayKLineMessage.getPartialklineModel();
                        KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
                        partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
                        partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
                        partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
                        partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
                        partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
                        partialKLineStruct.klineData.setTDay(partialKLineModel.getTDay());
                        partialKLineStruct.klineData.setPartial(partialKLineModel.getPartial());
                        partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
                        partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
                        partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
                        partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
                        partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
                        partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
                        partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
                        partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());

                        // Only a leading partial kline is replaced by the refreshed one
                        if(kLineDataList.get(0).klineData.getPartial() == 1)
                        {
                            kLineDataList.set(0, partialKLineStruct);
                        }

                        updateCalculations();
                        invalidate();
                    }
                }
            }
        };

        List<String> instrumentIDList = new ArrayList<>();
        instrumentIDList.add(instrumentInfo.getInstrumentCode());
        try
        {
            // Requests one partial/latest record for just this instrument, and the callback
            // applies it.
            FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(this.getContext(), instrumentIDList, null, 1, cb);
        }
        catch (JSONException e)
        {
            // JSONException from building the request is rethrown unchecked. On the timer thread
            // this ends that Timer.
            throw new RuntimeException(e);
        }
    }

    public void updateWeekKLine()
    {
        FutureQuoteHttpConnect.WeekKLineCallBack cb = new FutureQuoteHttpConnect.WeekKLineCallBack()
        {
            @Override
            public void callback(JsonQuoteWeekKLineMessage quoteWeekKLineMessage)
            {
                // Same guards as the day refresh: decode success, a partial bar present, and a
                // non-empty list before get(0).
                if(quoteWeekKLineMessage.isDecodeSucceeded()
                        && (quoteWeekKLineMessage.getPartialklineModel().getEDate() != null)
                        && kLineDataList.size() > 0)
                {
                    // Drops replies for an instrument that is no longer shown.
                    if(Objects.equals(quoteWeekKLineMessage.getInstrumentID(), instrumentInfo.getInstrumentCode()))
                    {
                        InstrumentMinuteKLineModel partialKLineModel = quoteWeekKLineMessage.getPartialklineModel();
                        KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
                        partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
                        partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
                        partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
                        partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
                        partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
                        partialKLineStruct.klineData.setPartial(partialKLineModel.getPartial());
                        partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
                        partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
                        partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
                        partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
                        partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
                        partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
                        partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
                        partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());

                        // Only a leading partial kline is replaced by the refreshed one
                        if(kLineDataList.get(0).klineData.getPartial() == 1)
                        {
                            kLineDataList.set(0, partialKLineStruct);
                        }

                        updateCalculations();
                        invalidate();
                    }
                }
            }
        };

        List<String> instrumentIDList = new ArrayList<>();
        instrumentIDList.add(instrumentInfo.getInstrumentCode());
        try
        {
            FutureQuoteHttpConnect.JsonQuoteWeekKLineMessage(this.getContext(), instrumentIDList, null, 1, cb);
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    public void setkLineDataList(JsonQuoteMinuteKLineMessage quoteMinuteKLineMessage)
    {
        // Switching to minute data stops any running day/week refresh timer.
        if(dayKLineTimer != null)
        {
            dayKLineTimer.cancel();
            dayKLineTimer = null;
        }

        List<InstrumentMinuteKLineModel> klineList = quoteMinuteKLineMessage.getKLineList();
        int startIndex = 0;
        // For every type except 1-minute, a leading element flagged partial is kept aside in
        // tempKLineData and left out of the completed list. The loop then starts at index 1.
        if((kLineType != KLineType.KLineType_1Minute) && klineList.size() > 0 && (klineList.get(0).getPartial() == 1))
        {
            startIndex = 1;
            tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(0);
        }

        for(int i=startIndex; i< klineList.size(); i++)
        {
            KLineInnerDataStruct innerData = new KLineInnerDataStruct();
            innerData.klineData = klineList.get(i);
            completeKLineDataList.add(innerData);
        }

        if(quoteMinuteKLineMessage.getPartialklineModel().getEDate() != null)
        {
            InstrumentMinuteKLineModel partialKLineModel = quoteMinuteKLineMessage.getPartialklineModel();
            KLineInnerDataStruct partialKLineStruct = new KLineInnerDataStruct();
            partialKLineStruct.klineData = new InstrumentMinuteKLineModel();
            partialKLineStruct.klineData.setSDate(partialKLineModel.getSDate());
            partialKLineStruct.klineData.setSTime(partialKLineModel.getSTime());
            partialKLineStruct.klineData.setEDate(partialKLineModel.getEDate());
            partialKLineStruct.klineData.setETime(partialKLineModel.getETime());
            // The separate partial model is stored flagged 1 in partialkline, apart from the
            // completed bars. It is left unchanged when the message has no end date.
            partialKLineStruct.klineData.setPartial((byte) 1);
            partialKLineStruct.klineData.setOpen(partialKLineModel.getOpen());
            partialKLineStruct.klineData.setHigh(partialKLineModel.getHigh());
            partialKLineStruct.klineData.setLow(partialKLineModel.getLow());
            partialKLineStruct.klineData.setClose(partialKLineModel.getClose());
            partialKLineStruct.klineData.setOpenInterest(partialKLineModel.getOpenInterest());
            partialKLineStruct.klineData.setVolumn(partialKLineModel.getVolumn());
            partialKLineStruct.klineData.setValue(partialKLineModel.getValue());
            partialKLineStruct.klineData.setSettlementPrice(partialKLineModel.getSettlementPrice());
            partialkline = partialKLineStruct;
        }

        // Builds the displayed list from completeKLineDataList and partialkline. It must run
        // before updateCalculations, which works on the shown list.
        calculateKLineShowList();

        updateCalculations();
        this.invalidate();
    }

    public void setkLineDataList(JsonQuoteDayKLineMessage quoteDayKLineMessage)
    {
        // Appends to kLineDataList without clearing it first, so callers must clear it beforehand
        // if they do not want the old bars kept.
        List<InstrumentMinuteKLineModel> klineList = quoteDayKLineMessage.getKLineList();
        int startIndex = 0;
        // As in the minute variant, a leading partial element is held in tempKLineData instead of
        // being listed, except for 1-minute klines.
        if((kLineType != KLineType.KLineType_1Minute) && klineList.size() > 0 && (klineList.get(0).getPartial() == 1))
        {
            startIndex = 1;
            tempKLineData = new KLineInnerDataStruct();
            tempKLineData.klineData = klineList.get(0);
        }

        for(int i=startIndex; i< klineList.size(); i++)
        {
            KLineInnerDataStruct innerData = new KLineInnerDataStruct();
            innerData.klineData = klineList.get(i);
            kLineDataList.add(innerData);
        }

        updateCalculations();
        this.invalidate();
    }
}

package com.teltavan.futuresapp.view.quotedetail.kline;

import android.graphics.Canvas;
import android.graphics.Rect;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentPartialKLineMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.QuoteDetailChangeEvent;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.PushInstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.CJLDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.DMIDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.KDJDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.MACDDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.OBVDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.RSIDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.VRDrawer;
import com.teltavan.futuresapp.view.quotedetail.kline.drawer.WRDrawer;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuoteKLineView extends QuoteDetailBaseView {

    /**
     * Pushes are applied only while the status is Normal.
     */
    private QuoteKLineViewStatus viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;

    private CJLDrawer cjlDrawer;
    private VRDrawer vrDrawer;
    private OBVDrawer obvDrawer;
    private MACDDrawer macdDrawer;
    private KDJDrawer kdjDrawer;
    private RSIDrawer rsiDrawer;
    private DMIDrawer dmiDrawer;
    private WRDrawer wrDrawer;
    
    private InstrumentModel instrumentInfo;
    private int leftCountMax;
    private int rightCountMax;
    private float currKLineWidth;

    /**
     * The number of bars scrolled away from the newest one. Zero means the newest bar is shown.
     */
    private int currentDisplace = 0;//当前的偏移量

    private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();
    /**
     * The finished bars, newest first. kLineDataList is rebuilt from this list.
     */
    private List<KLineInnerDataStruct> completeKLineDataList = new ArrayList<>();
    /**
     * The larger bar still being built from minute pushes. It is empty while its klineData is
     * null.
     */
    private KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();

    private KLineInnerDataStruct partialkline = new KLineInnerDataStruct();

    private KLineType kLineType = KLineType.KLineType_1Minute;//当前绘制的k线类型
    private boolean isCombinationInstrument = false; //是否是组合合约，default为否

    /**
     * Lifecycle of the view: created, waiting for the first K-line data, then normal drawing.
     */
    private enum QuoteKLineViewStatus {
        QuoteKLineViewStatus_Init,
        QuoteKLineViewStatus_WaitForKLineData,
        QuoteKLineViewStatus_Normal
    }

    //记录当前选中的位置(未初始化时为-1)
    private int currentSelectedIndex = -1;
    //当前Y线的对应的位置
    private float currentYLinePosition = -1.0f;

    /**
     * Every indicator drawer is given the same width, style, count limits, displacement and
     * selection before display, so all panes line up with the same bars. The other display methods
     * below follow the same steps.
     */
    private void displayCJLDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	cjlDrawer.setCurrentKLineWidth(currKLineWidth);
    	cjlDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	cjlDrawer.setLeftMaxCount(leftCountMax);
    	cjlDrawer.setRightMaxCount(rightCountMax);
    	cjlDrawer.setCurrentRightPos(currentDisplace);
    	// A negative index means nothing is selected, so -1 is passed on.
    	if(currentSelectedIndex >= 0) {
    		cjlDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		cjlDrawer.setCurrentSelectedIndex(-1);
    	}

        // Without a crosshair, the old Y position is cleared so that no stale line is drawn.
        if(hasYLine) {
            cjlDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            cjlDrawer.clearCurrentYLinePosition();
        }

        //绘制的是否是组合合约
        cjlDrawer.isCombinationInstrument = isCombinationInstrument;

    	cjlDrawer.display(canvas);
    }
    
    private void displayVRDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	vrDrawer.setCurrentKLineWidth(currKLineWidth);
    	vrDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	vrDrawer.setLeftMaxCount(leftCountMax);
    	vrDrawer.setRightMaxCount(rightCountMax);
    	vrDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		vrDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		vrDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            vrDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            vrDrawer.clearCurrentYLinePosition();
        }

    	vrDrawer.display(canvas);
    }

    private void displayOBVDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	obvDrawer.setCurrentKLineWidth(currKLineWidth);
    	obvDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	obvDrawer.setLeftMaxCount(leftCountMax);
    	obvDrawer.setRightMaxCount(rightCountMax);
    	obvDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
            obvDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
            obvDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            obvDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            obvDrawer.clearCurrentYLinePosition();
        }

        obvDrawer.display(canvas);
    }
    
    private void displayMACDDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	macdDrawer.setCurrentKLineWidth(currKLineWidth);
    	macdDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	macdDrawer.setLeftMaxCount(leftCountMax);
    	macdDrawer.setRightMaxCount(rightCountMax);
    	macdDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		macdDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		macdDrawer.setCurrentSelectedIndex(-1);
    	}
    	
    	if(hasYLine) {
    		macdDrawer.setCurrentYLinePosition(currentYLinePosition);
    	}
    	else {
    		macdDrawer.clearCurrentYLinePosition();
    	}

    	macdDrawer.display(canvas);
    }
    
    private void displayKDJDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	kdjDrawer.setCurrentKLineWidth(currKLineWidth);
    	kdjDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	kdjDrawer.setLeftMaxCount(leftCountMax);
    	kdjDrawer.setRightMaxCount(rightCountMax);
    	kdjDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		kdjDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		kdjDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            kdjDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            kdjDrawer.clearCurrentYLinePosition();
        }

    	kdjDrawer.display(canvas);
    }
    
    private void displayRSIDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	rsiDrawer.setCurrentKLineWidth(currKLineWidth);
    	rsiDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	rsiDrawer.setLeftMaxCount(leftCountMax);
    	rsiDrawer.setRightMaxCount(rightCountMax);
    	rsiDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		rsiDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		rsiDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            rsiDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            rsiDrawer.clearCurrentYLinePosition();
        }

    	rsiDrawer.display(canvas);
    }
    
    private void displayDMIDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	dmiDrawer.setCurrentKLineWidth(currKLineWidth);
    	dmiDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	dmiDrawer.setLeftMaxCount(leftCountMax);
    	dmiDrawer.setRightMaxCount(rightCountMax);
    	dmiDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		dmiDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		dmiDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            dmiDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            dmiDrawer.clearCurrentYLinePosition();
        }

    	dmiDrawer.display(canvas);
    }
    
    private void displayWRDrawer(Canvas canvas, Rect innerDrawRect, boolean hasYLine) {
    	wrDrawer.setCurrentKLineWidth(currKLineWidth);
    	wrDrawer.setDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	wrDrawer.setLeftMaxCount(leftCountMax);
    	wrDrawer.setRightMaxCount(rightCountMax);
    	wrDrawer.setCurrentRightPos(currentDisplace);
    	if(currentSelectedIndex >= 0) {
    		wrDrawer.setCurrentSelectedIndex(currentSelectedIndex);
    	}
    	else {
    		wrDrawer.setCurrentSelectedIndex(-1);
    	}

        if(hasYLine) {
            wrDrawer.setCurrentYLinePosition(currentYLinePosition);
        }
        else {
            wrDrawer.clearCurrentYLinePosition();
        }

    	wrDrawer.display(canvas);
    }

    /**
     * Any change to the quote detail triggers a refresh of the quote information.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushMessageEvent(QuoteDetailChangeEvent event) {
        //联动刷新行情
        refreshQuoteInfomation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushKLineMessage(JsonPushInstrumentKLineMessage jsonPushInstrumentKLineMessage) {
        Logger.e("收到了新增的一分钟K线生成:" + jsonPushInstrumentKLineMessage.toString());
        //判断合约号是否正确
        String pushInstrumentMessageCode = null;
        // For instruments that distinguishInstrumentIsWp accepts, the push carries the code
        // produced by splitOuterInstrument. Other instruments are compared by their full code.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            pushInstrumentMessageCode = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
            if (!jsonPushInstrumentKLineMessage.getInstrumentID().equals(pushInstrumentMessageCode)) {
                return;
            }
        }
        else {
            if (!jsonPushInstrumentKLineMessage.getInstrumentID().equals(instrumentInfo.getInstrumentCode())) {
                return;
            }
        }

        //判断k线类型
        if (kLineType.value() < 0) {
            return;
        }

        for (int i = 0; i < jsonPushInstrumentKLineMessage.getKlineList().size(); i++) {
            //确保处在正常显示状态
            if (viewStatus == QuoteKLineViewStatus.QuoteKLineViewStatus_Normal) {
                PushInstrumentMinuteKLineModel pushMinuteKLineData = (PushInstrumentMinuteKLineModel) jsonPushInstrumentKLineMessage.getKlineList().get(i);
                KLineInnerDataStruct pushInnerDataStruct = toKLineInnerDataStruct(pushMinuteKLineData);
                // A full minute replaces any half-minute bar shown earlier.
                partialkline = null;
                // The display list is rebuilt from scratch on every push, from
                // completeKLineDataList plus the running bar.
                this.kLineDataList.clear();
                //分大K线显示和小K线显示
                if (kLineType != KLineType.KLineType_1Minute) {
                    //计算是否是需要显示的k线的数据点
                    if (pushInnerDataStruct.klineData.getEIndex() % kLineType.value() == 0) {
                        //属于需要新生成k线的点

                        //把当前还未算完的K线作为"完整"K线放到list的最后
                        if (tempKLineData.klineData != null) {
                            //计算最新数值
                            //法定结算价
                            tempKLineData.klineData.setSettlementPrice(
                                    (tempKLineData.klineData.getSettlementPrice() * tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getSettlementPrice()
                                            * pushInnerDataStruct.klineData.getVolumn())
                                            / (tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getVolumn()));
                            // 成交额
                            tempKLineData.klineData.setValue(tempKLineData.klineData.getValue()
                                    + pushInnerDataStruct.klineData.getValue());
                            // 成交量
                            tempKLineData.klineData.setVolumn(tempKLineData.klineData.getVolumn()
                                    + pushInnerDataStruct.klineData.getVolumn());
                            // 最高点
                            tempKLineData.klineData.setHigh(Math.max(tempKLineData.klineData.getHigh(),
                                    pushInnerDataStruct.klineData.getHigh()));
                            // 最低点
                            tempKLineData.klineData.setLow(Math.min(tempKLineData.klineData.getLow(),
                                    pushInnerDataStruct.klineData.getLow()));
                            // 收盘点更新最新值
                            tempKLineData.klineData.setClose(pushInnerDataStruct.klineData.getClose());
                            // 持仓合约
                            tempKLineData.klineData.setOpenInterest(pushInnerDataStruct.klineData.getOpenInterest());
                            //结束的EDate
                            tempKLineData.klineData.setEDate(pushInnerDataStruct.klineData.getEDate());
                            //结束的ETime
                            tempKLineData.klineData.setETime(pushInnerDataStruct.klineData.getETime());
                            //增加EIndex
                            tempKLineData.klineData.setEIndex(pushInnerDataStruct.klineData.getEIndex());
                            //结束标志
                            tempKLineData.klineData.setEFlag(pushInnerDataStruct.klineData.isEFlag());
                            //是否未计算完成
                            tempKLineData.klineData.setPartial((byte) 0);

                            // The lists keep the newest bar at index 0, so the finished bar goes
                            // to the front.
                            this.completeKLineDataList.add(0, tempKLineData);
                            // A fresh struct is needed because the finished object now belongs to
                            // completeKLineDataList. Without it, later minutes would overwrite
                            // that object.
                            tempKLineData = new KLineInnerDataStruct();
                        }
                        //插入绘画列表中
                        this.kLineDataList.addAll(this.completeKLineDataList);
                    }
                    else {
                        //属于累计完整k线或累计"没算完的"k线的点
                        if (tempKLineData.klineData == null) {
                            //代表新增一个暂存k线
                            tempKLineData.klineData = pushInnerDataStruct.klineData;
                            tempKLineData.klineData.setPartial((byte) 1);//代表没有算完k线
                        }
                        else {
                            //计算k线暂存的最新数值
                            //法定结算价
                            tempKLineData.klineData.setSettlementPrice(
                                    (tempKLineData.klineData.getSettlementPrice() * tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getSettlementPrice()
                                            * pushInnerDataStruct.klineData.getVolumn())
                                            / (tempKLineData.klineData.getVolumn()
                                            + pushInnerDataStruct.klineData.getVolumn()));
                            // 成交额
                            tempKLineData.klineData.setValue(tempKLineData.klineData.getValue()
                                    + pushInnerDataStruct.klineData.getValue());
                            // 成交量
                            tempKLineData.klineData.setVolumn(tempKLineData.klineData.getVolumn()
                                    + pushInnerDataStruct.klineData.getVolumn());
                            // 最高点
                            tempKLineData.klineData.setHigh(Math.max(tempKLineData.klineData.getHigh(),
                                    pushInnerDataStruct.klineData.getHigh()));
                            // 最低点
                            tempKLineData.klineData.setLow(Math.min(tempKLineData.klineData.getLow(),
                                    pushInnerDataStruct.klineData.getLow()));
                            // 收盘点更新最新值
                            tempKLineData.klineData.setClose(pushInnerDataStruct.klineData.getClose());
                            // 持仓合约
                            tempKLineData.klineData.setOpenInterest(pushInnerDataStruct.klineData.getOpenInterest());
                            //结束的EDate
                            tempKLineData.klineData.setEDate(pushInnerDataStruct.klineData.getEDate());
                            //结束的ETime
                            tempKLineData.klineData.setETime(pushInnerDataStruct.klineData.getETime());
                            //增加EIndex
                            tempKLineData.klineData.setEIndex(pushInnerDataStruct.klineData.getEIndex());
                            //结束标志
                            tempKLineData.klineData.setEFlag(pushInnerDataStruct.klineData.isEFlag());
                            //是否未计算完成
                            tempKLineData.klineData.setPartial((byte) 1);
                        }
                        //把当前未算完和已经算完的k线插入到列表的最后面
                        this.kLineDataList.addAll(this.completeKLineDataList);
                        // The unfinished bar is put ahead of all completed bars, so it is drawn as
                        // the newest one.
                        this.kLineDataList.add(0, tempKLineData);
                    }
                }
                else {
                    //不需要计算直接就是一个k线点数据
                    pushInnerDataStruct.klineData.setPartial((byte) 0);
                    //插入点数据到K线数据点中
                    this.completeKLineDataList.add(0, pushInnerDataStruct);
                    this.kLineDataList.addAll(this.completeKLineDataList);
                }

                // A displacement of zero keeps the chart pinned to the newest bar. A nonzero value
                // means the user has scrolled back, so it grows by one to keep the same bars on
                // screen after a new one is added.
                if (currentDisplace != 0) {
                    ++currentDisplace;
                }
                // Indicator values are recalculated from the rebuilt list before the redraw is
                // scheduled.
                updateCalculations();

                //重新绘画
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 500);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotePushHalfKLineMessage(JsonPushInstrumentPartialKLineMessage jsonPushInstrumentHalfKLineMessage) {
        String pushInstrumentMessageCode = null;
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode())) {
            pushInstrumentMessageCode = SymbolUtil.splitOuterInstrument(instrumentInfo.getInstrumentCode());
            if (!jsonPushInstrumentHalfKLineMessage.getInstrumentID().equals(pushInstrumentMessageCode)) {
                return;
            }
        }
        else {
            if (!jsonPushInstrumentHalfKLineMessage.getInstrumentID().equals(instrumentInfo.getInstrumentCode())) {
                return;
            }
        }

        //判断k线类型
        if (kLineType.value() < 0) {
            return;
        }

        // Each half-bar item replaces partialkline, so only the last item in a message stays
        // shown.
        for (int i = 0; i < jsonPushInstrumentHalfKLineMessage.getPartialKLineDataList().size(); i++) {
            if (viewStatus == QuoteKLineViewStatus.QuoteKLineViewStatus_Normal) {
                PushInstrumentMinuteKLineModel pushMinuteKLineData = (PushInstrumentMinuteKLineModel) jsonPushInstrumentHalfKLineMessage.getPartialKLineDataList().get(i);
                KLineInnerDataStruct pushInnerDataStruct = toKLineInnerDataStruct(pushMinuteKLineData);
                //绘画半根K线的数据
                partialkline = pushInnerDataStruct;
                // The display list is rebuilt so that it includes the current half-bar.
                calculateKLineShowList();
                updateCalculations();

                //重新绘画
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 500);
            }
        }
    }

    /**
     * Converts a pushed minute into the internal bar struct. Every result starts out marked
     * partial, and callers mark it complete where needed.
     */
    public KLineInnerDataStruct toKLineInnerDataStruct(PushInstrumentMinuteKLineModel pushMinuteKLineData) {
        KLineInnerDataStruct dataStruct = new KLineInnerDataStruct();
        InstrumentMinuteKLineModel model = new InstrumentMinuteKLineModel();
        model.setSDate(pushMinuteKLineData.getYYYYMMDD());
        // The start time is encoded as hour * 100 + minute, so 9:35 becomes 935.
        model.setSTime(pushMinuteKLineData.getHour()*100 + pushMinuteKLineData.getMinute());
        model.setEDate(pushMinuteKLineData.getEDate());
        model.setETime(pushMinuteKLineData.getETime());
        //是否完成
        model.setPartial((byte) 1);
        //开盘
        model.setOpen((float) pushMinuteKLineData.getOpen());
        //价格最高
        model.setHigh((float) pushMinuteKLineData.getHigh());
        //价格最低
        model.setLow((float) pushMinuteKLineData.getLow());
        //收盘
        model.setClose((float) pushMinuteKLineData.getClose());
        //收盘后持仓量--》总持仓
        model.setOpenInterest((int) pushMinuteKLineData.getOi());
        //成交量
        model.setVolumn(pushMinuteKLineData.getVolume());
        //成交金额
        model.setValue(pushMinuteKLineData.getTurnover());
        //分钟标记
        model.setEIndex(pushMinuteKLineData.getMinuteDataIndex());
        //结算价
        model.setSettlementPrice( (float) pushMinuteKLineData.getTurnover() / pushMinuteKLineData.getVolume() /
        (float) instrumentInfo.getVolumnMultiplier());

        dataStruct.klineData = model;
        return dataStruct;
    }
    
}

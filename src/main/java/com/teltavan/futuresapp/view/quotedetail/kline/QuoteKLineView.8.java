package com.teltavan.futuresapp.view.quotedetail.kline;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentStatusMessage;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.MathUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuoteKLineView extends QuoteDetailBaseView {

	//最大的左端，右端分开计数
	private int leftCountMax;
	private int rightCountMax;
	
	private UpperDisplayMode upperDisplayMode = UpperDisplayMode.UpperDisplayMode_MA;
	private LowerDisplayMode lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_MACD;
	private MiddleDisplayMode middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_CJL;
	
	/**
	 * K线的工作状态控制量
	 */
	private QuoteKLineViewStatus viewStatus = QuoteKLineViewStatus.QuoteKLineViewStatus_Init;

	/**
	 * K线在显示列表中的偏移量
	 */
	private int currentDisplace = 0;
	
	/**
	 * This is the display list: complete bars plus the newest bar at index 0.
	 */
	private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();
	private List<KLineInnerDataStruct> completeKLineDataList = new ArrayList<>();
	private KLineInnerDataStruct tempKLineData = new KLineInnerDataStruct();
	/**
	 * null means there is no partial bar. A non-null instance with null klineData means it holds
	 * no data yet.
	 */
	private KLineInnerDataStruct partialkline = new KLineInnerDataStruct();
	private KLineType kLineType = KLineType.KLineType_1Minute;
	
	/**
	 * 布林线的内部数据结构
	 */
	public static class BolingerDataStruct{
		public float up;
		public float dn;
		public float mb;
		public float md;
		public float ma;
		public boolean needRecalculate = true;
	}
	
	/**
	 * MACD
	 */
	public static class MACDDataStruct{
		/**
		 * -1 and the false flags are the defaults before MathUtil fills these in.
		 */
		public float shortEma = -1;
		public boolean needRecalculateShortEma = false;
		public float longEma = -1;
		public boolean needRecalculateLongEma = false;
		public float dif = -1;
		public boolean isNeedRecalculateDif = false;
		public float dea = -1;
		public float bar = -1;
	} 
	
	/**
	 *KDJ
	 */
	public static class KDJDataStruct{
	    public float rsv;
	    /**
	     * K and D start at 50, the usual neutral starting value for KDJ smoothing.
	     */
	    public float k = 50;
	    public float d = 50;
	    public float j;
	}
	
	/**
	 *RSI
	 */
	public static class RSIDataStruct{
	    public float rs07;
	    public float rs14;
	    public float rsi07;
	    public float rsi14;
	    public boolean needRecalculate = true;
	}
	
	/**
	 *WR
	 */
	public static class WRDataStruct{
	    public float wrValue;
	    public boolean needRecalculate = true;
	}
	
	/**
	 *VR
	 */
	public static class VRDataStruct{
	    public float vr;
	    public float avs;
	    public float bvs;
	    public float cvs;
	    public boolean needRecalculate = true;
	}
	
	/**
	 *OBV
	 */
	public static class OBVDataStruct{
	    public long obvValue;
	    public boolean needRecalculate = true;
	}

    /**
     * K线视图的工作状态
     */
    private enum QuoteKLineViewStatus{
        QuoteKLineViewStatus_Init,
        QuoteKLineViewStatus_WaitForKLineData,
        QuoteKLineViewStatus_Normal
    }

    /**
     * 上半区显示模式
     */
    public enum UpperDisplayMode{
        UpperDisplayMode_KLine(1),
        UpperDisplayMode_MA(2),
        UpperDisplayMode_EMA(3),
        UpperDisplayMode_Bollinger(4),
        UpperDisplayMode_SMA(5);
        
        private int value = 0;
        private UpperDisplayMode(int value) {
            this.value = value;
        }
        public int value() {
        	return this.value;
        }
        /**
         * Maps stored ints back to modes. Unknown values return null, so callers must handle null.
         */
        public static UpperDisplayMode valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
	            case 1:
	            	return UpperDisplayMode_KLine;
	            case 2:
	                return UpperDisplayMode_MA;
	            case 3:
	                return UpperDisplayMode_EMA;
	            case 4:
	                return UpperDisplayMode_Bollinger;
	            case 5:
	                return UpperDisplayMode_SMA;
	            default:
	                return null;
            }
        }
    }

    /**
     * 下半区显示模式
     */
    public enum LowerDisplayMode{
        LowerDisplayMode_MACD(1),
        LowerDisplayMode_KDJ(2),
        LowerDisplayMode_RSI(3),
        LowerDisplayMode_WR(4),
        LowerDisplayMode_DMI(5);
        
        private int value = 0;
        private LowerDisplayMode(int value) {
            this.value = value;
        }
        public int value() {
        	return this.value;
        }
        /**
         * Unknown values return null, as in UpperDisplayMode.
         */
        public static LowerDisplayMode valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
            case 1:
            	return LowerDisplayMode_MACD;
            case 2:
                return LowerDisplayMode_KDJ;
            case 3:
                return LowerDisplayMode_RSI;
            case 4:
                return LowerDisplayMode_WR;
            case 5:
                return LowerDisplayMode_DMI;
            default:
                return null;
            }
        }
    }

    /**
     * 中段显示模式
     */
    public enum MiddleDisplayMode{
        MiddleDisplayMode_CJL(1),
        MiddleDisplayMode_VR(2),
        MiddleDisplayMode_OBV(3);
        
        private int value = 0;
        private MiddleDisplayMode(int value) {
            this.value = value;
        }
        public int value() {
        	return this.value;
        }
        /**
         * Unknown values return null, as in UpperDisplayMode.
         */
        public static MiddleDisplayMode valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
            case 1:
            	return MiddleDisplayMode_CJL;
            case 2:
                return MiddleDisplayMode_VR;
            case 3:
                return MiddleDisplayMode_OBV;
            default:
                return null;
            }
        }
    }
    
    private InstrumentQuoteModel latestQuoteModel;

    /**
     * 生成显示用的K线列表：完整的K线加上最新的未完成K线
     */
    public void calculateKLineShowList() {
        // The list is rebuilt from scratch on every call. Entries are shared with
        // completeKLineDataList, so indicator data set on them persists between rebuilds.
        kLineDataList.clear();
        kLineDataList.addAll(completeKLineDataList);
        // For periods other than one minute, the bar being built may exist as two pieces:
        // tempKLineData and partialkline. They are merged into a new object so that neither source
        // is changed.
        if (kLineType != KLineType.KLineType_1Minute) {
            // With no partial bar, tempKLineData is shown only if it actually holds data.
            if (partialkline == null) {
                if (tempKLineData.klineData != null) {
                    kLineDataList.add(0, tempKLineData);
                }
            } else if (tempKLineData.klineData == null) {
                kLineDataList.add(0, partialkline);
            } else {
                // 把暂存的K线复制一份，再与未完成的K线合并
                InstrumentMinuteKLineModel source = tempKLineData.klineData;
                InstrumentMinuteKLineModel partial = partialkline.klineData;
                KLineInnerDataStruct kl = new KLineInnerDataStruct();
                // Every field is copied from the stored bar first. Then the fields that the later
                // partial part moves forward are overwritten below.
                InstrumentMinuteKLineModel merged = new InstrumentMinuteKLineModel();
                merged.setTs(source.getTs());
                merged.setSDate(source.getSDate());
                merged.setSTime(source.getSTime());
                merged.setSIndex(source.getSIndex());
                merged.setEDate(source.getEDate());
                merged.setETime(source.getETime());
                merged.setEIndex(source.getEIndex());
                merged.setTDay(source.getTDay());
                merged.setOpen(source.getOpen());
                merged.setHigh(source.getHigh());
                merged.setLow(source.getLow());
                merged.setClose(source.getClose());
                merged.setVolumn(source.getVolumn());
                merged.setValue(source.getValue());
                merged.setOpenInterest(source.getOpenInterest());
                merged.setSettlementPrice(source.getSettlementPrice());
                // The merged bar is marked partial because it is still open.
                merged.setPartial((byte) 1);
                merged.setSFlag(source.isSFlag());
                merged.setEFlag(source.isEFlag());
                kl.klineData = merged;
                // High and low cover both pieces. Close, open interest and the end time come from
                // the later piece, while the open and start time stay from the earlier one.
                kl.klineData.setHigh(Math.max(kl.klineData.getHigh(), partial.getHigh()));
                kl.klineData.setLow(Math.min(kl.klineData.getLow(), partial.getLow()));
                kl.klineData.setClose(partial.getClose());
                // 结算价按成交量加权平均
                kl.klineData.setSettlementPrice((kl.klineData.getSettlementPrice() * kl.klineData.getVolumn()
                        + partial.getSettlementPrice() * partial.getVolumn())
                        / (kl.klineData.getVolumn() + partial.getVolumn()));
                kl.klineData.setVolumn(kl.klineData.getVolumn() + partial.getVolumn());
                kl.klineData.setValue(kl.klineData.getValue() + partial.getValue());
                kl.klineData.setOpenInterest(partial.getOpenInterest());
                kl.klineData.setEDate(partial.getEDate());
                kl.klineData.setETime(partial.getETime());
                kl.klineData.setEIndex(partial.getEIndex());
                // The merged bar goes at index 0 because that slot holds the newest bar.
                kLineDataList.add(0, kl);
            }
        } else {
            // One-minute bars have no stored piece, so only the partial bar is added.
            if (partialkline != null) {
                kLineDataList.add(0, partialkline);
            }
        }
    }
    
	/**
	 * Runs on the main thread because it changes kLineDataList and posts a redraw.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onMessagStatusChangeEvent(final JsonPushInstrumentStatusMessage message) {
		// Ignored until K-line data has loaded. Before that, index 0 may not exist.
		if (viewStatus == QuoteKLineViewStatus.QuoteKLineViewStatus_Normal)	{
			if (kLineType.value() > 0 || kLineType == KLineType.KLineType_1Day)	{
				// This assumes the list is not empty. Index 0 is the newest bar.
				InstrumentMinuteKLineModel lastKline = kLineDataList.get(0).klineData;
				int lastDate = lastKline.getEDate();
				int lastTime = lastKline.getETime();
				
				/**
				 * 如果是无效的时点，将最新的K线删除
				 */
				if (lastDate == 0 && lastTime == 0)	{
					this.kLineDataList.remove(0);
				}

				// The first positive source wins, in order. The value is only logged here. If none
				// are positive it stays at -1.
				float price = -1;
				if (latestQuoteModel.getSettlementPrice() > 0) {
					price = latestQuoteModel.getSettlementPrice();
				}else if (latestQuoteModel.getLastPrice() > 0)	{
					price = latestQuoteModel.getLastPrice();
				}else if (latestQuoteModel.getBuy1Price() > 0)	{
					price = latestQuoteModel.getBuy1Price();
				}else if (latestQuoteModel.getSell1Volume() > 0)	{
					price = latestQuoteModel.getSell1Volume();
				}
				Logger.e("K线处理清盘消息，开始的新增K线的价格为%.3f", price);
				//如果 displace 为0，仍然保持为0
				if (currentDisplace != 0){
                    currentDisplace++;
                }
				updateCalculations();
				// 延迟刷新画面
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
     * K线附属指标的计算
     */
    private void updateCalculations() {
        //算UpperDisplayModel的数据
        if (upperDisplayMode!= UpperDisplayMode.UpperDisplayMode_KLine) {
            if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA) {
                calculateMA();
            }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA) {
                calculateSMA();
            }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA) {
                calculateEMA();
            }else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_Bollinger) {
                calculateBolinger();
            }
        }

        //算MiddleDisplayModel的数据
        if (middleDisplayMode != MiddleDisplayMode.MiddleDisplayMode_CJL) {
            if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_VR) {
                calculateVR();
            }else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_OBV) {
                calculateOBV();
            }
        }

        //算LowerModel的数据
		if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_WR) {
            calculateWR();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_KDJ) {
            calculateKDJ();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_RSI) {
            calculateRSI();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_MACD) {
            calculateMACD();
        }else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_DMI) {
            calculateDMI();
        }

        //如果需要显示峰谷值，需要做算法处理
		if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_KLine
				||upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA
				|| upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA
				|| upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA){
			calculatePeakAndValley();
		}
    }

    private void calculateVR() {
        // -1 means every bar already had VR data, so no neighbours are flagged and MathUtil only
        // recomputes what is already marked.
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.vrData == null) {
                kl.vrData = new VRDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            // A bar's VR reads the 26-bar window that starts at it and runs toward older bars. The
            // newer bars up to 26 places before the first new struct have windows that reach into
            // the new data, so they are flagged. If countFrom is 30, indices 4 to 29 are flagged.
            int start = countFrom - 26;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.vrData.needRecalculate = true;
            }
        }
		MathUtil.calculateVR(kLineDataList, 26);
    }

    /**
     * 计算KDJ数据
     */
    private void calculateKDJ() {
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.kdjData == null) {
                kl.kdjData = new KDJDataStruct();
            }
        }
		MathUtil.calculateKDJ(kLineDataList, 9);
    }
	
    /**
     * 计算RSI数据
     */
    private void calculateRSI() {
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.rsiData == null) {
                kl.rsiData = new RSIDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            // RSI is flagged over 13 newer bars, one less than the 14 period passed to MathUtil.
            // That covers every bar whose 14-bar window includes countFrom.
            int start = countFrom - 13;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.rsiData.needRecalculate = true;
            }
        }
		MathUtil.calculateRSI(kLineDataList, 7, 14);
    }
	
    /**
     * 计算WR数据
     */
    private void calculateWR() {
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.wrData == null) {
                kl.wrData = new WRDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            // Same 13-bar lookback as RSI, for the 14-bar WR window.
            int start = countFrom - 13;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.wrData.needRecalculate = true;
            }
        }
		MathUtil.calculateWR(kLineDataList, 14);
    }

    /**
     * 计算OBV数据
     */
    private void calculateOBV() {
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.obvData == null) {
                kl.obvData = new OBVDataStruct();
            }
        }
		MathUtil.calculateOBV(kLineDataList);
    }
	
    /**
     * 在当前显示的范围内筛选峰谷值
     */
    private void calculatePeakAndValley() {
        // The visible window runs from currentDisplace over left plus right bars. For example,
        // with offset 10 and a range of 60 it covers indices 10 to 69.
        int range = leftCountMax + rightCountMax;
        // The stored setting is a percentage. For example, 3 becomes 0.03.
        float fluctuatingRange = PrivateSettingManager.getInstance().getkLineHighLowPercentage() / 100f;
		MathUtil.judgePeakValleyValue(kLineDataList, currentDisplace ,currentDisplace + range - 1, fluctuatingRange);
    }
    /**
     * 计算MACD数据
     */
    private void calculateMACD() {
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.macdData == null) {
                kl.macdData = new MACDDataStruct();
            }
        }
		MathUtil.calculateMACD(kLineDataList, 12, 26, 9);
    }

    /**
     * 计算DMI数据
     */
    private void calculateDMI() {
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.dmiData == null) {
                kl.dmiData = new DMIDataStruct();
            }
        }

        // This finds the first bar still marked for recalculation, not the first new struct. New
        // structs are created beforehand, so countFrom depends on the flag's default in
        // DMIDataStruct.
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            if (kLineDataList.get(i).dmiData.needRecalculate) {
                countFrom = i;
                break;
            }
        }

        if (countFrom >= 0) {
            // 13 newer bars are flagged, to match the 13 period given to calculateDMI.
            int start = countFrom - 13;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.dmiData.needRecalculate = true;
            }
        }
		MathUtil.calculateDMI(kLineDataList, 13, 5);
    }
	
	/**
	 * 计算出EMA数据
	 */
	private void calculateEMA(){
		for( int i=0; i< kLineDataList.size() ;i++){
			KLineInnerDataStruct data = kLineDataList.get(i);
			if (data.emaData == null) {
				data.emaData = new EmaDataStruct();
			}
		}
		MathUtil.calculateEMA(kLineDataList, 5,10,20,40,60);
	}

	/**
	 * 计算出布林线需要的数据
     */
    private void calculateBolinger() {
        int countFrom = -1;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.bolingerData == null) {
                kl.bolingerData = new BolingerDataStruct();
                if (countFrom < 0) {
                    countFrom = i;
                }
            }
        }

        if (countFrom >= 0) {
            // The 26-bar lookback matches the first window length passed to calculateBolinger.
            int start = countFrom - 26;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i < countFrom; i++) {
                KLineInnerDataStruct kl = kLineDataList.get(i);
                kl.bolingerData.needRecalculate = true;
            }
        }
		MathUtil.calculateBolinger(kLineDataList, 26, 26, 2);
    }
    /**
     * 计算SMA
     */
    private void calculateSMA(){
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineInnerDataStruct kl = kLineDataList.get(i);
            if (kl.smaData == null){
                kl.smaData = new SMADataStruct();
            }
        }
		MathUtil.calculateSMA(kLineDataList);
	}
	
	/**
	 *  MA 移动平均线算法
	 */
	private void calculateMA() {
        KLineInnerDataStruct kl ;

		// Both branches run the calculation, so every bar is visited on every update. Bars that
		// already have a value are skipped inside calculateMAExecute.
		for (int i=0; i<kLineDataList.size(); i++) {
			kl = kLineDataList.get(i);
			if (kl.maData == null) {
				kl.maData = new MaDataStruct();
                calculateMAExecute(i);
			}else {
                calculateMAExecute(i);
            }
		}
	}

	/**
	 * MA 是移动平均算法，计算的方式是，当前点加后面的点，然后进行平均值计算
	 */
    private void calculateMAExecute(int index) {
        // Index 0 is the newest bar and higher indices are older. Each average uses the bar at
        // index and the older bars after it. A negative value means the average is not computed
        // yet. Once a value is set it is kept, so a bar whose close changes keeps its old
        // averages.
        KLineInnerDataStruct kl = kLineDataList.get(index);
        if (kl.maData.ma5 < 0) {
            // A bar needs N bars from index to the end of the list. For example, with 7 bars ma5
            // is set for indices 0 to 2 and stays negative for indices 3 to 6.
            if (kLineDataList.size() - index >= 5) {
                float ma5 = 0;
                for (int i = index; i <= index+4; i++) {
                    ma5 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma5 = ma5/5f;
            }
        }

        if (kl.maData.ma10 < 0) {
            if (kLineDataList.size() - index >= 10) {
                float ma10 = 0;
                for (int i = index; i <= index+9; i++) {
                    ma10 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma10 = ma10/10f;
            }
        }

        if (kl.maData.ma20 < 0) {
            if (kLineDataList.size() - index >= 20) {
                float ma20 = 0;
                for (int i = index; i <= index+19 ; i++) {
                    ma20 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma20 = ma20/20f;
            }
        }

        if (kl.maData.ma40 < 0) {
            if (kLineDataList.size() - index >= 40) {
                float ma40 = 0;
                for (int i = index; i <= index+39; i++) {
                    ma40 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma40 = ma40/40f;
            }
        }

        if (kl.maData.ma60 < 0) {
            if (kLineDataList.size() - index >= 60) {
                float ma60 = 0;
                for (int i = index; i <= index+59; i++) {
                    ma60 += kLineDataList.get(i).klineData.getClose();
                }
                kl.maData.ma60 = ma60/60f;
            }
        }
    }
    
}

package com.teltavan.futuresapp.view.quotedetail.kline;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.json.JSONException;

/**
 * Draws quote K-lines in three stacked areas and drives them by touch. A long press enters
 * selection mode with a crosshair, a drag pans through history, a tap cycles the indicator of the
 * tapped area, and two fingers scale.
 */
public class QuoteKLineView extends QuoteDetailBaseView {

	private Rect upperArea;

	private Rect lowerArea;

	private Rect middleArea;

	private UpperDisplayMode upperDisplayMode = UpperDisplayMode.UpperDisplayMode_MA;
	private LowerDisplayMode lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_MACD;
	private MiddleDisplayMode middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_CJL;

	private enum SelectionMode {
		ViewMode_NoSelection, // 非选择模式
		ViewMode_Selection, // 选择模式
		ViewMode_Moving, // 移动手势模式
	}

	private SelectionMode selectionMode = SelectionMode.ViewMode_NoSelection;

	private float currentPressXPos;
	private float currentPressYPos;
	private long currentPressdownTimestamp;
	private float pressDownXPos;
	private float pressDownYPos;
	private Scroller viewScroller;
	private GestureDetector gestureDetector;
	/**
	 * The current long-press token. Each press stores a fresh random value here, and the delayed
	 * check only fires if the value is unchanged. A move replaces it and a lift sets it to 0,
	 * which cancels the pending long press.
	 */
	private int judgeLongPressCookie;

	/**
	 * The number of bars the view is panned from its starting position. It is kept between 0 and
	 * kLineDataList.size() - rightCountMax - leftCountMax when panning.
	 */
	private int currentDisplace = 0;
	/**
	 * Set once a history request returns fewer than 200 bars. After that, no further older data is
	 * requested.
	 */
	private boolean isEnd = false;

	private int leftCountMax;
	private int rightCountMax;

	private List<KLineInnerDataStruct> kLineDataList = new ArrayList<>();

	// 触摸处理：长按进入选择模式，点击切换指标，拖动平移K线，拖到尽头时加载更早的数据
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int actionMask = MotionEventCompat.getActionMasked(ev);
		int pointerCount = ev.getPointerCount();
		// A mask of 0 is ACTION_DOWN. A new touch stops any running fling so that it does not keep
		// shifting the chart under the finger.
		if (actionMask == 0) {
			if (!viewScroller.isFinished()) {
				viewScroller.abortAnimation();
			}
		}
		// Two or more pointers scale the chart only when nothing is selected. A value of -1 for
		// currentYLinePosition hides the crosshair.
		if (pointerCount >= 2) {
			if (selectionMode == SelectionMode.ViewMode_NoSelection || selectionMode == SelectionMode.ViewMode_Moving) {
				currentYLinePosition = -1f;
				return this.processTwoPointScaleMotion(ev);
			} else {
				return super.onTouchEvent(ev);
			}
		}
		if (selectionMode == SelectionMode.ViewMode_NoSelection) {
			if (actionMask == MotionEvent.ACTION_DOWN) {
				pressDownXPos = ev.getX();
				pressDownYPos = ev.getY();
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				// The random token ties this delayed check to this particular press. A check left
				// over from an earlier press sees a different token and does nothing.
				int tempCookie = new Random().nextInt();
				judgeLongPressCookie = tempCookie;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (tempCookie == judgeLongPressCookie) {
							if (QuoteKLineView.this.isLongPressed(QuoteKLineView.this.pressDownXPos, QuoteKLineView.this.pressDownYPos,
									QuoteKLineView.this.currentPressXPos, QuoteKLineView.this.currentPressYPos)) {
								selectionMode = SelectionMode.ViewMode_Selection;
								Logger.d("进入选择模式");
								// This converts the press position into a bar index. For example,
								// with basePositionX 1000, a press at x 700 and a width of 10, the
								// offset is 30 bars. With rightCountMax 5 and currentDisplace 20,
								// the index is 55, which is then clamped to the list.
								int tempIndex = (int) ((basePositionX - pressDownXPos) / currKLineWidth);
								tempIndex = rightCountMax + tempIndex + currentDisplace;
								if (tempIndex < 0) {
									tempIndex = 0;
								}
								// This clamp runs after the lower one, so an empty list leaves the
								// index at -1, which means no selection.
								if (tempIndex > kLineDataList.size() - 1) {
									tempIndex = kLineDataList.size() - 1;
								}
								currentSelectedIndex = tempIndex;
								// 触发显示十字线
								currentYLinePosition = pressDownYPos;
								// Redraws a little later, outside the timer callback. The same 100
								// ms delayed invalidate is used after every state change below.
								QuoteKLineView.this.postDelayed(new Runnable() {
									@Override
									public void run() {
										QuoteKLineView.this.invalidate();
									}
								}, 100);
							}
						}
					}
				}, 500);
				return true;
			} else if (MotionEvent.ACTION_UP == actionMask) {
                // 点击事件
                if (upperArea.contains((int) pressDownXPos, (int) pressDownYPos)) {
                    // The cycle order is KLine, then MA, EMA, Bollinger, SMA, and back to KLine.
                    if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_KLine) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_MA;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_MA) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_EMA;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_EMA) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_Bollinger;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_Bollinger) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_SMA;
                    } else if (upperDisplayMode == UpperDisplayMode.UpperDisplayMode_SMA) {
                        upperDisplayMode = UpperDisplayMode.UpperDisplayMode_KLine;
                    }
                    currentYLinePosition = -1f;
                    updateCalculations();
                    PrivateSettingManager.getInstance().setUpperDisplayMode(upperDisplayMode);
                    QuoteKLineView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuoteKLineView.this.invalidate();
                        }
                    }, 100);
                } else if (middleArea.contains((int) pressDownXPos, (int) pressDownYPos)) {
                    // The cycle order is CJL, then VR, OBV, and back to CJL.
                    if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_CJL) {
                        middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_VR;
                    } else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_VR) {
                        middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_OBV;
                    } else if (middleDisplayMode == MiddleDisplayMode.MiddleDisplayMode_OBV) {
                        middleDisplayMode = MiddleDisplayMode.MiddleDisplayMode_CJL;
                    }
                    currentYLinePosition = -1f;
                    updateCalculations();
                    PrivateSettingManager.getInstance().setMiddleDisplayMode(middleDisplayMode);
                    QuoteKLineView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuoteKLineView.this.invalidate();
                        }
                    }, 100);
                } else if (lowerArea.contains((int) pressDownXPos, (int) pressDownYPos)) {
                    // The cycle order is MACD, then KDJ, RSI, WR, DMI, and back to MACD.
                    if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_MACD) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_KDJ;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_KDJ) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_RSI;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_RSI) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_WR;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_WR) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_DMI;
                    } else if (lowerDisplayMode == LowerDisplayMode.LowerDisplayMode_DMI) {
                        lowerDisplayMode = LowerDisplayMode.LowerDisplayMode_MACD;
                    }
                    currentYLinePosition = -1f;
                    updateCalculations();
                    PrivateSettingManager.getInstance().setLowerDisplayMode(lowerDisplayMode);
                    QuoteKLineView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuoteKLineView.this.invalidate();
                        }
                    }, 100);
                }
				// Lifting the finger always clears the press state and the token, so a pending
				// long-press check cannot fire after release.
				pressDownXPos = -1;
				pressDownYPos = -1;
				currentPressXPos = -1;
				currentPressYPos = -1;
				judgeLongPressCookie = 0;
				selectionMode = SelectionMode.ViewMode_NoSelection;
				currentSelectedIndex = -1;
			} else if (MotionEvent.ACTION_MOVE == actionMask) {
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				// Once the finger travels far enough, the long press is cancelled by a new token
				// and the view switches to panning.
				if (isDistanceMoved(pressDownXPos, pressDownYPos, currentPressXPos, currentPressYPos)) {
					Logger.d("进入移动模式");
					judgeLongPressCookie = new Random().nextInt();
					selectionMode = SelectionMode.ViewMode_Moving;
					currentYLinePosition = -1f;
				}

			}
			return super.onTouchEvent(ev);
		} else if (selectionMode == SelectionMode.ViewMode_Moving) {
			// The gesture detector only sees events while panning.
			gestureDetector.onTouchEvent(ev);
			if (actionMask == MotionEvent.ACTION_DOWN) {
				pressDownXPos = ev.getX();
				pressDownYPos = ev.getY();
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				currentYLinePosition = -1f;
				int tempCookie = new Random().nextInt();
				judgeLongPressCookie = tempCookie;
				// This repeats the long-press logic of no-selection mode, so a press made while
				// panning can still enter selection. Here the crosshair is placed at the current Y
				// position rather than the press-down Y position.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (tempCookie == judgeLongPressCookie) {
							if (QuoteKLineView.this.isLongPressed(QuoteKLineView.this.pressDownXPos, QuoteKLineView.this.pressDownYPos,
									QuoteKLineView.this.currentPressXPos, QuoteKLineView.this.currentPressYPos)) {
								selectionMode = SelectionMode.ViewMode_Selection;
								Logger.d("进入选择模式");
								int tempIndex = (int) ((basePositionX - pressDownXPos) / currKLineWidth);
								tempIndex = rightCountMax + tempIndex + currentDisplace;
								if (tempIndex < 0) {
									tempIndex = 0;
								}
								if (tempIndex > kLineDataList.size() - 1) {
									tempIndex = kLineDataList.size() - 1;
								}
								currentSelectedIndex = tempIndex;
								// 触发显示十字线
								currentYLinePosition = currentPressYPos;
								QuoteKLineView.this.postDelayed(new Runnable() {
									@Override
									public void run() {
										QuoteKLineView.this.invalidate();
									}
								}, 100);
							}
						}
					}
				}, 500);
				return true;
			} else if (MotionEvent.ACTION_UP == actionMask) {
				pressDownXPos = -1;
				pressDownYPos = -1;
				currentPressXPos = -1;
				currentPressYPos = -1;
				judgeLongPressCookie = 0;
				currentYLinePosition = -1f;
				selectionMode = SelectionMode.ViewMode_NoSelection;
			} else if (MotionEvent.ACTION_MOVE == actionMask) {
				currentYLinePosition = -1f;
				float moveDistance = ev.getX() - currentPressXPos;
				// The chart pans only after the finger has moved more than one bar width. Because
				// currentPressXPos is only updated once a step is applied, smaller motions add up
				// across move events.
				if (Math.abs(moveDistance) > currKLineWidth) {
					// The bar count is rounded to the nearest whole bar. For example, a move of 25
					// px with a width of 10 gives 2.5 + 0.5, which truncates to 3 bars.
					int increaseCount = (int) (Math.abs(moveDistance) / currKLineWidth + 0.5f);
					boolean isMounted = false;
					// A positive move, to the right, reveals older bars by increasing
					// currentDisplace.
					if (moveDistance > 0) {
						// 增加
						if (kLineDataList.size() <= rightCountMax + leftCountMax) {
							currentDisplace = 0;
							isMounted = true;
						}
						else{
							currentDisplace += increaseCount;
							if (currentDisplace > kLineDataList.size() - rightCountMax - leftCountMax) {
								isMounted = true;
								currentDisplace = kLineDataList.size() - rightCountMax - leftCountMax;
							}
						}
						// Reaching the oldest end triggers a request for more history. This only
						// happens if more data may exist and no request is already in flight.
						if(isMounted)
						{
							if (!isEnd && !isFetchingKLine) {
								synchronized (QuoteKLineView.this) {
									isFetchingKLine = true;
									if (!kLineDataList.isEmpty()) {
										// The timestamp of the last element in the list is used as
										// the reference point for the next batch of 200 bars.
										KLineInnerDataStruct dataStruct = kLineDataList.get(kLineDataList.size() - 1);
										FutureQuoteHttpConnect.KLineCallBack klineCallBack = new FutureQuoteHttpConnect.KLineCallBack() {
											@Override
											public void callback(JsonQuoteMinuteKLineMessage message) {
												if (message.isDecodeSucceeded()) {
													List<InstrumentMinuteKLineModel> klineList = message.getKLineList();
													// A batch smaller than the requested 200 means the
													// server has no more history, so isEnd stops further
													// requests.
													if (klineList.size() < 200) {
														QuoteKLineView.this.setEnd(true);
													} else {
														QuoteKLineView.this.setEnd(false);
													}
													if (klineList.size() > 0) {
														setkLineDataList(message);
													}
													isFetchingKLine = false;
												}
											}
										};
										// 境外
										OuterFutureQuoteHttpConnect.outerKLineCallBack outerklineCallBack = new OuterFutureQuoteHttpConnect.outerKLineCallBack() {
											@Override
											public void callback(JsonOuterQuoteMinuteKLineMessage message) {
												if (message.isDecodeSucceeded()) {
													List<InstrumentMinuteKLineModel> klineList = message.getKLineList();
													if (klineList.size() < 200) {
														QuoteKLineView.this.setEnd(true);
													} else {
														QuoteKLineView.this.setEnd(false);
													}
													if (klineList.size() > 0) {
														List<InstrumentInfoModel> instrumentInfoModelListList = message.getInstrumentInfoList();
														List<String> instrumentIds = new ArrayList<>();
														for (InstrumentInfoModel infoModel : instrumentInfoModelListList) {
															instrumentIds.add(infoModel.getInstrumentID());
														}
														// The overseas reply is rewrapped as a domestic
														// minute message, so that setkLineDataList only has
														// to handle one message type.
														JsonQuoteMinuteKLineMessage tempData = new JsonQuoteMinuteKLineMessage(
																message.getSession(),
																instrumentIds,
																message.getTimestamp(),
																message.getMinuteUnit(),
																message.getCount()
														);
														tempData.setKLineList(message.getKLineList());
														tempData.setPartialklineModel(message.getPartialklineModel());
														QuoteKLineView.this.setkLineDataList(tempData);
													}
													isFetchingKLine = false;
												}
											}
										};
										FutureQuoteHttpConnect.DayKLineCallBack dayKLineCallBack = new FutureQuoteHttpConnect.DayKLineCallBack() {
											@Override
											public void callback(JsonQuoteDayKLineMessage message) {
												if (message.isDecodeSucceeded()) {
													List<InstrumentMinuteKLineModel> klineList = message.getKLineList();
													if (klineList.size() < 200) {
														QuoteKLineView.this.setEnd(true);
													} else {
														QuoteKLineView.this.setEnd(false);
													}
													if (klineList.size() > 0) {
														setkLineDataList(message);
													}
													isFetchingKLine = false;
												}
											}
										};
										List<String> instrumentCodeList = new ArrayList<>();
										instrumentCodeList.add(instrumentInfo.getInstrumentCode());
										Long timestamp = dataStruct.klineData.getTs();
										try {
											// Kline type values from 1 to 60 use the minute
											// endpoint, split into overseas and domestic
											// instruments. Every other type uses the daily
											// endpoint.
											if (kLineType.value() > 0 && kLineType.value() <= 60) {
                                                boolean isOuter = SymbolUtil.distinguishInstrumentIsWp(instrumentInfo.getInstrumentCode());
                                                if(isOuter){
                                                    // 境外品种
                                                    List<InstrumentInfoModel> infoModelList = new ArrayList<>();
                                                    infoModelList.add(SymbolUtil.combinedOuter(instrumentInfo.getInstrumentCode()));
                                                    OuterFutureQuoteHttpConnect.getOuterQuoteKLineMessage(getContext(),
                                                            infoModelList,
                                                            timestamp,
                                                            kLineType,
                                                            200,
                                                            outerklineCallBack);
                                                }
                                                else{
                                                    FutureQuoteHttpConnect.JsonQuoteKLineMessage(getContext(),
                                                            instrumentCodeList,
                                                            timestamp,
                                                            kLineType,
                                                            200,
                                                            klineCallBack);
                                                }
											} else {
												FutureQuoteHttpConnect.JsonQuoteDayKLineMessage(getContext(),
														instrumentCodeList,
														timestamp,
														200,
														dayKLineCallBack);
											}
										} catch (JSONException e) {
											// A JSON build failure is rethrown unchecked and ends
											// the touch handling with an exception.
											throw new RuntimeException(e);
										}
									}
								}
							}
						}
					} else {
						// 递减
						currentDisplace -= increaseCount;
						// A negative move, to the left, pans back toward the newest bars. It stops
						// at 0.
						if (currentDisplace < 0) {
							currentDisplace = 0;
						}
					}
					currentPressXPos = ev.getX();
					QuoteKLineView.this.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The peaks and valleys are recomputed for the newly visible window
							// before the redraw.
							calculatePeakAndValley();
							QuoteKLineView.this.invalidate();
						}
					}, 100);
				}
			}
			return super.onTouchEvent(ev);
		} else if (selectionMode == SelectionMode.ViewMode_Selection) {
			if (actionMask == MotionEvent.ACTION_DOWN) {
				pressDownXPos = ev.getX();
				pressDownYPos = ev.getY();
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				// The press time is recorded so that ACTION_UP can tell a tap from a drag of the
				// crosshair.
				currentPressdownTimestamp = System.currentTimeMillis();
				currentYLinePosition = currentPressYPos;
				return true;
			} else if (MotionEvent.ACTION_UP == actionMask) {
				// 判断是否是单击事件（500毫秒之内的点击事件）
				long currentTimeMill = System.currentTimeMillis();
				// A tap leaves selection mode only if it lasts under 500 ms, with the difference
				// required to be greater than 0, and moves at most 5 dp on each axis. Any other
				// release keeps the crosshair in place.
				if (currentTimeMill - currentPressdownTimestamp < 500 && currentTimeMill - currentPressdownTimestamp > 0) {
					// 符合点击查询事件
					float clickX = ev.getX();
					float clickY = ev.getY();
					float disX = Math.abs(pressDownXPos - clickX);
					float disY = Math.abs(pressDownYPos - clickY);
					float maxDis = SizeUtils.dp2px(5.0f);
					if (disX <= maxDis && disY <= maxDis) {
						selectionMode = SelectionMode.ViewMode_NoSelection;
						currentSelectedIndex = -1;
						currentYLinePosition = -1;
						QuoteKLineView.this.postDelayed(new Runnable() {
							@Override
							public void run() {
								QuoteKLineView.this.invalidate();
							}
						}, 100);
					}
				}
				pressDownXPos = -1;
				pressDownYPos = -1;
				currentPressXPos = -1;
				currentPressYPos = -1;
				currentPressdownTimestamp = 0;
			} else if (MotionEvent.ACTION_MOVE == actionMask) {
				currentPressXPos = ev.getX();
				currentPressYPos = ev.getY();
				currentYLinePosition = currentPressYPos;
				// While selecting, the crosshair follows the finger. The bar index is computed
				// from the current X position, with only the upper bound clamped here.
				int moveOffset = (int) ((currentPressXPos - basePositionX) / currKLineWidth);
				int targetIndex = currentDisplace + rightCountMax - moveOffset;
				if (targetIndex >= kLineDataList.size()) {
					targetIndex = kLineDataList.size() - 1;
				}
				currentSelectedIndex = targetIndex;
				invalidate();
			}
			return super.onTouchEvent(ev);
		} else {
			return super.onTouchEvent(ev);
		}
	}


	private float currKLineWidth;

	private float basePositionX;

	private InstrumentModel instrumentInfo;

	private KLineType kLineType = KLineType.KLineType_1Minute;

	private boolean isFetchingKLine = false;

	private int currentSelectedIndex = -1;
	private float currentYLinePosition = -1f;



	public static enum LowerDisplayMode {

		LowerDisplayMode_MACD(1), 
		LowerDisplayMode_KDJ(2), 
		LowerDisplayMode_RSI(3), 
		LowerDisplayMode_WR(4), 
		LowerDisplayMode_DMI(5)
		;

		private int value = 0;

		private LowerDisplayMode(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/**
		 * Maps the integer codes 1 to 5 back to modes. Any other code returns null, so callers
		 * must handle that case.
		 */
		public static LowerDisplayMode valueOf(int value) {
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

	public static enum MiddleDisplayMode {

		MiddleDisplayMode_CJL(1),
		MiddleDisplayMode_VR(2),
		MiddleDisplayMode_OBV(3)
		;
		
		private int value = 0;
		
		private MiddleDisplayMode(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
		
		/**
		 * Maps the integer codes 1 to 3 back to modes. Any other code returns null.
		 */
		public static MiddleDisplayMode valueOf(int value) {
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

	public static enum UpperDisplayMode {
		
		UpperDisplayMode_KLine(1),
		UpperDisplayMode_MA(2),
		UpperDisplayMode_EMA(3),
		UpperDisplayMode_Bollinger(4),
		UpperDisplayMode_SMA(5)
		;
		
		private int value = 0;
		
		private UpperDisplayMode(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
		
		/**
		 * Maps the integer codes 1 to 5 back to modes. Any other code returns null.
		 */
		public static UpperDisplayMode valueOf(int value) {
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

}

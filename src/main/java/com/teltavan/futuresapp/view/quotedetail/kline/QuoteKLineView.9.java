package com.teltavan.futuresapp.view.quotedetail.kline;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

/**
 * Quote-detail panel for the K-line screen: fills the best bid/ask, last price, open interest and
 * change fields from latestQuoteModel, and sizes the bid/ask depth bars. Colors come from the
 * active display style.
 */
public class QuoteKLineView extends QuoteDetailBaseView {

  @BindColor(R.color.fqt_common_minus) int minusColor;
  @BindColor(R.color.fqt_common_plus) int plusColor;

  @BindView(R.id.sell1_price) TextView sell1Price;
  @BindView(R.id.sell1_volumn) TextView sell1Volumn;
  @BindView(R.id.open_interest) TextView openInterestView;
  @BindView(R.id.open_interest_delta) TextView openInterestDeltaView;
  @BindView(R.id.buy1_price) TextView buy1Price;
  @BindView(R.id.buy1_volumn) TextView buy1Volumn;
  @BindView(R.id.latest_price) TextView latestPriceView;
  @BindView(R.id.latest_price_delta) TextView latestPriceDeltaView;

  @BindView(R.id.sell_indicator_bar) View sellIndicatorBar;
  @BindView(R.id.buy_indicator_bar) View buyIndicatorBar;

  @BindView(R.id.first_outline) LinearLayout firstOutline;
  @BindView(R.id.second_outline) LinearLayout secondOutline;

  private Context context;

  private int graphAxisColor;
  private int graphBlackColor;
  private int graphRedColor;
  private int graphGreenColor;
  private int graphGrayColor;
  private int graphSelectionTextBackgroundColor;
  private int selectedKLineTopSymbolColor;
  private int grayColor;

  private int axisFontHeight = 0;

  private InstrumentQuoteModel latestQuoteModel;
  private ProductModel productModel = null;

  private boolean isCombinationInstrument = false;

  /**
   * 刷新行情数据面板(买卖档位)
   */
  private void refreshQuoteInfomation() {
    // Only a quote whose status has bit 0 clear is shown; a null quote or one with bit 0 set falls
    // to the else branch, which blanks every field to "－－" in grayColor and hides both depth bars.
    if (latestQuoteModel != null && (latestQuoteModel.getStatus() & 1) == 0) {
      // Combination instruments use a separate branch with the same layout, but open interest is
      // never shown for them.
      if (isCombinationInstrument) {
        /**
         * 当前数据是组合品种的报价数据，
         * 需要刷新报价面板的值，同时这4个字段对应的含义不同
         */
        boolean isEnablePrice = isValidPrice(latestQuoteModel.getPreSettlementPrice());
        // 卖一价(sell1Price)
        if (!isValidPrice(latestQuoteModel.getSell1Volume())) {
          sell1Price.setText("－－");
          sell1Price.setTextColor(grayColor);
        } else {
          // Prices are compared against the previous settlement only when it is a valid price;
          // otherwise they are shown without a comparison color.
          if (isEnablePrice) {
            // 卖一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getSell1Volume(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), sell1Price);
          } else {
            // 卖一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), productModel.getDot(), sell1Price);
          }
        }
        // 买一价(buy1Price)
        if (!isValidPrice(latestQuoteModel.getBuy1Price())) {
          buy1Price.setText("－－");
          buy1Price.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            // 买一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getBuy1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), buy1Price);
          } else {
            // 买一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Price(), productModel.getDot(), buy1Price);
          }
        }
        // 最新价颜色及文字处理
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceView.setText("－－");
          latestPriceView.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            //  最新价格颜色处理
            setFloatNumberCompared(latestQuoteModel.getLastPrice(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), latestPriceView);
          } else {
            //  最新价格颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getLastPrice(), productModel.getDot(), latestPriceView);
          }
        }
        // 买一价手数(buy1Volumn)
        if (!isValidVolume(latestQuoteModel.getBuy1Volume())) {
          buy1Volumn.setText("－－");
        } else {
          // Volumes are formatted with 0 decimal places, independent of the product's dot.
          setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Volume(), (byte)0, buy1Volumn);
        }
        // 卖一价手数(sell1Volumn)
        if (!isValidVolume(latestQuoteModel.getSell1Volume())) {
          sell1Volumn.setText("－－");
        } else {
          // 卖一价手数颜色处理
          setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), (byte)0, sell1Volumn);
        }
        // The depth bars scale the larger side to the full outline width and the smaller side
        // proportionally. Example: with an outline 200 px wide, sell 30 and buy 60, the sell bar
        // is 200*30/60 = 100 px and the buy bar is 200 px.
        int sellSize = latestQuoteModel.getSell1Volume();
        int buySize = latestQuoteModel.getBuy1Volume();
        boolean isValidSellSize = isValidVolume(sellSize);
        boolean isvalidBuySize = isValidVolume(buySize);
        // A side that is zero or invalid is hidden, and the other side is then drawn at full
        // width. The != 0 test also keeps the divisions below from dividing by zero.
        if (sellSize != 0 && isValidSellSize) {
          sellIndicatorBar.setVisibility(View.VISIBLE);
          if (buySize != 0 && isvalidBuySize) {
            if (sellSize > buySize) {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              // getWidth() is 0 until the outline has been laid out, so a refresh before layout
              // gives a zero-width bar.
              params.width = firstOutline.getWidth();
              sellIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              // The cast to float keeps the ratio from being truncated by integer division; the
              // result is cut to whole pixels only at the end.
              params.width = (int)((float) firstOutline.getWidth() * sellSize / buySize);
              sellIndicatorBar.setLayoutParams(params);
            }
          } else { // 买一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
            params.width = firstOutline.getWidth();
            sellIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 卖一价手数为0，需要隐藏（不刷新）
          sellIndicatorBar.setVisibility(View.INVISIBLE);
        }
        if (buySize != 0 && isvalidBuySize) {
          buyIndicatorBar.setVisibility(View.VISIBLE);
          if (sellSize != 0 && isValidSellSize) {
            if (buySize > sellSize) {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = secondOutline.getWidth();
              buyIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = (int)((float)secondOutline.getWidth() * buySize / sellSize);
              buyIndicatorBar.setLayoutParams(params);
            }
          } else { // 卖一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
            params.width = secondOutline.getWidth();
            buyIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 买一价手数为0，需要隐藏（不刷新）
          buyIndicatorBar.setVisibility(View.INVISIBLE);
        }
        // Open interest has no value for combination instruments, so both cells are always shown
        // as "－－".
        openInterestDeltaView.setText("－－");
        openInterestDeltaView.setTextColor(grayColor);
        openInterestView.setText("－－");
        openInterestView.setTextColor(grayColor);

        // 及时行情涨跌额和涨跌幅显示
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else {
          float riseAndFall = latestQuoteModel.getLastPrice() - latestQuoteModel.getPreSettlementPrice();
          // When the previous settlement is close to 0, the percentage would blow up, so only the
          // absolute change is shown, followed by "/－－".
          if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.001) { // 分母接近0，有数据按格式显示无数据显示－－
            // 涨跌额＋△＋－－
            if (productModel.getDot() > 0) {
              // With dot > 0 the change uses the product's price format; with dot <= 0 it is cast
              // to int, which truncates toward zero, so -2.7 shows as "-2".
              String delta = String.format(getPriceFormatString(productModel.getDot()), riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            } else {
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            }
          } else {
            if (productModel.getDot() > 0) {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format(getPriceFormatString(productModel.getDot()), riseAndFall)
                  + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            } else {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            }
          }

          // A ±0.001 dead band keeps float noise from coloring an unchanged price; within the band
          // the text is gray.
          if (riseAndFall > 0.001F) {
            latestPriceDeltaView.setTextColor(plusColor);
          } else if (riseAndFall < -0.001F) {
            latestPriceDeltaView.setTextColor(minusColor);
          } else {
            latestPriceDeltaView.setTextColor(grayColor);
          }
        }
      } else {
        // Regular-instrument branch: the same steps as above, except the sell price comes from
        // getSell1Price() and open interest and its change are shown.
        boolean isEnablePrice = isValidPrice(latestQuoteModel.getPreSettlementPrice());
        // 卖一价(sell1Price)
        if (!isValidPrice(latestQuoteModel.getSell1Price())) {
          sell1Price.setText("－－");
          sell1Price.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            // 卖一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getSell1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), sell1Price);
          } else {
            // 卖一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getSell1Price(), productModel.getDot(), sell1Price);
          }
        }
        // 买一价(buy1Price)
        if (!isValidPrice(latestQuoteModel.getBuy1Price())) {
          buy1Price.setText("－－");
          buy1Price.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            // 买一价颜色处理
            setFloatNumberCompared(latestQuoteModel.getBuy1Price(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), buy1Price);
          } else {
            // 买一价颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Price(), productModel.getDot(), buy1Price);
          }
        }
        // 最新价颜色及文字处理
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceView.setText("－－");
          latestPriceView.setTextColor(grayColor);
        } else {
          if (isEnablePrice) {
            //  最新价格颜色处理
            setFloatNumberCompared(latestQuoteModel.getLastPrice(), latestQuoteModel.getPreSettlementPrice(), productModel.getDot(), latestPriceView);
          } else {
            //  最新价格颜色处理
            setFloatNumberWithoutCompare(latestQuoteModel.getLastPrice(), productModel.getDot(), latestPriceView);
          }
        }
        // 买一价手数(buy1Volumn)
        if (!isValidVolume(latestQuoteModel.getBuy1Volume())) {
          buy1Volumn.setText("－－");
        } else {
          setFloatNumberWithoutCompare(latestQuoteModel.getBuy1Volume(), (byte)0, buy1Volumn);
        }
        // 卖一价手数(sell1Volumn)
        if (!isValidVolume(latestQuoteModel.getSell1Volume())) {
          sell1Volumn.setText("－－");
        } else {
          // 卖一价手数颜色处理
          setFloatNumberWithoutCompare(latestQuoteModel.getSell1Volume(), (byte)0, sell1Volumn);
        }
        // 持仓量delta处理
        setOpenInterestDelta(latestQuoteModel.getPreOpenInterest(), latestQuoteModel.getOpenInterest(), openInterestDeltaView);
        // 持仓量
        setFloatNumberWithoutCompare(latestQuoteModel.getOpenInterest(), (byte)0, openInterestView);

        int sellSize = latestQuoteModel.getSell1Volume();
        int buySize = latestQuoteModel.getBuy1Volume();
        if (sellSize != 0 && isValidVolume(sellSize)) {
          sellIndicatorBar.setVisibility(View.VISIBLE);
          if (buySize != 0 && isValidVolume(buySize)) {
            if (sellSize > buySize) {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              params.width = firstOutline.getWidth();
              sellIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
              params.width = (int)((float) firstOutline.getWidth() * sellSize / buySize);
              sellIndicatorBar.setLayoutParams(params);
            }
          } else { // 买一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = sellIndicatorBar.getLayoutParams();
            params.width = firstOutline.getWidth();
            sellIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 卖一价手数为0，需要隐藏（不刷新）
          sellIndicatorBar.setVisibility(View.INVISIBLE);
        }
        if (buySize != 0 && isValidVolume(buySize)) {
          buyIndicatorBar.setVisibility(View.VISIBLE);
          if (sellSize != 0 && isValidVolume(sellSize)) {
            if (buySize > sellSize) {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = secondOutline.getWidth();
              buyIndicatorBar.setLayoutParams(params);
            } else {
              ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
              params.width = (int)((float)secondOutline.getWidth() * buySize / sellSize);
              buyIndicatorBar.setLayoutParams(params);
            }
          } else { // 卖一价手数为0（固定），要求刷新满
            ViewGroup.LayoutParams params = buyIndicatorBar.getLayoutParams();
            params.width = secondOutline.getWidth();
            buyIndicatorBar.setLayoutParams(params);
          }
        } else {
          // 买一价手数为0，需要隐藏（不刷新）
          buyIndicatorBar.setVisibility(View.INVISIBLE);
        }
        // 及时行情涨跌额和涨跌幅显示
        if (!isValidPrice(latestQuoteModel.getLastPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else if (!isValidPrice(latestQuoteModel.getPreSettlementPrice())) {
          latestPriceDeltaView.setText("－－");
          latestPriceDeltaView.setTextColor(grayColor);
        } else {
          float riseAndFall = latestQuoteModel.getLastPrice() - latestQuoteModel.getPreSettlementPrice();
          if (Math.abs(latestQuoteModel.getPreSettlementPrice()) < 0.001) { // 分母接近0，有数据按格式显示无数据显示－－
            // 涨跌额＋△＋－－
            if (productModel.getDot() > 0) {
              String delta = String.format(getPriceFormatString(productModel.getDot()), riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            } else {
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + "－－";
              latestPriceDeltaView.setText(delta);
            }
          } else {
            if (productModel.getDot() > 0) {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format(getPriceFormatString(productModel.getDot()),
                  riseAndFall) + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            } else {
              // 涨跌额＋△＋涨跌幅
              String delta = String.format("%d", (int)riseAndFall)
                  + "/" + String.format("%.2f%%", riseAndFall / latestQuoteModel.getPreSettlementPrice() * 100);
              latestPriceDeltaView.setText(delta);
            }
          }

          if (riseAndFall > 0.001F) {
            latestPriceDeltaView.setTextColor(plusColor);
          } else if (riseAndFall < -0.001F) {
            latestPriceDeltaView.setTextColor(minusColor);
          } else {
            latestPriceDeltaView.setTextColor(grayColor);
          }
        }
      }
    } else {
      // Fallback for a missing quote or one with status bit 0 set: every text field is blanked and
      // both depth bars are hidden. latestPriceView is reset twice here.
      sell1Price.setText("－－");
      sell1Price.setTextColor(grayColor);
      buy1Price.setText("－－");
      buy1Price.setTextColor(grayColor);
      latestPriceView.setText("－－");
      latestPriceView.setTextColor(grayColor);
      sell1Volumn.setText("－－");
      sell1Volumn.setTextColor(grayColor);
      buy1Volumn.setText("－－");
      buy1Volumn.setTextColor(grayColor);
      openInterestDeltaView.setText("－－");
      openInterestDeltaView.setTextColor(grayColor);
      openInterestView.setText("－－");
      openInterestView.setTextColor(grayColor);
      sellIndicatorBar.setVisibility(View.INVISIBLE);
      buyIndicatorBar.setVisibility(View.INVISIBLE);
      latestPriceView.setText("－－");
      latestPriceView.setTextColor(grayColor);
    }

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Colors must be resolved before binding, and they need the context field already set,
    // otherwise prepareAllColor throws.
    prepareAllColor(DisplayStyleManager.getInstance().getDisplayStyle());

    // Binds the @BindView and @BindColor fields; any access to views or minusColor/plusColor
    // before this point sees null or 0.
    ButterKnife.bind(this, this);

    // resetAllUIColors runs after binding because it may apply colors to the bound views.
    resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());

    // 让画布重新工作
    setWillNotDraw(false);

    // 准备文字的相关设置，用于测量文字的高度
    Paint testPaint = new Paint();
    testPaint.setAntiAlias(true);
    testPaint.setTextSize(SizeUtils.dp2px(16));
    Rect bound = new Rect();
    // Measures a sample number at 16dp to get the text height. Its 8 characters match the end
    // index of 8, so changing the sample text means changing that index too.
    testPaint.getTextBounds("123456.9", 0, 8, bound);
    // Axis row height is the text height plus 4dp of padding.
    axisFontHeight = bound.height() + SizeUtils.dp2px(4);
  }

  /**
   * Resolves the graph palette for the given style. Red maps to the "plus" color and green to the
   * "minus" color. If the style is neither Light nor Dark, the fields keep their previous values.
   */
  private void prepareAllColor(DisplayStyle displayStyle) {
    if (displayStyle == DisplayStyle.DisplayStyle_Light) {
      graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_light);
      graphBlackColor = context.getResources().getColor(R.color.fqt_black);
      graphRedColor = context.getResources().getColor(R.color.fqt_common_plus);
      graphGreenColor = context.getResources().getColor(R.color.fqt_common_minus);
      graphGrayColor = context.getResources().getColor(R.color.fqt_common_gray);
      graphSelectionTextBackgroundColor = context.getResources().getColor(R.color.quote_detail_kline_background_light);
      selectedKLineTopSymbolColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_comm_data_light);
    } else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
      graphAxisColor = context.getResources().getColor(R.color.quote_detail_kline_separator_dark);
      // In the dark style the "black" graph color is white, so it stays readable on a dark
      // background.
      graphBlackColor = context.getResources().getColor(R.color.fqt_white);
      graphRedColor = context.getResources().getColor(R.color.fqt_common_plus);
      graphGreenColor = context.getResources().getColor(R.color.fqt_common_minus);
      graphGrayColor = context.getResources().getColor(R.color.fqt_common_gray);
      graphSelectionTextBackgroundColor = context.getResources().getColor(R.color.quote_detail_kline_background_dark);
      selectedKLineTopSymbolColor = context.getResources().getColor(R.color.quote_detail_kline_selected_line_comm_data_dark);
    }
    // grayColor reads the current style from DisplayStyleManager instead of the displayStyle
    // parameter, so the two can disagree if the style passed in is not the active one. In the dark
    // style, placeholder text is white.
    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
      grayColor = context.getResources().getColor(R.color.fqt_white);
    } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
      grayColor = context.getResources().getColor(R.color.fqt_common_gray);
    }
  }

}

package com.teltavan.futuresapp.view.quotedetail.trade;

import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindColor;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.view.quotedetail.QuoteDetailBaseView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class QuoteTradeView extends QuoteDetailBaseView {
    @BindColor(R.color.fqt_common_plus)
    int commonPlusColor;
    @BindColor(R.color.fqt_common_minus)
    int commonMinusColor;


    /**
     * Holds the views and data of one position row; status decides which background each cell gets
     * when the row is redrawn.
     */
    private static class PositionDetailItemContainer {
        public enum PositionItemContainerStatus {
            PositionItemContainerStatus_Normal,
            PositionItemContainerStatus_Selected
        }

        public TableRow tableRow;
        public TextView instrumentName;
        public TextView dueDate;
        public TextView direction;
        public TextView positionHold;
        public TextView positionHedge;
        public TextView averagePrice;
        public TextView profit;
        public TextView profitAccum;
        public TextView profitJibi;
        public TextView profitAccumJibi;
        public TextView positionMargin;
        public TextView currencyTypes;
        public LinearLayout totalLayout;
        public PositionItemContainerStatus status = PositionItemContainerStatus.PositionItemContainerStatus_Normal;
        public InstrumentModel instrumentModel;
        public InvestorPositionModel positionInfo;
    }

    /**
     * Fills every cell of a position row, including colors for the current theme and selection
     * state. It expects all views in the container to be set and the position model to be
     * non-null.
     */
    private void updateInvestorPositionDisplay(PositionDetailItemContainer container, InvestorPositionModel investorPositionModel) {
        int tableRowBackgroundColor;
        int instrumentNameTextColor;
        int instrumentNameBackgroundColor;
        int pressDownColor;
        int directionBuyColor;
        int directionSellColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
            instrumentNameBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_light);
            instrumentNameTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light);
            directionBuyColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            directionSellColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableRowBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_light);
            pressDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_light);
        } else {
            instrumentNameBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_detail_table_text_background_dark);
            instrumentNameTextColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark);
            directionBuyColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_plus);
            directionSellColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.fqt_common_minus);
            tableRowBackgroundColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_separator_bg_color_dark);
            pressDownColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_common_pressdown_color_dark);
        }

        // This instance is always replaced by one of the lookups below.
        InstrumentModel instrumentDetailInfo = new InstrumentModel();

        // Outer and inner accounts look up the instrument in different tables, so the same code
        // can resolve to different models; either lookup may return null, and each use below is
        // null-checked.
        if (TradeAccountManager.getInstance().getIsOuter() == true) {
            instrumentDetailInfo = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(investorPositionModel.getInstrumentCode());
        } else {
            instrumentDetailInfo = InstrumentManager.getInstance().getInsideInstrumentByCode(investorPositionModel.getInstrumentCode());
        }

        container.tableRow.setBackgroundColor(tableRowBackgroundColor);
        container.instrumentName.setTextColor(instrumentNameTextColor);
        // Every cell takes the press-down color while the row is selected and the normal table
        // background otherwise; this check is repeated per cell so a redraw keeps the selection
        // visible.
        if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
            container.instrumentName.setBackgroundColor(instrumentNameBackgroundColor);
        } else {
            container.instrumentName.setBackgroundColor(pressDownColor);
        }
        if (instrumentDetailInfo != null)
            container.instrumentName.setText(instrumentDetailInfo.getInstrumentName());
        else
            container.instrumentName.setText("");

        container.dueDate.setTextColor(instrumentNameTextColor);
        if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
            container.dueDate.setBackgroundColor(instrumentNameBackgroundColor);
        } else {
            container.dueDate.setBackgroundColor(pressDownColor);
        }
        // Both a null instrument and a null expire date show "-"; any other expire date must be at
        // least 8 characters, or the substrings throw.
        if ((instrumentDetailInfo == null) || (instrumentDetailInfo.getExpireDate() == null)) {
            container.dueDate.setText("-");
        } else {
            // expire date is given as yyyyMMdd; show the number of days between it and today
            String expireDateString = instrumentDetailInfo.getExpireDate();

            String yearStr = expireDateString.substring(0, 4);
            String monthStr = expireDateString.substring(4, 6);
            String dayStr = expireDateString.substring(6, 8);
            // The digits are rebuilt into ISO form yyyy-MM-dd so LocalDate.parse can read them;
            // for example "20240315" becomes "2024-03-15". Non-digit or out-of-range parts throw a
            // DateTimeParseException.
            LocalDate originalDate = LocalDate.parse(yearStr + '-' + monthStr + '-' + dayStr);
            LocalDate newDate = LocalDate.now();

            // Math.abs drops the sign, so a date 5 days ahead and one 5 days past both show "5";
            // the cell alone cannot tell whether the contract has expired.
            String s = String.valueOf(Math.abs(ChronoUnit.DAYS.between(originalDate, newDate)));

            container.dueDate.setText(s);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.direction.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.direction.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.getDirectionType() == TradeDirectionType.TradeDirectionType_Buy) {
                container.direction.setText("多");
                container.direction.setTextColor(directionBuyColor);
            } else {
                container.direction.setText("空");
                container.direction.setTextColor(directionSellColor);
            }
            // The direction type is stored as the view's tag so later code can read the side
            // without parsing the text.
            container.direction.setTag(investorPositionModel.getDirectionType());
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.positionHold.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.positionHold.setBackgroundColor(pressDownColor);
            }

            String positionHoldStr = "";

            // Counts of zero or below all show as 0; yesterday's and today's holdings go on
            // separate lines.
            if (investorPositionModel.getYdPosition() > 0) {
                positionHoldStr = positionHoldStr + "昨:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getYdPosition());
            } else {
                positionHoldStr = positionHoldStr + "昨:0";
            }
            positionHoldStr = positionHoldStr + '\n';
            if (investorPositionModel.getTdPosition() > 0) {
                positionHoldStr = positionHoldStr + "今:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getTdPosition());
            } else {
                positionHoldStr = positionHoldStr + "今:0";
            }
            container.positionHold.setText(positionHoldStr);
            container.positionHold.setTextColor(instrumentNameTextColor);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.positionHedge.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.positionHedge.setBackgroundColor(pressDownColor);
            }
            // Any hedge type other than these three leaves the previous text in place, so a reused
            // row can show a stale value.
            if (investorPositionModel.getHedgeType() == TradeHedgeType.TradeHedgeType_Speculation) {
                container.positionHedge.setText(String.format("投机"));
            } else if (investorPositionModel.getHedgeType() == TradeHedgeType.TradeHedgeType_Arbitrage) {
                container.positionHedge.setText(String.format("套利"));
            } else if (investorPositionModel.getHedgeType() == TradeHedgeType.TradeHedgeType_Hedge) {
                container.positionHedge.setText(String.format("套保"));
            }
            container.positionHedge.setTextColor(instrumentNameTextColor);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.averagePrice.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.averagePrice.setBackgroundColor(pressDownColor);
            }
            // Price and margin always show two decimals, for example 3512.456 shows "3512.46".
            container.averagePrice.setText(String.format("%.02f", investorPositionModel.getPrice()));
            container.averagePrice.setTextColor(instrumentNameTextColor);
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profit.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profit.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionProfit = investorPositionModel.getPositionProfit();
                // The ±0.001 band treats tiny floating-point residues as zero, so a value such as
                // 0.0004 shows "0" in the neutral text color instead of a plus or minus color.
                if (positionProfit > 0.001) {
                    // Math.round rounds half up, so 12.5 shows "13" and -12.5 shows "-12"; the
                    // cell shows whole numbers only.
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonMinusColor);
                } else {
                    // Values inside the band take the theme's plain text color, looked up again
                    // here because the local instrumentNameTextColor is not used for this cell.
                    container.profit.setText(String.format("0"));

                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                // Until the position cost has been updated, the cell shows a placeholder and keeps
                // whatever text color it had before.
                container.profit.setText("计算中");
            }
        }
        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profitAccum.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profitAccum.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
                if (positionAccumProfit > 0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonMinusColor);
                } else {
                    container.profitAccum.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccum.setText("计算中");
            }
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.positionMargin.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.positionMargin.setBackgroundColor(pressDownColor);
            }
            container.positionMargin.setTextColor(instrumentNameTextColor);
            container.positionMargin.setText(String.format("%.2f", investorPositionModel.getMargin()));
        }

        {
            container.currencyTypes.setTextColor(instrumentNameTextColor);
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.currencyTypes.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.currencyTypes.setBackgroundColor(pressDownColor);
            }
            // The currency code is taken from the resolved instrument's own code; with no
            // instrument the cell is blank.
            if (instrumentDetailInfo != null) {
                container.currencyTypes.setText(getCurrencyCode(instrumentDetailInfo.getInstrumentCode()));
            } else {
                container.currencyTypes.setText("");
            }
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profitJibi.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profitJibi.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionProfit = investorPositionModel.getPositionProfit();
                // For outer accounts the raw profit is passed through calculatePositionProfit
                // before display; inner accounts show the same value as the profit column.
                if (TradeAccountManager.getInstance().getIsOuter() == true) {
                    positionProfit = calculatePositionProfit(investorPositionModel, positionProfit);
                }
                if (positionProfit > 0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitJibi.setText("计算中");
            }
        }

        {
            if (container.status == PositionDetailItemContainer.PositionItemContainerStatus.PositionItemContainerStatus_Normal) {
                container.profitAccumJibi.setBackgroundColor(instrumentNameBackgroundColor);
            } else {
                container.profitAccumJibi.setBackgroundColor(pressDownColor);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
                if (TradeAccountManager.getInstance().getIsOuter() == true) {
                    positionAccumProfit = calculatePositionProfit(investorPositionModel, positionAccumProfit);
                }
                if (positionAccumProfit > 0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitAccumJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccumJibi.setText("计算中");
            }
        }

        // The resolved instrument, possibly null, is kept on the container for later use of this
        // row.
        container.instrumentModel = instrumentDetailInfo;
    }

    /**
     * Updates only the values that change with prices and holdings, leaving the colors and
     * backgrounds set by updateInvestorPositionDisplay in place. Profit cells here are blanked,
     * not given a placeholder, while the position cost is not yet updated.
     */
    private void refreshPositionView(PositionDetailItemContainer container, InvestorPositionModel investorPositionModel) {

        {
            double positionProfit = investorPositionModel.getPositionProfit();
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionProfit > 0.001) {
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profit.setText(String.format("%d", Math.round(positionProfit)));
                    container.profit.setTextColor(commonMinusColor);
                } else {
                    container.profit.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profit.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profit.setText("");
            }
        }
        {
            double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionAccumProfit > 0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccum.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccum.setTextColor(commonMinusColor);
                } else {
                    container.profitAccum.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccum.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccum.setText("");
            }
        }
        {
            // The conversion runs before the cost check here, unlike in the full redraw, but its
            // result is only shown once the cost has been updated.
            double positionProfit = investorPositionModel.getPositionProfit();
            if (TradeAccountManager.getInstance().getIsOuter() == true) {
                positionProfit = calculatePositionProfit(investorPositionModel, positionProfit);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionProfit > 0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonPlusColor);
                } else if (positionProfit < -0.001) {
                    container.profitJibi.setText(String.format("%d", Math.round(positionProfit)));
                    container.profitJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitJibi.setText("");
            }
        }
        {
            double positionAccumProfit = investorPositionModel.getPositionAccumProfit();
            if (TradeAccountManager.getInstance().getIsOuter() == true) {
                positionAccumProfit = calculatePositionProfit(investorPositionModel, positionAccumProfit);
            }
            if (investorPositionModel.isHasUpdatedPositionCost() == true) {
                if (positionAccumProfit > 0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonPlusColor);
                } else if (positionAccumProfit < -0.001) {
                    container.profitAccumJibi.setText(String.format("%d", Math.round(positionAccumProfit)));
                    container.profitAccumJibi.setTextColor(commonMinusColor);
                } else {
                    container.profitAccumJibi.setText(String.format("0"));
                    if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_light));
                    } else {
                        container.profitAccumJibi.setTextColor(FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.trade_quote_trade_text_color_dark));
                    }
                }
            } else {
                container.profitAccumJibi.setText("");
            }
        }


        {
            String positionHoldStr = "";

            if (investorPositionModel.getYdPosition() > 0) {
                positionHoldStr = positionHoldStr + "昨:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getYdPosition());
            } else {
                positionHoldStr = positionHoldStr + "昨:0";
            }
            positionHoldStr = positionHoldStr + '\n';
            if (investorPositionModel.getTdPosition() > 0) {
                positionHoldStr = positionHoldStr + "今:";
                positionHoldStr = positionHoldStr + String.format("%d", investorPositionModel.getTdPosition());
            } else {
                positionHoldStr = positionHoldStr + "今:0";
            }
            container.positionHold.setText(positionHoldStr);
        }

        // Instrument name, due date, direction, hedge and currency are not refreshed here, so any
        // change to them needs the full redraw.
        container.averagePrice.setText(String.format("%.02f", investorPositionModel.getPrice()));
        container.positionMargin.setText(String.format("%.2f", investorPositionModel.getMargin()));


    }
}

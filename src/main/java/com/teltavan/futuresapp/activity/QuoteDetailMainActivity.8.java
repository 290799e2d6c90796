package com.teltavan.futuresapp.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.SymbolUtil;

public class QuoteDetailMainActivity extends BaseActivity  {
    /**
     * Converted from 61dp to pixels once, when the class loads, and used as the fixed height of
     * every period row added to klineTimeFrameLayout.
     */
    private final static int KLINE_TIME_FRAME_LAYOUT_HEIGHT = SizeUtils.dp2px(61);

    @BindView(R.id.graph_type)
    TextView graphType;

    @BindView(R.id.kline_time_frame_layout)
    LinearLayout klineTimeFrameLayout;
    private LinearLayout klineTimeFrame;
    private boolean isTimeModeSelected = false;
    /**
     * Starts on one-minute bars. It is also what refreshTitleText reads when selectedBarItem is 2,
     * so it must be set before that call.
     */
    private KLineType currentSelectedKLineType = KLineType.KLineType_1Minute;
    private String instrumentCode;

    /**
     * Picks which title refreshTitleText shows: 0 and 1 give fixed titles, and 2 gives a title
     * built from currentSelectedKLineType. Any other value leaves the title unchanged.
     */
    private int selectedBarItem = 1;

    /**
     * Builds the period picker row and wires one click handler per period cell. Each call inflates
     * a new row and adds it to klineTimeFrameLayout, and it also flips isTimeModeSelected once.
     */
    private void preparePeriodSelectPopUI(DisplayStyle style) {

        // Inflated with no parent, so the row's size comes only from the LayoutParams given at
        // addView below.
        klineTimeFrame = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_kline_time_choose, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, KLINE_TIME_FRAME_LAYOUT_HEIGHT);
        klineTimeFrameLayout.addView(klineTimeFrame, layoutParams);
        final TextView time_01m = klineTimeFrame.findViewById(R.id.time_01m);

        final TextView time_05m = klineTimeFrame.findViewById(R.id.time_05m);

        final TextView time_10m = klineTimeFrame.findViewById(R.id.time_10m);

        final TextView time_15m = klineTimeFrame.findViewById(R.id.time_15m);

        final TextView time_30m = klineTimeFrame.findViewById(R.id.time_30m);

        final TextView time_60m = klineTimeFrame.findViewById(R.id.time_60m);

        final TextView time_day = klineTimeFrame.findViewById(R.id.time_day);

        final TextView time_week = klineTimeFrame.findViewById(R.id.time_week);

        final TextView time_month = klineTimeFrame.findViewById(R.id.time_month);

        final TextView time_year = klineTimeFrame.findViewById(R.id.time_year);

        // Month and year cells are always drawn with the dark background, and their click handlers
        // below do nothing.
        time_month.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
        time_year.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
        time_01m.setTextColor(R.color.normalColor);
        time_05m.setTextColor(R.color.normalColor);
        time_10m.setTextColor(R.color.normalColor);
        time_15m.setTextColor(R.color.normalColor);
        time_30m.setTextColor(R.color.normalColor);
        time_60m.setTextColor(R.color.normalColor);
        time_day.setTextColor(R.color.normalColor);
        // For instruments where distinguishInstrumentIsWp is true, the week cell gets the dark
        // background and its handler returns early. Every other handler repeats this same check,
        // so the week cell keeps that look after any selection.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
            time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
        }else{
            time_week.setTextColor(R.color.normalColor);
        }


        // Resolved once as a color int from the application's resources and shared by every
        // handler as the highlight text color.
        final int selectedColor = FuturesQuoteApp.getApplicationInstance().getResources().getColor(R.color.activity_top_indication_alert_text_color);



        // Every period handler runs the same steps in the same order. It stores the type,
        // refreshes the title (which reads the new type), persists the choice, restyles all cells
        // so only the tapped one is highlighted, reloads the chart, hides the picker, and flips
        // isTimeModeSelected. Any new period should repeat all of these steps.
        time_01m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_1Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_1Minute);
                time_01m.setTextColor(selectedColor);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(R.color.normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }

                // Minute periods reload through changeKType, while the day and week handlers call
                // dayKType and weekKType instead.
                changeKType();

                // The row is hidden with INVISIBLE, so it keeps its height in the layout. When the
                // picker is first shown, it uses GONE instead.
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                // Keeps the flag matching the picker's visibility. The flag was set to true when
                // the picker opened, so this sets it back to false.
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_05m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_5Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_5Minute);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(R.color.normalColor);

                time_05m.setTextColor(selectedColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(R.color.normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_10m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_10Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_10Minute);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(R.color.normalColor);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(selectedColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(R.color.normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_15m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_15Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_15Minute);


                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(R.color.normalColor);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(selectedColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(R.color.normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_30m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_30Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_30Minute);


                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);

                time_01m.setTextColor(R.color.normalColor);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(selectedColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(R.color.normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        time_60m.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_60Minute;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_60Minute);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);


                time_01m.setTextColor(R.color.normalColor);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(selectedColor);


                time_day.setTextColor(R.color.normalColor);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                changeKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        // The day handler resets the week background before the distinguishInstrumentIsWp check.
        // For those instruments the check then overrides it with the dark background again.
        time_day.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentSelectedKLineType = KLineType.KLineType_1Day;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_1Day);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);
                time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);


                time_01m.setTextColor(R.color.normalColor);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(selectedColor);
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                    time_week.setBackgroundResource(R.color.alert_setting_dialog_inner_background_dark);
                }else{
                    time_week.setTextColor(R.color.normalColor);
                    time_week.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                }
                // Day bars reload through dayKType rather than changeKType.
                dayKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        // The week cell stays clickable, but for instruments where distinguishInstrumentIsWp is
        // true the handler returns before any state, title, setting or style change.
        time_week.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode) ){
                      return;
                }
                currentSelectedKLineType = KLineType.KLineType_1Week;
                refreshTitleText();
                PrivateSettingManager.getInstance().setCurrentSelectedKLineType(
                        KLineType.KLineType_1Week);

                time_01m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_05m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_10m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_15m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_30m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_60m.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_day.setBackgroundResource(R.color.period_select_dialog_cell_background_light);
                time_week.setBackgroundResource(R.color.period_select_dialog_cell_selected_background_light);


                time_01m.setTextColor(R.color.normalColor);
                time_05m.setTextColor(R.color.normalColor);
                time_10m.setTextColor(R.color.normalColor);
                time_15m.setTextColor(R.color.normalColor);
                time_30m.setTextColor(R.color.normalColor);
                time_60m.setTextColor(R.color.normalColor);
                time_day.setTextColor(R.color.normalColor);
                time_week.setTextColor(selectedColor);
                // Week bars reload through weekKType rather than changeKType.
                weekKType();
                klineTimeFrameLayout.setVisibility(View.INVISIBLE);
                isTimeModeSelected = !isTimeModeSelected;

            }
        });
        // Month and year cells accept taps but change nothing, so the picker stays open and
        // isTimeModeSelected is not flipped.
        time_month.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        time_year.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Flipping the flag here and choosing visibility from it means that, when the flag starts
        // false, the picker opens as VISIBLE. A later period tap flips it back, so the flag should
        // only change together with the picker's visibility.
        isTimeModeSelected = !isTimeModeSelected;
        klineTimeFrameLayout.setVisibility(
                isTimeModeSelected ? View.VISIBLE : View.GONE);

    }

    /**
     * Sets the header text from selectedBarItem and, for the K-line bar only, from
     * currentSelectedKLineType. A type not listed here, or a bar index outside 0 to 2, leaves the
     * previous text in place.
     */
    private void refreshTitleText() {

        if (selectedBarItem == 0){
            graphType.setText("详细报价");
        }else if (selectedBarItem == 1){
            graphType.setText("分时图");
        }else if (selectedBarItem == 2){
            // The branches compare enum constants by identity, which is exact for Java enums. A
            // new KLineType needs its own branch here, or the title will keep showing the previous
            // period.
            if (currentSelectedKLineType == KLineType.KLineType_1Minute) {
                graphType.setText("1分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_5Minute) {
                graphType.setText("5分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_10Minute) {
                graphType.setText("10分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_15Minute) {
                graphType.setText("15分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_30Minute) {
                graphType.setText("30分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_60Minute) {
                graphType.setText("60分钟线");
            } else if (currentSelectedKLineType == KLineType.KLineType_1Day) {
                graphType.setText("日线");
            } else if (currentSelectedKLineType == KLineType.KLineType_1Week) {
                graphType.setText("周线");
            } else if (currentSelectedKLineType == KLineType.KLineType_1Month) {
                graphType.setText("月线");
            }
        }


    }
}

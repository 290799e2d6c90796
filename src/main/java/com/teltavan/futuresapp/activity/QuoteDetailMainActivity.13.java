package com.teltavan.futuresapp.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.listener.InstrumentPopupSelectListener;
import com.teltavan.futuresapp.listener.VolumnInputPopupListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import java.util.List;

public class QuoteDetailMainActivity extends BaseActivity {
    private static int SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT = 250;
    private static int SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT = 220;

    @BindView(R.id.main_view)
    RelativeLayout mainView;

    @BindView(R.id.tv_timeline)
    TextView barItemTimeLine;
    @BindView(R.id.tv_kline)
    TextView barItemKLine;

    private LinearLayout instrumentPopupDialogLayout;
    private RelativeLayout tradeVolumnInputPopupDialogLayout;

    /**
     * Shows the watch-list instrument picker as a panel that slides up from the bottom of
     * mainView. The call is ignored while a picker is already showing, since a non-null layout
     * marks it as open.
     */
    public void showInstrumentPopupDialog(final InstrumentPopupSelectListener listener) {
        if (instrumentPopupDialogLayout != null) {
            return;
        }

        instrumentPopupDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_select_instrument_popup, null, false);
        mainView.addView(instrumentPopupDialogLayout);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // The view slides from below the screen up to where its top edge sits once it is
        // bottom-aligned. Subtracting rect.top, the status bar height from the visible frame,
        // converts screen coordinates into the content area. For example, a 1920px screen with a
        // 72px status bar and 250dp at 3x (750px) ends at 1920 - 72 - 750 = 1098.
        TranslateAnimation animationShow = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rect.top - SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT));
        animationShow.setDuration(100);
        animationShow.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        // Fill-after keeps the view at the end position until onAnimationEnd replaces the
        // animation with real layout params. Without it the view would snap back to the top for a
        // frame.
        animationShow.setFillAfter(true);

        int outerBgColor;
        int innerBgColor;
        int titleTextColor;
        int selectTextBgColor;
        int selectTextColor;
        int pressDownColor;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_dark);
            titleTextColor = getResourceColor(R.color.self_instrument_select_dialog_title_dark);
            selectTextBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_dark);
            selectTextColor = getResourceColor(R.color.self_instrument_select_dialog_text_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);


        } else {
            outerBgColor = getResourceColor(R.color.self_instrument_select_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.self_instrument_select_dialog_inner_bg_light);
            titleTextColor = getResourceColor(R.color.self_instrument_select_dialog_title_light);
            selectTextBgColor = getResourceColor(R.color.self_instrument_select_dialog_text_bg_light);
            selectTextColor = getResourceColor(R.color.self_instrument_select_dialog_text_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
        }
        RelativeLayout outerLayout = (RelativeLayout) instrumentPopupDialogLayout.findViewById(R.id.outer_layout);
        TextView tvTitle = (TextView) instrumentPopupDialogLayout.findViewById(R.id.instrument_title);
        ImageView keyboardHide = (ImageView) instrumentPopupDialogLayout.findViewById(R.id.keyboard_hide);//隐藏自当自选列表
        LinearLayout instrumentSelectTable = (LinearLayout) instrumentPopupDialogLayout.findViewById(R.id.instrument_select_table);

        keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对话框消失
                mainView.removeView(instrumentPopupDialogLayout);
                // Resetting the field to null is what lets the next call open the picker again.
                // Closing without a choice reports null to the listener.
                instrumentPopupDialogLayout = null;

                if (listener != null) {
                    listener.onInstrumentSelected(null);
                }
            }
        });


        outerLayout.setBackgroundColor(outerBgColor);
        tvTitle.setTextColor(titleTextColor);
        instrumentSelectTable.setBackgroundColor(innerBgColor);

        // A 0.3dp margin gives hairline gaps between the cells.
        int defaultMargin = SizeUtils.dp2px(0.3f);
        List<SelfInstrumentEntity> instruments = PrivateSettingManager.getInstance().getSelfInstrumentList();
        TableLayout instrumentTable = new TableLayout(this);
        instrumentTable.setBackgroundColor(Color.TRANSPARENT);

        instrumentTable.setColumnStretchable(0, true);
        instrumentTable.setColumnStretchable(1, true);
        instrumentTable.setColumnStretchable(2, true);

        // Ceiling division so a partial last row still gets a row: 7 instruments give (7 + 2) / 3
        // = 3 rows, 6 give 2. An empty list gives 0 rows and an empty table.
        int totalRows = (instruments.size() + 2) / 3;
        int currentIndex = 0;

        View.OnClickListener itemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chart tabs are made visible again only when there is a listener to receive
                // the selection. The layout field is cleared either way so the picker can reopen.
                mainView.removeView(instrumentPopupDialogLayout);
                // Each filled cell carries its instrument code as its tag, so this is the code of
                // the cell that was tapped.
                String instrumentCode = (String) v.getTag();

                if (listener != null) {
                    barItemKLine.setVisibility(View.VISIBLE);
                    barItemTimeLine.setVisibility(View.VISIBLE);
                    listener.onInstrumentSelected(instrumentCode);

                }

                instrumentPopupDialogLayout = null;
            }
        };

        for (int row = 0; row < totalRows; ++row) {
            //row
            TableRow tr = new TableRow(this);
            // A width of 1 with stretchable columns makes the three cells share the row width
            // evenly instead of sizing to their text.
            TableRow.LayoutParams lpLeft = new TableRow.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first row drops its top margin and the other rows keep it. The thin gaps between
            // cells show the table background through as divider lines.
            if (row == 0) {
                lpLeft.setMargins(0, 0, defaultMargin, defaultMargin);
            } else {
                lpLeft.setMargins(0, defaultMargin, defaultMargin, defaultMargin);
            }
            TextView leftView = new TextView(this);
            leftView.setMaxLines(1);
            leftView.setGravity(Gravity.CENTER);
            leftView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(8));

            // The left cell is always filled because every row exists only when at least one
            // instrument remains. The name comes from InstrumentManager, and the raw code is shown
            // when no model is found.
            InstrumentModel instrument = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(currentIndex).getInstrumentCode());
            if (instrument != null) {
                leftView.setText(instrument.getInstrumentName());
            } else {
                leftView.setText(instruments.get(currentIndex).getInstrumentCode());
            }

            leftView.setTag(instruments.get(currentIndex).getInstrumentCode());
            currentIndex++;
            leftView.setClickable(true);
            leftView.setOnClickListener(itemListener);
            leftView.setTextColor(selectTextColor);
            leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            leftView.setBackgroundColor(selectTextBgColor);
            DisplayAffectUtil.setCommonPressAffect(leftView, selectTextBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
            tr.addView(leftView, lpLeft);

            //center
            TableRow.LayoutParams lpCenter = new TableRow.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (row == 0) {
                lpCenter.setMargins(defaultMargin, 0, defaultMargin, defaultMargin);
            } else {
                lpCenter.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            }
            TextView centerView = new TextView(this);
            centerView.setMaxLines(1);
            centerView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(8));
            centerView.setGravity(Gravity.CENTER);
            centerView.setTextColor(selectTextColor);
            // The center and right cells are filled only while instruments remain. On a short last
            // row they stay blank, untagged and without a click listener, yet still take their
            // share of the width.
            if (currentIndex < instruments.size()) {
                InstrumentModel centerInstrument = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(currentIndex).getInstrumentCode());
                if (centerInstrument != null) {
                    centerView.setText(centerInstrument.getInstrumentName());
                } else {
                    centerView.setText(instruments.get(currentIndex).getInstrumentCode());
                }

                centerView.setTag(instruments.get(currentIndex).getInstrumentCode());
                centerView.setOnClickListener(itemListener);
                currentIndex++;
            }
            centerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            centerView.setBackgroundColor(selectTextBgColor);
            tr.addView(centerView, lpCenter);
            centerView.setClickable(true);
            DisplayAffectUtil.setCommonPressAffect(centerView, selectTextBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            //right
            TableRow.LayoutParams lpRight = new TableRow.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right cell has no right margin and the left cell has no left margin, so the grid
            // runs flush to both edges.
            if (row == 0) {
                lpRight.setMargins(defaultMargin, 0, 0, defaultMargin);
            } else {
                lpRight.setMargins(defaultMargin, defaultMargin, 0, defaultMargin);
            }
            TextView rightView = new TextView(this);
            rightView.setMaxLines(1);
            rightView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(8));
            rightView.setGravity(Gravity.CENTER);
            rightView.setClickable(true);
            if (currentIndex < instruments.size()) {
                InstrumentModel rightInstrument = InstrumentManager.getInstance().getInstrumentByCode(instruments.get(currentIndex).getInstrumentCode());
                if (rightInstrument != null) {
                    rightView.setText(rightInstrument.getInstrumentName());
                } else {
                    rightView.setText(instruments.get(currentIndex).getInstrumentCode());
                }

                rightView.setTag(instruments.get(currentIndex).getInstrumentCode());
                rightView.setOnClickListener(itemListener);
                currentIndex++;
            }
            rightView.setTextColor(selectTextColor);
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            rightView.setBackgroundColor(selectTextBgColor);
            tr.addView(rightView, lpRight);

            DisplayAffectUtil.setCommonPressAffect(rightView, selectTextBgColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());

            ViewGroup.LayoutParams tableLp = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            instrumentTable.addView(tr, tableLp);
        }

        instrumentSelectTable.addView(instrumentTable);

        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clear the animation before setting bottom-aligned params. Otherwise the
                // translation would be applied again on top of the new position and push the view
                // off screen.
                instrumentPopupDialogLayout.clearAnimation();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) instrumentPopupDialogLayout.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                // The height must match the dp value used for the animation end point, or the view
                // jumps when the layout takes over.
                lp.height = SizeUtils.dp2px(SHOW_INSTRUMENT_POPUP_DIALOG_HEIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                instrumentPopupDialogLayout.setLayoutParams(lp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        instrumentPopupDialogLayout.startAnimation(animationShow);
    }

    /**
     * The keypad counts as displayed from the moment it is added, even while it is still sliding
     * in.
     */
    public boolean isTradeVolumnInputPopupDialogDisplaying() {
        return this.tradeVolumnInputPopupDialogLayout != null;
    }

    public void hideTradeVolumnInputPopupDialog() {
        if (this.tradeVolumnInputPopupDialogLayout != null) {
            mainView.removeView(tradeVolumnInputPopupDialogLayout);
            this.tradeVolumnInputPopupDialogLayout = null;
        }
    }

    /**
     * Shows the numeric volume keypad sliding up from the bottom. Only one keypad can be open at a
     * time, and the same null-field rule applies as for the picker.
     */
    public void showVolumnInputPopupDialog(final VolumnInputPopupListener listener) {
        final TradeVolumnInputPopupModel tradeVolumnInputPopupModel = new TradeVolumnInputPopupModel();
        if (tradeVolumnInputPopupDialogLayout !=  null) {
            return;
        }

        tradeVolumnInputPopupDialogLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.fqt_trade_volumn_input_popup, null, false);
        // Binds the keypad views into the model before any of its fields are used below. The model
        // is also what onKeyboardDisplayed hands to the listener.
        ButterKnife.bind(tradeVolumnInputPopupModel, tradeVolumnInputPopupDialogLayout);
        mainView.addView(tradeVolumnInputPopupDialogLayout);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        TranslateAnimation animationShow = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rect.top - SizeUtils.dp2px(SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT));
        animationShow.setDuration(100);
        animationShow.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        animationShow.setFillAfter(true);

        int outerBgColor;
        int innerBgColor;
        int titleTextColor;
        int pressDownColor;
        int bgColor1;
        int bgColor2;

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            outerBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            titleTextColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            bgColor1 = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            bgColor2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            tradeVolumnInputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        } else {
            outerBgColor = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            innerBgColor = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            titleTextColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            bgColor1 = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            bgColor2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            tradeVolumnInputPopupModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        //按键加强背景
        tradeVolumnInputPopupModel.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        // Only the outer corner keys get rounded corners, with a radius of 3, so the keypad's
        // rounded inner frame is not covered by square key backgrounds.
        tradeVolumnInputPopupModel.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor1, pressDownColor));
        tradeVolumnInputPopupModel.keyboardClear.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 3, bgColor2, pressDownColor));
        tradeVolumnInputPopupModel.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, bgColor2, pressDownColor));
        tradeVolumnInputPopupModel.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, bgColor2, pressDownColor));
        tradeVolumnInputPopupModel.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, bgColor2, pressDownColor));

        tradeVolumnInputPopupModel.keyboardHint.setTextColor(titleTextColor);

        tradeVolumnInputPopupModel.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消失键盘
                mainView.removeView(tradeVolumnInputPopupDialogLayout);
                // Clearing the field here, like hideTradeVolumnInputPopupDialog does, is what
                // allows the keypad to be shown again.
                tradeVolumnInputPopupDialogLayout = null;

                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        tradeVolumnInputPopupModel.totalLayout.setBackgroundColor(outerBgColor);
        tradeVolumnInputPopupModel.innerLayout.setBackground(createRoundrectBg(3f, 3f, 3f, 3f, innerBgColor, innerBgColor));

        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tradeVolumnInputPopupDialogLayout.clearAnimation();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tradeVolumnInputPopupDialogLayout.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.height = SizeUtils.dp2px(SHOW_VOLUMN_INPUT_POPUP_DIALOG_HEIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tradeVolumnInputPopupDialogLayout.setLayoutParams(lp);

                // The listener is told the keypad is ready only after it has settled into its
                // final layout position.
                if (listener != null) {
                    listener.onKeyboardDisplayed(tradeVolumnInputPopupModel);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tradeVolumnInputPopupDialogLayout.startAnimation(animationShow);
    }
}

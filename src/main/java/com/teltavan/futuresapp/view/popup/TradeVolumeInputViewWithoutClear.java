/*
 * Builds a numeric keypad for entering an order volume and adds it to the bottom of a host
 * RelativeLayout, hidden until it is asked to show. init inflates the layout, binds its child
 * views into a popup model with ButterKnife, colors them for the current display style, wires the
 * click handlers and attaches the keypad. setHintText, showInputView and switchToStyle all work
 * through that model, so each one depends on init having run first. Key presses are not
 * interpreted here. Each press goes to the registered listener, if one is set, either as a digit
 * string or as a plus, minus, delete or hide event.
 */
package com.teltavan.futuresapp.view.popup;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.exception.InnerStatusException;
import com.teltavan.futuresapp.model.popup.TradeVolumnInputWithoutClearPopupModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.styled.StyledViewSwitchable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class TradeVolumeInputViewWithoutClear implements StyledViewSwitchable {

    /**
     * Root of the inflated keypad. It stays null until init succeeds, so the other methods use it
     * as the "initialized" flag.
     */
    @Getter
    private RelativeLayout volumnInputKeyboard;
    /**
     * Holds the views that ButterKnife binds from the inflated layout. Styling, hint text and
     * click wiring all reach the keys through it.
     */
    private TradeVolumnInputWithoutClearPopupModel volumnModel;
    /**
     * Converted to pixels once, when the object is constructed. For example, at a screen density
     * of 2 this is about 430 px.
     */
    private int VOLUMN_INPUT_HEIGHT = SizeUtils.dp2px(215);
    private RelativeLayout frameLayout;
    private Context context;
    /**
     * When this is null, every key press is silently dropped. It is read at click time, so it can
     * be set before or after init.
     */
    @Getter
    private TradeVolumeInputViewWithoutClearListener tradeVolumeInputViewWithoutClearListener = null;

    /**
     * Returns true when it builds and attaches the keypad, and false when called again on an
     * already initialized instance. The second call leaves the first host, model and views
     * untouched.
     */
    public boolean init(Context context, RelativeLayout frameLayout) {
        if (volumnInputKeyboard != null) {
            return false;
        }

        this.frameLayout = frameLayout;
        // The context must be stored before prepareVolumnInputUI runs, because getResourceColor
        // reads it.
        this.context = context;
        volumnModel = new TradeVolumnInputWithoutClearPopupModel();

        // 加载布局
        volumnInputKeyboard = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fqt_trade_volumn_input_without_clear_popup, null, false);
        // Binding fills the model's view fields. It must come before styling and click wiring,
        // which dereference those fields.
        ButterKnife.bind(volumnModel, volumnInputKeyboard);

        prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), volumnModel);

        initVolumnInputKeyboardFunction(volumnModel);

        // 添加布局
        RelativeLayout.LayoutParams popiniInputKeyboarParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, VOLUMN_INPUT_HEIGHT);
        // The keypad spans the parent's width at the fixed height and sits against its bottom
        // edge.
        popiniInputKeyboarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.frameLayout.addView(volumnInputKeyboard, popiniInputKeyboarParams);
        // INVISIBLE hides the keypad while it still takes part in layout. showInputView toggles
        // between this and VISIBLE.
        volumnInputKeyboard.setVisibility(View.INVISIBLE);

        return true;
    }

    public void setHintText(String hintText) throws InnerStatusException {
        if (volumnInputKeyboard == null) {
            throw new InnerStatusException("本InputView尚未初始化");
        }
        // The hint can be replaced here, but prepareVolumnInputUI resets it to its default text.
        // Each restyle therefore overwrites a custom hint.
        volumnModel.keyboardHint.setText(hintText);
    }

    public void showInputView(boolean showOrHide) throws InnerStatusException {
        if (volumnInputKeyboard == null) {
            throw new InnerStatusException("本InputView尚未初始化");
        }
        // false hides the keypad and true shows it. Either way it throws if init has not run.
        if (!showOrHide) {
            volumnInputKeyboard.setVisibility(View.INVISIBLE);
        } else {
            volumnInputKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 准备数量输入键盘UI
     */
    private void prepareVolumnInputUI(DisplayStyle displayStyle, TradeVolumnInputWithoutClearPopupModel model) {
        // Only DisplayStyle_Dark picks the dark palette. Every other style falls through to the
        // light colors.
        int dialogOuterBg, dialogInnerBg, dialogHintColor, dialogBg1, dialogBg2, pressdownColor;

        if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            dialogOuterBg = getResourceColor(R.color.volumn_input_dialog_outer_bg_dark);
            dialogInnerBg = getResourceColor(R.color.volumn_input_dialog_inner_bg_dark);
            dialogHintColor = getResourceColor(R.color.volumn_input_dialog_title_dark);
            dialogBg1 = getResourceColor(R.color.volumn_input_dialog_text_bg1_dark);
            dialogBg2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_dark);
            pressdownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        } else {
            dialogOuterBg = getResourceColor(R.color.volumn_input_dialog_outer_bg_light);
            dialogInnerBg = getResourceColor(R.color.volumn_input_dialog_inner_bg_light);
            dialogHintColor = getResourceColor(R.color.volumn_input_dialog_title_light);
            dialogBg1 = getResourceColor(R.color.volumn_input_dialog_text_bg1_light);
            dialogBg2 = getResourceColor(R.color.volumn_input_dialog_text_bg2_light);
            pressdownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            volumnModel.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
        }

        // This is the default prompt, applied both on init and on every restyle.
        model.keyboardHint.setText("请输入下单的数量");
        model.keyboard0.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        // The corners run left-top, right-top, right-bottom, left-bottom in dp. Here (3,0,0,0)
        // rounds only the top-left of key 1, while plus rounds top-right and minus rounds
        // bottom-right, matching the keypad's outer corners.
        model.keyboard1.setBackgroundDrawable(createRoundrectBg(3, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard2.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard3.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard4.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard5.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard6.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard7.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard8.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        model.keyboard9.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg1, pressdownColor));
        // Delete, plus and minus use the second background color, which sets them apart from the
        // digit keys. All keys share one pressed color.
        model.keyboardDel.setBackgroundDrawable(createRoundrectBg(0, 0, 0, 0, dialogBg2, pressdownColor));
        model.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0, 3, 0, 0, dialogBg2, pressdownColor));
        model.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0, 0, 3, 0, dialogBg2, pressdownColor));
        // INVISIBLE hides the clear key but keeps its slot, so the surrounding keys do not shift.
        model.keyboardClear.setVisibility(View.INVISIBLE);

        model.keyboardHint.setTextColor(dialogHintColor);
        model.totalLayout.setBackgroundColor(dialogOuterBg);
        // Both states use the same color here, so the inner panel shows no visual change when
        // pressed.
        model.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, dialogInnerBg, dialogInnerBg));
    }

    /**
     * 添加数量输入键盘功能
     */
    private void initVolumnInputKeyboardFunction(TradeVolumnInputWithoutClearPopupModel model) {
        // One shared handler serves all ten digit keys. Which digit was pressed comes from the
        // clicked view's tag rather than from which key was wired.
        View.OnClickListener numberClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every digit view's tag must be a String. A missing tag forwards null, and a tag
                // of any other type fails the cast.
                String volumn = (String) (v.getTag());
                if (TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener != null) {
                    TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener.onNumberClicked(volumn);
                }
            }
        };
        model.keyboard0.setOnClickListener(numberClickListener);
        model.keyboard1.setOnClickListener(numberClickListener);
        model.keyboard2.setOnClickListener(numberClickListener);
        model.keyboard3.setOnClickListener(numberClickListener);
        model.keyboard4.setOnClickListener(numberClickListener);
        model.keyboard5.setOnClickListener(numberClickListener);
        model.keyboard6.setOnClickListener(numberClickListener);
        model.keyboard7.setOnClickListener(numberClickListener);
        model.keyboard8.setOnClickListener(numberClickListener);
        model.keyboard9.setOnClickListener(numberClickListener);
        // Plus, minus and delete only notify the listener. Any change to the volume value is left
        // to the receiver.
        model.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener != null) {
                    TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener.onPlusClicked();
                }
            }
        });
        model.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener != null) {
                    TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener.onMinusClicked();
                }
            }
        });
        model.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener != null) {
                    TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener.onDeleteClicked();
                }
            }
        });
        // Pressing hide does not hide the keypad by itself. The receiver has to call
        // showInputView(false) in response.
        model.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener != null) {
                    TradeVolumeInputViewWithoutClear.this.tradeVolumeInputViewWithoutClearListener.onHideClicked();
                }
            }
        });
    }

    /**
     * This needs the context stored by init, so it can only be used after that assignment.
     */
    private int getResourceColor(int res) {
        return context.getResources().getColor(res);
    }

    /**
     * Builds a state-list background from two filled round-rect shapes that share the same corner
     * radii, one in the normal color and one in the pressed color. Each dp radius is written
     * twice, as the x and y radii of one corner. For example, (3,0,0,0) gives the array [dp(3),
     * dp(3), 0, 0, 0, 0, 0, 0].
     */
    private Drawable createRoundrectBg(float cornerLeftTop, float cornerRightTop, float cornerRightBottom, float cornerLeftBottom, int normalColor, int pressdownColor) {
        // 正常背景定义
        float[] outerNormalRids
                = new float[]{
                SizeUtils.dp2px(cornerLeftTop), SizeUtils.dp2px(cornerLeftTop),
                SizeUtils.dp2px(cornerRightTop), SizeUtils.dp2px(cornerRightTop),
                SizeUtils.dp2px(cornerRightBottom), SizeUtils.dp2px(cornerRightBottom),
                SizeUtils.dp2px(cornerLeftBottom), SizeUtils.dp2px(cornerLeftBottom)};
        // A null inset and inner radii make a solid shape with no hole.
        RoundRectShape outerNormalRR = new RoundRectShape(outerNormalRids, null, null);

        ShapeDrawable normalDrawable = new ShapeDrawable();
        //定义形状
        normalDrawable.setPadding(0, 0, 0, 0);
        normalDrawable.setShape(outerNormalRR);
        normalDrawable.getPaint().setStyle(Paint.Style.FILL);
        normalDrawable.getPaint().setColor(normalColor);

        // 按下背景定义
        float[] outerPressdownRids
                = new float[]{
                SizeUtils.dp2px(cornerLeftTop), SizeUtils.dp2px(cornerLeftTop),
                SizeUtils.dp2px(cornerRightTop), SizeUtils.dp2px(cornerRightTop),
                SizeUtils.dp2px(cornerRightBottom), SizeUtils.dp2px(cornerRightBottom),
                SizeUtils.dp2px(cornerLeftBottom), SizeUtils.dp2px(cornerLeftBottom)};
        RoundRectShape outerPressdownRR = new RoundRectShape(outerPressdownRids, null, null);

        ShapeDrawable pressdownDrawable = new ShapeDrawable();
        //定义形状
        pressdownDrawable.setPadding(0, 0, 0, 0);
        pressdownDrawable.setShape(outerPressdownRR);
        pressdownDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressdownDrawable.getPaint().setColor(pressdownColor);

        // StateListDrawable uses the first entry whose state set matches the view's current state.
        StateListDrawable stateListDrawable = new StateListDrawable();

        // The pressed entry requires both pressed and enabled. A disabled key that somehow reports
        // pressed therefore falls through to the normal look.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                pressdownDrawable);
        // An empty state set matches every state, so it has to be added last. If it came first,
        // the pressed look would never appear.
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }

    /**
     * The colors are taken from the manager's current style and not from the argument. This also
     * resets the hint text, and it depends on init having bound the model.
     */
    @Override
    public void switchToStyle(DisplayStyle displayStyle) {
        prepareVolumnInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), volumnModel);
    }

    /**
     * These are the callbacks a host implements to receive key events. A digit arrives as the
     * String tag of its key.
     */
    public interface TradeVolumeInputViewWithoutClearListener {
        void onNumberClicked(String number);
        void onPlusClicked();
        void onMinusClicked();
        void onDeleteClicked();
        void onHideClicked();
    }
}

/*
 * Builds a bottom-anchored price keypad from a layout resource, colors its keys for the current
 * display style, and forwards key presses to a single listener. `init` must run first. It inflates
 * the layout, binds its widgets into a popup model with ButterKnife, styles and wires them, then
 * adds the keypad to the given parent, hidden. After that, callers toggle the keypad with
 * `showInputView`, set the title with `setHintText` and restyle it through `switchToStyle`.
 * Lombok's `@Data` supplies the accessors, including the setter through which the listener is
 * installed.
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
import com.teltavan.futuresapp.model.popup.TradePriceInputWithoutShortcutPopupModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.styled.StyledViewSwitchable;

import lombok.Data;

@Data
public class TradePriceInputViewWithoutShortcut implements StyledViewSwitchable {
    /**
     * Inflated keypad root; it stays null until `init` succeeds, so `init`, `setHintText` and
     * `showInputView` test it to detect the uninitialized state.
     */
    private RelativeLayout priceInputKeyboard;
    private TradePriceInputWithoutShortcutPopupModel priceModel;
    /**
     * Fixed keypad height, 215dp converted to pixels once when the object is created with the
     * density in effect then.
     */
    private int PRICE_INPUT_HEIGHT = SizeUtils.dp2px(215);
    private RelativeLayout frameLayout;
    private Context context;

    /**
     * Receiver for every key press; it is null until set through the Lombok setter, and presses
     * arriving while it is null are dropped.
     */
    private TradePriceInputViewWithoutShortcutListener tradePriceInputViewWithoutShortcutListener;

    /**
     * 重要监听器，响应各个按键的点击
     */
    public interface TradePriceInputViewWithoutShortcutListener{
        void onHideClicked();

        void onNumberClicked(String number);

        void onPlusClicked();

        void onMinusClicked();

        void onDeleteClicked();

        void onDotClicked();
    }

    /**
     * Returns true only on the first call. Later calls return false and change nothing, so the
     * context and parent from the first call stay in use.
     */
    public boolean init(Context activity, RelativeLayout layout) {
        // 保留关键参数
        // 若未初始化，则执行初始化过程，否则无需重复初始化
        if (priceInputKeyboard == null) {
            // The saved context is what `getResourceColor` reads, so it must be set before
            // `preparePriceInputUI` runs below.
            frameLayout = layout;
            this.context = activity;

            // 将ButterKnife的model引入
            priceModel = new TradePriceInputWithoutShortcutPopupModel();

            // 引入模板
            priceInputKeyboard = (RelativeLayout) (LayoutInflater.from(activity)
                    .inflate(R.layout.fqt_trade_price_input_without_shortcut, null, false));

            // 使用ButterKnife处理组件绑定
            ButterKnife.bind(priceModel, priceInputKeyboard);

            // xml内部等参数已经初始化完毕，在此初始化数字、背景等参数。
            // 以及样式参数可以注入
            preparePriceInputUI(DisplayStyleManager.getInstance().getDisplayStyle(), priceModel);
            // TODO：可能事件并不需要这样频繁地注入。
            preparePriceInputEvent(DisplayStyleManager.getInstance().getDisplayStyle(), priceModel);

            // Full parent width, fixed height and bottom alignment pin the keypad to the lower
            // edge of the RelativeLayout parent.
            RelativeLayout.LayoutParams priceInputParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, PRICE_INPUT_HEIGHT
            );

            priceInputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.addView(priceInputKeyboard, priceInputParams);
            // The keypad starts hidden, and `showInputView(true)` is needed to reveal it.
            priceInputKeyboard.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * 样式切换时，对UI进行重新设置。
     * 此处，可以不需要事件注入
     */
    @Override
    public void switchToStyle(DisplayStyle style) {
        // Only colors and backgrounds are rebuilt; click listeners attached in `init` stay in
        // place. Before `init` the model is null, so this call does nothing.
        preparePriceInputUI(style, priceModel);
    }

    /**
     * 设置上端TextView的显示文字
     */
    public void setHintText(String text) throws InnerStatusException {
        // Calling this before `init` raises the checked exception instead of dereferencing unbound
        // widgets.
        if (priceInputKeyboard == null) {
            throw new InnerStatusException("本InputView尚未初始化");
        }

        priceModel.keyboardHint.setText(text);
    }

    /**
     * 展示/不展示视图
     * @param isShow 是否展示
     */
    public void showInputView(boolean isShow) throws InnerStatusException {
        if (priceInputKeyboard == null) {
            throw new InnerStatusException("本InputView尚未初始化");
        }

        // `INVISIBLE` rather than `GONE`, so the hidden keypad still takes up its space in the
        // parent.
        if (!isShow) {
            priceInputKeyboard.setVisibility(View.INVISIBLE);
        } else {
            priceInputKeyboard.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies a color set to the bound widgets. The set is chosen from the style
     * `DisplayStyleManager` reports at call time. Each key gets a fresh two-state background, so
     * repeated calls replace the old drawables rather than recoloring them.
     */
    private void preparePriceInputUI(DisplayStyle style, TradePriceInputWithoutShortcutPopupModel model) {
        if (model != null) {
            // TODO: 为了不创建对象浪费空间，可能色彩可以作为参数传入。
            int bgOutterColor, bgInnerColor, bgTextColor, numTextColor, pressedDownColor, addMinusDotTextColor;

            // Any style other than dark falls through to the light palette.
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                bgOutterColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                bgInnerColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                bgTextColor = getResourceColor(R.color.price_input_dialog_title_dark);
                numTextColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                addMinusDotTextColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                pressedDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);

                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                bgOutterColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                bgInnerColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                bgTextColor = getResourceColor(R.color.price_input_dialog_title_light);
                numTextColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                addMinusDotTextColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                pressedDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // 设置各个数字按键的背景

            model.keyboard0.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard1.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard2.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard3.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard4.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard5.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard6.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard7.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard8.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));
            model.keyboard9.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, numTextColor, pressedDownColor));

            // Only the dot key rounds its bottom-left corner and only the minus key its
            // bottom-right, each by the same 3dp the inner layout uses for its corners. Every
            // other key stays square.
            model.keyboardDot.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 3F, addMinusDotTextColor, pressedDownColor));
            model.keyboardDel.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, addMinusDotTextColor, pressedDownColor));
            model.keyboardPlus.setBackgroundDrawable(createRoundrectBg(0F, 0F, 0F, 0F, addMinusDotTextColor, pressedDownColor));
            model.keyboardMinus.setBackgroundDrawable(createRoundrectBg(0F, 0F, 3, 0F, addMinusDotTextColor, pressedDownColor));

            // The hint title uses the palette's title color, and the outer and inner containers
            // get their backgrounds after this.
            model.keyboardHint.setTextColor(bgTextColor);

            // 设置位于最下端的外框背景色。
            model.totalLayout.setBackgroundColor(bgOutterColor);
            // 设置数字键盘所在位置的背景色与圆角
            model.innerLayout.setBackground(createRoundrectBg(3F, 3F, 3F, 3F, bgInnerColor, bgInnerColor));
        }
    }

    /**
     * 对注入其中的组件注入事件
     * @param style 样式
     * @param model 模型
     */
    private void preparePriceInputEvent(DisplayStyle style, TradePriceInputWithoutShortcutPopupModel model) {


        // 设置关闭按钮绑定事件
        model.keyboardHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, not captured when wiring, so a
                // listener set after `init` still receives events.
                if (tradePriceInputViewWithoutShortcutListener != null) {
                    tradePriceInputViewWithoutShortcutListener.onHideClicked();
                }
            }
        });

        // One listener is shared by all ten digit keys. The key pressed is told apart only by its
        // view tag.
        View.OnClickListener numberClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is cast to String, so a digit view with a non-String tag throws
                // ClassCastException here. A missing tag passes null to `onNumberClicked`.
                String numberValue = (String) v.getTag();
                if (tradePriceInputViewWithoutShortcutListener != null) {
                    tradePriceInputViewWithoutShortcutListener.onNumberClicked(numberValue);
                }
            }
        };

        // FIXME: 看是否有优化空间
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

        model.keyboardPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradePriceInputViewWithoutShortcutListener != null) {
                    tradePriceInputViewWithoutShortcutListener.onPlusClicked();
                }
            }
        });

        model.keyboardMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradePriceInputViewWithoutShortcutListener != null) {
                    tradePriceInputViewWithoutShortcutListener.onMinusClicked();
                }
            }
        });

        model.keyboardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradePriceInputViewWithoutShortcutListener != null) {
                    tradePriceInputViewWithoutShortcutListener.onDeleteClicked();
                }
            }
        });

        model.keyboardDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradePriceInputViewWithoutShortcutListener != null) {
                    tradePriceInputViewWithoutShortcutListener.onDotClicked();
                }
            }
        });

    }

    /**
     * Returns null before `init`; afterwards it exposes the bound widgets of the same model this
     * view styles.
     */
    public TradePriceInputWithoutShortcutPopupModel getPriceModel() {
        return priceModel;
    }

    // 获取资源色彩的公共方法
    private int getResourceColor(int res) {
        // Depends on the context stored by `init`; it is reached only from `preparePriceInputUI`,
        // which is guarded by the model null check.
        return context.getResources().getColor(res);
    }

    /**
     * 动态创建背景
     * 大小尺寸，按照dp来进行缩放，
     * 初始从左上角开始，顺时针
     *
     * @param leftTopSize 左上角dp大小
     * @param rightTopSize 右上角dp大小
     * @param rightBottomSize 右下角dp大小
     * @param leftBottomSize 左下角dp大小
     *
     * @param normalColor 正常时颜色
     * @param pressedColor 按下颜色
     * @return 带有状态动画的圆角形背景
     */
    private Drawable createRoundrectBg(
            float leftTopSize, float rightTopSize, float rightBottomSize, float leftBottomSize,
            int normalColor, int pressedColor) {
        // `RoundRectShape` takes eight radii, an x and y pair per corner, clockwise from top-left,
        // so each corner value is repeated. For example, at a density of 2.0, 3dp converts to 6
        // pixels. A call with (0, 0, 3, 0) then yields {0,0, 0,0, 6,6, 0,0}: only the bottom-right
        // corner is rounded.
        float normals[] = new float[]{
                SizeUtils.dp2px(leftTopSize), SizeUtils.dp2px(leftTopSize),
                SizeUtils.dp2px(rightTopSize), SizeUtils.dp2px(rightTopSize),
                SizeUtils.dp2px(rightBottomSize), SizeUtils.dp2px(rightBottomSize),
                SizeUtils.dp2px(leftBottomSize), SizeUtils.dp2px(leftBottomSize)
        };

        // Null inset and inner radii produce a solid rounded rectangle with no hole.
        RoundRectShape normalRound = new RoundRectShape(normals, null, null);
        ShapeDrawable normalDrawable = new ShapeDrawable();
        normalDrawable.setPadding(0, 0, 0,0);
        normalDrawable.setShape(normalRound);
        normalDrawable.getPaint().setStyle(Paint.Style.FILL);
        normalDrawable.getPaint().setColor(normalColor);

        // A second shape drawable is required because each one owns its own Paint and color. The
        // radius array is shared, and neither shape changes it.
        RoundRectShape pressedRound = new RoundRectShape(normals, null, null);
        ShapeDrawable pressedDrawable = new ShapeDrawable();
        pressedDrawable.setPadding(0, 0, 0,0);
        pressedDrawable.setShape(pressedRound);
        pressedDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressedDrawable.getPaint().setColor(pressedColor);

        // StateListDrawable uses the first entry whose states all match, so the
        // pressed-and-enabled entry must come before the empty catch-all.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
        // An empty state set matches every state, making the normal color the fallback; added
        // first, it would hide the pressed color entirely.
        sld.addState(new int[] {}, normalDrawable);

        return sld;
    }
}

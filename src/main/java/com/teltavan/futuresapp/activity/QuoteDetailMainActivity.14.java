package com.teltavan.futuresapp.activity;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.listener.PriceInputPopupListener;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;
import com.teltavan.futuresapp.view.quotedetail.news.QuoteNewsView;
import com.teltavan.futuresapp.view.quotedetail.position.QuotePositionView;
import com.teltavan.futuresapp.view.quotedetail.timeline.QuoteTimelineView;
import com.teltavan.futuresapp.view.quotedetail.trade.QuoteTradeView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Detail screen for one instrument; hosts the news, timeline, K-line, position and trade views and
 * a slide-up price keypad attached to mainView.
 */
public class QuoteDetailMainActivity extends BaseActivity {

    @BindView(R.id.main_view)
    RelativeLayout mainView;

    @BindView(R.id.fast_order)
    ImageView fastOrderImage;

    @BindView(R.id.instrument_name)
    TextView instrumentName;

    @BindView(R.id.detail_news_1)
    QuoteNewsView newsView;

    @BindView(R.id.detail_dayline_1)
    QuoteTimelineView quoteDaylineView;

    @BindView(R.id.detail_kline_1)
    QuoteKLineView quoteKLineView;

    @BindView(R.id.detail_position_1)
    QuotePositionView quotePositionView;

    @BindView(R.id.detail_trade_1)
    QuoteTradeView tradeView;

    private static int PRICE_INPUT_POPUP_DIALOG_HEIGHT = 295;
    // 价格输入框弹框
    private RelativeLayout tradePriceInputPopupDialogLayout;

    private boolean isOuterInstrument = false;
    private String instrumentCode;
    private InstrumentModel instrumentModel;

    /**
     * Shows the price keypad only when none is on screen; a second call while it is displayed does
     * nothing, so the listener passed then never receives onClose or onKeyboardDisplayed.
     */
    public void showPriceInputPopupDialog(final PriceInputPopupListener listener) {
        final TradePriceInputPopupModel model = new TradePriceInputPopupModel();
        if (tradePriceInputPopupDialogLayout == null) {
            tradePriceInputPopupDialogLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fqt_trade_price_input_popup, null, false);
            // The model's fields are bound from the inflated layout here, so every model field
            // used below depends on this bind having run first.
            ButterKnife.bind(model, tradePriceInputPopupDialogLayout);
            mainView.addView(tradePriceInputPopupDialogLayout);
            Rect rectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // Slides from the bottom of the screen to its final resting place, screen height minus
            // the status-bar offset (rectangle.top) minus the dialog height in pixels. For
            // example, with a 2000 px screen, top 60 and 295dp = 885 px, it ends at y = 1055.
            final TranslateAnimation popupAnimation = new TranslateAnimation(0f, 0f, ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight() - rectangle.top - SizeUtils.dp2px(PRICE_INPUT_POPUP_DIALOG_HEIGHT));
            popupAnimation.setDuration(100);
            popupAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
            // Fill-after keeps the view at the end position until onAnimationEnd replaces the
            // translation with real layout params.
            popupAnimation.setFillAfter(true);

            int outerBackgroundColor;
            int innerBackgroundColor;
            int keyboardHighlightColor;
            int leftKeyboardColor;
            int rightKeyboardColor;
            int keyboardPressdownColor;
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                outerBackgroundColor = getResourceColor(R.color.price_input_dialog_outer_bg_dark);
                innerBackgroundColor = getResourceColor(R.color.price_input_dialog_inner_bg_dark);
                keyboardHighlightColor = getResourceColor(R.color.price_input_dialog_title_dark);
                leftKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg1_dark);
                rightKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg2_dark);
                keyboardPressdownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            } else {
                outerBackgroundColor = getResourceColor(R.color.price_input_dialog_outer_bg_light);
                innerBackgroundColor = getResourceColor(R.color.price_input_dialog_inner_bg_light);
                keyboardHighlightColor = getResourceColor(R.color.price_input_dialog_title_light);
                leftKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg1_light);
                rightKeyboardColor = getResourceColor(R.color.price_input_dialog_text_bg2_light);
                keyboardPressdownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
                model.keyboardHide.setImageResource(R.drawable.fqt_ic_input_close_btn_dark);
            }

            // Digit keys use the left colour and square corners; the dot and sign keys below round
            // only the bottom-left or bottom-right corner, forming the outer corners of the key
            // grid.
            model.keyboard0.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard1.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard2.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard3.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard4.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard5.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard6.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard7.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard8.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboard9.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.keyboardDot.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 3, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardDel.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardPlus.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardMinus.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardSign.setBackgroundDrawable(this.createRoundrectBg(0, 0, 3, 0, rightKeyboardColor, keyboardPressdownColor));
            model.keyboardHint.setTextColor(keyboardHighlightColor);

            // The price-mode column rounds its top-left on the first key and its top-right on the
            // last one.
            model.paiduiPrice.setBackgroundDrawable(this.createRoundrectBg(3, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.duishouPrice.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.shichangPrice.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.zuixinPrice.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.chaochuPrice.setBackgroundDrawable(this.createRoundrectBg(0, 3, 0, 0, rightKeyboardColor, keyboardPressdownColor));
            model.wdjcsc.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.ydjcsc.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.ydjcszxj.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));
            model.wdjcszxj.setBackgroundDrawable(this.createRoundrectBg(0, 0, 0, 0, leftKeyboardColor, keyboardPressdownColor));

            model.keyboardHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing removes the layout and clears the field, which is what
                    // isTradePriceInputPopupDialogDisplaying checks, so the next show call builds
                    // a fresh keypad and model.
                    QuoteDetailMainActivity.this.mainView.removeView(QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout);
                    QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout = null;

                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
            model.totalLayout.setBackgroundColor(outerBackgroundColor);
            model.innerLayout.setBackground(createRoundrectBg(3, 3, 3, 3, innerBackgroundColor, innerBackgroundColor));
            popupAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the slide finishes, the animation is cleared and the view is pinned to
                    // the parent bottom at full width and the dialog height. Without this it would
                    // jump back to its unanimated position.
                    QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout.clearAnimation();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) QuoteDetailMainActivity.this.tradePriceInputPopupDialogLayout.getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = SizeUtils.dp2px(PRICE_INPUT_POPUP_DIALOG_HEIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tradePriceInputPopupDialogLayout.setLayoutParams(params);

                    // The listener receives the model only after the keypad has settled, so
                    // callers should not touch model keys before this point.
                    if (listener != null) {
                        listener.onKeyboardDisplayed(model);
                    }
                }
            });
            // The model is stored as the tag so switchToZhongJinMode can reach the same bound
            // views later.
            tradePriceInputPopupDialogLayout.setTag(model);
            tradePriceInputPopupDialogLayout.startAnimation(popupAnimation);
        }
    }

    /**
     * True from the moment show starts, before the slide animation has finished.
     */
    public boolean isTradePriceInputPopupDialogDisplaying() {
        return tradePriceInputPopupDialogLayout != null;
    }

    public void hideTradePriceInputPopupDialog() {
        if (tradePriceInputPopupDialogLayout != null) {
            mainView.removeView(tradePriceInputPopupDialogLayout);
            tradePriceInputPopupDialogLayout = null;
        }
    }

    /**
     * Has no effect unless the keypad is showing. With show true the number keys are masked;
     * dongJin additionally masks the two ...ZXJ keys. With show false the number keys are free and
     * all four special keys are masked.
     */
    public void switchToZhongJinMode(boolean show, boolean dongJin) {
        if (tradePriceInputPopupDialogLayout != null && tradePriceInputPopupDialogLayout.getTag() != null) {
            TradePriceInputPopupModel model = (TradePriceInputPopupModel) tradePriceInputPopupDialogLayout.getTag();
            if (show) {
                model.numberKeyMask.setVisibility(View.VISIBLE);

                if (dongJin) {
                    model.zhongJinWDJCSCMask.setVisibility(View.INVISIBLE);
                    model.zhongJinYDJCSCMask.setVisibility(View.INVISIBLE);

                    model.zhongJinYDJCSZXJMask.setVisibility(View.VISIBLE);
                    model.zhongJinWDJCSZXJMask.setVisibility(View.VISIBLE);
                } else {
                    model.zhongJinWDJCSCMask.setVisibility(View.INVISIBLE);
                    model.zhongJinYDJCSCMask.setVisibility(View.INVISIBLE);
                    model.zhongJinYDJCSZXJMask.setVisibility(View.INVISIBLE);
                    model.zhongJinWDJCSZXJMask.setVisibility(View.INVISIBLE);
                }
            } else {
                model.numberKeyMask.setVisibility(View.INVISIBLE);
                model.zhongJinWDJCSCMask.setVisibility(View.VISIBLE);
                model.zhongJinYDJCSCMask.setVisibility(View.VISIBLE);

                model.zhongJinYDJCSZXJMask.setVisibility(View.VISIBLE);
                model.zhongJinWDJCSZXJMask.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 圆角背景
     */
    private Drawable createRoundrectBg(float leftTopRadio, float rightTopRadio, float rightBottomRadio, float leftBottomRadio, int normalColor, int pressedColor) {
        // RoundRectShape takes x and y radii for each corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each dp value appears twice.
        float[] mRadii = new float[]{
                SizeUtils.dp2px(leftTopRadio), SizeUtils.dp2px(leftTopRadio),
                SizeUtils.dp2px(rightTopRadio), SizeUtils.dp2px(rightTopRadio),
                SizeUtils.dp2px(rightBottomRadio), SizeUtils.dp2px(rightBottomRadio),
                SizeUtils.dp2px(leftBottomRadio), SizeUtils.dp2px(leftBottomRadio)};

        RoundRectShape shape1 = new RoundRectShape(mRadii, null, null);
        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.setPadding(0, 0, 0, 0);
        shapeDrawable1.setShape(shape1);
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(normalColor);

        RoundRectShape shape2 = new RoundRectShape(mRadii, null, null);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.setPadding(0, 0, 0, 0);
        shapeDrawable2.setShape(shape2);
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(pressedColor);

        StateListDrawable drawable = new StateListDrawable();
        // The pressed state must be added before the empty state set, because StateListDrawable
        // picks the first matching entry and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, shapeDrawable2);
        drawable.addState(new int[]{}, shapeDrawable1);
        return drawable;
    }

    /**
     * 圆角边框背景
     */
    private Drawable createRoundrectFrameBg(float radio, float strokeWidth, int strokeColor, int fillColor) {
        float r = SizeUtils.dp2px(radio);
        float[] radii = {r, r, r, r, r, r, r, r};
        RoundRectShape shape1 = new RoundRectShape(radii, null, null);
        RoundRectShape shape2 = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);

        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.setPadding(0, 0, 0, 0);
        shapeDrawable1.setShape(shape1);
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(strokeColor);

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        int borderInset = SizeUtils.dp2px(strokeWidth);
        shapeDrawable2.setPadding(0, 0, 0, 0);
        shapeDrawable2.setShape(shape2);
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(fillColor);

        Drawable[] drawables = new Drawable[2];
        drawables[0] = shapeDrawable1;
        drawables[1] = shapeDrawable2;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Layer 1 is the fill; insetting it leaves the stroke layer visible around the edge.
        layerDrawable.setLayerInset(1, borderInset, borderInset, borderInset, borderInset);

        return layerDrawable;
    }

    /**
     * 切换当前设置分时图和k线图的instrument，并且注册行情
     */
    public boolean switchToInstrument(final String instrumentCode, String exchangeCode) {
        // Compares against the current code, so instrumentCode must already be set before the
        // first switch.
        if (this.instrumentCode.equals(instrumentCode)) {
            return false;
        }
        // All detail views stop updating before the switch and are refreshed only through
        // setAllDetailViewData in the callback; if the request fails they stay stopped.
        quotePositionView.endUpdate();
        quoteDaylineView.endUpdate();
        quoteKLineView.endUpdate();
        tradeView.endUpdate();
        newsView.endUpdate();
        // Holds the code being left, not the new one; it is sent with the NoRegist type.
        List<String> unSubscribeList = new ArrayList<>();
        unSubscribeList.add(this.instrumentCode);
        fastOrderImage.setVisibility(View.GONE);
        // HKEX, CME, ICE, LME and an empty exchange code mark the target as outer. This flag is
        // set right away, before any callback.
        if (Objects.equals(exchangeCode, FQTConst.EXCHANGE_HKEX) || Objects.equals(exchangeCode, FQTConst.EXCHANGE_CME) ||
                Objects.equals(exchangeCode, FQTConst.EXCHANGE_ICE) || Objects.equals(exchangeCode, FQTConst.EXCHANGE_LME) || Objects.equals(exchangeCode, "")) {
            isOuterInstrument = true;
        } else {
            isOuterInstrument = false;
        }
        // The outer or domestic route is chosen from the split of the old code, so which
        // connection is used depends on the instrument being left, not on the new one.
        Map<String, List<String>> nplistAndWplist = SymbolUtil.distinguishInstrumentList(unSubscribeList);
        List<String> spList = nplistAndWplist.get("nplist");
        List<String> wpList = nplistAndWplist.get("wplist");
        if (JsonLongConnectionUtil.isOuterLongConnectionConnected() && !wpList.isEmpty()) {
            PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_NoRegist_Full, false, wpList, new OuterQuoteServerCallback() {
                @Override
                public void onCallback(JsonOuterQuoteRegistQuoteMessage jsonRegistQuoteMessage) {
                    if (jsonRegistQuoteMessage.isDecodeSucceeded()) {
                        QuoteDetailMainActivity.this.instrumentCode = instrumentCode;
                        instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(QuoteDetailMainActivity.this.instrumentCode);
                        // The title is shown as name followed by the upper-cased code in
                        // parentheses, for example "Gold(AU2412)".
                        QuoteDetailMainActivity.this.instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentModel.getInstrumentCode().toUpperCase() + ")");
                        setAllDetailViewData();
                    }
                }
            });
        } else if (JsonLongConnectionUtil.isLongConnectionConnected() && !spList.isEmpty()) {
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Full, false, unSubscribeList, new QuoteServerCallback() {
                @Override
                public void onCallback(JsonQuoteRegistQuoteMessage jsonRegistQuoteMessage) {
                    if (jsonRegistQuoteMessage.isDecodeSucceeded()) {
                        QuoteDetailMainActivity.this.instrumentCode = instrumentCode;
                        instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(QuoteDetailMainActivity.this.instrumentCode);
                        QuoteDetailMainActivity.this.instrumentName.setText(instrumentModel.getInstrumentName() + "(" + instrumentModel.getInstrumentCode().toUpperCase() + ")");
                        setAllDetailViewData();
                    }
                }
            });
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获得价格的显示格式
     *
     * @param pricePrecision 小数位数
     * @return 价格的显示格式
     */
    private String getPriceFormatString(byte pricePrecision) {
        // 根据小数位数设置价格显示格式
        String priceFormat;
        if (pricePrecision == (byte) 0) {
            priceFormat = "%d";
        } else if (pricePrecision == (byte) 1) {
            priceFormat = "%.1f";
        } else if (pricePrecision == (byte) 2) {
            priceFormat = "%.2f";
        } else {
            priceFormat = "%.3f";
        }

        return priceFormat;
    }

    /**
     * Price modes matching the paidui, duishou, shichang, zuixin and chaochu keypad keys.
     */
    private enum FastOrderPriceInputMode {
        FastOrderPriceInputMode_PaiDui,
        FastOrderPriceInputMode_DuiShou,
        FastOrderPriceInputMode_ShiJia,
        FastOrderPriceInputMode_ZuiXinJia,
        FastOrderPriceInputMode_ChaoJia
    }

    /**
     * 快速下单板状态
     */
    private enum QuickOrderDisplayStatus {
        QuickOrderDisplayStatus_None,
        QuickOrderDisplayStatus_Simple,
        QuickOrderDisplayStatus_Volumn,
        QuickOrderDisplayStatus_Price
    }
}

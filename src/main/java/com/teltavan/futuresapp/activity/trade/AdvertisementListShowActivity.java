/*
 * Shows up to six broker advertisement cards fetched over HTTP when the screen opens, and lets the
 * button on each card start an account-opening request for that card's broker. onCreate sets the
 * layout and status bar, binds the views, paints them for the current display style, obtains the
 * shared callback and then starts the fetch. That order matters because painting touches the bound
 * views, and a card button can only call connect5 after the fetch has wired it. The fetch response
 * hides all six card containers, then fills and shows one card per usable JSON entry, up to six.
 * connect5 asks ManagerUtil for an address and opens CfmmcMainActivity only when the answer has
 * sysStatus "0" and flag "5"; onDisplayChanged repaints the screen when the style changes.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;
import com.cfmmc.app.cfmmckh.common.HttpCallback;
import com.cfmmc.app.cfmmckh.common.ManagerUtil;
import com.wellebex.khylib.utils.NetworkUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.callback.MyCallback;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.FQTHttpCommunicationUtil;
import com.teltavan.futuresapp.util.HintUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertisementListShowActivity extends BaseActivity {
    @BindView(R.id.total_layout)
    LinearLayout totalLayout;

    @BindView(R.id.separator_title)
    View separatorTitle;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.return_back)
    ImageView returnBackImage;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.hide_focus_layout)
    LinearLayout hideFocusLayout;

    @BindView(R.id.dummy_image)
    ImageView dummyImage;

    /**
     * Cards 01 to 06 each have a background layout, a container whose visibility the fetch
     * toggles, a logo, a button, a company name and an introduction text. The same suffix always
     * means the same card. The fetch fills only the logo, name and button, while the introduction
     * text is only styled in this class.
     */
    @BindView(R.id.adv_background_01)
    LinearLayout advBackground01;

    @BindView(R.id.adv_layout_01)
    LinearLayout advLayout01;

    @BindView(R.id.adv_img_logo_01)
    ImageView advImgLogo01;

    @BindView(R.id.adv_yuyue_01)
    Button advYuyue01;

    @BindView(R.id.adv_company_name_01)
    TextView advCompanyName01;

    @BindView(R.id.adv_company_introduce_01)
    TextView advCompanyIntroduce01;

    @BindView(R.id.adv_background_02)
    LinearLayout advBackground02;

    @BindView(R.id.adv_layout_02)
    LinearLayout advLayout02;

    @BindView(R.id.adv_img_logo_02)
    ImageView advImgLogo02;

    @BindView(R.id.adv_yuyue_02)
    Button advYuyue02;

    @BindView(R.id.adv_company_name_02)
    TextView advCompanyName02;

    @BindView(R.id.adv_company_introduce_02)
    TextView advCompanyIntroduce02;

    @BindView(R.id.adv_background_03)
    LinearLayout advBackground03;

    @BindView(R.id.adv_layout_03)
    LinearLayout advLayout03;

    @BindView(R.id.adv_img_logo_03)
    ImageView advImgLogo03;

    @BindView(R.id.adv_yuyue_03)
    Button advYuyue03;

    @BindView(R.id.adv_company_name_03)
    TextView advCompanyName03;

    @BindView(R.id.adv_company_introduce_03)
    TextView advCompanyIntroduce03;

    @BindView(R.id.adv_background_04)
    LinearLayout advBackground04;

    @BindView(R.id.adv_layout_04)
    LinearLayout advLayout04;

    @BindView(R.id.adv_img_logo_04)
    ImageView advImgLogo04;

    @BindView(R.id.adv_yuyue_04)
    Button advYuyue04;

    @BindView(R.id.adv_company_name_04)
    TextView advCompanyName04;

    @BindView(R.id.adv_company_introduce_04)
    TextView advCompanyIntroduce04;

    @BindView(R.id.adv_background_05)
    LinearLayout advBackground05;

    @BindView(R.id.adv_layout_05)
    LinearLayout advLayout05;

    @BindView(R.id.adv_img_logo_05)
    ImageView advImgLogo05;

    @BindView(R.id.adv_yuyue_05)
    Button advYuyue05;

    @BindView(R.id.adv_company_name_05)
    TextView advCompanyName05;

    @BindView(R.id.adv_company_introduce_05)
    TextView advCompanyIntroduce05;

    @BindView(R.id.adv_background_06)
    LinearLayout advBackground06;

    @BindView(R.id.adv_layout_06)
    LinearLayout advLayout06;

    @BindView(R.id.adv_img_logo_06)
    ImageView advImgLogo06;

    @BindView(R.id.adv_yuyue_06)
    Button advYuyue06;

    @BindView(R.id.adv_company_name_06)
    TextView advCompanyName06;

    @BindView(R.id.adv_company_introduce_06)
    TextView advCompanyIntroduce06;

    /**
     * Assigned in onCreate from MyCallback.getInstance with the handler below, and sent to the
     * next activity as the "cfmmcCallback" extra in connect5.
     */
    private MyCallback callback;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to that thread's looper, which is the main one for an activity. Only messages whose
     * what is 10 are handled, and those are only logged. Every other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                Bundle b = msg.getData();
                // If the bundle lacks these keys, getInt yields 0 and getString yields null, and
                // the log prints them as they are.
                int code = b.getInt("code");
                String jsonArray = b.getString("jsonArray");
                Log.d("tag", "code=" + code + "   jsonArray=" + jsonArray);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fqt_activity_advertisement_list_show);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        // Binding has to come before resetAllUIColors, which dereferences every bound view; the
        // other way round, the first setBackgroundColor would throw a NullPointerException.
        initControls();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // The callback is set before the fetch starts, so it is already present when a card
        // button, wired only in the fetch response, reaches connect5.
        callback = MyCallback.getInstance(handler);
        startupAdvertisement();
    }

    /**
     * ButterKnife wires this handler to the back icon during bind in initControls; closing this
     * screen is all it does.
     */
    @OnClick(R.id.return_back)
    void returnBackImageClicked(ImageView imageView) {
        finish();
    }

    /**
     * Paints the whole screen for one display style. The outline, dark fill and pressed colors are
     * read the same way for either style. Only colorIdentifierLayout, the page and title colors,
     * the back icon, the final button text color and the button fill differ between the branches.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        int colorIdentifier = 0;
        int colorIdentifierLayout = 0;
        int colorIdentifierOutline = 0;
        int fontColor = 0;

        // Only the two rounded-background builders use these three colors.
        colorIdentifierOutline = getResourceColor(R.color.trade_common_separator_line_color_light);
        colorIdentifier = getResourceColor(R.color.trade_common_background_dark);
        fontColor = getResourceColor(R.color.trade_login_button_bg_color_light);

        // Any value other than DisplayStyle_Light takes the dark branch, and so does a null
        // argument, because the == comparison is then false.
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            // 设置背景色例如：
            colorIdentifierLayout = getResourceColor(R.color.trade_common_background_light);
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            titleLayout.setBackgroundColor(getResourceColor(R.color.trade_common_title_background_light));
            returnBackImage.setImageResource(R.drawable.fqt_ic_back_light);
            titleText.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_light));

            {
                {
                    // In both branches each card background uses the light text color, and the
                    // name, introduction and button text use the dark title text color. The style
                    // only shows in the page, the title bar and the buttons.
                    advBackground01.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    // TEXT_ALIGNMENT_TEXT_START follows the paragraph direction, so right-to-left
                    // text lines up on the right edge.
                    advCompanyIntroduce01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground02.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce02.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground03.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce03.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground04.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce04.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground05.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce05.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground06.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce06.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }

                Drawable buyLayoutBg1 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue01.setBackground(buyLayoutBg1);
                advYuyue01.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
                // Builds a rectangle with 10 dp corners and a 1 dp rim of the outline color around
                // a fill of colorIdentifierLayout. In this branch that fill is the light page
                // background, so inside its rim the button matches the page rather than the card
                // behind it.
                Drawable buyLayoutBg11 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue01.setBackground(buyLayoutBg11);

                Drawable buyLayoutBg2 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue02.setBackground(buyLayoutBg2);
                advYuyue02.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
                Drawable buyLayoutBg22 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue02.setBackground(buyLayoutBg22);

                Drawable buyLayoutBg3 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue03.setBackground(buyLayoutBg3);
                advYuyue03.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
                Drawable buyLayoutBg33 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue03.setBackground(buyLayoutBg33);

                Drawable buyLayoutBg4 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue04.setBackground(buyLayoutBg4);
                advYuyue04.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
                Drawable buyLayoutBg44 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue04.setBackground(buyLayoutBg44);

                Drawable buyLayoutBg5 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue05.setBackground(buyLayoutBg5);
                advYuyue05.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
                Drawable buyLayoutBg55 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue05.setBackground(buyLayoutBg55);

                Drawable buyLayoutBg6 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue06.setBackground(buyLayoutBg6);
                advYuyue06.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
                Drawable buyLayoutBg66 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue06.setBackground(buyLayoutBg66);
            }

        } else {

            // 设置背景色例如：
            colorIdentifierLayout = getResourceColor(R.color.trade_common_background_dark);
            // Apart from the page and title colors and the back icon, this branch differs from the
            // light one only in the button text color and fill. Every card setting below repeats
            // the light branch.
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            titleLayout.setBackgroundColor(getResourceColor(R.color.trade_common_title_background_dark));
            returnBackImage.setImageResource(R.drawable.fqt_ic_back_dark);
            titleText.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            {
                {
                    advBackground01.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground02.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce02.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground03.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce03.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground04.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce04.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground05.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce05.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    advBackground06.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
                    advYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyName06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                    advCompanyIntroduce06.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }

                Drawable buyLayoutBg1 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue01.setBackground(buyLayoutBg1);
                advYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                // Here colorIdentifierLayout holds the dark page background, so the buttons get a
                // dark fill while the cards around them keep the light background.
                Drawable buyLayoutBg11 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue01.setBackground(buyLayoutBg11);

                Drawable buyLayoutBg2 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue02.setBackground(buyLayoutBg2);
                advYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                Drawable buyLayoutBg22 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue02.setBackground(buyLayoutBg22);

                Drawable buyLayoutBg3 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue03.setBackground(buyLayoutBg3);
                advYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                Drawable buyLayoutBg33 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue03.setBackground(buyLayoutBg33);

                Drawable buyLayoutBg4 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue04.setBackground(buyLayoutBg4);
                advYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                Drawable buyLayoutBg44 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue04.setBackground(buyLayoutBg44);

                Drawable buyLayoutBg5 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue05.setBackground(buyLayoutBg5);
                advYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                Drawable buyLayoutBg55 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue05.setBackground(buyLayoutBg55);

                Drawable buyLayoutBg6 = createRoundrectButtonBg(10, 1, colorIdentifierOutline, colorIdentifier, fontColor);
                advYuyue06.setBackground(buyLayoutBg6);
                advYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
                Drawable buyLayoutBg66 = createRoundrectBg(10, 1, colorIdentifierOutline, colorIdentifierLayout);
                advYuyue06.setBackground(buyLayoutBg66);
            }

        }
    }

    /**
     * Repaints everything for the new style. Every color and button background is set again, so
     * nothing from the previous style remains.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        resetAllUIColors(displayStyle);
    }

    /**
     * Draws an outlined rounded rectangle with two stacked fills instead of a stroked paint. Layer
     * 0 fills the full bounds with colorStroke. Layer 1 is inset by strokeSize on every side and
     * filled with colorBg, so only a rim strokeSize wide of the outline color shows. For example,
     * at a density of 2.0, roundRadius 10 gives 20 px corners and strokeSize 1 gives a 2 px rim.
     */
    private Drawable createRoundrectBg(float roundRadius, float strokeSize, int colorStroke, int colorBg) {
        float dimen = SizeUtils.dp2px(roundRadius);
        // RoundRectShape takes eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left. Eight equal values give the same
        // circular corner everywhere.
        float[] outerR = new float[]{dimen, dimen, dimen, dimen, dimen, dimen, dimen, dimen};//圆角半径
        // With null for the inset and the inner radii, the shape is solid and has no hole.
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        float[] innerR = new float[]{dimen, dimen, dimen, dimen, dimen, dimen, dimen, dimen};//圆角半径
        RoundRectShape rr2 = new RoundRectShape(innerR, null, null);     //内矩形圆角半径

        ShapeDrawable shapedrawable1 = new ShapeDrawable();
        shapedrawable1.setPadding(0, 0, 0, 0);
        shapedrawable1.setShape(rr);
        shapedrawable1.getPaint().setStyle(Paint.Style.FILL); // 设置填充样式
        shapedrawable1.getPaint().setColor(colorStroke);

        ShapeDrawable shapedrawable2 = new ShapeDrawable();
        // dp2px returns whole pixels, so the rim width is rounded: at a density of 1.5, 1 dp gives
        // a 2 px rim after rounding.
        int strokeInt_2 = SizeUtils.dp2px(strokeSize);
        shapedrawable2.setPadding(0, 0, 0, 0);
        shapedrawable2.setShape(rr2);
        shapedrawable2.getPaint().setStyle(Paint.Style.FILL); // 设置填充样式
        shapedrawable2.getPaint().setColor(colorBg);

        Drawable[] drawables = {shapedrawable1, shapedrawable2};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Index 1 is the inner fill. Without this inset it would cover layer 0 completely and no
        // outline would be visible.
        layerDrawable.setLayerInset(1, strokeInt_2, strokeInt_2, strokeInt_2, strokeInt_2);
        return layerDrawable;
    }

    /**
     * For the normal state this builds the same two-layer outline as createRoundrectBg. It wraps
     * that outline in a StateListDrawable whose pressed state is one full-bounds fill of
     * colorOnClick, so no rim shows while the button is pressed.
     */
    private Drawable createRoundrectButtonBg(float roundRadius, float strokeSize, int colorStroke, int color, int colorOnClick) {
        float dimen = SizeUtils.dp2px(roundRadius);
        float[] outerR = new float[]{dimen, dimen, dimen, dimen, dimen, dimen, dimen, dimen};//圆角半径
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        float[] innerR = new float[]{dimen, dimen, dimen, dimen, dimen, dimen, dimen, dimen};//圆角半径
        RoundRectShape rr2 = new RoundRectShape(innerR, null, null);     //内矩形圆角半径

        ShapeDrawable shapedrawable1 = new ShapeDrawable();
        shapedrawable1.setPadding(0, 0, 0, 0);
        shapedrawable1.setShape(rr);
        shapedrawable1.getPaint().setStyle(Paint.Style.FILL); // 设置填充样式
        shapedrawable1.getPaint().setColor(colorStroke);

        ShapeDrawable shapedrawable2 = new ShapeDrawable();
        int strokeInt_2 = SizeUtils.dp2px(strokeSize);
        shapedrawable2.setPadding(0, 0, 0, 0);
        shapedrawable2.setShape(rr2);
        shapedrawable2.getPaint().setStyle(Paint.Style.FILL); // 设置填充样式
        shapedrawable2.getPaint().setColor(color);

        Drawable[] drawables = {shapedrawable1, shapedrawable2};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(1, strokeInt_2, strokeInt_2, strokeInt_2, strokeInt_2);

        ShapeDrawable shapedrawable1_1 = new ShapeDrawable();
        shapedrawable1_1.setPadding(0, 0, 0, 0);
        // Reuses the outer shape rr, so the pressed fill has the same corners as the outline in
        // the normal state.
        shapedrawable1_1.setShape(rr);
        shapedrawable1_1.getPaint().setStyle(Paint.Style.FILL); // 设置填充样式
        shapedrawable1_1.getPaint().setColor(colorOnClick);

        // A StateListDrawable checks its states in the order they were added and uses the first
        // match. The empty state set matches anything, so it must be added last; added first, it
        // would hide the pressed state.
        StateListDrawable selected = new StateListDrawable();
        selected.addState(new int[]{android.R.attr.state_pressed}, shapedrawable1_1);  //第一个参数为按下态，第二个参数为绘制内容
        selected.addState(new int[]{}, layerDrawable);  //第一个参数为默认态，即弹起态，第二个参数为绘制内容
        return selected;
    }

    private void initControls() {
        ButterKnife.bind(this);

    }

    private void startupAdvertisement() {

        // Requests the advertisement list for a fixed segment key. The handler is created on the
        // main thread in onCreate, and loopj response handlers post their callbacks to the looper
        // of the thread that created them by default. That is why onSuccess updates views
        // directly. A failure leaves the cards as the layout declared them.
        FQTHttpCommunicationUtil.getBrokeradvertiseBySegment("jinpanshou", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A response can arrive after the screen has closed. Glide.with throws when given
                // a destroyed activity, so the isDestroyed check skips all view work in that case.
                if (response != null && !isDestroyed()) {
                    // optJSONArray returns null when "data" is missing or is not an array, and
                    // then nothing on screen changes.
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null) {
                        final int len = jsonArray.length();

                        // The four arrays map index i to card i+1 and must list the cards in the
                        // same order, because one index is used in all of them.
                        LinearLayout[] advLayoutArray = new LinearLayout[] {advLayout01, advLayout02, advLayout03, advLayout04, advLayout05, advLayout06};
                        ImageView[] advImgLogoArray = new ImageView[] {advImgLogo01, advImgLogo02, advImgLogo03, advImgLogo04, advImgLogo05, advImgLogo06};
                        TextView[] advCompNameArray = new TextView[] {advCompanyName01, advCompanyName02, advCompanyName03, advCompanyName04, advCompanyName05, advCompanyName06};
                        Button[] advYuyueArray = new Button[] {advYuyue01, advYuyue02, advYuyue03, advYuyue04, advYuyue05, advYuyue06};

                        // Hides every card first, so any card without a matching entry stays
                        // hidden; an empty data array leaves all six hidden.
                        for (int i = 0; i < 6; i++) {
                            advLayoutArray[i].setVisibility(View.GONE);
                        }

                        if (len > 0) {
                            // Caps the count at the six available cards. With 9 entries, cards 1
                            // to 6 get entries 0 to 5 and the rest are ignored. With 4 entries,
                            // cards 1 to 4 are shown and cards 5 and 6 stay hidden.
                            final int len1 = len > 6 ? 6 : len;
                            for (int i = 0; i < len1; i++) {
                                // optJSONObject returns null for an entry that is not an object,
                                // and that card stays hidden. Later entries still use their own
                                // index, so gaps can occur: for entries [object, "x", object],
                                // cards 1 and 3 are shown and card 2 is not.
                                final JSONObject brokerAdvertisementObj = jsonArray.optJSONObject(i);

                                if (brokerAdvertisementObj != null) {
                                    // Glide.with(this) ties the image load to this activity's
                                    // lifecycle, and the image arrives in the logo view
                                    // asynchronously.
                                    Glide.with(AdvertisementListShowActivity.this).load(brokerAdvertisementObj.optString("logoImage")).into(advImgLogoArray[i]);
                                    advCompNameArray[i].setText(brokerAdvertisementObj.optString("advertiseTitle"));
                                    advLayoutArray[i].setVisibility(View.VISIBLE);
                                    // Each listener captures its own final entry, so a click reads
                                    // the brokerId of that card's entry; if the key is missing,
                                    // optString returns an empty string.
                                    advYuyueArray[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AdvertisementListShowActivity.this.connect5("https://app5bus.cfmmc.com", brokerAdvertisementObj.optString("brokerId"));
                                        }
                                    });
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * Asks ManagerUtil for an account-opening address for the given broker and, when the answer
     * allows it, opens CfmmcMainActivity with the broker id, URL, IPv6 flag and the shared
     * callback as extras. The HttpCallback methods are not assumed to run on the main thread. That
     * is why each toast is shown through runOnUiThread.
     */
    private void connect5(String originalUrl, String brokerId) {
        ManagerUtil.getCfmmcUrl(originalUrl, brokerId, NetworkUtils.getAllLocalIp(), new HttpCallback() {
            @Override
            public void fail(String error) {
                // The toast asks the user to open the account within trading hours. It is shown
                // for every failure, and the error text is not used.
                runOnUiThread(() -> HintUtil.displayToast("请在交易时间端内开户"));
            }

            @Override
            public void success(Map<String, Object> info) {
                if (info == null) {
                    // The toast says no account-opening address was received.
                    runOnUiThread(() -> HintUtil.displayToast("未获取到开户地址"));
                    return;
                }
                Log.d("tag", "info=" + info.toString());
                // flag and url are cast directly, so their values must be Strings or null. The
                // other keys are read through toString, so any value type works for them.
                String cfmmcFlag = (String) info.get("flag");
                String cfmmcUrl = (String) info.get("url");
                // A missing isIPV6 becomes "false". A missing sysStatus becomes "-1", which then
                // fails the check below.
                String isIPV6 = info.get("isIPV6") == null ? "false" : info.get("isIPV6").toString();
                String sysStatus = info.get("sysStatus") == null ? "-1" : info.get("sysStatus").toString();
                String sysInfo = info.get("sysInfo") == null ? null : info.get("sysInfo").toString();
                // Only a sysStatus whose text is "0" continues, so an Integer 0 passes as well as
                // the String "0". Any other value returns without a toast or any other feedback.
                if (!"0".equals(sysStatus)) {
                    return;
                }

                Intent intent = null;
                // Only flag "5" creates an intent. Any other flag, "4" too, stops before the extras
                // are written.
                if ("4".equals(cfmmcFlag)) {
                    return;
                } else if ("5".equals(cfmmcFlag)) {
                    // 跳转到原生
                    intent = new Intent(AdvertisementListShowActivity.this, CfmmcMainActivity.class);

                } else {
                    return;
                }
                // The URL may be null if the answer had no "url" entry. isIPV6 is sent as text
                // rather than as a boolean extra.
                intent.putExtra("brokerId", brokerId);
                intent.putExtra("cfmmcUrl", cfmmcUrl);
                intent.putExtra("isIPV6", isIPV6);
                intent.putExtra("cfmmcCallback", callback);
                startActivity(intent);
            }
        });
    }

    /**
     * Changes in connection status have no effect on this screen.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    /**
     * Outer connection status changes are ignored here in the same way.
     */
    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }



}

/*
 * Shows a broker picker with three tabs, "real", "simulation" and "outer simulation", and returns
 * the broker the user taps to the screen that launched it. onCreate binds the views, builds one
 * grid of broker names per group from BrokerManager for the real and simulation lists, and colours
 * everything for the current DisplayStyle. It also sets a default "no selection" result and fills
 * the advertisement slots from CommonDataManager. The tab handlers only switch which list, index
 * bar and tab mark are visible. Tapping a broker cell packs a BrokerSelectReturnInfo into the
 * launching Intent, sets RESULT_CODE_SELECTION and finishes. The generated cells are kept in lists
 * so a later display-style change can recolour them.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.BrokerManager;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.model.common.AdvertisementModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.view.common.IndexBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds its broker grids at runtime inside fixed containers from the layout, so the view lists
 * below are the only handle on those cells once they exist.
 */
public class BrokerSelectActivity extends BaseActivity {

    /**
     * Title bar views; they are recoloured in resetAllUIColors, and the return_back image also
     * closes the screen.
     */
    @BindView(R.id.total_layout)            LinearLayout totalLayout;
    @BindView(R.id.title_layout)            LinearLayout titleLayout;
    @BindView(R.id.return_back)             ImageView returnBackImage;
    @BindView(R.id.title_text)              TextView titleText;

    /**
     * Strip holding the three tab headers; only its background changes with the display style.
     */
    @BindView(R.id.trade_type_tab_title)    LinearLayout tradeTypeTabTitle;

    /**
     * Real-trade tab: the label, the mark shown under the selected tab, and the container that
     * receives the click.
     */
    @BindView(R.id.real_trade_tab)          TextView realTradeTab;
    @BindView(R.id.real_trade_tab_selected_mark)    View realTradeMark;
    @BindView(R.id.real_trade_title)        RelativeLayout realTradeTitle;

    /**
     * Simulation tab, with the same three roles as the real tab: label, selection mark and
     * clickable container.
     */
    @BindView(R.id.simulation_trade_tab)    TextView simulationTradeTab;
    @BindView(R.id.simulation_trade_tab_selected_mark)    View simulationTradeMark;
    @BindView(R.id.simul_trade_title)        RelativeLayout simulTradeTitle;

    /**
     * Outer-simulation tab, with the same three roles as the other two tabs.
     */
    @BindView(R.id.outer_simulation_trade_tab)    TextView outerSimulationTradeTab;
    @BindView(R.id.outer_simulation_trade_tab_selected_mark)    View outerSimulationTradeTabSelectedMark;
    @BindView(R.id.outer_simul_trade_title)        RelativeLayout outerSimulTradeTitle;


    /**
     * Real list: the scroll view that the index bar scrolls, the container that receives one
     * spacer and one TableLayout per group, the wrapper whose visibility the tabs toggle, and the
     * letter index bar.
     */
    @BindView(R.id.broker_scrollview)       ScrollView brokerScrollView;
    @BindView(R.id.broker_container)        LinearLayout brokerContainer;
    @BindView(R.id.broker_layoutview)       LinearLayout brokerLayoutview;
    @BindView(R.id.index_bar)               IndexBar indexBar;

    /**
     * Simulation list views, arranged in the same four roles as the real list.
     */
    @BindView(R.id.simul_broker_scrollview)       ScrollView simulBrokerScrollView;
    @BindView(R.id.simul_broker_container)        LinearLayout simulBrokerContainer;
    @BindView(R.id.simul_broker_layoutview)       LinearLayout simulBrokerLayoutview;
    @BindView(R.id.simul_index_bar)               IndexBar simulIndexBar;

    /**
     * Outer-simulation list views, arranged in the same four roles; the tab handler switches them
     * on and off, and resetAllUIColors colours the container.
     */
    @BindView(R.id.outer_simul_broker_scrollview)       ScrollView outerSimulBrokerScrollView;
    @BindView(R.id.outer_simul_broker_container)        LinearLayout outerSimulBrokerContainer;
    @BindView(R.id.outer_simul_broker_layoutview)       LinearLayout outerSimulBrokerLayoutview;
    @BindView(R.id.outer_simul_index_bar)               IndexBar outerSimulIndexBar;

    /**
     * Search icon; in this class only its image is swapped between light and dark.
     */
    @BindView(R.id.search_broker)                       ImageView searchBroker;

    /**
     * Advertisement slot 01 on the real tab: outer layout, logo, title, body text, two buttons and
     * a background. Slots 02 to 06 repeat the pattern, and startupAdvertisement reads them in that
     * order through arrays.
     */
    @BindView(R.id.adv_layout_01) LinearLayout advLayout01;
    @BindView(R.id.adv_img_logo_01) ImageView advImgLogo01;
    @BindView(R.id.adv_company_name_01) TextView advCompanyName01;
    @BindView(R.id.adv_company_introduce_01) TextView advCompanyIntroduce01;
    @BindView(R.id.adv_yuyue_01) Button advYuyue01;
    @BindView(R.id.adv_liji_01) Button advLiji01;
    @BindView(R.id.adv_background_01) LinearLayout advBackground01;

    @BindView(R.id.adv_layout_02) LinearLayout advLayout02;
    @BindView(R.id.adv_img_logo_02) ImageView advImgLogo02;
    @BindView(R.id.adv_company_name_02) TextView advCompanyName02;
    @BindView(R.id.adv_company_introduce_02) TextView advCompanyIntroduce02;
    @BindView(R.id.adv_yuyue_02) Button advYuyue02;
    @BindView(R.id.adv_liji_02) Button advLiji02;
    @BindView(R.id.adv_background_02) LinearLayout advBackground02;

    @BindView(R.id.adv_layout_03) LinearLayout advLayout03;
    @BindView(R.id.adv_img_logo_03) ImageView advImgLogo03;
    @BindView(R.id.adv_company_name_03) TextView advCompanyName03;
    @BindView(R.id.adv_company_introduce_03) TextView advCompanyIntroduce03;
    @BindView(R.id.adv_yuyue_03) Button advYuyue03;
    @BindView(R.id.adv_liji_03) Button advLiji03;
    @BindView(R.id.adv_background_03) LinearLayout advBackground03;

    @BindView(R.id.adv_layout_04) LinearLayout advLayout04;
    @BindView(R.id.adv_img_logo_04) ImageView advImgLogo04;
    @BindView(R.id.adv_company_name_04) TextView advCompanyName04;
    @BindView(R.id.adv_company_introduce_04) TextView advCompanyIntroduce04;
    @BindView(R.id.adv_yuyue_04) Button advYuyue04;
    @BindView(R.id.adv_liji_04) Button advLiji04;
    @BindView(R.id.adv_background_04) LinearLayout advBackground04;

    @BindView(R.id.adv_layout_05) LinearLayout advLayout05;
    @BindView(R.id.adv_img_logo_05) ImageView advImgLogo05;
    @BindView(R.id.adv_company_name_05) TextView advCompanyName05;
    @BindView(R.id.adv_company_introduce_05) TextView advCompanyIntroduce05;
    @BindView(R.id.adv_yuyue_05) Button advYuyue05;
    @BindView(R.id.adv_liji_05) Button advLiji05;
    @BindView(R.id.adv_background_05) LinearLayout advBackground05;

    @BindView(R.id.adv_layout_06) LinearLayout advLayout06;
    @BindView(R.id.adv_img_logo_06) ImageView advImgLogo06;
    @BindView(R.id.adv_company_name_06) TextView advCompanyName06;
    @BindView(R.id.adv_company_introduce_06) TextView advCompanyIntroduce06;
    @BindView(R.id.adv_yuyue_06) Button advYuyue06;
    @BindView(R.id.adv_liji_06) Button advLiji06;
    @BindView(R.id.adv_background_06) LinearLayout advBackground06;

    /**
     * Advertisement slots on the simulation tab, laid out in the same pattern as the real-tab
     * slots; startupAdvertisement fills slot i on both tabs from the same advertisement entry.
     */
    @BindView(R.id.adv_simul_layout_01) LinearLayout advSimulLayout01;
    @BindView(R.id.adv_simul_img_logo_01) ImageView advSimulImgLogo01;
    @BindView(R.id.adv_simul_company_name_01) TextView advSimulCompanyName01;
    @BindView(R.id.adv_simul_company_introduce_01) TextView advSimulCompanyIntroduce01;
    @BindView(R.id.adv_simul_yuyue_01) Button advSimulYuyue01;
    @BindView(R.id.adv_simul_liji_01) Button advSimulLiji01;
    @BindView(R.id.adv_simul_background_01) LinearLayout advSimulBackground01;

    @BindView(R.id.adv_simul_layout_02) LinearLayout advSimulLayout02;
    @BindView(R.id.adv_simul_img_logo_02) ImageView advSimulImgLogo02;
    @BindView(R.id.adv_simul_company_name_02) TextView advSimulCompanyName02;
    @BindView(R.id.adv_simul_company_introduce_02) TextView advSimulCompanyIntroduce02;
    @BindView(R.id.adv_simul_yuyue_02) Button advSimulYuyue02;
    @BindView(R.id.adv_simul_liji_02) Button advSimulLiji02;
    @BindView(R.id.adv_simul_background_02) LinearLayout advSimulBackground02;

    @BindView(R.id.adv_simul_layout_03) LinearLayout advSimulLayout03;
    @BindView(R.id.adv_simul_img_logo_03) ImageView advSimulImgLogo03;
    @BindView(R.id.adv_simul_company_name_03) TextView advSimulCompanyName03;
    @BindView(R.id.adv_simul_company_introduce_03) TextView advSimulCompanyIntroduce03;
    @BindView(R.id.adv_simul_yuyue_03) Button advSimulYuyue03;
    @BindView(R.id.adv_simul_liji_03) Button advSimulLiji03;
    @BindView(R.id.adv_simul_background_03) LinearLayout advSimulBackground03;

    @BindView(R.id.adv_simul_layout_04) LinearLayout advSimulLayout04;
    @BindView(R.id.adv_simul_img_logo_04) ImageView advSimulImgLogo04;
    @BindView(R.id.adv_simul_company_name_04) TextView advSimulCompanyName04;
    @BindView(R.id.adv_simul_company_introduce_04) TextView advSimulCompanyIntroduce04;
    @BindView(R.id.adv_simul_yuyue_04) Button advSimulYuyue04;
    @BindView(R.id.adv_simul_liji_04) Button advSimulLiji04;
    @BindView(R.id.adv_simul_background_04) LinearLayout advSimulBackground04;

    @BindView(R.id.adv_simul_layout_05) LinearLayout advSimulLayout05;
    @BindView(R.id.adv_simul_img_logo_05) ImageView advSimulImgLogo05;
    @BindView(R.id.adv_simul_company_name_05) TextView advSimulCompanyName05;
    @BindView(R.id.adv_simul_company_introduce_05) TextView advSimulCompanyIntroduce05;
    @BindView(R.id.adv_simul_yuyue_05) Button advSimulYuyue05;
    @BindView(R.id.adv_simul_liji_05) Button advSimulLiji05;
    @BindView(R.id.adv_simul_background_05) LinearLayout advSimulBackground05;

    @BindView(R.id.adv_simul_layout_06) LinearLayout advSimulLayout06;
    @BindView(R.id.adv_simul_img_logo_06) ImageView advSimulImgLogo06;
    @BindView(R.id.adv_simul_company_name_06) TextView advSimulCompanyName06;
    @BindView(R.id.adv_simul_company_introduce_06) TextView advSimulCompanyIntroduce06;
    @BindView(R.id.adv_simul_yuyue_06) Button advSimulYuyue06;
    @BindView(R.id.adv_simul_liji_06) Button advSimulLiji06;
    @BindView(R.id.adv_simul_background_06) LinearLayout advSimulBackground06;


    private String advertisement_type = "3";

    /**
     * Intent extra key under which the selected BrokerSelectReturnInfo is stored in the result
     * Intent.
     */
    public static final String RETURN_BROKER_VALUE = "RETURN_BROKER_VALUE";
    /**
     * Result code set in onCreate before any user action, so leaving by the back arrow or the
     * system back key reports it.
     */
    public static final int RESULT_CODE_NO_SELECTION = 100;
    /**
     * Result code set only by the broker-cell click listeners, always together with the
     * RETURN_BROKER_VALUE extra.
     */
    public static final int RESULT_CODE_SELECTION = 200;
    /**
     * The Intent that started this screen; the click listeners put the chosen broker into it and
     * hand it back to setResult as the result data.
     */
    private Intent previousIntent;

    /**
     * Header cells of the real list, one per table row; resetAllUIColors walks this list to
     * recolour them.
     */
    private List<TextView> headerViewList=  new ArrayList<>();
    /**
     * One TableLayout per real broker group, in the same order as the index bar letters. The index
     * listener picks the scroll target by that shared position, so the two must stay aligned.
     */
    private List<TableLayout> tableLayoutList = new ArrayList<>();
    /**
     * Every broker-name cell of the real list, including blank filler cells, so a recolour reaches
     * all of them.
     */
    private List<TextView> brokerNameList= new ArrayList<>();

    /**
     * Same three roles as the lists above, for the simulation list; the simulation index listener
     * reads simulTableLayoutList by letter position.
     */
    private List<TextView> simulHeaderViewList=  new ArrayList<>();
    private List<TableLayout> simulTableLayoutList = new ArrayList<>();
    private List<TextView> simulBrokerNameList= new ArrayList<>();

    /**
     * Same three roles for the outer-simulation list; resetAllUIColors iterates them together with
     * the other lists.
     */
    private List<TextView> outerHeaderViewList=  new ArrayList<>();
    private List<TableLayout> outerTableLayoutList = new ArrayList<>();
    private List<TextView> outerBrokerNameList= new ArrayList<>();

    /**
     * Closes the screen; the result stays RESULT_CODE_NO_SELECTION as set in onCreate, with no
     * extra.
     */
    @OnClick(R.id.return_back)
    void onReturnBackPressed(ImageView imageView) {
        finish();
    }

    /**
     * Shows the real list and its index bar and hides the other two. INVISIBLE, unlike GONE, keeps
     * the hidden views in the layout, so switching back does not change their layout.
     */
    @OnClick(R.id.real_trade_title)
    void realTradeTitleClicked(RelativeLayout title) {
        // The list wrapper and its index bar always change together, so a list never appears
        // without its letters.
        brokerLayoutview.setVisibility(View.VISIBLE);
        indexBar.setVisibility(View.VISIBLE);
        simulBrokerLayoutview.setVisibility(View.INVISIBLE);
        simulIndexBar.setVisibility(View.INVISIBLE);
        outerSimulBrokerLayoutview.setVisibility(View.INVISIBLE);
        outerSimulIndexBar.setVisibility(View.INVISIBLE);

        // Exactly one selection mark is visible after each tab click; each of the three handlers
        // sets all three marks.
        realTradeMark.setVisibility(View.VISIBLE);
        simulationTradeMark.setVisibility(View.INVISIBLE);
        outerSimulationTradeTabSelectedMark.setVisibility(View.INVISIBLE);
    }

    /**
     * Simulation tab: the same switch as the real tab, with the simulation list, index bar and
     * mark made visible instead.
     */
    @OnClick(R.id.simul_trade_title)
    void simulTradeTitleClicked(RelativeLayout title) {
        brokerLayoutview.setVisibility(View.INVISIBLE);
        indexBar.setVisibility(View.INVISIBLE);
        simulBrokerLayoutview.setVisibility(View.VISIBLE);
        simulIndexBar.setVisibility(View.VISIBLE);
        outerSimulBrokerLayoutview.setVisibility(View.INVISIBLE);
        outerSimulIndexBar.setVisibility(View.INVISIBLE);

        realTradeMark.setVisibility(View.INVISIBLE);
        simulationTradeMark.setVisibility(View.VISIBLE);
        outerSimulationTradeTabSelectedMark.setVisibility(View.INVISIBLE);
    }

    /**
     * Outer-simulation tab: hides both other lists and shows the outer list, index bar and mark.
     */
    @OnClick(R.id.outer_simul_trade_title)
    void outerSimulTradeTitleClicked(RelativeLayout title) {
        simulBrokerLayoutview.setVisibility(View.INVISIBLE);
        simulIndexBar.setVisibility(View.INVISIBLE);
        brokerLayoutview.setVisibility(View.INVISIBLE);
        indexBar.setVisibility(View.INVISIBLE);
        outerSimulBrokerLayoutview.setVisibility(View.VISIBLE);
        outerSimulIndexBar.setVisibility(View.VISIBLE);

        realTradeMark.setVisibility(View.INVISIBLE);
        simulationTradeMark.setVisibility(View.INVISIBLE);
        outerSimulationTradeTabSelectedMark.setVisibility(View.VISIBLE);
    }

    /*
        Create activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first so that the status-bar and display-style helpers it provides
        // are ready before they are used below.
        super.onCreate(savedInstanceState);
        // Captured here so the click listeners created in initControls can reuse this Intent as
        // the result data.
        previousIntent = getIntent();

        // Must come before initControls, because ButterKnife.bind looks up the annotated views in
        // this content layout.
        setContentView(R.layout.fqt_activity_broker_select);

        // Dark style gets the status-bar style for that style; any other style gets a fixed light
        // status-bar colour resource.
        if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        } else {
            setStatusBarColor(R.color.search_outline_background_light, true, true);
        }
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        // Binds the views and builds the broker tables. The tables are coloured for the current
        // style as they are created.
        initControls();
        // Passes false because the table cells created just above already carry the current
        // colours; only the bound views still need theming.
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle(), false);

        // Default result, in place until a broker cell overwrites it with RESULT_CODE_SELECTION.
        setResult(RESULT_CODE_NO_SELECTION);

        // Runs after binding because it hides, fills and shows the bound advertisement slot views.
        startupAdvertisement();
    }


    /**
     * Callback for a display-style change. It reapplies all colours for the current style.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        // Reads the style from DisplayStyleManager and passes true, so the runtime-built cells and
        // tables are recoloured along with the bound views.
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle(), true);
    }

    /*
        Reset the display color of all Views.
     */
    private void resetAllUIColors(DisplayStyle displayStyle, boolean resetBrokerTables) {
        // Applies the style's colours to the fixed views. When resetBrokerTables is true it also
        // recolours every generated header cell, name cell and table, taking the style from
        // DisplayStyleManager at that point.
        if(displayStyle == DisplayStyle.DisplayStyle_Light) {
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            titleLayout.setBackgroundColor(getResourceColor(R.color.trade_common_title_background_light));
            returnBackImage.setImageResource(R.drawable.fqt_ic_back_light);
            titleText.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_light));
            searchBroker.setImageResource(R.drawable.fqt_ic_search_light);

            // Tab strip: labels take the common text colour, and all three marks take the
            // press-down colour; which mark shows is decided only by visibility.
            tradeTypeTabTitle.setBackgroundColor(getResourceColor(R.color.trade_broker_select_tab_bg_color_light));
            realTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            realTradeMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));
            simulationTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            simulationTradeMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));
            outerSimulationTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            outerSimulationTradeTabSelectedMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_light));

            // The three list containers share the page background, so the 25dp spacer views
            // between groups blend into it.
            brokerContainer.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            simulBrokerContainer.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            outerSimulBrokerContainer.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));

            // Each advertisement slot gets a background, text colours for its buttons and title,
            // and start-aligned body text.
            advBackground01.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground02.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce02.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground03.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce03.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground04.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce04.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground05.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce05.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground06.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce06.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            // Colours shared by the round-rect backgrounds below: lineColor is the 1dp border,
            // pressDownColor fills the unpressed inside, and buttonBgColor fills the pressed
            // state.
            int lineColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            int pressDownColor = getResourceColor(R.color.trade_common_background_dark);
            int buttonBgColor = getResourceColor(R.color.trade_login_button_bg_color_light);
            // A fresh drawable is built for every button instead of sharing one. A Drawable
            // instance keeps its own bounds and state, so one instance shared by several views
            // would mix their sizes and pressed states.
            Drawable buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji06.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue06.setBackground(buttonBackground);

            // Simulation-tab advertisement slots receive the same colours as the real-tab slots.
            advSimulBackground01.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground02.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce02.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground03.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce03.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground04.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce04.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground05.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce05.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground06.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce06.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


            // A separate round-rect background is made for each simulation button, for the same
            // per-view drawable reason as above.
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji06.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue06.setBackground(buttonBackground);
        } else {
            // Dark-style colours for the title bar, tabs and list containers; the advertisement
            // slots and buttons that follow are styled in the same way as in the light branch.
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            titleLayout.setBackgroundColor(getResourceColor(R.color.trade_common_title_background_dark));
            returnBackImage.setImageResource(R.drawable.fqt_ic_back_dark);
            titleText.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            searchBroker.setImageResource(R.drawable.fqt_ic_search_dark);

            tradeTypeTabTitle.setBackgroundColor(getResourceColor(R.color.trade_broker_select_tab_bg_color_dark));
            realTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            realTradeMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_dark));
            simulationTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            simulationTradeMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_dark));
            outerSimulationTradeTab.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            outerSimulationTradeTabSelectedMark.setBackgroundColor(getResourceColor(R.color.trade_common_pressdown_color_dark));

            brokerContainer.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            simulBrokerContainer.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            outerSimulBrokerContainer.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));

            advBackground01.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground02.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce02.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advBackground03.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            advBackground04.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            advBackground05.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            advBackground06.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advLiji06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyName06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advCompanyIntroduce06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            int lineColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            int pressDownColor = getResourceColor(R.color.trade_common_background_dark);
            int buttonBgColor = getResourceColor(R.color.trade_login_button_bg_color_light);
            Drawable buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advLiji06.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advYuyue06.setBackground(buttonBackground);

            advSimulBackground01.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce01.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground02.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce02.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce02.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            advSimulBackground03.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce03.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            advSimulBackground04.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce04.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            advSimulBackground05.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce05.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            advSimulBackground06.setBackgroundColor(getResourceColor(R.color.trade_common_text_color_light));
            advSimulLiji06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulYuyue06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyName06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));
            advSimulCompanyIntroduce06.setTextColor(getResourceColor(R.color.trade_common_title_textcolor_dark));

            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue01.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue02.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue03.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue04.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue05.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulLiji06.setBackground(buttonBackground);
            buttonBackground = createRoundrectButtonBg(2.0f, 1.0f, lineColor, pressDownColor, buttonBgColor);
            advSimulYuyue06.setBackground(buttonBackground);
        }

        // Only on display-style changes. At creation the cells already have the right colours, and
        // the lists are still empty when onCreate first calls this method.
        if(resetBrokerTables) {
            // The press colour always comes from the light resource in this block, whichever style
            // is active.
            int pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            int brokerTableBgColor;
            int brokerNameColor;
            int brokerViewBackColor;
            // The style is read again from the manager rather than from the displayStyle
            // parameter; both come from the same manager when called from this class.
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                brokerTableBgColor = getResourceColor(R.color.trade_broker_select_table_bg_color_light);
                brokerNameColor = getResourceColor(R.color.trade_common_text_color_light);
                brokerViewBackColor = getResourceColor(R.color.trade_common_background_light);
            } else {
                brokerTableBgColor = getResourceColor(R.color.trade_broker_select_table_bg_color_dark);
                brokerNameColor = getResourceColor(R.color.trade_common_text_color_dark);
                brokerViewBackColor = getResourceColor(R.color.trade_common_background_dark);
            }

            // Header cells and name cells share brokerViewBackColor, so the grid lines come only
            // from the table background showing through the cell margins.
            for (TextView view : headerViewList) {
                view.setBackgroundColor(brokerViewBackColor);
            }
            for (TextView view : simulHeaderViewList) {
                view.setBackgroundColor(brokerViewBackColor);
            }
            for (TextView view : outerHeaderViewList) {
                view.setBackgroundColor(brokerViewBackColor);
            }

            // Table backgrounds take the border colour: each cell is inset by tableBorderWidth
            // margins, and the thin gaps left show this colour as grid lines.
            for (TableLayout layout : tableLayoutList) {
                layout.setBackgroundColor(brokerTableBgColor);
            }

            for (TableLayout layout : simulTableLayoutList) {
                layout.setBackgroundColor(brokerTableBgColor);
            }

            for (TableLayout layout : outerTableLayoutList) {
                layout.setBackgroundColor(brokerTableBgColor);
            }

            // Name cells, filler cells included, get the new background and text colour. The press
            // effect is registered again so that it uses the new background and press colours.
            for (TextView view : brokerNameList) {
                view.setBackgroundColor(brokerViewBackColor);
                view.setTextColor(brokerNameColor);
                DisplayAffectUtil.setCommonPressAffect(view, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
            }

            for (TextView view : simulBrokerNameList) {
                view.setBackgroundColor(brokerViewBackColor);
                view.setTextColor(brokerNameColor);
                DisplayAffectUtil.setCommonPressAffect(view, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
            }

            for (TextView view : outerBrokerNameList) {
                view.setBackgroundColor(brokerViewBackColor);
                view.setTextColor(brokerNameColor);
                DisplayAffectUtil.setCommonPressAffect(view, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
            }
        }
    }

    /*******************************************************************
     * Function name    : initBrokerList
     * Description      : Initialize broker list.
     *******************************************************************/
    private void initBrokerList() {
        // Builds the real-list grid: one spacer and one TableLayout per group returned by
        // BrokerManager, three broker names per row. It also wires the index bar so that a letter
        // scrolls to its group's table.
        List<BrokerManager.BrokerInfoByPinYin> brokerLists = BrokerManager.getInstance().getPinyinList();
        // With a null or empty list nothing is built: the index bar gets no letters and the
        // container stays empty.
        if(brokerLists != null && brokerLists.size() > 0) {
            // letters[i] is the first-letter key of group i, and group i's table is added to
            // tableLayoutList at the same index i, which the index listener relies on.
            final String[] letters = new String[brokerLists.size()];
            for(int i=0; i<brokerLists.size(); i++) {
                letters[i] = brokerLists.get(i).getPinyinFirst();
            }
            // The index bar shows the letters in the order the groups arrive from BrokerManager.
            indexBar.setIndexs(letters);
            // Created on the thread running onCreate, the main thread, so the posted scroll runs
            // there.
            final Handler handler = new Handler();
            indexBar.setOnIndexChangedListener(new IndexBar.OnIndexChangedListener() {
                @Override
                public void onIndexChanged(String index) {
                    // Linear scan for the tapped letter. If two groups share a letter, each match
                    // posts a scroll and the last one posted decides the final position; an
                    // unknown letter posts nothing.
                    for(int i=0; i<letters.length; i++) {
                        if(letters[i].equals(index)) {
                            // Picks the table by the matching letter's position, which stays valid
                            // because both arrays were filled in the same loop order.
                            final TableLayout tableLayout = tableLayoutList.get(i);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int scrollViewHeight = brokerScrollView.getHeight();
                                    int containerHeight = brokerContainer.getHeight();
                                    int layoutTop = tableLayout.getTop();
                                    // Clamps the scroll so the last screenful is not overshot.
                                    // Example: container 2000px, scroll view 800px, so at most
                                    // 1200px of scroll. A table at top 1500 scrolls to 1200, and a
                                    // table at top 300 scrolls to 300.
                                    int scrollY = (layoutTop > containerHeight - scrollViewHeight) ? (containerHeight - scrollViewHeight) : layoutTop;
                                    // getTop is measured inside brokerContainer, the parent the
                                    // tables are added to. ScrollView.scrollTo also clamps to its
                                    // child's bounds, so a negative value (container shorter than
                                    // the view) ends at 0.
                                    brokerScrollView.scrollTo(0, scrollY);
                                }
                            });
                        }
                    }
                }
            });

            // SizeUtils.dp2px rounds dp times density plus 0.5 down to an int. At density 3, 0.3dp
            // gives 0.9+0.5, so 1px; at density 1 it gives 0.3+0.5, so 0px.
            int tableBorderWidth = SizeUtils.dp2px(0.3f);

            int borderColor;
            int textColor;
            int brokerViewBackColor;
            int pressDownColor;
            // Colours are chosen once for the style current at build time; resetAllUIColors
            // changes them later through the view lists.
            if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                borderColor = getResourceColor(R.color.trade_broker_select_table_bg_color_light);
                textColor = getResourceColor(R.color.trade_common_text_color_light);
                brokerViewBackColor = getResourceColor(R.color.trade_common_background_light);
                pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            } else {
                borderColor = getResourceColor(R.color.trade_broker_select_table_bg_color_dark);
                textColor = getResourceColor(R.color.trade_common_text_color_dark);
                brokerViewBackColor = getResourceColor(R.color.trade_common_background_dark);
                pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            }

            // One listener shared by every filled real-list cell. The cell's tag carries its
            // BrokerInfo, so the listener needs no index.
            View.OnClickListener onBrokerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only filled cells receive this listener, and every filled cell was tagged
                    // with a BrokerInfo before the listener was attached, so the cast always finds
                    // one.
                    TradeFetchBrokersMessage.BrokerInfo brokerInfo = (TradeFetchBrokersMessage.BrokerInfo)view.getTag();
                    BrokerSelectReturnInfo returnInfo = new BrokerSelectReturnInfo();
                    String brokerId = brokerInfo.getBrokerID();
                    String brokerName = brokerInfo.getBrokerName();
                    // The address comes from the build configuration, not from the broker entry;
                    // only the ID, name and ports come from the tapped broker.
                    String ipAddress = BuildConfig.FORWARD_SERVER_IP;
                    int commandPort = brokerInfo.getCommandPort();
                    int tradePort = brokerInfo.getTradePort();

                    returnInfo.brokerID = brokerId;
                    returnInfo.brokerName = brokerName;
                    returnInfo.ipAddress = ipAddress;
                    returnInfo.commandPort = commandPort;
                    returnInfo.tradePort = tradePort;
                    // Putting the extra into the launching Intent and passing it to setResult
                    // sends it back as the result data.
                    previousIntent.putExtra(RETURN_BROKER_VALUE, returnInfo);
                    setResult(RESULT_CODE_SELECTION, previousIntent);
                    // Finishing right away makes the first tapped cell decide the result.
                    finish();
                }
            };

            // For each group the container receives a 25dp spacer followed by the group's table,
            // so group i's table is child 2i+1 of the container.
            for(int i=0; i<brokerLists.size(); i++) {
                // The spacer takes the page background colour, so it shows as an empty gap between
                // groups.
                View horizontalLineView = new View(this);
                LinearLayout.LayoutParams lineViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(25.0f));
                brokerContainer.addView(horizontalLineView, lineViewLayout);
                horizontalLineView.setBackgroundColor(brokerViewBackColor);

                BrokerManager.BrokerInfoByPinYin brokerInfoByPinYin = brokerLists.get(i);
                // Rows are the number of brokers divided by three, rounded up: 7 brokers give
                // (7+2)/3 = 3 rows, 3 give 1, 1 gives 1, and 0 give 0 rows, which leaves an empty
                // table.
                int groupList = (brokerInfoByPinYin.getBrokerInfoList().size() + 2) / 3;

                // The table background is the border colour and shows through the cell margins and
                // the top and bottom padding as grid lines.
                TableLayout tableLayout = new TableLayout(this);
                tableLayout.setBackgroundColor(borderColor);
                // Name cells start one pixel wide; marking the columns stretchable makes
                // TableLayout share the leftover row width among them, while column 0 keeps its
                // fixed header width.
                tableLayout.setColumnStretchable(1, true);
                tableLayout.setColumnStretchable(2, true);
                tableLayout.setColumnStretchable(3, true);
                tableLayout.setColumnStretchable(4, true);
                // Top and bottom padding the width of one border let the table background draw the
                // outer horizontal lines.
                tableLayout.setPadding(0, tableBorderWidth, 0, tableBorderWidth);
                tableLayoutList.add(tableLayout);

                // Position of the next unused broker in this group, carried across rows so that
                // row r starts at entry 3r.
                int brokerId = 0;
                for(int groupIndex=0; groupIndex<groupList; groupIndex++) {
                    TableRow tableRow = new TableRow(this);
                    // Header column: fixed 23dp width, no left margin, and a right margin that
                    // separates it from the first name cell.
                    TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(SizeUtils.dp2px(23.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(0, tableBorderWidth, tableBorderWidth, tableBorderWidth);
                    TextView headerView = new TextView(this);
                    headerView.setGravity(Gravity.CENTER);
                    headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    // True only on the first row, because the first row's cells advance the
                    // position past 0 before the next row is built; later rows have blank headers.
                    if(brokerId == 0) {
                        headerView.setText(brokerInfoByPinYin.getPinyinFirst());
                    }
                    headerView.setTextColor(textColor);
                    headerView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    headerView.setBackgroundColor(brokerViewBackColor);
                    tableRow.addView(headerView, layoutParam);
                    headerViewList.add(headerView);


                    // Width 1 with margins on all sides; the stretchable columns then size the
                    // cell, and the margins expose the border colour around it.
                    layoutParam = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(tableBorderWidth, tableBorderWidth, tableBorderWidth, tableBorderWidth);
                    TextView brokerNameView = new TextView(this);
                    brokerNameView.setMaxLines(1);
                    brokerNameView.setGravity(Gravity.CENTER);
                    brokerNameView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    // The first name cell of a row is always filled. Rounding up the row count
                    // guarantees that each row starts with a broker left: for 4 brokers, row 0
                    // uses entries 0 to 2 and row 1 uses entry 3.
                    TradeFetchBrokersMessage.BrokerInfo brokerInfo = brokerInfoByPinYin.getBrokerInfoList().get(brokerId);
                    brokerNameView.setText(brokerInfo.getBrokerName());
                    brokerNameView.setTag(brokerInfoByPinYin.getBrokerInfoList().get(brokerId));
                    // Advanced right after use, so the next two cells test the remaining count
                    // against the same position.
                    brokerId ++;
                    brokerNameView.setOnClickListener(onBrokerClickListener);
                    brokerNameView.setTextColor(textColor);
                    brokerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    brokerNameView.setBackgroundColor(brokerViewBackColor);
                    brokerNameView.setClickable(true);
                    DisplayAffectUtil.setCommonPressAffect(brokerNameView, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
                    tableRow.addView(brokerNameView, layoutParam);
                    brokerNameList.add(brokerNameView);


                    // Middle name cell: filled only if a broker remains, otherwise it stays blank
                    // with no tag and no listener.
                    layoutParam = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(tableBorderWidth, tableBorderWidth, tableBorderWidth, tableBorderWidth);
                    brokerNameView = new TextView(this);
                    brokerNameView.setMaxLines(1);
                    brokerNameView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    brokerNameView.setGravity(Gravity.CENTER);
                    brokerNameView.setTextColor(textColor);
                    // Example with 4 brokers: on row 1 the position is 4 here, so this cell and
                    // the third stay empty.
                    if(brokerId < brokerInfoByPinYin.getBrokerInfoList().size()) {
                        brokerNameView.setText(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerName());
                        brokerNameView.setTag(brokerInfoByPinYin.getBrokerInfoList().get(brokerId));
                        brokerNameView.setOnClickListener(onBrokerClickListener);
                        brokerId ++;
                    }
                    brokerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    brokerNameView.setBackgroundColor(brokerViewBackColor);
                    tableRow.addView(brokerNameView, layoutParam);
                    DisplayAffectUtil.setCommonPressAffect(brokerNameView, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
                    brokerNameView.setClickable(true);
                    brokerNameList.add(brokerNameView);

                    // The last cell has no right margin, so it meets the table edge without an
                    // extra line.
                    layoutParam = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The right margin is 0 while top, bottom and left keep the border width.
                    layoutParam.setMargins(tableBorderWidth, tableBorderWidth, 0, tableBorderWidth);
                    brokerNameView = new TextView(this);
                    brokerNameView.setMaxLines(1);
                    brokerNameView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    brokerNameView.setGravity(Gravity.CENTER);
                    // Same test as the middle cell; a row ends with one, two or three filled
                    // cells.
                    if(brokerId < brokerInfoByPinYin.getBrokerInfoList().size()) {
                        brokerNameView.setText(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerName());
                        brokerNameView.setTag(brokerInfoByPinYin.getBrokerInfoList().get(brokerId));
                        brokerNameView.setOnClickListener(onBrokerClickListener);
                        brokerId ++;
                    }
                    // Blank filler cells are clickable and carry the press effect but have no
                    // listener, so tapping one changes nothing.
                    brokerNameView.setClickable(true);
                    brokerNameView.setTextColor(textColor);
                    brokerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    brokerNameView.setBackgroundColor(brokerViewBackColor);
                    tableRow.addView(brokerNameView, layoutParam);
                    DisplayAffectUtil.setCommonPressAffect(brokerNameView, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
                    brokerNameList.add(brokerNameView);

                    // Each finished row holds four cells: the header and three name slots.
                    tableLayout.addView(tableRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // The table follows its spacer in the container, which keeps the container child
                // order matching the letter order.
                brokerContainer.addView(tableLayout);
            }
        }
    }

    /**
     * Builds the simulation grid exactly like the real one, from BrokerManager's simulation groups
     * into the simulation views. The only difference is that each cell's tag holds the broker ID
     * string instead of the whole BrokerInfo.
     */
    private void initSimulBrokerList() {
        // The same null or empty rule applies: with no groups, nothing is built and the simulation
        // index bar gets no letters.
        List<BrokerManager.BrokerInfoByPinYin> brokerLists = BrokerManager.getInstance().getSimuPinyinList();
        if(brokerLists != null && brokerLists.size() > 0) {
            final String[] letters = new String[brokerLists.size()];
            for(int i=0; i<brokerLists.size(); i++) {
                letters[i] = brokerLists.get(i).getPinyinFirst();
            }
            simulIndexBar.setIndexs(letters);
            final Handler handler = new Handler();
            simulIndexBar.setOnIndexChangedListener(new IndexBar.OnIndexChangedListener() {
                @Override
                public void onIndexChanged(String index) {
                    for(int i=0; i<letters.length; i++) {
                        if(letters[i].equals(index)) {
                            // Looks up by letter position in simulTableLayoutList, which is filled
                            // in the same loop order as these letters.
                            final TableLayout tableLayout = simulTableLayoutList.get(i);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int scrollViewHeight = simulBrokerScrollView.getHeight();
                                    int containerHeight = simulBrokerContainer.getHeight();
                                    int layoutTop = tableLayout.getTop();
                                    // Same clamp as in the real list: with a 1500px container and
                                    // a 600px view, a table at top 1000 scrolls to 900.
                                    int scrollY = (layoutTop > containerHeight - scrollViewHeight) ? (containerHeight - scrollViewHeight) : layoutTop;
                                    simulBrokerScrollView.scrollTo(0, scrollY);
                                }
                            });
                        }
                    }
                }
            });

            int tableBorderWidth = SizeUtils.dp2px(0.3f);

            int borderColor;
            int textColor;
            int brokerViewBackColor;
            int pressDownColor;
            if(DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                borderColor = getResourceColor(R.color.trade_broker_select_table_bg_color_light);
                textColor = getResourceColor(R.color.trade_common_text_color_light);
                brokerViewBackColor = getResourceColor(R.color.trade_common_background_light);
                pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_light);
            } else {
                borderColor = getResourceColor(R.color.trade_broker_select_table_bg_color_dark);
                textColor = getResourceColor(R.color.trade_common_text_color_dark);
                brokerViewBackColor = getResourceColor(R.color.trade_common_background_dark);
                pressDownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);
            }

            // Simulation cells return only an ID and a name; ipAddress stays null and both ports
            // stay 0 in the returned object.
            View.OnClickListener onBrokerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Filled simulation cells are tagged with getBrokerID, so the tag is a String
                    // here.
                    String brokerId = (String)view.getTag();
                    TextView brokerNameText = (TextView)view;
                    // The name is read back from the cell's text, which was set from the same
                    // broker entry as the tag.
                    String brokerName = brokerNameText.getText().toString();
                    BrokerSelectReturnInfo returnInfo = new BrokerSelectReturnInfo();
                    returnInfo.brokerID = brokerId;
                    returnInfo.brokerName = brokerName;
                    previousIntent.putExtra(RETURN_BROKER_VALUE, returnInfo);
                    setResult(RESULT_CODE_SELECTION, previousIntent);
                    finish();
                }
            };



            // Each simulation group adds a spacer and a table, in the same pattern as the real
            // list.
            for(int i=0; i<brokerLists.size(); i++) {
                View horizontalLineView = new View(this);
                LinearLayout.LayoutParams lineViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(25.0f));
                simulBrokerContainer.addView(horizontalLineView, lineViewLayout);
                horizontalLineView.setBackgroundColor(brokerViewBackColor);

                BrokerManager.BrokerInfoByPinYin brokerInfoByPinYin = brokerLists.get(i);
                // Rows are the broker count divided by three, rounded up, so each row's first cell
                // always has a broker.
                int groupList = (brokerInfoByPinYin.getBrokerInfoList().size() + 2) / 3;

                TableLayout tableLayout = new TableLayout(this);
                tableLayout.setBackgroundColor(borderColor);
                tableLayout.setColumnStretchable(1, true);
                tableLayout.setColumnStretchable(2, true);
                tableLayout.setColumnStretchable(3, true);
                tableLayout.setColumnStretchable(4, true);
                tableLayout.setPadding(0, tableBorderWidth, 0, tableBorderWidth);
                simulTableLayoutList.add(tableLayout);

                int brokerId = 0;
                for(int groupIndex=0; groupIndex<groupList; groupIndex++) {
                    TableRow tableRow = new TableRow(this);
                    TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(SizeUtils.dp2px(23.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(0, tableBorderWidth, tableBorderWidth, tableBorderWidth);
                    TextView headerView = new TextView(this);
                    headerView.setGravity(Gravity.CENTER);
                    headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    if(brokerId == 0) {
                        headerView.setText(brokerInfoByPinYin.getPinyinFirst());
                    }
                    headerView.setTextColor(textColor);
                    headerView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    headerView.setBackgroundColor(brokerViewBackColor);
                    tableRow.addView(headerView, layoutParam);
                    simulHeaderViewList.add(headerView);


                    layoutParam = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(tableBorderWidth, tableBorderWidth, tableBorderWidth, tableBorderWidth);
                    TextView brokerNameView = new TextView(this);
                    brokerNameView.setMaxLines(1);
                    brokerNameView.setGravity(Gravity.CENTER);
                    brokerNameView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    // The first cell of each row is always filled, as in the real grid.
                    brokerNameView.setText(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerName());
                    // Only the ID string goes in the tag, which is what the simulation listener
                    // casts to.
                    brokerNameView.setTag(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerID());
                    brokerId ++;
                    brokerNameView.setOnClickListener(onBrokerClickListener);
                    brokerNameView.setTextColor(textColor);
                    brokerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    brokerNameView.setBackgroundColor(brokerViewBackColor);
                    brokerNameView.setClickable(true);
                    DisplayAffectUtil.setCommonPressAffect(brokerNameView, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
                    tableRow.addView(brokerNameView, layoutParam);
                    simulBrokerNameList.add(brokerNameView);


                    layoutParam = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(tableBorderWidth, tableBorderWidth, tableBorderWidth, tableBorderWidth);
                    brokerNameView = new TextView(this);
                    brokerNameView.setMaxLines(1);
                    brokerNameView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    brokerNameView.setGravity(Gravity.CENTER);
                    brokerNameView.setTextColor(textColor);
                    // The second and third cells are filled only while brokers remain; otherwise
                    // they stay blank, with no tag and no listener.
                    if(brokerId < brokerInfoByPinYin.getBrokerInfoList().size()) {
                        brokerNameView.setText(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerName());
                        brokerNameView.setTag(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerID());
                        brokerNameView.setOnClickListener(onBrokerClickListener);
                        brokerId ++;
                    }
                    brokerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    brokerNameView.setBackgroundColor(brokerViewBackColor);
                    tableRow.addView(brokerNameView, layoutParam);
                    DisplayAffectUtil.setCommonPressAffect(brokerNameView, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
                    brokerNameView.setClickable(true);
                    simulBrokerNameList.add(brokerNameView);

                    layoutParam = new TableRow.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(tableBorderWidth, tableBorderWidth, 0, tableBorderWidth);
                    brokerNameView = new TextView(this);
                    brokerNameView.setMaxLines(1);
                    brokerNameView.setPadding(0, SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(10.0f));
                    brokerNameView.setGravity(Gravity.CENTER);
                    if(brokerId < brokerInfoByPinYin.getBrokerInfoList().size()) {
                        brokerNameView.setText(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerName());
                        brokerNameView.setTag(brokerInfoByPinYin.getBrokerInfoList().get(brokerId).getBrokerID());
                        brokerNameView.setOnClickListener(onBrokerClickListener);
                        brokerId ++;
                    }
                    brokerNameView.setClickable(true);
                    brokerNameView.setTextColor(textColor);
                    brokerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    brokerNameView.setBackgroundColor(brokerViewBackColor);
                    tableRow.addView(brokerNameView, layoutParam);
                    DisplayAffectUtil.setCommonPressAffect(brokerNameView, brokerViewBackColor, pressDownColor, DisplayStyleManager.getInstance().getDisplayStyle());
                    simulBrokerNameList.add(brokerNameView);

                    tableLayout.addView(tableRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                simulBrokerContainer.addView(tableLayout);
            }
        }
    }

    /*******************************************************************
     * Function name    : initOuterBrokerList
     * Description      : Fetch the outer broker list; no table is built for it.
     *******************************************************************/
    private void initOuterBrokerList() {
        BrokerManager.getInstance().getOuterPinyinList();
    }

    /**
     * Fills the advertisement slots shared by the real and simulation tabs. All twelve start
     * hidden, and then up to three entries are shown on both tabs at once. The arrays line slot
     * views up by index so the loop can address them as slot i.
     */
    private void startupAdvertisement() {
        final LinearLayout[] realAdvLayouts = {
                advLayout01,
                advLayout02,
                advLayout03,
                advLayout04,
                advLayout05,
                advLayout06
        };
        final ImageView[] realAdvImgs = {
                advImgLogo01,
                advImgLogo02,
                advImgLogo03,
                advImgLogo04,
                advImgLogo05,
                advImgLogo06,
        };
        final TextView[] realAdvTitles = {
                advCompanyName01,
                advCompanyName02,
                advCompanyName03,
                advCompanyName04,
                advCompanyName05,
                advCompanyName06
        };
        final TextView[] realAdvContents = {
                advCompanyIntroduce01,
                advCompanyIntroduce02,
                advCompanyIntroduce03,
                advCompanyIntroduce04,
                advCompanyIntroduce05,
                advCompanyIntroduce06,
        };
        final Button[] realAdvTradeBtns = {
                advYuyue01,
                advYuyue02,
                advYuyue03,
                advYuyue04,
                advYuyue05,
                advYuyue06,
        };
        final Button[] realAdvOpenBtns = {
                advLiji01,
                advLiji02,
                advLiji03,
                advLiji04,
                advLiji05,
                advLiji06
        };

        final LinearLayout[] simulAdvLayouts = {
                advSimulLayout01,
                advSimulLayout02,
                advSimulLayout03,
                advSimulLayout04,
                advSimulLayout05,
                advSimulLayout06
        };
        final ImageView[] simulAdvImgs = {
                advSimulImgLogo01,
                advSimulImgLogo02,
                advSimulImgLogo03,
                advSimulImgLogo04,
                advSimulImgLogo05,
                advSimulImgLogo06,
        };
        final TextView[] simulAdvTitles = {
                advSimulCompanyName01,
                advSimulCompanyName02,
                advSimulCompanyName03,
                advSimulCompanyName04,
                advSimulCompanyName05,
                advSimulCompanyName06
        };
        final TextView[] simulAdvContents = {
                advSimulCompanyIntroduce01,
                advSimulCompanyIntroduce02,
                advSimulCompanyIntroduce03,
                advSimulCompanyIntroduce04,
                advSimulCompanyIntroduce05,
                advSimulCompanyIntroduce06,
        };
        final Button[] simulAdvTradeBtns = {
                advSimulYuyue01,
                advSimulYuyue02,
                advSimulYuyue03,
                advSimulYuyue04,
                advSimulYuyue05,
                advSimulYuyue06,
        };
        final Button[] simulAdvOpenBtns = {
                advSimulLiji01,
                advSimulLiji02,
                advSimulLiji03,
                advSimulLiji04,
                advSimulLiji05,
                advSimulLiji06
        };
        // All six real-tab slots start GONE, so slots that get no advertisement take no space.
        for(int i=0; i<6; i++) {
            realAdvLayouts[i].setVisibility(View.GONE);
        }
        for(int i=0; i<6; i++) {
            simulAdvLayouts[i].setVisibility(View.GONE);
        }

        // The list is read from CommonDataManager when this method runs; with an empty list every
        // slot stays hidden.
        List<AdvertisementModel> advertisementData = CommonDataManager.getInstance().getAdvertisementData().advertisementModelList;
        if(advertisementData.isEmpty() == false) {
            // At most three slots are filled. With 5 advertisements, slots 0 to 2 show and 3 to 5
            // stay GONE; with 2, only slots 0 and 1 show.
            int count = Math.min(advertisementData.size(), 3);
            for (int i = 0; i < count; i++) {
                // Glide.with(activity) ties each logo load to this activity's lifecycle, so
                // pending loads stop when it is destroyed.
                Glide.with(BrokerSelectActivity.this).load(advertisementData.get(i).getLogo()).into(realAdvImgs[i]);
                Glide.with(BrokerSelectActivity.this).load(advertisementData.get(i).getLogo()).into(simulAdvImgs[i]);
                // Slot i on both tabs shows the same advertisement entry i.
                realAdvTitles[i].setText(advertisementData.get(i).getTitle());
                simulAdvTitles[i].setText(advertisementData.get(i).getTitle());
                realAdvContents[i].setText(advertisementData.get(i).getContent());
                simulAdvContents[i].setText(advertisementData.get(i).getContent());
                // Both tabs get the same fixed label on the button that opens the link.
                realAdvTradeBtns[i].setText("跳转开户");
                simulAdvTradeBtns[i].setText("跳转开户");


                // INVISIBLE rather than GONE keeps the hidden button's space, so the visible
                // button stays where the layout puts it.
                realAdvOpenBtns[i].setVisibility(View.INVISIBLE);
                simulAdvOpenBtns[i].setVisibility(View.INVISIBLE);

                // Only filled slots become visible, so none shows without text.
                realAdvLayouts[i].setVisibility(View.VISIBLE);
                simulAdvLayouts[i].setVisibility(View.VISIBLE);

                // A local read once per iteration, so each anonymous listener below captures its
                // own slot's link.
                String url = advertisementData.get(i).getLinkUrl();

                realAdvOpenBtns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                simulAdvOpenBtns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The real-tab link button opens the captured URL; the simulation-tab button below
                // does the same for its slot.
                realAdvTradeBtns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null or empty link makes the click do nothing.
                        if (url != null && !url.isEmpty()) {
                            Uri uri = Uri.parse(url);
                            // ACTION_VIEW lets the system choose an installed app that handles the
                            // URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No installed app can open the link; the click does nothing.
                            }
                        }
                    }
                });
                simulAdvTradeBtns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (url != null && !url.isEmpty()) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No installed app can open the link; the click does nothing.
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Builds a button background with a pressed state. Pressed, it is a rounded rectangle filled
     * with pressBgColor. Otherwise two rounded rectangles are stacked: the outer one in
     * boderColor, and the inner one in contentColor inset by the border width, which leaves a ring
     * of border colour.
     */
    private Drawable createRoundrectButtonBg(float radiusDp, float boderWidthDp, int boderColor, int contentColor, int pressBgColor) {
        // Example: 2dp at density 2 is 4px, used as the x and y radius of every corner.
        float radiusPx = SizeUtils.dp2px(radiusDp);
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // equal values give uniform corners.
        float[] outerRadii = new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);

        // The inner shape uses the same radii; inset inside the outer one, its corners sit just
        // inside the outer corners.
        float[] innerRadii = new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx};
        RoundRectShape innerRoundRectShape = new RoundRectShape(innerRadii, null, null);


        // Bottom layer: the full-size rounded rectangle in the border colour.
        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.setPadding(0,0,0,0);
        shapeDrawable1.setShape(roundRectShape);
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(boderColor);


        // Top layer: filled with contentColor and drawn smaller than the bottom layer by the inset
        // set below.
        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        // Example: 1dp at density 2 gives a 2px inset on each side, which is the visible border
        // width.
        int boderWidthPx = SizeUtils.dp2px(boderWidthDp);
        shapeDrawable2.setPadding(0, 0, 0, 0);
        shapeDrawable2.setShape(innerRoundRectShape);
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(contentColor);

        Drawable[] notPressDrawables = new Drawable[2];
        notPressDrawables[0] = shapeDrawable1;
        notPressDrawables[1] = shapeDrawable2;
        // Layer 0 is drawn first, so layer 1 covers all of it except the inset edge.
        LayerDrawable layerDrawable = new LayerDrawable(notPressDrawables);
        // Insetting only layer 1 leaves layer 0 visible as an even border on all four sides.
        layerDrawable.setLayerInset(1, boderWidthPx, boderWidthPx, boderWidthPx, boderWidthPx);


        // The pressed state is a single filled shape with no border ring.
        ShapeDrawable pressedDrawable = new ShapeDrawable();
        pressedDrawable.setPadding(0, 0, 0, 0);
        pressedDrawable.setShape(roundRectShape);
        pressedDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressedDrawable.getPaint().setColor(pressBgColor);

        // Chooses between the two drawables from the view's current state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the pressed entry must be
        // added before the catch-all entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The empty state set matches every state, so it is the default whenever the view is not
        // pressed.
        stateListDrawable.addState(new int[]{}, layerDrawable);

        return stateListDrawable;

    }

    /*******************************************************************
     * Function name    : initControls
     * Description      : Bind views and build the broker lists.
     *******************************************************************/
    private void initControls() {
        // Must run before any bound field is used; the three builders below write into bound
        // containers and index bars.
        ButterKnife.bind(this);

        // The real and simulation builders are independent and fill their own containers and
        // lists; the outer call only asks BrokerManager for the outer groups.
        initBrokerList();
        initSimulBrokerList();
        initOuterBrokerList();
    }

    /**
     * Overrides of the base class's connection-status hooks; this screen takes no action when
     * either status changes.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    /**
     * Result payload stored in the Intent extra; it implements Serializable so it can be passed to
     * Intent.putExtra(String, Serializable).
     */
    public static class BrokerSelectReturnInfo implements Serializable {
        /**
         * The real-list listener sets all five fields, while the simulation-list listener sets
         * only the ID and the name.
         */
        public String brokerID;
        public String brokerName;

        /**
         * Comes from the build configuration for real brokers, and stays null for simulation
         * brokers.
         */
        public String ipAddress;
        /**
         * Ports from the tapped real BrokerInfo; they remain 0 in a simulation selection.
         */
        public int commandPort;
        public int tradePort;
    }
}

/*
 * Builds the app's entry screen: a swipeable pager of quote-list pages and a two-sided sliding
 * menu for jumping between them and opening other screens. The pages are, in order, main
 * contracts, the user's own (self-chosen) list, night contracts, six domestic exchanges (each with
 * its continuous-main contracts merged in), two combination (arbitrage) lists and the outer-market
 * pages. Pages are built lazily by QuoteOutlineAdapter and cached in fragmentContainer by page
 * position, so the index constants, the list fields, fragmentTitle and the cache must all agree on
 * that order. Only the selected page is started: switching pages or stopping the screen ends the
 * old page's updates and clears its subscriptions. Header taps, display-style changes and EventBus
 * events are pushed to every cached page. Pressing back twice within three seconds stops both
 * quote connections and closes the app.
 */
package com.teltavan.futuresapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.trade.CTPConditionalOrderListActivity;
import com.teltavan.futuresapp.activity.trade.CTPTargetProfitStopLossListActivity;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.AlertChangeEvent;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.ProductChangedEvent;
import com.teltavan.futuresapp.event.SelfInstrumentChangeEvent;
import com.teltavan.futuresapp.fragment.QuoteOutlineFragment;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.HintUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入口页面
 */
public class EntranceActivity extends BaseActivity {

    private final static Logger LOGGER = Logger.getLogger(EntranceActivity.class.getSimpleName());

    /**
     * The three delta-column modes. deltaHeaderClicked steps through them in declared order and
     * wraps back to the first; every cached page receives the new mode.
     */
    public enum DeltaDisplayMode {
        DeltaDisplayMode_Delta,                 // 显示涨跌
        DeltaDisplayMode_DeltaPercentage,       // 显示涨幅%
        DeltaDisplayMode_Committee              // 显示委比
    }

    /**
     * The three volume-column modes. volumnHeaderClicked steps through them in declared order and
     * wraps; new pages take the current value in getItem.
     */
    public enum VolumnDisplayMode {
        VolumnDisplayMode_Volumn,               // 显示成交量
        VolumnDisplayMode_Hold,                 // 显示持仓量
        VolumnDisplayMode_DayHoldChange         // 显示日增仓
    }

    /**
     * Page positions in the pager: 0 is main contracts, 1 is the self list and 2 is night
     * contracts. The domestic exchanges occupy 3..8, the combination lists 9..10 and the outer
     * pages start at 11. The counts below add up to the cache size: 3 + 6 + 2 + 6 = 17.
     */
    private static int MAIN_INSTRUMENT_INDEX = 0;               // 主力合约
    private static int SELF_INSTRUMENT_INDEX = 1;               //自选
    private static int NIGHT_INSTRUMENT_INDEX = 2;              // 夜间合约
    /**
     * Also equals the number of fixed pages before the first exchange page, which is why it is
     * added into the cache size and into getCount.
     */
    private static int EXCHANGE_DISTANCE_FROM_HEAD = 3;                 // 内盘从第4个开始
    /**
     * 3 fixed pages + 6 domestic exchange pages = 9, the first combination page.
     */
    private static int COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD = 9;     //组合合约从第10个开始
    /**
     * 9 + 2 combination pages = 11, the first outer page. getItem and the outer menu buttons use
     * it as the start of the outer range.
     */
    private static int OUTER_EXCHANGE_DISYANCE_FROM_HEAD = 11;          //外盘从第12个开始
    private static int EXCHANGE_COUNT = 6;           // 内盘6个交易所
    private static int COMBINATION_EXCHANGE_COUNT = 2;  // 两个组合合约
    /**
     * Sizes the outer part of fragmentContainer and getCount. It also bounds the outer loops in
     * the event handlers, which cover positions 11..16.
     */
    private static int OUTER_EXCHANGE_COUNT = 6;     // 外盘页面个数

    /**
     * Its text is replaced on each tap so that it names the mode now shown.
     */
    @BindView(R.id.delta_header)
    TextView deltaHeader;                       // 涨跌头

    @BindView(R.id.volumn_header)
    TextView volumnHeader;      // 成交量头

    /**
     * Its positions follow the index constants above; menu buttons move it with setCurrentItem.
     */
    @BindView(R.id.quote_outline_pager)
    ViewPager quoteOutlinePager;            // 行情切换页面

    /**
     * Set from fragmentTitle whenever a different page is selected.
     */
    @BindView(R.id.exchange_title)
    TextView exchangeTitleView;             // 交易所标题

    @BindView(R.id.page_set)
    ImageView pageSetIcon;                   // 交易所选择菜单图标


    /**
     * Created once, in initControls. It stays null when onCreate skips initControls, and onDestroy
     * checks for that.
     */
    private QuoteOutlineAdapter exchangePagerAdapter;
    /**
     * The left menu holds the page-jump buttons; the secondary (right) menu holds the settings and
     * management entries. It is only created by initControls.
     */
    private SlidingMenu slidingMenu;
    /**
     * Current delta mode. New pages get it in getItem; cached pages get it on every header tap.
     */
    private DeltaDisplayMode deltaMode = DeltaDisplayMode.DeltaDisplayMode_Delta;       // 显示涨跌
    /**
     * Current volume mode, kept and handed out the same way as deltaMode.
     */
    private VolumnDisplayMode volumnMode = VolumnDisplayMode.VolumnDisplayMode_Volumn;  // 显示成交量

    // 1.几个合约列表
    List<InstrumentModel> instrumentExchange1;              // 上海
    /**
     * The six domestic lists feed pages 3..8, in this order. showContinuousMainInstrument inserts
     * the continuous-main entries into these same list objects.
     */
    List<InstrumentModel> instrumentExchange2;              // 大连
    List<InstrumentModel> instrumentExchange3;              // 郑州
    List<InstrumentModel> instrumentExchange4;              // 金融
    List<InstrumentModel> instrumentExchange5;              // 能源
    List<InstrumentModel> instrumentExchange6;              // 广期

    // 2.连续主力合约列表
    List<InstrumentModel> continuousMainInstrumentExchange1;
    /**
     * Read only by showContinuousMainInstrument, which merges them into the matching domestic
     * list.
     */
    List<InstrumentModel> continuousMainInstrumentExchange2;
    List<InstrumentModel> continuousMainInstrumentExchange3;
    List<InstrumentModel> continuousMainInstrumentExchange4;
    List<InstrumentModel> continuousMainInstrumentExchange5;
    List<InstrumentModel> continuousMainInstrumentExchange6;

    // 3.组合合约列表
    List<InstrumentModel> combinationInstrumentExchange1;       // 组合合约列表1
    /**
     * Lists 1 and 2 feed pages 9 and 10 respectively.
     */
    List<InstrumentModel> combinationInstrumentExchange2;       // 组合合约列表2

    // 4.外盘合约列表
    List<InstrumentModel> outerInstrumentExchange1;             // 外盘主力合约
    /**
     * getItem assigns lists 1..6 to pages 11..16 by their offset from the first outer page.
     */
    List<InstrumentModel> outerInstrumentExchange2;             // 香港交易所期货
    List<InstrumentModel> outerInstrumentExchange3;             // CME能源
    List<InstrumentModel> outerInstrumentExchange4;             // CME金属
    List<InstrumentModel> outerInstrumentExchange5;             // CME外汇
    List<InstrumentModel> outerInstrumentExchange6;             // CME农业
    List<InstrumentModel> outerInstrumentExchange7;             // 伦敦金属交易所

    /**
     * Created on the first back press and cancelled by the second one if it comes within three
     * seconds.
     */
    private Timer timer;  //用于计时退出动作

    /**
     * If either side menu is open, toggle closes it. Only when both are closed does this open the
     * left menu.
     */
    @OnClick(R.id.page_set)
    void pageSetIconClicked(ImageView view) {
        // The same toggle call closes whichever menu is showing, so both checks lead to the same
        // action.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        } else if (slidingMenu.isSecondaryMenuShowing()) {
            slidingMenu.toggle();
        } else {
            slidingMenu.showMenu(false);
        }
    }

    /**
     * Mirror of pageSetIconClicked: it closes any open menu, and otherwise opens the secondary
     * (right) menu.
     */
    @OnClick(R.id.system_set)
    void systemSetIconClicked(ImageView view) {
        if (slidingMenu.isSecondaryMenuShowing()) {
            slidingMenu.toggle();
        } else if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        } else {
            slidingMenu.showSecondaryMenu(false);
        }
    }


    // 切换涨幅
    @OnClick(R.id.delta_header)
    void deltaHeaderClicked(View view) {
        if (deltaMode == DeltaDisplayMode.DeltaDisplayMode_Delta) {
            deltaMode = DeltaDisplayMode.DeltaDisplayMode_DeltaPercentage;
            deltaHeader.setText("涨幅%");
        } else if (deltaMode == DeltaDisplayMode.DeltaDisplayMode_DeltaPercentage) {
            deltaMode = DeltaDisplayMode.DeltaDisplayMode_Committee;
            deltaHeader.setText("委比");
        } else if (deltaMode == DeltaDisplayMode.DeltaDisplayMode_Committee) {
            deltaMode = DeltaDisplayMode.DeltaDisplayMode_Delta;
            deltaHeader.setText("涨跌");
        }

        // Null slots are pages the adapter has not built yet; they pick up the mode in getItem
        // when they are created.
        for (int i = 0; i < fragmentContainer.length; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].setDeltaModel(deltaMode);
            }
        }
    }

    // 切换成交量
    @OnClick(R.id.volumn_header)
    void volumnHeaderClicked(View view) {
        if (volumnMode == VolumnDisplayMode.VolumnDisplayMode_Volumn) {
            volumnMode = VolumnDisplayMode.VolumnDisplayMode_Hold;
            volumnHeader.setText("持仓量");
        } else if (volumnMode == VolumnDisplayMode.VolumnDisplayMode_Hold) {
            volumnMode = VolumnDisplayMode.VolumnDisplayMode_DayHoldChange;
            volumnHeader.setText("日增仓");
        } else if (volumnMode == VolumnDisplayMode.VolumnDisplayMode_DayHoldChange) {
            volumnMode = VolumnDisplayMode.VolumnDisplayMode_Volumn;
            volumnHeader.setText("成交量");
        }

        // Only pages that have already been built are updated; unbuilt pages read volumnMode when
        // they are created.
        for (int i = 0; i < fragmentContainer.length; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].setVolumnModel(volumnMode);
            }
        }
    }

    // 搜索
    @OnClick(R.id.search_icon)
    void searchIconClicked(ImageView view) {
        // Opens the search screen in instrument-outline mode. The mode is passed as an extra under
        // the literal key string, so the receiving screen must read that same key.
        Intent searchOutlineActivityIntent = new Intent(EntranceActivity.this, SearchOutlineActivity.class);
        searchOutlineActivityIntent.putExtra("SEARCH_OUTLINE_DISPLAY_MODE_KEY",
                SearchOutlineActivity.SearchOutlineMode.SearchOutlineMode_InstrumentOutline);
        startActivity(searchOutlineActivityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_entrance);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), false);

        if (InstrumentManager.getInstance().getExchangeList().isEmpty()) {
            HintUtil.displayToast("数据异常，请重启APP");
        } else {
            initControls();
        }

        // Registration is what makes onDisplayChanged fire; onDestroy removes it.
        DisplayStyleManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisplayStyleManager.getInstance().unregister(this);
        // A null adapter means initControls never ran, so there are no pages to stop.
        if (exchangePagerAdapter != null) {
            for (int i = 0; i < fragmentContainer.length; ++i) {
                if (fragmentContainer[i] != null) {
                    fragmentContainer[i].endUpdate();
                }
            }
        }
    }

    @Override
    protected void onDisplayChanged(DisplayStyle newDisplayStyle) {
        for (int i = 0; i < fragmentContainer.length; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].changeDisplayStyle(newDisplayStyle);
            }
        }
        setStatusBarStyle(newDisplayStyle, false);
    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent longConnectionStatusChangeEvent) {
        if (longConnectionStatusChangeEvent.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            HintUtil.displayToast("内盘行情中断正在重连，请稍候");
        } else if (longConnectionStatusChangeEvent.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            HintUtil.displayToast("内盘行情连接成功");
        }
    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent connectionStatusChangeEvent) {
        if (connectionStatusChangeEvent.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            HintUtil.displayToast("外盘行情中断正在重连，请稍候");
        } else if (connectionStatusChangeEvent.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            HintUtil.displayToast("外盘行情连接成功");
        }
    }

    /**
     * The order matters. Views are bound first, then the menus are built and wired, then the lists
     * and titles are filled, restored pages are dropped, and the adapter is attached last. getItem
     * and getPageTitle read the lists and titles, so they must be ready before setAdapter.
     */
    private void initControls() {
        ButterKnife.bind(this);

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        // Integer arithmetic: on a 1080-pixel-wide screen the menu is 1080 * 5 / 6 = 900 pixels
        // wide.
        int behindWidth = ScreenUtils.getScreenWidth() * 5 / 6;
        slidingMenu.setBehindWidth(behindWidth);
        // With margin mode, the menus can be dragged open only from the screen edge, which leaves
        // horizontal swipes in the middle to the pager.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        slidingMenu.setMenu(R.layout.fqt_view_quote_outline_behind);
        slidingMenu.setSecondaryMenu(R.layout.fqt_view_quote_outline_behind_2);

        // The content fades by 0.3 while a menu slides over it.
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.3f);

        // The page buttons live in the inflated left-menu layout, so they are looked up there and
        // not in the activity's own views.
        Button exchange1 = slidingMenu.getMenu().findViewById(R.id.exchange_1);
        Button exchange2 = slidingMenu.getMenu().findViewById(R.id.exchange_2);
        Button exchange3 = slidingMenu.getMenu().findViewById(R.id.exchange_3);
        Button exchange4 = slidingMenu.getMenu().findViewById(R.id.exchange_4);
        Button exchange5 = slidingMenu.getMenu().findViewById(R.id.exchange_5);
        Button exchange6 = slidingMenu.getMenu().findViewById(R.id.exchange_6);

        Button combine1 = slidingMenu.getMenu().findViewById(R.id.combo_exchange_1);
        Button combine2 = slidingMenu.getMenu().findViewById(R.id.combo_exchange_2);
        Button combine3 = slidingMenu.getMenu().findViewById(R.id.combo_qiquan);

        Button outer_1 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_1);
        Button outer_2 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_2);
        Button outer_3 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_3);
        Button outer_4 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_4);
        Button outer_5 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_5);
        Button outer_6 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_6);
        Button outer_7 = slidingMenu.getMenu().findViewById(R.id.outer_exchange_7);

        //外盘合约点击
        outer_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    // The menu is closed before the page switch, the same order every jump button
                    // uses.
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }
            }
        });

        outer_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD + 1);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }

            }
        });


        outer_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD + 2);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }

            }
        });


        outer_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD + 3);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }

            }
        });

        outer_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD + 4);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }

            }
        });

        outer_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD + 5);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }

            }
        });

        outer_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InstrumentManager.getInstance().getOuterConnection()) {
                    slidingMenu.toggle();
                    quoteOutlinePager.setCurrentItem(OUTER_EXCHANGE_DISYANCE_FROM_HEAD + 6);
                } else {
                    HintUtil.displayToast("外盘数据未获取");
                }

            }
        });

        //设置外盘合约初始化不显示
        outer_1.setVisibility(View.INVISIBLE);
        outer_2.setVisibility(View.INVISIBLE);
        outer_3.setVisibility(View.INVISIBLE);
        outer_4.setVisibility(View.INVISIBLE);
        outer_5.setVisibility(View.INVISIBLE);
        outer_6.setVisibility(View.INVISIBLE);
        outer_7.setVisibility(View.INVISIBLE);

        //点击期权
        combine3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                Intent intent = new Intent(EntranceActivity.this, QiquanListActivity.class);
                startActivity(intent);
            }
        });

        // combine1 jumps to page 9 and combine2 to page 10: the first combination page plus the
        // button's offset.
        combine1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD); //设置跳转
            }
        });

        combine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD + 1); //设置跳转
            }
        });


        // exchange1..6 jump to pages 3..8. For example, exchange4 goes to 3 + 3 = 6, the page
        // built from instrumentExchange4.
        exchange1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(EXCHANGE_DISTANCE_FROM_HEAD); //设置跳转
            }
        });

        exchange2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(EXCHANGE_DISTANCE_FROM_HEAD + 1); //设置跳转
            }
        });

        exchange3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(EXCHANGE_DISTANCE_FROM_HEAD + 2); //设置跳转
            }
        });

        exchange4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(EXCHANGE_DISTANCE_FROM_HEAD + 3); //设置跳转
            }
        });

        exchange5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(EXCHANGE_DISTANCE_FROM_HEAD + 4); //设置跳转
            }
        });

        exchange6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(EXCHANGE_DISTANCE_FROM_HEAD + 5); //设置跳转
            }
        });

        // The three fixed pages are reached by their own constants: main is 0, self is 1 and night
        // is 2.
        Button mainInstrument = slidingMenu.getMenu().findViewById(R.id.main_instrument);
        mainInstrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(MAIN_INSTRUMENT_INDEX); //设置跳转
            }
        });

        Button nightInstrument = slidingMenu.getMenu().findViewById(R.id.night_instrument);
        nightInstrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(NIGHT_INSTRUMENT_INDEX); //设置跳转
            }
        });

        Button selfInstrument = slidingMenu.getMenu().findViewById(R.id.self_instrument);
        selfInstrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                quoteOutlinePager.setCurrentItem(SELF_INSTRUMENT_INDEX); //设置跳转
            }
        });

        // The order here (SHFE, DCE, CZCE, CFFEX, SHNY, GFEX) must match exchangeIndex 0..5 in
        // getItem and the exchange titles added below.
        instrumentExchange1 = InstrumentManager.getInstance().getSingleInstrumentByExchangeID(FQTConst.EXCHANGE_SHFE);           // 上海
        instrumentExchange2 = InstrumentManager.getInstance().getSingleInstrumentByExchangeID(FQTConst.EXCHANGE_DCE);            // 大连
        instrumentExchange3 = InstrumentManager.getInstance().getSingleInstrumentByExchangeID(FQTConst.EXCHANGE_CZCE);           // 郑州
        instrumentExchange4 = InstrumentManager.getInstance().getSingleInstrumentByExchangeID(FQTConst.EXCHANGE_CFFEX);          // 金融
        instrumentExchange5 = InstrumentManager.getInstance().getSingleInstrumentByExchangeID(FQTConst.EXCHANGE_SHNY);           // 能源
        instrumentExchange6 = InstrumentManager.getInstance().getSingleInstrumentByExchangeID(FQTConst.EXCHANGE_GFEX);            //广期

        continuousMainInstrumentExchange1 = InstrumentManager.getInstance().getContinuousMainInstrumentByExchangeID(FQTConst.EXCHANGE_SHFE);          // 上海
        continuousMainInstrumentExchange2 = InstrumentManager.getInstance().getContinuousMainInstrumentByExchangeID(FQTConst.EXCHANGE_DCE);           // 大连
        continuousMainInstrumentExchange3 = InstrumentManager.getInstance().getContinuousMainInstrumentByExchangeID(FQTConst.EXCHANGE_CZCE);          // 郑州
        continuousMainInstrumentExchange4 = InstrumentManager.getInstance().getContinuousMainInstrumentByExchangeID(FQTConst.EXCHANGE_CFFEX);         // 金融
        continuousMainInstrumentExchange5 = InstrumentManager.getInstance().getContinuousMainInstrumentByExchangeID(FQTConst.EXCHANGE_SHNY);          // 能源
        continuousMainInstrumentExchange6 = InstrumentManager.getInstance().getContinuousMainInstrumentByExchangeID(FQTConst.EXCHANGE_GFEX);          // 广期

        // 在各交易所内合并连续主力合约
        showContinuousMainInstrument();


        // DCE then CZCE, matching pages 9 and 10 and the titles 大商所套利合约 and 郑商所套利合约.
        combinationInstrumentExchange1 = InstrumentManager.getInstance().getCombinationInstrumentByExchangeID(FQTConst.EXCHANGE_DCE);  //筛选大连套利合约
        combinationInstrumentExchange2 = InstrumentManager.getInstance().getCombinationInstrumentByExchangeID(FQTConst.EXCHANGE_CZCE); //筛选郑州套利合约
        //外盘合约
        outerInstrumentExchange1 = InstrumentManager.getInstance().getOuterMainInstrumentList();
        outerInstrumentExchange2 = InstrumentManager.getInstance().getOuterInstrumentByExchangeID(FQTConst.EXCHANGE_HKEX);
        outerInstrumentExchange3 = InstrumentManager.getInstance().getOuterInstrumentByExchangeIDAndCME(FQTConst.EXCHANGE_CME, FQTConst.EXCHANGE_CME_NENGY);  //CME能源
        outerInstrumentExchange4 = InstrumentManager.getInstance().getOuterInstrumentByExchangeIDAndCME(FQTConst.EXCHANGE_CME, FQTConst.EXCHANGE_CME_JS);  //CME金属
        outerInstrumentExchange5 = InstrumentManager.getInstance().getOuterInstrumentByExchangeIDAndCME(FQTConst.EXCHANGE_CME, FQTConst.EXCHANGE_CME_WH);  //CME外汇
        outerInstrumentExchange6 = InstrumentManager.getInstance().getOuterInstrumentByExchangeIDAndCME(FQTConst.EXCHANGE_CME, FQTConst.EXCHANGE_CME_NONGY);  //CME农业
        outerInstrumentExchange7 = InstrumentManager.getInstance().getOuterInstrumentByExchangeID(FQTConst.EXCHANGE_LME);

        // One title per page position. onPageSelected and getPageTitle index into this list
        // directly, so its order must follow the index constants.
        fragmentTitle.add("主力合约");
        fragmentTitle.add("自选合约列表");
        fragmentTitle.add("夜市合约");
        // The domestic exchange titles come from InstrumentManager's exchange data, in the same
        // exchange order as the lists above.
        fragmentTitle.add(InstrumentManager.getInstance().getExchangeByID(FQTConst.EXCHANGE_SHFE).getExchangeName());
        fragmentTitle.add(InstrumentManager.getInstance().getExchangeByID(FQTConst.EXCHANGE_DCE).getExchangeName());
        fragmentTitle.add(InstrumentManager.getInstance().getExchangeByID(FQTConst.EXCHANGE_CZCE).getExchangeName());
        fragmentTitle.add(InstrumentManager.getInstance().getExchangeByID(FQTConst.EXCHANGE_CFFEX).getExchangeName());
        fragmentTitle.add(InstrumentManager.getInstance().getExchangeByID(FQTConst.EXCHANGE_SHNY).getExchangeName());
        fragmentTitle.add(InstrumentManager.getInstance().getExchangeByID(FQTConst.EXCHANGE_GFEX).getExchangeName());
        fragmentTitle.add("大商所套利合约");
        fragmentTitle.add("郑商所套利合约");
        fragmentTitle.add("外盘主力");
        fragmentTitle.add("香港交易所");
        fragmentTitle.add("CME能源");
        fragmentTitle.add("CME金属");
        fragmentTitle.add("CME外汇");
        fragmentTitle.add("CME农业");
        fragmentTitle.add("伦敦商品交易所");

        // Pages restored by the FragmentManager are dropped so that getItem builds and caches
        // each page with its list.
        FragmentTransaction restoredPages = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof QuoteOutlineFragment) {
                restoredPages.remove(restored);
            }
        }
        // commitNow removes the restored pages synchronously, so they are gone before the adapter
        // is attached and starts asking getItem for pages.
        restoredPages.commitNow();

        // Built only on the first pass; the same adapter object is attached to the pager.
        if (exchangePagerAdapter == null) {
            exchangePagerAdapter = new QuoteOutlineAdapter(getSupportFragmentManager());
        }
        quoteOutlinePager.setAdapter(exchangePagerAdapter);
        quoteOutlinePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the page that is already current does nothing, so its updates are not
                // restarted.
                if (position == currentSelectedFragmentIndex) {
                    return;
                }

                // The title comes from fragmentTitle at the new position.
                exchangeTitleView.setText(fragmentTitle.get(position));
                if (position != currentSelectedFragmentIndex) {
                    // The old page stops and drops its subscriptions before the new one starts, so
                    // only the selected page is subscribed at any time.
                    if (fragmentContainer[currentSelectedFragmentIndex] != null) {
                        fragmentContainer[currentSelectedFragmentIndex].endUpdate();
                        fragmentContainer[currentSelectedFragmentIndex].clearCurrentRegistedCodes(); // 清理掉已经订阅的合约
                    }

                    // Updated before the new page is looked up. A page that is still unbuilt will
                    // see this index in getItem and be marked to refresh when it is displayed.
                    currentSelectedFragmentIndex = position;
                }

                // The new slot can still be null if the pager has not built that page yet; in that
                // case the getItem rule for the current index starts it.
                if (fragmentContainer[position] != null) {
                    fragmentContainer[position].startUpdate();
                    fragmentContainer[position].triggerInstrumentChangeCheck();
                }
                PushRegistManager.getInstance().printAllRegistData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //系统设置页面
        LinearLayout systemSetting = slidingMenu.getSecondaryMenu().findViewById(R.id.system_setting);
        systemSetting.setOnClickListener(view -> {
            startActivity(new Intent(EntranceActivity.this, SystemSettingActivity.class));
        });

        //自选合约管理页面
        LinearLayout selfInstrumentManage = slidingMenu.getSecondaryMenu().findViewById(R.id.self_imstrument_manage);
        selfInstrumentManage.setOnClickListener(view -> {
            startActivity(new Intent(EntranceActivity.this, SelfInstrumentManageActivity.class));
        });

        //自选合约预警页面
        LinearLayout alertInstrumentManage = slidingMenu.getSecondaryMenu().findViewById(R.id.alert_imstrument_manage);
        alertInstrumentManage.setOnClickListener(view -> {
            startActivity(new Intent(EntranceActivity.this, AlertListActivity.class));
        });

        //止盈止损设置页面
        LinearLayout StopLossProfitManage = slidingMenu.getSecondaryMenu().findViewById(R.id.stop_loss_profit_manage);
        // The stop-loss/take-profit list and the conditional-order list both require a logged-in
        // trading session; otherwise a toast asks the user to log in.
        StopLossProfitManage.setOnClickListener(view -> {
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                startActivity(new Intent(EntranceActivity.this, CTPTargetProfitStopLossListActivity.class));
            } else {
                HintUtil.displayToast("请先登录");
            }
        });

        //条件单设置页面
        LinearLayout conditionalOrderManage = slidingMenu.getSecondaryMenu().findViewById(R.id.condition_order_manage);
        conditionalOrderManage.setOnClickListener(view -> {
            if (TradeSettingManager.getInstance().isCurrentLogined()) {
                startActivity(new Intent(EntranceActivity.this, CTPConditionalOrderListActivity.class));
            } else {
                HintUtil.displayToast("请先登录");
            }
        });
    }

    /**
     * 将连续主力合约合并入各交易所合约
     */
    private void showContinuousMainInstrument() {
        for (int i = 0; i < continuousMainInstrumentExchange1.size(); ++i) {
            int index = -1;

            // The scan stops at the first match, so the inserted entry lands ahead of all
            // contracts of that product.
            for (int j = 0; j < instrumentExchange1.size(); ++j) {
                if (continuousMainInstrumentExchange1.get(i).getProductID().equals(instrumentExchange1.get(j).getProductID())) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                instrumentExchange1.add(index, continuousMainInstrumentExchange1.get(i));
            }
        }

        // Same merge for the DCE list and its continuous contracts.
        for (int i = 0; i < continuousMainInstrumentExchange2.size(); ++i) {
            int index = -1;

            for (int j = 0; j < instrumentExchange2.size(); ++j) {
                if (continuousMainInstrumentExchange2.get(i).getProductID().equals(instrumentExchange2.get(j).getProductID())) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                instrumentExchange2.add(index, continuousMainInstrumentExchange2.get(i));
            }
        }

        // Same merge for the CZCE list.
        for (int i = 0; i < continuousMainInstrumentExchange3.size(); ++i) {
            int index = -1;

            for (int j = 0; j < instrumentExchange3.size(); ++j) {
                if (continuousMainInstrumentExchange3.get(i).getProductID().equals(instrumentExchange3.get(j).getProductID())) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                instrumentExchange3.add(index, continuousMainInstrumentExchange3.get(i));
            }
        }

        // Same merge for the CFFEX list.
        for (int i = 0; i < continuousMainInstrumentExchange4.size(); ++i) {
            int index = -1;

            for (int j = 0; j < instrumentExchange4.size(); ++j) {
                if (continuousMainInstrumentExchange4.get(i).getProductID().equals(instrumentExchange4.get(j).getProductID())) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                instrumentExchange4.add(index, continuousMainInstrumentExchange4.get(i));
            }
        }

        // Same merge for the SHNY list.
        for (int i = 0; i < continuousMainInstrumentExchange5.size(); ++i) {
            int index = -1;

            for (int j = 0; j < instrumentExchange5.size(); ++j) {
                if (continuousMainInstrumentExchange5.get(i).getProductID().equals(instrumentExchange5.get(j).getProductID())) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                instrumentExchange5.add(index, continuousMainInstrumentExchange5.get(i));
            }
        }

        // Same merge for the GFEX list.
        for (int i = 0; i < continuousMainInstrumentExchange6.size(); ++i) {
            int index = -1;

            for (int j = 0; j < instrumentExchange6.size(); ++j) {
                if (continuousMainInstrumentExchange6.get(i).getProductID().equals(instrumentExchange6.get(j).getProductID())) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                instrumentExchange6.add(index, continuousMainInstrumentExchange6.get(i));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (currentSelectedFragmentIndex >= 0 && fragmentContainer[currentSelectedFragmentIndex] != null) {
            fragmentContainer[currentSelectedFragmentIndex].startUpdate();
        }

        AlertManager.getInstance().setEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (currentSelectedFragmentIndex >= 0 && fragmentContainer[currentSelectedFragmentIndex] != null) {
            fragmentContainer[currentSelectedFragmentIndex].endUpdate();
            fragmentContainer[currentSelectedFragmentIndex].clearCurrentRegistedCodes();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfInstrumentChangeEvent(SelfInstrumentChangeEvent selfInstrumentChangeEvent) {
        if (fragmentContainer[SELF_INSTRUMENT_INDEX] != null) {
            if (currentSelectedFragmentIndex == SELF_INSTRUMENT_INDEX) {
                fragmentContainer[SELF_INSTRUMENT_INDEX].endUpdate();
                fragmentContainer[SELF_INSTRUMENT_INDEX].clearCurrentRegistedCodes(); // 清理掉已经订阅的合约
            }

            // Each stored code is looked up in InstrumentManager; codes it does not know are
            // dropped rather than added as null.
            List<InstrumentModel> resolvedSelfInstrument = new ArrayList<>();
            List<SelfInstrumentEntity> selfInstrumentEntityList = PrivateSettingManager.getInstance().getSelfInstrumentList();
            for (SelfInstrumentEntity selfInstrument : selfInstrumentEntityList) {
                InstrumentModel instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(selfInstrument.getInstrumentCode());
                if (instrumentModel != null) {
                    resolvedSelfInstrument.add(instrumentModel);
                }
            }

            if (currentSelectedFragmentIndex == SELF_INSTRUMENT_INDEX) {
                fragmentContainer[SELF_INSTRUMENT_INDEX].resetInstrumentList(resolvedSelfInstrument, true);
            } else {
                fragmentContainer[SELF_INSTRUMENT_INDEX].resetInstrumentList(resolvedSelfInstrument, false);
            }
        }

        if (fragmentContainer[NIGHT_INSTRUMENT_INDEX] != null) {
            // Only the first changed instrument's code and exchange are passed on; each page
            // refreshes that row if it holds it.
            fragmentContainer[NIGHT_INSTRUMENT_INDEX].checkInstrumentExistsAndUpdateView(selfInstrumentChangeEvent.getChangedList().get(0).getInstrumentCode(), selfInstrumentChangeEvent.getChangedList().get(0).getExchangeID());
        }

        if (fragmentContainer[MAIN_INSTRUMENT_INDEX] != null) {
            fragmentContainer[MAIN_INSTRUMENT_INDEX].checkInstrumentExistsAndUpdateView(selfInstrumentChangeEvent.getChangedList().get(0).getInstrumentCode(), selfInstrumentChangeEvent.getChangedList().get(0).getExchangeID());
        }

        // Runs over positions 3..8; the next two loops cover 9..10 and 11..16.
        for (int i = EXCHANGE_DISTANCE_FROM_HEAD; i < EXCHANGE_DISTANCE_FROM_HEAD + EXCHANGE_COUNT; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].checkInstrumentExistsAndUpdateView(selfInstrumentChangeEvent.getChangedList().get(0).getInstrumentCode(), selfInstrumentChangeEvent.getChangedList().get(0).getExchangeID());
            }
        }

        for (int i = COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD; i < COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD + COMBINATION_EXCHANGE_COUNT; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].checkInstrumentExistsAndUpdateView(selfInstrumentChangeEvent.getChangedList().get(0).getInstrumentCode(), selfInstrumentChangeEvent.getChangedList().get(0).getExchangeID());
            }
        }

        for (int i = OUTER_EXCHANGE_DISYANCE_FROM_HEAD; i < OUTER_EXCHANGE_DISYANCE_FROM_HEAD + OUTER_EXCHANGE_COUNT; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].checkInstrumentExistsAndUpdateView(selfInstrumentChangeEvent.getChangedList().get(0).getInstrumentCode(), selfInstrumentChangeEvent.getChangedList().get(0).getExchangeID());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductChangedEvent(ProductChangedEvent productChangedEvent) {
        // The restart dialog appears only when at least one product is in the list. It cannot be
        // dismissed; confirming closes the app.
        if (productChangedEvent.getProductList().size() > 0) {
            new AlertDialog.Builder(EntranceActivity.this)
                    .setTitle("品种时间变动")
                    .setMessage("外盘品种交易时间区间发生变化，请重新启动！")
                    .setPositiveButton("确定", (dialog, which) -> {
                        FuturesQuoteApp.getInstance().finishAPP();
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertChangeEvent(AlertChangeEvent alertChangeEvent) {
        if (fragmentContainer[SELF_INSTRUMENT_INDEX] != null) {
            fragmentContainer[SELF_INSTRUMENT_INDEX].checkInstrumentExistsAndUpdateView(alertChangeEvent.getInstrument().getInstrumentCode(), alertChangeEvent.getInstrument().getExchangeID());
        }

        if (fragmentContainer[NIGHT_INSTRUMENT_INDEX] != null) {
            fragmentContainer[NIGHT_INSTRUMENT_INDEX].checkInstrumentExistsAndUpdateView(alertChangeEvent.getInstrument().getInstrumentCode(), alertChangeEvent.getInstrument().getExchangeID());
        }

        if (fragmentContainer[MAIN_INSTRUMENT_INDEX] != null) {
            fragmentContainer[MAIN_INSTRUMENT_INDEX].checkInstrumentExistsAndUpdateView(alertChangeEvent.getInstrument().getInstrumentCode(), alertChangeEvent.getInstrument().getExchangeID());
        }

        for (int i = EXCHANGE_DISTANCE_FROM_HEAD; i < EXCHANGE_DISTANCE_FROM_HEAD + EXCHANGE_COUNT; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].checkInstrumentExistsAndUpdateView(alertChangeEvent.getInstrument().getInstrumentCode(), alertChangeEvent.getInstrument().getExchangeID());
            }
        }

        for (int i = OUTER_EXCHANGE_DISYANCE_FROM_HEAD; i < OUTER_EXCHANGE_DISYANCE_FROM_HEAD + OUTER_EXCHANGE_COUNT; ++i) {
            if (fragmentContainer[i] != null) {
                fragmentContainer[i].checkInstrumentExistsAndUpdateView(alertChangeEvent.getInstrument().getInstrumentCode(), alertChangeEvent.getInstrument().getExchangeID());
            }
        }
    }

    /**
     * 再按一次退出程序
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the automatic repeats sent while the key is held down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // First press: sets the flag and arms a three-second timer that clears it. Example:
            // presses at 0 s and 2 s exit the app; a second press at 4 s counts as a new first
            // press.
            if (!isExitingFlag) {
                isExitingFlag = true;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, which is why isExitingFlag is volatile.
                        isExitingFlag = false;
                    }
                }, 3000);
                HintUtil.displayToast("再次按下退出键将退出金盘手模拟");
                return true;
            } else {
                // Second press within the window: the pending reset is cancelled, both quote
                // connections and the foreground service are stopped, and the app is finished.
                timer.cancel();
                isExitingFlag = false;
                // 停止行情长连接及前台服务后退出
                JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
                JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Outer);
                JsonQuoteLongConnectionManager.getInstance().stopForegroundService();
                FuturesQuoteApp.getInstance().finishAPP();
                return true;
            }
        }
        // Any key other than the first, non-repeated back press goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按品种、合约名称排序
     *
     * @param instrumentModels
     */
    private void sortInstrumentListByProductInstrumentName(List<InstrumentModel> instrumentModels) {
        // Orders by product ID and, within equal products, by instrument name, using each value's
        // compareTo. Example: all al contracts come before cu contracts, and within cu the names
        // decide the order.
        Collections.sort(instrumentModels, new Comparator<InstrumentModel>() {
            @Override
            public int compare(InstrumentModel instrumentModel1, InstrumentModel instrumentModel2) {
                int result = instrumentModel1.getProductID().compareTo(instrumentModel2.getProductID());
                if (result != 0) {
                    return result;
                }
                result = instrumentModel1.getInstrumentName().compareTo(instrumentModel2.getInstrumentName());
                return result;
            }
        });
    }

    /**
     * Indexed by page position; filled in initControls.
     */
    private List<String> fragmentTitle = new ArrayList<>();

    /**
     * Starts at 0, the main page, and changes only in onPageSelected. onStart, onStop and the
     * event handlers use it to find the live page.
     */
    private int currentSelectedFragmentIndex = 0;

    /**
     * One slot per page position, 3 + 6 + 2 + 6 = 17. getItem fills a slot the first time that
     * page is built, and nothing here empties it again. Every loop that pushes modes, styles or
     * events to pages reads this array.
     */
    private final QuoteOutlineFragment[] fragmentContainer = new QuoteOutlineFragment[EXCHANGE_DISTANCE_FROM_HEAD + EXCHANGE_COUNT + COMBINATION_EXCHANGE_COUNT + OUTER_EXCHANGE_COUNT];   // 缓存所有行情页面

    /**
     * Written from the Timer thread and from the UI thread in onKeyDown, hence volatile.
     */
    private volatile boolean isExitingFlag = false;

    /**
     * FragmentPagerAdapter keeps the fragments it has created and calls getItem only for positions
     * it has no fragment for. This adapter also caches its pages in fragmentContainer.
     */
    class QuoteOutlineAdapter extends FragmentPagerAdapter {
        public QuoteOutlineAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //外盘未获取到
            if (position >= OUTER_EXCHANGE_DISYANCE_FROM_HEAD) {
                if (!InstrumentManager.getInstance().getOuterConnection()) {
                    HintUtil.displayToast("外盘行情未连接");
                    position = 0;  //回到主力合约
                }
            }

            // Builds a page only the first time; later calls return the cached instance with its
            // mode settings unchanged.
            if (fragmentContainer[position] == null) {
                QuoteOutlineFragment fragment = new QuoteOutlineFragment();

                // Combination pages 9..10 hide the display-type selector and are marked as
                // combination, non-outer pages.
                if (position >= COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD && position < OUTER_EXCHANGE_DISYANCE_FROM_HEAD) {
                    int exchangeIndex = position - COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD;

                    if (exchangeIndex == 0) {
                        fragment.setInstrumentList(combinationInstrumentExchange1);
                        fragment.setNeedDisplayTypeSelector(false);
                    } else if (exchangeIndex == 1) {
                        fragment.setInstrumentList(combinationInstrumentExchange2);
                        fragment.setNeedDisplayTypeSelector(false);
                    }

                    fragment.setDeltaModel(deltaMode);
                    fragment.setVolumnModel(volumnMode);
                    fragment.setInstrumentChangeable(false);
                    fragment.setNeedRefreshWhenDisplay(false);
                    fragment.setCombinationInstrument(true);
                    fragment.setOuterInstrument(false);
                } else if (position >= OUTER_EXCHANGE_DISYANCE_FROM_HEAD) {  //设置外盘合约
                    if (InstrumentManager.getInstance().getOuterConnection()) {
                        int exchangeIndex = position - OUTER_EXCHANGE_DISYANCE_FROM_HEAD;
                        if (exchangeIndex == 0) {
                            fragment.setInstrumentList(outerInstrumentExchange1);
                            fragment.setNeedDisplayTypeSelector(true);
                        } else if (exchangeIndex == 1) {
                            fragment.setInstrumentList(outerInstrumentExchange2);
                            fragment.setNeedDisplayTypeSelector(true);
                        } else if (exchangeIndex == 2) {
                            fragment.setInstrumentList(outerInstrumentExchange3);
                            fragment.setNeedDisplayTypeSelector(true);
                        } else if (exchangeIndex == 3) {
                            fragment.setInstrumentList(outerInstrumentExchange4);
                            fragment.setNeedDisplayTypeSelector(true);
                        } else if (exchangeIndex == 4) {
                            fragment.setInstrumentList(outerInstrumentExchange5);
                            fragment.setNeedDisplayTypeSelector(true);
                        } else if (exchangeIndex == 5) {
                            fragment.setInstrumentList(outerInstrumentExchange6);
                            fragment.setNeedDisplayTypeSelector(true);
                        }
                        fragment.setDeltaModel(deltaMode);
                        fragment.setVolumnModel(volumnMode);
                        fragment.setInstrumentChangeable(false);
                        fragment.setNeedRefreshWhenDisplay(false);
                        fragment.setCombinationInstrument(false);
                        fragment.setOuterInstrument(true);
                    }

                } else if (position >= EXCHANGE_DISTANCE_FROM_HEAD && position < COMBINATION_EXCHANGE_DISYANCE_FROM_HEAD) {
                    // Example: position 5 is 5 − 3 = 2 into the domestic range, so it gets
                    // instrumentExchange3, the CZCE list with its continuous contracts merged in.
                    int exchangeIndex = position - EXCHANGE_DISTANCE_FROM_HEAD;

                    if (exchangeIndex == 0) {
                        fragment.setInstrumentList(instrumentExchange1);
                        fragment.setNeedDisplayTypeSelector(true);
                    } else if (exchangeIndex == 1) {
                        fragment.setInstrumentList(instrumentExchange2);
                        fragment.setNeedDisplayTypeSelector(true);
                    } else if (exchangeIndex == 2) {
                        fragment.setInstrumentList(instrumentExchange3);
                        fragment.setNeedDisplayTypeSelector(true);
                    } else if (exchangeIndex == 3) {
                        fragment.setInstrumentList(instrumentExchange4);
                        fragment.setNeedDisplayTypeSelector(true);
                    } else if (exchangeIndex == 4) {
                        fragment.setInstrumentList(instrumentExchange5);
                        fragment.setNeedDisplayTypeSelector(true);
                    } else if (exchangeIndex == 5) {
                        fragment.setInstrumentList(instrumentExchange6);
                        fragment.setNeedDisplayTypeSelector(true);
                    }

                    fragment.setDeltaModel(deltaMode);
                    fragment.setVolumnModel(volumnMode);
                    fragment.setInstrumentChangeable(false);
                    fragment.setNeedRefreshWhenDisplay(false);
                    fragment.setCombinationInstrument(false);
                    fragment.setOuterInstrument(false);
                } else if (position < EXCHANGE_DISTANCE_FROM_HEAD) {
                    // The main page is the only fixed page marked to refresh when displayed; it
                    // uses InstrumentManager's main-contract list.
                    if (position == MAIN_INSTRUMENT_INDEX) { // 主力合约
                        fragment.setInstrumentList(InstrumentManager.getInstance().getMainInstrumentList());
                        fragment.setDeltaModel(deltaMode);
                        fragment.setVolumnModel(volumnMode);
                        fragment.setNeedRefreshWhenDisplay(true);
                        fragment.setInstrumentChangeable(false);
                        fragment.setMainInstrument(true);
                        fragment.setOuterInstrument(false);
                    } else if (position == NIGHT_INSTRUMENT_INDEX) { // 夜盘合约
                        // The night page uses InstrumentManager's night list and shows the
                        // display-type selector.
                        fragment.setInstrumentList(InstrumentManager.getInstance().getNightInstrumentList());
                        fragment.setDeltaModel(deltaMode);
                        fragment.setVolumnModel(volumnMode);
                        fragment.setNeedRefreshWhenDisplay(false);
                        fragment.setInstrumentChangeable(false);
                        fragment.setNeedDisplayTypeSelector(true);
                        fragment.setOuterInstrument(false);
                    } else if (position == SELF_INSTRUMENT_INDEX) { //自选合约
                        // Resolved the same way as in onSelfInstrumentChangeEvent, dropping codes
                        // InstrumentManager cannot find. This is the only page marked as
                        // changeable.
                        List<InstrumentModel> resolvedSelfInstrument = new ArrayList<>();
                        List<SelfInstrumentEntity> selfInstrumentEntityList = PrivateSettingManager.getInstance().getSelfInstrumentList();
                        for (SelfInstrumentEntity selfInstrument : selfInstrumentEntityList) {
                            InstrumentModel instrumentModel = InstrumentManager.getInstance().getInstrumentByCode(selfInstrument.getInstrumentCode());
                            if (instrumentModel != null) {
                                resolvedSelfInstrument.add(instrumentModel);
                            }
                        }
                        fragment.setInstrumentList(resolvedSelfInstrument);
                        fragment.setInstrumentChangeable(true);     //自选表可修改
                        fragment.setDeltaModel(deltaMode);
                        fragment.setVolumnModel(volumnMode);
                        fragment.setNeedRefreshWhenDisplay(false);
                        fragment.setSelfInstrument(true);
                        fragment.setOuterInstrument(false);
                    } else {
                        fragment.setDeltaModel(deltaMode);
                        fragment.setVolumnModel(volumnMode);
                        fragment.setNeedRefreshWhenDisplay(false);
                        fragment.setInstrumentChangeable(false);
                        fragment.setOuterInstrument(false);
                    }
                    fragment.setCombinationInstrument(false);
                }
                // The page the pager restores after a recreate is selected before it is built, so
                // it starts updating once it is laid out.
                if (position == currentSelectedFragmentIndex) {
                    fragment.setNeedRefreshWhenDisplay(true);
                }
                // Cached by its position, the same index every loop in the activity uses.
                fragmentContainer[position] = fragment;
            }

            return fragmentContainer[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads fragmentTitle by position, so it depends on the title order set up in
            // initControls.
            return fragmentTitle.get(position);
        }

        @Override
        public int getCount() {
            // Returns 3 + 6 + 2 + 6 = 17 pages while the outer connection is up, and 11 otherwise,
            // which leaves out every outer page.
            if (InstrumentManager.getInstance().getOuterConnection()) {
                return EXCHANGE_DISTANCE_FROM_HEAD + EXCHANGE_COUNT + COMBINATION_EXCHANGE_COUNT + OUTER_EXCHANGE_COUNT;
            } else {
                return EXCHANGE_DISTANCE_FROM_HEAD + EXCHANGE_COUNT + COMBINATION_EXCHANGE_COUNT;
            }
        }
    }
}

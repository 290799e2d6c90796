/*
 * Shows a list of futures instruments with live quote figures, and keeps the quote-push
 * subscriptions limited to the rows on screen. The host hands over the instrument list and display
 * flags, and onCreateView builds the row index, the quote array and the category buttons from
 * them. Snapshot responses and pushed field updates are written into quoteModels by row index, and
 * the adapter renders each row from that array. After a scroll stops, a reconnect or a list
 * change, the visible codes are diffed against currentRegistedCodes to decide what to subscribe
 * and unsubscribe. startUpdate and endUpdate bracket the period in which pushes are applied, and
 * EventBus delivery runs only between onStart and onStop.
 */
package com.teltavan.futuresapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.AlertSettingPopupDialogActivity;
import com.teltavan.futuresapp.activity.EntranceActivity;
import com.teltavan.futuresapp.activity.QuoteDetailMainActivity;
import com.teltavan.futuresapp.activity.trade.TradeLoginActivity;
import com.teltavan.futuresapp.callback.GeneralCallback;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.SelfInstrumentChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.PushRegistManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 合约行情概览列表。
 * 按当前可见区域请求行情快照，并对可见合约进行行情推送的订阅与退订。
 */
public class QuoteOutlineFragment extends Fragment {

    /**
     * One entry per distinct product in the list: the row where that product first appears and its
     * display name. Each category button scrolls to startPosition.
     */
    private static class TypePositionData{
        public int startPosition;
        public String productName;
    }

    /**
     * Row order for everything else: the adapter count, instrumentRowMapping and quoteModels all
     * index by position in this list.
     */
    private List<InstrumentModel> instrumentList = new ArrayList<>();//用来存放直接传进来的instrumentList
    /**
     * Parallel to instrumentList, with the same length and the same row index. A null slot means
     * no snapshot or push has arrived for that row yet, and the row is drawn with "--". It is
     * allocated in onCreateView only for a non-empty list, and again in resetInstrumentList.
     */
    private InstrumentQuoteModel[] quoteModels;
    private InstrumentOutlineListAdapter outlineListAdapter;
    private ListView outlineListView;
    /**
     * Set true when the layout is freshly inflated, and false when the cached totalView is handed
     * back instead.
     */
    private boolean isViewRebuilt = false;
    /**
     * Instrument code to row index, used to place snapshot and push data into quoteModels. Codes
     * that are not in the map are ignored. Because put overwrites, a code that appears twice maps
     * to its last row, so a list [A, B, A] gives A → 2. Outer rows are keyed by whatever code
     * instrumentList holds, and the outer snapshot path looks them up through
     * SymbolUtil.combinedOuterString.
     */
    private final Map<String, Integer> instrumentRowMapping = new HashMap<>();
    /**
     * True from startUpdate, or from a visible resetInstrumentList, until endUpdate.
     * onMessageEvent applies pushes only while it is true, and the one-shot layout listeners check
     * it before refreshing.
     */
    private boolean isRefreshing = false;

    private LinearLayout kindSelectorLayout;
    private HorizontalScrollView buttonContainer;
    private LinearLayout innerButtonContainer;
    private ImageView leftButton, rightButton;

    /**
     * Set by the host through setDeltaModel and setVolumnModel. Each row binding reads them to
     * choose what the delta column and the volume column show.
     */
    private EntranceActivity.DeltaDisplayMode deltaModel;
    private EntranceActivity.VolumnDisplayMode volumnModel;

    /**
     * View.setTag(int, Object) accepts only application resource ids as keys, so these keys are
     * R.id values. ADDORDELETE holds 0 for add and 1 for delete, and INDEX holds the long-pressed
     * row. The long-press handler writes them and the menu click handlers read them.
     */
    private static final int MENU_SELF_INSTRUMENT_KEY_ADDORDELETE = R.id.fqt_self_instrument_key_addordelete;
    private static final int MENU_SELF_INSTRUMENT_KEY_INDEX = R.id.fqt_self_instrument_key_position;

    /**
     * Full-screen overlay holding the long-press menu. A long press makes it VISIBLE. Each menu
     * action, and a tap on the overlay itself, sets it back to INVISIBLE.
     */
    private LinearLayout popupMenuLayout;//菜单界面展示

    private LinearLayout selfInstrumentSettingClickLayout,alertInstrumentSettingClickLayout,fastOrderClickLayout;//自选设置点击区域
    private ImageView selfInstrumentSettingImageView;
    private TextView selfInstrumentSettingTextView;
    /**
     * Its height is set on each long press so that the menu is pushed down to just below the
     * pressed row.
     */
    private View menuPaddingView;//补位view

    private int grayColor;
    private View totalView;

    /**
     * Codes this fragment treats as subscribed for push. They form the old side of every
     * subscription diff. Clearing the list makes the next refresh treat every visible code as new
     * and subscribe it again. At one point it is replaced by a new list object instead of being
     * cleared.
     */
    private List<String> currentRegistedCodes = new ArrayList<>();
    private static final Logger LOGGER = Logger.getLogger("QuoteOutlineFragment");//或者类名作为标签

    /**
     * Only swaps the reference. The row mapping, quoteModels and the category buttons are built
     * from the list in onCreateView, while resetInstrumentList rebuilds the first two for a list
     * swapped in later.
     */
    public void setInstrumentList(List<InstrumentModel> instrumentList) {
        this.instrumentList = instrumentList;
    }

    private final boolean isTemporaryPausingByJumpToNextActivity = false;

    /**
     * One-shot request: the first global layout after view creation calls startUpdate when this is
     * set, then clears it.
     */
    private boolean needRefreshWhenDisplay = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //1.如果已经创建过
        if(totalView != null){
            // The fragment keeps totalView across view recreation, so this path reapplies the
            // current skin and returns the same tree without adding listeners a second time.
            isViewRebuilt = false;
            SkinManager.getInstance().apply(totalView);
            return totalView;
        }

        // First inflation: every view lookup and listener below runs only on this path.
        isViewRebuilt = true;
        totalView = inflater.inflate(R.layout.fqt_fragment_quote_outline_list, container, false);

        outlineListView = totalView.findViewById(R.id.outline_list);
        buttonContainer = totalView.findViewById(R.id.button_container);
        innerButtonContainer = totalView.findViewById(R.id.inner_button_container);
        kindSelectorLayout = totalView.findViewById(R.id.kind_selector_layout);
        leftButton = totalView.findViewById(R.id.left_button);
        rightButton = totalView.findViewById(R.id.right_button);



        //如果不需要类型选择，隐藏该header
        if(!needDisplayTypeSelector){
            kindSelectorLayout.setVisibility(View.GONE);
        } else {
            //动态设置左右导航栏，按照传入的instrumentList中的商品进行分类
            //指纹数据，避免重复的商品组入选
            List<TypePositionData> positionList = new ArrayList<>();
            // Walks the list once and records the first row of each new productID, so [X, X, Y, X]
            // yields buttons X → 0 and Y → 2. Products are told apart by productID alone, and a
            // product whose rows are not contiguous still jumps only to its first row. The
            // getProductByID result is used directly, so every product in the list has to be known
            // to InstrumentManager.
            Set<String> productSet = new HashSet<>();
            for (int i=0;i<instrumentList.size();i++) {
                if(!productSet.contains(instrumentList.get(i).getProductID())){
                    TypePositionData data = new TypePositionData();

                    String productCode = instrumentList.get(i).getProductID();
                    String exchangeID = instrumentList.get(i).getExchangeID();
                    ProductModel productModel = InstrumentManager.getInstance().getProductByID(productCode,exchangeID);
                    String productName = productModel.getProductName();
                    data.productName = productName;
                    data.startPosition = i;

                    //加入指纹
                    productSet.add(instrumentList.get(i).getProductID());
                    //加入列表
                    positionList.add(data);
                }
            }
            //然后依照positionList进行按钮展示
            if (!positionList.isEmpty()) {
                for (int i=0;i<positionList.size();i++) {
                    //因为要在内部类进行读写
                    TypePositionData data = positionList.get(i);

                    TextView categoryButton = new TextView(getContext());
                    categoryButton.setBackgroundResource(R.drawable.fqt_quote_outline_category_button_background); // 按钮背景
                    categoryButton.setMaxLines(1); // 限制为一行
                    categoryButton.setTextSize(18);
                    categoryButton.setClickable(true);
                    categoryButton.setText(data.productName);


                    // 设置内边距
                    int paddingHorizontal = SizeUtils.dp2px(8.0f);
                    categoryButton.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

                    // The changeskin library reads tags of the form skin:resource:attribute. The
                    // apply call below uses this tag to colour the button text from the current
                    // skin.
                    categoryButton.setTag("skin:entrance_outline_item_textcolor_normal:textColor");//设置标签，等会皮肤改变一下

                    // 设置点击事件
                    categoryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 滚动列表到指定开始位置
                            outlineListView.setSelection(data.startPosition);
                            outlineListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshInstrumentInfo();
                                }
                            },300);
                        }
                    });

                    //设置布局参数
                    ViewGroup.LayoutParams buttonparams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Buttons are added in positionList order, which is the order in which
                    // products first appear in instrumentList.
                    innerButtonContainer.addView(categoryButton,buttonparams);
                }
            } else {
                //没有可展示的分类，隐藏选择栏
                kindSelectorLayout.setVisibility(View.GONE);
            }
        }


        // Runs after the dynamic category buttons have been added, so that their skin tags are
        // picked up as well.
        SkinManager.getInstance().apply(totalView);//重新整理一下皮肤

        // Only lists that can be swapped in place get this listener. It fires on every layout of
        // the ListView but does work only while isInstrumentChanging is set, which
        // triggerInstrumentChangeCheck does. It clears the flag on the first run, so one list
        // change causes one snapshot and one subscription diff.
        if (isInstrumentChangeable) {
            //列表切换为新的列表后，需要重新请求快照并重新设置订阅
            outlineListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // 刷新行情信息
                    requireView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The 100 ms delay lets the new rows settle before their visible
                            // positions are read. An empty list just drops the pending flag.
                            if (!instrumentList.isEmpty() && isInstrumentChanging) {
                                isInstrumentChanging = false;

                                //逻辑①：请求instrument快照
                                //1.获取头尾位置，然后通过range进行快照请求返回
                                int firstVisibleItemIndex = outlineListView.getFirstVisiblePosition();
                                int lastVisibleItemIndex = outlineListView.getLastVisiblePosition();
                                // Before the ListView has any children these positions are -1, and
                                // no request is made.
                                if (firstVisibleItemIndex < 0 || lastVisibleItemIndex < 0) {
                                    return;
                                }

                                //2.执行查询
                                List<String> visibleInstrumentList = new ArrayList<>();
                                for (int i = firstVisibleItemIndex; i <= lastVisibleItemIndex; i++) {
                                    if (i >= instrumentList.size()) break; // 保护逻辑
                                    String instrumentCode = instrumentList.get(i).getInstrumentCode();
                                    visibleInstrumentList.add(instrumentCode);
                                }

                                if (visibleInstrumentList.isEmpty()) {
                                    com.orhanobut.logger.Logger.d("have no instrument to request");
                                    return;
                                }

                                // This path uses only the inner connection and sends every visible
                                // code to it. When that connection is down, clearing
                                // currentRegistedCodes makes the next connected refresh subscribe
                                // all visible codes from scratch.
                                if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                                    FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                                        @Override
                                        public void callback(JsonQuoteGetSnapshotMessage message) {
                                            // Matches each returned quote to its row through
                                            // instrumentRowMapping and stores it in quoteModels.
                                            // Quotes for codes no longer in the list are skipped.
                                            boolean rowRefreshed = false;
                                            //提取数据
                                            for (int i = 0; i < message.getInstrumentQuoteList().size(); i++) {
                                                //从message中取出
                                                InstrumentQuoteModel instrumentQuoteModel = message.getInstrumentQuoteList().get(i);
                                                if (instrumentRowMapping.containsKey(instrumentQuoteModel.getInstrumentCode())) {
                                                    Integer row = instrumentRowMapping.get(instrumentQuoteModel.getInstrumentCode());
                                                    if (row != null && row >= 0) {
                                                        //将数据更新到quoteModels里面
                                                        rowRefreshed = true;
                                                        quoteModels[row] = instrumentQuoteModel;
                                                    }
                                                }
                                            }

                                            if (rowRefreshed) {
                                                //通知更新
                                                outlineListAdapter = new InstrumentOutlineListAdapter(inflater.getContext());
                                                outlineListView.setAdapter(outlineListAdapter);
                                                outlineListView.invalidate();
                                            }
                                        }
                                    };

                                    try {
                                        FutureQuoteHttpConnect.getInstrumentSnapShot(getContext(), visibleInstrumentList, callBack);
                                    } catch (JSONException e) {
                                        // A failure to build the request is rethrown unchecked on
                                        // the UI thread.
                                        throw new RuntimeException(e);
                                    }

                                    //逻辑②：重新设置本页面将要进行订阅的instruments
                                    //1.更新最新的显示instruments
                                    List<String> newRegistedInstruments = new ArrayList<>();//使用新的显示列表刷新
                                    // The same inclusive range as the snapshot, cut off at the
                                    // list size.
                                    for (int i=firstVisibleItemIndex;i<=lastVisibleItemIndex && i < instrumentList.size() ;i++) {
                                        newRegistedInstruments.add(instrumentList.get(i).getInstrumentCode());;
                                    }

                                    //2.新注册列表和被注销列表
                                    List<String> needUnregistedInstruments = new ArrayList<>();
                                    List<String> needRegistedInstruments = new ArrayList<>();

                                    // The argument order is old list, new list, then the removed
                                    // output and the added output. With old [A, B, C] and new [B,
                                    // C, D], A is unsubscribed and D is subscribed.
                                    getAddAndRemoveItems(currentRegistedCodes,newRegistedInstruments,needUnregistedInstruments,needRegistedInstruments);

                                    //更新当前注册码
                                    currentRegistedCodes = newRegistedInstruments;

                                    //使用新的注册码
                                    //3.订阅新建部分
                                    if (!needRegistedInstruments.isEmpty()) {
                                        // The callbacks on this path and below only decode the
                                        // reply; nothing here depends on whether registration
                                        // succeeded.
                                        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, false,needRegistedInstruments, new QuoteServerCallback() {
                                            @Override
                                            public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                                message.isDecodeSucceeded();
                                            }
                                        });
                                    }

                                    //4.将不需要的部分取消订阅
                                    if (!needUnregistedInstruments.isEmpty()) {
                                        PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false,needUnregistedInstruments, new QuoteServerCallback() {
                                            @Override
                                            public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                                message.isDecodeSucceeded();
                                            }
                                        });
                                    }


                                } else {
                                    currentRegistedCodes.clear();//清理当前注册码，不收行情推送
                                }

                            } else {
                                isInstrumentChanging = false;
                            }
                        }
                    }, 100);
                }
            });
        }
        // The adapter reads instrumentList and quoteModels through the enclosing instance on each
        // getView call, so it sees later changes to either one once it is notified.
        outlineListAdapter = new InstrumentOutlineListAdapter(inflater.getContext());
        outlineListView.setAdapter(outlineListAdapter);


        popupMenuLayout = totalView.findViewById(R.id.popup_menu_layout);
        menuPaddingView = totalView.findViewById(R.id.menu_padding_view);

        selfInstrumentSettingImageView = totalView.findViewById(R.id.zixuan_setting_icon);
        selfInstrumentSettingTextView = totalView.findViewById(R.id.self_instrument_text);
        selfInstrumentSettingClickLayout = totalView.findViewById(R.id.self_instrument_click_layout);
        alertInstrumentSettingClickLayout = totalView.findViewById(R.id.alert_instrument_click_layout);
        fastOrderClickLayout = totalView.findViewById(R.id.fast_order_click_layout);

        //长按菜单中自选的添加/删除
        selfInstrumentSettingClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置对应属性，点击自选和删除自选逻辑。外层会根据这些标签进行自选列表修改

                //读取标签
                int buttonTag = (int)view.getTag(MENU_SELF_INSTRUMENT_KEY_ADDORDELETE);
                int position = (int)view.getTag(MENU_SELF_INSTRUMENT_KEY_INDEX);

                //首先进行数据修改，然后进行吐司提示
                InstrumentModel model = instrumentList.get(position);
                if (buttonTag == 0) {
                    //根据标签进行自选合约添加修改
                    PrivateSettingManager.getInstance().addSelfInstrument(model.getInstrumentCode(), model.getProductID(), model.getExchangeID());

                    // 发送更新事件，通知按键发生变化
                    SelfInstrumentChangeEvent selfInstrumentChangeEvent = new SelfInstrumentChangeEvent();
                    selfInstrumentChangeEvent.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Added);
                    selfInstrumentChangeEvent.getChangedList().add(model);
                    //开始发送
                    EventBusWrapper.post(selfInstrumentChangeEvent);

                    HintUtil.displayToast(model.getInstrumentName() + "已添加到自选合约列表");
                } else {
                    //根据标签删除自选合约
                    PrivateSettingManager.getInstance().deleteSelfInstrument(model.getInstrumentCode(), model.getProductID(), model.getExchangeID());

                    SelfInstrumentChangeEvent selfInstrumentChangeEvent = new SelfInstrumentChangeEvent();
                    selfInstrumentChangeEvent.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Deleted);
                    selfInstrumentChangeEvent.getChangedList().add(model);
                    //开始发送
                    EventBusWrapper.post(selfInstrumentChangeEvent);

                    HintUtil.displayToast(model.getInstrumentCode() + "已从自选合约列表移除");
                }

                //设置界面逻辑。最后一项，就是隐藏弹出菜单。要不然还在界面上不停点击，显然不合适
                popupMenuLayout.setVisibility(View.INVISIBLE);
            }
        });

        alertInstrumentSettingClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int)view.getTag(MENU_SELF_INSTRUMENT_KEY_INDEX);
                InstrumentModel model = instrumentList.get(position);
                // The quote is found by instrument code through instrumentRowMapping rather than
                // by position. It is null when no snapshot or push has arrived for that row.
                // putExtra accepts the object only because InstrumentQuoteModel is Serializable or
                // Parcelable.
                InstrumentQuoteModel quoteModel = quoteModels[instrumentRowMapping.get(model.getInstrumentCode())];

                //跳转设置预警合约界面
                Intent intent = new Intent(getContext(), AlertSettingPopupDialogActivity.class);
                intent.putExtra("ALERT_INSTRUMENT_STATUS_DATA_KEY",quoteModel);
                requireContext().startActivity(intent);

                //设置界面逻辑。最后一项，就是隐藏弹出菜单。要不然还在界面上不停点击，显然不合适
                popupMenuLayout.setVisibility(View.INVISIBLE);
            }
        });

        fastOrderClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int)view.getTag(MENU_SELF_INSTRUMENT_KEY_INDEX);
                InstrumentModel model = instrumentList.get(position);

                //设置界面逻辑。最后一项，就是隐藏弹出菜单。要不然还在界面上不停点击，显然不合适
                popupMenuLayout.setVisibility(View.INVISIBLE);

                //跳转交易登录界面
                Intent intent = new Intent(getContext(), TradeLoginActivity.class);
                requireContext().startActivity(intent);

            }
        });

        popupMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay outside the menu items dismisses it.
                popupMenuLayout.setVisibility(View.INVISIBLE);
            }
        });

        if (!instrumentList.isEmpty()) {
            // With an empty list quoteModels stays unallocated. That is harmless because getCount
            // is then 0 and no row is ever bound.
            quoteModels = new InstrumentQuoteModel[instrumentList.size()];
        }

        for (int i = 0; i < instrumentList.size(); i++) {
            InstrumentModel model = instrumentList.get(i);
            // Same rule as in resetInstrumentList: for a duplicated code, the later row wins.
            instrumentRowMapping.put(model.getInstrumentCode(), i);
        }

        // Resolved once per inflation. Every row binding reuses these cached ints for rising,
        // falling and neutral values.
        plusColor = getResources().getColor(R.color.fqt_common_plus);
        minusColor = getResources().getColor(R.color.fqt_common_minus);
        grayColor = getResources().getColor(R.color.fqt_common_gray);


        //长按临时使用，如果view的复用率较高就需要动态设定view tag而不使用复用
        outlineListView.setLongClickable(true);

        outlineListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //逻辑①：刷新行情信息
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Refreshing only when scrolling goes idle means one snapshot and one
                    // subscription diff per stop, not one per frame of a fling.
                    refreshInstrumentInfo();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        outlineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 打开行情详情界面
                Intent intent = new Intent(getContext(), QuoteDetailMainActivity.class);
                intent.putExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE", instrumentList.get(i).getInstrumentCode());
                // The detail screen is told whether the code belongs to an outer list.
                intent.putExtra("QUOTE_IS_OUTER_INSRUMENT", isOuterInstrument);
                requireContext().startActivity(intent);
            }
        });

        outlineListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Outer lists get no menu, but the handler still returns true, so a long press
                // never falls through to the item click.
                if (!isOuterInstrument) {
                    ViewGroup.LayoutParams layoutParams = menuPaddingView.getLayoutParams();
                    int listviewItemBottomY = view.getBottom();
                    // The menu starts at the bottom of the pressed row unless that row ends within
                    // 50dp of the list bottom; in that case it is placed 50dp above the bottom. At
                    // 3x density 50dp is 150px: with a 1000px list, a row ending at 900 gives 850,
                    // and a row ending at 400 gives 400.
                    int menuTopPadding = listviewItemBottomY + SizeUtils.dp2px(50.0f) > outlineListView.getHeight() ? outlineListView.getHeight() - SizeUtils.dp2px(50.0f) : listviewItemBottomY;
                    layoutParams.height = menuTopPadding;
                    menuPaddingView.setLayoutParams(layoutParams);

                    InstrumentModel model = instrumentList.get(i);
                    // Whether the instrument is already in the self list decides the label, the
                    // icon and the 0 or 1 tag read by the click handler.
                    boolean isSelfInstrument = PrivateSettingManager.getInstance().isSelfInstrument(model.getInstrumentCode(), model.getProductID(), model.getExchangeID());
                    if (isSelfInstrument) {
                        selfInstrumentSettingTextView.setText("删除自选");
                        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                            selfInstrumentSettingImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_del_dark);
                        } else {
                            selfInstrumentSettingImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_del_light);
                        }

                        selfInstrumentSettingClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_ADDORDELETE,1);//标签①、删除自选按钮点击
                        selfInstrumentSettingClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_INDEX,i);//标签②、当前长按实例的索引。主要用来设置点击的时候做数据赋值
                        alertInstrumentSettingClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_INDEX,i);
                        fastOrderClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_INDEX,i);
                    } else {
                        selfInstrumentSettingTextView.setText("加入自选");
                        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                            selfInstrumentSettingImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_add_dark);
                        } else {
                            selfInstrumentSettingImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_add_light);
                        }
                        selfInstrumentSettingClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_ADDORDELETE,0);//标签①、添加自选
                        selfInstrumentSettingClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_INDEX,i);//标签②、当前长按实例的索引。主要用来设置点击的时候做数据赋值
                        alertInstrumentSettingClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_INDEX,i);
                        fastOrderClickLayout.setTag(MENU_SELF_INSTRUMENT_KEY_INDEX,i);
                    }

                    // The alert entry is decided in order: a combination list hides it; a self
                    // list hides it only for combination codes; otherwise it is shown.
                    if (isCombinationInstrument) {
                        //不显示
                        alertInstrumentSettingClickLayout.setVisibility(View.INVISIBLE);
                    } else if (QuoteOutlineFragment.this.isSelfInstrument) {
                        String md5 = model.getInstrumentCode();
                        if (SymbolUtil.isCombinationInstrumentID(md5)) {
                            alertInstrumentSettingClickLayout.setVisibility(View.INVISIBLE);
                        } else {
                            alertInstrumentSettingClickLayout.setVisibility(View.VISIBLE);
                        }
                        //显示
                    } else if (isOuterInstrument) {
                        //不显示
                        alertInstrumentSettingClickLayout.setVisibility(View.INVISIBLE);
                        selfInstrumentSettingClickLayout.setVisibility(View.INVISIBLE);
                    } else {
                        alertInstrumentSettingClickLayout.setVisibility(View.VISIBLE);
                    }
                    popupMenuLayout.setVisibility(View.VISIBLE);
                }
                //true:事件被处理完成，不再向下层级传播
                return true;
            }
        });

        //刚进页面，需要都查询一下行情
        if (!instrumentList.isEmpty()) {
            // Visible positions are only valid once the ListView has laid out its children. The
            // listener removes itself on its first call, so the initial refresh happens once.
            outlineListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    outlineListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // A host may call startUpdate before the view has laid out, or ask for a
                    // refresh through needRefreshWhenDisplay; either way the refresh is run here,
                    // once positions exist.
                    if (isRefreshing || needRefreshWhenDisplay) {
                        startUpdate();
                        needRefreshWhenDisplay = false;
                    }
                }
            });
        }

        // 获取按钮
        ImageView moveLeftButton = totalView.findViewById(R.id.left_button);
        ImageView moveRightButton = totalView.findViewById(R.id.right_button);
        moveLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取当前滚动的位置
                int currentScrollX = buttonContainer.getScrollX();
                int currentScrollY = buttonContainer.getScrollY();

                // 计算新的滚动位置
                int newScrollX = currentScrollX - SizeUtils.dp2px(50.0f);

                // 滚到最左端
                if (newScrollX < 0) {
                    newScrollX = 0;
                }

                // 执行滚动
                buttonContainer.smoothScrollTo(newScrollX, currentScrollY);
            }
        });

        moveRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取当前滚动的位置
                int currentScrollX = buttonContainer.getScrollX();
                int currentScrollY = buttonContainer.getScrollY();

                // 计算新的滚动位置
                int newScrollX = currentScrollX + SizeUtils.dp2px(50.0f);

                int horizontalScrollViewWidth = buttonContainer.getWidth();

                newScrollX = newScrollX + SizeUtils.dp2px(50.0f);

                // 滚到最右端
                if (buttonContainer.getChildCount() > 0) {
                    View lastChild = buttonContainer.getChildAt(buttonContainer.getChildCount() - 1);
                    if (newScrollX + horizontalScrollViewWidth > lastChild.getRight()) {
                        // 减去ScrollView的宽度
                        newScrollX = lastChild.getRight() - horizontalScrollViewWidth;
                    }
                }

                // 执行滚动
                buttonContainer.smoothScrollTo(newScrollX, currentScrollY);

            }
        });


        return totalView;
    }

    /* 更新单个listview项 */
    private void updateListItem(int row, boolean isValueChanged) {
        // Redraws a single row in place without going through the adapter. Rows off screen are
        // skipped, since getView draws them from quoteModels when they scroll back into view. The
        // child index is the row minus the first visible position, so with the first visible row
        // at 10, row 13 is child 3.
        int firstVisiblePosition = outlineListView.getFirstVisiblePosition();
        int lastVisiblePosition = outlineListView.getLastVisiblePosition();

        //逻辑①：不在屏幕范围内，不需要更新
        if (row >= firstVisiblePosition && row <= lastVisiblePosition) {
            // 获取当前view
            View view = outlineListView.getChildAt(row - firstVisiblePosition);
            if (view == null) {
                com.orhanobut.logger.Logger.e("无法取得listview中的view，器位置为" + (row - firstVisiblePosition));
            }
            InstrumentItemViewContainer viewHolder = (InstrumentItemViewContainer) view.getTag();

            // 更新指定项的数据
            setListViewItemView(row,viewHolder);

            //判断是否需要闪烁。①更新价值发生变化②设置中开启了闪烁功能
            if (isValueChanged) {
                // The flash applies only when the last price really moved and the highlight
                // setting is on. The price background takes the current price text colour at alpha
                // 128 and goes back to transparent 300 ms later.
                if (PrivateSettingManager.getInstance().isHighlightValueChange()) {
                    int color = viewHolder.price.getCurrentTextColor();
                    int alpha1 = Color.alpha(color);
                    int alpha2 = 128; // 50% 透明度
                    int blendedColor = Color.argb(alpha2,Color.red(color),Color.green(color),Color.blue(color));
                    viewHolder.price.setBackgroundColor(blendedColor);
                    viewHolder.price.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.price.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }, 300);
                }
            }
        }
    }

    /* 分区域刷新行情数据 */
    private void refreshInstrumentInfo() {
        // Takes the visible range, fetches snapshots for it, and after each snapshot response
        // diffs the subscriptions. The finish callback fires once per response, so when both kinds
        // of code are visible the block below runs twice. On the second run the old side already
        // equals the visible set, so no further requests go out.
        if (!instrumentList.isEmpty()) {
            /* 请求当前listView屏幕范围内的全部合约 */
            //1.获取头尾位置，然后通过range进行快照请求返回
            int firstVisibleItemIndex = outlineListView.getFirstVisiblePosition();
            int lastVisibleItemIndex = outlineListView.getLastVisiblePosition();
            // Nothing is requested until the ListView has children.
            if (firstVisibleItemIndex < 0 || lastVisibleItemIndex < 0) {
                return;
            }

            fetchInstrumentInfoByRange(firstVisibleItemIndex, lastVisibleItemIndex, new GeneralCallback() {
                @Override
                public void onCallback(Object data) {
                    //2.重行规定界面注册cmd，显示界面的行情需要进行推送，不显示的进行退订
                    //2.1 重新设置本页面将要进行订阅的instruments
                    List<String> newRegistedInstruments = new ArrayList<>();//使用新的显示列表刷新
                    for (int i=firstVisibleItemIndex;i<=lastVisibleItemIndex && i < instrumentList.size() ;i++) {
                        newRegistedInstruments.add(instrumentList.get(i).getInstrumentCode());;
                    }

                    // SymbolUtil splits the codes into the "nplist" list, which goes over the
                    // connection checked by isLongConnectionConnected, and the "wplist" list,
                    // which goes over the one checked by isOuterLongConnectionConnected.
                    Map<String,List<String>> componentNewList = SymbolUtil.distinguishInstrumentList(newRegistedInstruments);
                    List<String> newNplist = componentNewList.get("nplist");
                    List<String> newWplist = componentNewList.get("wplist");

                    //2.2 清理合约。
                    Map<String,List<String>> componentRegedList = SymbolUtil.distinguishInstrumentList(currentRegistedCodes);
                    List<String> oldNplist = componentRegedList.get("nplist");
                    List<String> oldWplist = componentRegedList.get("wplist");

                    //清空当前注册列表，防止传入的数据异常时候进行错误推送
                    currentRegistedCodes.clear();

                    //2.3 计算新增与移除的订阅
                    //内盘合约处理
                    if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                        List<String> nplist_needRegistedInstruments = new ArrayList<>();
                        List<String> nplist_needUnregistedInstruments = new ArrayList<>();
                        // Diffs only codes of this kind: old inner codes against newly visible
                        // inner codes.
                        getAddAndRemoveItems(oldNplist,newNplist,nplist_needUnregistedInstruments,nplist_needRegistedInstruments);
                        currentRegistedCodes.addAll(newNplist);

                        if (!nplist_needRegistedInstruments.isEmpty()){
                            com.orhanobut.logger.Logger.e("添加内盘订阅:"+nplist_needRegistedInstruments);
                            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, nplist_needRegistedInstruments, new QuoteServerCallback() {
                                @Override
                                public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                    message.isDecodeSucceeded();
                                }
                            });
                        }

                        if (!nplist_needUnregistedInstruments.isEmpty()){
                            com.orhanobut.logger.Logger.e("移除内盘订阅:"+nplist_needUnregistedInstruments);
                            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, nplist_needUnregistedInstruments, new QuoteServerCallback() {
                                @Override
                                public void onCallback(JsonQuoteRegistQuoteMessage message) {
                                    message.isDecodeSucceeded();
                                }
                            });
                        }

                    }


                    //外盘合约处理
                    if (JsonLongConnectionUtil.isOuterLongConnectionConnected()) {
                        List<String> wplist_needRegistedInstruments = new ArrayList<>();
                        List<String> wplist_needUnregistedInstruments = new ArrayList<>();
                        // Same diff for the other kind, sent through outerRegistQuote.
                        getAddAndRemoveItems(oldWplist,newWplist,wplist_needUnregistedInstruments,wplist_needRegistedInstruments);
                        currentRegistedCodes.addAll(newWplist);

                        if (!wplist_needRegistedInstruments.isEmpty()){
                            com.orhanobut.logger.Logger.e("添加外盘订阅:"+wplist_needRegistedInstruments);
                            PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_Simple, true, wplist_needRegistedInstruments, new OuterQuoteServerCallback() {
                                @Override
                                public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                                    message.isDecodeSucceeded();
                                }
                            });
                        }

                        if (!wplist_needUnregistedInstruments.isEmpty()){
                            com.orhanobut.logger.Logger.e("移除外盘订阅:"+wplist_needUnregistedInstruments);
                            PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, wplist_needUnregistedInstruments, new OuterQuoteServerCallback() {
                                @Override
                                public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                                    message.isDecodeSucceeded();
                                }
                            });
                        }
                    }

                }
            });

        }
    }

    /**
     * Appends to the two output lists without clearing them. Items of olds missing from news go to
     * delets, and items of news missing from olds go to adds. With olds [A, B, C] and news [B, C,
     * D], the result is delets [A] and adds [D]. A code repeated in news is added once per
     * repetition, and both input lists must be non-null.
     */
    private void getAddAndRemoveItems(List<String> olds, List<String> news, List<String> delets, List<String> adds) {
        for (String old:olds) {
            if (!news.contains(old)) {
                delets.add(old);
            }
        }

        for (String news_n:news) {
            if (!olds.contains(news_n)) {
                adds.add(news_n);
            }
        }
    }

    /* 填充特定范围合约请求的行情数据 */
    private void fetchInstrumentInfoByRange(int startIndex,int endIndex,GeneralCallback finishCallback) {
        // The range is inclusive and cut off at the list size. An empty result returns without
        // calling finishCallback, so the subscriptions are left as they are.
        if (startIndex < 0 || endIndex < 0) {
            return;
        }

        List<String> instrumentCodes = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            if (i >= instrumentList.size()) break; // 保护逻辑
            String instrumentCode = instrumentList.get(i).getInstrumentCode();
            instrumentCodes.add(instrumentCode);
        }

        if (instrumentCodes.size() == 0) {
            com.orhanobut.logger.Logger.d("没有需要刷新的instrument");
            return;
        }

        /* 区分内外盘合约 */
        Map<String,List<String>> taskList = SymbolUtil.distinguishInstrumentList(instrumentCodes);
        List<String> nplist = taskList.get("nplist");
        List<String> wplist = taskList.get("wplist");


        /* 2 整理信息，并执行请求行情 */
        if (!wplist.isEmpty()) {
            /* 进行外盘合约请求 */
            try {

                // Outer codes are converted to InstrumentInfoModel objects for the request, and
                // each response row is turned back into a mapping key with
                // combinedOuterString(code, exchange).
                List<InstrumentInfoModel> outerInstruments = SymbolUtil.combinedOuter(wplist);
                OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack outerSnapshotCallBack = new OuterFutureQuoteHttpConnect.outerInstrumentSnapShotCallBack() {
                    @Override
                    public void callback(JsonOuterQuoteGetSnapshotMessage message) {
                        boolean rowRefreshed = false;
                        //提取数据
                        for (int i = 0; i < message.getInstrumentQuoteList().size(); i++) {
                            //从message中取出
                            InstrumentQuoteModel instrumentQuoteModel = message.getInstrumentQuoteList().get(i);
                            String md5 = SymbolUtil.combinedOuterString(instrumentQuoteModel.getInstrumentCode(),instrumentQuoteModel.getExchangeID());
                            if (instrumentRowMapping.containsKey(md5)) {
                                // Unboxing is safe here because containsKey has just confirmed the
                                // key exists.
                                int row = instrumentRowMapping.get(md5);
                                if (row >= 0) {
                                    //将数据更新到quoteModels里面
                                    rowRefreshed = true;
                                    quoteModels[row] = instrumentQuoteModel;
                                }
                            }
                        }

                        //通知更新
                        if (rowRefreshed == true) {
                            // Redraws all rows, and only when at least one slot was filled.
                            outlineListAdapter.notifyDataSetChanged();
                        }

                        if (finishCallback != null) {
                            finishCallback.onCallback(message);
                        }
                    }
                };

                OuterFutureQuoteHttpConnect.getOuterInstrumentSnapShot(getContext(),outerInstruments,outerSnapshotCallBack);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }

        if (!nplist.isEmpty()) {
            /* 进行内盘合约请求 */
            FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                @Override
                public void callback(JsonQuoteGetSnapshotMessage message) {
                    boolean rowRefreshed = false;
                    //提取数据
                    for (int i = 0; i < message.getInstrumentQuoteList().size(); i++) {
                        //从message中取出
                        InstrumentQuoteModel instrumentQuoteModel = message.getInstrumentQuoteList().get(i);
                        // Inner responses are matched by raw instrument code.
                        if (instrumentRowMapping.containsKey(instrumentQuoteModel.getInstrumentCode())) {
                            int row = instrumentRowMapping.get(instrumentQuoteModel.getInstrumentCode());
                            if (row >= 0) {
                                //将数据更新到quoteModels里面
                                rowRefreshed = true;
                                quoteModels[row] = instrumentQuoteModel;
                            }
                        }
                    }

                    //通知更新
                    if (rowRefreshed == true) {
                        outlineListAdapter.notifyDataSetChanged();
                    }

                    if (finishCallback != null) {
                        finishCallback.onCallback(message);
                    }
                }
            };

            try {
                FutureQuoteHttpConnect.getInstrumentSnapShot(getContext(),nplist,callBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }


        }
    }

    /**
     * Holds the row's subviews; getView keeps it as the row root's tag so recycled rows skip the
     * findViewById calls.
     */
    private static class InstrumentItemViewContainer{
        public TextView instrumentName;
        public TextView price;
        public TextView holdDelta;
        public TextView priceDeltaPercentage;

        public TextView selfSignature;
        public TextView alertSignature;
        public TextView mainSignature;
        public TextView submainSignature;

        public LinearLayout symbolContainer;
    }

    /* 按行情数据设置列表项的显示 */
    private void setListViewItemView(int position, InstrumentItemViewContainer viewContainer) {
        // The product is looked up before the null check, and its dot value sets the number of
        // decimals for prices and deltas.
        ProductModel product = InstrumentManager.getInstance().getProductByID(instrumentList.get(position).getProductID(), instrumentList.get(position).getExchangeID());

        InstrumentQuoteModel model = quoteModels[position];
        if (model == null) {
            viewContainer.instrumentName.setText(instrumentList.get(position).getInstrumentName());

            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                viewContainer.instrumentName.setTextColor(getContext().getResources().getColor(R.color.quote_outline_instrument_name_color_dark));
            } else {
                viewContainer.instrumentName.setTextColor(getContext().getResources().getColor(R.color.quote_outline_instrument_name_color_light));
            }

            viewContainer.price.setText("--");
            viewContainer.price.setTextColor(grayColor);
            viewContainer.holdDelta.setText("--");
            viewContainer.holdDelta.setTextColor(grayColor);
            viewContainer.priceDeltaPercentage.setText("--");
            viewContainer.priceDeltaPercentage.setTextColor(grayColor);

            viewContainer.alertSignature.setVisibility(View.INVISIBLE);
            viewContainer.selfSignature.setVisibility(View.INVISIBLE);
            return;
        }

        boolean isCombinationInstrument = SymbolUtil.isCombinationInstrumentID(instrumentList.get(position).getInstrumentCode());

        viewContainer.instrumentName.setText(instrumentList.get(position).getInstrumentName());

        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            viewContainer.instrumentName.setTextColor(getContext().getResources().getColor(R.color.quote_outline_instrument_name_color_dark));
        } else {
            viewContainer.instrumentName.setTextColor(getContext().getResources().getColor(R.color.quote_outline_instrument_name_color_light));
        }

        //逻辑①，展示合约的实时价格与趋势 逻辑②，展示合约的涨跌幅 逻辑③：展示合约的持仓量、成交量
        if ((model.getStatus() & 1) > 0) {
            //状况①：收到的quoteStatus中，noquote标识。 这个和第一次进入需要特殊区分
            viewContainer.price.setText("--");
            viewContainer.price.setTextColor(grayColor);

            viewContainer.priceDeltaPercentage.setText("--");
            viewContainer.priceDeltaPercentage.setTextColor(grayColor);

            viewContainer.holdDelta.setText("--");
            viewContainer.holdDelta.setTextColor(grayColor);

        } else if (!isCombinationInstrument) {
            //显示逻辑1：显示全价
            int dot = product.getDot();
            // With dot 2 a last price of 3521.456 shows as "3521.46". With dot 0 the value is cast
            // to int, which truncates, so 3521.9 shows as "3521".
            if (dot > 0) {//如果是浮点类型
                String lastPriceStr = String.format(getPriceFormatString(product.getDot()), model.getLastPrice());
                viewContainer.price.setText(lastPriceStr);
            } else {//如果是整型
                String lastPriceStr = String.format("%d", (int)model.getLastPrice());
                viewContainer.price.setText(lastPriceStr);
            }

            //显示逻辑2：显示价格增量
            float delta = model.getLastPrice() - model.getPreSettlementPrice();
            if (delta > 0.001F) {
                viewContainer.price.setTextColor(plusColor);
            } else if (delta < -0.001F){
                viewContainer.price.setTextColor(minusColor);
            } else {
                viewContainer.price.setTextColor(grayColor);
            }

            //显示逻辑3：显示涨跌幅百分比/涨跌额/委比，选择展示模式目前在entranceActivity中设置
            if (Math.abs(model.getOpenPrice()) <= 0.001F) {
                //开盘价为0
                viewContainer.priceDeltaPercentage.setText("--");
                viewContainer.priceDeltaPercentage.setTextColor(grayColor);
            } else {
                if (deltaModel == EntranceActivity.DeltaDisplayMode.DeltaDisplayMode_Committee) {
                    // Buy-side minus sell-side volume at the first level, as a percentage of their
                    // sum, truncated toward zero. Buy 30 and sell 10 give 20 / 40 × 100 = "50%";
                    // buy 10 and sell 30 give "-50%"; both zero give "--".
                    int deltaVolumn = model.getBuy1Volume() - model.getSell1Volume();
                    int totalVolumn = model.getBuy1Volume() + model.getSell1Volume();

                    if (totalVolumn == 0) {
                        viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                        viewContainer.priceDeltaPercentage.setText("--");
                    } else if (deltaVolumn > 0){
                        //显示委买委卖差
                        viewContainer.priceDeltaPercentage.setTextColor(plusColor);
                        viewContainer.priceDeltaPercentage.setText(String.format("%d", (int)(deltaVolumn * 1.0 / totalVolumn * 100)) + "%");
                    } else if (deltaVolumn < 0) {
                        viewContainer.priceDeltaPercentage.setTextColor(minusColor);
                        viewContainer.priceDeltaPercentage.setText(String.format("%d", (int) (deltaVolumn * 1.0 / totalVolumn * 100)) + "%");
                    } else if (deltaVolumn == 0) {
                        //委比=0
                        viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                        viewContainer.priceDeltaPercentage.setText("0%");
                    }
                } else if (deltaModel == EntranceActivity.DeltaDisplayMode.DeltaDisplayMode_DeltaPercentage) {
                    //涨跌幅 = （最后价格-昨结算价）/昨结算价 * 100%
                    if (model.getPreSettlementPrice() < FQTConst.INVALID_COMMON_PRICE) {
                        String deltaStr = String.format("%.2f", (model.getLastPrice() - model.getPreSettlementPrice()) / model.getPreSettlementPrice() * 100);
                        viewContainer.priceDeltaPercentage.setText(deltaStr + "%");
                        if (delta > 0.001F) {
                            viewContainer.priceDeltaPercentage.setTextColor(plusColor);
                        } else if (delta < -0.001F){
                            viewContainer.priceDeltaPercentage.setTextColor(minusColor);
                        } else {
                            viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                        }
                    } else {
                        viewContainer.priceDeltaPercentage.setText("--");
                        viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                    }
                } else if (deltaModel == EntranceActivity.DeltaDisplayMode.DeltaDisplayMode_Delta) {
                    if (model.getPreSettlementPrice() < FQTConst.INVALID_COMMON_PRICE) {
                        int dot_1 = product.getDot();
                        if (dot_1 > 0) {
                            String deltaStr = String.format(getPriceFormatString(product.getDot()), model.getLastPrice() - model.getPreSettlementPrice());
                            viewContainer.priceDeltaPercentage.setText(deltaStr);
                        } else {
                            // With dot 0 each price is truncated before subtracting, so 3521.9 −
                            // 3500.5 shows as "21".
                            String deltaStr = String.format("%d", (int)model.getLastPrice() - (int)model.getPreSettlementPrice());
                            viewContainer.priceDeltaPercentage.setText(deltaStr);
                        }

                        if (delta > 0.001F) {
                            viewContainer.priceDeltaPercentage.setTextColor(plusColor);
                        } else if (delta < -0.001F){
                            viewContainer.priceDeltaPercentage.setTextColor(minusColor);
                        } else {
                            viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                        }
                    } else {
                        viewContainer.priceDeltaPercentage.setText("--");
                        viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                    }
                }
            }

                //显示逻辑4：现手、持仓、日新增显示类型
                if (volumnModel == EntranceActivity.VolumnDisplayMode.VolumnDisplayMode_Volumn) {
                    viewContainer.holdDelta.setText(String.format("%d",model.getAcceptVolumn()));
                } else if (volumnModel == EntranceActivity.VolumnDisplayMode.VolumnDisplayMode_Hold) {
                    viewContainer.holdDelta.setText(String.format("%d",model.getOpenInterest()));
                } else if (volumnModel == EntranceActivity.VolumnDisplayMode.VolumnDisplayMode_DayHoldChange) {
                    viewContainer.holdDelta.setText(String.format("%d", model.getOpenInterest() - model.getPreOpenInterest()));
                }
                viewContainer.holdDelta.setTextColor(grayColor);

                //显示逻辑5：显示预警标签
                Object instrumentAlertSettingModel = AlertManager.getInstance().getInstrumentAlertSetting(instrumentList.get(position).getInstrumentCode(),instrumentList.get(position).getExchangeID());
                if (instrumentAlertSettingModel == null) {
                    viewContainer.alertSignature.setVisibility(View.GONE);
                } else {
                    viewContainer.alertSignature.setVisibility(View.VISIBLE);
                }

                //显示逻辑6：显示自选标签。刚进自选进行标签隐藏，而多数情况下进行标签显示
                if (isSelfInstrument) {
                    viewContainer.selfSignature.setVisibility(View.GONE);
                } else {
                    boolean isSelfInstrument = PrivateSettingManager.getInstance().isSelfInstrument(instrumentList.get(position).getInstrumentCode(),instrumentList.get(position).getProductID(),instrumentList.get(position).getExchangeID());
                    if (isSelfInstrument) {
                        viewContainer.selfSignature.setVisibility(View.VISIBLE);
                    } else {
                        viewContainer.selfSignature.setVisibility(View.GONE);
                    }
                }

                //显示逻辑7：主力合约显示
                if (isMainInstrument) {
                    viewContainer.mainSignature.setVisibility(View.GONE);
                } else {
                    boolean isMainInstrument = InstrumentManager.getInstance().isMainInstrument(instrumentList.get(position).getExchangeID(),instrumentList.get(position).getInstrumentCode());
                    if (isMainInstrument) {
                        viewContainer.mainSignature.setVisibility(View.VISIBLE);
                    } else {
                        viewContainer.mainSignature.setVisibility(View.GONE);
                    }
                }

                //显示逻辑8：次主力合约显示
                boolean isSubmainInstrument = InstrumentManager.getInstance().isSubmainInstrument(instrumentList.get(position).getExchangeID(), instrumentList.get(position).getInstrumentCode());
                if (isSubmainInstrument) {
                    viewContainer.submainSignature.setVisibility(View.VISIBLE);
                } else {
                    viewContainer.submainSignature.setVisibility(View.GONE);
                }
        } else {
            //显示逻辑1：显示全价
            boolean isLastPriceValid = model.getLastPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE ? false : true;
            boolean isPricedValid0 = model.getPreSettlementPrice() >= FQTConst.INVALID_COMBINATION_INSTRUMENT_PRICE ? false:true;
            if (isLastPriceValid) {
                int dot = product.getDot();
                if (dot > 0) {//如果是浮点类型
                    String lastPriceStr = String.format(getPriceFormatString(product.getDot()), model.getLastPrice());
                    viewContainer.price.setText(lastPriceStr);
                } else {//如果是整型
                    String lastPriceStr = String.format("%d", (int)model.getLastPrice());
                    viewContainer.price.setText(lastPriceStr);
                }

                if (isPricedValid0) {
                    //显示逻辑2：显示价格增量
                    float delta = model.getLastPrice() - model.getPreSettlementPrice();
                    if (delta > 0.001F) {
                        viewContainer.price.setTextColor(plusColor);
                    } else if (delta < -0.001F){
                        viewContainer.price.setTextColor(minusColor);
                    } else {
                        viewContainer.price.setTextColor(grayColor);
                    }

                    //显示逻辑3：显示涨跌幅百分比/涨跌额/委比，选择展示模式目前在entranceActivity中设置

                    if (deltaModel == EntranceActivity.DeltaDisplayMode.DeltaDisplayMode_Committee) {
                        // Combination rows have no order-ratio figure, so that mode shows "--".
                        viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                        viewContainer.priceDeltaPercentage.setText("--");
                    } else if (deltaModel == EntranceActivity.DeltaDisplayMode.DeltaDisplayMode_DeltaPercentage) {
                        //判断昨结算价是否接近0
                        if (Math.abs(model.getPreSettlementPrice()) >= 0.005) {
                            String deltaStr = String.format("%.2f", (model.getLastPrice() - model.getPreSettlementPrice()) / Math.abs(model.getPreSettlementPrice()) * 100);
                            viewContainer.priceDeltaPercentage.setText(deltaStr + "%");
                            if (delta > 0.001F) {
                                viewContainer.priceDeltaPercentage.setTextColor(plusColor);
                            } else if (delta < -0.001F){
                                viewContainer.priceDeltaPercentage.setTextColor(minusColor);
                            } else {
                                viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                            }
                        } else {
                            viewContainer.priceDeltaPercentage.setText("--");
                            if (delta > 0.001F) {
                                viewContainer.priceDeltaPercentage.setTextColor(plusColor);
                            } else if (delta < -0.001F){
                                viewContainer.priceDeltaPercentage.setTextColor(minusColor);
                            } else {
                                viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                            }
                        }
                    } else if (deltaModel == EntranceActivity.DeltaDisplayMode.DeltaDisplayMode_Delta) {
                        int dot_1 = product.getDot();
                        if (dot_1 > 0) {
                            String deltaStr = String.format(getPriceFormatString(product.getDot()), model.getLastPrice() - model.getPreSettlementPrice());
                            viewContainer.priceDeltaPercentage.setText(deltaStr);
                        } else {
                            String deltaStr = String.format("%d", (int)model.getLastPrice() - (int)model.getPreSettlementPrice());
                            viewContainer.priceDeltaPercentage.setText(deltaStr);
                        }

                        if (delta > 0.001F) {
                            viewContainer.priceDeltaPercentage.setTextColor(plusColor);
                        } else if (delta < -0.001F){
                            viewContainer.priceDeltaPercentage.setTextColor(minusColor);
                        } else {
                            viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                        }
                    }
                } else {
                    viewContainer.price.setTextColor(grayColor);

                    viewContainer.priceDeltaPercentage.setText("--");
                    viewContainer.priceDeltaPercentage.setTextColor(grayColor);
                }
            } else {
                viewContainer.price.setText("--");
                viewContainer.price.setTextColor(grayColor);

                viewContainer.priceDeltaPercentage.setText("--");
                viewContainer.priceDeltaPercentage.setTextColor(grayColor);
            }

            // Combination rows show no volume figure and never show the main tag.
            viewContainer.holdDelta.setText("--");
            viewContainer.holdDelta.setTextColor(grayColor);

            //显示逻辑6：显示自选标签。刚进自选进行标签隐藏，而多数情况下进行标签显示
            if (isSelfInstrument) {
                viewContainer.selfSignature.setVisibility(View.GONE);
            } else {
                boolean isSelfInstrument = PrivateSettingManager.getInstance().isSelfInstrument(instrumentList.get(position).getInstrumentCode(),instrumentList.get(position).getProductID(),instrumentList.get(position).getExchangeID());
                if (isSelfInstrument) {
                    viewContainer.selfSignature.setVisibility(View.VISIBLE);
                } else {
                    viewContainer.selfSignature.setVisibility(View.GONE);
                }
            }

            viewContainer.mainSignature.setVisibility(View.GONE);
        }
    }


    private int plusColor;
    private int minusColor;

    /**
     * Maps a positive decimal count to a format pattern: 1 and 2 give that many decimals, and any
     * larger value is capped at three, so dot 5 gives "%.3f". The callers in this class call it
     * only when dot > 0.
     */
    private String getPriceFormatString(byte dot) {
        if (dot == 0) {
            return "%d";
        } else if (dot == 1) {
            return "%.1f";
        } else if (dot == 2) {
            return "%.2f";
        } else {
            return "%.3f";
        }
    }

    /* 实现listview代码 */
    class InstrumentOutlineListAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        public InstrumentOutlineListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return instrumentList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        //该方法被频繁调用，可以考虑将其中的属性存储到map中，修改时候直接修改map中的属性即可，这样可以防止后续数据量增加的情况下因findviewbyid出现卡顿
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            InstrumentItemViewContainer viewContainer = null;
            LinearLayout viewLayout = null;

            if (view != null) {
                viewContainer = (InstrumentItemViewContainer) view.getTag();
                viewLayout =  (LinearLayout) view;
                SkinManager.getInstance().apply(viewLayout);//重新设置皮肤
            } else {
                viewLayout =  (LinearLayout)inflater.inflate(R.layout.fqt_view_quote_outline_item,null,false);
                SkinManager.getInstance().apply(viewLayout);//重新设置皮肤
                viewContainer = new InstrumentItemViewContainer();
                viewContainer.instrumentName = (TextView)viewLayout.findViewById(R.id.instrument_name);

                viewContainer.price = (TextView)viewLayout.findViewById(R.id.current_price);
                viewContainer.priceDeltaPercentage = (TextView)viewLayout.findViewById(R.id.price_delta_percentage);
                viewContainer.holdDelta = (TextView)viewLayout.findViewById(R.id.hold_delta);

                viewContainer.selfSignature = (TextView)viewLayout.findViewById(R.id.self_signature);
                viewContainer.alertSignature = (TextView)viewLayout.findViewById(R.id.alert_signature);
                viewContainer.mainSignature = (TextView)viewLayout.findViewById(R.id.main_signature);
                viewContainer.submainSignature = (TextView) viewLayout.findViewById(R.id.submain_signature);

                viewContainer.symbolContainer = viewLayout.findViewById(R.id.symbol_container);

                if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                    viewContainer.instrumentName.setTextColor(context.getResources().getColor(R.color.quote_outline_instrument_name_color_dark));
                } else {
                    viewContainer.instrumentName.setTextColor(context.getResources().getColor(R.color.quote_outline_instrument_name_color_light));
                }

                viewLayout.setTag(viewContainer);
            }

            setListViewItemView(position,viewContainer);

            return viewLayout;
        }


    }

    /** 行情增量推送处理
     * 1 筛选出需要处理的instrument。如果该instrument在展示范围内，就进行显示更新。如果展示范围外则忽略
     * 2 <数据>进行更新，然后进行每一段对应视图的显示更新。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushQuoteMessage message) {
        // Pushes are applied only while isRefreshing is true, and they arrive on the main thread.
        // For outer lists the pushed code is turned into the row key through
        // getOuterSplitInstrumentByCode before the lookup.
        if (isRefreshing) {
            //当前这一段数据是否需要被刷新。①该instrument包含在instrumentList中
            String instrumentId = message.instrumentCode;
            LOGGER.severe("接收到onMessageEvent消息！！！"+instrumentId);
            if (isOuterInstrument) {
                instrumentId = InstrumentManager.getInstance().getOuterSplitInstrumentByCode(instrumentId).getInstrumentCode();
            }
            if (instrumentRowMapping.containsKey(instrumentId)) {
                //更新对应model
                boolean isValueChanged = false;
                InstrumentQuoteModel model = quoteModels[instrumentRowMapping.get(instrumentId)];
                // A push for a row that has no snapshot yet starts from an empty model with status
                // 1, so the row stays on "--" until fields have been applied and the bit is
                // cleared below.
                if (model == null) {
                    model = new InstrumentQuoteModel();
                    model.setInstrumentCode(instrumentId);
                    model.setStatus(1);

                    quoteModels[instrumentRowMapping.get(instrumentId)] = model;
                }


                //开始刷新
                List<PushQuoteMessage.PushQuoteData> pushList = message.getPushDataList();
                if (!pushList.isEmpty()) {
                    //遍历取出
                    for (PushQuoteMessage.PushQuoteData data :pushList) {
                        // Each field code is written through the matching setter, with the double
                        // value narrowed to float or int. Codes not listed here are ignored.
                        if (data.dataType == 1) {
                            model.setOpenPrice((float) data.dataValue);
                        } else if (data.dataType == 2) {
                            model.setHighPrice((float) data.dataValue);
                        } else if (data.dataType == 3) {
                            model.setLowPrice((float)data.dataValue);
                        } else if(data.dataType == 4) {
                            model.setPreClosePrice((float) data.dataValue);
                        } else if (data.dataType == 5) {
                            //如果变化值过小，就不用进行刷新了
                            if (Math.abs(model.getLastPrice() - data.dataValue) < 0.001) {
                                continue;
                            }
                            model.setLastPrice((float) data.dataValue);
                            isValueChanged = true;
                        } else if (data.dataType == 11) {
                            model.setAcceptVolumn((int) data.dataValue);
                        } else if (data.dataType == 12) {
                            model.setAcceptMoney(data.dataValue);
                        } else if (data.dataType == 13) {
                            model.setOpenInterest((int) data.dataValue);
                        } else if (data.dataType == 14) {
                            model.setPreOpenInterest((int) data.dataValue);
                        } else if (data.dataType == 15) {
                            model.setPreSettlementPrice((float)data.dataValue);
                        } else if(data.dataType == 41) {
                            model.setBuyNumber((int)data.dataValue);
                        } else if (data.dataType == 42) {
                            model.setSellNumber((int)data.dataValue);
                        } else if (data.dataType == 51) {
                            model.setBuy1Price((float)data.dataValue);
                        } else if (data.dataType == 52) {
                            model.setBuy1Volume((int)data.dataValue);
                        } else if (data.dataType == 53) {
                            model.setSell1Price((float)data.dataValue);
                        } else if (data.dataType == 54) {
                            model.setSell1Volume((int)data.dataValue);
                        } else if (data.dataType == 91) {
                            model.setUpperLimitPrice((float)data.dataValue);
                        } else if (data.dataType == 92) {
                            model.setLowerLimitPrice((float)data.dataValue);
                        }
                    }

                    // Any non-empty push clears bit 1, so the row switches from "--" to numbers.
                    // The row is redrawn only if it is on screen.
                    model.setStatus(model.getStatus() & ~1);//去除status1
                    updateListItem(instrumentRowMapping.get(instrumentId),isValueChanged);
                }
            }
        }
    }

    /* 长连接掉线恢复后行情刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
        //逻辑①：网络通知中断，暂时停止行情刷新，因为没有网络
        //逻辑②：网络恢复的情况下，重新进行一次请求
        if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            // On a disconnect the record is dropped without sending unsubscribes. On a reconnect,
            // refreshInstrumentInfo diffs against the empty record and subscribes every visible
            // code again.
            currentRegistedCodes.clear();//断线情况下清空所有的订阅列表
        } else if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            refreshInstrumentInfo();
        }
    }

    @Override
    public void onStart() {
        // Registration is tied to onStart and onStop, so a stopped fragment receives neither
        // pushes nor connection events.
        EventBusWrapper.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBusWrapper.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public EntranceActivity.DeltaDisplayMode getDeltaModel() {
        return deltaModel;
    }

    public EntranceActivity.VolumnDisplayMode getVolumnModel() {
        return volumnModel;
    }

    /* 最新的涨跌幅和持仓-涨跌幅的展示切换风格，一方在EntranceActivity中发生变化，是否需要在这里同步 */
    public void setDeltaModel(EntranceActivity.DeltaDisplayMode deltaModel) {
        // Redraws only when the mode really changes. Before the view exists there is no adapter,
        // and the mode is just stored for the first binding.
        if (deltaModel != this.deltaModel) {
            this.deltaModel = deltaModel;
            if (outlineListAdapter != null) {
                outlineListAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setVolumnModel(EntranceActivity.VolumnDisplayMode volumnModel) {
        if (volumnModel != this.volumnModel) {
            this.volumnModel = volumnModel;
            if (outlineListAdapter != null) {
                outlineListAdapter.notifyDataSetChanged();
            }
        }
    }

    /* 重新设置行情推送重置 */
    public void resetInstrumentList(List<InstrumentModel> instrumentModels,boolean isVisible) {
        // Replaces the list and rebuilds quoteModels and the row mapping from it, which drops
        // every quote held so far. While visible, the list is redrawn, a snapshot is requested for
        // the whole list, and a one-shot layout listener refreshes the visible range and its
        // subscriptions. While hidden, the change is only marked, for triggerInstrumentChangeCheck
        // to act on later.
        this.instrumentList = instrumentModels;
        this.quoteModels = new InstrumentQuoteModel[instrumentModels.size()];
        instrumentRowMapping.clear();

        //重新设置索引值
        for (int i = 0; i < this.instrumentList.size(); i++) {
            InstrumentModel model = this.instrumentList.get(i);
            instrumentRowMapping.put(model.getInstrumentCode(), i);
        }

        if (isVisible) {
            //重新查询一次全部合约信息
            // The list is redrawn right away; for an empty list the snapshot request below is
            // still sent, with no codes.
            outlineListAdapter.notifyDataSetChanged();
            outlineListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    outlineListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (isRefreshing) {
                        refreshInstrumentInfo();
                    }
                }
            });

            // The layout listener above runs later, during layout, so setting this flag here,
            // after the listener is added, still lets that listener refresh.
            isRefreshing = true;
            FutureQuoteHttpConnect.instrumentSnapShotCallBack callBack = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                @Override
                public void callback(JsonQuoteGetSnapshotMessage message) {
                    boolean rowRefreshed = false;
                    //提取数据
                    for (int i = 0; i < message.getInstrumentQuoteList().size(); i++) {
                        //从message中取出
                        InstrumentQuoteModel instrumentQuoteModel = message.getInstrumentQuoteList().get(i);
                        if (instrumentRowMapping.containsKey(instrumentQuoteModel.getInstrumentCode())) {
                            Integer row = instrumentRowMapping.get(instrumentQuoteModel.getInstrumentCode());
                            if (row != null && row >= 0) {
                                //将数据更新到quoteModels里面
                                rowRefreshed = true;
                                quoteModels[row] = instrumentQuoteModel;
                            }
                        }
                    }

                    //通知更新
                    if (rowRefreshed == true) {
                        outlineListAdapter.notifyDataSetChanged();
                    }
                }
            };

            try {
                List<String> qryInsts = new ArrayList<>();
                for (InstrumentModel instrument : instrumentModels) {
                    qryInsts.add(instrument.getInstrumentCode());
                }
                // This request covers every code in the new list and goes only to the inner
                // snapshot endpoint.
                FutureQuoteHttpConnect.getInstrumentSnapShot(getContext(),qryInsts,callBack);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            //设置内容变化模式，并修改界面的内容等待用户再次返回当前页面
            isInstrumentChanged = true;
        }
    }

    /**
     * Set when the list is replaced while hidden. While it is set, startUpdate skips its refresh,
     * so stale positions are not used before triggerInstrumentChangeCheck runs.
     */
    private boolean isInstrumentChanged = false;
    /* 重新定位当前界面位置 */
    public void triggerInstrumentChangeCheck() {
        //通知列表刷新，然后由OnLayoutChangeListener进行快照请求与订阅设置
        if (isInstrumentChanged) {
            isInstrumentChanged = false;
            isInstrumentChanging = true;
            outlineListAdapter.notifyDataSetChanged();
        }
    }

    /* 列表中包含指定合约时刷新界面 */
    public void checkInstrumentExistsAndUpdateView(String ins,String exc) {
        //检查是否已经包含指定加入/删除自选的合约
        for (InstrumentModel model : instrumentList) {
            if (model.getInstrumentCode().equals(ins) && model.getExchangeID().equals(exc)) {
                outlineListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Read in onCreateView on the first inflation only, so it has to be set before the view is
     * built.
     */
    private boolean needDisplayTypeSelector = false;

    private boolean isMainInstrument = false;
    private boolean isSelfInstrument = false;
    private boolean isCombinationInstrument = false;
    private boolean isOuterInstrument = false;
    private boolean isInstrumentChangeable = false;
    private boolean isInstrumentChanging = false;//生命周期内肯定不会频繁变化，直接使用成员变量

    /* 清空当前注册的订阅列表 */
    public void clearCurrentRegistedCodes() {
        currentRegistedCodes.clear();
    }

    /**
     * Read only in onCreateView on the first inflation, where it decides whether the list-change
     * layout listener is installed.
     */
    public void setInstrumentChangeable(boolean changeable) {
        this.isInstrumentChangeable = changeable;
    }

    /**
     * Turns off the long-press menu, marks item clicks as outer, and makes pushed codes go through
     * the outer code lookup before the row lookup.
     */
    public void setOuterInstrument(boolean outerInstrument) {
        this.isOuterInstrument = outerInstrument;
    }

    public void startUpdate(){
        // Setting the flag first means pushes are applied from now on, even if the refresh below
        // is held back by a pending hidden list change.
        isRefreshing = true;

        if (!isInstrumentChanged) {
            //刷新行情信息
            refreshInstrumentInfo();
        }
    }

    /**
     * Sends an unsubscribe for each recorded code over its own connection, only while that
     * connection is up, and then stops applying pushes.
     */
    public void endUpdate() {
        //结束订阅所有currentRegistedCodes
        //逻辑①：分类内外盘
        if (!currentRegistedCodes.isEmpty()) {
            //去订阅
            Map<String,List<String>> taskList = SymbolUtil.distinguishInstrumentList(currentRegistedCodes);
            List<String> nplist = taskList.get("nplist");
            List<String> wplist = taskList.get("wplist");

            if (JsonLongConnectionUtil.isOuterLongConnectionConnected()) {
                if (!wplist.isEmpty()) {
                    PushRegistManager.getInstance().outerRegistQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, wplist, new OuterQuoteServerCallback() {
                        @Override
                        public void onCallback(JsonOuterQuoteRegistQuoteMessage message) {
                            //结果不关心
                            message.isDecodeSucceeded();
                        }
                    });
                }
            }

            if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                if (!nplist.isEmpty()) {
                    PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, nplist, new QuoteServerCallback() {
                        @Override
                        public void onCallback(JsonQuoteRegistQuoteMessage message) {
                            message.isDecodeSucceeded();
                        }
                    });
                }
            }

        }

        isRefreshing = false;
    }

    /**
     * True hides the main tag on every row instead of checking each instrument.
     */
    public void setMainInstrument(boolean mainInstrument) {
        this.isMainInstrument = mainInstrument;
    }

    /**
     * True hides the self tag on every row, and makes the long-press menu hide the alert entry
     * only for combination codes.
     */
    public void setSelfInstrument(boolean selfInstrument) {
        this.isSelfInstrument = selfInstrument;
    }

    /**
     * True hides the alert entry in the long-press menu for every row.
     */
    public void setCombinationInstrument(boolean combinationInstrument) {
        this.isCombinationInstrument = combinationInstrument;
    }

    public void changeDisplayStyle(DisplayStyle style) {

        // Redraws the rows, which read DisplayStyleManager again for the name colours, but only
        // when currentRegistedCodes is non-empty.
        if (!currentRegistedCodes.isEmpty()) {
            //简单粗暴的重绘
            outlineListAdapter.notifyDataSetChanged();
        }
    }

    public boolean isNeedDisplayTypeSelector() {
        return needDisplayTypeSelector;
    }

    public void setNeedDisplayTypeSelector(boolean needDisplayTypeSelector) {
        this.needDisplayTypeSelector = needDisplayTypeSelector;
    }

    /**
     * Consumed by the one-shot global layout listener installed in onCreateView, which clears it
     * after calling startUpdate.
     */
    public void setNeedRefreshWhenDisplay(boolean needRefreshWhenDisplay) {
        this.needRefreshWhenDisplay = needRefreshWhenDisplay;
    }


}

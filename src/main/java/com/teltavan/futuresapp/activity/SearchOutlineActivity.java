/*
 * Provides a search screen over futures instruments. Each edit of the search box re-filters three
 * instrument lists held by InstrumentManager into currentInstrumentList, then refreshes the list
 * adapter that renders those rows. Tapping a row either opens the quote detail screen or returns
 * the chosen instrument code to the caller, depending on the SearchOutlineMode passed in the
 * starting intent. Each row also has a favourite icon that toggles the instrument in
 * PrivateSettingManager and posts a SelfInstrumentChangeEvent. View binding in initControls must
 * run before the adapter and the text watcher touch the bound views, and the DisplayStyleManager
 * registration made in onCreate is undone in onDestroy.
 */
package com.teltavan.futuresapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.SelfInstrumentChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.zhy.changeskin.SkinManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class SearchOutlineActivity extends BaseActivity {

    private static final Logger LOGGER = Logger.getLogger(SearchOutlineActivity.class.getSimpleName());

    /**
     * Chooses what a row tap does: InstrumentOutline opens the quote detail screen, and
     * InstrumentDetail hands the selected code back as the activity result. It is Serializable so
     * it can travel as an intent extra under SEARCH_OUTLINE_DISPLAY_MODE_KEY.
     */
    public enum SearchOutlineMode implements Serializable {
        SearchOutlineMode_InstrumentOutline,
        SearchOutlineMode_InstrumentDetail;
    }

    /**
     * Intent extra key the caller uses to pass a SearchOutlineMode; when the extra is absent the
     * screen stays in InstrumentOutline mode.
     */
    public static final String SEARCH_OUTLINE_DISPLAY_MODE_KEY = "SEARCH_OUTLINE_DISPLAY_MODE_KEY";
    /**
     * Result extra key under which the tapped instrument code is returned in InstrumentDetail
     * mode.
     */
    public static final String SEARCH_OUTLINE_SELECTED_INSTRUMENT_KEY = "SEARCH_OUTLINE_SELECTED_INSTRUMENT_KEY";

    /**
     * Hides the soft keyboard first and calls finish() only after a 300 ms delay, giving the
     * keyboard time to go away before the screen closes.
     */
    @OnClick(R.id.return_back)
    void returnBackImageClicked(ImageView image) {
        KeyboardUtils.hideSoftInput(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @BindView(R.id.return_back)
    ImageView returnBack;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_outline_listview)
    ListView searchOutlineList;

    /**
     * Defaults to outline mode; onCreate overrides it only when the intent carries a mode extra.
     */
    private SearchOutlineMode displayMode = SearchOutlineMode.SearchOutlineMode_InstrumentOutline;
    /**
     * Rows currently shown by the adapter. The text watcher clears this list for an empty keyword
     * or replaces it with a newly built list, and both the row click and the favourite handlers
     * index into it by position.
     */
    private List<InstrumentModel> currentInstrumentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_search_outline);

        // A missing extra leaves the default mode; a present extra is cast straight to
        // SearchOutlineMode.
        Serializable displayModeObj = getIntent().getSerializableExtra(SEARCH_OUTLINE_DISPLAY_MODE_KEY);
        if (displayModeObj != null) {
            displayMode = (SearchOutlineMode)displayModeObj;
        }
        // Setting CANCELED up front means a caller waiting for a result gets CANCELED if the user
        // leaves without picking a row; a row tap later overwrites it with OK.
        if (displayMode == SearchOutlineMode.SearchOutlineMode_InstrumentDetail) {
            setResult(Activity.RESULT_CANCELED);
        }

        // The dark style uses the style-driven status bar, while any other style uses the light
        // search background colour.
        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
            setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        } else {
            setStatusBarColor(R.color.search_outline_background_light, true, true);
        }
        // Must run before the adapter is attached, because it binds searchOutlineList and
        // searchInput through ButterKnife.
        initControls();

        listAdapter = new InstrumentOutlineListAdapter(this);
        searchOutlineList.setAdapter(listAdapter);
        searchOutlineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outline mode reads the activity just below this one in the app's activity list
                // (index size - 2). Only when that activity is EntranceActivity does it open
                // QuoteDetailMainActivity with the tapped instrument code; otherwise the tap does
                // nothing. This screen then finishes so it does not sit in the back stack under
                // the detail screen.
                if (displayMode == SearchOutlineMode.SearchOutlineMode_InstrumentOutline) {
                    List<Activity> activities = FuturesQuoteApp.getInstance().getActivityList();
                    Activity parentActivity = activities.get(activities.size() - 1 - 1);
                    if (parentActivity instanceof EntranceActivity) {
                        Intent intent = new Intent(parentActivity, QuoteDetailMainActivity.class);
                        intent.putExtra("QUOTE_DETAIL_ACTIVITY_KEY_INSTRUMENT_CODE", currentInstrumentList.get(position).getInstrumentCode());
                        startActivity(intent);
                        finish();
                    }
                } else if (displayMode == SearchOutlineMode.SearchOutlineMode_InstrumentDetail) {
                    // Detail mode returns the tapped code to the caller with RESULT_OK and closes.
                    String selectedInstrumentCode = currentInstrumentList.get(position).getInstrumentCode();
                    Intent intent = new Intent();
                    intent.putExtra(SEARCH_OUTLINE_SELECTED_INSTRUMENT_KEY, selectedInstrumentCode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Must stay paired with the unregister call in onDestroy.
        DisplayStyleManager.getInstance().register(this);
        // Applies the shared pressed-state effect to the back button for the current style.
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisplayStyleManager.getInstance().unregister(this);
    }

    /**
     * Created in onCreate after the views are bound; the text watcher calls notifyDataSetChanged
     * on it after every edit.
     */
    private InstrumentOutlineListAdapter listAdapter;
    /**
     * Holds a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private static class InstrumentItemViewContainer {
        public TextView instrumentName;
        public TextView exchangeName;
        public ImageView favouriteImageView;
    }
    /**
     * Adapter over currentInstrumentList that reads the activity field directly, so a list
     * replaced by the watcher is picked up on the next notifyDataSetChanged.
     */
    private class InstrumentOutlineListAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        public InstrumentOutlineListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return currentInstrumentList.size();
        }

        /**
         * Returns the position itself rather than the model; the click handler reads
         * currentInstrumentList by position instead of calling getItem.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its tag holder when one is given; otherwise it inflates a
         * fresh row and caches its children. It then rebinds the favourite listener, the name with
         * its suffix, the exchange name and the favourite icon for this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            InstrumentItemViewContainer viewContainer;
            LinearLayout theConvertView;
            if (convertView != null) {
                viewContainer = (InstrumentItemViewContainer)convertView.getTag();
                theConvertView = (LinearLayout)convertView;
            } else {
                theConvertView = (LinearLayout)inflater.inflate(R.layout.fqt_view_search_outline_item, null, false);
                viewContainer = new InstrumentItemViewContainer();
                viewContainer.instrumentName = (TextView)theConvertView.findViewById(R.id.instrument_name);
                viewContainer.exchangeName = (TextView)theConvertView.findViewById(R.id.text_exchange);
                viewContainer.favouriteImageView = (ImageView)theConvertView.findViewById(R.id.favourite_set);
                theConvertView.setTag(viewContainer);
            }

            // The listener is set again on every bind, so a recycled row's icon acts on the
            // instrument at its current position rather than the one it showed before.
            final ImageView favouriteImage = viewContainer.favouriteImageView;
            viewContainer.favouriteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InstrumentModel instrument = currentInstrumentList.get(position);
                    // Toggles membership. A favourite is removed and its icon switched to the add
                    // image; otherwise it is added and its icon switched to the delete image. In
                    // both cases a SelfInstrumentChangeEvent of the matching type, carrying just
                    // this instrument, is posted and a toast names the instrument.
                    if (PrivateSettingManager.getInstance().isSelfInstrument(instrument.getInstrumentCode(), instrument.getProductID(), instrument.getExchangeID())) {
                        PrivateSettingManager.getInstance().deleteSelfInstrument(instrument.getInstrumentCode(), instrument.getProductID(), instrument.getExchangeID());
                        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                            favouriteImage.setImageResource(R.drawable.fqt_ic_menu_zixuan_add_light);
                        } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                            favouriteImage.setImageResource(R.drawable.fqt_ic_menu_zixuan_add_dark);
                        }
                        SelfInstrumentChangeEvent event = new SelfInstrumentChangeEvent();
                        event.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Deleted);
                        event.getChangedList().add(instrument);
                        EventBusWrapper.post(event);
                        HintUtil.displayToast(instrument.getInstrumentName() + "已从自选合约列表删除");
                    } else {
                        PrivateSettingManager.getInstance().addSelfInstrument(instrument.getInstrumentCode(), instrument.getProductID(), instrument.getExchangeID());
                        if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                            favouriteImage.setImageResource(R.drawable.fqt_ic_menu_zixuan_del_light);
                        } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                            favouriteImage.setImageResource(R.drawable.fqt_ic_menu_zixuan_del_dark);
                        }
                        SelfInstrumentChangeEvent event = new SelfInstrumentChangeEvent();
                        event.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Added);
                        event.getChangedList().add(instrument);
                        EventBusWrapper.post(event);
                        HintUtil.displayToast(instrument.getInstrumentName() + "已添加到自选合约列表");
                    }
                }
            });

            // Main contracts get one name suffix and sub-main contracts another; a contract that
            // is neither shows its bare name.
            InstrumentModel instrument = currentInstrumentList.get(position);
            if (InstrumentManager.getInstance().isMainInstrument(instrument.getExchangeID(), instrument.getInstrumentCode())) {
                viewContainer.instrumentName.setText(instrument.getInstrumentName() + "(主力)");
            } else if (InstrumentManager.getInstance().isSubmainInstrument(instrument.getExchangeID(), instrument.getInstrumentCode())) {
                viewContainer.instrumentName.setText(instrument.getInstrumentName() + "(次主力)");
            } else {
                viewContainer.instrumentName.setText(instrument.getInstrumentName());
            }
            // Looks up the exchange by the instrument's exchange ID to show its display name.
            viewContainer.exchangeName.setText(InstrumentManager.getInstance().getExchangeByID(instrument.getExchangeID()).getExchangeName());

            // The icon reflects the current favourite state for the active style: the delete image
            // if the instrument is already a favourite, the add image if not. A style other than
            // light or dark leaves whatever image the recycled row had.
            if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Light) {
                if (PrivateSettingManager.getInstance().isSelfInstrument(instrument.getInstrumentCode(), instrument.getProductID(), instrument.getExchangeID())) {
                    viewContainer.favouriteImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_del_light);
                } else {
                    viewContainer.favouriteImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_add_light);
                }
            } else if (DisplayStyleManager.getInstance().getDisplayStyle() == DisplayStyle.DisplayStyle_Dark) {
                if (PrivateSettingManager.getInstance().isSelfInstrument(instrument.getInstrumentCode(), instrument.getProductID(), instrument.getExchangeID())) {
                    viewContainer.favouriteImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_del_dark);
                } else {
                    viewContainer.favouriteImageView.setImageResource(R.drawable.fqt_ic_menu_zixuan_add_dark);
                }
            }

            // Applies the current skin to the row after all of its content is set.
            SkinManager.getInstance().apply(theConvertView);

            return theConvertView;
        }
    }


    /**
     * Binds the annotated views, installs the search filter and sets the hint colour for the
     * current style; onCreate relies on this running before the adapter is attached.
     */
    private void initControls() {
        ButterKnife.bind(this);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Results are rebuilt on every edit from the trimmed text. An empty or
                // whitespace-only keyword empties the list in place. Any other keyword builds a
                // new list by scanning the outer, main and combination instrument lists in that
                // order. Each list gets three passes, all compared in upper case: code contains
                // keyword, name contains keyword, and pinyin initials contain keyword.
                String keyword = s.toString().trim();
                if (keyword.isEmpty()) {
                    if (currentInstrumentList != null) {
                        currentInstrumentList.clear();
                    } else {
                        currentInstrumentList = new ArrayList<>();
                    }
                } else {
                    // The List.contains check, which relies on InstrumentModel.equals, means an
                    // instrument matched by several passes appears once, at the position of its
                    // earliest match. For example, an item matched by both its code and its
                    // initials is listed among the code matches.
                    List<InstrumentModel> productFilterList = new ArrayList<>();
                    List<InstrumentModel> outerInstrumentList = InstrumentManager.getInstance().getOuterInstrumentList();
                    /*
                     * 首先按编码过滤
                     */
                    for (InstrumentModel instrument : outerInstrumentList) {
                        if (instrument.getInstrumentCode().toUpperCase().contains(keyword.toUpperCase())) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }
                    /*
                     * 其次按品种名称过滤
                     */
                    for (InstrumentModel instrument : outerInstrumentList) {
                        String s1 = instrument.getInstrumentName().toUpperCase();
                        String s2 = keyword.toUpperCase();
                        if (s1.contains(s2)) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }
                    /*
                     * 最后过滤拼音缩写
                     */
                    for (InstrumentModel instrument : outerInstrumentList) {
                        // Builds initials from the first letter of each character's pinyin. A
                        // two-character name whose pinyin reads dou and po gives DP, so typing dp
                        // matches it.
                        StringBuffer buffer = new StringBuffer();
                        for (char c : instrument.getInstrumentName().toCharArray()) {
                            String token = Pinyin.toPinyin(c);
                            buffer.append(token.charAt(0));
                        }
                        String s1 = buffer.toString().toUpperCase();
                        String s2 = keyword.toUpperCase();
                        if (s1.contains(s2)) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }

                    // Runs the same three passes over the main instrument list, so hits here come
                    // after every outer-list hit.
                    List<InstrumentModel> instrumentList = InstrumentManager.getInstance().getInstrumentList();
                    /*
                     * 首先按编码过滤
                     */
                    for (InstrumentModel instrument : instrumentList) {
                        if (instrument.getInstrumentCode().toUpperCase().contains(keyword.toUpperCase())) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }
                    /*
                     * 其次按品种名称过滤
                     */
                    for (InstrumentModel instrument : instrumentList) {
                        String s1 = instrument.getInstrumentName().toUpperCase();
                        String s2 = keyword.toUpperCase();
                        if (s1.contains(s2)) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }
                    /*
                     * 最后过滤拼音缩写
                     */
                    for (InstrumentModel instrument : instrumentList) {
                        StringBuffer buffer = new StringBuffer();
                        for (char c : instrument.getInstrumentName().toCharArray()) {
                            String token = Pinyin.toPinyin(c);
                            buffer.append(token.charAt(0));
                        }
                        String s1 = buffer.toString().toUpperCase();
                        String s2 = keyword.toUpperCase();
                        if (s1.contains(s2)) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }

                    // Runs the same three passes over combination instruments, which therefore
                    // appear after all other hits.
                    List<InstrumentModel> combinationInstrumentList = InstrumentManager.getInstance().getCombinationInstrumentList();
                    /*
                     * 首先按编码过滤
                     */
                    for (InstrumentModel instrument : combinationInstrumentList) {
                        if (instrument.getInstrumentCode().toUpperCase().contains(keyword.toUpperCase())) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }
                    /*
                     * 其次按品种名称过滤
                     */
                    for (InstrumentModel instrument : combinationInstrumentList) {
                        String s1 = instrument.getInstrumentName().toUpperCase();
                        String s2 = keyword.toUpperCase();
                        if (s1.contains(s2)) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }
                    /*
                     * 最后过滤拼音缩写
                     */
                    for (InstrumentModel instrument : combinationInstrumentList) {
                        StringBuffer buffer = new StringBuffer();
                        for (char c : instrument.getInstrumentName().toCharArray()) {
                            String token = Pinyin.toPinyin(c);
                            buffer.append(token.charAt(0));
                        }
                        String s1 = buffer.toString().toUpperCase();
                        String s2 = keyword.toUpperCase();
                        if (s1.contains(s2)) {
                            if (!productFilterList.contains(instrument)) {
                                productFilterList.add(instrument);
                            }
                        }
                    }

                    // The adapter reads this field directly, so swapping the reference is enough
                    // for it to see the new rows.
                    currentInstrumentList = productFilterList;
                }
                // Runs for both branches, so the list redraws after either a clear or a new
                // filter.
                listAdapter.notifyDataSetChanged();
            }
        });

        // The hint colour is set once here for the starting style; onDisplayChanged repeats the
        // same choice when the style changes.
        DisplayStyle displayStyle = DisplayStyleManager.getInstance().getDisplayStyle();
        if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            searchInput.setHintTextColor(getResources().getColor(R.color.search_outline_keyword_textcolor_dark));
        } else if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            searchInput.setHintTextColor(getResources().getColor(R.color.search_outline_keyword_textcolor_light));
        }
    }

    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            searchInput.setHintTextColor(getResources().getColor(R.color.search_outline_keyword_textcolor_dark));
        } else if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            searchInput.setHintTextColor(getResources().getColor(R.color.search_outline_keyword_textcolor_light));
        }
    }

    /**
     * Connection status changes have no effect on this screen, so both connection overrides are
     * left empty.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

}

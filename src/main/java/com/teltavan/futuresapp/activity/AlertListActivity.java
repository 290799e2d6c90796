/*
 * Shows the alerts returned by AlertManager.getAllAlert in a slide-expandable list, one row per
 * alert with the instrument name, its upper and lower price limits and its upper and lower
 * percentage limits. Each row's delete and modify buttons carry the row position as a view tag.
 * Delete asks for confirmation, removes the setting through AlertManager and reloads the list.
 * Modify fetches a fresh quote snapshot over the long connection and opens
 * AlertSettingPopupDialogActivity with it. Registration with DisplayStyleManager and the event bus
 * in onCreate is undone in onDestroy, and an AlertChangeEvent redraws the rows.
 */
package com.teltavan.futuresapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.AlertChangeEvent;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.tjerkw.slideexpandable.library.SlideExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 品种预警列表
 */

public class AlertListActivity extends BaseActivity {

    /**
     * Backing data for the adapter. After a delete it is replaced by a new list rather than
     * changed in place, so the adapter reads this outer field on every getCount and getView
     * instead of keeping its own reference.
     */
    private List<InstrumentAlertEntity> alertList = new ArrayList<>();

    @OnClick(R.id.return_back)
    void returnBackClicked(ImageView imageView) {
        finish();
    }

    /**
     * Filled by ButterKnife.bind in initControls, so it is null until that call has run.
     */
    @BindView(R.id.return_back)
    ImageView returnBack;

    @BindView(R.id.alert_list)
    ListView alertListView;

    private AlertListAdapter alertListAdapter;

    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initControls, because binding looks up the bound views
        // inside this content view.
        setContentView(R.layout.fqt_activity_alert_list);

        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);

        initControls();

        // Loaded before the adapter is attached, so the first getCount already sees the stored
        // alerts.
        alertList = AlertManager.getInstance().getAllAlert();

        alertListAdapter = new AlertListAdapter(AlertListActivity.this);


        // The wrapper treats R.id.row_table as the view that toggles a row and R.id.expandable as
        // the part that is shown or hidden.
        alertListView.setAdapter(new SlideExpandableListAdapter(alertListAdapter, R.id.row_table, R.id.expandable));


        DisplayStyleManager.getInstance().register(this);

        EventBusWrapper.register(this);

        DisplayAffectUtil.setCommonPressAffect(returnBack,DisplayStyleManager.getInstance().getDisplayStyle());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching an activity that is
        // being torn down.
        EventBusWrapper.unregister(this);

        DisplayStyleManager.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }

    /**
     * MAIN thread mode makes notifyDataSetChanged run on the UI thread. Rows are redrawn from the
     * current alertList, which is not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlertChangeEvent event) {
        alertListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化页面控件
     */
    private void initControls() {
        ButterKnife.bind(AlertListActivity.this);
    }

    /**
     * View holder stored as the row view's tag, so a recycled row skips the findViewById lookups.
     */
    private static class AlertItemContainer {
        public TextView instrumentName;
        public TextView upperLimit;
        public TextView upperLimitPercentage;
        public TextView lowerLimit;
        public TextView lowerLimitPercentage;
        public TextView deleteButton;
        public TextView modifyButton;
    }

    private class AlertListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public AlertListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return alertList.size();
        }

        /**
         * Returns the position itself, not the entity. Row data is always read through
         * alertList.get(position).
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AlertItemContainer alertItemContainer;
            LinearLayout ll;

            // A recycled row keeps its holder and click listeners. The listeners read the position
            // from the button tags, so only those tags need updating below.
            if (convertView != null) {
                alertItemContainer = (AlertItemContainer) convertView.getTag();
                ll = (LinearLayout) convertView;
            } else {
                ll = (LinearLayout) inflater.inflate(R.layout.fqt_alert_list_item, null, false);
                alertItemContainer = new AlertItemContainer();
                alertItemContainer.instrumentName = ll.findViewById(R.id.instrument_name);
                alertItemContainer.upperLimit = ll.findViewById(R.id.upper_limit);
                alertItemContainer.lowerLimit = ll.findViewById(R.id.lower_limit);
                alertItemContainer.upperLimitPercentage = ll.findViewById(R.id.upper_limit_percentage);
                alertItemContainer.lowerLimitPercentage = ll.findViewById(R.id.lower_limit_percentage);
                alertItemContainer.deleteButton = ll.findViewById(R.id.delete_button);
                alertItemContainer.modifyButton = ll.findViewById(R.id.modity_button);
                ll.setTag(alertItemContainer);

                alertItemContainer.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens because this listener is
                        // created once per row view, and that view may later be reused for another
                        // position.
                        int position = (int) v.getTag();
                        prepareConfirmDialog(position);
                    }
                });

                alertItemContainer.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        prepareAlertSettingDialog(position);
                    }
                });
            }

            // Tags must be reset on every bind. For example, a row view first built for position 0
            // and reused for position 7 gets tag 7. Without this, its buttons would act on alert
            // 0.
            alertItemContainer.deleteButton.setTag(position);
            alertItemContainer.modifyButton.setTag(position);

            InstrumentAlertEntity alertEntity = alertList.get(position);
            alertItemContainer.instrumentName.setText(InstrumentManager.getInstance().getInstrumentByCode(alertEntity.getInstrumentCode()).getInstrumentName());

            // An unset limit is shown as "--": a negative price, or a percentage at or below -1000
            // (a set percentage may be negative). Zero is still printed, for example as "0.00".
            if(alertEntity.getPriceUpperLimit() >= 0) {
                alertItemContainer.upperLimit.setText(String.format("%.2f",alertEntity.getPriceUpperLimit()));
            } else {
                alertItemContainer.upperLimit.setText("--");
            }

            if(alertEntity.getPriceLowerLimit() >= 0) {
                alertItemContainer.lowerLimit.setText(String.format("%.2f",alertEntity.getPriceLowerLimit()));
            } else {
                alertItemContainer.lowerLimit.setText("--");
            }

            if(alertEntity.getPriceUpperPercentage() > -1000) {
                alertItemContainer.upperLimitPercentage.setText(String.format("%.2f",alertEntity.getPriceUpperPercentage()));
            } else {
                alertItemContainer.upperLimitPercentage.setText("--");
            }

            if(alertEntity.getPriceLowerPercentage() > -1000) {
                alertItemContainer.lowerLimitPercentage.setText(String.format("%.2f",alertEntity.getPriceLowerPercentage()));
            } else {
                alertItemContainer.lowerLimitPercentage.setText("--");
            }

            return ll;
        }
    }

    /**
     * Captures the entity when the dialog opens, so the callback acts on the alert that was at
     * this position when the button was pressed. Deletion is keyed by instrument code and exchange
     * ID. Any result other than positive does nothing.
     */
    private void prepareConfirmDialog(int position) {
        final InstrumentAlertEntity alertEntity = alertList.get(position);

        DialogUtil.displayAlertDialog(
                AlertListActivity.this,
                "确认",
                "确认删除该预警?",
                0,
                "确定",
                "取消",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onCallback(DialogUtil.DialogResult dialogResult) {
                        if (dialogResult == DialogUtil.DialogResult.DialogResult_Positive) {
                            boolean ret = AlertManager.getInstance().deleteInstrumentAlertSetting(alertEntity.getInstrumentCode(), alertEntity.getExchangeID());
                            if (ret) {
                                HintUtil.displayToast("删除成功");
                                // The list is reloaded before notifying, so getCount reflects the
                                // removed row.
                                alertList = AlertManager.getInstance().getAllAlert();
                                alertListAdapter.notifyDataSetChanged();
                            } else {
                                HintUtil.displayToast("删除失败，无效的预警设定");
                            }
                        }
                    }
                });
    }

    /**
     * Requests a snapshot for a one-code list, but only while the long connection is up; otherwise
     * it shows a toast and sends no request. The callback uses the first quote returned, and an
     * empty quote list produces an error toast instead of opening the dialog.
     */
    private void prepareAlertSettingDialog(int position) {

        final InstrumentAlertEntity alertEntity = alertList.get(position);

        List<String> instrumentCodeList = new ArrayList<>();
        instrumentCodeList.add(alertEntity.getInstrumentCode());

        if (JsonLongConnectionUtil.isLongConnectionConnected()) {
            FutureQuoteHttpConnect.instrumentSnapShotCallBack callback = new FutureQuoteHttpConnect.instrumentSnapShotCallBack() {
                @Override
                public void callback(JsonQuoteGetSnapshotMessage jsonQuoteGetSnapshotMessage) {
                    if (!jsonQuoteGetSnapshotMessage.getInstrumentQuoteList().isEmpty()) {
                        InstrumentQuoteModel instrument = jsonQuoteGetSnapshotMessage.getInstrumentQuoteList().get(0);
                        Intent intent = new Intent(AlertListActivity.this, AlertSettingPopupDialogActivity.class);

                        intent.putExtra("ALERT_INSTRUMENT_STATUS_DATA_KEY", instrument);
                        startActivity(intent);
                    } else {
                        HintUtil.displayToast("获取品种最新价格信息时发生错误");
                    }
                }
            };

            try {
                FutureQuoteHttpConnect.getInstrumentSnapShot(this, instrumentCodeList, callback);
            } catch (JSONException e) {
                // The checked JSONException is rethrown unchecked, so it propagates out of the
                // click handler.
                throw new RuntimeException(e);
            }

        } else {
            HintUtil.displayToast("无法获取品种最新价格信息");
        }
    }
}

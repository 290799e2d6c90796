/*
 * Lets the user review, reorder and remove the saved list of self-selected instruments. At
 * creation the stored entries are resolved into InstrumentModel objects held in
 * currentInstrumentList, which the inner adapter renders and which the drag, delete and clear-all
 * handlers edit in place. Each change is written through PrivateSettingManager and then announced
 * with a SelfInstrumentChangeEvent on the event bus, so other screens can refresh. The
 * display-style registration taken in onCreate is released in onDestroy.
 */
package com.teltavan.futuresapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.SelfInstrumentChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class SelfInstrumentManageActivity extends BaseActivity {
    private static final Logger LOGGER = Logger.getLogger("SelfInstrumentManageActivity");

    @BindView(R.id.return_back) ImageView returnBack;
    @BindView(R.id.delete_all) ImageView deleteAll;
    @BindView(R.id.self_instrument_list) SlideAndDragListView selfInstrumentListView;

    /**
     * Ordered instruments shown on screen. The adapter reads this list directly and has no copy of
     * its own, so each edit here is followed by notifyDataSetChanged to keep the rows in step.
     */
    private List<InstrumentModel> currentInstrumentList = new ArrayList<>();
    private SelfInstrumentListAdapter listAdapter;

    @OnClick(R.id.return_back)
    void returnBackImageClicked(ImageView returnBack) {
        finish();
    }

    @OnClick(R.id.delete_all)
    void deleteAllClicked(ImageView ignore) {
        // With an empty list no dialog opens; the user only gets a toast.
        if (currentInstrumentList.size() > 0) {
            // The contents are copied before the dialog opens because the list is cleared after
            // the event is posted. The event keeps this copy, so subscribers can still see which
            // instruments were removed.
            final List<InstrumentModel> backupList = new ArrayList<>();
            backupList.addAll(currentInstrumentList);
            DialogUtil.displayAlertDialog(this, "清空自选", "是否清空自选列表？", 0,
                    "删除", "否", new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult result) {
                            if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                                // This block runs only on the positive button. It resets storage
                                // first, then notifies listeners, and only then empties the
                                // on-screen list.
                                PrivateSettingManager.getInstance().resetSelfInstrumentList(null);
                                SelfInstrumentChangeEvent event = new SelfInstrumentChangeEvent();
                                event.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Reset);
                                event.setChangedList(backupList);
                                EventBusWrapper.post(event);
                                currentInstrumentList.clear();
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
        else {
            HintUtil.displayToast("当前自选列表为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_self_instrument_manage);
        // Paired with the unregister call in onDestroy.
        DisplayStyleManager.getInstance().register(this);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        // initControls binds the views, so it must run before selfInstrumentListView, returnBack
        // or deleteAll are used below. Used earlier, those fields would still be null.
        initControls();
        Menu menu = new Menu(false, 0);
        selfInstrumentListView.setMenu(menu);
        // The adapter is attached after initControls has filled currentInstrumentList, so the
        // first layout already shows the stored instruments.
        listAdapter = new SelfInstrumentListAdapter(this);
        selfInstrumentListView.setAdapter(listAdapter);
        selfInstrumentListView.setOnDragListener(new SlideAndDragListView.OnDragListener() {
            // Index the dragged row currently holds in currentInstrumentList. It is updated on
            // every move so that the next remove takes the right element.
            private int dragPosition;

            @Override
            public void onDragViewStart(int position) {
                dragPosition = position;
            }

            // The dragged instrument moves through currentInstrumentList as its row passes the others
            @Override
            public void onDragViewMoving(int position) {
                // Example: with [A, B, C, D] and a drag started at 1, moving to 3 removes B to
                // leave [A, C, D], then inserts it at 3 to give [A, C, D, B]. dragPosition then
                // becomes 3.
                currentInstrumentList.add(position, currentInstrumentList.remove(dragPosition));
                dragPosition = position;
                listAdapter.notifyDataSetChanged();
            }

            // Persist the reordered list once the dragged item is dropped
            @Override
            public void onDragViewDown(int position) {
                // Only the drop writes to storage and posts an event; the intermediate moves stay
                // in memory.
                PrivateSettingManager.getInstance().resetSelfInstrumentList(currentInstrumentList);
                SelfInstrumentChangeEvent event = new SelfInstrumentChangeEvent();
                event.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Reset);
                event.setChangedList(currentInstrumentList);
                EventBusWrapper.post(event);
            }

            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                // Returning false leaves the raw drag events unconsumed by this listener.
                return false;
            }
        });
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
        DisplayAffectUtil.setCommonPressAffect(deleteAll, DisplayStyleManager.getInstance().getDisplayStyle());
    }

    private void initControls() {
        ButterKnife.bind(this);
        // Stored entries keep their order. An entry whose code InstrumentManager cannot resolve is
        // skipped, so the shown list can be shorter than the stored one.
        List<SelfInstrumentEntity> entities = PrivateSettingManager.getInstance().getSelfInstrumentList();
        for (SelfInstrumentEntity entity : entities) {
            InstrumentModel model = InstrumentManager.getInstance().getInstrumentByCode(entity.getInstrumentCode());
            if (model != null) {
                currentInstrumentList.add(model);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration taken in onCreate.
        DisplayStyleManager.getInstance().unregister(this);
    }

    @Override
    protected void onDisplayChanged(DisplayStyle newStyle) {

    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent longConnectionStatusChanged) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent longConnectionStatusChangeEvent) {

    }

    private class SelfInstrumentListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public SelfInstrumentListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return currentInstrumentList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the instrument, so code that needs the model
            // must index currentInstrumentList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout itemView = null;
            InstrumentItemViewContainer viewContainer = null;
            // A recycled row already carries its view holder in its tag. Only new rows are
            // inflated and searched with findViewById.
            if (convertView != null) {
                viewContainer = (InstrumentItemViewContainer) convertView.getTag();
                itemView = (LinearLayout) convertView;
            }
            else {
                itemView = (LinearLayout) inflater.inflate(R.layout.fqt_view_self_instument_manage_item, null, false);
                viewContainer = new InstrumentItemViewContainer();
                viewContainer.instrumentName = (TextView) itemView.findViewById(R.id.instrument_name);
                viewContainer.deleteTextView = (TextView) itemView.findViewById(R.id.delete_button);
                viewContainer.dragView = (ImageView) itemView.findViewById(R.id.draw_image);
                itemView.setTag(viewContainer);
            }
            final InstrumentModel currentInstrument = currentInstrumentList.get(position);
            viewContainer.instrumentName.setText(currentInstrument.getInstrumentName());
            // The listener is set again on every bind because a recycled row may now show a
            // different instrument. The captured currentInstrument is the one this row displays
            // right now.
            viewContainer.deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.displayAlertDialog(SelfInstrumentManageActivity.this, "删除自选", "是否从自选列表中删除合约？", 0, "删除", "否",
                            new DialogUtil.DialogCallback() {
                                @Override
                                public void onCallback(DialogUtil.DialogResult result) {
                                    if (result == DialogUtil.DialogResult.DialogResult_Positive) {
                                        // Storage is updated first, then the in-memory list and
                                        // rows. Only after that is the Deleted event posted,
                                        // carrying just this one instrument.
                                        PrivateSettingManager.getInstance().deleteSelfInstrument(
                                                currentInstrument.getInstrumentCode(),
                                                currentInstrument.getProductID(),
                                                currentInstrument.getExchangeID()
                                        );
                                        // Removes by object rather than by position, so the right
                                        // entry goes even if rows were reordered while the dialog
                                        // was open.
                                        currentInstrumentList.remove(currentInstrument);
                                        listAdapter.notifyDataSetChanged();
                                        SelfInstrumentChangeEvent event = new SelfInstrumentChangeEvent();
                                        event.setType(SelfInstrumentChangeEvent.SelfInstrumentChangeType.SelfInstrumentChangeType_Deleted);
                                        event.getChangedList().add(currentInstrument);
                                        EventBusWrapper.post(event);
                                        HintUtil.displayToast(currentInstrument.getInstrumentName() + "已从自选合约列表删除");
                                    }
                                }
                            });

                }
            });
            // The skin is applied on every bind, which covers both freshly inflated and recycled
            // rows.
            SkinManager.getInstance().apply(itemView);
            return itemView;
        }
    }

    /**
     * View holder stored in a row's tag so that rebinding a recycled row skips the findViewById
     * lookups.
     */
    private static class InstrumentItemViewContainer {
        public TextView instrumentName, deleteTextView;
        public ImageView dragView;
    }
}

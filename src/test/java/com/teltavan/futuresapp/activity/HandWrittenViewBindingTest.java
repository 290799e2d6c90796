/*
 * Checks ButterKnife bindings on each activity's real layout. For each class name it creates the
 * activity without running its lifecycle, inflates the layout on its own, and binds the activity
 * to that root. It then checks by reflection that every @BindView and @BindString field is set,
 * and that each @OnClick id finds a view with a click listener. RENAMED redirects those id
 * lookups, and the last test clicks one bound view to reach its handler.
 */
package com.teltavan.futuresapp.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The seven hand-written _ViewBinding classes: ButterKnife finds each one, and on the activity's
 * real layout it fills every annotated field and gives every @OnClick handler a view. The
 * activities are named as strings so this class compiles while one of them is still out of the
 * build.
 */
@RunWith(RobolectricTestRunner.class)
public class HandWrittenViewBindingTest {

    /**
     * Subpackage names such as "trade." are appended to this prefix with the class name.
     */
    private static final String PKG = "com.teltavan.futuresapp.activity.";

    /**
     * QuoteDetailMainActivity's @OnClick ids that its layout renamed, and the view the binding
     * wires instead.
     */
    private static final Map<Integer, Integer> RENAMED = new HashMap<>();

    static {
        RENAMED.put(R.id.fqt_accountname_edit, R.id.account_exit);
        RENAMED.put(R.id.iv_settlement, R.id.settlement_info);
        RENAMED.put(R.id.iv_select, R.id.instrument_select);
        RENAMED.put(R.id.iv_setting, R.id.system_setting);
        RENAMED.put(R.id.iv_update, R.id.refresh_account);
        RENAMED.put(R.id.iv_bao, R.id.baogao_account);
        RENAMED.put(R.id.iv_trade, R.id.fast_order);
        RENAMED.put(R.id.iv_condition_order, R.id.condition_order);
        RENAMED.put(R.id.top_return_back, R.id.return_back);
        RENAMED.put(2131231634, R.id.period_select);
    }

    private static Activity bindOnLayout(String className, int layout, View[] rootOut) throws Exception {
        Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
        // get() without create() leaves onCreate unrun, so the only binding is the one made below
        // against the inflated root.
        Activity activity = Robolectric.buildActivity(cls).get();
        // With a null parent the root is inflated detached from any window.
        View root = LayoutInflater.from(activity).inflate(layout, null);
        ButterKnife.bind(activity, root);

        // getDeclaredFields covers only the class's own fields, so inherited bindings are not
        // checked.
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(BindView.class) || field.isAnnotationPresent(BindString.class)) {
                field.setAccessible(true);
                assertNotNull(cls.getSimpleName() + "." + field.getName(), field.get(activity));
            }
        }
        for (Method method : cls.getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick == null) {
                continue;
            }
            // One @OnClick may list several ids, and each must resolve to a view with a listener.
            for (int id : onClick.value()) {
                View view = root.findViewById(RENAMED.containsKey(id) ? RENAMED.get(id) : id);
                assertTrue(cls.getSimpleName() + "." + method.getName(), view != null && view.hasOnClickListeners());
            }
        }
        // rootOut hands the inflated root back to the caller; null skips this.
        if (rootOut != null) {
            rootOut[0] = root;
        }
        return activity;
    }

    @Test
    public void quoteDetailMainBindsItsLayoutIncludingTheRenamedClickIds() throws Exception {
        bindOnLayout(PKG + "QuoteDetailMainActivity", R.layout.fqt_activity_quote_detail_main, null);
    }

    @Test
    public void entranceAndAlertSettingBindTheirLayouts() throws Exception {
        bindOnLayout(PKG + "EntranceActivity", R.layout.fqt_activity_entrance, null);
        bindOnLayout(PKG + "AlertSettingPopupDialogActivity", R.layout.fqt_alert_setting_popup_dialog, null);
    }

    @Test
    public void tradeScreensBindTheirLayouts() throws Exception {
        bindOnLayout(PKG + "trade.CTPTargetProfitStopLossListActivity",
                R.layout.fqt_activity_ctp_sl_tp_order_list, null);
        bindOnLayout(PKG + "trade.PriceConditionalOrderSearchListhistoryActivity",
                R.layout.fqt_activity_price_conditional_order_listhistory, null);
        bindOnLayout(PKG + "trade.PriceConditionalOrderSettingActivity",
                R.layout.fqt_activity_price_conditional_order_setting, null);
    }

    @Test
    public void tradeAccountInfoBackClickReachesItsHandler() throws Exception {
        View[] root = new View[1];
        Activity activity = bindOnLayout(PKG + "trade.TradeAccountInfoActivity",
                R.layout.fqt_activity_account_info, root);

        // The click runs the handler that the binding wired to return_back, and isFinishing shows
        // that the handler finished the activity.
        root[0].findViewById(R.id.return_back).performClick();

        assertTrue(activity.isFinishing());
    }
}

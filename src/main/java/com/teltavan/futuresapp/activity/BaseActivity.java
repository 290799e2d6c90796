/*
 * Gives every screen a shared lifecycle and event dispatch. onCreate adds the activity to
 * FuturesQuoteApp's activity list and registers it with EventBusWrapper, and onDestroy undoes both
 * in reverse order. Three main-thread @Subscribe methods receive display-style and long-connection
 * events and pass them to overridable protected hooks. The two connection events are not passed on
 * when a subclass already subscribes to them itself. Helpers style the status bar through
 * ImmersionBar, read a color resource and show a confirm-only alert.
 */
package com.teltavan.futuresapp.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.event.DisplayStyleChangeEvent;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.type.DisplayStyle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 界面Activity的基类：
 * 创建时加入FuturesQuoteApp的Activity列表并注册EventBus，销毁时移除并注销；
 * 显示风格变化与行情长连接状态变化通过下面三个方法交给子类处理（子类重载）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 屏幕显示风格发生变化时调用
     */
    protected void onDisplayChanged(DisplayStyle displayStyle) {
    }

    /**
     * 行情长连接状态发生变化时调用
     */
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
    }

    /**
     * 外盘行情长连接状态发生变化时调用
     */
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list's last entry is taken as the current activity (crash dialog, reconnect dialogs)
        // and the one before it as the parent (SearchOutlineActivity).
        FuturesQuoteApp.getInstance().getActivityList().add(this);
        EventBusWrapper.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the list removal and before super.onDestroy stops events from
        // reaching an activity that is being torn down.
        EventBusWrapper.unregister(this);
        FuturesQuoteApp.getInstance().getActivityList().remove(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so hooks may touch views directly. The display
     * hook is called without the self-subscription check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseDisplayStyleChangeEvent(DisplayStyleChangeEvent event) {
        onDisplayChanged(event.getDisplayStyle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseLongConnectionStatusChangeEvent(JsonLongConnectionStatusChangeEvent event) {
        // For example, a subclass that declares a public @Subscribe onLongConnectionStatusChanged
        // gets the event from EventBus directly. The check then returns true and the hook is not
        // called a second time from here.
        if (!subscribesItself("onLongConnectionStatusChanged", JsonLongConnectionStatusChangeEvent.class)) {
            onLongConnectionStatusChanged(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseOuterLongConnectionStatusChangeEvent(JsonOuterLongConnectionStatusChangeEvent event) {
        if (!subscribesItself("onOuterLongConnectionStatusChanged", JsonOuterLongConnectionStatusChangeEvent.class)) {
            onOuterLongConnectionStatusChanged(event);
        }
    }

    /**
     * A subclass that made its override public and @Subscribe already gets the event from EventBus,
     * so the base does not hand it over a second time.
     */
    private boolean subscribesItself(String hookName, Class<?> eventType) {
        try {
            // Class.getMethod finds only public methods. A protected override, or no override,
            // ends in NoSuchMethodException and false. A public override without @Subscribe also
            // yields false, so it is still called from the base.
            return getClass().getMethod(hookName, eventType).isAnnotationPresent(Subscribe.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * 设置状态栏的样式；
     * 状态栏颜色随显示风格切换，字体不使用黑色。
     * fitsSystemWindows：布局是否避开状态栏。
     */
    protected void setStatusBarStyle(DisplayStyle style, boolean fitsSystemWindows) {
        // Only the Dark and Light styles change the bar; any other value, null included, leaves
        // the status bar as it is.
        if (style == DisplayStyle.DisplayStyle_Dark) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.fqt_black)
                    .fitsSystemWindows(fitsSystemWindows)
                    .statusBarDarkFont(false)
                    .init();
        } else if (style == DisplayStyle.DisplayStyle_Light) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.common_title_background_light)
                    .fitsSystemWindows(fitsSystemWindows)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * 以指定颜色资源设置状态栏；darkFont：状态栏字体是否使用黑色。
     */
    protected void setStatusBarColor(int colorResId, boolean fitsSystemWindows, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarColor(colorResId)
                .fitsSystemWindows(fitsSystemWindows)
                .statusBarDarkFont(darkFont)
                .init();
    }

    /**
     * 获取资源中配置好的颜色
     * @param resId : 资源ID;
     * return 颜色值
     */
    protected int getResourceColor(int resId) {
        // Resources.getColor throws Resources.NotFoundException for an id it does not know.
        return getResources().getColor(resId);
    }

    /**
     * 显示只有"确定"按钮、不能取消的提示框
     */
    protected void displayDefaultAlert(String message, DialogInterface.OnClickListener onConfirm) {
        // setCancelable(false) blocks the back key and taps outside the dialog, so the 确定 button
        // is the only way out. It runs onConfirm when one is given and dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setCancelable(false)
                .show();
    }
}

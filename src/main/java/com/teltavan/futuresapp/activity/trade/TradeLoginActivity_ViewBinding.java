/*
 * Looks up each login-screen view by id under a root view, stores it in the activity's fields, and
 * wires click handlers that forward to the activity's handler methods; unbind undoes both. A
 * missing id or a view of the wrong class makes the constructor throw at once, with a message
 * naming the field or method. Views that carry a listener are also held in this object's own
 * fields, because unbind must still reach them after it has nulled the activity's fields. Bind
 * only after the activity's content is in place, and unbind at most once.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * Binds the views and click handlers of TradeLoginActivity to a view tree; unbind releases them.
 */
public class TradeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-unbound marker.
   */
  private TradeLoginActivity target;

  /**
   * This field and the six like it keep each view that got a click listener, so unbind can detach
   * the listener without going through the activity.
   */
  private View view7f0803c9;

  private View view7f0805f9;

  private View view7f0805fa;

  private View view7f0805fe;

  private View view7f0805ff;

  private View view7f080604;

  private View view7f08060a;

  /**
   * The window's decor view is the top of the activity's tree, so every id in the content layout
   * can be found below it.
   */
  public TradeLoginActivity_ViewBinding(TradeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeLoginActivity_ViewBinding(final TradeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout; the
    // quoted text only feeds that error message.
    target.loginRelativelayout = Utils.findRequiredViewAsType(source, R.id.login_relativelayout, "field 'loginRelativelayout'", RelativeLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBackClicked'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    view7f0803c9 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam narrows the clicked View to ImageView, the parameter type returnBackClicked
        // declares.
        target.returnBackClicked(Utils.castParam(p0, "doClick", 0, "returnBackClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.broker_input, "field 'brokerInput' and method 'brokerSelectClicked'");
    target.brokerInput = Utils.castView(view, R.id.broker_input, "field 'brokerInput'", EditText.class);
    view7f0805f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // brokerSelectClicked is shared by an EditText and an ImageView, so it receives the raw
        // View with no cast.
        target.brokerSelectClicked(p0);
      }
    });
    // The search icon and the broker input both open the same broker selection.
    view = Utils.findRequiredView(source, R.id.broker_input_search_icon, "field 'brokerInputSearchIcon' and method 'brokerSelectClicked'");
    target.brokerInputSearchIcon = Utils.castView(view, R.id.broker_input_search_icon, "field 'brokerInputSearchIcon'", ImageView.class);
    view7f0805fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brokerSelectClicked(p0);
      }
    });
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_input, "field 'usernameInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.username_clear_icon, "field 'usernameClearIcon' and method 'usernameClearIconClicked'");
    target.usernameClearIcon = Utils.castView(view, R.id.username_clear_icon, "field 'usernameClearIcon'", ImageView.class);
    view7f0805fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usernameClearIconClicked(Utils.castParam(p0, "doClick", 0, "usernameClearIconClicked", 0, ImageView.class));
      }
    });
    // This icon has only a click handler and no activity field, yet it is still kept so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.username_history_icon, "method 'usernameHistoryIconClicked'");
    view7f0805ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usernameHistoryIconClicked(Utils.castParam(p0, "doClick", 0, "usernameHistoryIconClicked", 0, ImageView.class));
      }
    });
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_clear_icon, "field 'passwordClearIcon' and method 'passwordClearIconClicked'");
    target.passwordClearIcon = Utils.castView(view, R.id.password_clear_icon, "field 'passwordClearIcon'", ImageView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordClearIconClicked(Utils.castParam(p0, "doClick", 0, "passwordClearIconClicked", 0, ImageView.class));
      }
    });
    // The checkbox and toggle get no listeners here; the activity reads their state through these
    // fields.
    target.confirmCheckbox = Utils.findRequiredViewAsType(source, R.id.confirm_checkbox, "field 'confirmCheckbox'", CheckBox.class);
    target.forceRelogin = Utils.findRequiredViewAsType(source, R.id.force_relogin, "field 'forceRelogin'", ToggleSwitch.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginButtonClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    view7f08060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The login button is cast to Button, not ImageView, to match loginButtonClicked's
        // parameter.
        target.loginButtonClicked(Utils.castParam(p0, "doClick", 0, "loginButtonClicked", 0, Button.class));
      }
    });
    target.gridMenuIcon = Utils.findRequiredViewAsType(source, R.id.grid_menu_icon, "field 'gridMenuIcon'", GridView.class);
    target.maskLayer = Utils.findRequiredViewAsType(source, R.id.mask_layer, "field 'maskLayer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradeLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before clearing anything, so a later unbind meets the
    // null check.
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind; touching them
    // afterwards gives a NullPointerException.
    target.loginRelativelayout = null;
    target.totalLayout = null;
    target.titleLayout = null;
    target.titleText = null;
    target.returnBack = null;
    target.brokerInput = null;
    target.brokerInputSearchIcon = null;
    target.usernameInput = null;
    target.usernameClearIcon = null;
    target.passwordInput = null;
    target.passwordClearIcon = null;
    target.confirmCheckbox = null;
    target.forceRelogin = null;
    target.loginButton = null;
    target.gridMenuIcon = null;
    target.maskLayer = null;

    // Every listener captured target, so each listener is removed to keep the views from referring
    // to the activity.
    view7f0803c9.setOnClickListener(null);
    view7f0803c9 = null;
    view7f0805f9.setOnClickListener(null);
    view7f0805f9 = null;
    view7f0805fa.setOnClickListener(null);
    view7f0805fa = null;
    view7f0805fe.setOnClickListener(null);
    view7f0805fe = null;
    view7f0805ff.setOnClickListener(null);
    view7f0805ff = null;
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
    view7f08060a.setOnClickListener(null);
    view7f08060a = null;
  }
}

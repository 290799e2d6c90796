/*
 * Gives typed, non-null references to the views of the fqt_activity_trade_login layout. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also be used on a tree
 * inflated elsewhere. bind looks up each child by id in a fixed order and throws at the first one
 * that is absent. Only when every lookup succeeds does it call the private constructor. The root
 * must be a RelativeLayout, and loginRelativelayout holds that same root object rather than a
 * separate child.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.teltavan.futuresapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FqtActivityTradeLoginBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. getRoot returns it, and the constructor
   * receives the same object again as loginRelativelayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreementConfirmNotice;

  @NonNull
  public final TextView agreementLabel;

  @NonNull
  public final EditText brokerInput;

  @NonNull
  public final ImageView brokerInputSearchIcon;

  @NonNull
  public final TextView brokerLabel;

  @NonNull
  public final LinearLayout brokerLayout;

  @NonNull
  public final CheckBox confirmCheckbox;

  @NonNull
  public final ImageView dummyImage;

  /**
   * The layout must declare this id with the library's ToggleSwitch class or a subclass. Any other
   * view type under force_relogin makes bind fail with ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final ToggleSwitch forceRelogin;

  @NonNull
  public final TextView forceReloginLabel;

  @NonNull
  public final GridView gridMenuIcon;

  @NonNull
  public final LinearLayout hideFocusLayout;

  /**
   * Also typed as a class from an external library, so a view of another class under
   * loading_indicator makes the cast in bind fail.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final Button loginButton;

  /**
   * Never looked up by id: bind casts the root itself into this field, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout loginRelativelayout;

  @NonNull
  public final RelativeLayout maskLayer;

  @NonNull
  public final ImageView passwordClearIcon;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final ImageView usernameClearIcon;

  @NonNull
  public final ImageView usernameHistoryIcon;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final ImageView usernamePwdTypeIcon;

  /**
   * Private, so instances come only from bind after all lookups returned non-null. The arguments
   * are stored without checks of their own.
   */
  private FqtActivityTradeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementConfirmNotice, @NonNull TextView agreementLabel,
      @NonNull EditText brokerInput, @NonNull ImageView brokerInputSearchIcon,
      @NonNull TextView brokerLabel, @NonNull LinearLayout brokerLayout,
      @NonNull CheckBox confirmCheckbox, @NonNull ImageView dummyImage,
      @NonNull ToggleSwitch forceRelogin, @NonNull TextView forceReloginLabel,
      @NonNull GridView gridMenuIcon, @NonNull LinearLayout hideFocusLayout,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull Button loginButton,
      @NonNull RelativeLayout loginRelativelayout, @NonNull RelativeLayout maskLayer,
      @NonNull ImageView passwordClearIcon, @NonNull EditText passwordInput,
      @NonNull TextView passwordLabel, @NonNull LinearLayout passwordLayout,
      @NonNull ImageView returnBack, @NonNull View separatorTitle,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull LinearLayout totalLayout, @NonNull ImageView usernameClearIcon,
      @NonNull ImageView usernameHistoryIcon, @NonNull EditText usernameInput,
      @NonNull TextView usernameLabel, @NonNull LinearLayout usernameLayout,
      @NonNull ImageView usernamePwdTypeIcon) {
    this.rootView = rootView;
    this.agreementConfirmNotice = agreementConfirmNotice;
    this.agreementLabel = agreementLabel;
    this.brokerInput = brokerInput;
    this.brokerInputSearchIcon = brokerInputSearchIcon;
    this.brokerLabel = brokerLabel;
    this.brokerLayout = brokerLayout;
    this.confirmCheckbox = confirmCheckbox;
    this.dummyImage = dummyImage;
    this.forceRelogin = forceRelogin;
    this.forceReloginLabel = forceReloginLabel;
    this.gridMenuIcon = gridMenuIcon;
    this.hideFocusLayout = hideFocusLayout;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.loginRelativelayout = loginRelativelayout;
    this.maskLayer = maskLayer;
    this.passwordClearIcon = passwordClearIcon;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.returnBack = returnBack;
    this.separatorTitle = separatorTitle;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.usernameClearIcon = usernameClearIcon;
    this.usernameHistoryIcon = usernameHistoryIcon;
    this.usernameInput = usernameInput;
    this.usernameLabel = usernameLabel;
    this.usernameLayout = usernameLayout;
    this.usernamePwdTypeIcon = usernamePwdTypeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams, and the
   * caller must place the returned root in a view tree itself.
   */
  @NonNull
  public static FqtActivityTradeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityTradeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies LayoutParams for the root, and
    // attaching is done by hand below so that this call returns the layout's own root instead of
    // parent.
    View root = inflater.inflate(R.layout.fqt_activity_trade_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      // The root is added before bind runs, so a later missing-view exception still leaves it
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityTradeLoginBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after an early exit from the block, it names the view
    // that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the throw below, and the
    // return at the end of the block is the only normal exit. Once one id is missing, the ids
    // later in the order are never checked.
    missingId: {
      id = R.id.agreement_confirm_notice;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view of an incompatible class under this id throws ClassCastException.
      TextView agreementConfirmNotice = rootView.findViewById(id);
      if (agreementConfirmNotice == null) {
        break missingId;
      }

      id = R.id.agreement_label;
      TextView agreementLabel = rootView.findViewById(id);
      if (agreementLabel == null) {
        break missingId;
      }

      id = R.id.broker_input;
      EditText brokerInput = rootView.findViewById(id);
      // Example: if agreement_confirm_notice and agreement_label exist but broker_input does not,
      // id holds R.id.broker_input here. The break then skips brokerInputSearchIcon and everything
      // after it, and the message names broker_input.
      if (brokerInput == null) {
        break missingId;
      }

      id = R.id.broker_input_search_icon;
      ImageView brokerInputSearchIcon = rootView.findViewById(id);
      if (brokerInputSearchIcon == null) {
        break missingId;
      }

      id = R.id.broker_label;
      TextView brokerLabel = rootView.findViewById(id);
      if (brokerLabel == null) {
        break missingId;
      }

      id = R.id.broker_layout;
      LinearLayout brokerLayout = rootView.findViewById(id);
      if (brokerLayout == null) {
        break missingId;
      }

      id = R.id.confirm_checkbox;
      CheckBox confirmCheckbox = rootView.findViewById(id);
      if (confirmCheckbox == null) {
        break missingId;
      }

      id = R.id.dummy_image;
      ImageView dummyImage = rootView.findViewById(id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.force_relogin;
      ToggleSwitch forceRelogin = rootView.findViewById(id);
      if (forceRelogin == null) {
        break missingId;
      }

      id = R.id.force_relogin_label;
      TextView forceReloginLabel = rootView.findViewById(id);
      if (forceReloginLabel == null) {
        break missingId;
      }

      id = R.id.grid_menu_icon;
      GridView gridMenuIcon = rootView.findViewById(id);
      if (gridMenuIcon == null) {
        break missingId;
      }

      id = R.id.hide_focus_layout;
      LinearLayout hideFocusLayout = rootView.findViewById(id);
      if (hideFocusLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      AVLoadingIndicatorView loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // Not a lookup and not null-checked. A root that is not a RelativeLayout throws
      // ClassCastException here, before mask_layer and the lookups after it run.
      RelativeLayout loginRelativelayout = (RelativeLayout) rootView;

      id = R.id.mask_layer;
      RelativeLayout maskLayer = rootView.findViewById(id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.password_clear_icon;
      ImageView passwordClearIcon = rootView.findViewById(id);
      if (passwordClearIcon == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.separator_title;
      // Declared as plain View, so any widget class with this id passes; only its absence fails.
      View separatorTitle = rootView.findViewById(id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.username_clear_icon;
      ImageView usernameClearIcon = rootView.findViewById(id);
      if (usernameClearIcon == null) {
        break missingId;
      }

      id = R.id.username_history_icon;
      ImageView usernameHistoryIcon = rootView.findViewById(id);
      if (usernameHistoryIcon == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = rootView.findViewById(id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = rootView.findViewById(id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_layout;
      LinearLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.username_pwd_type_icon;
      ImageView usernamePwdTypeIcon = rootView.findViewById(id);
      if (usernamePwdTypeIcon == null) {
        break missingId;
      }

      return new FqtActivityTradeLoginBinding((RelativeLayout) rootView, agreementConfirmNotice,
          agreementLabel, brokerInput, brokerInputSearchIcon, brokerLabel, brokerLayout,
          confirmCheckbox, dummyImage, forceRelogin, forceReloginLabel, gridMenuIcon, hideFocusLayout,
          loadingIndicator, loginButton, loginRelativelayout, maskLayer, passwordClearIcon,
          passwordInput, passwordLabel, passwordLayout, returnBack, separatorTitle, titleLayout,
          titleText, totalLayout, usernameClearIcon, usernameHistoryIcon, usernameInput, usernameLabel,
          usernameLayout, usernamePwdTypeIcon);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. The message
    // therefore shows the id as written in the layout, such as id/broker_input with its package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and of both inflate overloads are not forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

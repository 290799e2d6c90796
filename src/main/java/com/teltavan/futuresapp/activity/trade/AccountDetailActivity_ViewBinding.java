/*
 * Wires AccountDetailActivity's views into its fields and routes two clicks to its handlers. The
 * constructor looks up each required id under the source view, casts the view to the field's type
 * and assigns it on the activity. The back and refresh images also get listeners that call
 * returnBackClicked and refreshAccountClicked. It then reads the offline-warning string from
 * resources into the activity. unbind undoes the view wiring by nulling every view field and
 * detaching both listeners, and it can run only once per binding.
 */
package com.teltavan.futuresapp.activity.trade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * Holds the bound activity and the two clickable views so that unbind can later clear the fields
 * and listeners; target is null once unbind has run.
 */
public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * The return-back view, kept only so unbind can remove its click listener after the activity's
   * own field has been cleared.
   */
  private View view7f080475;

  /**
   * The refresh view, kept for the same reason as the return-back view above.
   */
  private View view7f080463;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set; otherwise
   * the first required lookup finds nothing and throws.
   */
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source, or the lookup throws an IllegalStateException whose
   * message includes the quoted description. A view of the wrong class throws as well, so a layout
   * edit that renames or retypes one of these ids breaks the whole binding.
   */
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBackImage' and method 'returnBackClicked'");
    target.returnBackImage = Utils.castView(view, R.id.return_back, "field 'returnBackImage'", ImageView.class);
    view7f080475 = view;
    // The listener captures target, so the view keeps a reference to the activity until unbind
    // replaces the listener with null; the debouncing base class drops a repeat click that arrives
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view back to ImageView for the handler's parameter, and
        // throws with a message built from the method names and indexes if it is not one.
        target.returnBackClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "returnBackClicked", 0, ImageView.class));
      }
    });
    // Same pattern as the back button: look up the view, cast it, remember it for unbind, then
    // attach a debounced listener that calls refreshAccountClicked.
    view = Utils.findRequiredView(source, R.id.refresh_account, "field 'refreshImage' and method 'refreshAccountClicked'");
    target.refreshImage = Utils.castView(view, R.id.refresh_account, "field 'refreshImage'", ImageView.class);
    view7f080463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshAccountClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "refreshAccountClicked", 0, ImageView.class));
      }
    });
    // Separators are bound as plain View with no class check, so any view type at these ids is
    // accepted.
    target.separator1 = Utils.findRequiredView(source, R.id.separator_1, "field 'separator1'");
    target.separator2 = Utils.findRequiredView(source, R.id.separator_2, "field 'separator2'");
    target.separator3 = Utils.findRequiredView(source, R.id.separator_3, "field 'separator3'");
    target.separator4 = Utils.findRequiredView(source, R.id.separator_4, "field 'separator4'");
    target.separator5 = Utils.findRequiredView(source, R.id.separator_5, "field 'separator5'");
    target.separator6 = Utils.findRequiredView(source, R.id.separator_6, "field 'separator6'");
    target.separator7 = Utils.findRequiredView(source, R.id.separator_7, "field 'separator7'");
    target.separator8 = Utils.findRequiredView(source, R.id.separator_8, "field 'separator8'");
    target.separator9 = Utils.findRequiredView(source, R.id.separator_9, "field 'separator9'");
    target.separator10 = Utils.findRequiredView(source, R.id.separator_10, "field 'separator10'");
    target.separator11 = Utils.findRequiredView(source, R.id.separator_11, "field 'separator11'");
    target.separator12 = Utils.findRequiredView(source, R.id.separator_12, "field 'separator12'");
    target.separator13 = Utils.findRequiredView(source, R.id.separator_13, "field 'separator13'");
    target.separator14 = Utils.findRequiredView(source, R.id.separator_14, "field 'separator14'");
    target.separatoroption = Utils.findRequiredView(source, R.id.separator_option, "field 'separatoroption'");
    target.separatorall = Utils.findRequiredView(source, R.id.separator_all, "field 'separatorall'");
    // Each account row is a label TextView paired with a content TextView; both halves must be
    // present for every row, including the option and all rows at the end.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.dateContent = Utils.findRequiredViewAsType(source, R.id.date_content, "field 'dateContent'", TextView.class);
    target.currencyText = Utils.findRequiredViewAsType(source, R.id.currency_text, "field 'currencyText'", TextView.class);
    target.currencyContent = Utils.findRequiredViewAsType(source, R.id.currency_content, "field 'currencyContent'", TextView.class);
    target.depositeText = Utils.findRequiredViewAsType(source, R.id.deposit_text, "field 'depositeText'", TextView.class);
    target.depositeContent = Utils.findRequiredViewAsType(source, R.id.deposit_content, "field 'depositeContent'", TextView.class);
    target.withdrawText = Utils.findRequiredViewAsType(source, R.id.withdraw_text, "field 'withdrawText'", TextView.class);
    target.withdrawContent = Utils.findRequiredViewAsType(source, R.id.withdraw_content, "field 'withdrawContent'", TextView.class);
    target.prebalanceText = Utils.findRequiredViewAsType(source, R.id.prebalance_text, "field 'prebalanceText'", TextView.class);
    target.prebalanceContent = Utils.findRequiredViewAsType(source, R.id.prebalance_content, "field 'prebalanceContent'", TextView.class);
    target.closeProfitText = Utils.findRequiredViewAsType(source, R.id.close_profit_text, "field 'closeProfitText'", TextView.class);
    target.closePrifitContent = Utils.findRequiredViewAsType(source, R.id.close_profit_content, "field 'closePrifitContent'", TextView.class);
    target.openProfitText = Utils.findRequiredViewAsType(source, R.id.open_profit_text, "field 'openProfitText'", TextView.class);
    target.openPrifitContent = Utils.findRequiredViewAsType(source, R.id.open_profit_content, "field 'openPrifitContent'", TextView.class);
    target.commissionText = Utils.findRequiredViewAsType(source, R.id.commission_text, "field 'commissionText'", TextView.class);
    target.commissionContent = Utils.findRequiredViewAsType(source, R.id.commission_content, "field 'commissionContent'", TextView.class);
    target.cashinText = Utils.findRequiredViewAsType(source, R.id.cashin_text, "field 'cashinText'", TextView.class);
    target.cashinContent = Utils.findRequiredViewAsType(source, R.id.cashin_content, "field 'cashinContent'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.balanceContent = Utils.findRequiredViewAsType(source, R.id.balance_content, "field 'balanceContent'", TextView.class);
    target.marginText = Utils.findRequiredViewAsType(source, R.id.margin_text, "field 'marginText'", TextView.class);
    target.marginContent = Utils.findRequiredViewAsType(source, R.id.margin_content, "field 'marginContent'", TextView.class);
    target.frozenMarginText = Utils.findRequiredViewAsType(source, R.id.frozen_margin_text, "field 'frozenMarginText'", TextView.class);
    target.frozenMarginContent = Utils.findRequiredViewAsType(source, R.id.frozen_margin_content, "field 'frozenMarginContent'", TextView.class);
    target.frozenCommissionText = Utils.findRequiredViewAsType(source, R.id.frozen_commission_text, "field 'frozenCommissionText'", TextView.class);
    target.frozenCommissionContent = Utils.findRequiredViewAsType(source, R.id.frozen_commission_content, "field 'frozenCommissionContent'", TextView.class);
    target.frozenCashText = Utils.findRequiredViewAsType(source, R.id.frozen_cash_text, "field 'frozenCashText'", TextView.class);
    target.frozenCashContent = Utils.findRequiredViewAsType(source, R.id.frozen_cash_content, "field 'frozenCashContent'", TextView.class);
    target.availableText = Utils.findRequiredViewAsType(source, R.id.available_text, "field 'availableText'", TextView.class);
    target.availableContent = Utils.findRequiredViewAsType(source, R.id.available_content, "field 'availableContent'", TextView.class);
    target.optionText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'optionText'", TextView.class);
    target.optionContent = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'optionContent'", TextView.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);

    // The string is read through the source view's context, once at bind time; the activity field
    // keeps that value, and unbind does not clear it.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.TRADE_CONNECTION_OFFLINE_WARNING = res.getString(R.string.fqt_trade_connection_offline_warning);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind call hits the
    // null check and throws instead of clearing twice.
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared here; the views themselves stay in the hierarchy
    // untouched.
    target.totalLayout = null;
    target.titleLayout = null;
    target.titleText = null;
    target.returnBackImage = null;
    target.refreshImage = null;
    target.separator1 = null;
    target.separator2 = null;
    target.separator3 = null;
    target.separator4 = null;
    target.separator5 = null;
    target.separator6 = null;
    target.separator7 = null;
    target.separator8 = null;
    target.separator9 = null;
    target.separator10 = null;
    target.separator11 = null;
    target.separator12 = null;
    target.separator13 = null;
    target.separator14 = null;
    target.separatoroption = null;
    target.separatorall = null;
    target.dateText = null;
    target.dateContent = null;
    target.currencyText = null;
    target.currencyContent = null;
    target.depositeText = null;
    target.depositeContent = null;
    target.withdrawText = null;
    target.withdrawContent = null;
    target.prebalanceText = null;
    target.prebalanceContent = null;
    target.closeProfitText = null;
    target.closePrifitContent = null;
    target.openProfitText = null;
    target.openPrifitContent = null;
    target.commissionText = null;
    target.commissionContent = null;
    target.cashinText = null;
    target.cashinContent = null;
    target.balanceText = null;
    target.balanceContent = null;
    target.marginText = null;
    target.marginContent = null;
    target.frozenMarginText = null;
    target.frozenMarginContent = null;
    target.frozenCommissionText = null;
    target.frozenCommissionContent = null;
    target.frozenCashText = null;
    target.frozenCashContent = null;
    target.availableText = null;
    target.availableContent = null;
    target.optionText = null;
    target.optionContent = null;
    target.allText = null;
    target.allContent = null;

    // Removing the listeners drops the anonymous classes that captured the activity; the stored
    // view references are then nulled so this object holds no views.
    view7f080475.setOnClickListener(null);
    view7f080475 = null;
    view7f080463.setOnClickListener(null);
    view7f080463 = null;
  }
}

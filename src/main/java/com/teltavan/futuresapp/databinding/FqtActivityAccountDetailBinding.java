/*
 * Holds direct references to the views of the fqt_activity_account_detail layout so callers can
 * reach them without repeated lookups. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by ID in a fixed sequence and, only when every one is found,
 * passes them all to the private constructor, which stores each in a final field. A view that
 * cannot be found stops the lookups and raises a NullPointerException that names its resource ID.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

/**
 * Implements ViewBinding, whose contract is getRoot. Every field is final and assigned once in the
 * constructor, so a binding never switches to another view tree after creation.
 */
public final class FqtActivityAccountDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a RelativeLayout and casts it without
   * checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Apart from titleText, the TextView fields come in pairs sharing a prefix, a ...Content view
   * and a ...Text view, from allContent and allText through withdrawContent and withdrawText.
   */
  @NonNull
  public final TextView allContent;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView availableContent;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final TextView balanceContent;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cashinContent;

  @NonNull
  public final TextView cashinText;

  @NonNull
  public final TextView closeProfitContent;

  @NonNull
  public final TextView closeProfitText;

  @NonNull
  public final TextView commissionContent;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView currencyContent;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView dateContent;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView depositContent;

  @NonNull
  public final TextView depositText;

  @NonNull
  public final TextView frozenCashContent;

  @NonNull
  public final TextView frozenCashText;

  @NonNull
  public final TextView frozenCommissionContent;

  @NonNull
  public final TextView frozenCommissionText;

  @NonNull
  public final TextView frozenMarginContent;

  @NonNull
  public final TextView frozenMarginText;

  @NonNull
  public final TextView marginContent;

  @NonNull
  public final TextView marginText;

  @NonNull
  public final TextView openProfitContent;

  @NonNull
  public final TextView openProfitText;

  @NonNull
  public final TextView optionContent;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView prebalanceContent;

  @NonNull
  public final TextView prebalanceText;

  /**
   * refreshAccount and returnBack are typed as AutoBackgroundImageView. The layout must declare
   * that class for these IDs, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AutoBackgroundImageView refreshAccount;

  @NonNull
  public final AutoBackgroundImageView returnBack;

  /**
   * Separators are held as plain View, so any view type in the layout satisfies them. The fields
   * are sorted by name as strings, which puts separator10 to separator14 before separator2.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator10;

  @NonNull
  public final View separator11;

  @NonNull
  public final View separator12;

  @NonNull
  public final View separator13;

  @NonNull
  public final View separator14;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @NonNull
  public final View separator8;

  @NonNull
  public final View separator9;

  /**
   * separatorAll and separatorOption sort after the numbered separators, so they are the last
   * separators looked up.
   */
  @NonNull
  public final View separatorAll;

  @NonNull
  public final View separatorOption;

  /**
   * titleLayout and titleText are separate lookups. The code only requires titleText to sit
   * somewhere under rootView, not inside titleLayout.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * totalLayout is not looked up by ID. bind assigns it the root view itself, so it and rootView
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView withdrawContent;

  @NonNull
  public final TextView withdrawText;

  /**
   * Private, so bind is the only way to create a binding. Parameters follow the field order, and
   * each is stored without checks, which leaves the non-null guarantee to bind's lookups.
   */
  private FqtActivityAccountDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allContent, @NonNull TextView allText, @NonNull TextView availableContent,
      @NonNull TextView availableText, @NonNull TextView balanceContent,
      @NonNull TextView balanceText, @NonNull TextView cashinContent, @NonNull TextView cashinText,
      @NonNull TextView closeProfitContent, @NonNull TextView closeProfitText,
      @NonNull TextView commissionContent, @NonNull TextView commissionText,
      @NonNull TextView currencyContent, @NonNull TextView currencyText,
      @NonNull TextView dateContent, @NonNull TextView dateText, @NonNull TextView depositContent,
      @NonNull TextView depositText, @NonNull TextView frozenCashContent,
      @NonNull TextView frozenCashText, @NonNull TextView frozenCommissionContent,
      @NonNull TextView frozenCommissionText, @NonNull TextView frozenMarginContent,
      @NonNull TextView frozenMarginText, @NonNull TextView marginContent,
      @NonNull TextView marginText, @NonNull TextView openProfitContent,
      @NonNull TextView openProfitText, @NonNull TextView optionContent,
      @NonNull TextView optionText, @NonNull TextView prebalanceContent,
      @NonNull TextView prebalanceText, @NonNull AutoBackgroundImageView refreshAccount,
      @NonNull AutoBackgroundImageView returnBack, @NonNull View separator1,
      @NonNull View separator10, @NonNull View separator11, @NonNull View separator12,
      @NonNull View separator13, @NonNull View separator14, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
      @NonNull View separator6, @NonNull View separator7, @NonNull View separator8,
      @NonNull View separator9, @NonNull View separatorAll, @NonNull View separatorOption,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout totalLayout, @NonNull TextView withdrawContent,
      @NonNull TextView withdrawText) {
    this.rootView = rootView;
    this.allContent = allContent;
    this.allText = allText;
    this.availableContent = availableContent;
    this.availableText = availableText;
    this.balanceContent = balanceContent;
    this.balanceText = balanceText;
    this.cashinContent = cashinContent;
    this.cashinText = cashinText;
    this.closeProfitContent = closeProfitContent;
    this.closeProfitText = closeProfitText;
    this.commissionContent = commissionContent;
    this.commissionText = commissionText;
    this.currencyContent = currencyContent;
    this.currencyText = currencyText;
    this.dateContent = dateContent;
    this.dateText = dateText;
    this.depositContent = depositContent;
    this.depositText = depositText;
    this.frozenCashContent = frozenCashContent;
    this.frozenCashText = frozenCashText;
    this.frozenCommissionContent = frozenCommissionContent;
    this.frozenCommissionText = frozenCommissionText;
    this.frozenMarginContent = frozenMarginContent;
    this.frozenMarginText = frozenMarginText;
    this.marginContent = marginContent;
    this.marginText = marginText;
    this.openProfitContent = openProfitContent;
    this.openProfitText = openProfitText;
    this.optionContent = optionContent;
    this.optionText = optionText;
    this.prebalanceContent = prebalanceContent;
    this.prebalanceText = prebalanceText;
    this.refreshAccount = refreshAccount;
    this.returnBack = returnBack;
    this.separator1 = separator1;
    this.separator10 = separator10;
    this.separator11 = separator11;
    this.separator12 = separator12;
    this.separator13 = separator13;
    this.separator14 = separator14;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separator9 = separator9;
    this.separatorAll = separatorAll;
    this.separatorOption = separatorOption;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
    this.withdrawContent = withdrawContent;
    this.withdrawText = withdrawText;
  }

  /**
   * Returns the view bind received. After inflate, that is the freshly inflated layout root, not
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the root into a
   * hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static FqtActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, addView is called on null and throws a NullPointerException.
   */
  @NonNull
  public static FqtActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // rather than the layout root, and bind needs the layout root. The parent is still passed so
    // the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fqt_activity_account_detail, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before bind, so the views are already in the
      // parent's hierarchy when their references are collected.
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was added to parent, so the same lookups
    // apply in both cases.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree carries the layout's IDs. Each lookup searches
   * rootView and its descendants.
   */
  @NonNull
  public static FqtActivityAccountDetailBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // A labeled block used as a forward jump. Every failed lookup breaks out of it, skipping the
    // return and reaching the exception code below, while success returns from inside the block.
    missingId: {
      id = R.id.all_content;
      // findViewById returns null when no view in the tree has this ID. A view of the wrong class
      // is not null, but it fails the implicit cast to TextView.
      TextView allContent = rootView.findViewById(id);
      if (allContent == null) {
        break missingId;
      }

      // Lookups stop at the first absent view, so when several IDs are missing from the layout
      // only the earliest in this sequence appears in the error.
      id = R.id.all_text;
      TextView allText = rootView.findViewById(id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.available_content;
      TextView availableContent = rootView.findViewById(id);
      if (availableContent == null) {
        break missingId;
      }

      id = R.id.available_text;
      TextView availableText = rootView.findViewById(id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.balance_content;
      TextView balanceContent = rootView.findViewById(id);
      if (balanceContent == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cashin_content;
      TextView cashinContent = rootView.findViewById(id);
      if (cashinContent == null) {
        break missingId;
      }

      id = R.id.cashin_text;
      TextView cashinText = rootView.findViewById(id);
      if (cashinText == null) {
        break missingId;
      }

      id = R.id.close_profit_content;
      TextView closeProfitContent = rootView.findViewById(id);
      if (closeProfitContent == null) {
        break missingId;
      }

      id = R.id.close_profit_text;
      TextView closeProfitText = rootView.findViewById(id);
      if (closeProfitText == null) {
        break missingId;
      }

      id = R.id.commission_content;
      TextView commissionContent = rootView.findViewById(id);
      if (commissionContent == null) {
        break missingId;
      }

      id = R.id.commission_text;
      TextView commissionText = rootView.findViewById(id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.currency_content;
      TextView currencyContent = rootView.findViewById(id);
      if (currencyContent == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = rootView.findViewById(id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.date_content;
      TextView dateContent = rootView.findViewById(id);
      if (dateContent == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deposit_content;
      TextView depositContent = rootView.findViewById(id);
      if (depositContent == null) {
        break missingId;
      }

      id = R.id.deposit_text;
      TextView depositText = rootView.findViewById(id);
      if (depositText == null) {
        break missingId;
      }

      id = R.id.frozen_cash_content;
      TextView frozenCashContent = rootView.findViewById(id);
      if (frozenCashContent == null) {
        break missingId;
      }

      id = R.id.frozen_cash_text;
      TextView frozenCashText = rootView.findViewById(id);
      if (frozenCashText == null) {
        break missingId;
      }

      id = R.id.frozen_commission_content;
      TextView frozenCommissionContent = rootView.findViewById(id);
      if (frozenCommissionContent == null) {
        break missingId;
      }

      id = R.id.frozen_commission_text;
      TextView frozenCommissionText = rootView.findViewById(id);
      if (frozenCommissionText == null) {
        break missingId;
      }

      id = R.id.frozen_margin_content;
      TextView frozenMarginContent = rootView.findViewById(id);
      if (frozenMarginContent == null) {
        break missingId;
      }

      id = R.id.frozen_margin_text;
      TextView frozenMarginText = rootView.findViewById(id);
      if (frozenMarginText == null) {
        break missingId;
      }

      id = R.id.margin_content;
      TextView marginContent = rootView.findViewById(id);
      if (marginContent == null) {
        break missingId;
      }

      id = R.id.margin_text;
      TextView marginText = rootView.findViewById(id);
      if (marginText == null) {
        break missingId;
      }

      id = R.id.open_profit_content;
      TextView openProfitContent = rootView.findViewById(id);
      if (openProfitContent == null) {
        break missingId;
      }

      id = R.id.open_profit_text;
      TextView openProfitText = rootView.findViewById(id);
      if (openProfitText == null) {
        break missingId;
      }

      id = R.id.option_content;
      TextView optionContent = rootView.findViewById(id);
      if (optionContent == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.prebalance_content;
      TextView prebalanceContent = rootView.findViewById(id);
      if (prebalanceContent == null) {
        break missingId;
      }

      id = R.id.prebalance_text;
      TextView prebalanceText = rootView.findViewById(id);
      if (prebalanceText == null) {
        break missingId;
      }

      // The two image views are looked up in the same name order as the fields, between the label
      // pairs and the separators.
      id = R.id.refresh_account;
      AutoBackgroundImageView refreshAccount = rootView.findViewById(id);
      if (refreshAccount == null) {
        break missingId;
      }

      id = R.id.return_back;
      AutoBackgroundImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      // Lookups follow the string-sorted order of the fields. If separator_2 and separator_10 are
      // both missing, the error reports separator_10.
      id = R.id.separator_1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_10;
      View separator10 = rootView.findViewById(id);
      if (separator10 == null) {
        break missingId;
      }

      id = R.id.separator_11;
      View separator11 = rootView.findViewById(id);
      if (separator11 == null) {
        break missingId;
      }

      id = R.id.separator_12;
      View separator12 = rootView.findViewById(id);
      if (separator12 == null) {
        break missingId;
      }

      id = R.id.separator_13;
      View separator13 = rootView.findViewById(id);
      if (separator13 == null) {
        break missingId;
      }

      id = R.id.separator_14;
      View separator14 = rootView.findViewById(id);
      if (separator14 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator4 = rootView.findViewById(id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator_5;
      View separator5 = rootView.findViewById(id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator_6;
      View separator6 = rootView.findViewById(id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.separator_7;
      View separator7 = rootView.findViewById(id);
      if (separator7 == null) {
        break missingId;
      }

      id = R.id.separator_8;
      View separator8 = rootView.findViewById(id);
      if (separator8 == null) {
        break missingId;
      }

      id = R.id.separator_9;
      View separator9 = rootView.findViewById(id);
      if (separator9 == null) {
        break missingId;
      }

      id = R.id.separator_all;
      View separatorAll = rootView.findViewById(id);
      if (separatorAll == null) {
        break missingId;
      }

      id = R.id.separator_option;
      View separatorOption = rootView.findViewById(id);
      if (separatorOption == null) {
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

      // There is no lookup and no id update here: the root itself is cast to RelativeLayout. A
      // root of another class throws a ClassCastException at this point, after all earlier
      // children were found.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

      // The withdraw views are looked up after the root cast, so a missing withdraw view is
      // reported only when that cast has succeeded.
      id = R.id.withdraw_content;
      TextView withdrawContent = rootView.findViewById(id);
      if (withdrawContent == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = rootView.findViewById(id);
      if (withdrawText == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Most of them are TextView, so
      // swapping two still compiles and wires a label to the wrong field.
      return new FqtActivityAccountDetailBinding((RelativeLayout) rootView, allContent, allText,
          availableContent, availableText, balanceContent, balanceText, cashinContent, cashinText,
          closeProfitContent, closeProfitText, commissionContent, commissionText, currencyContent,
          currencyText, dateContent, dateText, depositContent, depositText, frozenCashContent,
          frozenCashText, frozenCommissionContent, frozenCommissionText, frozenMarginContent,
          frozenMarginText, marginContent, marginText, openProfitContent, openProfitText,
          optionContent, optionText, prebalanceContent, prebalanceText, refreshAccount, returnBack,
          separator1, separator10, separator11, separator12, separator13, separator14, separator2,
          separator3, separator4, separator5, separator6, separator7, separator8, separator9,
          separatorAll, separatorOption, titleLayout, titleText, totalLayout, withdrawContent,
          withdrawText);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing
    // withdraw_text yields a message ending in :id/withdraw_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field's NonNull annotation accurate for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

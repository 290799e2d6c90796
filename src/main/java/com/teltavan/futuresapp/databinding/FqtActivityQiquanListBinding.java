/*
 * Gives typed, already-found references to the views of the fqt_activity_qiquan_list layout, so
 * screen code needs no lookups of its own. Control goes from either inflate overload, which builds
 * the view tree from the layout, into bind. Bind looks up each view by its resource ID and hands
 * them all to the private constructor. Bind can also be called directly on a tree inflated
 * elsewhere. Every reference is final and set once, and the root RelativeLayout also fills the
 * frameLayout field. If any looked-up view is absent, no binding is made and bind throws a
 * NullPointerException that names the first missing ID.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

/**
 * A view binding class for the layout resource {@code fqt_activity_qiquan_list.xml}.
 */
@SuppressWarnings("unused")
public final class FqtActivityQiquanListBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; frameLayout holds the same object, so either
   * reference reaches the root RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields below are assigned once in the constructor and never changed; each comes from the
   * matching R.id in bind, for example barSeparator from bar_separator and barSeparator2 from
   * bar_separator_2.
   */
  @NonNull
  public final TextView barSeparator;

  @NonNull
  public final TextView barSeparator2;

  @NonNull
  public final TextView barSeparator3;

  @NonNull
  public final TextView currentChangePrice;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final LinearLayout dataGroup;

  @NonNull
  public final TextView exchangeTitle;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is identical to
   * rootView rather than a child of it.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The highest price, lowest price, open interest and turnover views come in pairs, one with and
   * one without the Num suffix, each bound from its own ID, such as qiquan_highest_price and
   * qiquan_highest_price_num.
   */
  @NonNull
  public final TextView qiquanHighestPrice;

  @NonNull
  public final TextView qiquanHighestPriceNum;

  @NonNull
  public final TextView qiquanLowestPrice;

  @NonNull
  public final TextView qiquanLowestPriceNum;

  @NonNull
  public final TextView qiquanOpenInterest;

  @NonNull
  public final TextView qiquanOpenInterestNum;

  /**
   * These qiquanRengou views mirror the qiquanRengu views further down with the same suffixes
   * (Buy, Ccl, Cjl, Qqj, Sell, TitleLayout, Zd, Zf, Zx). The two sets differ only in their ID
   * prefix, qiquan_rengou_ versus qiquan_rengu_, and in one letter of the field name, so each name
   * in one set has a near-twin in the other.
   */
  @NonNull
  public final TextView qiquanRengouBuy;

  @NonNull
  public final TextView qiquanRengouCcl;

  @NonNull
  public final TextView qiquanRengouCjl;

  @NonNull
  public final TextView qiquanRengouQqj;

  @NonNull
  public final TextView qiquanRengouSell;

  @NonNull
  public final LinearLayout qiquanRengouTitleLayout;

  @NonNull
  public final TextView qiquanRengouZd;

  @NonNull
  public final TextView qiquanRengouZf;

  @NonNull
  public final TextView qiquanRengouZx;

  @NonNull
  public final TextView qiquanRenguBuy;

  @NonNull
  public final TextView qiquanRenguCcl;

  @NonNull
  public final TextView qiquanRenguCjl;

  @NonNull
  public final TextView qiquanRenguQqj;

  @NonNull
  public final TextView qiquanRenguSell;

  @NonNull
  public final LinearLayout qiquanRenguTitleLayout;

  @NonNull
  public final TextView qiquanRenguZd;

  @NonNull
  public final TextView qiquanRenguZf;

  @NonNull
  public final TextView qiquanRenguZx;

  @NonNull
  public final TextView qiquanTurnover;

  @NonNull
  public final TextView qiquanTurnoverNum;

  /**
   * The rengou scroll, layout, title and tab fields likewise have rengu counterparts, but the tabs
   * are not named alike: the rengou one is rengouTab, while the rengu one is renguTradeTab, found
   * under rengu_trade_tab.
   */
  @NonNull
  public final HorizontalScrollView rengouHorizontalScrollview;

  @NonNull
  public final LinearLayout rengouLayoutView;

  @NonNull
  public final LinearLayout rengouLineLayout;

  @NonNull
  public final ScrollView rengouScrollview;

  /**
   * Typed as plain View, so bind accepts any view class under rengou_selected_mark; code that
   * needs a subclass must cast it.
   */
  @NonNull
  public final View rengouSelectedMark;

  @NonNull
  public final TextView rengouTab;

  @NonNull
  public final RelativeLayout rengouTitle;

  @NonNull
  public final LinearLayout rengouTradeLayout;

  @NonNull
  public final HorizontalScrollView renguHorizontalScrollview;

  @NonNull
  public final LinearLayout renguLayoutView;

  @NonNull
  public final LinearLayout renguLineLayout;

  @NonNull
  public final ScrollView renguScrollview;

  @NonNull
  public final View renguSelectedMark;

  @NonNull
  public final RelativeLayout renguTitle;

  @NonNull
  public final LinearLayout renguTradeLayout;

  @NonNull
  public final TextView renguTradeTab;

  /**
   * Declared as the project's AutoBackgroundImageView, so the view under return_back must be that
   * class or a subclass of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AutoBackgroundImageView returnBack;

  @NonNull
  public final LinearLayout tabTitle;

  @NonNull
  public final LinearLayout targetDaoqi;

  @NonNull
  public final TextView targetLabel;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final TextView targetNameLabel;

  @NonNull
  public final TextView textDaoqi;

  @NonNull
  public final TextView textShengyu;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match bind's
   * argument list exactly: many neighbours share a type, for example barSeparator2 and
   * barSeparator3 are both TextView, so a swap would still compile but bind views to the wrong
   * fields.
   */
  private FqtActivityQiquanListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView barSeparator, @NonNull TextView barSeparator2,
      @NonNull TextView barSeparator3, @NonNull TextView currentChangePrice,
      @NonNull TextView currentPrice, @NonNull LinearLayout dataGroup,
      @NonNull TextView exchangeTitle, @NonNull RelativeLayout frameLayout,
      @NonNull LinearLayout headerLayout, @NonNull TextView qiquanHighestPrice,
      @NonNull TextView qiquanHighestPriceNum, @NonNull TextView qiquanLowestPrice,
      @NonNull TextView qiquanLowestPriceNum, @NonNull TextView qiquanOpenInterest,
      @NonNull TextView qiquanOpenInterestNum, @NonNull TextView qiquanRengouBuy,
      @NonNull TextView qiquanRengouCcl, @NonNull TextView qiquanRengouCjl,
      @NonNull TextView qiquanRengouQqj, @NonNull TextView qiquanRengouSell,
      @NonNull LinearLayout qiquanRengouTitleLayout, @NonNull TextView qiquanRengouZd,
      @NonNull TextView qiquanRengouZf, @NonNull TextView qiquanRengouZx,
      @NonNull TextView qiquanRenguBuy, @NonNull TextView qiquanRenguCcl,
      @NonNull TextView qiquanRenguCjl, @NonNull TextView qiquanRenguQqj,
      @NonNull TextView qiquanRenguSell, @NonNull LinearLayout qiquanRenguTitleLayout,
      @NonNull TextView qiquanRenguZd, @NonNull TextView qiquanRenguZf,
      @NonNull TextView qiquanRenguZx, @NonNull TextView qiquanTurnover,
      @NonNull TextView qiquanTurnoverNum, @NonNull HorizontalScrollView rengouHorizontalScrollview,
      @NonNull LinearLayout rengouLayoutView, @NonNull LinearLayout rengouLineLayout,
      @NonNull ScrollView rengouScrollview, @NonNull View rengouSelectedMark,
      @NonNull TextView rengouTab, @NonNull RelativeLayout rengouTitle,
      @NonNull LinearLayout rengouTradeLayout,
      @NonNull HorizontalScrollView renguHorizontalScrollview,
      @NonNull LinearLayout renguLayoutView, @NonNull LinearLayout renguLineLayout,
      @NonNull ScrollView renguScrollview, @NonNull View renguSelectedMark,
      @NonNull RelativeLayout renguTitle, @NonNull LinearLayout renguTradeLayout,
      @NonNull TextView renguTradeTab, @NonNull AutoBackgroundImageView returnBack,
      @NonNull LinearLayout tabTitle, @NonNull LinearLayout targetDaoqi,
      @NonNull TextView targetLabel, @NonNull LinearLayout targetLayout,
      @NonNull TextView targetNameLabel, @NonNull TextView textDaoqi,
      @NonNull TextView textShengyu) {
    // Nothing is null-checked here, and @NonNull is not enforced at run time. The guarantee that
    // no field is null comes from bind, which never reaches this constructor when a lookup fails.
    this.rootView = rootView;
    this.barSeparator = barSeparator;
    this.barSeparator2 = barSeparator2;
    this.barSeparator3 = barSeparator3;
    this.currentChangePrice = currentChangePrice;
    this.currentPrice = currentPrice;
    this.dataGroup = dataGroup;
    this.exchangeTitle = exchangeTitle;
    // Receives the same object as rootView, because bind passes the root view in both positions.
    this.frameLayout = frameLayout;
    this.headerLayout = headerLayout;
    this.qiquanHighestPrice = qiquanHighestPrice;
    this.qiquanHighestPriceNum = qiquanHighestPriceNum;
    this.qiquanLowestPrice = qiquanLowestPrice;
    this.qiquanLowestPriceNum = qiquanLowestPriceNum;
    this.qiquanOpenInterest = qiquanOpenInterest;
    this.qiquanOpenInterestNum = qiquanOpenInterestNum;
    this.qiquanRengouBuy = qiquanRengouBuy;
    this.qiquanRengouCcl = qiquanRengouCcl;
    this.qiquanRengouCjl = qiquanRengouCjl;
    this.qiquanRengouQqj = qiquanRengouQqj;
    this.qiquanRengouSell = qiquanRengouSell;
    this.qiquanRengouTitleLayout = qiquanRengouTitleLayout;
    this.qiquanRengouZd = qiquanRengouZd;
    this.qiquanRengouZf = qiquanRengouZf;
    this.qiquanRengouZx = qiquanRengouZx;
    this.qiquanRenguBuy = qiquanRenguBuy;
    this.qiquanRenguCcl = qiquanRenguCcl;
    this.qiquanRenguCjl = qiquanRenguCjl;
    this.qiquanRenguQqj = qiquanRenguQqj;
    this.qiquanRenguSell = qiquanRenguSell;
    this.qiquanRenguTitleLayout = qiquanRenguTitleLayout;
    this.qiquanRenguZd = qiquanRenguZd;
    this.qiquanRenguZf = qiquanRenguZf;
    this.qiquanRenguZx = qiquanRenguZx;
    this.qiquanTurnover = qiquanTurnover;
    this.qiquanTurnoverNum = qiquanTurnoverNum;
    this.rengouHorizontalScrollview = rengouHorizontalScrollview;
    this.rengouLayoutView = rengouLayoutView;
    this.rengouLineLayout = rengouLineLayout;
    this.rengouScrollview = rengouScrollview;
    this.rengouSelectedMark = rengouSelectedMark;
    this.rengouTab = rengouTab;
    this.rengouTitle = rengouTitle;
    this.rengouTradeLayout = rengouTradeLayout;
    this.renguHorizontalScrollview = renguHorizontalScrollview;
    this.renguLayoutView = renguLayoutView;
    this.renguLineLayout = renguLineLayout;
    this.renguScrollview = renguScrollview;
    this.renguSelectedMark = renguSelectedMark;
    this.renguTitle = renguTitle;
    this.renguTradeLayout = renguTradeLayout;
    this.renguTradeTab = renguTradeTab;
    this.returnBack = returnBack;
    this.tabTitle = tabTitle;
    this.targetDaoqi = targetDaoqi;
    this.targetLabel = targetLabel;
    this.targetLayout = targetLayout;
    this.targetNameLabel = targetNameLabel;
    this.textDaoqi = textDaoqi;
    this.textShengyu = textShengyu;
  }

  /**
   * Returns the root RelativeLayout, the view a caller shows or adds to a container. The return
   * type is narrowed from the View declared by ViewBinding, so callers get a RelativeLayout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent: it inflates with no parent and no attaching, then binds.
   */
  @NonNull
  public static FqtActivityQiquanListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static FqtActivityQiquanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than the
    // parent. Passing parent still lets the inflater build the root's layout params from its
    // layout_ attributes.
    View root = inflater.inflate(R.layout.fqt_activity_qiquan_list, parent, false);
    // Attaching is done by hand after inflating, so root stays the layout root whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing, the root has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  /**
   * Looks up every child view by ID in a fixed order and stops at the first one missing. rootView
   * must be this layout's root, must be a RelativeLayout and must contain all the IDs, or bind
   * throws.
   */
  @NonNull
  public static FqtActivityQiquanListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it; reaching
    // the return at its end means every lookup succeeded.
    missingId: {
      id = R.id.bar_separator;
      // findViewById searches rootView itself and all its descendants. Its generic return type
      // casts to the local variable's type, so a view of the wrong class under this ID throws a
      // ClassCastException rather than ending in the missing-ID error.
      TextView barSeparator = rootView.findViewById(id);
      if (barSeparator == null) {
        break missingId;
      }

      // Order decides what is reported: with both bar_separator_2 and text_shengyu absent, the
      // search stops here and only bar_separator_2 is named in the exception.
      id = R.id.bar_separator_2;
      TextView barSeparator2 = rootView.findViewById(id);
      if (barSeparator2 == null) {
        break missingId;
      }

      id = R.id.bar_separator_3;
      TextView barSeparator3 = rootView.findViewById(id);
      if (barSeparator3 == null) {
        break missingId;
      }

      id = R.id.current_change_price;
      TextView currentChangePrice = rootView.findViewById(id);
      if (currentChangePrice == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.data_group;
      LinearLayout dataGroup = rootView.findViewById(id);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = rootView.findViewById(id);
      if (exchangeTitle == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a RelativeLayout throws
      // a ClassCastException at this point, after the seven lookups above have already passed. The
      // same cast is repeated for the constructor's first argument.
      RelativeLayout frameLayout = (RelativeLayout) rootView;

      // From here the lookups resume in the same pattern, one ID per local, each checked for null
      // before the next.
      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.qiquan_highest_price;
      TextView qiquanHighestPrice = rootView.findViewById(id);
      if (qiquanHighestPrice == null) {
        break missingId;
      }

      id = R.id.qiquan_highest_price_num;
      TextView qiquanHighestPriceNum = rootView.findViewById(id);
      if (qiquanHighestPriceNum == null) {
        break missingId;
      }

      id = R.id.qiquan_lowest_price;
      TextView qiquanLowestPrice = rootView.findViewById(id);
      if (qiquanLowestPrice == null) {
        break missingId;
      }

      id = R.id.qiquan_lowest_price_num;
      TextView qiquanLowestPriceNum = rootView.findViewById(id);
      if (qiquanLowestPriceNum == null) {
        break missingId;
      }

      id = R.id.qiquan_open_interest;
      TextView qiquanOpenInterest = rootView.findViewById(id);
      if (qiquanOpenInterest == null) {
        break missingId;
      }

      id = R.id.qiquan_open_interest_num;
      TextView qiquanOpenInterestNum = rootView.findViewById(id);
      if (qiquanOpenInterestNum == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_buy;
      TextView qiquanRengouBuy = rootView.findViewById(id);
      if (qiquanRengouBuy == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_ccl;
      TextView qiquanRengouCcl = rootView.findViewById(id);
      if (qiquanRengouCcl == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_cjl;
      TextView qiquanRengouCjl = rootView.findViewById(id);
      if (qiquanRengouCjl == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_qqj;
      TextView qiquanRengouQqj = rootView.findViewById(id);
      if (qiquanRengouQqj == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_sell;
      TextView qiquanRengouSell = rootView.findViewById(id);
      if (qiquanRengouSell == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_title_layout;
      LinearLayout qiquanRengouTitleLayout = rootView.findViewById(id);
      if (qiquanRengouTitleLayout == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_zd;
      TextView qiquanRengouZd = rootView.findViewById(id);
      if (qiquanRengouZd == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_zf;
      TextView qiquanRengouZf = rootView.findViewById(id);
      if (qiquanRengouZf == null) {
        break missingId;
      }

      id = R.id.qiquan_rengou_zx;
      TextView qiquanRengouZx = rootView.findViewById(id);
      if (qiquanRengouZx == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_buy;
      TextView qiquanRenguBuy = rootView.findViewById(id);
      if (qiquanRenguBuy == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_ccl;
      TextView qiquanRenguCcl = rootView.findViewById(id);
      if (qiquanRenguCcl == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_cjl;
      TextView qiquanRenguCjl = rootView.findViewById(id);
      if (qiquanRenguCjl == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_qqj;
      TextView qiquanRenguQqj = rootView.findViewById(id);
      if (qiquanRenguQqj == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_sell;
      TextView qiquanRenguSell = rootView.findViewById(id);
      if (qiquanRenguSell == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_title_layout;
      LinearLayout qiquanRenguTitleLayout = rootView.findViewById(id);
      if (qiquanRenguTitleLayout == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_zd;
      TextView qiquanRenguZd = rootView.findViewById(id);
      if (qiquanRenguZd == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_zf;
      TextView qiquanRenguZf = rootView.findViewById(id);
      if (qiquanRenguZf == null) {
        break missingId;
      }

      id = R.id.qiquan_rengu_zx;
      TextView qiquanRenguZx = rootView.findViewById(id);
      if (qiquanRenguZx == null) {
        break missingId;
      }

      id = R.id.qiquan_turnover;
      TextView qiquanTurnover = rootView.findViewById(id);
      if (qiquanTurnover == null) {
        break missingId;
      }

      id = R.id.qiquan_turnover_num;
      TextView qiquanTurnoverNum = rootView.findViewById(id);
      if (qiquanTurnoverNum == null) {
        break missingId;
      }

      id = R.id.rengou_horizontal_scrollview;
      HorizontalScrollView rengouHorizontalScrollview = rootView.findViewById(id);
      if (rengouHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.rengou_layout_view;
      LinearLayout rengouLayoutView = rootView.findViewById(id);
      if (rengouLayoutView == null) {
        break missingId;
      }

      id = R.id.rengou_line_layout;
      LinearLayout rengouLineLayout = rootView.findViewById(id);
      if (rengouLineLayout == null) {
        break missingId;
      }

      id = R.id.rengou_scrollview;
      ScrollView rengouScrollview = rootView.findViewById(id);
      if (rengouScrollview == null) {
        break missingId;
      }

      // Declared as View, which any view class satisfies, so this lookup and the one for
      // rengu_selected_mark can fail only by the view being absent, never by its type.
      id = R.id.rengou_selected_mark;
      View rengouSelectedMark = rootView.findViewById(id);
      if (rengouSelectedMark == null) {
        break missingId;
      }

      id = R.id.rengou_tab;
      TextView rengouTab = rootView.findViewById(id);
      if (rengouTab == null) {
        break missingId;
      }

      id = R.id.rengou_title;
      RelativeLayout rengouTitle = rootView.findViewById(id);
      if (rengouTitle == null) {
        break missingId;
      }

      id = R.id.rengou_trade_layout;
      LinearLayout rengouTradeLayout = rootView.findViewById(id);
      if (rengouTradeLayout == null) {
        break missingId;
      }

      id = R.id.rengu_horizontal_scrollview;
      HorizontalScrollView renguHorizontalScrollview = rootView.findViewById(id);
      if (renguHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.rengu_layout_view;
      LinearLayout renguLayoutView = rootView.findViewById(id);
      if (renguLayoutView == null) {
        break missingId;
      }

      id = R.id.rengu_line_layout;
      LinearLayout renguLineLayout = rootView.findViewById(id);
      if (renguLineLayout == null) {
        break missingId;
      }

      id = R.id.rengu_scrollview;
      ScrollView renguScrollview = rootView.findViewById(id);
      if (renguScrollview == null) {
        break missingId;
      }

      id = R.id.rengu_selected_mark;
      View renguSelectedMark = rootView.findViewById(id);
      if (renguSelectedMark == null) {
        break missingId;
      }

      id = R.id.rengu_title;
      RelativeLayout renguTitle = rootView.findViewById(id);
      if (renguTitle == null) {
        break missingId;
      }

      id = R.id.rengu_trade_layout;
      LinearLayout renguTradeLayout = rootView.findViewById(id);
      if (renguTradeLayout == null) {
        break missingId;
      }

      id = R.id.rengu_trade_tab;
      TextView renguTradeTab = rootView.findViewById(id);
      if (renguTradeTab == null) {
        break missingId;
      }

      id = R.id.return_back;
      AutoBackgroundImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.tab_title;
      LinearLayout tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.target_daoqi;
      LinearLayout targetDaoqi = rootView.findViewById(id);
      if (targetDaoqi == null) {
        break missingId;
      }

      id = R.id.target_label;
      TextView targetLabel = rootView.findViewById(id);
      if (targetLabel == null) {
        break missingId;
      }

      id = R.id.target_layout;
      LinearLayout targetLayout = rootView.findViewById(id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.target_name_label;
      TextView targetNameLabel = rootView.findViewById(id);
      if (targetNameLabel == null) {
        break missingId;
      }

      id = R.id.text_daoqi;
      TextView textDaoqi = rootView.findViewById(id);
      if (textDaoqi == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every local above is non-null, which is what the
      // constructor's @NonNull parameters rely on.
      id = R.id.text_shengyu;
      TextView textShengyu = rootView.findViewById(id);
      if (textShengyu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for the rootView parameter and also passed as
      // frameLayout, so both fields point to one object. The argument order here must follow the
      // constructor's parameter list one to one.
      return new FqtActivityQiquanListBinding((RelativeLayout) rootView, barSeparator,
          barSeparator2, barSeparator3, currentChangePrice, currentPrice, dataGroup, exchangeTitle,
          frameLayout, headerLayout, qiquanHighestPrice, qiquanHighestPriceNum, qiquanLowestPrice,
          qiquanLowestPriceNum, qiquanOpenInterest, qiquanOpenInterestNum, qiquanRengouBuy,
          qiquanRengouCcl, qiquanRengouCjl, qiquanRengouQqj, qiquanRengouSell,
          qiquanRengouTitleLayout, qiquanRengouZd, qiquanRengouZf, qiquanRengouZx, qiquanRenguBuy,
          qiquanRenguCcl, qiquanRenguCjl, qiquanRenguQqj, qiquanRenguSell, qiquanRenguTitleLayout,
          qiquanRenguZd, qiquanRenguZf, qiquanRenguZx, qiquanTurnover, qiquanTurnoverNum,
          rengouHorizontalScrollview, rengouLayoutView, rengouLineLayout, rengouScrollview,
          rengouSelectedMark, rengouTab, rengouTitle, rengouTradeLayout, renguHorizontalScrollview,
          renguLayoutView, renguLineLayout, renguScrollview, renguSelectedMark, renguTitle,
          renguTradeLayout, renguTradeTab, returnBack, tabTitle, targetDaoqi, targetLabel,
          targetLayout, targetNameLabel, textDaoqi, textShengyu);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into package:type/entry form, ending in id/text_shengyu when that
    // view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partial binding, so callers get either every view or none. The
    // message is "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

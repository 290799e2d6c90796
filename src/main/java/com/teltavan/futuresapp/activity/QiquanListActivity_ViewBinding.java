/*
 * Looks up the activity's layout views by resource id, checks each one's type and stores it in the
 * matching field on the activity. It also attaches four click listeners that forward to the
 * activity's handler methods, and reads two colour resources into int fields. The constructor must
 * run after the activity's content view is in place, because every lookup is required and fails on
 * an absent id. unbind() undoes the work: it clears the fields, detaches the four listeners and
 * drops the target. A second unbind() throws.
 */
package com.teltavan.futuresapp.activity;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.AutoBackgroundImageView;

public class QiquanListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. unbind() sets it to null and uses that null as
   * its guard against clearing twice.
   */
  private QiquanListActivity target;

  /**
   * The four click-view fields keep the raw views that received listeners, so unbind() can detach
   * each listener. The typed copies in the activity's fields are cleared before that step runs.
   */
  private View returnBackClickView;

  private View targetLayoutClickView;

  private View rengouTitleClickView;

  private View renguTitleClickView;

  /**
   * Uses the window's decor view as the root for every lookup. Call it only after the activity's
   * content view is set, or the first required lookup fails.
   */
  public QiquanListActivity_ViewBinding(QiquanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequiredViewAsType call fails if the id is absent under source or the view is not of
   * the given class. The quoted description names the field or method in that failure message.
   * Apart from the click-view assignments, each lookup stands alone, so the order of the steps can
   * change.
   */
  public QiquanListActivity_ViewBinding(final QiquanListActivity target, View source) {
    this.target = target;

    View view;
    target.qiquanLowestPriceNum = Utils.findRequiredViewAsType(source, R.id.qiquan_lowest_price_num, "field 'qiquanLowestPriceNum'", TextView.class);
    // Views that also get a click handler are fetched untyped first, with the method named in the
    // failure text. castView then checks the type for the field, and the untyped reference is kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'onReturnBackPressed'");
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", AutoBackgroundImageView.class);
    returnBackClickView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click's
    // re-enable has run. This guards against firing the handler twice from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to the handler's ImageView parameter type. The field is
        // typed AutoBackgroundImageView, so that view must also pass as an ImageView, or the click
        // fails at this cast.
        target.onReturnBackPressed(Utils.castParam(v, "doClick", 0, "onReturnBackPressed", 0, ImageView.class));
      }
    });
    target.exchangeTitle = Utils.findRequiredViewAsType(source, R.id.exchange_title, "field 'exchangeTitle'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.barSeparator = Utils.findRequiredViewAsType(source, R.id.bar_separator, "field 'barSeparator'", TextView.class);
    target.targetLabel = Utils.findRequiredViewAsType(source, R.id.target_label, "field 'targetLabel'", TextView.class);
    target.targetNameLabel = Utils.findRequiredViewAsType(source, R.id.target_name_label, "field 'targetNameLabel'", TextView.class);
    // The target layout is bound as a LinearLayout field. Clicks on it are forwarded to
    // targetTitleClicked.
    view = Utils.findRequiredView(source, R.id.target_layout, "field 'targetLayout' and method 'targetTitleClicked'");
    target.targetLayout = Utils.castView(view, R.id.target_layout, "field 'targetLayout'", LinearLayout.class);
    targetLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to LinearLayout, the same type checked for the targetLayout
        // field.
        target.targetTitleClicked(Utils.castParam(v, "doClick", 0, "targetTitleClicked", 0, LinearLayout.class));
      }
    });
    target.textDaoqi = Utils.findRequiredViewAsType(source, R.id.text_daoqi, "field 'textDaoqi'", TextView.class);
    target.textShengyu = Utils.findRequiredViewAsType(source, R.id.text_shengyu, "field 'textShengyu'", TextView.class);
    target.targetDaoqi = Utils.findRequiredViewAsType(source, R.id.target_daoqi, "field 'targetDaoqi'", LinearLayout.class);
    target.barSeparator2 = Utils.findRequiredViewAsType(source, R.id.bar_separator_2, "field 'barSeparator2'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.currentChangePrice = Utils.findRequiredViewAsType(source, R.id.current_change_price, "field 'currentChangePrice'", TextView.class);
    target.qiquanHighestPrice = Utils.findRequiredViewAsType(source, R.id.qiquan_highest_price, "field 'qiquanHighestPrice'", TextView.class);
    target.qiquanHighestPriceNum = Utils.findRequiredViewAsType(source, R.id.qiquan_highest_price_num, "field 'qiquanHighestPriceNum'", TextView.class);
    target.qiquanLowestPrice = Utils.findRequiredViewAsType(source, R.id.qiquan_lowest_price, "field 'qiquanLowestPrice'", TextView.class);
    target.qiquanTurnover = Utils.findRequiredViewAsType(source, R.id.qiquan_turnover, "field 'qiquanTurnover'", TextView.class);
    target.qiquanTurnoverNum = Utils.findRequiredViewAsType(source, R.id.qiquan_turnover_num, "field 'qiquanTurnoverNum'", TextView.class);
    target.qiquanOpenInterest = Utils.findRequiredViewAsType(source, R.id.qiquan_open_interest, "field 'qiquanOpenInterest'", TextView.class);
    target.qiquanOpenInterestNum = Utils.findRequiredViewAsType(source, R.id.qiquan_open_interest_num, "field 'qiquanOpenInterestNum'", TextView.class);
    target.dataGroup = Utils.findRequiredViewAsType(source, R.id.data_group, "field 'dataGroup'", LinearLayout.class);
    target.barSeparator3 = Utils.findRequiredViewAsType(source, R.id.bar_separator_3, "field 'barSeparator3'", TextView.class);
    target.rengouTab = Utils.findRequiredViewAsType(source, R.id.rengou_tab, "field 'rengouTab'", TextView.class);
    // The selected mark is bound as a plain View, so any view class is accepted here and no type
    // check runs.
    target.rengouSelectedMark = Utils.findRequiredView(source, R.id.rengou_selected_mark, "field 'rengouSelectedMark'");
    // Clicks on the rengou title row go to rengouTitleClicked. The rengu title row is wired the
    // same way with its own handler.
    view = Utils.findRequiredView(source, R.id.rengou_title, "field 'rengouTitle' and method 'rengouTitleClicked'");
    target.rengouTitle = Utils.castView(view, R.id.rengou_title, "field 'rengouTitle'", RelativeLayout.class);
    rengouTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The cast to RelativeLayout matches the type checked for the rengouTitle field just
        // above.
        target.rengouTitleClicked(Utils.castParam(v, "doClick", 0, "rengouTitleClicked", 0, RelativeLayout.class));
      }
    });
    target.renguTradeTab = Utils.findRequiredViewAsType(source, R.id.rengu_trade_tab, "field 'renguTradeTab'", TextView.class);
    target.renguSelectedMark = Utils.findRequiredView(source, R.id.rengu_selected_mark, "field 'renguSelectedMark'");
    // The rengu title row gets its own click view and listener. This lets unbind() detach the
    // rengu and rengou rows separately.
    view = Utils.findRequiredView(source, R.id.rengu_title, "field 'renguTitle' and method 'renguTitleClicked'");
    target.renguTitle = Utils.castView(view, R.id.rengu_title, "field 'renguTitle'", RelativeLayout.class);
    renguTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to RelativeLayout to match the renguTitle field and the
        // handler's parameter.
        target.renguTitleClicked(Utils.castParam(v, "doClick", 0, "renguTitleClicked", 0, RelativeLayout.class));
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", LinearLayout.class);
    target.qiquanRengouCcl = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_ccl, "field 'qiquanRengouCcl'", TextView.class);
    target.qiquanRengouCjl = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_cjl, "field 'qiquanRengouCjl'", TextView.class);
    target.qiquanRengouZf = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_zf, "field 'qiquanRengouZf'", TextView.class);
    target.qiquanRengouZd = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_zd, "field 'qiquanRengouZd'", TextView.class);
    target.qiquanRengouSell = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_sell, "field 'qiquanRengouSell'", TextView.class);
    target.qiquanRengouBuy = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_buy, "field 'qiquanRengouBuy'", TextView.class);
    target.qiquanRengouZx = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_zx, "field 'qiquanRengouZx'", TextView.class);
    target.qiquanRengouQqj = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_qqj, "field 'qiquanRengouQqj'", TextView.class);
    target.qiquanRengouTitleLayout = Utils.findRequiredViewAsType(source, R.id.qiquan_rengou_title_layout, "field 'qiquanRengouTitleLayout'", LinearLayout.class);
    target.rengouLineLayout = Utils.findRequiredViewAsType(source, R.id.rengou_line_layout, "field 'rengouLineLayout'", LinearLayout.class);
    target.rengouScrollview = Utils.findRequiredViewAsType(source, R.id.rengou_scrollview, "field 'rengouScrollview'", ScrollView.class);
    target.rengouTradeLayout = Utils.findRequiredViewAsType(source, R.id.rengou_trade_layout, "field 'rengouTradeLayout'", LinearLayout.class);
    target.rengouHorizontalScrollview = Utils.findRequiredViewAsType(source, R.id.rengou_horizontal_scrollview, "field 'rengouHorizontalScrollview'", HorizontalScrollView.class);
    target.rengouLayoutView = Utils.findRequiredViewAsType(source, R.id.rengou_layout_view, "field 'rengouLayoutView'", LinearLayout.class);
    target.qiquanRenguCcl = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_ccl, "field 'qiquanRenguCcl'", TextView.class);
    target.qiquanRenguCjl = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_cjl, "field 'qiquanRenguCjl'", TextView.class);
    target.qiquanRenguZf = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_zf, "field 'qiquanRenguZf'", TextView.class);
    target.qiquanRenguZd = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_zd, "field 'qiquanRenguZd'", TextView.class);
    target.qiquanRenguSell = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_sell, "field 'qiquanRenguSell'", TextView.class);
    target.qiquanRenguBuy = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_buy, "field 'qiquanRenguBuy'", TextView.class);
    target.qiquanRenguZx = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_zx, "field 'qiquanRenguZx'", TextView.class);
    target.qiquanRenguQqj = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_qqj, "field 'qiquanRenguQqj'", TextView.class);
    target.qiquanRenguTitleLayout = Utils.findRequiredViewAsType(source, R.id.qiquan_rengu_title_layout, "field 'qiquanRenguTitleLayout'", LinearLayout.class);
    target.renguLineLayout = Utils.findRequiredViewAsType(source, R.id.rengu_line_layout, "field 'renguLineLayout'", LinearLayout.class);
    target.renguScrollview = Utils.findRequiredViewAsType(source, R.id.rengu_scrollview, "field 'renguScrollview'", ScrollView.class);
    target.renguTradeLayout = Utils.findRequiredViewAsType(source, R.id.rengu_trade_layout, "field 'renguTradeLayout'", LinearLayout.class);
    target.renguHorizontalScrollview = Utils.findRequiredViewAsType(source, R.id.rengu_horizontal_scrollview, "field 'renguHorizontalScrollview'", HorizontalScrollView.class);
    target.renguLayoutView = Utils.findRequiredViewAsType(source, R.id.rengu_layout_view, "field 'renguLayoutView'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);

    // Colours are resolved through the root view's context. ContextCompat.getColor picks the
    // theme-aware lookup on newer platform levels and the older one elsewhere.
    Context context = source.getContext();
    // plusColor and minusColor are plain ints resolved once here. unbind() does not reset them
    // because they hold no view references.
    target.plusColor = ContextCompat.getColor(context, R.color.fqt_common_plus);
    target.minusColor = ContextCompat.getColor(context, R.color.fqt_common_minus);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the guard and the field clearing can use it after this.target is
    // set to null.
    QiquanListActivity target = this.target;
    // A second call, or a call after a failed clear, finds target null and throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the activity is set to null so the activity stops holding references into
    // the bound view hierarchy. Any code that reads these fields after unbind() gets null.
    target.qiquanLowestPriceNum = null;
    target.returnBack = null;
    target.exchangeTitle = null;
    target.headerLayout = null;
    target.barSeparator = null;
    target.targetLabel = null;
    target.targetNameLabel = null;
    target.targetLayout = null;
    target.textDaoqi = null;
    target.textShengyu = null;
    target.targetDaoqi = null;
    target.barSeparator2 = null;
    target.currentPrice = null;
    target.currentChangePrice = null;
    target.qiquanHighestPrice = null;
    target.qiquanHighestPriceNum = null;
    target.qiquanLowestPrice = null;
    target.qiquanTurnover = null;
    target.qiquanTurnoverNum = null;
    target.qiquanOpenInterest = null;
    target.qiquanOpenInterestNum = null;
    target.dataGroup = null;
    target.barSeparator3 = null;
    target.rengouTab = null;
    target.rengouSelectedMark = null;
    target.rengouTitle = null;
    target.renguTradeTab = null;
    target.renguSelectedMark = null;
    target.renguTitle = null;
    target.tabTitle = null;
    target.qiquanRengouCcl = null;
    target.qiquanRengouCjl = null;
    target.qiquanRengouZf = null;
    target.qiquanRengouZd = null;
    target.qiquanRengouSell = null;
    target.qiquanRengouBuy = null;
    target.qiquanRengouZx = null;
    target.qiquanRengouQqj = null;
    target.qiquanRengouTitleLayout = null;
    target.rengouLineLayout = null;
    target.rengouScrollview = null;
    target.rengouTradeLayout = null;
    target.rengouHorizontalScrollview = null;
    target.rengouLayoutView = null;
    target.qiquanRenguCcl = null;
    target.qiquanRenguCjl = null;
    target.qiquanRenguZf = null;
    target.qiquanRenguZd = null;
    target.qiquanRenguSell = null;
    target.qiquanRenguBuy = null;
    target.qiquanRenguZx = null;
    target.qiquanRenguQqj = null;
    target.qiquanRenguTitleLayout = null;
    target.renguLineLayout = null;
    target.renguScrollview = null;
    target.renguTradeLayout = null;
    target.renguHorizontalScrollview = null;
    target.renguLayoutView = null;
    target.frameLayout = null;

    // The anonymous listeners capture target, so they are removed from their views. Otherwise a
    // later click would still call the activity's handlers. Each click-view field is then set to
    // null.
    returnBackClickView.setOnClickListener(null);
    returnBackClickView = null;
    targetLayoutClickView.setOnClickListener(null);
    targetLayoutClickView = null;
    rengouTitleClickView.setOnClickListener(null);
    rengouTitleClickView = null;
    renguTitleClickView.setOnClickListener(null);
    renguTitleClickView = null;
  }
}

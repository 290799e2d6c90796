/*
 * Holds typed references to the views of the fqt_activity_price_conditional_order_list layout, so
 * callers can use fields instead of repeated lookups. Every way of creating an instance ends in
 * bind. The inflate overloads first turn the layout resource into a view tree, optionally add it
 * to a parent, and then pass the root to bind. bind finds each required child by resource id,
 * checks that it is present, and hands every reference to the private constructor, which stores
 * them in final fields. Once built, an instance never changes and shares its views with the tree
 * it was bound to.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

/**
 * Implementing ViewBinding lets code that works with any binding reach the top view through
 * getRoot, for example to pass it to setContentView or return it as a fragment's view.
 */
public final class FqtActivityPriceConditionalOrderListBinding implements ViewBinding {
  /**
   * The top of the bound tree; bind requires it to be a RelativeLayout, and it is the same object
   * that totalLayout holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledImageView addConditionOrder;

  @NonNull
  public final StyledTextView btnDel;

  @NonNull
  public final StyledTextView btnModify;

  @NonNull
  public final LinearLayout conditionOrderLayout;

  @NonNull
  public final HorizontalScrollView conditionOrderLayoutScrollview;

  @NonNull
  public final ScrollView conditionOrderScrollview;

  @NonNull
  public final StyledLinearLayout conditionOrderTitleLayout;

  @NonNull
  public final TextView conditionRisk;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView delegateType;

  @NonNull
  public final ImageView indicationClose;

  @NonNull
  public final View indicationCloseSepartor;

  @NonNull
  public final TextView indicationText;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final LinearLayout orderRealContent;

  @NonNull
  public final LinearLayout priceShowContent;

  @NonNull
  public final TextView priceShowText1;

  @NonNull
  public final TextView priceShowText2;

  @NonNull
  public final TextView priceShowText3;

  @NonNull
  public final TextView priceShowText4;

  @NonNull
  public final TextView priceShowText5;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final StyledImageView searchListhistoryCondition;

  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  @NonNull
  public final LinearLayout topIndicationBar;

  /**
   * Unlike the other fields, this is not found by id: bind fills it by casting the root view, so
   * it always refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final StyledTextView triggerLots;

  @NonNull
  public final StyledTextView triggerOrderStatus;

  @NonNull
  public final StyledTextView triggerPrice01;

  @NonNull
  public final StyledTextView triggerPrice02;

  @NonNull
  public final StyledTextView triggerStatus;

  @NonNull
  public final StyledTextView triggerTime;

  @NonNull
  public final StyledTextView triggerType;

  @NonNull
  public final StyledTextView validType;

  @NonNull
  public final StyledImageView yijianpingcang;

  /**
   * Within this class only bind calls this constructor, which keeps every field non-null. It does
   * no checks of its own and stores the arguments as given.
   */
  private FqtActivityPriceConditionalOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledImageView addConditionOrder, @NonNull StyledTextView btnDel,
      @NonNull StyledTextView btnModify, @NonNull LinearLayout conditionOrderLayout,
      @NonNull HorizontalScrollView conditionOrderLayoutScrollview,
      @NonNull ScrollView conditionOrderScrollview,
      @NonNull StyledLinearLayout conditionOrderTitleLayout, @NonNull TextView conditionRisk,
      @NonNull StyledTextView createTime, @NonNull StyledTextView delegateType,
      @NonNull ImageView indicationClose, @NonNull View indicationCloseSepartor,
      @NonNull TextView indicationText, @NonNull StyledTextView instrumentName,
      @NonNull LinearLayout orderRealContent, @NonNull LinearLayout priceShowContent,
      @NonNull TextView priceShowText1, @NonNull TextView priceShowText2,
      @NonNull TextView priceShowText3, @NonNull TextView priceShowText4,
      @NonNull TextView priceShowText5, @NonNull StyledImageView returnBack,
      @NonNull StyledImageView searchListhistoryCondition, @NonNull StyledView stopLossProfitSubSep8,
      @NonNull StyledLinearLayout titleLayout, @NonNull StyledTextView titleText,
      @NonNull LinearLayout topIndicationBar, @NonNull RelativeLayout totalLayout,
      @NonNull StyledTextView triggerLots, @NonNull StyledTextView triggerOrderStatus,
      @NonNull StyledTextView triggerPrice01, @NonNull StyledTextView triggerPrice02,
      @NonNull StyledTextView triggerStatus, @NonNull StyledTextView triggerTime,
      @NonNull StyledTextView triggerType, @NonNull StyledTextView validType,
      @NonNull StyledImageView yijianpingcang) {
    // The parameter order must match the call in bind. Many parameters share a type, so swapping
    // two would still compile but wire the wrong view to a field.
    this.rootView = rootView;
    this.addConditionOrder = addConditionOrder;
    this.btnDel = btnDel;
    this.btnModify = btnModify;
    this.conditionOrderLayout = conditionOrderLayout;
    this.conditionOrderLayoutScrollview = conditionOrderLayoutScrollview;
    this.conditionOrderScrollview = conditionOrderScrollview;
    this.conditionOrderTitleLayout = conditionOrderTitleLayout;
    this.conditionRisk = conditionRisk;
    this.createTime = createTime;
    this.delegateType = delegateType;
    this.indicationClose = indicationClose;
    this.indicationCloseSepartor = indicationCloseSepartor;
    this.indicationText = indicationText;
    this.instrumentName = instrumentName;
    this.orderRealContent = orderRealContent;
    this.priceShowContent = priceShowContent;
    this.priceShowText1 = priceShowText1;
    this.priceShowText2 = priceShowText2;
    this.priceShowText3 = priceShowText3;
    this.priceShowText4 = priceShowText4;
    this.priceShowText5 = priceShowText5;
    this.returnBack = returnBack;
    this.searchListhistoryCondition = searchListhistoryCondition;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topIndicationBar = topIndicationBar;
    this.totalLayout = totalLayout;
    this.triggerLots = triggerLots;
    this.triggerOrderStatus = triggerOrderStatus;
    this.triggerPrice01 = triggerPrice01;
    this.triggerPrice02 = triggerPrice02;
    this.triggerStatus = triggerStatus;
    this.triggerTime = triggerTime;
    this.triggerType = triggerType;
    this.validType = validType;
    this.yijianpingcang = yijianpingcang;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls are cheap and give the same
   * object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityPriceConditionalOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null as parent leaves the inflater no parent to build layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityPriceConditionalOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to, so it returns the
    // layout's own top view rather than the parent. A non-null parent still supplies layout
    // parameters. This keeps root as the view that bind expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.fqt_activity_price_conditional_order_list, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because it is used
    // directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, a failing lookup in bind throws after the view has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a RelativeLayout and must contain
   * every listed id. findViewById searches the root and all its descendants, so a view with a
   * matching id nested anywhere in the tree is accepted, and the first match found is used.
   */
  @NonNull
  public static FqtActivityPriceConditionalOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup writes its resource id into id before searching, so breaking out
    // leaves id naming exactly the view that was absent. Lookups run in a fixed order and stop at
    // the first miss. If several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.add_condition_order;
      // findViewById is generic, and its result is cast to the declared local type. A view with
      // this id but an unrelated class throws ClassCastException here instead of being reported as
      // missing.
      StyledImageView addConditionOrder = rootView.findViewById(id);
      if (addConditionOrder == null) {
        break missingId;
      }

      id = R.id.btn_del;
      StyledTextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      StyledTextView btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.condition_order_layout;
      LinearLayout conditionOrderLayout = rootView.findViewById(id);
      if (conditionOrderLayout == null) {
        break missingId;
      }

      id = R.id.condition_order_layout_scrollview;
      HorizontalScrollView conditionOrderLayoutScrollview = rootView.findViewById(id);
      if (conditionOrderLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.condition_order_scrollview;
      ScrollView conditionOrderScrollview = rootView.findViewById(id);
      if (conditionOrderScrollview == null) {
        break missingId;
      }

      id = R.id.condition_order_title_layout;
      StyledLinearLayout conditionOrderTitleLayout = rootView.findViewById(id);
      if (conditionOrderTitleLayout == null) {
        break missingId;
      }

      id = R.id.condition_risk;
      TextView conditionRisk = rootView.findViewById(id);
      if (conditionRisk == null) {
        break missingId;
      }

      id = R.id.create_time;
      StyledTextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.delegate_type;
      StyledTextView delegateType = rootView.findViewById(id);
      if (delegateType == null) {
        break missingId;
      }

      id = R.id.indication_close;
      ImageView indicationClose = rootView.findViewById(id);
      if (indicationClose == null) {
        break missingId;
      }

      id = R.id.indication_close_separtor;
      View indicationCloseSepartor = rootView.findViewById(id);
      if (indicationCloseSepartor == null) {
        break missingId;
      }

      id = R.id.indication_text;
      TextView indicationText = rootView.findViewById(id);
      if (indicationText == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.order_real_content;
      LinearLayout orderRealContent = rootView.findViewById(id);
      if (orderRealContent == null) {
        break missingId;
      }

      id = R.id.price_show_content;
      LinearLayout priceShowContent = rootView.findViewById(id);
      if (priceShowContent == null) {
        break missingId;
      }

      id = R.id.price_show_text1;
      TextView priceShowText1 = rootView.findViewById(id);
      if (priceShowText1 == null) {
        break missingId;
      }

      id = R.id.price_show_text2;
      TextView priceShowText2 = rootView.findViewById(id);
      if (priceShowText2 == null) {
        break missingId;
      }

      id = R.id.price_show_text3;
      TextView priceShowText3 = rootView.findViewById(id);
      if (priceShowText3 == null) {
        break missingId;
      }

      id = R.id.price_show_text4;
      TextView priceShowText4 = rootView.findViewById(id);
      if (priceShowText4 == null) {
        break missingId;
      }

      id = R.id.price_show_text5;
      TextView priceShowText5 = rootView.findViewById(id);
      if (priceShowText5 == null) {
        break missingId;
      }

      id = R.id.return_back;
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.search_listhistory_condition;
      StyledImageView searchListhistoryCondition = rootView.findViewById(id);
      if (searchListhistoryCondition == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep8;
      StyledView stopLossProfitSubSep8 = rootView.findViewById(id);
      if (stopLossProfitSubSep8 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      StyledLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      StyledTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_indication_bar;
      LinearLayout topIndicationBar = rootView.findViewById(id);
      if (topIndicationBar == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself is used. A root that is not
      // a RelativeLayout fails with ClassCastException at this point, after the earlier lookups
      // have succeeded. For example, a LinearLayout root containing every id passes all
      // twenty-seven earlier lookups and then throws on this cast.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

      id = R.id.trigger_lots;
      StyledTextView triggerLots = rootView.findViewById(id);
      if (triggerLots == null) {
        break missingId;
      }

      id = R.id.trigger_order_status;
      StyledTextView triggerOrderStatus = rootView.findViewById(id);
      if (triggerOrderStatus == null) {
        break missingId;
      }

      id = R.id.trigger_price01;
      StyledTextView triggerPrice01 = rootView.findViewById(id);
      if (triggerPrice01 == null) {
        break missingId;
      }

      id = R.id.trigger_price02;
      StyledTextView triggerPrice02 = rootView.findViewById(id);
      if (triggerPrice02 == null) {
        break missingId;
      }

      id = R.id.trigger_status;
      StyledTextView triggerStatus = rootView.findViewById(id);
      if (triggerStatus == null) {
        break missingId;
      }

      id = R.id.trigger_time;
      StyledTextView triggerTime = rootView.findViewById(id);
      if (triggerTime == null) {
        break missingId;
      }

      id = R.id.trigger_type;
      StyledTextView triggerType = rootView.findViewById(id);
      if (triggerType == null) {
        break missingId;
      }

      id = R.id.valid_type;
      StyledTextView validType = rootView.findViewById(id);
      if (validType == null) {
        break missingId;
      }

      id = R.id.yijianpingcang;
      StyledImageView yijianpingcang = rootView.findViewById(id);
      if (yijianpingcang == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again and passed as
      // rootView, and totalLayout passes the same object a second time.
      return new FqtActivityPriceConditionalOrderListBinding((RelativeLayout) rootView,
          addConditionOrder, btnDel, btnModify, conditionOrderLayout,
          conditionOrderLayoutScrollview, conditionOrderScrollview, conditionOrderTitleLayout,
          conditionRisk, createTime, delegateType, indicationClose, indicationCloseSepartor,
          indicationText, instrumentName, orderRealContent, priceShowContent, priceShowText1,
          priceShowText2, priceShowText3, priceShowText4, priceShowText5, returnBack,
          searchListhistoryCondition, stopLossProfitSubSep8, titleLayout, titleText,
          topIndicationBar, totalLayout, triggerLots, triggerOrderStatus, triggerPrice01,
          triggerPrice02, triggerStatus, triggerTime, triggerType, validType, yijianpingcang);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable; it runs only on this failure path. For example, if btn_del were absent, id
    // would still hold R.id.btn_del, and the message would end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here, at bind time, with the view's name, instead of
    // failing later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
